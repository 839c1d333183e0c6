/*
 * Shows the students linked to the logged-in mobile number for a chosen school year and lets the
 * user switch that year. onCreate fetches the school-year list twice over OkHttp. The first fetch
 * finds the year flagged as default, stores its YearID, shows it in the year label and then loads
 * the student profiles with Volley. The second fetch only keeps the raw response for the year
 * popup. Picking a year in the popup sets YearID and reloads the profiles. When the SingleLogin
 * preference is "1", a profile list whose first entry has a different device id clears the stored
 * login and opens StudentLoginActivity.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.StudentSelectionRecyclerAdapter;
import com.pelsator.tapovanvidhyalaya.models.GetYasersAll;
import com.pelsator.tapovanvidhyalaya.models.LoggedSudentModel;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSelectionActivity extends BaseActivity {

    private RecyclerView studentRecyclerView;
    /**
     * Log tag used by the profile and year parsing code.
     */
    private String TAG = "RVG";
    /**
     * Replaced as a whole on each profile response by a fixed-size list from Arrays.asList, which
     * is then handed to a new StudentSelectionRecyclerAdapter.
     */
    private List<LoggedSudentModel> studelProList = new ArrayList<>();
    String DeviceID = "";
    String CheckStust = "";
    String StudentID = "";
    String responceapi="";
    /**
     * Id and S_Name are overwritten for each student in the first profile response, so after the
     * loop they hold the last entry's values.
     */
    String Id = "";
    String S_Name = "";
    String UseridLogin="";
    /**
     * Year and YearID start from the default year found by GetYearsList; the popup adapter
     * overwrites YearID when the user picks another year.
     */
    String Year = "";
    String IsDefaultyear = "";
    String YearID = "";
    /**
     * Raw body of the second school-years request; it stays empty until that response arrives, and
     * the popup skips its list while it is empty.
     */
    String ResponceYearDialog="";
    LinearLayout lay_back;
    SharedPreferences pref;
    private RequestQueue requestQueue;
    RecyclerView rv_std;
    AdapterNoticeDescrition adptersnew;
    /**
     * Label that shows the selected year and opens the year popup; it is written from the UI
     * thread, both in GetYearsList's runnable and in the adapter's click handler.
     */
    public static TextView tv_yaer_pop;
    /**
     * Held as a field so the adapter's click handler can dismiss the popup after a year is picked.
     */
    PopupWindow popupWindow;
    String strDate;
   /**
    * Shared progress dialog. GetYearsList creates it during onCreate and
    * makeJsonObjectRequestForStudentNewOnlyChnage replaces it; showpDialog and hidepDialog both
    * need it to be non-null.
    */
   private ProgressDialog pDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break, but it is the only case, so control always goes on to the
        // superclass call.
        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_selection);
        //setup year on dialog
        tv_yaer_pop=(TextView)findViewById(R.id.tv_yaer_pop);
        studentRecyclerView = findViewById(R.id.studentRecycler);
        //getting all years
        GetYearsList();
        // Requests the same school-years endpoint again, only to cache the raw body for the year
        // popup.
        GetYearsListDialog();
        tv_yaer_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_years, (ViewGroup) v.findViewById(R.id.popup_element));
                // The popup is 300 pixels wide and focusable, and its height wraps the inflated
                // list.
                popupWindow = new PopupWindow(popupView, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The x offset lines up the popup's right edge with the label's right edge; for
                // example, a 400-pixel label gives an offset of 100, and a 250-pixel label gives
                // -50.
                popupWindow.showAsDropDown(v, v.getWidth()-popupWindow.getWidth(), 0);
                rv_std=    popupView.findViewById(R.id.rv_std);
                // A cached body that is empty or "[]" leaves the popup shown with no list, so
                // tapping before the second years request returns shows nothing.
                if(!ResponceYearDialog.equals("[]")&&!ResponceYearDialog.equals("")
                        ) {
                    // A new adapter is built and filled from the cached JSON each time the popup
                    // opens.
                    adptersnew = new AdapterNoticeDescrition(StudentSelectionActivity.this);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(StudentSelectionActivity.this, 1);
                    rv_std.setLayoutManager(mLayoutManager);
                    rv_std.setItemAnimator(new DefaultItemAnimator());
                    rv_std.setAdapter(adptersnew);
                    Gson gson = new Gson();
                    // Gson maps the whole cached body onto GetYasersAll, whose years list feeds
                    // the adapter.
                    GetYasersAll allYears=gson.fromJson(ResponceYearDialog,  new TypeToken< GetYasersAll >(){}.getType());
                    adptersnew.addAll(allYears.years);
                }
                Log.e("ResponceYearDialog",ResponceYearDialog);

            }


        });//popup
        lay_back=(LinearLayout)findViewById(R.id.lay_back);
        lay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Stored here, but the single-login check reads ANDROID_ID again when each response
        // arrives.
        DeviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        // Reads CheckStust before any profile request runs, so this holds whatever value an
        // earlier session left; each profile request overwrites the preference with the mobile
        // number.
        UseridLogin= Common.getPreferenceString(this,"CheckStust","");

        // The student id saved in MyPref; when it is empty, the first profile response fills it
        // with the last student's Id.
        StudentID = getApplicationContext().getSharedPreferences("MyPref", 0).getString("id", "");
        Log.e("studentid=",StudentID);

        Calendar c = Calendar.getInstance();
         // Today's date as four-digit year, month and day separated by slashes; it is only logged.
         strDate = new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
        Log.e("dateToday", strDate + "");
    }


    /**
     * First profile load, run on the UI thread from GetYearsList once the default year is known.
     * It reuses the dialog GetYearsList created. Unlike the year-change variant, it also reports
     * students to the tracking endpoint and fills StudentID.
     */
    public void makeJsonObjectRequestForStudentNew() {


        // The Volley queue is created lazily and shared by both profile methods.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(StudentSelectionActivity.this);
        }

        // Saves the year in use to preferences before the request goes out.
        Common.setPreferenceString(this,"YearID",YearID);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        String mobile = pref.getString("MOBILE", "");
        // The CheckStust preference is set to the stored mobile number on every profile load.
        Common.setPreferenceString(getApplicationContext(), "CheckStust", "" + mobile);
        String url = "";

        // Mobile and YearID go into the query as they are, without URL encoding; the three excol
        // parameters are sent empty.
        url= "https://school-portal.example//webservice/WebServiceAndroid.asmx/GetStudent_Profile1?Mobile=" + mobile+"&YearID="+YearID+"&excol1=&excol2=&excol3=";

        // Volley delivers both listeners on the main thread, so the RecyclerView can be updated
        // straight from them.
        JsonObjectRequest makeJsonObject = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    // A response without DisplayList throws a JSONException here, which skips the
                    // rest and only hides the dialog.
                    JSONArray jsonarray2 = response.getJSONArray("DisplayList");
                    Log.e(TAG, "student selection profile_____" + jsonarray2.toString());
                    // The array is turned back into text so Gson can map it onto LoggedSudentModel
                    // objects.
                    String DisplayList = String.valueOf(new JSONObject(response.toString()).getJSONArray("DisplayList"));
                    Gson gson = new Gson();
                    studelProList = Arrays.asList(gson.fromJson(DisplayList, LoggedSudentModel[].class));


                    for (int i=0;i<jsonarray2.length();i++)
                    {

                        JSONObject stud_detail = jsonarray2.getJSONObject(i);

                        Id = stud_detail.getString("Id");
                        S_Name = stud_detail.getString("S_Name");
                        Log.e("uuuuu","iii="+Id);


                        // Tracking calls go out for every student until the ApiVisterok flag is
                        // "OK". The flag is set at the last index, so later loads send none. For
                        // example, three students give calls for the ids at indexes 0, 1 and 2,
                        // and the flag is set at index 2; an empty array sends nothing and leaves
                        // the flag unset.
                        int last  =jsonarray2.length()-1;
                        if (!Common.getPreferenceString(StudentSelectionActivity.this, "ApiVisterok", "").equals("OK"))
                        {
                            if (i==last)
                            {
                                UserTrakingApi2020Selectinonly(Id);
                                Common.setPreferenceString(StudentSelectionActivity.this,"ApiVisterok","OK");

                            }
                            else
                                UserTrakingApi2020Selectinonly(Id);
                        }
                    }

                    // With an empty DisplayList, Id keeps its earlier value, which is "" on a
                    // first load.
                    if (StudentID.equals("")){
                        StudentID = Id;
                    }

                    // Reads back the value written before the request, which is the mobile number;
                    // the empty-value branch does nothing.
                    CheckStust = Common.getPreferenceString(StudentSelectionActivity.this, "CheckStust", "");
                    if (CheckStust.equals("")){

                    }


                    // The device's ANDROID_ID, used below as the device identity for the
                    // single-login check.
                    String mac = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    hidepDialog();
                    // In single-login mode, only the first student's DeviceID is checked. It must
                    // be non-null, not empty, not the text "null", and equal to this device's
                    // ANDROID_ID, ignoring case.
                    if (Common.getPreferenceString(getApplicationContext(),"SingleLogin","").equalsIgnoreCase("1")) {

                        // An empty list in single-login mode neither shows anything nor signs out.
                        if(studelProList != null && studelProList.size()>0) {
                            if (studelProList.get(0).getDeviceID() != null && !studelProList.get(0).getDeviceID().equalsIgnoreCase("")
                                    && !studelProList.get(0).getDeviceID().equalsIgnoreCase("null") &&
                                    studelProList.get(0).getDeviceID().equalsIgnoreCase(mac)) {

                                studentRecyclerView.setLayoutManager(new LinearLayoutManager(StudentSelectionActivity.this));
                                StudentSelectionRecyclerAdapter studentSelectionRecyclerAdapter = new StudentSelectionRecyclerAdapter(StudentSelectionActivity.this, studelProList);
                                studentRecyclerView.setAdapter(studentSelectionRecyclerAdapter);
                            } else {
                                // pref here is the MyPref instance fetched above, because that
                                // local shadows the field. Clearing key_name, MOBILE and id
                                // removes the stored login.
                                SharedPreferences.Editor editor;
                                editor = pref.edit();
                                editor.putBoolean("key_name", false);
                                editor.putString("MOBILE", "");
                                editor.remove("id");
                                editor.apply();
                                editor.commit();
                                Toast.makeText(getApplicationContext(), "Successfully Signout!!!", Toast.LENGTH_SHORT).show();

                                // Clears the remaining login-related preferences, refreshes the
                                // options menu, then replaces this screen with the login screen.
                                Common.setPreferenceString(StudentSelectionActivity.this, "CheckStust", "");

                                supportInvalidateOptionsMenu();
                                Common.setPreferenceString(StudentSelectionActivity.this, "StudentName", "");
                                Common.setPreferenceString(StudentSelectionActivity.this, "logstudentid", "");
                                startActivity(new Intent(StudentSelectionActivity.this, StudentLoginActivity.class));
                                finish();


                            }
                        }
                    } else {
                        // Without single login, the list is shown whatever device ids the students
                        // carry.
                        studentRecyclerView.setLayoutManager(new LinearLayoutManager(StudentSelectionActivity.this));
                        StudentSelectionRecyclerAdapter studentSelectionRecyclerAdapter = new StudentSelectionRecyclerAdapter(StudentSelectionActivity.this, studelProList);
                        studentRecyclerView.setAdapter(studentSelectionRecyclerAdapter);

                    }



                } catch (JSONException e) {
                    // Only JSON errors are caught; the dialog is hidden and the previous list
                    // stays in place.
                    Log.e("parse json Exception", e.toString());
                    e.printStackTrace();
                    hidepDialog();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network or server errors are only logged; the dialog is hidden and the list is
                // left as it was.
                Log.e("Error in volly request", error.toString());

                 hidepDialog();

            }
        });
        requestQueue.add(makeJsonObject);

    }
