/*
 * Parses the "Night_Choghadiya" JSON array into NightChoghadiya rows with the same four keys as
 * the day variant: Choghadiyu, StartTime, EndTime and IsRunning. The wrapper and the rows offer
 * with-methods that assign one field and return this for chaining.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNightChodidiya {

    @SerializedName("Night_Choghadiya")
    @Expose
    public List<NightChoghadiya> nightChoghadiya = null;

    public GetNightChodidiya withNightChoghadiya(List<NightChoghadiya> nightChoghadiya) {
        this.nightChoghadiya = nightChoghadiya;
        return this;
    }

    public class NightChoghadiya {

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
         * A String, not a boolean, so its meaning depends on the text the JSON carries.
         */
        @SerializedName("IsRunning")
        @Expose
        public String isRunning;

        public NightChoghadiya withChoghadiyu(String choghadiyu) {
            this.choghadiyu = choghadiyu;
            return this;
        }

        public NightChoghadiya withStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public NightChoghadiya withEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public NightChoghadiya withIsRunning(String isRunning) {
            this.isRunning = isRunning;
            return this;
        }

    }
}
