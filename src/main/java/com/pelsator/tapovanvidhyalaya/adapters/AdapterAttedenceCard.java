/*
 * Shows attendance records as cards, each with the status letter, a description and a background
 * color chosen by that letter. addAll swaps in the list and redraws. onBindViewHolder first shows
 * the record's description as HTML, then replaces it with "Absent" for "A" or "Present" for "P".
 * Statuses "E" and "H" keep the HTML description and get their own colors. Any other status hides
 * layout_std for that row.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.AttedanceSetGet;

import java.util.ArrayList;
import java.util.List;

public class AdapterAttedenceCard extends RecyclerView.Adapter<AdapterAttedenceCard.MyViewHolder> {
    /**
     * Replaced as a whole by addAll; while empty, no cards are drawn.
     */
    private List<AttedanceSetGet.AttendanceWithDetail> PaperList = new ArrayList<>();
    Animation animFadein;

    private String product_id;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public AdapterAttedenceCard(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);


    }

    public void addAll(List<AttedanceSetGet.AttendanceWithDetail> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attedance_card, parent, false);

        return new AdapterAttedenceCard.MyViewHolder(view);

    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.tv_char.setText(PaperList.get(i).status);
        // This is set first so that "E" and "H" rows keep it; the "A" and "P" branches below
        // overwrite it.
        holder.tv_descriptin.setText(Html.fromHtml(PaperList.get(i).description));

        String char_key = PaperList.get(i).status;
        // This is made visible on every bind before the checks. A recycled row that was hidden for
        // an unknown status therefore reappears when bound to a known one.
        holder.layout_std.setVisibility(View.VISIBLE);


        // equals is called on the status itself, so each record needs a non-null status. For
        // example, "P" gives a green background and the text Present, while "X" hides layout_std.
        if (char_key.equals("A")) {
            holder.layout_color.setBackgroundColor(Color.parseColor("#F44336"));
            holder.tv_descriptin.setText("Absent");
        } else if (char_key.equals("P")) {
            holder.layout_color.setBackgroundColor(Color.parseColor("#4CAF50"));
            holder.tv_descriptin.setText("Present");


        } else if (char_key.equals("E")) {
            holder.layout_color.setBackgroundColor(Color.parseColor("#a04dff"));

        } else if (char_key.equals("H")) {
            holder.layout_color.setBackgroundColor(Color.parseColor("#0D47A1"));

        } else{
            // An unknown status gets no color or text change; its card area is hidden instead.
            holder.layout_std.setVisibility(View.GONE);
        }




    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_char,tv_descriptin;
        LinearLayout layout_color,layout_std;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout_color = (LinearLayout) itemView.findViewById(R.id.layout_color);
            tv_char = (TextView) itemView.findViewById(R.id.tv_char);
            tv_descriptin = (TextView) itemView.findViewById(R.id.tv_descriptin);
            layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
        }
    }
}
