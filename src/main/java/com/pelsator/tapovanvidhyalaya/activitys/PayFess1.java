/*
 * Runs a school-fee payment screen: the student picks a range of months, the server prices that
 * range, and the chosen amount is paid through the payment gateway SDK. Startup reads the payer's
 * details from shared preferences and fires two independent requests: GetExamList for the month
 * list and GetKey for the gateway key and mode. The month list fills the from/to labels and calls
 * FromToMonth, which fetches the totals and fills the amount field. The pay button calls
 * PaymentRequest, which records the request on the server and launches the gateway.
 * onActivityResult then either calls PaymentRequest a second time with the transaction details,
 * which leads to FeesActivity, or shows DialogFailed, which reloads the months. State is shared
 * through the fields, the static Constants values (Month, CallOrderid, monthwisefeesonoff,
 * MinFee_Amount) and the "Requestid" preference.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentInitializer;
import com.test.pg.secure.pgsdkv4.PaymentParams;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.GetFeesMonth;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayFess1 extends BaseActivity {

    LinearLayout lay_cuatome;

    private ProgressDialog pDialog;
    /**
     * Raw body of the last month-list response. It is assigned before the status check, so an
     * unsuccessful response also replaces it. SelectMonth parses it again each time the picker
     * opens.
     */
    String responceapi = "";
    TextView tv_monnth_total, tv_debit_fees, fees_mafi, month_1, month_2;
    EditText tv_edit_fees;
    TextView tv_pay_fess, tv_labble;
    AdapterStdListcomman adapterStdListcomman;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    LinearLayout fees_mafilayout;
    /**
     * An empty value means no gateway transaction exists yet. PaymentRequest uses it to choose
     * between launching the gateway and opening FeesActivity. onResume uses it to decide whether
     * to reload the screen.
     */
    String transaction_id = "";
    /**
     * Holds the DisplayList value as text. The text "[]" means the student has no payable months.
     */
    String Status = "";

    /**
     * The amount the user settled on in the edit field. Only the text watcher sets it, and only
     * after the value passes the range checks. It is sent as DebitFee to the server and as the
     * amount to the gateway.
     */
    int DebitFeeFinal = 0;
    /**
     * Guards the whole-range auto-fill in GetExamList so it happens once per load. The counter is
     * incremented after the first fill and reset to 0 by each PaymentRequest response, so the next
     * reload fills again.
     */
    int fridt = 0;

    String totalRemain = "";
    String StudentId = "";
    String country = "";
    String state = "";
    String City = "";
    String Email = "";
    String zipcode = "";
    String name = "";
    String monum = "";

    /**
     * Month IDs bounding the range sent to FromToMonth and PaymentRequest. They are set either by
     * the auto-fill in GetExamList or by a pick in the month dialog.
     */
    String MonthIDTo = "";
    String MonthIDFrom = "";
    /**
     * Server id of the payment-request record, mirrored in the "Requestid" preference. An empty
     * value makes the server create a new record.
     */
    String Requestid = "";

    /**
     * Amounts from the FromToMonth response. DebitFee is later overwritten with the net payable
     * amount, DebitFee minus FeeMafi.
     */
    int TotalFee = 0;
    int DebitFee = 0;
    int FeeMafi = 0;

    /**
     * Order id supplied by the FromToMonth response. It is passed to both the server request and
     * the gateway.
     */
    String Orderid = "";

    /**
     * Gateway result fields. They stay empty until a successful gateway response fills them, and
     * are then sent back to the server by the second PaymentRequest call.
     */
    String payment_mode = "";
    String payment_channel = "";
    String response_code = "";
    String response_message = "";
    String amount = "";
    String cardmasked = "";
    String hash = "";
    String payment_datetime = "";

    /**
     * Filled asynchronously by GetKey. API_KEY first holds the encoded value and is then replaced
     * by the decoded key. If the response has not arrived before the pay button is used, both are
     * still empty.
     */
    String API_KEY = "";
    String MODE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fess1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Each read falls back to an empty string when the key is absent. The reads must come
        // before GetExamList and GetKey, because both build their URLs from StudentId.
        totalRemain = Common.getPreferenceString(getApplicationContext(), "payfees_totalRemain", "");
        StudentId = Common.getPreferenceString(getApplicationContext(), "payfees_StudentId", "");
        country = Common.getPreferenceString(getApplicationContext(), "payfees_country", "");
        state = Common.getPreferenceString(getApplicationContext(), "payfees_state", "");
        City = Common.getPreferenceString(getApplicationContext(), "payfees_City", "");
        Email = Common.getPreferenceString(getApplicationContext(), "payfees_Email", "");
        zipcode = Common.getPreferenceString(getApplicationContext(), "payfees_zipcode", "");
        name = Common.getPreferenceString(getApplicationContext(), "payfees_name", "");
        monum = Common.getPreferenceString(getApplicationContext(), "payfees_monum", "");
        Log.e("hhh", country + state + City + Email + zipcode);

        fees_mafilayout = (LinearLayout) findViewById(R.id.fees_mafilayout);
        lay_cuatome = (LinearLayout) findViewById(R.id.lay_cuatome);

        // Empty address fields get fixed defaults so the gateway parameters are not blank. name
        // and monum have no fallback.
        if (country.equals("")) {
            country = "IND";
        }
        if (state.equals("")) {
            state = "Gujarat";
        }
        if (City.equals("")) {
            City = "Surat";
        }
        if (Email.equals("")) {
            Email = "info@mail.example";
        }
        if (zipcode.equals("")) {
            zipcode = "395010";
        }

        // The single progress dialog driven by showpDialog and hidepDialog. It is cancelable, so
        // the user can dismiss it while a request is still pending.
        pDialog = new ProgressDialog(PayFess1.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        // Both requests run concurrently on OkHttp threads and may finish in either order. Their
        // results are posted back with runOnUiThread, so they run only after onCreate has returned
        // and the views below have been found.
        GetExamList();
        GetKey();

        tv_labble =(TextView) findViewById(R.id.tv_labble);
        // Shows the remaining total read from preferences, unchanged by any later request.
        tv_labble.setText("₹: "+totalRemain);

        tv_monnth_total = (TextView) findViewById(R.id.tv_monnth_total);

        tv_debit_fees = (TextView) findViewById(R.id.tv_debit_fees);
        fees_mafi = (TextView) findViewById(R.id.fees_mafi);
        month_1 = (TextView) findViewById(R.id.month_1);
        month_2 = (TextView) findViewById(R.id.month_2);
        tv_pay_fess = (TextView) findViewById(R.id.tv_pay_fess);
        tv_edit_fees = (EditText) findViewById(R.id.tv_edit_fees);

        // Validates the typed amount on every edit. Example with a net due of 4500 and a minimum
        // of 500: "6000" is rejected as too high, "300" gets the minimum-amount error, and "2000"
        // sets DebitFeeFinal to 2000 and shows "Pay Now ₹: 2000". In each rejected case the pay
        // button is hidden.
        tv_edit_fees.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tv_edit_fees.getText().toString().trim().length() == 0) {
                    tv_edit_fees.setError("Please Enter Valid Amount");
                    tv_edit_fees.requestFocus();
                    tv_pay_fess.setVisibility(View.GONE);
                } else {

                    String dfee = tv_edit_fees.getText().toString().trim();
                    Log.e("Valuess=", "" + dfee);

                    int dfeee = Integer.parseInt(dfee);
                    // The minimum is kept as a string in Constants and is parsed again on each
                    // keystroke.
                    int MinFee1 = Integer.parseInt(Constants.MinFee_Amount);

                    Log.e("MinFee_Amount", "" + MinFee1);
                    Log.e("fessssssss=", "" + dfeee);
                    Log.e("DebitFee", "" + DebitFee);

                    // DebitFee here is already the net amount (gross minus concession) set by
                    // FromToMonth, so it is the upper bound on what the user may pay.
                    if (dfeee > DebitFee) {
                        tv_edit_fees.setError("Please Enter Valid Amount");
                        tv_edit_fees.requestFocus();
                        tv_pay_fess.setVisibility(View.GONE);

                    } else if(MinFee1 >dfeee){
                        tv_edit_fees.setError("Please Minimum Amount ₹:" + MinFee1);
                        tv_edit_fees.requestFocus();
                        tv_pay_fess.setVisibility(View.GONE);

                    } else{

                        DebitFeeFinal = Integer.parseInt(tv_edit_fees.getText().toString().trim());

                        // A zero amount passes the checks above only when the minimum is zero or
                        // below. In that case the button stays hidden.
                        if (DebitFeeFinal == 0) {
                            tv_pay_fess.setVisibility(View.GONE);
                        } else {
                            tv_pay_fess.setVisibility(View.VISIBLE);
                            tv_pay_fess.setText("Pay Now ₹: " + DebitFeeFinal);
                        }
                    }
                }
            }
        });

        // Constants.Month records which end of the range the dialog edits. The adapter reads it
        // when a month is picked: "1" means the start, anything else means the end.
        month_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Constants.Month = "1";
                SelectMonth();

            }
        });
        month_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Constants.Month = "2";
                SelectMonth();

            }
        });
        tv_pay_fess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click is guarded on the net amount due from FromToMonth. The amount actually
                // sent is DebitFeeFinal from the text watcher.
                if (DebitFee != 0) {
                    PaymentRequest();
                }


            }
        });

    }

    /**
     * Constants.CallOrderid becomes positive once a PaymentRequest response has arrived. Android
     * calls onActivityResult just before onResume, so when the gateway returns with a result,
     * transaction_id is already set and no reload happens here. The reload runs only when the
     * screen resumes with no transaction recorded. Every branch calls super.onResume exactly once.
     */
    @Override
    protected void onResume() {

        if (Constants.CallOrderid > 0) {
            Log.d("nbvhjdsbfhjhdsgfgdsf", "onResume: " + transaction_id);
            if (transaction_id.equals("")) {
                super.onResume();
                Log.d("nbvhjdsbfhjhdsgfgdsf", "onResume: ");
                // Resetting the counter makes this reload happen once per PaymentRequest round.
                // GetKey is not called again, so the key from onCreate is kept.
                Constants.CallOrderid = 0;

                totalRemain = Common.getPreferenceString(getApplicationContext(), "payfees_totalRemain", "");
                StudentId = Common.getPreferenceString(getApplicationContext(), "payfees_StudentId", "");
                country = Common.getPreferenceString(getApplicationContext(), "payfees_country", "");
                state = Common.getPreferenceString(getApplicationContext(), "payfees_state", "");
                City = Common.getPreferenceString(getApplicationContext(), "payfees_City", "");
                Email = Common.getPreferenceString(getApplicationContext(), "payfees_Email", "");
                zipcode = Common.getPreferenceString(getApplicationContext(), "payfees_zipcode", "");
                name = Common.getPreferenceString(getApplicationContext(), "payfees_name", "");
                monum = Common.getPreferenceString(getApplicationContext(), "payfees_monum", "");

                GetExamList();

            } else {
                super.onResume();

            }
        } else {
            super.onResume();

        }
    }

    /**
     * Only the gateway's request code with RESULT_OK is handled; any other result is ignored. The
     * response arrives as a JSON string. The literal text "null" is treated as a transaction error
     * and shown in a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PGConstants.REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                String paymentResponse = data.getStringExtra(PGConstants.PAYMENT_RESPONSE);
                Log.d("nbvhjdsbfhjhdsgfgdsf", "onActivityResult: ");
                Log.e("paymentResponse", paymentResponse);

                Log.d("paymentResponseeee", "onActivityResult: " + paymentResponse);
                if (paymentResponse.equals("null")) {
                    Log.e("paymentResponse", "Transaction Error!");

                    Log.d("paymentResponseeee", "onActivityResult: Transaction Error!");
                    Toast.makeText(PayFess1.this, "" + paymentResponse, Toast.LENGTH_LONG).show();
                } else {
                    JSONObject jsonObject = new JSONObject(paymentResponse);
                    Log.e("paymentResponse", "" + jsonObject.getString("transaction_id"));
                    Log.e("paymentResponse", "" + jsonObject.getString("response_message"));

                    Log.d("paymentResponseeee", "onActivityResult: " + jsonObject.getString("response_message"));
                    Log.d("paymentResponseeee", "onActivityResult: " + jsonObject.getString("transaction_id"));

                    // Success is decided by an exact match on response_message, not by
                    // response_code.
                    if (jsonObject.getString("response_message").equals("Transaction successful")) {

                        Log.d("paymentResponseeee", "onActivityResult 1 : " + jsonObject.getString("transaction_id"));

                        // Stores the gateway fields and calls PaymentRequest again. Because
                        // transaction_id is now non-empty, that call reuses the stored Requestid,
                        // so the server updates the same record. Its successful response then
                        // opens FeesActivity instead of the gateway.
                        transaction_id = jsonObject.getString("transaction_id");
                        payment_mode = jsonObject.getString("payment_mode");
                        payment_channel = jsonObject.getString("payment_channel");
                        response_code = jsonObject.getString("response_code");
                        response_message = jsonObject.getString("response_message");
                        amount = jsonObject.getString("amount");
                        cardmasked = jsonObject.getString("cardmasked");
                        hash = jsonObject.getString("hash");
                        payment_datetime = jsonObject.getString("payment_datetime");

                        PaymentRequest();

                    } else {

                        // On failure the request id is cleared in both the field and the
                        // preference. The next PaymentRequest then reads an empty Requestid, which
                        // also clears this transaction_id (see the checks there), so a fresh
                        // record and a new gateway launch follow.
                        transaction_id = jsonObject.getString("transaction_id");
                        Log.d("nbvhjdsbfhjhdsgfgdsf", "onActivityResult: " + transaction_id);
                        Requestid = "";
                        Common.setPreferenceString(getApplicationContext(), "Requestid", "");

                        DialogFailed("" + jsonObject.getString("response_message"), jsonObject.getString("transaction_id"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void SelectMonth() {
        // the months have not arrived yet: there is nothing to pick from
        if (responceapi.isEmpty()) {
            return;
        }

        // The picker is built fresh on every open, and it is assigned to the shared alertDialog
        // field that the adapter dismisses after a pick.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_std, null);
        RecyclerView rv_std_list = (RecyclerView) view.findViewById(R.id.rv_std_list);

        adapterStdListcomman = new AdapterStdListcomman(this);
        rv_std_list.setLayoutManager(new GridLayoutManager(this, 1));
        rv_std_list.setItemAnimator(new DefaultItemAnimator());
        rv_std_list.setAdapter(adapterStdListcomman);

        Type listType = new TypeToken<GetFeesMonth>() {}.getType();
        // Gson maps the whole month-list body onto GetFeesMonth, and its displayList becomes the
        // picker's rows. Outside touches do not close the dialog.
        GetFeesMonth adminLogin = new Gson().fromJson(responceapi, listType);
        adapterStdListcomman.addAll(adminLogin.displayList);


        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);

        alertDialog = alert.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the months in the picker. Tapping a row writes that month's name and ID into the range
     * end chosen by Constants.Month, closes the dialog and re-prices the range.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        private List<GetFeesMonth.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the passed list itself as the backing list, replacing the previous one, and
         * redraws all rows.
         */
        public void addAll(List<GetFeesMonth.DisplayList> exams) {
            this.PaperList = exams;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(v);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            // position is captured as final, so the click handler reads the month at the position
            // bound here.
            holder.tv_class_name.setText(PaperList.get(position).monthName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Constants.Month.equals("1")) {

                        month_1.setText(PaperList.get(position).monthName);
                        MonthIDFrom = String.valueOf(PaperList.get(position).monthID);
                        // Dismisses the picker through the shared alertDialog field, which
                        // SelectMonth set when opening it. FromToMonth then fetches new amounts
                        // for the updated range.
                        alertDialog.dismiss();
                        FromToMonth();

                    } else {

                        month_2.setText(PaperList.get(position).monthName);
                        MonthIDTo = String.valueOf(PaperList.get(position).monthID);
                        alertDialog.dismiss();
                        FromToMonth();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {

            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View convertView) {
                super(convertView);
                layout_std = (LinearLayout) convertView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches the student's payable months with a GET request and parses them on the UI thread.
     * When Constants.monthwisefeesonoff is "0", the first and last months become the range.
     * Otherwise each entry whose From_Select is "1" becomes both the start and the end. Either
     * path calls FromToMonth to price the range.
     */
    public void GetExamList() {
        String url = "https://school-fees.example//webservice/WebServiceAndroid.asmx/UserDisplay_StudentFee_Month?StudentId=" + StudentId + "&excol1=&excol2=&excol3=";
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // On success this method never hides the dialog; the FromToMonth response does. On
            // failure it is hidden here.
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");

                PayFess1.this.hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlexam", "");

                Log.e("StudentFee_Month", url);

                // The body can be read only once, so it is stored before the status check.
                responceapi = response.body().string();
                Log.e("StudentFee_Month", responceapi);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json = new JSONObject(responceapi);
                                    Status = json.getString("DisplayList");

                                    // An empty list leaves the range, the amounts and the progress
                                    // dialog as they were.
                                    if (!Status.equals("[]")) {

                                        JSONArray jsonArray = json.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);
                                        Log.e("jsonObject", "" + jsonArray.length());
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject_biodata = jsonArray.getJSONObject(i);
                                            Log.e("jsonObject", "" + jsonObject_biodata);

                                        final String From_Select = jsonObject_biodata.getString("From_Select");

                                        // Whole-range mode: every due month is billed from the
                                        // first entry to the last.
                                        if (Constants.monthwisefeesonoff.equals("0")) {

                                            if (fridt == 0) {
                                                final JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                                MonthIDFrom = jsonObject1.getString("MonthID");
                                                final String MonthName = jsonObject1.getString("MonthName");

                                                // The last entry sits at index length minus 1. With
                                                // a single entry, the start and end are the same
                                                // month.
                                                final JSONObject jsonObject2 = jsonArray.getJSONObject(jsonArray.length() - 1);
                                                final String MonthNamelast = jsonObject2.getString("MonthName");
                                                MonthIDTo = jsonObject2.getString("MonthID");

                                                // This code is already on the UI thread, where
                                                // runOnUiThread runs the block at once. So fridt
                                                // becomes 1 during the first iteration, and later
                                                // iterations skip the fill.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        month_1.setText(MonthName);
                                                        month_2.setText(MonthNamelast);

                                                        Log.e("month_1", MonthName + MonthIDFrom);
                                                        Log.e("month_2", MonthNamelast + MonthIDTo);

                                                        FromToMonth();
                                                        fridt++;
                                                    }
                                                });
                                            }

                                        } else {

                                            // Every entry flagged "1" triggers its own amount
                                            // request, and the range ends up on the last flagged
                                            // entry. For example, entries 3 and 4 flagged means
                                            // two requests, with both IDs finally set to entry 4's
                                            // month.
                                            if (From_Select.equals("1")) {
                                                MonthIDFrom = jsonObject_biodata.getString("MonthID");
                                                MonthIDTo = jsonObject_biodata.getString("MonthID");

                                                final String MonthName = jsonObject_biodata.getString("MonthName");

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        month_1.setText(MonthName);
                                                        month_2.setText(MonthName);

                                                        FromToMonth();

                                                    }
                                                });

                                            }

                                        }
                                    }
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hidepDialog();
                    }

                }
            }
        });
    }

    /**
     * Prices the range from MonthIDFrom to MonthIDTo. Example: TotalFee 6000, DebitFee 5000 and
     * FeeMafi 500 show as 6000, 5000 and 500; the net due becomes 4500, and the button reads "Pay
     * Now ₹: 4500". A negative net hides the button and shows an alert. A zero concession hides
     * the concession row.
     */
    public void FromToMonth() {
        String url = "https://school-fees.example//webservice/WebServiceAndroid.asmx/UserDisplay_StudentFee_Amount?StudentId=" + StudentId + "&From_Month=" + MonthIDFrom + "&To_Month=" + MonthIDTo + "&excol1=&excol2=&excol3=";
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");

                PayFess1.this.hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urlexam", "");

                Log.e("responceexamOrderid", url);
                final String responceapitttt = response.body().string();
                // The dialog is dismissed as soon as the body is read, whether or not the response
                // succeeded.
                PayFess1.this.hidepDialog();
                Log.e("responceexamOrderid", responceapitttt);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json = new JSONObject(responceapitttt);

                                    // The fields are assigned in order. If a later key is missing,
                                    // the JSONException skips the rest, and the earlier fields
                                    // keep their new values.
                                    TotalFee = json.getInt("TotalFee");
                                    DebitFee = json.getInt("DebitFee");
                                    FeeMafi = json.getInt("FeeMafi");
                                    Orderid = json.getString("Orderid");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //if monthwisefeesonoff=0 onoff=0 = hide , onoff=1 = show
                                            if (Constants.monthwisefeesonoff.equals("0")) {
                                                lay_cuatome.setVisibility(View.GONE);
                                            } else {
                                                lay_cuatome.setVisibility(View.VISIBLE);
                                            }

                                            tv_monnth_total.setText("" + TotalFee);
                                            tv_debit_fees.setText("" + DebitFee);
                                            fees_mafi.setText("" + FeeMafi);

                                            // Each call starts again from the gross DebitFee in
                                            // the response, so repeated calls never subtract the
                                            // concession twice.
                                            DebitFee = DebitFee - FeeMafi;

                                            tv_pay_fess.setText("Pay Now ₹: " + DebitFee);
                                            // setText fires the text watcher. With a net of 4500
                                            // and a minimum of at most 4500, DebitFeeFinal becomes
                                            // 4500 without any typing.
                                            tv_edit_fees.setText("" + DebitFee);

                                            // A zero net keeps the button visible, but its click
                                            // handler does nothing while DebitFee is 0.
                                            if (DebitFee < 0) {
                                                tv_pay_fess.setVisibility(View.GONE);
                                                new AlertDialog.Builder(PayFess1.this)
                                                        .setTitle("Please Select Month")
                                                        .setMessage("Select Proper Month")
                                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                            }
                                                        }).show();
                                            } else {
                                                tv_pay_fess.setVisibility(View.VISIBLE);

                                            }
                                            if (FeeMafi == 0) {
                                                fees_mafilayout.setVisibility(View.GONE);
                                            } else {
                                                fees_mafilayout.setVisibility(View.VISIBLE);
                                            }


                                        }
                                    });


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hidepDialog();
                    }

                }
            }
        });
    }

    /**
     * Loads the gateway API key and mode for the student. Unlike the other requests, it shows no
     * progress dialog and silently ignores network failures.
     */
    public void GetKey() {
        String url = "https://school-fees.example//webservice/WebServiceAndroid.asmx/UserDisplay_StudentFee_PaymentSetup?StudentId=" + StudentId + "&excol1=&excol2=&excol3=";

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("responceapikey", "");

                final String responceapikey = response.body().string();
                Log.e("responceapikey", responceapikey);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json = new JSONObject(responceapikey);

                                    API_KEY = json.getString("API_KEY");
                                    MODE = json.getString("MODE");
                                    // The key arrives Base64-encoded with four padding characters at each end and '|' in place of '-'
                                    byte[] valueDecoded = Base64.decode(API_KEY, Base64.DEFAULT);
                                    String text = null;
                                    try {
                                        text = new String(valueDecoded, "UTF-8");
                                        // Length example: a 24-character decoded text becomes 20
                                        // characters after the first cut, keeps that length
                                        // through the character swap, and ends at 16 characters
                                        // after the last cut.
                                        String s=text.substring(4);
                                        String demo=s.replace("|","-");
                                        String finalString = demo.substring(0, demo.length() - 4);
                                        API_KEY=finalString;

                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hidepDialog();
                    }

                }
            }
        });
    }


    public void showpDialog() {
        // Skipping an already-visible dialog avoids showing it twice when requests overlap.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        // Checks both that the dialog exists and that it is showing before dismissing it.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Records the payment request on the server and acts on the reply. On the first call (no
     * transaction), Id is sent empty and the server creates a record, then the gateway is
     * launched. On the call after a successful payment, the stored Id and the gateway fields are
     * sent, then FeesActivity opens.
     */
    public void PaymentRequest() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();


        try {
            // Replaces the shared pDialog with a new dialog, so later hidepDialog calls act on
            // this one.
            pDialog = new ProgressDialog(PayFess1.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Requestid = Common.getPreferenceString(getApplicationContext(), "Requestid", "");
        // The checks pair the two values. With no transaction the record id is dropped, and with
        // no stored record id the transaction is dropped. Example: transaction "T" with stored id
        // "42" sends both, while transaction "T" with an empty stored id sends neither.
        if (transaction_id.equals("")){
            Requestid="";
        }
        if (Requestid.equals("")) {
            transaction_id="";
        }
        // On the first call the gateway fields (payment_mode, hash and the rest) are still empty
        // strings.
        String url = "https://school-fees.example//webservice/WebServiceAndroid.asmx/userinsertupdate_StudentFee_PaymentRequest?Id=" + Requestid + "&StudentId=" + StudentId
                + "&orderId=" + Orderid + "&From_Month=" + MonthIDFrom + "&To_Month=" + MonthIDTo + "&DebitFee=" + DebitFeeFinal + "&FeeMafi=" + FeeMafi + "&TotalFee=" + TotalFee +
                "&Remark=&transaction_id=" + transaction_id + "&bank_code=&payment_status=&payment_mode=" + payment_mode + "&payment_channel=" + payment_channel + "&response_code=" + response_code +
                "&response_message=" + response_message + "&currency_code=&tdr_amount=0&tax_on_tdr_amount=0&cardmasked=&hash=" + hash + "&payment_options=&error_desc=&description=&Mode=" + cardmasked
                + "&excol1=" + payment_datetime + "&excol2=&excol3=";

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        Toast.makeText(PayFess1.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is hidden before the status check, so it also closes on an
                // unsuccessful response.
                hidepDialog();
                Log.e("requestapi", "");

                Log.e("tresectionnnnnnnnn", "https://school-fees.example//webservice/WebServiceAndroid.asmx/userinsertupdate_StudentFee_PaymentRequest?Id=" + Requestid + "&StudentId=" + StudentId
                        + "&orderId=" + Orderid + "&From_Month=" + MonthIDFrom + "&To_Month=" + MonthIDTo + "&DebitFee=" + DebitFeeFinal + "&FeeMafi=" + FeeMafi + "&TotalFee=" + TotalFee +
                        "&Remark=&transaction_id=" + transaction_id + "&bank_code=&payment_status=&payment_mode=" + payment_mode + "&payment_channel=" + payment_channel + "&response_code=" + response_code +
                        "&response_message=" + response_message + "&currency_code=&tdr_amount=" + DebitFeeFinal + "&tax_on_tdr_amount=" + amount + "&cardmasked=&hash=" + hash + "&payment_options=&error_desc=&description=&Mode=" + cardmasked
                        + "&excol1=" + payment_datetime + "&excol2=&excol3=");
                final String responceapikey = response.body().string();
                Log.e("tresectionnnnnnnnn", responceapikey);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json = new JSONObject(responceapikey);

                                    String Msg = json.getString("Msg");
                                    // The returned Id is persisted, so the call that follows a
                                    // successful payment updates this same record.
                                    Requestid = json.getString("Id");
                                    Common.setPreferenceString(getApplicationContext(), "Requestid", Requestid + "");

                                    // Both updates happen whatever Msg says. The counter lets
                                    // onResume reload after an abandoned gateway visit, and the
                                    // fridt reset re-enables the range auto-fill.
                                    Constants.CallOrderid++;
                                    fridt = 0;
                                    if (Msg.equals("Success")) {

                                        // An empty transaction means this is the first call, so
                                        // the gateway is started. Otherwise the payment has been
                                        // recorded and the flow moves on to FeesActivity.
                                        if (transaction_id.equals("")) {
                                            PaymentParams mPaymentParams = new PaymentParams();
                                            mPaymentParams.setAPiKey(API_KEY);
                                            // The gateway is charged DebitFeeFinal in INR under
                                            // the server's Orderid, with the payer details read in
                                            // onCreate.
                                            mPaymentParams.setAmount(String.valueOf(DebitFeeFinal));
                                            mPaymentParams.setEmail(Email);
                                            mPaymentParams.setName(name);
                                            mPaymentParams.setPhone(monum);
                                            mPaymentParams.setOrderId(String.valueOf(Orderid));
                                            mPaymentParams.setCurrency("INR");
                                            mPaymentParams.setDescription(getResources().getString(R.string.app_name));
                                            mPaymentParams.setCity(City);
                                            mPaymentParams.setState(state);
                                            mPaymentParams.setMode(MODE);
                                            mPaymentParams.setZipCode(zipcode);
                                            mPaymentParams.setCountry(country);
                                            mPaymentParams.setReturnUrl("https://biz.aggrepaypayments.com/v2/paymentrequest");

                                            // The SDK opens its own screen. Its outcome is read in
                                            // onActivityResult under PGConstants.REQUEST_CODE.
                                            new PaymentGatewayPaymentInitializer(mPaymentParams, PayFess1.this).initiatePaymentProcess();
                                        } else {
                                            Intent intent = new Intent(PayFess1.this, FeesActivity.class);
                                            // CLEAR_TOP finishes any activities above an existing
                                            // FeesActivity in the task, including this screen,
                                            // instead of stacking a second copy.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("transaction_id", transaction_id);
                                            startActivity(intent);
                                        }
                                    } else {

                                        Toast.makeText(PayFess1.this, "something went wrong while displaying this webpage", Toast.LENGTH_LONG).show();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hidepDialog();
                    }

                }
            }
        });
    }

    /**
     * Shows the failure popup with the gateway message and transaction id. Its OK button reloads
     * the payer details and the month list. Touching outside the popup closes it without that
     * reload.
     */
    public void DialogFailed(String msg,String tran) {

        View view = LayoutInflater.from(this).inflate(R.layout.fail_popup, null);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_msg =(TextView) view.findViewById(R.id.tv_msg);
        TextView tv_trasection = (TextView) view.findViewById(R.id.tv_trasection);

        tv_msg.setText(""+msg);
        tv_trasection.setText(""+tran);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gives the OK button a short fade-in from 20% to full opacity as click feedback.
                AlphaAnimation btnAnimation1 = new AlphaAnimation(0.2f, 1.0f);
                btnAnimation1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(btnAnimation1);


                // alertDialog holds this popup, since it was assigned at creation below, replacing
                // any earlier month-picker reference.
                alertDialog.dismiss();

                totalRemain = Common.getPreferenceString(getApplicationContext(), "payfees_totalRemain", "");
                StudentId = Common.getPreferenceString(getApplicationContext(), "payfees_StudentId", "");
                country = Common.getPreferenceString(getApplicationContext(), "payfees_country", "");
                state = Common.getPreferenceString(getApplicationContext(), "payfees_state", "");
                City = Common.getPreferenceString(getApplicationContext(), "payfees_City", "");
                Email = Common.getPreferenceString(getApplicationContext(), "payfees_Email", "");
                zipcode = Common.getPreferenceString(getApplicationContext(), "payfees_zipcode", "");
                name = Common.getPreferenceString(getApplicationContext(), "payfees_name", "");
                monum = Common.getPreferenceString(getApplicationContext(), "payfees_monum", "");

                // fridt was reset by the last PaymentRequest response, so in whole-range mode the
                // months refill and the range is priced again.
                GetExamList();

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

         // Assigned to the shared field so the OK handler above can dismiss this popup.
         alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }
}
