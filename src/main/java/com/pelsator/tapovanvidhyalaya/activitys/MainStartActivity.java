/*
 * Runs the app's home screen. onCreate wires a grid of tiles, four expandable sections, a
 * navigation drawer and an audio strip, then starts a burst of asynchronous requests that fill in
 * banners, contact details, feature flags and the birthday count. Volley responses arrive on the
 * main thread. OkHttp callbacks arrive on a background thread and switch to the main thread with
 * runOnUiThread before they touch views. Server flags are written into static Constants fields and
 * SharedPreferences, and later taps read Constants, so a tap made before StudentMenu answers sees
 * whatever Constants held beforehand. The notification badge, database handler and notification
 * list are static, so UpdateDb can recount unread rows without an instance. Login state is the
 * MyPref boolean key_name, read at start, on every menu build and on each tap that needs a
 * student.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.tapovanvidhyalaya.CountDrawable;
import com.pelsator.tapovanvidhyalaya.DeveloperDetail;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.LocaleManager.LocaleManager;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.Sqlite.DatabaseHandler;
import com.pelsator.tapovanvidhyalaya.adapters.NotificationAdapter;
import com.pelsator.tapovanvidhyalaya.adapters.StudentList;
import com.pelsator.tapovanvidhyalaya.application.AppController;
import com.pelsator.tapovanvidhyalaya.models.BirthsateModel;
import com.pelsator.tapovanvidhyalaya.models.NotificationModel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

/**
 * Acts as its own click, drawer, slider-page and slider-click listener. The twelve image tiles
 * wired with setOnClickListener(this) all end in onClick(View), while most layout rows get their
 * own anonymous listeners inside onCreate. The slider callbacks further down have empty bodies, so
 * registering the activity on the sliders only satisfies those interfaces.
 */
public class MainStartActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {
    private String TAG = "RVG";
    /**
     * Number of entries in the last successful birthday response. Only getBirthDetail writes it
     * and only initializeCountDrawer displays it, so the drawer counter shows nothing until that
     * request succeeds.
     */
    private int totBirth;
    ProgressBar loading_spinner;
    /**
     * Static, so it can be read through the class without a reference to this activity.
     * getBirthDetail replaces it with an Arrays.asList view, which is fixed-size, so adding to or
     * removing from it after that throws UnsupportedOperationException.
     */
    public static List<BirthsateModel> birthdateList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    TextView bdates;
    Animation animFadein;
    StudentList studentList;
    SharedPreferences pref;
    String user;
    private ProgressDialog pDialog;
    TextView stdStud, nameHeader, mobile;
    LinearLayout lay_active_or_not, lay_active_or_not_gal, lay_active_or_not_notice, lay_active_or_not_event, lay_in, lay_in_gal, lay_in_notice, lay_in_event, lay_new, lay_old, lay_menu_activities, lay_day, lay_month;
    LinearLayout lay_festival, lay_descrition, lay_images, lay_pdf, lay_adio, lay_galry, lay_videos, lay_activity;
    RecyclerView rv_student_list;
    LinearLayout lay_mangent, lay_notice_bord, lay_caldenr, lay_event_list;
    LinearLayout lay_admition, lay_inq, lay_contact, lay_login, lay_abouts, lay_principal_msg, lay_facilites, lay_gallery, lay_student_zone, lay_assignmnet, lay_elib, lay_envet, lay_today;
    TextView nameStud;
    TextView tv_home_addrtess;
    LayerDrawable iconLayer;
    SQLiteDatabase sqLiteDatabase;
    Cursor cursor;
    private Menu menu;
    MediaPlayer mPlayer;
    private int  iconHeight;
    private ImageButton locButton;
    ViewPager myViewPager;
    String strDate;
    String checkdate = "";
    String responceapi = "";
    String responceapiadio = "";
    String responceaddess = "";
    String DeviceID = "";
    CardView card_view1, card_view2,card_view3,card_view4,card_view5,card_view6,card_view7,
            card_view8,card_view9,card_view10,card_view11,card_view12;


    /**
     * Open-state flags for the four expandable home sections: activities, notices, gallery and
     * events. Opening a section sets its own flag to 1 and the other three to 0. Closing sets all
     * four to 0. So at most one flag is 1 at a time, and a tap on a second section switches
     * straight to it instead of first needing a close tap.
     */
    int activityclick = 0;
    int activityclickN = 0;
    int activityclickGal = 0;
    int activityclickEvent = 0;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Four drawable ids meant for ViewPagerAdapter, which shows one page per entry, so its
     * getCount would return 4 for this array.
     */
    private int[] images = {R.drawable.bannertest, R.drawable.bannertest, R.drawable.bannertest, R.drawable.bannertest};
    String responceapimage = "";
    String responceapimage2 = "";
    LinearLayout layout_image, layout_image2;
    ImageView iv_imagesnew, iv_imagesnew2, iv_eb, iv_gal, iv_noteice, iv_actcity, iv_p;

    ImageView iv_g, iv_f, iv_link, iv_y, iv_i, iv_t, iv_w, newiv_g, newiv_f, newiv_link, newiv_y, newiv_i, newiv_t, newiv_w;
    /**
     * Social links filled by GetAddress. The icon listeners read these fields at click time rather
     * than copying them, so a tap always uses the value stored by the latest answer.
     */
    String Facebook = "", Twitter = "", Whatsup = "", Instagram = "", Googleplus = "", youtube = "", linkedin = "";
    SliderLayout slider, slidernew;
    /**
     * Request code for the storage-permission prompt. The camera prompt uses the literal 2, and
     * onRequestPermissionsResult switches on these two values to chain one prompt after the other.
     */
    public static final int RequestPermissionCode = 0;

    String UseridLogin = "";
    /**
     * Maps banner name to full image URL and is filled by parseResposeImage. Because it is a
     * HashMap, a repeated B_Name keeps only its last URL, and slides come out in hash order, not
     * in server order. Nothing clears it, so entries from earlier responses stay in the map.
     */
    HashMap<String, String> url_maps = new HashMap<String, String>();
    /**
     * Static so that UpdateDb, which runs without an instance, can update the toolbar counter. It
     * is assigned in onCreateOptionsMenu, so it stays null until the options menu has been built
     * at least once.
     */
    public static CountDrawable badge;
    /**
     * Shared by onCreate, UpdateDb and the notification popup. onCreate creates the handler and
     * takes a first snapshot of stored notifications into modelaArray. UpdateDb replaces that list
     * with a new ArrayList rather than changing it in place, so an adapter still holding the old
     * list keeps showing the old rows.
     */
    public static DatabaseHandler db;
    public static ArrayList<NotificationModel> modelaArray;
    /**
     * Screen position of the notification toolbar icon. It is refreshed on every tap of that item
     * and written to the log.
     */
    int xLocat, yLocat;

    boolean doubleBackToExitPressedOnce = false;

