/*
 * Shows one card per logged-in student with a name, a photo and a font picked from the student's
 * language font code, and turns a card tap into a settings check with the school web service. A
 * tap saves preferences, shows a progress dialog and sends an asynchronous GET. The reply fills
 * static fields in Constants that other screens read. Those flags then open the student zone, or
 * show a message dialog whose Pay Now button copies the student's details into the "MyPref"
 * preferences and opens the fees screen.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Common;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.FeesActivity;
import com.pelsator.tapovanvidhyalaya.activitys.StudentSelectionActivity;
import com.pelsator.tapovanvidhyalaya.activitys.StudentZoneActivity;
import com.pelsator.tapovanvidhyalaya.models.LoggedSudentModel;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentSelectionRecyclerAdapter extends RecyclerView.Adapter<StudentSelectionRecyclerAdapter.MyViewHolder> {
    /**
     * Assigned only when Pay Now is pressed, pointing at the app-wide "MyPref" preferences.
     */
    SharedPreferences pref;


    List<LoggedSudentModel> stringArrayList;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Created anew on every card tap, then shown and hidden through showpDialog and hidepDialog,
     * which need it to be non-null.
     */
    private ProgressDialog pDialog;

    public StudentSelectionRecyclerAdapter(Context context, List<LoggedSudentModel> stringArrayList) {
        this.stringArrayList = stringArrayList;
        this.context = context;

        // The context must be an Activity or this cast fails. The Activity is used later for
        // runOnUiThread, for building the dialogs and for starting the fees screen.
        activity = (Activity) context;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_student_recyler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LoggedSudentModel loggedSudentModel = stringArrayList.get(position);
        holder.btnStudent.setText(loggedSudentModel.getS_Name());

        // Font codes are compared by exact, case-sensitive match, so the code must be non-null.
        // Each of the four known codes loads its face from the app's assets and enlarges the name
        // to 22sp.
        if (loggedSudentModel.getS_LanguageFont().equals("NILKANTH")) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/NILKANTH.TTF");
            holder.btnStudent.setTypeface(typeface);
            holder.btnStudent.setTextSize(22);
            // Bold is applied after the custom face is set, so getTypeface returns that face and
            // the bold style is derived from it rather than from the default font.
            holder.btnStudent.setTypeface(holder.btnStudent.getTypeface(), Typeface.BOLD);
        } else if (loggedSudentModel.getS_LanguageFont().equals("ANUJA")) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ANUJA.TTF");
            holder.btnStudent.setTypeface(typeface);
            holder.btnStudent.setTextSize(22);
            holder.btnStudent.setTypeface(holder.btnStudent.getTypeface(), Typeface.BOLD);
        } else if (loggedSudentModel.getS_LanguageFont().equals("Guj_Simple_Normal_SULEKH")) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            holder.btnStudent.setTypeface(typeface);
            holder.btnStudent.setTextSize(22);
            holder.btnStudent.setTypeface(holder.btnStudent.getTypeface(), Typeface.BOLD);
        } else if (loggedSudentModel.getS_LanguageFont().equals("EKLG-10")) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/EKLG-10.OTF");
            holder.btnStudent.setTypeface(typeface);
            holder.btnStudent.setTextSize(22);
            holder.btnStudent.setTypeface(holder.btnStudent.getTypeface(), Typeface.BOLD);
        } else {
            // a reused row goes back to the layout's plain 16sp name
            holder.btnStudent.setTypeface(Typeface.DEFAULT);
            holder.btnStudent.setTextSize(16);
        }
        // The placeholder shows while the photo loads. The URL is the fixed student path plus the
        // model's photo file name.
        Glide.with(context)
                .load("https://school.example//Schools/school.example//Student/" + loggedSudentModel.getStudentPhoto())
                .placeholder(R.drawable.nopicstaff)
                .into(holder.userimg);
        // Each bind sets a fresh listener, so a recycled card always acts on the student and
        // position it was last bound to.
        holder.card_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both preferences are written before the request, so they keep the tapped
                // student's mobile number and the year shown on the selection screen even if the
                // request fails. The year comes from a static view on StudentSelectionActivity,
                // which must be set when a card is tapped.
                Common.setPreferenceString(activity, "CheckStust", loggedSudentModel.getmobile() + "");
                Common.setPreferenceString(context, "Current_Year", StudentSelectionActivity.tv_yaer_pop.getText() + "");

                OkHttpClient client = new OkHttpClient();

                JSONObject jsonObject = new JSONObject();


                try {
                    jsonObject.put("", "");
                    // A new dialog per tap. Because it is cancelable, the user can close it while
                    // the request keeps running.
                    pDialog = new ProgressDialog(context);
                    pDialog.setMessage("Please wait...");
                    pDialog.setCancelable(true);
                    showpDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Fetch the per-student settings that decide whether the student zone may be opened
                Request request = new Request.Builder()
                        .url("https://school.example//webservice/WebServiceAndroid.asmx/setting_Result?Studentid=" + loggedSudentModel.getS_StudentId() + "&excol1=&excol2=&excol3=")
                        .get()
                        .build();

                // enqueue returns at once, and OkHttp calls these callbacks on its own worker
                // thread rather than the main thread. That is why the dialogs below are built
                // inside runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("responceexam", "fail");
                        // On a network failure only the progress dialog is closed. No screen
                        // opens, and only the preferences saved on tap have changed.
                        hidepDialog();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e("urlexam", "");
                        // A response body can be read only once, so it is kept in myResponse for
                        // both logging and parsing, and it is read before the success check so
                        // error replies are logged too.
                        final String myResponse = response.body().string();
                        // The dialog is hidden for any reply. A reply that is not successful then
                        // does nothing more.
                        hidepDialog();
                        Log.e("responceexam", myResponse);
                        Log.d("setting_Resultttt", "onResponse: " + myResponse);
                        if (response.isSuccessful()) {
                            try {
                                try {
                                    JSONObject jsonObject = new JSONObject(myResponse);

                                    // getString throws JSONException when a key is missing. That
                                    // skips the remaining assignments and all navigation, while
                                    // fields already assigned keep their new values. These
                                    // Constants fields are static, so they hold the settings of
                                    // the most recently tapped student for the rest of the app.
                                    Constants.Show_result = jsonObject.getString("Show_result");
                                    Constants.Result_Msg = jsonObject.getString("Result_Msg");
                                    Constants.Show_Studzone = jsonObject.getString("Show_Studzone");
                                    Constants.Studzone_Msg = jsonObject.getString("Studzone_Msg");
                                    Constants.Payonline_Fee = jsonObject.getString("Payonline_Fee");
                                    Constants.MinFee_Amount = jsonObject.getString("MinFee_Amount");

                                    // Only the exact value "1" opens the student zone. Any other
                                    // value leads to the message dialog.
                                    if (Constants.Show_Studzone.equals("1")) {
                                        Common.setPreferenceString(context, "StudentName", loggedSudentModel.getS_Name());
                                        Common.setPreferenceString(context, "LanguageFont", loggedSudentModel.getS_LanguageFont());
                                        // Name and font code are saved before the zone starts so
                                        // it can read them. "pos" carries the row index captured
                                        // when this card was bound.
                                        Intent intent = new Intent(context, StudentZoneActivity.class);
                                        intent.putExtra("pos", position);
                                        context.startActivity(intent);
                                    } else {

                                        Log.e("Studzone_Msg", "rrrr");
                                        // Dialogs must be created on the main thread, so this
                                        // branch switches to it. The Constants values read there
                                        // were set above.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Payonline_Fee of exactly "1" offers payment.
                                                // Otherwise the same message is shown with only a
                                                // button that closes it.
                                                if (Constants.Payonline_Fee.equals("1")) {
                                                    new AlertDialog.Builder(activity)
                                                            .setTitle("Dear parents")
                                                            .setMessage(Constants.Studzone_Msg)
                                                            .setPositiveButton("Pay Now", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // Every student detail the fees screen may need is
                                                                    // written before that screen starts. apply saves to
                                                                    // disk in the background, but the new values are
                                                                    // visible at once to readers of the same
                                                                    // preferences.
                                                                    pref = activity.getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                                                                    SharedPreferences.Editor editor = pref.edit();
                                                                    editor.putString("std", loggedSudentModel.getstd()); // Storing standred
                                                                    editor.putString("div", loggedSudentModel.getDiv()); // Storing div
                                                                    editor.putString("id", loggedSudentModel.getS_StudentId()); // Storing id
                                                                    editor.putString("name", loggedSudentModel.getS_Name()); // Storing name
                                                                    editor.putString("monum", loggedSudentModel.getmobile()); // Storing Mobile No.
                                                                    editor.putString("grn", loggedSudentModel.getGrNo()); // Storing GR No
                                                                    editor.putString("StandardID", loggedSudentModel.getStandardID()); // Storing StandardID
                                                                    editor.putString("country", loggedSudentModel.getcountry()); // Storing country
                                                                    editor.putString("state", loggedSudentModel.getstate()); // Storing State
                                                                    editor.putString("City", loggedSudentModel.getCity()); // Storing City
                                                                    editor.putString("Email", loggedSudentModel.getEmail()); // Storing Email
                                                                    editor.putString("zipcode", loggedSudentModel.getzipcode()); // Storing Pin code
                                                                    editor.putString("SSYID", loggedSudentModel.getSchoolSectionYearID()); // Storing SchoolSectionYearID
                                                                    editor.apply();

                                                                    Intent intent = new Intent(activity, FeesActivity.class);
                                                                    // If FeesActivity is already in the task, the
                                                                    // activities above it are closed instead of another
                                                                    // copy being stacked on top.
                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                    activity.startActivity(intent);
                                                                }
                                                            })
                                                            .setNegativeButton("Cancel", null)
                                                            .show();
                                                } else {
                                                    new AlertDialog.Builder(activity)
                                                            .setTitle("Dear parents")
                                                            .setMessage(Constants.Studzone_Msg)
                                                            .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {


                                                                }
                                                            })
                                                            .show();
                                                }
                                            }

                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                // Catches any other runtime error from parsing or navigation.
                                // Hiding the dialog again is harmless because hidepDialog only
                                // dismisses a visible dialog.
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
        return stringArrayList.size();
    }

    public void showpDialog() {
        // The guard keeps an already visible dialog from being shown twice.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        // Dismisses only a visible dialog, so the repeated calls from the response and error paths
        // are harmless.
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView btnStudent;
        CardView card_click;
        ImageView userimg;

        public MyViewHolder(View view) {
            super(view);

            // Views are located once per inflated row and reused on every bind.
            btnStudent = (TextView) view.findViewById(R.id.btnStudent);
            card_click = (CardView) view.findViewById(R.id.card_click);
            userimg = (ImageView) view.findViewById(R.id.userimg);
        }
    }
}
