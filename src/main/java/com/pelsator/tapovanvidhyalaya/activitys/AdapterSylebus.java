/*
 * Lists syllabus PDFs by name and date. A tap opens the PDF from the school server's pdf folder in
 * the app with package com.google.android.apps.docs when BaseActivity reports that app installed,
 * and in PdfViewUrlActivity otherwise. There is also a separate download path: download starts the
 * DownloadFile task, which saves the file under SchoolApp on external storage and then opens it as
 * a FileProvider content URI. The pDialog and handler fields are not set up anywhere in this
 * adapter.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdapterSylebus extends RecyclerView.Adapter<AdapterSylebus.MyViewHolder> {
    private ProgressDialog pDialog;
    /**
     * addAll stores the caller's list itself, and it must not be null for getItemCount.
     */
    private List<ModelSylebussGetSet.SyllabusPdf> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private int progressStatus = 0;
    Animation animFadein;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_event_nane, tv_date;
        LinearLayout layout_today_events;

        public MyViewHolder(View view) {
            super(view);
            tv_event_nane = (TextView) view.findViewById(R.id.tv_event_nane);
            layout_today_events = (LinearLayout) view.findViewById(R.id.layout_today_events);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    public AdapterSylebus(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    /**
     * Replaces every row and redraws.
     */
    public void addAll(List<ModelSylebussGetSet.SyllabusPdf> listContacts) {
        PaperList=listContacts;
        notifyDataSetChanged();
    }

    @Override
    public AdapterSylebus.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sylebuss, parent, false);
        return new AdapterSylebus.MyViewHolder(itemView);
    }

    private Handler handler = new Handler();

    @Override
    public void onBindViewHolder(final AdapterSylebus.MyViewHolder holder, final int position) {
        // The date goes through String.valueOf so the field is shown as text.
        holder.tv_event_nane.setText(PaperList.get(position).name);
        holder.tv_date.setText(String.valueOf(PaperList.get(position).date));

        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The activity must be a BaseActivity; a failed cast or a failed start is
                    // caught below, and either one falls back to the in-app viewer.
                    if (((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse("https://school-portal.example//Schools/school-portal.example//pdf/" + PaperList.get(position).pdfFile), "application/pdf");
                        // setPackage limits the intent to that one app; if it cannot handle it,
                        // startActivity throws and the catch opens PdfViewUrlActivity.
                        intent.setPackage("com.google.android.apps.docs");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                        intent.putExtra("pdfUrl", "https://school-portal.example//Schools/school-portal.example//pdf/" + PaperList.get(position).pdfFile);
                        activity.startActivity(intent);
                    }
                }catch (Exception e){
                    // Any exception in the branches above ends up here, so a tap always tries the
                    // in-app viewer as a last step.
                    Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                    intent.putExtra("pdfUrl", "https://school-portal.example//Schools/school-portal.example//pdf/" + PaperList.get(position).pdfFile);
                    activity.startActivity(intent);
                }
            }
        });
    }
    /**
     * name is used both as the URL tail and as the local file name; for example, "math.pdf" is
     * fetched from .../pdf/math.pdf and saved as SchoolApp/math.pdf.
     */
    public void download(String name) {
        String  pdfpath = "https://school-portal.example//Schools/school-portal.example//pdf/" + name;
        Log.e("pdfpath", pdfpath);
        new AdapterSylebus.DownloadFile().execute(pdfpath, name);
    }
    /**
     * Runs on the task's background thread. directory is the file created by the task. The
     * response is copied 1024 bytes at a time until read reports end of stream, and the file is
     * opened only after both streams are closed. Any exception is printed, and showPdf is not
     * reached.
     */
    public void DownloadFile(String fileURL, File directory) {
        try {
            FileOutputStream f = new FileOutputStream(directory);
            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.connect();
            InputStream in = c.getInputStream();

            byte[] buffer = new byte[1024];
            int len1 = 0;
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();
            in.close();
            c.disconnect();
            showPdf(directory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The path is rebuilt from the file name under SchoolApp on external storage, so it points at
     * the file DownloadFile wrote. getUriForFile turns it into a content URI under the given
     * authority for the viewer.
     */
    public void showPdf(File name) {
        hidepDialog();
        File file = new File(Environment.getExternalStorageDirectory() + "/SchoolApp/" + name.getName());
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.tapovanvidhyalaya.provider", file);
        Log.e("path", "" + path);// Convert File to URI
        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
        pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// WITHOUT THIS PERMISSION DENIED
        pdfOpenintent.setDataAndType(path, "application/pdf");
        // If no app can display PDFs, the exception is swallowed and nothing is shown.
        try {
            activity.startActivity(pdfOpenintent);
        } catch (ActivityNotFoundException e) {}
    }

    /**
     * Takes two strings in order, the URL and the file name. mkdir and createNewFile leave an
     * existing folder or file in place, and FileOutputStream then overwrites the old contents.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0]; // -> http://maven.apache.org/maven-1.x/maven.pdf
            String fileName = strings[1];  // -> maven.pdf
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolApp");
            folder.mkdir();
            File file = new File(folder, fileName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, file);
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }
    private void hidepDialog() {
        // the dialog is never created in this adapter
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }
}
