/*
 * Shows a student's fee summary and paid receipts for the current school year and, when the server
 * reports an unpaid previous year, for that year as well, and hands off to PayFess1 for online
 * payment. onCreate binds the views, loads the student's details from the "MyPref" preferences
 * into the static pref, and then fires three independent Volley requests whose callbacks fill the
 * screen in whatever order they return; the previous-year status callback can fire two more. The
 * fields totalRemain, Old_totalRemain and Old_StudentId are written by those callbacks and read by
 * the two pay buttons. Each pay button copies those fields, plus contact preferences, into
 * "payfees_*" keys before starting PayFess1. Any extras on the launching intent raise a
 * payment-success dialog showing their transaction_id.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.FeesDetailAdapter;
import com.pelsator.tapovanvidhyalaya.models.FeesModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeesActivity extends BaseActivity  {
  TextView txt_stud_name, txt_std, txt_div;
  TextView txt_totoalfee, txt_paidfees, txt_entryfee, txt_remainfee,tv_pay_fess;
  TextView pre_yaear_txt_totoalfee, pre_yaear_txt_paidfees, pre_yaear_txt_entryfee, pre_yaear_txt_remainfee,
      pre_yaear_tv_pay_fess,pre_yaear_tv__msg, pre_yaear_year, current_year;
  String names, std, div;
  AlertDialog alertDialog;
  /**
   * Static, and assigned in onCreate before any request is sent; every request and both pay
   * handlers read the student's "id", "SSYID" and contact values from it.
   */
  public static SharedPreferences pref;
  /**
   * One dialog shared by every request: showpDialog does nothing while it is already up, and
   * whichever callback reaches hidepDialog first dismisses it for all of them.
   */
  private ProgressDialog pDialog;
  RecyclerView recycle_getpayedrecip,pre_yaear_recycle_getpayedrecip;
  LinearLayout lay_cur,pre_yaear_lay;
  /**
   * Reassigned, never mutated, by both receipt loaders, so each adapter keeps the list it was
   * given even after the other loader replaces this field.
   */
  List<FeesModel> feesModels = new ArrayList<>();
  private RequestQueue requestQueue;
  /**
   * totalRemain starts as "" so the current-year pay button ignores clicks until TotalRemain's
   * response arrives; Old_StudentId and Old_totalRemain stay null until the previous-year
   * responses set them.
   */
  String totalRemain = "",Old_StudentId,Old_totalRemain;
  String LanguageFont;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fees_detail);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);

    // Decides below which asset font, if any, the student name uses.
    LanguageFont = Common.getPreferenceString(FeesActivity.this, "LanguageFont", "");


    //Previous Year...
    pre_yaear_lay=(LinearLayout)findViewById(R.id.pre_yaear_lay);
    pre_yaear_txt_totoalfee = (TextView) findViewById(R.id.pre_yaear_txt_totoalfee);//total fees
    pre_yaear_txt_paidfees = (TextView) findViewById(R.id.pre_yaear_txt_paidfees);//paid fees
    pre_yaear_txt_entryfee = (TextView) findViewById(R.id.pre_yaear_txt_entryfee);//admission fees
    pre_yaear_txt_remainfee = (TextView) findViewById(R.id.pre_yaear_txt_remainfee);//remaining fees
    pre_yaear_tv_pay_fess = (TextView) findViewById(R.id.pre_yaear_tv_pay_fess);

    pre_yaear_year = (TextView) findViewById(R.id.pre_yaear_year);
    pre_yaear_tv__msg = (TextView) findViewById(R.id.pre_yaear_tv__msg);
    lay_cur = (LinearLayout)findViewById(R.id.lay_cur);
    current_year = (TextView) findViewById(R.id.current_year);

    pre_yaear_recycle_getpayedrecip = (RecyclerView) findViewById(R.id.pre_yaear_recycle_getpayedrecip);

    // Provisional label; StudentFee_Previousyear overwrites it with Cur_Year when a previous-year
    // balance is pending.
    current_year.setText(Common.getPreferenceString(getApplicationContext(),"Current_Year","")+"");


    tv_pay_fess = (TextView) findViewById(R.id.tv_pay_fess);

    pre_yaear_tv_pay_fess.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Needs Old_totalRemain from TotalPreYearRemain and Old_StudentId from
        // StudentFee_Previousyear, so clicks do nothing until both responses have arrived, and
        // also when the remainder is "" or "0".
        if (Old_totalRemain!=null && !Old_totalRemain.equals("") && !Old_totalRemain.equals("0") && Old_StudentId!=null && !Old_StudentId.equals("")) {

          // pref is assigned later in onCreate, but a click can only arrive after onCreate
          // returns, so it is set by then.
          String country = pref.getString("country", "");
          String state = pref.getString("state", "");
          String City = pref.getString("City", "");
          String Email = pref.getString("Email", "");
          String zipcode = pref.getString("zipcode", "");
          String name = pref.getString("name", "");
          String monum = pref.getString("monum", "");

          // The intent carries no extras; the payment inputs travel through the "payfees_*"
          // preferences written next, which overwrite whatever an earlier pay action stored.
          Intent payfees_intent = new Intent(FeesActivity.this.getBaseContext(), PayFess1.class);

          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_totalRemain", Old_totalRemain);
          // The previous-year student id returned by the server is used here, not the "id"
          // preference the current-year button sends.
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_StudentId",Old_StudentId );
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_country", country);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_state", state);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_City", City);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_Email", Email);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_zipcode", zipcode);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_name", name);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_monum", monum);

          FeesActivity.this.startActivity(payfees_intent);
        }
      }
    });


    tv_pay_fess.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (!totalRemain.equals("") && totalRemain!=null && !totalRemain.equals("0")) {

          // Unlike the previous-year handler, the student id comes from the stored "id"
          // preference.
          String StudentId = pref.getString("id", "");
          String country = pref.getString("country", "");
          String state = pref.getString("state", "");
          String City = pref.getString("City", "");
          String Email = pref.getString("Email", "");
          String zipcode = pref.getString("zipcode", "");
          String name = pref.getString("name", "");
          String monum = pref.getString("monum", "");

          Intent payfees_intent = new Intent(FeesActivity.this.getBaseContext(), PayFess1.class);

          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_totalRemain", totalRemain);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_StudentId", StudentId);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_country", country);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_state", state);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_City", City);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_Email", Email);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_zipcode", zipcode);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_name", name);
          Common.setPreferenceString(FeesActivity.this.getApplicationContext(), "payfees_monum", monum);

          FeesActivity.this.startActivity(payfees_intent);
        }

      }
    });

    // onCreate already runs on the UI thread, so this executes immediately; a flag value of "0"
    // hides the current-year pay button, any other value shows it.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Log.e("Onlinefeeonof", Constants.Onlinefeeonof);
        if (Constants.Onlinefeeonof.equals("0")) {
          tv_pay_fess.setVisibility(View.GONE);
        } else {
          tv_pay_fess.setVisibility(View.VISIBLE);
        }
      }
    });


    txt_stud_name = (TextView) findViewById(R.id.txt_stud_name);
    txt_std = (TextView) findViewById(R.id.txt_std);
    txt_div = (TextView) findViewById(R.id.txt_div);


    // Only the student name gets a custom font; an empty or unmatched LanguageFont leaves the
    // default typeface.
    if (LanguageFont.equals("NILKANTH")) {
      Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/NILKANTH.TTF");
      txt_stud_name.setTypeface(typeface);
      txt_stud_name.setTextSize(22);
      // Re-applying the just-loaded typeface with Typeface.BOLD gives a bold style of that asset
      // font rather than the default bold.
      txt_stud_name.setTypeface(txt_stud_name.getTypeface(), Typeface.BOLD);

    } else if (LanguageFont.equals("ANUJA")) {
      Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ANUJA.TTF");
      txt_stud_name.setTypeface(typeface);
      txt_stud_name.setTextSize(22);
      txt_stud_name.setTypeface(txt_stud_name.getTypeface(), Typeface.BOLD);

    } else if (LanguageFont.equals("EKLG-10")) {
      Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/EKLG-10.OTF");
      txt_stud_name.setTypeface(typeface);
      txt_stud_name.setTextSize(22);
      txt_stud_name.setTypeface(txt_stud_name.getTypeface(), Typeface.BOLD);
    } else if (LanguageFont.equals("Guj_Simple_Normal_SULEKH")) {
      Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
      txt_stud_name.setTypeface(typeface);
      txt_stud_name.setTextSize(22);
      txt_stud_name.setTypeface(txt_stud_name.getTypeface(), Typeface.BOLD);
    }

    txt_totoalfee = (TextView) findViewById(R.id.txt_totoalfee);
    txt_paidfees = (TextView) findViewById(R.id.txt_paidfees);
    txt_entryfee = (TextView) findViewById(R.id.txt_entryfee);
    txt_remainfee = (TextView) findViewById(R.id.txt_remainfee);


    recycle_getpayedrecip = (RecyclerView) findViewById(R.id.recycle_getpayedrecip);

    // Must come before the three requests below, because each of them reads pref when it builds
    // its URL.
    pref = getSharedPreferences("MyPref", MODE_PRIVATE);

    names = pref.getString("name", "");
    std = pref.getString("std", "");
    div = pref.getString("div", "");

    txt_stud_name.setText(names + "");
    txt_std.setText(std + "");
    txt_div.setText(div + "");

    pDialog = new ProgressDialog(this);
    pDialog.setMessage("Please wait...");
    pDialog.setCancelable(true);

    // The three requests run independently and each creates its own RequestQueue, so their
    // responses can arrive in any order.
    StudentFee_Previousyear();
    TotalRemain();
    getPaiedFeesDetail();

    // Any extras at all open the success dialog; if "transaction_id" is absent the dialog shows
    // "null" as the id.
    Bundle extra = getIntent().getExtras();
    if (extra != null) {
      String transectionid = extra.getString("transaction_id");
      DialogSuccess(transectionid);
    }

  }

  //............TotalRemain...........................CurrentYear..............................................................

  public void TotalRemain() {
    // Loads the current year's totals for the stored student "id" and "SSYID", fills the four
    // amount views and decides whether the pay button shows.
    showpDialog();
    requestQueue = Volley.newRequestQueue(FeesActivity.this);

    String StudentId = pref.getString("id", "");
    String SSYID = pref.getString("SSYID", "");


    String url = "https://school.example//webservice/WebServiceAndroid.asmx/GetFeeTotal?studid=" + StudentId + "&&LastSchoolSectionYearID=" + SSYID;

    Log.d("jdfhdjhdfdfdstgg", "TotalRemain: " + url);

    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {

        try {
          // This first read only feeds the log; a missing "FeeTotal" key throws JSONException here
          // and the catch below only logs it.
          JSONArray productitem = response.getJSONArray("FeeTotal");
          Log.e(Glob.TAG, "FeeTotal--------" + productitem.toString());
          JSONObject json = new JSONObject(response.toString());

          JSONArray productitms = json.getJSONArray("FeeTotal");
          // Only the first row is used; an empty array makes getJSONObject throw JSONException.
          JSONObject c = productitms.getJSONObject(0);

          String Jtotal_fees = c.getString("TotalFee");//totlafee
          String JAdmission_Fees = c.getString("TotalAdmFee");//admissionfee
          // Kept in the field because the current-year pay handler reads it later.
          totalRemain = c.getString("TotalRemain");//remainnfes

          // A plain string comparison: a total of "0" shows dashes, while "0.00" falls through to
          // the numeric branch.
          if (Jtotal_fees.equals("0")) {
            txt_totoalfee.setText("-");
            txt_paidfees.setText("-");
            txt_entryfee.setText("-");
            txt_remainfee.setText("-");
            recycle_getpayedrecip.setVisibility(View.GONE);
            // The button is shown in this branch, but its handler still ignores clicks unless
            // totalRemain is non-empty and not "0".
            tv_pay_fess.setVisibility(View.VISIBLE);

          } else {

            recycle_getpayedrecip.setVisibility(View.VISIBLE);
            txt_totoalfee.setText(Jtotal_fees);
            txt_entryfee.setText(JAdmission_Fees);
            txt_remainfee.setText(totalRemain);

            // amounts may come with paise ("11000.50"); an empty remainder is nothing left to pay
            BigDecimal paidamoun = new BigDecimal(Jtotal_fees).subtract(new BigDecimal(totalRemain.isEmpty() ? "0" : totalRemain));

            // With TotalFee "11000.50" and TotalRemain "3000" the paid amount is 8000.50;
            // toPlainString keeps the result out of exponent notation.
            String paidemont = paidamoun.toPlainString();
            txt_paidfees.setText(paidemont);


            if (totalRemain.equals("") || totalRemain==null || totalRemain.equals("0")) {
              tv_pay_fess.setVisibility(View.GONE);
            } else {
              tv_pay_fess.setVisibility(View.VISIBLE);
              tv_pay_fess.setText("Pay Online");
            }

            // This runs after the remainder check and has the final say: with the flag at anything
            // other than "0" the button is shown even when nothing remains, though clicking it
            // then does nothing.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                Log.e("Onlinefeeonof", Constants.Onlinefeeonof);
                if (Constants.Onlinefeeonof.equals("0")) {
                  tv_pay_fess.setVisibility(View.GONE);
                } else {
                  tv_pay_fess.setVisibility(View.VISIBLE);
                }
              }
            });

          }
          // Reached in both branches, but not when parsing throws.
          hidepDialog();

        } catch (JSONException e) {
          Log.e("parse json Exception", e.toString());
          e.printStackTrace();
        }


      }

    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.e("Error in volly request", error.toString());
        // The amounts keep their layout text when the request fails.
        hidepDialog();
      }
    });

    requestQueue.add(jsonObjectRequest);
  }




  //-------------------------PREvious year-------------------------------------------------------------------------------------------
  public void TotalPreYearRemain(String StudentId,String SSYID) {

    // Shows no dialog of its own; it is called only from StudentFee_Previousyear's response, while
    // that method's dialog may still be up.
    requestQueue = Volley.newRequestQueue(FeesActivity.this);



    // Same endpoint as TotalRemain, but with the previous year's student and year ids supplied by
    // the server.
    String url = "https://school.example//webservice/WebServiceAndroid.asmx/GetFeeTotal?studid=" + StudentId + "&&LastSchoolSectionYearID=" + SSYID;

    Log.d("StudentFee_Previousyear", "TotalPreYearRemain: " + url);

    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {

        try {
          Log.d("StudentFee_Previousyear", "onResponse: " + response.toString());

          JSONArray productitem = response.getJSONArray("FeeTotal");
          Log.e(Glob.TAG, "FeeTotal--------" + productitem.toString());
          JSONObject json = new JSONObject(response.toString());

          JSONArray productitms = json.getJSONArray("FeeTotal");
          JSONObject c = productitms.getJSONObject(0);

          String Jtotal_fees = c.getString("TotalFee");//totlafee
          String JAdmission_Fees = c.getString("TotalAdmFee");//admissionfee
          String TotalRemain = c.getString("TotalRemain");//remainnfes

          // Set before the zero-total check, so even a year whose total is "0" hands its remainder
          // to the previous-year pay handler.
          Old_totalRemain = c.getString("TotalRemain");
          if (Jtotal_fees.equals("0")) {
            pre_yaear_txt_totoalfee.setText("-");
            pre_yaear_txt_paidfees.setText("-");
            pre_yaear_txt_entryfee.setText("-");
            pre_yaear_txt_remainfee.setText("-");
            pre_yaear_recycle_getpayedrecip.setVisibility(View.GONE);
            // The button is shown here, but its handler still requires a non-empty, non-"0"
            // Old_totalRemain.
            pre_yaear_tv_pay_fess.setVisibility(View.VISIBLE);

          } else {

            pre_yaear_recycle_getpayedrecip.setVisibility(View.VISIBLE);
            pre_yaear_txt_totoalfee.setText(Jtotal_fees);
            pre_yaear_txt_entryfee.setText(JAdmission_Fees);
            pre_yaear_txt_remainfee.setText(TotalRemain);

            // Same arithmetic as the current year: an empty remainder counts as zero, so the paid
            // amount equals the total.
            BigDecimal paidamoun = new BigDecimal(Jtotal_fees).subtract(new BigDecimal(TotalRemain.isEmpty() ? "0" : TotalRemain));

            String paidemont = paidamoun.toPlainString();
            pre_yaear_txt_paidfees.setText(paidemont);


            // The flag check just below runs after this and overrides the visibility chosen here.
            if (TotalRemain.equals("") || TotalRemain==null || TotalRemain.equals("0")) {
              pre_yaear_tv_pay_fess.setVisibility(View.GONE);

            } else {
              pre_yaear_tv_pay_fess.setVisibility(View.VISIBLE);
              pre_yaear_tv_pay_fess.setText("Pay Online");
            }

            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                Log.e("Onlinefeeonof", Constants.Onlinefeeonof);
                if (Constants.Onlinefeeonof.equals("0")) {
                  pre_yaear_tv_pay_fess.setVisibility(View.GONE);
                } else {
                  pre_yaear_tv_pay_fess.setVisibility(View.VISIBLE);
                }
              }
            });

          }
          // Also dismisses the dialog raised by StudentFee_Previousyear, since all requests share
          // it.
          hidepDialog();

        } catch (JSONException e) {
          Log.e("parse json Exception", e.toString());
          e.printStackTrace();
        }


      }

    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.e("Error in volly request", error.toString());
        hidepDialog();
      }
    });

    requestQueue.add(jsonObjectRequest);

  }






  //...................Previous year pending fee status.................................................................................
  public void StudentFee_Previousyear() {
    showpDialog();
    requestQueue = Volley.newRequestQueue(FeesActivity.this);

    String StudentId = pref.getString("id", "");
    String SSYID = pref.getString("SSYID", "");


    // Only the student id is sent; the three extra columns are passed empty.
    String url = "https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_StudentFee_Previousyear?StudentId=" + StudentId + "&excol1=&excol2=&excol3=";

    Log.d("StudentFee_Previousyear", "StudentFee_Previousyear: " + url);

    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
      @Override
      @SuppressLint("ResourceAsColor")
      public void onResponse(JSONObject response) {

        try {
          Log.d("StudentFee_Previousyear", "onResponse: " + response.toString());

          JSONObject c = new JSONObject(response.toString());

          // getString throws JSONException on any missing key, so one absent field skips both
          // branches and the previous-year panel keeps its layout visibility.
          String IsPending_Fee = c.getString("IsPending_Fee");
          String old_StudentId = c.getString("old_StudentId");
          String old_SchoolsectionyearId = c.getString("old_SchoolsectionyearId");
          String Old_year = c.getString("Old_year");
          String Cur_Year = c.getString("Cur_Year");
          String Msg = c.getString("Msg");
          String Fee_Amount = c.getString("Fee_Amount");

          // Compared as the string "1"; any other value hides the previous-year panel.
          if(IsPending_Fee.equals("1")){
            // These two follow-up requests fill the previous-year totals and receipts; the dialog
            // is left up for their callbacks to dismiss.
            TotalPreYearRemain(old_StudentId,old_SchoolsectionyearId);
            getPreviousyearPaiedFeesDetail(old_StudentId,old_SchoolsectionyearId);


            pre_yaear_year.setText(Old_year);
            current_year.setText(Cur_Year);

            // Recolours the current-year label and section to set them apart from the
            // previous-year panel.
            current_year.setBackgroundColor(Color.parseColor("#828493"));
            current_year.setTextColor(Color.parseColor("#ECEDED"));

            pre_yaear_tv__msg.setText(Msg.trim());

            // Cleared after the click listener was attached, so touches no longer trigger that
            // listener and the current-year pay button stays inactive while a previous-year
            // balance is pending.
            tv_pay_fess.setClickable(false);

            lay_cur.setBackgroundColor(Color.parseColor("#ECEDED"));
            tv_pay_fess.setBackgroundColor(Color.parseColor("#81C784"));
            tv_pay_fess.setTextColor(Color.parseColor("#ECEDED"));


            // Read by the previous-year pay handler together with Old_totalRemain.
            Old_StudentId=old_StudentId;

            current_year.setVisibility(View.VISIBLE);
            pre_yaear_lay.setVisibility(View.VISIBLE);
          }else{

            pre_yaear_lay.setVisibility(View.GONE);
            // Only this branch dismisses the dialog here; the pending branch leaves it to the
            // follow-up requests.
            hidepDialog();
          }

        } catch (JSONException e) {
          Log.e("parse json Exception", e.toString());
          e.printStackTrace();
        }


      }

    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.e("Error in volly request", error.toString());
        hidepDialog();
      }
    });

    requestQueue.add(jsonObjectRequest);
  }


  public void getPaiedFeesDetail() {
    showpDialog();
    requestQueue = Volley.newRequestQueue(FeesActivity.this);
    String studid = pref.getString("id", "");
    String LastSchoolSectionYearID = pref.getString("SSYID", "");
    // Same receipt endpoint as getPreviousyearPaiedFeesDetail, but keyed by the stored "id" and
    // "SSYID" preferences.
    String url = "https://school.example//webservice/WebServiceAndroid.asmx/Getfeedetail?studid=" + studid + "&&LastSchoolSectionYearID=" + LastSchoolSectionYearID;
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {

        try {
          JSONArray productitem = response.getJSONArray("FillReceiptwiseFeeDtl");
          Log.e(Glob.TAG, "FillReceiptwiseFeeDtl_____" + productitem.toString());
          JSONObject json = new JSONObject(response.toString());
          JSONArray productitms = json.getJSONArray("FillReceiptwiseFeeDtl");
          Gson gson = new Gson();
          // Gson maps each array element onto a FeesModel; Arrays.asList wraps that array in a
          // fixed-size list, so the adapter must not add or remove items.
          feesModels = Arrays.asList(gson.fromJson(productitms.toString(), FeesModel[].class));
          LinearLayoutManager manager = new LinearLayoutManager(FeesActivity.this);
          // Reverse layout places element 0 at the bottom, so the last receipt in the server's
          // array appears at the top.
          manager.setReverseLayout(true);
          recycle_getpayedrecip.setLayoutManager(manager);
          // The adapter holds this list reference, so a later reassignment of feesModels by the
          // other loader does not change what this one shows.
          FeesDetailAdapter detailAdapter = new FeesDetailAdapter(FeesActivity.this, feesModels);
          recycle_getpayedrecip.setAdapter(detailAdapter);
          // Not reached when the key is missing; the catch below only logs.
          hidepDialog();


        } catch (JSONException e) {
          Log.e("parse json Exception", e.toString());
          e.printStackTrace();
        }


      }

    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.e("Error in volly request", error.toString());
        hidepDialog();
      }
    });

    requestQueue.add(jsonObjectRequest);

  }

  // Previous year fee receipts
  public void getPreviousyearPaiedFeesDetail(String StuID, String ID) {
    // Same flow as getPaiedFeesDetail, but for the previous year's ids and filling the
    // previous-year receipt list.
    showpDialog();
    requestQueue = Volley.newRequestQueue(FeesActivity.this);
    String url = "https://school.example//webservice/WebServiceAndroid.asmx/Getfeedetail?studid=" +  StuID + "&&LastSchoolSectionYearID=" + ID;
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {

        try {
          JSONArray productitem = response.getJSONArray("FillReceiptwiseFeeDtl");
          Log.e(Glob.TAG, "FillReceiptwiseFeeDtl_____" + productitem.toString());
          JSONObject json = new JSONObject(response.toString());
          JSONArray productitms = json.getJSONArray("FillReceiptwiseFeeDtl");
          Gson gson = new Gson();
          // Overwrites the field shared with the current-year loader; each adapter already keeps
          // its own list.
          feesModels = Arrays.asList(gson.fromJson(productitms.toString(), FeesModel[].class));
          LinearLayoutManager manager = new LinearLayoutManager(FeesActivity.this);
          manager.setReverseLayout(true);
          pre_yaear_recycle_getpayedrecip.setLayoutManager(manager);
          FeesDetailAdapter detailAdapter = new FeesDetailAdapter(FeesActivity.this, feesModels);
          pre_yaear_recycle_getpayedrecip.setAdapter(detailAdapter);
          hidepDialog();


        } catch (JSONException e) {
          Log.e("parse json Exception", e.toString());
          e.printStackTrace();
        }


      }

    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.e("Error in volly request", error.toString());
        hidepDialog();
      }
    });

    requestQueue.add(jsonObjectRequest);

  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The action-bar up arrow behaves like the back key; the call still falls through to the
    // superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * The isShowing guard lets several requests call this without stacking dialogs.
   */
  private void showpDialog() {
    if (!pDialog.isShowing())
      pDialog.show();
  }

  /**
   * Calling this when nothing is showing is harmless, so every success and error path can call it.
   */
  private void hidepDialog() {
    if (pDialog.isShowing())
      pDialog.dismiss();
  }


  /**
   * Builds and shows the payment-success dialog from the dialog_paymet layout, showing the given
   * transaction id; the OK text animates its alpha from 0.2 to 1 over 300 ms and closes the
   * dialog.
   */
  public void DialogSuccess(String transectionid) {


    LayoutInflater li = LayoutInflater.from(this);
    View promptsView = li.inflate(R.layout.dialog_paymet, null);
    final TextView tv_ok = (TextView) promptsView.findViewById(R.id.tv_ok);
    TextView tv_msg = (TextView) promptsView.findViewById(R.id.tv_msg);
    TextView tv_trasection = (TextView) promptsView.findViewById(R.id.tv_trasection);

    tv_msg.setText("Payment successful");
    // A null transectionid is concatenated as the text "null".
    tv_trasection.setText("Transaction Id: " + "" + transectionid);


    tv_ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0f);
        buttonClick.setDuration(300);
        tv_ok.setAlpha(1.0f);
        tv_ok.startAnimation(buttonClick);

        // alertDialog is assigned below before the dialog is shown, so it is set by the time OK
        // can be tapped.
        alertDialog.dismiss();
      }
    });


    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FeesActivity.this);
    alertDialogBuilder.setView(promptsView);
    // create alert dialog
    alertDialog = alertDialogBuilder.create();

    // show it
    alertDialog.show();
    // Besides OK, a tap outside the dialog also closes it.
    alertDialog.setCanceledOnTouchOutside(true);


  }

}
