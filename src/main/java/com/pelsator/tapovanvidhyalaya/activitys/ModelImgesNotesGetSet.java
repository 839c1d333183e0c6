/*
 * Gson model for an "SNotice" array shaped like the description notices, but each entry carries an
 * "Image" value in place of "Description". Fields bind by SerializedName, and the withX methods
 * set one field and return this for chaining.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelImgesNotesGetSet {

    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    public ModelImgesNotesGetSet withSNotice(List<SNotice> sNotice) {
        this.sNotice = sNotice;
        return this;
    }

    public class SNotice {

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
        @SerializedName("Date")
        @Expose
        public String date;
        /**
         * Holds the image value exactly as sent; turning it into a full URL is left to the code
         * that reads it.
         */
        @SerializedName("Image")
        @Expose
        public String image;


        public SNotice withId(int id) {
            this.id = id;
            return this;
        }

        public SNotice withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public SNotice withDivision(String division) {
            this.division = division;
            return this;
        }

        public SNotice withName(String name) {
            this.name = name;
            return this;
        }

        public SNotice withImage(String image) {
            this.image = image;
            return this;
        }

        public SNotice withDate(String date) {
            this.date = date;
            return this;
        }

    }
}
