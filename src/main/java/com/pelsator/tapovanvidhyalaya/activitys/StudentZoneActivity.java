/*
 * Shows one student's profile header and a set of feature cards that open other screens. onCreate
 * binds the views, reads the child index from the "pos" extra and calls sendRequest, whose Volley
 * reply goes to showJSON; that fills the header from the row at that index, stores its fields in
 * "MyPref" and Constants, and, when the row has an id, calls GetDaynamicMenu to fill the dynamic
 * list. Card visibility comes from the StudentMenu reply, fetched by StudentMenu or reparsed from
 * Glob.StudentMenu when the saved minute matches. Click handlers read id, StandardID and div at
 * tap time, so they send empty strings until the profile has loaded.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.Attedance2;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterStudentDynamicMenu;
import com.pelsator.tapovanvidhyalaya.models.GetDymnamicMenu;
import com.pelsator.tapovanvidhyalaya.models.StudDetailModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentZoneActivity extends BaseActivity {

    /**
     * Log tag used only for the raw profile reply logged in sendRequest.
     */
    private static final String TAG = "RVG";

    /**
     * Non-cancelable dialog shown from onCreate until the profile request ends; showJSON or the
     * Volley error listener dismisses it.
     */
    private ProgressDialog progDailog;

    /**
     * Feature cards that are shown or hidden from the server menu flags.
     */
    CardView card_fullprofile,card_attendance,card_result,card_leaverequest,
            card_feedback,card_homework,card_fees,card_practicepape,card_notes, card_complaints;
    /**
     * Menu flags copied from the StudentMenu JSON; a card is shown only when its flag equals "1",
     * so "", "0" or any other text hides it. DeviceID receives the secure ANDROID_ID in onCreate.
     */
    String DeviceID = "", FullProfileEnable = "", HomeworkEnable = "", PracticePaperEnable = "", ResultEnable = "",
            AttendanceEnable = "", FeesEnable = "", LeaveRequestEnable = "", FeedbackEnable = "",
            NotesEnable = "", complaintsEnable ="";
    /**
     * Profile values filled by showJSON from the chosen row; they start as "" so a handler tapped
     * before the reply passes empty extras.
     */
    String ResultFASA = "", TimeTable = "", StudyMaterial = "", name = "", grno = "", std = "", div = "",
            rollno = "", mobileno = "", address = "", id = "", Simg = "", dob = "", StandardID = "",
            country = "", state = "", City = "", Email = "", zipcode = "";
    /**
     * Minute of the hour (0 to 59) read once in onCreate; StudentMenu saves this value, not the
     * minute its reply arrives, as the cache marker.
     */
    int MINUTE ;

    /**
     * Cancelable dialog used only around the StudentMenu request through showpDialog and
     * hidepDialog, kept apart from progDailog so each request closes its own dialog.
     */
    private ProgressDialog pDialog;
    /**
     * Mobile number from the "MyPrefmobile" preferences, null when none was saved; it is placed as
     * is into the profile query.
     */
    public String desiredPreferencemobile,mobile_no;
    /**
     * Rows parsed from the profile reply; it starts empty so showJSON's size check stops early
     * when nothing was parsed.
     */
    private List<StudDetailModel> schoolmodelmessageArrayList = new ArrayList<>();
    /**
     * Header views written by showJSON once the profile row is known.
     */
    public TextView Sname,Sgrno,Sstd,Sroll,Sdiv,Smobile,Sadd,Sdob,tv_div_new;
    public ImageView img_prof;
    /**
     * Tappable areas that carry the click handlers set at the end of onCreate.
     */
    public RelativeLayout feesimg,attendanceimg,resultimg,homeworkimg,img_practicepaper,img_feedback,
            img_fullprofile, img_leaverpt, img_notes,img_complaints,img_resultfasa, img_timetable, img_study;
    SharedPreferences pref;
    /**
     * responceapi holds the last StudentMenu body; Status is scratch text reused by both menu
     * parsers and by GetDaynamicMenu; MINUTEAPI is the minute saved with the cached menu.
     */
    String responceapi="",Status="",MINUTEAPI;
    CardView card_resultfasa,card_time_tatble, card_study;
    ScrollView tv_scroll;
    /**
     * Font name from preferences, "" by default, which matches none of the four known fonts and
     * keeps the layout's typeface.
     */
    String LanguageFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_zone);
        // The up arrow shown here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        LanguageFont = Common.getPreferenceString(this, "LanguageFont", "");

        DeviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // pDialog is only configured here; showpDialog displays it when StudentMenu starts.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        // ProgressDialog.show creates and displays the dialog at once, and setCancelable(false)
        // keeps back presses from closing it while the profile loads.
        progDailog = ProgressDialog.show(this, "Loading", "Please wait..." , true);
        progDailog.setCancelable(false);
        // "MyPref" is the store that showJSON fills with the loaded student's fields.
        pref = getApplicationContext().getSharedPreferences("MyPref", 0);

        // getExtras returns null when the intent carries none; the resulting exception is caught
        // and studentPosition keeps its default 0, and getInt also gives 0 when "pos" is absent,
        // so the first row is used in both cases.
        Bundle bundlegr = getIntent().getExtras();
        try {
            studentPosition = bundlegr.getInt("pos");
        } catch (Exception ex) {
            Log.e("Exception in get Intent", ex.toString());
        }

        img_prof =  findViewById(R.id.img_prof);
        Sname =  findViewById(R.id.studentname);
        Sgrno =  findViewById(R.id.studentgrno);
        Sstd =  findViewById(R.id.studentstd);
        Sroll =  findViewById(R.id.studentrollno);
        Sdiv =  findViewById(R.id.studentdiv);
        tv_div_new =  findViewById(R.id.tv_div_new);
        Smobile =  findViewById(R.id.studentmobile);
        Sadd =  findViewById(R.id.studentadd);

        // Only the name and address views get the chosen font, at 22 and 18 sp in bold; calling
        // setTypeface with the current typeface and BOLD derives the bold style from the custom
        // font. The four branches differ only in the asset path.
        if (LanguageFont.equals("NILKANTH")) {
            Typeface custom_font_font = Typeface.createFromAsset(getAssets(), "fonts/NILKANTH.TTF");
            Sname.setTypeface(custom_font_font);
            Sname.setTextSize(22);
            Sname.setTypeface(Sname.getTypeface(), Typeface.BOLD);

            Sadd.setTypeface(custom_font_font);
            Sadd.setTextSize(18);
            Sadd.setTypeface(Sadd.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("ANUJA")) {
            Typeface custom_font_font = Typeface.createFromAsset(getAssets(), "fonts/ANUJA.TTF");
            Sname.setTypeface(custom_font_font);
            Sname.setTextSize(22);
            Sname.setTypeface(Sname.getTypeface(), Typeface.BOLD);

            Sadd.setTypeface(custom_font_font);
            Sadd.setTextSize(18);
            Sadd.setTypeface(Sadd.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("EKLG-10")) {
            Typeface custom_font_font = Typeface.createFromAsset(getAssets(), "fonts/EKLG-10.OTF");
            Sname.setTypeface(custom_font_font);
            Sname.setTextSize(22);
            Sname.setTypeface(Sname.getTypeface(), Typeface.BOLD);

            Sadd.setTypeface(custom_font_font);
            Sadd.setTextSize(18);
            Sadd.setTypeface(Sadd.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("Guj_Simple_Normal_SULEKH")) {
            Typeface custom_font_font = Typeface.createFromAsset(getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            Sname.setTypeface(custom_font_font);
            Sname.setTextSize(22);
            Sname.setTypeface(Sname.getTypeface(), Typeface.BOLD);

            Sadd.setTypeface(custom_font_font);
            Sadd.setTextSize(18);
            Sadd.setTypeface(Sadd.getTypeface(), Typeface.BOLD);
        }

        card_fullprofile = findViewById(R.id.card_fullprofile);
        card_homework = findViewById(R.id.card_homework);
        card_practicepape = (CardView) findViewById(R.id.card_practicepape);
        card_attendance = findViewById(R.id.card_attendance);
        card_result = findViewById(R.id.card_result);
        card_fees = findViewById(R.id.card_fees);
        card_leaverequest = findViewById(R.id.card_leaverequest);
        card_feedback = findViewById(R.id.card_feedback);
        card_notes = findViewById(R.id.card_notes);
        card_complaints = findViewById(R.id.card_complaints);
        card_resultfasa = findViewById(R.id.card_resultfasa);
        card_time_tatble = findViewById(R.id.card_time_tatble);
        card_study = findViewById(R.id.card_study);
        tv_scroll = findViewById(R.id.tv_scroll);

        desiredPreferencemobile = getApplicationContext()
                .getSharedPreferences("MyPrefmobile", 0)
                .getString("key_namemobile", null);

        feesimg =  findViewById(R.id.img_fees);
        attendanceimg = findViewById(R.id.img_attendance);
        resultimg = findViewById(R.id.img_result);
        homeworkimg = findViewById(R.id.img_homework);
        img_practicepaper = findViewById(R.id.img_practicepaper);
        img_feedback =  findViewById(R.id.img_feedback);
        img_leaverpt =  findViewById(R.id.img_leaverpt);
        img_fullprofile =  findViewById(R.id.img_fullprofile);
        img_notes =  findViewById(R.id.img_notes);
        img_complaints =  findViewById(R.id.img_complaints);
        img_resultfasa = findViewById(R.id.img_resultfasa);
        img_timetable = findViewById(R.id.img_timetable);
        img_study = findViewById(R.id.img_study);

        // The profile request is asynchronous, so the header and the id used by the handlers
        // arrive later; the menu logic below does not wait for it.
        sendRequest();

        getApplicationContext()
                .getSharedPreferences("MyPref", 0).getBoolean("key_name", false);

        // MINUTE and the saved value are compared as text, e.g. MINUTE 7 becomes "7" and matches a
        // saved "7". Only the minute of the hour is kept, so a value saved at 10:07 also matches
        // at 11:07.
        Calendar calendar = Calendar.getInstance();
        MINUTE = calendar.get(Calendar.MINUTE);
        MINUTEAPI = Common.getPreferenceString(StudentZoneActivity.this, "todayapiminStdentzone", "");

        // Reuse the cached menu when it was fetched within the same minute
        if(String.valueOf(MINUTE).equals(MINUTEAPI)) {
            // An empty Glob.StudentMenu falls back to a fresh fetch even though the minute
            // matches.
            if (Glob.StudentMenu.equals("")) {
                StudentMenu();
            }
            else {
                try {
                    // Reparses the cached body the way StudentMenu does, but reads fewer keys: the
                    // paper, homework, PDF size, SingleLogin and YoutubeRegular settings are left
                    // as they are.
                    JSONObject jsonObject = new JSONObject(Glob.StudentMenu);
                    // The value under "StudentMenu" is read as text and parsed again as an object
                    // below; an empty string leaves every card as the layout set it.
                    Status = jsonObject.getString("StudentMenu");
                    Log.e("stust",""+Status);
                    if (!Status.equals("")){
                        JSONObject object = new JSONObject(Status);
                        FullProfileEnable = object.getString("Full Profile");
                        HomeworkEnable = object.getString("Homework");
                        // DailyPracticePaper is optional: when missing, PracticePaperEnable keeps
                        // its previous value, "" on first use, and the practice-paper card is
                        // hidden.
                        try {
                            PracticePaperEnable = object.getString("DailyPracticePaper");
                        } catch (Exception e) {
                        }
                        // Each of these keys is required; getString throws on the first missing
                        // one, the catch below ends the parse, and since all visibility changes
                        // come after the reads, no card changes at all.
                        AttendanceEnable = object.getString("Attendance");
                        ResultEnable = object.getString("Result");
                        FeesEnable = object.getString("Fees");
                        LeaveRequestEnable = object.getString("Leave Request");
                        FeedbackEnable = object.getString("Feedback");
                        NotesEnable = object.getString("Notes");
                        complaintsEnable = object.getString("Complaint Box");
                        ResultFASA = object.getString("Result-FASA");
                        TimeTable = object.getString("Timetable");
                        StudyMaterial = object.getString("Study Material");
                        Constants.GraphVisivle = object.getString("Result_Graph");
                        Constants.Onlinefeeonof = object.getString("Payonline_Fee");
                        Constants.monthwisefeesonoff = object.getString("Payonline_Fee_Monthwise");
                        Log.e("All", FullProfileEnable + HomeworkEnable);
                        // Each card follows its own flag, e.g. Homework "1" shows card_homework
                        // and "0" sets it GONE, which also frees its space in the layout unlike
                        // INVISIBLE.
                        if (FullProfileEnable.equals("1")){
                            card_fullprofile.setVisibility(View.VISIBLE);
                        } else {
                            card_fullprofile.setVisibility(View.GONE);
                        }
                        if (HomeworkEnable.equals("1")){
                            card_homework.setVisibility(View.VISIBLE);
                        } else {
                            card_homework.setVisibility(View.GONE);
                        }
                        if (PracticePaperEnable.equals("1")){
                            card_practicepape.setVisibility(View.VISIBLE);
                        } else {
                            card_practicepape.setVisibility(View.GONE);
                        }
                        if (TimeTable.equals("1")){
                            card_time_tatble.setVisibility(View.VISIBLE);
                        } else {
                            card_time_tatble.setVisibility(View.GONE);
                        }
                        if (StudyMaterial.equals("1")){
                            card_study.setVisibility(View.VISIBLE);
                        } else {
                            card_study.setVisibility(View.GONE);
                        }
                        if (ResultFASA.equals("1")){
                            card_resultfasa.setVisibility(View.VISIBLE);
                        } else {
                            card_resultfasa.setVisibility(View.GONE);
                        }
                        if (AttendanceEnable.equals("1")){
                            card_attendance.setVisibility(View.VISIBLE);
                        } else {
                            card_attendance.setVisibility(View.GONE);
                        }
                        if (ResultEnable.equals("1")){
                            card_result.setVisibility(View.VISIBLE);
                        } else {
                            card_result.setVisibility(View.GONE);
                        }
                        if (FeesEnable.equals("1")){
                            card_fees.setVisibility(View.VISIBLE);
                        } else {
                            card_fees.setVisibility(View.GONE);
                        }
                        if (LeaveRequestEnable.equals("1")){
                            card_leaverequest.setVisibility(View.VISIBLE);
                        } else {
                            card_leaverequest.setVisibility(View.GONE);
                        }
                        if (FeedbackEnable.equals("1")){
                            card_feedback.setVisibility(View.VISIBLE);
                        } else {
                            card_feedback.setVisibility(View.GONE);
                        }
                        if (NotesEnable.equals("1")){
                            card_notes.setVisibility(View.VISIBLE);
                        } else {
                            card_notes.setVisibility(View.GONE);
                        }
                        if (complaintsEnable.equals("1")){
                            card_complaints.setVisibility(View.VISIBLE);
                        } else {
                            card_complaints.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure only logs; this path does not fetch again, so cards keep
                    // their layout visibility.
                    e.printStackTrace();
                }
            }
        } else {
            // Different minute: fetch the menu again, which also refreshes the cache and the saved
            // minute.
            StudentMenu();
        }

        // Opens the FASA exam list for the loaded student id.
        img_resultfasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StudentZoneActivity.this, ExamListActivtyFASA.class);
                intent.putExtra("Studentid", id);
                startActivity(intent);
            }
        });
        // The timetable is chosen by standard and division, not by student.
        img_timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StudentZoneActivity.this, TimeTableActivity.class);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Division", div);
                startActivity(intent);
            }
        });
        // Study material receives the standard, the student id and the division.
        img_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StudentZoneActivity.this, ParentMatrialFolder.class);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Studentid", id);
                intent.putExtra("Division", div);
                startActivity(intent);
            }
        });

        // The exam list opens only when Constants.Show_result is "1"; otherwise
        // Constants.Result_Msg is shown, with a Pay Now button to FeesActivity when
        // Constants.Payonline_Fee is "1". These values are read at tap time, not at creation.
        resultimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Constants.Show_result.equals("1")) {
                    Intent intent = new Intent(StudentZoneActivity.this, ExamListActivty.class);
                    intent.putExtra("Studentid", id);
                    startActivity(intent);
                }else {
                    if (Constants.Payonline_Fee.equals("1")) {
                        new AlertDialog.Builder(StudentZoneActivity.this)
                                .setTitle("Dear parents")
                                .setMessage(Constants.Result_Msg)
                                .setPositiveButton("Pay Now",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(StudentZoneActivity.this, FeesActivity.class));
                                            }
                                        })
                                .setNegativeButton("Cancel", null).show();
                    } else {
                        // Without online payment the dialog only offers a button that closes it.
                        new AlertDialog.Builder(StudentZoneActivity.this)
                                .setTitle("Dear parents")
                                .setMessage(Constants.Result_Msg)
                                .setPositiveButton("Cancel",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                .show();
                    }

                }
            }
        });

        // Glob.isFromNotyfication is cleared before opening, so the target screen reads false on
        // this path. The extra key "studnet_id" is matched by exact text, so it cannot be
        // respelled here alone.
        homeworkimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.isFromNotyfication = false;
                Intent intent = new Intent(StudentZoneActivity.this, HomeWorkActivity.class);
                 intent.putExtra("studnet_id", id);
                 startActivity(intent);
            }
        });

        // Same flag reset and extra key as the homework handler.
        img_practicepaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.isFromNotyfication = false;
                Intent intent = new Intent(StudentZoneActivity.this, PracticePaperActivity.class);
                intent.putExtra("studnet_id", id);
                startActivity(intent);
            }
        });
        // Attendance receives the student id plus the division and standard id under the keys
        // "div" and "stdid".
        attendanceimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StudentZoneActivity.this, Attedance2.class);
                intent.putExtra("studnet_id", id);
                intent.putExtra("div", div);
                intent.putExtra("stdid", StandardID);
                startActivity(intent);

            }
        });

        img_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StudentZoneActivity.this, FeedBackActivity.class));
            }
        });
        // Constants.LeaveRequits is set to "0" before startActivity, so the value is in place when
        // the leave-request screen starts.
        img_leaverpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.LeaveRequits = "0";
                startActivity(new Intent(StudentZoneActivity.this, LeaveRequestActivity.class));
            }
        });
        // Full profile and fees are opened without extras.
        img_fullprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StudentZoneActivity.this, FullProfileActivity.class));
            }
        });
        feesimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StudentZoneActivity.this, FeesActivity.class));
            }
        });

        // Notes are chosen by standard and division.
        img_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, PDFnotesforstudent.class);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Division", div);
                startActivity(intent);
            }
        });

        // Opens the complaint list for the loaded student id.
        img_complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, ComplaintsList.class);
                intent.putExtra("Studentid", id);
                startActivity(intent);
            }
        });
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and acts as back; the call
     * still falls through to super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Index of the child within the profile reply's DisplayList, taken from the "pos" extra; 0
     * when absent.
     */
    private int studentPosition;
    public void sendRequest() {
        // progDailog is already visible from onCreate; Dialog.show on a showing dialog does not
        // open a second one, so this matters only on later calls.
        progDailog.show();
            // The profile is looked up by mobile number and the stored YearID, "" when unset; the
            // three excol parameters are sent empty.
            String SSYID = Common.getPreferenceString(this, "YearID", "");
        String url = "https://school-app.example//webservice/WebServiceAndroid.asmx/GetStudent_Profile1?Mobile=" + desiredPreferencemobile + "&YearID="+SSYID+"&excol1=&excol2=&excol3=";
        Log.e("JSON_URL_GET_PROFILE",url);
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Volley delivers replies on the main thread, and showJSON catches its
                            // own JSON errors, so this catch only satisfies its throws clause.
                            showJSON(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e(TAG, "response" + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the loading dialog closes and the header
                        // stays blank; nothing is retried.
                        progDailog.dismiss();
                        Toast.makeText(StudentZoneActivity.this, "Something is wrog,May be Network Problem..", Toast.LENGTH_LONG).show();
                    }
                });
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void showJSON(String json) throws JSONException {
        Log.e("","abc");

        try {
            // The reply must be an object holding a DisplayList array; Gson maps each element onto
            // StudDetailModel, and Arrays.asList wraps the result as a fixed-size list.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray displayList = jsonObject.getJSONArray("DisplayList");

            schoolmodelmessageArrayList = Arrays.asList(new Gson().fromJson(displayList.toString(), StudDetailModel[].class));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // no row for this child (an unreadable reply, or none in the chosen year): close the dialog, show nothing
        if (studentPosition >= schoolmodelmessageArrayList.size()) {
            progDailog.dismiss();
            return;
        }

        // With two rows and pos 1 the second row is read here; pos 2 would have returned above.
        StudDetailModel studDetailModel =  schoolmodelmessageArrayList.get(studentPosition);
        Simg = studDetailModel.getStudentPhoto();
        id = studDetailModel.getId();
        name = studDetailModel.getS_Name();
        grno = studDetailModel.getGrNo();
        address = studDetailModel.getAddress();
        div = studDetailModel.getDiv();
        mobileno = studDetailModel.getMobile();
        rollno = studDetailModel.getRollno();
        StandardID = studDetailModel.getStandardID();
        std = studDetailModel.getStd();
        dob = studDetailModel.getDob();

        country = studDetailModel.getcountry();
        state = studDetailModel.getstate();
        City = studDetailModel.getCity();
        Email = studDetailModel.getEmail();
        zipcode = studDetailModel.getzipcode();

        // Static copies for other screens, overwritten whenever a profile loads.
        Constants.StandardID = StandardID;
        Constants.Division = div;

        // The photo field is a file name appended to the student photo folder URL; nopicstaff is
        // shown while the image loads.
        Glide.with(this)
                .load("https://school-app.example//Schools/school-app.example//Student/" + studDetailModel.getStudentPhoto()).placeholder(R.drawable.nopicstaff)
                .into(img_prof);
        Sname.setText(name);
        Sgrno.setText(getResources().getString(R.string.grno) + " "+grno);
        Sadd.setText(address);
        // The view bound as Sdiv receives the birth date; the division goes to tv_div_new below.
        Sdiv.setText(dob);
        Smobile.setText(mobileno);
        Sroll.setText(rollno);
        Sstd.setText(getResources().getString(R.string.stemdard)+ ": "+std);
        tv_div_new.setText(getResources().getString(R.string.division) +": " + div);

        // An empty id skips tracking and the dynamic menu, while the profile is still saved below.
        if (!id.equals("")) {
            // logstudentid is stored before UserTrakingApi2020 runs.
            Common.setPreferenceString(StudentZoneActivity.this, "logstudentid", id);
            UserTrakingApi2020();

            // GetDaynamicMenu starts before the adapter exists, which still works: its reply is
            // posted with runOnUiThread and cannot run until this method, already on the main
            // thread, has returned with the adapter set.
            GetDaynamicMenu();
            rv_daymanic_menu = findViewById(R.id.rv_daymanic_menu);
            adapterStudentDynamicMenu = new AdapterStudentDynamicMenu(this);
            // A span count of 1 lays the items out as a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            rv_daymanic_menu.setLayoutManager(layoutManager);
            rv_daymanic_menu.setItemAnimator(new DefaultItemAnimator());
            rv_daymanic_menu.setNestedScrollingEnabled(false);
            rv_daymanic_menu.setAdapter(adapterStudentDynamicMenu);
        }

        // Saved to "MyPref" even when id is empty; "Name" holds "Hello " followed by the name, and
        // apply writes in the background.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("std", std);
        editor.putString("div", div);
        editor.putString("id", id);
        editor.putString("name", name);
        editor.putString("monum", mobileno);
        editor.putString("grn", grno);
        editor.putString("StandardID", StandardID);
        editor.putString("Name", "Hello " + name);
        editor.putString("StudentPhoto", Simg);
        editor.putString("rollno", rollno);

        editor.putString("country", country);
        editor.putString("state", state);
        editor.putString("City", City);
        editor.putString("Email", Email);
        editor.putString("zipcode", zipcode);
        editor.putString("SSYID", studDetailModel.getSchoolSectionYearID());
        editor.apply();
        // The dialog closes only after the header and preferences are done.
        progDailog.dismiss();
    }




    /**
     * Fetches the menu flags with OkHttp on a background thread; only the parse and view changes
     * run on the main thread.
     */
    public void StudentMenu(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // Shows the cancelable wait dialog for the duration of this request.
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A plain GET that carries no student parameter.
        Request request1 = new Request.Builder()
                .url("https://school-app.example//webservice/WebServiceAndroid.asmx/GetStudentMenu")
                .get()
                .build();
        client.newCall(request1)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(final Call call, IOException e) {
                        Log.e("studentmenures","fail");
                        hidepDialog();
                    }
                    @Override
                    public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                        Log.e("urlstuntmenu","https://school-app.example//webservice/WebServiceAndroid.asmx/GetStudentMenu");
                        // The body can be read only once, so it is kept in the field for the
                        // main-thread runnable.
                        responceapi = response.body().string();
                        hidepDialog();
                        Log.e("studentmenures",responceapi);
                        // A non-success status stops here; the body is logged but not cached.
                        if (response.isSuccessful()){
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The body and minute are cached before parsing, so a
                                            // body that fails to parse is parsed again from the
                                            // cache on the next open within the same minute.
                                            Glob.StudentMenu = responceapi;
                                            Common.setPreferenceString(StudentZoneActivity.this, "todayapiminStdentzone", ""+MINUTE);
                                            JSONObject jsonObject1 = new JSONObject(responceapi);
                                            Status = jsonObject1.getString("StudentMenu");
                                            Log.e("stust",""+Status);
                                            if (!Status.equals("")){
                                                JSONObject object = new JSONObject(Status);
                                                FullProfileEnable = object.getString("Full Profile");
                                                HomeworkEnable = object.getString("Homework");
                                                // These five reads share one try, so the first
                                                // missing key skips the rest, e.g. without
                                                // Subjectwise_Paper, StudentwiseHomework and
                                                // StudentwisePaper keep their earlier values. Each
                                                // value read is also saved to preferences.
                                                try {
                                                    PracticePaperEnable = object.getString("DailyPracticePaper");
                                                    Constants.Submit_Paper_reply = object.getString("Submit_Paper_reply");
                                                    Common.setPreferenceString(getApplicationContext(), "Submit_Paper_reply", Constants.Submit_Paper_reply);
                                                    Constants.Subjectwise_Paper = object.getString("Subjectwise_Paper");
                                                    Common.setPreferenceString(getApplicationContext(), "Subjectwise_Paper", Constants.Subjectwise_Paper);
                                                    Constants.StudentwiseHomework = object.getString("StudentwiseHomework");
                                                    Common.setPreferenceString(getApplicationContext(), "StudentwiseHomework", Constants.StudentwiseHomework);
                                                    Constants.StudentwisePaper = object.getString("StudentwisePaper");
                                                    Common.setPreferenceString(getApplicationContext(), "StudentwisePaper", Constants.StudentwisePaper);
                                                } catch (Exception e) {
                                                }
                                                // Required keys: a missing one throws, the catch
                                                // below ends the run, and no card is changed.
                                                AttendanceEnable = object.getString("Attendance");
                                                ResultEnable = object.getString("Result");
                                                FeesEnable = object.getString("Fees");
                                                LeaveRequestEnable = object.getString("Leave Request");
                                                FeedbackEnable = object.getString("Feedback");
                                                NotesEnable = object.getString("Notes");
                                                complaintsEnable = object.getString("Complaint Box");
                                                ResultFASA = object.getString("Result-FASA");
                                                TimeTable = object.getString("Timetable");
                                                StudyMaterial = object.getString("Study Material");
                                                Constants.GraphVisivle = object.getString("Result_Graph");
                                                Constants.Subjectwise_Homework = object.getString("Subjectwise_Homework");
                                                Constants.Submit_Homework_reply = object.getString("Submit_Homework_reply");
                                                Common.setPreferenceString(getApplicationContext(), "Subjectwise_Homework", ""+Constants.Subjectwise_Homework);
                                                Common.setPreferenceString(getApplicationContext(), "Submit_Homework_reply", ""+Constants.Submit_Homework_reply);
                                                // Default_Size_PDF is taken in megabytes when
                                                // non-empty; "5" gives PdfMaximumSizeMB 5 and
                                                // PdfMaximumSizeKB 5120. An empty value keeps the
                                                // earlier limits.
                                                if (!object.getString("Default_Size_PDF").equals("")){
                                                 Constants.PdfMaximumSizeMB = Integer.parseInt(object.getString("Default_Size_PDF"));
                                                    Constants.PdfMaximumSizeKB = Integer.parseInt(object.getString("Default_Size_PDF")) * 1024;
                                                    Common.setPreferenceString(getApplicationContext(), "Default_Size_PDF", ""+Constants.PdfMaximumSizeMB);
                                                }
                                                Constants.Onlinefeeonof = object.getString("Payonline_Fee");
                                                Constants.monthwisefeesonoff = object.getString("Payonline_Fee_Monthwise");
                                                // SingleLogin and YoutubeRegular are optional, each
                                                // in its own try, so a missing one does not block
                                                // the other.
                                                try {
                                                    Constants.SingleLogin = object.getString("SingleLogin");
                                                    Common.setPreferenceString(getApplicationContext(), "SingleLogin", "" + Constants.SingleLogin);
                                                } catch (Exception e){
                                                }
                                                try {
                                                    Constants.YoutubeRegular = object.getString("YoutubeRegular");
                                                    Common.setPreferenceString(getApplicationContext(), "YoutubeRegular", "" + Constants.YoutubeRegular);
                                                } catch (Exception e){
                                                }
                                                Log.e("All", FullProfileEnable + HomeworkEnable);
                                                // Same flag-to-visibility rule as the cached path in
                                                // onCreate.
                                                if (FullProfileEnable.equals("1")){
                                                    card_fullprofile.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_fullprofile.setVisibility(View.GONE);
                                                }
                                                if (HomeworkEnable.equals("1")){
                                                    card_homework.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_homework.setVisibility(View.GONE);
                                                }
                                                if (PracticePaperEnable.equals("1")){
                                                    card_practicepape.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_practicepape.setVisibility(View.GONE);
                                                }
                                                if (TimeTable.equals("1")){
                                                    card_time_tatble.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_time_tatble.setVisibility(View.GONE);
                                                }
                                                if (ResultFASA.equals("1")){
                                                    card_resultfasa.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_resultfasa.setVisibility(View.GONE);
                                                }
                                                if (AttendanceEnable.equals("1")){
                                                    card_attendance.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_attendance.setVisibility(View.GONE);
                                                }
                                                if (ResultEnable.equals("1")){
                                                    card_result.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_result.setVisibility(View.GONE);
                                                }
                                                if (FeesEnable.equals("1")){
                                                    card_fees.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_fees.setVisibility(View.GONE);
                                                }
                                                if (LeaveRequestEnable.equals("1")){
                                                    card_leaverequest.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_leaverequest.setVisibility(View.GONE);
                                                }
                                                if (FeedbackEnable.equals("1")){
                                                    card_feedback.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_feedback.setVisibility(View.GONE);
                                                }
                                                if (NotesEnable.equals("1")){
                                                    card_notes.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_notes.setVisibility(View.GONE);
                                                }
                                                if (complaintsEnable.equals("1")){
                                                    card_complaints.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_complaints.setVisibility(View.GONE);
                                                }
                                                if (StudyMaterial.equals("1")){
                                                    card_study.setVisibility(View.VISIBLE);
                                                } else {
                                                    card_study.setVisibility(View.GONE);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }catch (Exception ex){
                                ex.printStackTrace();
                                hidepDialog();
                            }
                        }
                    }
                });
    }

    /**
     * The isShowing checks make both helpers harmless to repeat, so extra calls do nothing.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }

    }

    /**
     * Called from both OkHttp callbacks of StudentMenu and from its catch.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {

            pDialog.dismiss();
        }
    }

    /**
     * Builds a two-choice dialog from item_result_select: one radio button opens the regular exam
     * list, the other the FASA list, both with the student id, and tv_cancel just closes it.
     */
    public void ResultDialg(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View vv = inflater.inflate(R.layout.item_result_select, null);
        TextView tv_cancel = vv.findViewById(R.id.tv_cancel);
        // The listeners read the alertDialog field when clicked; it is assigned below before the
        // dialog is shown, so it is set by then.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        RadioButton adio_cast_lng = vv.findViewById(R.id.radio_customize);
        RadioButton adio_sct_lng = vv.findViewById(R.id.eadio_autogenrate);

        adio_cast_lng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(StudentZoneActivity.this, ExamListActivty.class);
                intent.putExtra("Studentid", id);
                startActivity(intent);
            }
        });

        adio_sct_lng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(StudentZoneActivity.this, ExamListActivtyFASA.class);
                intent.putExtra("Studentid", id);
                startActivity(intent);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(vv);
        alertDialog = builder.create();
        alertDialog.show();
        // Touching outside the dialog also closes it.
        alertDialog.setCanceledOnTouchOutside(true);
    }
    /**
     * Loads the per-student dynamic notes menu; on failure it only logs, leaving the list empty.
     */
    public void GetDaynamicMenu(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The student id goes into the query string as is.
        Request request1 = new Request.Builder()
                .url("https://school-app.example//webservice/WebServiceAndroid.asmx/UserDisplay_Dynamic_Notes_Menu?StudentId="+ id)
                .get()
                .build();
        client.newCall(request1)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(final Call call, IOException e) {
                        Log.e("responceexammeny","fail");
                    }
                    @Override
                    public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                        Log.e("Dynamic_Notes_Menu","https://school-app.example//webservice/WebServiceAndroid.asmx/UserDisplay_Dynamic_Notes_Menu?StudentId="+ id);
                        // This local responceapi shadows the field, so this reply does not
                        // overwrite the StudentMenu body kept there.
                        final String responceapi = response.body().string();
                        Log.e("Dynamic_Notes_Menu",responceapi);
                        if (response.isSuccessful()){
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject obj = new JSONObject(responceapi);
                                            // getString on an array value returns its JSON text,
                                            // so an empty list reads as "[]" and adds nothing;
                                            // this also overwrites the shared Status field.
                                            Status = obj.getString("DisplayList");
                                            if (!Status.equals("[]")){
                                                // The whole body is parsed again with Gson into
                                                // GetDymnamicMenu, and its displayList is appended,
                                                // so each call adds to what the adapter already
                                                // holds.
                                                GetDymnamicMenu resbdy = new Gson().fromJson(responceapi, new TypeToken<GetDymnamicMenu>() {}.getType());
                                                adapterStudentDynamicMenu.addAll(resbdy.displayList);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * A field so the ResultDialg listeners, created before the dialog, can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Created in showJSON only when the student id is non-empty.
     */
    RecyclerView rv_daymanic_menu;
    /**
     * GetDaynamicMenu's reply is added to this adapter.
     */
    AdapterStudentDynamicMenu adapterStudentDynamicMenu;
}
