/*
 * Plain holder for one homework record in eleven String fields, each read by a getter and written
 * by a setter. No constructor is declared, so every field starts null.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class HomeWorkModel {

    /**
     * The fields are package-private, so code in the same package can read or write them without
     * going through the accessors.
     */
    String date, Image, pdf, lesstion, subject, Rating, Remarks;
    String Id, StandardID, Subid, SubName;

    public String getDate() {
        return date;
    }

    public String getImage() {
        return Image;
    }

    public String getPdf() {
        return pdf;
    }

    public String getLesstion() {
        return lesstion;
    }

    public String getSubject() {
        return subject;
    }

    public String getRating() {
        return Rating;
    }

    public String getRemarks() {
        return Remarks;
    }

    /**
     * Getter and setter names do not mirror each other here: Id is read by getHomewor_id and
     * written by sethomeworkid, and StandardID by get_STD_id and setstdid.
     */
    public String getHomewor_id() {
        return Id;

    }

    public String get_STD_id() {
        return StandardID;
    }

    public String get_Subid() {
        return Subid;
    }

    public String get_SubName() {
        return SubName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setLesstion(String lesstion) {
        this.lesstion = lesstion;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void sethomeworkid(String id) {
        Id = id;
    }

    public void setstdid(String standardID) {
        StandardID = standardID;
    }

    public void setSubid(String subid) {
        Subid = subid;
    }

    public void setSubName(String subName) {
        SubName = subName;
    }
}
