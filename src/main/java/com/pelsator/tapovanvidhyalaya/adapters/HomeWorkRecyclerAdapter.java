/*
 * Binds each HomeWorkModel in the list to one row: the lesson HTML in a WebView, an optional
 * subject name, remarks, a single star-rating layout, an image and a PDF icon. Taps on a row open
 * the zoomed image, a PDF viewer, or the submission screen for that homework. Three preference
 * flags, read again on every bind and copied into static Constants fields, decide whether the
 * submit and view buttons and the subject name show. A separate download path runs download, then
 * the DownloadFile task, then the DownloadFile method, then showPdf. It saves a PDF under a
 * SchoolApp folder on external storage and opens it through a FileProvider URI.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Common;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.HomeworkViellSubmition;
import com.pelsator.tapovanvidhyalaya.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.tapovanvidhyalaya.activitys.PdfViewUrlActivity;
import com.pelsator.tapovanvidhyalaya.models.HomeWorkModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The adapter reads the caller's list object directly and does not copy it, so getItemCount and
 * binding always reflect that list's current contents.
 */
public class HomeWorkRecyclerAdapter extends RecyclerView.Adapter<HomeWorkRecyclerAdapter.MyViewHolder> {
    private ArrayList<HomeWorkModel> homeWorkModelArrayList;
    Context context;
    private ProgressDialog pDialog;

    public HomeWorkRecyclerAdapter(Context context, ArrayList<HomeWorkModel> homeWorkModelArrayList) {
        this.context = context;
        this.homeWorkModelArrayList = homeWorkModelArrayList;
        // The dialog is built once here with the adapter's context and reused by showpDialog and
        // hidepDialog, so there is never more than one instance per adapter.
        this.pDialog = new ProgressDialog(context);
    }

