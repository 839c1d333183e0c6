/*
 * Robolectric tests for how the app starts: the home screen, student login with and without an
 * OTP, student selection and the Student Zone, the Today screen, the notification inbox and push
 * messages, the language switch, sign-out and sharing. Each test drives a real activity or service
 * and checks three things: what it shows, which activity it starts next, and what SchoolServer
 * received or holds. Tests that change SchoolServer's shared tables or methods, system properties
 * or static fields register a Runnable in undo, and tearDown runs them in the order they were
 * added. logIn writes the preference values that the screens read as a signed-in parent.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.DeveloperDetail;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.Sqlite.DatabaseHandler;
import com.pelsator.tapovanvidhyalaya.LocaleManager.TestService;
import com.pelsator.tapovanvidhyalaya.application.AppController;
import com.pelsator.tapovanvidhyalaya.models.NotificationModel;
import com.pelsator.tapovanvidhyalaya.pushnotification.FCMInstanceIdService;
import com.pelsator.tapovanvidhyalaya.pushnotification.FCMMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: home screen, login and OTP, student selection, Student Zone, Today, inbox, push, language, sign out. */
public class StartScreensTest extends AppTest {

    /**
     * The host's part: a device creates the manifest's content providers before the app runs, so the
     * Firebase init provider sets FirebaseApp up; Robolectric creates none by itself. An installed app
     * also always has its signing certificate, which Robolectric leaves out.
     */
    public static class FirebaseHost extends AppController {
        @Override
        public void onCreate() {
            // AppController's own setup runs first. After it, the package is given a signing
            // certificate through the package info the shadow package manager hands out, and the
            // Firebase init provider is created under the authority made from the package name.
            super.onCreate();
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                    new android.content.pm.Signature[]{new android.content.pm.Signature("3082010a0282010100c3")};
            Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        }
    }

