/*
 * Lists the syllabus PDFs from a fixed endpoint. onCreate sets up the list and a progress dialog,
 * then calls getSyllabus only when a network is active; otherwise it shows a toast and the list
 * stays empty. getSyllabus shows the dialog and enqueues an OkHttp GET. The callback stores the
 * raw body in responceapi, hides the dialog, and then parses the body on the UI thread into the
 * adapter.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

/** The syllabus PDFs (GetsyllabusPdf): name and date; a tap opens the PDF. */
public class Syllabus extends BaseActivity {

    RecyclerView rv_syllabus;
    AdapterSylebus adapterSylebus;
    /**
     * These fields hold the last raw body and the SyllabusPdf text. The callback writes them and
     * the UI-thread runnable reads them.
     */
    String responceapi = "", Status = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rv_syllabus = (RecyclerView) findViewById(R.id.rv_syllabus);
        rv_syllabus.setLayoutManager(new LinearLayoutManager(this));
        adapterSylebus = new AdapterSylebus(this);
        rv_syllabus.setAdapter(adapterSylebus);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // The dialog is cancelable, so back dismisses the wait while the request keeps running.
        pDialog.setCancelable(true);
        if (isNetworkConnected()) {
            getSyllabus();
        } else {
            Toast.makeText(Syllabus.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void getSyllabus() {
        showpDialog();
        Request request = new Request.Builder().url(Glob.GetsyllabusPdf).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetsyllabusPdf", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                // The dialog is dismissed for every response that arrives, before the success
                // check, so an error status also ends the wait.
                hidepDialog();
                Log.e("GetsyllabusPdf", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // SyllabusPdf is read as text, so an empty array compares equal to
                                // "[]" and skips Gson. A missing key throws, and the exception is
                                // only printed.
                                Status = new JSONObject(responceapi).getString("SyllabusPdf");
                                if (!Status.equals("[]")) {
                                    ModelSylebussGetSet model = new Gson().fromJson(responceapi, new TypeToken<ModelSylebussGetSet>() {
                                    }.getType());
                                    // Gson maps the whole body onto ModelSylebussGetSet, and only
                                    // its syllabusPdf list is passed to the adapter.
                                    adapterSylebus.addAll(model.syllabusPdf);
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
     * The isShowing guards make showing and hiding idempotent, so repeated calls have no further
     * effect.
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
     * This returns true whenever some network is active; it does not test whether the server can
     * be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
