/*
 * Shows a list of PDF notices, each row with a name, a date and a fixed PDF icon, and opens the
 * tapped notice's PDF from a URL made of a fixed base plus the item's pDFFile. A tap first tries
 * the viewer package that appInstalledOrNot checks for. If that package is absent, or starting it
 * throws, the tap opens PdfViewUrlActivity with the URL in the "pdfUrl" extra. A separate path,
 * download, fetches the file on an AsyncTask into a SchoolManagment folder on external storage and
 * then opens it through a FileProvider URI. The progress dialog is built in onCreateViewHolder, so
 * showpDialog and showPdf need at least one row to have been created.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.ModelSetGetStudentpdf;
import com.pelsator.tapovanvidhyalaya.activitys.PdfViewUrlActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdapterPdfnotes extends RecyclerView.Adapter<AdapterPdfnotes.MyViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until addAll is called.
     */
    private List<ModelSetGetStudentpdf.SNotice> PaperList = new ArrayList<>();
    private String product_id;
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    /**
     * Reassigned each time a view holder is created, so it refers to the last dialog built, and it
     * is null before the first one.
     */
    private ProgressDialog pDialog;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPdf;
        TextView txtPdf, txtPdfdate;
        CardView card_view;
        public MyViewHolder(View view) {
            super(view);
            card_view=(CardView) view.findViewById(R.id.card_view);
            imgPdf=(ImageView)view.findViewById(R.id.imgPdf);
            txtPdf=(TextView) view.findViewById(R.id.txtPdf);
            txtPdfdate=(TextView) view.findViewById(R.id.txtPdfdate);
        }
    }
    public AdapterPdfnotes(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }
    /**
     * Replaces the list rather than appending to it: the adapter keeps the caller's list object
     * itself and then redraws every row.
     */
    public void addAll(List<ModelSetGetStudentpdf.SNotice> list) {
        this.PaperList = list;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_pdf_recycler_view, parent, false);
        // A new dialog is created for every holder, and only the latest one stays reachable
        // through the field.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        // Every row loads the same drawable; the launcher icon appears only if that load fails.
        Glide.with(activity).load(R.drawable.ic_pdf).error(R.mipmap.ic_launcher).into(holder.imgPdf);
        // position is captured final at bind time, so the click reads the item this row was bound
        // for.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception in this block, such as ActivityNotFoundException when the
                    // package exists but cannot handle the intent, falls through to the in-app
                    // viewer below.
                    if (appInstalledOrNot("com.google.android.apps.docs")){
                        Intent intent= new Intent(Intent.ACTION_VIEW);
                        // The URL is the fixed base followed by pDFFile, so "a.pdf" is appended
                        // directly after the base; setPackage limits the intent to the checked
                        // package.
                        intent.setDataAndType(Uri.parse("https://portal.example//Schools/portal.example//S_Notice/" + PaperList.get(position).pDFFile), "application/pdf");
                        intent.setPackage("com.google.android.apps.docs");
                        activity.startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                        intent.putExtra("pdfUrl", "https://portal.example//Schools/portal.example//S_Notice/" + PaperList.get(position).pDFFile);
                        activity.startActivity(intent);
                    }
                }catch (Exception e){
                    Intent intent=new Intent(activity,PdfViewUrlActivity.class);
                    intent.putExtra("pdfUrl","https://portal.example//Schools/portal.example//S_Notice/"+PaperList.get(position).pDFFile);
                    activity.startActivity(intent);
                }
            }
        });
    }
    /**
     * Returns true only when getPackageInfo finds the package. NameNotFoundException gives false,
     * and any other exception reaches the caller's catch.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed = false;
        try
        {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Requires onCreateViewHolder to have run at least once, because pDialog is null before that;
     * a dialog that is already showing is left as it is.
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
     * Passes the full URL and the bare file name as the task's two parameters; the bare name
     * becomes the local file name.
     */
    public void download(String pdfFile) {
        Log.e("pdfpath", "https://portal.example//Schools/portal.example//S_Notice/" + pdfFile);
        new AdapterPdfnotes.DownloadFile().execute("https://portal.example//Schools/portal.example//S_Notice/" + pdfFile, pdfFile);
    }
    /**
     * Does all of its work in doInBackground and returns nothing, so no result comes back to the
     * UI thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            // mkdir creates only this last folder and its result is ignored; a folder that already
            // exists is fine.
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try {
                // createNewFile does nothing if the file already exists. A failure is only logged,
                // and the stream below still tries to open the path.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }
    /**
     * Copies the HTTP response body into the given file and then calls showPdf. Any exception is
     * printed and swallowed, so showPdf is skipped and the dialog stays as it was.
     */
    public void DownloadFile(String fileUrl, File directory) {
        try {
            FileOutputStream fos = new FileOutputStream(directory);
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            // read returns -1 at end of stream, and the loop stops on any count that is not
            // positive; for example, a 2500-byte body is written as 1024, 1024 and 452 bytes.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);
            }
            fos.close();
            inputStream.close();
            urlConnection.disconnect();
            showPdf(directory);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the path from the folder name plus the file's name, so it matches only files placed
     * directly in SchoolManagment, which is where the download task puts them.
     */
    public void showPdf(File pdfFile) {
        hidepDialog();
        File file = new File(Environment.getExternalStorageDirectory() + "/SchoolManagment/" + pdfFile.getName());
        // The authority string must match a provider declared by the app. The read grant added
        // below lets the chosen viewer open this content URI.
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.tapovanvidhyalaya.provider", file);
        Log.e("path", "" + path);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfIntent.setDataAndType(path, "application/pdf");
        try {
            activity.startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {}
    }
    @Override
    public int getItemCount() {
        return PaperList.size();
    }
}
