/*
 * Maps a JSON response whose "DisplayList" array lists image entries, each with an int id,
 * stdName, division, name, an image string and a date string. Gson fills the fields from their
 * @SerializedName keys, and each with... method sets one field and returns this.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetimageDynamic {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetimageDynamic withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * As a non-static inner class, an instance made outside Gson needs an outer object, as in new
     * GetimageDynamic().new DisplayList().
     */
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
        @SerializedName("Image")
        @Expose
        public String image;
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

        public DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

    }
}
