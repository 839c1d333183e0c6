/*
 * Holds a logged-in student's details in sixteen String fields, each with a getter, while only
 * S_Name, StudentPhoto and LanguageFont have setters.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class LoggedSudentModel {

    /**
     * The other thirteen fields have no setter, so they are filled only by direct assignment from
     * this package or by reflection, and are null otherwise.
     */
    String Id, S_Name, std, Div, Mobile, GrNo, StandardID, SchoolSectionYearID, country, state, City, Email, zipcode, DeviceID, LanguageFont, StudentPhoto;

    public String getS_Name() {
        return S_Name;
    }

    public String getstd() {
        return std;
    }

    public String getDiv() {
        return Div;
    }

    /**
     * Mobile is returned by the lower-case getmobile.
     */
    public String getmobile() {
        return Mobile;
    }

    public String getGrNo() {
        return GrNo;
    }

    public String getStandardID() {
        return StandardID;
    }

    public String getSchoolSectionYearID() {
        return SchoolSectionYearID;
    }


    public String getcountry() {
        return country;
    }
    public String getstate() {
        return state;
    }
    public String getCity() {
        return City;
    }

    public String getEmail() {
        return Email;
    }
    public String getzipcode() {
        return zipcode;
    }
    public String getDeviceID() {
        return DeviceID;
    }

    /**
     * The student id is read through getS_StudentId, which returns the Id field.
     */
    public String getS_LanguageFont() { return LanguageFont; }
    public String getS_StudentId() {
        return Id;
    }
    public void setS_Name(String s_Name) {
        S_Name = s_Name;
    }

    public String getStudentPhoto() {
        return StudentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        StudentPhoto = studentPhoto;
    }

    public void setS_LanguageFont(String languageFont) {
        LanguageFont = languageFont;
    }
}
