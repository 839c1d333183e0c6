/*
 * Checks the four inquiry fields when Submit is tapped and, if a network is active, sends them to
 * the school server. The field values are first copied into the Name, Mobile, Email and Message
 * fields, because Submit reads them from there. Submit then sends them as query parameters of a
 * GET to Glob.ParentsInquiry and gets the reply on OkHttp's background thread. The progress dialog
 * is shown before the call and hidden on failure or on any reply. A reply whose ParentsInquiry
 * value is exactly {"success":true} opens the success dialog on the UI thread; any other readable
 * reply is shown whole in a toast.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parents' inquiry form, opened from the home screen's drawer: name, mobile, email and message are sent to
 * ParentsInquiry; success shows the success dialog, whose OK returns to the home screen.
 */
public class ParentsInquary extends BaseActivity {
    /**
     * et_postion holds the inquiry message, as its "Enter Message" error shows.
     */
    EditText et_fullname, et_mobile_no, et_email, et_postion;
    TextView tv_submit;
    String Name = "";
    String Mobile = "";
    String Email = "";
    String Message = "";

    String Status = "";
    /**
     * Set on OkHttp's worker thread and read later inside the runOnUiThread runnable.
     */
    String responceapi = "";
    /**
     * Kept in a field so the OK click and the Back key listener can both dismiss it.
     */
    AlertDialog alertDialogsucess;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_inquary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        et_fullname = findViewById(R.id.et_fullname);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_email = findViewById(R.id.email);
        et_postion = findViewById(R.id.et_postion);
        tv_submit = findViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_submit.setAlpha(1);
                tv_submit.startAnimation(buttonClick);

                // The checks run in order, and only the first failing field gets the error and
                // focus; text is trimmed, so a field of only spaces counts as empty.
                if (et_fullname.getText().toString().trim().length() == 0) {
                    et_fullname.setError("Enter Full Name");
                    et_fullname.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() == 0) {
                    et_mobile_no.setError("Enter Mobile No");
                    et_mobile_no.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() < 10) {
                    et_mobile_no.setError("Please enter valid 10 digit phone number");
                    et_mobile_no.requestFocus();
                } else if (et_email.getText().toString().trim().length() == 0) {
                    et_email.setError("Enter Email");
                    et_email.requestFocus();
                } else if (et_postion.getText().toString().trim().length() == 0) {
                    et_postion.setError("Enter Message");
                    et_postion.requestFocus();
                } else if (isNetworkConnected()) {
                    // Values are stored untrimmed, so " Asha " is sent with its spaces.
                    Name = et_fullname.getText().toString();
                    Mobile = et_mobile_no.getText().toString();
                    Email = et_email.getText().toString();
                    Message = et_postion.getText().toString();
                    Submit();
                } else {
                    Toast.makeText(ParentsInquary.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void Submit() {
        OkHttpClient client = new OkHttpClient();
        showpDialog();
        // addQueryParameter percent-encodes each value, so "Ravi Shah" goes out as Ravi%20Shah.
        // HttpUrl.parse gives null for an unparsable URL, and newBuilder then throws.
        HttpUrl url = HttpUrl.parse(Glob.ParentsInquiry).newBuilder()
                .addQueryParameter("Name", Name)
                .addQueryParameter("Mobile", Mobile)
                .addQueryParameter("Email", Email)
                .addQueryParameter("Message", Message)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the main
        // thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("submit", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is logged for error statuses
                // too.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("submit", responceapi);
                // A non-2xx status does nothing beyond the log and hiding the dialog.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(responceapi);
                                // getString on a nested object gives its compact JSON text, so
                                // {"ParentsInquiry":{"success" : true}} yields exactly
                                // {"success":true}. A missing key throws JSONException, which is
                                // only printed, so no toast or dialog appears.
                                Status = object.getString("ParentsInquiry");
                                if (Status.equals("{\"success\":true}")) {
                                    DialogSuccess();
                                } else {
                                    Toast.makeText(ParentsInquary.this, "" + responceapi, Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The guard makes a second show a no-op; hidepDialog below does the same for dismiss.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A non-null result only means a network is reported active; the server's reachability is
        // not tested.
        return cm.getActiveNetworkInfo() != null;
    }

    public void DialogSuccess() {
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.dialog_csucess, null);
        TextView tvhome = viewInflated.findViewById(R.id.tv_ok);
        TextView tv_msg = viewInflated.findViewById(R.id.tv_msg);
        tv_msg.setText("Your Inquiry submitted successfully");
        tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogsucess.dismiss();
                // the home screen opened this form: finishing goes back to it
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewInflated);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        // With outside touches off and the key listener below, the dialog closes only through OK
        // or Back, and both finish the activity.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alertDialogsucess.dismiss();
                    finish();
                }
                // Returning true consumes every key, so keys other than Back do nothing while the
                // dialog shows.
                return true;
            }
        });
    }
}
