/*
 * Lists the school's staff from the "Staff_detail" array of an OkHttp GET. The adapter is attached
 * to staffList while the list is still empty. The response is then parsed on the UI thread, its
 * rows are appended to that same list, and one notifyDataSetChanged call shows them. A progress
 * dialog covers the request and is closed on both failure and response. No request is made when
 * there is no active network.
 */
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
import com.pelsator.tapovanvidhyalaya.adapters.StaffRecyclerAdapter;
import com.pelsator.tapovanvidhyalaya.models.StaffMessageModel;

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

/** The school's staff (GetStaff_detail): name, qualification, position and photo from Staff/. */
public class StaffMsgActivity extends BaseActivity {

    RecyclerView rv_staff;
    /**
     * This list is shared with staffRecyclerAdapter; rows are added here, and the adapter is
     * notified rather than replaced.
     */
    ArrayList<StaffMessageModel> staffList = new ArrayList<>();
    StaffRecyclerAdapter staffRecyclerAdapter;
    String responceapi = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_msg);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rv_staff = (RecyclerView) findViewById(R.id.rv_staff);
        rv_staff.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the fetch so that the notify call after parsing is enough
        // to show the rows.
        staffRecyclerAdapter = new StaffRecyclerAdapter(this, staffList);
        rv_staff.setAdapter(staffRecyclerAdapter);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        if (isNetworkConnected()) {
            getStaff();
        } else {
            Toast.makeText(StaffMsgActivity.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void getStaff() {
        showpDialog();
        Request request = new Request.Builder().url(Glob.GetStaff_detail).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetStaff_detail", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread and stored in responceapi for the
                // UI-thread Runnable.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("GetStaff_detail", responceapi);
                // A non-success status leaves the list empty, and no error is shown.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A missing "Staff_detail" key, or a row without Name,
                                // Qualification, Position or Image, throws JSONException.
                                JSONArray jsonArray = new JSONObject(responceapi).getJSONArray("Staff_detail");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    StaffMessageModel model = new StaffMessageModel();
                                    model.setStaffName(object.getString("Name"));
                                    model.setStaffQualy(object.getString("Qualification"));
                                    model.setPosition(object.getString("Position"));
                                    model.setStaffImg(object.getString("Image"));
                                    staffList.add(model);
                                }
                                // The adapter is notified once, after every row has been added; a
                                // JSONException jumps past this call.
                                staffRecyclerAdapter.notifyDataSetChanged();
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

    /**
     * Reports true whenever an active network exists, even if the server cannot be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
