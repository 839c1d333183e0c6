/*
 * Central holder of server addresses and a few shared helpers for the app. Callers join the image
 * and PDF folder bases with a file name. The web-service endpoints are built when the class loads,
 * by appending a method name to MainOk. The non-final static fields are process-wide state that
 * any class may overwrite, so each holds whatever was last assigned. The static helpers check
 * connectivity, show a short offline toast, and read the screen size of an Activity.
 */
package com.pelsator.tapovanvidhyalaya;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class Glob {
	/**
	 * Question_Pdf, Assigmnet_Pdf and the two endpoint strings below them are not final, so any
	 * class may repoint them at run time and every reader then sees the new value.
	 */
	public static String Question_Pdf = "https://school.example//Schools/school.example//Question/";
	public static String Assigmnet_Pdf = "https://school.example//Schools/school.example//assignment/";
	public static String GetAssigmnet_Pdf = "https://school.example//webservice/WebServiceAndroid.asmx/GetAssigmnet_Pdf";
	public static String GetQuestion_Pdf = "https://school.example//webservice/WebServiceAndroid.asmx/GetQuestion_Pdf";
	/**
	 * Each folder base ends in a slash so a caller can append a bare file name; for example,
	 * Studnet_Photo plus "a.jpg" gives an address ending in "/Student/a.jpg".
	 */
	public static final String Dmoo = "https://school.example//Schools/school.example//";
	public static final String Activityimagepth = "https://school.example//Schools/school.example//Activity/";
	public static final String Studnet_Photo = "https://school.example//Schools/school.example//Student/";
	/**
	 * DayCelebrationimagepath has exactly the same text as Dmoo, the site root with no subfolder,
	 * so files joined to either resolve at that root.
	 */
	public static final String DayCelebrationimagepath = "https://school.example//Schools/school.example//";
	public static final String Founder = "https://school.example//Schools/school.example//Founder/";
	public static final String pdf = "https://school.example//Schools/school.example//pdf/";
	public static final String Staff = "https://school.example//Schools/school.example//Staff/";
	public static final String Principal = "https://school.example//Schools/school.example//Principal/";
	public static final String Galaryimages = "https://school.example//Schools/school.example//Galaryimages/"; 
	public static final String mgt_photo = "https://school.example//Schools/school.example//mgt_photo/";
	public static final String Banner = "https://school.example//Schools/school.example//Banner/"; 
	public static final String imagepath = "https://school.example//Schools/school.example//Class_Room/";
	public static final String ActivityDescrtion = "https://school.example//Schools/school.example//Acti_Image/";
	public static final String DayCelebrationimagepathDescritin = "https://school.example//Schools/school.example//Computer/";
	public static final String ImageNotice = "https://school.example//Schools/school.example//Notice/";
	public static final String Descritionin = "https://school.example//Schools/school.example//Noticedes/";
	public static final String MonthlyProgramImage = "https://school.example//Schools/school.example//A_Month/";
	public static final String MonthlyProgramDesction = "https://school.example//Schools/school.example//Dance_Image/";
	public static final String FestivalImage = "https://school.example//Schools/school.example//Festival/";
	public static final String FestivalImageDescrition = "https://school.example//Schools/school.example//Fes_Image/";
	public static final String Get_notes_PDF="https://school.example//Schools/school.example//S_Notice/";
	public static final String Get_Time_table_PDF="https://school.example//Schools/school.example//S_Timetable/";
	
	
	
	//Only for Webservices Link
	public static final String MainOk = "https://school.example//webservice/WebServiceAndroid.asmx/";
	/**
	 * Each final endpoint built from MainOk is a compile-time constant and is inlined into calling
	 * classes when they are compiled, so changing MainOk moves all of them together only after
	 * those classes are rebuilt; GetNotice_Detail, for example, is MainOk followed by
	 * "GetNotice_Detail".
	 */
	public static final String GetNotice_Detail = MainOk+"GetNotice_Detail";
	public static final String aboutUsUrl = MainOk+"GetAboutus";
	public static final String contactUsUrl = MainOk+"GetContactus";
	public static final String celibImagesUrl = MainOk+"GetFinalimage";
	/**
	 * Names ending in "?" are ready for a query string, so callers append pairs such as "a=1&b=2"
	 * straight after them; names without it carry no query mark of their own.
	 */
	public static final String GetSNoticeImage = MainOk+"GetSNoticeImage?";
	public static final String GetSNoticeDescription = MainOk+"GetSNoticeDescription?";
	
	public static final String holyDescrUrl = MainOk+"GetNotice_Description";
	public static final String GetStudentMenu = MainOk+"GetStudentMenu";
	public static final String GetStudentFull_Profile = MainOk+"GetStudentFull_Profile";
	public static final String App_Logvisiter2 = MainOk+"App_Logvisiter2?";
	public static final String GetStudent_Profile1 = MainOk+"GetStudent_Profile1?";
	public static final String GetAttdancecard_url = MainOk+"AttendanceWithDetails?";
	public static final String GetFinalhomework = MainOk+"GetHomeworkWithRate?";
	public static final String GetstudentPdffile = MainOk+"GetSNotice?";
	public static final String ResulFull = MainOk+"Get_Result?";
	public static final String ResulFullFASA = MainOk+"Get_ResultFASA?";
	public static final String ResulExamFASA = MainOk+"Get_ExamFASA?";
	public static final String ResulExam = MainOk+"Get_Exam?";
	public static final String Feedback_Form = MainOk+"Feedback_Form";
	public static final String Feedback_Form1 = MainOk+"Feedback_Form1";
	public static final String UserDisplay_StudentFee_Previousyear = MainOk+"UserDisplay_StudentFee_Previousyear";
	public static final String userinsertupdate_StudentFee_PaymentRequest = MainOk+"userinsertupdate_StudentFee_PaymentRequest?";
	public static final String UserDisplay_StudentFee_PaymentSetup = MainOk+"UserDisplay_StudentFee_PaymentSetup?";
	public static final String UserDisplay_StudentFee_Month = MainOk+"UserDisplay_StudentFee_Month?";
	public static final String UserDisplay_StudentFee_Amount = MainOk+"UserDisplay_StudentFee_Amount?";
	public static final String Getfeedetail = MainOk+"Getfeedetail";
	public static final String UserDisplay_Gallery_Celebration = MainOk+"UserDisplay_Gallery_Celebration?";
	public static final String UserDisplay_Gallery_Section = MainOk+"UserDisplay_Gallery_Section?";
	public static final String UserDisplay_Gallery_detail = MainOk+"UserDisplay_Gallery_detail?";
	public static final String UserDisplay_Studymaterial = MainOk+"UserDisplay_Studymaterial?";
	public static final String UserDisplay_Timetable = MainOk+"UserDisplay_Timetable?";
	public static final String GetSchoolResult= MainOk+"GetSchoolResult";
	public static final String UserDisplay_Audio = MainOk+"UserDisplay_Audio?";
	public static final String UserDisplay_PaperWithRate = MainOk+"UserDisplay_PaperWithRate?";
	public static final String UserInsertUpdate_Homework_Reply = MainOk+"UserInsertUpdate_Homework_Reply?";
	public static final String UserInsertUpdate_Paper_Reply = MainOk+"UserInsertUpdate_Paper_Reply?";
	public static final String UserDelete_Paper_Reply = MainOk+"UserDelete_Paper_Reply?";
	public static final String UserDelete_Homework_Reply = MainOk+"UserDelete_Homework_Reply?";
	public static final String UserDisplay_Paper_Reply = MainOk+"UserDisplay_Paper_Reply?";
	public static final String UserDisplay_FeebackReply = MainOk+"UserDisplay_FeebackReply?";
	public static final String GetLeave_Result = MainOk+"GetLeave_Result";
	public static final String LeaveRequest_Form = MainOk+"LeaveRequest_Form";
	public static final String LeaveRequest_update1 = MainOk+"LeaveRequest_update1";
	public static final String UserDisplay_Homework_Reply = MainOk+"UserDisplay_Homework_Reply?";
	public static final String LoginAuthenticate = MainOk+"LoginAuthenticate?";
	/**
	 * LoginAuthenticateNew and LoginAuthenticateNew2 reach the service methods LoginAuthenticate1
	 * and LoginAuthenticate2, so these constant names do not match the method names in their
	 * addresses.
	 */
	public static final String LoginAuthenticateFinal = MainOk+"LoginAuthenticateFinal?";
	public static final String LoginAuthenticateNew = MainOk+"LoginAuthenticate1?";
	public static final String LoginAuthenticateNew2 = MainOk+"LoginAuthenticate2?";
	public static final String UserDisplay_Banner_ParentsApp = MainOk+"UserDisplay_Banner_ParentsApp?";
	public static final String GetCalender_Events = MainOk+"GetCalender_Events";
	public static final String GetParents_Meeting = MainOk+"GetParents_Meeting";
	public static final String GetHoliday_Master = MainOk+"GetHoliday_Master";
	public static final String GetStaff_detail = MainOk+"GetStaff_detail";
	public static final String GetPrincipal = MainOk+"GetPrincipal";
	public static final String GetMgt_Detail = MainOk+"GetMgt_Detail";
	public static final String GetBanner_detail = MainOk+"GetBanner_detail";
	public static final String GetCelebration_detail = MainOk+"GetCelebration_detail";
	public static final String Getfacilitydemo_detail = MainOk+"Getfacilitydemo_detail";
	public static final String GetVideo_detail = MainOk+"GetVideo_detail";
	public static final String mAttendanceUrl = MainOk+"GetAttendance?";
	public static final String mPresentUrl = MainOk+"GetPresentDates?";
	public static final String ParentsInquiry = MainOk+"ParentsInquiry?";
	public static final String AdmissionInquiry = MainOk+"AdmissionInquiry?";
	public static final String AdmissionInquiry1 = MainOk+"AdmissionInquiry1?";
	public static final String Career = MainOk+"Career?";
	public static final String Today_Homework = MainOk+"Today_Homework?";
	public static final String StudentWise_Homework = MainOk+"StudentWise_Homework?";
	public static final String StudentWise_Paper = MainOk+"StudentWise_Paper?";
	public static final String Today_DailyPractice_Paper = MainOk+"Today_DailyPractice_Paper?";
	public static final String Display_Studentwise_Complaint = MainOk+"Display_Studentwise_Complaint?";
	public static final String Get_Result_MarksheetTypewise = MainOk+"Get_Result_MarksheetTypewise?";
	/**
	 * Get_PanchagMainConstant starts as an empty string and is reassignable, unlike the endpoint
	 * constants around it; its content depends on whichever class writes it.
	 */
	public static String Get_PanchagMainConstant="";
	public static final String setting_Result = MainOk+"setting_Result?";
	public static final String GetsyllabusPdf = MainOk+"GetsyllabusPdf";
	public static final String UserDisplay_Studymaterial_Foldername_Sub = MainOk+"UserDisplay_Studymaterial_Foldername_Sub?";
	public static final String UserDisplay_Studymaterial_FolderIdwise = MainOk+"UserDisplay_Studymaterial_FolderIdwise?";
	public static final String UserDisplay_Medium = MainOk+"UserDisplay_Medium?";
	public static final String UserDisplay_Dynamic_Notes_Menu = MainOk+"UserDisplay_Dynamic_Notes_Menu?";
	public static final String User_trekibg_url = MainOk+"App_Logvisiter?";
	/**
	 * GetPracticePapertoday and GetHomeWorktoay are mutable shared slots rather than endpoints;
	 * they start empty and hold whatever a caller last stored.
	 */
	public static String GetPracticePapertoday="";
	public static String GetHomeWorktoay="";
	public static final String GetFounder_Detail = MainOk+"GetFounder_Detail";
	public static final String GetPdfData = MainOk+"GetPdfData";
	/**
	 * ResultPrimary, Resultpri, Result9 and Result11 are full page addresses with a trailing "?"
	 * for parameters, while primaryurl, class9thurl, preprimaryurl and class11thurl name the same
	 * pages with no scheme and no query mark.
	 */
	public static final String ResultPrimary = "https://school.example//Primary.aspx?";
	public static final String Resultpri = "https://school.example//Resultpri.aspx?";
	public static final String primaryurl = "school.example//Primary.aspx";
	public static final String class9thurl = "school.example//Result9.aspx";
	public static final String Result9 = "https://school.example//Result9.aspx?";
	public static final String Result11 = "https://school.example//11Result.aspx?";
	public static final String preprimaryurl = "school.example//Resultpri.aspx";
	public static final String class11thurl = "school.example//11Result.aspx";
	/**
	 * The two header-image endpoints sit on a separate admin host instead of under MainOk, so
	 * changing MainOk leaves them as they are.
	 */
	public static final String UserDisplay_HeaderImage = "https://admin.vendor.example/webservice/AdminWebService.asmx/UserDisplay_HeaderImage";
	public static final String UserDisplay_HeaderTodayImage = "https://admin.vendor.example/webservice/AdminWebService.asmx/UserDisplay_HeaderTodayImage";
	public static final String AutoGCM = MainOk+"AutoGCM";
	/**
	 * The choghadiya and panchang addresses point at an outside host rather than MainOk, and each
	 * ends in "?" so callers append their parameters directly.
	 */
	public static final String GetNightChoghadiya = "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetNightChoghadiya?";
	public static final String GetDayChoghadiya = "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetDayChoghadiya?";
	public static final String GetPanchang = "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?";
	public static final String CheckDonlodUrl= MainOk+"ImageDownloadPermission";
	public static String GetPDFNotice="";
	public static final String A_SchoolYears = MainOk+"A_SchoolYears?";
	/**
	 * GetPanchangVisibilty calls a method of the same name as GetPanchang above, but on the school
	 * service under MainOk and without a trailing "?".
	 */
	public static final String GetPanchangVisibilty = MainOk+"GetPanchang";

	public static	String GetDesNotice ="";

	/**
	 * Get_Thought and Get_Location are built from MainOk once, when the class loads, but are not
	 * final; an assignment elsewhere replaces the address for every reader.
	 */
	public static String Get_Thought=MainOk+"Get_Thought";
	/**
	 * TAG is a shared log tag that any class may reassign.
	 */
	public static String TAG="RRR";
	public static String Get_ThoughtConstant="";
	/**
	 * isFromNotyfication starts false and is process-wide; nothing here resets it, so it keeps its
	 * last value until another class assigns it again.
	 */
	public static boolean isFromNotyfication= false;
	public static String StudentMenu="";
	public static final String GetAdmission = MainOk+"GetAdmission";


	//Clicked Type
	public static final String FROM_NOTICE="FromNotice";
	public static final String FROM_ASSIGNMENT="FromAssignment";
	public static final String FROM_QUESTIONPAPER="FromQuestionPaper";

	public static final String GetBirthday_Detail = MainOk+"GetBirthday_Detail";
	public static final String GetAcademic = MainOk+"GetAcademic";
	/**
	 * GetBirthday_Detail_img has the same text as Studnet_Photo, so birthday images are fetched
	 * from the Student photo folder.
	 */
	public static final String GetBirthday_Detail_img = "https://school.example//Schools/school.example//Student/";

	/**
	 * Panchang, Get_Permitin and the two choghadiya fields start empty and are shared slots that
	 * other classes fill and read.
	 */
	public static String Panchang="";
	public static String Get_Permitin="";
  public static String dayChoghadiya="";
	public static String nightChoghadiya="";
	public static final String GetFeeTotal = MainOk+"GetFeeTotal";
	 public static  String	Get_event_today="";
	public static  String	Get_Location=MainOk+"Get_Location";

	/**
	 * Base_url is mutable, but MainOk and the result-page addresses spell out the site root
	 * literally, so reassigning Base_url does not change them.
	 */
	public static String Base_url="https://school.example//";
		public static  String GetBrithdayToday="";

	/**
	 * Returns true only when an active network exists and is connected or still connecting; with
	 * no active network getActiveNetworkInfo gives null, and the method returns false.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false; 
	}

	/**
	 * Shows a short toast with a fixed message; call it on a thread with a Looper, such as the
	 * main thread, since Toast needs one.
	 */
	public static void  netNotAvail(Context context)
	{
		Toast.makeText(context, "Netwot not available",Toast.LENGTH_SHORT).show();
	}

	/**
	 * The context must be an Activity, or the cast throws ClassCastException; the width comes from
	 * the default display's metrics in pixels, so a portrait 1080x2340 screen returns 1080.
	 */
	public static int getDisplayWidth(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		return width;
	}

	/**
	 * Has the same Activity precondition as getDisplayWidth and returns heightPixels, which
	 * follows the current orientation, so rotating the device swaps what the two methods return.
	 */
	public static int getDisplayHeight(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		return  height;
	}

	/**
	 * img_pos is a shared index that starts at 0 and that callers read and overwrite; nothing here
	 * checks it against any bounds.
	 */
	public static int  img_pos = 0;

}
