/*
 * Loads the school's calendar events from a web service and lists them as cards. Each time the
 * view is built, sendRequest queues a Volley string request on the app-wide queue. Volley hands
 * the body to the success listener on the main thread, which passes it to showJSON. showJSON
 * parses it into Schoolmodelmessage objects and binds them to the recycler view through
 * EventCardAdapter. A failed request only shows the error's message as a toast.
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
import com.pelsator.tapovanvidhyalaya.adapters.EventCardAdapter;
import com.pelsator.tapovanvidhyalaya.extras.ParseJSONForEvents;
import com.pelsator.tapovanvidhyalaya.models.Schoolmodelmessage;

import java.util.ArrayList;

public class EventFragment extends Fragment {

    public View view;
    public RecyclerView eventsrecyclerview;
    public TextView tvdate,tvmonth,tvtitle;
    public final String JSON_URL_GET_EVENT ="https://school-portal.example//webservice/WebServiceAndroid.asmx/GetCalender_Events";
    /**
     * Replaced as a whole by each parsed response in showJSON, not appended to.
     */
    public ArrayList<Schoolmodelmessage> usersArray = new ArrayList<>();
    public EventFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_event, container, false);
        eventsrecyclerview=(RecyclerView)view.findViewById(R.id.myeventsrecyclerview);
        tvdate=(TextView)view.findViewById(R.id.tvfordate);
        tvmonth=(TextView)view.findViewById(R.id.tvformonth);

        tvtitle=(TextView)view.findViewById(R.id.tvforeventtitle);


        // Runs on every view creation, so coming back to the fragment fetches the events again.
        sendRequest();

        return view;
    }

    public void sendRequest() {


        // The constructor that takes only a URL issues a GET, and the body arrives as one raw
        // string.
        StringRequest stringRequest = new StringRequest(JSON_URL_GET_EVENT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                        Log.d("myresponse",response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) return; // the screen was left before the answer
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

        // The queue comes from the application-wide AppController singleton, so this request
        // shares it with the rest of the app.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Builds the list from scratch on each call, with a new layout manager and a new adapter over
     * the freshly parsed list, so nothing from an earlier response stays in the view.
     */
    private void showJSON(String json) {

        Log.e("", "abc");
        ParseJSONForEvents pj = new ParseJSONForEvents(json);
        usersArray =pj.parseJSONForEvents();
        eventsrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        EventCardAdapter adapter =new EventCardAdapter(getActivity(),usersArray);
        eventsrecyclerview.setAdapter(adapter);
    }
}
