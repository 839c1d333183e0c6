/*
 * onCreate reuses the assignment screen's layout, attaches an AdapterAdioList and calls GetAudio.
 * The OkHttp callback stores the body in responceapiAudio and closes the dialog. Then, on the UI
 * thread, it maps the body with Gson onto GetAdioList and adds that object's displayList to the
 * adapter.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterAdioList;
import com.pelsator.tapovanvidhyalaya.models.GetAdioList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The school's audio messages (UserDisplay_Audio, every date): title and date per row; play opens
 * PlaysoundActivity. Members-only messages (Type "1") play only when logged in (AdapterAdioList).
 */
public class AuidoList extends BaseActivity {
    RecyclerView recyclerView;
    TextView txt_datanot;
    AdapterAdioList adapterAdioList;
    String responceapiAudio;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asignment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txt_datanot = (TextView) findViewById(R.id.txt_datanot);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterAdioList = new AdapterAdioList(this);
        recyclerView.setAdapter(adapterAdioList);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        GetAudio();
    }

    public void GetAudio() {
        showpDialog();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Glob.UserDisplay_Audio + "date=")
                .get()
                .build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("AuidoList", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read first because it can be consumed only once. The status code is
                // not checked here, so an error body is also handed to Gson.
                responceapiAudio = response.body().string();
                hidepDialog();
                Log.e("AuidoList", responceapiAudio);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GetAdioList adioList = new Gson().fromJson(responceapiAudio, GetAdioList.class);
                            // A body that parses to null, such as an empty string, or one that
                            // lacks the list adds nothing instead of throwing.
                            if (adioList != null && adioList.displayList != null) {
                                adapterAdioList.addAll(adioList.displayList);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // The "no data" label depends on the adapter's total count. It appears
                        // after an empty or unreadable reply, but it is never touched on a network
                        // failure, where onFailure only closes the dialog.
                        txt_datanot.setVisibility(adapterAdioList.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
