/*
 * Builds a menu from server-supplied entries, showing each entry's menuText and hiding the entry
 * unless its Isvisible is "1". When iscustom is "1", a tap opens the entry's url in
 * WebViewBrowseAll, or shows a toast if the url is null or empty. Any other entry opens
 * DaynamicMenuList with StandardID and Division from Constants plus the entry's text and its api1,
 * api2 and api3 values.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.DaynamicMenuList;
import com.pelsator.tapovanvidhyalaya.activitys.WebViewBrowseAll;
import com.pelsator.tapovanvidhyalaya.models.GetDymnamicMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter Class
 */
public class AdapterStudentDynamicMenu extends RecyclerView.Adapter<AdapterStudentDynamicMenu.MyViewHolder> {
    /**
     * Empty until addAll supplies the entries.
     */
    private List<GetDymnamicMenu.DisplayList> PaperList = new ArrayList<>();
    private String product_id;
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private ProgressDialog pDialog;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mneu_name;
        RelativeLayout img_notes;
        CardView card_notes;
        public MyViewHolder(View view) {
            super(view);
            tv_mneu_name=(TextView)view.findViewById(R.id.tv_mneu_name);
            img_notes=(RelativeLayout)view.findViewById(R.id.img_notes);
            card_notes=(CardView)view.findViewById(R.id.card_notes);
        }
    }
    public AdapterStudentDynamicMenu(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }
    public void addAll(List<GetDymnamicMenu.DisplayList> list) {
        // Keeps the caller's list object and redraws every row.
        this.PaperList = list;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dymanicmenu, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_mneu_name.setText(PaperList.get(position).menuText);
        // Only the exact string "1" shows the entry, and a null Isvisible throws here. Both
        // branches set visibility because recycled holders would otherwise keep the state of the
        // previous row.
        if (PaperList.get(position).Isvisible.equals("1")){
            holder.img_notes.setVisibility(View.VISIBLE);
            holder.card_notes.setVisibility(View.VISIBLE);
        }else {
            holder.img_notes.setVisibility(View.GONE);
            holder.card_notes.setVisibility(View.GONE);
        }

        // The listener sits on img_notes rather than the card, so a hidden entry cannot be tapped.
        holder.img_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" marks a web-link entry; any other value, including "0", takes the
                // list-screen branch. A null iscustom throws here.
                if (PaperList.get(position).iscustom.equals("1")) {
                    // The null check comes first, so equals is never called on a null url.
                    if (PaperList.get(position).url != null && !PaperList.get(position).url.equals("")) {
                        Intent intent = new Intent(activity, WebViewBrowseAll.class);
                        intent.putExtra("link", PaperList.get(position).url);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "URL Not Found...!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Intent intent = new Intent(activity, DaynamicMenuList.class);
                    // StandardID and Division are read from Constants at tap time, so the screen
                    // gets whatever values they hold at that moment.
                    intent.putExtra("StandardID",Constants.StandardID);
                    intent.putExtra("Division",Constants.Division);
                    intent.putExtra("MenuText",PaperList.get(position).menuText);
                    // The three api values are passed through unchanged, so DaynamicMenuList
                    // receives exactly what the entry carried.
                    intent.putExtra("Api1",PaperList.get(position).api1);
                    intent.putExtra("Api2",PaperList.get(position).api2);
                    intent.putExtra("Api3",PaperList.get(position).api3);
                    activity.startActivity(intent);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return PaperList.size();
    }
}
