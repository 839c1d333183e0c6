/*
 * Shows images in a list, each row with a name, a date and a thumbnail loaded by Glide. Unlike
 * AdapterImgesNotes, each item's image field is used as the complete address as it stands, with no
 * base path added. Tapping a row opens ImageZoomActivityInHomeWork with that address under the
 * "image" extra.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.tapovanvidhyalaya.models.GetimageDynamic;

import java.util.ArrayList;
import java.util.List;

public class AdapterImgesNotesDynamic extends RecyclerView.Adapter<AdapterImgesNotesDynamic.MyViewHolder> {
    Animation animFadein;
    private LayoutInflater layoutInflater;
    private List<GetimageDynamic.DisplayList> PaperList = new ArrayList<>();
    private ProgressDialog pDialog;
    private String product_id;
    private Activity activity;

    public AdapterImgesNotesDynamic(Activity activity){
        this.activity=activity;
        layoutInflater = LayoutInflater.from(activity);
    }
    /**
     * Stores the given list reference and redraws every row.
     */
    public void addAll(List<GetimageDynamic.DisplayList> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_imh, viewGroup, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        // The image value goes straight to Glide, so the data must already hold a full loadable
        // address, not just a file name.
        String txtImgg = PaperList.get(position).image;
        // The loading drawable shows until Glide finishes and puts the image into the row's
        // ImageView.
        Glide.with(activity)
                .load(txtImgg)
                .placeholder(R.drawable.loading)
                .into(holder.imgPdf);
        // The zoom screen gets the very same image value used for the thumbnail, under the "image"
        // key.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image = PaperList.get(position).image;
                Intent i = new Intent(activity, ImageZoomActivityInHomeWork.class);
                i.putExtra("image", image);
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Row views are looked up once here and reused each time the row is bound again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPdfdate,txtPdf;
        CardView card_view;
        ImageView imgPdf;
        public MyViewHolder(View view) {
            super(view);
            txtPdfdate = (TextView) view.findViewById(R.id.txtPdfdate);
            txtPdf = (TextView) view.findViewById(R.id.txtPdf);
            card_view=(CardView)view.findViewById(R.id.card_view);
            imgPdf=(ImageView)view.findViewById(R.id.imgPdf);

        }
    }
}
