/*
 * Shows a list of management messages, one row per PrincipalMessageModel, each with a name, an
 * HTML description and a photo. Each row inflates row_principal_message, and its holder keeps the
 * three views so binding only fills them in. The photo address is built from a fixed remote folder
 * plus the model's image name, and Glide loads it.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.PrincipalMessageModel;

import java.util.ArrayList;

public class ManagmentRecyclerAdapter extends RecyclerView.Adapter<ManagmentRecyclerAdapter.MyViewHolder> {
    ArrayList<PrincipalMessageModel> principalMessageModelArrayList;
    private Context context;
    String imgPath;

    /**
     * Keeps the caller's list itself, not a copy, so the row count and contents follow that same
     * list object.
     */
    public ManagmentRecyclerAdapter(Context context, ArrayList<PrincipalMessageModel> principalMessageModelArrayList) {
        this.principalMessageModelArrayList = principalMessageModelArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_principal_message, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        PrincipalMessageModel principalMessageModel = principalMessageModelArrayList.get(position);
        holder.txtprincipalname.setText(principalMessageModel.getPrincipalName());
        // The description is passed as HTML data with a null base URL, so its markup is rendered
        // in the WebView instead of shown as plain text.
        holder.txtprincipalmsg.loadDataWithBaseURL(null,principalMessageModel.getPrincipalDesc(),"text/html","utf-8",null);
        // The field is overwritten on every bind, so it only ever holds the path for the row bound
        // most recently.
        imgPath = "https://school.example//Schools/school.example//mgt_photo/" + principalMessageModel.getPrincipalImg();
        Glide.with(context).load(imgPath).into(holder.imgprincipal);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows. The list is never checked for null, so the constructor
        // must be given a real list.
        return principalMessageModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtprincipalname;
        WebView txtprincipalmsg;
        ImageView imgprincipal;
        public MyViewHolder(View view) {
            super(view);
            txtprincipalname = (TextView) view.findViewById(R.id.txtprincipalname);
            txtprincipalmsg=view.findViewById(R.id.txtprincipalmsg);
            imgprincipal=view.findViewById(R.id.imgprincipal);

        }
    }
}
