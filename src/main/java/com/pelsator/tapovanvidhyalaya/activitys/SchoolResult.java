/*
 * Lists school-wide results. onCreate checks for an active network and, only when one exists,
 * enqueues GetResult and binds the recycler view to an AdapterResultList; without a network it
 * shows a toast and requests nothing. GetResult shows a progress dialog and GETs the school result
 * list. On a successful response it parses the "GetSchoolResult" array with Gson on the UI thread
 * and adds its items to the adapter. The dialog created in GetResult is the one that showpDialog
 * and hidepDialog act on.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolResult extends BaseActivity {

    String Appname = "", responceapi = "", Status = "";
    AdapterResultList adapterResultList;
    private ProgressDialog pDialog;
    RecyclerView rv_result;
    TextView tv_title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        Appname = getResources().getString(R.string.app_name);
        if (isNetworkConnected()) {
            // Enqueuing before the adapter exists works because the response is applied through
            // runOnUiThread, which from the OkHttp worker runs only after onCreate returns.
            GetResult();
            rv_result = (RecyclerView) findViewById(R.id.rv_result);
            adapterResultList = new AdapterResultList(this);
            GridLayoutManager mLayoutManager1 = new GridLayoutManager(SchoolResult.this, 1);
            rv_result.setLayoutManager(mLayoutManager1);
            rv_result.setItemAnimator(new DefaultItemAnimator());
            rv_result.setAdapter(adapterResultList);
        } else {
            Toast.makeText(SchoolResult.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void GetResult() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            pDialog = new ProgressDialog(SchoolResult.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/GetSchoolResult")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetSchoolResult", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Kept in a field because the UI-thread runnable parses it later and a response
                // body can't be read twice.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("GetSchoolResult", responceapi);
                // Statuses other than success only dismiss the dialog and leave the list empty.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {

                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("GetSchoolResult");
                                    // An empty array reads back as the text "[]" and leaves the
                                    // list empty with no message. A missing key throws
                                    // JSONException, which is only printed.
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        ModelResultGetSet schoolResultModel = gson.fromJson(responceapi, new TypeToken<ModelResultGetSet>() {
                                        }.getType());
                                        adapterResultList.addAll(schoolResultModel.getSchoolResult);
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
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        // Dismisses only when the dialog is showing, so both the failure and response paths can
        // call it.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Treats the device as online whenever an active network exists; it does not test whether the
     * server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
