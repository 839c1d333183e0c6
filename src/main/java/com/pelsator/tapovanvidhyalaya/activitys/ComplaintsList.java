/*
 * Lists the complaints recorded for one student. onCreate takes the student id from the intent
 * extra "Studentid", sets up a one-column grid with AdapterComplaintBox and starts GetComplaints.
 * The OkHttp callback stores the body in responceapi and closes the dialog. For a 2xx reply it
 * moves to the UI thread, takes the DisplayList array out as text and lets Gson turn that text
 * into GetComplantBox objects for the adapter. Network errors and malformed JSON are only logged.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterComplaintBox;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintsList extends BaseActivity {

    String Studentid = "";
    String responceapi = "";
    RecyclerView rv_complaints;
    AdapterComplaintBox adapterComplaintBox;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This is null when the extra is missing, and it then reaches the URL as the text "null".
        Studentid = getIntent().getStringExtra("Studentid");

        rv_complaints = (RecyclerView) findViewById(R.id.rv_complaints);
        adapterComplaintBox = new AdapterComplaintBox(this);
        rv_complaints.setLayoutManager(new GridLayoutManager(this, 1));
        rv_complaints.setItemAnimator(new DefaultItemAnimator());
        rv_complaints.setAdapter(adapterComplaintBox);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        GetComplaints();
    }

    public void GetComplaints() {
        showpDialog();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Glob.Display_Studentwise_Complaint + "StudentId=" + Studentid)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcecomplaint", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, here, before the status check, so it is logged even for
                // error replies.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responcecomplaint", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(responceapi);
                                // getString serializes the array, so an empty array becomes
                                // exactly "[]". A missing DisplayList key throws JSONException and
                                // nothing is added.
                                String list = jsonObject.getString("DisplayList");
                                if (!list.equals("[]")) {
                                    // The anonymous subclass keeps the generic
                                    // List<GetComplantBox> type at runtime, which Gson needs to
                                    // build GetComplantBox elements rather than plain maps.
                                    Type type = new TypeToken<List<GetComplantBox>>() {
                                    }.getType();
                                    List<GetComplantBox> complaints = new Gson().fromJson(list, type);
                                    adapterComplaintBox.addAll(complaints);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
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
