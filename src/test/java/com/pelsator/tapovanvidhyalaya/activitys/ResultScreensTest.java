/*
 * Robolectric tests for the exam-result screens. They cover the exam lists, where a tap opens a
 * mark sheet, opens an image or shows a toast. They also cover the mark sheet with its student
 * header, totals, subject rows and optional bar chart, its FASA variant, and a sample graph
 * screen. Each test seeds the shared preferences and the static Constants fields the screens read,
 * opens a screen through an Intent, and then gives waitFor a condition that holds once the loaded
 * data has reached the views. Static Constants values outlive a single test, so each test that
 * depends on one sets it before opening the screen.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultScreensTest extends AppTest {

    /** The student chosen in the student list, as the app stores it before opening the results. */
    private static void chooseStudent(String id, String photo) {
        // Mode 0 is private mode. apply() updates the in-memory preferences at once, so a screen
        // opened right after this call already sees the id and the photo.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit()
                .putString("id", id).putString("StudentPhoto", photo).apply();
    }

    /**
     * Extras come as key, value pairs: even indexes are keys and odd ones are values, so an odd
     * count fails with ArrayIndexOutOfBoundsException. setup() takes the activity through creation
     * to a resumed, visible state before it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The condition checks both the adapter count and the laid-out child count, because getChildAt
     * only sees rows that have been laid out. With fewer children, a later getChildAt(i) would
     * return null.
     */
    private static RecyclerView rowsOf(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
        return rv;
    }

    /**
     * The graph flag is set before the screen opens, because the flag decides whether the sheet
     * shows its chart. The wait ends once the student name is filled or the not-found layout is
     * visible, so the same helper serves both a loaded sheet and an exam that has no result.
     */
    private static ResultMain markSheet(String student, String examCode, String graph) {
        chooseStudent(student, "kavya_patel.png");
        Constants.GraphVisivle = graph;
        ResultMain a = open(ResultMain.class, "examCode", examCode, "title", "Term 1 2026-27", "examName", "First Term Exam");
        waitFor(() -> !text(a.getWindow().getDecorView(), R.id.tv_student_name).isEmpty()
                || a.findViewById(R.id.layout_not_found).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void examListShowsTheStudentsExams() {
        // Cleared first, so the next assertion proves that the list screen itself copies the
        // Studentid extra into Constants.TempStudid.
        Constants.TempStudid = "";
        ExamListActivty list = open(ExamListActivty.class, "Studentid", "501");
        assertEquals("501", Constants.TempStudid);
        // Rows come in the stubbed order. Row 2 is not checked here; the routing test covers it,
        // where it yields only a toast.
        RecyclerView rv = rowsOf(list, R.id.rv_exam_list, 4);
        assertEquals("First Term Exam", text(rv.getChildAt(0), R.id.tv_sem));
        assertEquals("20-10-2026", text(rv.getChildAt(0), R.id.txtPdfdate));
        assertEquals("Unit Test 2", text(rv.getChildAt(1), R.id.tv_sem));
        assertEquals("Prelim Exam", text(rv.getChildAt(3), R.id.tv_sem));
    }

    /** Taps an exam; the screen it opens, or null when it only shows a toast. */
    private static Intent tapExam(ExamListActivty list, int row) {
        RecyclerView rv = rowsOf(list, R.id.rv_exam_list, 4);
        // The toast count is taken before the click, so a toast shown by an earlier tap cannot end
        // the wait.
        int toasts = ShadowToast.shownToastCount();
        rv.getChildAt(row).findViewById(R.id.card_view).performClick();
        // A one-element array is used because the lambda can only write into an effectively final
        // holder. The condition stores each polled Intent there, and the wait ends on a non-null
        // Intent or on a newly shown toast. getNextStartedActivity removes the Intent it returns,
        // so each tap sees only its own.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null || ShadowToast.shownToastCount() > toasts);
        return next[0];
    }

    @Test
    public void eachMarkSheetTypeRoutesWhereItShould() {
        // An empty photo is enough here, since these taps only route and no mark sheet is loaded.
        chooseStudent("501", "");
        ExamListActivty list = open(ExamListActivty.class, "Studentid", "501");
        // Row 0 opens the mark-sheet screen and passes its exam code, title and exam name on as
        // extras.
        Intent marks = tapExam(list, 0);
        assertEquals(ResultMain.class.getName(), marks.getComponent().getClassName());
        assertEquals("11", marks.getStringExtra("examCode"));
        assertEquals("Term 1 2026-27", marks.getStringExtra("title"));
        assertEquals("First Term Exam", marks.getStringExtra("examName"));

        // Row 1 opens the zoom screen on a mark-sheet image whose file name ends in the student
        // id, and it also records the exam name in Constants.Examnametitle.
        Intent image = tapExam(list, 1);
        assertEquals(ImageZoomActivityInHomeWork.class.getName(), image.getComponent().getClassName());
        assertEquals("http://school.example//Schools/school.example//Marksheet/unit_test_2_501.png", image.getStringExtra("image"));
        assertEquals("Unit Test 2", Constants.Examnametitle);

        // Row 2 starts no activity, so tapExam returns null and the toast is the only trace of the
        // tap.
        assertNull(tapExam(list, 2));
        assertEquals("Result Not Found...!", ShadowToast.getTextOfLatestToast());

        // Row 3 still routes to the mark sheet, with code "14". The same code is used by
        // examWithoutResultShowsTheNotFoundLayout for a sheet with no result.
        Intent untyped = tapExam(list, 3);
        assertEquals(ResultMain.class.getName(), untyped.getComponent().getClassName());
        assertEquals("14", untyped.getStringExtra("examCode"));
    }

    @Test
    public void markSheetShowsTheStudentTotalsAndSubjectRows() {
        ResultMain a = markSheet("501", "11", "");
        View v = a.getWindow().getDecorView();
        assertEquals("Term 1 2026-27", text(v, R.id.tv_title));
        assertEquals("First Term Exam", text(v, R.id.tv_sem));
        assertEquals("Kavya Patel", text(v, R.id.tv_student_name));
        assertEquals("9/A", text(v, R.id.tv_std));
        assertEquals("17", text(v, R.id.tv_rallno));
        assertEquals("4521", text(v, R.id.tv_gr_no));
        // Worked check for the percentage: 265 obtained out of 380 is 69.736..., which is shown
        // rounded to two places as "69.74".
        assertEquals("265", text(v, R.id.tv_melvel_total));
        assertEquals("380", text(v, R.id.tv_maintotal));
        assertEquals("B1", text(v, R.id.tv_gred));
        assertEquals("69.74", text(v, R.id.tv_per));
        assertEquals("Well done. Work more on Science.", text(v, R.id.tv_note));
        assertEquals("Result Date : 25-10-2026", text(v, R.id.tv_date_1));
        // standard 9 also shows the class's highest, the rank and the overall highest
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_2).getVisibility());
        // The graph total joins the obtained and maximum totals with a slash.
        assertEquals("265/380", text(v, R.id.tv_total_graph));
        assertEquals("352", text(v, R.id.tv_class_highst));
        assertEquals("6", text(v, R.id.tv_class_rank));
        assertEquals("361", text(v, R.id.overall_hight));
        // The photo stored by chooseStudent is requested from the Student folder; the image load
        // can finish after the text, hence the wait.
        waitFor(() -> requested("school.example/Schools/school.example/Student/kavya_patel.png"));

        // Row 2 has a mark of 30 out of 100, shown with a trailing star, with tv_gress 3 and grade
        // E. Row 3 shows its mark 66 without a star.
        RecyclerView rv = rowsOf(a, R.id.rv_exam_subject_list, 4);
        View science = rv.getChildAt(2);
        assertEquals("3", text(science, R.id.tv_no));
        assertEquals("Science", text(science, R.id.tv_subject));
        assertEquals("100", text(science, R.id.tv_mahtam));
        assertEquals("30*", text(science, R.id.tv_melvel));
        assertEquals("3", text(science, R.id.tv_gress));
        assertEquals("E", text(science, R.id.tv_grad));
        assertEquals("English", text(rv.getChildAt(3), R.id.tv_subject));
        assertEquals("66", text(rv.getChildAt(3), R.id.tv_melvel));
        // a row view that showed the failed Science shows the passed English in the usual colour
        RecyclerView.ViewHolder reused = rv.getAdapter().createViewHolder(rv, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).bindViewHolder(reused, 2);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).bindViewHolder(reused, 3);
        // The never-reused English row is the reference, so a holder that kept a colour set while
        // binding the starred row would fail this comparison.
        assertEquals(((TextView) rv.getChildAt(3).findViewById(R.id.tv_melvel)).getCurrentTextColor(),
                ((TextView) reused.itemView.findViewById(R.id.tv_melvel)).getCurrentTextColor());

        // without the graph flag the chart stays hidden and gets no data
        assertEquals(View.GONE, a.findViewById(R.id.lay_display_graph).getVisibility());
        // No BarData is ever set on the chart when the flag is empty, so getData() stays null.
        assertNull(((BarChart) a.findViewById(R.id.chart)).getData());
    }

    @Test
    public void graphFlagDrawsMaxObtainedAndClassHighestPerSubject() throws Exception {
        // Flag "1" makes the chart layout visible and fills the chart with three data sets.
        ResultMain a = markSheet("501", "11", "1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_display_graph).getVisibility());
        BarData data = ((BarChart) a.findViewById(R.id.chart)).getData();
        // Sets come in the order max, obtained, class highest, with one entry per subject in row
        // order. For example, the obtained set holds 30 at index 2, matching the starred row.
        assertEquals(3, data.getDataSetCount());
        String[] labels = {"Max Marks", "Obtained Marks", "Class Highest Mark"};
        float[][] marks = {{100, 100, 100, 80}, {78, 91, 30, 66}, {95, 98, 88, 79}};
        for (int s = 0; s < 3; s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            assertEquals(labels[s], set.getLabel());
            assertEquals(4, set.getEntryCount());
            for (int i = 0; i < 4; i++) {
                assertEquals(marks[s][i], set.getEntryForIndex(i).getY(), 0f);
            }
        }
        // each group's label stands at its middle, the last one too
        Field formatter = AxisBase.class.getDeclaredField("valueFormatter");
        // The formatter is read from AxisBase's private valueFormatter field, so setAccessible is
        // required; getFormattedValue then maps an x position to a subject name.
        formatter.setAccessible(true);
        IAxisValueFormatter names = (IAxisValueFormatter) formatter.get(((BarChart) a.findViewById(R.id.chart)).getXAxis());
        // Group i has its label at i + 0.5: 0.5 gives the first subject and 3.5 gives the fourth
        // and last, which catches an off-by-one on the final group.
        assertEquals("Gujarati", names.getFormattedValue(0.5f, null));
        assertEquals("English", names.getFormattedValue(3.5f, null));
    }

    @Test
    public void otherStandardsHideTheRankAndGraceColumnsAndShowNoRollNumberAsDash() {
        // Student "502" is in standard 5/B and has no roll number, which the sheet shows as "-".
        // lay_1, the note and the result date are all hidden for this standard.
        ResultMain a = markSheet("502", "11", "");
        View v = a.getWindow().getDecorView();
        assertEquals("Rohan Shah", text(v, R.id.tv_student_name));
        assertEquals("5/B", text(v, R.id.tv_std));
        assertEquals("-", text(v, R.id.tv_rallno));
        assertEquals(View.GONE, a.findViewById(R.id.lay_1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_note).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_date_1).getVisibility());
        // Each subject row also hides its own lay1 block, while the mark itself is still shown.
        RecyclerView rv = rowsOf(a, R.id.rv_exam_subject_list, 2);
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.lay1).getVisibility());
        assertEquals("72", text(rv.getChildAt(0), R.id.tv_melvel));
    }

    @Test
    public void examWithoutResultShowsTheNotFoundLayout() {
        // Code "14" has no result. The graph flag is on, yet the chart layout stays hidden along
        // with the result scroll view, so the not-found state wins over the flag.
        ResultMain a = markSheet("501", "14", "1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_not_found).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_resut_scrll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lay_display_graph).getVisibility());
    }

    @Test
    public void fasaExamListOpensItsMarkSheet() {
        chooseStudent("501", "");
        ExamListActivtyFASA list = open(ExamListActivtyFASA.class, "Studentid", "501");
        RecyclerView rv = rowsOf(list, R.id.rv_exam_list, 2);
        assertEquals("FA 1", text(rv.getChildAt(0), R.id.tv_sem));
        assertEquals("10-08-2026", text(rv.getChildAt(0), R.id.txtPdfdate));
        assertEquals("SA 1", text(rv.getChildAt(1), R.id.tv_sem));

        // No wait follows this click: the started Intent is already recorded when performClick
        // returns.
        rv.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ResultMainFASA.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("examCode"));

        // The started Intent is used to build the FASA sheet, so the sheet receives exactly the
        // extras the list passed.
        ResultMainFASA a = Robolectric.buildActivity(ResultMainFASA.class, next).setup().get();
        View v = a.getWindow().getDecorView();
        waitFor(() -> "Kavya Patel".equals(text(v, R.id.tv_student_name)));
        assertEquals("Formative Assessment 1", text(v, R.id.tv_title));
        assertEquals("FA 1", text(v, R.id.tv_sem));
        assertEquals("61", text(v, R.id.tv_melvel_total));
        assertEquals("75", text(v, R.id.tv_maintotal));
        // Worked check: 61 out of 75 is 81.333..., which is shown as "81.33".
        assertEquals("81.33", text(v, R.id.tv_per));
        RecyclerView subjects = rowsOf(a, R.id.rv_exam_subject_list, 3);
        assertEquals("Mathematics", text(subjects.getChildAt(1), R.id.tv_subject));
        assertEquals("19", text(subjects.getChildAt(1), R.id.tv_melvel));
        assertEquals(View.GONE, a.findViewById(R.id.lay_1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lay_display_graph).getVisibility());
    }

    @Test
    public void graphScreenDrawsEightSampleGroupsOfThreeBars() {
        // GraphActivity fills the chart with its own sample data: three sets of eight entries.
        // Only the 1 to 200 range of each value is checked, not exact numbers.
        GraphActivity a = Robolectric.setupActivity(GraphActivity.class);
        BarData data = ((BarChart) a.findViewById(R.id.chart)).getData();
        assertEquals(3, data.getDataSetCount());
        for (int s = 0; s < 3; s++) {
            assertEquals(8, data.getDataSetByIndex(s).getEntryCount());
            for (int i = 0; i < 8; i++) {
                float y = data.getDataSetByIndex(s).getEntryForIndex(i).getY();
                assertTrue(y >= 1 && y <= 200);
            }
        }
    }
}
