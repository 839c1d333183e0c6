/*
 * Shows notice images in a list, each row with a name, a date and a thumbnail loaded by Glide.
 * Each item's image field holds only a file name, and it is appended to a fixed server path to
 * make the address. Tapping a row opens ImageZoomActivityInHomeWork with that full address under
 * the "image" extra. addAll supplies the list that both binding and the click read.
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
import com.pelsator.tapovanvidhyalaya.activitys.ModelImgesNotesGetSet;

import java.util.ArrayList;
import java.util.List;

public class AdapterImgesNotes extends RecyclerView.Adapter<AdapterImgesNotes.MyViewHolder> {
    Animation animFadein;
    private LayoutInflater layoutInflater;
    private List<ModelImgesNotesGetSet.SNotice> PaperList = new ArrayList<>();
    private ProgressDialog pDialog;
    private String product_id;
    private Activity activity;

    public AdapterImgesNotes(Activity activity){
        this.activity=activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the given list reference and redraws every row.
     */
    public void addAll(List<ModelImgesNotesGetSet.SNotice> PaperList) {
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


        // The stored file name is appended to a fixed base path. If the path changes, the copy in
        // the click handler below must change with it, or the thumbnail and the zoomed image would
        // come from different places.
        String txtImgg = PaperList.get(position).image;
        // Glide shows the loading drawable until the image arrives, then puts it into the row's
        // ImageView.
        Glide.with(activity)
                .load("https://school.example//Schools/school.example//S_Notice/"+txtImgg)
                .placeholder(R.drawable.loading)
                .into(holder.imgPdf);
        // Builds the same full address again at tap time and passes it as the "image" extra to the
        // zoom screen.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image = "https://school.example//Schools/school.example//S_Notice/"+ PaperList.get(position).image;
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
     * Holds the card, the thumbnail and the two text views, looked up once per created row.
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
