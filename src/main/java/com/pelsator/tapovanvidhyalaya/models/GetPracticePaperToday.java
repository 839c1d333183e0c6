/*
 * Maps a JSON response whose "DisplayList" array holds per-student rows with a student id and
 * name, a LanguageFont value, standard and standardID, division, homework text and a homeimg
 * string. Gson assigns each field from the key in its @SerializedName. Every with... method sets
 * one field and returns the same row, so calls chain.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPracticePaperToday {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetPracticePaperToday withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * studentID is a String while standardID is an int, so the two ids compare differently,
         * and a missing "StandardID" reads as 0.
         */
        @SerializedName("StudentID")
        @Expose
        public String studentID;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * LanguageFont is the only field here that starts with a capital letter; its setter
         * withLanguageFont is declared last, after withHomeimg.
         */
        @SerializedName("LanguageFont")
        @Expose
        public String LanguageFont;
        @SerializedName("Standard")
        @Expose
        public String standard;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Homework")
        @Expose
        public String homework;
        @SerializedName("Homeimg")
        @Expose
        public String homeimg;

        public DisplayList withStudentID(String studentID) {
            this.studentID = studentID;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withStandard(String standard) {
            this.standard = standard;
            return this;
        }

        public DisplayList withDivision(String division) {
            this.division = division;
            return this;
        }

        public DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public DisplayList withHomework(String homework) {
            this.homework = homework;
            return this;
        }

        public DisplayList withHomeimg(String homeimg) {
            this.homeimg = homeimg;
            return this;
        }

        public DisplayList withLanguageFont(String LanguageFont) {
            this.LanguageFont = LanguageFont;
            return this;
        }

    }
}
