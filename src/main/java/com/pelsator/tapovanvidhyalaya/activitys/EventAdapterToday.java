/*
 * Keeps only the calendar events dated today and binds each one's title and plain-text description
 * into an item_today_event row. Callers pass the full event list to addAll, which filters it into
 * the adapter's own list and refreshes. Changes the caller later makes to its own list don't show
 * until addAll runs again.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Today's calendar events on the Today screen: title and description. */
public class EventAdapterToday extends RecyclerView.Adapter<EventAdapterToday.Holder> {
    private final Activity activity;
    private final List<EventPojo.CalenderEvent> list = new ArrayList<>();

    public EventAdapterToday(Activity activity) {
        this.activity = activity;
    }

    /** Shows the events of today among the given ones. */
    public void addAll(List<EventPojo.CalenderEvent> events) {
        // Today is formatted in the same dd-MM-yyyy form as Column1, so a plain string compare
        // finds matches. "dd" and "MM" pad to two digits, so an event written as "5-3-…" never
        // matches.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Clearing first makes each call replace the shown events rather than append to them. An
        // empty input leaves the list empty.
        list.clear();
        for (EventPojo.CalenderEvent e : events) {
            if (today.equals(e.date)) {
                list.add(e);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_today_event, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EventPojo.CalenderEvent e = list.get(position);
        holder.tv_title.setText(e.title);
        // Html.fromHtml drops the markup and decodes entities. trim removes the leading and
        // trailing whitespace that block tags such as <p> leave behind. A null description shows
        // as blank.
        holder.tv_desc.setText(e.description == null ? "" : Html.fromHtml(e.description).toString().trim());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_desc;

        Holder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_desc = (TextView) v.findViewById(R.id.tv_desc);
        }
    }
}
