/*
 * Lists the parent-level study-material folders for one student in a single-column RecyclerView.
 * onCreate takes the standard, division and student id from the launching intent's extras or, when
 * there are none, from the "MyPref" shared preferences. It then asks for write-storage permission
 * and starts the folder request. The request's handler posts to the main thread, where it runs
 * only after onCreate has built the adapter, and the parsed DisplayList is appended to that
 * adapter.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapFolders;
import com.pelsator.tapovanvidhyalaya.models.GetParentFolderName;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentMatrialFolder extends BaseActivity {
    RecyclerView rv_exam_list;
    AdapFolders adapterExamList;
    private ProgressDialog pDialog;
    String responceapi = "";
    /**
     * StandardID and Division are filled in onCreate, but only Studentid is sent in the request.
     */
    String StandardID;
    String Division;
    String Studentid;
    String Status = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrials_folders);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Bundle bundle = this.getIntent().getExtras();

        // The permission prompt is only requested here; loading goes ahead whether or not it is
        // granted.
        check();

        // When extras are present, any key missing from the intent leaves its field null; the
        // preference fallback uses "" as its default.
        if(bundle != null) {
            StandardID = getIntent().getStringExtra("StandardID");
            Division = getIntent().getStringExtra("Division");
            Studentid = getIntent().getStringExtra("Studentid");
        }else{
            SharedPreferences shared = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            StandardID  = (shared.getString("StandardID", ""));
            Division  = (shared.getString("div", ""));
            Studentid = (shared.getString("id", ""));
        }



        // Started before the RecyclerView is set up. This works because the response is handled in
        // a Runnable posted to the main thread, which cannot run until onCreate returns.
        DirectMatrials();


        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterExamList = new AdapFolders(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_exam_list.setLayoutManager(gridLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterExamList);

        Constants.Studentid = Studentid;


    }



    /**
     * Requests the student's parent folders. Only StudentId carries a value; the other query
     * parameters are sent empty, and FolderType is PARENT. A network failure is only logged, as is
     * a non-successful status, and the list stays empty.
     */
    public void DirectMatrials(){

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Studymaterial?deviceId=&ParentFolderId=&FolderId=&Fromdate=&Todate=&SchoolSectionYearID=&standardId=&Div=&StudentId="+Studentid+"&UserId=&isfolderwise=&Type=&FolderType=PARENT&excol1=&excol2=&excol3=")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ParentFolder", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A local final copy shadows the field, so the posted Runnable reads this
                // response's body.
                final String responceapi = response.body().string();
                Log.e("ParentFolder", responceapi);
                Log.e("ParentFolderuuuuu","https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Studymaterial?deviceId=&ParentFolderId=&FolderId=&Fromdate=&Todate=&SchoolSectionYearID=&standardId=&Div=&StudentId="+Studentid+"&UserId=&isfolderwise=&Type=&FolderType=PARENT&excol1=&excol2=&excol3=");
                if (response.isSuccessful()) {

                    try {
                        ParentMatrialFolder.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                //Parsing data
                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // An empty DisplayList reads as "[]" and is skipped; otherwise
                                    // Gson maps the whole body into GetParentFolderName, and its
                                    // displayList is appended. A missing DisplayList key throws
                                    // JSONException, which is caught and leaves the list
                                    // unchanged.
                                    if (!jsonObject.getString("DisplayList").equals("[]")) {

                                        Gson gson = new Gson();
                                        GetParentFolderName getParentFolderName = gson.fromJson(responceapi, new TypeToken<GetParentFolderName>() {
                                        }.getType());
                                        adapterExamList.addAll(getParentFolderName.displayList);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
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
     * Requires pDialog to have been assigned before it is called; it shows the dialog only when it
     * isn't already showing.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE only when it isn't already granted. The answer arrives in
     * onRequestPermissionsResult under request code 0.
     */
    public void check() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {

        // Both branches send the same request; when the user has denied it before, a toast also
        // explains why it is needed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {

            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case 0: {
                // An empty grantResults, as when the prompt is cancelled, falls through to the
                // denied message; either way only a toast is shown.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ParentMatrialFolder.this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ParentMatrialFolder.this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
                }

                return;
            }
            // Other request codes go to the superclass handler.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
