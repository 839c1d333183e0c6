/*
 * Gson maps a list response into this shape: the "DisplayList" array becomes entries with an id,
 * title, url, date, type and an active flag. Each with... method sets one field and returns the
 * same entry, so calls can be chained.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAdioList {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetAdioList withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Title")
        @Expose
        public String title;
        /**
         * This key is lowercase "url" and must match the payload exactly, since Gson matches names
         * case-sensitively.
         */
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Type")
        @Expose
        public String type;
        /**
         * Primitive boolean, so a missing "IsActive" key reads as false rather than null.
         */
        @SerializedName("IsActive")
        @Expose
        public boolean isActive;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withTitle(String title) {
            this.title = title;
            return this;
        }

        public DisplayList withUrl(String url) {
            this.url = url;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public DisplayList withIsActive(boolean isActive) {
            this.isActive = isActive;
            return this;
        }

    }

}
