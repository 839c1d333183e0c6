/*
 * Holds a student's full record in seventeen String fields, all filled by one constructor and each
 * exposed through a getter and setter pair. Because that constructor is declared, the class has no
 * no-argument constructor, so every instance needs all seventeen values up front. Every parameter
 * is a String, so arguments are matched only by position and a swapped pair still compiles.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class StudentFullModel {

    /**
     * Constructor parameters follow this declaration order exactly, from id through studentPhoto,
     * so this field list also shows the argument positions.
     */
    String Id, GrNo, S_Name, Dob, std, Div, Rollno, Mobile, Address, AdharDies, Adharno, Mobile1, M_Name, B_Place, Category, LastSchool, StudentPhoto;

    /**
     * Example: passing "" for mobile1 stores an empty string, and passing null stores null; no
     * argument is checked or trimmed.
     */
    public StudentFullModel(String id, String grNo, String s_Name, String dob, String std, String div, String rollno, String mobile, String address, String adharDies, String adharno, String mobile1, String m_Name, String b_Place, String category, String lastSchool, String studentPhoto) {
        Id = id;
        GrNo = grNo;
        S_Name = s_Name;
        Dob = dob;
        this.std = std;
        Div = div;
        Rollno = rollno;
        Mobile = mobile;
        Address = address;
        AdharDies = adharDies;
        Adharno = adharno;
        Mobile1 = mobile1;
        M_Name = m_Name;
        B_Place = b_Place;
        Category = category;
        LastSchool = lastSchool;
        StudentPhoto = studentPhoto;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGrNo() {
        return GrNo;
    }

    public void setGrNo(String grNo) {
        GrNo = grNo;
    }

    public String getS_Name() {
        return S_Name;
    }

    public void setS_Name(String s_Name) {
        S_Name = s_Name;
    }

    public String getDob() {
        return Dob;
    }

    public void setDob(String dob) {
        Dob = dob;
    }

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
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

    /**
     * Adharno and AdharDies are separate strings, and neither has a format check.
     */
    public String getAdharno() {
        return Adharno;
    }

    public void setAdharno(String adharno) {
        Adharno = adharno;
    }

    /**
     * Mobile1 and Mobile are separate fields; setting one leaves the other unchanged.
     */
    public String getMobile1() {
        return Mobile1;
    }

    public void setMobile1(String mobile1) {
        Mobile1 = mobile1;
    }

    public String getM_Name() {
        return M_Name;
    }

    public void setM_Name(String m_Name) {
        M_Name = m_Name;
    }

    public String getB_Place() {
        return B_Place;
    }

    public void setB_Place(String b_Place) {
        B_Place = b_Place;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getLastSchool() {
        return LastSchool;
    }

    public void setLastSchool(String lastSchool) {
        LastSchool = lastSchool;
    }

    public String getStudentPhoto() {
        return StudentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        StudentPhoto = studentPhoto;
    }
}
