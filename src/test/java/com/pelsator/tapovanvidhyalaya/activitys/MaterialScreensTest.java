/*
 * Robolectric tests that walk the study material, student notes, dynamic menu notes and time table
 * screens against the stub school server. Each screen is started with string extras or, for
 * Matrials, static Constants fields. The tests then wait for its lists to hold an exact row count
 * and read each row's first text. They tap a row's clickable view and check the class and extras
 * of the intent that tap started. Constants.YoutubeRegular is shared static state, so the test
 * that sets it restores it in a finally block.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.AdapterPdfnotesDaynamic;
import com.pelsator.tapovanvidhyalaya.models.GetPdfDyanamic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h1200dp")
public class MaterialScreensTest extends AppTest {

    /**
     * Extras are read as key/value pairs, so ("StandardID", "5", "Division", "A") puts two extras;
     * an odd count throws on extras[i + 1]. setup() drives the activity through create, start and
     * resume, so its requests go out before this returns.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Builds the next screen from the very intent the previous one started, so its extras carry
     * over. The caller must have just tapped something that started an activity; otherwise next is
     * null and getComponent fails.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The first text of each row the list shows, once it shows the given number of rows. */
    private static List<String> rows(RecyclerView list, int count) {
        // Rows are read only once the list holds exactly count children; an earlier read could see
        // a partly filled list.
        waitFor(() -> list.getChildCount() == count);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(firstText(list.getChildAt(i)));
        }
        return texts;
    }

    /**
     * Depth-first in child order: returns the first TextView's text, even if empty, or null when
     * the subtree has no TextView at all.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps row i (its clickable view) and returns the intent it started. */
    private static Intent tap(Activity screen, RecyclerView list, int i, int clickable) {
        // getNextStartedActivity consumes the shadow's queued intent, so each tap's intent is read
        // once; it is null when the click started nothing.
        list.getChildAt(i).findViewById(clickable).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String extra, String value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    @Test
    public void studyMaterialGoesFromFolderToSubFolderToItsFilesAndVideos() {
        // Standard 5, division A gives the two folders below; other classes see other folders, as
        // in the later student test.
        ParentMatrialFolder folders = start(ParentMatrialFolder.class, "StandardID", "5", "Division", "A", "Studentid", "101");
        RecyclerView folderList = folders.findViewById(R.id.rv_exam_list);
        assertEquals(List.of("Mathematics", "Science"), rows(folderList, 2));
        folderList.getChildAt(0).findViewById(R.id.item_cart).performClick();

        SubFolderMatrials subFolders = startNext(folders, SubFolderMatrials.class);
        // The sub folder screen's title is the tapped folder's name, so the folder's data travels
        // in the intent.
        assertEquals("Mathematics", subFolders.getSupportActionBar().getTitle());
        RecyclerView subList = subFolders.findViewById(R.id.rv_exam_list);
        assertEquals(List.of("Fractions", "Geometry"), rows(subList, 2));
        subList.getChildAt(0).findViewById(R.id.item_cart).performClick();

        Matrials material = startNext(subFolders, Matrials.class);
        // tv_title is a static field of Matrials, so it is read through the class rather than the
        // instance.
        assertEquals("Fractions", Matrials.tv_title.getText().toString());
        View[] tabs = new View[2];
        // The screen holds two fragments: index 0 lists files and index 1 lists videos, as the
        // expected rows show.
        waitFor(() -> material.getSupportFragmentManager().getFragments().size() == 2);
        for (int i = 0; i < 2; i++) {
            tabs[i] = material.getSupportFragmentManager().getFragments().get(i).getView();
        }
        assertEquals(List.of("Fractions worksheet", "Fraction wall", "Like and unlike fractions", "Practice online"),
                rows(tabs[0].findViewById(R.id.rv_exam_list), 4));
        assertEquals(List.of("Adding fractions", "Fractions on a number line", "Comparing fractions"),
                rows(tabs[1].findViewById(R.id.rv_exam_list), 3));
    }

    /**
     * Matrials takes its folder and class from static Constants fields rather than intent extras,
     * so all of them are set before start, and the name is blanked. The returned array keeps the
     * files tab at 0 and the videos tab at 1.
     */
    private static RecyclerView[] materialTabs(String parent, String folder, String std, String div) {
        Constants.ParentId = parent;
        Constants.SubFoloderID = folder;
        Constants.SubSTDID = std;
        Constants.SubDivition = div;
        Constants.SubFolderName = "";
        Matrials material = start(Matrials.class);
        waitFor(() -> material.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView[] lists = new RecyclerView[2];
        for (int i = 0; i < 2; i++) {
            lists[i] = material.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.rv_exam_list);
        }
        return lists;
    }

    @Test
    public void aFileRowOpensByItsType() {
        // Parent 11, folder 111 is the Fractions folder with four file rows: a PDF, a picture, a
        // text and a link.
        RecyclerView files = materialTabs("11", "111", "5", "A")[0];
        Activity screen = (Activity) files.getContext();
        // Called only to wait until all four rows exist before tapping them.
        rows(files, 4);
        assertOpens(tap(screen, files, 0, R.id.card_view), PdfViewUrlActivity.class, "pdfUrl",
                "http://schoolportal.example/Schools/schoolportal.example/Studymaterial/fractions_worksheet.pdf");
        assertOpens(tap(screen, files, 1, R.id.card_view), ImageZoomActivityInHomeWork.class, "image",
                "http://schoolportal.example/Schools/schoolportal.example/Studymaterial/fraction_wall.png");
        // A text row opens the description screen with its title and its text under "descevent".
        Intent text = tap(screen, files, 2, R.id.card_view);
        assertOpens(text, EventDesc.class, "title", "Like and unlike fractions");
        assertTrue(text.getStringExtra("descevent").contains("like fractions"));
        // A link row hands its address to any viewer through ACTION_VIEW instead of an app screen.
        Intent link = tap(screen, files, 3, R.id.card_view);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://school.example/fraction-games", link.getDataString());
        // The picture row also loads its thumbnail from that address; requested is matched without
        // the scheme.
        waitFor(() -> requested("schoolportal.example/Schools/schoolportal.example/Studymaterial/fraction_wall.png"));
    }

    @Test
    public void aVideoRowPlaysItsYoutubeLinkOrItsFile() {
        RecyclerView videos = materialTabs("11", "111", "5", "A")[1];
        Activity screen = (Activity) videos.getContext();
        rows(videos, 3);
        // A row with only a YouTube link opens it through ACTION_VIEW; a row with only a file
        // opens the in-app player with the file's URL.
        Intent youtube = tap(screen, videos, 0, R.id.card_view);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/watch?v=fractions1", youtube.getDataString());
        assertOpens(tap(screen, videos, 1, R.id.card_view), ExoPlayerActivity.class, "url",
                "http://schoolportal.example/Schools/schoolportal.example/Studymaterial/number_line.mp4");
        // a row with both: the file, unless the school chose YouTube
        assertOpens(tap(screen, videos, 2, R.id.card_view), ExoPlayerActivity.class, "url",
                "http://schoolportal.example/Schools/schoolportal.example/Studymaterial/comparing.mp4");
        // With YoutubeRegular set to "1", the same row 2 opens its YouTube link instead. The
        // finally block puts back "" even when the assertion fails, since the static would
        // otherwise carry into later tests.
        Constants.YoutubeRegular = "1";
        try {
            assertEquals("https://www.youtube.com/watch?v=fractions2", tap(screen, videos, 2, R.id.card_view).getDataString());
        } finally {
            Constants.YoutubeRegular = "";
        }
    }

    @Test
    public void anotherSubFolderListsOnlyItsOwnFilesAndNoVideos() {
        // Folder 112 under the same parent holds one file and no videos, so rows from folder 111
        // must not show here.
        RecyclerView[] tabs = materialTabs("11", "112", "5", "A");
        assertEquals(List.of("Angles worksheet"), rows(tabs[0], 1));
        // The zero count is checked only after this web method has been requested, so it is not
        // read before the screen has asked for the folder's items.
        waitFor(() -> requested("UserDisplay_Studymaterial_FolderIdwise"));
        assertEquals(0, tabs[1].getAdapter().getItemCount());
    }

    @Test
    public void aStudentSeesOnlyTheFoldersOfHisClass() {
        // Standard 7, division B sees only one folder, unlike the two for 5A.
        ParentMatrialFolder folders = start(ParentMatrialFolder.class, "StandardID", "7", "Division", "B", "Studentid", "102");
        assertEquals(List.of("English"), rows(folders.findViewById(R.id.rv_exam_list), 1));
    }

    @Test
    public void studentNotesShowTheClasssPdfsImagesAndTexts() {
        // Three lists on one screen: PDFs, pictures and texts, each filled separately.
        PDFnotesforstudent notes = start(PDFnotesforstudent.class, "StandardID", "5", "Division", "A");
        RecyclerView pdfs = notes.findViewById(R.id.recycler_view);
        RecyclerView images = notes.findViewById(R.id.recycler_img);
        RecyclerView texts = notes.findViewById(R.id.recycler_des);
        assertEquals(List.of("Maths chapter 4 notes"), rows(pdfs, 1));
        assertEquals(List.of("Map work"), rows(images, 1));
        assertEquals(List.of("Bring a science notebook"), rows(texts, 1));
        // The picture row loads its picture from the notice folder.
        waitFor(() -> requested("school.example/Schools/school.example/S_Notice/map_work.png"));

        assertOpens(tap(notes, pdfs, 0, R.id.card_view), PdfViewUrlActivity.class, "pdfUrl",
                "https://portal.example//Schools/portal.example//S_Notice/maths_ch4.pdf");
        assertOpens(tap(notes, images, 0, R.id.card_view), ImageZoomActivityInHomeWork.class, "image",
                "https://school.example//Schools/school.example//S_Notice/map_work.png");
        Intent text = tap(notes, texts, 0, R.id.card_view);
        assertOpens(text, EventDesc.class, "title", "Bring a science notebook");
        assertTrue(text.getStringExtra("descevent").contains("new notebook"));
    }

    @Test
    public void dynamicMenuNotesListWhatTheMenusMethodsServe() {
        // Api1, Api2 and Api3 name the web methods that fill the PDF, picture and text lists, and
        // MenuText becomes the screen's title.
        DaynamicMenuList notes = start(DaynamicMenuList.class, "StandardID", "5", "Division", "A", "MenuText", "Vacation Work",
                "Api1", "UserDisplay_VacationWork_Pdf", "Api2", "UserDisplay_VacationWork_Image", "Api3", "UserDisplay_VacationWork_Description");
        assertEquals("Vacation Work", notes.getSupportActionBar().getTitle());
        RecyclerView pdfs = notes.findViewById(R.id.recycler_view);
        RecyclerView images = notes.findViewById(R.id.recycler_img);
        RecyclerView texts = notes.findViewById(R.id.recycler_des);
        assertEquals(List.of("Vacation maths"), rows(pdfs, 1));
        assertEquals(List.of("Drawing task"), rows(images, 1));
        assertEquals(List.of("Reading list"), rows(texts, 1));
        assertOpens(tap(notes, pdfs, 0, R.id.card_view), PdfViewUrlActivity.class, "pdfUrl",
                "http://portal.example/Schools/portal.example/S_Notice/vacation_maths.pdf");
        assertOpens(tap(notes, images, 0, R.id.card_view), ImageZoomActivityInHomeWork.class, "image",
                "http://portal.example/Schools/portal.example/S_Notice/drawing_task.png");
        assertOpens(tap(notes, texts, 0, R.id.card_view), EventDesc.class, "title", "Reading list");
        // a PDF that the school keeps under another host name opens too
        String url = "http://schoolportal.example/Schools/schoolportal.example/Studymaterial/fractions_worksheet.pdf";
        ((AdapterPdfnotesDaynamic) pdfs.getAdapter()).addAll(new Gson().fromJson(
                "{\"DisplayList\":[{\"Name\":\"Fractions\",\"PDFFile\":\"" + url + "\"}]}", GetPdfDyanamic.class).displayList);
        // The wait passes only when the list shows a single row, Fractions, so after addAll the
        // earlier row no longer shows.
        waitFor(() -> rows(pdfs, 1).equals(List.of("Fractions")));
        assertOpens(tap(notes, pdfs, 0, R.id.card_view), PdfViewUrlActivity.class, "pdfUrl", url);
    }

    @Test
    public void aTimeTableRowOpensWhatItsTypeNames() {
        TimeTableActivity timetable = start(TimeTableActivity.class, "StandardID", "5", "Division", "A");
        RecyclerView list = timetable.findViewById(R.id.recycler_view);
        // Each row's type chooses what a tap opens: a picture, a PDF or a text shown in a dialog.
        assertEquals(List.of("Weekly time table", "Unit test time table", "Saturday schedule"), rows(list, 3));
        waitFor(() -> requested("school.example/Schools/school.example/S_Timetable/week_5a.png"));

        assertOpens(tap(timetable, list, 0, R.id.layout_today_events), ImageZoomActivityInHomeWork.class, "image",
                "http://school.example/Schools/school.example/S_Timetable/week_5a.png");
        assertOpens(tap(timetable, list, 1, R.id.layout_today_events), PdfViewUrlActivity.class, "pdfUrl",
                "https://portal.example//Schools/portal.example//S_Timetable/unit_test_5a.pdf");
        // The third row starts no activity; it shows its text in a dialog, whose web view content
        // is read through html.
        assertEquals(null, tap(timetable, list, 2, R.id.layout_today_events));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(html(dialog.findViewById(R.id.web_discrip)).contains("yoga 7:30"));
        // the picture's row recycled for the PDF row: the picture goes, so the PDF page shows
        View picture = list.getChildAt(0);
        // Rebinding row 0's holder to position 1 reproduces a recycled view; the PDF row must
        // leave the image view empty.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(picture), 1);
        assertNull(((ImageView) picture.findViewById(R.id.iv_images)).getDrawable());
    }
}
