/*
 * Gson model for a "GetSchoolResult" array. Each result has an int id plus title, medium,
 * standard, year, percentage and image, all kept as strings. Keys are bound by SerializedName, and
 * the withX methods assign one field and return this, so a result can be built in one chained
 * expression.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelResultGetSet {

    @SerializedName("GetSchoolResult")
    @Expose
    public List<GetSchoolResult> getSchoolResult = null;

    public ModelResultGetSet withGetSchoolResult(List<GetSchoolResult> getSchoolResult) {
        this.getSchoolResult = getSchoolResult;
        return this;
    }

    public class GetSchoolResult {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Medium")
        @Expose
        public String medium;
        @SerializedName("Std")
        @Expose
        public String std;
        @SerializedName("Year")
        @Expose
        public String year;
        /**
         * The percentage is held as a String, so any numeric use must parse it first, and a value
         * such as "85.5" is not checked here.
         */
        @SerializedName("Per")
        @Expose
        public String per;
        @SerializedName("Image")
        @Expose
        public String image;


        public GetSchoolResult withId(int id) {
            this.id = id;
            return this;
        }

        public GetSchoolResult withTitle(String title) {
            this.title = title;
            return this;
        }

        public GetSchoolResult withMedium(String medium) {
            this.medium = medium;
            return this;
        }

        public GetSchoolResult withStd(String std) {
            this.std = std;
            return this;
        }

        public GetSchoolResult withYear(String year) {
            this.year = year;
            return this;
        }

        public GetSchoolResult withPer(String per) {
            this.per = per;
            return this;
        }

        public GetSchoolResult withImage(String image) {
            this.image = image;
            return this;
        }

    }
}
