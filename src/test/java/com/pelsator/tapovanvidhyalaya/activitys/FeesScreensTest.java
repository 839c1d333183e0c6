/*
 * Drives the fee screens against the stub school server. child writes a logged-in child to the
 * MyPref preferences and sets the fee switches in Constants. fees opens FeesActivity and waits
 * until the remaining fee is shown, and pay clicks through to PayFess1 and waits for its Pay Now
 * label. started takes the next matching intent from the started-activity queue. The child id
 * chosen in child decides which of the stub's fee records the screens load, so each test's
 * expected amounts follow from that id.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.R;
import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeesScreensTest extends AppTest {

    /**
     * commit() writes synchronously, so the activity built right after reads these values. The
     * Constants fields are set on every call because anAmountAboveTheDueOrBelowTheMinimumIsRefused
     * changes MinFee_Amount during its run.
     */
    private static void child(String id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("id", id).putString("SSYID", "3").putString("name", "Aarav Patel").putString("std", "5")
                .putString("div", "A").putString("monum", "9876543210").commit();
        Constants.Onlinefeeonof = "1";
        Constants.monthwisefeesonoff = "0";
        Constants.MinFee_Amount = "0";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * An empty txt_remainfee means the fee reply has not been shown yet. Waiting for text avoids
     * asserting on the layout's initial values.
     */
    private static FeesActivity fees(Intent intent) {
        FeesActivity a = Robolectric.buildActivity(FeesActivity.class, intent).setup().get();
        waitFor(() -> !text(a.getWindow().getDecorView(), R.id.txt_remainfee).isEmpty());
        return a;
    }

    /** The fee screen's Pay button opens PayFess1, which loads the months and the amount due. */
    private static PayFess1 pay(FeesActivity fees) {
        fees.findViewById(R.id.tv_pay_fess).performClick();
        Intent next = started(fees, PayFess1.class).intent;
        PayFess1 p = Robolectric.buildActivity(PayFess1.class, next).setup().get();
        // The Pay Now label appears only once the months and amount have loaded. Callers can then
        // read month_1, month_2 and tv_edit_fees directly.
        waitFor(() -> text(p.getWindow().getDecorView(), R.id.tv_pay_fess).startsWith("Pay Now"));
        return p;
    }

    /** The next activity started for the given class (the started-activity queue is the application's). */
    private static ShadowActivity.IntentForResult started(android.app.Activity from, Class<?> screen) {
        // A one-element array is used because the lambda may only capture effectively final
        // locals. The inner loop drains queued intents until a match is found. Intents for other
        // classes are consumed and lost, and since waitFor repeats the lambda, an activity started
        // later is still caught.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns the text of the first showing dialog that contains the id, or null when none does. A
     * dismissed dialog from earlier in the test is therefore ignored.
     */
    static String dialogText(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return ((TextView) d.findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void feeDetailShowsTotalsReceiptsAndThePayButton() {
        // Child 101 has fees for this year only, so the previous-year block stays GONE and the Pay
        // button is VISIBLE.
        child("101");
        FeesActivity a = fees(new Intent(RuntimeEnvironment.getApplication(), FeesActivity.class));
        View v = a.getWindow().getDecorView();
        assertEquals("11000", text(v, R.id.txt_totoalfee));
        assertEquals("5000", text(v, R.id.txt_paidfees));
        assertEquals("2000", text(v, R.id.txt_entryfee));
        assertEquals("6000", text(v, R.id.txt_remainfee));
        RecyclerView receipts = a.findViewById(R.id.recycle_getpayedrecip);
        // Receipts load in a separate step from the totals, so the adapter is awaited until it
        // holds both of the child's receipts.
        waitFor(() -> receipts.getAdapter() != null && receipts.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_pay_fess).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.pre_yaear_lay).getVisibility());
    }

    @Test
    public void aPendingPreviousYearShowsItsBlockFirst() {
        child("102");
        FeesActivity a = fees(new Intent(RuntimeEnvironment.getApplication(), FeesActivity.class));
        View v = a.getWindow().getDecorView();
        // fees() waits only for this year's remainder; the previous-year value is awaited
        // separately.
        waitFor(() -> text(v, R.id.pre_yaear_txt_remainfee).equals("2000"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pre_yaear_lay).getVisibility());
        assertEquals("2025-26", text(v, R.id.pre_yaear_year));
        assertEquals("Please pay the fee pending from last year first.", text(v, R.id.pre_yaear_tv__msg));
        // While last year's fee is pending, this year's Pay button is left unclickable.
        assertFalse(a.findViewById(R.id.tv_pay_fess).isClickable());
    }

    @Test
    public void amountsWithPaiseShowWhatIsPaidInBothYears() {
        child("104");
        FeesActivity a = fees(new Intent(RuntimeEnvironment.getApplication(), FeesActivity.class));
        View v = a.getWindow().getDecorView();
        // Child 104's amounts carry paise. They are shown with two decimals, including a zero paid
        // amount as "0.00".
        waitFor(() -> text(v, R.id.pre_yaear_txt_remainfee).equals("800.25"));
        assertEquals("2000.00", text(v, R.id.txt_paidfees));
        assertEquals("0.00", text(v, R.id.pre_yaear_txt_paidfees));
    }

    @Test
    public void theGatewayAnswersUnpaidAndNothingIsRecorded() {
        child("101");
        PayFess1 p = pay(fees(new Intent(RuntimeEnvironment.getApplication(), FeesActivity.class)));
        View v = p.getWindow().getDecorView();
        assertEquals("June", text(v, R.id.month_1));
        assertEquals("November", text(v, R.id.month_2));
        assertEquals("6000", text(v, R.id.tv_edit_fees));

        // Pay starts the gateway activity for a result with PGConstants.REQUEST_CODE, which is
        // checked on the next line.
        p.findViewById(R.id.tv_pay_fess).performClick();
        ShadowActivity.IntentForResult gateway = started(p, PaymentActivity.class);
        assertEquals(PGConstants.REQUEST_CODE, gateway.requestCode);
        // The gateway activity on the test classpath is run with the very intent PayFess1 sent.
        // Its result code and result intent are then delivered back to PayFess1 as the framework
        // would.
        PaymentActivity stand_in = Robolectric.buildActivity(PaymentActivity.class, gateway.intent).setup().get();
        shadowOf(p).receiveResult(gateway.intent, shadowOf(stand_in).getResultCode(), shadowOf(stand_in).getResultIntent());

        // The transaction line starts with "UNPAID-ORD101-", so the order id carries the child id
        // 101 and something after it.
        assertEquals("Payment not made: the payment gateway is not available", dialogText(R.id.tv_msg));
        assertTrue(dialogText(R.id.tv_trasection).startsWith("UNPAID-ORD101-"));
        // Opening the fee screen again still shows 6000 due, so the unpaid answer changed nothing
        // on the server.
        FeesActivity after = fees(new Intent(RuntimeEnvironment.getApplication(), FeesActivity.class));
        assertEquals("6000", text(after.getWindow().getDecorView(), R.id.txt_remainfee));
    }

    @Test
    public void aPaidAnswerIsRecordedWithTheSchoolAndShown() throws Exception {
        child("103");
        PayFess1 p = pay(fees(new Intent(RuntimeEnvironment.getApplication(), FeesActivity.class)));
        ((EditText) p.findViewById(R.id.tv_edit_fees)).setText("3000");
        p.findViewById(R.id.tv_pay_fess).performClick();
        ShadowActivity.IntentForResult gateway = started(p, PaymentActivity.class);

        // the host's gateway, as only a test may play it: the payment was made
        org.json.JSONObject paid = new org.json.JSONObject()
                .put("transaction_id", "TXN-TEST-1").put("response_message", "Transaction successful")
                .put("payment_mode", "UPI").put("payment_channel", "app").put("response_code", "0").put("amount", "3000")
                .put("cardmasked", "").put("hash", "h").put("payment_datetime", "2026-12-18 10:00:00");
        shadowOf(p).receiveResult(gateway.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra(PGConstants.PAYMENT_RESPONSE, paid.toString()));
        // After recording the payment, PayFess1 opens FeesActivity again and passes transaction_id
        // as an extra. That extra makes the fee screen show the success dialog.
        Intent back = started(p, FeesActivity.class).intent;
        assertEquals("TXN-TEST-1", back.getStringExtra("transaction_id"));

        FeesActivity after = fees(back);
        assertEquals("Payment successful", dialogText(R.id.tv_msg));
        assertEquals("Transaction Id: TXN-TEST-1", dialogText(R.id.tv_trasection));
        assertEquals("6000", text(after.getWindow().getDecorView(), R.id.txt_remainfee));
    }

    @Test
    public void offlineAMonthTapWaitsForTheMonthsAndAPaymentRequestSaysItFailed() throws Exception {
        child("101");
        FeesActivity fees = fees(new Intent(RuntimeEnvironment.getApplication(), FeesActivity.class));
        // With no route to the server, a PayFess1 is opened without an intent and a month is
        // tapped before any months have arrived. The step passes as long as no exception is
        // thrown.
        reachedThrough(null, () -> {
            PayFess1 early = Robolectric.buildActivity(PayFess1.class).setup().get();
            early.findViewById(R.id.month_1).performClick();
        });
        PayFess1 p = pay(fees);
        // The proxy is only in place inside the runnable, so the wait for the toast has to happen
        // in there too.
        reachedThrough(null, () -> {
            p.findViewById(R.id.tv_pay_fess).performClick();
            waitFor(() -> "Please Check Your internet connection...!".equals(ShadowToast.getTextOfLatestToast()));
        });
        // After the failure toast, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAmountAboveTheDueOrBelowTheMinimumIsRefused() {
        child("101");
        PayFess1 p = pay(fees(new Intent(RuntimeEnvironment.getApplication(), FeesActivity.class)));
        EditText amount = p.findViewById(R.id.tv_edit_fees);
        // 7000 is above the 6000 due, so the field gets an error and the Pay button is hidden.
        amount.setText("7000");
        assertEquals("Please Enter Valid Amount", amount.getError().toString());
        assertEquals(View.GONE, p.findViewById(R.id.tv_pay_fess).getVisibility());

        // MinFee_Amount is read when the text changes, so the new minimum applies to the next
        // setText. 500 is below 1000 and is refused.
        Constants.MinFee_Amount = "1000";
        amount.setText("500");
        assertEquals("Please Minimum Amount ₹:1000", amount.getError().toString());
        assertEquals(View.GONE, p.findViewById(R.id.tv_pay_fess).getVisibility());
    }
}
