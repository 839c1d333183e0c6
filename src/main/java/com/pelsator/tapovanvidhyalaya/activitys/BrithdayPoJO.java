/*
 * Describes the JSON of a birthday list for Gson. The top-level object holds the Birthday_Detail
 * array, and each element maps its keys onto the public string fields of BirthdayDetail. The with
 * methods set one field and return the same object so calls can be chained. BrithdayAdapterToday
 * reads sName, std, div, LanguageFont and image from these elements.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrithdayPoJO {

    /**
     * SerializedName ties the field to the JSON key as spelled, case included. Expose matters only
     * when the Gson instance is built to require it. The field stays null when the key is absent,
     * so callers must check before using the list.
     */
    @SerializedName("Birthday_Detail")
    @Expose
    public List<BirthdayDetail> birthdayDetail = null;

    /**
     * Stores the given list reference and returns this, as in new
     * BrithdayPoJO().withBirthdayDetail(list).
     */
    public BrithdayPoJO withBirthdayDetail(List<BirthdayDetail> birthdayDetail) {
        this.birthdayDetail = birthdayDetail;
        return this;
    }


    /**
     * Inner class, so instances created in code need an enclosing BrithdayPoJO, as in pojo.new
     * BirthdayDetail().
     */
    public class BirthdayDetail {

        /**
         * Every field is a String, so numbers and dates arrive as the server's text. Any key
         * missing from the JSON leaves its field null.
         */
        @SerializedName("Dob")
        @Expose
        public String dob;
        @SerializedName("S_Name")
        @Expose
        public String sName;
        @SerializedName("std")
        @Expose
        public String std;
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
        @SerializedName("AdharDies")
        @Expose
        public String adharDies;
        @SerializedName("Adharno")
        @Expose
        public String adharno;
        @SerializedName("Mobile1")
        @Expose
        public String mobile1;
        @SerializedName("M_Name")
        @Expose
        public String mName;
        @SerializedName("B_Place")
        @Expose
        public String bPlace;
        @SerializedName("Category")
        @Expose
        public String category;
        @SerializedName("LastSchool")
        @Expose
        public String lastSchool;

        /**
         * BrithdayAdapterToday compares this against fixed font names to choose the typeface for
         * sName.
         */
        @SerializedName("LanguageFont")
        @Expose
        public String LanguageFont;

        /**
         * Holds a file name only; the adapter prefixes it with the image base address.
         */
        @SerializedName("Image")
        @Expose
        public String image;



        /**
         * Each with method assigns one field and returns this, so d.withSName(a).withStd(b) sets
         * both on d.
         */
        public BirthdayDetail withDob(String dob) {
            this.dob = dob;
            return this;
        }

        public BirthdayDetail withSName(String sName) {
            this.sName = sName;
            return this;
        }

        public BirthdayDetail withStd(String std) {
            this.std = std;
            return this;
        }

        public BirthdayDetail withDiv(String div) {
            this.div = div;
            return this;
        }

        public BirthdayDetail withRollno(String rollno) {
            this.rollno = rollno;
            return this;
        }

        public BirthdayDetail withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public BirthdayDetail withAddress(String address) {
            this.address = address;
            return this;
        }

        public BirthdayDetail withAdharDies(String adharDies) {
            this.adharDies = adharDies;
            return this;
        }

        public BirthdayDetail withAdharno(String adharno) {
            this.adharno = adharno;
            return this;
        }

        public BirthdayDetail withMobile1(String mobile1) {
            this.mobile1 = mobile1;
            return this;
        }

        public BirthdayDetail withMName(String mName) {
            this.mName = mName;
            return this;
        }

        public BirthdayDetail withBPlace(String bPlace) {
            this.bPlace = bPlace;
            return this;
        }

        public BirthdayDetail withCategory(String category) {
            this.category = category;
            return this;
        }


        public BirthdayDetail withLastSchool(String lastSchool) {
            this.lastSchool = lastSchool;
            return this;
        }

        public BirthdayDetail withLanguageFont(String LanguageFont) {
            this.LanguageFont = LanguageFont;
            return this;
        }
        public BirthdayDetail withImage(String Image) {
            this.image = Image;
            return this;
        }


    }
}
