/*
 * Gson model for a response whose "SNotice" array holds notices with an id, standard name,
 * division, name, description and date. Each field is bound to its JSON key by SerializedName.
 * @Expose only has an effect when Gson is built to exclude fields without it. The withX methods
 * assign a field and return this, so calls can be chained.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelDesNotesGetSet {

    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    public ModelDesNotesGetSet withSNotice(List<SNotice> sNotice) {
        this.sNotice = sNotice;
        return this;
    }

    public class SNotice {

        /**
         * The only int field here; the other keys are kept as strings exactly as the JSON gives
         * them.
         */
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
        @SerializedName("Date")
        @Expose
        public String date;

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

        public SNotice withDescription(String description) {
            this.description = description;
            return this;
        }

        public SNotice withDate(String date) {
            this.date = date;
            return this;
        }

    }
}
