/*
 * Feeds a RecyclerView with birthday entries. addAll swaps in the list, and each bind writes the
 * student's name, standard and division, picks a name font from the entry's LanguageFont, and has
 * Picasso load the photo. The holder caches each row's views, so binding only sets values.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.tapovanvidhyalaya.R;

import java.util.ArrayList;
import java.util.List;

public class BrithdayAdapterToday extends RecyclerView.Adapter<BrithdayAdapterToday.MyViewHolder> {
    Animation animFadein;
    /**
     * Starts empty, so getItemCount is 0 before addAll.
     */
    private List<BrithdayPoJO.BirthdayDetail> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Activity activity;
    private String product_id;
    private ProgressDialog pDialog;

    public BrithdayAdapterToday(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(this.activity);
    }


    public void addAll(List<BrithdayPoJO.BirthdayDetail> PaperList) {
        // Keeps the caller's list object rather than a copy, so later changes by the caller show
        // on the next bind. Passing null makes getItemCount throw.
        this.PaperList = PaperList;
        // notifyDataSetChanged redraws every row, since the whole list may have changed.
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_brith_today, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_name.setText(PaperList.get(position).sName);
        holder.tv_std.setText(PaperList.get(position).std);
        holder.tv_div.setText(PaperList.get(position).div);


        // Pick the name font the student's language needs
        if (String.valueOf(PaperList.get(position).LanguageFont).equals("NILKANTH")) {
            // Each bind loads the font file from assets afresh. The second setTypeface then
            // applies bold on top of the loaded face.
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
            holder.tv_name.setTypeface(myTypeface);
            holder.tv_name.setTextSize(18);
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);
        } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("ANUJA")) {
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
            holder.tv_name.setTypeface(myTypeface);
            holder.tv_name.setTextSize(18);
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);


        } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("Guj_Simple_Normal_SULEKH")) {
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            holder.tv_name.setTypeface(myTypeface);
            holder.tv_name.setTextSize(18);
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);

        } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("EKLG-10")) {
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/EKLG-10.OTF");
            holder.tv_name.setTypeface(myTypeface);
            holder.tv_name.setTextSize(18);
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);
        } else {
            // Reached for any other value, including a null LanguageFont, which String.valueOf
            // turns into "null". Every branch sets both typeface and size because recycled rows
            // keep whatever the previous item set.
            holder.tv_name.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.tv_name.setTextSize(16);
        }



        // A null image name is appended as the text "null".
        String imageName=PaperList.get(position).image;
        String IMAGE_BASEURL="https://school-portal.example//Schools/school-portal.example//Student/"+imageName;

        // into cancels any earlier Picasso request for the same ImageView, so a recycled row does
        // not end up with the previous item's photo. The placeholder shows while loading.
        Picasso.with(activity)
                .load(IMAGE_BASEURL)
                .placeholder(R.drawable.ic_if_user_1287507)
                .into(holder.iv_student);


    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    /**
     * Looks up the row's views once at creation so binding can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tv_name, tv_std, tv_div;
        ImageView iv_student;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_std = itemView.findViewById(R.id.tv_std);
            tv_div = itemView.findViewById(R.id.tv_div);

            iv_student = itemView.findViewById(R.id.iv_student);

        }


    }
}
