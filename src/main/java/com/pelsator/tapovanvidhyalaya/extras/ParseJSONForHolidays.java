/*
 * Turns the holiday reply string into Schoolmodelmessage objects, one per array element. Each
 * element's date goes into setDate, and the holiday name and description into the event fields.
 * The string is stored at construction and parsed only when ParseJSONForHolidays is called; each
 * call parses afresh into a new list.
 */
package com.pelsator.tapovanvidhyalaya.extras;

import android.util.Log;

import com.pelsator.tapovanvidhyalaya.models.Schoolmodelmessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the GetHoliday_Master reply {"Holiday_Master":[{Date (dd-MM-yyyy), Holiday_Name, Description}]}.
 */
public class ParseJSONForHolidays {
    private String json;

    public ParseJSONForHolidays(String json) {
        this.json = json;
    }

    /** The holidays in the reply's order; an unreadable reply gives the ones read before the fault. */
    public ArrayList<Schoolmodelmessage> ParseJSONForHolidays() {
        ArrayList<Schoolmodelmessage> holidays = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("Holiday_Master");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Schoolmodelmessage holiday = new Schoolmodelmessage();
                // Date is required: getString throws when it is missing, which ends the loop,
                // whereas a missing Holiday_Name or Description only becomes an empty string
                // through optString. Example: if the third row lacks Date, two holidays are
                // returned.
                holiday.setDate(jo.getString("Date"));
                holiday.setEventtitle(jo.optString("Holiday_Name"));
                holiday.setEventdesc(jo.optString("Description"));
                holidays.add(holiday);
            }
        } catch (JSONException e) {
            Log.e("ParseJSONForHolidays", e.toString());
        }
        return holidays;
    }
}
