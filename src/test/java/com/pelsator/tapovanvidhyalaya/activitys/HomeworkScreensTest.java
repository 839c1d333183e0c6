/*
 * Robolectric tests for the homework and practice-paper lists and for the reply screens, run
 * against the stub school server. Feature switches go into preferences and the student into
 * "MyPref" before a screen is started with its extras. The tests then wait until lists are laid
 * out and pictures have arrived pixel by pixel. Replies are made for real: PNG or PDF files are
 * written to public storage, the third-party picker screen is driven, and its result is handed
 * back to the reply screen, which opens the title sheet. Uploads are counted from the stub's
 * shared request log. The push flag and PDF size limits are static, so they are restored after
 * every test.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gun0912.tedpicker.ImagePickerActivity;
import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.HomeWorkRecyclerAdapter;
import com.pelsator.tapovanvidhyalaya.adapters.PracticePaperRecyclerAdapter;
import com.pelsator.tapovanvidhyalaya.models.HomeWorkModel;
import com.vincent.filepicker.activity.NormalFilePickActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics give bitmaps real pixels. getPixel in loaded(), PNG compression and the
 * 1024-pixel width check all depend on that.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkScreensTest extends AppTest {

    /**
     * File folder URL with the doubled slashes that the screens build; attachment URLs are this
     * plus a subfolder and a name.
     */
    private static final String FILES = "https://school.example//Schools/school.example//";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Puts back the push flag and a 5 MB (5 × 1024 = 5120 KB) PDF limit, so a value left by one
     * test, such as the 1 MB case, does not carry into the next.
     */
    @After
    public void resetStatics() {
        Glob.isFromNotyfication = false;
        Constants.PdfMaximumSizeMB = 5;
        Constants.PdfMaximumSizeKB = 5 * 1024;
    }

    /**
     * Stores preference pairs through the app's own helper: ("Subjectwise_Homework", "1") sets one
     * switch. An odd count throws.
     */
    private void prefs(String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            Common.setPreferenceString(app, keyValues[i], keyValues[i + 1]);
        }
    }

    /**
     * commit() writes synchronously, so the student is in place before the screen reads it at
     * creation. The name is the one the reply screen shows.
     */
    private void student(String id) {
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("id", id).putString("SSYID", "7")
                .putString("name", "Riya Patel").putString("std", "8").putString("div", "A").putString("rollno", "14").commit();
    }

    /**
     * Extras come as key/value pairs, as in prefs(); the screen is fully set up before it is
     * returned.
     */
    private <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(app, screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits on the adapter count and on laid-out children together, because the returned row comes
     * from getChildAt.
     */
    private static View row(RecyclerView list, int position, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list.getChildAt(position);
    }

    /** Waits for the stub's picture (one colour all over) to arrive in the view. */
    private static void loaded(ImageView view, int color) {
        waitFor(() -> {
            // Each poll moves the main looper on by 100 ms, so a picture delivered through a
            // posted task gets shown. The stub's pictures are a single colour, so the centre pixel
            // alone identifies them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!(view.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == color;
        });
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The reply screen of homework 101 (Maths, 14-07-2027) with its subject from the extras, as the list's buttons open it. */
    private <T extends Activity> T replies(Class<T> screen, String homeworkId, String date) {
        // The switches must be set before start(), since the screen reads them when it is created;
        // with them set, the subject comes from the extras and is not picked.
        prefs("Subjectwise_Homework", "1", "Subjectwise_Paper", "1");
        return start(screen, "HomeworkId", homeworkId, "HomeworkDate", date, "Stdid", "8", "SubjectId", "11", "SubjectName", "Maths");
    }

    private static RecyclerView grid(View card) {
        return card.findViewById(R.id.rv_exam_list);
    }

    /** Types the title into the reply sheet and submits it. */
    private static void submitTitle(String title) {
        // The sheet must be the newest dialog; the picker result or the PDF pick opens it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        ((EditText) sheet.findViewById(R.id.et_tiiiii)).setText(title);
        sheet.findViewById(R.id.tv_submit).performClick();
    }

    /** Binds the row's holder to the adapter's item, as a list does when it recycles the row on a scroll. */
    @SuppressWarnings("unchecked")
    private static void rebind(View row, RecyclerView.Adapter adapter, int position) {
        // The holder is taken from the row's own RecyclerView but may be bound through a different
        // adapter, as the rating checks do.
        adapter.bindViewHolder(((RecyclerView) row.getParent()).getChildViewHolder(row), position);
    }

    private static ArrayList<HomeWorkModel> rated(String rating) throws JSONException {
        // One homework item built by the screen's own parser from JSON that holds only a Rating,
        // so a row can be rebound with a lower rating.
        return new ArrayList<>(List.of(HomeWorkActivity.model(new JSONObject().put("Rating", rating))));
    }

    @Test
    public void homeworkListShowsTheClassHomeworkWithItsRatingFilesAndReplyButtons() throws JSONException {
        // The reply switch makes the submit button visible, and the subject-wise switch shows
        // subject names.
        prefs("Submit_Homework_reply", "1", "Subjectwise_Homework", "1");
        // Student 501's class has two homework rows. The first carries a rating, a remark, a
        // picture and a PDF; the second carries none of these.
        HomeWorkActivity a = start(HomeWorkActivity.class, "studnet_id", "501");
        View row = row(a.findViewById(R.id.recycler_view), 0, 2);
        assertTrue(html(row.findViewById(R.id.webDesc)).contains("exercise 4.2"));
        assertEquals("Maths", text(row, R.id.subject_name));
        assertEquals("Neat work, check sum 7", text(row, R.id.tv_remaek_des));
        assertEquals(View.VISIBLE, row.findViewById(R.id.star_four).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.submit).getVisibility());
        loaded(row.findViewById(R.id.imageView), 0xFF4A90D9);

        // Each attachment opens its viewer with the full URL. The reply button then passes the
        // homework id, date, subject id and standard to the reply screen.
        row.findViewById(R.id.pdfview).performClick();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfViewUrlActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(FILES + "Homework_Pdf/hw_fractions.pdf", pdf.getStringExtra("pdfUrl"));
        row.findViewById(R.id.imageView).performClick();
        assertEquals(FILES + "Homework_Image/hw_fractions.png", shadowOf(a).getNextStartedActivity().getStringExtra("image"));
        row.findViewById(R.id.submit).performClick();
        Intent reply = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeworkViellSubmition.class.getName(), reply.getComponent().getClassName());
        assertEquals("101", reply.getStringExtra("HomeworkId"));
        assertEquals("14-07-2027", reply.getStringExtra("HomeworkDate"));
        assertEquals("11", reply.getStringExtra("SubjectId"));
        assertEquals("8", reply.getStringExtra("Stdid"));

        View second = a.<RecyclerView>findViewById(R.id.recycler_view).getChildAt(1);
        // The second homework has no rating, picture or PDF, so their views are hidden.
        assertEquals(View.GONE, second.findViewById(R.id.layout_main_ratting).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.pdfview).getVisibility());
        // rows recycled for other homework: the picture shows again, and the earlier rating's stars go
        rebind(second, a.<RecyclerView>findViewById(R.id.recycler_view).getAdapter(), 0);
        assertEquals(View.VISIBLE, second.findViewById(R.id.imageView).getVisibility());
        // Rebinding the first row with rating "2" must hide star four, so stars from the earlier
        // rating of 4 or more do not stay lit.
        rebind(row, new HomeWorkRecyclerAdapter(a, rated("2")), 0);
        assertEquals(View.GONE, row.findViewById(R.id.star_four).getVisibility());
    }

    @Test
    public void studentwiseHomeworkListsTheStudentsOwnHomeworkWithoutReplyButtons() {
        // In student-wise mode the row belongs to the student alone, and the reply button, reply
        // view and subject name stay hidden even with replies switched on.
        prefs("Submit_Homework_reply", "1", "StudentwiseHomework", "1", "Subjectwise_Homework", "1");
        HomeWorkActivity a = start(HomeWorkActivity.class, "studnet_id", "501");
        View row = row(a.findViewById(R.id.recycler_view), 0, 1);
        assertTrue(html(row.findViewById(R.id.webDesc)).contains("essay on the monsoon"));
        assertEquals(View.GONE, row.findViewById(R.id.submit).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.view_sdata).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.subject_name).getVisibility());
    }

    @Test
    public void homeworkWithNoRowsSaysSoAndBackAfterAPushGoesHome() {
        // Student 999 has no homework, so the empty message shows. With the push flag set, back
        // starts the home screen and finishes this one.
        HomeWorkActivity a = start(HomeWorkActivity.class, "studnet_id", "999");
        waitFor(() -> a.findViewById(R.id.txt_datanot).getVisibility() == View.VISIBLE);
        Glob.isFromNotyfication = true;
        a.onBackPressed();
        assertEquals("com.pelsator.tapovanvidhyalaya.activitys.MainStartActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void practicePapersListTheClassPapersWithButtonsOffByTheFlag() throws JSONException {
        // No switches are set, so paper replies are off and the submit button is hidden. The
        // rebind to rating "2" must hide star five.
        PracticePaperActivity a = start(PracticePaperActivity.class, "studnet_id", "501");
        View row = row(a.findViewById(R.id.recycler_view), 0, 1);
        assertTrue(html(row.findViewById(R.id.webDesc)).contains("algebra"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.star_five).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.submit).getVisibility());
        loaded(row.findViewById(R.id.imageView), 0xFF7CB342);
        rebind(row, new PracticePaperRecyclerAdapter(a, rated("2")), 0);
        assertEquals(View.GONE, row.findViewById(R.id.star_five).getVisibility());
    }

    @Test
    public void studentwisePapersListTheStudentsOwnPapers() {
        prefs("Submit_Paper_reply", "1", "StudentwisePaper", "1");
        PracticePaperActivity a = start(PracticePaperActivity.class, "studnet_id", "501");
        View row = row(a.findViewById(R.id.recycler_view), 0, 1);
        assertTrue(html(row.findViewById(R.id.webDesc)).contains("grammar"));
        assertEquals(View.GONE, row.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void repliesOfAPickedSubjectShowTheirAttachmentsWhichOpenTheViewers() {
        // With no subject in the extras, the reply screen starts with a subject picker. Its list
        // holds two subjects, and choosing Maths fills the subject field and loads that subject's
        // replies.
        student("501");
        HomeworkViellSubmition a = start(HomeworkViellSubmition.class, "HomeworkId", "101", "HomeworkDate", "14-07-2027", "Stdid", "8");
        assertEquals("Riya Patel", text(a.getWindow().getDecorView(), R.id.txtstudentname));
        a.findViewById(R.id.layout_year).performClick();
        View maths = row(a.findViewById(R.id.rv_year), 0, 2);
        assertEquals("Maths", text(maths, R.id.tv_class_name));
        maths.findViewById(R.id.layout_std).performClick();
        assertEquals("Maths", text(a.getWindow().getDecorView(), R.id.tv_yaer));

        View card = row(a.findViewById(R.id.rv_exam_list), 0, 1);
        assertEquals("My answers", text(card, R.id.tv_title));
        // The reply's attachment grid holds a picture, then a PDF. Each opens its own viewer with
        // its full URL.
        View image = row(grid(card), 0, 2);
        loaded(image.findViewById(R.id.iv_image_file), 0xFFFFB300);
        image.findViewById(R.id.iv_image_file).performClick();
        assertEquals(FILES + "Homework_Reply/reply_answers.png", shadowOf(a).getNextStartedActivity().getStringExtra("image"));
        grid(card).getChildAt(1).findViewById(R.id.iv_image_file).performClick();
        assertEquals(FILES + "Homework_Reply/reply_answers.pdf", shadowOf(a).getNextStartedActivity().getStringExtra("pdfUrl"));
    }

    /** The picker's own views: its content's first child (the list, or the Done button above the list). */
    private static View pickerView(Activity picker, int index) {
        View root = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker's list is either the content's first child itself or the child at index under
        // it (0 for Done, 1 for the list).
        return root instanceof ListView ? root : ((ViewGroup) root).getChildAt(index);
    }

    /** Puts pictures into the public Pictures folder, picks that many of them and submits them under the title. */
    private void replyWithImages(Activity screen, String title, int pictures) throws IOException {
        // pickImages resets toasts after handing over the result, so this wait can only match the
        // toast from the upload.
        pickImages(screen, pictures);
        submitTitle(title);
        waitFor(() -> "Upload successful".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void pickImages(Activity screen, int pictures) throws IOException {
        // 2400×1800 single-colour PNGs named page1.png to pageN.png. Files of the same name from
        // an earlier test are overwritten, and the size is large enough that the scaling to 1024
        // pixels wide shows.
        Bitmap photo = Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (int i = 1; i <= pictures; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "page" + i + ".png"))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The upload button must start the image picker, and the picker is built from that very
        // intent, so its result can be matched to the request.
        screen.findViewById(R.id.btn_upload_images).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        ListView list = (ListView) pickerView(picker, 1);
        for (int i = 0; i < pictures; i++) {
            // Marks the first N pictures. Done, the child before the list, then finishes the
            // picker with its result intent.
            list.performItemClick(list.getChildAt(i), i, i);
        }
        pickerView(picker, 0).performClick();
        // Handing back RESULT_OK with the picker's intent is what opens the title sheet. The toast
        // reset afterwards keeps any earlier toast from satisfying a later wait.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowToast.reset();
    }

    /**
     * After a batch of two, a second batch of one on the same screen, its title typed a few seconds after the pick:
     * sent once, listed as a reply of its own. Each wait is longer than the two seconds between a batch's pictures.
     */
    private void secondBatchIsSentOnce(Activity screen, String method, String title) throws IOException {
        // Uploads made earlier in the test are counted first, so only this batch's request is
        // checked.
        int sent = uploads(method);
        pickImages(screen, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        submitTitle(title);
        waitFor(() -> "Upload successful".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After the success toast, stray extra requests get two seconds of real time to appear.
        // The wait ends early once more than one has arrived, and the count must then be exactly
        // one more.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> uploads(method) > sent + 1 || System.currentTimeMillis() > end);
        assertEquals(sent + 1, uploads(method));
        // The new batch must be the second card, with its own title and one attachment, not merged
        // into the first reply.
        View card = row(screen.findViewById(R.id.rv_exam_list), 1, 2);
        assertEquals(title, text(card, R.id.tv_title));
        assertEquals(1, grid(card).getAdapter().getItemCount());
    }

    private static int uploads(String method) {
        // The stub server adds to this list from its own thread, so the list is locked while it is
        // streamed. A request counts when its path ends with the method name.
        synchronized (SchoolServer.requests) {
            return (int) SchoolServer.requests.stream().filter(r -> r.endsWith(method)).count();
        }
    }

    /** Puts a PDF of the given size into the public Download folder and picks it. */
    private void pickPdf(Activity screen, int size) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        // Starts from the stub's sample PDF, found through the stubs.dir system property. copyOf
        // pads with zero bytes up to size, and a size of 0 keeps the file as it is; for example,
        // 1100 × 1024 gives 1,126,400 bytes.
        byte[] pdf = Files.readAllBytes(new File(System.getProperty("stubs.dir"), "files/Homework_Pdf/hw_fractions.pdf").toPath());
        byte[] data = java.util.Arrays.copyOf(pdf, Math.max(size, pdf.length));
        Files.write(new File(folder, "answers.pdf").toPath(), data);
        screen.findViewById(R.id.btn_upload_pdf).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        NormalFilePickActivity picker = Robolectric.buildActivity(NormalFilePickActivity.class, pick).setup().get();
        ListView list = (ListView) pickerView(picker, 0);
        // The Download folder must hold this one PDF, so the picker lists exactly one file and
        // item 0 is answers.pdf.
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void anImageReplyIsCompressedSentAndListed() throws IOException {
        student("503");
        HomeworkViellSubmition a = replies(HomeworkViellSubmition.class, "101", "14-07-2027");
        replyWithImages(a, "Sums 1-10", 2);
        // The preview shows the picture as it was sent: the 2400-pixel-wide original scaled down
        // to 1024 pixels wide.
        Bitmap sent = ((BitmapDrawable) a.<ImageView>findViewById(R.id.iv_image_homework).getDrawable()).getBitmap();
        assertEquals(1024, sent.getWidth());
        View card = row(a.findViewById(R.id.rv_exam_list), 0, 1);
        assertEquals("Sums 1-10", text(card, R.id.tv_title));
        assertEquals(2, grid(card).getAdapter().getItemCount());
        secondBatchIsSentOnce(a, "UserInsertUpdate_Homework_Reply", "Sums 11-20");
    }

    @Test
    public void aPaperImageReplyIsSentAndListedWithThePaperReplies() throws IOException {
        student("504");
        PracticePaperViellSubmition a = replies(PracticePaperViellSubmition.class, "301", "16-07-2027");
        replyWithImages(a, "Algebra answers", 2);
        View card = row(a.findViewById(R.id.rv_exam_list), 0, 1);
        assertEquals("Algebra answers", text(card, R.id.tv_title));
        row(grid(card), 0, 2).findViewById(R.id.iv_image_file).performClick();
        String url = shadowOf(a).getNextStartedActivity().getStringExtra("image");
        // The stub names the saved reply itself, so only the folder, the PaperReply_ prefix and
        // the .jpg ending are checked.
        assertTrue(url, url.startsWith(FILES + "Paper_Reply/PaperReply_") && url.endsWith(".jpg"));
        secondBatchIsSentOnce(a, "UserInsertUpdate_Paper_Reply", "Geometry answers");
    }

    /**
     * A picture that the school refuses, then again on a network that fails: each time the screen says so and the
     * wait dialog, which holds back every key, goes.
     */
    private void failedUploadsFreeTheScreen(Activity screen) throws IOException {
        pickImages(screen, 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_tiiiii)).setText("Answers");
        // Two passes on the same sheet: first the stub answers with a refusal message, then with
        // null, the failing network described above. Toasts are reset each time so that each pass
        // waits for its own "failed".
        for (String answer : new String[]{"{\"Msg\":\"Homework not found\"}", null}) {
            ShadowToast.reset();
            reachedThrough(answer, () -> {
                sheet.findViewById(R.id.tv_submit).performClick();
                // The wait dialog is taken right after the submit click, and it must be closed
                // once the failure toast appears.
                Dialog wait = ShadowDialog.getLatestDialog();
                waitFor(() -> "failed".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(wait.isShowing());
            });
        }
    }

    @Test
    public void aFailedImageUploadSaysSoAndFreesTheScreen() throws IOException {
        student("511");
        // Student 511 with homework 109 and paper 309, run on both reply screens in turn.
        failedUploadsFreeTheScreen(replies(HomeworkViellSubmition.class, "109", "14-07-2027"));
        failedUploadsFreeTheScreen(replies(PracticePaperViellSubmition.class, "309", "16-07-2027"));
    }

    @Test
    public void aPdfReplyIsSentAndListed() throws IOException {
        student("505");
        HomeworkViellSubmition a = replies(HomeworkViellSubmition.class, "101", "14-07-2027");
        // Size 0 sends the sample PDF unchanged. The stub then names the saved reply, so only the
        // HomeworkReply_ prefix and the .pdf ending are checked.
        pickPdf(a, 0);
        submitTitle("Worked sheet");
        waitFor(() -> "Upload successful".equals(ShadowToast.getTextOfLatestToast()));
        View card = row(a.findViewById(R.id.rv_exam_list), 0, 1);
        assertEquals("Worked sheet", text(card, R.id.tv_title));
        row(grid(card), 0, 1).findViewById(R.id.iv_image_file).performClick();
        String url = shadowOf(a).getNextStartedActivity().getStringExtra("pdfUrl");
        assertTrue(url, url.startsWith(FILES + "Homework_Reply/HomeworkReply_") && url.endsWith(".pdf"));
    }

    @Test
    public void aPdfOverTheSchoolsSizeLimitIsRefusedAndNotSent() throws IOException {
        // The Default_Size_PDF switch gives a 1 MB limit. The 1100 KB file is refused with a
        // toast, and no title sheet opens.
        prefs("Default_Size_PDF", "1");
        student("506");
        HomeworkViellSubmition a = replies(HomeworkViellSubmition.class, "101", "14-07-2027");
        pickPdf(a, 1100 * 1024);
        assertEquals("file size must be less than 1 MB", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void deletingAReplyRemovesItFromTheList() {
        // Student 509 has one reply, "Old answers". Confirming the delete shows the success
        // message in a custom dialog, and the list is hidden once it is empty.
        student("509");
        HomeworkViellSubmition a = replies(HomeworkViellSubmition.class, "101", "14-07-2027");
        View card = row(a.findViewById(R.id.rv_exam_list), 0, 1);
        assertEquals("Old answers", text(card, R.id.tv_title));
        card.findViewById(R.id.layout_delte).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Every shown dialog is searched, because the message dialog need not be the newest one by
        // the time the wait runs.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_msg) != null
                && "Deleted Sucessfull".equals(text(d.getWindow().getDecorView(), R.id.tv_msg))));
        waitFor(() -> a.findViewById(R.id.rv_exam_list).getVisibility() == View.GONE);
    }

    @Test
    public void deletingOneAttachmentKeepsTheRestOfTheReply() {
        // Student 510's reply has two attachments. Deleting the first leaves one, and the card
        // stays with its title "Two pages".
        student("510");
        HomeworkViellSubmition a = replies(HomeworkViellSubmition.class, "101", "14-07-2027");
        View card = row(a.findViewById(R.id.rv_exam_list), 0, 1);
        row(grid(card), 0, 2).findViewById(R.id.tv_delete_file).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> grid(a.<RecyclerView>findViewById(R.id.rv_exam_list).getChildAt(0)).getAdapter().getItemCount() == 1);
        assertEquals("Two pages", text(a.<RecyclerView>findViewById(R.id.rv_exam_list).getChildAt(0), R.id.tv_title));
    }
}
