/*
 * Downloads the school's calendar events once with Volley and keeps them in usersArray. It then
 * shows, under the CalendarView, the events whose date string equals the picked day. onCreate
 * registers the activity as the date listener and starts the request. When the reply arrives,
 * showJSON parses it and calls onSelectedDayChange itself for the current date. Every later tap on
 * a day refilters the same cached list without a new request.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.EventCardAdapter;
import com.pelsator.tapovanvidhyalaya.extras.ParseJSONForEvents;
import com.pelsator.tapovanvidhyalaya.models.Schoolmodelmessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month calendar with, under it, the events (GetCalender_Events) of the picked day. It opens on
 * today.
 */
public class EventCalendarActivity extends BaseActivity implements CalendarView.OnDateChangeListener {
    CalendarView calendarView;
    RecyclerView recyclerView;
    TextView txt_datanot;
    /**
     * Starts empty, so a day picked before the reply arrives shows no events and the no-data text.
     */
    ArrayList<Schoolmodelmessage> usersArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_calendar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        txt_datanot = (TextView) findViewById(R.id.txt_datanot);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        calendarView.setOnDateChangeListener(this);
        // The request is asynchronous, so onCreate returns before any events are known. The list
        // has no adapter until the first onSelectedDayChange.
        sendRequest();
    }

    public void sendRequest() {
        StringRequest stringRequest = new StringRequest(Glob.GetCalender_Events,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("myresponse", response);
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure only toasts the error's message. usersArray keeps its old
                        // contents, so on a first load every picked day shows the no-data text.
                        Toast.makeText(EventCalendarActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    private void showJSON(String json) {
        // Each reply replaces the cached events. The parser decides which events go in and how
        // their dates are written.
        usersArray = new ParseJSONForEvents(json).parseJSONForEvents();
        Calendar day = Calendar.getInstance();
        // Calendar.MONTH is 0-based like the month CalendarView passes, so this call builds the
        // same day key a tap on today would.
        onSelectedDayChange(calendarView, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // The day key is dd-MM-yyyy with a fixed English locale, so the digits are ASCII. Day 7
        // with month index 2 gives "07-03-" followed by the four-digit year, and this must equal
        // event.getDate() character for character.
        String picked = String.format(Locale.ENGLISH, "%02d-%02d-%04d", dayOfMonth, month + 1, year);
        ArrayList<Schoolmodelmessage> dayEvents = new ArrayList<>();
        for (Schoolmodelmessage event : usersArray) {
            if (picked.equals(event.getDate())) {
                dayEvents.add(event);
            }
        }
        // A new adapter is built for each pick, so only that day's events are shown.
        recyclerView.setAdapter(new EventCardAdapter(this, dayEvents));
        // The no-data text is visible exactly when the picked day has no events.
        txt_datanot.setVisibility(dayEvents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it follows the same notification rule as the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When Glob.isFromNotyfication is set, back starts MainStartActivity and closes this
        // screen instead of returning to whatever lies beneath it.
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
