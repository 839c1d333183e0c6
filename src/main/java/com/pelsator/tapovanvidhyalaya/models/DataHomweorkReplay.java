/*
 * Gson maps a response into this shape: the JSON object's "DisplayList" array becomes a list of
 * DisplayList entries, and each entry's "Sub_list" array becomes a list of SubList attachments
 * with an id, an image string and a pdf string. The @SerializedName keys must match the payload
 * spelling exactly, and @Expose only matters when the Gson instance is built to require it. Each
 * with... method sets one field and returns the same object, so entries can be built by chaining
 * calls.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataHomweorkReplay {

    /**
     * Stays null when the payload has no "DisplayList" key, so callers need a null check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;


    public DataHomweorkReplay withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as in outer.new
     * DisplayList().
     */
    public class DisplayList {

        /**
         * Int fields like this one default to 0 when the key is absent, and that cannot be told
         * apart from a real 0 sent in the payload.
         */
        @SerializedName("HomeworkId")
        @Expose
        public int homeworkId;
        /**
         * Named SubId with a capital S, unlike its neighbours; Gson still binds it through the
         * annotation, and withSubId writes it.
         */
        @SerializedName("SubId")
        @Expose
        public int SubId;
        @SerializedName("StudentId")
        @Expose
        public int studentId;
        /**
         * Dates and times in this entry stay as raw strings; no format is parsed or enforced.
         */
        @SerializedName("ReplyDate")
        @Expose
        public String replyDate;
        @SerializedName("Type")
        @Expose
        public String type;
        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("GrNo")
        @Expose
        public int grNo;
        @SerializedName("Dob")
        @Expose
        public String dob;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Std")
        @Expose
        public String std;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("Rollno")
        @Expose
        public String rollno;
        @SerializedName("StudentPhoto")
        @Expose
        public String studentPhoto;
        @SerializedName("InsertDateTime")
        @Expose
        public String insertDateTime;
        /**
         * Null when "Sub_list" is missing and empty when it is an empty array; each element is one
         * SubList.
         */
        @SerializedName("Sub_list")
        @Expose
        public List<SubList> subList = null;

        public DisplayList withHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
            return this;
        }

        public DisplayList withSubId(int subId) {
            SubId = subId;
            return this;
        }

        public DisplayList withStudentId(int studentId) {
            this.studentId = studentId;
            return this;
        }

        public DisplayList withReplyDate(String replyDate) {
            this.replyDate = replyDate;
            return this;
        }

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public DisplayList withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public DisplayList withTitle(String title) {
            this.title = title;
            return this;
        }

        public DisplayList withGrNo(int grNo) {
            this.grNo = grNo;
            return this;
        }

        public DisplayList withDob(String dob) {
            this.dob = dob;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withStd(String std) {
            this.std = std;
            return this;
        }

        public DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public DisplayList withDiv(String div) {
            this.div = div;
            return this;
        }

        public DisplayList withRollno(String rollno) {
            this.rollno = rollno;
            return this;
        }

        public DisplayList withStudentPhoto(String studentPhoto) {
            this.studentPhoto = studentPhoto;
            return this;
        }

        public DisplayList withInsertDateTime(String insertDateTime) {
            this.insertDateTime = insertDateTime;
            return this;
        }

        public DisplayList withSubList(List<SubList> subList) {
            this.subList = subList;
            return this;
        }

    }

    /**
     * Also a non-static inner class. A reply may carry any number of these, and the image or pdf
     * string in each one is null if its key is absent.
     */
    public class SubList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Pdf")
        @Expose
        public String pdf;

        public SubList withId(int id) {
            this.id = id;
            return this;
        }

        public SubList withImage(String image) {
            this.image = image;
            return this;
        }

        public SubList withPdf(String pdf) {
            this.pdf = pdf;
            return this;
        }

    }


}
