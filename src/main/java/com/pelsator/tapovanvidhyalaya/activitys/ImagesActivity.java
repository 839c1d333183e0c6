/*
 * Shows a three-column grid of celebration gallery entries fetched from the web service. onCreate
 * chooses one of two requests based on Constants.Sectionwise_gallary_images. When that value is
 * "1", it reads the section name, id and type from the intent and calls
 * makeJsonObjectRequestForCelebrationAll, which sends type and section id as query parameters and
 * reads the "DisplayList" array. Any other value calls makeJsonObjectRequestForCelebration, which
 * reads the unfiltered "Celebration" array. Both listeners map each entry to a CelebrationModel,
 * collect names in matching order, and bind the model list to a new CelebTyprRecyclerAdapter. Back
 * navigation opens MainStartActivity when Glob.isFromNotyfication is set.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.CelebTyprRecyclerAdapter;
import com.pelsator.tapovanvidhyalaya.models.CelebrationModel;
import com.pelsator.tapovanvidhyalaya.models.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagesActivity extends BaseActivity {

    private List<ImageItem> nameList = new ArrayList<>();
    private RecyclerView imgCelebTypeRecyclerView;
    private Spinner spinner;
    public String celebName;
    private Button btnSubmit;
    public String id;
    /**
     * Replaced with a new Volley queue by each request method.
     */
    RequestQueue requestQueue;
    /**
     * Entry names in the same order as celebrationModelArrayList; both are rebuilt together on
     * each response.
     */
    ArrayList<String> celebStringArrayList;
    ArrayList<CelebrationModel> celebrationModelArrayList;
    private ProgressDialog pDialog;
    private SliderLayout mDemoSlider;

    /**
     * Both fields default to empty and are only filled in the "1" branch. If an intent extra is
     * absent, getStringExtra returns null, and string concatenation writes the text "null" into
     * the query.
     */
    String sectionid = "";
    String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        imgCelebTypeRecyclerView = findViewById(R.id.imgCelebTypeRecyclerView);

        // This comparison decides between the section-filtered request and the request for all
        // celebrations.
        if (Constants.Sectionwise_gallary_images.equals("1")) {
            setTitle(getIntent().getStringExtra("sectionName"));
            sectionid = getIntent().getStringExtra("sectionid");
            type = getIntent().getStringExtra("type");
            // The dialog is built in both branches, so pDialog is never null after onCreate.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            makeJsonObjectRequestForCelebrationAll();

        } else {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);

            makeJsonObjectRequestForCelebration();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void makeJsonObjectRequestForCelebration() {
        requestQueue = Volley.newRequestQueue(this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://school.example//webservice/WebServiceAndroid.asmx/GetCelebration_detail", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("response", response.toString());
                            // If "Celebration" is missing, a JSONException skips the grid setup
                            // entirely, and the failure is only logged.
                            JSONArray jsonArray = response.getJSONArray("Celebration");
                            nameList.clear();
                            celebrationModelArrayList = new ArrayList<>();
                            celebStringArrayList = new ArrayList<>();

                            // Every entry needs "CID", "Name" and "Image". One bad entry throws
                            // out of the loop before the adapter is set, so nothing from this
                            // response is shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String celebId = jsonObject.getString("CID");
                                String celebNameValue = jsonObject.getString("Name");
                                // The image URL is the gallery folder plus the entry's "Image"
                                // value, the same pattern as the filtered request.
                                String imgPath = "https://school.example//Schools/school.example//Galaryimages/" + jsonObject.getString("Image");

                                CelebrationModel celebrationModel = new CelebrationModel();
                                celebrationModel.setCelebId(celebId);
                                celebrationModel.setCelebName(celebNameValue);
                                celebrationModel.setCelebImgPath(imgPath);
                                celebrationModelArrayList.add(celebrationModel);
                                celebStringArrayList.add(celebNameValue);


                            }

                            // Span count 3 gives three columns. A new layout manager and adapter
                            // on each response replace whatever grid was shown before.
                            GridLayoutManager mLayoutManager = new GridLayoutManager(ImagesActivity.this, 3);
                            imgCelebTypeRecyclerView.setLayoutManager(mLayoutManager);
                            CelebTyprRecyclerAdapter recyclerAdapter = new CelebTyprRecyclerAdapter(ImagesActivity.this, celebrationModelArrayList);
                            imgCelebTypeRecyclerView.setAdapter(recyclerAdapter);

                        } catch (JSONException e) {
                            Log.e("parse json Exception", e.toString());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the grid keeps its previous contents.
                Log.e("Error in volly request", error.toString());
            }
        });

        requestQueue.add(jsonObjectRequest);

    }


    public void makeJsonObjectRequestForCelebrationAll() {
        requestQueue = Volley.newRequestQueue(this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Gallery_Celebration?Type=" + type + "&SectionId=" + sectionid + "&YearId=&excol1=&excol2=&excol3=", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("response", response.toString());
                            // Logs the request URL, rebuilt from the same fields, next to the
                            // response.
                            Log.e("response", "https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Gallery_Celebration?Type=" + type + "&SectionId=" + sectionid + "&YearId=&excol1=&excol2=&excol3=");
                            JSONArray jsonArray = response.getJSONArray("DisplayList");
                            nameList.clear();
                            celebrationModelArrayList = new ArrayList<>();
                            celebStringArrayList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String celebId = jsonObject.getString("CID");
                                String celebNameValue = jsonObject.getString("Name");
                                // This local type shadows the type field. Inside the loop it holds
                                // the entry's own "Type", not the value from the intent.
                                String type = jsonObject.getString("Type");


                                CelebrationModel celebrationModel = new CelebrationModel();
                                // videos carry no gallery image path
                                if (!type.equals("VIDEO")) {
                                    String imgPath = "https://school.example//Schools/school.example//Galaryimages/" + jsonObject.getString("Image");
                                    celebrationModel.setCelebImgPath(imgPath);
                                }
                                // Unlike the unfiltered request, every entry here must also carry
                                // "SectionId", which is stored on the model with its type.
                                String sectionId = jsonObject.getString("SectionId");
                                celebrationModel.setCelebId(celebId);
                                celebrationModel.setCelebName(celebNameValue);
                                celebrationModel.setCelebrationName(celebNameValue);
                                celebrationModel.setType(type);
                                celebrationModel.setSectionId(sectionId);
                                celebrationModelArrayList.add(celebrationModel);
                                celebStringArrayList.add(celebNameValue);


                            }

                            GridLayoutManager mLayoutManager = new GridLayoutManager(ImagesActivity.this, 3);
                            imgCelebTypeRecyclerView.setLayoutManager(mLayoutManager);
                            CelebTyprRecyclerAdapter recyclerAdapter = new CelebTyprRecyclerAdapter(ImagesActivity.this, celebrationModelArrayList);
                            imgCelebTypeRecyclerView.setAdapter(recyclerAdapter);

                        } catch (JSONException e) {
                            Log.e("parse json Exception", e.toString());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error in volly request", error.toString());
            }
        });

        requestQueue.add(jsonObjectRequest);

    }

    public static Boolean NOTIFICATION = false;

    /**
     * Same back behaviour as the home arrow, which routes through onOptionsItemSelected into this
     * method.
     */
    @Override
    public void onBackPressed() {
        if (Glob.isFromNotyfication) {
            Intent in = new Intent(ImagesActivity.this, MainStartActivity.class);
            startActivity(in);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
