/*
 * Gson model for a response whose "SNotice" array holds a class's PDF notes: id, standard name,
 * division, name, the PDF's file name (under S_Notice/) and date.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSetGetStudentpdf {

    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    public class SNotice {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;
        @SerializedName("Date")
        @Expose
        public String date;
    }
}
