/*
 * Lists notes by date and name using item_des_notes rows. Tapping a card opens EventDesc with the
 * note's description and name as the "descevent" and "title" extras. addAll installs the list by
 * reference and redraws every row. Rows share no state beyond that list.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.EventDesc;
import com.pelsator.tapovanvidhyalaya.activitys.ModelDesNotesGetSet;

import java.util.ArrayList;
import java.util.List;

public class AdapterDesNotes extends RecyclerView.Adapter<AdapterDesNotes.MyViewHolder> {
    /**
     * Starts empty, so nothing is shown until addAll supplies notes.
     */
    private List<ModelDesNotesGetSet.SNotice> PaperList = new ArrayList<>();
    Animation animFadein;

    private ProgressDialog pDialog;
    private String product_id;

    private LayoutInflater layoutInflater;
    private Activity activity;

    public AdapterDesNotes(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * The caller's list is held as given and every visible row is rebound from it.
     */
    public void addAll(List<ModelDesNotesGetSet.SNotice> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_des_notes, parent, false);

        return new AdapterDesNotes.MyViewHolder(view);

    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The date goes into txtPdfdate and the name into txtPdf; the description is not shown in
        // the list.
        holder.txtPdfdate.setText(PaperList.get(position).date);
        holder.txtPdf.setText(PaperList.get(position).name);

        // position is fixed when the row is bound, so a tap opens the note that held that index at
        // bind time.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String title = PaperList.get(position).name;
                String descevent = PaperList.get(position).description;

                Intent intent1 = new Intent(activity, EventDesc.class);
                // EventDesc receives the description under "descevent" and the name under "title".
                intent1.putExtra("descevent", PaperList.get(position).description);
                intent1.putExtra("title", PaperList.get(position).name);

                activity.startActivity(intent1);

            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPdfdate, txtPdf;
        CardView card_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtPdfdate = itemView.findViewById(R.id.txtPdfdate);
            txtPdf = itemView.findViewById(R.id.txtPdf);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }
}
