package com.pelsator.tapovanvidhyalaya.activitys;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.pelsator.tapovanvidhyalaya.R;
import com.squareup.picasso.Picasso;

/** An image (homework, notes, time table, result sheet) full screen, zoomed with two fingers. */
public class ImageZoomActivityInHomeWork extends BaseActivity {
    ImageView iv_zoom;
    Matrix matrix = new Matrix();
    float scale = 1f;
    ScaleGestureDetector scaleDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // AdapterExamList names the exam here just before it opens a result sheet
        if (!Constants.Examnametitle.equals("")) {
            setTitle(Constants.Examnametitle);
            Constants.Examnametitle = "";
        }
        iv_zoom = (ImageView) findViewById(R.id.iv_zoom);
        Picasso.with(this).load(getIntent().getStringExtra("image")).placeholder(R.drawable.saraswati_512).into(iv_zoom);

        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (iv_zoom.getScaleType() != ImageView.ScaleType.MATRIX) {
                    // the first pinch starts from the picture as fitted to the screen
                    matrix.set(iv_zoom.getImageMatrix());
                    iv_zoom.setScaleType(ImageView.ScaleType.MATRIX);
                }
                float factor = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                iv_zoom.setImageMatrix(matrix);
                return true;
            }
        });
        iv_zoom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                return true;
            }
        });
    }
}
