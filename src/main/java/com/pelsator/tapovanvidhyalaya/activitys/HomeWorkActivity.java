/*
 * Loads the student's homework with OkHttp from one of two endpoints, chosen by the
 * StudentwiseHomework preference, and shows it through HomeWorkRecyclerAdapter. On the UI thread,
 * the static model method turns each row of the reply's Homework array into a HomeWorkModel. A new
 * adapter is then set with whatever rows parsed. The no-data text shows when no row came through,
 * including after a parse error.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.HomeWorkRecyclerAdapter;
import com.pelsator.tapovanvidhyalaya.models.HomeWorkModel;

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

/**
 * The student's homework (extra "studnet_id"): the class's homework with the teacher's rating, or the
 * homework set for this student alone when StudentwiseHomework is "1".
 */
public class HomeWorkActivity extends BaseActivity {

    /**
     * Base for attachment URLs. model appends "Homework_Image/" or "Homework_Pdf/" and the file
     * name.
     */
    static final String FILES = "https://school.example//Schools/school.example//";

    private ProgressDialog pDialog;
    RecyclerView recyclerView;
    TextView txt_datanot;
    String StudentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        txt_datanot = findViewById(R.id.txt_datanot);
        // The starting intent must use exactly this key, "studnet_id".
        StudentId = getIntent().getStringExtra("studnet_id");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        // The choice is also kept in Constants.StudentwiseHomework. Any value but "1", including
        // the "" of a missing preference, selects GetFinalhomework.
        Constants.StudentwiseHomework = Common.getPreferenceString(getApplicationContext(), "StudentwiseHomework", "");
        GetHomework(Constants.StudentwiseHomework.equals("1") ? Glob.StudentWise_Homework : Glob.GetFinalhomework);
    }

    public void GetHomework(String url) {
        showpDialog();
        // The endpoint is joined directly to "StudentId=" and the id, so it must already end with
        // the query separator.
        Request request = new Request.Builder().url(url + "StudentId=" + StudentId).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("homework", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // final so the runnable can capture it. body().string() can be read only once.
                final String responceapi = response.body().string();
                // The dialog closes before parsing. The status code isn't checked, so a non-2xx
                // body is parsed the same way.
                hidepDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<HomeWorkModel> list = new ArrayList<>();
                        try {
                            JSONArray rows = new JSONObject(responceapi).getJSONArray("Homework");
                            for (int i = 0; i < rows.length(); i++) {
                                list.add(model(rows.getJSONObject(i)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        txt_datanot.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                        // A fresh adapter on each reply replaces any earlier list.
                        recyclerView.setAdapter(new HomeWorkRecyclerAdapter(HomeWorkActivity.this, list));
                    }
                });
            }
        });
    }

    /** One homework or paper row; absent values become "", file names full URLs. */
    static HomeWorkModel model(JSONObject row) {
        HomeWorkModel model = new HomeWorkModel();
        model.sethomeworkid(row.optString("Id", ""));
        model.setDate(row.optString("Date", ""));
        model.setLesstion(row.optString("Homework", ""));
        model.setSubject(row.optString("SubName", ""));
        // SubName fills both the subject and the sub-name fields.
        model.setSubName(row.optString("SubName", ""));
        model.setSubid(row.optString("Subid", ""));
        model.setstdid(row.optString("StandardID", ""));
        // A missing Rating becomes "0" rather than "", unlike the other fields.
        model.setRating(row.optString("Rating", "0"));
        model.setRemarks(row.optString("Remarks", ""));
        String image = row.optString("Image", "");
        String pdf = row.optString("Pdf", "");
        // An empty or missing file name stays "" rather than becoming a bare folder URL. A name
        // like "h1.jpg" becomes FILES + "Homework_Image/h1.jpg".
        model.setImage(image.equals("") ? "" : FILES + "Homework_Image/" + image);
        model.setPdf(pdf.equals("") ? "" : FILES + "Homework_Pdf/" + pdf);
        return model;
    }

    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The dialog is closed first so it isn't left showing over a finishing activity.
        hidepDialog();
        // Opened from a notification, back starts MainStartActivity and closes this screen instead
        // of popping.
        if (Glob.isFromNotyfication) {
            startActivity(new Intent(this, MainStartActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