    /**
     * 0 while the audio strip shows the play icon, 1 after a tap has started or queued playback. A
     * tap in state 1 pauses and resets it to 0, and onPause also resets it so that the icon and
     * this state agree when the user comes back.
     */
    int audioPlaying = 0;
    String audioUrl = "";
    String titleadio = "";
    /**
     * Today's date in MM/dd/yyyy form, month first with a four-digit year. GetAudio puts it in its
     * query string, so it has to be assigned before GetAudio runs; onCreate does this well before
     * that call.
     */
    String Todaydate = "";
    int noticount = 0;
    String Address = "", Mobieno = "";
    String StudentID = "";
    LinearLayout layout_adio, layout_play_adio;
    ImageView img_todays, imgPriMsg, imgMgmt, imgCoActivity, imgEvent, imgStudentCorner, imgPhotoGallery, imgNoticeBoard, imgfacility, img_assignment, img_questionpaper, imgContactUs;
    ImageView iv_abouts,iv_parents_inc,iv_admintin_inc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_start);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The handler must exist before the next line loads the stored notifications.
        // onCreateOptionsMenu and UpdateDb also query this same database for the badge count.
        db = new DatabaseHandler(MainStartActivity.this);


        modelaArray = new ArrayList<>(db.getAllContacts());

        card_view1 = findViewById(R.id.card_view1);
        card_view2 = findViewById(R.id.card_view2);
        card_view3 = findViewById(R.id.card_view3);
        card_view4 = findViewById(R.id.card_view4);
        card_view5 = findViewById(R.id.card_view5);
        card_view6 = findViewById(R.id.card_view6);
        card_view7 = findViewById(R.id.card_view7);
        card_view8 = findViewById(R.id.card_view8);
        card_view9 = findViewById(R.id.card_view9);
        card_view10 = findViewById(R.id.card_view10);
        card_view11 = findViewById(R.id.card_view11);
        card_view12 = findViewById(R.id.card_view12);


        // Tile height comes from the screen width using integer division. A 1080-pixel width gives
        // 1080 / 3 - 10 = 350, and a 1000-pixel width gives 333 - 10 = 323. All twelve cards get
        // the same value, so every tile is a bit under a third of the width tall.
        iconHeight = Glob.getDisplayWidth(this) / 3 - 10;
        card_view1.getLayoutParams().height = iconHeight;
        card_view2.getLayoutParams().height = iconHeight;
        card_view3.getLayoutParams().height = iconHeight;
        card_view5.getLayoutParams().height = iconHeight;
        card_view4.getLayoutParams().height = iconHeight;
        card_view6.getLayoutParams().height = iconHeight;
        card_view7.getLayoutParams().height = iconHeight;
        card_view8.getLayoutParams().height = iconHeight;
        card_view9.getLayoutParams().height = iconHeight;
        card_view10.getLayoutParams().height = iconHeight;
        card_view11.getLayoutParams().height = iconHeight;
        card_view12.getLayoutParams().height = iconHeight;

        layout_image = (LinearLayout) findViewById(R.id.layout_image);
        iv_imagesnew = (ImageView) findViewById(R.id.iv_imagesnew);
        layout_image2 = (LinearLayout) findViewById(R.id.layout_image2);
        iv_imagesnew2 = (ImageView) findViewById(R.id.iv_imagesnew2);
        loading_spinner = (ProgressBar) findViewById(R.id.loading_spinner);

        menu = menu;


        iv_g = (ImageView) findViewById(R.id.iv_g);
        newiv_g = (ImageView) findViewById(R.id.newiv_g);
        iv_f = (ImageView) findViewById(R.id.iv_f);
        newiv_f = (ImageView) findViewById(R.id.newiv_f);
        iv_link = (ImageView) findViewById(R.id.iv_link);
        newiv_link = (ImageView) findViewById(R.id.newiv_link);
        iv_y = (ImageView) findViewById(R.id.iv_y);
        newiv_y = (ImageView) findViewById(R.id.newiv_y);
        iv_i = (ImageView) findViewById(R.id.iv_i);
        newiv_i = (ImageView) findViewById(R.id.newiv_i);
        iv_t = (ImageView) findViewById(R.id.iv_t);
        newiv_t = (ImageView) findViewById(R.id.newiv_t);
        iv_w = (ImageView) findViewById(R.id.iv_w);
        newiv_w = (ImageView) findViewById(R.id.newiv_w);
        // Stores the first-launch stamp only when no installationdate preference exists yet, so
        // later launches keep the original value. The pattern pairs hh with aa, which gives a
        // 12-hour clock plus an AM/PM marker. This must run before UserTrakingApi2020Gest below,
        // which sends the value, so that even the first visit log carries it.
        if (Common.getPreferenceString(this, "installationdate", "").equals("")) {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
            String strDate = format.format(date);
            Common.setPreferenceString(MainStartActivity.this, "installationdate", strDate);
        }

        Common.getPreferenceString(MainStartActivity.this, "StudentName", "").equals("");
        UserTrakingApi2020Gest();
        lay_active_or_not = (LinearLayout) findViewById(R.id.lay_active_or_not);
        lay_active_or_not_gal = (LinearLayout) findViewById(R.id.lay_active_or_not_gal);
        lay_active_or_not_notice = (LinearLayout) findViewById(R.id.lay_active_or_not_notice);
        lay_active_or_not_event = (LinearLayout) findViewById(R.id.lay_active_or_not_event);
        lay_in = (LinearLayout) findViewById(R.id.lay_in);
        lay_in_gal = (LinearLayout) findViewById(R.id.lay_in_gal);
        lay_in_notice = (LinearLayout) findViewById(R.id.lay_in_notice);
        lay_in_event = (LinearLayout) findViewById(R.id.lay_in_event);
        lay_new = (LinearLayout) findViewById(R.id.lay_new);
        lay_old = (LinearLayout) findViewById(R.id.lay_old);

        // A TheameOption of "1" shows the newer layout block, and any other value shows the older
        // one. Both blocks stay in the layout and only their visibility changes. The same test
        // later decides whether rv_student_list is set up and which banner slider is resized.
        if (Constants.TheameOption.equals("1")) {
            lay_new.setVisibility(View.VISIBLE);
            lay_old.setVisibility(View.GONE);
        } else {
            lay_new.setVisibility(View.GONE);
            lay_old.setVisibility(View.VISIBLE);
        }


        lay_menu_activities = (LinearLayout) findViewById(R.id.lay_menu_activities);
        lay_day = (LinearLayout) findViewById(R.id.lay_day);
        lay_month = (LinearLayout) findViewById(R.id.lay_month);
        lay_festival = (LinearLayout) findViewById(R.id.lay_festival);

        lay_descrition = (LinearLayout) findViewById(R.id.lay_descrition);
        lay_images = (LinearLayout) findViewById(R.id.lay_images);
        lay_pdf = (LinearLayout) findViewById(R.id.lay_pdf);
        lay_adio = (LinearLayout) findViewById(R.id.lay_adio);
        lay_galry = (LinearLayout) findViewById(R.id.lay_galry);
        lay_videos = (LinearLayout) findViewById(R.id.lay_videos);
        lay_caldenr = (LinearLayout) findViewById(R.id.lay_caldenr);
        lay_event_list = (LinearLayout) findViewById(R.id.lay_event_list);
        lay_caldenr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, EventCalendarActivity.class));
            }
        });
        lay_event_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, EventsHoliday.class));
            }
        });


        // Sectionwise_gallary_images is set by StudentMenu's asynchronous answer. Until that
        // arrives, Constants keeps its earlier value, so an early tap can take the other branch.
        // Both branches clear Glob.isFromNotyfication before or after starting the next screen.
        lay_galry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.Sectionwise_gallary_images.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), SectionNameList.class);
                    intent.putExtra("pageopen", "image");
                    startActivity(intent);
                    Glob.isFromNotyfication =false;
                } else {
                    Intent intent = new Intent(getApplicationContext(), ImagesActivity.class);
                    startActivity(intent);
                    Glob.isFromNotyfication =false;
                }
            }
        });
        // The video row follows the same Sectionwise_gallary_images rule as the gallery row,
        // passing "video" instead of "image" as pageopen to the section list.
        lay_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Constants.Sectionwise_gallary_images.equals("1")) {
                    Glob.isFromNotyfication =false;
                    Intent intent = new Intent(MainStartActivity.this, SectionNameList.class);
                    intent.putExtra("pageopen", "video");
                    startActivity(intent);
                } else {
                    Glob.isFromNotyfication =false;
                    Intent intent = new Intent(MainStartActivity.this, VideosActivity.class);
                    startActivity(intent);
                }
            }
        });
        lay_descrition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, DescriptionActivity.class));
            }
        });
        lay_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, NoticeActivityImages.class));
            }
        });
        lay_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, PdfListActivity.class));

            }
        });
        lay_adio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, AuidoList.class));
            }
        });

        // The four rows from here down all open CoCurricularDetails and differ only in six extras:
        // two web-service URLs built on Glob.Base_url, two image path prefixes, and two JSON
        // object names. selectActivity passes identical sets for the same four choices, so a
        // change here should be mirrored there.
        lay_menu_activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = (new Intent(MainStartActivity.this, CoCurricularDetails.class));
                intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetCo_ActivityImage");
                intent.putExtra("imagepath", "https://school-portal.example//Schools/school-portal.example//Activity/");
                intent.putExtra("objimgname", "Activity_Image");
                intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Activity");
                intent.putExtra("newimgpath", "https://school-portal.example//Schools/school-portal.example//Acti_Image/");
                intent.putExtra("objname", "New_Activity");
                startActivity(intent);

            }
        });
        lay_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = (new Intent(MainStartActivity.this, CoCurricularDetails.class));
                intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetDay_ActivityImage");
                intent.putExtra("imagepath", "https://school-portal.example//Schools/school-portal.example//");
                intent.putExtra("objimgname", "Day_Image");
                intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Day");
                intent.putExtra("newimgpath", "https://school-portal.example//Schools/school-portal.example//Computer/");
                intent.putExtra("objname", "New_Day");
                startActivity(intent);

            }
        });
        lay_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = (new Intent(MainStartActivity.this, CoCurricularDetails.class));
                intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/Getmonth_ActivityImage");
                intent.putExtra("imagepath", "https://school-portal.example//Schools/school-portal.example//A_Month/");
                intent.putExtra("objimgname", "Month_Image");
                intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Month");
                intent.putExtra("newimgpath", "https://school-portal.example//Schools/school-portal.example//Dance_Image/");
                intent.putExtra("objname", "New_Month");
                startActivity(intent);

            }
        });
        lay_festival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = (new Intent(MainStartActivity.this, CoCurricularDetails.class));
                intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetFestival_ActivityImage");
                intent.putExtra("imagepath", "https://school-portal.example//Schools/school-portal.example//Festival/");
                intent.putExtra("objimgname", "Festival_Image");
                intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Festival");
                intent.putExtra("newimgpath", "https://school-portal.example//Schools/school-portal.example//Fes_Image/");
                intent.putExtra("objname", "New_Festival");
                startActivity(intent);

            }
        });

        //New changes for New design
        if (Constants.TheameOption.equals("1")) {


            // The student list is built only for theme "1". Under the other theme rv_student_list
            // stays null, which is why every later use of it repeats the TheameOption check before
            // touching it.
            rv_student_list = (RecyclerView) findViewById(R.id.rv_student_list);
            studentList = new StudentList(this);
            GridLayoutManager lLayout = new GridLayoutManager(MainStartActivity.this, 1);
            rv_student_list.setLayoutManager(lLayout);
            rv_student_list.setNestedScrollingEnabled(false);
            rv_student_list.setItemAnimator(new DefaultItemAnimator());
            rv_student_list.setAdapter(studentList);
        }
        lay_admition = (LinearLayout) findViewById(R.id.lay_admition);
        lay_inq = (LinearLayout) findViewById(R.id.lay_inq);
        lay_contact = (LinearLayout) findViewById(R.id.lay_contact);
        lay_login = (LinearLayout) findViewById(R.id.lay_login);

        lay_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, StudentLoginActivity.class));
            }
        });
        // Starts the asynchronous download of feature flags. Its results only go into Constants
        // and preferences, so nothing on this screen waits for it, and taps that read those flags
        // see the new values only once it has finished.
        StudentMenu();

        // key_name in MyPref is the logged-in flag. When logged in, the login row is hidden and,
        // under theme "1", the student list is shown and filled. When logged out, the reverse
        // happens. Sign-out in onOptionsItemSelected applies the same changes in place without
        // recreating the activity.
        if (getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("key_name", false)) {
            lay_login.setVisibility(View.GONE);
            if (Constants.TheameOption.equals("1")) {
                rv_student_list.setVisibility(View.VISIBLE);
                GetStudentsAll();
            }
        } else {
            lay_login.setVisibility(View.VISIBLE);
            if (Constants.TheameOption.equals("1")) {
                rv_student_list.setVisibility(View.GONE);
            }
        }

        lay_today = (LinearLayout) findViewById(R.id.lay_today);
        lay_abouts = (LinearLayout) findViewById(R.id.lay_abouts);
        lay_mangent = (LinearLayout) findViewById(R.id.lay_mangent);
        lay_principal_msg = (LinearLayout) findViewById(R.id.lay_principal_msg);
        lay_activity = (LinearLayout) findViewById(R.id.lay_activity);
        lay_notice_bord = (LinearLayout) findViewById(R.id.lay_notice_bord);
        lay_facilites = (LinearLayout) findViewById(R.id.lay_facilites);
        lay_gallery = (LinearLayout) findViewById(R.id.lay_gallery);
        lay_student_zone = (LinearLayout) findViewById(R.id.lay_student_zone);
        lay_assignmnet = (LinearLayout) findViewById(R.id.lay_assignmnet);
        lay_elib = (LinearLayout) findViewById(R.id.lay_elib);
        lay_envet = (LinearLayout) findViewById(R.id.lay_envet);


        lay_assignmnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, AsssignmentActivity.class));

            }
        });

        lay_elib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, QuestionPaperActivity.class));
            }
        });


        // The four section handlers (events here, then gallery, activities and notices) run the
        // same toggle. Opening shows this section's panel and inner row with the alpha fade, hides
        // the other panels and rows, and turns every other arrow down. Closing turns all arrows
        // down, plays slide_up on this panel, then hides all eight views after 400 ms.
        lay_envet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activityclickEvent == 0) {
                    activityclickEvent = 1;
                    activityclickGal = 0;
                    activityclickN = 0;
                    activityclick = 0;
                    // iv_eb, iv_gal, iv_noteice and iv_actcity are only looked up further down in
                    // onCreate. Referencing them here works because a click listener cannot run
                    // until onCreate has returned and the views are assigned.
                    iv_eb.setBackgroundResource(R.drawable.ic_iconfinder_ic_);
                    lay_active_or_not_event.setVisibility(View.VISIBLE);

                    iv_gal.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);

                    iv_noteice.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);

                    iv_actcity.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);


                    lay_in_event.setVisibility(View.VISIBLE);


                    animFadein = AnimationUtils.loadAnimation(MainStartActivity.this,
                            R.anim.alpha);
                    lay_active_or_not_event.startAnimation(animFadein);

                    lay_active_or_not_gal.setVisibility(View.GONE);
                    lay_active_or_not_notice.setVisibility(View.GONE);
                    lay_active_or_not.setVisibility(View.GONE);

                    lay_in_gal.setVisibility(View.GONE);
                    lay_in_notice.setVisibility(View.GONE);
                    lay_in.setVisibility(View.GONE);


                } else {
                    activityclickEvent = 0;
                    activityclickGal = 0;
                    activityclickN = 0;
                    activityclick = 0;
                    iv_eb.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_gal.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_noteice.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_actcity.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);

                    animFadein = AnimationUtils.loadAnimation(MainStartActivity.this,
                            R.anim.slide_up);
                    lay_active_or_not_event.startAnimation(animFadein);

                    // The 400 ms delay lets the slide_up animation play before the views go GONE.
                    // Hiding them at once would cut the animation off. All eight panels and rows
                    // are hidden, not just this section's, so the screen always ends fully
                    // collapsed.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    lay_active_or_not_event.setVisibility(View.GONE);
                                    lay_active_or_not_gal.setVisibility(View.GONE);
                                    lay_active_or_not_notice.setVisibility(View.GONE);
                                    lay_active_or_not.setVisibility(View.GONE);
                                    lay_in_event.setVisibility(View.GONE);
                                    lay_in_gal.setVisibility(View.GONE);
                                    lay_in_notice.setVisibility(View.GONE);
                                    lay_in.setVisibility(View.GONE);
                                }
                            }, 400);
                }

            }
        });
        lay_facilites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, FacalityActivity.class));
            }
        });
        lay_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gallery section uses the same open/close toggle as the events section, keyed
                // on activityclickGal.
                if (activityclickGal == 0) {
                    activityclickGal = 1;
                    activityclickN = 0;
                    activityclick = 0;
                    activityclickEvent = 0;
                    iv_gal.setBackgroundResource(R.drawable.ic_iconfinder_ic_);
                    lay_active_or_not_gal.setVisibility(View.VISIBLE);
                    iv_eb.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_noteice.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_actcity.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);

                    lay_in_gal.setVisibility(View.VISIBLE);


                    animFadein = AnimationUtils.loadAnimation(MainStartActivity.this,
                            R.anim.alpha);
                    lay_active_or_not_gal.startAnimation(animFadein);

                    lay_active_or_not_notice.setVisibility(View.GONE);
                    lay_active_or_not.setVisibility(View.GONE);
                    lay_active_or_not_event.setVisibility(View.GONE);

                    lay_in_event.setVisibility(View.GONE);
                    lay_in_notice.setVisibility(View.GONE);
                    lay_in.setVisibility(View.GONE);


                } else {
                    activityclickGal = 0;
                    activityclickN = 0;
                    activityclick = 0;
                    activityclickEvent = 0;
                    iv_gal.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_noteice.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_actcity.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_eb.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    animFadein = AnimationUtils.loadAnimation(MainStartActivity.this,
                            R.anim.slide_up);
                    lay_active_or_not_gal.startAnimation(animFadein);

                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    lay_active_or_not_gal.setVisibility(View.GONE);
                                    lay_active_or_not_notice.setVisibility(View.GONE);
                                    lay_active_or_not.setVisibility(View.GONE);
                                    lay_active_or_not_event.setVisibility(View.GONE);
                                    lay_in_gal.setVisibility(View.GONE);
                                    lay_in_event.setVisibility(View.GONE);
                                    lay_in_notice.setVisibility(View.GONE);
                                    lay_in.setVisibility(View.GONE);
                                }
                            }, 400);
                }


            }
        });
        // The student zone requires login. With key_name true it opens the student picker,
        // otherwise the login screen. The drawer item and the image tile apply the same rule, each
        // reading the preference again at the moment of the tap.
        lay_student_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("key_name", false)) {
                    Intent intent = (new Intent(MainStartActivity.this, StudentSelectionActivity.class));
                    startActivity(intent);
                } else {
                    Intent intent = (new Intent(MainStartActivity.this, StudentLoginActivity.class));
                    startActivity(intent);
                }
            }
        });


        lay_principal_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, PrincipalMessage.class));
            }
        });

        // These arrow views are assigned only here, after the section listeners above were
        // registered. The listeners read the fields when clicked, so they see these values.
        iv_actcity = (ImageView) findViewById(R.id.iv_actcity);
        iv_noteice = (ImageView) findViewById(R.id.iv_noteice);
        iv_gal = (ImageView) findViewById(R.id.iv_gal);
        iv_eb = (ImageView) findViewById(R.id.iv_eb);
        lay_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The activities section uses the same toggle, keyed on activityclick. Some arrow
                // resets appear twice, and setting the same background twice leaves the same
                // result.
                if (activityclick == 0) {
                    activityclick = 1;
                    activityclickN = 0;
                    activityclickGal = 0;
                    activityclickEvent = 0;
                    iv_actcity.setBackgroundResource(R.drawable.ic_iconfinder_ic_);
                    lay_active_or_not.setVisibility(View.VISIBLE);
                    lay_active_or_not_gal.setVisibility(View.GONE);
                    lay_active_or_not_notice.setVisibility(View.GONE);
                    lay_active_or_not_event.setVisibility(View.GONE);
                    iv_gal.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_eb.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_noteice.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    lay_in.setVisibility(View.VISIBLE);
                    lay_in_gal.setVisibility(View.GONE);
                    lay_in_notice.setVisibility(View.GONE);
                    lay_in_event.setVisibility(View.GONE);
                    iv_noteice.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_gal.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_eb.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);

                    animFadein = AnimationUtils.loadAnimation(MainStartActivity.this,
                            R.anim.alpha);
                    lay_active_or_not.startAnimation(animFadein);
                } else {
                    activityclick = 0;
                    activityclickN = 0;
                    activityclickGal = 0;
                    activityclickEvent = 0;
                    iv_actcity.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_noteice.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_gal.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_eb.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);

                    animFadein = AnimationUtils.loadAnimation(MainStartActivity.this,
                            R.anim.slide_up);
                    lay_active_or_not.startAnimation(animFadein);

                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    lay_active_or_not.setVisibility(View.GONE);
                                    lay_active_or_not_gal.setVisibility(View.GONE);
                                    lay_active_or_not_notice.setVisibility(View.GONE);
                                    lay_active_or_not_event.setVisibility(View.GONE);
                                    lay_in.setVisibility(View.GONE);
                                    lay_in_gal.setVisibility(View.GONE);
                                    lay_in_notice.setVisibility(View.GONE);
                                    lay_in_event.setVisibility(View.GONE);
                                }
                            }, 400);
                }

            }


        });
        lay_notice_bord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The notice section uses the same toggle, keyed on activityclickN, with the fade
                // on lay_active_or_not_notice.
                if (activityclickN == 0) {
                    activityclickN = 1;
                    activityclick = 0;
                    activityclickGal = 0;
                    activityclickEvent = 0;
                    iv_noteice.setBackgroundResource(R.drawable.ic_iconfinder_ic_);
                    lay_active_or_not_notice.setVisibility(View.VISIBLE);
                    iv_actcity.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_gal.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_eb.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    lay_active_or_not.setVisibility(View.GONE);
                    lay_active_or_not_gal.setVisibility(View.GONE);
                    lay_active_or_not_event.setVisibility(View.GONE);
                    lay_in_notice.setVisibility(View.VISIBLE);
                    lay_in_event.setVisibility(View.GONE);
                    lay_in_gal.setVisibility(View.GONE);
                    lay_in.setVisibility(View.GONE);
                    animFadein = AnimationUtils.loadAnimation(MainStartActivity.this,
                            R.anim.alpha);
                    lay_active_or_not_notice.startAnimation(animFadein);


                } else {
                    activityclickN = 0;
                    activityclick = 0;
                    activityclickGal = 0;
                    activityclickEvent = 0;
                    iv_noteice.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_actcity.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_gal.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    iv_eb.setBackgroundResource(R.drawable.ic_iconfinder_ic_keyboard_arrow_down_48px_352466);
                    animFadein = AnimationUtils.loadAnimation(MainStartActivity.this,
                            R.anim.slide_up);
                    lay_active_or_not_notice.startAnimation(animFadein);
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    lay_active_or_not_notice.setVisibility(View.GONE);
                                    lay_active_or_not.setVisibility(View.GONE);
                                    lay_active_or_not_gal.setVisibility(View.GONE);
                                    lay_active_or_not_event.setVisibility(View.GONE);
                                    lay_in_notice.setVisibility(View.GONE);
                                    lay_in_event.setVisibility(View.GONE);
                                    lay_in_gal.setVisibility(View.GONE);
                                    lay_in.setVisibility(View.GONE);
                                }
                            }, 400);
                }


            }
        });


        lay_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, TodayNewActivity.class));
            }
        });
        lay_abouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, AboutsUsNew.class));
            }
        });
        lay_mangent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, ManagementMessage.class));
            }
        });

        lay_admition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, Admission.class));
            }
        });
        lay_inq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, AdmissionInquary.class));
            }
        });
        lay_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(MainStartActivity.this, ContactUs.class));
            }
        });


        // Binds the toolbar's navigation icon to the drawer. syncState sets the icon to match
        // whether the drawer is currently open or closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        String[] words = "Homeworknew,2018-12-12,15".split(",");

        Log.e("a", "" + words[0]);
        Log.e("b", "" + words[1]);
        Log.e("c", "" + words[2]);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        Todaydate = df.format(c.getTime());


        layout_adio = (LinearLayout) findViewById(R.id.layout_adio);
        layout_play_adio = (LinearLayout) findViewById(R.id.layout_play_adio);
        iv_p = (ImageView) findViewById(R.id.iv_p);
        // CheckStust holds the logged-in user marker. GetAudio compares it with the empty string
        // to decide whether Type "1" audio is shown, and sign-out clears it. It is read once here,
        // so a login made on another screen is only seen after this activity is created again.
        UseridLogin = Common.getPreferenceString(MainStartActivity.this, "CheckStust", "");
        tv_home_addrtess = (TextView) findViewById(R.id.tv_home_addrtess);
        mobile = (TextView) findViewById(R.id.mobile);


        // On the first tap, when no player exists yet, this creates one, shows the spinner and
        // prepares audioUrl asynchronously; onPrepared then starts playback and hides the spinner.
        // When a player already exists, a tap in state 0 calls start directly. audioUrl comes from
        // GetAudio's answer, so the URL used is whatever that response stored before the tap.
        layout_play_adio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioPlaying == 0) {

                    if (mPlayer != null) {

                        mPlayer.start();
                        iv_p.setBackgroundResource(R.drawable.ic_iconfinder_pause_icon_743894);
                        loading_spinner.setVisibility(View.GONE);
                        audioPlaying++;
                    } else {
                        loading_spinner.setVisibility(View.VISIBLE);
                        iv_p.setBackgroundResource(R.drawable.ic_iconfinder_pause_icon_743894);
                        audioPlaying++;
                        mPlayer = new MediaPlayer();

                        mPlayer
                                .setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {

                                        //release all media player attached resources
                                        mp.reset();

                                        // Returning false reports the error as not handled.
                                        // MediaPlayer then also calls the completion listener,
                                        // which puts the play icon back.
                                        return false;
                                    }
                                });

                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                loading_spinner.setVisibility(View.GONE);
                            }
                        });


                        // prepareAsync returns at once and preparation continues in the
                        // background. The three empty catches absorb bad-URL and wrong-state
                        // errors from setDataSource or prepareAsync without any message to the
                        // user.
                        try {
                            mPlayer.setDataSource(audioUrl);
                            mPlayer.prepareAsync();
                        } catch (IllegalArgumentException e) {

                        } catch (IllegalStateException e) {

                        } catch (IOException e) {

                        }


                    }

                    // Registered on every play tap, which replaces the earlier listener, so only
                    // one completion listener is attached at a time. It only swaps the icon back
                    // to play.
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
                        }
                    });

                } else {
                    // Pausing keeps the prepared player and its position, so the next play tap
                    // resumes through mPlayer.start() without preparing again.
                    iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
                    audioPlaying = 0;
                    mPlayer.pause();
                }
            }
        });

        // getToken returns null until a token exists, and the value is not stored here. The
        // methods that need the token call getToken again themselves.
        FirebaseInstanceId.getInstance().getToken();

        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);

        // The birthday drawer item uses an action-view TextView as its counter.
        // initializeCountDrawer writes totBirth into it once the birthday request succeeds.
        bdates = (TextView) MenuItemCompat.getActionView(navView.getMenu().
                findItem(R.id.nav_tdbirthdate));


        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        Log.e(TAG, "DTBOGY__" + pref.getString("DTBOGY", ""));
        Log.e(TAG, "DTTITLE__" + pref.getString("DTTITLE", ""));
        Log.e(TAG, "DTVALUETYPE__" + pref.getString("DTVALUETYPE", ""));

        // A single progress dialog is shared by the Volley requests. showpDialog and hidepDialog
        // both check isShowing, so overlapping requests show it only once, and the first one to
        // hide it dismisses it for all of them.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        //Banner images
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The banner takes 30 percent of the screen height: 1920 px gives (int) 576.0 = 576. Only
        // the slider of the active theme is resized, but both sliders are looked up because
        // parseResposeImage adds slides to both.
        if (Constants.TheameOption.equals("1")) {
            int height = (int) (dm.heightPixels * 0.3);
            slidernew = (SliderLayout) findViewById(R.id.slidernew);
            slider = (SliderLayout) findViewById(R.id.slider);
            slidernew.getLayoutParams().height = height;

        } else {
            int height = (int) (dm.heightPixels * 0.3);
            slider = (SliderLayout) findViewById(R.id.slider);
            slidernew = (SliderLayout) findViewById(R.id.slidernew);

            slider.getLayoutParams().height = height;
        }
        // itemFound 1 routes the answer to parseResposeImage, which builds the slides and hides
        // the progress dialog opened by makeJsonObjectRequest.
        makeJsonObjectRequest("https://school-portal.example//webservice/WebServiceAndroid.asmx/GetBanner_detail", 1);


        // Storage is asked for first. If it is already granted, the camera prompt goes out
        // straight away. Otherwise onRequestPermissionsResult asks for the camera once the storage
        // answer arrives, whatever that answer was, so the two prompts never overlap.
        if (!CheckingPermissionIsEnabledOrNot()) {
            RequestMultiplePermission();
        } else {
            if (!CheckingPermissionIsEnabledOrNotCamera()) {
                RequestMultiplePermissionCamera();
            }
        }
        // Starts the update library's check with its default settings as soon as the home screen
        // opens.
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.start();
        new AppUpdater(this).setDisplay(Display.DIALOG)
                .setDisplay(Display.NOTIFICATION);
        StudentID = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).getString("id", "");
        Log.e("studentid=", StudentID);
        DeviceID = Settings.Secure.getString(MainStartActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // strDate is today in yyyy/MM/dd form and is compared with the saved dateis preference
        // only to write a log line. The three todayapimin preferences are reset to empty each time
        // this screen is created.
        final Calendar c1 = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd");
        strDate = df1.format(c1.getTime());
        Log.e("dateToday", "" + strDate);
        checkdate = Common.getPreferenceString(MainStartActivity.this, "dateis", "");
        Common.setPreferenceString(MainStartActivity.this, "todayapimin", "");
        Common.setPreferenceString(MainStartActivity.this, "todayapiminPanchag", "");
        Common.setPreferenceString(MainStartActivity.this, "todayapiminStdentzone", "");
        if (checkdate.equals(strDate)) {
            Log.e("Validation", "Dateis same");
        }
        // Five OkHttp requests start here and finish in any order. GetTop_FRESS's handler touches
        // iv_abouts, iv_parents_inc and iv_admintin_inc, which are assigned only below. This works
        // because runOnUiThread, called from OkHttp's thread, queues the work behind onCreate on
        // the main thread.
        GetTop_FRESS();
        GetAudio();
        GetAddress();
        DisplayImage();
        DisplayImage2();
        img_todays = (ImageView) findViewById(R.id.img_todays);
        imgPriMsg = (ImageView) findViewById(R.id.imgPriMsg);
        imgMgmt = (ImageView) findViewById(R.id.imgMgmt);
        imgfacility = (ImageView) findViewById(R.id.imgfacility);
        imgCoActivity = (ImageView) findViewById(R.id.imgCoActivity);
        imgNoticeBoard = (ImageView) findViewById(R.id.imgNoticeBoard);
        imgEvent = (ImageView) findViewById(R.id.imgEvent);
        imgPhotoGallery = (ImageView) findViewById(R.id.imgPhotoGallery);
        imgStudentCorner = (ImageView) findViewById(R.id.imgStudentCorner);

        img_assignment = (ImageView) findViewById(R.id.img_assignment);
        img_questionpaper = (ImageView) findViewById(R.id.img_questionpaper);
        imgContactUs = (ImageView) findViewById(R.id.imgContactUs);
        iv_abouts =(ImageView) findViewById(R.id.iv_abouts);
        iv_parents_inc =(ImageView) findViewById(R.id.iv_parents_inc);
        iv_admintin_inc =(ImageView) findViewById(R.id.iv_admintin_inc);

        iv_abouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, AboutsUsNew.class));
            }
        });
        iv_parents_inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, Admission.class));
            }
        });
        iv_admintin_inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainStartActivity.this, AdmissionInquary.class));
            }
        });


        // These twelve image tiles share onClick(View), which branches on the view id. A tile
        // added here without a matching branch there does nothing when tapped.
        img_todays.setOnClickListener(this);
        imgCoActivity.setOnClickListener(this);
        imgContactUs.setOnClickListener(this);
        imgPriMsg.setOnClickListener(this);
        imgStudentCorner.setOnClickListener(this);
        imgPhotoGallery.setOnClickListener(this);
        imgNoticeBoard.setOnClickListener(this);
        imgEvent.setOnClickListener(this);
        imgfacility.setOnClickListener(this);
        img_assignment.setOnClickListener(this);
        img_questionpaper.setOnClickListener(this);
        imgMgmt.setOnClickListener(this);

        getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("gujarati", false);

        for (NotificationModel model : modelaArray) {
            Log.d(TAG, model.getMessage() +"||"+model.getType() +"||"+model.getDateTime());
        }
       // The last request in onCreate. It calls showpDialog again, which does nothing if the
       // banner request already has the dialog up.
       getBirthDetail();
    }

    /*******************code to hide menu item******************************/
    private void hideItemPanchang() {
        // Each hide helper looks up the drawer menu and hides one item. GetTop_FRESS calls them on
        // the main thread when the matching flag is not "1". findItem returns null for an id that
        // is not in the menu, so each id used here must exist in the drawer's menu resource.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.nav_panchang).setVisible(false);
    }


    private void hideItemBrithd() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.nav_tdbirthdate).setVisible(false);
    }
    private void hideAbotus() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.nav_abouts).setVisible(false);
    }
    private void hideStaffDetails() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.nav_staff).setVisible(false);
    }
    private void hideAcademic() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.Academic).setVisible(false);
    }
    private void hideAdmission() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.Admission).setVisible(false);
    }

    private void hideSyllabus() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.Syllabus).setVisible(false);
    }
    private void hideCareer() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.Career).setVisible(false);
    }
    private void hideParentsInquary() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.ParentsInquary).setVisible(false);
    }
    private void hideAdmissionInquary() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.AdmissionInquary).setVisible(false);
    }
    private void hideSchoolResult() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.SchoolResult).setVisible(false);
    }

    private void initializeCountDrawer() {
        //Gravity property aligns the text
        bdates.setGravity(Gravity.CENTER_VERTICAL);
        bdates.setTypeface(null, Typeface.BOLD);
        bdates.setTextColor(getResources().getColor(R.color.colorAccent));
        // The empty-string prefix turns the int into text, so 4 birthdays show as "4". Passing the
        // int directly would pick the setText(int) overload, which treats the number as a
        // string-resource id.
        bdates.setText("" + totBirth);
    }

    /**
     * Static, so it can run without an instance of this screen. It registers the current token
     * with the server through a GET query parameter and logs the GCMStatus field of the answer.
     * Java string concatenation turns a null token into the text null in the URL.
     */
    public static void MakeJsonRequestForGcmKey() {
        String url =
                "https://school-portal.example//webservice/WebServiceAndroid.asmx/AutoGCM?Gcm=" + FirebaseInstanceId.getInstance().getToken();
        Log.e("FCM", "RV..." + FirebaseInstanceId.getInstance().getToken());
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String gcmMessage = response.getString("GCMStatus");
                            Log.e("url succecfully added", gcmMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("FCM", "Error: " + error.getMessage());


            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);


    }

    /**
     * Sends a GET whose answer is routed by itemFound; only the value 1, sent from onCreate, has a
     * handler. The progress dialog shown first is hidden by parseResposeImage on success or by the
     * error listener on failure, which also shows a short network toast.
     */
    private void makeJsonObjectRequest(String url, final int itemFound) {
        showpDialog();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(final JSONObject response) {


                        if (itemFound == 1) {

                            parseResposeImage(response);

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Something is wrong,May be network problem", Toast.LENGTH_SHORT).show();
                hidepDialog();

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);


    }

    /**
     * Fetches the Birthday_Detail array, maps it with Gson onto BirthsateModel, and publishes its
     * size to the drawer counter. A missing Birthday_Detail key throws JSONException, which is
     * printed, and leaves the previous list and count as they were.
     */
    private void getBirthDetail() {
        showpDialog();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                "https://school-portal.example//webservice/WebServiceAndroid.asmx/GetBirthday_Detail", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(Glob.TAG,"GetBirthday_Detail_____"+ response.toString());
                        try {
                            JSONArray jsonArray = response.getJSONArray("Birthday_Detail");

                            // Gson reads the array straight into BirthsateModel[], matching JSON
                            // keys to field names. Arrays.asList wraps that array without copying
                            // it.
                            birthdateList = Arrays.asList(new Gson().
                                    fromJson(jsonArray.toString(), BirthsateModel[].class));

                            totBirth = birthdateList.size();
                            birthdateList.toString();

                            initializeCountDrawer();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Something is wrong,May be network problem", Toast.LENGTH_SHORT).show();
                hidepDialog();

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only a press with the drawer already shut falls
        // through to the default behaviour and leaves the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The same menu item serves as both sign-out and login, and its title follows key_name.
        // This is recomputed on every rebuild, which onResume and sign-out both trigger.
        if (pref.getBoolean("key_name", false)) {
            menu.findItem(R.id.action_signout).setTitle(getString(R.string.action_signout));
        } else {
            menu.findItem(R.id.action_signout).setTitle(getString(R.string.action_login));
        }

        // The notification icon is a LayerDrawable with a counter layer. If that layer is already
        // a CountDrawable it is reused; otherwise a new one is created and swapped into the layer
        // below.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.notification_menu).getIcon();
        Drawable draw = icon.findDrawableByLayerId(R.id.ic_group_count);
        if (draw != null && draw instanceof CountDrawable) {
            badge = (CountDrawable) draw;

        } else {
            badge = new CountDrawable(this);

        }
        // Counts rows in the Notification table whose show column is "0". For example, show values
        // 0, 1, 0 give a badge of 2. noticount is a field, so it is reset to 0 after use; without
        // that reset, each menu rebuild would add to the previous total.
        if (modelaArray.size() > 0) {
            sqLiteDatabase = db.getWritableDatabase();
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM Notification", null);
            if (cursor.moveToFirst()) {
                do {
                    String show = cursor.getString(cursor.getColumnIndex("show"));


                    if (show.equals("0")) {
                        noticount = noticount + 1;
                    }
                } while (cursor.moveToNext());

            }
            cursor.close();

            badge.setCount(String.valueOf(noticount));
            noticount = 0;
        } else {
            badge.setCount("0");
        }

        // mutate gives this icon its own drawable state, so replacing the counter layer does not
        // change other drawables loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badge);

        return true;
    }

    /**
     * The static counterpart of the badge count in onCreateOptionsMenu. It reloads modelaArray
     * from the database and recounts rows with show "0" using a local counter. It needs db and
     * badge to be set; any exception, including a null badge before the menu exists, is printed
     * and swallowed.
     */
    public static void UpdateDb() {
        modelaArray = new ArrayList<>(db.getAllContacts());
        try {
            if (modelaArray.size() > 0) {
                SQLiteDatabase sqLiteDatabase;
                Cursor cursor;
                sqLiteDatabase = db.getWritableDatabase();
                cursor = sqLiteDatabase.rawQuery("SELECT * FROM Notification", null);
                int noticount = 0;
                if (cursor.moveToFirst()) {
                    do {
                        String show = cursor.getString(cursor.getColumnIndex("show"));


                        if (show.equals("0")) {
                            noticount = noticount + 1;
                        }
                    } while (cursor.moveToNext());

                }
                cursor.close();

                badge.setCount(String.valueOf(noticount));
            } else {
                badge.setCount("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_gujarati) {
            // Each language item stores the locale through LocaleManager and restarts. All three
            // pass true, so setNewLocale ends the process and no code after that call runs.
            setNewLocale("gu", true);
        }

        if (id == R.id.action_english) {
            setNewLocale("en", true);
        }

        if (id == R.id.action_hindi) {

            setNewLocale("hi", true);
        }

        // Shares a plain-text message: the app's share string followed by the store link built
        // from this package name. Any exception from building or launching the chooser is ignored.
        if (id == R.id.action_shareapp) {
            try {
                Intent shareAction = new Intent(Intent.ACTION_SEND);
                shareAction.setType("text/plain");
                shareAction.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String sAux = "\n" + getResources().getString(R.string.app_sharemsg) + "\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName()+"\n\n";
                shareAction.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(shareAction, "choose one"));
            } catch (Exception e) {
            }
        }


        // When logged in, this clears key_name, MOBILE, id, CheckStust, StudentName and
        // logstudentid, then rebuilds the menu and shows the login row in place. When logged out,
        // the same item opens the login screen. Returning true stops the default handling for this
        // item.
        if (id == R.id.action_signout) {

            if (pref.getBoolean("key_name", false)) {

                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("key_name", false);
                editor.putString("MOBILE", "");
                editor.remove("id");
                editor.apply();
                editor.commit();

                Toast.makeText(MainStartActivity.this, "Successfully Signout!!!", Toast.LENGTH_SHORT).show();

                Common.setPreferenceString(MainStartActivity.this, "CheckStust", "");
                supportInvalidateOptionsMenu();
                lay_login.setVisibility(View.VISIBLE);
                if (Constants.TheameOption.equals("1")) {
                    rv_student_list.setVisibility(View.GONE);
                }

                Common.setPreferenceString(MainStartActivity.this, "StudentName", "");
                Common.setPreferenceString(MainStartActivity.this, "logstudentid", "");
            } else {

                startActivity(new Intent(MainStartActivity.this, StudentLoginActivity.class));
            }


            return true;
        }

        // Finds the toolbar view for the item to anchor the popup and records its screen position.
        // The popup opens only when there are stored notifications and the user is logged in;
        // otherwise the tap has no visible effect.
        if (id == R.id.notification_menu) {

            //find coordinate of menu item to show popupwindow
            View menuItemView = findViewById(R.id.notification_menu);
            if(menuItemView != null){
                int[] location = new int[2];
                menuItemView.getLocationOnScreen(location);

                int x = location[0];
                int y = location[1];

                yLocat = y;
                xLocat = x;
                Log.d(TAG, "menu item location --> "+xLocat+","+ yLocat);


            }


            if (!modelaArray.isEmpty()) {
                if (getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("key_name", false)) {

                    onShowPopupWindow(menuItemView);
                }
            }
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a wrap-content popup listing the stored notifications, anchored below the given view.
     * Setting it focusable together with a background drawable lets touches outside it and the
     * Back key dismiss it.
     */
    public void onShowPopupWindow(View view) {
        PopupWindow popup = new PopupWindow(this);
        View layout = getLayoutInflater().inflate(R.layout.popup_window, null);
        RecyclerView notyRecycle;
        TextView clearAll;
        popup.setContentView(layout);
        // Set content width and height
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Closes the popup window when touch outside of it
        popup.setOutsideTouchable(true);
        notyRecycle = layout.findViewById(R.id.notyRecycle);
        clearAll = layout.findViewById(R.id.clearAll);


        // Reverse layout combined with stack-from-end shows the last element of modelaArray at the
        // top, with the list anchored to the top of the popup.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        notyRecycle.setLayoutManager(mLayoutManager);
        final NotificationAdapter notificationAdaptern = new NotificationAdapter(this, modelaArray);
        notyRecycle.setAdapter(notificationAdaptern);


        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MainStartActivity.this)
                        .setTitle(getString(R.string.deltitle))
                        .setMessage(getString(R.string.delmsg))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                // Clears the table, then UpdateDb reloads modelaArray and the
                                // badge. The list then gets a new adapter on the reloaded
                                // ArrayList, because the earlier adapter still points at the old
                                // list object. The inner adapter variable shadows the outer final
                                // one.
                                db.deleteAllContact();
                                notificationAdaptern.notifyDataSetChanged();
                                MainStartActivity.UpdateDb();
                                NotificationAdapter notificationAdaptern = new NotificationAdapter(MainStartActivity.this, modelaArray);
                                notyRecycle.setAdapter(notificationAdaptern);
                                popup.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.no), null).show();
            }
        });


        // Set Background drawable
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());


        popup.showAsDropDown(view);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Cleared before any branch, so every screen or dialog opened from the drawer starts with
        // the flag false.
        Glob.isFromNotyfication = false;

        // Each drawer id maps to one screen or to one of the choice dialogs. An id with no branch
        // falls through and only closes the drawer.
        if (id == R.id.trusy_msg) {
            startActivity(new Intent(MainStartActivity.this, TrustyActivity.class));

        } else if (id == R.id.management_msg) {
            startActivity(new Intent(MainStartActivity.this, ManagementMessage.class));

        } else if (id == R.id.pricipal_msg) {
            startActivity(new Intent(MainStartActivity.this, PrincipalMessage.class));

        } else if (id == R.id.nav_staff) {
            startActivity(new Intent(MainStartActivity.this, StaffMsgActivity.class));

        } else if (id == R.id.nav_schoolfacility) {
            startActivity(new Intent(MainStartActivity.this, FacalityActivity.class));

        } else if (id == R.id.nav_cocirculoractivity) {
            selectActivity();

        } else if (id == R.id.nav_noticeboard) {
            popupMenu();
        } else if (id == R.id.nav_events) {
            SelectEventType();
        } else if (id == R.id.nav_gallery) {
            // YourDialog is a framework DialogFragment, so it is shown through getFragmentManager
            // rather than the support fragment manager.
            YourDialog yourDialog = new YourDialog();
            yourDialog.show(getFragmentManager(), "YOUR_DIALOG_TAG");
        } else if (id == R.id.nav_videos) {
            if (Constants.Sectionwise_gallary_images.equals("1")) {
                Intent intent = new Intent(MainStartActivity.this, SectionNameList.class);
                intent.putExtra("pageopen", "video");
                startActivity(intent);
            } else {
                Intent intent = new Intent(MainStartActivity.this, VideosActivity.class);
                startActivity(intent);
            }

        } else if (id == R.id.nav_studentzone) {
            // The student zone follows the same login rule as the home tile, checking key_name at
            // the moment of the tap.
            if (getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("key_name", false)) {
                Intent intent = (new Intent(MainStartActivity.this, StudentSelectionActivity.class));
                startActivity(intent);
            } else {
                Intent intent = new Intent(MainStartActivity.this, StudentLoginActivity.class);
                startActivity(intent);
            }


        } else if (id == R.id.nav_contectus) {
            startActivity(new Intent(MainStartActivity.this, ContactUs.class));

        } else if (id == R.id.nav_tdbirthdate) {
            startActivity(new Intent(MainStartActivity.this, TodayBirthActivity.class));

        } else if (id == R.id.nav_panchang) {
            startActivity(new Intent(MainStartActivity.this, Panchang.class));
        } else if (id == R.id.nav_abouts) {
            startActivity(new Intent(MainStartActivity.this, AboutsUsNew.class));
        }  else if (id == R.id.Academic) {
            startActivity(new Intent(MainStartActivity.this, Academic.class));
        } else if (id == R.id.Admission) {
            startActivity(new Intent(MainStartActivity.this, Admission.class));
        } else if (id == R.id.Syllabus) {
            startActivity(new Intent(MainStartActivity.this, Syllabus.class));
        } else if (id == R.id.Career) {
            startActivity(new Intent(MainStartActivity.this, Career.class));
        } else if (id == R.id.ParentsInquary) {
            startActivity(new Intent(MainStartActivity.this, ParentsInquary.class));
        } else if (id == R.id.AdmissionInquary) {
            startActivity(new Intent(MainStartActivity.this, AdmissionInquary.class));
        } else if (id == R.id.SchoolResult) {
            startActivity(new Intent(MainStartActivity.this, SchoolResult.class));
        } else if (id == R.id.nav_pp) {
            startActivity(new Intent(MainStartActivity.this, PrivacyPolicy.class));
        } else if (id == R.id.nav_developers) {
            startActivity(new Intent(MainStartActivity.this, DeveloperDetail.class));
        }
        // The drawer closes after every selection. Returning true marks the item as handled and
        // lets the drawer show it as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Reads Banner_detail and stores B_Name mapped to the banner prefix plus ImageName in
     * url_maps. The transformer, indicator and 4000 ms duration are set inside the loop, so an
     * empty array leaves both sliders unconfigured and empty. The dialog is hidden at the end on
     * both the success and the error path.
     */
    private void parseResposeImage(JSONObject response) {
        Log.e(TAG, "Slide____" + response.toString());
        String data = response.toString();

        try {
            // response is already a JSONObject; going through toString produces a separate copy to
            // read from.
            JSONObject dataObject = new JSONObject(data);
            JSONArray arr = dataObject.getJSONArray("Banner_detail");

            for (int i = 0; i < arr.length(); i++) {
                JSONObject vin = arr.getJSONObject(i);
                String vname = vin.getString("B_Name");
                String imgUrl = vin.getString("ImageName");

                HashMap<String, String> inData = new HashMap<>();
                inData.put("id", vname);
                inData.put("name", imgUrl);

                url_maps.put(vname, "https://school-portal.example//Schools/school-portal.example//Banner/" + imgUrl);

                //For Slider
                slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                slider.setCustomAnimation(new DescriptionAnimation());
                slider.setDuration(4000);
                slider.addOnPageChangeListener(this);

                //New Banner
                slidernew.setPresetTransformer(SliderLayout.Transformer.Accordion);
                slidernew.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                slidernew.setCustomAnimation(new DescriptionAnimation());
                slidernew.setDuration(4000);
                slidernew.addOnPageChangeListener(this);
            }


            // One DefaultSliderView per map entry is passed to both the old-theme and new-theme
            // sliders, and both page indicators are hidden.
            for (String name : url_maps.keySet()) {

                DefaultSliderView textSliderView = new DefaultSliderView(this);

                textSliderView
                        .image(url_maps.get(name));


                slider.getPagerIndicator().setVisibility(View.INVISIBLE);
                slider.addSlider(textSliderView);
                slidernew.getPagerIndicator().setVisibility(View.INVISIBLE);
                slidernew.addSlider(textSliderView);
            }


        } catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
            // Volley delivers responses on the main thread, so runOnUiThread runs this toast
            // immediately instead of posting it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        //hide loader...
        hidepDialog();
    }

    /**
     * Saves the language through LocaleManager, then starts a fresh MainStartActivity in a cleared
     * task. With restartProcess true, which every caller passes, System.exit ends the current
     * process; otherwise a toast is shown. The method always returns true.
     */
    private boolean setNewLocale(String language, boolean restartProcess) {
        LocaleManager.setNewLocale(this, language);
        Intent i = new Intent(this, MainStartActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

        if (restartProcess) {
            System.exit(0);
        } else {
            Toast.makeText(this, "Activity restarted", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Shows the shared dialog only if it is not already visible, so a second request does not
     * stack another show call.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses the shared dialog only if it is showing, so a second hide from another request
     * does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Reports whether read-external-storage is currently granted, checked against the application
     * context.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void RequestMultiplePermission() {
        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(this, new String[]
                {
                        READ_EXTERNAL_STORAGE
                }, RequestPermissionCode);
    }



    /**
     * Request code 0 (storage) always goes on to the camera check, whether storage was granted or
     * denied. Code 2 (camera) only shows a toast. An empty grantResults, which the platform sends
     * when the prompt is interrupted, skips both branches.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean StorageReadPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;


                    if (StorageReadPermission) {

                        Toast.makeText(MainStartActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();

                        if (!CheckingPermissionIsEnabledOrNotCamera()) {
                            RequestMultiplePermissionCamera();
                        }
                    } else {
                        Toast.makeText(MainStartActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                        if (!CheckingPermissionIsEnabledOrNotCamera()) {
                            RequestMultiplePermissionCamera();
                        }
                    }
                }
                break;


            case 2:

                if (grantResults.length > 0) {
                    boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;


                    if (CameraPermission) {

                        Toast.makeText(MainStartActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(MainStartActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();


                    }
                }


                break;
        }
    }

    /**
     * Reports whether the camera permission is currently granted. Both the start-up path and the
     * storage result use it to decide whether to prompt again.
     */
    public boolean CheckingPermissionIsEnabledOrNotCamera() {

        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);

        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the camera with request code 2, which onRequestPermissionsResult handles in its
     * second case.
     */
    private void RequestMultiplePermissionCamera() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(this, new String[]{
                CAMERA

        }, 2);
    }

    /**
     * The slider and page callbacks are required by the interfaces but have empty bodies, so
     * banner taps and page changes have no effect.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The shared handler for the image tiles clears isFromNotyfication and then branches by view
     * id. Ids without a branch do nothing, so a new tile wired to this listener needs its own
     * branch here.
     */
    @Override
    public void onClick(View v) {
        Glob.isFromNotyfication = false;
        int id = v.getId();
        if (id == R.id.img_todays) {

            startActivity(new Intent(MainStartActivity.this, TodayNewActivity.class));

        } else if (id == R.id.img_assignment) {

            startActivity(new Intent(MainStartActivity.this, AsssignmentActivity.class));

        } else if (id == R.id.img_questionpaper) {

            startActivity(new Intent(MainStartActivity.this, QuestionPaperActivity.class));

        } else if (id == R.id.imgCoActivity) {

            selectActivity();

        } else if (id == R.id.imgContactUs) {

            startActivity(new Intent(MainStartActivity.this, ContactUs.class));

        } else if (id == R.id.imgEvent) {

            SelectEventType();

        } else if (id == R.id.imgfacility) {

            startActivity(new Intent(MainStartActivity.this, FacalityActivity.class));

        } else if (id == R.id.imgMgmt) {

            startActivity(new Intent(MainStartActivity.this, ManagementMessage.class));

        } else if (id == R.id.imgNoticeBoard) {

            popupMenu();

        } else if (id == R.id.imgPhotoGallery) {

            YourDialog yourDialog = new YourDialog();
            yourDialog.show(getFragmentManager(), "YOUR_DIALOG_TAG");

        } else if (id == R.id.imgPriMsg) {

            startActivity(new Intent(MainStartActivity.this, PrincipalMessage.class));

        } else if (id == R.id.imgStudentCorner) {

            if (getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("key_name", false)) {
                Intent intent = (new Intent(MainStartActivity.this, StudentSelectionActivity.class));

                startActivity(intent);
            } else {
                startActivity(new Intent(MainStartActivity.this, StudentLoginActivity.class));
            }

        }
    }


    /**
     * Declared static so the framework can recreate it with its no-argument constructor after a
     * configuration change. It only uses Constants, Glob and getActivity, never fields of the
     * outer activity.
     */
    public static class YourDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custom_dialog_gallery, null);

            ImageView galleryOption = dialogView.findViewById(R.id.gal_opt);
            ImageView videoOption = dialogView.findViewById(R.id.vid_opt);
            galleryOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the same Sectionwise_gallary_images rule as the home gallery row,
                    // and dismisses the dialog after starting the chosen screen.
                    if (Constants.Sectionwise_gallary_images.equals("1")) {
                        Intent intent = new Intent(getActivity(), SectionNameList.class);
                        intent.putExtra("pageopen", "image");
                        startActivity(intent);
                        dismiss();
                        Glob.isFromNotyfication = false;

                    } else {
                        Intent intent = new Intent(getActivity(), ImagesActivity.class);
                        startActivity(intent);
                        dismiss();
                        Glob.isFromNotyfication = false;
                    }

                }
            });
            videoOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.d("Sectionwise_gallary", "onClick: " + Constants.Sectionwise_gallary_images);
                    if (Constants.Sectionwise_gallary_images.equals("1")) {
                        Glob.isFromNotyfication = false;
                        Intent intent = new Intent(getActivity(), SectionNameList.class);
                        intent.putExtra("pageopen", "video");
                        startActivity(intent);
                        dismiss();
                    } else {
                        Glob.isFromNotyfication = false;
                        Intent intent = new Intent(getActivity(), VideosActivity.class);
                        startActivity(intent);
                        dismiss();
                    }
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(dialogView);
            return builder.create();
        }
    }

    /**
     * Options are matched by comparing the chosen label with the same string resources, so the
     * four labels must differ in the current language. If two were equal, the earlier branch would
     * always win.
     */
    public void popupMenu() {
        Glob.isFromNotyfication = false;
        final CharSequence[] options = {getResources().getString(R.string.desription), getResources().getString(R.string.images), getResources().getString(R.string.pdf), getResources().getString(R.string.Audio)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.notices));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getResources().getString(R.string.pdf))) {
                    startActivity(new Intent(MainStartActivity.this, PdfListActivity.class));
                } else if (options[item].equals(getResources().getString(R.string.images))) {
                    startActivity(new Intent(MainStartActivity.this, NoticeActivityImages.class));
                } else if (options[item].equals(getResources().getString(R.string.desription))) {
                    startActivity(new Intent(MainStartActivity.this, DescriptionActivity.class));
                } else if (options[item].equals(getResources().getString(R.string.Audio))) {
                    startActivity(new Intent(MainStartActivity.this, AuidoList.class));
                }
            }
        });
        builder.show();
    }

    /**
     * Offers the calendar or the event list and matches the choice by label, like popupMenu. The
     * flag is cleared before the dialog opens.
     */
    private void SelectEventType() {
        Glob.isFromNotyfication = false;
        final CharSequence[] options = {getResources().getString(R.string.calender), getResources().getString(R.string.event_list)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Select_Event_Type));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getResources().getString(R.string.calender))) {
                    startActivity(new Intent(MainStartActivity.this, EventCalendarActivity.class));
                } else if (options[item].equals(getResources().getString(R.string.event_list))) {

                    startActivity(new Intent(MainStartActivity.this, EventsHoliday.class));

                }
            }
        });
        builder.show();
    }

    /**
     * Uses the same label-matching scheme as popupMenu. Each branch passes the same six extras as
     * the matching home-screen row in onCreate, so both entry points open identical screens.
     */
    private void selectActivity() {
        final CharSequence[] options = {getResources().getString(R.string.activities), getResources().getString(R.string.day_celibration), getResources().getString(R.string.Monthly_Plan), getResources().getString(R.string.Festivals)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.select_activity));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getResources().getString(R.string.activities))) {
                    Intent intent = (new Intent(MainStartActivity.this, CoCurricularDetails.class));
                    intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetCo_ActivityImage");
                    intent.putExtra("imagepath", "https://school-portal.example//Schools/school-portal.example//Activity/");
                    intent.putExtra("objimgname", "Activity_Image");
                    intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Activity");
                    intent.putExtra("newimgpath", "https://school-portal.example//Schools/school-portal.example//Acti_Image/");
                    intent.putExtra("objname", "New_Activity");
                    startActivity(intent);
                } else if (options[item].equals(getResources().getString(R.string.day_celibration))) {

                    Intent intent = (new Intent(MainStartActivity.this, CoCurricularDetails.class));
                    intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetDay_ActivityImage");
                    intent.putExtra("imagepath", "https://school-portal.example//Schools/school-portal.example//");
                    intent.putExtra("objimgname", "Day_Image");
                    intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Day");
                    intent.putExtra("newimgpath", "https://school-portal.example//Schools/school-portal.example//Computer/");
                    intent.putExtra("objname", "New_Day");
                    startActivity(intent);
                } else if (options[item].equals(getResources().getString(R.string.Monthly_Plan))) {

                    Intent intent = (new Intent(MainStartActivity.this, CoCurricularDetails.class));
                    intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/Getmonth_ActivityImage");
                    intent.putExtra("imagepath", "https://school-portal.example//Schools/school-portal.example//A_Month/");
                    intent.putExtra("objimgname", "Month_Image");
                    intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Month");
                    intent.putExtra("newimgpath", "https://school-portal.example//Schools/school-portal.example//Dance_Image/");
                    intent.putExtra("objname", "New_Month");
                    startActivity(intent);
                } else if (options[item].equals(getResources().getString(R.string.Festivals))) {

                    Intent intent = (new Intent(MainStartActivity.this, CoCurricularDetails.class));
                    intent.putExtra("imgdataurl", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetFestival_ActivityImage");
                    intent.putExtra("imagepath", "https://school-portal.example//Schools/school-portal.example//Festival/");
                    intent.putExtra("objimgname", "Festival_Image");
                    intent.putExtra("activityname", Glob.Base_url + "webservice/WebServiceAndroid.asmx/GetNew_Festival");
                    intent.putExtra("newimgpath", "https://school-portal.example//Schools/school-portal.example//Fes_Image/");
                    intent.putExtra("objname", "New_Festival");
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }

    /**
     * The positive button opens the store page built from getPackageName. LATER only writes a log
     * line and closes the dialog.
     */
    public void showForceUpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Update info")
                .setMessage("A new version is available. Please update application")
                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Navigate to Play Store
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("MainActivity", "Aborting mission...");
                    }
                })
                .show();
    }

    /**
     * Reads a StudentMenu field from the answer and uses its eleven flags to hide drawer items and
     * to disable the about, admission and inquiry image icons. Each flag is stored in preferences
     * exactly as received, whether or not it is "1". Failures are only logged, and the menu stays
     * as built.
     */
    public void GetTop_FRESS() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/GetPanchang")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("RESPNACHNAG", "fail");
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                Log.e("RESPNACHNAG", "https://school-portal.example//webservice/WebServiceAndroid.asmx/GetPanchang");
                // The body is read once, before the status check, because an OkHttp body can be
                // consumed only one time. It is kept in a field so the main-thread Runnable can
                // parse it.
                responceapi = response.body().string();
                Log.e("RESPNACHNAG", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject response1 = null;

                                    response1 = new JSONObject(responceapi);
                                    // StudentMenu is read as a string and parsed again, which
                                    // works whether the server nests it as an object or as an
                                    // escaped JSON string. Keys are read in order, so a missing
                                    // key throws JSONException before any flag is applied.
                                    String student_profile = response1.getString("StudentMenu");

                                    JSONObject sj = new JSONObject(student_profile);
                                    String vPanchang = sj.getString("Panchang");
                                    String BirthDaylist = sj.getString("BirthDay list");
                                    String Aboutus = sj.getString("Aboutus");
                                    String Academic = sj.getString("Academic");
                                    String Admission = sj.getString("Admission");
                                    String Syllabus = sj.getString("Syllabus");
                                    String Career = sj.getString("Career");
                                    String ParentsInquiry = sj.getString("Parents Inquiry");
                                    String AdmissionInquiry = sj.getString("Admission Inquiry");
                                    String SchoolResult = sj.getString("School Result");
                                    String StaffDetail = sj.getString("Staff Detail");


                                    // Worked case: Panchang "0" stores "0" and hides the Panchang
                                    // item; "1" stores "1" and leaves the item alone. So this
                                    // method never shows an item that was hidden earlier.
                                    if (vPanchang.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "PanchangShow", vPanchang);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "PanchangShow", vPanchang);
                                        hideItemPanchang();
                                    }
                                    if (BirthDaylist.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "BirthDaylist", BirthDaylist);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "BirthDaylist", BirthDaylist);
                                        hideItemBrithd();
                                    }
                                    if (Aboutus.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "Aboutus", Aboutus);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "Aboutus", Aboutus);
                                        // Besides hiding the drawer entry, this disables the about
                                        // icon so a tap on it no longer opens the screen.
                                        iv_abouts.setEnabled(false);
                                        hideAbotus();
                                    }


                                    if (Academic.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "Academic", Academic);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "Academic", Academic);
                                        hideAcademic();
                                    }

                                    if (Admission.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "Admission", Admission);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "Admission", Admission);
                                        iv_parents_inc.setEnabled(false);
                                        hideAdmission();
                                    }

                                    if (Syllabus.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "Syllabus", Syllabus);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "Syllabus", Syllabus);
                                        hideSyllabus();
                                    }

                                    if (Career.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "Career", Career);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "Career", Career);
                                        hideCareer();
                                    }

                                    if (ParentsInquiry.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "ParentsInquiry", ParentsInquiry);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "ParentsInquiry", ParentsInquiry);
                                        hideParentsInquary();
                                    }


                                    if (AdmissionInquiry.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "AdmissionInquiry", AdmissionInquiry);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "AdmissionInquiry", AdmissionInquiry);
                                        iv_admintin_inc.setEnabled(false);
                                        hideAdmissionInquary();
                                    }


                                    if (SchoolResult.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "SchoolResult", SchoolResult);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "SchoolResult", SchoolResult);
                                        hideSchoolResult();
                                    }

                                    if (StaffDetail.equals("1")) {
                                        Common.setPreferenceString(MainStartActivity.this, "StaffDetail", StaffDetail);
                                    } else {
                                        Common.setPreferenceString(MainStartActivity.this, "StaffDetail", StaffDetail);
                                        hideStaffDetails();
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
     * Asks for the day's audio with the MM/dd/yyyy date in the query and decides whether the audio
     * strip is shown. Type "0" shows it to everyone, "1" shows it only when CheckStust was
     * non-empty at start, and any other type hides it. Each element overwrites audioUrl and
     * titleadio, so with several elements the last one decides both the URL played and the
     * visibility.
     */
    public void GetAudio() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/UserDisplay_Audio?date=" + Todaydate)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                Log.e("responceapiadio", "https://school-portal.example//webservice/WebServiceAndroid.asmx/UserDisplay_Audio?date=" + Todaydate);
                responceapiadio = response.body().string();
                Log.e("responceexam", responceapiadio);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject response1 = null;

                                    response1 = new JSONObject(responceapiadio);
                                    JSONArray jsonArray = response1.getJSONArray("DisplayList");
                                    Log.e("arrayElement", "" + jsonArray);
                                    if (responceapiadio.equals("[]")) {

                                        layout_adio.setVisibility(View.GONE);

                                    } else {
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject object = jsonArray.getJSONObject(i);
                                            String Types = object.getString("Type");
                                            audioUrl = object.getString("url");
                                            titleadio = object.getString("Title");
                                            if (Types.equals("0")) {
                                                // This code is already running on the main thread,
                                                // so runOnUiThread runs the inner Runnable at once.
                                                // The two Type "0" checks therefore give the same
                                                // result.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        layout_adio.setVisibility(View.VISIBLE);
                                                    }
                                                });

                                            }


                                            if (Types.equals("0")) {

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        layout_adio.setVisibility(View.VISIBLE);
                                                    }
                                                });


                                            } else if (Types.equals("1")) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        if (UseridLogin.equals("")) {
                                                            layout_adio.setVisibility(View.GONE);

                                                        } else {
                                                            layout_adio.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                });


                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        layout_adio.setVisibility(View.GONE);
                                                    }
                                                });

                                            }
                                            Log.e("Type", Types);

                                        }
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

    /**
     * Fills the address and phone line and shows one pair of social icons, old theme and new
     * theme, for each link that is set. A link counts as set unless it is "" or "null", which is
     * the text getString gives for a JSON null. For example, youtube "null" hides both iv_y and
     * newiv_y.
     */
    public void GetAddress() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/GetContactus")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexamaddess", "fail");
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                responceaddess = response.body().string();
                Log.e("responceexamaddess", responceaddess);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject response1 = null;

                                    response1 = new JSONObject(responceaddess);
                                    JSONArray jsonArray = response1.getJSONArray("Contactus");
                                    Log.e("arrayElementaddesss", "" + jsonArray);
                                    if (!responceaddess.equals("[]")) {
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject object = jsonArray.getJSONObject(0);
                                            Address = object.getString("Address");
                                            Mobieno = object.getString("Phone_No");
                                            Facebook = object.getString("Facebook");
                                            Twitter = object.getString("Twitter");
                                            Whatsup = object.getString("Whatsup");
                                            Instagram = object.getString("Instagram");
                                            Googleplus = object.getString("Googleplus");
                                            youtube = object.getString("youtube");
                                            linkedin = object.getString("linkedin");
                                            Log.e("Address", "" + Address);


                                        }

                                        // The label comes from R.string.Mobileno, so the line
                                        // reads in the current locale followed by a space and the
                                        // raw Phone_No value.
                                        String mobi = getResources().getString(R.string.Mobileno);

                                        tv_home_addrtess.setText(Address);
                                        mobile.setText(mobi + " " + Mobieno);

                                        // Both icons read the Facebook field when tapped, and a
                                        // value that is not a valid link still reaches Uri.parse
                                        // and startActivity. The other six links below follow the
                                        // same show, hide and listener pattern.
                                        if (!Facebook.equals("") && !Facebook.equals("null")) {
                                            iv_f.setVisibility(View.VISIBLE);
                                            newiv_f.setVisibility(View.VISIBLE);
                                            iv_f.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Facebook));
                                                    startActivity(intent);
                                                }
                                            });
                                            newiv_f.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Facebook));
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            iv_f.setVisibility(View.GONE);
                                            newiv_f.setVisibility(View.GONE);
                                        }

                                        if (!Twitter.equals("") && !Twitter.equals("null")) {
                                            iv_t.setVisibility(View.VISIBLE);
                                            newiv_t.setVisibility(View.VISIBLE);
                                            iv_t.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Twitter));
                                                    startActivity(intent);
                                                }
                                            });
                                            newiv_t.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Twitter));
                                                    startActivity(intent);
                                                }
                                            });

                                        } else {
                                            iv_t.setVisibility(View.GONE);
                                            newiv_t.setVisibility(View.GONE);
                                        }

                                        if (!Whatsup.equals("") && !Whatsup.equals("null")) {
                                            iv_w.setVisibility(View.VISIBLE);
                                            newiv_w.setVisibility(View.VISIBLE);
                                            iv_w.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Whatsup));
                                                    startActivity(intent);
                                                }
                                            });
                                            newiv_w.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Whatsup));
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            iv_w.setVisibility(View.GONE);
                                            newiv_w.setVisibility(View.GONE);
                                        }


                                        if (!Instagram.equals("") && !Instagram.equals("null")) {
                                            iv_i.setVisibility(View.VISIBLE);
                                            newiv_i.setVisibility(View.VISIBLE);
                                            iv_i.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Instagram));
                                                    startActivity(intent);
                                                }
                                            });
                                            newiv_i.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Instagram));
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            iv_i.setVisibility(View.GONE);
                                            newiv_i.setVisibility(View.GONE);
                                        }

                                        if (!Googleplus.equals("") && !Googleplus.equals("null")) {
                                            iv_g.setVisibility(View.VISIBLE);
                                            newiv_g.setVisibility(View.VISIBLE);
                                            iv_g.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Googleplus));
                                                    startActivity(intent);
                                                }
                                            });

                                            newiv_g.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Googleplus));
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            iv_g.setVisibility(View.GONE);
                                            newiv_g.setVisibility(View.GONE);
                                        }

                                        if (!youtube.equals("") && !youtube.equals("null")) {
                                            iv_y.setVisibility(View.VISIBLE);
                                            newiv_y.setVisibility(View.VISIBLE);
                                            iv_y.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(youtube));
                                                    startActivity(intent);
                                                }
                                            });

                                            newiv_y.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(youtube));
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            iv_y.setVisibility(View.GONE);
                                            newiv_y.setVisibility(View.GONE);
                                        }

                                        if (!linkedin.equals("") && !linkedin.equals("null")) {
                                            iv_link.setVisibility(View.VISIBLE);
                                            newiv_link.setVisibility(View.VISIBLE);
                                            iv_link.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(linkedin));
                                                    startActivity(intent);
                                                }
                                            });

                                            newiv_link.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(linkedin));
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            iv_link.setVisibility(View.GONE);
                                            newiv_link.setVisibility(View.GONE);
                                        }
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

    /**
     * Loads an optional header image from a separate banner service. For each element, an Active
     * value of "True" or "true" shows layout_image, loads Image with Glide and makes a tap open
     * Url when it is non-empty; any other value hides the slot. Elements are applied in order, so
     * the last one decides what stays visible.
     */
    public void DisplayImage() {

        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://banner-service.example/webservice/AdminWebService.asmx/UserDisplay_HeaderImage")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                responceapimage = response.body().string();
                Log.e("responceapimage", responceapimage);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject response1 = null;

                                    response1 = new JSONObject(responceapimage);
                                    JSONArray jsonArray = response1.getJSONArray("DisplayList");
                                    Log.e("responceapimage", "" + jsonArray);
                                    if (responceapimage.equals("[]")) {

                                        layout_image.setVisibility(View.GONE);

                                    } else {
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject object = jsonArray.getJSONObject(i);
                                            String urlimage = object.getString("Image");
                                            String Active = object.getString("Active");
                                            String Url = object.getString("Url");
                                            // Only "True" and "true" count as active here;
                                            // DisplayImage2 also accepts "TRUE".
                                            if (Active.equals("True") || Active.equals("true")) {
                                                layout_image.setVisibility(View.VISIBLE);

                                                Glide.with(MainStartActivity.this).load(urlimage).into(iv_imagesnew);

                                                layout_image.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Url is captured per element, so the listener
                                                        // registered last, from the last active element,
                                                        // decides which page a tap opens. An empty Url makes
                                                        // the tap do nothing.
                                                        if (!Url.equals("")) {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                                            intent.setData(Uri.parse(Url));
                                                            startActivity(intent);
                                                        }

                                                    }
                                                });


                                            } else {
                                                layout_image.setVisibility(View.GONE);
                                            }


                                        }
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

    /**
     * Works like DisplayImage for the second image slot, reading the parents-app banner endpoint
     * with four blank extra columns. Here "True", "true" and "TRUE" all count as active.
     */
    public void DisplayImage2() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/UserDisplay_Banner_ParentsApp?excol1=&excol2=&excol3=&excol4=")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                responceapimage2 = response.body().string();
                Log.e("responceapimage", responceapimage2);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject response1 = null;

                                    response1 = new JSONObject(responceapimage2);
                                    JSONArray jsonArray = response1.getJSONArray("DisplayList");
                                    Log.e("responceapimage", "" + jsonArray);
                                    if (responceapimage2.equals("[]")) {

                                        layout_image2.setVisibility(View.GONE);

                                    } else {
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject object = jsonArray.getJSONObject(i);
                                            String urlimage = object.getString("Image");
                                            String Active = object.getString("Active");
                                            String Url = object.getString("Url");

                                            if (Active.equals("True") || Active.equals("true") || Active.equals("TRUE")) {
                                                layout_image2.setVisibility(View.VISIBLE);
                                                Glide.with(MainStartActivity.this).load(urlimage).into(iv_imagesnew2);


                                                layout_image2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (!Url.equals("")) {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                                            intent.setData(Uri.parse(Url));
                                                            startActivity(intent);
                                                        }

                                                    }
                                                });
                                            } else {
                                                layout_image2.setVisibility(View.GONE);
                                            }


                                        }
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

    /*make the channel for Android 8 */
    public void initChannels(Context context) {
        // Notification channels exist only from Android 8 (API 26), so older versions return at
        // once. Creating a channel with an id that already exists only updates its name and
        // description, so repeated calls do not add a second "default" channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel description");
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground and resets the icon, spinner and
        // audioPlaying, so the next tap resumes through mPlayer.start().
        if (mPlayer != null) {
            mPlayer.pause();
            audioPlaying = 0;
            iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
            loading_spinner.setVisibility(View.GONE);
        }
        Log.d("lifecycle", "onPause invoked");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's native resources when the activity is destroyed.
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("lifecycle", "onResume invoked");
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, which refreshes the badge and
        // the sign-in title after other screens change notifications or login state.
        // deleteCacheData then empties the PDF cache folder on each return to this screen.
        this.invalidateOptionsMenu();
        deleteCacheData();

    }



    /**
     * Loads the student profiles for the saved MOBILE number and YearID and appends them to the
     * theme "1" student list. It is called only from onCreate, when logged in under theme "1",
     * which is the only case where studentList exists.
     */
    public void GetStudentsAll() {

        final String studMobNo = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).getString("MOBILE", "");
        String yearID = Common.getPreferenceString(MainStartActivity.this, "YearID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/GetStudent_Profile1?Mobile=" + studMobNo + "&YearID=" + yearID + "&excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetStudent_Profile", "fail");
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                final String responceapiStudents1 = response.body().string();


                Log.e("GetStudent_Profile", responceapiStudents1);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject response1 = null;

                                    response1 = new JSONObject(responceapiStudents1);

                                    // Gson maps the whole body onto StudentPho and its
                                    // studentProfile list. The JSONObject built just above exists
                                    // so that malformed JSON raises JSONException before Gson
                                    // runs.
                                    StudentPho indexList = new Gson().fromJson(responceapiStudents1, new TypeToken<StudentPho>() {
                                    }.getType());
                                    studentList.addAll(indexList.studentProfile);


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
     * Downloads the student-area feature switches and copies them into static Constants fields and
     * preferences. Parsing runs on OkHttp's background thread without runOnUiThread, which works
     * because no view is touched. The required keys come first; each optional group after them has
     * its own try, so a missing key only skips that group.
     */
    public void StudentMenu() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/GetStudentMenu")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("studentmenures", "fail");

            }


            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                Log.e("urlstuntmenu", "https://school-portal.example//webservice/WebServiceAndroid.asmx/GetStudentMenu");
                final String responceapiStudents1 = response.body().string();


                Log.e("studentmenures", responceapiStudents1);

                if (response.isSuccessful()) {
                    try {
                        JSONObject response1 = null;
                        try {
                            response1 = new JSONObject(responceapiStudents1);
                            String student_profile = response1.getString("StudentMenu");
                            Log.e("stust", "" + student_profile);
                            if (!student_profile.equals("")) {
                                JSONObject sj = new JSONObject(student_profile);
                                Constants.FullProfile = sj.getString("Full Profile");
                                Constants.Homework = sj.getString("Homework");
                                Constants.Attendance = sj.getString("Attendance");
                                Constants.Result = sj.getString("Result");
                                Constants.Fees = sj.getString("Fees");
                                Constants.LeaveRequest = sj.getString("Leave Request");
                                Constants.Feedback = sj.getString("Feedback");
                                Constants.Notes = sj.getString("Notes");
                                Constants.complaints = sj.getString("Complaint Box");
                                Constants.ResultFASA = sj.getString("Result-FASA");
                                Constants.TimeTable = sj.getString("Timetable");
                                Constants.Sectionwise_gallary_images = sj.getString("Sectionwise_gallary_images");

                                Constants.Subjectwise_Homework = sj.getString("Subjectwise_Homework");
                                Constants.Submit_Homework_reply = sj.getString("Submit_Homework_reply");
                                // Default_Size_PDF is in megabytes: "5" gives PdfMaximumSizeMB 5
                                // and PdfMaximumSizeKB 5 * 1024 = 5120. A non-numeric value throws
                                // NumberFormatException, which the outer catch prints, and every
                                // key after it is then skipped.
                                if (!sj.getString("Default_Size_PDF").equals("")) {
                                    Constants.PdfMaximumSizeMB = Integer.parseInt(sj.getString("Default_Size_PDF"));
                                    Constants.PdfMaximumSizeKB = Integer.parseInt(sj.getString("Default_Size_PDF")) * 1024;
                                    Common.setPreferenceString(getApplicationContext(), "Default_Size_PDF", "" + Constants.PdfMaximumSizeMB);
                                }

                                Common.setPreferenceString(getApplicationContext(), "Subjectwise_Homework", "" + Constants.Subjectwise_Homework);
                                Common.setPreferenceString(getApplicationContext(), "Submit_Homework_reply", "" + Constants.Submit_Homework_reply);

                                try {
                                    Constants.Submit_Paper_reply = sj.getString("Submit_Paper_reply");
                                    Common.setPreferenceString(getApplicationContext(), "Submit_Paper_reply", Constants.Submit_Paper_reply);

                                    Constants.Subjectwise_Paper = sj.getString("Subjectwise_Paper");
                                    Common.setPreferenceString(getApplicationContext(), "Subjectwise_Paper", Constants.Subjectwise_Paper);

                                    Constants.StudentwiseHomework = sj.getString("StudentwiseHomework");
                                    Common.setPreferenceString(getApplicationContext(), "StudentwiseHomework", Constants.StudentwiseHomework);

                                    Constants.StudentwisePaper = sj.getString("StudentwisePaper");
                                    Common.setPreferenceString(getApplicationContext(), "StudentwisePaper", Constants.StudentwisePaper);


                                } catch (Exception ignored) {

                                }
                                try {


                                    // Both fee switches share one try, so if Payonline_Fee is
                                    // missing, Payonline_Fee_Monthwise is not read either. Neither
                                    // value is saved to preferences.
                                    Constants.Onlinefeeonof = sj.getString("Payonline_Fee");
                                    Constants.monthwisefeesonoff = sj.getString("Payonline_Fee_Monthwise");

                                } catch (Exception ignored) {

                                }

                                try {

                                    Constants.SingleLogin = sj.getString("SingleLogin");
                                    Common.setPreferenceString(getApplicationContext(), "SingleLogin", "" + Constants.SingleLogin);

                                } catch (Exception ignored) {

                                }

                                try {

                                    Constants.YoutubeRegular = sj.getString("YoutubeRegular");
                                    Common.setPreferenceString(getApplicationContext(), "YoutubeRegular", "" + Constants.YoutubeRegular);

                                } catch (Exception ignored) {

                                }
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
     * Logs a guest visit. It sends the device id, token, a fixed version code of 29, OS details,
     * device name, display language and the stored installation date as one GET query. The
     * response is only logged, and failures are ignored.
     */
    public void UserTrakingApi2020Gest() {
        String installationdate = Common.getPreferenceString(MainStartActivity.this, "installationdate", "");
        String deviceName;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        deviceName = manufacturer + ", " + model;
        Log.e("manufacturer", deviceName);

        StringBuilder builder = new StringBuilder();
        builder.append("android : ").append(Build.VERSION.RELEASE);

        // Finds the VERSION_CODES constant equal to the running SDK by reflection. getInt ignores
        // its argument because the fields are static. On SDK 28 the builder grows from "android :
        // 9" to "android : 9 : P : sdk=28".
        Field[] fields = Build.VERSION_CODES.class.getFields();
        String osName = "";
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;
            try {
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                builder.append(" : ").append(fieldName).append(" : ");
                builder.append("sdk=").append(fieldValue);
            }
            // osName is refreshed after every field, so after the loop it holds the finished
            // builder text, including any match found on the last field.
            osName = builder.toString();
        }
        // getToken can still be null here, and string concatenation then sends the text null as
        // GCMkey.
        String GCM_Token = FirebaseInstanceId.getInstance().getToken();
        String Androidid = Settings.Secure.getString(MainStartActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        String CurrentVersionCode = String.valueOf(29);
        String DeviceOs = String.valueOf(Build.VERSION.SDK_INT);
        String LanguageName = Locale.getDefault().getDisplayLanguage();
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String finalOsName = osName;
        Request request = new Request.Builder()
                .url("https://school-portal.example//webservice/WebServiceAndroid.asmx/App_Logvisiter2?StudentId=&deviceId=" + Androidid + "&GCMkey=" + GCM_Token + "&Applicationvercode=" + CurrentVersionCode + "&GoogleAdId=&DeviceName=" + osName + "/" + deviceName + "&Deviceos=" + DeviceOs + "&Name=Guest&FullAddress=&Emailid=&Mobileno=&country=&State=&city=&latitude=&longitude=&TimeZone=&Version=" + DeviceOs + "&Language=" + LanguageName + "&Other1=&Other2=&installationdate=" + installationdate)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                final String responceApiGuest = response.body().string();
                Log.e("neresonceApiGuest", responceApiGuest);
                Log.e("neresonce", "https://school-portal.example//webservice/WebServiceAndroid.asmx/App_Logvisiter2?StudentId=&deviceId=" + Androidid + "&GCMkey=" + GCM_Token + "&Applicationvercode=" + CurrentVersionCode + "&GoogleAdId=&DeviceName=" + finalOsName + "/" + deviceName + "&Deviceos=" + DeviceOs + "&Name=Guest&FullAddress=&Emailid=&Mobileno=&country=&State=&city=&latitude=&longitude=&TimeZone=&Version=" + DeviceOs + "&Language=" + LanguageName + "&Other1=&Other2=&installationdate=" + installationdate);
            }
        });

    }

    public void deleteCacheData() {

        // Deletes every file directly inside PDFViewCache on external storage. File.delete fails
        // on a non-empty subfolder, so nested folders are not removed. A missing folder is skipped
        // by the isDirectory check.
        String PDFVIEWFOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFViewCache";
        File dir = new File(PDFVIEWFOLDER);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }

    }
    /**
     * Pager adapter that turns an int array of drawable ids into pages, inflating one
     * viewpager_custom_layout per position.
     */
    public class ViewPagerAdapter extends PagerAdapter {


        // Context object
        private Context context;

        // Array of images
        private int[] images;

        // Layout Inflater
        private LayoutInflater mLayoutInflater;



        // Viewpager Constructor
        public ViewPagerAdapter(Context context, int[] images) {
            // The context is used to get a LayoutInflater, and the array length sets the page
            // count.
            this.context = context;
            this.images = images;
        }

        // Return the size of the images array
        @Override
        public int getCount() {
            // One page per drawable id, so the images array above gives 4 pages.
            return images.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key object, so an identity
            // comparison is enough to match a view with its page.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Create the inflater object
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the custom layout
            View pagerLayout = mLayoutInflater.inflate(R.layout.viewpager_custom_layout, null);

            // Declare and assign the image view object from custom layout
            ImageView pagerImageView = pagerLayout.findViewById(R.id.myImageView);

            // Set the image in the image view
            pagerImageView.setImageResource(images[position]);

            // Add the inflated layout with image view to the pager view
            container.addView(pagerLayout);

            // Returning the inflated layout
            return pagerLayout;
        }



        /**
         * Removes the view that instantiateItem added; the object passed in here is that same
         * view.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

}
