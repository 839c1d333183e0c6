package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterDesNotes;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterImgesNotes;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterPdfnotes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class's notes (extras StandardID, Division): its PDFs, its images and its text notes, like
 * DaynamicMenuList but from the school's fixed notes methods.
 */
public class PDFnotesforstudent extends BaseActivity {
    private ProgressDialog pDialog;
    String StandardID, Division;
    RecyclerView recycler_view;
    RecyclerView recycler_des;
    RecyclerView recycler_img;
    AdapterPdfnotes adapterPdfnotes;
    AdapterDesNotes adapterDesNotes;
    AdapterImgesNotes adapterImgesNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daynamic_menu_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        StandardID = getIntent().getStringExtra("StandardID");
        Division = getIntent().getStringExtra("Division");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        adapterPdfnotes = new AdapterPdfnotes(this);
        setList(recycler_view, adapterPdfnotes);

        recycler_img = (RecyclerView) findViewById(R.id.recycler_img);
        adapterImgesNotes = new AdapterImgesNotes(this);
        setList(recycler_img, adapterImgesNotes);

        recycler_des = (RecyclerView) findViewById(R.id.recycler_des);
        adapterDesNotes = new AdapterDesNotes(this);
        setList(recycler_des, adapterDesNotes);

        showpDialog();
        Notes(Glob.GetstudentPdffile);
        Notes(Glob.GetSNoticeImage);
        Notes(Glob.GetSNoticeDescription);
    }

    private void setList(RecyclerView list, RecyclerView.Adapter adapter) {
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.setNestedScrollingEnabled(false);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);
    }

    /** Loads one of the three notes lists; each answers {"SNotice":[...]}. */
    public void Notes(final String method) {
        final String url = method + "StandardID=" + StandardID + "&Division=" + Division;
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenotes", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                hidepDialog();
                Log.e("responcenotes", url + " " + responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (new JSONObject(responceapi).getString("SNotice").equals("[]")) {
                                    return;
                                }
                                Gson gson = new Gson();
                                if (method.equals(Glob.GetstudentPdffile)) {
                                    ModelSetGetStudentpdf pdf = gson.fromJson(responceapi, new TypeToken<ModelSetGetStudentpdf>() {
                                    }.getType());
                                    adapterPdfnotes.addAll(pdf.sNotice);
                                } else if (method.equals(Glob.GetSNoticeImage)) {
                                    ModelImgesNotesGetSet images = gson.fromJson(responceapi, new TypeToken<ModelImgesNotesGetSet>() {
                                    }.getType());
                                    adapterImgesNotes.addAll(images.sNotice);
                                } else {
                                    ModelDesNotesGetSet des = gson.fromJson(responceapi, new TypeToken<ModelDesNotesGetSet>() {
                                    }.getType());
                                    adapterDesNotes.addAll(des.sNotice);
                                }
                            } catch (JSONException je) {
                                je.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }
}
