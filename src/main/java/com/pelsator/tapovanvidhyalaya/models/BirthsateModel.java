/*
 * Holds one student's details as plain strings. The constructor fills the fields, and each field
 * has a getter and setter that read or replace it with no checking or conversion. Nothing here
 * parses dates, numbers or phone values, so Dob, Rollno, Mobile and Adharno come back exactly as
 * they were given, including null or empty text.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class BirthsateModel {

    /**
     * Fields have package access, so other classes in this package can read or write them directly
     * and skip the accessors below.
     */
    String Dob;
    String S_Name;
    String std;
    String LanguageFont;
    String Div;
    String Rollno;
    String Mobile;
    String Address;
    String AdharDies;
    String Adharno;
    String Mobile1;
    String B_Place;
    String LastSchool;
    String Image;

    /**
     * Takes fourteen String arguments by position, in an order that differs from the field order
     * (Div comes right after std here, and the language font comes last). Because every argument
     * is a String, swapping two of them still compiles, so check callers against this parameter
     * list, not the field list.
     */
    public BirthsateModel(String dob, String s_Name, String std, String div,
                          String rollno, String mobile, String address, String adharDies,
                          String adharno, String mobile1, String b_Place, String lastSchool, String image, String lanugageFont) {
        Dob = dob;
        S_Name = s_Name;
        this.std = std;
        Div = div;
        Rollno = rollno;
        Mobile = mobile;
        Address = address;
        AdharDies = adharDies;
        Adharno = adharno;
        Mobile1 = mobile1;
        B_Place = b_Place;
        LastSchool = lastSchool;
        Image = image;
    }

    public String getDob() {
        return Dob;
    }

    public void setDob(String dob) {
        Dob = dob;
    }

    public String getS_Name() {
        return S_Name;
    }

    public void setS_Name(String s_Name) {
        S_Name = s_Name;
    }

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    /**
     * Returns whatever setLanguageFont last stored, or null if it was never called.
     */
    public String getLanguageFont() {
        return LanguageFont;
    }

    public void setLanguageFont(String languageFont) {
        LanguageFont = languageFont;
    }

    public String getDiv() {
        return Div;
    }

    public void setDiv(String div) {
        Div = div;
    }

    public String getRollno() {
        return Rollno;
    }

    public void setRollno(String rollno) {
        Rollno = rollno;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAdharDies() {
        return AdharDies;
    }

    public void setAdharDies(String adharDies) {
        AdharDies = adharDies;
    }

    public String getAdharno() {
        return Adharno;
    }

    public void setAdharno(String adharno) {
        Adharno = adharno;
    }

    public String getMobile1() {
        return Mobile1;
    }

    public void setMobile1(String mobile1) {
        Mobile1 = mobile1;
    }

    public String getB_Place() {
        return B_Place;
    }

    public void setB_Place(String b_Place) {
        B_Place = b_Place;
    }

    public String getLastSchool() {
        return LastSchool;
    }

    public void setLastSchool(String lastSchool) {
        LastSchool = lastSchool;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
