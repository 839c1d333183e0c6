/*
 * Shows a notice screen styled as a blackboard: it loads a pencil font from assets onto two text
 * views and sizes the wood panel to a share of the screen height.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;

public class BlackBoardActivity extends BaseActivity {

    LinearLayout black,wood;
    TextView noticetv,recievednotice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_board);

        black=(LinearLayout)findViewById(R.id.blackboard);
        wood=(LinearLayout)findViewById(R.id.wood);

        // The recievednotice field is bound to R.id.noticetv and noticetv to R.id.noticeb, so
        // edits must follow the ids, not the field names.
        recievednotice=(TextView)findViewById(R.id.noticetv);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // createFromAsset throws a RuntimeException if pencil.ttf is missing from assets.
        Typeface tf = Typeface.createFromAsset(this.getAssets(),"pencil.ttf");
        noticetv=(TextView)findViewById(R.id.noticeb);
        noticetv.setTypeface(tf);

        recievednotice.setTypeface(tf);


        // Sets the panel to 40% of the display height; for example, 1920 px gives 768 px. Editing
        // the existing params works here because the first layout pass has not run yet.
        wood.getLayoutParams().height= (int) (height* 0.40);

    }
}
