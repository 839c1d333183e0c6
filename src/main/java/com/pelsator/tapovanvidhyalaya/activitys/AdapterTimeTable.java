/*
 * Shows a list of timetable entries as rows with a title, a date and a thumbnail chosen by each
 * entry's type string, and opens an entry when its row is tapped. Data arrives through addAll, and
 * onBindViewHolder reads it by position for both display and clicks. "Image" entries open a zoom
 * screen, "PDF" entries open a remote file, and "Description" entries show their HTML in a dialog.
 * A separate path, download, fetches a file into external storage on an AsyncTask and hands it to
 * a PDF viewer through a FileProvider URI, hiding the progress dialog that onCreateViewHolder
 * creates.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.GetTimetable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdapterTimeTable extends RecyclerView.Adapter<AdapterTimeTable.MyViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list, so getItemCount returns 0 until addAll is called.
     */
    private List<GetTimetable.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;
    String LanguageFont;
    Animation animFadein;
    private ProgressDialog pDialog;
    private String product_id;

    public AdapterTimeTable(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the caller's list itself in place of the old one and redraws every row.
     */
    public void addAll(List<GetTimetable.DisplayList> homeworkList) {
        PaperList = homeworkList;
        notifyDataSetChanged();//refresh adapter data
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_titel, tv_date;
        ImageView iv_images;
        LinearLayout layout_today_events;

        public MyViewHolder(View view) {
            super(view);
            tv_titel = (TextView) view.findViewById(R.id.tv_titel);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_images = (ImageView) view.findViewById(R.id.iv_images);
            layout_today_events = (LinearLayout) view.findViewById(R.id.layout_today_events);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_time_table, parent, false);

        // A new dialog is built for each holder created, and the field keeps only the last one.
        // Until the first row is created the field is null, so showpDialog and hidepDialog need at
        // least one holder to exist first.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Clears any pending Glide load and the old drawable, so a recycled row does not keep the
        // previous entry's image.
        Glide.with(activity).clear(holder.iv_images);
        holder.iv_images.setImageDrawable(null);
        // Type matching is exact and case-sensitive. A type other than these three leaves the
        // thumbnail empty.
        if (PaperList.get(position).type.equals("Image")) {
            Glide.with(activity).load(PaperList.get(position).image).placeholder(R.drawable.loading)
                    .into(holder.iv_images);
        } else if (PaperList.get(position).type.equals("PDF")) {
            holder.iv_images.setBackgroundResource(R.drawable.pdf_page);
        } else if (PaperList.get(position).type.equals("Description")) {
            holder.iv_images.setBackgroundResource(R.drawable.launcher);
        }

        holder.tv_titel.setText(PaperList.get(position).name);
        holder.tv_date.setText(PaperList.get(position).date);
        // The listener reads the entry at the position captured when this row was bound.
        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaperList.get(position).type.equals("Image")) {
                    Intent intent = new Intent(activity, ImageZoomActivityInHomeWork.class);
                    intent.putExtra("image", PaperList.get(position).image);
                    activity.startActivity(intent);
                } else if (PaperList.get(position).type.equals("PDF")) {
                    // Open the PDF in Google Drive when installed, otherwise in the built-in viewer
                    try {
                        // The cast needs the activity to be a BaseActivity. A ClassCastException,
                        // or an ActivityNotFoundException from startActivity, lands in the catch
                        // below and falls back to the built-in viewer.
                        if (((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The full URL is a fixed prefix plus the entry's pDFFile name, so a
                            // name of "t1.pdf" is appended directly after the prefix.
                            intent.setDataAndType(Uri.parse("https://portal.example//Schools/portal.example//S_Timetable/" + PaperList.get(position).pDFFile), "application/pdf");
                            intent.setPackage("com.google.android.apps.docs");
                            activity.startActivity(intent);
                        } else {
                            Intent showPdf = new Intent(activity, PdfViewUrlActivity.class);
                            showPdf.putExtra("pdfUrl", "https://portal.example//Schools/portal.example//S_Timetable/" + PaperList.get(position).pDFFile);
                            activity.startActivity(showPdf);
                        }
                    } catch (Exception e) {
                        Intent showPdf = new Intent(activity, PdfViewUrlActivity.class);
                        showPdf.putExtra("pdfUrl", "https://portal.example//Schools/portal.example//S_Timetable/" + PaperList.get(position).pDFFile);
                        activity.startActivity(showPdf);
                    }

                } else if (PaperList.get(position).type.equals("Description")) {
                    String name = PaperList.get(position).name;
                    String Description = PaperList.get(position).description;

                    MaterialDialog dialog = new MaterialDialog.Builder(activity)
                            .title(name)
                            .customView(R.layout.today_event_dialog, true)
                            .positiveText(R.string.agree)
                            .show();

                    // The custom view is the inflated today_event_dialog layout, which holds the
                    // WebView that shows the description.
                    View positiveAction = dialog.getCustomView();
                    WebView wb = (WebView) positiveAction.findViewById(R.id.web_discrip);

                    // Loads the description as HTML with a null base URL, so relative links in it
                    // have no base to resolve against.
                    wb.loadDataWithBaseURL(null, Description, "text/html", "utf-8", null);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Passes two parameters to the task: the full URL to fetch and the bare name, which becomes
     * the local file name.
     */
    public void download(String s) {
        Log.e("pdfpath", "https://portal.example//Schools/portal.example//S_Timetable/" + s);
        new DownloadFile().execute("https://portal.example//Schools/portal.example//S_Timetable/" + s, s);

    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            // The file goes into a SchoolManagment folder at the external storage root. mkdir
            // returns false when the folder already exists, and that result is ignored.
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // If the file already exists, createNewFile returns false. The FileOutputStream
                // opened later then overwrites it.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }

    /**
     * Copies the response body into the file in 1024-byte chunks until read returns -1. On success
     * it opens the file through showPdf. Any exception is printed, and the viewer is not opened.
     * When called from the task, this runs on the task's background thread.
     */
    public void DownloadFile(String fileUrl, File directory) {
        try {
            FileOutputStream fos = new FileOutputStream(directory);
            URL url = new URL(fileUrl);
            HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
            ucon.connect();
            InputStream is = ucon.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) > 0) {
                fos.write(buffer, 0, read);
            }
            fos.close();
            is.close();
            ucon.disconnect();
            showPdf(directory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPdf(File directory) {
        hidepDialog();
        // Rebuilds the same path from the file's name alone, so it points at the file written by
        // doInBackground.
        File newFile = new File(Environment.getExternalStorageDirectory() + "/SchoolManagment/" + directory.getName());
        // FileProvider needs this authority to match a provider declared in the app's manifest, or
        // getUriForFile throws.
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.tapovanvidhyalaya.provider", newFile);
        Log.e("path", path + "");

        Intent pdfInent = new Intent(Intent.ACTION_VIEW);
        pdfInent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Grants the receiving viewer read access to the content URI, which it could not open
        // otherwise.
        pdfInent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfInent.setDataAndType(path, "application/pdf");

        // When no app handles PDFs, the exception is swallowed and nothing is shown.
        try {
            activity.startActivity(pdfInent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
