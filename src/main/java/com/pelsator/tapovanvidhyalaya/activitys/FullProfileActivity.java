/*
 * Shows the student's full profile, fetched from the school web service. onCreate reads the mobile
 * number and GR number saved in the MyPref preferences and sends them as the Mobile and GrNo query
 * parameters. The callback parses the StudentFull_Profile array with Gson and, on the main thread,
 * attaches a vertical list whose adapter holds those records. Failures are only logged, and the
 * list stays empty.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.FullProfileAdapter;
import com.pelsator.tapovanvidhyalaya.models.StudentFullModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullProfileActivity extends BaseActivity {

    SharedPreferences pref;
    String str_grno;
    private String str_monum;
    RecyclerView recyclerView;
    private static final String TAG = "RVG";
    /**
     * Starts empty and is replaced, not filled, by the parsed response.
     */
    List<StudentFullModel> studelFullList = new ArrayList<>();
    FullProfileAdapter fullProfileAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        recyclerView= (RecyclerView) findViewById(R.id.recycle_fulldetail);
        str_monum = pref.getString("monum", "");
        // A missing key defaults to "", which is still sent as an empty parameter value such as
        // "GrNo=".
        str_grno = pref.getString("grn", "");


        jsonReqforSubmitFullDetail(str_monum,str_grno);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the query with HttpUrl.Builder, which percent-encodes both values. The client times
     * out after 10 seconds for connecting and writing and after 30 seconds for reading.
     */
    private void jsonReqforSubmitFullDetail(String monum, String grNo) {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://school.example//webservice/WebServiceAndroid.asmx/GetStudentFull_Profile").newBuilder();

        urlBuilder.addQueryParameter("Mobile", monum);
        urlBuilder.addQueryParameter("GrNo", grNo);


        String url = urlBuilder.build().toString();
        // Only the encoded path is logged, so the mobile number and GR number in the query do not
        // appear in the log line.
        Log.e(TAG, "FeedBackUrl____" + urlBuilder.build().encodedPath());

        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "FeedbackResponse_Fail...." + e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String feedback_res = response.body().string();
                Log.e(TAG, "FeedbackResponse...." + feedback_res);


                try {
                    /**checking response **/
                    JSONObject jsonObject = new JSONObject(feedback_res);

                    // getJSONArray throws JSONException when the key is missing or is not an
                    // array; the catch below then only prints it, and nothing is shown.
                    JSONArray jsonArray=jsonObject.getJSONArray("StudentFull_Profile");
                    Gson gson = new Gson();
                    // Gson reads the array into StudentFullModel[], and Arrays.asList wraps that
                    // array in a fixed-size list backed by it.
                    studelFullList = Arrays.asList(gson.fromJson(jsonArray.toString(),StudentFullModel[].class));


                    // The RecyclerView is changed only on the main thread. Its layout manager and
                    // adapter are set here, after the data arrives, so the list has no adapter
                    // until then.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            //Display....
                            LinearLayoutManager layoutManager = new LinearLayoutManager(FullProfileActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            fullProfileAdapter = new FullProfileAdapter(FullProfileActivity.this,studelFullList);
                            recyclerView.setAdapter(fullProfileAdapter);

                        }
                    });



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
