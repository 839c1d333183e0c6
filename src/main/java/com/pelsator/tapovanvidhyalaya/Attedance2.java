/*
 * Loads one student's attendance cards from the server and lists them. onCreate reads the student,
 * standard and division ids from the launching intent, wires the list to its adapter, prepares a
 * progress dialog and then calls GetAttendance. The OkHttp callback runs off the UI thread; it
 * reads the whole body into responceapi and closes the dialog. Only for a 2xx status does it move
 * to the UI thread to parse the body and add the rows. Network failures and malformed JSON leave
 * the list unchanged and are only logged.
 */
package com.pelsator.tapovanvidhyalaya;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.activitys.AttedanceSetGet;
import com.pelsator.tapovanvidhyalaya.activitys.BaseActivity;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterAttedenceCard;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Attedance2 extends BaseActivity {

    /**
     * Filled from intent extras in onCreate; a missing extra leaves the field null, and string
     * concatenation then puts the text "null" into the request URL.
     */
    String studnet_id = "", div = "", stdid = "";
    /**
     * Raw body of the last reply, kept as a field so the UI-thread Runnable can read it after the
     * network callback has returned.
     */
    String responceapi = "";
    RecyclerView rv_attendance;
    AdapterAttedenceCard adapterAttedenceCard;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attedance2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        studnet_id = getIntent().getStringExtra("studnet_id");
        div = getIntent().getStringExtra("div");
        stdid = getIntent().getStringExtra("stdid");

        rv_attendance = (RecyclerView) findViewById(R.id.rv_attendance);
        adapterAttedenceCard = new AdapterAttedenceCard(this);
        rv_attendance.setLayoutManager(new GridLayoutManager(this, 1));
        rv_attendance.setItemAnimator(new DefaultItemAnimator());
        rv_attendance.setAdapter(adapterAttedenceCard);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        GetAttendance();
    }

    public void GetAttendance() {
        showpDialog();
        OkHttpClient client = new OkHttpClient();
        // Parameters go directly after Glob.GetAttdancecard_url and are not URL-encoded; ids 7 and
        // 3 with division "A" give "StudentId=7&StandardID=3&Division=A".
        Request request = new Request.Builder()
                .url(Glob.GetAttdancecard_url + "StudentId=" + studnet_id + "&StandardID=" + stdid + "&Division=" + div)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceattendance", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is read and logged before the
                // status check, error replies included.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceattendance", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(responceapi);
                                // getString turns the array back into text, so an empty array
                                // comes out as exactly "[]" and is skipped; otherwise Gson maps
                                // the whole body, not just the array, onto AttedanceSetGet.
                                if (!jsonObject.getString("AttendanceWithDetails").equals("[]")) {
                                    Type type = new TypeToken<AttedanceSetGet>() {
                                    }.getType();
                                    AttedanceSetGet attedanceSetGet = new Gson().fromJson(responceapi, type);
                                    adapterAttedenceCard.addAll(attedanceSetGet.attendanceWithDetails);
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
