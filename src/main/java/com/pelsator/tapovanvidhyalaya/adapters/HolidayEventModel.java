/*
 * Plain data holder for a holiday's date, name and description strings, with a getter and setter
 * for each.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

public class HolidayEventModel {

    String date;
    String description;
    String Holiday_Name;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHoliday_Name() {
        return Holiday_Name;
    }

    /**
     * Stores the name and returns false on every call, whatever the input.
     */
    public boolean setHoliday_Name(String holiday_Name) {
        Holiday_Name = holiday_Name;
        return false;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
