/*
 * Parses a JSON reply whose "DisplayList" array lists homework rows, each with a student id, name,
 * a LanguageFont value, standard, division, homework text and a Homeimg string. Gson fills the
 * fields through the @SerializedName keys, and the with-methods set one field each and return this
 * so a row can be built by chained calls.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHomeworkToday {
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetHomeworkToday withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("StudentID")
        @Expose
        public String studentID;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * The field name starts with a capital letter, unlike the others, and the with-method
         * parameter keeps the same spelling.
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
        /**
         * Unlike StudentID, this id is an int, so a missing StandardID key leaves it at 0 instead
         * of null.
         */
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

        public DisplayList withLanguageFont(String LanguageFont) {
            this.LanguageFont = LanguageFont;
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
    }
}
