/*
 * Gson model for the "SyllabusPdf" array of GetsyllabusPdf: each syllabus has a name, a date and the
 * PDF's file name in the school's pdf/ folder.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSylebussGetSet {

    @SerializedName("SyllabusPdf")
    @Expose
    public List<SyllabusPdf> syllabusPdf = null;

    public class SyllabusPdf {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("PdfFile")
        @Expose
        public String pdfFile;
    }
}
