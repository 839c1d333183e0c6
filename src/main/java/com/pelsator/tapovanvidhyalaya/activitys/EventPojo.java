/*
 * Gson mapping for the calendar reply: a Calender_Events array whose objects carry Column1, Title
 * and Description.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** GetCalender_Events: the school's calendar events (Column1 is the day, dd-MM-yyyy). */
public class EventPojo {
    @SerializedName("Calender_Events")
    public List<CalenderEvent> calenderEvents;

    public static class CalenderEvent {
        /**
         * EventAdapterToday compares this as a plain string with today's date.
         */
        @SerializedName("Column1")
        public String date;
        @SerializedName("Title")
        public String title;
        @SerializedName("Description")
        public String description;
    }
}
