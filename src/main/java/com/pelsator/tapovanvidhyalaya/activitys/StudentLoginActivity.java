/*
 * Runs the student sign-in screen. The user enters a mobile number, the app calls a login web
 * service, and the returned status decides what happens next: open the OTP screen, record the
 * session and move on, or show an error and re-enable sign-in. At creation it picks one of two
 * layouts by the theme option, hashes the app's signing signatures into haskeyfinal, and wires
 * both sign-in buttons plus a text view that uploads that hash to an admin service. Both buttons
 * share one path: store the number, enqueue the OkHttp login call, then start a 30-second
 * countdown that blocks repeat sign-ins. Network callbacks arrive off the UI thread and post their
 * parsing through runOnUiThread, sharing the Status and responceapi fields.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.customfonts.MyEditText;
import com.pelsator.tapovanvidhyalaya.customfonts.MyTextView;
import com.pelsator.tapovanvidhyalaya.extras.ParseJSONForLogin;
import com.pelsator.tapovanvidhyalaya.models.Schoolmodelmessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentLoginActivity extends BaseActivity {
    /**
     * Holds the last status read from a server reply. The login and hash-upload handlers both
     * overwrite it, and login parsing resets it to empty first.
     */
    String Status = "";
    /**
     * Raw response body, written on the OkHttp callback thread and then read inside the
     * runOnUiThread task that parses it.
     */
    String responceapi = "";
    public EditText mobile_no_new;
    public MyTextView forgotpass;
    private ProgressDialog pDialog;
    LinearLayout lay_old;
    LinearLayout lay_new;
    private static final String TAG = "StudentLoginActivity";
    private static final String HASH_TYPE = "SHA-256";
    /**
     * SHA-256 yields 32 bytes and only the first 9 are kept. Nine bytes Base64-encode to exactly
     * 12 characters, of which the first 11 form the key.
     */
    public static final int NUM_HASHED_BYTES = 9;
    public static final int NUM_BASE64_CHAR = 11;
    public String otpfromjson;
    /**
     * Sent unchanged as the Schoolid query value when uploading the hash key.
     */
    String Schoolid = "campus.example/";
    /**
     * otp and mobile come from the first entry of the server's Login array. haskeyfinal is filled
     * as a side effect of hash() during onCreate and is sent by both Loginapi and SendHaskey.
     */
    String otp, mobile, haskeyfinal = "";

    public ArrayList<Schoolmodelmessage> usersArray = new ArrayList<Schoolmodelmessage>();
    public MyEditText tv_mobileno;
     CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_login);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tv_mobileno = (MyEditText) findViewById(R.id.mobile_no);
        mobile_no_new = (EditText)findViewById(R.id.mobile_no_new);
        forgotpass = (MyTextView) findViewById(R.id.forgotpass);
        forgotpass.setVisibility(View.GONE);

        lay_old = (LinearLayout) findViewById(R.id.lay_old);
        lay_new = (LinearLayout) findViewById(R.id.lay_new);

        // Theme option "1" shows the new layout with mobile_no_new and signin1_new; any other
        // value shows the old one with tv_mobileno and signin.
        if (Constants.TheameOption.equals("1")){
            lay_old.setVisibility(View.GONE);
            lay_new.setVisibility(View.VISIBLE);
        }else{
            lay_old.setVisibility(View.VISIBLE);
            lay_new.setVisibility(View.GONE);
        }

        // Each signing signature of this package is hashed. hash() also overwrites haskeyfinal, so
        // with several signatures the last successful hash is the one sent to the servers.
        ArrayList<String> keysHashes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                String hash = hash(packageName, signature.toCharsString());
                // Only keep non-null hashes
                if (hash != null) {
                    keysHashes.add(String.format("%s", hash));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, haskeyfinal keeps its empty initial value and is sent
            // that way.
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }

        tv_secret = (TextView) findViewById(R.id.tv_secret);
        // Tapping tv_secret uploads the computed hash key to the admin service.
        tv_secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendHaskey();
            }
        });
        pDialog = new ProgressDialog(StudentLoginActivity.this);
        pDialog.setMessage("Please wait...");
        // The user may dismiss the wait dialog with back; nothing ties the dialog to the request,
        // so the call carries on.
        pDialog.setCancelable(true);
        signin = (MyTextView) findViewById(R.id.signin1);
        signin1_new = (TextView) findViewById(R.id.signin1_new);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first so no request or countdown starts while offline.
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    getmobileno = tv_mobileno.getText().toString();
                    // The typed number is stored under MyPrefmobile/key_namemobile before the
                    // request, so it is kept whatever the login outcome.
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPrefmobile", 0).edit();
                    editor.putString("key_namemobile", getmobileno);
                    editor.apply();
                    // Loginapi only enqueues the call, so createTick runs right after and assigns
                    // timer. Any response handler runs later as a posted UI task, so timer is
                    // already set when it calls timer.cancel().
                    Loginapi();
                    createTick();
                }else {
                    Toast.makeText(StudentLoginActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                }

            }
        });
        signin1_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    // Same flow as the old-layout button but reads mobile_no_new; createTick still
                    // disables signin, the old-layout view.
                    getmobileno = mobile_no_new.getText().toString();
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPrefmobile", 0).edit();
                    editor.putString("key_namemobile", getmobileno);
                    editor.apply();
                    Loginapi();
                    createTick();
                }else {
                    Toast.makeText(StudentLoginActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                }

            }
        });
    }
    TextView signin1_new,tv_secret;

    /**
     * Checked on every tick to stop the countdown early; createTick clears both before each start.
     */
    private boolean isPaused=false;
    private boolean isCanceled=false;
    // getting mobile no
    public String getmobileno;
    public MyTextView signin;
    /**
     * Starts a 30-second lockout: forgotpass becomes a countdown label and signin is disabled. It
     * ends when onFinish runs or when a failed login response cancels the timer and re-enables the
     * button.
     */
    public void createTick() {
        isPaused=false;
        isCanceled=false;
        forgotpass.setVisibility(View.VISIBLE);
        signin.setEnabled(false);
        timer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                if(isPaused||isCanceled){
                    cancel();
                }
                else {
                    // Integer division truncates, so 17,500 ms remaining reads "Wait for 17
                    // Seconds".
                    forgotpass.setText("Wait for " + millisUntilFinished / 1000 + " Seconds");
                }
            }

            public void onFinish() {
                // Reached when nothing cancelled the timer within 30 s, such as after a network
                // failure in Loginapi, which only logs.
                forgotpass.setText("Login again");
                signin.setEnabled(true);
            }

        }.start();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Volley login against LoginAuthenticate with the number and FCM token. Its reply goes to
     * showJSON, and an error resets the lockout the same way an unregistered user does.
     */
    public void sendRequest() {
        showpDialog();
        String url = "https://campus.example//webservice/WebServiceAndroid.asmx/LoginAuthenticate?Mobile=" + getmobileno + "&Gcm=" + FirebaseInstanceId.getInstance().getToken();
        Log.e("new request url ", url);

        final String mRequestBody = FirebaseInstanceId.getInstance().getToken();
        Log.e("FCM", "RV..." + mRequestBody);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hidepDialog();
                        showJSON(response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidepDialog();
                        Toast.makeText(StudentLoginActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                        timer.cancel();
                        forgotpass.setVisibility(View.GONE);
                        signin.setEnabled(true);
                    }
                });

        // Allows 30 s per attempt with the default retry count; a backoff multiplier of 1 keeps
        // the same timeout on each retry.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

        /* Add your Requests to the RequestQueue to execute */
        RequestQueue requestQueue = Volley.newRequestQueue(StudentLoginActivity.this);
        requestQueue.add(jsObjRequest);

        Log.e("request queue", requestQueue.getSequenceNumber() + "");

    }

    // Responce

    private void showJSON(String json) {
        // Reads the reply through ParseJSONForLogin. Status "Sucessfully-Login" opens
        // OTPVerifyActivity with the typed number and the server's OTP and closes this screen; any
        // other status is treated as unregistered and resets the countdown and button.
        ParseJSONForLogin pj = new ParseJSONForLogin(json);
        new Schoolmodelmessage();
        Schoolmodelmessage sm = pj.parseJSONForLogin();
        if (pj.getLoginStatus().equals("Sucessfully-Login")) {
            otpfromjson = sm.getOtp();
            Intent intent = new Intent(this, OTPVerifyActivity.class);
            intent.putExtra("MOBILE", getmobileno);
            intent.putExtra("OTP", otpfromjson);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(StudentLoginActivity.this, "Not Registered User", Toast.LENGTH_LONG).show();
            timer.cancel();
            forgotpass.setVisibility(View.GONE);
            signin.setEnabled(true);

        }
    }

    /**
     * Sends the mobile number, hash key, FCM token and Android ID as query parameters to
     * LoginAuthenticateFinal, then routes on the LoginStatus the server returns.
     */
    public void Loginapi() {
        String AndroidID = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        String   urlexam="https://campus.example//webservice/WebServiceAndroid.asmx/LoginAuthenticateFinal?Mobile="+getmobileno+"&haskey="+haskeyfinal+"&Gcm="+FirebaseInstanceId.getInstance().getToken()+"&DeviceID="+AndroidID+"&Extra1=&Extra2=&Extra3=";
        Log.d("LoginAuthenticateFinal", "Loginapi: https://campus.example//webservice/WebServiceAndroid.asmx/LoginAuthenticateFinal?Mobile="+getmobileno+"&haskey="+haskeyfinal+"&Gcm="+FirebaseInstanceId.getInstance().getToken()+"&DeviceID="+AndroidID+"&Extra1=&Extra2=&Extra3=");
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata2 = new JSONObject();
        try {
            showpDialog();
            postdata2.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(urlexam)
                .get()
                .build();
        // enqueue runs the call and both callbacks off the UI thread, so every view change is
        // posted with runOnUiThread.
        client.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a transport failure only a log line is written; the countdown's
                        // onFinish later re-enables sign-in.
                        Log.e("LoginResponce", "fail");
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        // The body is read once into the shared field before the UI task parses
                        // it; a non-2xx reply is read and then otherwise ignored.
                        responceapi = response.body().string();
                        hidepDialog();
                        if (response.isSuccessful()) {
                            try {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(responceapi);
                                            Status = "";
                                            JSONArray jArray = jsonObject.getJSONArray("Login");
                                            // Every iteration reads index 0, so the values always
                                            // come from the first entry however many the array
                                            // holds.
                                            for (int i = 0; i < jArray.length(); i++) {
                                                Status = jArray.getJSONObject(0).getString("LoginStatus").toString();
                                                otp = jArray.getJSONObject(0).getString("OTPno").toString();
                                                mobile = jArray.getJSONObject(0).getString("Mobileno").toString();
                                            }
                                            Log.e("s", Status);
                                            Log.e("m", mobile);
                                            // Four outcomes: "Not Registered User" resets the
                                            // lockout; ...Otp hands the server's mobile and OTP to
                                            // OTPVerifyActivity; ...NotOtp signs in without OTP;
                                            // anything else is shown as text and resets the
                                            // lockout.
                                            if (Status.equals("Not Registered User")) {
                                                timer.cancel();
                                                forgotpass.setVisibility(View.GONE);
                                                signin.setEnabled(true);
                                                Toast.makeText(StudentLoginActivity.this, "Not Registered User", Toast.LENGTH_LONG).show();
                                            } else if (Status.equals("Login-Sucessuflly-Otp")) {
                                                Intent intent = new Intent(StudentLoginActivity.this, OTPVerifyActivity.class);
                                                intent.putExtra("MOBILE", mobile);
                                                intent.putExtra("OTP", otp);
                                                startActivity(intent);
                                                finish();
                                            } else if (Status.equals("Login-Sucessuflly-NotOtp")) {
                                                timer.cancel();
                                                forgotpass.setVisibility(View.GONE);
                                                signin.setEnabled(true);
                                                // Stores a logged-in flag (key_name true) and the
                                                // typed number in MyPref.
                                                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPref", 0).edit();
                                                editor.putBoolean("key_name", true);
                                                editor.putString("MOBILE", getmobileno);
                                                editor.apply();
                                                // The theme option again picks the next screen:
                                                // MainStartActivity for "1", otherwise
                                                // StudentSelectionActivity after ApiVisterok is set
                                                // to NO.
                                                if (Constants.TheameOption.equals("1")) {
                                                    Intent intent = new Intent(StudentLoginActivity.this, MainStartActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("MOBILE", getmobileno);
                                                    Constants.LogFrist = "Frist";
                                                    hidepDialog();
                                                    startActivity(intent);
                                                    finish();
                                                }else{
                                                    Common.setPreferenceString(StudentLoginActivity.this, "ApiVisterok", "NO");
                                                    Intent intent = new Intent(StudentLoginActivity.this, StudentSelectionActivity.class);
                                                    intent.putExtra("MOBILE", getmobileno);
                                                    Constants.LogFrist = "Frist";
                                                    hidepDialog();
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                            else {
                                                Toast.makeText(StudentLoginActivity.this, Status, Toast.LENGTH_LONG).show();
                                                timer.cancel();
                                                forgotpass.setVisibility(View.GONE);
                                                signin.setEnabled(true);
                                            }
                                        } catch (JSONException e) {
                                            // A malformed reply is only printed; the lockout then
                                            // lasts until the countdown's onFinish.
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
     * The isShowing guard means repeated calls from several callbacks neither stack dialogs nor
     * act on one already in that state.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds an 11-character key from "<package> <signature>": SHA-256 digest, first 9 bytes,
     * unpadded Base64 (12 chars), then cut to 11. It also stores the key in haskeyfinal and
     * returns null only when SHA-256 is unavailable.
     */
    private String hash(String packageName, String signature) {
        final String salted = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
            // Below KITKAT the salted text is not fed to the digest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                messageDigest.update(salted.getBytes(StandardCharsets.UTF_8));
            }
            byte[] hashSignature = messageDigest.digest();
            hashSignature = Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES);
            // NO_WRAP keeps the output on one line and NO_PADDING drops '=' signs; 9 bytes divide
            // evenly by 3, so no padding would appear anyway.
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);

            base64Hash = base64Hash.substring(0, NUM_BASE64_CHAR);

            Log.e(TAG, String.format("pkg: %s -- hash: %s", packageName, base64Hash));
            Log.e("base64Hash" , base64Hash);
            haskeyfinal=base64Hash;
            return base64Hash;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }


    // Sends this app's hash key to the admin service
    public void SendHaskey() {

        OkHttpClient client = new OkHttpClient();
        JSONObject postdata2 = new JSONObject();
        try {
            postdata2.put("", "");
            // A fresh dialog replaces the field, so later showpDialog and hidepDialog calls act on
            // this one.
            pDialog = new ProgressDialog(StudentLoginActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://backend.example/webservice/AdminWebService.asmx/UserInsert_HasKey?Schoolid=" + Schoolid + "&HasKey="+haskeyfinal)
                .get()
                .build();

        client.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                       // Failure just hides the dialog; no message is shown.
                       hidepDialog();
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        Log.e("urlexam", "https://backend.example/webservice/AdminWebService.asmx/UserInsert_HasKey?Schoolid=" + Schoolid + "&HasKey="+haskeyfinal);

                        responceapi = response.body().string();
                        hidepDialog();
                        Log.e("responceexam", responceapi);
                        if (response.isSuccessful()) {
                            try {
                                runOnUiThread(new Runnable() {
                                   @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(responceapi);
                                            // The Result string is shown as-is; a reply without
                                            // Result throws JSONException, which is only printed.
                                            Status=jsonObject.getString("Result");
                                            Toast.makeText(StudentLoginActivity.this,""+Status,Toast.LENGTH_LONG).show();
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

}
