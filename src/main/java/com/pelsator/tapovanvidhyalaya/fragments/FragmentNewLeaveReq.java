/*
 * Lets a student file a leave request and lists the requests still current, leaving past ones for
 * FragmentOldLeaveReq. onCreateView wires two date pickers and the submit button, then loads the
 * request status at once. The pickers write their dates through dateChange into static fields. The
 * submit handler combines those dates with profile values from the "MyPref" preferences and sends
 * them with jsonForLeave. The status load splits the returned requests by end date: current ones
 * go to this fragment's list and adapter, and past ones go into the static studelReqLeaveOld that
 * the other tab reads. Network callbacks come back on worker threads and hand all view work to the
 * UI thread.
 */
package com.pelsator.tapovanvidhyalaya.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.Inerface.LeaveStatusApdater;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.LeaveRequestActivity;
import com.pelsator.tapovanvidhyalaya.adapters.LeaveRequestAdapter;
import com.pelsator.tapovanvidhyalaya.models.StudentLeaveReqModel;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewLeaveReq extends Fragment {
    private ProgressDialog pDialog;
    /**
     * Static so the date picker dialogs, which are static nested classes, can write the chosen
     * dates into these views through dateChange called on any instance.
     */
    public static TextView todate, fromdate;
    private static String d1, d2;
    /**
     * Month-day-year strings built by dateChange from the pickers; each stays null until its
     * picker has been used, and submit refuses to send while either is null.
     */
    public static String fromDate1;
    public static String toDate1;


    private String str_strudid, str_name, str_std, str_div, str_monum, str_resion;
    EditText txtleave;
    Button btn_submit;
    /**
     * Full result of the last status request, as a fixed-size list from Arrays.asList; it is only
     * read, then split into the two lists below.
     */
    private List<StudentLeaveReqModel> studelReqLeave = new ArrayList<>();
    private List<StudentLeaveReqModel> studelReqLeaveNew = new ArrayList<>();
    /**
     * Static so FragmentOldLeaveReq's adapter works on this same list object; it is cleared and
     * refilled in place rather than replaced.
     */
    public static List<StudentLeaveReqModel> studelReqLeaveOld = new ArrayList<>();

    private SharedPreferences pref;
    RecyclerView recycleleavereq;
    private LeaveRequestAdapter leaveRequestAdapter;

    public FragmentNewLeaveReq() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_req, container, false);

        // The profile values id, name, std, div and monum are read from this preferences file for
        // both requests.
        pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        fromdate = (TextView) view.findViewById(R.id.fromdate);
        todate = (TextView) view.findViewById(R.id.todate);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        txtleave = (EditText) view.findViewById(R.id.txtleave);
        recycleleavereq = (RecyclerView) view.findViewById(R.id.recycleleavereq);

        fromdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFromDate();
                newFragment.show(getActivity().getSupportFragmentManager(),
                        "datePickerFromDate");
            }
        });
        todate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerToDate();
                newFragment.show(getActivity().getSupportFragmentManager(),
                        "datePickerToDate");
            }
        });

        // Sends only when a reason has been typed and both dates are picked; otherwise it marks
        // the field with an error or only logs.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String txtl = txtleave.getText().toString().trim();
                // The text is trimmed first, so a reason made only of spaces counts as empty and
                // gets the error.
                if (txtl.isEmpty() || txtl.length() == 0 || txtl.equals("") || txtl == null) {
                    txtleave.setError("Enter Feedback");
                } else {
                    str_strudid = pref.getString("id", "");
                    str_name = pref.getString("name", "");
                    str_std = pref.getString("std", "");
                    str_div = pref.getString("div", "");
                    str_monum = pref.getString("monum", "");
                    // The reason is read again untrimmed, so any surrounding spaces are sent as
                    // typed.
                    str_resion = txtleave.getText().toString();


                    // A missing from or to date stops the send with only a log line, and nothing
                    // is shown to the user.
                    if (fromDate1 == null || toDate1 == null || str_resion == null) {
                        Log.e("RR", "Something Wromg");

                    } else {
                        Log.e(Glob.TAG, "id___" + str_strudid);
                        Log.e(Glob.TAG, "name__" + str_name);
                        Log.e(Glob.TAG, "std___" + str_std);
                        Log.e(Glob.TAG, "div___" + str_div);
                        Log.e(Glob.TAG, "monum___" + str_monum);
                        Log.e(Glob.TAG, "fromDate___" + fromDate1);
                        Log.e(Glob.TAG, "toDate___" + toDate1);
                        Log.e(Glob.TAG, "resion___" + str_resion);

                        jsonForLeave(str_strudid, str_name, str_std, str_div, str_monum, fromDate1, toDate1, str_resion);
                        // Hidden while the request is in flight so it cannot be sent twice; the
                        // failure path and the success runnable make it visible again.
                        btn_submit.setVisibility(View.INVISIBLE);

                    }

                }

            }
        });


        // Loads the request status as soon as the view exists, which fills the lists for both
        // tabs.
        jsonForRequestLeaveStatusData(pref.getString("monum", ""), pref.getString("id", ""));


        return view;


    }

    /**
     * Shows a cancelable progress dialog, then sends the leave form as a GET and reacts to the
     * answer on the UI thread.
     */
    private void jsonForLeave(final String str_strudid, final String str_name, final String str_std, final String str_div, final String str_monum, final String fromDate, final String toDate, final String str_resion) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();

        // Allows 10 seconds to connect, 10 seconds per write and 30 seconds per read; a timeout
        // reaches onFailure as an IOException.
        OkHttpClient.Builder b = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = b.build();
        // Every value goes into the query string; addQueryParameter percent-encodes each one, so a
        // reason with spaces or & stays a single parameter value.
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://school-portal.example//webservice/WebServiceAndroid.asmx/LeaveRequest_Form").newBuilder();
        urlBuilder.addQueryParameter("Stud_Id", str_strudid);
        urlBuilder.addQueryParameter("Name", str_name);
        urlBuilder.addQueryParameter("std", str_std);
        urlBuilder.addQueryParameter("Div", str_div);
        urlBuilder.addQueryParameter("Mobileno", str_monum);
        urlBuilder.addQueryParameter("F_Date", fromDate);
        urlBuilder.addQueryParameter("T_Date", toDate);
        urlBuilder.addQueryParameter("Reasone", str_resion);
        String url = urlBuilder.build().toString();
        Log.e(Glob.TAG, "FeedBackUrl_submit___" + urlBuilder.build().encodedPath());
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call off the main thread and OkHttp calls back on a worker thread,
        // which is why views are only touched inside runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(Glob.TAG, "FeedbackResponse_Fail..submit.." + e);
                hidepDialog();
                // the screen may have been left meanwhile
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // the typed reason stays, so the request can be sent again
                        Toast.makeText(txtleave.getContext(), "Your leave request was not sent. Please try again.", Toast.LENGTH_LONG).show();
                        btn_submit.setVisibility(View.VISIBLE);

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body at once and can be called only once per response.
                final String myResponse = response.body().string();
                Log.e(Glob.TAG, "FeedbackResponse_submit__" + myResponse);
                // the screen may have been left meanwhile
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsnobject = new JSONObject(myResponse);
                    Log.e(Glob.TAG, "Feedback_jsonObject__submit_" + jsnobject);

                    // The "LeaveRequest_Form" value is itself JSON text, parsed a second time to
                    // reach its "success" field; a missing key or a non-JSON value throws
                    // JSONException.
                    JSONObject studentInfo = new JSONObject(jsnobject.getString("LeaveRequest_Form"));
                    Log.e(Glob.TAG, "Feedback_jsonObject__submit__" + studentInfo);
                    // Only the exact string "true" counts as success; any other value goes to the
                    // else branch.
                    if (studentInfo.getString("success").toString().equals("true")) {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Constants.LeaveRequits = "1";
                                txtleave.setText("");
                                // Restarts LeaveRequestActivity and closes the current one, so the
                                // screen is rebuilt with fresh data.
                                startActivity(new Intent(getActivity(), LeaveRequestActivity.class));
                                getActivity().finish();

                                hidepDialog();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        btn_submit.setVisibility(View.VISIBLE);

                                    }
                                }); }
                        });
                        // Also queues a fresh status load; that callback returns early if the
                        // activity is gone by the time it answers.
                        jsonForRequestLeaveStatusData(pref.getString("monum",""),pref.getString("id",""));

                    } else {


                        Log.e(Glob.TAG, "False Response--submit-" + studentInfo.getString("success").toString());
                        // A false success and a malformed body both go through onFailure with an
                        // IOException. In those cases the dialog hides, the toast shows and the
                        // button comes back, just as for a network error.
                        onFailure(call, new IOException("LeaveRequest_Form: " + myResponse));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }


            }
        });
    }

    /**
     * Fetches the student's leave requests by mobile number and student id, then splits them by
     * end date on the UI thread.
     */
    private void jsonForRequestLeaveStatusData(String str_monum, String str_strudid) {
        OkHttpClient.Builder b = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = b.build();
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://school-portal.example//webservice/WebServiceAndroid.asmx/GetLeave_Result").newBuilder();
        urlBuilder.addQueryParameter("Mobileno", str_monum);
        urlBuilder.addQueryParameter("Stud_Id", str_strudid);
        String url = urlBuilder.build().toString();
        Log.e(Glob.TAG, "Leave Result__Url__" + url);
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(Glob.TAG, "Leave Result_Fail.getdata..." + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();
                Log.e(Glob.TAG, "Leave Result..getdata.." + myResponse);

                try {
                    JSONObject jsnobject = new JSONObject(myResponse);
                    // Expects an object whose "Leave_Result" key holds an array; Gson maps each
                    // element onto StudentLeaveReqModel by field name.
                    JSONArray jsonArray = jsnobject.getJSONArray("Leave_Result");
                    Gson gson = new Gson();

                    studelReqLeave = Arrays.asList(gson.fromJson(jsonArray.toString(), StudentLeaveReqModel[].class));
                    // the screen may have closed before the answer came (a submit restarts it)
                    final FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // the lists are the tabs' adapters' own: they are filled anew, on the UI thread
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            Date d = new Date();
                            String f = sdf.format(d);
                            // Formatting today and parsing it back drops the time of day and gives
                            // midnight, so a request ending today compares equal rather than
                            // earlier.
                            Date today = sdf.parse(f, new ParsePosition(0));
                            studelReqLeaveOld.clear();
                            studelReqLeaveNew.clear();

                            for (int i = 0; i < studelReqLeave.size(); i++) {
                                // T_Date is read with the same dd-MM-yyyy pattern, so it is also a
                                // midnight value.
                                Date t = sdf.parse(studelReqLeave.get(i).getT_Date(), new ParsePosition(0));


                                // A request that ended yesterday compares below zero and goes to
                                // the old list. One ending today (zero) or later (positive) goes
                                // to the new list, so the three tests put each item in exactly one
                                // list.
                                if (t.compareTo(today) < 0) {
                                    studelReqLeaveOld.add(studelReqLeave.get(i));
                                }
                                if (t.compareTo(today) == 0) {
                                    studelReqLeaveNew.add(studelReqLeave.get(i));
                                }
                                if (t.compareTo(today) > 0) {
                                    studelReqLeaveNew.add(studelReqLeave.get(i));
                                }

                            }

                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            recycleleavereq.setLayoutManager(layoutManager);
                            // A new adapter over the refilled new list is set on every load.
                            leaveRequestAdapter = new LeaveRequestAdapter(activity, studelReqLeaveNew);
                            // After the list is bound, the host activity is cast to
                            // LeaveStatusApdater and told to update, so the host must implement
                            // that interface or a ClassCastException is thrown.
                            recycleleavereq.setAdapter(leaveRequestAdapter);
                            ((LeaveStatusApdater) activity).callLeaveUpdates();

                        }


                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Picker for the start date, shown from the from-date field; being static and nested, it needs
     * no enclosing fragment instance.
     */
    public static class DatePickerFromDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getContext(), this, year, month, day);
            try {
                Field mDatePickerField = dialog.getClass().getDeclaredField("mDatePicker");
                mDatePickerField.setAccessible(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The minimum is one second before now, so today stays selectable while earlier days
            // cannot be picked.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            SimpleDateFormat presentSdf2 = new SimpleDateFormat(
                    "yyyy-MM-dd");

            Log.e("RR", "year----" + year);
            Log.e("RR", "month----" + month);
            Log.e("RR", "day----" + day);

           // DatePicker months count from 0. With month 2 and day 7, the field shows "7-3-" plus
           // the year and fromDate1 becomes "3-7-" plus the year.
           int monthNumber=month+1;

            // A throwaway instance is enough because dateChange only writes static fields: the
            // shown TextView and the stored date string.
            new FragmentNewLeaveReq().dateChange("fromDate", day + "-"+monthNumber+"-" + year,monthNumber,day,year);
            d1 =year+"-"+monthNumber+"-"+day;



        }
    }

    /**
     * Works like the from-date picker but fills the to-date field and toDate1, also allowing no
     * day before today.
     */
    public static class DatePickerToDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getContext(), this, year, month, day);
            try {
                Field mDatePickerField = dialog.getClass().getDeclaredField("mDatePicker");
                mDatePickerField.setAccessible(true);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            SimpleDateFormat presentSdf2 = new SimpleDateFormat(
                    "yyyy-MM-dd");

            Log.e("RR", "year----" + year);
            Log.e("RR", "month----" + month);
            Log.e("RR", "day----" + day);
            // The same zero-based month shift as in the from-date picker.
            int monthNumber=month+1;

            new FragmentNewLeaveReq().dateChange("toDate", day + "-"+monthNumber+"-" + year,monthNumber,day,year);
            d2=year+"-"+monthNumber+"-"+day;


        }

    }

    public static void compareDatesByCompareTo(DateFormat sdf, Date strDate, Date endDate) {
        //evaluates to zero(0) if this date is equal to anotherDate.
        if (strDate.compareTo(endDate) == 0) {
            System.out.println(sdf.format(strDate)
                    + " and " + sdf.format(endDate)
                    + " are equal to each other");
        }
        //evaluates to negative value if this date is before the anotherDate.
        if (strDate.compareTo(endDate) < 0) {
            System.out.println(sdf.format(strDate)
                    + " is less than " + sdf.format(endDate));
        }
        //evaluates to positive value if this date is after the anotherDate
        if (strDate.compareTo(endDate) > 0) {
            System.out.println(sdf.format(strDate)
                    + " is greater than " + sdf.format(endDate));
        }
    }

    /**
     * Matches on the exact strings "fromDate" and "toDate", and any other value changes nothing.
     * The display is day-month-year and the stored value is month-day-year, both without zero
     * padding.
     */
    private void dateChange(String isFromToDate, String txtDate, int mnth, int d, int y) {

        if (isFromToDate.equals("fromDate")) {
            fromdate.setText(txtDate);
            fromDate1 = mnth + "-" + d + "-" + y;

        }
        if (isFromToDate.equals("toDate")) {
            todate.setText(txtDate);
            toDate1 = mnth + "-" + d + "-" + y;

        }

    }

    /**
     * pDialog is created in jsonForLeave, so these two helpers work only after it has run; each
     * checks the showing state first, so repeated calls do nothing.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
