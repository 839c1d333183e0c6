/*
 * Binds night time-slot rows into the shared item_day_chodiya layout. The screen hands over a list
 * through addAll, and each bind fills in the slot name, start time and end time, then styles the
 * row as running or not. Every property the running branch sets (text colours, background, gravity
 * and icon) is reset in the other branch. RecyclerView reuses holders, so without that reset a
 * recycled row would keep the highlight of the row it showed before.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.GetNightChodidiya;

import java.util.ArrayList;
import java.util.List;

/**
 * The night twin of AdapterDayChodhidiya: lists the night's time slots with their start and end times,
 * and highlights the slot the server marks as running.
 */
public class AdapterNightChodhidiya extends RecyclerView.Adapter<AdapterNightChodhidiya.MyViewHolder> {
    /**
     * Starts empty, so the list shows no rows until addAll is called.
     */
    private List<GetNightChodidiya.NightChoghadiya> PaperList = new ArrayList<>();
    private Activity activity;

    public AdapterNightChodhidiya(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces rather than appends, whatever the name suggests: the adapter keeps the caller's
     * list object itself, not a copy, and redraws every row.
     */
    public void addAll(List<GetNightChodidiya.NightChoghadiya> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_day_chodiya, parent, false);
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.tv_one.setText(PaperList.get(i).choghadiyu);
        holder.tv_two.setText(PaperList.get(i).startTime);
        holder.tv_three.setText(PaperList.get(i).endTime);

        // highlight the currently running slot
        if (PaperList.get(i).isRunning.equals("True")) {
            // Only the exact string "True" counts as running; any other value, such as "true" or
            // "False", takes the plain branch.
            holder.tv_one.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_two.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_three.setTextColor(Color.parseColor("#FFFFFF"));
            holder.layout_currant.setBackgroundResource(R.color.daycolor);
            // The arrow icon is drawn to the left of the slot name, and the gravity change moves
            // the name to the left edge, vertically centred, beside it.
            Drawable currantdrawable = activity.getResources().getDrawable(R.drawable.ic_if_arrow_forward_1063879);
            holder.tv_one.setGravity(Gravity.LEFT | Gravity.CENTER);
            holder.tv_one.setCompoundDrawablesWithIntrinsicBounds(currantdrawable, null, null, null);
        } else {
            // Restores the colours captured when the holder was made, undoing a highlight left on
            // a reused holder.
            holder.tv_one.setTextColor(holder.textColors);
            holder.tv_two.setTextColor(holder.textColors);
            holder.tv_three.setTextColor(holder.textColors);
            // Resource id 0 clears the background set by an earlier running bind.
            holder.layout_currant.setBackgroundResource(0);
            holder.tv_one.setGravity(Gravity.CENTER);
            holder.tv_one.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Hides the divider under the last row so the list ends without a trailing line.
        if (i == PaperList.size() - 1) {
            holder.vv_view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_one, tv_three, tv_two;
        LinearLayout layout_currant;
        View vv_view;
        /**
         * Captured once from the freshly inflated layout, before any highlight changes it, so
         * later binds can return to the layout's own colours.
         */
        ColorStateList textColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            vv_view = itemView.findViewById(R.id.vv_view);
            tv_one = (TextView) itemView.findViewById(R.id.tv_one);
            tv_three = (TextView) itemView.findViewById(R.id.tv_three);
            tv_two = (TextView) itemView.findViewById(R.id.tv_two);
            layout_currant = (LinearLayout) itemView.findViewById(R.id.layout_currant);
            textColors = tv_one.getTextColors();
        }
    }
}
