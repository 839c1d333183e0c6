/*
 * Loads a list of PDF entries from a server endpoint with Volley and shows them in a RecyclerView.
 * A GET to url returns JSON; each object in the array under listKey becomes a PdfModel that is
 * appended to pdfModelArrayList, and the adapter then receives that list together with url and
 * type. A progress dialog is shown before the request and dismissed in both the success and the
 * error callback. QuestionPaperActivity reuses all of this by replacing url, listKey and type
 * before onCreate runs. Back navigation leads to MainStartActivity when the screen was reached
 * from a notification.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.RecyclerVeiwAdapter;
import com.pelsator.tapovanvidhyalaya.models.PdfModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school's PDF notices (GetPdfData): name and date per row; a tap opens the PDF from the pdf/ folder.
 */
public class PdfListActivity extends BaseActivity {
    private ProgressDialog pDialog;
    /**
     * Parsed rows are appended here, and the adapter is handed this same list object rather than a
     * copy made here.
     */
    ArrayList<PdfModel> pdfModelArrayList = new ArrayList<>();
    private String TAG = "Pdf List";
    // what the list shows: the notices' PDFs here, question papers in QuestionPaperActivity
    String url = Glob.GetPdfData, listKey = "Pdf", type = Glob.FROM_NOTICE;
    RecyclerView recyclerView;
    TextView txt_datanot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asignment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txt_datanot = (TextView) findViewById(R.id.txt_datanot);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        // url and listKey are read only now, so a subclass's instance initializer has already
        // replaced them: initializers run at construction, before onCreate.
        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {
        showpDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());
                        try {
                            // A missing listKey or a row without Name, PdfFile or Date throws
                            // JSONException, and the toast below reports it. Rows parsed before
                            // the bad one stay in the list, so with three rows and a broken second
                            // row, one row is shown.
                            JSONArray jsonArray = response.getJSONArray(listKey);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                PdfModel pdfModel = new PdfModel();
                                pdfModel.setName(jsonObject1.getString("Name"));
                                pdfModel.setPdfFilePath(jsonObject1.getString("PdfFile"));
                                pdfModel.setDate(jsonObject1.getString("Date"));
                                pdfModelArrayList.add(pdfModel);
                            }
                        } catch (JSONException e) {
                            Log.e("json object exception", e.toString());
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        // This runs after the try block whether or not parsing failed, so the
                        // dialog closes and the list is shown in both cases.
                        hidepDialog();
                        // The "no data" text is shown only when no row survived parsing, which
                        // includes an empty array and a failure on the first row.
                        txt_datanot.setVisibility(pdfModelArrayList.size() == 0 ? View.VISIBLE : View.GONE);
                        // The adapter is built only after parsing has finished and receives url
                        // and type along with the rows.
                        RecyclerVeiwAdapter adapter = new RecyclerVeiwAdapter(PdfListActivity.this, pdfModelArrayList,
                                url, type);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path changes neither the list nor the "no data" text; it only reports
                // the error and closes the dialog.
                Log.e(TAG, "Error1: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Each call creates a new request queue for this one request.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * The isShowing check lets this be called when the dialog is already visible without showing
     * it twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The check makes dismissal a no-op once the dialog has already been closed by another path.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow is routed through onBackPressed so that it follows the same
        // notification rule.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The dialog is closed before the activity goes away, so no dialog window remains attached
        // to a finishing activity.
        hidepDialog();
        if (Glob.isFromNotyfication) {
            // back to the home screen, as AsssignmentActivity does
            Intent i = new Intent(this, MainStartActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
