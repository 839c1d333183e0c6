/*
 * Models a JSON response whose "DisplayList" array lists PDF entries, each with an int id,
 * stdName, division, name, a PDF file string and a date string. Gson fills the fields by their
 * @SerializedName keys, and the with... methods return this so calls chain.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPdfDyanamic {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetPdfDyanamic withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * The field is pDFFile, but its JSON key is "PDFFile" and its setter is withPDFFile.
         */
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;
        /**
         * Date is kept as the raw JSON string; nothing here parses it or checks its format.
         */
        @SerializedName("Date")
        @Expose
        public String date;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withStdName(String stdName) {
            this.stdName = stdName;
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

    }
}
