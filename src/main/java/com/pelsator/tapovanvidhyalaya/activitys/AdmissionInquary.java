/*
 * Collects an admission enquiry from a form and sends it to a web service as query parameters on a
 * GET request. At start it fetches the list of mediums in the background and keeps the raw
 * response text in ResponceYearDialog. Tapping the medium field later parses that text into a
 * picker dialog, and each row writes the chosen name back into the field. The submit handler
 * checks fields in a fixed order, copies them into fields and calls Submit. Submit's callback
 * shows a success dialog that leads back to MainStartActivity. The picker can only list mediums
 * once the background fetch has stored a non-empty result.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.GetMiduam;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the form views, the string fields the submit handler copies values into for
 * Submit, and the progress, picker and success dialogs.
 */
public class AdmissionInquary extends BaseActivity {
    EditText et_fullname, et_education, et_postion, et_exp, et_phone,et_mobile_no, et_address;
    TextView et_med,et_email;
    TextView tv_submit;
    private int mDay;
    private int mMonth;
    private int mYear;
    String Status = "";
    String responceapi = "";
    RecyclerView rv_std;
    PopupWindow popupWindow;
    private ProgressDialog pDialog;
    AlertDialog alertDialoglang;
    AlertDialog alertDialogsucess;
    AdapterNoticeDescrition adptersnew;
    String MobilePattern = "[0-9]{10}";
    String EMAIL_STRING = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
            + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    String StudentName = "";
    String Standard = "";
    String PreviousSchoolName ="";
    String DateofBirth ="";
    String Mobile = "";
    String Message = "";
    String Meduam = "";
    String Address = "";
    /**
     * Raw response text of the medium-list request; it stays empty until that request returns, and
     * Dialog_Medum reads it to decide whether to fill the list.
     */
    String ResponceYearDialog ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_inquary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Started before the views are bound; its result arrives later on an OkHttp worker thread
        // and only fills ResponceYearDialog, so nothing on screen changes when it completes.
        GetYearsListDialog();

