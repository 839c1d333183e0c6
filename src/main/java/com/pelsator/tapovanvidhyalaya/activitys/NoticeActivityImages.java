package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelsator.tapovanvidhyalaya.adapters.ImageListRecyclerAdapter;

import java.util.ArrayList;

/**
 * The notice board's pictures (GetNotice_Detail, Notice/ folder), one per row; a tap opens the picture zoomed.
 */
public class NoticeActivityImages extends BaseActivity {
    private ProgressDialog pDialog;
    ArrayList<String> stringArrayList = new ArrayList<>();
    private String TAG = "Notice Images";
    RecyclerView recyclerView;
    TextView txt_datanot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asignment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txt_datanot = (TextView) findViewById(R.id.txt_datanot);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Glob.GetNotice_Detail,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response);
                        try {
                            ModelSetGetNotice notices = new Gson().fromJson(response, ModelSetGetNotice.class);
                            for (ModelSetGetNotice.NoticeDetail noticeDetail : notices.noticeDetail) {
                                stringArrayList.add(Glob.ImageNotice + noticeDetail.image);
                            }
                        } catch (JsonSyntaxException | NullPointerException e) {
                            Log.e("json exception", e.toString());
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();
                        txt_datanot.setVisibility(stringArrayList.size() == 0 ? View.VISIBLE : View.GONE);
                        ImageListRecyclerAdapter adapter = new ImageListRecyclerAdapter(NoticeActivityImages.this, stringArrayList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error1: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        Volley.newRequestQueue(this).add(stringRequest);
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        hidepDialog();
        if (Glob.isFromNotyfication) {
            // back to the home screen, as AsssignmentActivity does
            Intent i = new Intent(this, MainStartActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