//aftre select year
    public void makeJsonObjectRequestForStudentNewOnlyChnage() {

        // Reload after a year is picked in the popup. YearID has already been set by the adapter.
        // It builds a new progress dialog, does no tracking and leaves StudentID alone, but
        // applies the same single-login check.
        Common.setPreferenceString(this,"YearID",YearID);
         pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
         // The spinner is shown before the request is queued and hidden by whichever callback
         // runs.
         showpDialog();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(StudentSelectionActivity.this);
        }



        // As in the first load, this local MyPref instance is what the sign-out branch edits.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

        String mobile = pref.getString("MOBILE", "");

        Common.setPreferenceString(getApplicationContext(), "CheckStust", "" + mobile);
        String url = "";

        url= "https://school-portal.example//webservice/WebServiceAndroid.asmx/GetStudent_Profile1?Mobile=" + mobile+"&YearID="+YearID+"&excol1=&excol2=&excol3=";

        JsonObjectRequest makeJsonObject = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    JSONArray jsonarray2 = response.getJSONArray("DisplayList");
                    Log.e(TAG, "student selection profile_____" + jsonarray2.toString());
                    String DisplayList = String.valueOf(new JSONObject(response.toString()).getJSONArray("DisplayList"));
                    Gson gson = new Gson();
                    // Replaces the list handed to the new adapter below; the previous adapter
                    // keeps its own reference.
                    studelProList = Arrays.asList(gson.fromJson(DisplayList, LoggedSudentModel[].class));

                    String mac = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    hidepDialog();
                    if (Common.getPreferenceString(getApplicationContext(),"SingleLogin","").equalsIgnoreCase("1")) {

                        if(studelProList != null && studelProList.size()>0) {
                            if (studelProList.get(0).getDeviceID() != null && !studelProList.get(0).getDeviceID().equalsIgnoreCase("")
                                    && !studelProList.get(0).getDeviceID().equalsIgnoreCase("null") &&
                                    studelProList.get(0).getDeviceID().equalsIgnoreCase(mac)) {

                                studentRecyclerView.setLayoutManager(new LinearLayoutManager(StudentSelectionActivity.this));
                                StudentSelectionRecyclerAdapter studentSelectionRecyclerAdapter = new StudentSelectionRecyclerAdapter(StudentSelectionActivity.this, studelProList);
                                studentRecyclerView.setAdapter(studentSelectionRecyclerAdapter);
                            } else {
                                SharedPreferences.Editor editor;
                                editor = pref.edit();
                                editor.putBoolean("key_name", false);
                                editor.putString("MOBILE", "");
                                editor.remove("id");
                                editor.apply();
                                editor.commit();
                                Toast.makeText(getApplicationContext(), "Successfully Signout!!!", Toast.LENGTH_SHORT).show();

                                Common.setPreferenceString(StudentSelectionActivity.this, "CheckStust", "");

                                supportInvalidateOptionsMenu();
                                Common.setPreferenceString(StudentSelectionActivity.this, "StudentName", "");
                                Common.setPreferenceString(StudentSelectionActivity.this, "logstudentid", "");
                                startActivity(new Intent(StudentSelectionActivity.this, StudentLoginActivity.class));
                                finish();


                            }
                        }
                    } else {
                        studentRecyclerView.setLayoutManager(new LinearLayoutManager(StudentSelectionActivity.this));
                        StudentSelectionRecyclerAdapter studentSelectionRecyclerAdapter = new StudentSelectionRecyclerAdapter(StudentSelectionActivity.this, studelProList);
                        studentRecyclerView.setAdapter(studentSelectionRecyclerAdapter);

                    }




                } catch (JSONException e) {
                    Log.e("parse json Exception", e.toString());
                    e.printStackTrace();
                    hidepDialog();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("Error in volly request", error.toString());

                hidepDialog();

            }
        });
        requestQueue.add(makeJsonObject);

    }

    //Api Tracking call
    public void UserTrakingApi2020Selectinonly(final String Studentid) {

        // Installation date saved in preferences; it is empty if it was never stored.
        String installationdate = Common.getPreferenceString(this, "installationdate", "");

        String manufacturer = Build.MANUFACTURER;
        String Modelname = Build.MODEL;

        String DeviceNameFull = "" + manufacturer + ", " + Modelname;
        Log.e("manufacturer", DeviceNameFull);

        String mobileno = getApplicationContext().getSharedPreferences("MyPref", 0).getString("MOBILE", "");

        // Builds a text such as "android : 9 : P : sdk=28". Every VERSION_CODES constant whose
        // value equals SDK_INT adds " : NAME : sdk=N".
        StringBuilder sb = new StringBuilder();
        sb.append("android : ").append(Build.VERSION.RELEASE);

        Field[] fields = Build.VERSION_CODES.class.getFields();
        String string = "";
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // The constants are static, so the object passed in is ignored. A failed read
                // leaves -1, which never matches SDK_INT.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                sb.append(" : ").append(fieldName).append(" : ").append("sdk=").append(fieldValue);
            }
            // string is refreshed on every pass, so after the loop it equals the finished builder
            // text.
            string = sb.toString();
        }


        String GCMkey= FirebaseInstanceId.getInstance().getToken();

        String DeviceId= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The application version code is sent as a fixed value, not read from the package.
        String vercode = String.valueOf(29);
        String Deviceos=String.valueOf(Build.VERSION.SDK_INT);
        // Language name as the current default locale displays it.
        String Language= Locale.getDefault().getDisplayLanguage();;


        // Values are joined into the query as they are, without URL encoding. Many parameters are
        // sent empty, and DeviceName combines the SDK text with the manufacturer and model.
        String url="https://school-portal.example//webservice/WebServiceAndroid.asmx/App_Logvisiter2?StudentId="+Studentid+
                "&deviceId="+DeviceId+"&GCMkey="+GCMkey+"&Applicationvercode="+vercode+"&GoogleAdId="+
                "&DeviceName="+string+"/" +DeviceNameFull+"&Deviceos="+Deviceos+"&Name="+
                "&FullAddress="+
                "&Emailid="+
                "&Mobileno="+mobileno+
                "&country="+
                "&State="+
                "&city="+
                "&latitude="+
                "&longitude="+
                "&TimeZone="+
                "&Version="+Deviceos+
                "&Language="+Language+
                "&Other1="+
                "&Other2="+
                "&installationdate="+installationdate;

        // A new client is made for each tracking call.
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }



        final Request request = new Request.Builder()
                .url(url).get().build();
        // Copy of the SDK text that the callback below can capture.
        String finalString = string;
        // OkHttp runs both callbacks on a background thread; a failure is dropped without any log.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {



            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // The body can be read only once, so it is kept in res for logging.
                final String res = response.body().string();
                Log.e("neresonceApiSeletion",""+res);
                Log.e("Slectedid","null="+Studentid);
                // the push token is left out of the logged request
                Log.e("neresonce",""+"https://school-portal.example//webservice/WebServiceAndroid.asmx/App_Logvisiter2?StudentId="+Studentid+
                        "&deviceId="+DeviceId+"&GCMkey="+"***"+"&Applicationvercode="+vercode+"&GoogleAdId="+
                        "&DeviceName="+ finalString +"/" +DeviceNameFull+"&Deviceos="+Deviceos+"&Name="+
                        "&FullAddress="+
                        "&Emailid="+
                        "&Mobileno="+mobileno+
                        "&country="+
                        "&State="+
                        "&city="+
                        "&latitude="+
                        "&longitude="+
                        "&TimeZone="+
                        "&Version="+Deviceos+
                        "&Language="+Language+
                        "&Other1="+
                        "&Other2="+
                        "&installationdate="+installationdate);

                // A successful status leads to no further action.
                if (response.isSuccessful()) {

                }
            }
        });


    }


    /**
     * Shows the shared progress dialog and fetches the school years. The year flagged as default
     * then drives the first profile load.
     */
    public void GetYearsList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url="https://school-portal.example//webservice/WebServiceAndroid.asmx/A_SchoolYears?";
        final Request request = new Request.Builder()
                .url(url).get().build();


        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // On a network failure the dialog is hidden and no profiles are requested.
                Log.e("A_SchoolYears","fail");

                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                String value = response.body().string();
                Log.e("A_SchoolYears",""+value);
                if (response.isSuccessful()) {
                    try {
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            // Years is read as text first, so an empty array can be spotted by
                            // comparing it to "[]".
                            String stust = jsonObject.getString("Years");
                            Log.e("stust",""+stust);
                            if(stust.equals("[]"))
                            {

                            }
                            else {
                                final JSONArray jsonArray = jsonObject.optJSONArray("Years");
                                Log.e("jsonArray",""+jsonArray);
                                // Each year whose IsDefaultyear is "1" sets YearID and Year and
                                // posts a profile load, so one default year gives exactly one
                                // load.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Log.e("jsonObject",""+jsonObject1);
                                    IsDefaultyear= jsonObject1.getString("IsDefaultyear");

                                    Log.e(TAG, "IsDefaultyear   "+IsDefaultyear+" Year"+Year);
                                    if (IsDefaultyear.equals("1"))
                                    {
                                        YearID= jsonObject1.getString("YearID");
                                        Year= jsonObject1.getString("Year");
                                        // The default year is saved to preferences right away,
                                        // before any profile request.
                                        Common.setPreferenceString(StudentSelectionActivity.this, "YearID", YearID);


                                        Log.e(TAG, "tyyyyyy=="+IsDefaultyear+"  "+Year+"  "+YearID );
                                        // The callback runs off the main thread, so the label
                                        // update and the Volley request are posted to the UI
                                        // thread. The runnable reads the Year field when it runs,
                                        // not when it is posted.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tv_yaer_pop.setText(Year);
                                                makeJsonObjectRequestForStudentNew();
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidepDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                } else {

                }
            }
        });


    }

    public void GetYearsListDialog() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same endpoint as GetYearsList; here the body is only cached for the popup.
        String url="https://school-portal.example//webservice/WebServiceAndroid.asmx/A_SchoolYears?";
        final Request request = new Request.Builder()
                .url(url).get().build();


        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {

                Log.e("Reevresoinscee",""+responceapi);

            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // The raw body is stored from OkHttp's background thread; the popup parses it only
                // when the label is tapped.
                ResponceYearDialog = response.body().string();

                Log.e("Reevresoinscee",""+responceapi);

            }
        });


    }
