/*
 * Holds a parsed JSON response whose "DisplayList" array becomes a list of DisplayList rows, each
 * carrying int ids, stdName, division, folder and sub-folder names, and title text. Each field's
 * @SerializedName gives the JSON key Gson reads into it. Each with... method sets one field and
 * returns the same object, so values can be chained when an instance is built by hand.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetParentFolderName {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetParentFolderName withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * This is a non-static inner class, so creating one with new outside this class needs an
     * enclosing instance, as in response.new DisplayList().
     */
    public class DisplayList {

        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        /**
         * This is an int field, so a missing "ParentFolderId" key leaves it at 0 rather than null.
         */
        @SerializedName("ParentFolderId")
        @Expose
        public int parentFolderId;
        @SerializedName("FolderName")
        @Expose
        public String folderName;
        @SerializedName("SubFolderName")
        @Expose
        public String subFolderName;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("SubTitle1")
        @Expose
        public String subTitle1;

        /**
         * Example: new GetParentFolderName().new DisplayList().withStandardID(5).withDivision("A")
         * yields one row with both fields set and the rest at 0 or null.
         */
        public DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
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

        public DisplayList withParentFolderId(int parentFolderId) {
            this.parentFolderId = parentFolderId;
            return this;
        }

        public DisplayList withFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public DisplayList withSubFolderName(String subFolderName) {
            this.subFolderName = subFolderName;
            return this;
        }

        public DisplayList withTitle(String title) {
            this.title = title;
            return this;
        }

        public DisplayList withSubTitle1(String subTitle1) {
            this.subTitle1 = subTitle1;
            return this;
        }

    }
}
