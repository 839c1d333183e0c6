/*
 * Holds a JSON response whose "DisplayList" array gives sections, each with a sectionid, a
 * sectionName and a type, all kept as strings. Gson maps the keys named in @SerializedName, and
 * the with... setters return this for chaining.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSectionName {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetSectionName withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * The key is spelled "Sectionid" with a lower-case i; changing the annotation value would
         * stop the id from binding.
         */
        @SerializedName("Sectionid")
        @Expose
        public String sectionid;
        @SerializedName("SectionName")
        @Expose
        public String sectionName;
        @SerializedName("Type")
        @Expose
        public String type;

        public DisplayList withSectionid(String sectionid) {
            this.sectionid = sectionid;
            return this;
        }

        public DisplayList withSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

    }
}
