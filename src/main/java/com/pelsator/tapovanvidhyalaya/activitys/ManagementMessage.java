package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.ManagmentRecyclerAdapter;
import com.pelsator.tapovanvidhyalaya.models.PrincipalMessageModel;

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

/** The management's messages (GetMgt_Detail): name, HTML message and photo from mgt_photo/. */
public class ManagementMessage extends BaseActivity {

    RecyclerView rv_management;
    ArrayList<PrincipalMessageModel> managementList = new ArrayList<>();
    ManagmentRecyclerAdapter managmentRecyclerAdapter;
    String responceapi = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_message);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rv_management = (RecyclerView) findViewById(R.id.rv_management);
        rv_management.setLayoutManager(new LinearLayoutManager(this));
        managmentRecyclerAdapter = new ManagmentRecyclerAdapter(this, managementList);
        rv_management.setAdapter(managmentRecyclerAdapter);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        if (isNetworkConnected()) {
            getManagement();
        } else {
            Toast.makeText(ManagementMessage.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void getManagement() {
        showpDialog();
        Request request = new Request.Builder().url(Glob.GetMgt_Detail).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetMgt_Detail", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                hidepDialog();
                Log.e("GetMgt_Detail", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray jsonArray = new JSONObject(responceapi).getJSONArray("Mgt_Detail");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    PrincipalMessageModel model = new PrincipalMessageModel();
                                    model.setPrincipalName(object.getString("Name"));
                                    model.setPrincipalDesc(object.getString("Message"));
                                    model.setPrincipalImg(object.getString("Image"));
                                    managementList.add(model);
                                }
                                managmentRecyclerAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
