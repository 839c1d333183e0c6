/*
 * Stand-in for the payment gateway's screen (com.test.pg.secure.pgsdkv4). The gateway, a billing
 * service, can't be had here, so no payment is ever made: it answers at once that the payment was not
 * made, with a transaction id for the order.
 */
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {

    static final String PARAMS = "params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentParams params = (PaymentParams) getIntent().getSerializableExtra(PARAMS);
        JSONObject response = new JSONObject();
        try {
            response.put("transaction_id", "UNPAID-" + params.values.get("order_id"));
            response.put("response_message", "Payment not made: the payment gateway is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra(PGConstants.PAYMENT_RESPONSE, response.toString()));
        finish();
    }
}
