/*
 * Mutable statics that screens set and read to share switches and selections across the process.
 * Every string except TheameOption and MinFee_Amount starts empty, so code that reads one before
 * it is filled sees "".
 */
package com.pelsator.tapovanvidhyalaya.activitys;

public class Constants {

    // build-time design switch: "1" = new design (student list on the home screen)
    public static String TheameOption = "1";

    // student-zone flags (GetStudentMenu)
    public static String FullProfile = "", Homework = "", Attendance = "", Result = "", Fees = "", LeaveRequest = "",
            Feedback = "", Notes = "", complaints = "", ResultFASA = "", TimeTable = "";
    public static String Sectionwise_gallary_images = "";
    public static String Subjectwise_Homework = "", Submit_Homework_reply = "";
    public static String Submit_Paper_reply = "", Subjectwise_Paper = "", StudentwiseHomework = "", StudentwisePaper = "";
    public static int PdfMaximumSizeMB = 5;
    /**
     * This is computed from a literal, not from PdfMaximumSizeMB, so changing one leaves the other
     * unchanged; 5 × 1024 gives 5120 KB.
     */
    public static int PdfMaximumSizeKB = 5 * 1024;
    public static String Onlinefeeonof = "", monthwisefeesonoff = "";
    public static String SingleLogin = "", YoutubeRegular = "";
    public static String GraphVisivle = "";

    // setting_Result
    public static String Show_result = "", Result_Msg = "", Show_Studzone = "", Studzone_Msg = "", Payonline_Fee = "";
    public static String MinFee_Amount = "0";

    // fees
    public static String Month = "";
    public static int CallOrderid = 0;

    public static String LeaveRequits = "";
    public static String LogFrist = "";

    // exams
    public static String MarksheetType = "", FileUrl = "", Examnametitle = "", TempStudid = "";

    // gallery
    public static String Cheeckdonload = "";

    // student
    public static String StandardID = "", Division = "";

    // study material
    public static String ParentId = "", SubFoloderID = "", Studentid = "", SubSTDID = "", SubDivition = "";
    public static String ParentFolderName = "", SubFolderName = "";
    public static String MatrialFolderIs = "";
}
