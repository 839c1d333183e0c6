/*
 * Lists gallery sections of one type. The "pageopen" intent extra becomes the Type query
 * parameter. When a network is active, onCreate enqueues GetResult and binds the recycler view to
 * an AdapterSectionList held in adapterResultList. GetResult shows a progress dialog and GETs the
 * section list with YearId and the excol parameters sent empty. On a successful response it parses
 * the "DisplayList" array with Gson on the UI thread and adds it to the adapter. Without a network
 * only a toast appears.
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
import com.pelsator.tapovanvidhyalaya.adapters.AdapterSectionList;
import com.pelsator.tapovanvidhyalaya.models.GetSectionName;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionNameList extends BaseActivity {

    String Appname = "", responceapi = "", Status = "", Type="";
    AdapterSectionList adapterResultList;
    private ProgressDialog pDialog;
    RecyclerView rv_result;
    TextView tv_title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_name_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        Appname = getResources().getString(R.string.app_name);
        // If the extra is absent, Type is null, and string concatenation then sends it as the text
        // "null".
        Type=getIntent().getStringExtra("pageopen");
        if (isNetworkConnected()) {
            // Enqueuing before the adapter exists works because runOnUiThread, called from the
            // OkHttp worker, runs the response handling only after onCreate returns.
            GetResult();
            rv_result = (RecyclerView) findViewById(R.id.rv_result);
            adapterResultList = new AdapterSectionList(this);
            GridLayoutManager mLayoutManager1 = new GridLayoutManager(SectionNameList.this, 1);
            rv_result.setLayoutManager(mLayoutManager1);
            rv_result.setItemAnimator(new DefaultItemAnimator());
            rv_result.setAdapter(adapterResultList);
        } else {
            Toast.makeText(SectionNameList.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void GetResult() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            pDialog = new ProgressDialog(SectionNameList.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Gallery_Section?Type="+Type+"&YearId=&excol1=&excol2=&excol3=")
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
                // Kept in a field because the runnable parses it later and the body can be read
                // only once.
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
                                    Status = jsonObject.getString("DisplayList");
                                    // An empty array reads back as "[]" and adds nothing. A
                                    // missing "DisplayList" key throws JSONException, which is
                                    // only printed.
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetSectionName schoolResultModel = gson.fromJson(responceapi, new TypeToken<GetSectionName>() {
                                        }.getType());
                                        adapterResultList.addAll(schoolResultModel.displayList);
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
        // Dismisses only when the dialog is showing, so both callback paths can call it.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * A non-null active network counts as connected; reaching the server is not tested.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
