/*
 * Fetches the day and night choghadiya lists from a web service and shows each in its own
 * single-column RecyclerView. onCreate starts the day request and then builds both lists and their
 * adapters. The day callback parses the body on the UI thread, fills the day adapter, and then
 * starts the night request, so the two requests run one after the other and never overlap. Both
 * requests write the shared responceapi and Status fields, and each creates a new dialog in
 * pDialog. GetPanchang reads a third endpoint and writes its fields into TextViews.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterDayChodhidiya;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterNightChodhidiya;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayNightChodhadiya extends BaseActivity {
    /**
     * Progress dialog for the day and night requests; each of those requests replaces it with a
     * new instance before showing it.
     */
    private ProgressDialog pDialog;
    /**
     * Body of the latest response. It is written on the OkHttp callback thread and read later
     * inside the posted Runnable.
     */
    String responceapi = "";
    /**
     * Raw JSON text of the list key, compared against "[]" to skip empty results.
     */
    String Status = "";
    RecyclerView rv_day_chodiya;
    RecyclerView rv_night_chodiya;
    AdapterDayChodhidiya adapterDayChodhidiya;
    AdapterNightChodhidiya adapterNightChodhidiya;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_night_chodhadiya);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The request is started before the adapters exist. This works because its callback
        // touches the adapter only in a Runnable posted to the main thread, and that Runnable
        // cannot run until onCreate has returned.
        GetDayChodhiya();

        rv_day_chodiya = (RecyclerView) findViewById(R.id.rv_day_chodiya);
        adapterDayChodhidiya = new AdapterDayChodhidiya(this);

        // A span count of 1 gives one item per row, so the grid behaves as a vertical list.
        GridLayoutManager RecentImage = new GridLayoutManager(this, 1);
        rv_day_chodiya.setLayoutManager(RecentImage);
        // Declares that the RecyclerView's own size does not depend on adapter contents, so adding
        // items does not resize the view itself.
        rv_day_chodiya.setHasFixedSize(true);
        // Turns off nested scrolling for this list, so it does not pass its scroll gestures to a
        // scrolling parent.
        rv_day_chodiya.setNestedScrollingEnabled(false);
        rv_day_chodiya.setItemAnimator(new DefaultItemAnimator());
        rv_day_chodiya.setAdapter(adapterDayChodhidiya);


        // Same setup as the day list, but for the night list and its own adapter.
        rv_night_chodiya = (RecyclerView) findViewById(R.id.rv_night_chodiya);
        adapterNightChodhidiya = new AdapterNightChodhidiya(this);

        GridLayoutManager night_chodhiya = new GridLayoutManager(this, 1);
        rv_night_chodiya.setLayoutManager(night_chodhiya);
        rv_night_chodiya.setHasFixedSize(true);
        rv_night_chodiya.setNestedScrollingEnabled(false);
        rv_night_chodiya.setItemAnimator(new DefaultItemAnimator());
        rv_night_chodiya.setAdapter(adapterNightChodhidiya);

    }

    public void GetDayChodhiya() {
        // The language comes from string resources and is sent as the Language query parameter, so
        // localized resources pick the language of the returned data.
        String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // The dialog is shown before the request starts. Because it is cancelable, the back
            // key dismisses it, but the HTTP call keeps running.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        final Request request = new Request.Builder()
                .url("http://panchang-service.example/WebServices/Astro9WebService.asmx/GetDayChoghadiya?Language=" + LanguvageVariable)
                .get()
                .build();

        // enqueue returns at once and runs the callbacks on an OkHttp worker thread. That is why
        // all view and adapter work goes through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog is dismissed. The day list stays empty and
                // the night request is never started, because chaining happens only on the success
                // path.
                e.getMessage();
                Log.e("responceexam", "fail");

                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body and closes it. It runs before the status check, so
                // a non-2xx response still has its body consumed and logged, and then nothing is
                // shown.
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
                                    // getString on an array value returns its JSON text, so an
                                    // empty array yields "[]" and no parsing is done. If the key
                                    // is missing, JSONException is thrown and caught below, and
                                    // the night request still starts afterwards.
                                    Status = jsonObject.getString("Day_Choghadiya");
                                    if (!Status.equals("[]")) {
                                        // Gson maps the whole body onto GetDayChodidiya, and only
                                        // its dayChoghadiya list goes to the adapter.
                                        GetDayChodidiya getDayChodidiya = new Gson().fromJson(responceapi, new TypeToken<GetDayChodidiya>() {
                                        }.getType());
                                        adapterDayChodhidiya.addAll(getDayChodidiya.dayChoghadiya);
                                    }

                                } catch (JSONException je) {
                                    je.printStackTrace();

                                }
                                // Starting the night request here places it after the day results
                                // have been applied. The lifecycle check prevents a new dialog and
                                // request from being created for an activity that is closing.
                                if (!isFinishing() && !isDestroyed()) GetNightChodhiya();

                            }
                        });
                    } catch (Exception e) {
                        // This catch covers only the posting of the Runnable. Exceptions inside
                        // run() happen later on the main thread and are not caught here.
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });

    }

    /**
     * Mirrors GetDayChodhiya but reads the Night_Choghadiya key, fills the night adapter and
     * chains no further request.
     */
    public void GetNightChodhiya() {
        String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);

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


        final Request request = new Request.Builder()
                .url("http://panchang-service.example/WebServices/Astro9WebService.asmx/GetNightChoghadiya?Language=" + LanguvageVariable)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.getMessage();
                Log.e("responceexam", "fail");

                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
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
                                    Status = jsonObject.getString("Night_Choghadiya");
                                    if (!Status.equals("[]")) {
                                        GetNightChodidiya getNightChodidiya = new Gson().fromJson(responceapi, new TypeToken<GetNightChodidiya>() {
                                        }.getType());
                                        adapterNightChodhidiya.addAll(getNightChodidiya.nightChoghadiya);
                                    }

                                } catch (JSONException je) {
                                    je.printStackTrace();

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

    /**
     * Loads the panchang summary for the same language and writes it into labels in the current
     * layout. It uses no progress dialog, and failures are only logged.
     */
    public void GetPanchang() {
        String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        final Request request = new Request.Builder()
                .url("http://panchang-service.example/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.getMessage();
                Log.e("responceexam", "fail");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urlexam", "http://panchang-service.example/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable);
                responceapi = response.body().string();
                Log.e("responceexam", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getJSONArray throws if Panchang is missing or not an array.
                                    // The catch below then leaves every label unchanged.
                                    JSONArray ja = jsonObject.getJSONArray("Panchang");
                                    for (int i = 0; i < ja.length(); i++) {
                                        // All values are read before any setText call. A single
                                        // missing key therefore throws before any label changes,
                                        // so the labels are never partly updated.
                                        String Date = ja.getJSONObject(0).getString("Date").toString();
                                        String Day = ja.getJSONObject(0).getString("Day").toString();
                                        String Tithi = ja.getJSONObject(0).getString("Tithi").toString();
                                        String Nakshatra = ja.getJSONObject(0).getString("Nakshatra").toString();
                                        String Yoga = ja.getJSONObject(0).getString("Yoga").toString();
                                        String Karana = ja.getJSONObject(0).getString("Karana").toString();
                                        String MoonSign = ja.getJSONObject(0).getString("MoonSign").toString();
                                        String Sunrise = ja.getJSONObject(0).getString("Sunrise").toString();
                                        String Sunset = ja.getJSONObject(0).getString("Sunset").toString();
                                        String CurrentChoghadiyu = ja.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                                        String NextChoghadiyu = ja.getJSONObject(0).getString("NextChoghadiyu").toString();
                                        // get a reference to the label

                                        final TextView tvTithi = (TextView) findViewById(R.id.tv_tithi);
                                        final TextView tvNaksatra = (TextView) findViewById(R.id.tv_naksatra);
                                        final TextView tvYoga = (TextView) findViewById(R.id.tv_yoga);
                                        final TextView tvKarna = (TextView) findViewById(R.id.tv_tv_karna);
                                        final TextView tvDate = (TextView) findViewById(R.id.tv_ddd);
                                        final TextView tvDay = (TextView) findViewById(R.id.tv_var);
                                        final TextView tvSunrise = (TextView) findViewById(R.id.tv_suraj_ugyo);
                                        final TextView tvSunset = (TextView) findViewById(R.id.tv_sunset);


                                        tvDate.setText(Date);
                                        tvDay.setText(Day);
                                        tvSunrise.setText(Sunrise);
                                        tvSunset.setText(Sunset);
                                        final TextView tvMoonSun = (TextView) findViewById(R.id.tv_moonsun);

                                        tvTithi.setText(Tithi);
                                        tvNaksatra.setText(Nakshatra);
                                        tvYoga.setText(Yoga);
                                        tvKarna.setText(Karana);
                                        tvMoonSun.setText(MoonSign);
                                    }
                                } catch (JSONException je) {
                                    je.printStackTrace();

                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });

    }

    /**
     * Requires pDialog to have been created first. It shows the dialog only if it is not already
     * visible, so repeated calls do not stack dialogs.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    /**
     * Dismisses only a visible dialog, so calling it after the user has cancelled the dialog does
     * nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }
    
}
