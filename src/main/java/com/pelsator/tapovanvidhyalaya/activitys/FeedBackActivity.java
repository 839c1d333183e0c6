/*
 * Lets a student send feedback text to the school web service and lists the school's replies to
 * earlier feedback. onCreate reads the stored student id from the MyPref preferences, starts
 * loading the reply list and wires the submit button. A valid submit reads the student's stored
 * name, std, div and mobile number and sends them with the text as a GET query. A successful
 * submit clears the field, shows a success dialog and loads the reply list again. Both requests
 * share the pDialog field, and because OkHttp callbacks run off the main thread, view changes are
 * posted with runOnUiThread.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterFeedBackList;
import com.pelsator.tapovanvidhyalaya.models.FeedbackList;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
    //FEEDBACK
    private static final String TAG = "RVG";
    /**
     * Private preferences file named MyPref (mode 0); the keys id, name, std, div and monum are
     * read from it.
     */
    SharedPreferences pref;
    private String str_name;
    private String str_std;
    private String str_div;
    private String str_monum;
    private String strFeedback;
    EditText txtfeed;
    Button btn_submit;
    /**
     * Student id from the preferences. It is sent as studentid with each submit and appended to
     * the reply-list URL.
     */
    private String id;

    String Studentid = "";
    RecyclerView rv_exam_list;
    String responceapi = "";
    String Status = "";

    /**
     * Holds the feedback replies that GetExamList adds.
     */
    AdapterFeedBackList adapterExamList;
    /**
     * Success dialog, kept in a field so the OK listener can dismiss it.
     */
    AlertDialog alertDialog;

    private ProgressDialog pDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        txtfeed=(EditText)findViewById(R.id.txtfeed);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        id = pref.getString("id", "");
        Log.e("id",id);

        // The reply-list request starts before the adapter below is set. Its result is applied by
        // a Runnable posted to the main thread, which runs only after onCreate returns, so the
        // adapter is in place by then.
        GetExamList();


        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterExamList = new AdapterFeedBackList(this);
        RecyclerView.LayoutManager recyce2 = new GridLayoutManager(this, 1);
        rv_exam_list.setLayoutManager(recyce2);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterExamList);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String check_feedback = txtfeed.getText().toString().trim();
                // After trim, whitespace-only input such as "   " becomes empty and gets the error
                // instead of a request.
                if (!check_feedback.isEmpty() && check_feedback.length() != 0 && !check_feedback.equals("") && check_feedback != null) {

                    str_name = pref.getString("name", "");
                    str_std = pref.getString("std", "");
                    str_div = pref.getString("div", "");
                    str_monum = pref.getString("monum", "");
                    // The values are read again at each submit, so the request carries whatever
                    // the preferences hold at that moment.
                    id = pref.getString("id", "");
                    // The untrimmed text is sent, so any leading and trailing spaces reach the
                    // server.
                    strFeedback = txtfeed.getText().toString();

                    Log.e("RR", "name___" + str_name);
                    Log.e("RR", "std" + str_std);
                    Log.e("RR", "div" + str_div);
                    Log.e("RR", "monum" + str_monum);
                    Log.e("RR", "feedback___" + strFeedback);
                    jsonReqforSubmitFeedbackNew(str_name, str_std, str_div, str_monum, strFeedback);

                } else {
                    txtfeed.setError("Enter Feedback");
                }

            }
        });

    }

    /**
     * Sends the name, std, div, mobile number and comment to Feedback_Form without the student id.
     * The field is cleared on any outcome. Success is read from a success flag inside a JSON
     * object that arrives as a string under the Feedback_Form key.
     */
    private void jsonReqforSubmitFeedback(String name, String std, String div, String monum, String comment) {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://school.example//webservice/WebServiceAndroid.asmx/Feedback_Form").newBuilder();

        urlBuilder.addQueryParameter("Name", name);
        urlBuilder.addQueryParameter("std", std);
        urlBuilder.addQueryParameter("Div", div);
        urlBuilder.addQueryParameter("Mobileno", monum);
        urlBuilder.addQueryParameter("Comment", comment);

        String url = urlBuilder.build().toString();
        Log.e(TAG, "FeedBackUrl____" + url);

        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "FeedbackResponse_Fail...." + e);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        txtfeed.setText("");

                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String feedback_res = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        txtfeed.setText("");

                    }
                });

                Log.e(TAG, "FeedbackResponse___" + feedback_res);

                try {
                    JSONObject jsonObject = new JSONObject(feedback_res);
                    Log.e(TAG, "Feedback_jsonObject___" + jsonObject);

                    // The Feedback_Form value is itself JSON text, so it is parsed a second time
                    // to reach the success flag.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("Feedback_Form"));
                    Log.e(TAG, "Feedback_jsonObject_1___" + jsonObject1);


                    String strResult1 = jsonObject1.getString("success").toString();
                    if (strResult1.equals("true")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(FeedBackActivity.this, "Your Feedback Sumited Successfully...Thank You", Toast.LENGTH_SHORT).show();

                            }
                        });

                    } else {
                        Log.e(TAG, "False Response---" + jsonObject1.getString("success").toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows the progress dialog, then sends the stored student id and the five values to
     * Feedback_Form1 as query parameters. HttpUrl.Builder percent-encodes each value, so spaces or
     * an & in the comment do not break the query. Only a Msg of exactly "Success" counts as sent;
     * any other Msg, an unparsable body or a network error ends in the failure toast.
     */
    private void jsonReqforSubmitFeedbackNew(String name, String std, String div, String monum, String comment) {


        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();

        // Connecting and writing time out after 10 seconds and reading after 30; a timeout reaches
        // onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://school.example//webservice/WebServiceAndroid.asmx/Feedback_Form1").newBuilder();
        urlBuilder.addQueryParameter("studentid", id);
        urlBuilder.addQueryParameter("Name", name);
        urlBuilder.addQueryParameter("std", std);
        urlBuilder.addQueryParameter("Div", div);
        urlBuilder.addQueryParameter("Mobileno", monum);
        urlBuilder.addQueryParameter("Comment", comment);

        String url = urlBuilder.build().toString();
        Log.e(TAG, "FeedBackUrl____" + url);

        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "FeedbackResponse_Fail...." + e);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // the typed feedback stays, so it can be sent again
                        Toast.makeText(FeedBackActivity.this, "Your feedback was not sent. Please try again.", Toast.LENGTH_LONG).show();
                        hidepDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String feedback_res = response.body().string();

                // The dialog is hidden as soon as the body arrives, before the body is checked, so
                // it closes on success and on failure alike.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        hidepDialog();

                    }
                });

                Log.e(TAG, "FeedbackResponse___" + feedback_res);

                try {
                    JSONObject jsonObject = new JSONObject(feedback_res);
                    Log.e(TAG, "Feedback_jsonObject___" + jsonObject);

                    String strResult1 = jsonObject.getString("Msg");
                    Log.e(TAG, "Feedback_jsonObject_1___" + strResult1);


                    // The comparison is case-sensitive: "success" or "Success " takes the failure
                    // path.
                    if (strResult1.equals("Success")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                txtfeed.setText("");
                                // the screen may have been left while the feedback was on its way
                                if (!isFinishing()) {
                                    DialogSuccess();
                                    // Creates a new progress dialog and fetches the reply list
                                    // again after the submit.
                                    GetExamList();
                                }
                            }
                        });

                    } else {
                        // Reuses this callback's failure path for a rejected submit, so the user
                        // sees the same toast as for a network error and can send again.
                        onFailure(call, new IOException("Feedback_Form1: " + strResult1));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();


                    hidepDialog();
                    // A body that is not JSON, or that has no Msg, is handled like a network
                    // failure.
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the current pDialog only if it is not already visible.
     */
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


    /**
     * Builds the success dialog from a custom layout. Its OK text plays a fade from 20% to full
     * opacity over 300 ms and dismisses the dialog. Touching outside the dialog also closes it.
     */
    public void DialogSuccess() {

        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.dailog_success, null);

        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1F);
                tv_ok.startAnimation(buttonClick);

                alertDialog.dismiss();

            }
        });
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(view);
        // Assigned before show, so alertDialog is already set by the time OK can be tapped.
        alertDialog = alertBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Loads the replies for the stored student id with a GET request. On a 2xx status with a
     * non-empty DisplayList, Gson maps the body onto FeedbackList and its displayList is appended
     * to the adapter.
     */
    public void GetExamList() {


        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");

            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The id is concatenated as it is, without query encoding.
        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_FeebackReply?StudentId=" + id)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage().toString();
                Log.e("responceexam", "fail");
                // A failed load only hides the dialog; no message is shown.
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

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
                                    Status = jsonObject.getString("DisplayList");
                                    // getString returns an empty DisplayList array as "[]", and in
                                    // that case nothing is added.
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<FeedbackList>() {
                                        }.getType();
                                        FeedbackList modelSetGetExamList = gson.fromJson(responceapi, type);
                                        adapterExamList.addAll(modelSetGetExamList.displayList);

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

}
