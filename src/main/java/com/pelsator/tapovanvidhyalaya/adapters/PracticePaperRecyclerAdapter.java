/*
 * Shows a list of HomeWorkModel practice-paper entries as RecyclerView rows and lets the user open
 * attached images, PDFs and a submission screen from each row. onBindViewHolder fills each row
 * from its model. On every bind it re-reads three preference flags into static Constants fields to
 * decide which buttons and labels appear, then attaches click listeners that start other
 * activities. A separate path starts at download(): a DownloadFile AsyncTask creates a file under
 * the SchoolApp folder of external storage, DownloadFile streams the URL into it, and showPdf
 * hands it to a PDF viewer through a FileProvider. The held context and the single ProgressDialog
 * are shared by both paths.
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
import com.pelsator.tapovanvidhyalaya.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.tapovanvidhyalaya.activitys.PdfViewUrlActivity;
import com.pelsator.tapovanvidhyalaya.activitys.PracticePaperViellSubmition;
import com.pelsator.tapovanvidhyalaya.models.HomeWorkModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PracticePaperRecyclerAdapter extends RecyclerView.Adapter<PracticePaperRecyclerAdapter.MyViewHolder> {
    Context context;
    private ArrayList<HomeWorkModel> homeWorkModelArrayList;
    /**
     * Created once in the constructor from the adapter's context; showpDialog and hidepDialog
     * check isShowing first, so repeated calls never show or dismiss it twice.
     */
    private ProgressDialog pDialog;

    /**
     * The list is held by reference, not copied, so the caller's later changes to it only appear
     * after the usual RecyclerView notify calls.
     */
    public PracticePaperRecyclerAdapter(Context context, ArrayList<HomeWorkModel> homeWorkModelArrayList) {
        this.context = context;
        this.homeWorkModelArrayList = homeWorkModelArrayList;
        this.pDialog = new ProgressDialog(context);
    }

    @Override
    public PracticePaperRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_practice_paper, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final HomeWorkModel homeWorkModel = homeWorkModelArrayList.get(position);

        // A null base URL means the lesson HTML is rendered with no page origin for relative
        // links.
        holder.webDesc.loadDataWithBaseURL(null, homeWorkModel.getLesstion(), "text/html", "utf-8", null);
        WebSettings settings = holder.webDesc.getSettings();
        settings.setJavaScriptEnabled(true);
//        show/hide submit view button
        Constants.Submit_Paper_reply = Common.getPreferenceString(context, "Submit_Paper_reply", "");
        Log.d("dfdsfsdgfsgsgs", "onBindViewHolder: " + Constants.Submit_Paper_reply);
        if (Constants.Submit_Paper_reply.equals("1")) {
            holder.view_sdata.setVisibility(View.VISIBLE);
            holder.submit.setVisibility(View.VISIBLE);
        } else {
            holder.view_sdata.setVisibility(View.GONE);
            holder.submit.setVisibility(View.GONE);
        }

//        Subjectwise Paper
        Constants.Subjectwise_Paper = Common.getPreferenceString(context, "Subjectwise_Paper", "");
        if (Constants.Subjectwise_Paper.equals("1")) {

            // The subject label needs the flag to be "1" and a name that is neither empty nor the
            // literal text "null".
            if (!homeWorkModel.get_SubName().equals("") && !homeWorkModel.get_SubName().equals("null")) {
                holder.subject_name.setVisibility(View.VISIBLE);
                holder.subject_name.setText("" + homeWorkModel.get_SubName());
            } else {
                holder.subject_name.setVisibility(View.GONE);
            }
        } else {
            holder.subject_name.setVisibility(View.GONE);
        }

