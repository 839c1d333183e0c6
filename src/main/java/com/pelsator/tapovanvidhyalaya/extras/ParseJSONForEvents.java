/*
 * Turns the calendar-events reply string into Schoolmodelmessage objects, one per array element.
 * Each element's date goes into setDate, and its title and description into the event fields. The
 * string is stored at construction and parsed only when parseJSONForEvents is called; each call
 * parses afresh into a new list.
 */
package com.pelsator.tapovanvidhyalaya.extras;

import android.util.Log;

import com.pelsator.tapovanvidhyalaya.models.Schoolmodelmessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the GetCalender_Events reply {"Calender_Events":[{Column1 (dd-MM-yyyy), Title, Description}]}.
 */
public class ParseJSONForEvents {
    private String json;

    public ParseJSONForEvents(String json) {
        this.json = json;
    }

    /** The events in the reply's order; an unreadable reply gives the ones read before the fault. */
    public ArrayList<Schoolmodelmessage> parseJSONForEvents() {
        ArrayList<Schoolmodelmessage> events = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("Calender_Events");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Schoolmodelmessage event = new Schoolmodelmessage();
                // Column1 is required: getString throws when it is missing, which ends the loop,
                // whereas a missing Title or Description only becomes an empty string through
                // optString. Example: if the third row lacks Column1, two events are returned.
                event.setDate(jo.getString("Column1"));
                event.setEventtitle(jo.optString("Title"));
                event.setEventdesc(jo.optString("Description"));
                events.add(event);
            }
        } catch (JSONException e) {
            Log.e("ParseJSONForEvents", e.toString());
        }
        return events;
    }
}
