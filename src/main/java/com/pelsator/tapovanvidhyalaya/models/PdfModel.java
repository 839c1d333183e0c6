/*
 * Plain holder for a PDF entry's Name, PdfFilePath and two separate date strings, each with a
 * getter and setter and null until set.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class PdfModel {

    /**
     * Date and pdf_Date are independent fields; setting one does not change the other.
     */
    String Date, Name, PdfFilePath, pdf_Date;

    public String getPdf_Date() {
        return pdf_Date;
    }

    public void setPdf_Date(String pdf_Date) {
        this.pdf_Date = pdf_Date;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPdfFilePath() {
        return PdfFilePath;
    }

    public void setPdfFilePath(String pdfFilePath) {
        PdfFilePath = pdfFilePath;
    }
}
