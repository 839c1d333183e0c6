/*
 * Shows one expandable card per student, with photo, name, class and roll number, plus buttons
 * that save that student's details to the "MyPref" preferences and open a feature screen. Binding
 * the first row starts two background requests: a chain of per-student settings calls, one after
 * another, that fills the per-row flag lists, and a menu call that decides which buttons the
 * expanded panel shows. Tapping a card header opens its panel only after both have answered and
 * the row's settings allow it; otherwise it shows "Please wait" or a dialog with the server's
 * message.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.Attedance2;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Common;
import com.pelsator.tapovanvidhyalaya.activitys.ComplaintsList;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.ExamListActivty;
import com.pelsator.tapovanvidhyalaya.activitys.ExamListActivtyFASA;
import com.pelsator.tapovanvidhyalaya.activitys.FeedBackActivity;
import com.pelsator.tapovanvidhyalaya.activitys.FeesActivity;
import com.pelsator.tapovanvidhyalaya.activitys.FullProfileActivity;
import com.pelsator.tapovanvidhyalaya.activitys.HomeWorkActivity;
import com.pelsator.tapovanvidhyalaya.activitys.LeaveRequestActivity;
import com.pelsator.tapovanvidhyalaya.activitys.PDFnotesforstudent;
import com.pelsator.tapovanvidhyalaya.activitys.ParentMatrialFolder;
import com.pelsator.tapovanvidhyalaya.activitys.PracticePaperActivity;
import com.pelsator.tapovanvidhyalaya.activitys.StudentPho;
import com.pelsator.tapovanvidhyalaya.activitys.TimeTableActivity;
import com.pelsator.tapovanvidhyalaya.models.GetDymnamicMenu;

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
 * Adapter whose row state lives in parallel lists indexed by adapter position, so every list must
 * have an entry for each index of PaperList before a row is bound or clicked; addAll is what
 * creates those entries.
 */
public class StudentList extends RecyclerView.Adapter<StudentList.MyViewHolder>{
    /**
     * Student rows shown by the adapter; addAll replaces this reference with the caller's list,
     * and getItemCount reports its size.
     */
    private List<StudentPho.StudentProfile> PaperList = new ArrayList<>();
    /**
     * Per-row expanded state of the card panel: true after a header tap has opened it, false after
     * a tap has closed it.
     */
    private List<Boolean> isclick = new ArrayList<>();
    /**
     * Per-row marker set to true once the settings request for that student has come back and
     * parsed; until then a header tap only shows "Please wait".
     */
    private List<Boolean> isCall = new ArrayList<>();
    /**
     * Per-row result of the settings key Show_Studzone being "1"; when false a header tap shows
     * the Studzone_Msg dialog instead of opening the panel.
     */
    private List<Boolean> isShowStudZone = new ArrayList<>();
    /**
     * Per-row copy of the settings key Payonline_Fee being "1"; read by the header-tap dialog to
     * decide whether to offer a Pay Now button.
     */
    private List<Boolean> isPayonline_Fee = new ArrayList<>();
    /**
     * Per-row message text from the settings key Studzone_Msg, shown when the student zone is
     * closed for that row; empty until the settings call answers.
     */
    private List<String> Studzone_Msg = new ArrayList<>();
    /**
     * Per-row result of the settings key Show_result being "1"; decides whether the result button
     * opens the exam list or shows Result_Msg instead.
     */
    private List<Boolean> Show_result = new ArrayList<>();
    /**
     * Second per-row flag filled from the same Payonline_Fee key as isPayonline_Fee, so the two
     * lists hold equal values; this one is read by the result button's dialog.
     */
    private List<Boolean> Payonline_Fee = new ArrayList<>();
    /**
     * Per-row text from the settings key Result_Msg, shown in the dialog when results are not
     * available for that row.
     */
    private List<String> Result_Msg = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Host activity used as the context for preferences, dialogs, toasts, Glide, animations,
     * starting screens and posting work back to the UI thread.
     */
    private Activity activity;

    /**
     * Menu flags filled by StudentMenu from the server response; each is compared to "1" when a
     * panel is opened, and while they are still "" every panel button is hidden.
     */
    String UseridLogin = "", FullProfile = "", Homework = "", PracticePaper = "", Attendance = "", Result = "", Fees = "",
            LeaveRequest = "", Feedback = "", Notes = "", complaints = "", ResultFASA = "", TimeTable = "", StudyMaterial = "";

    /**
     * Set by StudentMenu once its request succeeds; header taps refuse to open any panel with
     * "Please wait" until it is true.
     */
    boolean rightCall = false;
    /**
     * MyPref preferences, fetched on each bind and written by every button handler before it opens
     * a screen.
     */
    SharedPreferences pref;
    /**
     * Keeps the activity for later UI and network callbacks; no rows exist until addAll is called.
     */
    public StudentList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Takes the student list and appends one default entry per index to each parallel list (false
     * flags, "" messages), so that positions 0..size-1 are valid in all of them. For a two-student
     * list, indices 0 and 1 get false and "" in every list. notifyDataSetChanged then rebinds, and
     * binding row 0 starts the settings chain and the menu request.
     */
    public void addAll(List<StudentPho.StudentProfile> paperList) {
        this.PaperList = paperList;
        for (int i = 0; i < paperList.size(); i++) {
            isclick.add(i,false);
            isShowStudZone.add(i,false);
            isPayonline_Fee.add(i,false);
            Studzone_Msg.add(i,"");
            isCall.add(i,false);
            Show_result.add(i,false);
            Payonline_Fee.add(i,false);
            Result_Msg.add(i,"");
        }
        notifyDataSetChanged();
    }

