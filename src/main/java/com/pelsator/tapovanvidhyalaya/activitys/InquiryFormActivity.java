/*
 * Shows an inquiry form with subject, name, mobile, address and message fields. On submit, it
 * checks each field in that order for blank input and marks only the first blank one; once all
 * five pass, it reads the values and writes them to the log.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelsator.tapovanvidhyalaya.R;

public class InquiryFormActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; onClick validates them in the order they are declared here.
     */
    EditText txt_sub, txt_nm, txt_mo, txt_addr, txt_msg;
    Button btn_sub;
    private String TAG = "RVG";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_form);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        txt_sub = findViewById(R.id.txt_sub);
        txt_nm = findViewById(R.id.txt_nm);
        txt_mo = findViewById(R.id.txt_mo);
        txt_addr = findViewById(R.id.txt_addr);
        txt_msg = findViewById(R.id.txt_msg);
        btn_sub = findViewById(R.id.btn_sub);

        // The activity is its own click listener, and onClick dispatches on the view id.
        btn_sub.setOnClickListener(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sub:
                // The checks stop at the first blank field, so only that field gets an error and
                // later fields are not checked until the next submit. Because the text is trimmed
                // first, input of only spaces counts as blank; length can't be negative, so "<= 0"
                // means empty.
                if (txt_sub.getText().toString().trim().length() <= 0)
                    txt_sub.setError("Plz. Enter text");
                else if (txt_nm.getText().toString().trim().length() <= 0)
                    txt_nm.setError("Plz. Enter text");
                else if (txt_mo.getText().toString().trim().length() <= 0)
                    txt_mo.setError("Plz. Enter text");
                else if (txt_addr.getText().toString().trim().length() <= 0)
                    txt_addr.setError("Plz. Enter text");
                else if (txt_msg.getText().toString().trim().length() <= 0)
                    txt_msg.setError("Plz. Enter text");

                else {
                    // The values are read untrimmed, so " abc " is logged with its surrounding
                    // spaces.
                    String sublect = txt_sub.getText().toString();
                    String name = txt_nm.getText().toString();
                    String mobile = txt_mo.getText().toString();
                    String address = txt_addr.getText().toString();
                    String message = txt_msg.getText().toString();

                    // Logged at error level under the RVG tag.
                    Log.e(TAG, "sublect--" + sublect);
                    Log.e(TAG, "name--" + name);
                    Log.e(TAG, "mobile--" + mobile);
                    Log.e(TAG, "address--" + address);
                    Log.e(TAG, "message--" + message);

                }
                break;
        }
    }

}
