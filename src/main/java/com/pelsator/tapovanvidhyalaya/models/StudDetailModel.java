/*
 * Holds one student's detail record in seventeen String fields. Most are filled by a single
 * seventeen-argument constructor, and all of them can later be read or changed through getter and
 * setter pairs. Because every parameter is a String, arguments are matched only by position, and a
 * swapped pair compiles without complaint. Several accessors use lower-case names such as
 * getcountry, setstate and getzipcode, so a search for getCountry will not find them.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class StudDetailModel {
    String Id, GrNo, S_Name, std, country, state, City, Email, zipcode, Div, Rollno, Mobile, Dob,StandardID, Address, StudentPhoto, SchoolSectionYearID;

    /**
     * city, email and country are stored with the first ten arguments; mobile_number, address1,
     * fathers_number and mothers_number have no field and are ignored, so state, zipcode, Dob and
     * StandardID stay null until their setters run.
     */
    public StudDetailModel(String id, String grNo, String s_Name, String std, String div, String rollno, String mobile, String address, String studentPhoto, String schoolSectionYearID, String city, String mobile_number, String email, String address1, String fathers_number, String mothers_number, String country) {
        // Example: new StudDetailModel("7", "G1", "N", "5", "B", "12", "m", "a", "p", "3", "c",
        // "x", "e", "y", "f", "g", "k") stores Div "B", City "c", Email "e" and country "k", while
        // "x", "y", "f" and "g" are dropped.
        Id = id;
        GrNo = grNo;
        S_Name = s_Name;
        this.std = std;
        Div = div;
        Rollno = rollno;
        // The seventh argument, not mobile_number, is the value getMobile later returns.
        Mobile = mobile;
        Address = address;
        StudentPhoto = studentPhoto;
        SchoolSectionYearID = schoolSectionYearID;
        City = city;
        Email = email;
        this.country = country;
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

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public String getcountry() {
        return country;
    }

    public void setcountry(String country) {
        this.country = country;
    }

    public String getstate() {
        return state;
    }

    public void setstate(String state) {
        this.state = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getzipcode() {
        return zipcode;
    }

    public void setzipcode(String zipcode) {
        this.zipcode = zipcode;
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

    /**
     * StandardID and SchoolSectionYearID are separate fields, and only the second is filled by the
     * constructor.
     */
    public String getStandardID() {
        return StandardID;
    }

    public void setStandardID(String standardID) {
        StandardID = standardID;
    }

    public void setRollno(String rollno) {
        Rollno = rollno;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getDob() {
        return Dob;
    }

    public void setMobile(String mobile) {

        Mobile = mobile;
    }

    public void setDob(String Dob) {

        this.Dob = Dob;
    }


    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getStudentPhoto() {
        return StudentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        StudentPhoto = studentPhoto;
    }

    public String getSchoolSectionYearID() {
        return SchoolSectionYearID;
    }

    public void setSchoolSectionYearID(String schoolSectionYearID) {
        SchoolSectionYearID = schoolSectionYearID;
    }
}
