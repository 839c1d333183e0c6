/*
 * Holds the filtered notices in its own list. addAll replaces that list with the matching entries
 * and notifies the RecyclerView. Each bound row opens EventDesc with the notice's name and
 * description as extras.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Today's written notices on the Today screen; a tap opens the notice's text. */
public class DesNoticeToday extends RecyclerView.Adapter<DesNoticeToday.Holder> {
    private final Activity activity;
    private final List<NoticeDesPojo.HolidayMaster> list = new ArrayList<>();

    public DesNoticeToday(Activity activity) {
        this.activity = activity;
    }

    /** Shows the notices dated today (by Des_Date or Date) among the given ones. */
    public void addAll(List<NoticeDesPojo.HolidayMaster> notices) {
        // Today's date in the device's default time zone, as a two-digit day, two-digit month and
        // four-digit year joined by dashes. A notice matches only if its date text uses exactly
        // this form.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Earlier rows are dropped, so each call replaces the list rather than appending to it; a
        // null argument throws in the loop below.
        list.clear();
        for (NoticeDesPojo.HolidayMaster n : notices) {
            // today is the receiver, so a null desDate or date simply fails to match; a notice
            // that matches both fields is still added only once.
            if (today.equals(n.desDate) || today.equals(n.date)) {
                list.add(n);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_today_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NoticeDesPojo.HolidayMaster n = list.get(position);
        holder.tv_title.setText(n.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EventDesc.class);
                intent.putExtra("title", n.name);
                intent.putExtra("descevent", n.description);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;

        Holder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
        }
    }
}
