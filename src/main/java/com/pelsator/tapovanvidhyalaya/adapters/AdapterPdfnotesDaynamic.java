/*
 * Shows PDF notices like the adapter without the dynamic suffix, but each item's pDFFile is
 * already a full URL and is opened as it is. A tap also stores that URL's last path segment in
 * Filenamenew. download reads that field as the local file name, so a download is named after the
 * most recently tapped row. Downloads run on an AsyncTask into the SchoolManagment folder on
 * external storage and are then shown through a FileProvider URI, and the progress dialog only
 * exists after onCreateViewHolder has run.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.pelsator.tapovanvidhyalaya.activitys.BaseActivity;
import com.pelsator.tapovanvidhyalaya.activitys.PdfViewUrlActivity;
import com.pelsator.tapovanvidhyalaya.models.GetPdfDyanamic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter Class
 */
public class AdapterPdfnotesDaynamic extends RecyclerView.Adapter<AdapterPdfnotesDaynamic.MyViewHolder> {
    private List<GetPdfDyanamic.DisplayList> PaperList = new ArrayList<>();
    /**
     * Shared between taps and download: it holds the file name of the last tapped row, or its
     * initial value before any tap.
     */
    String Filenamenew ="";
    private String product_id;
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    /**
     * Reassigned for every new holder; it is null until the first one is created.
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
    public AdapterPdfnotesDaynamic(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }
    public void addAll(List<GetPdfDyanamic.DisplayList> list) {
        // Keeps the caller's list object instead of copying it, then redraws all rows.
        this.PaperList = list;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_pdf_recycler_view, parent, false);
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        Glide.with(activity).load(R.drawable.ic_pdf).error(R.mipmap.ic_launcher).into(holder.imgPdf);
        // position is final, so the listener reads the item that was bound to this row.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Filenamenew=PaperList.get(position).name;
                if(Filenamenew.equals("")){
                    Filenamenew="Custome";
                }
                // the file name is the last path segment
                String Fullpdf=PaperList.get(position).pDFFile;
                // For example, ".../Schools/portal.example/S_Notice/a.pdf" gives FilePath
                // "S_Notice/a.pdf" and Filenamenew "a.pdf"; a URL without the marker, such as
                // another host's, gives the same last segment.
                String[] FullpdfNew = Fullpdf.split("Schools/portal.example/");
                // When the marker is absent, split returns the whole string as a single element,
                // so taking the last element still works. split treats its argument as a regex, so
                // the dot in the marker matches any character.
                String FilePath=FullpdfNew[FullpdfNew.length - 1];
                String Pdfpath[]=FilePath.split("/");
                // Trailing empty strings are dropped by split, so a path ending in "/", such as
                // "dir/", yields "dir".
                Filenamenew=Pdfpath[Pdfpath.length - 1];
                try {
                    // The cast requires activity to be a BaseActivity. A ClassCastException, like
                    // any other exception here, lands in the catch and opens PdfViewUrlActivity.
                    if (((BaseActivity)activity).appInstalledOrNot(activity, "com.google.android.apps.docs")){
                        Intent intent= new Intent(Intent.ACTION_VIEW);
                        // The stored URL is used as it is, with no base prepended.
                        intent.setDataAndType(Uri.parse(PaperList.get(position).pDFFile), "application/pdf");
                        intent.setPackage("com.google.android.apps.docs");
                        activity.startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                        intent.putExtra("pdfUrl",PaperList.get(position).pDFFile);
                        activity.startActivity(intent);
                    }
                }catch (Exception e){
                    Intent intent=new Intent(activity,PdfViewUrlActivity.class);
                    intent.putExtra("pdfUrl",PaperList.get(position).pDFFile);
                    activity.startActivity(intent);
                }
            }
        });
    }
    public void showpDialog() {
        // Needs a created holder first, since pDialog is null until then.
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * The local name comes from the last tapped row, not from the pdfFile argument.
     */
    public void download(String pdfFile) {
        Log.e("pdfpath", pdfFile);
        new DownloadFile().execute(pdfFile, Filenamenew);
    }
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            // mkdir creates only the last folder and ignores failure.
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try {
                // Does nothing if the file already exists; an IOException is only logged, and the
                // write below still runs.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }
    /**
     * Streams the response to the file in 1024-byte chunks until read stops returning a positive
     * count, then opens it with showPdf. Errors are printed and swallowed, so showPdf is skipped.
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
    public void showPdf(File pdfFile) {
        hidepDialog();
        // The path is rebuilt from the folder name and the file name, so it matches only files
        // saved directly in SchoolManagment.
        File file = new File(Environment.getExternalStorageDirectory() + "/SchoolManagment/" + pdfFile.getName());
        // The authority must match the app's declared provider; the read-permission flag below
        // lets the viewer open the URI.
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
