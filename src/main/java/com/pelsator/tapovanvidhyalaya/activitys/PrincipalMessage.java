/*
 * Shows the principal's name, photo and HTML message, taken from the first entry of the
 * "Principal" array. onCreate calls getPrincipal only when an active network exists. The request
 * runs through OkHttp off the main thread. The body is stored in responceapi and then parsed on
 * the UI thread, where the views are filled. A failed call or a non-success status leaves the
 * views as the layout defines them.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.PrincipalMessageModel;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The principal's message (GetPrincipal): name, photo from Principal/ and the HTML message. */
public class PrincipalMessage extends BaseActivity {

    ImageView img_photo;
    TextView tv_name;
    WebView tv_message;
    /**
     * Holds the response body so that the UI-thread Runnable can read it after the background
     * callback has stored it.
     */
    String responceapi = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_page);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        img_photo = (ImageView) findViewById(R.id.img_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_message = (WebView) findViewById(R.id.tv_message);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        // Without a network a toast is shown and no request is made, so the dialog never appears.
        if (isNetworkConnected()) {
            getPrincipal();
        } else {
            Toast.makeText(PrincipalMessage.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void getPrincipal() {
        showpDialog();
        Request request = new Request.Builder().url(Glob.GetPrincipal).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetPrincipal", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is also logged for error
                // responses.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("GetPrincipal", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray jsonArray = new JSONObject(responceapi).getJSONArray("Principal");
                                // Only the first element is used; an empty array leaves every view
                                // unchanged.
                                if (jsonArray.length() > 0) {
                                    JSONObject object = jsonArray.getJSONObject(0);
                                    PrincipalMessageModel model = new PrincipalMessageModel();
                                    model.setPrincipalName(object.getString("Name"));
                                    model.setPrincipalDesc(object.getString("Message"));
                                    model.setPrincipalImg(object.getString("Image"));
                                    tv_name.setText(model.getPrincipalName());
                                    // With a null base URL, the HTML is rendered as given and
                                    // decoded as UTF-8.
                                    tv_message.loadDataWithBaseURL(null, model.getPrincipalDesc(), "text/html", "utf-8", null);
                                    // The photo address is Glob.Principal followed by the Image
                                    // value; the placeholder is shown until Picasso delivers the
                                    // image.
                                    Picasso.with(PrincipalMessage.this).load(Glob.Principal + model.getPrincipalImg()).placeholder(R.drawable.saraswati_512).into(img_photo);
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

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // This checks only that an active network exists, not that the server can be reached.
        return cm.getActiveNetworkInfo() != null;
    }
}
