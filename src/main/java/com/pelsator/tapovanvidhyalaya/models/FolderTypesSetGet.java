/*
 * Gson maps a folder content response into this shape. Each "DisplayList" entry describes one item
 * in a sub-folder, linked to its parent folder by id and name and to a school section year,
 * standard and division. An item has a Type string and optional content strings (PDF, Image,
 * Videourl, Watchurl, CustomUrl, Description); which ones are filled depends on the payload, and
 * absent keys leave them null. Each with... method sets one field and returns the same entry for
 * chaining.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderTypesSetGet {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public FolderTypesSetGet withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing FolderTypesSetGet
     * instance.
     */
    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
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
         * parentFolderId and folderId are separate ints holding the parent folder's id and the
         * item's own folder id. Both default to 0 when their keys are missing.
         */
        @SerializedName("ParentFolderId")
        @Expose
        public int parentFolderId;
        @SerializedName("ParentFolderName")
        @Expose
        public String parentFolderName;
        @SerializedName("FolderId")
        @Expose
        public int folderId;
        @SerializedName("SubFolderName")
        @Expose
        public String subFolderName;
        /**
         * Named with a capital C, unlike its neighbours; Gson binds it through the annotation, and
         * withCustomUrl writes it.
         */
        @SerializedName("CustomUrl")
        @Expose
        public String CustomUrl;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("SubTitle1")
        @Expose
        public String subTitle1;
        @SerializedName("Type")
        @Expose
        public String type;
        /**
         * The annotation binds field pDF to the JSON key "PDF". Renaming the Java field leaves the
         * binding intact, but editing the key string breaks it.
         */
        @SerializedName("PDF")
        @Expose
        public String pDF;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Videourl")
        @Expose
        public String videourl;
        @SerializedName("Watchurl")
        @Expose
        public String watchurl;
        /**
         * insertBy is an int while updateBy below is an Object, so the two audit fields are read
         * in different ways.
         */
        @SerializedName("InsertBy")
        @Expose
        public int insertBy;
        @SerializedName("InsertDate")
        @Expose
        public String insertDate;
        /**
         * Declared as Object, so Gson fills it with whatever the JSON holds. With Gson's default
         * handling, null stays null, a string becomes a String and a number becomes a Double, so
         * callers must check the type before using it.
         */
        @SerializedName("UpdateBy")
        @Expose
        public Object updateBy;
        /**
         * Typed Object like updateBy, so a date here is not guaranteed to be a String.
         */
        @SerializedName("UpdateDate")
        @Expose
        public Object updateDate;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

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

        public DisplayList withParentFolderName(String parentFolderName) {
            this.parentFolderName = parentFolderName;
            return this;
        }

        public DisplayList withFolderId(int folderId) {
            this.folderId = folderId;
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

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public DisplayList withCustomUrl(String customUrl) {
            this.CustomUrl = customUrl;
            return this;
        }

        public DisplayList withPDF(String pDF) {
            this.pDF = pDF;
            return this;
        }

        public DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

        public DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

        public DisplayList withVideourl(String videourl) {
            this.videourl = videourl;
            return this;
        }

        public DisplayList withWatchurl(String watchurl) {
            this.watchurl = watchurl;
            return this;
        }

        public DisplayList withInsertBy(int insertBy) {
            this.insertBy = insertBy;
            return this;
        }

        public DisplayList withInsertDate(String insertDate) {
            this.insertDate = insertDate;
            return this;
        }

        public DisplayList withUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
            return this;
        }

        public DisplayList withUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
            return this;
        }

    }

}
