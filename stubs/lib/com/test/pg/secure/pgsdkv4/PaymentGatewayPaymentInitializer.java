/*
 * Stand-in for the payment gateway SDK's starter (com.test.pg.secure.pgsdkv4): opens the gateway's
 * screen for a result, as the SDK does.
 */
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;

public class PaymentGatewayPaymentInitializer {

    private final PaymentParams params;
    private final Activity activity;

    public PaymentGatewayPaymentInitializer(PaymentParams params, Activity activity) {
        this.params = params;
        this.activity = activity;
    }

    public void initiatePaymentProcess() {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.PARAMS, params);
        activity.startActivityForResult(intent, PGConstants.REQUEST_CODE);
    }
}
