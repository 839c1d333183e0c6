/*
 * Robolectric tests that start each viewer screen through an Intent carrying its extras as
 * key/value strings, then check the views it fills and, through helpers inherited from AppTest,
 * wait for asynchronous work and inspect outgoing requests. Some state is static and shared across
 * tests, so tests set it first: Constants.Examnametitle, and ShadowMediaPlayer media info, which
 * must be registered before the screen opens. Robolectric has no PDF renderer, so the two nested
 * shadows supply one: PdfRendererHost counts page objects in the downloaded file, and PdfPageHost
 * gives every page a fixed size and draws nothing.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViewerScreensTest extends AppTest {

    /**
     * The URLs keep doubled slashes after the host and the school folder, while the tests expect
     * the requested paths with single slashes.
     */
    private static final String PDF = "http://school-portal.example//Schools/school-portal.example//pdf/syllabus_std5.pdf";
    private static final String IMAGE = "http://school.example//Schools/school.example//Homework_Image/maths_hw_std5.png";
    private static final String AUDIO = "http://school.example//Schools/school.example//Audio/morning_prayer.wav";
    private static final String VIDEO = "http://school.example//Schools/school.example//Videos/annual_day.mp4";

    /**
     * Extras are read in pairs (key, value), so an odd count throws ArrayIndexOutOfBoundsException
     * at extras[i + 1]; setup() drives the activity through create, start and resume, so any work
     * started there has begun before this returns.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void pdfIsDownloadedIntoTheCacheFolderAndItsPagesShown() {
        PdfViewUrlActivity a = open(PdfViewUrlActivity.class, "pdfUrl", PDF);
        LinearLayout pages = a.findViewById(R.id.pdf_pages);
        // The download runs asynchronously, so the test polls until a page view appears. The
        // expected count of 2 comes from PdfRendererHost counting /Type /Page entries in the
        // served file.
        waitFor(() -> pages.getChildCount() > 0);
        assertEquals(2, pages.getChildCount());
        assertTrue(requested("school-portal.example/Schools/school-portal.example/pdf/syllabus_std5.pdf"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PDFViewCache/syllabus_std5.pdf").isFile());
    }

    @Test
    public void aPdfTheServerDoesNotHaveShowsNotFoundAndNoPages() {
        // Only the file name changes, to one the test server does not serve, so the screen must
        // report the failure with a toast and add no page views.
        PdfViewUrlActivity a = open(PdfViewUrlActivity.class, "pdfUrl", PDF.replace("syllabus_std5", "syllabus_std12"));
        waitFor(() -> "PDF Not Found...!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.pdf_pages)).getChildCount());
    }

    @Test
    public void imageIsLoadedFromTheServerFullScreen() {
        // Examnametitle is static and outlives each test, so it is cleared here to make the title
        // fall back to "Image".
        Constants.Examnametitle = "";
        ImageZoomActivityInHomeWork a = open(ImageZoomActivityInHomeWork.class, "image", IMAGE);
        ImageView image = a.findViewById(R.id.iv_zoom);
        // Picasso hands its results over after a short delay on Robolectric's clock
        waitFor(() -> {
            // Each poll advances the main looper's clock by 100 ms so Picasso's delayed delivery
            // can run; a width of 64 tells the downloaded bitmap apart from any placeholder
            // drawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64;
        });
        assertTrue(requested("school.example/Schools/school.example/Homework_Image/maths_hw_std5.png"));
        assertEquals("Image", a.getTitle().toString());
    }

    @Test
    public void aResultSheetShowsTheExamNameAsTitleOnlyOnce() {
        // The second screen opened with the same static already set shows "Image", so the first
        // screen must consume the exam name once it has used it.
        Constants.Examnametitle = "First Term Exam";
        ImageZoomActivityInHomeWork a = open(ImageZoomActivityInHomeWork.class, "image", IMAGE);
        assertEquals("First Term Exam", a.getTitle().toString());
        ImageZoomActivityInHomeWork next = open(ImageZoomActivityInHomeWork.class, "image", IMAGE);
        assertEquals("Image", next.getTitle().toString());
    }

    @Test
    public void linkIsLoadedInTheWebView() {
        WebViewBrowseAll a = open(WebViewBrowseAll.class, "link", "http://campus.example/timetable");
        assertEquals("http://campus.example/timetable", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void descriptionAndTitleAreShown() {
        EventDesc a = open(EventDesc.class, "descevent", "<p>Bring the <b>maths</b> notebook.</p>", "title", "Maths notes");
        assertEquals("Maths notes", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("<p>Bring the <b>maths</b> notebook.</p>", html(a.findViewById(R.id.tv_details)));
    }

    @Test
    public void withoutATitleOnlyTheDescriptionShows() {
        EventDesc a = open(EventDesc.class, "descevent", "Diwali Vacation");
        assertEquals(View.GONE, a.findViewById(R.id.tv_title).getVisibility());
        assertEquals("Diwali Vacation", html(a.findViewById(R.id.tv_details)));
    }

    @Test
    public void facilityShowsItsPictureNameAndDescription() {
        DisplayFacality a = open(DisplayFacality.class, "desc", "Two labs for physics and chemistry.",
                "image", "http://school.example//Schools/school.example//Facility/science_lab.png", "name", "Science Lab");
        assertEquals("Science Lab", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Two labs for physics and chemistry.", ((TextView) a.findViewById(R.id.tv_desc)).getText().toString());
        waitFor(() -> requested("school.example/Schools/school.example/Facility/science_lab.png"));
    }

    @Test
    public void audioIsPreparedThenPlaysAndPauses() {
        // MediaInfo(60000, 10) gives a 60 s duration and a 10 ms preparation delay, so the play
        // button stays disabled until prepare completes on the looper. It is registered before
        // open() because the screen sets its data source during setup.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 10));
        PlaysoundActivity a = open(PlaysoundActivity.class, "url", AUDIO, "title", "Morning prayer");
        Button play = a.findViewById(R.id.btn_play);
        assertEquals("Morning prayer", ((TextView) a.findViewById(R.id.tv_audio_title)).getText().toString());
        waitFor(play::isEnabled);
        // The seek bar's maximum matches the registered duration in milliseconds.
        assertEquals(60000, ((SeekBar) a.findViewById(R.id.seek_audio)).getMax());
        play.performClick();
        assertTrue(a.mPlayer.isPlaying());
        assertEquals("Pause", play.getText().toString());
        play.performClick();
        assertFalse(a.mPlayer.isPlaying());
        assertEquals("Play", play.getText().toString());
    }

    @Test
    public void audioThatCannotBeLoadedLeavesPlayOff() {
        String missing = AUDIO.replace("morning_prayer", "evening_prayer");
        // Registering an exception makes setDataSource throw for this source, so preparation never
        // completes; the spinner must still be hidden and play must stay disabled.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("no such audio"));
        PlaysoundActivity a = open(PlaysoundActivity.class, "url", missing, "title", "Evening prayer");
        assertFalse(a.findViewById(R.id.btn_play).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.loading_spinner).getVisibility());
    }

    @Test
    public void videoPlayerIsGivenTheUrlAndClosedByExit() {
        ExoPlayerActivity a = open(ExoPlayerActivity.class, "url", VIDEO);
        PlayerView player = a.findViewById(R.id.videoFullScreenPlayer);
        // The player's current media item holds the URI built from the "url" extra, compared in
        // string form.
        assertEquals(VIDEO, player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        a.findViewById(R.id.imageViewExit).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * The host's PDF renderer, which Robolectric lacks (registered for every test and the start command in
     * robolectric.properties): it counts the document's pages; the pages it renders stay blank.
     */
    @Implements(PdfRenderer.class)
    public static class PdfRendererHost {
        /**
         * Robolectric injects the PdfRenderer being shadowed so that openPage can hand it to the
         * Page constructor.
         */
        @RealObject
        private PdfRenderer real;
        private int pages;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // The whole descriptor is read into memory. The loop stops when read returns -1 at end
            // of file.
            InputStream in = new FileInputStream(input.getFileDescriptor());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            // ISO-8859-1 maps each byte to one char, so binary PDF content decodes without errors.
            // The \b stops "/Type /Pages" (the page tree root) from matching: a file with one
            // /Pages and two /Page objects counts 2.
            Matcher page = Pattern.compile("/Type\\s*/Page\\b").matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
            while (page.find()) {
                pages++;
            }
            // With no page objects, construction fails with IOException, as it does for a file
            // that is not a PDF.
            if (pages == 0) {
                throw new IOException("not a PDF document");
            }
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // This calls the Page constructor reflectively; Robolectric routes it to PdfPageHost's
            // empty constructor, so the index is passed along but never stored.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real), ReflectionHelpers.ClassParameter.from(int.class, index));
        }

        /**
         * Nothing was opened beyond the caller's descriptor, so closing has nothing to release.
         */
        @Implementation
        protected void close() {
        }
    }

    /** A page of {@link PdfRendererHost}: A4 in points, drawn blank. */
    @Implements(PdfRenderer.Page.class)
    public static class PdfPageHost {
        /**
         * The renderer and index are ignored, so every page reports the same size whichever index
         * was opened.
         */
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return 595;
        }

        @Implementation
        protected int getHeight() {
            return 842;
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
