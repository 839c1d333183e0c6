/*
 * Fetches one student's exam list from the school web service and shows it as a single-column
 * list. onCreate percent-encodes the student id from the launching intent, starts the GET request,
 * and then builds the RecyclerView and its adapter. The OkHttp callback runs on a background
 * thread and passes the parsed entries to the adapter through runOnUiThread. A progress dialog
 * appears when the request starts and is hidden when a response or failure arrives.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamListActivtyFASA extends BaseActivity {

    String Studentid = "";

    RecyclerView rv_exam_list;
    /**
     * Raw body of the last response; the callback stores it and the posted Runnable reads it back
     * on the main thread.
     */
    String responceapi = "";
    /**
     * Text of the response's Exam value, compared with "[]" to detect an empty list.
     */
    String Status = "";

    AdapterExamListFASA adapterExamList;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_list_activty);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Studentid = Uri.encode(getIntent().getStringExtra("Studentid")); // goes into the request's query

        // The request starts before the adapter below exists. The result is applied by a Runnable
        // posted to the main thread, and that Runnable can only run after onCreate returns, so the
        // adapter is assigned by then.
        GetExamList();

        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterExamList = new AdapterExamListFASA(this);
        // A grid with a span count of 1 lays the items out as one column.
        RecyclerView.LayoutManager recyce2 = new GridLayoutManager(this, 1);
        rv_exam_list.setLayoutManager(recyce2);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterExamList);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends one GET request. On a 2xx status it parses the body on the main thread and appends its
     * exam entries to the adapter; the adapter is not cleared here.
     */
    public void GetExamList() {


        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");

            // A new dialog is created on every call, so showpDialog and hidepDialog act on the
            // most recent one.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/Get_ExamFASA?StudentId=" + Studentid)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog is closed, and the list stays as it was.
                Log.e("responceexam", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.e("urlexam", "https://school.example//webservice/WebServiceAndroid.asmx/Get_ExamFASA?StudentId=" + Studentid);

                // The body is read before the status is checked, so it is logged even for an error
                // status; only a 2xx status leads to parsing.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);

                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString also accepts a JSON array and returns its text, so
                                    // an empty Exam array gives "[]" and the adapter is left
                                    // untouched.
                                    Status = jsonObject.getString("Exam");
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ModelSetGetExamList>() {
                                        }.getType();
                                        // Gson maps the whole body onto ModelSetGetExamList, not
                                        // just the Exam value; the entries are in its exam field.
                                        ModelSetGetExamList modelSetGetExamList = gson.fromJson(responceapi, type);
                                        adapterExamList.addAll(modelSetGetExamList.exam);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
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
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