//        Studentwise Paper
        Constants.StudentwisePaper = Common.getPreferenceString(context, "StudentwisePaper", "");
        if (Constants.StudentwisePaper.equals("1")) {
            holder.subject_name.setVisibility(View.GONE);
            holder.view_sdata.setVisibility(View.GONE);
            holder.submit.setVisibility(View.GONE);

        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        // show remarks only when present
        String remaek = homeWorkModel.getRemarks();
        // Visibility is set in both branches because holders are recycled and may still carry the
        // previous row's state.
        if (remaek.equals("")) {
            holder.layout_remork.setVisibility(View.GONE);
        } else {
            holder.layout_remork.setVisibility(View.VISIBLE);
            holder.tv_remaek_des.setText(remaek);
        }

        // Every star is reset before one is chosen, so a recycled row that showed another rating
        // keeps no stale star.
        for (View star : new View[]{holder.star_one, holder.star_two, holder.star_three, holder.star_four, holder.star_five}) star.setVisibility(View.GONE);
        // Each value from "1" to "5" shows the rating block with just the matching star layout;
        // for example "3" makes only star_three visible. "0" or any other text hides the whole
        // block.
        String ratting = homeWorkModel.getRating();
        if (ratting.equals("0")) {
            holder.layout_main_ratting.setVisibility(View.GONE);
        } else if (ratting.equals("1")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_one.setVisibility(View.VISIBLE);
        } else if (ratting.equals("2")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_two.setVisibility(View.VISIBLE);
        } else if (ratting.equals("3")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_three.setVisibility(View.VISIBLE);
        } else if (ratting.equals("4")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_four.setVisibility(View.VISIBLE);
        } else if (ratting.equals("5")) {
            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_five.setVisibility(View.VISIBLE);
        } else {
            holder.layout_main_ratting.setVisibility(View.GONE);
        }

        String imageurl = homeWorkModel.getImage();
        if (imageurl.equals("")) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously and shows the placeholder drawable until it
            // arrives.
            Picasso.with(context)
                    .load(imageurl) // thumbnail url goes here
                    .placeholder(R.drawable.ic_filter_tilt_shift_black_24dp)
                    .into(holder.imageView);
        }

        if (homeWorkModel.getPdf().equals("")) {
            holder.pdfview.setVisibility(View.GONE);
        } else {
            holder.pdfview.setVisibility(View.VISIBLE);
        }


        holder.pdfview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String pdfUrl = homeWorkModel.getPdf();
                // The URL is read again at click time from the model captured for this bind.
                if (pdfUrl.equals("")) {
                    Toast.makeText(context, "PDF File Not Found...!", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        // If the package answers appInstalledOrNot, the PDF URL is sent straight
                        // to it as application/pdf. Otherwise, or when anything in this block
                        // throws (for example, no activity to start), the in-app
                        // PdfViewUrlActivity gets the URL under the "pdfUrl" extra.
                        Boolean isAppInstalled = appInstalledOrNot("com.google.android.apps.docs");
                        if (isAppInstalled) {
                            //This intent will help you to launch if the package is already installed
                            Intent I = new Intent(Intent.ACTION_VIEW);
                            I.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
                            I.setPackage("com.google.android.apps.docs");
                            context.startActivity(I);
                        } else {

                            Intent iPdfView = new Intent(context, PdfViewUrlActivity.class);
                            iPdfView.putExtra("pdfUrl", "" + pdfUrl);
                            context.startActivity(iPdfView);
                        }
                    } catch (Exception e) {
                        Intent iPdfView = new Intent(context, PdfViewUrlActivity.class);
                        iPdfView.putExtra("pdfUrl", "" + pdfUrl);
                        context.startActivity(iPdfView);
                    }
                }
            }
        });


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached on every bind, but the image view is hidden when the
                // URL is empty, so it is only clickable when an image exists.
                String image_url = homeWorkModel.getImage();
                Intent iImageZoom = new Intent(context, ImageZoomActivityInHomeWork.class);
                iImageZoom.putExtra("image", image_url);
                context.startActivity(iImageZoom);
            }
        });


        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons start the same activity with the same five extras.
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and clears any
                // activities above it.
                Intent iViewSubmitData = new Intent(context, PracticePaperViellSubmition.class);
                iViewSubmitData.putExtra("HomeworkId", homeWorkModel.getHomewor_id());
                iViewSubmitData.putExtra("HomeworkDate", homeWorkModel.getDate());
                iViewSubmitData.putExtra("Stdid", homeWorkModel.get_STD_id());
                iViewSubmitData.putExtra("SubjectId", homeWorkModel.get_Subid());
                iViewSubmitData.putExtra("SubjectName", homeWorkModel.get_SubName());
                iViewSubmitData.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(iViewSubmitData);

            }
        });


        holder.view_sdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iViewSubmitData = new Intent(context, PracticePaperViellSubmition.class);
                iViewSubmitData.putExtra("HomeworkId", homeWorkModel.getHomewor_id());
                iViewSubmitData.putExtra("HomeworkDate", homeWorkModel.getDate());
                iViewSubmitData.putExtra("Stdid", homeWorkModel.get_STD_id());
                iViewSubmitData.putExtra("SubjectId", homeWorkModel.get_Subid());
                iViewSubmitData.putExtra("SubjectName", homeWorkModel.get_SubName());
                iViewSubmitData.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(iViewSubmitData);

            }
        });

    }

    /**
     * Returns true only when getPackageInfo finds the package; NameNotFoundException is taken to
     * mean it is not installed. Only existence matters here, not the activity info that was
     * requested.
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

    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();

    }


    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    public void download(String url) {
        Log.e("pdfpath", url);
        // The file name is the text after the last '/'. For example, ".../papers/unit1.pdf" gives
        // "unit1.pdf"; a URL with no slash gives the whole URL.
        new DownloadFile().execute(url, url.substring(url.lastIndexOf('/') + 1, url.length()));
    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {

        /**
         * This runs on the AsyncTask's worker thread, so the network and disk work below stays off
         * the main thread.
         */
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolApp");
            // The mkdir result is ignored, so an existing SchoolApp folder is accepted as is.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // createNewFile returns false when the file already exists. The FileOutputStream
                // opened later then truncates and overwrites it.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }

    /**
     * The directory parameter is actually the target file. The loop copies the response in
     * 1024-byte chunks until read returns -1. showPdf is reached only on success; any exception is
     * printed and nothing is shown.
     */
    public void DownloadFile(String fileUrl, File directory) {
        try {

            FileOutputStream f = new FileOutputStream(directory);
            URL u = new URL(fileUrl);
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

    //show pdf
    public void showPdf(File file1) {
        hidepDialog();
        // The path is rebuilt from the storage root, the SchoolApp folder and the file name, which
        // matches where doInBackground created the file.
        File applicationDir = new File(Environment.getExternalStorageDirectory() + "/" + "SchoolApp" + "/" + file1.getName());
        // The authority string must match a FileProvider declared in the app manifest. A content
        // URI is used instead of a file URI, and the read-permission flag below lets the viewer
        // open it.
        Uri path = FileProvider.getUriForFile(context, "com.pelsator.tapovanvidhyalaya.provider", applicationDir);
        Log.e("path", "" + path);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");

        // If no installed app can open application/pdf, ActivityNotFoundException is caught and
        // nothing happens.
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
     * Each row's views are looked up once here and reused every time RecyclerView rebinds the
     * holder to a new position.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtDate, tv_remaek_des, subject_name;
        WebView webDesc;
        LinearLayout star_one, star_two, star_three, star_four, star_five, layout_main_ratting, layout_remork;
        Button submit, view_sdata;
        ImageView imageView, pdfview;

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
