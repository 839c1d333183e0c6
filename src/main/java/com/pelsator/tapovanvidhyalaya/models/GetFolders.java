/*
 * Gson maps a folder list response into this shape. Each "DisplayList" entry names one folder by
 * id and name and ties it to a school section year, standard id, standard name and division, along
 * with a title, a subtitle and an insert date string. Each with... method sets one field and
 * returns the entry for chaining. A missing key leaves a String null and an int 0.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFolders {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetFolders withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing GetFolders instance, as
     * in folders.new DisplayList().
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
         * Primitive int, so a missing "FolderId" key reads as 0.
         */
        @SerializedName("FolderId")
        @Expose
        public int folderId;
        @SerializedName("FolderName")
        @Expose
        public String folderName;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("SubTitle1")
        @Expose
        public String subTitle1;
        /**
         * Kept as the raw string from the payload; nothing here parses it or sorts by it.
         */
        @SerializedName("InsertDate")
        @Expose
        public String insertDate;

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

        public DisplayList withFolderId(int folderId) {
            this.folderId = folderId;
            return this;
        }

        public DisplayList withFolderName(String folderName) {
            this.folderName = folderName;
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

        public DisplayList withInsertDate(String insertDate) {
            this.insertDate = insertDate;
            return this;
        }

    }

}
