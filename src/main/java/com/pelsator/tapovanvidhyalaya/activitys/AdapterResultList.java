/*
 * Shows school result entries (title, standard, year, percentage and medium), each with a picture
 * that Picasso loads from the school's Resultinfo folder. Tapping a row opens that same picture
 * full screen in ImageZoomActivityInHomeWork. The activity supplies rows through addAll.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.tapovanvidhyalaya.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterResultList extends RecyclerView.Adapter<AdapterResultList.MyViewHolder> {
    private ProgressDialog pDialog;
    /**
     * The caller's list is stored directly by addAll and must not be null, since getItemCount
     * calls size on it.
     */
    private List<ModelResultGetSet.GetSchoolResult> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;

    /**
     * Holds the five text fields, the picture and the clickable row layout of item_school_result.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_std, tv_yer, tv_per, tv_m;
        ImageView img_static;
        LinearLayout layout;
        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_std = (TextView) view.findViewById(R.id.tv_std);
            tv_yer = (TextView) view.findViewById(R.id.tv_yer);
            tv_per = (TextView) view.findViewById(R.id.tv_per);
            tv_m = (TextView) view.findViewById(R.id.tv_m);
            img_static = (ImageView) view.findViewById(R.id.img_static);
            layout = (LinearLayout) view.findViewById(R.id.layout);

        }
    }

    public AdapterResultList(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    /**
     * Replaces all rows and redraws the list.
     */
    public void addAll(List<ModelResultGetSet.GetSchoolResult> listContacts) {
        PaperList=listContacts;
        notifyDataSetChanged();
    }

    @Override
    public AdapterResultList.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_result, parent, false);
        return new AdapterResultList.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterResultList.MyViewHolder holder, final int position) {
        holder.tv_title.setText(PaperList.get(position).title);
        holder.tv_std.setText(PaperList.get(position).std);
        holder.tv_yer.setText(PaperList.get(position).year);
        holder.tv_per.setText(PaperList.get(position).per);
        holder.tv_m.setText(PaperList.get(position).medium);
        // The image name is appended to a fixed base URL; for example "r1.jpg" loads
        // .../Resultinfo/r1.jpg. The placeholder shows until loading completes.
        Picasso.with(activity).load("https://school-portal.example//Schools/school-portal.example//Resultinfo/"+PaperList.get(position).image).placeholder(R.drawable.saraswati_512).into(holder.img_static);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built the same way as the thumbnail, so the zoom screen shows the
                // same file at full size.
                String MarksheetImg =  "https://school-portal.example//Schools/school-portal.example//Resultinfo/"+PaperList.get(position).image;
                Intent intent = new Intent(activity, ImageZoomActivityInHomeWork.class);
                intent.putExtra("image", MarksheetImg);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();

    }



}
