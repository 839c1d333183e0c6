/*
 * Fetches the notice list from the web service once, when the screen is created, and shows each
 * notice's image as one slide in a SliderLayout, with a progress dialog covering the request.
 * makeJsonObjectRequest shows the dialog and queues a GET. Its success listener turns each entry's
 * "Image" value into a full image URL, adds one TextSliderView per URL, then sets the slider's
 * transformer, indicator and animation. Both the success and the error paths dismiss the dialog.
 * Back navigation opens MainStartActivity when Glob.isFromNotyfication is set, and otherwise
 * behaves normally.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageListActivity extends BaseActivity {
    private SliderLayout mDemoSlider;
    /**
     * Rebuilt on every response; index i here always matches loop index i in the parsing loop,
     * which the slide setup relies on.
     */
    ArrayList<String> stringArrayList;
    private ProgressDialog pDialog;
    RecyclerView recyclerView;
    private String TAG = "Image Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The dialog must exist before makeJsonObjectRequest runs, because showpDialog calls
        // isShowing on it. Being cancelable, the user can close it with back while the request
        // keeps running.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        // The request is queued before mDemoSlider is looked up. This works because Volley posts
        // the listener to the main thread, so it only runs after onCreate has returned.
        makeJsonObjectRequest();
        mDemoSlider = findViewById(R.id.slider);
    }

    private void makeJsonObjectRequest() {

        showpDialog();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "https://school.example//webservice/WebServiceAndroid.asmx/GetNotice_Detail", null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());
                        try {
                            // A fresh list per response. It starts empty, so get(i) below returns
                            // the imgPath just added in the same iteration.
                            stringArrayList = new ArrayList<>();
                            // Parsing json array response
                            // loop through each json object
                            JSONArray jsonArray = response.getJSONArray("Notice_Detail");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // The URL is the notice image folder plus the entry's "Image"
                                // value; for example "a.jpg" gives a URL ending in
                                // "/Notice/a.jpg". A missing "Image" key throws JSONException.
                                String imgPath = "https://school.example//Schools/school.example//Notice/" + jsonObject.getString("Image");
                                stringArrayList.add(imgPath);
                                TextSliderView textSliderView = new TextSliderView(ImageListActivity.this);
                                textSliderView
                                        .image(stringArrayList.get(i))
                                        .setScaleType(BaseSliderView.ScaleType.CenterInside);
                                textSliderView.bundle(new Bundle());
                                mDemoSlider.addSlider(textSliderView);
                            }

                            // Slider settings are applied once, after all slides are added. They
                            // are not reached if parsing throws part way.
                            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                            mDemoSlider.setDuration(0);

                        } catch (JSONException e) {
                            // Reached when "Notice_Detail" or an entry's "Image" is missing or has
                            // the wrong type. Slides added before the failure stay in the slider,
                            // and the toast shows the parse message.
                            Log.e("json object exception", e.toString());
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        // Placed outside the try, so the dialog closes whether or not parsing
                        // succeeded.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server failure, no slides are added; the error is only logged
                // and toasted.
                Log.e(TAG, "Error1: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjReq);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so the notification handling below
        // also applies to it.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void showpDialog() {
        // The isShowing guards make show and hide safe to call repeatedly.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // When the screen was reached from a notification, this opens MainStartActivity and
        // finishes this screen instead of popping the back stack.
        if (Glob.isFromNotyfication) {
            Intent in = new Intent(ImageListActivity.this, MainStartActivity.class);
            startActivity(in);
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
