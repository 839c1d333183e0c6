package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.application.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the school's about text from a web service with Volley and shows its HTML as formatted
 * text in one TextView. onCreate builds a progress dialog and starts the request at once. The
 * success listener parses the first element of the "Aboutus" array; the error listener shows a
 * toast. Both paths hide the dialog.
 */
public class AboutUsActivity extends BaseActivity {
    TextView txt;
    /**
     * Holds the last parsed HTML and stays empty when the request or the parsing fails.
     */
    String Details = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        txt = findViewById(R.id.textView);
        // progress dialog
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Cancelable, so the user can dismiss the dialog while the request is pending; the request
        // itself keeps running.
        pDialog.setCancelable(true);
        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {
        showpDialog();
        // GET with no body; Volley parses the reply as a JSON object and hands it to the listener
        // on the main thread.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "https://school-app.example//webservice/WebServiceAndroid.asmx/GetAboutus", null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        parseResposeImage(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only informs the user, and the TextView keeps whatever it showed.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void parseResposeImage(JSONObject response) {
        Log.d("About Us", response.toString());

        // The response is turned back into text and parsed again, which gives an equal JSONObject.
        String jsonResponse = response.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonResponse);
            JSONArray jsonArray = jsonRootObject.getJSONArray("Aboutus");
            // Only element 0 is used. An empty or missing array, or a missing Detail key, throws
            // JSONException and goes to the catch block.
            Details = jsonArray.getJSONObject(0).getString("Detail");
            // Html.fromHtml(String) is deprecated from API 24, so newer devices pass
            // FROM_HTML_MODE_COMPACT, which separates block elements with single line breaks.
            if (Build.VERSION.SDK_INT < 24) {
                txt.setText(Html.fromHtml(Details));
            }
            if (Build.VERSION.SDK_INT >= 24) {
                txt.setText(Html.fromHtml(Details, Html.FROM_HTML_MODE_COMPACT));
            }
        } catch (JSONException e) {
            final JSONException finalE = e;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + finalE.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        }
        // Runs after both the success path and the parse-error path, so the dialog is closed once
        // a response is handled.
        hidepDialog();
    }


    private void showpDialog() {
        // The isShowing guards make repeated show or hide calls do nothing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
