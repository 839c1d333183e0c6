/*
 * Gson model for the attendance reply: the AttendanceWithDetails array, where each element gives a
 * Status and a Description string.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttedanceSetGet {

    @SerializedName("AttendanceWithDetails")
    public List<AttendanceWithDetail> attendanceWithDetails = null;

    public class AttendanceWithDetail {

        @SerializedName("Status")
        public String status;
        @SerializedName("Description")
        public String description;
    }
}
