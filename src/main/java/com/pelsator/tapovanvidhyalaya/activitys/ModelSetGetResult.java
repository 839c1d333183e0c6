/*
 * Gson model for a "Result" array (Get_Result, Get_ResultFASA): one row per subject, with the
 * fields the subject table reads.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSetGetResult {

    @SerializedName("Result")
    @Expose
    public List<Result> result = null;

    public class Result {

        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("TotalTh")
        @Expose
        public int totalTh;
        @SerializedName("ObtainedTh")
        @Expose
        public int obtainedTh;
        @SerializedName("MinTh")
        @Expose
        public int minTh;
        @SerializedName("Gressing")
        @Expose
        public int Gressing;
        @SerializedName("Principal")
        @Expose
        public int Principal;
        @SerializedName("SubGrade")
        @Expose
        public String subGrade;
        @SerializedName("StdName")
        @Expose
        public String stdName;
    }
}
