/*
 * Shows parent folders in a RecyclerView and opens SubFolderMatrials when a row is tapped. The
 * caller supplies the rows through addAll, which replaces the held list and redraws everything.
 * onCreateViewHolder inflates item_parentfolder rows, and onBindViewHolder fills in the folder
 * name and a standard/division line. A tap passes the chosen folder to the next screen through the
 * static Constants.ParentId and Constants.ParentFolderName fields instead of intent extras, so
 * both fields are written before startActivity is called.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.SubFolderMatrials;
import com.pelsator.tapovanvidhyalaya.models.GetParentFolderName;

import java.util.ArrayList;
import java.util.List;

public class AdapFolders extends RecyclerView.Adapter<AdapFolders.MyViewHolder> {
    public static final String API_KEY = "YOUR_API_KEY";

    /**
     * Starts empty, so getItemCount returns zero until addAll is called.
     */
    private List<GetParentFolderName.DisplayList> PaperList = new ArrayList<>();

    Animation animFadein;

    AlertDialog abstudent;
    String UserId ="";
    String FloderId ="";
    String pdf ="";
    String Name ="";
    String Des ="";
    private ProgressDialog pDialog;
    private String product_id;

    private LayoutInflater layoutInflater;
    private Activity activity;

    public AdapFolders(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * The caller's list is stored by reference rather than copied, and notifyDataSetChanged makes
     * every visible row rebind from it.
     */
    public void addAll(List<GetParentFolderName.DisplayList> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_parentfolder, parent, false);

        return new AdapFolders.MyViewHolder(view);

    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
         holder.txtType.setText(PaperList.get(position).folderName);
         // With stdName "5" and division "A", the row reads "STD : 5-A".
         holder.tv_std.setText("STD : "+PaperList.get(position).stdName+"-"+PaperList.get(position).division);
         // This is cleared on every bind, so a recycled row never shows text left over from an
         // earlier item.
         holder.tv_div.setText("");


        holder.item_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AdapFolders.this.activity, SubFolderMatrials.class);
                // The id is turned into a string and stored in shared static state before the
                // activity starts, because the intent carries no extras.
                Constants.ParentId = String.valueOf(PaperList.get(position).parentFolderId);
                Constants.ParentFolderName = String.valueOf(PaperList.get(position).folderName);
                AdapFolders.this.activity.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtType,tv_std,tv_div;

        LinearLayout item_cart;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtType = (TextView) itemView.findViewById(R.id.txtType);
            tv_std = (TextView) itemView.findViewById(R.id.tv_std);
            tv_div =(TextView) itemView.findViewById(R.id.tv_div);

            item_cart = (LinearLayout) itemView.findViewById(R.id.item_cart);


        }
    }
}
