package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** GetPdfData: the school's PDF notices (a file in the pdf/ folder; Date and pdf_Date as dd-MM-yyyy). */
public class NoticePDFPojo {
    @SerializedName("Pdf")
    public List<Pdf> pdf;

    public static class Pdf {
        @SerializedName("Name")
        public String name;
        @SerializedName("PdfFile")
        public String pdfFile;
        @SerializedName("Date")
        public String date;
        @SerializedName("pdf_Date")
        public String pdfDate;
    }
}
