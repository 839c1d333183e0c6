/*
 * Shows three lists of notes for one standard and division: PDF notes, descriptive notes and image
 * notes. Each list comes from its own endpoint, whose method name is passed in through the intent
 * extras Api1, Api3 and Api2. onCreate checks storage permission, reads the extras and sets the
 * title, then starts each request and builds its RecyclerView. The three requests run at the same
 * time, and each keeps its own response and status fields so their callbacks do not overwrite each
 * other. Only the PDF request creates, shows and hides the progress dialog.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterDesNotesDaynamic;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterImgesNotesDynamic;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterPdfnotesDaynamic;
import com.pelsator.tapovanvidhyalaya.models.DesNotesDaynamic;
import com.pelsator.tapovanvidhyalaya.models.GetPdfDyanamic;
import com.pelsator.tapovanvidhyalaya.models.GetimageDynamic;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DaynamicMenuList extends BaseActivity {
    private ProgressDialog pDialog;
    /**
     * StandardID and Division come from the intent and are sent as query parameters on all three
     * requests.
     */
    String StandardID, Division;
    String responceapi = "";
    String Status = "";
    RecyclerView recycler_view;
    RecyclerView recycler_des;
    RecyclerView recycler_img;
    AdapterPdfnotesDaynamic adapterPdfnotes;
    AdapterDesNotesDaynamic adapterDesNotes;
    AdapterImgesNotesDynamic adapterImgesNotes;
    /**
     * Endpoint method names appended to the service path: Api1 for PDF notes, Api3 for descriptive
     * notes, Api2 for images.
     */
    String Api1 = "",Api2="",Api3="";
    /**
     * These fields belong to NoticeDes. They are kept apart from responceapi because the three
     * callbacks can finish in any order.
     */
    String responceapi2 = "";
    String Status2 = "";
    /**
     * These fields belong to NoticeImges.
     */
    String responceapi3 = "";
    String Status3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daynamic_menu_list);

        // The permission request starts before any network call. Its answer arrives later in
        // onRequestPermissionsResult with request code 0.
        check();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // getStringExtra returns null for a missing extra. String concatenation then puts the text
        // "null" into the request URL.
        StandardID = getIntent().getStringExtra("StandardID");
        Division = getIntent().getStringExtra("Division");
        Api1 = getIntent().getStringExtra("Api1");
        Api2 = getIntent().getStringExtra("Api2");
        Api3 = getIntent().getStringExtra("Api3");
        String MenuText = getIntent().getStringExtra("MenuText");
        getSupportActionBar().setTitle(MenuText);

        // As in the other lists, the adapter is assigned before the posted Runnable can run,
        // because onCreate finishes first on the main thread.
        Noticelist();

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        adapterPdfnotes = new AdapterPdfnotesDaynamic(this);

        GridLayoutManager RecentImage = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(RecentImage);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapterPdfnotes);

        // Starts the descriptive-notes request in parallel with the PDF request. Its completion is
        // not tracked by the progress dialog.
        NoticeDes();

        recycler_des = (RecyclerView) findViewById(R.id.recycler_des);
        adapterDesNotes = new AdapterDesNotesDaynamic(this);

        GridLayoutManager desnotes = new GridLayoutManager(this, 1);
        recycler_des.setLayoutManager(desnotes);
        recycler_des.setNestedScrollingEnabled(false);
        recycler_des.setItemAnimator(new DefaultItemAnimator());
        recycler_des.setAdapter(adapterDesNotes);

        NoticeImges();
        recycler_img = (RecyclerView) findViewById(R.id.recycler_img);
        adapterImgesNotes = new AdapterImgesNotesDynamic(this);

        GridLayoutManager imgdes = new GridLayoutManager(this, 1);
        recycler_img.setLayoutManager(imgdes);
        recycler_img.setNestedScrollingEnabled(false);
        recycler_img.setItemAnimator(new DefaultItemAnimator());
        recycler_img.setAdapter(adapterImgesNotes);

    }

    /**
     * Asks for permission only when it is not already granted. The activity still loads its lists
     * whatever the answer is.
     */
    public void check() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //permission is not granted, try to request it
            requestStoragePermission();
        }
    }

    //we are calling this method to request the external storage permission
    private void requestStoragePermission() {
        //this code will be executed only if the permission is not granted
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // shouldShowRequestPermissionRationale returns true after an earlier denial. This
            // branch makes the same request as the else branch and also shows an explanatory
            // toast.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

            Toast.makeText(this, "Permission needed to save status images and videos pdf file", Toast.LENGTH_SHORT).show();
        } else {
            // The request code 0 here must match the code checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == 0) {
            //If permission is granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Displaying a toast
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Results for any other request code go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * pDialog is created only in Noticelist, which onCreate calls before any call to showpDialog
     * here.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    /**
     * The toolbar's up arrow behaves like the back key. The method still falls through to the
     * superclass and returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the PDF list from the Api1 endpoint. This is the only one of the three requests tied
     * to the progress dialog.
     */
    public void Noticelist() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // For example, with Api1 "X", StandardID "5" and Division "A", the URL ends in
        // "/X?StandardID=5&Division=A". The values are joined into the query text as they are.
        final Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/" + Api1 + "?StandardID=" + StandardID + "&Division=" + Division)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancel the Dialog
                Log.e("responcenoties", "fail");

                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urlnotespdf", "https://school-portal.example//webservice/WebServiceAndroid.asmx/" + Api1 + "?StandardID=" + StandardID + "&Division=" + Division);
                // The body is read before the status check. The dialog is hidden for both
                // successful and failed HTTP responses.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responcenoties", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // The list key is DisplayList. An empty array, whose text is
                                    // "[]", skips parsing, and a missing key throws into the catch
                                    // below, so the list stays empty.
                                    Status = jsonObject.getString("DisplayList");
                                    if (!Status.equals("[]")) {
                                        // Gson maps the body onto GetPdfDyanamic, and its
                                        // displayList goes to the PDF adapter.
                                        GetPdfDyanamic getnoties = new Gson().fromJson(responceapi, new TypeToken<GetPdfDyanamic>() {
                                        }.getType());
                                        adapterPdfnotes.addAll(getnoties.displayList);
                                    }

                                } catch (JSONException je) {
                                    je.printStackTrace();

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

    /**
     * Loads descriptive notes from the Api3 endpoint into the second list, using responceapi2 and
     * Status2.
     */
    public void NoticeDes() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
          } catch (JSONException e) {
            e.printStackTrace();
        }


        final Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/"+Api3+"?StandardID=" + StandardID+"&Division="+Division)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenoties", "fail");


            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urldessepecil", "https://school-portal.example//webservice/WebServiceAndroid.asmx/"+Api3+"?StandardID=" + StandardID+"&Division="+Division);
                // On a failed or empty response nothing is shown, because this request has no
                // dialog to dismiss.
                responceapi2 = response.body().string();

                Log.e("responcenoties", responceapi2);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi2);
                                    Status2 = jsonObject.getString("DisplayList");
                                    if (!Status2.equals("[]")) {
                                        DesNotesDaynamic desNotes = new Gson().fromJson(responceapi2, new TypeToken<DesNotesDaynamic>() {
                                        }.getType());
                                        // Parsing follows the same DisplayList rules as Noticelist
                                        // but uses the DesNotesDaynamic model.
                                        adapterDesNotes.addAll(desNotes.displayList);
                                    }

                                } catch (JSONException je) {
                                    je.printStackTrace();

                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });

    }

    /**
     * Loads image notes from the Api2 endpoint into the third list, using responceapi3 and
     * Status3.
     */
    public void NoticeImges() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        final Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/"+Api2+"?StandardID=" + StandardID+"&Division="+Division)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenoties", "fail");


            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urldesimages", "https://school-portal.example//webservice/WebServiceAndroid.asmx/"+Api2+"?StandardID=" + StandardID+"&Division="+Division);
                responceapi3 = response.body().string();

                Log.e("responcenoties", responceapi3);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi3);
                                    Status3 = jsonObject.getString("DisplayList");
                                    if (!Status3.equals("[]")) {
                                        GetimageDynamic getimage = new Gson().fromJson(responceapi3, new TypeToken<GetimageDynamic>() {
                                        }.getType());
                                        // The image model's displayList goes to the images
                                        // adapter. A missing DisplayList key leaves this list
                                        // empty without affecting the other two lists.
                                        adapterImgesNotes.addAll(getimage.displayList);
                                    }

                                } catch (JSONException je) {
                                    je.printStackTrace();

                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });

    }

}
