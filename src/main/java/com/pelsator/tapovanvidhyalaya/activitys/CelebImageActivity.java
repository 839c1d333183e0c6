/*
 * Shows a three-column grid of gallery images for one celebration, fetched as JSON through Volley,
 * and separately asks the server whether image downloads are allowed. onCreate picks one of two
 * request paths from Constants.Sectionwise_gallary_images. The section-wise path sends type,
 * celebration id and section id from the intent, and the other sends the celebration name and id.
 * Both paths turn each returned row into a full image URL, collect the URLs in the shared static
 * list and hand that list to CelebrationRecyclerAdapter. showmemu runs alongside over OkHttp and
 * only records the download permission in Constants.Cheeckdonload, never touching the views.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.CelebrationRecyclerAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CelebImageActivity extends BaseActivity {
    /**
     * Static, so the list outlives this activity instance; each successful response replaces it
     * with a new list rather than appending to the old one.
     */
    public static ArrayList<String> celebImgStringArrayList;
    public RecyclerView imgRecyclerView;
    private RequestQueue requestQueue;

    /**
     * Raw body of the download-permission reply, kept so it can be both logged and parsed after
     * the body stream is read once.
     */
    String responceapi="";
    /**
     * Last AllowDownload value read in showmemu.
     */
    String  Status="";
    String Type="";
    /**
     * Filled from intent extras on the section-wise path only; on the other path these stay empty
     * strings.
     */
    String CID="";
    String SectionId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celeb_image);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        imgRecyclerView = (RecyclerView) findViewById(R.id.imgCelebRecyclerView);

        // Only the exact string "1" selects the section-wise endpoint; any other value falls back
        // to the name-and-id request.
        if(Constants.Sectionwise_gallary_images.equals("1")) {
            setTitle(getIntent().getStringExtra("imgName"));
            Type=getIntent().getStringExtra("type");
            CID=   getIntent().getStringExtra("imgId");
             SectionId=  getIntent().getStringExtra("SectionId");
             // The three fields must be assigned before this call, because the URL inside is built
             // from them.
             makeJsonObjectRequestNew(Type,CID,SectionId);
            // showmemu runs on both paths and does not wait for the gallery request, so the two
            // replies may arrive in either order.
            showmemu();
        }else{
            setTitle(getIntent().getStringExtra("imgName"));
            // The title from the intent shows until a response row overwrites it.
            makeJsonObjectRequest(getIntent().getStringExtra("imgId"),getIntent().getStringExtra("imgName"));
            showmemu();
        }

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
     * Queues one GET and returns at once; the grid is filled later in onResponse, which Volley
     * delivers on the main thread, so views can be touched there.
     */
    public void makeJsonObjectRequestNew(String type,String cid,String sectionId) {
        String url="";

             // A fresh RequestQueue is created per call and stored in the field, replacing any
             // earlier one.
             requestQueue = Volley.newRequestQueue(this);
             // the CID and SectionId fields are sent, not the last two arguments
             url = "https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Gallery_detail?Type="+type+"&CID="+CID+"&SectionId="+SectionId+"&YearId=&excol1=&excol2=&excol3=";
            // Removes every space from the whole URL, so an extra such as "12 3" is sent as "123";
            // the values are not otherwise encoded.
            url = url.replace(" ", "").trim();
            Log.e("url ", url);



        //call and parse the urls... Same for both urls...
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without a DisplayList array throws JSONException, which the
                            // catch only logs, leaving the grid as it was.
                            JSONArray jsonArray = response.getJSONArray("DisplayList");
                            Log.e("response", response.toString());
                            celebImgStringArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String imgPath = jsonObject.getString("Image");
                               String NameT= jsonObject.getString("CelebrationName");
                               // Runs for every row, so the title ends up as the CelebrationName
                               // of the last row; an empty array keeps the title from the intent.
                               setTitle(""+NameT);
                                    // Image is a path relative to the gallery folder, appended
                                    // directly without encoding.
                                    String  row_parsing_url = "https://school.example//Schools/school.example//Galaryimages/"+imgPath;

                                Log.e("image path", row_parsing_url);
                                celebImgStringArrayList.add(row_parsing_url);
                            }

                            // A new layout manager and adapter are installed on each response; an
                            // empty array yields an empty grid.
                            imgRecyclerView.setLayoutManager(new GridLayoutManager(CelebImageActivity.this, 3));
                            CelebrationRecyclerAdapter dataAdapter = new CelebrationRecyclerAdapter(CelebImageActivity.this,
                                    celebImgStringArrayList);


                            imgRecyclerView.setAdapter(dataAdapter);

                        } catch (JSONException e) {
                            Log.e("parse json Exception", e.toString());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the user sees the title but no images.
                Log.e("Error in volley request", error.toString());
            }
        });

        //add to the request queue...
        requestQueue.add(jsonObjReq);
    }

    /**
     * Same flow as makeJsonObjectRequestNew, but for the name-and-id endpoint, which returns its
     * rows under FinalImage with the label in Name.
     */
    public void makeJsonObjectRequest(String id,String name) {
        name = Uri.encode(name); // a name with spaces or reserved characters reaches the server as it is
        requestQueue = Volley.newRequestQueue(this);
        String url = "https://school.example//webservice/WebServiceAndroid.asmx/GetFinalimage?Celebration="+name+"&Id="+id;
        // Uri.encode has already turned any spaces in the name into %20, so here the replace only
        // affects spaces coming from id.
        url = url.replace(" ", "").trim();
        Log.e("url ", url);

        //call and parse the urls... Same for both urls...
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("FinalImage");
                            Log.e("response", response.toString());
                            celebImgStringArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String imgPath = jsonObject.getString("Image");
                                String NameT= jsonObject.getString("Name");
                                // As on the other path, the last row's Name becomes the title.
                                setTitle(""+NameT);
                                String  row_parsing_url = "https://school.example//Schools/school.example//Galaryimages/"+imgPath;
                                Log.e("image path", row_parsing_url);
                                celebImgStringArrayList.add(row_parsing_url);
                            }
                            imgRecyclerView.setLayoutManager(new GridLayoutManager(CelebImageActivity.this, 3));
                            CelebrationRecyclerAdapter dataAdapter = new CelebrationRecyclerAdapter(CelebImageActivity.this,
                                    celebImgStringArrayList);

                            imgRecyclerView.setAdapter(dataAdapter);

                        } catch (JSONException e) {
                            Log.e("parse json Exception", e.toString());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error in volley request", error.toString());
            }
        });

        //add to the request queue...
        requestQueue.add(jsonObjReq);

    }

    /**
     * Fetches the download permission on an OkHttp background thread; the callback writes only
     * plain fields and Constants, never views, so it needs no switch to the main thread.
     */
    public void showmemu(){
        OkHttpClient client2 = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request2 = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/ImageDownloadPermission")
                .get().build();

        client2.newCall(request2).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the download flag keeps its previous value.
                Log.e("resdonlod","fail");
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read before the success check, so error bodies are logged too;
                // string() consumes the body, which is why it is kept in responceapi.
                responceapi=  response.body().string();
                Log.e("resdonlod",responceapi);
                // A non-successful status leaves Constants.Cheeckdonload unchanged.
                if (response.isSuccessful()) {
                        try {


                            JSONObject jsonObjectApplybatch = null;
                            try {
                                jsonObjectApplybatch = new JSONObject(responceapi);
                                // A reply without AllowDownload throws here and leaves
                                // Constants.Cheeckdonload at its previous value.
                                Status =jsonObjectApplybatch .getString("AllowDownload");

                                // The comparison is exact and case-sensitive: only "Yes" allows
                                // downloads, and "yes" or any other value is stored as "No".
                                if(Status.equals("Yes")){
                                    Constants.Cheeckdonload="Yes";

                                }else{
                                    Constants.Cheeckdonload="No";
                                }




                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }


            }
        });

    }
}
