/*
 * Robolectric tests for the school content screens: management, principal and trustee messages,
 * staff, contact, privacy, developer, birthdays, blackboard, student selection, facilities,
 * syllabus and board results. Most tests open a screen, wait until the loaded rows or text appear,
 * and then check the visible fields, the requested image URLs and the Intent a tap starts. The
 * birthday tests fix the day through the "stubs.today" system property and clear it in finally.
 * The offline test removes the shadow's active network before the screen is created.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.DeveloperDetail;
import com.pelsator.tapovanvidhyalaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchoolPagesScreensTest extends AppTest {

    /** The texts of every TextView under a view, in order. */
    private static List<String> texts(View v) {
        // The walk is depth-first: a view's own text comes before its children's. The instanceof
        // check also catches TextView subclasses such as Button and EditText, and a view that is
        // neither a TextView nor a group adds nothing.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Waits until the list shows the given number of rows. */
    private static RecyclerView rows(Activity a, int id, int count) {
        // Unlike rowsOf in the result tests, this waits only on the laid-out child count, which is
        // what getChildAt reads.
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getChildCount() == count);
        return rv;
    }

    @Test
    public void managementListsEachMembersNameMessageAndPhoto() {
        ManagementMessage a = Robolectric.setupActivity(ManagementMessage.class);
        RecyclerView rv = rows(a, R.id.rv_management, 2);
        assertEquals("Shri Harshadbhai Patel, Chairman", ((TextView) rv.getChildAt(0).findViewById(R.id.txtprincipalname)).getText().toString());
        assertTrue(html(rv.getChildAt(1).findViewById(R.id.txtprincipalmsg)).contains("Parents are our partners"));
        // The second member's photo is requested from the mgt_photo folder.
        waitFor(() -> requested("school.example/Schools/school.example/mgt_photo/secretary.png"));
    }

    @Test
    public void principalShowsNameMessageAndPhoto() {
        PrincipalMessage a = Robolectric.setupActivity(PrincipalMessage.class);
        TextView name = a.findViewById(R.id.tv_name);
        // The name arrives with the loaded data, so it is waited on; the message and photo are
        // checked after it.
        waitFor(() -> "Dr. Kalpesh Trivedi".equals(name.getText().toString()));
        assertTrue(html(a.findViewById(R.id.tv_message)).contains("two wings of learning"));
        waitFor(() -> requested("school.example/Schools/school.example/Principal/principal.png"));
    }

    @Test
    public void trusteeShowsNameMessageAndPhoto() {
        TrustyActivity a = Robolectric.setupActivity(TrustyActivity.class);
        TextView name = a.findViewById(R.id.tv_name);
        waitFor(() -> "Late Shri Bhanubhai Shah, Founder Trustee".equals(name.getText().toString()));
        assertTrue(html(a.findViewById(R.id.tv_message)).contains("temple of learning"));
        waitFor(() -> requested("school.example/Schools/school.example/Founder/founder.png"));
    }

    @Test
    public void staffListsNamePositionQualificationAndPhoto() {
        StaffMsgActivity a = Robolectric.setupActivity(StaffMsgActivity.class);
        RecyclerView rv = rows(a, R.id.rv_staff, 2);
        // Row 0 gives the first member's name; row 1 gives the second member's position and, in
        // txtstaffymsg, the qualification.
        assertEquals("Mrs. Rekha Mehta", ((TextView) rv.getChildAt(0).findViewById(R.id.txttstaffname)).getText().toString());
        assertEquals("Supervisor", ((TextView) rv.getChildAt(1).findViewById(R.id.txtstafposition)).getText().toString());
        assertEquals("M.A. (English), B.Ed.", ((TextView) rv.getChildAt(1).findViewById(R.id.txtstaffymsg)).getText().toString());
        waitFor(() -> requested("school.example/Schools/school.example/Staff/staff_joshi.png"));
    }

    @Test
    public void contactShowsAddressPhonesAndOnlyTheGivenLinks() {
        ContactUs a = Robolectric.setupActivity(ContactUs.class);
        TextView address = a.findViewById(R.id.tv_address);
        // The address is the only field waited on. The phone and link buttons are asserted right
        // after it, so they must already be set by the time the address matches.
        waitFor(() -> address.getText().toString().equals("Tapovan Vidhyalaya, Station Road, Ambaji 385110"));
        assertEquals("Phone: 02749 262345, 98250 12345", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_facebook).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_whatsup).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_youtube).getVisibility());
        // an empty link and the text "null" both hide the button
        assertEquals(View.GONE, a.findViewById(R.id.btn_twitter).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_instagram).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_linkedin).getVisibility());

        // The click starts an ACTION_VIEW Intent whose data is the stored link.
        a.findViewById(R.id.btn_whatsup).performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://wa.example/919825012345", link.getDataString());
    }

    @Test
    public void contactMapButtonOpensTheSchoolsPlace() {
        ContactUs a = Robolectric.setupActivity(ContactUs.class);
        View map = a.findViewById(R.id.btn_location);
        // The map button becomes visible only after loading, so the wait must come before the
        // click.
        waitFor(() -> map.getVisibility() == View.VISIBLE);
        map.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The coordinates appear twice, once as the geo point and once in the query next to the
        // label, whose space is encoded as %20.
        assertEquals("geo:24.3390,72.8500?q=24.3390,72.8500(Tapovan%20Vidhyalaya)", intent.getDataString());
    }

    @Test
    public void contactOfflineAsksNothingAndSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows the toast, keeps the map button hidden and
        // leaves the address empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        ContactUs a = Robolectric.setupActivity(ContactUs.class);
        assertEquals("Please Check Your internet connection...!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.btn_location).getVisibility());
        assertEquals("", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void privacyPolicyShowsItsText() {
        PrivacyPolicy a = Robolectric.setupActivity(PrivacyPolicy.class);
        assertTrue(((TextView) a.findViewById(R.id.tv_privacy)).getText().toString().contains("not sold or given to others"));
        // The text "Privacy Policy" is checked on the activity title, not on a TextView.
        assertEquals("Privacy Policy", a.getTitle().toString());
    }

    @Test
    public void developerScreenSaysWhoMadeTheApp() {
        DeveloperDetail a = Robolectric.setupActivity(DeveloperDetail.class);
        assertEquals("Pelsator", ((TextView) a.findViewById(R.id.tv_developer)).getText().toString());
    }

    @Test
    public void birthdaysListTodaysStudentsOnly() {
        // Fixes the day the birthday data is filtered by; the finally block clears it so later
        // tests see the real date.
        System.setProperty("stubs.today", "14-03");
        try {
            TodayBirthActivity a = Robolectric.setupActivity(TodayBirthActivity.class);
            RecyclerView rv = rows(a, R.id.rv_birthday, 2);
            List<String> shown = texts(rv);
            // The message argument prints the full text list if the check fails. A student whose
            // birthday falls on another day must not appear.
            assertTrue(shown.toString(), shown.contains("Aarav Patel") && shown.contains("Diya Shah") && shown.contains("9"));
            assertFalse(shown.contains("Kavya Joshi"));
            assertEquals(View.GONE, a.findViewById(R.id.tv_nodata).getVisibility());
            waitFor(() -> requested("school-portal.example/Schools/school-portal.example/Student/bday_1034.png"));
            // a row view that showed a name in a school font shows the next plain name as the list does
            BrithdayPoJO p = new BrithdayPoJO();
            BrithdayAdapterToday adapter = new BrithdayAdapterToday(a);
            // The first item has a language font set and the second has an empty one, so binding
            // them in that order tests whether the font carries over.
            adapter.addAll(Arrays.asList(p.new BirthdayDetail().withLanguageFont("NILKANTH"), p.new BirthdayDetail().withLanguageFont("")));
            BrithdayAdapterToday.MyViewHolder row = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
            // The laid-out row 0 is the reference for a plain name. The reused holder must match
            // its text size and typeface, so a font set for the first item must not carry over to
            // the second.
            TextView plain = rv.getChildAt(0).findViewById(R.id.tv_name);
            assertEquals(plain.getTextSize(), row.tv_name.getTextSize(), 0f);
            assertEquals(plain.getTypeface(), row.tv_name.getTypeface());
        } finally {
            System.clearProperty("stubs.today");
        }
    }

    @Test
    public void birthdaysOnADayWithoutAnySayNone() {
        // On a day with no birthdays the adapter stays empty and tv_nodata becomes visible.
        System.setProperty("stubs.today", "01-01");
        try {
            TodayBirthActivity a = Robolectric.setupActivity(TodayBirthActivity.class);
            View none = a.findViewById(R.id.tv_nodata);
            waitFor(() -> none.getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_birthday)).getAdapter().getItemCount());
        } finally {
            System.clearProperty("stubs.today");
        }
    }

    @Test
    public void blackboardGivesTheWood40PercentOfTheScreen() {
        BlackBoardActivity a = Robolectric.setupActivity(BlackBoardActivity.class);
        int height = a.getResources().getDisplayMetrics().heightPixels;
        // The int cast truncates: a 1000-pixel screen gives 400, and a 999-pixel screen gives 399,
        // since 399.6 is rounded down.
        assertEquals((int) (height * 0.40), a.findViewById(R.id.wood).getLayoutParams().height);
        assertEquals("Notice", ((TextView) a.findViewById(R.id.noticeb)).getText().toString());
    }

    @Test
    public void newStudentSelectionDesignShowsItsLayout() {
        StudentSelectionActivityNewDesigns a = Robolectric.setupActivity(StudentSelectionActivityNewDesigns.class);
        // Searches every TextView under the content root for the heading text.
        assertTrue(texts(a.findViewById(android.R.id.content)).contains("Select a student"));
    }

    @Test
    public void facilitiesListEachFacilityAndACardOpensIt() {
        FacalityActivity a = Robolectric.setupActivity(FacalityActivity.class);
        RecyclerView rv = rows(a, R.id.rv_facality, 2);
        assertEquals("Science Laboratory", ((TextView) rv.getChildAt(0).findViewById(R.id.fname)).getText().toString());
        assertTrue(((TextView) rv.getChildAt(1).findViewById(R.id.fdesc)).getText().toString().startsWith("Eight thousand books"));
        waitFor(() -> requested("school.example/Schools/school.example/Facility/library.png"));

        // Tapping the second card's lnr1 opens the detail screen and passes the name, image URL
        // and description as extras.
        rv.getChildAt(1).findViewById(R.id.lnr1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DisplayFacality.class.getName(), open.getComponent().getClassName());
        assertEquals("Library", open.getStringExtra("name"));
        assertEquals("https://school.example//Schools/school.example//Facility/library.png", open.getStringExtra("image"));
        assertTrue(open.getStringExtra("desc").startsWith("Eight thousand books"));
    }

    @Test
    public void syllabusListsEachPdfAndATapOpensItInTheApp() {
        Syllabus a = Robolectric.setupActivity(Syllabus.class);
        RecyclerView rv = rows(a, R.id.rv_syllabus, 2);
        assertEquals("Standard 10 syllabus", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_event_nane)).getText().toString());
        assertEquals("12-06-2027", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_date)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.layout_today_events).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfViewUrlActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://school-portal.example//Schools/school-portal.example//pdf/syllabus_std10.pdf", open.getStringExtra("pdfUrl"));
        // The PDF screen is built from the very Intent the tap started. The wait ends when
        // pdf_pages holds one page view.
        PdfViewUrlActivity pdf = Robolectric.buildActivity(PdfViewUrlActivity.class, open).setup().get();
        LinearLayout pages = pdf.findViewById(R.id.pdf_pages);
        waitFor(() -> pages.getChildCount() == 1);
    }

    @Test
    public void boardResultsListEachResultAndATapZoomsItsImage() {
        SchoolResult a = Robolectric.setupActivity(SchoolResult.class);
        RecyclerView rv = rows(a, R.id.rv_result, 2);
        View second = rv.getChildAt(1);
        // The second result row's fields are checked in turn: title, standard, year, percentage
        // with two decimals, and medium.
        assertEquals("H.S.C. Science March 2024", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("12", ((TextView) second.findViewById(R.id.tv_std)).getText().toString());
        assertEquals("2024", ((TextView) second.findViewById(R.id.tv_yer)).getText().toString());
        assertEquals("91.20", ((TextView) second.findViewById(R.id.tv_per)).getText().toString());
        assertEquals("English Medium", ((TextView) second.findViewById(R.id.tv_m)).getText().toString());
        waitFor(() -> requested("school-portal.example/Schools/school-portal.example/Resultinfo/hsc_2024.png"));

        // Tapping the row's layout opens the zoom screen on the full URL of the same result image.
        second.findViewById(R.id.layout).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageZoomActivityInHomeWork.class.getName(), open.getComponent().getClassName());
        assertEquals("https://school-portal.example//Schools/school-portal.example//Resultinfo/hsc_2024.png", open.getStringExtra("image"));
    }
}
