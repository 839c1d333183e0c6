/*
 * Gson maps a month list response into this shape. The "DisplayList" array becomes entries with an
 * int month id, a month name and two strings read from "From_Select" and "To_Select". Each with...
 * method sets one field and returns the same entry for chaining.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeesMonth {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetFeesMonth withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * Primitive int, so a missing "MonthID" key reads as 0.
         */
        @SerializedName("MonthID")
        @Expose
        public int monthID;
        @SerializedName("MonthName")
        @Expose
        public String monthName;
        /**
         * The Java names drop the underscore in the JSON keys, so only the annotation ties
         * fromSelect and toSelect to "From_Select" and "To_Select".
         */
        @SerializedName("From_Select")
        @Expose
        public String fromSelect;
        @SerializedName("To_Select")
        @Expose
        public String toSelect;

        public DisplayList withMonthID(int monthID) {
            this.monthID = monthID;
            return this;
        }

        public DisplayList withMonthName(String monthName) {
            this.monthName = monthName;
            return this;
        }

        public DisplayList withFromSelect(String fromSelect) {
            this.fromSelect = fromSelect;
            return this;
        }

        public DisplayList withToSelect(String toSelect) {
            this.toSelect = toSelect;
            return this;
        }

    }

}
