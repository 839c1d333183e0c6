/*
 * Shows one student's result for one exam. onCreate reads the student id from shared preferences
 * and the exam code, title and name from the launching intent. It sets the headings, enqueues the
 * result request, then binds the subject list and summary views and applies an optional font.
 * GetExamResult sends an OkHttp GET, and its callback moves to the UI thread to fill the summary
 * views from the first entry of the response's "Result" array and hand the whole parsed list to
 * the subject adapter. The progress dialog is created inside GetExamResult, so that call must come
 * before showpDialog or hidepDialog touch it.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterExamSubjectList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultMainFASA extends BaseActivity {

    String LanguageFont;
    TextView tv_per,tv_melvel_total,tv_maintotal,tv_gred,tv_student_name,tv_std,tv_dob,tv_year,tv_gr_no,tv_rallno,tv_title, tv_sem;
    /**
     * Studentid and ExamID are set in onCreate and go into the query string. responceapi keeps the
     * raw body so the UI-thread runnable can parse it after the network callback returns. rollno,
     * grno and per start null and are set only when a non-empty result arrives.
     */
    String Studentid = "", ExamID = "", responceapi = "", Status = "", rollno, grno, per;
    AdapterExamSubjectList adapterExamSubjectList;
    RecyclerView rv_exam_subject_list;
    LinearLayout layout_not_found;
    /**
     * Summary values copied from the first result entry; they stay empty strings until a response
     * with a non-empty "Result" array is processed.
     */
    String Maintotal="", melveltotal="", gred="", name="",std="",div="",examname="",examtitle="",DOB="",year="";
    private ProgressDialog pDialog;
    ScrollView scrollView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // "id" in "MyPref" is the student id; if it is absent, the empty default is still sent as
        // StudentID.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Studentid = sp.getString("id", "");
        ExamID = getIntent().getStringExtra("examCode");
        LanguageFont = Common.getPreferenceString(this, "LanguageFont", "");

        layout_not_found=(LinearLayout)findViewById(R.id.layout_not_found);
        scrollView=(ScrollView)findViewById(R.id.tv_resut_scrll);

        examtitle=getIntent().getStringExtra("title");
        examname=getIntent().getStringExtra("examName");

        tv_per=(TextView)findViewById(R.id.tv_per);

        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_sem=(TextView)findViewById(R.id.tv_sem);

        // The title is compared with the four-letter text "null", so a title that arrived as that
        // text hides the view instead of being printed.
        if (examtitle.equals("null"))
        {
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setText(examtitle);
        }
        if (examname.equals(""))
        {
            tv_sem.setVisibility(View.GONE);
        }else {
            tv_sem.setText(examname);
        }
        // Runs after both branches above, so when title and exam name match, the title is hidden
        // even if it was just set, and only tv_sem shows the text.
        if (examtitle.equals(examname))
        {
            tv_title.setVisibility(View.GONE);
        }

        // This only enqueues the request. From the OkHttp worker thread, runOnUiThread posts the
        // response handling to the main thread, so it runs after onCreate has returned and the
        // adapter and text views below are bound.
        GetExamResult();
        rv_exam_subject_list = (RecyclerView) findViewById(R.id.rv_exam_subject_list);
        adapterExamSubjectList = new AdapterExamSubjectList(this);
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(this, 1);
        rv_exam_subject_list.setLayoutManager(mLayoutManager1);
        rv_exam_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_subject_list.setNestedScrollingEnabled(false);
        rv_exam_subject_list.setAdapter(adapterExamSubjectList);

        tv_maintotal=(TextView)findViewById(R.id.tv_maintotal);
        tv_melvel_total=(TextView)findViewById(R.id.tv_melvel_total);
        tv_gred=(TextView)findViewById(R.id.tv_gred);
        tv_student_name=(TextView)findViewById(R.id.tv_student_name);
        tv_std=(TextView)findViewById(R.id.tv_std);
        tv_dob=(TextView)findViewById(R.id.tv_dob);
        tv_year=(TextView)findViewById(R.id.tv_year);
        tv_gr_no=(TextView)findViewById(R.id.tv_gr_no);

        tv_rallno=(TextView)findViewById(R.id.tv_rallno);
        // Only these four LanguageFont values change styling. Each loads the matching asset font
        // and applies it, at size 22 and bold, to the exam name and student name only. Any other
        // value, including the empty default, keeps the layout's fonts.
        if (LanguageFont.equals("NILKANTH")) {
            Typeface typeface = Typeface.createFromAsset(ResultMainFASA.this.getAssets(), "fonts/NILKANTH.TTF");
            tv_sem.setTypeface(typeface);
            tv_sem.setTextSize(22);
            // Passing the current typeface with BOLD builds the bold style from the asset font
            // just set, so this call must follow setTypeface(typeface).
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);

            tv_student_name.setTypeface(typeface);
            tv_student_name.setTextSize(22);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("ANUJA")) {
            Typeface typeface = Typeface.createFromAsset(ResultMainFASA.this.getAssets(), "fonts/ANUJA.TTF");
            tv_sem.setTypeface(typeface);
            tv_sem.setTextSize(22);
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);

            tv_student_name.setTypeface(typeface);
            tv_student_name.setTextSize(22);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("EKLG-10")) {
            Typeface typeface = Typeface.createFromAsset(ResultMainFASA.this.getAssets(), "fonts/EKLG-10.OTF");
            tv_sem.setTypeface(typeface);
            tv_sem.setTextSize(22);
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);

            tv_student_name.setTypeface(typeface);
            tv_student_name.setTextSize(22);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("Guj_Simple_Normal_SULEKH")) {
            Typeface typeface = Typeface.createFromAsset(ResultMainFASA.this.getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            tv_sem.setTypeface(typeface);
            tv_sem.setTextSize(22);
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);

            tv_student_name.setTypeface(typeface);
            tv_student_name.setTextSize(22);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is the action bar's up arrow enabled in onCreate; it acts like the back button, and
        // the event still goes on to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a cancelable progress dialog, then GETs the FASA result for Studentid and ExamID. A
     * failure logs and dismisses the dialog. Any response also dismisses it, but only an HTTP
     * success status leads to parsing, so error statuses leave the screen unchanged.
     */
    public void GetExamResult() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/Get_ResultFASA?StudentID="+Studentid+"&ExamCode="+ExamID)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcresult", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlresult", "https://school.example//webservice/WebServiceAndroid.asmx/Get_ResultFASA?StudentID="+Studentid+"&ExamCode="+ExamID);
                // A response body can be read only once, so it is kept for both the org.json pass
                // and the Gson pass below.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responcresult", responceapi);
                if (response.isSuccessful()) {
                    try {
                        // The outer try covers only posting this runnable; errors thrown while
                        // parsing happen later inside run() and meet its own catch.
                        runOnUiThread(new Runnable() {

                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty array gives exactly "[]" and shows the not-found
                                    // layout. A missing "Result" key throws JSONException and
                                    // leaves the views as they were.
                                    Status = jsonObject.getString("Result");
                                    if (Status.equals("[]")) {
                                        scrollView.setVisibility(View.GONE);
                                        layout_not_found.setVisibility(View.VISIBLE);
                                    } else {
                                        layout_not_found.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                        JSONArray contacts = jsonObject.getJSONArray("Result");
                                        // The summary fields are read from the first entry
                                        for (int i = 0; i < contacts.length(); i++) {
                                            Maintotal = contacts.getJSONObject(0).getString("TotalMax").toString();
                                            melveltotal = contacts.getJSONObject(0).getString("Total").toString();
                                            gred = contacts.getJSONObject(0).getString("PerGrade").toString();
                                            name = contacts.getJSONObject(0).getString("Name").toString();
                                            std = contacts.getJSONObject(0).getString("StdName").toString();
                                            div=contacts.getJSONObject(0).getString("CurrentDiv").toString();
                                            year=contacts.getJSONObject(0).getString("Year").toString();
                                            DOB=contacts.getJSONObject(0).getString("Dob").toString();
                                            rollno=contacts.getJSONObject(0).getString("RollNo").toString();
                                            grno=contacts.getJSONObject(0).getString("StdGRNo").toString();
                                            per=contacts.getJSONObject(0).getString("Per").toString();
                                        }
                                        tv_maintotal.setText(Maintotal);
                                        tv_melvel_total.setText(melveltotal);
                                        tv_gred.setText(gred);
                                        tv_student_name.setText(name);
                                        // Standard and division are joined with a slash; for
                                        // example, StdName "8" and CurrentDiv "B" give "8/B".
                                        tv_std.setText(std+"/"+div);
                                        tv_dob.setText(DOB);
                                        tv_year.setText(year);
                                        // A roll number that reads back as the text "null" is
                                        // shown as "-".
                                        if (rollno.equals("null"))
                                        {
                                            tv_rallno.setText("-");
                                        }else {
                                            tv_rallno.setText(rollno);
                                        }
                                        tv_gr_no.setText(grno);
                                        tv_per.setText(per);

                                        Gson gson = new Gson();
                                        // The same body is parsed again with Gson into
                                        // ModelSetGetResult, whose result list feeds the subject
                                        // rows; the org.json pass above supplies only the summary
                                        // fields.
                                        ModelSetGetResult schoolResultModel = gson.fromJson(responceapi, new TypeToken<ModelSetGetResult>() {
                                        }.getType());
                                        adapterExamSubjectList.addAll(schoolResultModel.result);

                                    }

                                } catch (JSONException j) {
                                    j.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    public void showpDialog() {
        // Shows the dialog only if it is not already visible, so repeated calls don't stack.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        // Dismisses only when the dialog is showing, so both the failure and response paths can
        // call it.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