    /**
     * The parent number that logIn stores. The tests also look rows up by it in SchoolServer's
     * Parents and Students tables.
     */
    private static final String PARENT = "9876543210";
    /**
     * Changes a test made to shared state, each one registered together with the change it undoes.
     */
    private final List<Runnable> undo = new ArrayList<>();
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs every registered undo after each test, in the order added, whether the test passed
        // or failed.
        for (Runnable r : undo) {
            r.run();
        }
    }

    /** A table of the stub server (shared in the JVM: rows a test adds are taken away after it). */
    private static JsonArray table(String name) throws Exception {
        // table is private in SchoolServer, so it is reached by reflection. The result is changed
        // in place by addRow, which relies on it being the array the server itself reads.
        Method m = SchoolServer.class.getDeclaredMethod("table", String.class);
        m.setAccessible(true);
        return (JsonArray) m.invoke(null, name);
    }

    private void addRow(String table, JsonObject row) throws Exception {
        JsonArray rows = table(table);
        rows.add(row);
        // The exact object that was added is removed again after the test, so other rows of the
        // table stay as they were.
        undo.add(() -> rows.remove(row));
    }

    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        // Keys and values alternate. For example, row("Title", "X", "Type", "0") gives
        // {"Title":"X","Type":"0"}. An odd number of arguments fails on the missing value.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static String today(String pattern) {
        // Formats the current date with the JVM's default locale and time zone, so rows built with
        // it match the day the test runs on.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private void logIn() {
        // Three preference stores together make the signed-in state: MyPref with its login flag
        // and MOBILE, MyPrefmobile, and Common's CheckStust.
        app.getSharedPreferences("MyPref", 0).edit().putBoolean("key_name", true).putString("MOBILE", PARENT).commit();
        app.getSharedPreferences("MyPrefmobile", 0).edit().putString("key_namemobile", PARENT).commit();
        Common.setPreferenceString(app, "CheckStust", PARENT);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static MainStartActivity home() {
        return start(MainStartActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainStartActivity.class));
    }

    private static Class<?> next(Activity a) {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls see
        // later starts in order. It returns null when nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : classOf(i);
    }

    private static Class<?> classOf(Intent i) {
        try {
            // Resolves the intent's target component to its class. A class name that cannot be
            // loaded fails the test instead of throwing a checked exception.
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of a list's rows that show (a row may hide itself). */
    private static List<String> rowTexts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            boolean shown = true;
            // Walks from the target view up to the list, requiring every view on the way to be
            // VISIBLE. A row that hides any ancestor of the view is left out of the result.
            for (View p = v; p != rv; p = (View) p.getParent()) {
                shown &= p.getVisibility() == View.VISIBLE;
            }
            if (shown) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static void layOut(View v) {
        // Fixes the width at 480 and lets the height grow up to 4000, then lays the view out at
        // the height it measured, so a list creates its row views.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, v.getMeasuredHeight());
    }

    private static AlertDialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails with a clear message when no dialog has been shown, instead of throwing a
        // NullPointerException at the cast.
        assertNotNull("no dialog shown", d);
        return (AlertDialog) d;
    }

    /** Taps a dialog's positive button and lets its handler run. */
    private static void confirm(Dialog d) {
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : ((AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)).performClick();
        // The button's handler may post work to the main looper; idling runs that work before the
        // test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    /** Picks an item of the latest list dialog by its text. */
    private static void pick(String item) {
        AlertDialog d = latestDialog();
        android.widget.ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(item)) {
                // Items are matched by their toString. The click is sent to the list with a null
                // view and the position used as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    // ---- home screen

    @Test
    public void homeScreenFillsItsSectionsFromTheSchool() throws Exception {
        // The property is cleared again after the test by the undo registered next.
        System.setProperty("stubs.today", "14-03");
        undo.add(() -> System.clearProperty("stubs.today"));
        // An audio row dated today in the month/day/year format. The test expects the home
        // screen's audio section to be shown with it.
        addRow("Audio", row("Title", "Assembly song", "url", "http://school.example//Schools/school.example//Audio/morning_prayer.wav",
                "Date", today("MM/dd/yyyy"), "Type", "0"));
        MainStartActivity a = home();
        // The home screen fills several sections from separate answers, so the test waits until
        // all of them have arrived before making any assertions.
        waitFor(() -> text(a, R.id.tv_home_addrtess).length() > 0 && a.findViewById(R.id.layout_adio).getVisibility() == View.VISIBLE
                && requested("Banner/sports_meet.png") && a.findViewById(R.id.layout_image).getVisibility() == View.VISIBLE
                && MainStartActivity.birthdateList.size() == 2 && !Constants.FullProfile.isEmpty());
        assertEquals("Tapovan Vidhyalaya, Station Road, Ambaji 385110", text(a, R.id.tv_home_addrtess));
        assertEquals("Mobile: 02749 262345, 98250 12345", text(a, R.id.mobile));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_f).getVisibility());
        // Of the three social icons, only iv_f is shown.
        assertEquals(View.GONE, a.findViewById(R.id.iv_t).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_i).getVisibility());
        assertTrue(requested("Banner/annual_day.png"));
        assertTrue(requested("Header/parents_header.png"));
        assertEquals(View.GONE, a.findViewById(R.id.layout_image2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_login).getVisibility());
        // the school's flags hide drawer items
        Menu nav = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        // Drawer flags arrive separately from the rest of the home data, so the hidden Career item
        // is awaited on its own.
        waitFor(() -> !nav.findItem(R.id.Career).isVisible());
        assertFalse(nav.findItem(R.id.SchoolResult).isVisible());
        assertTrue(nav.findItem(R.id.Academic).isVisible());
        // The drawer's birthday item shows the number of birthdays in its action view, which
        // matches the two entries awaited above.
        assertEquals("2", ((TextView) nav.findItem(R.id.nav_tdbirthdate).getActionView()).getText().toString());
        assertEquals("1", Constants.FullProfile);
        assertEquals("0", Constants.ResultFASA);
        // the guest's visit is logged
        boolean guest = false;
        // The test looks through the Visitors table for an entry named Guest; no parent is logged
        // in for this test.
        for (JsonElement e : table("Visitors")) {
            guest |= e.getAsJsonObject().get("Name").getAsString().equals("Guest");
        }
        assertTrue(guest);
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        MainStartActivity a = home();
        // A LinkedHashMap keeps insertion order, so the cards are tapped in a fixed order. Each
        // expected start is taken off the queue by next before the following tap.
        Map<Integer, Class<?>> direct = new LinkedHashMap<>();
        direct.put(R.id.img_todays, TodayNewActivity.class);
        direct.put(R.id.imgPriMsg, PrincipalMessage.class);
        direct.put(R.id.imgMgmt, ManagementMessage.class);
        direct.put(R.id.imgfacility, FacalityActivity.class);
        direct.put(R.id.imgStudentCorner, StudentLoginActivity.class);
        direct.put(R.id.img_assignment, AsssignmentActivity.class);
        direct.put(R.id.img_questionpaper, QuestionPaperActivity.class);
        direct.put(R.id.imgContactUs, ContactUs.class);
        for (Map.Entry<Integer, Class<?>> e : direct.entrySet()) {
            a.findViewById(e.getKey()).performClick();
            assertEquals(e.getValue(), next(a));
        }
        // Some cards open a choice list first, so the item is picked by its text before the
        // started activity is checked.
        a.findViewById(R.id.imgCoActivity).performClick();
        pick(a.getString(R.string.Festivals));
        Intent co = shadowOf(a).getNextStartedActivity();
        assertEquals(CoCurricularDetails.class, classOf(co));
        assertEquals("New_Festival", co.getStringExtra("objname"));
        a.findViewById(R.id.imgNoticeBoard).performClick();
        pick(a.getString(R.string.pdf));
        assertEquals(PdfListActivity.class, next(a));
        a.findViewById(R.id.imgEvent).performClick();
        pick(a.getString(R.string.calender));
        assertEquals(EventCalendarActivity.class, next(a));
        a.findViewById(R.id.imgPhotoGallery).performClick();
        // The gallery's choice dialog is shown through the main looper, so the looper is idled
        // before the option inside it is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.gal_opt).performClick();
        assertEquals(ImagesActivity.class, next(a));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainStartActivity a = home();
        Menu nav = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        Map<Integer, Class<?>> items = new LinkedHashMap<>();
        items.put(R.id.trusy_msg, TrustyActivity.class);
        items.put(R.id.management_msg, ManagementMessage.class);
        items.put(R.id.pricipal_msg, PrincipalMessage.class);
        items.put(R.id.nav_staff, StaffMsgActivity.class);
        items.put(R.id.nav_schoolfacility, FacalityActivity.class);
        items.put(R.id.nav_videos, VideosActivity.class);
        items.put(R.id.nav_studentzone, StudentLoginActivity.class);
        items.put(R.id.nav_contectus, ContactUs.class);
        items.put(R.id.nav_tdbirthdate, TodayBirthActivity.class);
        items.put(R.id.nav_panchang, Panchang.class);
        items.put(R.id.nav_abouts, AboutsUsNew.class);
        items.put(R.id.Academic, Academic.class);
        items.put(R.id.Admission, Admission.class);
        items.put(R.id.Syllabus, Syllabus.class);
        items.put(R.id.Career, Career.class);
        items.put(R.id.ParentsInquary, ParentsInquary.class);
        items.put(R.id.AdmissionInquary, AdmissionInquary.class);
        items.put(R.id.SchoolResult, SchoolResult.class);
        items.put(R.id.nav_pp, PrivacyPolicy.class);
        items.put(R.id.nav_developers, DeveloperDetail.class);
        for (Map.Entry<Integer, Class<?>> e : items.entrySet()) {
            // The selection handler is called directly with each menu item, without opening the
            // drawer.
            a.onNavigationItemSelected(nav.findItem(e.getKey()));
            assertEquals(e.getValue(), next(a));
        }
        // Events opens a choice list, and picking the event list item starts the screen.
        a.onNavigationItemSelected(nav.findItem(R.id.nav_events));
        pick(a.getString(R.string.event_list));
        assertEquals(EventsHoliday.class, next(a));
    }

    // ---- login and OTP

    private StudentLoginActivity login(String mobile) {
        // Types the number and taps sign-in, then returns at once; the callers wait for the
        // outcome themselves.
        StudentLoginActivity a = start(StudentLoginActivity.class, new Intent(app, StudentLoginActivity.class));
        ((TextView) a.findViewById(R.id.mobile_no_new)).setText(mobile);
        a.findViewById(R.id.signin1_new).performClick();
        return a;
    }

    @Test
    public void unknownNumberIsRefused() {
        StudentLoginActivity a = login("9000000001");
        waitFor(() -> "Not Registered User".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // The refusal leaves the screen open with signin1 still enabled.
        assertTrue(a.findViewById(R.id.signin1).isEnabled());
    }

    @Test
    public void loginByOtpAsksForTheCodeSent() throws Exception {
        StudentLoginActivity a = login(PARENT);
        waitFor(a::isFinishing);
        Intent otp = shadowOf(a).getNextStartedActivity();
        assertEquals(OTPVerifyActivity.class, classOf(otp));
        assertEquals(PARENT, otp.getStringExtra("MOBILE"));
        String sent = null;
        // The OTP the server stored for the parent's row is the one the intent must carry. If
        // several rows match, the last one is used.
        for (JsonElement e : table("Parents")) {
            if (e.getAsJsonObject().get("Mobile").getAsString().equals(PARENT)) {
                sent = e.getAsJsonObject().get("OTPno").getAsString();
            }
        }
        assertEquals(sent, otp.getStringExtra("OTP"));

        OTPVerifyActivity v = start(OTPVerifyActivity.class, otp);
        // A different code of up to four digits. For example, "4821" gives "4822", and "9999"
        // gives (9999 + 1) % 10000 = 0, which is "0".
        String wrong = String.valueOf((Integer.parseInt(sent) + 1) % 10000);
        ((TextView) v.findViewById(R.id.et_otp)).setText(wrong);
        v.findViewById(R.id.btn_verify).performClick();
        assertEquals(v.getString(R.string.otp_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(v.isFinishing());
        // A wrong code leaves the login flag unset.
        assertFalse(app.getSharedPreferences("MyPref", 0).getBoolean("key_name", false));

        ((TextView) v.findViewById(R.id.et_otp)).setText(" " + sent + " ");
        v.findViewById(R.id.btn_verify).performClick();
        assertTrue(v.isFinishing());
        assertTrue(app.getSharedPreferences("MyPref", 0).getBoolean("key_name", false));
        assertEquals(PARENT, app.getSharedPreferences("MyPref", 0).getString("MOBILE", ""));
        assertEquals(MainStartActivity.class, next(v));
    }

    @Test
    public void loginWithoutOtpGoesHome() {
        StudentLoginActivity a = login("9825000001");
        waitFor(a::isFinishing);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainStartActivity.class, classOf(home));
        // CLEAR_TOP is set on the intent that returns to home.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(app.getSharedPreferences("MyPref", 0).getBoolean("key_name", false));
        // This number goes straight home without an OTP step and is stored as MOBILE.
        assertEquals("9825000001", app.getSharedPreferences("MyPref", 0).getString("MOBILE", ""));
    }

    @Test
    public void hiddenTapSendsTheAppHash() throws Exception {
        StudentLoginActivity a = start(StudentLoginActivity.class, new Intent(app, StudentLoginActivity.class));
        int before = table("AppHashKeys").size();
        a.findViewById(R.id.tv_secret).performClick();
        waitFor(() -> "Hash key saved".equals(ShadowToast.getTextOfLatestToast()));
        // The newest row is the one this tap added. Its removal is registered for after the test,
        // and any reflection failure during that removal is ignored.
        JsonObject sent = table("AppHashKeys").get(table("AppHashKeys").size() - 1).getAsJsonObject();
        undo.add(() -> { try { table("AppHashKeys").remove(sent); } catch (Exception ignored) { } });
        assertEquals(before + 1, table("AppHashKeys").size());
        assertEquals("campus.example/", sent.get("Schoolid").getAsString());
        // Only the length of the hash is checked, eleven characters, not its value.
        assertEquals(11, sent.get("HasKey").getAsString().length());
    }

    // ---- student selection and Student Zone

    @Test
    public void selectionListsTheChildrenAndOpensTheirZone() {
        logIn();
        StudentSelectionActivity a = start(StudentSelectionActivity.class, new Intent(app, StudentSelectionActivity.class));
        RecyclerView rv = a.findViewById(R.id.studentRecycler);
        // Laying the list out inside the wait lets its rows exist as soon as the data has arrived.
        waitFor(() -> { layOut(rv); return rv.getChildCount() == 2; });
        assertEquals("2026-27", text(a, R.id.tv_yaer_pop));
        assertEquals("[Aarav Patel, Diya Patel]", rowTexts(rv, R.id.btnStudent).toString());
        rv.getChildAt(0).findViewById(R.id.card_click).performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity can still take it below.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent zone = shadowOf(a).getNextStartedActivity();
        assertEquals(StudentZoneActivity.class, classOf(zone));
        // The row's position is passed as "pos", here 0 for the first child.
        assertEquals(0, zone.getIntExtra("pos", -1));
        // Diya's fee is due: the school's message, with Pay Now
        rv.getChildAt(1).findViewById(R.id.card_click).performClick();
        // the school's message, once its reply is in (a progress dialog may show first)
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith("Dear parents, the second term fee of Diya"));
        Dialog d = ShadowDialog.getLatestDialog();
        // The positive button of the fee message leads to FeesActivity. The second child's id,
        // "102", is stored in MyPref.
        confirm(d);
        assertEquals(FeesActivity.class, next(a));
        assertEquals("102", app.getSharedPreferences("MyPref", 0).getString("id", ""));
    }

    @Test
    public void singleLoginOnAnotherDeviceSignsOut() throws Exception {
        logIn();
        // Turns on the school's single-login mode for this parent.
        Common.setPreferenceString(app, "SingleLogin", "1");
        // The device id of every student row with the parent's number is changed to another
        // device's, and each old value is saved for undo.
        for (JsonElement e : table("Students")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("Mobile").getAsString().equals(PARENT)) {
                String was = s.get("DeviceID").getAsString();
                s.addProperty("DeviceID", "another-phone");
                undo.add(() -> s.addProperty("DeviceID", was));
            }
        }
        StudentSelectionActivity a = start(StudentSelectionActivity.class, new Intent(app, StudentSelectionActivity.class));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(StudentLoginActivity.class, next(a));
        // Being signed out clears both the login flag and CheckStust.
        assertFalse(app.getSharedPreferences("MyPref", 0).getBoolean("key_name", true));
        assertEquals("", Common.getPreferenceString(app, "CheckStust", "x"));
    }

    @Test
    public void studentZoneShowsTheChildAndTheSchoolsCards() {
        logIn();
        // The school year the Student Zone reads; this test expects the child's row to be found in
        // year 3.
        Common.setPreferenceString(app, "YearID", "3");
        Intent i = new Intent(app, StudentZoneActivity.class);
        i.putExtra("pos", 0);
        StudentZoneActivity a = start(StudentZoneActivity.class, i);
        RecyclerView menu = a.findViewById(R.id.rv_daymanic_menu);
        // The screen's name, menu and FASA card arrive separately, so all three are awaited
        // together while the menu is laid out on each check.
        waitFor(() -> { layOut(menu); return text(a, R.id.studentname).length() > 0 && rowTexts(menu, R.id.tv_mneu_name).size() == 2
                && a.findViewById(R.id.card_resultfasa).getVisibility() == View.GONE; });
        assertEquals("Aarav Patel", text(a, R.id.studentname));
        assertTrue(text(a, R.id.studentgrno).endsWith("1201"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_homework).getVisibility());
        assertEquals("[Vacation work, School blog]", rowTexts(menu, R.id.tv_mneu_name).toString());
        a.findViewById(R.id.img_homework).performClick();
        Intent hw = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeWorkActivity.class, classOf(hw));
        assertEquals("101", hw.getStringExtra("studnet_id"));
        // The second menu entry opens its link in WebViewBrowseAll.
        menu.getChildAt(1).findViewById(R.id.img_notes).performClick();
        Intent blog = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewBrowseAll.class, classOf(blog));
        assertEquals("http://school.example/blog", blog.getStringExtra("link"));
    }

    @Test
    public void studentZoneWithNoRowForTheChildClosesItsDialog() {
        logIn();
        Common.setPreferenceString(app, "YearID", "2"); // a year in which the school lists none of the children
        Intent i = new Intent(app, StudentZoneActivity.class);
        i.putExtra("pos", 0);
        StudentZoneActivity a = start(StudentZoneActivity.class, i);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no row for the child, the name field stays empty once the dialog has closed.
        assertEquals("", text(a, R.id.studentname));
    }

    @Test
    public void studentSettingsThatFailCloseTheDialog() throws Exception {
        // SchoolServer's private method table is taken by reflection, so one method can be removed
        // for this test and restored by undo.
        java.lang.reflect.Field f = SchoolServer.class.getDeclaredField("methods");
        f.setAccessible(true);
        JsonObject methods = (JsonObject) f.get(null);
        JsonElement spec = methods.remove("setting_Result"); // the school answers 404
        undo.add(() -> methods.add("setting_Result", spec));
        logIn();
        MainStartActivity a = home();
        RecyclerView rv = a.findViewById(R.id.rv_student_list);
        waitFor(() -> { layOut(rv); return rv.getChildCount() == 2; });
        // The adapter's private progress dialog is read by reflection; the test only passes once
        // that dialog is no longer showing.
        f = com.pelsator.tapovanvidhyalaya.adapters.StudentList.class.getDeclaredField("pDialog");
        f.setAccessible(true);
        Dialog wait = (Dialog) f.get(rv.getAdapter());
        waitFor(() -> !wait.isShowing());
    }

    @Test
    public void homeListsTheParentsChildrenWithTheirButtons() {
        logIn();
        MainStartActivity a = home();
        RecyclerView rv = a.findViewById(R.id.rv_student_list);
        // The rows and the GetStudentMenu request are both awaited before the row buttons are
        // used.
        waitFor(() -> { layOut(rv); return rv.getChildCount() == 2 && requested("GetStudentMenu"); });
        assertEquals(View.GONE, a.findViewById(R.id.lay_login).getVisibility());
        assertEquals("[Aarav Patel, Diya Patel]", rowTexts(rv, R.id.tv_name).toString());
        View aarav = rv.getChildAt(0);
        waitFor(() -> {
            // It taps only while the panel is hidden, so a later check in the same wait cannot
            // close the panel again after it has opened.
            if (aarav.findViewById(R.id.lay_open_close).getVisibility() != View.VISIBLE) {
                aarav.findViewById(R.id.layout_play).performClick();
            }
            return aarav.findViewById(R.id.lay_open_close).getVisibility() == View.VISIBLE;
        });
        // The FASA result entry in the open panel is hidden.
        assertEquals(View.GONE, aarav.findViewById(R.id.lay_result_fasa).getVisibility());
        aarav.findViewById(R.id.lay_homework).performClick();
        Intent hw = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeWorkActivity.class, classOf(hw));
        assertEquals("101", hw.getStringExtra("studnet_id"));
    }

    // ---- Today

    @Test
    public void todayShowsOnlyTodaysRows() throws Exception {
        logIn();
        String day = today("dd-MM-yyyy");
        // Each row is dated today, so each one should appear on the Today screen.
        addRow("Calender_Events", row("Column1", day, "Title", "Science fair", "Description", "<p>Projects in the hall.</p>"));
        addRow("Notice_Description", row("Name", "Half day", "Date", day, "Des_Date", day, "Image", "", "Description", "<p>School closes at noon.</p>"));
        addRow("Pdf", row("Name", "Exam timetable", "PdfFile", "fee_circular.pdf", "Date", day, "pdf_Date", day));
        // A birthday is matched on day and month, so the year of birth can differ from the current
        // one.
        addRow("Birthday", row("Dob", today("dd-MM") + "-2015", "S_Name", "Riya Mehta", "std", "5", "Div", "C", "Image", "bday_1021.png"));
        TodayNewActivity a = start(TodayNewActivity.class, new Intent(app, TodayNewActivity.class));
        RecyclerView events = a.findViewById(R.id.rv_events);
        RecyclerView notices = a.findViewById(R.id.rv_notice_des);
        RecyclerView pdfs = a.findViewById(R.id.rv_pdf_notice);
        RecyclerView homework = a.findViewById(R.id.rv_student_home_work);
        RecyclerView birthdays = a.findViewById(R.id.rv_brithdaylist);
        waitFor(() -> { layOut(events); layOut(notices); layOut(pdfs); layOut(homework); layOut(birthdays);
            // The Today sections load separately. Every list is laid out on each check, and the
            // wait ends only when all of them, the thought and the day have arrived.
            return rowTexts(events, R.id.tv_title).size() == 1 && notices.getChildCount() == 1 && pdfs.getChildCount() == 1 && homework.getChildCount() == 1
                    && html(a.findViewById(R.id.txt_thought)) != null && birthdays.getChildCount() > 0 && text(a, R.id.tv_day).length() > 0; });
        // the school's flags show the panchang and today's birthdays; the panchang service gives the day's summary
        JsonObject panchang = panchang();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_panchang).getVisibility());
        // The panchang fields shown on screen must equal the summary the panchang service gives
        // for the day.
        assertEquals(panchang.get("Date").getAsString(), text(a, R.id.tv_day));
        assertEquals(panchang.get("Day").getAsString(), text(a, R.id.tv_var));
        assertEquals(panchang.get("Tithi").getAsString(), text(a, R.id.tv_tithi));
        assertEquals(panchang.get("MoonSign").getAsString(), text(a, R.id.tv_rachi));
        assertEquals(panchang.get("CurrentChoghadiyu").getAsString(), text(a, R.id.tv_crant_s));
        assertEquals(panchang.get("NextChoghadiyu").getAsString(), text(a, R.id.tv_net_so));
        assertTrue(rowTexts(birthdays, R.id.tv_name).contains("Riya Mehta"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_brithday_today).getVisibility());
        assertEquals("[Science fair]", rowTexts(events, R.id.tv_title).toString());
        assertEquals("[Half day]", rowTexts(notices, R.id.tv_title).toString());
        assertEquals("[Exam timetable]", rowTexts(pdfs, R.id.tv_title).toString());
        assertTrue(html(a.findViewById(R.id.txt_thought)).contains("perfection already in man"));
        assertEquals("[Aarav Patel]", rowTexts(homework, R.id.tv_name_home).toString());
        pdfs.getChildAt(0).performClick();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfViewUrlActivity.class, classOf(pdf));
        // The PDF link is built from the school's pdf folder and the row's file name.
        assertEquals("https://school.example//Schools/school.example//pdf/fee_circular.pdf", pdf.getStringExtra("pdfUrl"));
        notices.getChildAt(0).performClick();
        Intent desc = shadowOf(a).getNextStartedActivity();
        assertEquals(EventDesc.class, classOf(desc));
        // A description notice passes its raw HTML on as descevent.
        assertEquals("<p>School closes at noon.</p>", desc.getStringExtra("descevent"));
    }

    @Test
    public void todaysDescriptionNoticesStayWhenThereAreNoPdfNotices() {
        String day = today("dd-MM-yyyy");
        // The screen's notices are given directly through the Glob statics: one description notice
        // for today and an empty PDF list. The chained assignment in undo resets both to "".
        Glob.GetDesNotice = "{\"Holiday_Master\":[" + row("Name", "Half day", "Date", day, "Des_Date", day, "Image", "", "Description", "") + "]}";
        Glob.GetPDFNotice = "{\"Pdf\":[]}";
        undo.add(() -> Glob.GetDesNotice = Glob.GetPDFNotice = "");
        // The current minute is stored under todayapimin before the screen starts.
        Common.setPreferenceString(app, "todayapimin", "" + Calendar.getInstance().get(Calendar.MINUTE));
        TodayNewActivity a = start(TodayNewActivity.class, new Intent(app, TodayNewActivity.class));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_today_notice).getVisibility());
    }

    // ---- notification inbox and push

    private static void store(String message, String type) {
        // Every stored notification gets the same fixed timestamp; the tests only tell them apart
        // by message and type.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addContacts(new NotificationModel(message, type, "01-12-2026 09:00 AM"));
    }

    @Test
    public void inboxCountsOpensDeletesAndClears() {
        logIn();
        store("Fee circular", "Pdf");
        store("Sports day photos", "Image");
        store("Exam timetable", "Event");
        MainStartActivity a = home();
        // All three stored notifications count toward the badge.
        assertEquals("3", MainStartActivity.badge.getCount());
        a.onShowPopupWindow(a.findViewById(R.id.toolbar));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.notyRecycle);
        layOut(rows);
        assertEquals(3, rows.getChildCount());
        View pdfRow = null;
        // Rows can come in any order, so the row holding "Fee circular" is searched for by its
        // message.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.txt_message)).getText().toString().equals("Fee circular")) {
                pdfRow = rows.getChildAt(i);
            }
        }
        pdfRow.findViewById(R.id.lnr1).performClick();
        assertEquals(PdfListActivity.class, next(a));
        // After the PDF notice is opened, refreshing from the database lowers the badge by one,
        // from 3 to 2.
        MainStartActivity.UpdateDb();
        assertEquals("2", MainStartActivity.badge.getCount());

        pdfRow.findViewById(R.id.iv_delete).performClick();
        confirm(latestDialog());
        // Deleting a row is confirmed in a dialog and leaves two of the three rows.
        assertEquals(2, new DatabaseHandler(app).getAllContacts().size());

        popup.getContentView().findViewById(R.id.clearAll).performClick();
        confirm(latestDialog());
        assertEquals(0, new DatabaseHandler(app).getAllContacts().size());
        // Clear all empties the table and sets the badge back to "0".
        assertEquals("0", MainStartActivity.badge.getCount());
    }

    private static RemoteMessage push(String body, String type) {
        // The data payload carries the body, the title, the ValueType that selects the target
        // screen, and an icon URL.
        return new RemoteMessage.Builder("school@fcm.example").addData("body", body).addData("title", "Tapovan Vidhyalaya")
                .addData("ValueType", type).addData("icon", "http://school.example//Schools/school.example//Student/aarav.png").build();
    }

    @Test
    public void pushIsStoredAndShownWhenLoggedIn() {
        // the host's part: the device's notification sound
        android.provider.Settings.System.putString(app.getContentResolver(), android.provider.Settings.System.NOTIFICATION_SOUND,
                "http://school.example//Schools/school.example//Audio/morning_prayer.wav");
        // Every media source reports a duration of 1000 ms and is prepared without delay, so the
        // notification sound can be played in the test.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        service.onMessageReceived(push("Holiday on Monday", "Holiday"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Before login the message is still stored in the inbox, as the later size check shows,
        // but no notification is posted.
        assertEquals(0, shadowOf(nm).size());
        logIn();
        service.onMessageReceived(push("Sports day photos", "Image"));
        List<NotificationModel> inbox = new DatabaseHandler(app).getAllContacts();
        assertEquals(2, inbox.size());
        assertEquals("Holiday on Monday", inbox.get(0).getMessage());
        assertEquals("Image", inbox.get(1).getType());
        // A new message is stored with viewno "0".
        assertEquals("0", inbox.get(1).getviewno());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification's content intent opens the screen that matches its Image type.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ImagesActivity.class, classOf(opens));
        // Android 12 and later refuse a PendingIntent without a mutability flag from an app that targets 31 or later
        assertTrue(app.getApplicationInfo().targetSdkVersion < 31
                || (shadowOf(n.contentIntent).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
    }

    @Test
    public void tokenRefreshSendsTheKey() {
        Robolectric.setupService(FCMInstanceIdService.class).onTokenRefresh();
        // A token refresh leads to an AutoGCM request to the server.
        waitFor(() -> requested("AutoGCM"));
    }

    // ---- language, sign out, share

    @Test
    public void languageSwitchRestartsHomeInGujarati() {
        MainStartActivity a = home();
        SecurityManager was = System.getSecurityManager();
        // The manager turns System.exit into a SecurityException. Its empty checkPermission allows
        // everything else, including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            shadowOf(a).clickMenuItem(R.id.action_gujarati);
        } catch (SecurityException expected) {
            // System.exit(0), refused to keep the test's JVM
        } finally {
            System.setSecurityManager(was);
            // The language switch changes the JVM's default locale, so undo puts it back to US
            // English for later tests.
            undo.add(() -> java.util.Locale.setDefault(java.util.Locale.US));
        }
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainStartActivity.class, classOf(restart));
        // The restart clears the task and opens home again.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The restarted home is created from the same intent, so it comes up in the new language.
        MainStartActivity gu = start(MainStartActivity.class, restart);
        assertEquals("G", gu.getString(R.string.LanguvageVariable));
        Menu nav = ((NavigationView) gu.findViewById(R.id.nav_view)).getMenu();
        assertEquals("આજના જન્મદિવસ", nav.findItem(R.id.nav_tdbirthdate).getTitle().toString());
        // The service's toast shows the active language code, and the test expects it to begin
        // with "gu ".
        Robolectric.setupService(TestService.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("gu "));
    }

    @Test
    public void signOutShowsTheLoginAgain() {
        logIn();
        MainStartActivity a = home();
        shadowOf(a).clickMenuItem(R.id.action_signout);
        assertEquals("Successfully Signout!!!", ShadowToast.getTextOfLatestToast());
        SharedPreferences pref = app.getSharedPreferences("MyPref", 0);
        assertFalse(pref.getBoolean("key_name", true));
        assertEquals("", pref.getString("MOBILE", "x"));
        assertEquals("", Common.getPreferenceString(app, "CheckStust", "x"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_login).getVisibility());
        // After sign-out, home shows the login panel again in place of the student list.
        assertEquals(View.GONE, a.findViewById(R.id.rv_student_list).getVisibility());
    }

    @Test
    public void shareSendsTheAppsNameAndLink() {
        MainStartActivity a = home();
        shadowOf(a).clickMenuItem(R.id.action_shareapp);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Tapovan Vidhyalaya", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text contains the store listing link for the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.pelsator.tapovanvidhyalaya"));
    }
}
