/*
 * Holds a student-list reply deserialized by Gson. The top-level DisplayList array maps to a list
 * of StudentProfile records whose fields are bound to JSON keys by @SerializedName, and @Expose
 * marks each field for Gson builders that include only exposed fields. The with… methods set one
 * field and return the same object so values can be chained when building instances by hand.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentPho {

    /**
     * Stays null when the reply has no DisplayList key.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<StudentProfile> studentProfile = null;

    public StudentPho withStudentProfile(List<StudentProfile> studentProfile) {
        this.studentProfile = studentProfile;
        return this;
    }

    /**
     * A non-static inner class, so by Java rules each instance belongs to an enclosing StudentPho.
     */
    public class StudentProfile {

        /**
         * Id, GrNo, StandardID and SchoolSectionYearID are ints, so their JSON values must parse
         * as integers. An absent key leaves the field at 0, and an absent string key leaves null.
         */
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("GrNo")
        @Expose
        public int grNo;
        @SerializedName("S_Name")
        @Expose
        public String sName;
        @SerializedName("LanguageFont")
        @Expose
        public String LanguageFont;
        @SerializedName("std")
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
        @SerializedName("Mobile")
        @Expose
        public String mobile;
        @SerializedName("Address")
        @Expose
        public String address;
        /**
         * Kept as the raw string from the reply; nothing here decodes or loads it.
         */
        @SerializedName("StudentPhoto")
        @Expose
        public String studentPhoto;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;

        /**
         * Each with… setter writes one field and returns this; for example,
         * profile.withId(3).withGrNo(42) sets both in one expression.
         */
        public StudentProfile withId(int id) {
            this.id = id;
            return this;
        }

        public StudentProfile withGrNo(int grNo) {
            this.grNo = grNo;
            return this;
        }

        public StudentProfile withSName(String sName) {
            this.sName = sName;
            return this;
        }

        public StudentProfile withLanguageFont(String LanguageFont) {
            this.LanguageFont = LanguageFont;
            return this;
        }

        public StudentProfile withStd(String std) {
            this.std = std;
            return this;
        }

        public StudentProfile withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public StudentProfile withDiv(String div) {
            this.div = div;
            return this;
        }

        public StudentProfile withRollno(String rollno) {
            this.rollno = rollno;
            return this;
        }

        public StudentProfile withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public StudentProfile withAddress(String address) {
            this.address = address;
            return this;
        }

        public StudentProfile withStudentPhoto(String studentPhoto) {
            this.studentPhoto = studentPhoto;
            return this;
        }

        public StudentProfile withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

    }

}
