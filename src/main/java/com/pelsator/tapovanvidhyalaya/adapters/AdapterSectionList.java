/*
 * Lists section names in rows with alternating background colours. A tap opens ImagesActivity,
 * passing that row's sectionid, type and sectionName as extras. Data arrives through addAll, which
 * replaces the whole list and redraws.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.ImagesActivity;
import com.pelsator.tapovanvidhyalaya.models.GetSectionName;

import java.util.ArrayList;
import java.util.List;

public class AdapterSectionList extends RecyclerView.Adapter<AdapterSectionList.MyViewHolder> {
    /**
     * Empty until addAll, so no rows are shown before data arrives.
     */
    private List<GetSectionName.DisplayList> PaperList = new ArrayList<>();
    private String product_id;
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private ProgressDialog pDialog;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout card_view;
        public MyViewHolder(View view) {
            super(view);
            tv_title=(TextView)view.findViewById(R.id.tv_title);
            card_view=(LinearLayout)view.findViewById(R.id.card_view);
        }
    }
    public AdapterSectionList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }
    public void addAll(List<GetSectionName.DisplayList> list) {
        // The caller's list object is kept as it is rather than copied.
        this.PaperList = list;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sections_name, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_title.setText(PaperList.get(position).sectionName);
        // Even positions (0, 2, 4) get line_colore and odd positions get dwon2. Both branches set
        // a colour because recycled holders would otherwise keep the previous row's colour.
        if (position%2==0){
            holder.card_view.setBackgroundResource(R.color.line_colore);
        }else{
            holder.card_view.setBackgroundResource(R.color.dwon2);
        }
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, so the extras come from the row the user
                // tapped.
                Intent intent=new Intent(activity, ImagesActivity.class);
                intent.putExtra("sectionid",PaperList.get(position).sectionid);
                intent.putExtra("type",PaperList.get(position).type);
                intent.putExtra("sectionName",PaperList.get(position).sectionName);
                activity.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return PaperList.size();
    }
}
