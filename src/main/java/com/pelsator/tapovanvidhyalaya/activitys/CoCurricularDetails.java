/*
 * Shows one co-curricular category as an image slider above a list of activity cards, configured
 * entirely by intent extras. onCreate reads the extras, picks the title from the slider array key
 * and fires two GET requests through AppController's queue. reqCode 1 feeds parseResposeImage,
 * which fills url_maps and the slider, and any other code feeds parseActivityName, which fills
 * usersArray and the RecyclerView through CardAdapter. Both requests share one progress dialog,
 * shown before them and hidden by whichever response or error comes first. The responses arrive
 * independently, so the slider and the list may appear in either order.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.CardAdapter;
import com.pelsator.tapovanvidhyalaya.application.AppController;
import com.pelsator.tapovanvidhyalaya.models.DataModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoCurricularDetails extends BaseActivity implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

     /**
      * Intent extras: the first three drive the slider request and the last three the card list;
      * all are read in onCreate before any request is sent.
      */
     String imagedata,imagepath,objimgname,activityname,newimgpath,objname;

    private ProgressDialog pDialog;
    /**
     * Maps each image Id to its full URL; created in the constructor so it exists before any
     * response.
     */
    HashMap<String, String> url_maps;

    RecyclerView recview;
    /**
     * Rows for CardAdapter; appended to and never cleared within one activity instance.
     */
    ArrayList<DataModel> usersArray = new ArrayList<DataModel>();

    //This array list will hold all the children of JSON object.. No Matter what it is.. If we pass image url or name url...
    ArrayList<HashMap<String, String>> contactList;
    ArrayList<HashMap<String, String>> contactListImg;

    SliderLayout mDemoSlider;
    private String TAG = "Tagg";

    public CoCurricularDetails() {
        url_maps = new HashMap<String, String>();
    }


    @Override
    protected void onCreate(final Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.activity_co_cirricular_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recview = (RecyclerView) findViewById(R.id.recview);

         // Precondition: the activity must be started with extras, because getExtras() returns
         // null otherwise and this line throws.
         imagedata = getIntent().getExtras().getString("imgdataurl");
        imagepath = getIntent().getExtras().getString("imagepath");
        objimgname = getIntent().getExtras().getString("objimgname");

        // objimgname also selects the title, and an unknown key falls back to the generic
        // co-curricular title; a missing extra makes this equals call throw.
        if(objimgname.equals("Activity_Image")){
            String   title = getResources().getString(R.string.activities);
            getSupportActionBar().setTitle(title);
        }else if(objimgname.equals("Day_Image")){
            String   title = getResources().getString(R.string.day_celibration);
            getSupportActionBar().setTitle(title);
        }else if(objimgname.equals("Month_Image")){
            String   title = getResources().getString(R.string.Monthly_Plan);
            getSupportActionBar().setTitle(title);
        }else if(objimgname.equals("Festival_Image")){
            String   title = getResources().getString(R.string.Festivals);
            getSupportActionBar().setTitle(title);
        }else{
            String   title = getResources().getString(R.string.co_circulor_Activity);
            getSupportActionBar().setTitle(title);
        }

        activityname = getIntent().getExtras().getString("activityname");
        newimgpath = getIntent().getExtras().getString("newimgpath");
        objname   = getIntent().getExtras().getString("objname");


        // Cancelable, so the user can dismiss the wait dialog with back while the requests keep
        // running.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        contactList = new ArrayList<HashMap<String, String>>();
        contactListImg = new ArrayList<HashMap<String, String>>();
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);

        // Both requests are queued back to back without waiting; the second call's showpDialog
        // finds the dialog already showing and does nothing.
        makeJsonObjectRequest(imagedata, 1);

        makeJsonObjectRequest(activityname, 2);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * this method will use volley library to get the json response...
     * The flag "reqCode" decides how the response is parsed...
     *
     * @param route   the URL to request
     * @param reqCode 1 for the slider images, anything else for the activity list
     */
    private void makeJsonObjectRequest(String route, final int reqCode) {
        showpDialog();

        JsonObjectRequest reqCodeJsonObjReq = new JsonObjectRequest(Request.Method.GET,
                route, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (reqCode == 1) {
                            parseResposeImage(response);
                        } else {
                            parseActivityName(response);
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the user gets a toast and the dialog is hidden, even if the other
                // request is still pending.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(reqCodeJsonObjReq);
    }

    /**
     * this method will parse the activity json
     *
     * @param response the JSON object to be parsed
     */
    private void parseActivityName(JSONObject response) {
        // Reads the array named by objname and turns each row into a DataModel whose image is
        // newimgpath followed by the row's Image file name; for example, an Image of "a.jpg"
        // becomes newimgpath + "a.jpg".
        try {


            // The dialog is hidden before parsing, so a list reply that arrives first dismisses it
            // while the slider request is still running.
            hidepDialog();
            // Parsing json object response
            // response will be a json object
            JSONArray contacts = response.getJSONArray(objname);
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);
                DataModel user = new DataModel();

                // Each row must carry Id, Name, Description and Image; a missing key throws and
                // ends the loop, keeping only the rows parsed before it.
                String id = c.getString("Id");
                String name = c.getString("Name");
                String desc = c.getString("Description");
                String image = c.getString("Image");


                user.setId(id);
                user.setName(name);
                user.setDescc(desc);
                user.setImg(newimgpath + image);


                usersArray.add(user);

                //add the values to hashMap...
                HashMap<String, String> contact = new HashMap<>();
                contact.put("id", id);
                // The value stored under "name" is the description, not the Name field.
                contact.put("name", desc);

                contactList.add(contact);
            }


        } catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
            // Volley already calls this on the main thread, so runOnUiThread runs the toast
            // immediately.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });

        }

        // Runs even after a parse error, so the list shows whatever rows were added; each call
        // installs a new adapter over the accumulated usersArray.
        recview.setLayoutManager(new LinearLayoutManager(CoCurricularDetails.this));
        CardAdapter dataAdapter = new CardAdapter(CoCurricularDetails.this, usersArray);
        recview.setAdapter(dataAdapter);

    }

    /**
     * this method will parse the url json
     *
     * @param response the JSON object to be parsed
     */
    private void parseResposeImage(JSONObject response) {
        // Reads the array named by objimgname, maps each Id to imagepath plus its Image file name,
        // then adds one slider page per map entry.
        Log.d(TAG, response.toString());
        String responeString = response.toString();

        try {
            // Parses the response's text into a separate JSONObject before reading it.
            JSONObject object = new JSONObject(responeString);
            // response will be a json object
            JSONArray contacts = object.getJSONArray(objimgname);
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);

                String id = c.getString("Id");
                String image = c.getString("Image");


                //add the values to hashMap...
                HashMap<String, String> contact = new HashMap<>();
                contact.put("id", id);
                contact.put("name", image);

                contactListImg.add(contact);

                // Duplicate Ids overwrite each other, so the slider shows one page per distinct
                // Id.
                url_maps.put(id, imagepath + image);

                // These settings are applied inside the loop, once per row; with an empty array
                // they are never applied.
                mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                // 4000 ms between automatic slides.
                mDemoSlider.setDuration(4000);
                mDemoSlider.addOnPageChangeListener(this);


            }

            // HashMap iteration order is unspecified, so the slides need not follow the server's
            // order.
            for (String name : url_maps.keySet()) {
                TextSliderView textSliderView = new TextSliderView(this);
                // initialize a SliderLayout
                textSliderView
                        .image(url_maps.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                //add your extra information
                textSliderView.bundle(new Bundle());
                // The slide's Id is kept in its bundle under "extra".
                textSliderView.getBundle()
                        .putString("extra", name);

                mDemoSlider.addSlider(textSliderView);
            }

        } catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });

        }

        // hiding the progress dialog after all task complete.
        hidepDialog();

    }

    /**
     * Guarded so that the two requests' show and hide calls can overlap without showing the dialog
     * twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Does nothing if the dialog is already gone, so several responses may call it.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    protected void onStop() {
        // Stops the slider's timer when the screen is no longer visible.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the page index; the other pager callbacks do nothing.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
