/*
 * Holds a JSON response whose "Years" array becomes a list of Year entries, each with an int
 * yearID, a year label string and an int isDefaultyear flag. The with... setters return this for
 * chaining.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetYasersAll {

    @SerializedName("Years")
    @Expose
    public List<Year> years = null;

    public GetYasersAll withYears(List<Year> years) {
        this.years = years;
        return this;
    }

    public class Year {

        @SerializedName("YearID")
        @Expose
        public int yearID;
        @SerializedName("Year")
        @Expose
        public String year;
        /**
         * This is an int rather than a boolean, so any number is accepted, and a missing key
         * leaves 0.
         */
        @SerializedName("IsDefaultyear")
        @Expose
        public int isDefaultyear;

        public Year withYearID(int yearID) {
            this.yearID = yearID;
            return this;
        }

        public Year withYear(String year) {
            this.year = year;
            return this;
        }

        public Year withIsDefaultyear(int isDefaultyear) {
            this.isDefaultyear = isDefaultyear;
            return this;
        }

    }
}
