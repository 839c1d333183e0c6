/*
 * Stand-in for the payment gateway SDK (com.test.pg.secure.pgsdkv4), a billing service that can't be
 * had here. It never takes a payment: see PaymentActivity.
 */
package com.test.pg.secure.pgsdkv4;

public class PGConstants {
    public static final int REQUEST_CODE = 10001;
    public static final String PAYMENT_RESPONSE = "payment_response";
}
