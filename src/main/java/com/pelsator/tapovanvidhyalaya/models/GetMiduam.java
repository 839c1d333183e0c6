/*
 * Gson maps a response into this shape: the "DisplayList" array becomes entries that each hold
 * only a medium name string. withMediumName sets that string and returns the entry for chaining.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMiduam {

    /**
     * Null if the payload omits "DisplayList".
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetMiduam withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("MediumName")
        @Expose
        public String mediumName;

        public DisplayList withMediumName(String mediumName) {
            this.mediumName = mediumName;
            return this;
        }

    }

}
