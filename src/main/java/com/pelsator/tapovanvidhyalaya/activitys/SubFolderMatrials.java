/*
 * Shows a one-column list of study-material sub-folders fetched from the server. onCreate attaches
 * an empty adapter and then calls SubFolders, which sends an asynchronous OkHttp GET. The callback
 * reads the body on OkHttp's background thread, then switches to the UI thread to parse the body
 * and hand the rows to the adapter. The parent folder id, student id and title come from static
 * Constants fields, so those fields must hold the chosen folder before this screen starts.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterFolderMatrials;
import com.pelsator.tapovanvidhyalaya.models.SubFoloder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sub-folders of the parent folder picked in ParentMatrialFolder (or named by a push); the
 * folder comes through Constants, not extras.
 */
public class SubFolderMatrials extends BaseActivity {
    RecyclerView rv_exam_list;
    AdapterFolderMatrials adapterFolderMatrials;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrials_folders);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title comes from the same static state that supplies ParentId in the request, so the
        // two describe one folder.
        getSupportActionBar().setTitle(Constants.ParentFolderName);

        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterFolderMatrials = new AdapterFolderMatrials(this);
        // A grid with a span count of 1 lays the rows out as a plain vertical list.
        rv_exam_list.setLayoutManager(new GridLayoutManager(this, 1));
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterFolderMatrials);

        // The adapter is attached before the request is sent, so rows appear as soon as the
        // response fills it.
        SubFolders();
    }

    public void SubFolders() {
        // deviceId and the excol parameters are sent empty. The ids are joined in without URL
        // encoding, so ParentId 12 gives "...ParentFolderId=12&StudentId=...".
        final String url = Glob.UserDisplay_Studymaterial_Foldername_Sub + "deviceId=&ParentFolderId=" + Constants.ParentId + "&StudentId=" + Constants.Studentid + "&excol1=&excol2=&excol3=";
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SubFolder", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because network reads are not allowed
                // on the main thread.
                final String responceapi = response.body().string();
                Log.e("SubFolder", url + " " + responceapi);
                // A non-2xx response is only logged, and the list stays empty.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(responceapi);
                                // DisplayList is read as text, so an empty array reads as "[]" and
                                // Gson is skipped. A missing key throws JSONException, which is
                                // only printed.
                                if (!jsonObject.getString("DisplayList").equals("[]")) {
                                    SubFoloder subFoloder = new Gson().fromJson(responceapi, new TypeToken<SubFoloder>() {
                                    }.getType());
                                    // Rows reach the adapter inside runOnUiThread because a
                                    // RecyclerView adapter must be changed on the main thread.
                                    adapterFolderMatrials.addAll(subFoloder.displayList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