    @Override
    public HomeWorkRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_howe_work, parent, false);
        return new HomeWorkRecyclerAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeWorkRecyclerAdapter.MyViewHolder holder, final int position) {

        // The model is final so the click listeners below can capture it; each bind replaces the
        // listeners, so a recycled holder acts on its current row.
        final HomeWorkModel homeWorkModel = homeWorkModelArrayList.get(position);

        String summery = homeWorkModel.getLesstion();
        // A null base URL means the lesson HTML has no base for relative links; the string is
        // loaded as text/html in UTF-8.
        holder.webDesc.loadDataWithBaseURL(null, summery, "text/html", "utf-8", null);
        WebSettings webSettings = holder.webDesc.getSettings();
        webSettings.setJavaScriptEnabled(false);


        // Only the exact value "1" shows the two buttons; the default "" or any other value hides
        // them.
        Constants.Submit_Homework_reply = Common.getPreferenceString(context, "Submit_Homework_reply", "");
        if (Constants.Submit_Homework_reply.equals("1")) {
            holder.view_sdata.setVisibility(View.VISIBLE);
            holder.submit.setVisibility(View.VISIBLE);
        } else {
            holder.view_sdata.setVisibility(View.GONE);
            holder.submit.setVisibility(View.GONE);
        }

        Constants.Subjectwise_Homework = Common.getPreferenceString(context, "Subjectwise_Homework", "");
        if (Constants.Subjectwise_Homework.equals("1")) {
            // Both an empty name and the literal text "null" count as no subject, so the label
            // stays hidden.
            if (!homeWorkModel.get_SubName().equals("") && !homeWorkModel.get_SubName().equals("null")) {
                holder.subject_name.setVisibility(View.VISIBLE);
                holder.subject_name.setText("" + homeWorkModel.get_SubName());
            } else {
                holder.subject_name.setVisibility(View.GONE);
            }
        } else {
            holder.subject_name.setVisibility(View.GONE);
        }

        Constants.StudentwiseHomework = Common.getPreferenceString(context, "StudentwiseHomework", "");
        // This check runs after the two blocks above, so it overrides them; for example,
        // Submit_Homework_reply "1" with StudentwiseHomework "1" still hides the subject and both
        // buttons.
        if (Constants.StudentwiseHomework.equals("1")) {
            holder.subject_name.setVisibility(View.GONE);
            holder.view_sdata.setVisibility(View.GONE);
            holder.submit.setVisibility(View.GONE);
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setDomStorageEnabled(true);


        String remarks = homeWorkModel.getRemarks();
        // getRemarks must not return null, because equals is called on its result; an empty string
        // hides the whole remarks block.
        if (remarks.equals("")) {
            holder.layout_remork.setVisibility(View.GONE);

        } else {
            holder.layout_remork.setVisibility(View.VISIBLE);
            holder.tv_remaek_des.setText(remarks);
        }

        // All five star layouts are hidden first because holders are recycled; without this, a
        // star shown for an earlier row would stay visible next to the new one.
        for (View star : new View[]{holder.star_one, holder.star_two, holder.star_three, holder.star_four, holder.star_five}) star.setVisibility(View.GONE);
        String rating = homeWorkModel.getRating();
        // Exactly one star layout is shown for "1" to "5", e.g. "3" shows only star_three. "0" and
        // any other text, such as "6" or "", hide the rating block.
        if (rating.equals("0")) {
            holder.layout_main_ratting.setVisibility(View.GONE);
        } else if (rating.equals("1")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_one.setVisibility(View.VISIBLE);
        } else if (rating.equals("2")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_two.setVisibility(View.VISIBLE);
        } else if (rating.equals("3")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_three.setVisibility(View.VISIBLE);
        } else if (rating.equals("4")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_four.setVisibility(View.VISIBLE);
        } else if (rating.equals("5")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_five.setVisibility(View.VISIBLE);
        } else {
            holder.layout_main_ratting.setVisibility(View.GONE);
        }


        String image = homeWorkModel.getImage();
        // The placeholder drawable shows until Picasso finishes loading the image URL into the
        // view.
        if (image.equals("")) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            Picasso.with(context).load(image)
                    .placeholder(R.drawable.ic_filter_tilt_shift_black_24dp).into(holder.imageView);

        }

        // The icon is hidden for an empty path, but the listener below is still attached and does
        // its own empty check, which shows a toast.
        if (homeWorkModel.getPdf().equals("")) {
            holder.pdfview.setVisibility(View.GONE);
        } else {
            holder.pdfview.setVisibility(View.VISIBLE);
        }

        holder.pdfview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pdfpath = homeWorkModel.getPdf();
                if (pdfpath.equals("")) {
                    Toast.makeText(context, "PDF File Not Found...!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // If the named package is installed, the PDF URL is sent to it as an
                        // ACTION_VIEW with the PDF MIME type. Otherwise, or if any exception is
                        // thrown, such as no matching activity, the in-app PdfViewUrlActivity gets
                        // the URL as the "pdfUrl" extra.
                        if (appInstalledOrNot("com.google.android.apps.docs")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(pdfpath), "application/pdf");
                            intent.setPackage("com.google.android.apps.docs");
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl", "" + pdfpath);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        Intent intent = new Intent(context, PdfViewUrlActivity.class);
                        intent.putExtra("pdfUrl", "" + pdfpath);
                        context.startActivity(intent);
                    }
                }

            }
        });


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imagPath = homeWorkModel.getImage();
                Intent intent = new Intent(context, ImageZoomActivityInHomeWork.class);
                intent.putExtra("image", imagPath);
                context.startActivity(intent);
            }
        });

        // The submit and view buttons start the same screen with the same five extras;
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance on the task stack by clearing the
        // activities above it.
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeworkViellSubmition.class);
                intent.putExtra("HomeworkId", homeWorkModel.getHomewor_id());
                intent.putExtra("HomeworkDate", homeWorkModel.getDate());
                intent.putExtra("Stdid", homeWorkModel.get_STD_id());
                intent.putExtra("SubjectId", homeWorkModel.get_Subid());
                intent.putExtra("SubjectName", homeWorkModel.get_SubName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
        holder.view_sdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeworkViellSubmition.class);
                intent.putExtra("HomeworkId", homeWorkModel.getHomewor_id());
                intent.putExtra("HomeworkDate", homeWorkModel.getDate());
                intent.putExtra("Stdid", homeWorkModel.get_STD_id());
                intent.putExtra("SubjectId", homeWorkModel.get_Subid());
                intent.putExtra("SubjectName", homeWorkModel.get_SubName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Returns true when getPackageInfo finds the package, and false only when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }


    /**
     * pDialog is made with the adapter, so showPdf can hide it after a download.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The isShowing check makes repeated calls harmless when the dialog is already closed.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * The file name is the text after the last '/', e.g. ".../files/hw1.pdf" gives "hw1.pdf". With
     * no '/', lastIndexOf returns -1, so the whole string is used. The URL and name reach the task
     * as strings[0] and strings[1].
     */
    public void download(String pdf) {

        Log.e("pdfpath", pdf);
        DownloadFile downloadFile = new DownloadFile();
        String fileName = pdf.substring(pdf.lastIndexOf('/') + 1, pdf.length());
        downloadFile.execute(pdf, fileName);

    }

    /**
     * doInBackground runs off the main thread, so the network read and file write in DownloadFile
     * do not block the UI.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String filename = strings[1];
            String extstorgedir = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extstorgedir, "SchoolApp");
            // The mkdir result is ignored, so an existing SchoolApp folder is simply reused.
            folder.mkdir();

            File pdfFile = new File(folder, filename);

            try {
                // createNewFile returns false when the file already exists; the FileOutputStream
                // opened later overwrites it either way.
                pdfFile.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }

            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }

    /**
     * The parameter named directory is the target file itself. Bytes are copied in 1024-byte
     * chunks until read returns -1. Any exception is printed and showPdf is then never reached.
     */
    public void DownloadFile(String fileUrl, File directory) {
        try {


            FileOutputStream fos = new FileOutputStream(directory);
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream is = urlConnection.getInputStream();

            byte[] buffer = new byte[1024];
            int len1 = 0;
            while ((len1 = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len1);

            }

            fos.close();
            is.close();
            urlConnection.disconnect();
            // showPdf is called from the same thread that ran the download.
            showPdf(directory);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPdf(File directory) {
        hidepDialog();
        // The path is rebuilt from the external storage root, "SchoolApp" and the file name, so it
        // points at the file DownloadFile wrote. getUriForFile needs a provider declared with this
        // exact authority.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/SchoolApp/" + directory.getName());
        Uri path = FileProvider.getUriForFile(context, "com.pelsator.tapovanvidhyalaya.provider", pdfFile);
        Log.e("path", "" + path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The read grant lets the receiving viewer open the content URI, which it could not
        // otherwise access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");

        // With no app able to view PDFs, ActivityNotFoundException is caught and nothing is shown.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }


    @Override
    public int getItemCount() {
        return homeWorkModelArrayList.size();
    }

    /**
     * findViewById runs once per holder, and the views are cached in fields for every later bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtDate, tv_remaek_des, subject_name;
        WebView webDesc;
        ImageView imageView, pdfview;
        LinearLayout star_one, star_two, star_three, star_four, star_five, layout_main_ratting, layout_remork;
        Button submit,view_sdata;

        MyViewHolder(View itemView) {
            super(itemView);
            webDesc = (WebView) itemView.findViewById(R.id.webDesc);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            pdfview = (ImageView) itemView.findViewById(R.id.pdfview);
            subject_name = (TextView) itemView.findViewById(R.id.subject_name);
            layout_remork = (LinearLayout) itemView.findViewById(R.id.layout_remork);
            star_one = (LinearLayout) itemView.findViewById(R.id.star_one);
            star_two = (LinearLayout) itemView.findViewById(R.id.star_two);
            star_three = (LinearLayout) itemView.findViewById(R.id.star_three);
            star_four = (LinearLayout) itemView.findViewById(R.id.star_four);
            star_five = (LinearLayout) itemView.findViewById(R.id.star_five);
            tv_remaek_des = (TextView) itemView.findViewById(R.id.tv_remaek_des);
            submit = (Button) itemView.findViewById(R.id.submit);
            view_sdata = (Button) itemView.findViewById(R.id.view_sdata);
            layout_main_ratting = (LinearLayout) itemView.findViewById(R.id.layout_main_ratting);
        }
    }
}
