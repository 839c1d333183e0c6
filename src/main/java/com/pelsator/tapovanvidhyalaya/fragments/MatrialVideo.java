/*
 * Lists the study material in one folder, chosen by the static Constants.MatrialFolderIs, using an
 * AdapterVideoMatiral in a one-column grid. onCreateView starts the OkHttp GET under a progress
 * dialog and then builds the list. The callback reads the body on the worker thread, hides the
 * dialog, and posts parsing and addAll to the UI thread. Unlike the file list, it neither asks for
 * storage permission nor changes any title.
 */
package com.pelsator.tapovanvidhyalaya.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterVideoMatiral;
import com.pelsator.tapovanvidhyalaya.models.FolderTypesSetGet;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MatrialVideo extends Fragment {
    private ProgressDialog pDialog;
    RecyclerView rv_exam_list;

    AdapterVideoMatiral adapterTimeTable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matrial_video, container, false);

        // Sent before the adapter exists. The posted runnable cannot run until this method has
        // returned and adapterTimeTable is set.
        GetExamList();

        rv_exam_list = view.findViewById(R.id.rv_exam_list);
        adapterTimeTable = new AdapterVideoMatiral(getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(layoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTimeTable);

        return view;
    }

    public void GetExamList() {

        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // A new dialog per call replaces pDialog. onFailure and onResponse both dismiss it,
            // and because it is cancelable the user can close it early.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only FolderId varies. With MatrialFolderIs 7, the query becomes
        // deviceId=&FolderId=7&excol1=&excol2=&excol3=, with the other parameters sent empty.
        Request request = new Request.Builder()
                .url("https://schoolportal.example//webservice/WebServiceAndroid.asmx/UserDisplay_Studymaterial_FolderIdwise?deviceId=&FolderId="+ Constants.MatrialFolderIs +"&excol1=&excol2=&excol3=")
                .get()
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                hidepDialog();

            }


            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body can be read only once, so it goes into a final local that the UI
                // runnable captures. The dialog is hidden before the status is checked.
                final String responceapi = response.body().string();
                hidepDialog();

                Log.e("responceexam", responceapi);
                if (response.isSuccessful())
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // A missing DisplayList throws JSONException, which is caught
                                    // below. An empty array reads back as "[]" and adds nothing;
                                    // otherwise Gson parses the full response and its displayList
                                    // is appended.
                                    String s = jsonObject.getString("DisplayList");
                                    if (!s.equals("[]")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<FolderTypesSetGet>() {
                                        }.getType();
                                        FolderTypesSetGet jsonResult = gson.fromJson(responceapi, type);
                                        adapterTimeTable.addAll(jsonResult.displayList);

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
        });

    }

    /**
     * Skips the call when the dialog is already visible.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when visible, so both the failure path and the response path can call it.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
