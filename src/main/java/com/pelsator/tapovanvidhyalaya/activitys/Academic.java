package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.tapovanvidhyalaya.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the school's academic content with OkHttp and shows it as a title, an HTML body in a
 * WebView and a banner image. With no active network it shows a static image, a blank WebView and
 * a toast, and makes no request. Otherwise a progress dialog covers the asynchronous GET. On a 2xx
 * reply the first element of the "Academic" array fills the fields, and a UI-thread runnable
 * pushes them into the views.
 */
public class Academic extends BaseActivity {
    TextView tv_title;
    ImageView img_static;
    WebView tv_details;
    ImageView imglogo;
    /**
     * Response text, shared between the OkHttp worker thread that writes it and the UI runnable
     * that parses it.
     */
    String responceapiThord;
    /**
     * The empty defaults keep the layout's own content until a successful parse replaces them.
     */
    String Detail = "";
    String Images = "";
    String Title = "";
    String Appname = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        imglogo = (ImageView) findViewById(R.id.imglogo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_details = (WebView) findViewById(R.id.tv_details);
        // Scripts embedded in the server's Detail HTML run because JavaScript is enabled.
        tv_details.getSettings().setJavaScriptEnabled(true);
        img_static = (ImageView) findViewById(R.id.img_static);
        Appname = getResources().getString(R.string.app_name);
        // progress dialog
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        if (isNetworkConnected()) {
            getAvouts();
        } else {
            imglogo.setVisibility(View.GONE);
            img_static.setVisibility(View.VISIBLE);
            // Loading empty data with no base URL leaves the WebView blank.
            tv_details.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            tv_details.setSelected(true);
            Toast.makeText(Academic.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }


    public void getAvouts() {
        // A fresh client per call, so no connections are reused across calls.
        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();;
        try {
            json.put("","");
            // The dialog appears before enqueueing; the callback hides it on failure or as soon as
            // the body is read.
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // GET request with no body or extra headers.
        Request request = new Request.Builder()
                .url("https://school-app.example//webservice/WebServiceAndroid.asmx/GetAcademic")
                .get()
                .build();

        Call call = client.newCall(request);
        // The call runs asynchronously, and the callbacks below run on an OkHttp worker thread.
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("Aboutus", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once, before the status check, so the log also shows error
                // replies.
                responceapiThord = response.body().string();
                hidepDialog();
                Log.e("Aboutus", responceapiThord);
                // Any non-2xx status ends here with the views unchanged.
                if (response.isSuccessful()) {

                    try {

                        // Posting to the UI thread keeps the field writes and the view updates on
                        // one thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapiThord);
                                    JSONArray jsonArrayResult = json.getJSONArray("Academic");
                                    // Only index 0 is read on each pass, so extra elements change
                                    // nothing. An empty array skips the loop and keeps the earlier
                                    // values.
                                    for (int i = 0; i < jsonArrayResult.length(); i++) {
                                        Detail = jsonArrayResult.getJSONObject(0).getString("Detail").toString();
                                        Images = jsonArrayResult.getJSONObject(0).getString("Image").toString();
                                        Title = jsonArrayResult.getJSONObject(0).getString("Title").toString();

                                    }


                                    // This runnable is posted from the UI thread, so runOnUiThread
                                    // runs it immediately.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Unlike the about screen, an empty Detail loads an
                                            // empty string; the page still ends up blank.
                                            if (Detail.equals("")) {
                                                tv_details.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                                                tv_details.setSelected(true);

                                            } else {
                                                tv_details.loadDataWithBaseURL(null, Detail, "text/html", "utf-8", null);
                                                tv_details.setSelected(true);
                                            }

                                            // The layout's title stays when Title is empty.
                                            if (!Title.equals("")) {
                                                tv_title.setText(Title);
                                            }
                                            // A JSON null comes back from getString as the text
                                            // "null", which selects the static image.
                                            if (Images.equals("null")) {

                                                //set default image
                                                imglogo.setVisibility(View.GONE);
                                                img_static.setVisibility(View.VISIBLE);

                                            } else {
                                                imglogo.setVisibility(View.VISIBLE);
                                                img_static.setVisibility(View.GONE);
                                                // The image is fetched from the academic base path
                                                // plus the file name, with the academic banner as
                                                // placeholder while it loads.
                                                Picasso.with(Academic.this).load("https://school-app.example//Schools/school-app.example//Academic/" + Images).placeholder(R.drawable.academicbanner).into(imglogo);
                                            }
                                        }
                                    });

                                } catch (JSONException e) {
                                    // On a malformed body or a missing key, the views keep what
                                    // they showed.
                                    e.printStackTrace();
                                }
                            } // public void run() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached only if posting the runnable fails; the dialog was already
                        // hidden after the body was read.
                        hidepDialog();
                    }

                }// if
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

        // This only reports that an active network exists, not that the server is reachable;
        // getActiveNetworkInfo returns null when offline.
        return cm.getActiveNetworkInfo() != null;
    }
}
