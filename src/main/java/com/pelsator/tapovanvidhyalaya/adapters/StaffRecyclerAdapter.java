/*
 * Fills a list of staff rows. Each bind takes the model at the row's position, shows its name,
 * qualification and position, and loads the staff photo from a web path built from the model's
 * image file name. Holders are inflated once and reused, so every bind sets each view again.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.StaffMessageModel;

import java.util.ArrayList;

public class StaffRecyclerAdapter extends RecyclerView.Adapter<StaffRecyclerAdapter.MyViewHolder> {
    /**
     * Holds the caller's list itself, not a copy; it is read by position when binding and sized in
     * getItemCount.
     */
    ArrayList<StaffMessageModel> staffMessageModels;
    /**
     * Overwritten on every bind, so it only ever holds the photo URL of the row bound last.
     */
    String imgPath;
    private Context context;

    public StaffRecyclerAdapter(Context context, ArrayList<StaffMessageModel> staffMessageModels) {
        this.staffMessageModels = staffMessageModels;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_staff_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StaffMessageModel staffMessageModel = staffMessageModels.get(position);
        // Plain text is set first, then the HTML-rendered form below replaces name and
        // qualification, while position stays plain text.
        holder.txttstaffname.setText(staffMessageModel.getStaffName());
        holder.txtstaffymsg.setText(staffMessageModel.getStaffQualy());
        holder.txtstafposition.setText(staffMessageModel.getPosition());
        // Name and qualification come as HTML; render with the API-appropriate overload
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            holder.txtstaffymsg.setText(Html.fromHtml(staffMessageModel.getStaffQualy()));
            holder.txttstaffname.setText(Html.fromHtml(staffMessageModel.getStaffName()));
        }
        // The two version checks are complementary, so exactly one of them runs on any device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txtstaffymsg.setText(Html.fromHtml(staffMessageModel.getStaffQualy(), Html.FROM_HTML_MODE_COMPACT));
            holder.txttstaffname.setText(Html.fromHtml(staffMessageModel.getStaffName(), Html.FROM_HTML_MODE_COMPACT));
        }
        imgPath = "https://school.example//Schools/school.example//Staff/" + staffMessageModel.getStaffImg();
        // Loading into the holder's image view replaces any earlier request for that view, so a
        // recycled row does not keep another staff member's photo.
        Glide.with(context).load(imgPath).into(holder.imgtstaff);


    }

    @Override
    public int getItemCount() {
        return staffMessageModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgtstaff;
        TextView txttstaffname, txtstaffymsg, txtstafposition;

        public MyViewHolder(View view) {
            super(view);

            // Views are looked up once per inflated row and reused for every later bind of that
            // holder.
            txttstaffname = (TextView) view.findViewById(R.id.txttstaffname);
            txtstaffymsg = (TextView) view.findViewById(R.id.txtstaffymsg);
            txtstafposition = (TextView) view.findViewById(R.id.txtstafposition);
            imgtstaff = (ImageView) view.findViewById(R.id.imgtstaff);

        }
    }
}
