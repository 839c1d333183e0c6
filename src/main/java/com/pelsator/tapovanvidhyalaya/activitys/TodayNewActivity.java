/*
 * Builds a student's "today" screen: a header banner, a panchang block, a thought of the day,
 * birthdays, calendar events, text and PDF notices, and, for a logged-in student, today's homework
 * and practice papers. For each section, onCreate either reuses a raw response string held in
 * static fields of Glob or fetches it again with an OkHttp GET. Each fetch handles its response in
 * a runnable posted with runOnUiThread, which parses the JSON, fills views or a RecyclerView
 * adapter, and usually stores the raw text in Glob. Most successful fetches also write the minute
 * the activity started to the "todayapimin" preference. Reuse happens only while that stored
 * minute equals the current minute of the hour. Nested adapter classes draw the homework, practice
 * paper and notes rows.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.GetPracticePaperToday;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references, adapters and the last raw body of each request live in these fields. The body
 * fields are written on OkHttp's worker thread and read by the runnables that each callback posts
 * to the UI thread.
 */
public class TodayNewActivity extends BaseActivity {
    /**
     * Minute of the hour, from 0 to 59, read once in onCreate. Each fetch that stamps the cache
     * stores this same value, not the minute its response arrived.
     */
    int MINUTE;
    /**
     * Minute stored under "todayapimin" by the last fetch that stamped it. When nothing has been
     * stored, the default empty string is returned, which never equals any minute, so a first
     * launch always fetches every section.
     */
    String MINUTEAPI;
    TextView tv_crant_s, tv_net_so, tv_day, tv_var, tv_tithi, tv_rachi, tv_ch_1, tv_ch_2;
    String responceapi;
    String responceapiPermitin;
    private ProgressDialog pDialog;
    String LanguvageVariable;
    WebView txt_thought;
    LinearLayout layout_today_thortd;
    String responceapiThord;
    /**
     * HTML of the thought, written by getThought1 from the first array entry. An empty value hides
     * the thought section.
     */
    String Detail = "";
    LinearLayout layout_panchang;
    RecyclerView rv_brithdaylist;
    RecyclerView rv_events;
    BrithdayAdapterToday brithdayAdapterToday;
    EventAdapterToday eventAdapterToday;
    String responceapimage = "";
    ImageView iv_imagesnew;
    LinearLayout layout_image, layout_brithday_today;
    /**
     * Endpoint used by GetEventToday. The other requests build their URLs inline.
     */
    public final String JSON_URL_GET_EVENT = "https://school.example//webservice/WebServiceAndroid.asmx/GetCalender_Events";
    LinearLayout layout_today_notice;
    RecyclerView rv_notice_des;
    RecyclerView rv_pdf_notice;
    PDFNoticeToday pdfNoticeToday;
    DesNoticeToday desNoticeToday;
    LinearLayout layout_eventlist;

    String Notes;
    String responceapinotes;
    /**
     * Filled from the "CheckStust" preference further down in onCreate. An empty value skips the
     * homework and practice paper sections entirely.
     */
    String UseridLogin = "";
    String responceapiBrith = "";
    String StausBrith = "";
    String responceapiEvent = "";
    String StausEvent = "";

    String responceapiDesNotice = "";
    String StausDesNotice = "";
    String responceapiPDFNotice = "";
    String StausPDFNotice = "";

    String responceapiStudents = "";
    String responceapiPracticePaper = "";
    String StausStudent = "";
    RecyclerView rv_student_home_work, rv_student_notes, rv_student_practice_paper;
    TodayHomeworkStudents todayHomeworkStudents;
    TodayPracticePaperStudents todayPracticePaperStudents;
    NotesStudent notesStudent;

    String responceapiStudents1 = "";
    String StausStudent1 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // cached responses are reused only while the current minute matches the stored one
        MINUTE = Calendar.getInstance().get(Calendar.MINUTE);
        // Worked example: a fetch during minute 5 stores "5". Reopening during that minute
        // compares "5" with "5" and reuses Glob, while reopening at minute 6 compares "6" with "5"
        // and fetches again. Only the minute of the hour is compared, so minute 5 of a later hour
        // also counts as fresh.
        MINUTEAPI = Common.getPreferenceString(this, "todayapimin", "");

        layout_image = (LinearLayout) findViewById(R.id.layout_image);
        iv_imagesnew = (ImageView) findViewById(R.id.iv_imagesnew);
        layout_panchang = findViewById(R.id.layout_panchang);


