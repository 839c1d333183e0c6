/*
 * Provides a common base for the app's screens. It wraps the attached context through
 * LocaleManager, reapplies the manifest label as the title once the screen is created, and makes
 * the action-bar home button close the screen. It also offers helpers that subclasses can call.
 * The main one, UserTrakingApi2020, gathers stored student details and device facts and sends one
 * asynchronous GET to a logging web service; the reply is only written to the log.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelsator.tapovanvidhyalaya.LocaleManager.LocaleManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so it is used only through subclasses such as Career and BlackBoardActivity. Their
 * super.onCreate calls make the title reset below run for them too.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    @Override
    protected void attachBaseContext(Context base) {
        // The context returned by LocaleManager.setLocale is attached in place of base, so
        // resources this activity loads later are looked up through it. It has to happen here,
        // before any resource is read.
        super.attachBaseContext(LocaleManager.setLocale(base));
        Log.d(TAG, "attachBaseContext");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Runs after super.onCreate so the title applies to the created window. Subclasses that
        // set content later keep this title unless they change it.
        resetTitles();
    }

    private void resetTitles() {
        try {
            // Reads this activity's manifest entry. labelRes is 0 when the activity declares no
            // label of its own; the current title is then left untouched.
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (info.labelRes != 0) {
                // Setting the title from the resource id resolves it again through the
                // locale-wrapped context, so the label follows the language chosen in
                // attachBaseContext.
                setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action-bar up arrow. Finishing returns to whatever activity
        // lies beneath in the back stack rather than a declared parent, and returning true stops
        // further handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Treats uri as a package name. getPackageInfo succeeds only when the package manager can see
     * that package, so any NameNotFoundException maps to false.
     */
    public boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException c) {
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns this app's own resources as the package manager builds them from getApplicationInfo,
     * separate from the locale-wrapped context. A NameNotFoundException is rethrown unchecked.
     */
    private Resources getTopLevelResources() {
        try {
            PackageManager topContextPackageManager = getPackageManager();
            ApplicationInfo topContextApplicationInfo = getApplicationInfo();
            return topContextPackageManager.getResourcesForApplication(topContextApplicationInfo);
        } catch (PackageManager.NameNotFoundException x) {
            throw new RuntimeException(x);
        }
    }

    /**
     * Gathers stored student values, device details, the Firebase token and the secure Android id,
     * then queues one GET. The method returns at once, and the reply arrives on an OkHttp
     * background thread.
     */
    public void UserTrakingApi2020() {
        String installationdate = Common.getPreferenceString(BaseActivity.this, "installationdate", "");
        String StudentName = Common.getPreferenceString(BaseActivity.this, "StudentName", "");
        String Studentid = Common.getPreferenceString(BaseActivity.this, "logstudentid", "");


        String DeviceNameFull = Build.MANUFACTURER + ", " + Build.MODEL;
        Log.e("manufacturer", DeviceNameFull);

        // MOBILE is read straight from the "MyPref" shared preferences file in private mode (0),
        // with "" when it was never saved.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("MyPref", 0);
        String MOBILE = sp.getString("MOBILE", "");

        StringBuilder builder = new StringBuilder();
        builder.append("android : ").append(Build.VERSION.RELEASE);

        // Scans every public field of Build.VERSION_CODES for the release name equal to the
        // running SDK level. On SDK 28 the field P matches, and the builder ends as "android : 9 :
        // P : sdk=28".
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // The fields are static, so the instance passed is ignored. If reading fails,
                // fieldValue stays -1, which never equals a real SDK_INT, and the field is
                // skipped.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Every matching field is appended, so two constants sharing the running level would
            // both appear.
            if (fieldValue == Build.VERSION.SDK_INT) {

                builder.append(" : ").append(fieldName).append(" : ");
                builder.append("sdk=").append(fieldValue);
            }
        }
        final String DeviceName = builder.toString();
        // getToken can return null before Firebase has issued a token; the concatenation below
        // would then send the text "null".
        final String GCMkey = FirebaseInstanceId.getInstance().getToken();
        final String DeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        // The application version sent is this fixed value, not one read from the installed
        // package.
        final String vercode = String.valueOf(29);
        final String Deviceos = String.valueOf(Build.VERSION.SDK_INT);

        final String Language = Locale.getDefault().getDisplayLanguage();

        // api for user logfile

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Values are concatenated into the query as they are, and most fields (address, location,
        // time zone, Name) go out empty. DeviceName joins the SDK description and the
        // manufacturer/model with a slash.
        Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/App_Logvisiter2?StudentId="+Studentid+"&deviceId="+DeviceId+"&GCMkey="+GCMkey+"&Applicationvercode="+vercode+"&GoogleAdId=&DeviceName="+DeviceName+"/"+DeviceNameFull+"&Deviceos="+Deviceos+"&Name=&FullAddress=&Emailid=&Mobileno="+MOBILE+"&country=&State=&city=&latitude=&longitude=&TimeZone=&Version="+Deviceos+"&Language="+Language+"&Other1=&Other2=&installationdate="+installationdate).get()
                .build();


        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


            }


            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // string() consumes the body, so it can be read only once per response.
                Log.e("neresonceApiProfile", response.body().string());
                Log.e("newid", "null=" + Studentid);
                // This logged URL fills Name with StudentName, while the request actually sent
                // leaves Name empty.
                Log.e("neresonce", "https://school-portal.example//webservice/WebServiceAndroid.asmx/App_Logvisiter2?StudentId="+Studentid+"&deviceId="+DeviceId+"&GCMkey="+GCMkey+"&Applicationvercode="+vercode+"&GoogleAdId=&DeviceName="+DeviceName+"/"+DeviceNameFull+"&Deviceos="+Deviceos+"&Name="+StudentName+"&FullAddress=&Emailid=&Mobileno="+MOBILE+"&country=&State=&city=&latitude=&longitude=&TimeZone=&Version="+Deviceos+"&Language="+Language+"&Other1=&Other2=&installationdate="+installationdate);



                response.isSuccessful();
            }
        });
    }

    public void AlertDialogDisplayy(String user_id) {
    }
}
