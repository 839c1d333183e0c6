/*
 * Shows the activity_student_selection_new_designs layout on creation, wiring no views or data
 * beyond what BaseActivity provides.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.os.Bundle;

import com.pelsator.tapovanvidhyalaya.R;

public class StudentSelectionActivityNewDesigns extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_selection_new_designs);
    }
}
