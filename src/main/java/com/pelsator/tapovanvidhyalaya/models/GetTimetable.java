/*
 * Maps a JSON response whose "DisplayList" array lists timetable entries carrying three int ids,
 * division, name, a PDF file string, date, description, type and an image string. Gson fills each
 * field from the key in its @SerializedName. The with... methods set one field and return the same
 * entry, so a caller can build a row in one chained expression, for example
 * withId(1).withName("x").
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTimetable {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetTimetable withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * The three int ids read as 0 when their keys are absent, so a stored 0 cannot be told
         * apart from a missing value.
         */
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * pDFFile and image are both plain strings; nothing here requires either one to be present
         * for a given entry.
         */
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("Type")
        @Expose
        public String type;
        @SerializedName("Image")
        @Expose
        public String image;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public DisplayList withDivision(String division) {
            this.division = division;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withPDFFile(String pDFFile) {
            this.pDFFile = pDFFile;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

        public DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

    }
}
