/*
 * Holds a Gson-mapped JSON reply whose "DisplayList" array becomes a list of DisplayList rows,
 * each pairing a subject id and name with a standard id and name. Every with-method sets one field
 * and returns the same object, so setters can be chained when a value is built by hand instead of
 * parsed.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAssignList {
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;
    public GetAssignList withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Subid")
        @Expose
        public int subid;
        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("StandardId")
        @Expose
        public int standardId;
        @SerializedName("Standard")
        @Expose
        public String standard;

        public DisplayList withSubid(int subid) {
            this.subid = subid;
            return this;
        }

        public DisplayList withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public DisplayList withStandardId(int standardId) {
            this.standardId = standardId;
            return this;
        }

        public DisplayList withStandard(String standard) {
            this.standard = standard;
            return this;
        }

    }
}
