/*
 * Shows one trustee's name, photo and HTML message from the GetFounder_Detail endpoint. onCreate
 * finds the three views and sets up a progress dialog. It then calls getFounder when a network is
 * active, or shows a toast when none is. getFounder shows the dialog and enqueues an OkHttp GET.
 * The callback stores the body, hides the dialog, and on the UI thread takes the first
 * Founder_Detail entry, copies it through TrusyMessageModel and writes it into the views. The
 * photo is loaded by Picasso from the Glob.Founder prefix plus the entry's Image value.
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
import com.pelsator.tapovanvidhyalaya.models.TrusyMessageModel;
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

/** The trustee's message (GetFounder_Detail): name, photo from Founder/ and the HTML message. */
public class TrustyActivity extends BaseActivity {

    ImageView img_photo;
    TextView tv_name;
    WebView tv_message;
    /**
     * This holds the raw body between the network callback and the UI-thread runnable.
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
        // The dialog is cancelable, so the user can dismiss it while the request continues.
        pDialog.setCancelable(true);
        if (isNetworkConnected()) {
            getFounder();
        } else {
            Toast.makeText(TrustyActivity.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void getFounder() {
        showpDialog();
        Request request = new Request.Builder().url(Glob.GetFounder_Detail).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetFounder_Detail", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                // The dialog is dismissed for every response that arrives, whatever its status.
                hidepDialog();
                Log.e("GetFounder_Detail", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Founder_Detail must be a JSON array. When it is empty the views
                                // keep whatever the layout gives them.
                                JSONArray jsonArray = new JSONObject(responceapi).getJSONArray("Founder_Detail");
                                if (jsonArray.length() > 0) {
                                    // Only the first entry is shown; any further entries are
                                    // ignored.
                                    JSONObject object = jsonArray.getJSONObject(0);
                                    TrusyMessageModel model = new TrusyMessageModel();
                                    // All three getString calls run before any view is touched, so
                                    // a missing Name, Message or Image key throws and leaves every
                                    // view unchanged.
                                    model.settrustyName(object.getString("Name"));
                                    model.settrustyDesc(object.getString("Message"));
                                    model.settrustyImg(object.getString("Image"));
                                    tv_name.setText(model.gettrustyName());
                                    // Message is HTML, so it goes into a WebView rather than a
                                    // TextView. It is loaded with a null base URL, so relative
                                    // links in it have no page to resolve against.
                                    tv_message.loadDataWithBaseURL(null, model.gettrustyDesc(), "text/html", "utf-8", null);
                                    // Image holds only the part after Glob.Founder. The
                                    // placeholder drawable shows while Picasso loads the photo.
                                    Picasso.with(TrustyActivity.this).load(Glob.Founder + model.gettrustyImg()).placeholder(R.drawable.saraswati_512).into(img_photo);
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
     * This returns true whenever any network is active, without checking that the server answers.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
