/*
 * Shows a list of exams as tappable cards. On a tap it asks the school web service which kind of
 * marksheet the chosen exam has, then decides where to go. The owning activity supplies rows
 * through addAll, and onBindViewHolder fills each card and applies an optional script font chosen
 * from a stored preference. The tap handler shows a progress dialog and sends an OkHttp GET with
 * Constants.TempStudid and the exam code. On a successful reply it stores MarksheetType and
 * FileUrl in Constants and, on the UI thread, opens either ResultMain or the image viewer. The
 * pDialog field is shared by all rows and is replaced on every tap.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.tapovanvidhyalaya.R;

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

public class AdapterExamList extends RecyclerView.Adapter<AdapterExamList.MyViewHolder> {
    String LanguageFont;
    /**
     * Stays null until the first card tap, which creates a new dialog; the network callbacks
     * dismiss it.
     */
    private ProgressDialog pDialog;
    /**
     * addAll stores the caller's list reference itself, so the adapter and caller share one list.
     */
    private List<ModelSetGetExamList.Exam> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;
    /**
     * Caches the card and its two text views from item_result_list, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sem,txtPdfdate;
        CardView card_view;
        public MyViewHolder(View view) {
            super(view);
            card_view =(CardView)view.findViewById(R.id.card_view);
            tv_sem = (TextView) view.findViewById(R.id.tv_sem);
            txtPdfdate = (TextView) view.findViewById(R.id.txtPdfdate);
        }
    }

    public AdapterExamList(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    /**
     * Replaces every row at once and redraws the whole list; the list must not be null because
     * getItemCount calls size on it.
     */
    public void addAll(List<ModelSetGetExamList.Exam> listContacts) {
        PaperList=listContacts;
        notifyDataSetChanged();
    }

    @Override
    public AdapterExamList.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_list, parent, false);
        return new AdapterExamList.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterExamList.MyViewHolder holder, final int position) {
        // The preference is read on every bind, so a changed font shows as rows are rebound; the
        // empty default matches no branch and keeps the layout font.
        LanguageFont = Common.getPreferenceString(activity,"LanguageFont","");
        holder.tv_sem.setText(PaperList.get(position).examName);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        // Each of the four known names loads its font asset, sets the exam name to size 22 and
        // bolds it. Any other value leaves the title unchanged. The date line is never restyled.
        if (LanguageFont.equals("NILKANTH")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        }else if (LanguageFont.equals("ANUJA")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        }else if (LanguageFont.equals("EKLG-10")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/EKLG-10.OTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        }else if (LanguageFont.equals("Guj_Simple_Normal_SULEKH")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        }
        // position is captured when the row is bound, and the click reads the exam at that index
        // from PaperList.
        holder.card_view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpClient client = new OkHttpClient();
                JSONObject json = new JSONObject();
                try {
                    json.put("", "");
                    // A cancelable dialog lets the user dismiss it with back while the request is
                    // still running.
                    pDialog = new ProgressDialog(activity);
                    pDialog.setMessage("Please wait...");
                    pDialog.setCancelable(true);
                    showpDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The student id is URL-encoded and the exam code is turned into text with
                // String.valueOf; the three extra parameters are always sent empty.
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/Get_Result_MarksheetTypewise?Studentid="+Uri.encode(Constants.TempStudid)+"&ExamCode="+String.valueOf(PaperList.get(position).examCode)+"&excol1=&excol2=&excol3=")
                        .get()
                        .build();
                // enqueue runs the call off the main thread, and both callbacks arrive on an
                // OkHttp worker thread, which is why navigation below is posted with
                // runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only logs and hides the dialog; the user gets no
                        // message.
                        String mMessage = e.getMessage();
                        Log.e("responceexam", "fail");
                        hidepDialog();
                    }
                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        // The body is read in full before the status check, so error replies are
                        // logged as well.
                        final String mMessage = response.body().string();
                        hidepDialog();
                        Log.e("responceexam", mMessage);
                        // Replies outside the 2xx range are dropped after the dialog is hidden.
                        if (response.isSuccessful()) {
                            try {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject json = new JSONObject(mMessage);
                                            // getString throws if either key is missing; the
                                            // JSONException is caught below and nothing opens. The
                                            // values go into shared Constants fields, so other
                                            // screens can read them.
                                            Constants.MarksheetType = json.getString("MarksheetType");
                                            Constants.FileUrl = json.getString("FileUrl");
                                            // An empty type or "MarksEntry" means marks are shown
                                            // by ResultMain, which gets examCode, title and
                                            // examName as strings.
                                            if (Constants.MarksheetType.equals("")||Constants.MarksheetType.equals("MarksEntry")){//getstudentmarks
                                                String examCode = String.valueOf(PaperList.get(position).examCode);
                                                String title =  String.valueOf(PaperList.get(position).title);
                                                String examName =  String.valueOf(PaperList.get(position).examName);
                                                Intent intent = new Intent(activity, ResultMain.class);
                                                intent.putExtra("examCode", examCode);
                                                intent.putExtra("title", title);
                                                intent.putExtra("examName", examName);
                                                activity.startActivity(intent);
                                            }else if (Constants.MarksheetType.equals("Image")){
                                                if (Constants.FileUrl.equals("")){
                                                    Toast.makeText(activity,"Result Not Found...!",Toast.LENGTH_LONG).show();
                                                }else {
                                                    //image Url call
                                                    Constants.Examnametitle = PaperList.get(position).examName;
                                                    Intent intent = new Intent(activity, ImageZoomActivityInHomeWork.class);
                                                    intent.putExtra("image", Constants.FileUrl);
                                                    // CLEAR_TOP brings an existing viewer instance to
                                                    // the top instead of stacking another copy.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    activity.startActivity(intent);
                                                }
                                            }//Constants.MarksheetType.equals("Image")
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
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();

    }
    /**
     * pDialog must already exist; the tap handler creates it just before calling this.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }
    /**
     * Called from the OkHttp callbacks after the dialog was created on the tap.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
