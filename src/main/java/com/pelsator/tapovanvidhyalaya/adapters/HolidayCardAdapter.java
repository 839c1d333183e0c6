/*
 * Lists school events as cards showing a day, a short month name and a title, and opens EventDesc
 * when a card is tapped. onBindViewHolder splits each record's date string with firstTwo and
 * getmonth and turns the two-digit month into a three-letter name. It then attaches a click
 * listener that sends the tapped item's title as the "descevent" extra.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.EventDesc;
import com.pelsator.tapovanvidhyalaya.models.Schoolmodelmessage;

import java.util.List;

public class HolidayCardAdapter extends RecyclerView.Adapter<HolidayCardAdapter.MyViewHolder> {

    private List<Schoolmodelmessage> schoolmodelmessageList;
    private Context context;


    /**
     * Overwritten on every bind, so it holds the most recently bound record, not necessarily the
     * one on screen or tapped.
     */
    public Schoolmodelmessage schoolmodelmessagel;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, month, etitle, edesc;
        public CardView cardView;


        public MyViewHolder(View view) {
            super(view);

            date = (TextView) view.findViewById(R.id.tvfordate);
            month = (TextView) view.findViewById(R.id.tvformonth);
            etitle = (TextView) view.findViewById(R.id.tvforeventtitle);
            edesc = (TextView) view.findViewById(R.id.tveventdesc);
            // The card with id lnr1 is the click target for opening the event details.
            cardView = (CardView) view.findViewById(R.id.lnr1);


        }
    }

    public HolidayCardAdapter(Context context, List<Schoolmodelmessage> schoolmodelmessageList) {
        this.schoolmodelmessageList = schoolmodelmessageList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_layout2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        schoolmodelmessagel = schoolmodelmessageList.get(position);

        // Example: a date string starting "07-11" gives date "07" and month "11", which the chain
        // below shows as "Nov".
        String date = firstTwo(schoolmodelmessagel.getDate()).toString();
        String month = getmonth(schoolmodelmessagel.getDate()).toString();

        // Only "01" to "12" set the month text; any other value leaves the month view's existing
        // text.
        if (month.equalsIgnoreCase("01")) {
            month = "Jan";
            holder.month.setText(month);
        } else if (month.equalsIgnoreCase("02")) {
            month = "Feb";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("03")) {
            month = "Mar";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("04")) {
            month = "Apr";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("05")) {
            month = "May";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("06")) {
            month = "Jun";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("07")) {
            month = "Jul";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("08")) {
            month = "Aug";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("09")) {
            month = "Sep";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("10")) {
            month = "Oct";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("11")) {
            month = "Nov";
            holder.month.setText(month);

        } else if (month.equalsIgnoreCase("12")) {
            month = "Dec";
            holder.month.setText(month);
        }


        holder.date.setText(date);
        holder.etitle.setText(schoolmodelmessagel.getEventtitle());


        // position is captured when the card is bound, and the listener reads the list at that
        // index when tapped.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i1 = new Intent(context, EventDesc.class);
                Log.d("eventdesc", "eventdesc" + schoolmodelmessagel.getEventtitle()+"======>"+schoolmodelmessageList.get(position).getEventtitle()+"====>"+position);
                // The extra takes its title from the list entry at the captured position, not from
                // the shared schoolmodelmessagel field.
                i1.putExtra("descevent", schoolmodelmessageList.get(position).getEventtitle());
                context.startActivity(i1);
            }
        });

    }


    // day part of a "dd?mm..." date string
    public String firstTwo(String str) {
        // Takes characters 0 and 1 as the day. A string shorter than two characters is returned
        // whole, e.g. "7" stays "7".
        return str.length() < 2 ? str : str.substring(0, 2);
    }

    // month part of a "dd?mm..." date string
    public String getmonth(String str) {

        // Takes characters 3 and 4, skipping the separator at index 2, so "07-11" gives "11". A
        // string shorter than two characters is returned whole.
        return str.length() < 2 ? str : str.substring(3, 5);
    }

    @Override
    public int getItemCount() {
        return schoolmodelmessageList.size();
    }
}
