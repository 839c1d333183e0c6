/*
 * Offers four co-curricular categories in a dialog and opens CoCurricularDetails for the chosen
 * one. Each choice differs only in the six string extras it passes. Three are for the slider: an
 * image-list endpoint, the folder its files live in and the JSON array key. The other three are
 * for the card list: an activity-list endpoint, its image folder and its array key.
 * CoCurricularDetails also uses the slider key to pick its title, so the key strings here and the
 * checks there must match.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.pelsator.tapovanvidhyalaya.R;

public class CoCurricularActivity extends BaseActivity {
    Button mainbtn,btncocirricular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_co_curricular);

        btncocirricular = (Button) findViewById(R.id.cocirricular);

        // The dialog is built anew on every click; nothing is kept between opens.
        btncocirricular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectActivity();
            }
        });
    }

    /**
     * Options are matched by their label text, so renaming an entry in the array requires changing
     * the matching equals check, or that choice silently does nothing.
     */
    private void selectActivity() {
        final CharSequence[] options = {"Activities", "Day Celebration", "Monthly Plan", "Festivals"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CoCurricularActivity.this);
        builder.setTitle("Select Activity");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals("Activities")) {
                    Intent imtent = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    // imgdataurl, imagepath and objimgname belong together: the details screen
                    // requests imgdataurl, reads the array named by objimgname and prefixes each
                    // Image with imagepath.
                    imtent.putExtra("imgdataurl", "https://school.example//webservice/WebServiceAndroid.asmx/GetCo_ActivityImage");
                    imtent.putExtra("imagepath", "https://school.example//assets/Activity/");
                    imtent.putExtra("objimgname", "Activity_Image");
                    // The second trio works the same way for the card list: activityname is
                    // requested, objname names the array, and newimgpath prefixes each image.
                    imtent.putExtra("activityname", "https://school.example//webservice/WebServiceAndroid.asmx/GetNew_Activity");
                    imtent.putExtra("newimgpath", "https://school.example//assets/Acti_Image/");
                    imtent.putExtra("objname", "New_Activity");
                    startActivity(imtent);
                } else if (options[which].equals("Day Celebration")) {
                    Intent imtent = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    imtent.putExtra("imgdataurl", "https://school.example//webservice/WebServiceAndroid.asmx/GetDay_ActivityImage");
                    // The space in the folder name is written already encoded, because the details
                    // screen appends file names to this path without encoding.
                    imtent.putExtra("imagepath", "https://school.example//assets/Day%20Activity/");
                    imtent.putExtra("objimgname", "Day_Image");
                    imtent.putExtra("activityname", "https://school.example//webservice/WebServiceAndroid.asmx/GetNew_Day");
                    imtent.putExtra("newimgpath", "https://school.example//assets/Computer/");
                    imtent.putExtra("objname", "New_Day");
                    startActivity(imtent);
                } else if (options[which].equals("Monthly Plan")) {
                    Intent imtent = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    imtent.putExtra("imgdataurl", "https://school.example//webservice/WebServiceAndroid.asmx/Getmonth_ActivityImage");
                    imtent.putExtra("imagepath", "https://school.example//assets/A_Month/");
                    imtent.putExtra("objimgname", "Month_Image");
                    imtent.putExtra("activityname", "https://school.example//webservice/WebServiceAndroid.asmx/GetNew_Month");
                    imtent.putExtra("newimgpath", "https://school.example//assets/Dance_Image/");
                    imtent.putExtra("objname", "New_Month");
                    startActivity(imtent);
                } else if (options[which].equals("Festivals")) {
                    Intent imtent = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    imtent.putExtra("imgdataurl", "https://school.example//webservice/WebServiceAndroid.asmx/GetFestival_ActivityImage");
                    imtent.putExtra("imagepath", "https://school.example//assets/Festival/");
                    imtent.putExtra("objimgname", "Festival_Image");
                    imtent.putExtra("activityname", "https://school.example//webservice/WebServiceAndroid.asmx/GetNew_Festival");
                    imtent.putExtra("newimgpath", "https://school.example//assets/Fes_Image/");
                    imtent.putExtra("objname", "New_Festival");
                    startActivity(imtent);
                }
            }
        });
        // Tapping an item dismisses the dialog; backing out of it starts nothing.
        builder.show();
    }



}
