/*
 * Exercises the inquiry and career forms and the panchang and choghadiya screens against the stub
 * school server. Form tests type values, submit, and read back the row the stub stored, or check
 * that invalid input sets an error and adds no request. Panchang tests compare the screens with
 * the stub's panchang reply and check which list marks the running part. Some tests seed or clear
 * the static caches in Glob and restore them in finally blocks, since other tests expect them
 * empty.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterDayChodhidiya;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterNightChodhidiya;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FormsScreensTest extends AppTest {

    /**
     * The home screen that the admission and career forms open after their success dialog's OK.
     */
    private static final String HOME = "com.pelsator.tapovanvidhyalaya.activitys.MainStartActivity";
    /**
     * Path prefix of the school's web methods. assertSendsNothing appends a method name to it and
     * matches request paths by suffix.
     */
    private static final String ASMX = "/webservice/WebServiceAndroid.asmx/";
    /**
     * Sunrise, sunset and the service's date are all taken as India time, so "now" is taken in the
     * same zone.
     */
    private static final ZoneId INDIA = ZoneId.of("Asia/Kolkata");
    /**
     * Formats matching the service's "dd-MM-yyyy" date and its "06:00 AM" style times. The English
     * locale lets AM and PM parse whatever the default locale is.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    // ---- the forms

    @Test
    public void parentsInquirySendsTheTypedValuesAndShowsTheSuccessDialog() throws Exception {
        // Names carry a suffix such as "P1" so storedRow finds this test's row among the rows
        // other tests stored in the same table.
        ParentsInquary a = Robolectric.setupActivity(ParentsInquary.class);
        type(a, R.id.et_fullname, "Meena Patel P1");
        type(a, R.id.et_mobile_no, "9876500011");
        type(a, R.id.email, "meena@mail.example");
        type(a, R.id.et_postion, "When does the school bus start?");
        a.findViewById(R.id.tv_submit).performClick();

        Dialog dialog = successDialog("Your Inquiry submitted successfully");
        JsonObject row = storedRow("ParentsInquiry", "Name", "Meena Patel P1");
        assertEquals("9876500011", row.get("Mobile").getAsString());
        assertEquals("meena@mail.example", row.get("Email").getAsString());
        assertEquals("When does the school bus start?", row.get("Message").getAsString());
        dialog.findViewById(R.id.tv_ok).performClick();
        // OK on the success dialog closes the inquiry screen itself, rather than opening home as
        // the other forms do.
        assertTrue(a.isFinishing());
    }

    @Test
    public void parentsInquiryWithoutAMessageShowsItsMessageAndSendsNothing() {
        ParentsInquary a = Robolectric.setupActivity(ParentsInquary.class);
        type(a, R.id.et_fullname, "Meena Patel");
        type(a, R.id.et_mobile_no, "9876500011");
        type(a, R.id.email, "meena@mail.example");
        // Name, mobile and email are valid, so the blank message is the field that gets the error.
        assertSendsNothing(a, "ParentsInquiry", R.id.et_postion, "Enter Message");
    }

    @Test
    public void parentsInquiryRefusesAShortMobileNumber() {
        ParentsInquary a = Robolectric.setupActivity(ParentsInquary.class);
        type(a, R.id.et_fullname, "Meena Patel");
        type(a, R.id.et_mobile_no, "98765");
        // Five digits fail the length check, which comes before the email and message checks.
        assertSendsNothing(a, "ParentsInquiry", R.id.et_mobile_no, "Please enter valid 10 digit phone number");
    }

    @Test
    public void admissionInquirySendsTheFormWithThePickedMediumAndGoesHome() throws Exception {
        Activity a = Robolectric.buildActivity(AdmissionInquary.class).setup().get();
        // The activity's ResponceYearDialog string fills once its list reply arrives. The medium
        // picker is opened only after that.
        waitFor(() -> !field(a, "ResponceYearDialog").isEmpty());
        a.findViewById(R.id.et_med).performClick();
        RecyclerView media = ShadowDialog.getLatestDialog().findViewById(R.id.rv_std);
        // The dialog's list is measured and laid out by hand so it creates its rows. getChildAt(1)
        // is then the second row, "English".
        media.measure(0, 0);
        media.layout(0, 0, 480, 800);
        assertEquals(3, media.getAdapter().getItemCount());
        TextView english = (TextView) media.getChildAt(1).findViewById(R.id.tv_yaers);
        assertEquals("English", english.getText().toString());
        english.performClick();
        assertEquals("English", ((TextView) a.findViewById(R.id.et_med)).getText().toString());

        type(a, R.id.et_fullname, "Aarav Shah A1");
        type(a, R.id.et_education, "5");
        type(a, R.id.et_exp, "Little Flowers School");
        type(a, R.id.et_mobile_no, "9876500022");
        type(a, R.id.et_postion, "Seat in English medium?");
        type(a, R.id.et_address, "12 Ring Road, Surat");
        // The date of birth field is not typed; whatever it already shows is what must be stored.
        String dob = ((TextView) a.findViewById(R.id.email)).getText().toString();
        a.findViewById(R.id.tv_submit).performClick();

        Dialog dialog = successDialog("Your Enquiry submited successfully");
        JsonObject row = storedRow("AdmissionInquiry", "Studname", "Aarav Shah A1");
        assertEquals("5", row.get("Std").getAsString());
        assertEquals("Little Flowers School", row.get("Prevschool").getAsString());
        assertEquals(dob, row.get("Dob").getAsString());
        assertEquals("9876500022", row.get("Mobile").getAsString());
        assertEquals("English", row.get("Medium").getAsString());
        assertEquals("12 Ring Road, Surat", row.get("Address").getAsString());
        assertEquals("Seat in English medium?", row.get("message").getAsString());
        dialog.findViewById(R.id.tv_ok).performClick();
        // The next started activity must be the home screen.
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HOME, home.getComponent().getClassName());
    }

    @Test
    public void admissionInquiryWithoutThePreviousSchoolShowsItsMessageAndSendsNothing() throws Exception {
        Activity a = Robolectric.buildActivity(AdmissionInquary.class).setup().get();
        type(a, R.id.et_fullname, "Aarav Shah");
        type(a, R.id.et_education, "5");
        assertSendsNothing(a, "AdmissionInquiry1", R.id.et_exp, "Enter Previous School Name");
    }

    @Test
    public void admissionInquiryThatCannotBeSentSaysSo() throws Exception {
        Activity a = Robolectric.buildActivity(AdmissionInquary.class).setup().get();
        type(a, R.id.et_fullname, "Aarav Shah");
        type(a, R.id.et_education, "5");
        type(a, R.id.et_exp, "Little Flowers School");
        type(a, R.id.et_mobile_no, "9876500022");
        type(a, R.id.et_postion, "Seat in English medium?");
        // All connections go through a proxy where nothing answers, so the submit fails and the
        // app's toast is awaited inside the runnable.
        reachedThrough(null, () -> {
            a.findViewById(R.id.tv_submit).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        assertEquals("Please Check Your internet connection...!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void careerSendsTheFormAndShowsTheSuccessMessage() throws Exception {
        Activity a = Robolectric.buildActivity(Career.class).setup().get();
        type(a, R.id.et_fullname, "Kiran-C1");
        type(a, R.id.et_education, "M.Sc.,B.Ed.");
        type(a, R.id.et_exp, "4yrs");
        type(a, R.id.email, "kiran@mail.example");
        type(a, R.id.et_mobile_no, "9876500033");
        type(a, R.id.et_postion, "Science&Lab#1");
        // Career form-encodes its values (a space becomes '+', which the stub keeps as '+'), so these have none
        a.findViewById(R.id.tv_submit).performClick();

        Dialog dialog = successDialog("Your Inquary submited successfully");
        JsonObject row = storedRow("Career", "Name", "Kiran-C1");
        assertEquals("M.Sc.,B.Ed.", row.get("Education").getAsString());
        assertEquals("4yrs", row.get("Experience").getAsString());
        assertEquals("kiran@mail.example", row.get("Email").getAsString());
        // The stored phone value is the empty string even though a mobile number was typed.
        assertEquals("", row.get("phone").getAsString());
        assertEquals("Science&Lab#1", row.get("Position").getAsString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(HOME, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void careerWithoutAnEmailShowsItsMessageAndSendsNothing() throws Exception {
        Activity a = Robolectric.buildActivity(Career.class).setup().get();
        type(a, R.id.et_fullname, "Kiran Desai");
        type(a, R.id.et_education, "M.Sc.");
        type(a, R.id.et_exp, "4 years");
        assertSendsNothing(a, "Career", R.id.email, "Enter Email");
    }

    @Test
    public void inquiryFormMarksOnlyTheFirstBlankFieldAndSendsNothing() {
        // Subject, name and address are filled, and the mobile field is left blank.
        InquiryFormActivity a = Robolectric.setupActivity(InquiryFormActivity.class);
        type(a, R.id.txt_sub, "Bus route");
        type(a, R.id.txt_nm, "Ravi");
        type(a, R.id.txt_addr, "Adajan");
        int before = SchoolServer.requests.size();
        a.findViewById(R.id.btn_sub).performClick();
        // Only the first blank field in order gets an error; the later blank message field has
        // none.
        assertEquals("Plz. Enter text", ((TextView) a.findViewById(R.id.txt_mo)).getError().toString());
        assertNull(((TextView) a.findViewById(R.id.txt_msg)).getError());

        type(a, R.id.txt_mo, "9876500044");
        type(a, R.id.txt_msg, "Is there a bus to Adajan?");
        // Even with every field filled, the submit adds no request. waitFor(() -> true) idles the
        // looper once so any posted work runs before the count is compared.
        a.findViewById(R.id.btn_sub).performClick();
        assertNull(((TextView) a.findViewById(R.id.txt_msg)).getError());
        waitFor(() -> true);
        assertEquals(before, SchoolServer.requests.size());
    }

    // ---- panchang and choghadiya

    @Test
    public void panchangShowsTheDayNightListsWithTheRunningPartAndTheDaysPanchang() throws Exception {
        // layout_main turns visible only once the panchang reply has been shown.
        Panchang a = Robolectric.setupActivity(Panchang.class);
        waitFor(() -> a.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE);
        // The stub's English panchang reply for today is fetched directly, so the expected values
        // follow whatever the stub answers.
        JsonObject day = panchang();
        String date = text(a, R.id.tv_ddd);
        assertEquals(day.get("Date").getAsString(), date);
        assertEquals(day.get("Tithi").getAsString(), text(a, R.id.tv_tithi));
        assertEquals(day.get("Nakshatra").getAsString(), text(a, R.id.tv_naksatra));
        assertEquals(day.get("Yoga").getAsString(), text(a, R.id.tv_yoga));
        assertEquals(day.get("Karana").getAsString(), text(a, R.id.tv_tv_karna));
        assertEquals(day.get("MoonSign").getAsString(), text(a, R.id.tv_moonsun));
        assertEquals(day.get("Day").getAsString(), text(a, R.id.tv_var));
        assertRunningPartInTheHalfHoldingNow(a, date, text(a, R.id.tv_suraj_ugyo), text(a, R.id.tv_sunset));
    }

    @Test
    public void dayNightChoghadiyaShowsBothListsFromThePanchangService() throws Exception {
        DayNightChodhadiya a = Robolectric.setupActivity(DayNightChodhadiya.class);
        RecyclerView night = a.findViewById(R.id.rv_night_chodiya);
        waitFor(() -> night.getAdapter().getItemCount() == 8);
        // The night list comes from the panchang service's own host, not the school's, and that
        // request goes over http.
        assertTrue(requested("panchang-service.example/WebServices/Astro9WebService.asmx/GetNightChoghadiya"));
        JsonObject day = panchang();
        assertRunningPartInTheHalfHoldingNow(a, day.get("Date").getAsString(), day.get("Sunrise").getAsString(), day.get("Sunset").getAsString());
    }

    /**
     * Two slots: the first is marked running and the second is not. Both adapters accept this
     * shape under their own key.
     */
    private static final String SLOTS = "[{\"Choghadiyu\":\"Amrit\",\"StartTime\":\"06:00 AM\",\"EndTime\":\"07:30 AM\",\"IsRunning\":\"True\"},"
            + "{\"Choghadiyu\":\"Kaal\",\"StartTime\":\"07:30 AM\",\"EndTime\":\"09:00 AM\",\"IsRunning\":\"False\"}]";

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aSlotViewThatShowedTheRunningPartShowsAnotherPartPlain() {
        Panchang a = Robolectric.setupActivity(Panchang.class);
        AdapterDayChodhidiya day = new AdapterDayChodhidiya(a);
        day.addAll(new Gson().fromJson("{\"Day_Choghadiya\":" + SLOTS + "}", GetDayChodidiya.class).dayChoghadiya);
        AdapterNightChodhidiya night = new AdapterNightChodhidiya(a);
        night.addAll(new Gson().fromJson("{\"Night_Choghadiya\":" + SLOTS + "}", GetNightChodidiya.class).nightChoghadiya);
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[] {day, night}) {
            RecyclerView list = a.findViewById(R.id.rv_day_chodiya);
            // Both holders use view type 0 with the day list as parent; only the adapter under
            // test changes between passes.
            RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 0), fresh = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(reused, 0);
            adapter.bindViewHolder(reused, 1);
            adapter.bindViewHolder(fresh, 1);
            TextView name = reused.itemView.findViewById(R.id.tv_one);
            assertNull(name.getCompoundDrawables()[0]);
            assertEquals(((TextView) fresh.itemView.findViewById(R.id.tv_one)).getCurrentTextColor(), name.getCurrentTextColor());
            assertNull(reused.itemView.findViewById(R.id.layout_currant).getBackground());
        }
    }

    @Test
    public void panchangOpenedAgainInTheMinuteOfAMissingNightListAsksForItAgain() {
        // The cached day list holds the two slots and the night cache is empty. The minute
        // preference is set to the current minute, so the screen treats its data as already
        // fetched this minute. The missing night list must still be requested and show eight
        // parts.
        Glob.dayChoghadiya = "{\"Day_Choghadiya\":" + SLOTS + "}";
        Glob.nightChoghadiya = "";
        try {
            Common.setPreferenceString(RuntimeEnvironment.getApplication(), "todayapiminPanchag", "" + Calendar.getInstance().get(Calendar.MINUTE));
            Panchang a = Robolectric.setupActivity(Panchang.class);
            RecyclerView night = a.findViewById(R.id.rv_night_chodiya);
            waitFor(() -> night.getAdapter().getItemCount() == 8);
        } finally {
            // Glob's fields are static caches, so they are emptied whatever the outcome.
            Glob.dayChoghadiya = Glob.nightChoghadiya = Glob.Panchang = "";
        }
    }

    @Test
    public void panchangLeftBeforeTheDaysAnswerAsksNothingMore() {
        int before = SchoolServer.requests.size();
        Glob.dayChoghadiya = "";
        try {
            // Holding the lock on SchoolServer.class keeps the stub from answering while the
            // screen is built and finished. The day reply therefore arrives only after the screen
            // is gone.
            synchronized (SchoolServer.class) { // the stub answers once the screen is left
                Robolectric.setupActivity(Panchang.class).finish();
            }
            // The day reply is awaited in Glob, then a further second passes. Only after that is
            // it checked that no night-list request followed.
            waitFor(() -> !Glob.dayChoghadiya.isEmpty());
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
            assertFalse(SchoolServer.requests.subList(before, SchoolServer.requests.size()).stream().anyMatch(r -> r.endsWith("GetNightChoghadiya")));
        } finally {
            Glob.dayChoghadiya = Glob.nightChoghadiya = Glob.Panchang = "";
        }
    }

    /** Eight parts each; exactly one running, in the day list between sunrise and sunset, else in the night list. */
    private void assertRunningPartInTheHalfHoldingNow(Activity a, String date, String sunrise, String sunset) {
        // Waits for eight laid-out rows in each list, since getChildCount counts only rows that
        // exist as views.
        RecyclerView day = a.findViewById(R.id.rv_day_chodiya);
        RecyclerView night = a.findViewById(R.id.rv_night_chodiya);
        waitFor(() -> day.getChildCount() == 8 && night.getChildCount() == 8);
        LocalDate d = LocalDate.parse(date, DATE);
        ZonedDateTime now = ZonedDateTime.now(INDIA);
        // now counts as day when sunrise <= now < sunset on the service's date. For example, with
        // sunrise 06:45 AM, sunset 06:10 PM and now 12:00, only the day list has a running part.
        boolean inDay = !now.isBefore(LocalTime.parse(sunrise, TIME).atDate(d).atZone(INDIA))
                && now.isBefore(LocalTime.parse(sunset, TIME).atDate(d).atZone(INDIA));
        assertEquals(inDay ? 1 : 0, running(day));
        assertEquals(inDay ? 0 : 1, running(night));
        TextView first = day.getChildAt(0).findViewById(R.id.tv_one);
        // The day list's first part starts at sunrise and the night list's first at sunset.
        assertEquals(sunrise, ((TextView) day.getChildAt(0).findViewById(R.id.tv_two)).getText().toString());
        assertEquals(sunset, ((TextView) night.getChildAt(0).findViewById(R.id.tv_two)).getText().toString());
        // the day's first part is named by its weekday: Sunday Udveg, each weekday three names on
        String[] names = {"Udveg", "Char", "Labh", "Amrit", "Kaal", "Shubh", "Rog"};
        // getValue gives Monday 1 through Sunday 7, and % 7 maps Sunday to 0. For Monday, 3*1 % 7
        // = 3, giving "Amrit". For Wednesday, 9 % 7 = 2, giving "Labh". For Sunday, index 0 gives
        // "Udveg".
        assertEquals(names[3 * (d.getDayOfWeek().getValue() % 7) % 7], first.getText().toString());
    }

    /**
     * A row counts as running when its tv_one has a left compound drawable, the same marker the
     * adapter test above checks.
     */
    private static int running(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_one)).getCompoundDrawables()[0] != null) {
                n++;
            }
        }
        return n;
    }

    // ---- helpers

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts requests before the submit, so only requests made after the click are checked. The
     * field must carry exactly the given error, no request may end with the web method's path, and
     * no dialog at all may have been shown.
     */
    private static void assertSendsNothing(Activity a, String method, int field, String message) {
        int before = SchoolServer.requests.size();
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(message, ((TextView) a.findViewById(field)).getError().toString());
        waitFor(() -> true);
        assertFalse(SchoolServer.requests.subList(before, SchoolServer.requests.size()).stream().anyMatch(r -> r.endsWith(ASMX + method)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The wait requires a showing dialog that contains tv_msg, so a dialog without that view does
     * not end the wait.
     */
    private static Dialog successDialog(String message) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        return dialog;
    }

    /** The row the stub stored in a form's table, found by a value typed for this test. */
    private static JsonObject storedRow(String table, String column, String value) throws Exception {
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().has(column) && e.getAsJsonObject().get(column).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + table + " row with " + column + "=" + value);
    }

    /**
     * Calls the stub's private static table(String) by reflection. The JsonArray returned holds
     * the rows the stub stored for that table.
     */
    private static JsonArray table(String name) throws Exception {
        Method table = SchoolServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        return (JsonArray) table.invoke(null, name);
    }

    /**
     * Only fields declared on the object's own class are found, not inherited ones. Reflection
     * failures become an AssertionError, and a non-String field fails in the cast.
     */
    private static String field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (String) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
