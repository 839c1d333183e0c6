/*
 * Shows the time-table entries for a standard and division passed as intent extras. onCreate reads
 * the extras, prepares a cancelable progress dialog and a one-column list, and then calls
 * TimeTable. TimeTable shows the dialog and enqueues an OkHttp GET built from the two extras. The
 * callback dismisses the dialog and, on a successful response, parses the body on the UI thread
 * and passes the DisplayList rows to AdapterTimeTable. No connectivity check runs before the
 * request.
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
import com.pelsator.tapovanvidhyalaya.models.GetTimetable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class's time tables (extras StandardID, Division): images, PDFs and HTML descriptions.
 */
public class TimeTableActivity extends BaseActivity {
    private ProgressDialog pDialog;
    String StandardID, Division;
    RecyclerView recycler_view;
    AdapterTimeTable adapterTimeTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // If an extra is absent its value is null, and string concatenation writes it into the
        // query as the text "null".
        StandardID = getIntent().getStringExtra("StandardID");
        Division = getIntent().getStringExtra("Division");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        adapterTimeTable = new AdapterTimeTable(this);
        // A grid with a span count of 1 stacks the entries in a single column.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 1));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapterTimeTable);

        TimeTable();
    }

    public void TimeTable() {
        showpDialog();
        // For StandardID 5 and Division A the query ends "StandardID=5&Division=A". The values are
        // not URL-encoded.
        final String url = Glob.UserDisplay_Timetable + "StandardID=" + StandardID + "&Division=" + Division;
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("timetable", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The string is final so that the UI-thread runnable below can capture it; the
                // body itself can be read only once.
                final String responceapi = response.body().string();
                hidepDialog();
                Log.e("timetable", url + " " + responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A DisplayList that reads "[]" means there are no time tables,
                                // and the list stays empty. A missing key throws, and the
                                // exception is only printed.
                                if (!new JSONObject(responceapi).getString("DisplayList").equals("[]")) {
                                    GetTimetable timetable = new Gson().fromJson(responceapi, new TypeToken<GetTimetable>() {
                                    }.getType());
                                    // Gson maps the body onto GetTimetable, and its displayList
                                    // becomes the adapter's data.
                                    adapterTimeTable.addAll(timetable.displayList);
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

    /**
     * The guard shows the dialog only when it is not already visible, so repeated calls do not
     * stack dialogs.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }
}
