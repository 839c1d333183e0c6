/*
 * Runs when Firebase reports a new instance token: it reads the token from FirebaseInstanceId,
 * then calls the static MainStartActivity.MakeJsonRequestForGcmKey(), which needs no activity
 * instance.
 */
package com.pelsator.tapovanvidhyalaya.pushnotification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.pelsator.tapovanvidhyalaya.activitys.MainStartActivity;

public class FCMInstanceIdService extends FirebaseInstanceIdService {
    String TAG = "RRR";
    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
        MainStartActivity.MakeJsonRequestForGcmKey();
    }
}
