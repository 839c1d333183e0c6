/*
 * Parses the "Day_Choghadiya" JSON array into a list of DayChoghadiya rows, each carrying a
 * Choghadiyu text, start and end times and an IsRunning marker. Outer and inner classes both
 * expose chainable with-methods that set one field and return this.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDayChodidiya {

    @SerializedName("Day_Choghadiya")
    @Expose
    public List<DayChoghadiya> dayChoghadiya = null;

    public GetDayChodidiya withDayChoghadiya(List<DayChoghadiya> dayChoghadiya) {
        this.dayChoghadiya = dayChoghadiya;
        return this;
    }

    public class DayChoghadiya {

        @SerializedName("Choghadiyu")
        @Expose
        public String choghadiyu;
        @SerializedName("StartTime")
        @Expose
        public String startTime;
        @SerializedName("EndTime")
        @Expose
        public String endTime;
        /**
         * Kept as a String rather than a boolean, so callers compare its text; the start and end
         * times are plain strings too.
         */
        @SerializedName("IsRunning")
        @Expose
        public String isRunning;

        public DayChoghadiya withChoghadiyu(String choghadiyu) {
            this.choghadiyu = choghadiyu;
            return this;
        }

        public DayChoghadiya withStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public DayChoghadiya withEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public DayChoghadiya withIsRunning(String isRunning) {
            this.isRunning = isRunning;
            return this;
        }

    }
}