//Recyverlist
public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {

    Animation animFadein;
    /**
     * Years shown in the popup. addAll swaps in the caller's list rather than copying it, and the
     * list starts empty so the count is 0 before then.
     */
    private List<GetYasersAll.Year> PaperList=new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Activity activity;
    private String product_id;

    /**
     * The inflater kept here is not used by onCreateViewHolder, which inflates from the parent's
     * context.
     */
    public AdapterNoticeDescrition(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetYasersAll.Year> PaperList) {
        this.PaperList = PaperList;
        // Redraws every row, since the whole list has been replaced.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.item_years, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_yaers.setText((PaperList.get(position).year));
        // The position is captured when the row is bound, so a tap uses the year shown when the
        // row was bound.
        holder.tv_yaers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked year's yearID becomes the activity's YearID. The label is updated and
                // the profiles are reloaded with that year before the popup closes.
                YearID= String.valueOf(PaperList.get(position).yearID);
                tv_yaer_pop.setText((PaperList.get(position).year));
                makeJsonObjectRequestForStudentNewOnlyChnage();
                popupWindow.dismiss();


            }
        });

    }

    @Override
    public int getItemCount() {
        // Number of year rows, taken from the list passed to addAll.
        return PaperList.size();
    }

    /**
     * Holds the single year TextView for a row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_yaers;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_yaers = (TextView) itemView.findViewById(R.id.tv_yaers);


        }


    }

}

    /**
     * Skips show when the dialog is already visible, so a second call does not show it twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }}
    /**
     * Dismisses only a visible dialog, so calling it when nothing is shown does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
