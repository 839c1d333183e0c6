/*
 * Lists DesNotesDaynamic entries by date and name using the same item_des_notes row layout as the
 * SNotice note list. Tapping a card opens EventDesc, passing the entry's description as
 * "descevent" and its name as "title". addAll installs the list by reference and redraws. The
 * description appears only on the detail screen, never in the row.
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
import com.pelsator.tapovanvidhyalaya.models.DesNotesDaynamic;

import java.util.ArrayList;
import java.util.List;

public class AdapterDesNotesDaynamic extends RecyclerView.Adapter<AdapterDesNotesDaynamic.MyViewHolder> {
    /**
     * Starts empty, so getItemCount is zero until addAll supplies entries.
     */
    private List<DesNotesDaynamic.DisplayList> PaperList = new ArrayList<>();
    Animation animFadein;

    private ProgressDialog pDialog;
    private String product_id;

    private LayoutInflater layoutInflater;
    private Activity activity;

    public AdapterDesNotesDaynamic(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Nothing is copied; later reads go to the caller's list, and notifyDataSetChanged rebinds all
     * visible rows.
     */
    public void addAll(List<DesNotesDaynamic.DisplayList> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_des_notes, parent, false);

        return new AdapterDesNotesDaynamic.MyViewHolder(view);

    }

    public void onBindViewHolder(@NonNull MyViewHolder holder,final int position) {
        // Fills the same two text views as the SNotice note list, so both lists look alike.
        holder.txtPdfdate.setText(PaperList.get(position).date);
        holder.txtPdf.setText(PaperList.get(position).name);

        // position is captured when the row is bound, so a tap opens the entry that held that
        // index at that time.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String title = PaperList.get(position).name;
                String descevent = PaperList.get(position).description;

                Intent intent1 = new Intent(activity, EventDesc.class);
                // The extras use the same keys, "descevent" and "title", as the other note
                // adapter, so EventDesc is launched the same way from both.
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
