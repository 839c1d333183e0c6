/*
 * Robolectric tests for the notice, PDF, question paper, assignment, audio, calendar and
 * events/holidays screens and for the two event parsers, all answered by the stub school server.
 * Most tests start a screen, wait for its list to hold an exact number of rows, check texts by
 * view id, click a row, and check the intent it started. The static Glob.isFromNotyfication flag
 * changes what back does, so it is reset after every test. One test edits the stub server's
 * private method table through reflection and restores it in a finally block.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.extras.ParseJSONForEvents;
import com.pelsator.tapovanvidhyalaya.extras.ParseJSONForHolidays;
import com.pelsator.tapovanvidhyalaya.models.Schoolmodelmessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeScreensTest extends AppTest {

    /**
     * The flag is static, so a test that sets it would otherwise change back behaviour in every
     * later test.
     */
    @After
    public void clearPushFlag() {
        Glob.isFromNotyfication = false;
    }

    /**
     * Waits until the list holds exactly rows children, so later reads by index see filled rows.
     */
    private static RecyclerView list(BaseActivity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getChildCount() == rows);
        return rv;
    }

    /**
     * The view with the given id in that row must be a TextView, or the cast fails.
     */
    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Consumes the screen's next started intent and checks it targets the given class before
     * returning it for extra checks.
     */
    private static Intent next(BaseActivity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void noticeDescriptionsShowTitleDateAndPictureAndOpenTheDescription() {
        DescriptionActivity a = Robolectric.setupActivity(DescriptionActivity.class);
        RecyclerView rv = list(a, R.id.recycler_view, 2);
        assertEquals("Parents' meeting for Standard 10", text(rv, 0, R.id.txtNotice));
        assertEquals("08-01-2027", text(rv, 0, R.id.txtNoticeDate));
        // The notice's picture is loaded from the Noticedes folder, checked by the requested path.
        waitFor(() -> requested("school.example/Schools/school.example/Noticedes/parents_meeting.png"));
        rv.getChildAt(0).findViewById(R.id.linLyt).performClick();
        assertTrue(next(a, EventDesc.class).getStringExtra("descevent").contains("meet the class teachers"));
    }

    @Test
    public void noticeImagesShowThePicturesAndATapZoomsOne() {
        NoticeActivityImages a = Robolectric.setupActivity(NoticeActivityImages.class);
        RecyclerView rv = list(a, R.id.recycler_view, 2);
        waitFor(() -> requested("school.example/Schools/school.example/Notice/annual_day.png"));
        rv.getChildAt(0).performClick();
        // The zoom screen gets the file name prefixed with Glob.ImageNotice, the notice pictures'
        // base address.
        assertEquals(Glob.ImageNotice + "exam_timetable.png", next(a, ImageZoomActivityInHomeWork.class).getStringExtra("image"));
    }

    @Test
    public void pdfNoticesShowNameAndDateAndOpenFromThePdfFolder() {
        PdfListActivity a = Robolectric.setupActivity(PdfListActivity.class);
        RecyclerView rv = list(a, R.id.recycler_view, 2);
        assertEquals("Holiday list 2027", text(rv, 1, R.id.txtPdf));
        assertEquals("15-12-2026", text(rv, 1, R.id.txtPdfdate));
        rv.getChildAt(1).performClick();
        // Row 1 opens its file under the Glob.pdf base address.
        assertEquals(Glob.pdf + "holiday_list.pdf", next(a, PdfViewUrlActivity.class).getStringExtra("pdfUrl"));
    }

    @Test
    public void questionPapersOpenFromTheQuestionFolder() {
        QuestionPaperActivity a = Robolectric.setupActivity(QuestionPaperActivity.class);
        RecyclerView rv = list(a, R.id.recycler_view, 2);
        assertEquals("Mathematics, Standard 10, March 2026", text(rv, 0, R.id.txtPdf));
        rv.getChildAt(0).performClick();
        assertEquals(Glob.Question_Pdf + "maths_std10.pdf", next(a, PdfViewUrlActivity.class).getStringExtra("pdfUrl"));
    }

    @Test
    public void assignmentsOpenFromTheAssignmentFolder() {
        AsssignmentActivity a = Robolectric.setupActivity(AsssignmentActivity.class);
        RecyclerView rv = list(a, R.id.recycler_view, 1);
        assertEquals("Science project, Standard 8", text(rv, 0, R.id.txtPdf));
        rv.getChildAt(0).performClick();
        assertEquals(Glob.Assigmnet_Pdf + "science_project.pdf", next(a, PdfViewUrlActivity.class).getStringExtra("pdfUrl"));
    }

    @Test
    public void noticeSliderShowsEveryNoticePicture() {
        // Only requests are checked: the slider must fetch both notice pictures.
        Robolectric.setupActivity(ImageListActivity.class);
        waitFor(() -> requested("school.example/Schools/school.example/Notice/exam_timetable.png")
                && requested("school.example/Schools/school.example/Notice/annual_day.png"));
    }

    @Test
    public void audioListPlaysAMessageAndHidesMembersOnlyOnesWhenLoggedOut() {
        AuidoList a = Robolectric.setupActivity(AuidoList.class);
        RecyclerView rv = list(a, R.id.recycler_view, 2);
        assertEquals("Principal's message to parents", text(rv, 1, R.id.tv_title));
        // Logged out, row 0 keeps its play control while row 1 hides it.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.layout_play).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.layout_play).getVisibility());
        rv.getChildAt(0).findViewById(R.id.iv_p).performClick();
        Intent play = next(a, PlaysoundActivity.class);
        assertEquals("Morning prayer", play.getStringExtra("title"));
        assertEquals("http://school.example//Schools/school.example//Audio/morning_prayer.wav", play.getStringExtra("url"));
    }

    @Test
    public void membersOnlyAudioCanBePlayedWhenLoggedIn() {
        // With a value stored under "CheckStust", the audio list treats the user as logged in.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CheckStust", "9876543210").commit();
        AuidoList a = Robolectric.setupActivity(AuidoList.class);
        RecyclerView rv = list(a, R.id.recycler_view, 2);
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.layout_play).getVisibility());
    }

    /**
     * Waits for the list's adapter before choosing a day, then calls the day change callback
     * directly with CalendarView's zero-based month, so (2027, 1, 12) is 12 February 2027, which
     * shows "Feb".
     */
    private static EventCalendarActivity calendarOn(int year, int month, int day) {
        EventCalendarActivity a = Robolectric.setupActivity(EventCalendarActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter() != null);
        a.onSelectedDayChange((CalendarView) a.findViewById(R.id.calendarView), year, month, day);
        return a;
    }

    @Test
    @Config(qualifiers = "h720dp") // room for both rows under the month
    public void calendarShowsTheEventsOfThePickedDay() {
        EventCalendarActivity a = calendarOn(2027, 1, 12);
        RecyclerView rv = list(a, R.id.recycler_view, 2);
        assertEquals("Annual sports day", text(rv, 0, R.id.tvforeventtitle));
        assertEquals("Science exhibition", text(rv, 1, R.id.tvforeventtitle));
        assertEquals("Feb", text(rv, 1, R.id.tvformonth));
        // The "no data" text stays hidden while the day has events.
        assertEquals(View.GONE, a.findViewById(R.id.txt_datanot).getVisibility());
        rv.getChildAt(1).performClick();
        assertTrue(next(a, EventDesc.class).getStringExtra("descevent").contains("science hall"));
    }

    @Test
    public void calendarDayWithoutEventsShowsNone() {
        // 13 February 2027 has no events, so the list ends with zero rows and the "no data" text
        // shows.
        EventCalendarActivity a = calendarOn(2027, 1, 13);
        list(a, R.id.recycler_view, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_datanot).getVisibility());
    }

    @Test
    public void eventsAndHolidaysTabsListTheirRowsAndOpenTheirDescriptions() {
        EventsHoliday a = Robolectric.setupActivity(EventsHoliday.class);
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The pager's child order is not taken as tab order; the two lists together must hold
        // seven rows, four events and three holidays.
        waitFor(() -> pager.getChildCount() == 2
                && ((RecyclerView) pager.getChildAt(0)).getChildCount() + ((RecyclerView) pager.getChildAt(1)).getChildCount() == 7);
        RecyclerView events = (RecyclerView) pager.getChildAt(0);
        RecyclerView holidays = (RecyclerView) pager.getChildAt(1);
        // The list with three rows is the holidays list, so the two are swapped when the first
        // child has three rows.
        if (events.getChildCount() == 3) {
            events = holidays;
            holidays = (RecyclerView) pager.getChildAt(0);
        }
        assertEquals("Republic Day", text(events, 1, R.id.tvforeventtitle));
        assertEquals("Holi", text(holidays, 2, R.id.tvforeventtitle));
        assertEquals("Mar", text(holidays, 2, R.id.tvformonth));
        events.getChildAt(1).performClick();
        assertTrue(next(a, EventDesc.class).getStringExtra("descevent").contains("Flag hoisting"));
        holidays.getChildAt(2).performClick();
        // A holiday's description text is just its title, "Holi".
        assertEquals("Holi", next(a, EventDesc.class).getStringExtra("descevent"));
    }

    private static EventsHoliday eventsAndHolidays() {
        EventsHoliday a = Robolectric.setupActivity(EventsHoliday.class);
        waitFor(() -> ((ViewPager) a.findViewById(R.id.viewpager)).getChildCount() == 2);
        return a;
    }

    /**
     * Counts live Volley NetworkDispatcher threads in the whole JVM, not only those of one screen.
     */
    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void eventsAndHolidaysOpenedAgainStartNoMoreRequestThreads() {
        eventsAndHolidays();
        long before = dispatchers();
        eventsAndHolidays();
        // Opening the screen a second time must leave the dispatcher thread count as it was after
        // the first.
        assertEquals(before, dispatchers());
    }

    @Test
    public void eventsAndHolidaysLeftBeforeAFailedAnswerCloseQuietly() throws Exception {
        // The stub's private static "methods" table is reached by reflection, and both event
        // methods are removed so their requests get no normal answer.
        Field f = SchoolServer.class.getDeclaredField("methods");
        f.setAccessible(true);
        JsonObject methods = (JsonObject) f.get(null);
        JsonElement events = methods.remove("GetCalender_Events"), holidays = methods.remove("GetHoliday_Master");
        try {
            int before = SchoolServer.requests.size();
            // While this monitor is held, the stub's answer waits; the screen is destroyed inside
            // the block, so any answer arrives only after the screen is gone.
            synchronized (SchoolServer.class) { // the stub answers once the screen is left
                ActivityController<EventsHoliday> screen = Robolectric.buildActivity(EventsHoliday.class).setup();
                // Only requests made after before are counted, and both methods must have been
                // requested before the screen is left.
                waitFor(() -> SchoolServer.requests.subList(before, SchoolServer.requests.size()).stream()
                        .filter(r -> r.endsWith("GetCalender_Events") || r.endsWith("GetHoliday_Master")).count() == 2);
                screen.pause().stop().destroy();
            }
            // Waits one second of real time so late answers reach the destroyed screen; the test
            // passes if nothing throws.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            // The finally block restores both entries even if the test fails, since the table is
            // shared by every test.
            methods.add("GetCalender_Events", events);
            methods.add("GetHoliday_Master", holidays);
        }
    }

    /**
     * Reads the whole reply body as UTF-8 text and closes the stream when done.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void eventParserReadsTheServersEvents() throws Exception {
        ArrayList<Schoolmodelmessage> events = new ParseJSONForEvents(
                get("https://school-portal.example//webservice/WebServiceAndroid.asmx/GetCalender_Events")).parseJSONForEvents();
        // The stub serves four events; index 1 is Republic Day on 26-01-2027.
        assertEquals(4, events.size());
        assertEquals("26-01-2027", events.get(1).getDate());
        assertEquals("Republic Day", events.get(1).getEventtitle());
        assertTrue(events.get(1).getEventdesc().contains("Flag hoisting"));
    }

    @Test
    public void holidayParserReadsTheServersHolidays() throws Exception {
        ArrayList<Schoolmodelmessage> holidays = new ParseJSONForHolidays(
                get("https://schoolportal.example//webservice/WebServiceAndroid.asmx/GetHoliday_Master")).ParseJSONForHolidays();
        // The stub serves three holidays; index 1 is Maha Shivratri on 06-03-2027.
        assertEquals(3, holidays.size());
        assertEquals("06-03-2027", holidays.get(1).getDate());
        assertEquals("Maha Shivratri", holidays.get(1).getEventtitle());
        assertEquals("School closed", holidays.get(1).getEventdesc());
    }

    @Test
    public void parsersGiveAnEmptyListForAnErrorReply() {
        // A reply with only a Message field, as the stub gives for an unknown method, must give an
        // empty list from both parsers.
        String error = "{\"Message\":\"Unknown web method\"}";
        assertTrue(new ParseJSONForEvents(error).parseJSONForEvents().isEmpty());
        assertTrue(new ParseJSONForHolidays(error).ParseJSONForHolidays().isEmpty());
    }

    @Test
    public void backOnAScreenOpenedFromAPushOpensTheHomeScreen() {
        // With the push flag set, back starts the home screen and also finishes this one.
        Glob.isFromNotyfication = true;
        PdfListActivity a = Robolectric.setupActivity(PdfListActivity.class);
        a.onBackPressed();
        assertEquals("com.pelsator.tapovanvidhyalaya.activitys.MainStartActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backOtherwiseJustClosesTheScreen() {
        // The flag stays false here, so back starts nothing and only finishes the screen.
        EventsHoliday a = Robolectric.setupActivity(EventsHoliday.class);
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
