/*
 * Shows a list of assignment PDFs fetched as JSON from the address in Glob.GetAssigmnet_Pdf.
 * onCreate starts the Volley request and asks for external-storage write access if it is not
 * already granted. The response becomes PdfModel items, which are handed to RecyclerVeiwAdapter
 * along with a fixed data URL and the tag "FromAssignment". An empty result shows the no-data text
 * instead of rows. Back navigation, including the action-bar home button, goes to
 * MainStartActivity when Glob.isFromNotyfication is set and otherwise behaves normally.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.RecyclerVeiwAdapter;
import com.pelsator.tapovanvidhyalaya.models.PdfModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsssignmentActivity extends BaseActivity {
    private ProgressDialog pDialog;
    ArrayList<PdfModel> pdfModelArrayList;
    private String TAG = "Main Activity";
    RecyclerView recyclerView;
    TextView txt_datanot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asignment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txt_datanot = (TextView)findViewById(R.id.txt_datanot);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);


        // The request starts before recyclerView is looked up; Volley delivers the response later
        // on the main thread, after onCreate has returned, so the view is bound by then.
        makeJsonObjectRequest();
        check();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    /**
     * Requests permission only when it is not already granted; the request runs alongside the
     * loading list and does not gate it.
     */
    public void check() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }

    }
    /**
     * Home is routed through onBackPressed, so it follows the same notification rule as the back
     * key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Both branches send the same request with code 0; the rationale branch also shows a toast
     * explaining why.
     */
    private void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Counts as granted only when exactly one result comes back and it is
                // PERMISSION_GRANTED; a denied or cancelled request shows the warning toast.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Request codes other than 0 are passed on to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shows the progress dialog, then loads the list; both the response and the error callbacks
     * hide the dialog.
     */
    private void makeJsonObjectRequest() {

        showpDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                Glob.GetAssigmnet_Pdf, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());

                        try {
                            // The list is created before parsing, so an error partway through
                            // keeps the items already parsed; for example, if the third entry
                            // lacks "Date", the first two are still shown.
                            pdfModelArrayList = new ArrayList<PdfModel>();
                            JSONArray jsonArray = response.getJSONArray("Assigmnet_Pdf");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                PdfModel pdfModel = new PdfModel();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String name = jsonObject1.getString("Name");
                                String pdffile = jsonObject1.getString("PdfFile");
                                String date = jsonObject1.getString("Date");
                                pdfModel.setName(name);
                                pdfModel.setPdfFilePath(pdffile);
                                pdfModel.setDate(date);
                                pdfModelArrayList.add(pdfModel);

                            }
                        } catch (JSONException e) {
                            // A missing "Assigmnet_Pdf" array leaves the list empty, so the
                            // no-data text appears as well as the error toast.
                            Log.e("json object exception", e.toString());
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();
                        if (pdfModelArrayList.size() == 0) {
                            txt_datanot.setVisibility(View.VISIBLE);
                        }
                        else {
                            txt_datanot.setVisibility(View.GONE);

                        }


                        // A new adapter is built on each response, replacing any previous one.
                        RecyclerVeiwAdapter adapter = new RecyclerVeiwAdapter(AsssignmentActivity.this, pdfModelArrayList,
                                "https://school-api.example//webservice/WebServiceAndroid.asmx/GetPdfData", "FromAssignment");
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the list is left untouched and only the error message
                // is shown.
                Log.e(TAG, "Error1: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to request queue
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Hides the progress dialog first so it does not remain over the next screen.
        hidepDialog();
        // When opened from a notification, back opens MainStartActivity and finishes this screen
        // instead of returning to the previous one.
        if (Glob.isFromNotyfication) {
            Intent i = new Intent(AsssignmentActivity.this, MainStartActivity.class);
            startActivity(i);
            finish();

        } else {
            super.onBackPressed();

        }
    }

}
