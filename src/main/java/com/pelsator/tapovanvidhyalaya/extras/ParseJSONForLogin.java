package com.pelsator.tapovanvidhyalaya.extras;

import android.util.Log;

import com.pelsator.tapovanvidhyalaya.models.Schoolmodelmessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a login reply {"Login":[{LoginStatus, OTPno, Mobileno}]}: the status and the OTP of its first row.
 */
public class ParseJSONForLogin {
    private String json;
    private String loginStatus = "";

    public ParseJSONForLogin(String json) {
        this.json = json;
    }

    /** The reply's OTP (in a model); an unreadable reply gives an empty model and an empty status. */
    public Schoolmodelmessage parseJSONForLogin() {
        Schoolmodelmessage model = new Schoolmodelmessage();
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("Login");
            if (jsonArray.length() > 0) {
                JSONObject jo = jsonArray.getJSONObject(0);
                loginStatus = jo.optString("LoginStatus");
                model.setOtp(jo.optString("OTPno"));
            }
        } catch (JSONException e) {
            Log.e("ParseJSONForLogin", e.toString());
        }
        return model;
    }

    public String getLoginStatus() {
        return loginStatus;
    }
}
