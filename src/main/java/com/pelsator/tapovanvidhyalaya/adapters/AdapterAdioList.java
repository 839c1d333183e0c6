/*
 * Lists audio items by title and date, and opens PlaysoundActivity with the item's url and title
 * when the play icon is tapped. addAll installs the list, inserts one false flag per item into
 * isclick, and then redraws. On every bind, onBindViewHolder reads the "CheckStust" preference
 * through Common. It combines that value with the item's type to decide whether the play area is
 * visible. Items of type "0", or of any type other than "1", always show it.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Common;
import com.pelsator.tapovanvidhyalaya.activitys.PlaysoundActivity;
import com.pelsator.tapovanvidhyalaya.models.GetAdioList;

import java.util.ArrayList;
import java.util.List;

public class AdapterAdioList extends RecyclerView.Adapter<AdapterAdioList.MyViewHolder> {
    private List<GetAdioList.DisplayList> PaperList = new ArrayList<>();
    /**
     * Holds one false flag per item, inserted by addAll at the item's index.
     */
    private List<Boolean> isclick = new ArrayList<>();
    Animation animFadein;
    MediaPlayer mPlayer;
     String UseridLogin ="";

    private ProgressDialog pDialog;
    private String product_id;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public AdapterAdioList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetAdioList.DisplayList> PaperList) {
        this.PaperList = PaperList;
        for (int i = 0; i  < PaperList.size(); i++) {
            isclick.add(i, false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adio_list, parent, false);

        return new AdapterAdioList.MyViewHolder(view);

    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // This is read again on each bind, so a change to the stored value shows up as rows are
        // redrawn. The empty default is what the type "1" branch treats as no login.
        UseridLogin = Common.getPreferenceString(activity,"CheckStust","");
        holder.tv_title.setText(PaperList.get(position).title);
        holder.tv_date.setText(PaperList.get(position).date);

        // type "1" items are only playable when a user is logged in
        if (String.valueOf(PaperList.get(position).type).equals("0")){
            // Every branch sets visibility explicitly, so a recycled row never keeps the GONE
            // state from a type "1" item bound earlier.
            holder.layout_play.setVisibility(View.VISIBLE);
        }else if (String.valueOf(PaperList.get(position).type).equals("1")){
            if (UseridLogin.equals("")){
                holder.layout_play.setVisibility(View.GONE);
            }else {
                holder.layout_play.setVisibility(View.VISIBLE);
            }


        }else {
            holder.layout_play.setVisibility(View.VISIBLE);
        }

        // position is captured at bind time, so the click opens whichever item held that index
        // when the row was bound.
        holder.iv_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openWebPageIntent = new Intent(activity, PlaysoundActivity.class);
                // PlaysoundActivity receives the source under the "url" extra and the display name
                // under "title".
                openWebPageIntent.putExtra("url",PaperList.get(position).url);
                openWebPageIntent.putExtra("title",PaperList.get(position).title);

                activity.startActivity(openWebPageIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_date;
        ImageView iv_p;

        LinearLayout layout_play;


        public MyViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            iv_p =(ImageView) itemView.findViewById(R.id.iv_p);
            layout_play = (LinearLayout) itemView.findViewById(R.id.layout_play);

        }
    }
}
