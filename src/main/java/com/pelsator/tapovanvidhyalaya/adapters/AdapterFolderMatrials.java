/*
 * Lists study-material sub-folders, each row showing the folder name, standard and division.
 * Tapping a row passes that folder's id, name, standard id and division to the Matrials screen
 * through static fields on Constants, not Intent extras, then starts it. addAll supplies the list
 * that the rows read from.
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
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.Matrials;
import com.pelsator.tapovanvidhyalaya.models.SubFoloder;

import java.util.ArrayList;
import java.util.List;

public class AdapterFolderMatrials extends RecyclerView.Adapter<AdapterFolderMatrials.MyViewHolder> {
    Animation animFadein;
    String UserId = "";
    private LayoutInflater layoutInflater;
    private List<SubFoloder.DisplayList> PaperList = new ArrayList<>();
    private ProgressDialog pDialog;
    private String product_id;
    private Activity activity;

    public AdapterFolderMatrials(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the given list reference and redraws every row.
     */
    public void addAll(List<SubFoloder.DisplayList> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_parentfolder, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Standard and division get fixed "STD: " and "DIV: " prefixes, so standard 5 and division
        // A read "STD: 5" and "DIV: A".
        holder.txtType.setText(PaperList.get(position).subFolderName);
        holder.tv_std.setText("STD: " + PaperList.get(position).stdName);
        holder.tv_div.setText("DIV: " + PaperList.get(position).division);

        // The four Constants fields are set before startActivity, so they hold the tapped folder's
        // values when the new screen starts. A second tap on another row overwrites them.
        holder.item_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ij = new Intent(activity, Matrials.class);
                Constants.SubFoloderID = String.valueOf(PaperList.get(position).id);
                Constants.SubFolderName = String.valueOf(PaperList.get(position).subFolderName);

                Constants.SubSTDID = String.valueOf(PaperList.get(position).standardId);
                Constants.SubDivition = String.valueOf(PaperList.get(position).division);
                activity.startActivity(ij);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Only item_cart among the layouts is looked up from the row view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtType, tv_std, tv_div;
        LinearLayout layout_del, item_cart;

        public MyViewHolder(View view) {
            super(view);
            txtType = (TextView) view.findViewById(R.id.txtType);
            tv_std = (TextView) view.findViewById(R.id.tv_std);
            tv_div = (TextView) view.findViewById(R.id.tv_div);
            item_cart = (LinearLayout) view.findViewById(R.id.item_cart);
        }
    }
}
