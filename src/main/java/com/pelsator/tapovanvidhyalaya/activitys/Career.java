/*
 * Collects a job application form, checks the fields in a fixed order, and sends them as
 * URL-encoded query parameters in one asynchronous GET. The reply is read on an OkHttp thread,
 * then parsed on the UI thread. A success value opens a dialog whose button goes to
 * MainStartActivity and closes this screen; any other value is shown as a toast. A progress dialog
 * covers the time between sending and the reply.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.pelsator.tapovanvidhyalaya.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Career extends BaseActivity {
    EditText et_fullname, et_education, et_exp, et_email, et_mobile_no, et_phone, et_postion;
    TextView tv_submit;
    /**
     * Copied from the inputs only after validation passes; Submit reads these fields, not the
     * views.
     */
    String Fullname = "";
    String Education = "";
    String Experience = "";
    String Email = "";
    String Mobile = "";
    String phone = "";
    String Position = "";

    String Status = "";
    /**
     * Holds the last response body so the UI-thread Runnable can parse it after onResponse
     * returns.
     */
    String responceapi = "";
    AlertDialog alertDialogsucess;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Cancelable, so the user can dismiss the wait dialog while the request is still running;
        // the reply is still handled.
        pDialog.setCancelable(true);
        et_fullname = findViewById(R.id.et_fullname);
        et_education = findViewById(R.id.et_education);
        et_exp = findViewById(R.id.et_exp);
        et_email = findViewById(R.id.email);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_phone = findViewById(R.id.et_phone);
        et_postion = findViewById(R.id.et_postion);
        tv_submit = findViewById(R.id.tv_submit);


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the button from 20% to full opacity over 300 ms as press feedback.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);

                tv_submit.setAlpha(1);
                tv_submit.startAnimation(buttonClick);

                // Checks stop at the first empty or invalid field, which gets the error and focus.
                // phone is the only field not checked.
                if (et_fullname.getText().toString().trim().length() == 0) {
                    et_fullname.setError("Enter Full Name");
                    et_fullname.requestFocus();
                } else if (et_education.getText().toString().trim().length() == 0) {
                    et_education.setError("Enter Education");
                    et_education.requestFocus();
                } else if (et_exp.getText().toString().trim().length() == 0) {
                    et_exp.setError("Enter Experience");
                    et_exp.requestFocus();
                } else if (et_email.getText().toString().trim().length() == 0) {
                    et_email.setError("Enter Email");
                    et_email.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() == 0) {
                    et_mobile_no.setError("Enter Mobile No");
                    et_mobile_no.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() < 10) {
                    et_mobile_no.setError("Please enter valid 10 digit phone number");
                    et_mobile_no.requestFocus();
                } else if (et_postion.getText().toString().trim().length() == 0) {
                    et_postion.setError("Enter Position");
                    et_postion.requestFocus();
                }  else {

                    // isNetworkConnected only checks that an active network exists, not that the
                    // server is reachable.
                    if (isNetworkConnected()) {
                        // Stored untrimmed; trim was used only for the checks, so values go out as
                        // typed.
                        Fullname = et_fullname.getText().toString();
                        Education = et_education.getText().toString();
                        Experience = et_exp.getText().toString();
                        Email = et_email.getText().toString();
                        Mobile = et_mobile_no.getText().toString();
                        phone = et_phone.getText().toString();
                        Position = et_postion.getText().toString();
                        Submit();

                    } else {
                        Toast.makeText(Career.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


    }

    public void Submit() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("", "");
            // The dialog is shown before the request is queued and dismissed in both callbacks.
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/Career?Name=" + encode(Fullname) + "&Education=" + encode(Education) + "&Experience=" + encode(Experience) + "&Email=" + encode(Email) + "&Mobile=" + encode(Mobile) + "&phone=" + encode(phone) + "&Position=" + encode(Position) + "").get()
                .build();


        // Both callbacks run on an OkHttp background thread, not the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("submit", "fail");
                hidepDialog();


            }


            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // Read before the success check because string() consumes the body. Non-success
                // HTTP replies are logged, but no message is shown.
                responceapi = response.body().string();

                hidepDialog();

                Log.e("submit", responceapi);

                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    // Expects a JSON object whose Career value matches the text
                                    // {"success":true}, as in {"Career":"{\"success\":true}"}. A
                                    // nested object prints the same way through getString and also
                                    // matches. Any other value is toasted raw, and a reply that
                                    // isn't JSON is only logged.
                                    JSONObject object = new JSONObject(responceapi);
                                    Status = object.getString("Career");
                                    if (Status.equals("{\"success\":true}")) {
                                        DialogSuccess();
                                    } else {
                                        Toast.makeText(Career.this, "" + responceapi, Toast.LENGTH_LONG).show();

                                    }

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

    // Keeps characters such as '&' or '#' in form input from breaking the query string
    private static String encode(String value) {
        // UTF-8 is always supported, so the fallback is not expected to run. For example, "R&D
        // Head" becomes "R%26D+Head".
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void showpDialog() {
        // The isShowing checks keep a second show or dismiss from acting on the dialog again.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    public void DialogSuccess() {
        // Inflated with no parent because the dialog supplies its own container.
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.dialog_csucess, null);
        TextView tvhome = viewInflated.findViewById(R.id.tv_ok);
        TextView tv_msg = viewInflated.findViewById(R.id.tv_msg);

        tv_msg.setText("Your Inquary submited successfully");

        tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before starting MainStartActivity and finishing, so the dialog window
                // is not left attached to a finished activity.
                alertDialogsucess.dismiss();
                Intent intent = new Intent(Career.this, MainStartActivity.class);
                startActivity(intent);
                finish();
            }
        });

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(viewInflated);
        // Assigned before show, so the click and key listeners, which read this field, see the
        // created dialog.
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true below consumes every key, so only Back does anything: it closes
                // the activity and the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    finish();
                }
                return true;
            }
        });
    }
}
