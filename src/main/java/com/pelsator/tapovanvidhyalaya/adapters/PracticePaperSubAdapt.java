package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.widget.TextView;

/** The attachments of one practice-paper reply: as SubAdapt, deleting through UserDelete_Paper_Reply. */
public class PracticePaperSubAdapt extends SubAdapt {

    public PracticePaperSubAdapt(Activity activity, TextView refresh) {
        super(activity, refresh, "UserDelete_Paper_Reply", "Paper_Reply/");
    }
}
