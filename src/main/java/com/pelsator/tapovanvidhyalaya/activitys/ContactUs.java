/*
 * onCreate finds the views and, only when an active network exists, fires two independent OkHttp
 * requests, getContact and getLocation. Their callbacks switch to the UI thread to fill the
 * screen. Only getContact opens and closes the progress dialog, so the dialog can close before the
 * location reply arrives. Each reply's body is kept in its own field, responceapi or
 * responceLocation, for the Runnable that parses it. Without a network a toast is shown and the
 * screen stays as laid out.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.tapovanvidhyalaya.Glob;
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

/**
 * The school's address, phones and social links (GetContactus; a link opens with ACTION_VIEW) and
 * its place on the map (Get_Location; opens a geo: intent).
 */
public class ContactUs extends BaseActivity {

    /**
     * Filled from the first Contactus entry; they keep their layout text if the reply is empty or
     * the request fails.
     */
    TextView tv_address, tv_phone;
    /**
     * setLink shows or hides each social button; btn_location becomes visible only once a location
     * arrives.
     */
    Button btn_facebook, btn_twitter, btn_whatsup, btn_instagram, btn_googleplus, btn_youtube, btn_linkedin, btn_location;
    String responceapi = "", responceLocation = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        btn_facebook = (Button) findViewById(R.id.btn_facebook);
        btn_twitter = (Button) findViewById(R.id.btn_twitter);
        btn_whatsup = (Button) findViewById(R.id.btn_whatsup);
        btn_instagram = (Button) findViewById(R.id.btn_instagram);
        btn_googleplus = (Button) findViewById(R.id.btn_googleplus);
        btn_youtube = (Button) findViewById(R.id.btn_youtube);
        btn_linkedin = (Button) findViewById(R.id.btn_linkedin);
        btn_location = (Button) findViewById(R.id.btn_location);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        // Connectivity is checked once, here; a network lost later shows up through onFailure,
        // which only logs.
        if (isNetworkConnected()) {
            getContact();
            getLocation();
        } else {
            Toast.makeText(ContactUs.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void getContact() {
        showpDialog();
        Request request = new Request.Builder().url(Glob.contactUsUrl).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetContactus", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read and logged before the status
                // check.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("GetContactus", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray jsonArray = new JSONObject(responceapi).getJSONArray("Contactus");
                                // Only the first contact entry is used; an empty array leaves the
                                // screen unchanged.
                                if (jsonArray.length() > 0) {
                                    JSONObject object = jsonArray.getJSONObject(0);
                                    tv_address.setText(object.getString("Address"));
                                    // The phone line joins the localized contact_phone label and
                                    // the number with one space.
                                    tv_phone.setText(getResources().getString(R.string.contact_phone) + " " + object.getString("Phone_No"));
                                    // The links are set in this order. A missing key throws
                                    // JSONException after the earlier buttons are done, which
                                    // leaves the later ones in their layout state.
                                    setLink(btn_facebook, object.getString("Facebook"));
                                    setLink(btn_twitter, object.getString("Twitter"));
                                    setLink(btn_whatsup, object.getString("Whatsup"));
                                    setLink(btn_instagram, object.getString("Instagram"));
                                    setLink(btn_googleplus, object.getString("Googleplus"));
                                    setLink(btn_youtube, object.getString("youtube"));
                                    setLink(btn_linkedin, object.getString("linkedin"));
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

    /** A link shows only when the school gave one; a tap opens it. */
    private void setLink(Button button, final String link) {
        // org.json returns the text "null" for a JSON null value, so that and an empty string both
        // count as no link and hide the button.
        if (!link.equals("") && !link.equals("null")) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    startActivity(intent);
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }
    }

    public void getLocation() {
        Request request = new Request.Builder().url(Glob.Get_Location).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Get_Location", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback never touches the dialog, which belongs to getContact.
                responceLocation = response.body().string();
                Log.e("Get_Location", responceLocation);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray jsonArray = new JSONObject(responceLocation).getJSONArray("Location");
                                if (jsonArray.length() > 0) {
                                    final String latitude = jsonArray.getJSONObject(0).getString("Latitude");
                                    final String longitude = jsonArray.getJSONObject(0).getString("Longitude");
                                    btn_location.setVisibility(View.VISIBLE);
                                    btn_location.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // For latitude "12.5" and longitude "77.1" this opens
                                            // "geo:12.5,77.1?q=12.5,77.1(...)". The URL-encoded
                                            // app name fills the parentheses and serves as the
                                            // pin's label.
                                            String place = latitude + "," + longitude;
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place + "(" + Uri.encode(getResources().getString(R.string.app_name)) + ")"));
                                            startActivity(intent);
                                        }
                                    });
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

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Any active network counts as connected; this does not test whether the server can be
     * reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