    /**
     * Inflates one item_stud card against the parent without attaching it, as RecyclerView
     * requires, and wraps it in a holder that looks up all its views once.
     */
    @Override
    public StudentList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stud, parent, false);
        return new StudentList.MyViewHolder(itemView);
    }

    /**
     * Fills the card for the given row: labels, name font, photo, default button visibility from
     * Constants, and a click handler per button. Each handler uses the position passed here, so a
     * click reads the PaperList entry that was at this index when the row was bound. Binding row 0
     * also starts the network loading for the whole list.
     */
    @Override
    public void onBindViewHolder(final StudentList.MyViewHolder holder, final int position) {

        // Localised labels placed before the class and roll number values.
        String std_lang = activity.getResources().getString(R.string.std);
        String rollno_lang = activity.getResources().getString(R.string.rollno2);

        // Reloaded on each bind and kept in the shared field that the click handlers write
        // through.
        pref = activity.getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

        holder.tv_name.setText(PaperList.get(position).sName);
        // Builds text like label + " 5 (A)" from std and div, with div wrapped in parentheses.
        holder.lay_std.setText(std_lang+" "+PaperList.get(position).std+" ("+PaperList.get(position).div+")");

        // The roll number line is hidden both for an empty value and for the literal text "null",
        // so rows without a roll number take no space; any other value is shown after the label.
        if (PaperList.get(position).rollno.equals("")||PaperList.get(position).rollno.equals("null")){
            holder.tv_roll_no.setVisibility(View.GONE);
        }else {
            holder.tv_roll_no.setVisibility(View.VISIBLE);
            holder.tv_roll_no.setText(rollno_lang+" "+PaperList.get(position).rollno);
        }

        // Picks a bundled font by the student's LanguageFont value; each of the four known names
        // loads fonts/<name>.TTF (EKLG-10 uses .OTF), sets 22sp and bold, while any other value
        // falls back to the default bold 16sp.
        if (PaperList.get(position).LanguageFont.equals("NILKANTH")) {
            Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH" + ".TTF");
            holder.tv_name.setTypeface(face);
            holder.tv_name.setTextSize(22);
            // Re-applies the face just set with the BOLD style, since setting the bare face alone
            // would not make it bold.
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);
        } else if (PaperList.get(position).LanguageFont.equals("ANUJA")) {
            Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA" + ".TTF");
            holder.tv_name.setTypeface(face);
            holder.tv_name.setTextSize(22);
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);
        } else if (PaperList.get(position).LanguageFont.equals("Guj_Simple_Normal_SULEKH")) {
            Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/Guj_Simple_Normal_SULEKH" + ".TTF");
            holder.tv_name.setTypeface(face);
            holder.tv_name.setTextSize(22);
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);
        } else if (PaperList.get(position).LanguageFont.equals("EKLG-10")) {
            Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/EKLG-10" + ".OTF");
            holder.tv_name.setTypeface(face);
            holder.tv_name.setTextSize(22);
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);
        } else {
            // a reused row goes back to the layout's bold 16sp name
            holder.tv_name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_name.setTextSize(16);
        }


        // Photo URL is the fixed base path plus the row's studentPhoto file name; the user icon
        // shows as placeholder while Glide loads into the circular image view.
        Glide
                .with(activity)
                .load("https://school.example//Schools/school.example"
                        + "//Student/" + PaperList.get(position).studentPhoto)
                .placeholder(R.drawable.ic_user)
                .into(holder.profile_image);

        Log.e("imageurl=","https://school.example//Schools/school.example"
                + "//Student/" + PaperList.get(position).studentPhoto);

        // Initial button visibility comes from the shared Constants flags, "1" meaning visible and
        // any other value hiding the button; practice paper and study material are not set here
        // and keep their current visibility until a panel is opened.
        if (Constants.FullProfile.equals("1")){
            holder.lay_full_profile.setVisibility(View.VISIBLE);
        }else {
            holder.lay_full_profile.setVisibility(View.GONE);
        }
        if (Constants.Homework.equals("1")){
            holder.lay_homework.setVisibility(View.VISIBLE);
        }else {
            holder.lay_homework.setVisibility(View.GONE);
        }
        if (Constants.Attendance.equals("1")){
            holder.lay_attedance.setVisibility(View.VISIBLE);
        }else {
            holder.lay_attedance.setVisibility(View.GONE);
        }
        if (Constants.Result.equals("1")){
            holder.lay_result.setVisibility(View.VISIBLE);
        }else {
            holder.lay_result.setVisibility(View.GONE);
        }

        if (Constants.Fees.equals("1")){
            holder.lay_fees.setVisibility(View.VISIBLE);
        }else {
            holder.lay_fees.setVisibility(View.GONE);
        }
        if (Constants.LeaveRequest.equals("1")){
            holder.lay_leave_reqiues.setVisibility(View.VISIBLE);
        }else {
            holder.lay_leave_reqiues.setVisibility(View.GONE);
        }
        if (Constants.Feedback.equals("1")){
            holder.lay_feedback.setVisibility(View.VISIBLE);
        }else {
            holder.lay_feedback.setVisibility(View.GONE);
        }
        if (Constants.Notes.equals("1")){
            holder.lay_notes.setVisibility(View.VISIBLE);
        }else {
            holder.lay_notes.setVisibility(View.GONE);
        }
        if (Constants.complaints.equals("1")){
            holder.lay_complaints.setVisibility(View.VISIBLE);
        }else {
            holder.lay_complaints.setVisibility(View.GONE);
        }
        if (Constants.ResultFASA.equals("1")){
            holder.lay_result_fasa.setVisibility(View.VISIBLE);
        }else {
            holder.lay_result_fasa.setVisibility(View.GONE);
        }
        if (Constants.TimeTable.equals("1")){
            holder.lay_time_table.setVisibility(View.VISIBLE);
        }else {
            holder.lay_time_table.setVisibility(View.GONE);
        }


        // Each button handler first records the tapped student as the current one: LanguageFont
        // goes through Common.setPreferenceString and the std, div, id, name, mobile (key monum),
        // grNo (key grn), standardID, greeting and schoolSectionYearID go into MyPref, so the
        // screen opened next can read them. This one then opens the full profile screen with no
        // extras.
        holder.lay_full_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                Log.e("mobile=",PaperList.get(position).mobile);
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                // Numeric identifiers are stored as text via String.valueOf, so readers must fetch
                // them with getString and parse them if needed.
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                // The "Name" key holds "Hello " plus the name, separate from the plain "name" key
                // written above.
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                // apply writes in the background but updates the in-memory preferences at once, so
                // the activity started just after sees these values.
                edits.apply();

                activity.startActivity(new Intent(activity, FullProfileActivity.class));
            }
        });

        // Homework button: saves the same student details, clears the shared notification flag,
        // then opens the homework screen with the student id.
        holder.lay_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                com.pelsator.tapovanvidhyalaya.Glob.isFromNotyfication = false;
                Intent i = new Intent(activity, HomeWorkActivity.class);
                // The extra key is spelled studnet_id; the receiving screen must read this exact
                // key.
                i.putExtra("studnet_id",String.valueOf(PaperList.get(position).id));
                activity.startActivity(i);

            }
        });

        // Practice paper button: same saved details and notification flag reset as homework, then
        // opens the practice paper screen with the student id under studnet_id.
        holder.lay_practice_paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                com.pelsator.tapovanvidhyalaya.Glob.isFromNotyfication = false;
                Intent i = new Intent(activity, PracticePaperActivity.class);
                i.putExtra("studnet_id",String.valueOf(PaperList.get(position).id));
                activity.startActivity(i);
            }
        });

        // Timetable button: saves the student details, then opens the timetable screen with
        // standardID as StandardID and div as Division.
        holder.lay_time_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                Intent i = new Intent(activity, TimeTableActivity.class);
                i.putExtra("StandardID",String.valueOf(PaperList.get(position).standardID));
                i.putExtra("Division", PaperList.get(position).div);
                activity.startActivity(i);
            }
        });

        // Attendance button: saves the student details, then passes id, div and standardID as
        // studnet_id, div and stdid extras.
        holder.lay_attedance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                Intent i = new Intent(activity, Attedance2.class);
                i.putExtra("studnet_id",String.valueOf(PaperList.get(position).id));
                i.putExtra("div",PaperList.get(position).div);
                i.putExtra("stdid",String.valueOf(PaperList.get(position).standardID));
                activity.startActivity(i);
            }
        });

        // Result button: opens the exam list only when this row's Show_result flag is true.
        // Otherwise it shows Result_Msg, with a Pay Now path when the row's Payonline_Fee flag is
        // true. Before the settings call has answered for the row both flags are still false from
        // addAll, so the tap shows a dialog with an empty message.
        holder.lay_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Show_result.get(position)) {
                    Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                    SharedPreferences.Editor edits = pref.edit();
                    edits.putString("std", PaperList.get(position).std);
                    edits.putString("div", PaperList.get(position).div);
                    edits.putString("id", String.valueOf(PaperList.get(position).id));
                    edits.putString("name", PaperList.get(position).sName);
                    edits.putString("monum", PaperList.get(position).mobile);
                    edits.putString("grn", String.valueOf(PaperList.get(position).grNo));
                    edits.putString("StandardID", String.valueOf(PaperList.get(position).standardID));
                    edits.putString("Name", "Hello " + PaperList.get(position).sName);
                    edits.putString("SSYID", String.valueOf(PaperList.get(position).schoolSectionYearID));
                    edits.apply();


                    // Exam list gets the student id under the key Studentid.
                    Intent i = new Intent(activity, ExamListActivty.class);
                    i.putExtra("Studentid", String.valueOf(PaperList.get(position).id));
                    activity.startActivity(i);
                }else {
                    // Fee-blocked results: the dialog offers Pay Now, which saves the student
                    // details and opens the fees screen.
                    if (Payonline_Fee.get(position)) {
                        new AlertDialog.Builder(activity)
                                .setTitle("Dear parents")
                                .setMessage(Result_Msg.get(position))
                                .setPositiveButton("Pay Now", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                                        SharedPreferences.Editor edits = pref.edit();
                                        edits.putString("std", PaperList.get(position).std);
                                        edits.putString("div", PaperList.get(position).div);
                                        edits.putString("id", String.valueOf(PaperList.get(position).id));
                                        edits.putString("name", PaperList.get(position).sName);
                                        edits.putString("monum", PaperList.get(position).mobile);
                                        edits.putString("grn", String.valueOf(PaperList.get(position).grNo));
                                        edits.putString("StandardID", String.valueOf(PaperList.get(position).standardID));
                                        edits.putString("Name", "Hello " + PaperList.get(position).sName);
                                        edits.putString("SSYID", String.valueOf(PaperList.get(position).schoolSectionYearID));
                                        edits.apply();


                                        Intent i = new Intent(activity, FeesActivity.class);
                                        // CLEAR_TOP makes an existing fees screen in the task come
                                        // to the front with the activities above it removed,
                                        // instead of stacking a second one.
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.startActivity(i);
                                    }
                                })
                                .setNegativeButton("Cancel", null).show();
                    } else {
                        // Without online payment the dialog has only a single button labelled
                        // Cancel; its empty handler still closes the dialog, since AlertDialog
                        // buttons dismiss it by default.
                        new AlertDialog.Builder(activity)
                                .setTitle("Dear parents")
                                .setMessage(Result_Msg.get(position))
                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    }
                }
            }
        });

        // FASA result button: saves the student details and opens the FASA exam list with the
        // student id under Studentid.
        holder.lay_result_fasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                Intent i = new Intent(activity, ExamListActivtyFASA.class);
                i.putExtra("Studentid",String.valueOf(PaperList.get(position).id));
                activity.startActivity(i);
            }
        });

        // Fees button: saves the student details and opens the fees screen without CLEAR_TOP,
        // unlike the Pay Now paths.
        holder.lay_fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                activity.startActivity(new Intent(activity, FeesActivity.class));
            }
        });
        // Leave request button: saves the student details and opens the leave screen, which gets
        // the student only through the saved preferences.
        holder.lay_leave_reqiues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                activity.startActivity(new Intent(activity, LeaveRequestActivity.class));
            }
        });
        // Feedback button: saves the student details and opens the feedback screen with no extras.
        holder.lay_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                activity.startActivity(new Intent(activity, FeedBackActivity.class));
            }
        });
        // Complaints button: saves the student details and opens the complaint list with the
        // student id under Studentid.
        holder.lay_complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                Intent i = new Intent(activity, ComplaintsList.class);
                i.putExtra("Studentid",String.valueOf(PaperList.get(position).id));
                activity.startActivity(i);
            }
        });
        // Notes button: saves the student details and opens the PDF notes screen with standardID
        // as StandardID and div as Division.
        holder.lay_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                Intent i = new Intent(activity, PDFnotesforstudent.class);
                i.putExtra("StandardID",String.valueOf(PaperList.get(position).standardID));
                i.putExtra("Division", PaperList.get(position).div);
                activity.startActivity(i);
            }
        });
        // Study material button: saves the student details and opens the material folder screen
        // with std, id and div as extras.
        holder.lay_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                SharedPreferences.Editor edits = pref.edit();
                edits.putString("std", PaperList.get(position).std);
                edits.putString("div",PaperList.get(position).div);
                edits.putString("id",String.valueOf(PaperList.get(position).id));
                edits.putString("name", PaperList.get(position).sName);
                edits.putString("monum", PaperList.get(position).mobile);
                edits.putString("grn",String.valueOf(PaperList.get(position).grNo));
                edits.putString("StandardID",String.valueOf(PaperList.get(position).standardID));
                edits.putString("Name","Hello "+PaperList.get(position).sName);
                edits.putString("SSYID",String.valueOf(PaperList.get(position).schoolSectionYearID));
                edits.apply();

                Intent i = new Intent(activity, ParentMatrialFolder.class);
                // Here the StandardID extra carries std, whereas the timetable and notes handlers
                // put standardID under the same key.
                i.putExtra("StandardID",PaperList.get(position).std);
                i.putExtra("Studentid",String.valueOf(PaperList.get(position).id));
                i.putExtra("Division", PaperList.get(position).div);
                activity.startActivity(i);
            }
        });


        // Header tap toggles the card's panel, but only after three checks in order: this row's
        // settings call has answered (isCall), the settings allow the student zone
        // (isShowStudZone), and the menu call has succeeded (rightCall). A failing first or third
        // check shows "Please wait"; a failing second check shows the Studzone_Msg dialog.
        holder.layout_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCall.get(position)) {
                    if (isShowStudZone.get(position)) {
                        if (rightCall) {
                            // isclick false means the panel is closed, so this tap opens it and
                            // marks the row open; the next tap takes the else branch and closes
                            // it.
                            if (!isclick.get(position)) {
                                isclick.set(position, true);
                                // A fresh dynamic menu adapter is built on each opening for this
                                // row's standardID and div, and the request fills it later on the
                                // UI thread; attaching it right away lets the items show as soon
                                // as they arrive.
                                NewAdapterStudentDynamicMenu adapterStudentDynamicMenu = new NewAdapterStudentDynamicMenu(activity,
                                        String.valueOf(PaperList.get(position).standardID), PaperList.get(position).div);
                                GetDaynamicMenu(String.valueOf(PaperList.get(position).id), adapterStudentDynamicMenu);

                                LinearLayoutManager horizontalLayoutManager
                                        = new LinearLayoutManager(activity);

                                // Horizontal strip for the dynamic items, with nested scrolling
                                // turned off so it does not take part in the outer list's nested
                                // scrolling.
                                holder.rv_daymanic_menu.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                holder.rv_daymanic_menu.setItemAnimator(new DefaultItemAnimator());
                                holder.rv_daymanic_menu.setNestedScrollingEnabled(false);
                                holder.rv_daymanic_menu.setAdapter(adapterStudentDynamicMenu);

                                // Visibility on opening comes from the instance menu flags set by
                                // StudentMenu, not from Constants as at bind time, and also covers
                                // practice paper and study material; "1" shows a button, anything
                                // else hides it.
                                if (FullProfile.equals("1")) {
                                    holder.lay_full_profile.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_full_profile.setVisibility(View.GONE);
                                }
                                if (Homework.equals("1")) {
                                    holder.lay_homework.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_homework.setVisibility(View.GONE);
                                }
                                if (PracticePaper.equals("1")) {
                                    holder.lay_practice_paper.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_practice_paper.setVisibility(View.GONE);
                                }

                                if (TimeTable.equals("1")){
                                    holder.lay_time_table.setVisibility(View.VISIBLE);
                                }else {
                                    holder.lay_time_table.setVisibility(View.GONE);
                                }
                                if (Attendance.equals("1")) {
                                    holder.lay_attedance.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_attedance.setVisibility(View.GONE);
                                }
                                if (Result.equals("1")) {
                                    holder.lay_result.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_result.setVisibility(View.GONE);
                                }
                                if (ResultFASA.equals("1")) {
                                    holder.lay_result_fasa.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_result_fasa.setVisibility(View.GONE);
                                }
                                if (Fees.equals("1")) {
                                    holder.lay_fees.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_fees.setVisibility(View.GONE);
                                }
                                if (LeaveRequest.equals("1")) {
                                    holder.lay_leave_reqiues.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_leave_reqiues.setVisibility(View.GONE);
                                }
                                if (Feedback.equals("1")) {
                                    holder.lay_feedback.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_feedback.setVisibility(View.GONE);
                                }
                                if (Notes.equals("1")) {
                                    holder.lay_notes.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_notes.setVisibility(View.GONE);
                                }
                                if (complaints.equals("1")) {
                                    holder.lay_complaints.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_complaints.setVisibility(View.GONE);
                                }
                                if (StudyMaterial.equals("1")) {
                                    holder.lay_study.setVisibility(View.VISIBLE);
                                } else {
                                    holder.lay_study.setVisibility(View.GONE);
                                }
                                // Shows the panel, flips the arrow icon to point up and fades the
                                // panel in with the alpha animation.
                                holder.lay_open_close.setVisibility(View.VISIBLE);
                                holder.iv_images.setBackgroundResource(R.drawable.ic_iconfinder_arrow_circle_up_angle_top_3209262);
                                animFadein = AnimationUtils.loadAnimation(activity, R.anim.alpha);
                                holder.lay_open_close.startAnimation(animFadein);
                            } else {
                                // Closing: marks the row closed, turns the arrow down and plays
                                // the slide-up animation, leaving the panel visible while it runs.
                                isclick.set(position, false);
                                holder.iv_images.setBackgroundResource(R.drawable.ic_iconfinder_arrow_circle_down_angle_bottom_3209259);
                                animFadein = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                                holder.lay_open_close.startAnimation(animFadein);

                                // hide the panel once the slide-up animation has run
                                new Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                // The 400 ms delay is a fixed value, not read from
                                                // the animation, so it must stay in step with the
                                                // slide-up animation's length.
                                                holder.lay_open_close.setVisibility(View.GONE);
                                            }
                                        },
                                        400);
                            }
                        } else {
                            // Menu flags not loaded yet, so the panel stays closed.
                            Toast.makeText(activity, "Please wait", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Student zone is closed for this row: show its Studzone_Msg, with a Pay
                        // Now button that saves the student details and opens fees when online
                        // payment is on, or only a Cancel-labelled button otherwise.
                        Log.e("Studzone_Msg", "rrrr");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isPayonline_Fee.get(position)) {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("Dear parents")
                                            .setMessage(Studzone_Msg.get(position))
                                            .setPositiveButton("Pay Now", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {

                                                Common.setPreferenceString(activity,"LanguageFont", PaperList.get(position).LanguageFont);

                                                SharedPreferences.Editor edits = pref.edit();
                                                edits.putString("std", PaperList.get(position).std);
                                                edits.putString("div", PaperList.get(position).div);
                                                edits.putString("id", String.valueOf(PaperList.get(position).id));
                                                edits.putString("name", PaperList.get(position).sName);
                                                edits.putString("monum", PaperList.get(position).mobile);
                                                edits.putString("grn", String.valueOf(PaperList.get(position).grNo));
                                                edits.putString("StandardID", String.valueOf(PaperList.get(position).standardID));
                                                edits.putString("Name", "Hello " + PaperList.get(position).sName);
                                                edits.putString("SSYID", String.valueOf(PaperList.get(position).schoolSectionYearID));
                                                edits.apply();

                                                Intent i = new Intent(activity, FeesActivity.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                activity.startActivity(i);
                                            }})
                                            .setNegativeButton("Cancel", null).show();
                                } else {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("Dear parents")
                                            .setMessage(Studzone_Msg.get(position))
                                            .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).show();
                                }
                            }
                        });
                    }
                } else {
                    // No settings answer for this row yet, either because the chain is still
                    // running or because it stopped at an earlier row, so nothing opens.
                    Toast.makeText(activity, "Please wait", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Loading starts only when row 0 is bound: a cancellable progress dialog is shown, the
        // settings chain begins at index 0 with that student's mobile and id, and the menu request
        // runs in parallel.
        if (position==0){
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            GetStudZoneViewOrGone(position,PaperList.get(position).mobile,
                    String.valueOf(PaperList.get(position).id));
            //  for student  menu like full profile,feaccs,attenadnce,homework,feadback
            StudentMenu();
        }

    }
    /**
     * Row count equals the student list size; the parallel lists filled by addAll have at least
     * that many entries.
     */
    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Fetches the dynamic notes menu for one student id and hands the parsed items to the given
     * adapter. The call runs on an OkHttp background thread, failures are only logged, and the
     * adapter stays empty on any failure or parse error.
     */
    public void GetDaynamicMenu(String id, NewAdapterStudentDynamicMenu adapterStudentDynamicMenu) {
        OkHttpClient client = new OkHttpClient();
        JSONObject jo = new JSONObject();
        try {
            jo.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Plain GET with the student id appended as the StudentId query value.
        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Dynamic_Notes_Menu?StudentId="+id)
                .get()
                .build();

        // enqueue runs the callbacks on an OkHttp worker thread, which is why the parsing and
        // adapter update below are posted to the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexammeny","fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("Dynamic_Notes_Menu","https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Dynamic_Notes_Menu?StudentId="+id);
                // The body is read once here, before the success check, and the string is reused
                // inside the posted runnable.
                final String responceapi = response.body().string();
                Log.e("Dynamic_Notes_Menu",responceapi);
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    String Notesbanner = jsonObject.getString("DisplayList");
                                    // The DisplayList value is compared as text; a response whose
                                    // list reads "[]" leaves the adapter untouched, any other
                                    // value is parsed in full.
                                    if (!Notesbanner.equals("[]")) {
                                        // Gson maps the whole response onto GetDymnamicMenu, and
                                        // its displayList is passed to the adapter's addAll on the
                                        // UI thread.
                                        GetDymnamicMenu getaexam = new Gson().fromJson(responceapi, new TypeToken<GetDymnamicMenu>() {
                                        }.getType());
                                        adapterStudentDynamicMenu.addAll(getaexam.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches one student's settings, stores them in the per-row lists at the given position and
     * in Constants, then calls itself for position + 1, so the requests run strictly one at a time
     * in list order. The progress dialog is hidden when the last row is done or when a request
     * fails or cannot be parsed; in those failure cases the later rows are never requested and
     * keep isCall false.
     */
    public void GetStudZoneViewOrGone(final int position,String CheckStust,String StudentId) {
        // Saves the passed value (the bound student's mobile) under CheckStust; each step of the
        // chain overwrites it, so after a full run it holds the last student's value.
        Common.setPreferenceString(activity, "CheckStust", "" + CheckStust);
        OkHttpClient client = new OkHttpClient();
        JSONObject jo = new JSONObject();
        try {
            jo.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // GET with the student id as Studentid and three empty excol parameters.
        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/setting_Result?Studentid="+StudentId+"&excol1=&excol2=&excol3=")
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure ends the chain here: the dialog closes and this and every
                // later row keep isCall false.
                Log.e("responceexam","fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urlexam",  "");
                String responseBody = response.body().string();
                Log.e("responceexam",responseBody);

                Log.d("setting_Resultttt", "onResponse: "+responseBody);

                if (response.isSuccessful()) {
                    try {
                                try {
                                    JSONObject jsonObject = new JSONObject(responseBody);

                                    // The row is marked answered before any key is read, so a
                                    // response missing a later key still lets the header tap
                                    // proceed with the other flags left at their earlier values.
                                    isCall.set(position,true);


                                    // These Constants are shared by all rows and overwritten by
                                    // every student in the chain, so after a full run they hold
                                    // the last student's values.
                                    Constants.Show_result = jsonObject.getString("Show_result");
                                    Constants.Result_Msg = jsonObject.getString("Result_Msg");

                                    Constants.MinFee_Amount = jsonObject.getString("MinFee_Amount");

                                    Log.d("isCallcalllll", "onResponse: call : "+position);

                                    // Each flag is true only for the exact text "1"; "0", "" or
                                    // any other value stores false.
                                    if (jsonObject.getString("Show_Studzone").equals("1")){
                                        isShowStudZone.set(position,true);
                                    }else { isShowStudZone.set(position,false); }

                                    if (jsonObject.getString("Payonline_Fee").equals("1")){
                                        isPayonline_Fee.set(position,true);
                                    }else { isPayonline_Fee.set(position,false); }

                                    Studzone_Msg.set(position,jsonObject.getString("Studzone_Msg"));

                                    if (jsonObject.getString("Show_result").equals("1")){
                                        Show_result.set(position,true);
                                    }else { Show_result.set(position,false); }

                                    Result_Msg.set(position,jsonObject.getString("Result_Msg"));

                                    if (jsonObject.getString("Payonline_Fee").equals("1")){
                                        Payonline_Fee.set(position,true);
                                    }else { Payonline_Fee.set(position,false); }

                                    // load the next student's settings in turn, or close the dialog after the last one
                                    if ((PaperList.size() - 1) >= (position + 1)) {
                                        GetStudZoneViewOrGone(position + 1,
                                                PaperList.get(position + 1).mobile,
                                                String.valueOf(PaperList.get(position + 1).id));
                                    } else {
                                        hidepDialog();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("jgfjkdsadgdfsg", "onResponse: "+e.getMessage());

                                    hidepDialog();
                                }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("jgfjkdsadgdfsg", "onResponse: "+e.getMessage());
                        hidepDialog();
                    }
                } else if ((PaperList.size() - 1) >= (position + 1)) {
                    // no settings for this student: go on with the next one, or close the dialog after the last one
                    GetStudZoneViewOrGone(position + 1, PaperList.get(position + 1).mobile, String.valueOf(PaperList.get(position + 1).id));
                } else {
                    hidepDialog();
                }
            }
        });
    }
    /**
     * Loads the school-wide student menu once and stores its flags in the instance fields used
     * when a panel opens, in Constants, and through Common.setPreferenceString. Success of the
     * HTTP call alone sets rightCall, which is what allows panels to open.
     */
    public void StudentMenu() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jo = new JSONObject();
        try {
            jo.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/GetStudentMenu")
                .get()
                .build();

        // Callbacks run on an OkHttp worker thread; a failure only logs, leaving rightCall false
        // so header taps keep showing "Please wait".
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("studentmenures","fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urlstuntmenu",  "https://school.example//webservice/WebServiceAndroid.asmx/GetStudentMenu");
                String responseBody = response.body().string();
                Log.e("studentmenures",responseBody);
                if (response.isSuccessful()) {
                    try {
                        try {
                            // rightCall is set before parsing, so even when the body cannot be
                            // parsed the panel can open, showing only the buttons whose flags were
                            // assigned, which start out as "".
                            rightCall = true;
                            // The raw response is kept in Glob.StudentMenu for use outside this
                            // adapter.
                            Glob.StudentMenu = responseBody;
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // The StudentMenu value is itself JSON text and is parsed a second
                            // time; an empty string skips all menu fields and leaves them as they
                            // were.
                            String stustmenu = jsonObject.getString("StudentMenu");
                            Log.e("stust",""+stustmenu);
                            if (!stustmenu.equals("")) {
                                JSONObject json = new JSONObject(stustmenu);
                                FullProfile = json.getString("Full Profile");
                                Homework = json.getString("Homework");
                                // Optional keys: if one is missing, getString throws and the empty
                                // catch skips the rest of this block, so keys listed after the
                                // missing one are not read, while the menu fields outside the
                                // block are still set.
                                try {
                                    PracticePaper = json.getString("DailyPracticePaper");
                                    Constants.Submit_Paper_reply = json.getString("Submit_Paper_reply");
                                    Common.setPreferenceString(activity,"Submit_Paper_reply",Constants.Submit_Paper_reply);

                                    Constants.Subjectwise_Paper = json.getString("Subjectwise_Paper");
                                    Common.setPreferenceString(activity,"Subjectwise_Paper",Constants.Subjectwise_Paper);

                                    Constants.StudentwiseHomework = json.getString("StudentwiseHomework");
                                    Common.setPreferenceString(activity,"StudentwiseHomework",Constants.StudentwiseHomework);

                                    Constants.StudentwisePaper = json.getString("StudentwisePaper");
                                    Common.setPreferenceString(activity,"StudentwisePaper",Constants.StudentwisePaper);

                                } catch (Exception e) {
                                }
                                // Required keys: a missing one throws a JSONException that jumps
                                // to the catch below, leaving that field and every later one
                                // unchanged.
                                Attendance = json.getString("Attendance");
                                Result = json.getString("Result");
                                Fees = json.getString("Fees");
                                LeaveRequest = json.getString("Leave Request");
                                Feedback = json.getString("Feedback");
                                Notes = json.getString("Notes");
                                complaints = json.getString("Complaint Box");
                                ResultFASA = json.getString("Result-FASA");
                                TimeTable = json.getString("Timetable");
                                StudyMaterial = json.getString("Study Material");
                                Constants.GraphVisivle = json.getString("Result_Graph");

                                Constants.Subjectwise_Homework = json.getString("Subjectwise_Homework");

                                Constants.Submit_Homework_reply = json.getString("Submit_Homework_reply");
                                Common.setPreferenceString(activity,"Subjectwise_Homework",""+Constants.Subjectwise_Homework);
                                Common.setPreferenceString(activity,"Submit_Homework_reply",""+Constants.Submit_Homework_reply);

                                // PDF size limit in MB, also kept in KB as MB * 1024; a value of
                                // "5" gives 5 and 5120. A non-numeric value throws
                                // NumberFormatException, caught by the outer handler, which skips
                                // everything after this point.
                                if (!json.getString("Default_Size_PDF").equals("")) {
                                    Constants.PdfMaximumSizeMB = Integer.parseInt(json.getString("Default_Size_PDF"));
                                    Constants.PdfMaximumSizeKB = (Integer.parseInt(json.getString("Default_Size_PDF")))*1024;
                                    Common.setPreferenceString(activity,"Default_Size_PDF",""+Constants.PdfMaximumSizeMB);
                                }

                                // Online fee switches for the whole school, kept only in Constants
                                // and not saved to preferences.
                                Constants.Onlinefeeonof = json.getString("Payonline_Fee");
                                Constants.monthwisefeesonoff = json.getString("Payonline_Fee_Monthwise");

                                // SingleLogin and YoutubeRegular are each read in their own try,
                                // so a missing key affects only that value.
                                try {
                                    Constants.SingleLogin = json.getString("SingleLogin");
                                    Common.setPreferenceString(activity,"SingleLogin",""+Constants.SingleLogin);

                                } catch (Exception e) {
                                }

                                try {
                                    Constants.YoutubeRegular = json.getString("YoutubeRegular");
                                    Common.setPreferenceString(activity,"YoutubeRegular",""+ Constants.YoutubeRegular);

                                } catch (Exception e) {
                                }

                                Log.e("All", FullProfile + Homework);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * Created in onBindViewHolder for row 0; showpDialog and hidepDialog rely on that having
     * happened.
     */
    private ProgressDialog pDialog;

    /**
     * Shows the loading dialog only when it is not already visible, so repeated calls open a
     * single dialog.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    /**
     * Dismisses the dialog only when it is showing, so each end point of the settings chain can
     * call this without checking first.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    MediaPlayer mPlayer;
    private String product_id;
    private String Student_id;
    private String STD_id;

    /**
     * Last loaded panel animation, shared by all rows and replaced on each open or close.
     */
    Animation animFadein;

    /**
     * Holds the views of one card so binding does not repeat the lookups: header row, arrow icon
     * and expandable panel, the name, class and roll number labels, the photo, one layout per
     * feature button, and the horizontal dynamic menu list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView profile_image,iv_images;
        LinearLayout lay_full_profile, lay_homework, lay_practice_paper, lay_attedance, lay_result, lay_result_fasa,
                lay_fees, lay_leave_reqiues, lay_feedback, lay_complaints, lay_notes,lay_study,lay_time_table,
                layout_play,lay_open_close;
        TextView tv_name,lay_std,tv_roll_no;
        RecyclerView rv_daymanic_menu;

        /**
         * Looks up every view once by id from the item_stud layout; all of these ids must exist in
         * that layout, since bind and the click handlers use them directly.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            layout_play = itemView.findViewById(R.id.layout_play);
            iv_images = itemView.findViewById(R.id.iv_images);
            lay_open_close = itemView.findViewById(R.id.lay_open_close);

            tv_name = itemView.findViewById(R.id.tv_name);
            lay_std = itemView.findViewById(R.id.lay_std);
            tv_roll_no = itemView.findViewById(R.id.tv_roll_no);

            profile_image = itemView.findViewById(R.id.profile_image);
            lay_full_profile = itemView.findViewById(R.id.lay_full_profile);
            lay_homework = itemView.findViewById(R.id.lay_homework);
            lay_practice_paper = itemView.findViewById(R.id.lay_practice_paper);
            lay_time_table = itemView.findViewById(R.id.lay_time_table);
            lay_attedance = itemView.findViewById(R.id.lay_attedance);
            lay_result = itemView.findViewById(R.id.lay_result);
            lay_result_fasa = itemView.findViewById(R.id.lay_result_fasa);
            lay_fees = itemView.findViewById(R.id.lay_fees);
            lay_leave_reqiues = itemView.findViewById(R.id.lay_leave_reqiues);
            lay_feedback = itemView.findViewById(R.id.lay_feedback);
            lay_complaints = itemView.findViewById(R.id.lay_complaints);
            lay_notes = itemView.findViewById(R.id.lay_notes);
            lay_study = itemView.findViewById(R.id.lay_study);
            rv_daymanic_menu = itemView.findViewById(R.id.rv_daymanic_menu);

        }
    }
}
