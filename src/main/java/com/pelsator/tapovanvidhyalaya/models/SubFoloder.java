/*
 * Gson-mapped model for a JSON response whose "DisplayList" array describes subfolders, each with
 * its parent folder, standard, division and insert/update audit fields. Gson fills the public
 * fields directly by their @SerializedName keys, and the chainable with* methods, which set one
 * field and return the same object, let code build the same data by hand. @Expose only matters
 * when Gson is built to exclude fields without it.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubFoloder {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    /**
     * Stores the given list itself and returns this, so calls can be chained.
     */
    public SubFoloder withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * Non-static inner class: each instance is tied to an enclosing SubFoloder, so building one by
     * hand needs an outer instance (outer.new DisplayList()).
     */
    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("SubFolderName")
        @Expose
        public String subFolderName;
        @SerializedName("ParentFolderId")
        @Expose
        public int parentFolderId;
        @SerializedName("ParentFolderName")
        @Expose
        public String parentFolderName;
        @SerializedName("SchoolsectionyearId")
        @Expose
        public int schoolsectionyearId;
        @SerializedName("StandardId")
        @Expose
        public int standardId;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("insertby")
        @Expose
        public int insertby;
        @SerializedName("InsertDate")
        @Expose
        public String insertDate;
        /**
         * Typed as Object, so Gson keeps whatever JSON type arrives: null, a string, or a number
         * (which Gson turns into a Double).
         */
        @SerializedName("Updateby")
        @Expose
        public Object updateby;
        @SerializedName("UpdateDate")
        @Expose
        public Object updateDate;

        /**
         * Each with* method below assigns one field and returns this, so a whole entry can be
         * built in a single chained expression.
         */
        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withSubFolderName(String subFolderName) {
            this.subFolderName = subFolderName;
            return this;
        }

        public DisplayList withParentFolderId(int parentFolderId) {
            this.parentFolderId = parentFolderId;
            return this;
        }

        public DisplayList withParentFolderName(String parentFolderName) {
            this.parentFolderName = parentFolderName;
            return this;
        }

        public DisplayList withSchoolsectionyearId(int schoolsectionyearId) {
            this.schoolsectionyearId = schoolsectionyearId;
            return this;
        }

        public DisplayList withStandardId(int standardId) {
            this.standardId = standardId;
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

        public DisplayList withInsertby(int insertby) {
            this.insertby = insertby;
            return this;
        }

        public DisplayList withInsertDate(String insertDate) {
            this.insertDate = insertDate;
            return this;
        }

        public DisplayList withUpdateby(Object updateby) {
            this.updateby = updateby;
            return this;
        }

        public DisplayList withUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
            return this;
        }

    }

}