        // One dialog is shared by every request. Because showpDialog and hidepDialog check
        // isShowing, overlapping requests never stack dialogs, and the first response to arrive
        // dismisses it while other requests may still be running.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        // Tapping the panchang block opens the Panchang screen whether or not the labels have been
        // filled yet.
        layout_panchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TodayNewActivity.this, Panchang.class);
                startActivity(i);
            }
        });

        tv_crant_s = findViewById(R.id.tv_crant_s);
        tv_net_so = findViewById(R.id.tv_net_so);
        tv_day = findViewById(R.id.tv_day);
        tv_var = findViewById(R.id.tv_var);
        tv_tithi = findViewById(R.id.tv_tithi);
        tv_rachi = findViewById(R.id.tv_rachi);
        tv_ch_1 = findViewById(R.id.tv_ch_1);
        tv_ch_2 = findViewById(R.id.tv_ch_2);

        // The banner has no cache and is requested on every creation of the activity.
        DisplayImage();

        // Menu flags: when the minute matches and a menu response is held in Glob, the Panchang
        // and birthday flags are read here without a request. Otherwise GetTop_FRESS fetches the
        // menu and applies the same flags.
        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
            if (Glob.Get_Permitin.equals("")) {
                GetTop_FRESS();
            } else {

                try {

                    JSONObject jsonObject = new JSONObject(Glob.Get_Permitin);
                    // StudentMenu holds a string that itself contains JSON, so it is read with
                    // getString and then parsed a second time.
                    String StudentMenu = jsonObject.getString("StudentMenu");

                    JSONObject jsonObjectStudentMenu = new JSONObject(StudentMenu);
                    String Status = jsonObjectStudentMenu.getString("Panchang");
                    String Birthday = jsonObjectStudentMenu.getString("BirthDay list");

                    // Only the exact string "1" shows the section. Any other value, such as "0" or
                    // an empty string, hides it.
                    if (Status.equals("1")) {
                        layout_panchang.setVisibility(View.VISIBLE);
                    } else {
                        layout_panchang.setVisibility(View.GONE);

                    }

                    if (Birthday.equals("1")) {
                        // Birthdays are fetched anew whenever the flag allows, even on the cached
                        // path. The adapter this request fills is created further down in
                        // onCreate. That works because the response runnable is posted to the UI
                        // thread and runs only after onCreate returns.
                        GetTodayBrithday();
                    } else {

                        // Looked up here because this branch runs before the general lookup of the
                        // same layout further down.
                        layout_brithday_today = (LinearLayout) findViewById(R.id.layout_brithday_today);
                        layout_brithday_today.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // A cached menu that fails to parse leaves both sections as the layout defines
                    // them, and no birthday request is made.
                    e.printStackTrace();
                }
            }
        } else {
            GetTop_FRESS();

        }

        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
            if (Glob.Get_PanchagMainConstant.equals("")) {
                GetPanchang();
            } else {

                JSONObject jsonObject = null;
                try {
                    // Language code from resources. It decides whether the four labels are shrunk,
                    // and GetPanchang reads it the same way and also sends it to the service.
                    LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
                    jsonObject = new JSONObject(Glob.Get_PanchagMainConstant);
                    JSONArray jsonArray = jsonObject.getJSONArray("Panchang");

                    // Every pass reads element 0, so the labels always show the first entry
                    // however long the array is. An empty array sets nothing.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        String Date = jsonArray.getJSONObject(0).getString("Date").toString();
                        String Day = jsonArray.getJSONObject(0).getString("Day").toString();
                        String MoonSign = jsonArray.getJSONObject(0).getString("MoonSign").toString();
                        String Tithi = jsonArray.getJSONObject(0).getString("Tithi").toString();
                        String CurrentChoghadiyu = jsonArray.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                        String NextChoghadiyu = jsonArray.getJSONObject(0).getString("NextChoghadiyu").toString();

                        // This already runs on the main thread, so runOnUiThread executes the
                        // block at once rather than queuing it.
                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only language "E" shrinks the tithi, moon sign and two
                                // choghadiya labels to 13sp. Other languages keep the sizes from
                                // the layout.
                                if (LanguvageVariable.equals("E")) {
                                    tv_tithi.setTextSize(13);
                                    tv_rachi.setTextSize(13);
                                    tv_ch_1.setTextSize(13);
                                    tv_ch_2.setTextSize(13);
                                }

                                tv_crant_s.setText(CurrentChoghadiyu);
                                tv_net_so.setText(NextChoghadiyu);
                                tv_day.setText(Date);
                                tv_var.setText(Day);
                                tv_tithi.setText(Tithi);
                                tv_rachi.setText(MoonSign);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        } else {
            GetPanchang();
        }


        layout_today_thortd = findViewById(R.id.layout_today_thortd);
        txt_thought = findViewById(R.id.txt_thought);
        // JavaScript is enabled because the thought arrives as HTML and is loaded straight into
        // this WebView.
        txt_thought.getSettings().setJavaScriptEnabled(true);

        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {

            if (Glob.Get_ThoughtConstant.equals("")) {
                getThought1();
            } else {
                layout_today_thortd.setVisibility(View.VISIBLE);
                // With a null base URL, the cached HTML is loaded as a data document with no
                // origin to resolve relative links against.
                txt_thought.loadDataWithBaseURL(null, Glob.Get_ThoughtConstant, "text/html", "utf-8", null);
                txt_thought.setSelected(true);

            }

        } else {
            getThought1();
        }

        // Assigned here on every path. The network callbacks that show or hide it run later, on
        // the UI thread, after this assignment.
        layout_brithday_today = (LinearLayout) findViewById(R.id.layout_brithday_today);
        rv_brithdaylist = findViewById(R.id.rv_brithdaylist);
        // Created after any birthday request has already been queued. Responses are handled in
        // UI-thread runnables that run after onCreate, so the adapter exists by then.
        brithdayAdapterToday = new BrithdayAdapterToday(this);
        GridLayoutManager brithday_lay = new GridLayoutManager(this, 1);
        rv_brithdaylist.setLayoutManager(brithday_lay);
        rv_brithdaylist.setNestedScrollingEnabled(false);
        rv_brithdaylist.setItemAnimator(new DefaultItemAnimator());
        rv_brithdaylist.setAdapter(brithdayAdapterToday);

        layout_eventlist = findViewById(R.id.layout_eventlist);
        rv_events = (RecyclerView) findViewById(R.id.rv_events);
        eventAdapterToday = new EventAdapterToday(this);
        GridLayoutManager event_lay = new GridLayoutManager(this, 1);
        rv_events.setLayoutManager(event_lay);
        rv_events.setNestedScrollingEnabled(false);
        rv_events.setItemAnimator(new DefaultItemAnimator());
        rv_events.setAdapter(eventAdapterToday);


        // Cached events: an entry counts as today's when its Column1 text equals today's date,
        // formatted as a zero-padded day and month and a four-digit year joined by hyphens.
        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {

            if (Glob.Get_event_today.equals("")) {
                GetEventToday();
            } else {


                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(Glob.Get_event_today);
                    StausEvent = jsonObject.getString("Calender_Events");

                    // getString on an array key returns the array's JSON text, so only an empty
                    // array, which gives "[]", hides the list. A missing key throws and leaves the
                    // list as it was.
                    if (StausEvent.equals("[]")) {
                        layout_eventlist.setVisibility(View.GONE);

                    } else {

                        JSONArray jsonArray = jsonObject.getJSONArray("Calender_Events");


                        for (int i = 0; i < jsonArray.length(); i++) {
                            String CalenderEvents = jsonArray.getJSONObject(i).getString("Column1").toString();
                            // SimpleDateFormat uses the device's default time zone, so "today"
                            // means the local calendar date.
                            String tt = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

                            if (CalenderEvents.equals(tt)) {
                                layout_eventlist.setVisibility(View.VISIBLE);

                                Gson gson = new Gson();
                                // The whole parsed list, not only the matching entry, is handed to
                                // the adapter. This happens again for every entry that matches
                                // today.
                                EventPojo eve = gson.fromJson(Glob.Get_event_today, new TypeToken<EventPojo>() {
                                }.getType());
                                eventAdapterToday.addAll(eve.calenderEvents);

                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        } else {
            GetEventToday();

        }

        layout_today_notice = (LinearLayout) findViewById(R.id.layout_today_notice);

        rv_notice_des = (RecyclerView) findViewById(R.id.rv_notice_des);
        desNoticeToday = new DesNoticeToday(this);
        GridLayoutManager notice_des = new GridLayoutManager(this, 1);
        rv_notice_des.setLayoutManager(notice_des);
        rv_notice_des.setNestedScrollingEnabled(false);
        rv_notice_des.setItemAnimator(new DefaultItemAnimator());
        rv_notice_des.setAdapter(desNoticeToday);

        // Cached text notices: an entry is today's when either Des_Date or Date equals today's
        // formatted date. Both branches pass the same full parsed list.
        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {

            if (Glob.GetDesNotice.equals("")) {
                GetDesNotice();
            } else {


                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(Glob.GetDesNotice);
                    StausDesNotice = jsonObject.getString("Holiday_Master");

                    // This block runs before the PDF block, so an empty text list hides the shared
                    // notice layout outright. The PDF block further down can show it again.
                    if (StausDesNotice.equals("[]")) {
                        layout_today_notice.setVisibility(View.GONE);
                    } else {

                        JSONArray jsonArray = jsonObject.getJSONArray("Holiday_Master");


                        for (int i = 0; i < jsonArray.length(); i++) {


                            String Date = jsonArray.getJSONObject(i).getString("Date").toString();
                            String Des_Date = jsonArray.getJSONObject(i).getString("Des_Date").toString();
                            String tt = new SimpleDateFormat("dd-MM-yyyy").format(new Date());


                            if (Des_Date.equals(tt)) {
                                layout_today_notice.setVisibility(View.VISIBLE);
                                Gson gson = new Gson();
                                NoticeDesPojo eve = gson.fromJson(Glob.GetDesNotice, new TypeToken<NoticeDesPojo>() {
                                }.getType());
                                desNoticeToday.addAll(eve.holidayMaster);
                            } else if (Date.equals(tt)) {
                                layout_today_notice.setVisibility(View.VISIBLE);
                                Gson gson = new Gson();
                                NoticeDesPojo eve = gson.fromJson(Glob.GetDesNotice, new TypeToken<NoticeDesPojo>() {
                                }.getType());
                                desNoticeToday.addAll(eve.holidayMaster);
                            }


                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        } else {
            GetDesNotice();

        }


        // PDF notices share layout_today_notice with the text notices, so either list can make the
        // section visible.
        rv_pdf_notice = (RecyclerView) findViewById(R.id.rv_pdf_notice);
        pdfNoticeToday = new PDFNoticeToday(this);
        GridLayoutManager pdf_notice = new GridLayoutManager(this, 1);
        rv_pdf_notice.setLayoutManager(pdf_notice);
        rv_pdf_notice.setNestedScrollingEnabled(false);
        rv_pdf_notice.setItemAnimator(new DefaultItemAnimator());
        rv_pdf_notice.setAdapter(pdfNoticeToday);

        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {

            if (Glob.GetPDFNotice.equals("")) {
                GetPDFNotice();
            } else {


                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(Glob.GetPDFNotice);
                    StausPDFNotice = jsonObject.getString("Pdf");


                    if (StausPDFNotice.equals("[]")) {
                        // Hides the shared layout only when the text notice adapter has no rows.
                        // An empty PDF list therefore leaves notices that were shown above.
                        if (desNoticeToday.getItemCount() == 0) layout_today_notice.setVisibility(View.GONE);
                    } else {

                        JSONArray jsonArray = jsonObject.getJSONArray("Pdf");


                        for (int i = 0; i < jsonArray.length(); i++) {


                            String Date = jsonArray.getJSONObject(i).getString("Date").toString();
                            String pdf_Date = jsonArray.getJSONObject(i).getString("pdf_Date").toString();
                            String tt = new SimpleDateFormat("dd-MM-yyyy").format(new Date());


                            // Same rule as text notices: if pdf_Date or Date equals today, the
                            // full parsed PDF list is shown.
                            if (pdf_Date.equals(tt)) {
                                layout_today_notice.setVisibility(View.VISIBLE);
                                Gson gson = new Gson();
                                NoticePDFPojo eve = gson.fromJson(Glob.GetPDFNotice, new TypeToken<NoticePDFPojo>() {
                                }.getType());
                                pdfNoticeToday.addAll(eve.pdf);
                            } else if (Date.equals(tt)) {
                                layout_today_notice.setVisibility(View.VISIBLE);
                                Gson gson = new Gson();
                                NoticePDFPojo eve = gson.fromJson(Glob.GetPDFNotice, new TypeToken<NoticePDFPojo>() {
                                }.getType());
                                pdfNoticeToday.addAll(eve.pdf);

                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        } else {
            GetPDFNotice();

        }


        // Notes and task  students start

        UseridLogin = Common.getPreferenceString(this, "CheckStust", "");

        // When the "CheckStust" preference is empty, nothing is fetched for the student sections
        // and their RecyclerViews get no adapter.
        if (UseridLogin.equals("")) {


            Log.d("GetHomeworkCallll", "onCreate: null");
        } else {


            // Homework and practice papers are decided separately. Each one reuses its Glob string
            // if that string is non-empty and fetches otherwise.
            if (String.valueOf(MINUTE).equals(MINUTEAPI)) {


                if (Glob.GetHomeWorktoay.equals("")) {
                    // The adapter is created after the request has been queued. The response
                    // runnable runs on the UI thread after onCreate, by which time the field is
                    // set.
                    GetHomework();

                    rv_student_home_work = (RecyclerView) findViewById(R.id.rv_student_home_work);
                    todayHomeworkStudents = new TodayHomeworkStudents(this);
                    GridLayoutManager home_work_lay = new GridLayoutManager(this, 1);
                    rv_student_home_work.setLayoutManager(home_work_lay);
                    rv_student_home_work.setNestedScrollingEnabled(false);
                    rv_student_home_work.setItemAnimator(new DefaultItemAnimator());
                    rv_student_home_work.setAdapter(todayHomeworkStudents);
                } else {

                    rv_student_home_work = (RecyclerView) findViewById(R.id.rv_student_home_work);
                    todayHomeworkStudents = new TodayHomeworkStudents(this);
                    GridLayoutManager home_work_lay = new GridLayoutManager(this, 1);
                    rv_student_home_work.setLayoutManager(home_work_lay);
                    rv_student_home_work.setNestedScrollingEnabled(false);
                    rv_student_home_work.setItemAnimator(new DefaultItemAnimator());
                    rv_student_home_work.setAdapter(todayHomeworkStudents);

                    // Cached homework text goes straight to Gson, without the JSONObject parse
                    // that the network path does first.
                    Gson gson = new Gson();
                    GetHomeworkToday eve = gson.fromJson(Glob.GetHomeWorktoay, new TypeToken<GetHomeworkToday>() {
                    }.getType());
                    todayHomeworkStudents.addAll(eve.displayList);
                }

                // Same split as homework: an empty cached string fetches, a non-empty one is
                // parsed at once into the practice paper adapter.
                if (Glob.GetPracticePapertoday.equals("")) {
                    GetPracticePaper();

                    rv_student_practice_paper = (RecyclerView) findViewById(R.id.rv_student_practice_paper);
                    todayPracticePaperStudents = new TodayPracticePaperStudents(this);
                    GridLayoutManager g1 = new GridLayoutManager(this, 1);
                    rv_student_practice_paper.setLayoutManager(g1);
                    rv_student_practice_paper.setNestedScrollingEnabled(false);
                    rv_student_practice_paper.setItemAnimator(new DefaultItemAnimator());
                    rv_student_practice_paper.setAdapter(todayPracticePaperStudents);
                } else {

                    rv_student_practice_paper = (RecyclerView) findViewById(R.id.rv_student_practice_paper);
                    todayPracticePaperStudents = new TodayPracticePaperStudents(this);
                    GridLayoutManager g1 = new GridLayoutManager(this, 1);
                    rv_student_practice_paper.setLayoutManager(g1);
                    rv_student_practice_paper.setNestedScrollingEnabled(false);
                    rv_student_practice_paper.setItemAnimator(new DefaultItemAnimator());
                    rv_student_practice_paper.setAdapter(todayPracticePaperStudents);

                    Gson gson = new Gson();
                    GetPracticePaperToday eve = gson.fromJson(Glob.GetPracticePapertoday, new TypeToken<GetPracticePaperToday>() {
                    }.getType());
                    todayPracticePaperStudents.addAll(eve.displayList);
                }


            } else {
                // When the cache is stale, both student requests are sent. Each adapter is set up
                // right after its request is queued, in the same order as in the branch above.
                GetHomework();

                rv_student_home_work = (RecyclerView) findViewById(R.id.rv_student_home_work);
                todayHomeworkStudents = new TodayHomeworkStudents(this);
                GridLayoutManager home_work_lay = new GridLayoutManager(this, 1);
                rv_student_home_work.setLayoutManager(home_work_lay);
                rv_student_home_work.setNestedScrollingEnabled(false);
                rv_student_home_work.setItemAnimator(new DefaultItemAnimator());
                rv_student_home_work.setAdapter(todayHomeworkStudents);


                GetPracticePaper();

                rv_student_practice_paper = (RecyclerView) findViewById(R.id.rv_student_practice_paper);
                todayPracticePaperStudents = new TodayPracticePaperStudents(this);
                GridLayoutManager g1 = new GridLayoutManager(this, 1);
                rv_student_practice_paper.setLayoutManager(g1);
                rv_student_practice_paper.setNestedScrollingEnabled(false);
                rv_student_practice_paper.setItemAnimator(new DefaultItemAnimator());
                rv_student_practice_paper.setAdapter(todayPracticePaperStudents);


            }
        }


        UseridLogin.equals("");


        // Notes and task  students end


    }


    /**
     * Fetches the thought HTML from Glob.Get_Thought while the shared dialog is shown. On success
     * the HTML is cached in Glob.Get_ThoughtConstant and the minute is stamped. A failed call only
     * logs and dismisses the dialog, and a non-2xx status leaves the section as the layout defines
     * it.
     */
    public void getThought1() {
        OkHttpClient client = new OkHttpClient();

        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("", "");

            // Shown before the request is queued. Both callbacks dismiss it.
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(Glob.Get_Thought).get().build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


                Log.e("Get_Thought", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                // The body is read in full on OkHttp's worker thread. OkHttp lets a body be
                // consumed only once, so the text is kept in a field for the UI runnable to parse.
                responceapiThord = response.body().string();

                hidepDialog();

                Log.e("Get_Thought", responceapiThord);

                // A non-2xx status skips parsing, although the body has already been read and
                // logged above.
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapiThord);
                                    JSONArray jsonArray = jsonObject.getJSONArray("Thought");


                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Reads element 0 on each pass, so Detail ends up as the
                                        // first thought's text. An empty array leaves Detail
                                        // unchanged, and it starts as an empty string.
                                        Detail = jsonArray.getJSONObject(0).getString("Detail").toString();

                                    }

                                    // Already on the UI thread here, so this inner runOnUiThread
                                    // runs immediately.
                                    TodayNewActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            // Only a non-empty thought is cached and stamps the
                                            // minute. An empty one caches nothing, so the next
                                            // launch fetches again.
                                            if (Detail.equals("")) {
                                                layout_today_thortd.setVisibility(View.GONE);

                                            } else {

                                                Glob.Get_ThoughtConstant = Detail;
                                                Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                                layout_today_thortd.setVisibility(View.VISIBLE);
                                                txt_thought.loadDataWithBaseURL(null, Detail, "text/html", "utf-8", null);
                                                txt_thought.setSelected(true);
                                            }

                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();
                        hidepDialog();

                    }
                }


            }


        });
    }


    /**
     * Requests the day's panchang in the language code from resources, caches the raw body and
     * minute, and fills the six labels from the first array entry, exactly as the cached path in
     * onCreate does.
     */
    public void GetPanchang() {

        LanguvageVariable = getResources().getString(R.string.LanguvageVariable);

        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The language code is appended as the Language query value, without URL encoding.
        Request request = new Request.Builder().url("http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable).get().build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


                Log.e("responceexam", "fail");
                hidepDialog();


            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                Log.e("urlexam", "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable);
                responceapi = response.body().string();

                hidepDialog();


                Log.e("responceexam", responceapi);
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapi);

                                    // The raw text is cached and the minute stamped before the
                                    // Panchang array is read. A body that parses as an object but
                                    // has no such array is therefore still reused by the cached
                                    // path, where reading the array throws in the same way.
                                    Glob.Get_PanchagMainConstant = responceapi;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);

                                    JSONArray jsonArray = jsonObject.getJSONArray("Panchang");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Each pass reads element 0, matching the cached path in
                                        // onCreate.
                                        String Date = jsonArray.getJSONObject(0).getString("Date").toString();
                                        String Day = jsonArray.getJSONObject(0).getString("Day").toString();
                                        String MoonSign = jsonArray.getJSONObject(0).getString("MoonSign").toString();
                                        String Tithi = jsonArray.getJSONObject(0).getString("Tithi").toString();
                                        String CurrentChoghadiyu = jsonArray.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                                        String NextChoghadiyu = jsonArray.getJSONObject(0).getString("NextChoghadiyu").toString();

                                        // The six values are effectively final locals, which is
                                        // what lets this nested runnable read them.
                                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (LanguvageVariable.equals("E")) {
                                                    tv_tithi.setTextSize(13);
                                                    tv_rachi.setTextSize(13);
                                                    tv_ch_1.setTextSize(13);
                                                    tv_ch_2.setTextSize(13);
                                                }

                                                tv_crant_s.setText(CurrentChoghadiyu);
                                                tv_net_so.setText(NextChoghadiyu);
                                                tv_day.setText(Date);
                                                tv_var.setText(Day);
                                                tv_tithi.setText(Tithi);
                                                tv_rachi.setText(MoonSign);
                                            }
                                        });


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }


    /**
     * Fetches the student menu flags without a progress dialog and caches the response in
     * Glob.Get_Permitin. It then shows or hides the panchang section, and starts the birthday
     * request when the birthday flag is "1".
     */
    public void GetTop_FRESS() {


        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url("https://school.example//webservice/WebServiceAndroid.asmx/GetPanchang").get().build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                String error = e.getMessage();
                // A failure only logs. The panchang layout keeps its default visibility and no
                // birthday request follows.
                Log.e("RESPNACHNAG", "fail");

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                Log.e("RESPNACHNAG", "https://school.example//webservice/WebServiceAndroid.asmx/GetPanchang");
                responceapiPermitin = response.body().string();

                Log.e("RESPNACHNAG", responceapiPermitin);
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapiPermitin);
                                    // Cached only after the outer JSON parses, so a body that is
                                    // not a JSON object is neither cached nor stamped.
                                    Glob.Get_Permitin = responceapiPermitin;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);

                                    String StudentMenu = jsonObject.getString("StudentMenu");

                                    JSONObject jsonObjectStudentMenu = new JSONObject(StudentMenu);
                                    String Status = jsonObjectStudentMenu.getString("Panchang");
                                    String Birthday = jsonObjectStudentMenu.getString("BirthDay list");

                                    if (Status.equals("1")) {
                                        layout_panchang.setVisibility(View.VISIBLE);
                                    } else {
                                        layout_panchang.setVisibility(View.GONE);

                                    }
                                    if (Birthday.equals("1")) {
                                        // Chains a second request from inside this callback, so
                                        // birthdays can appear only after the menu has arrived.
                                        GetTodayBrithday();
                                    } else {
                                        layout_brithday_today.setVisibility(View.GONE);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();


                    }
                }
            }
        });
    }


    /**
     * Fetches birthdays without a dialog. If the Birthday_Detail array is empty the section is
     * hidden. Otherwise the body is cached in Glob.GetBrithdayToday, the minute is stamped and the
     * parsed list goes to the adapter.
     */
    public void GetTodayBrithday() {


        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url("https://school.example//webservice/WebServiceAndroid.asmx/GetBirthday_Detail").get().build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


                Log.e("getbtihday", "fail");

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                responceapiBrith = response.body().string();


                Log.e("responceapiDiv", responceapiBrith);
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapiBrith);
                                    // getString on the array key gives its JSON text, so an empty
                                    // array reads as "[]". A missing key throws and leaves the
                                    // section untouched.
                                    StausBrith = jsonObject.getString("Birthday_Detail");


                                    if (StausBrith.equals("[]")) {

                                        layout_brithday_today.setVisibility(View.GONE);

                                    } else {
                                        // Only non-empty responses are cached here. onCreate does
                                        // not read this cache and always fetches birthdays when
                                        // the flag allows.
                                        Glob.GetBrithdayToday = responceapiBrith;
                                        Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);

                                        layout_brithday_today.setVisibility(View.VISIBLE);

                                        Gson gson = new Gson();
                                        BrithdayPoJO eve = gson.fromJson(responceapiBrith, new TypeToken<BrithdayPoJO>() {
                                        }.getType());
                                        brithdayAdapterToday.addAll(eve.birthdayDetail);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();


                    }
                }
            }
        });
    }



    /**
     * Fetches all calendar events and caches the raw text and minute. The list is shown when any
     * entry's Column1 equals today's date, using the same rules as the cached path in onCreate.
     */
    public void GetEventToday() {


        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(JSON_URL_GET_EVENT).get().build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("evnetresr", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                responceapiEvent = response.body().string();


                Log.e("evnetresr", responceapiEvent);
                hidepDialog();
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapiEvent);
                                    // Cached before the "[]" check, so an empty event list is also
                                    // reused from the cache on the next launch within the same
                                    // minute.
                                    Glob.Get_event_today = responceapiEvent;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                    StausEvent = jsonObject.getString("Calender_Events");

                                    if (StausEvent.equals("[]")) {
                                        layout_eventlist.setVisibility(View.GONE);

                                    } else {

                                        JSONArray jsonArray = jsonObject.getJSONArray("Calender_Events");


                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            String CalenderEvents = jsonArray.getJSONObject(i).getString("Column1").toString();
                                            // Recomputed on every pass. All passes normally
                                            // produce the same date string unless midnight passes
                                            // during the loop.
                                            String tt = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

                                            if (CalenderEvents.equals(tt)) {
                                                layout_eventlist.setVisibility(View.VISIBLE);

                                                Gson gson = new Gson();
                                                EventPojo eve = gson.fromJson(responceapiEvent, new TypeToken<EventPojo>() {
                                                }.getType());
                                                eventAdapterToday.addAll(eve.calenderEvents);

                                            }
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }


    /**
     * Fetches text notices from the Holiday_Master array, caches the body and minute, and applies
     * the same rule as the cached path: Des_Date or Date equal to today shows the full list.
     */
    public void GetDesNotice() {


        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url("https://school.example//webservice/WebServiceAndroid.asmx/GetNotice_Description").get().build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("desNotice", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                responceapiDesNotice = response.body().string();


                Log.e("desNotice", responceapiDesNotice);
                hidepDialog();
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapiDesNotice);

                                    Glob.GetDesNotice = responceapiDesNotice;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                    StausDesNotice = jsonObject.getString("Holiday_Master");

                                    if (StausDesNotice.equals("[]")) {
                                        // This request runs alongside the PDF request, so each
                                        // side hides the shared layout only when the other adapter
                                        // has no rows. If the PDF response arrives later and is
                                        // empty, it checks this adapter in turn.
                                        if (pdfNoticeToday.getItemCount() == 0) layout_today_notice.setVisibility(View.GONE);
                                    } else {

                                        JSONArray jsonArray = jsonObject.getJSONArray("Holiday_Master");


                                        for (int i = 0; i < jsonArray.length(); i++) {


                                            String Date = jsonArray.getJSONObject(i).getString("Date").toString();
                                            String Des_Date = jsonArray.getJSONObject(i).getString("Des_Date").toString();
                                            String tt = new SimpleDateFormat("dd-MM-yyyy").format(new Date());


                                            // Des_Date is tested first, and Date is tested only
                                            // when Des_Date does not match.
                                            if (Des_Date.equals(tt)) {
                                                layout_today_notice.setVisibility(View.VISIBLE);
                                                Gson gson = new Gson();
                                                NoticeDesPojo eve = gson.fromJson(responceapiDesNotice, new TypeToken<NoticeDesPojo>() {
                                                }.getType());
                                                desNoticeToday.addAll(eve.holidayMaster);
                                            } else if (Date.equals(tt)) {
                                                layout_today_notice.setVisibility(View.VISIBLE);
                                                Gson gson = new Gson();
                                                NoticeDesPojo eve = gson.fromJson(responceapiDesNotice, new TypeToken<NoticeDesPojo>() {
                                                }.getType());
                                                desNoticeToday.addAll(eve.holidayMaster);
                                            }

                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }


    /**
     * Fetches PDF notices from the Pdf array, caches the body and minute, and shows the full list
     * when pdf_Date or Date of any entry equals today.
     */
    public void GetPDFNotice() {


        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url("https://school.example//webservice/WebServiceAndroid.asmx/GetPdfData").get().build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


                Log.e("PdfNotice", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                responceapiPDFNotice = response.body().string();


                Log.e("PdfNotice", responceapiPDFNotice);
                hidepDialog();
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapiPDFNotice);
                                    Glob.GetPDFNotice = responceapiPDFNotice;


                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                    StausPDFNotice = jsonObject.getString("Pdf");


                                    if (StausPDFNotice.equals("[]")) {
                                        // Mirrors the text notice handler: the shared layout is
                                        // hidden only when no text notice rows are present.
                                        if (desNoticeToday.getItemCount() == 0) layout_today_notice.setVisibility(View.GONE);
                                    } else {

                                        JSONArray jsonArray = jsonObject.getJSONArray("Pdf");


                                        for (int i = 0; i < jsonArray.length(); i++) {


                                            String Date = jsonArray.getJSONObject(i).getString("Date").toString();
                                            String pdf_Date = jsonArray.getJSONObject(i).getString("pdf_Date").toString();
                                            String tt = new SimpleDateFormat("dd-MM-yyyy").format(new Date());


                                            if (pdf_Date.equals(tt)) {
                                                layout_today_notice.setVisibility(View.VISIBLE);
                                                Gson gson = new Gson();
                                                NoticePDFPojo eve = gson.fromJson(responceapiPDFNotice, new TypeToken<NoticePDFPojo>() {
                                                }.getType());
                                                pdfNoticeToday.addAll(eve.pdf);
                                            } else if (Date.equals(tt)) {
                                                layout_today_notice.setVisibility(View.VISIBLE);
                                                Gson gson = new Gson();
                                                NoticePDFPojo eve = gson.fromJson(responceapiPDFNotice, new TypeToken<NoticePDFPojo>() {
                                                }.getType());
                                                pdfNoticeToday.addAll(eve.pdf);

                                            }


                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }

    /**
     * Builds the homework URL from the "MOBILE" value in the "MyPref" preferences, opened in mode
     * 0 (private). An empty value still sends the request with an empty MobileNumber. On success
     * the body is cached in Glob.GetHomeWorktoay, the minute is stamped, and Gson's displayList is
     * handed to the homework adapter.
     */
    public void GetHomework() {

        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("MyPref", 0);
        String MOBILE = mPrefs.getString("MOBILE", "");
        Log.d("GetHomeworkCallll", "GetHomework: call");

        // The mobile number is concatenated into the query string without URL encoding.
        String JSON_URL_GET_HOMEWORK = "https://school.example//webservice/WebServiceAndroid.asmx/Today_Homework?MobileNumber=" + MOBILE;
        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(JSON_URL_GET_HOMEWORK).get().build();
        Log.d("GetHomeworkCallll", "GetHomework: " + JSON_URL_GET_HOMEWORK);


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("GetStudent_Profile", "fail");
                Log.d("GetHomeworkCallll", "onFailure: " + e.getMessage());
                hidepDialog();

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                responceapiStudents = response.body().string();

                Log.e("GetStudent_Profile", responceapiStudents);
                // The URL is captured by the callback because it is an effectively final local of
                // this method.
                Log.e("urlis", JSON_URL_GET_HOMEWORK);
                hidepDialog();
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = null;
                                try {
                                    // This parse doubles as a validity check: text that is not a
                                    // JSON object throws JSONException, which skips both caching
                                    // and Gson.
                                    jsonObject = new JSONObject(responceapiStudents);

                                    Glob.GetHomeWorktoay = responceapiStudents;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);

                                    Gson gson = new Gson();
                                    GetHomeworkToday eve = gson.fromJson(responceapiStudents, new TypeToken<GetHomeworkToday>() {
                                    }.getType());
                                    todayHomeworkStudents.addAll(eve.displayList);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }

    /**
     * Same flow as GetHomework, but for today's practice papers. The result is cached in
     * Glob.GetPracticePapertoday and fills the practice paper adapter.
     */
    public void GetPracticePaper() {


        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("MyPref", 0);
        String MOBILE = mPrefs.getString("MOBILE", "");
        Log.d("GetHomeworkCallll", "GetHomework: call");

        // Holds the practice paper URL: the stored mobile number is appended, unencoded, after
        // MobileNumber.
        String JSON_URL_GET_HOMEWORK = "https://school.example//webservice/WebServiceAndroid.asmx/Today_DailyPractice_Paper?MobileNumber=" + MOBILE;
        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(JSON_URL_GET_HOMEWORK).get().build();
        Log.d("GetPracticePaperrrr", "GetHomework: " + JSON_URL_GET_HOMEWORK);


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("GetStudent_Profile", "fail");
                Log.d("GetPracticePaperrrr", "onFailure: " + e.getMessage());
                hidepDialog();

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                responceapiPracticePaper = response.body().string();

                Log.d("GetPracticePaperrrrrr", responceapiPracticePaper);
                Log.e("urlis", JSON_URL_GET_HOMEWORK);
                hidepDialog();
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapiPracticePaper);

                                    Glob.GetPracticePapertoday = responceapiPracticePaper;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);

                                    Gson gson = new Gson();
                                    GetPracticePaperToday eve = gson.fromJson(responceapiPracticePaper, new TypeToken<GetPracticePaperToday>() {
                                    }.getType());
                                    todayPracticePaperStudents.addAll(eve.displayList);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }

    /**
     * Fetches the student profiles for the stored mobile number and year ID and passes the parsed
     * Student_Profile list to notesStudent. Each row of that adapter then requests its own notice.
     * No cache is written and the minute is not stamped.
     */
    public void GetStudentsNotes() {

        String YearID = Common.getPreferenceString(this, "YearID", "");

        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("MyPref", 0);
        String MOBILE = mPrefs.getString("MOBILE", "");


        // The year ID comes from the "YearID" preference read through Common. The three excol
        // parameters are sent empty.
        String JSON_URL_GET_STUDENTS_NOTES = "https://school.example//webservice/WebServiceAndroid.asmx/GetStudent_Profile1?Mobile=" + MOBILE + "&YearID=" + YearID + "&excol1=&excol2=&excol3=";

        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(JSON_URL_GET_STUDENTS_NOTES).get().build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("GetStudent_Profile", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                responceapiStudents1 = response.body().string();

                Log.e("GetStudent_Profile", responceapiStudents1);
                hidepDialog();
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapiStudents1);
                                    // Acts as a presence check: a body without Student_Profile
                                    // throws, and the adapter is left untouched.
                                    StausStudent1 = jsonObject.getString("Student_Profile");


                                    Gson gson = new Gson();
                                    StudentPho eve = gson.fromJson(responceapiStudents1, new TypeToken<StudentPho>() {
                                    }.getType());
                                    notesStudent.addAll(eve.studentProfile);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }


//adapters

    //TodayHomeWork type tasks
    public class TodayHomeworkStudents extends RecyclerView.Adapter<TodayHomeworkStudents.MyViewHolder> {
        private Activity activity;
        private String product_id;
        private ProgressDialog pDialog;
        Animation animFadein;


        Bitmap theBitmap;
        String responcehome = "";
        String Lession = "";
        String Image = "";

        private LayoutInflater layoutInflater;
        /**
         * Starts as an empty list, so getItemCount returns 0 until addAll runs.
         */
        private List<GetHomeworkToday.DisplayList> PaperList = new ArrayList<>();

        public TodayHomeworkStudents(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference rather than copying or appending, then redraws every row. A
         * second call discards the earlier rows.
         */
        public void addAll(List<GetHomeworkToday.DisplayList> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_work, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The standard and division labels come from string resources and are put in front of
            // the row values with a space.
            String std = getResources().getString(R.string.std);
            String div = getResources().getString(R.string.div);
            String name1 = getResources().getString(R.string.name1);
            holder.tv_name_home.setText(PaperList.get(position).name);
            holder.tv_ssss.setText(std + " " + PaperList.get(position).standard);
            holder.tv_div.setText(div + " " + PaperList.get(position).division);


            String home_pra_lession = PaperList.get(position).homeimg;
            String home_work_lession = PaperList.get(position).homework;
            // String.valueOf turns a null LanguageFont into "null", which matches no branch, so
            // the name keeps the typeface it already has. Each matching bind loads the font file
            // from assets again and applies it bold at 22sp.
            if (String.valueOf(PaperList.get(position).LanguageFont).equals("NILKANTH")) {
                Typeface fontrno = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
                holder.tv_name_home.setTypeface(fontrno);
                holder.tv_name_home.setTextSize(22);
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("ANUJA")) {
                Typeface fontrno = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
                holder.tv_name_home.setTypeface(fontrno);
                holder.tv_name_home.setTextSize(22);
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("EKLG-10")) {
                // Asset names must match the files in the fonts folder exactly, including the .OTF
                // extension used only by this font.
                Typeface fontrno = Typeface.createFromAsset(activity.getAssets(), "fonts/EKLG-10.OTF");
                holder.tv_name_home.setTypeface(fontrno);
                holder.tv_name_home.setTextSize(22);
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("Guj_Simple_Normal_SULEKH")) {
                Typeface fontrno = Typeface.createFromAsset(activity.getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
                holder.tv_name_home.setTypeface(fontrno);
                holder.tv_name_home.setTextSize(22);
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            }

            // The non-short-circuit & evaluates both checks. The lesson area is hidden only when
            // both the image name and the homework HTML are empty.
            if (home_pra_lession.equals("") & home_work_lession.equals("")) {
                holder.layout_lessetion.setVisibility(View.GONE);

            } else {
                holder.layout_lessetion.setVisibility(View.VISIBLE);
            }


            if (home_pra_lession.equals("")) {
                holder.iv_images.setVisibility(View.GONE);
            } else {
                holder.iv_images.setVisibility(View.VISIBLE);

                // The stored image value is a file name appended to the homework image folder
                // path. Picasso shows the load drawable until the image arrives.
                String homeworkurl = "https://school.example//Schools/school.example//Homework_Image/" + home_pra_lession;
                Picasso.with(activity).load(homeworkurl).placeholder(R.drawable.load).into(holder.iv_images);
            }


            // The listener is set even when the image is hidden. It rebuilds the URL at click time
            // from the row at the position captured during bind.
            holder.iv_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    String uri = "https://school.example//Schools/school.example//Homework_Image/" + PaperList.get(position).homeimg;

                    Intent intent = new Intent(activity, ImageZoomActivityInHomeWork.class);

                    intent.putExtra("image", uri);
                    activity.startActivity(intent);

                }
            });

            holder.layout_lessetion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens HomeWorkActivity with the row's studentID under the key spelled
                    // "studnet_id".
                    Intent i = new Intent(activity, HomeWorkActivity.class);
                    i.putExtra("studnet_id", PaperList.get(position).studentID);
                    startActivity(i);

                }
            });


            // The homework text is HTML and is rendered in the row's WebView, whose JavaScript the
            // holder enables.
            if (home_work_lession.equals("")) {
                holder.tv_web.setVisibility(View.GONE);

            } else {
                holder.tv_web.setVisibility(View.VISIBLE);
                holder.tv_web.loadDataWithBaseURL(null, PaperList.get(position).homework, "text/html", "utf-8", null);
            }


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {


            WebView tv_web;
            TextView tv_name_home, tv_ssss, tv_div;
            ImageView iv_images;
            LinearLayout layout_lessetion;

            public MyViewHolder(View view) {
                super(view);


                tv_web = (WebView) view.findViewById(R.id.tv_web);
                // JavaScript is turned on once for each holder created, not on every bind.
                tv_web.getSettings().setJavaScriptEnabled(true);

                tv_name_home = (TextView) view.findViewById(R.id.tv_name_home);
                tv_ssss = (TextView) view.findViewById(R.id.tv_ssss);
                tv_div = (TextView) view.findViewById(R.id.tv_div);
                iv_images = (ImageView) view.findViewById(R.id.iv_images);
                layout_lessetion = (LinearLayout) view.findViewById(R.id.layout_lessetion);
            }
        }
    }


    //TodayPractice type tasks
    public class TodayPracticePaperStudents extends RecyclerView.Adapter<TodayPracticePaperStudents.MyViewHolder> {
        private Activity activity;
        private String product_id;
        private ProgressDialog pDialog;
        Animation animFadein;


        Bitmap theBitmap;
        String responcehome = "";
        String Lession = "";
        String Image = "";

        private LayoutInflater layoutInflater;
        private List<GetPracticePaperToday.DisplayList> PaperList = new ArrayList<>();

        public TodayPracticePaperStudents(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Same contract as the homework adapter: it replaces the list reference and redraws all
         * rows.
         */
        public void addAll(List<GetPracticePaperToday.DisplayList> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_today_practice_paper, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            String std = getResources().getString(R.string.std);
            String div = getResources().getString(R.string.div);
            String name1 = getResources().getString(R.string.name1);

            Log.d("GetPracticePaperrrr", "onBindViewHolder: " + std);


            holder.tv_name_home.setText(PaperList.get(position).name);
            holder.tv_ssss.setText(std + " " + PaperList.get(position).standard);
            holder.tv_div.setText(div + " " + PaperList.get(position).division);


            String home_pra_lession = PaperList.get(position).homeimg;
            String home_work_lession = PaperList.get(position).homework;
            // Same font rules as the homework rows: a null LanguageFont becomes "null" and keeps
            // the current typeface.
            if (String.valueOf(PaperList.get(position).LanguageFont).equals("NILKANTH")) {
                Typeface fontrno = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
                holder.tv_name_home.setTypeface(fontrno);
                holder.tv_name_home.setTextSize(22);
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("ANUJA")) {
                Typeface fontrno = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
                holder.tv_name_home.setTypeface(fontrno);
                holder.tv_name_home.setTextSize(22);
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("EKLG-10")) {
                Typeface fontrno = Typeface.createFromAsset(activity.getAssets(), "fonts/EKLG-10.OTF");
                holder.tv_name_home.setTypeface(fontrno);
                holder.tv_name_home.setTextSize(22);
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("Guj_Simple_Normal_SULEKH")) {
                Typeface fontrno = Typeface.createFromAsset(activity.getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
                holder.tv_name_home.setTypeface(fontrno);
                holder.tv_name_home.setTextSize(22);
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            }

            // Both fields are checked. The lesson area is hidden only when the image name and the
            // HTML text are both empty.
            if (home_pra_lession.equals("") & home_work_lession.equals("")) {
                holder.layout_lessetion.setVisibility(View.GONE);

            } else {
                holder.layout_lessetion.setVisibility(View.VISIBLE);
            }


            if (home_pra_lession.equals("")) {
                holder.iv_images.setVisibility(View.GONE);
            } else {
                holder.iv_images.setVisibility(View.VISIBLE);

                String homeworkurl = "https://school.example//Schools/school.example//Homework_Image/" + home_pra_lession;
                Picasso.with(activity).load(homeworkurl).placeholder(R.drawable.load).into(holder.iv_images);
            }


            holder.iv_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    String uri = "https://school.example//Schools/school.example//Homework_Image/" + PaperList.get(position).homeimg;

                    Intent intent = new Intent(activity, ImageZoomActivityInHomeWork.class);

                    intent.putExtra("image", uri);
                    activity.startActivity(intent);

                }
            });

            holder.layout_lessetion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The only behaviour that differs from a homework row: tapping the lesson area
                    // opens PracticePaperActivity.
                    Intent i = new Intent(activity, PracticePaperActivity.class);
                    i.putExtra("studnet_id", PaperList.get(position).studentID);
                    startActivity(i);

                }
            });


            if (home_work_lession.equals("")) {
                holder.tv_web.setVisibility(View.GONE);

            } else {
                holder.tv_web.setVisibility(View.VISIBLE);
                holder.tv_web.loadDataWithBaseURL(null, PaperList.get(position).homework, "text/html", "utf-8", null);
            }


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {


            WebView tv_web;
            TextView tv_name_home, tv_ssss, tv_div;
            ImageView iv_images;
            LinearLayout layout_lessetion;

            public MyViewHolder(View view) {
                super(view);

                tv_web = (WebView) view.findViewById(R.id.tv_web);
                tv_web.getSettings().setJavaScriptEnabled(true);

                tv_name_home = (TextView) view.findViewById(R.id.tv_name_home);
                tv_ssss = (TextView) view.findViewById(R.id.tv_ssss);
                tv_div = (TextView) view.findViewById(R.id.tv_div);
                iv_images = (ImageView) view.findViewById(R.id.iv_images);
                layout_lessetion = (LinearLayout) view.findViewById(R.id.layout_lessetion);


            }
        }
    }

    //Notes type tasks
    public class NotesStudent extends RecyclerView.Adapter<NotesStudent.MyViewHolder> {
        private Activity activity;
        private String product_id;
        private ProgressDialog pDialog;
        Animation animFadein;

        String Image = "";
        /**
         * Shared by all rows. Each row's notice response overwrites it, so the download click
         * opens whichever file name was fetched last, which may belong to another row.
         */
        String PdffileStudentNotes = "";

        private LayoutInflater layoutInflater;
        private List<StudentPho.StudentProfile> PaperList = new ArrayList<>();

        public NotesStudent(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference and redraws. Each bound row then fires its own notice
         * request.
         */
        public void addAll(List<StudentPho.StudentProfile> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notes_today, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The row heading is the notes label followed by the student's name in parentheses.
            String notes = getResources().getString(R.string.notes);
            holder.tv_student_name.setText(notes + " " + "(" + PaperList.get(position).sName + ")");

            // Every bind starts a notice request for the row's standard and division, so a row
            // that is bound again after scrolling sends its request again.
            OkHttpClient client = new OkHttpClient();

            JSONObject jsonSignup = new JSONObject();
            try {
                jsonSignup.put("", "");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            Request request = new Request.Builder().url("https://school.example//webservice/WebServiceAndroid.asmx/GetSNotice?StandardID=" + PaperList.get(position).standardID + "&Division=" + PaperList.get(position).div).get().build();


            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    String error = e.getMessage();
                    Log.e("responcenoties", "fail");
                    hidepDialog();

                }

                @Override
                public void onResponse(final Call call, Response response) throws IOException {

                    // Kept in an activity field shared by every row's request, and read back by
                    // the runnable posted below.
                    responceapinotes = response.body().string();
                    hidepDialog();

                    Log.e("responceapinotes", responceapinotes);
                    if (response.isSuccessful()) {

                        try {

                            TodayNewActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(responceapinotes);
                                        Notes = jsonObject.getString("SNotice");

                                        // Compares the whole raw body with the exact text of an
                                        // empty SNotice array. Any other spelling, such as added
                                        // spaces, falls into the else branch.
                                        if (responceapinotes.equals("{\"SNotice\":[]}")) {

                                            // Already on the UI thread inside this runnable, so
                                            // the nested runOnUiThread runs immediately.
                                            TodayNewActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    holder.layout_name.setVisibility(View.GONE);

                                                }
                                            });

                                        } else {

                                            TodayNewActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    holder.layout_name.setVisibility(View.VISIBLE);

                                                }
                                            });

                                            JSONArray jsonArray = jsonObject.getJSONArray("SNotice");

                                            // Each pass reads element 0, so the row shows the
                                            // first notice's name and date and stores that
                                            // notice's PDF name.
                                            for (int i = 0; i < jsonArray.length(); i++) {


                                                String Name = jsonArray.getJSONObject(0).getString("Name").toString();
                                                String Date = jsonArray.getJSONObject(0).getString("Date").toString();
                                                PdffileStudentNotes = jsonArray.getJSONObject(0).getString("PDFFile").toString();


                                                holder.tv_event_nane.setText(Name);
                                                holder.tv_date.setText(Date);
                                            }

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }

                            });
                        } catch (final Exception e) {

                            e.printStackTrace();
                            hidepDialog();

                        }
                    }
                }
            });

            // Opens the PDF in an external viewer through ACTION_VIEW, using the shared file name
            // appended to the notice folder path.
            holder.layout_dowonlod_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://school.example//Schools/school.example//S_Notice/" + PdffileStudentNotes));
                    startActivity(browserIntent);


                }
            });


            holder.tv_more_notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The standard ID and division are passed as strings, so PDFnotesforstudent
                    // can list every note for that class.
                    String StandardID = String.valueOf(PaperList.get(position).standardID);
                    String Division = String.valueOf(PaperList.get(position).div);
                    Intent i = new Intent(TodayNewActivity.this, PDFnotesforstudent.class);
                    i.putExtra("StandardID", StandardID);
                    i.putExtra("Division", Division);
                    startActivity(i);


                }
            });


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {


            TextView tv_student_name, tv_event_nane, tv_date, tv_more_notes;
            LinearLayout layout_name, layout_dowonlod_pdf;

            public MyViewHolder(View view) {
                super(view);


                tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
                layout_name = (LinearLayout) view.findViewById(R.id.layout_name);
                tv_event_nane = (TextView) view.findViewById(R.id.tv_event_nane);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                layout_dowonlod_pdf = (LinearLayout) view.findViewById(R.id.layout_dowonlod_pdf);
                tv_more_notes = (TextView) view.findViewById(R.id.tv_more_notes);


            }
        }
    }

    //end

    private void showpDialog() {
        // Shows the dialog only when it is not already showing, so several requests started
        // together share one visible dialog.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // Dismisses only when the dialog is showing, so every callback after the first one to
        // arrive does nothing here.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Fetches the header banner list without a dialog and without caching. For each DisplayList
     * entry, an Active value of "True" or "true" shows the banner, loads the Image URL with Glide,
     * and sets a click that opens Url in a browser. Any other value hides the banner.
     */
    public void DisplayImage() {
        OkHttpClient client = new OkHttpClient();

        JSONObject jsonSignup = new JSONObject();
        try {
            jsonSignup.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url("https://banner.example/webservice/AdminWebService.asmx/UserDisplay_HeaderTodayImage").get().build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


                Log.e("responceexam", "fail");

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                responceapimage = response.body().string();


                Log.e("responceapimage", responceapimage);
                if (response.isSuccessful()) {

                    try {

                        TodayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapimage);

                                    // A body without DisplayList throws JSONException, and the
                                    // banner keeps its layout visibility.
                                    JSONArray jsonArray = jsonObject.getJSONArray("DisplayList");
                                    Log.e("responceapimage", "" + jsonArray);


                                    if (responceapimage.equals("[]")) {
                                        layout_image.setVisibility(View.GONE);

                                    } else {

                                        // Each pass overwrites the visibility, the image and the
                                        // click listener, so the last entry in the list decides
                                        // what is shown.
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                            String imageurl = jsonObject1.getString("Image");
                                            String Active = jsonObject1.getString("Active");
                                            // Url is an effectively final local, so each click
                                            // listener keeps the value of the entry it was made
                                            // for.
                                            String Url =jsonObject1.getString("Url");

                                            if (Active.equals("True") || Active.equals("true")) {

                                                layout_image.setVisibility(View.VISIBLE);
                                                Glide.with(TodayNewActivity.this).load(imageurl).into(iv_imagesnew);

                                                layout_image.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        // An empty Url leaves the banner clickable, but a
                                                        // tap does nothing.
                                                        if (!Url.equals("")) {
                                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                                                            startActivity(browserIntent);
                                                        }

                                                    }
                                                });


                                            } else {
                                                layout_image.setVisibility(View.GONE);


                                            }


                                        }
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    } catch (final Exception e) {

                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }
}
