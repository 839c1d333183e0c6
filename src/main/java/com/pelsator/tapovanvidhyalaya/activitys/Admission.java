/*
 * Shows the admission page: a title, HTML detail text in a WebView, and an image fetched from a
 * web service. onCreate checks for an active network. With one, getAvouts sends an asynchronous
 * OkHttp GET, parses the "Admission" array and fills the views on the UI thread. Without one, it
 * shows fallback text, the static image and a toast. The progress dialog is shown before the
 * request and hidden in both the failure and response callbacks.
 */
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admission extends BaseActivity {
    WebView tv_details;
    TextView tv_title;
    ImageView img_static, imglogo;
    /**
     * Parsed values start empty, and the empty defaults select the fallback text and keep the
     * title from the layout.
     */
    String Detail = "", Images = "", Title = "", Appname = "", responceapiThord;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        imglogo = (ImageView) findViewById(R.id.imglogo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_details = (WebView) findViewById(R.id.tv_details);
        // Enables JavaScript for the HTML detail that the service returns.
        tv_details.getSettings().setJavaScriptEnabled(true);
        img_static = (ImageView) findViewById(R.id.img_static);
        Appname = getResources().getString(R.string.app_name);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        if (isNetworkConnected()) {
            getAvouts();

        } else {
            // Offline path: hides the remote logo, shows the bundled image and writes placeholder
            // text instead of detail.
            imglogo.setVisibility(View.GONE);
            img_static.setVisibility(View.VISIBLE);
            tv_details.loadDataWithBaseURL(null, "Admission Process", "text/html", "utf-8", null);
            tv_details.setSelected(true);
            Toast.makeText(Admission.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void getAvouts() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("", "");
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A plain GET with no request body. Results come back on OkHttp's worker thread, not the
        // UI thread.
        Request request = new Request.Builder().url("https://portal.example//webservice/WebServiceAndroid.asmx/GetAdmission").get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Aboutus", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the status check, so it is logged even for error
                // responses.
                responceapiThord = response.body().string();
                hidepDialog();
                Log.e("Aboutus", responceapiThord);
                // A non-2xx status leaves every view unchanged.
                if (response.isSuccessful()) {
                    try {
                        Admission.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Reads Detail, Image and Title from the first element of the
                                    // "Admission" array. For example,
                                    // [{"Detail":"<p>Open</p>","Image":"a.jpg","Title":"Admissions"}]
                                    // yields those three strings. An empty array keeps the
                                    // defaults. A missing key throws JSONException, which is
                                    // printed, and the views are left as they were.
                                    JSONObject jsonObject = new JSONObject(responceapiThord);
                                    JSONArray jsonArray = jsonObject.getJSONArray("Admission");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Detail = jsonArray.getJSONObject(0).getString("Detail").toString();
                                        Images = jsonArray.getJSONObject(0).getString("Image").toString();
                                        Title = jsonArray.getJSONObject(0).getString("Title").toString();
                                    }
                                    Admission.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An empty Detail falls back to the same placeholder
                                            // text as the offline path.
                                            if (Detail.equals("")) {
                                                tv_details.loadDataWithBaseURL(null, "Admission Process", "text/html", "utf-8", null);
                                                tv_details.setSelected(true);
                                            } else {
                                                tv_details.loadDataWithBaseURL(null, Detail, "text/html", "utf-8", null);
                                                tv_details.setSelected(true);
                                            }
                                            if (!Title.equals("")) {
                                                tv_title.setText(Title);
                                            }
                                            // org.json returns the string "null" for a JSON null,
                                            // so this test catches an absent image and shows the
                                            // static one.
                                            if (Images.equals("null")) {
                                                imglogo.setVisibility(View.GONE);
                                                img_static.setVisibility(View.VISIBLE);
                                            } else {
                                                imglogo.setVisibility(View.VISIBLE);
                                                img_static.setVisibility(View.GONE);
                                                // The image name is appended to a fixed path, and
                                                // the admition drawable shows while Picasso loads.
                                                Picasso.with(Admission.this).load("https://portal.example//Schools/portal.example//Admission/" + Images)
                                                        .placeholder(R.drawable.admition).into(imglogo);
                                            }
                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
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
        // Reports only that an active network exists, not that the server can be reached.
        return cm.getActiveNetworkInfo() != null;
    }
}
