/*
 * Shows one student's result for one exam. onCreate reads the student id from the "MyPref"
 * preferences and the exam code, title and name from the launching Intent, binds the views, and
 * calls GetExamResult. GetExamResult sends an asynchronous OkHttp GET; its callback parses the
 * JSON body on the main thread. The first row of "Result" fills the header and summary views, and
 * every row adds one subject to three bar-entry lists and a label list. Gson parses the same body
 * again into rows for the subject list adapter. When Constants.GraphVisivle is "1", BingChnagte
 * draws a grouped bar chart from the lists the callback filled, so it must run only after that
 * parse.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterExamSubjectList;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultMain extends BaseActivity {
    /**
     * Studentid and ExamID hold URI-encoded values. responceapi keeps the raw response body so
     * that both the JSON parse and the Gson parse can read it. Status holds the JSON text of the
     * "Result" value, which is compared against "[]".
     */
    String Studentid = "", ExamID = "", responceapi = "", Status = "", StudentPhoto = "", LanguageFont;
    TextView tv_maintotal, tv_melvel_total, tv_gred, tv_student_name, tv_per, tv_title, tv_sem;
    AdapterExamSubjectList adapterExamSubjectList;
    RecyclerView rv_exam_subject_list;
    /**
     * Created anew by each GetExamResult call; showpDialog and hidepDialog dereference it, so they
     * may only run after GetExamResult has assigned it.
     */
    private ProgressDialog pDialog;
    LinearLayout layout_not_found, lay_display_graph;
    LinearLayout lay_1, lay_2, lay_3, lay_4;
    TextView tv_std, tv_dob, tv_year, tv_total_graph, tv_class_highst, tv_class_rank, overall_hight, over_all_ranks, tv_date_1, tv_note;
    TextView tv_gr_no, tv_rallno;
    ImageView img_prof;
    public static SharedPreferences pref;
    ScrollView scrollView;

    // -background-graph
    private BarChart mChart;
    /**
     * Max marks per subject (TotalTh); the entry x value is the row index, so each of the three
     * lists holds one entry per subject at the same x.
     */
    final ArrayList<BarEntry> bar1List = new ArrayList<>();
    /**
     * Obtained marks per subject (ObtainedTh), at the same x index as bar1List.
     */
    final ArrayList<BarEntry> bar2List = new ArrayList<>();
    /**
     * Class highest mark per subject (SubClassHighest), at the same x index as the other two
     * lists.
     */
    final ArrayList<BarEntry> bar3List = new ArrayList<>();
    private int bar1Color, bar2Color, bar3Color, backgroundColor;
    /**
     * Subject names in row order; position i matches BarEntry x = i, so the axis formatter can map
     * an x value back to a subject name.
     */
    final ArrayList<String> xLabels = new ArrayList<>();


    String Maintotal = "", melveltotal = "", gred = "", name = "", std = "", div = "", examname = "", examtitle = "", DOB = "", year = "";
    String ClassHights = "", ClassRank = "", OverallHightes = "";
    /**
     * Largest TotalTh seen while parsing, used as the left axis maximum; it starts at 0 and only
     * grows.
     */
    int maxyis = 0;
    String Date = "", OpenDate = "", Note = "";

    String rollno, grno, per;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);
        // The home/up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Studentid = Uri.encode(getApplicationContext().getSharedPreferences("MyPref", 0).getString("id", "")); // both go into the request's query
        Intent intent = getIntent();
        // Encoding keeps characters such as spaces or '&' in the exam code from breaking the query
        // string; a space becomes "%20".
        ExamID = Uri.encode(intent.getStringExtra("examCode"));
        LanguageFont = Common.getPreferenceString(this,"LanguageFont","");


        layout_not_found = (LinearLayout) findViewById(R.id.layout_not_found);
        scrollView = (ScrollView) findViewById(R.id.tv_resut_scrll);
        lay_display_graph = (LinearLayout) findViewById(R.id.lay_display_graph);
        // Hidden until BingChnagte makes it visible, so the chart area stays collapsed when the
        // graph is not drawn.
        lay_display_graph.setVisibility(View.GONE);
        examtitle = getIntent().getStringExtra("title");
        examname = getIntent().getStringExtra("examName");

        tv_per = (TextView) findViewById(R.id.tv_per);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_sem = (TextView) findViewById(R.id.tv_sem);

        // The title is hidden when it is the literal four-letter text "null", not only when it is
        // absent.
        if (examtitle.equals("null")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(examtitle);
        }

        // An empty exam name hides the semester line.
        if (examname.equals("")) {
            tv_sem.setVisibility(View.GONE);
        } else {
            tv_sem.setText(examname);
        }

        // Runs after both checks above, so when the title and the name are equal, only tv_sem
        // stays shown and the same text does not appear twice.
        if (examtitle.equals(examname)) {
            tv_title.setVisibility(View.GONE);
        }

        //-----student photos
        StudentPhoto = getSharedPreferences("MyPref", 0).getString("StudentPhoto", "");
        img_prof = (ImageView) findViewById(R.id.img_prof);

        // INVISIBLE, not GONE, keeps the photo's space in the layout, so the header does not shift
        // when there is no photo.
        if (StudentPhoto.equals("")) {
            img_prof.setVisibility(View.INVISIBLE);
        } else {
            img_prof.setVisibility(View.VISIBLE);
            // Glide loads the student photo file name from the server's student folder, showing
            // the nopicstaff drawable while the load runs.
            Glide.with(this).load("https://school.example//Schools/school.example//Student/" + StudentPhoto).placeholder(R.drawable.nopicstaff).into(img_prof);
        }


        // The request is started before the list and TextViews below are bound. This still works
        // because the callback posts its view work through runOnUiThread, and that Runnable cannot
        // run on the main thread until onCreate has returned.
        GetExamResult();
        rv_exam_subject_list = (RecyclerView) findViewById(R.id.rv_exam_subject_list);
        adapterExamSubjectList = new AdapterExamSubjectList(this);

        // A span count of 1 makes the grid a single-column list of subjects.
        GridLayoutManager examsubjectListlayoutManager = new GridLayoutManager(this, 1);
        rv_exam_subject_list.setLayoutManager(examsubjectListlayoutManager);
        rv_exam_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_subject_list.setAdapter(adapterExamSubjectList);
        rv_exam_subject_list.setNestedScrollingEnabled(true);
        rv_exam_subject_list.setHasFixedSize(true);

        tv_maintotal = (TextView) findViewById(R.id.tv_maintotal);
        tv_melvel_total = (TextView) findViewById(R.id.tv_melvel_total);
        tv_gred = (TextView) findViewById(R.id.tv_gred);
        tv_student_name = (TextView) findViewById(R.id.tv_student_name);


        lay_1 = (LinearLayout) findViewById(R.id.lay_1);
        lay_2 = (LinearLayout) findViewById(R.id.lay_2);
        lay_3 = (LinearLayout) findViewById(R.id.lay_3);
        lay_4 = (LinearLayout) findViewById(R.id.lay_4);
        tv_total_graph = (TextView) findViewById(R.id.tv_total_graph);
        tv_class_highst = (TextView) findViewById(R.id.tv_class_highst);
        tv_class_rank = (TextView) findViewById(R.id.tv_class_rank);
        overall_hight = (TextView) findViewById(R.id.overall_hight);
        over_all_ranks = (TextView) findViewById(R.id.over_all_ranks);
        tv_date_1 = (TextView) findViewById(R.id.tv_date_1);
        tv_note = (TextView) findViewById(R.id.tv_note);

        tv_std = (TextView) findViewById(R.id.tv_std);
        tv_dob = (TextView) findViewById(R.id.tv_dob);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_gr_no = (TextView) findViewById(R.id.tv_gr_no);
        tv_rallno = (TextView) findViewById(R.id.tv_rallno);

        // The LanguageFont preference picks one of four asset fonts. Only tv_sem and
        // tv_student_name get the font, at size 16 and bold; any other value leaves their default
        // look.
        if (LanguageFont.equals("NILKANTH")) {
            Typeface Comfornia = Typeface.createFromAsset(getAssets(), "fonts/NILKANTH.TTF");
            tv_sem.setTypeface(Comfornia);
            tv_sem.setTextSize(16);
            // Passing the just-set typeface back with BOLD applies bold style on top of the loaded
            // asset font.
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);
            tv_student_name.setTypeface(Comfornia);
            tv_student_name.setTextSize(16);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("ANUJA")) {
            Typeface Comfornia = Typeface.createFromAsset(getAssets(), "fonts/ANUJA.TTF");
            tv_sem.setTypeface(Comfornia);
            tv_sem.setTextSize(16);
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);
            tv_student_name.setTypeface(Comfornia);
            tv_student_name.setTextSize(16);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("EKLG-10")) {
            Typeface Comfornia = Typeface.createFromAsset(getAssets(), "fonts/EKLG-10.OTF");
            tv_sem.setTypeface(Comfornia);
            tv_sem.setTextSize(16);
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);
            tv_student_name.setTypeface(Comfornia);
            tv_student_name.setTextSize(16);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("Guj_Simple_Normal_SULEKH")) {
            Typeface Comfornia = Typeface.createFromAsset(getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            tv_sem.setTypeface(Comfornia);
            tv_sem.setTextSize(16);
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);
            tv_student_name.setTypeface(Comfornia);
            tv_student_name.setTextSize(16);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the action bar behaves like the back key; super is still called and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches this student's result for ExamID, shows a progress dialog while the request runs,
     * then fills the views, the list adapter and optionally the chart.
     */
    public void GetExamResult() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            pDialog = new ProgressDialog(ResultMain.this);
            pDialog.setMessage("Please wait...");
            // Cancelable, so the user can dismiss the dialog with back; this does not cancel the
            // HTTP call.
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A plain GET; the student and the exam are passed only as the StudentID and ExamCode
        // query parameters.
        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/Get_Result?StudentID=" + Studentid + "&ExamCode=" + ExamID)
                .get()
                .build();

        // enqueue runs the call on an OkHttp worker thread, so both callbacks below run off the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the log is written and the dialog is hidden; the
                // screen keeps its initial layout.
                e.getMessage();
                Log.e("responcresult", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urlresult", "https://school.example//webservice/WebServiceAndroid.asmx/Get_Result?StudentID=" + Studentid + "&ExamCode=" + ExamID);
                // The body is read once, before the status check, because an OkHttp response body
                // can be consumed only once; the stored string is reused by both parsers.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responcresult", responceapi);
                // For a non-2xx status, nothing else happens; the dialog has already been hidden
                // above.
                if (response.isSuccessful()) {
                    try {
                        // View updates are posted to the main thread because Android views may
                        // only be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                try {
                                    final JSONObject jsonObject1 = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty result reads exactly as "[]" and selects the not-found
                                    // layout.
                                    Status = jsonObject1.getString("Result");

                                    if (Status.equals("[]")) {
                                        scrollView.setVisibility(View.GONE);
                                        layout_not_found.setVisibility(View.VISIBLE);
                                    } else {
                                        layout_not_found.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                        // Reads the same "Result" key again, this time as an array
                                        // of subject rows.
                                        JSONArray jsonArray = jsonObject1.getJSONArray("Result");


                                        // summary fields come from the first row; every row adds one subject to the chart
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            Maintotal = jsonArray.getJSONObject(0).getString("TotalMax").toString();
                                            melveltotal = jsonArray.getJSONObject(0).getString("Total").toString();
                                            gred = jsonArray.getJSONObject(0).getString("PerGrade").toString();
                                            name = jsonArray.getJSONObject(0).getString("Name").toString();

                                            std = jsonArray.getJSONObject(0).getString("StdName").toString();
                                            div = jsonArray.getJSONObject(0).getString("CurrentDiv").toString();
                                            year = jsonArray.getJSONObject(0).getString("Year").toString();
                                            DOB = jsonArray.getJSONObject(0).getString("Dob").toString();
                                            rollno = jsonArray.getJSONObject(0).getString("RollNo").toString();
                                            grno = jsonArray.getJSONObject(0).getString("StdGRNo").toString();
                                            per = jsonArray.getJSONObject(0).getString("Per").toString();
                                            Date = jsonArray.getJSONObject(0).getString("ResultDate").toString();
                                            OpenDate = jsonArray.getJSONObject(0).getString("OpeningDate").toString();
                                            Note = jsonArray.getJSONObject(0).getString("Note").toString();
                                            ClassHights = jsonArray.getJSONObject(0).getString("ClassHighest").toString();
                                            ClassRank = jsonArray.getJSONObject(0).getString("Rank").toString();
                                            OverallHightes = jsonArray.getJSONObject(0).getString("OverAllClassHighest").toString();

                                            String subjectlabelxls = jsonArray.getJSONObject(i).getString("SubName").toString();
                                            // getInt also accepts numeric strings such as "45"; a
                                            // non-numeric value throws JSONException, which is
                                            // caught below and stops the rest of the update.
                                            final int marksh = jsonArray.getJSONObject(i).getInt("TotalTh");
                                            final int marksb = jsonArray.getJSONObject(i).getInt("ObtainedTh");
                                            final int marksc = jsonArray.getJSONObject(i).getInt("SubClassHighest");

                                            // For example, TotalTh values 100, 50 and 80 leave
                                            // maxyis at 100, which then tops the chart's left
                                            // axis.
                                            if (maxyis < marksh) {
                                                maxyis = marksh;
                                                Log.e("maxyis", "" + maxyis);
                                            }

                                            // Using the row index i as x keeps the three bars of
                                            // one subject together, so groupBars can place them
                                            // side by side.
                                            bar1List.add(new BarEntry(i, marksh));
                                            bar2List.add(new BarEntry(i, marksb));
                                            bar3List.add(new BarEntry(i, marksc));
                                            xLabels.add(subjectlabelxls);
                                        }

                                        tv_maintotal.setText(Maintotal);
                                        tv_melvel_total.setText(melveltotal);
                                        tv_gred.setText(gred);
                                        tv_student_name.setText(name);

                                        // Standard and division are joined with a slash, for
                                        // example "9" and "A" give "9/A".
                                        tv_std.setText(std + "/" + div);
                                        // The four extra rows (lay_1 to lay_4) are shown only when
                                        // the standard is exactly "9" or "11".
                                        if (std.equals("11") || std.equals("9")) {
                                            lay_1.setVisibility(View.VISIBLE);
                                            lay_2.setVisibility(View.VISIBLE);
                                            lay_3.setVisibility(View.VISIBLE);
                                            lay_4.setVisibility(View.VISIBLE);
                                        } else {
                                            lay_1.setVisibility(View.GONE);
                                            lay_2.setVisibility(View.GONE);
                                            lay_3.setVisibility(View.GONE);
                                            lay_4.setVisibility(View.GONE);
                                        }
                                        tv_dob.setText(DOB);
                                        tv_year.setText(year);

                                        // Shown as obtained over maximum, for example Total 420
                                        // and TotalMax 500 give "420/500".
                                        tv_total_graph.setText(melveltotal + "/" + Maintotal);
                                        tv_class_highst.setText(ClassHights);
                                        tv_class_rank.setText(ClassRank);
                                        overall_hight.setText(OverallHightes);

                                        // The note is hidden when empty or the literal text
                                        // "null"; otherwise it is rendered as HTML, so tags in it
                                        // format the text.
                                        if (Note.equals("") || Note.equals("null")) {
                                            tv_note.setVisibility(View.GONE);
                                        } else {
                                            tv_note.setVisibility(View.VISIBLE);
                                            tv_note.setText(Html.fromHtml(Note));
                                        }

                                        // Same empty or "null" rule as the note; otherwise the
                                        // date gets the "Result Date : " prefix.
                                        if (Date.equals("") || Date.equals("null")) {
                                            tv_date_1.setVisibility(View.GONE);
                                        } else {
                                            tv_date_1.setVisibility(View.VISIBLE);
                                            tv_date_1.setText("Result Date : " + Date);
                                        }

                                        // A roll number of "null" is shown as "-" so the field is
                                        // never left showing that word.
                                        if (rollno.equals("null")) {
                                            tv_rallno.setText("-");
                                        } else {
                                            tv_rallno.setText(rollno);
                                        }
                                        tv_gr_no.setText(grno);
                                        tv_per.setText(per);


                                        // Gson maps the same stored body into ModelSetGetResult;
                                        // its result rows feed the subject list.
                                        ModelSetGetResult dataResult = new Gson().fromJson(responceapi, new TypeToken<ModelSetGetResult>() {
                                        }.getType());
                                        adapterExamSubjectList.addAll(dataResult.result);

                                        Log.e("GraphVisivle", Constants.GraphVisivle);
                                        // The chart is drawn only when the global flag is "1";
                                        // otherwise lay_display_graph stays GONE.
                                        if (Constants.GraphVisivle.equals("1")) {
                                            BingChnagte();
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A JSON error is only logged; any views already set before
                                    // the error keep their new values.
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        // This catch wraps only the posting of the Runnable; errors inside run()
                        // are handled by its own catch.
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }

        });

    }

    /**
     * The isShowing guard keeps a second call from showing the same dialog twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }


    private void hidepDialog() {
        // The isShowing guard makes repeated hides harmless, so both onResponse and the catch path
        // may call it.
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    /**
     * Builds the grouped bar chart from bar1List, bar2List, bar3List, xLabels and maxyis, which
     * the response parse must already have filled.
     */
    public void BingChnagte() {

        lay_display_graph.setVisibility(View.VISIBLE);

        Resources.Theme theme = getTheme();

        TypedValue typedValue = new TypedValue();
        // One TypedValue is reused: each resolveAttribute call overwrites it, so each data value
        // is copied out right after its call.
        theme.resolveAttribute(R.attr.color1, typedValue, true);
        bar1Color = typedValue.data;

        theme.resolveAttribute(R.attr.color2, typedValue, true);
        bar2Color = typedValue.data;
        theme.resolveAttribute(R.attr.color3, typedValue, true);
        bar3Color = typedValue.data;

        TypedValue background = new TypedValue();
        theme.resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        backgroundColor = background.data;

        mChart = (BarChart) findViewById(R.id.chart);
        // Only the left axis is kept, so all three data sets share one scale.
        mChart.getAxisRight().setEnabled(false);

        BarDataSet set1, set2, set3;

        set1 = new BarDataSet(bar1List, "Max Marks");
        set1.setColor(Color.RED);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);

        set2 = new BarDataSet(bar2List, "Obtained Marks");
        set2.setColor(Color.GREEN);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setDrawValues(false);

        set3 = new BarDataSet(bar3List, "Class Highest Mark");
        set3.setColor(Color.BLUE);
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setDrawValues(false);

        // The group width is 3 × (0.2 bar + 0.05 space) + 0.25 group space = 1.0, so groupBars
        // starting at x 0 gives each subject exactly one x unit, matching granularity 1 and the
        // centered labels.
        BarData data = new BarData(set1, set2, set3);
        data.setBarWidth(0.2f);
        data.groupBars(0f, 0.25f, 0.05f);
        mChart.setData(data);

        mChart.getDescription().setEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);
        mChart.animateXY(500, 500);
        // The later setDrawGridLines(false) calls on these same axes override these settings.
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getXAxis().setDrawGridLines(true);


        Legend l = mChart.getLegend();
        l.setEnabled(true);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        // The scale runs from 0 to the largest max mark, for example 0 to 100; LargeValueFormatter
        // shortens large numbers, for example 1000 to "1k".
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setAxisMaximum(maxyis);
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Centered labels sit at the middle of each one-unit group, under the three bars of that
        // subject.
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(18);
        // One label is requested per subject so that no subject name is skipped.
        xAxis.setLabelCount(xLabels.size());
        // The extra bottom offset of 15 leaves room for the large x-axis labels.
        mChart.setExtraOffsets(5, 0, 0, 15);

        // The same font mapping as in onCreate, applied here to the subject labels on the x axis.
        if (LanguageFont.equals("NILKANTH")) {
            Typeface Comfornia = Typeface.createFromAsset(getAssets(), "fonts/NILKANTH.TTF");
            xAxis.setTypeface(Comfornia);
            xAxis.setTextSize(18);
        } else if (LanguageFont.equals("ANUJA")) {
            Typeface Comfornia = Typeface.createFromAsset(getAssets(), "fonts/ANUJA.TTF");
            xAxis.setTypeface(Comfornia);
            xAxis.setTextSize(18);
        } else if (LanguageFont.equals("EKLG-10")) {
            Typeface Comfornia = Typeface.createFromAsset(getAssets(), "fonts/EKLG-10.OTF");
            xAxis.setTypeface(Comfornia);
            xAxis.setTextSize(18);
        } else if (LanguageFont.equals("Guj_Simple_Normal_SULEKH")) {
            Typeface Comfornia = Typeface.createFromAsset(getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            xAxis.setTypeface(Comfornia);
            xAxis.setTextSize(18);
        }

        // restrict the x-axis range
        xAxis.setAxisMaximum(data.getXMax() + 1);
        // A zero angle keeps the subject names horizontal.
        xAxis.setLabelRotationAngle(-0.0f);
        mChart.getLegend().setWordWrapEnabled(true);


        // Maps an axis value to a subject name: the int cast floors it, so a centered label at 2.5
        // reads xLabels.get(2). Negative values or values at or past the list size give an empty
        // label.
        IAxisValueFormatter axisValueFormat = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || value >= xLabels.size())
                    return "";
                else
                    return xLabels.get((int) value);
            }
        };

        Log.e("dfdffdf", "" + xLabels.size());
        xAxis.setValueFormatter(axisValueFormat);

        // Attaches the YMarkerView marker, which the chart shows for a selected bar; setChartView
        // links it to this chart.
        YMarkerView mv = new YMarkerView(this);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        // Forces a redraw so that the new data and axis settings appear.
        mChart.invalidate();
    }
}
