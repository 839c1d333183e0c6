/*
 * Shows the holiday list. When the view is created it queues a GET to the holiday web service on
 * the Volley queue from AppController, parses the response text into Schoolmodelmessage items, and
 * binds them to the recycler view through a new HolidayCardAdapter. A failed request only shows
 * the error message as a toast. The request is sent only after the views are looked up, so the
 * recycler view field is already set when the answer arrives.
 */
package com.pelsator.tapovanvidhyalaya.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.application.AppController;
import com.pelsator.tapovanvidhyalaya.adapters.HolidayCardAdapter;
import com.pelsator.tapovanvidhyalaya.extras.ParseJSONForHolidays;
import com.pelsator.tapovanvidhyalaya.models.Schoolmodelmessage;

import java.util.ArrayList;

public class HolidayFragment extends Fragment {
    public final String JSON_URL_GET_EVENT = "https://schoolportal.example//webservice/WebServiceAndroid.asmx/GetHoliday_Master";
    /**
     * Replaced on each response rather than appended to, so it holds only the most recently parsed
     * list.
     */
    public ArrayList<Schoolmodelmessage> usersArray = new ArrayList<>();
    public RecyclerView eventsrecyclerview;
    public TextView tvdate,tvmonth,tvtitle;
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event,container,false);
        eventsrecyclerview = view.findViewById(R.id.myeventsrecyclerview);
        tvdate=view.findViewById(R.id.tvfordate);
        tvmonth=view.findViewById(R.id.tvformonth);
        tvtitle=view.findViewById(R.id.tvforeventtitle);
        sendRequest();
        return view;
    }

    /**
     * Volley delivers both listeners on the main thread, which is why showJSON can touch the views
     * directly without posting to the UI thread.
     */
    public void sendRequest() {

        StringRequest stringRequest = new StringRequest(JSON_URL_GET_EVENT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                        Log.d("myresponse", response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) return; // the screen was left before the answer
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a new layout manager and adapter on every call, so a repeated response rebuilds the
     * list rather than adding to it. getActivity() is the context for both.
     */
    private void showJSON(String json) {
        Log.e("","abc");
        ParseJSONForHolidays pj = new ParseJSONForHolidays(json);
        usersArray = pj.ParseJSONForHolidays();
        eventsrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        HolidayCardAdapter adapter = new HolidayCardAdapter(getActivity(), usersArray);
        eventsrecyclerview.setAdapter(adapter);

            }

}
