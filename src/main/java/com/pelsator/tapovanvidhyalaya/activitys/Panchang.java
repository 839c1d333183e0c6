/*
 * Shows the day's panchang details and the day and night choghadiya lists, either from cached JSON
 * strings held in Glob or by fetching them over HTTP. onCreate decides which: if the minute stored
 * under the "todayapiminPanchag" preference equals the current minute and both choghadiya caches
 * are filled, it parses the cached strings into the two adapters and the text views. Otherwise it
 * starts a chain of three requests. GetDayChodhiya's UI-thread handler starts GetNightChodhiya,
 * whose handler starts GetPanchang, so the requests run one after another. Each request stores its
 * body in Glob and rewrites the preference, and all three share the responceapi, Status and
 * pDialog fields.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterDayChodhidiya;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterNightChodhidiya;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Panchang extends BaseActivity {

    LinearLayout layout_main;
    RecyclerView rv_day_chodiya, rv_night_chodiya;
    AdapterDayChodhidiya adapterDayChodhidiya;
    AdapterNightChodhidiya adapterNightChodhidiya;
    /**
     * Replaced by each of the two choghadiya requests; showpDialog and hidepDialog act on
     * whichever dialog was created last.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the body of the most recent response. It is written on the OkHttp callback thread and
     * read by the Runnable that callback posts, and all three requests reuse it.
     */
    String responceapi = "";
    String Status = "";
    /**
     * MINUTEAPI is the minute stored by the last successful fetch, kept as text. It is compared
     * with MINUTE, the minute-of-hour (0–59).
     */
    String MINUTEAPI;
    int MINUTE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panchang);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Captured once here; the fetch handlers later store this value, not the minute at which
        // their response arrived.
        MINUTE = Calendar.getInstance().get(Calendar.MINUTE);
        MINUTEAPI =   Common.getPreferenceString(Panchang.this, "todayapiminPanchag", "");


        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        rv_day_chodiya = (RecyclerView) findViewById(R.id.rv_day_chodiya);
        adapterDayChodhidiya = new AdapterDayChodhidiya(this);
        // A one-span grid lays the items out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_day_chodiya.setLayoutManager(gridLayoutManager);
        rv_day_chodiya.setHasFixedSize(true);
        // Nested scrolling is switched off, so this list does not take nested scroll gestures
        // itself.
        rv_day_chodiya.setNestedScrollingEnabled(false);
        rv_day_chodiya.setItemAnimator(new DefaultItemAnimator());
        rv_day_chodiya.setAdapter(adapterDayChodhidiya);


        rv_night_chodiya = (RecyclerView) findViewById(R.id.rv_night_chodiya);
        adapterNightChodhidiya = new AdapterNightChodhidiya(this);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        rv_night_chodiya.setLayoutManager(gridLayoutManager1);
        rv_night_chodiya.setHasFixedSize(true);
        rv_night_chodiya.setNestedScrollingEnabled(false);
        rv_night_chodiya.setItemAnimator(new DefaultItemAnimator());
        rv_night_chodiya.setAdapter(adapterNightChodhidiya);



        // The cache counts as fresh only when the stored minute-of-hour equals the current one.
        // For example, with "14" stored, opening at 10:14 reuses the cache and 10:15 refetches.
        // Only the minute is compared, so 11:14 also matches.
        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {

            // Even with a matching minute, an empty day or night cache forces the full fetch
            // chain.
            if (Glob.dayChoghadiya.equals("") || Glob.nightChoghadiya.equals("")) {
                GetDayChodhiya();
            } else {

                // Gson maps the cached day response into GetDayChodidiya, and its dayChoghadiya
                // list feeds the adapter; the night list is handled the same way below.
                Gson gson = new Gson();
                GetDayChodidiya getDayChodidiya = gson.fromJson(Glob.dayChoghadiya, new TypeToken<GetDayChodidiya>() {
                }.getType());
                adapterDayChodhidiya.addAll(getDayChodidiya.dayChoghadiya);


                Gson gson1 = new Gson();
                GetNightChodidiya getNightChodidiya = gson1.fromJson(Glob.nightChoghadiya, new TypeToken<GetNightChodidiya>() {
                }.getType());
                adapterNightChodhidiya.addAll(getNightChodidiya.nightChoghadiya);



                // Glob.Panchang is parsed without an emptiness check. If it doesn't hold a JSON
                // object with a Panchang array, JSONException is thrown and caught, and the views
                // stay unfilled.
                try {
                    JSONObject jsonObject = new JSONObject(Glob.Panchang);
                    JSONArray jsonArray = jsonObject.getJSONArray("Panchang");

                    for (int i = 0; i < jsonArray.length(); i++) {

                       // The fields come from element 0 of the Panchang array; getString throws
                       // JSONException for any missing key.
                       String Datex = jsonArray.getJSONObject(0).getString("Date").toString();
                       String Dayx= jsonArray.getJSONObject(0).getString("Day").toString();
                       String Tithix = jsonArray.getJSONObject(0).getString("Tithi").toString();
                       String Nakshatrax =  jsonArray.getJSONObject(0).getString("Nakshatra").toString();
                       String Yogax= jsonArray.getJSONObject(0).getString("Yoga").toString();
                       String Karanax = jsonArray.getJSONObject(0).getString("Karana").toString();
                       String MoonSignx =   jsonArray.getJSONObject(0).getString("MoonSign").toString();
                       String Sunrisex =  jsonArray.getJSONObject(0).getString("Sunrise").toString();
                       String Sunsetx =  jsonArray.getJSONObject(0).getString("Sunset").toString();
                       // CurrentChoghadiyu and NextChoghadiyu are read and discarded, but both
                       // keys must still be present, or the exception skips the view updates
                       // below.
                       jsonArray.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                       jsonArray.getJSONObject(0).getString("NextChoghadiyu").toString();
                        // layout_main becomes visible only after every key above was read
                        // successfully.
                        layout_main.setVisibility(View.VISIBLE);

                        TextView tv_tithi = (TextView) findViewById(R.id.tv_tithi);
                        TextView tv_naksatra = (TextView) findViewById(R.id.tv_naksatra);
                        TextView tv_yoga = (TextView) findViewById(R.id.tv_yoga);
                        TextView tv_tv_karna = (TextView) findViewById(R.id.tv_tv_karna);
                        TextView tv_ddd = (TextView) findViewById(R.id.tv_ddd);
                        TextView tv_var = (TextView) findViewById(R.id.tv_var);
                        TextView tv_suraj_ugyo = (TextView) findViewById(R.id.tv_suraj_ugyo);
                        TextView tv_sunset = (TextView) findViewById(R.id.tv_sunset);
                        tv_ddd.setText(Datex);
                        tv_var.setText(Dayx);
                        tv_suraj_ugyo.setText(Sunrisex);
                        tv_sunset.setText(Sunsetx);
                        TextView tv_moonsun = (TextView) findViewById(R.id.tv_moonsun);
                        tv_tithi.setText(Tithix);
                        tv_naksatra.setText(Nakshatrax);
                        tv_yoga.setText(Yogax);
                        tv_tv_karna.setText(Karanax);
                        tv_moonsun.setText(MoonSignx);


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } else {
            GetDayChodhiya();
        }

    }

    /**
     * Fetches the day choghadiya list for the language given by the LanguvageVariable string
     * resource and then, while the activity is alive, continues to GetNightChodhiya. A progress
     * dialog is created and shown first. It is dismissed in both the failure and the response
     * callback, before any parsing. On network failure the chain stops, so no night or panchang
     * data is loaded.
     */
    public void GetDayChodhiya() {

        final String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            // The dialog is cancelable, so a back press can dismiss it while the request keeps
            // running.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://astrologer9.com/WebServices/Astro9WebService.asmx/GetDayChoghadiya?Language=" + LanguvageVariable)
                .get()
                .build();

        // enqueue runs the request off the main thread. Both callbacks run on OkHttp's thread, so
        // adapter and view work is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.getMessage();
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so the dialog is hidden and the body
                // logged even for an unsuccessful response. Such a response then loads nothing
                // further.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);
                if (response.isSuccessful()) {

                    try {
                        Panchang.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                    try {
                                        JSONObject jsonObject = new JSONObject(responceapi);
                                        // getString returns the array's JSON text, so an empty
                                        // list reads as "[]"; only a non-empty list is cached in
                                        // Glob and shown. A missing key throws and is caught, but
                                        // the night request still starts.
                                        Status =   jsonObject.getString("Day_Choghadiya");
                                        if (!Status.equals("[]")) {

                                            Glob.dayChoghadiya = responceapi;
                                            // Stores MINUTE from onCreate, so a later onCreate in
                                            // the same minute-of-hour takes the cached path.
                                            Common.setPreferenceString(Panchang.this, "todayapiminPanchag", ""+MINUTE);

                                            Gson gson = new Gson();
                                            GetDayChodidiya getDayChodidiya = gson.fromJson(responceapi, new TypeToken<GetDayChodidiya>() {
                                            }.getType());
                                            adapterDayChodhidiya.addAll(getDayChodidiya.dayChoghadiya);

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // GetNightChodhiya builds a ProgressDialog on this activity,
                                    // so the chain continues only while the activity is neither
                                    // finishing nor destroyed.
                                    if (!isFinishing() && !isDestroyed()) GetNightChodhiya();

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
     * Follows the same pattern as GetDayChodhiya for the night list, reading the Night_Choghadiya
     * key and caching into Glob.nightChoghadiya. Its UI handler then calls GetPanchang. Its new
     * ProgressDialog replaces the one from the day request, which that request's callback had
     * already dismissed before this method ran.
     */
    public void GetNightChodhiya() {

        final String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://astrologer9.com/WebServices/Astro9WebService.asmx/GetNightChoghadiya?Language=" + LanguvageVariable)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.getMessage();
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Overwrites the shared responceapi. The day handler that read it has already
                // finished, since this request starts from inside that handler.
                responceapi = response.body().string();
                hidepDialog();

                Log.e("responceexam", responceapi);
                if (response.isSuccessful()) {

                    try {
                        Panchang.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                    try {
                                        JSONObject jsonObject = new JSONObject(responceapi);
                                        Status =   jsonObject.getString("Night_Choghadiya");
                                        if (!Status.equals("[]")) {

                                            Glob.nightChoghadiya = responceapi;
                                            Common.setPreferenceString(Panchang.this, "todayapiminPanchag", ""+MINUTE);


                                            Gson gson = new Gson();
                                            GetNightChodidiya getNightChodidiya = gson.fromJson(responceapi, new TypeToken<GetNightChodidiya>() {
                                            }.getType());
                                            adapterNightChodhidiya.addAll(getNightChodidiya.nightChoghadiya);

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Called outside the emptiness check and the try block, so the
                                    // panchang is fetched even when the night list was empty or
                                    // unparseable.
                                    GetPanchang();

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
     * Fetches the panchang entry, caches the raw body in Glob.Panchang and fills the text views.
     * Unlike the two choghadiya requests, it neither shows nor hides a progress dialog. It is the
     * last step of the chain.
     */
    public void GetPanchang() {

        final String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.getMessage();
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlexam","http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable);
                responceapi = response.body().string();
                Log.e("responceexam", responceapi);
                if (response.isSuccessful()) {

                    try {
                        Panchang.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {



                                // The body is cached before parsing, so an unparseable but
                                // successful body is still stored, and a later onCreate in the
                                // same minute parses it again.
                                Glob.Panchang = responceapi;
                                // Rewrites the same minute preference that the choghadiya handlers
                                // set.
                                Common.setPreferenceString(Panchang.this, "todayapiminPanchag", ""+MINUTE);


                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    JSONArray jsonArray = jsonObject.getJSONArray("Panchang");

                                    // As in onCreate, the values come from element 0, and both
                                    // trailing keys must exist for the views to be filled.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        String Datex = jsonArray.getJSONObject(0).getString("Date").toString();
                                        String Dayx= jsonArray.getJSONObject(0).getString("Day").toString();
                                        String Tithix = jsonArray.getJSONObject(0).getString("Tithi").toString();
                                        String Nakshatrax =  jsonArray.getJSONObject(0).getString("Nakshatra").toString();
                                        String Yogax= jsonArray.getJSONObject(0).getString("Yoga").toString();
                                        String Karanax = jsonArray.getJSONObject(0).getString("Karana").toString();
                                        String MoonSignx =   jsonArray.getJSONObject(0).getString("MoonSign").toString();
                                        String Sunrisex =  jsonArray.getJSONObject(0).getString("Sunrise").toString();
                                        String Sunsetx =  jsonArray.getJSONObject(0).getString("Sunset").toString();
                                        jsonArray.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                                        jsonArray.getJSONObject(0).getString("NextChoghadiyu").toString();
                                        layout_main.setVisibility(View.VISIBLE);

                                        TextView tv_tithi = (TextView) findViewById(R.id.tv_tithi);
                                        TextView tv_naksatra = (TextView) findViewById(R.id.tv_naksatra);
                                        TextView tv_yoga = (TextView) findViewById(R.id.tv_yoga);
                                        TextView tv_tv_karna = (TextView) findViewById(R.id.tv_tv_karna);
                                        TextView tv_ddd = (TextView) findViewById(R.id.tv_ddd);
                                        TextView tv_var = (TextView) findViewById(R.id.tv_var);
                                        TextView tv_suraj_ugyo = (TextView) findViewById(R.id.tv_suraj_ugyo);
                                        TextView tv_sunset = (TextView) findViewById(R.id.tv_sunset);
                                        tv_ddd.setText(Datex);
                                        tv_var.setText(Dayx);
                                        tv_suraj_ugyo.setText(Sunrisex);
                                        tv_sunset.setText(Sunsetx);
                                        TextView tv_moonsun = (TextView) findViewById(R.id.tv_moonsun);
                                        tv_tithi.setText(Tithix);
                                        tv_naksatra.setText(Nakshatrax);
                                        tv_yoga.setText(Yogax);
                                        tv_tv_karna.setText(Karanax);
                                        tv_moonsun.setText(MoonSignx);


                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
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
     * Requires pDialog to be set. It shows the dialog only if it isn't already showing, so
     * repeated calls don't stack.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Also called from OkHttp's callback thread. It dismisses only a showing dialog, so calling it
     * twice is harmless.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
