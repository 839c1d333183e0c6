/*
 * Lists the day's choghadiya slots, each row showing the slot name, start time and end time. A
 * slot whose isRunning is "True" gets white text, the daycolor background and an arrow drawable
 * left of the name. Other rows get back the text colors the holder captured when it was created,
 * with no background, no drawable and a centered name. Resetting every property in the else branch
 * keeps recycled rows from keeping a highlight meant for another slot. Only the row at index 7
 * hides its vv_view.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.GetDayChodidiya;

import java.util.ArrayList;
import java.util.List;

public class AdapterDayChodhidiya extends RecyclerView.Adapter<AdapterDayChodhidiya.MyViewHolder> {
    /**
     * Replaced by addAll; getItemCount follows its size.
     */
    private List<GetDayChodidiya.DayChoghadiya> PaperList = new ArrayList<>();
    Animation animFadein;

    private ProgressDialog pDialog;
    private String product_id;

    private LayoutInflater layoutInflater;
    private Activity activity;

    public AdapterDayChodhidiya(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetDayChodidiya.DayChoghadiya> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_day_chodiya, parent, false);

        return new AdapterDayChodhidiya.MyViewHolder(view);

    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.tv_one.setText(PaperList.get(i).choghadiyu);
        holder.tv_two.setText(PaperList.get(i).startTime);
        holder.tv_three.setText(PaperList.get(i).endTime);

        String lang = activity.getResources().getString(R.string.LanguvageVariable);


        // highlight the currently running slot
        if (PaperList.get(i).isRunning.equals("True")) {
            holder.tv_one.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_two.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_three.setTextColor(Color.parseColor("#FFFFFF"));

            // This applies a color resource as the row background, so the highlight fills the
            // whole layout_currant area.
            holder.layout_currant.setBackgroundResource(R.color.daycolor);
            Drawable currantdrawable = activity.getResources().getDrawable(R.drawable.ic_if_arrow_forward_1063879);
            // Left-and-center gravity keeps the name beside the arrow drawable instead of
            // centering it across the row.
            holder.tv_one.setGravity(Gravity.LEFT | Gravity.CENTER);
            holder.tv_one.setCompoundDrawablesWithIntrinsicBounds(currantdrawable, null, null, null);

        } else {
            // textColors holds the colors the layout had before any bind changed them. A row that
            // was highlighted and is rebound to another slot returns to its normal look.
            holder.tv_one.setTextColor(holder.textColors);
            holder.tv_two.setTextColor(holder.textColors);
            holder.tv_three.setTextColor(holder.textColors);
            // Resource id 0 removes the background set by the highlighted branch.
            holder.layout_currant.setBackgroundResource(0);
            holder.tv_one.setGravity(Gravity.CENTER);
            holder.tv_one.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Only index 7, the eighth row, hides vv_view. Other indexes leave its visibility as it
        // was.
        if (i == 7) {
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
        ColorStateList textColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            vv_view = itemView.findViewById(R.id.vv_view);
            tv_one = (TextView) itemView.findViewById(R.id.tv_one);
            tv_three = (TextView) itemView.findViewById(R.id.tv_three);
            tv_two = (TextView) itemView.findViewById(R.id.tv_two);
            layout_currant = (LinearLayout) itemView.findViewById(R.id.layout_currant);
            // This is captured once, right after inflation, so it always holds the layout's
            // default colors to restore.
            textColors = tv_one.getTextColors();
        }
    }
}
