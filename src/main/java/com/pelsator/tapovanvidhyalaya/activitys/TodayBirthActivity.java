/*
 * Lists the students whose birthday is today, or shows a no-data label when there are none.
 * onCreate builds the list and a cancelable progress dialog, then calls getBirthday only if a
 * network is active; otherwise it shows a toast. getBirthday shows the dialog and enqueues an
 * OkHttp GET. The callback keeps the raw body in a field, dismisses the dialog, and then on the UI
 * thread either reveals tv_nodata or fills BrithdayAdapterToday from the parsed body.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The students whose birthday is today (GetBirthday_Detail), with their standard, division and photo. */
public class TodayBirthActivity extends BaseActivity {

    RecyclerView rv_birthday;
    TextView tv_nodata;
    BrithdayAdapterToday brithdayAdapterToday;
    /**
     * These fields hold the raw body and the Birthday_Detail text. The network callback writes
     * them and the UI-thread runnable reads them.
     */
    String responceapiBrith = "", StausBrith = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_birth);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This label is made visible only when the server returns an empty Birthday_Detail array.
        // A failed request leaves it as the layout defines it.
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        rv_birthday = (RecyclerView) findViewById(R.id.rv_birthday);
        rv_birthday.setLayoutManager(new LinearLayoutManager(this));
        brithdayAdapterToday = new BrithdayAdapterToday(this);
        rv_birthday.setAdapter(brithdayAdapterToday);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        // Without an active network no request is made, so neither the list nor the no-data label
        // changes.
        if (isNetworkConnected()) {
            getBirthday();
        } else {
            Toast.makeText(TodayBirthActivity.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void getBirthday() {
        showpDialog();
        Request request = new Request.Builder().url(Glob.GetBirthday_Detail).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetBirthday_Detail", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiBrith = response.body().string();
                // The dialog is hidden for every response that arrives, before its status is
                // checked.
                hidepDialog();
                Log.e("GetBirthday_Detail", responceapiBrith);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Birthday_Detail is read as text, so an empty array compares
                                // equal to "[]". A missing key throws JSONException before either
                                // branch runs.
                                StausBrith = new JSONObject(responceapiBrith).getString("Birthday_Detail");
                                if (StausBrith.equals("[]")) {
                                    tv_nodata.setVisibility(View.VISIBLE);
                                } else {
                                    // Gson maps the whole body onto BrithdayPoJO, and only its
                                    // birthdayDetail list reaches the adapter.
                                    BrithdayPoJO eve = new Gson().fromJson(responceapiBrith, new TypeToken<BrithdayPoJO>() {
                                    }.getType());
                                    brithdayAdapterToday.addAll(eve.birthdayDetail);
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
     * The isShowing checks keep show and hide from acting twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * This returns true whenever any network is active, without testing whether the server can be
     * reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
