/*
 * Fetches the facility list once with OkHttp, and only if a network is active, then fills
 * facalityList and refreshes the card adapter. Each row of facilitydemo_detail becomes a
 * FacalityDataModel whose image name is turned into a URL under Glob.Dmoo's Facility folder. The
 * reply arrives on a background thread, while parsing and the refresh run on the UI thread. A
 * progress dialog shows from the request until a reply or a failure.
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

import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.FacalityCardAdapter;
import com.pelsator.tapovanvidhyalaya.models.FacalityDataModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The school's facilities as cards (Getfacilitydemo_detail); a card opens DisplayFacality. */
public class FacalityActivity extends BaseActivity {

    RecyclerView rv_facality;
    /**
     * Handed to the adapter in onCreate. The parser adds rows to this same list object and then
     * calls notifyDataSetChanged.
     */
    ArrayList<FacalityDataModel> facalityList = new ArrayList<>();
    FacalityCardAdapter facalityCardAdapter;
    /**
     * Written on OkHttp's thread and read by the runnable, which is posted only after the write.
     */
    String responceapi = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facality);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rv_facality = (RecyclerView) findViewById(R.id.rv_facality);
        rv_facality.setLayoutManager(new LinearLayoutManager(this));
        facalityCardAdapter = new FacalityCardAdapter(this, facalityList);
        rv_facality.setAdapter(facalityCardAdapter);
        // The dialog is built before any request, so showpDialog and hidepDialog always find one.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        // Without a network the request is never sent, and the screen stays empty after the toast.
        // The check runs only once, in onCreate.
        if (isNetworkConnected()) {
            getFacality();
        } else {
            Toast.makeText(FacalityActivity.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }
    }

    public void getFacality() {
        showpDialog();
        Request request = new Request.Builder().url(Glob.Getfacilitydemo_detail).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Getfacilitydemo_detail", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() can be read only once, so the text is kept for the runnable.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("Getfacilitydemo_detail", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A missing facilitydemo_detail key, or a row lacking Name,
                                // Description or Image, throws. Rows added before the failing one
                                // stay in the list, but the refresh below is then skipped.
                                JSONArray jsonArray = new JSONObject(responceapi).getJSONArray("facilitydemo_detail");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    FacalityDataModel model = new FacalityDataModel();
                                    model.setName(object.getString("Name"));
                                    model.setDescc(object.getString("Description"));
                                    // An Image value of "a.jpg" gives Glob.Dmoo +
                                    // "Facility/a.jpg", so Dmoo is expected to end with a path
                                    // separator.
                                    model.setImg(Glob.Dmoo + "Facility/" + object.getString("Image"));
                                    facalityList.add(model);
                                }
                                // The adapter is refreshed once after all rows are added, not once
                                // per row.
                                facalityCardAdapter.notifyDataSetChanged();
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
        // getActiveNetworkInfo is null when no network is active. A non-null result counts as
        // connected even if that network can't yet reach the server.
        return cm.getActiveNetworkInfo() != null;
    }
}
