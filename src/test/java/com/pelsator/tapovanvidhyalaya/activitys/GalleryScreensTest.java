/*
 * Robolectric tests that drive the gallery, video and co-curricular screens against the stub
 * school server and check what each screen lists, loads and opens next. A test builds a screen
 * from an intent and waits until its list is filled and laid out. It then clicks a row and builds
 * the following screen from the intent that the click started, so one test can walk sections, then
 * albums, then images, then the zoom view. The screens share static switches in Constants and
 * Glob, which are cleared before every test. The download permission lives in the stub's own table
 * and is put back to "Yes" after the one test that changes it.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.CelebTyprRecyclerAdapter;
import com.pelsator.tapovanvidhyalaya.models.CelebrationModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryScreensTest extends AppTest {

    /**
     * Gallery folder URL with the doubled slashes that the screens build. Intent extras and
     * download requests are compared against this plus a file name, for example GALLERY +
     * "annual_day_2.png".
     */
    private static final String GALLERY = "https://school.example//Schools/school.example//Galaryimages/";

    /**
     * The switches are static, so a value set by one test, such as Sectionwise_gallary_images =
     * "1", would still be set in the next test unless it is cleared here. Cheeckdonload is filled
     * later by the album screen; the wait in firstTile depends on it starting out empty.
     */
    @Before
    public void resetFlags() {
        Constants.Sectionwise_gallary_images = "";
        Constants.Cheeckdonload = "";
        Constants.YoutubeRegular = "";
        Glob.isFromNotyfication = false;
    }

    /**
     * Waits on both the adapter count and the number of laid-out children, because text() and the
     * clicks read rows through getChildAt. If the wait checked only the adapter, getChildAt could
     * still return null for a row that is not laid out yet.
     */
    private static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
        return rv;
    }

    /**
     * The row is a child index, so it matches the adapter position only while every row fits on
     * screen.
     */
    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent from the shadow's queue, so a second call returns the screen started
     * after that one.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static CelebImageActivity album(Intent intent, int images) {
        CelebImageActivity a = Robolectric.buildActivity(CelebImageActivity.class, intent).setup().get();
        rows(a, R.id.imgCelebRecyclerView, images);
        return a;
    }

    /**
     * Extras come in key/value pairs: ("pageopen", "image") becomes one extra. An odd count throws
     * at extras[k + 1].
     */
    private static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    @Test
    public void sectionWiseGalleryGoesFromSectionsToAlbumsToImages() {
        // "1" selects the section-wise gallery, where a section leads to its albums and an album
        // leads to its images.
        Constants.Sectionwise_gallary_images = "1";
        Activity sections = Robolectric.buildActivity(SectionNameList.class, intent(SectionNameList.class, "pageopen", "image")).setup().get();
        RecyclerView rv = rows(sections, R.id.rv_result, 2);
        assertEquals("Pre-Primary", text(rv, 0, R.id.tv_title));
        assertEquals("Primary", text(rv, 1, R.id.tv_title));
        rv.getChildAt(0).performClick();

        // The albums screen is built from the intent started by the first section's click, so its
        // title must be that section's name.
        Activity albums = Robolectric.buildActivity(ImagesActivity.class, next(sections)).setup().get();
        assertEquals("Pre-Primary", albums.getTitle().toString());
        RecyclerView grid = rows(albums, R.id.imgCelebTypeRecyclerView, 2);
        assertEquals("Annual Day 2026", text(grid, 0, R.id.txtType));
        assertEquals("Sports Day", text(grid, 1, R.id.txtType));
        // Waits until the second album's cover has been asked for, so both covers have loaded
        // before the first one is clicked.
        waitFor(() -> requested("school.example/Schools/school.example/Galaryimages/sports_day.png"));
        grid.getChildAt(0).findViewById(R.id.imgCeleb).performClick();

        CelebImageActivity images = album(next(albums), 3);
        assertEquals("Annual Day 2026", images.getTitle().toString());
        waitFor(() -> requested("Galaryimages/annual_day_3.png"));
        RecyclerView tiles = images.findViewById(R.id.imgCelebRecyclerView);
        // Clicks the second tile. The zoom intent must carry annual_day_2.png, and Glob.img_pos
        // must record position 1 for the zoom screen.
        tiles.getChildAt(1).findViewById(R.id.imgCelebImage).performClick();
        Intent full = next(images);
        assertEquals(ImageZoomActivityInHomeWork.class.getName(), full.getComponent().getClassName());
        assertEquals(GALLERY + "annual_day_2.png", full.getStringExtra("image"));
        assertEquals(1, Glob.img_pos);
    }

    @Test
    public void aVideoAlbumOpensTheVideosWithItsName() {
        Constants.Sectionwise_gallary_images = "1";
        // Opens albums directly for section 3 of type VIDEO, so tapping its only album starts the
        // video list with that album's id and name.
        Activity albums = Robolectric.buildActivity(ImagesActivity.class,
                intent(ImagesActivity.class, "sectionid", "3", "type", "VIDEO", "sectionName", "Secondary")).setup().get();
        RecyclerView grid = rows(albums, R.id.imgCelebTypeRecyclerView, 1);
        grid.getChildAt(0).findViewById(R.id.imgCeleb).performClick();
        Intent videos = next(albums);
        assertEquals(VideosActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("21", videos.getStringExtra("imgId"));
        assertEquals("Annual Day Dances", videos.getStringExtra("CelebrationName"));
    }

    @Test
    public void aVideoTileOnTheViewOfAnImageTileShowsTheAlbumIcon() {
        Constants.Sectionwise_gallary_images = "1";
        Activity albums = Robolectric.buildActivity(ImagesActivity.class,
                intent(ImagesActivity.class, "sectionid", "3", "type", "VIDEO", "sectionName", "Secondary")).setup().get();
        // A hand-built adapter over an image item and a video item checks that one holder can be
        // reused. Binding the image loads a bitmap, and rebinding the same holder to the video
        // must replace that bitmap with the album icon rather than keep the stale picture.
        CelebrationModel image = new CelebrationModel(), video = new CelebrationModel();
        image.setType("IMAGE");
        image.setCelebImgPath(GALLERY + "annual_day_1.png");
        video.setType("VIDEO");
        CelebTyprRecyclerAdapter adapter = new CelebTyprRecyclerAdapter(albums, new ArrayList<>(Arrays.asList(image, video)));
        // The holder is created inside the screen's grid, which is first waited on until it has
        // its single album.
        CelebTyprRecyclerAdapter.MyViewHolder tile = adapter.createViewHolder(rows(albums, R.id.imgCelebTypeRecyclerView, 1), 0);
        ImageView view = tile.itemView.findViewById(R.id.imgCeleb);
        // The drawable from before binding is kept so that the wait below can tell the loaded
        // bitmap apart from the placeholder.
        Drawable icon = view.getDrawable();
        adapter.bindViewHolder(tile, 0);
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable && view.getDrawable() != icon);
        Drawable picture = view.getDrawable();
        adapter.bindViewHolder(tile, 1);
        waitFor(() -> true);
        assertNotSame(picture, view.getDrawable());
        assertEquals(R.drawable.ic_album, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void classicGalleryListsAllAlbumsAndTheirImages() {
        // No switch is set, so this is the classic gallery: every album with no sections, and an
        // intent with no extras.
        Activity albums = Robolectric.buildActivity(ImagesActivity.class, intent(ImagesActivity.class)).setup().get();
        RecyclerView grid = rows(albums, R.id.imgCelebTypeRecyclerView, 2);
        assertEquals("Independence Day", text(grid, 1, R.id.txtType));
        waitFor(() -> requested("Galaryimages/independence_day.png"));
        grid.getChildAt(0).findViewById(R.id.imgCeleb).performClick();
        Intent open = next(albums);
        assertEquals("1", open.getStringExtra("imgId"));
        assertEquals("Annual Day", open.getStringExtra("imgName"));
    }

    @Test
    public void classicAlbumShowsItsFinalImages() {
        // Album 2 holds one image, flag_hoisting.png.
        CelebImageActivity images = album(intent(CelebImageActivity.class, "imgId", "2", "imgName", "Independence Day"), 1);
        assertEquals("Independence Day", images.getTitle().toString());
        waitFor(() -> requested("Galaryimages/flag_hoisting.png"));
    }

    /**
     * Reaches the stub server's private static table lookup by reflection and edits the first
     * ImageDownloadPermission row in place. The edit stays in effect for later tests, which is why
     * the test that sets "No" restores "Yes" in a finally block.
     */
    private static void allowDownload(String value) throws Exception {
        Method table = SchoolServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        JsonObject row = ((com.google.gson.JsonArray) table.invoke(null, "ImageDownloadPermission")).get(0).getAsJsonObject();
        row.addProperty("AllowDownload", value);
    }

    private static View firstTile(String allowed) {
        // Opens album 1 (two images) and waits until the screen has stored the school's
        // permission. Only then does the long click reflect that answer.
        CelebImageActivity images = album(intent(CelebImageActivity.class, "imgId", "1", "imgName", "Annual Day"), 2);
        waitFor(() -> allowed.equals(Constants.Cheeckdonload));
        return ((RecyclerView) images.findViewById(R.id.imgCelebRecyclerView)).getChildAt(0).findViewById(R.id.imgCelebImage);
    }

    @Test
    public void anImageCanBeSavedWhenTheSchoolAllowsIt() {
        // With downloads allowed, the long click is consumed and opens a dialog. Confirming it
        // queues exactly one DownloadManager request for the tile's full URL.
        assertTrue(firstTile("Yes").performLongClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        assertEquals(GALLERY + "annual_day_1.png", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void noSavingWhenTheSchoolForbidsIt() throws Exception {
        allowDownload("No");
        try {
            // With "No", the long click is not consumed and no dialog appears.
            assertFalse(firstTile("No").performLongClick());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            allowDownload("Yes");
        }
    }

    /**
     * A ListView has no laid-out-children check here, because rows are read through getItem and
     * clicked by position.
     */
    private static ListView videos(Intent intent, int count) {
        Activity a = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
        ListView lv = a.findViewById(R.id.lv_videos);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        return lv;
    }

    /**
     * Clicks by position with no view, passing the row as both position and id, and returns the
     * intent the click started.
     */
    private static Intent tap(ListView lv, int row) {
        lv.performItemClick(null, row, row);
        return next((Activity) lv.getContext());
    }

    @Test
    public void videoListOpensYoutubeLinksAndPlaysFiles() {
        // Row 0 is a YouTube link and opens as ACTION_VIEW. Row 1 is a file and goes to
        // ExoPlayerActivity with its http URL.
        ListView lv = videos(intent(VideosActivity.class), 3);
        assertEquals("Sports Day 2026 highlights", lv.getAdapter().getItem(0));
        Intent youtube = tap(lv, 0);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/watch?v=sportsday2026", youtube.getDataString());
        Intent player = tap(lv, 1);
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://school.example//Schools/school.example//Galaryvideos/prayer_assembly.mp4", player.getStringExtra("url"));
    }

    @Test
    public void theSchoolsYoutubeChoiceDecidesForAVideoWithBothLinks() {
        ListView lv = videos(intent(VideosActivity.class), 3);
        // Row 2 has both kinds of link. With YoutubeRegular cleared it plays the file; after
        // setting "1" on the same screen, the next tap opens YouTube, so the switch is read on
        // each tap.
        assertEquals(ExoPlayerActivity.class.getName(), tap(lv, 2).getComponent().getClassName());
        Constants.YoutubeRegular = "1";
        assertEquals("https://www.youtube.com/watch?v=annualday-play", tap(lv, 2).getDataString());
    }

    @Test
    public void aVideoAlbumFromAPushListsThatAlbum() {
        Constants.Sectionwise_gallary_images = "1";
        // The intent is built the way a push notification builds it, with imgName and
        // CelebrationName empty. The title must still come out as album 21's name, and the list
        // must hold two videos.
        ListView lv = videos(intent(VideosActivity.class, "imgId", "21", "imgName", "", "type", "Video",
                "CelebrationName", "", "SectionId", "3"), 2);
        assertEquals("Garba by Standard 9", lv.getAdapter().getItem(0));
        assertEquals("Annual Day Dances", ((Activity) lv.getContext()).getTitle().toString());
    }

    @Test
    public void eachCoCurricularKindShowsItsSliderAndCards() {
        String api = "https://school.example//webservice/WebServiceAndroid.asmx/";
        String files = "https://school-portal.example//Schools/school-portal.example//";
        // Each row holds: image endpoint, image folder, image field, card endpoint, card folder,
        // card field, expected bar title, slider image path, last card's name and card image path.
        // The second row has an empty image folder, so its slider path is the host part plus the
        // file name.
        String[][] kinds = {
                {"GetCo_ActivityImage", "Activity/", "Activity_Image", "GetNew_Activity", "Acti_Image/", "New_Activity", "Activities", "Activity/chess.png", "Chess Club", "Acti_Image/chess_club.png"},
                {"GetDay_ActivityImage", "", "Day_Image", "GetNew_Day", "Computer/", "New_Day", "Day Celebration", "school-portal.example/teachers_day.png", "Teachers' Day", "Computer/teachers_day_class.png"},
                {"Getmonth_ActivityImage", "A_Month/", "Month_Image", "GetNew_Month", "Dance_Image/", "New_Month", "Monthly Plan", "A_Month/june_plan.png", "June: Dance workshop", "Dance_Image/dance_workshop.png"},
                {"GetFestival_ActivityImage", "Festival/", "Festival_Image", "GetNew_Festival", "Fes_Image/", "New_Festival", "Festivals", "Festival/navratri.png", "Navratri", "Fes_Image/garba.png"}};
        for (String[] k : kinds) {
            Activity a = Robolectric.buildActivity(CoCurricularDetails.class, intent(CoCurricularDetails.class,
                    "imgdataurl", api + k[0], "imagepath", files + k[1], "objimgname", k[2],
                    "activityname", api + k[3], "newimgpath", files + k[4], "objname", k[5])).setup().get();
            assertEquals(k[6], ((BaseActivity) a).getSupportActionBar().getTitle().toString());
            RecyclerView cards = a.findViewById(R.id.recview);
            // Compares against the last laid-out card, so the wait only ends once the final card
            // has been bound.
            waitFor(() -> cards.getChildCount() > 0 && text(cards, cards.getChildCount() - 1, R.id.cname).equals(k[8]));
            waitFor(() -> requested(k[7]) && requested(k[9]));
        }
    }

    @Test
    public void theOlderChooserOpensTheChosenKind() {
        // In the older chooser, the button opens a list dialog. Item 3 opens the details screen
        // with objname New_Festival, the same value as the last row of kinds.
        CoCurricularActivity a = Robolectric.setupActivity(CoCurricularActivity.class);
        a.findViewById(R.id.cocirricular).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 3, 3);
        Intent open = next(a);
        assertEquals(CoCurricularDetails.class.getName(), open.getComponent().getClassName());
        assertEquals("New_Festival", open.getStringExtra("objname"));
    }
}
