/*
 * Lists events as cards, each showing a day number, a three-letter month name and a title from
 * Schoolmodelmessage entries, and opens EventDesc with the event's description when a card is
 * tapped. onBindViewHolder cuts the day and month out of the entry's date string using firstTwo
 * and getmonth. Together these expect the day at characters 0–1 and the month at characters 3–4.
 * The month digits "01" to "12" are then mapped to short names in a chain of comparisons.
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

public class EventCardAdapter extends RecyclerView.Adapter<EventCardAdapter.MyViewHolder> {

    private List<Schoolmodelmessage> schoolmodelmessageList;
    /**
     * Public and overwritten on every bind, so it holds whichever entry was bound last rather than
     * any particular row.
     */
    public Schoolmodelmessage schoolmodelmessagel;
    private Context context;

    public EventCardAdapter(Context context,List<Schoolmodelmessage> schoolmodelmessageList) {
        this.schoolmodelmessageList = schoolmodelmessageList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        schoolmodelmessagel= schoolmodelmessageList.get(position);
        // With a four-character value such as "1234", firstTwo gives "12", while getmonth returns
        // all of "1234", which matches no month.
        String date=firstTwo(schoolmodelmessagel.getDate()).toString();
        String month1=getmonth(schoolmodelmessagel.getDate()).toString();
        // Any value other than "01" to "12" leaves the month view's text as it was.
        if( month1.equalsIgnoreCase("01")){
            holder.month.setText("Jan");
        }
        else if(month1.equalsIgnoreCase("02")){
            holder.month.setText("Feb");
        }
        else if(month1.equalsIgnoreCase("03")){
            holder.month.setText("Mar");
        }
        else if(month1.equalsIgnoreCase("04")){
            holder.month.setText("Apr");
        }
        else if(month1.equalsIgnoreCase("05")){
            holder.month.setText("May");
        }
        else if(month1.equalsIgnoreCase("06")){
            holder.month.setText("Jun");
        }
        else if(month1.equalsIgnoreCase("07")){
            holder.month.setText("Jul");
        }
        else if(month1.equalsIgnoreCase("08")){
            holder.month.setText("Aug");
        }
        else if(month1.equalsIgnoreCase("09")){
            holder.month.setText("Sep");
        }
        else if(month1.equalsIgnoreCase("10")){
            holder.month.setText("Oct");
        }
        else if(month1.equalsIgnoreCase("11")){
            holder.month.setText("Nov");
        }
        else if(month1.equalsIgnoreCase("12")){
            holder.month.setText("Dec");
        }
        holder.date.setText(date);
        holder.etitle.setText(schoolmodelmessagel.getEventtitle());
        // The tap looks the entry up again at the position captured at bind time to get its
        // description.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,EventDesc.class);
                // The log line shows the last-bound entry's description next to this row's
                // description, followed by the position.
                Log.d("eventdesc","eventdesc"+schoolmodelmessagel.getEventdesc()+"======>"+schoolmodelmessageList.get(position).getEventdesc()+"====>"+position);
                intent.putExtra("descevent", schoolmodelmessageList.get(position).getEventdesc());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Returns the first two characters as the day, or the whole string if it is shorter than two.
     */
    public String firstTwo(String dateday) {
        return dateday.length() >= 2 ? dateday.substring(0, 2) : dateday;
    }
    /**
     * Returns characters 3 and 4, skipping the separator at index 2, or the whole string if it is
     * shorter than five.
     */
    public String getmonth(String dateday) {
        return dateday.length() >= 5 ? dateday.substring(3, 5) : dateday;
    }

    @Override
    public int getItemCount() {
        return schoolmodelmessageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView edesc,date,month,etitle;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            // The views are looked up once per holder; cardView, with id lnr1, is the tap target.
            date = (TextView) view.findViewById(R.id.tvfordate);
            month = (TextView) view.findViewById(R.id.tvformonth);
            etitle = (TextView) view.findViewById(R.id.tvforeventtitle);
            cardView = (CardView) view.findViewById(R.id.lnr1);
        }
    }
}
