/*
 * Robolectric tests for the school information pages. Each page loads a title, an HTML detail and
 * a picture, and the admission page falls back to built-in text when there is no network.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchoolInfoScreensTest extends AppTest {

    /**
     * The title is waited on first, because it is filled only once loading finishes. After that,
     * the detail view's HTML must contain the phrase, the logo must be visible and the picture URL
     * must have been requested.
     */
    private void assertPage(Class<? extends BaseActivity> screen, String title, String detail, String image) {
        BaseActivity a = Robolectric.setupActivity(screen);
        TextView tvTitle = a.findViewById(R.id.tv_title);
        waitFor(() -> title.equals(tvTitle.getText().toString()));
        View web = a.findViewById(R.id.tv_details);
        assertTrue(html(web).contains(detail));
        assertEquals(View.VISIBLE, a.findViewById(R.id.imglogo).getVisibility());
        waitFor(() -> requested(image));
    }

    @Test
    public void aboutUsShowsTheSchoolsTitleTextAndPicture() {
        assertPage(AboutsUsNew.class, "About Tapovan Vidhyalaya", "value-based education",
                "school-app.example/Schools/school-app.example/About/school_building.png");
    }

    @Test
    public void olderAboutScreenShowsTheDetailAsText() {
        // This older screen puts the same detail text into a plain TextView rather than the HTML
        // detail view.
        AboutUsActivity a = Robolectric.setupActivity(AboutUsActivity.class);
        TextView text = a.findViewById(R.id.textView);
        waitFor(() -> text.getText().toString().contains("value-based education"));
    }

    @Test
    public void academicShowsItsTitleTextAndPicture() {
        assertPage(Academic.class, "Academic Programme", "Nursery to Standard 12",
                "school-app.example/Schools/school-app.example/Academic/classroom.png");
    }

    @Test
    public void admissionShowsItsTitleTextAndPicture() {
        assertPage(Admission.class, "Admission 2027-28", "leaving certificate",
                "portal.example/Schools/portal.example/Admission/admission_desk.png");
    }

    @Test
    public void admissionOfflineShowsItsOfflineTextAndAToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection, so the screen takes its
        // offline path as soon as it is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        Admission a = Robolectric.setupActivity(Admission.class);
        // Offline, the detail holds only the fixed "Admission Process" text, the static image is
        // shown and the connection toast appears.
        assertEquals("Admission Process", html(a.findViewById(R.id.tv_details)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_static).getVisibility());
        assertEquals("Please Check Your internet connection...!", ShadowToast.getTextOfLatestToast());
    }
}
