/*
 * Lists complaints by title and date. A tap shows the full title and description in a custom
 * dialog built from item_dialog. Both texts are rendered as HTML, so markup in the data appears as
 * styled text. The dialog is stored in the complaintDialog field so that the OK label inside its
 * layout can dismiss it. A touch outside the dialog also closes it.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.GetComplantBox;

import java.util.ArrayList;
import java.util.List;

public class AdapterComplaintBox extends RecyclerView.Adapter<AdapterComplaintBox.MyViewHolder> {
    /**
     * Replaced as a whole by addAll; it starts empty so that nothing is drawn before data arrives.
     */
    private List<GetComplantBox> PaperList = new ArrayList<>();
    Animation animFadein;

    AlertDialog complaintDialog;

    String Name ="";
    String Des ="";
    private ProgressDialog pDialog;
    private String product_id;

    private LayoutInflater layoutInflater;
    private Activity activity;

    public AdapterComplaintBox(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * The given list is kept by reference, and every row is rebound from it.
     */
    public void addAll(List<GetComplantBox> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_complaints, parent, false);

        return new AdapterComplaintBox.MyViewHolder(view);

    }

    /**
     * The click handler reuses the shared Name, Des and complaintDialog fields, so only the most recent
     * dialog is tracked.
     */
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Only the title and date appear in the row; the description is shown only inside the
        // dialog.
        holder.tv_event_nane.setText(PaperList.get(position).title);

        holder.tv_date.setText(PaperList.get(position).date);

        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, so the dialog shows the item that
                // held that index at bind time.
                Name = PaperList.get(position).title;
                Des = PaperList.get(position).description;


                // A new layout is inflated on every tap, so each dialog gets its own views. The
                // parent is null because the dialog, not the list, hosts it.
                View alertLayout = LayoutInflater.from(activity).inflate(R.layout.item_dialog, null);

                final TextView tv_titel = alertLayout.findViewById(R.id.tv_titel);
                final TextView tv_ok = alertLayout.findViewById(R.id.tv_ok);
                final TextView tv_des = alertLayout.findViewById(R.id.tv_des);


                // Html.fromHtml renders tags in the title and description as formatting rather
                // than showing them as text.
                tv_titel.setText(Html.fromHtml(Name));
                tv_des.setText(Html.fromHtml(Des));

                // This listener runs only after a tap, by which time complaintDialog below has already
                // been assigned.
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        complaintDialog.dismiss();

                    }
                });
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                // The custom layout supplies the whole content, so the builder adds no title or
                // buttons of its own.
                alert.setView(alertLayout);


                // Each tap replaces complaintDialog, so OK dismisses only the latest dialog.
                complaintDialog = alert.create();


                complaintDialog.show();
                // This is set after show, so both a touch outside the dialog and the OK label
                // close it.
                complaintDialog.setCanceledOnTouchOutside(true);
            }
        });
    }


    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_event_nane, tv_date;
        LinearLayout layout_today_events;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_event_nane = itemView.findViewById(R.id.tv_event_nane);
            tv_date = itemView.findViewById(R.id.tv_date);
            layout_today_events = itemView.findViewById(R.id.layout_today_events);
        }
    }
}
