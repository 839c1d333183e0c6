/*
 * Gson maps a list response into this shape: the "DisplayList" array becomes DisplayList entries,
 * each with an int id and string fields for standard name, division, name, description and date.
 * Each with... method sets one field and returns the same object for chaining.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DesNotesDaynamic {

    /**
     * Null when the key is missing from the payload; an empty array gives an empty list.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public DesNotesDaynamic withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * Non-static inner class, so building one directly needs an enclosing DesNotesDaynamic
     * instance.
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
        @SerializedName("Description")
        @Expose
        public String description;
        /**
         * Kept as the raw string from the payload and never parsed here.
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

        public DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

    }

}
