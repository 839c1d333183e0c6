/*
 * Robolectric tests for the student service screens: attendance card, complaint box, leave
 * requests, feedback and full profile, each run against SchoolServer with one child written into
 * the MyPref preferences before every test. The tests read what a user would see through rows,
 * which lays a RecyclerView out and joins the visible texts of each row, and through dialogText,
 * which reads a view from whichever shown dialog holds it. calls counts SchoolServer's logged
 * requests by method name, so a test can prove that a request was sent or was not sent. The leave
 * tests pass state from one screen to the next through the static Constants.LeaveRequits, which
 * openLeave sets before each start.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.Attedance2;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterAttedenceCard;
import com.pelsator.tapovanvidhyalaya.adapters.LeaveRequestAdapter;
import com.pelsator.tapovanvidhyalaya.fragments.FragmentNewLeaveReq;
import com.pelsator.tapovanvidhyalaya.fragments.FragmentOldLeaveReq;
import com.pelsator.tapovanvidhyalaya.models.StudentLeaveReqModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesScreensTest extends AppTest {

    /**
     * Runs before each test, so every screen opens with the same child. commit writes
     * synchronously, so the values are stored before any activity reads them.
     */
    @Before
    public void loggedInChild() {
        // what the Student Zone stores for the open child
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("id", "101").putString("name", "Aarav Patel").putString("std", "5").putString("div", "A")
                .putString("monum", "9876543210").putString("grn", "1201").commit();
    }

    /** The texts of each row of a list, laid out as on a screen. */
    static List<String> rows(RecyclerView list) {
        // The list has no window here, so it is measured to a fixed 480 by 4000 pixel box and laid
        // out by hand. Row views are only created during layout, so without this getChildCount
        // would stay 0. The tall height lets every row of a short list exist at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            // Each row's texts are joined depth-first with " | " after each one and then trimmed.
            // For example, TextViews "P" and "Present" give "P | Present | ", which trims to "P |
            // Present |".
            collect(list.getChildAt(i), text);
            rows.add(text.toString().trim());
        }
        return rows;
    }

    private static void collect(View v, StringBuilder text) {
        // A view that is not VISIBLE adds nothing, and neither do its children, so text a row
        // hides for its status never reaches the assertions.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            text.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    /** The text of a view in the dialog on screen that holds it. */
    static String dialogText(int id) {
        // Returns the text from the first dialog that is still showing and holds the id. It
        // returns null when no shown dialog has that view, which the tests use to assert that no
        // such dialog appeared.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return ((TextView) d.findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    private static int calls(String method) {
        int n = 0;
        // Holds the shared request log's lock while counting, so the loop does not run while the
        // log is being changed under that lock.
        synchronized (SchoolServer.requests) {
            for (String r : SchoolServer.requests) {
                // Matches only the last path segment: with method "GetLeave_Result", a logged
                // ".../GetLeave_Result" counts 1 and ".../LeaveRequest_Form" counts 0.
                n += r.endsWith("/" + method) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void attendanceCardShowsTheStudentsDaysByStatus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Attedance2.class)
                .putExtra("studnet_id", "101").putExtra("div", "A").putExtra("stdid", "5");
        Attedance2 a = Robolectric.buildActivity(Attedance2.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_attendance);
        // The days arrive after setup returns, so the list is laid out only once all four are in
        // the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        List<String> rows = rows(list);
        assertEquals("P | Present |", rows.get(0));
        assertEquals("A | Absent |", rows.get(1));
        assertEquals("H | Holiday: Gita Jayanti |", rows.get(2));
        assertEquals("E | Excused: school sports meet |", rows.get(3));
        // a row view that held a day of another status shows the next day again
        AdapterAttedenceCard adapter = new AdapterAttedenceCard(a);
        // Day 0 has status L, which is none of the four statuses checked above, and day 1 has
        // status P.
        adapter.addAll(new Gson().fromJson("{\"AttendanceWithDetails\":[{\"Status\":\"L\",\"Description\":\"\"},"
                + "{\"Status\":\"P\",\"Description\":\"\"}]}", AttedanceSetGet.class).attendanceWithDetails);
        // The list is passed only as the parent the row view is inflated against. View type 0 is
        // the only type this test asks for.
        AdapterAttedenceCard.MyViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        // The same holder is bound to day 0 and then to day 1, as a recycled row would be. The
        // check only passes if binding day 1 makes the row visible again after day 0's binding.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
    }

    @Test
    public void complaintBoxListsTheStudentsComplaintsAndOpensOne() {
        ComplaintsList a = Robolectric.buildActivity(ComplaintsList.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintsList.class).putExtra("Studentid", "101")).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_complaints);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("Late school bus | 08-12-2026 |", rows.get(0));
        // The tap goes to a layout inside the first row; the dialog it opens is found by its
        // tv_des view.
        list.getChildAt(0).findViewById(R.id.layout_today_events).performClick();
        assertEquals("The morning bus on route 4 reached school after the bell three days this week.", dialogText(R.id.tv_des));
    }

    private static <T extends Fragment> T tab(LeaveRequestActivity a, Class<T> type) {
        // Returns the first attached fragment of the requested type. If none exists, it fails with
        // an AssertionError that names the type, so a missing tab is reported clearly.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static LeaveRequestActivity openLeave(String leaveRequits) {
        // The static value has to be set before the activity is created. The tests expect "0" to
        // open on the first page, and the value a screen leaves behind after a submission to open
        // on the second.
        Constants.LeaveRequits = leaveRequits;
        return Robolectric.setupActivity(LeaveRequestActivity.class);
    }

    @Test
    public void leaveRequestIsPendingThenCancelledInTheCurrentTabWhilePastOnesStayInTheOldTab() {
        LeaveRequestActivity a = openLeave("0");
        assertEquals(0, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView old = tab(a, FragmentOldLeaveReq.class).getView().findViewById(R.id.recycleleavereq);
        // Before anything is submitted, the past-requests tab already holds one request from the
        // server.
        waitFor(() -> old.getAdapter().getItemCount() == 1);
        assertTrue(rows(old).get(0).contains("Family wedding in Vadodara"));

        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is the same convention onDateSet uses, so it is
        // passed on unchanged. The leave runs from today to two days later. No picker view is
        // passed.
        new FragmentNewLeaveReq.DatePickerFromDate().onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.DAY_OF_MONTH, 2);
        new FragmentNewLeaveReq.DatePickerToDate().onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        View form = tab(a, FragmentNewLeaveReq.class).getView();
        ((EditText) form.findViewById(R.id.txtleave)).setText("Fever, doctor advised rest");
        form.findViewById(R.id.btn_submit).performClick();
        // Waiting on either outcome keeps the wait from hanging when the submit starts another
        // screen instead. The assertion that follows then requires that the screen finished.
        waitFor(() -> shadowOf(a).getNextStartedActivity() != null || a.isFinishing());
        assertTrue(a.isFinishing());

        // Reopens with whatever value the previous submission left in Constants.LeaveRequits. The
        // pager is then expected on its second page, which is the current-requests tab.
        LeaveRequestActivity again = openLeave(Constants.LeaveRequits);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView current = tab(again, FragmentNewLeaveReq.class).getView().findViewById(R.id.recycleleavereq);
        // The adapter of the current tab may still be missing on the first check, so it is tested
        // for null before its count is read.
        waitFor(() -> current.getAdapter() != null && current.getAdapter().getItemCount() == 1);
        String row = rows(current).get(0);
        assertTrue(row, row.contains("Fever, doctor advised rest") && row.contains("Pending"));
        RecyclerView pastTab = tab(again, FragmentOldLeaveReq.class).getView().findViewById(R.id.recycleleavereq);
        // The new request does not also appear among the past ones: the count there stays at one.
        assertEquals(1, rows(pastTab).size());

        // Cancel asks for confirmation in a MaterialDialog, and its positive action sends the
        // cancellation. The screen finishing marks that the answer came back.
        current.getChildAt(0).findViewById(R.id.btnstud_cancel).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(again::isFinishing);
        // A third screen shows the same request again, now carrying the Cancelled status.
        LeaveRequestActivity third = openLeave(Constants.LeaveRequits);
        RecyclerView after = tab(third, FragmentNewLeaveReq.class).getView().findViewById(R.id.recycleleavereq);
        waitFor(() -> after.getAdapter() != null && after.getAdapter().getItemCount() == 1);
        assertTrue(rows(after).get(0).contains("Cancelled"));
    }

    @Test
    public void aLeaveRequestThatIsNotTakenStaysTypedAndSaysSo() throws Exception {
        LeaveRequestActivity a = openLeave("0");
        Calendar c = Calendar.getInstance();
        new FragmentNewLeaveReq.DatePickerFromDate().onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        new FragmentNewLeaveReq.DatePickerToDate().onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        View form = tab(a, FragmentNewLeaveReq.class).getView();
        EditText reason = form.findViewById(R.id.txtleave);
        // the network fails; the school answers that it did not take the request; an error page comes instead
        for (String answer : new String[]{null, "{\"LeaveRequest_Form\":{\"success\":\"false\"}}", "<html>Service Unavailable</html>"}) {
            // The reason is typed again on each pass, so every failure case starts from the same
            // form.
            reason.setText("Fever");
            // The toast count taken before the tap lets the wait end on the toast from this pass,
            // and not on one left over from an earlier pass.
            int toasts = ShadowToast.shownToastCount();
            reachedThrough(answer, () -> {
                form.findViewById(R.id.btn_submit).performClick();
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
            });
            assertEquals("Your leave request was not sent. Please try again.", ShadowToast.getTextOfLatestToast());
            assertEquals("Fever", reason.getText().toString());
            assertEquals(View.VISIBLE, form.findViewById(R.id.btn_submit).getVisibility());
            // Besides the toast, the reason text stays, the submit button stays visible and the
            // latest dialog has been closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void leaveScreenClosedBeforeItsListArrivesEndsQuietly() {
        // Uncaught exceptions may be reported from any thread, so they are collected in a list
        // that is safe to add to from several threads.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Each exception that escapes a thread is recorded here instead of being handled the usual
        // way. The original handler is restored in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // The count of GetLeave_Result calls taken before the screen opens, so the wait below
            // detects this screen's own call.
            int asked = calls("GetLeave_Result");
            // the stand-in answers one call at a time: holding it keeps the list back until the screen is closed
            synchronized (SchoolServer.class) {
                // The whole lifecycle, up to destroy, runs while the lock is held.
                Robolectric.buildActivity(LeaveRequestActivity.class).setup().pause().stop().destroy();
            }
            // Once the lock is released, the held call reaches SchoolServer. A further half second
            // then gives its answer time to be delivered to the closed screen.
            waitFor(() -> calls("GetLeave_Result") > asked);
            long until = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > until);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing against an empty list makes a failure print every collected throwable.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void aRowRecycledFromACancelledLeaveCanCancelAPendingOne() {
        Context app = RuntimeEnvironment.getApplication();
        // The two requests differ in the status-like field, "3" for the first and "0" for the
        // second, along with their dates and reason.
        LeaveRequestAdapter adapter = new LeaveRequestAdapter(app, Arrays.asList(
                new StudentLeaveReqModel("7", "Aarav Patel", "5", "A", "01-12-2026", "02-12-2026", "Fever", "3", "30-11-2026"),
                new StudentLeaveReqModel("8", "Aarav Patel", "5", "A", "09-12-2026", "10-12-2026", "Wedding", "0", "30-11-2026")));
        // A bare FrameLayout is enough as the parent to inflate a row into.
        LeaveRequestAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        assertFalse(row.itemView.findViewById(R.id.btnstud_cancel).isEnabled());
        // Rebinding the holder that showed the disabled request must enable the button again for
        // the second request.
        adapter.onBindViewHolder(row, 1);
        assertTrue(row.itemView.findViewById(R.id.btnstud_cancel).isEnabled());
    }

    @Test
    public void anEmptyLeaveReasonIsRefusedAndNothingIsSent() {
        LeaveRequestActivity a = openLeave("0");
        View form = tab(a, FragmentNewLeaveReq.class).getView();
        int before = calls("LeaveRequest_Form");
        ((EditText) form.findViewById(R.id.txtleave)).setText("   ");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Feedback", ((EditText) form.findViewById(R.id.txtleave)).getError().toString());
        // An unchanged count proves that no LeaveRequest_Form request left the app.
        assertEquals(before, calls("LeaveRequest_Form"));
    }

    @Test
    public void feedbackIsSentAndListedWithTheSchoolsReplies() {
        FeedBackActivity a = Robolectric.setupActivity(FeedBackActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_exam_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first listed feedback carries the school's reply text.
        assertTrue(rows(list).get(0).contains("The schedule will be sent on 1 December."));

        ((EditText) a.findViewById(R.id.txtfeed)).setText("The library needs more Gujarati story books.");
        a.findViewById(R.id.btn_submit).performClick();
        // The list grows to two once the submission is accepted, and the new feedback comes
        // second.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Your feedback was sent successfully. Thank you.", dialogText(R.id.tv_msg));
        String mine = rows(list).get(1);
        assertTrue(mine, mine.contains("The library needs more Gujarati story books."));
        // The newly sent feedback has no reply yet, so its row has no "Reply:" text.
        assertFalse(mine.contains("Reply:"));
    }

    @Test
    public void feedbackThatIsNotTakenStaysTypedAndSaysSo() throws Exception {
        FeedBackActivity a = Robolectric.setupActivity(FeedBackActivity.class);
        EditText text = a.findViewById(R.id.txtfeed);
        // the network fails; the school answers other than Success; an error page comes instead
        for (String answer : new String[]{null, "{\"Msg\":\"Error\"}", "<html>Service Unavailable</html>"}) {
            text.setText("More buses on route 4, please.");
            // The toast count taken before the tap, so each of the three answers is checked by its
            // own toast.
            int toasts = ShadowToast.shownToastCount();
            reachedThrough(answer, () -> {
                a.findViewById(R.id.btn_submit).performClick();
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
            });
            assertEquals("Your feedback was not sent. Please try again.", ShadowToast.getTextOfLatestToast());
            assertEquals("More buses on route 4, please.", text.getText().toString());
        }
    }

    @Test
    public void feedbackAnsweredAfterTheScreenWasLeftShowsNoDialog() throws Exception {
        FeedBackActivity a = Robolectric.setupActivity(FeedBackActivity.class);
        ((EditText) a.findViewById(R.id.txtfeed)).setText("Thank you for the science fair.");
        reachedThrough("{\"Msg\":\"Success\"}", () -> {
            a.findViewById(R.id.btn_submit).performClick();
            // The screen is finished right after the tap, before the answer is handled.
            a.finish();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // After the latest dialog closes, an extra half second lets any late answer try to
            // show its message.
            long until = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > until);
        });
        assertNull(dialogText(R.id.tv_msg));
    }

    @Test
    public void anEmptyFeedbackIsRefusedAndNothingIsSent() {
        FeedBackActivity a = Robolectric.setupActivity(FeedBackActivity.class);
        int before = calls("Feedback_Form1");
        // Nothing is typed, so the field is empty when submit is tapped.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Feedback", ((EditText) a.findViewById(R.id.txtfeed)).getError().toString());
        assertEquals(before, calls("Feedback_Form1"));
        // No success message dialog is shown either.
        assertNull(dialogText(R.id.tv_msg));
    }

    @Test
    public void fullProfileShowsTheChildsRecord() {
        FullProfileActivity a = Robolectric.setupActivity(FullProfileActivity.class);
        RecyclerView list = a.findViewById(R.id.recycle_fulldetail);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        String card = rows(list).get(0);
        // The card's visible texts are checked in order, from the name through the roll number.
        assertTrue(card, card.startsWith("Aarav Patel | 101 | 1201 | 14-03-2015 | Std: 5 | A | Roll No: 12"));
        assertTrue(card, card.contains("Meera Patel") && card.contains("O.B.C"));
        // The child's photo is fetched from the school's student image path.
        waitFor(() -> requested("school.example/Schools/school.example/Student/aarav.png"));
    }
}
