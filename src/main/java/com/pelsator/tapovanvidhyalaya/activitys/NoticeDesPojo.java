package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** GetNotice_Description: the school's written notices (Date and Des_Date as dd-MM-yyyy). */
public class NoticeDesPojo {
    @SerializedName("Holiday_Master")
    public List<HolidayMaster> holidayMaster;

    public static class HolidayMaster {
        @SerializedName("Name")
        public String name;
        @SerializedName("Date")
        public String date;
        @SerializedName("Des_Date")
        public String desDate;
        @SerializedName("Description")
        public String description;
    }
}