        et_fullname = (EditText) findViewById(R.id.et_fullname);
        et_education = (EditText) findViewById(R.id.et_education);
        et_exp = (EditText) findViewById(R.id.et_exp);
        et_email = (TextView) findViewById(R.id.email);
        et_mobile_no = (EditText) findViewById(R.id.et_mobile_no);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_postion = (EditText) findViewById(R.id.et_postion);
        // et_med is tapped rather than typed into; its text is set only by a row click in the
        // medium picker.
        et_med = (TextView) findViewById(R.id.et_med);
        et_address= (EditText) findViewById(R.id.et_address);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        et_med.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Medum();
            }
        });

        // init dialog
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        // The date field starts with the current date, formatted with a zero-padded month and day,
        // so the empty-date check in the submit handler passes even if the picker is never opened.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
        String formattedDate = df.format(c.getTime());
        DateofBirth = formattedDate;
        et_email.setText(DateofBirth);
        et_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AdmissionInquary.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1; the values are
                                // not zero-padded, so month index 2 and day 5 give "3-5-" followed
                                // by the year, unlike the padded initial value.
                                et_email.setText(((monthOfYear + 1) +
                                        "-" + dayOfMonth + "-" + year));
                                DateofBirth = (monthOfYear + 1) +
                                        "-" + dayOfMonth + "-" + year;
                            }
                        }, mYear, mMonth, mDay);
                // Caps the picker at one second before now, so a future date cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button from 20% to full opacity over 300 ms as tap feedback; it runs
                // whether or not validation passes.
                AlphaAnimation animAlpha = new AlphaAnimation(0.2f, 1.0f);
                animAlpha.setDuration(300);
                tv_submit.setAlpha(1.0f);
                tv_submit.startAnimation(animAlpha);

                // Checks run in order and stop at the first failure, which gets an inline error
                // and focus (the date gets a toast instead); address and medium are never checked,
                // so either may be sent empty.
                if (et_fullname.getText().toString().trim().length() == 0) {
                    et_fullname.setError("Enter Student Name");
                    et_fullname.requestFocus();
                }  else if (et_education.getText().toString().trim().length() == 0) {
                    et_education.setError("Enter Standard");
                    et_education.requestFocus();
                } else if (et_exp.getText().toString().trim().length() == 0) {
                    et_exp.setError("Enter Previous School Name");
                    et_exp.requestFocus();
                }
                else if (et_email.getText().toString().trim().length() == 0) {
                    Toast.makeText(AdmissionInquary.this,"Enter Date",Toast.LENGTH_LONG).show();
                }



                else if (et_mobile_no.getText().toString().trim().length() == 0) {
                    et_mobile_no.setError("Enter Mobile No");
                    et_mobile_no.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() < 10) {
                    et_mobile_no.setError("Please enter valid 10 digit phone number");
                    et_mobile_no.requestFocus();
                } else if (et_postion.getText().toString().trim().length() == 0) {
                    et_postion.setError("Enter Message");
                    et_postion.requestFocus();
                }
                else if (isNetworkConnected()) {
                    StudentName = et_fullname.getText().toString();
                    Standard =  et_education.getText().toString();
                    PreviousSchoolName =   et_exp.getText().toString();
                    // Re-read from the view, so the submitted date is whatever the field shows,
                    // whether it is the initial value or a picked one.
                    DateofBirth = et_email.getText().toString();
                    Mobile =   et_mobile_no.getText().toString();
                    Message =  et_postion.getText().toString();
                    Meduam = et_med.getText().toString();
                    Address = et_address.getText().toString();
                    Submit();
                } else {
                    Toast.makeText(AdmissionInquary.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Builds the confirmation dialog; OK dismisses it, opens MainStartActivity and finishes this
     * screen, while the back key finishes without opening anything.
     */
    public void DialogSuccess() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_csucess, null);
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText("Your Enquiry submited successfully");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogsucess.dismiss();
                Intent i = new Intent(AdmissionInquary.this, MainStartActivity.class);
                startActivity(i);
                finish();
            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // Kept in a field so the OK listener, created before the dialog exists, can dismiss it.
        alertDialogsucess = dialogBuilder.create();
        alertDialogsucess.show();
        // Touches outside do not close it, so the user must press OK or back.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    finish();
                }
                // Returning true for every key marks all key events as handled, so no other key
                // reaches the dialog's default handling.
                return true;
            }
        });

    }
    /**
     * Sends the values copied by the submit handler; the progress dialog is shown before the
     * request and hidden in both the failure and response callbacks.
     */
    public void Submit() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postData = new JSONObject();
        try {
            postData.put("", "");
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Query values are encoded so that characters like '&' or '#' in user input stay inside their parameter
        HttpUrl url = HttpUrl.parse("https://school-api.example//webservice/WebServiceAndroid.asmx/AdmissionInquiry1").newBuilder()
                .addQueryParameter("Studname", StudentName)
                .addQueryParameter("Std", Standard)
                .addQueryParameter("Prevschool", PreviousSchoolName)
                .addQueryParameter("Dob", DateofBirth)
                .addQueryParameter("Mobile", Mobile)
                .addQueryParameter("Address", Address)
                .addQueryParameter("Medium", Meduam)
                .addQueryParameter("Id", "")
                .addQueryParameter("excol1", "")
                .addQueryParameter("excol2", "")
                .addQueryParameter("excol3", "")
                .addQueryParameter("excol4", "")
                .addQueryParameter("message", Message)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // enqueue runs the call off the main thread, and both callbacks run on an OkHttp worker
        // thread, so UI work such as toasts is posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("submit", "fail");
                hidepDialog();
                AdmissionInquary.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AdmissionInquary.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into responceapi before the status check, because an
                // OkHttp body can be consumed only once; the Runnable below reads it from that
                // field.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("submit", responceapi);

                // For a non-2xx status nothing more happens once the progress dialog is hidden.
                if (response.isSuccessful()) {
                    try {
                        AdmissionInquary.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapi);
                                    Status = jObj.getString("AdmissionInquiry");
                                    // The AdmissionInquiry value is itself JSON text and is
                                    // compared as a string, so only the exact text
                                    // {"success":true} counts; a variant with a space after the
                                    // colon would show the raw response in a toast instead.
                                    if (Status.equals("{\"success\":true}")) {
                                        DialogSuccess();
                                    } else {
                                        Toast.makeText(AdmissionInquary.this, "" + responceapi, Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON, or has no AdmissionInquiry key, is
                                    // only printed, and the user sees nothing.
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
    /**
     * The isShowing guards make both helpers no-ops when repeated, so showing while shown or
     * hiding while hidden does nothing.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Counts any active network as connected; it does not test that the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Fetches the medium list with empty extra columns. Any response body is stored whatever its
     * status, while a failure leaves ResponceYearDialog unchanged, so the picker then opens with
     * an empty list.
     */
    public void GetYearsListDialog() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postData = new JSONObject();
        try {
            postData.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school-api.example//webservice/WebServiceAndroid.asmx/UserDisplay_Medium?excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Reevresoinscee", responceapi);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                    // Written on the worker thread and read later on the UI thread when the medium
                    // field is tapped.
                    ResponceYearDialog = response.body().string();
                Log.e("Reevresoinscee", responceapi);
            }
        });
    }

    /**
     * Builds the medium picker from the cached response each time it opens; an empty string or
     * "[]" skips adapter setup, leaving only the close icon in an empty dialog.
     */
    public void Dialog_Medum() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_medum, null);
        RecyclerView rv_std = (RecyclerView) dialogView.findViewById(R.id.rv_std);
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialoglang.dismiss();
            }
        });
        if (ResponceYearDialog.equals("[]") || ResponceYearDialog.equals("")) {
        } else {
            adptersnew = new AdapterNoticeDescrition(this);
            rv_std.setLayoutManager(new GridLayoutManager(this, 1));
            rv_std.setItemAnimator(new DefaultItemAnimator());
            rv_std.setAdapter(adptersnew);
            Gson gson = new Gson();
            // Parsed again on every opening; the text must map onto GetMiduam, whose displayList
            // supplies the rows.
            GetMiduam  obj = gson.fromJson(ResponceYearDialog, new TypeToken<GetMiduam>() {}.getType());
            adptersnew.addAll(obj.displayList);

        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // Stored in a field so the close icon and the adapter's row clicks can dismiss it.
        alertDialoglang = dialogBuilder.create();
        alertDialoglang.show();
        // Unlike the success dialog, this one closes on an outside touch, leaving et_med
        // unchanged.
        alertDialoglang.setCanceledOnTouchOutside(true);

    }
    /**
     * A non-static inner adapter, so row clicks can reach the activity's alertDialoglang and
     * et_med directly; it shows one row per medium.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        private List<GetMiduam.DisplayList> PaperList = new ArrayList<>();
        Animation animFadein;

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference instead of copying it, then redraws every row.
         */
        public void addAll(List<GetMiduam.DisplayList> languageList) {
            this.PaperList = languageList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_years, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
            myViewHolder.tv_yaers.setText(PaperList.get(position).mediumName);
            myViewHolder.tv_yaers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap closes the picker and puts the medium name into et_med, which the
                    // submit handler later copies into Meduam.
                    alertDialoglang.dismiss();
                    et_med.setText(PaperList.get(position).mediumName);
                }
            });
            // Hides view_uuuuu on the last row only; with 3 items that is position 2.
            if (PaperList.size() - 1 == position) {
                myViewHolder.view_uuuuu.setVisibility(View.GONE);

            }

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            View view_uuuuu;

            TextView tv_yaers;

            public MyViewHolder(View convertView) {
                super(convertView);
                tv_yaers = (TextView) convertView.findViewById(R.id.tv_yaers);
                view_uuuuu = convertView.findViewById(R.id.view_uuuuu);

            }
        }
    }
}
