/*
 * Holds one fee receipt's values as strings, set together through the constructor and changed one
 * at a time through setters. TotalPaidFee and FeeMafi are kept as text, so the caller must parse
 * them before doing any arithmetic.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class FeesModel {

    String TotalPaidFee;
    String FeeReceiptNo;
    String ReceiptDate;
    String FeeDetailID;
    String FeeMafi;

    /**
     * Takes positional Strings in this order: paid total, receipt number, receipt date, detail id,
     * FeeMafi. Swapping two of them compiles without error.
     */
    public FeesModel(String totalPaidFee, String feeReceiptNo, String receiptDate, String feeDetailID, String feeMafi) {
        TotalPaidFee = totalPaidFee;
        FeeReceiptNo = feeReceiptNo;
        ReceiptDate = receiptDate;
        FeeDetailID = feeDetailID;
        FeeMafi = feeMafi;
    }

    public String getTotalPaidFee() {
        return TotalPaidFee;
    }

    public void setTotalPaidFee(String totalPaidFee) {
        TotalPaidFee = totalPaidFee;
    }

    public String getFeeReceiptNo() {
        return FeeReceiptNo;
    }

    public void setFeeReceiptNo(String feeReceiptNo) {
        FeeReceiptNo = feeReceiptNo;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        ReceiptDate = receiptDate;
    }

    public String getFeeDetailID() {
        return FeeDetailID;
    }

    public void setFeeDetailID(String feeDetailID) {
        FeeDetailID = feeDetailID;
    }

    public String getFeeMafi() {
        return FeeMafi;
    }

    public void setFeeMafi(String feeMafi) {
        FeeMafi = feeMafi;
    }
}
