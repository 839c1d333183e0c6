/*
 * Lists the files attached to one reply and lets the user open or delete each one. Each bind
 * decides whether a file is a PDF or an image, and builds its address from FILES, the folder given
 * at construction and the file name. Deleting asks for confirmation, shows a progress dialog and
 * sends a GET to the service method given at construction. The two-argument constructor fixes the
 * homework-reply method and folder; the package constructor lets subclasses choose others.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.tapovanvidhyalaya.activitys.PdfViewUrlActivity;
import com.pelsator.tapovanvidhyalaya.models.DataHomweorkReplay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The attachments of one homework reply, a cell each: an image opens the zoom, a PDF the PDF viewer,
 * and the cell's delete removes that one attachment (the delete method's Id), then clicks the
 * screen's refresh view so the list reloads.
 */
public class SubAdapt extends RecyclerView.Adapter<SubAdapt.MyViewHolder> {

    /**
     * Base address of the web service; delete appends the method name and its query string to it.
     */
    static final String MainOk = "https://school.example//webservice/WebServiceAndroid.asmx/";
    /**
     * Base address of uploaded files; the folder and then a file name are appended to it.
     */
    static final String FILES = "https://school.example//Schools/school.example//";

    /**
     * Starts empty; addAll replaces it with the caller's list, not a copy.
     */
    private List<DataHomweorkReplay.SubList> files = new ArrayList<>();
    private final Activity activity;
    private final TextView refresh;
    /**
     * Fixed per adapter. deleteMethod names the service call used by delete. folder is the path
     * segment between FILES and a file name, and the callers here pass it ending in a slash.
     */
    private final String deleteMethod, folder;
    /**
     * Replaced by each delete call and dismissed from that request's callbacks.
     */
    private ProgressDialog pDialog;

    /**
     * Keeps the homework-reply service method and folder, so callers need pass only the activity
     * and the refresh view.
     */
    public SubAdapt(Activity activity, TextView refresh) {
        this(activity, refresh, "UserDelete_Homework_Reply", "Homework_Reply/");
    }

    /**
     * Package-private so subclasses in this package, such as PracticePaperSubAdapt, can point the
     * same behaviour at another service method and folder.
     */
    SubAdapt(Activity activity, TextView refresh, String deleteMethod, String folder) {
        this.activity = activity;
        this.refresh = refresh;
        this.deleteMethod = deleteMethod;
        this.folder = folder;
    }

    public void addAll(List<DataHomweorkReplay.SubList> list) {
        this.files = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_file, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DataHomweorkReplay.SubList file = files.get(position);
        // A file counts as a PDF only when its pdf field is neither null nor empty; otherwise it
        // is shown as an image. The flag is computed once per bind and captured by the click
        // listener, so the thumbnail and the tap always agree.
        final boolean pdf = file.pdf != null && !file.pdf.equals("");
        if (pdf) {
            holder.iv_image_file.setImageResource(R.drawable.pdf_page);
        } else {
            // Example: folder "Homework_Reply/" and image "a.jpg" load FILES followed by
            // "Homework_Reply/a.jpg"; the placeholder shows until Glide finishes.
            Glide.with(activity).load(FILES + folder + file.image)
                    .placeholder(R.drawable.ic_filter_tilt_shift_black_24dp).into(holder.iv_image_file);
        }
        holder.iv_image_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (pdf) {
                    intent = new Intent(activity, PdfViewUrlActivity.class);
                    intent.putExtra("pdfUrl", FILES + folder + file.pdf);
                } else {
                    intent = new Intent(activity, ImageZoomActivityInHomeWork.class);
                    intent.putExtra("image", FILES + folder + file.image);
                }
                activity.startActivity(intent);
            }
        });
        holder.tv_delete_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Uses the id captured at bind time, so the request targets this
                                // file even if the list changes while the dialog is open.
                                delete(file.id);
                            }
                        })
                        .setNegativeButton("cancel", null).show();
            }
        });
    }

    /**
     * Sends the delete as a GET with only Id filled in; the other query parameters are present but
     * empty. OkHttp runs the callbacks off the main thread, so the UI work in the response is
     * posted back with runOnUiThread.
     */
    void delete(int id) {
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        pDialog.show();
        Request request = new Request.Builder()
                .url(MainOk + deleteMethod + "?Id=" + id + "&Homeworkid=&Fromdate=&todate=&SubId=&Title=&StudentId=&excol1=&excol2=&excol3=")
                .get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and closes the progress dialog; the list stays as it
                // was.
                Log.e("deletefile", "fail");
                pDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, as a string, before switching threads, because reading
                // consumes the response.
                final String responceapi = response.body().string();
                pDialog.dismiss();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only a JSON object whose Msg is exactly "Success" triggers the
                            // reload. Any other Msg does nothing, and a body that is not such an
                            // object is caught and only printed.
                            if (new JSONObject(responceapi).getString("Msg").equals("Success")) {
                                // Runs whatever click listener the screen set on its refresh view;
                                // the adapter does not remove the row itself.
                                refresh.performClick();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image_file;
        TextView tv_delete_file;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_image_file = itemView.findViewById(R.id.iv_image_file);
            tv_delete_file = itemView.findViewById(R.id.tv_delete_file);
        }
    }
}
