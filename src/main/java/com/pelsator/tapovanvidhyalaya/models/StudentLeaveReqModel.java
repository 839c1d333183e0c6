/*
 * Holds one leave request as nine String fields: Id, Name, std, Div, F_Date, T_Date, Reasone,
 * Aprove and TodayDate. All nine are set together by one constructor, and each is readable and
 * writable through its own getter and setter.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class StudentLeaveReqModel {

    String Id, Name, std, Div, F_Date, T_Date, Reasone, Aprove, TodayDate;

    /**
     * Parameters match the field order, and values are stored unparsed, so nothing ties F_Date,
     * T_Date and TodayDate to each other or to a date format.
     */
    public StudentLeaveReqModel(String id, String name, String std, String div, String f_Date, String t_Date, String reasone, String aprove, String todayDate) {
        Id = id;
        Name = name;
        this.std = std;
        Div = div;
        F_Date = f_Date;
        T_Date = t_Date;
        Reasone = reasone;
        Aprove = aprove;
        TodayDate = todayDate;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public String getF_Date() {
        return F_Date;
    }

    public void setF_Date(String f_Date) {
        F_Date = f_Date;
    }

    public String getT_Date() {
        return T_Date;
    }

    public void setT_Date(String t_Date) {
        T_Date = t_Date;
    }

    public String getReasone() {
        return Reasone;
    }

    public void setReasone(String reasone) {
        Reasone = reasone;
    }

    /**
     * Aprove is returned as the raw string; no status values are defined here.
     */
    public String getAprove() {
        return Aprove;
    }

    public void setAprove(String aprove) {
        Aprove = aprove;
    }

    public String getTodayDate() {
        return TodayDate;
    }

    public void setTodayDate(String todayDate) {
        TodayDate = todayDate;
    }
}
