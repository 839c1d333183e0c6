/*
 * Shows notices as rows with a name, a date and an image from NoticeModel entries. Tapping a row
 * opens EventDesc with that notice's description under the extra key "descevent". onBindViewHolder
 * reads the row's model once, and the click listener captures that same object, so a tap uses the
 * model as it was bound rather than reading the list again.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.EventDesc;
import com.pelsator.tapovanvidhyalaya.models.NoticeModel;

import java.util.ArrayList;

public class DescriptionRecyclerAdapter extends RecyclerView.Adapter<DescriptionRecyclerAdapter.MyViewHolder> {
    private ArrayList<NoticeModel> noticeModelArrayList;
    /**
     * Used both by Glide, which ties the image load to it, and to start EventDesc, so it must be
     * able to start an activity with a plain intent, as an Activity can.
     */
    Context context;

    public DescriptionRecyclerAdapter(Context context, ArrayList<NoticeModel> noticeModelArrayList) {
        this.context = context;
        this.noticeModelArrayList = noticeModelArrayList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_description_recycler_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final NoticeModel noticeModel = noticeModelArrayList.get(position);

        holder.txtNotice.setText(noticeModel.getName());
        holder.txtNoticeDate.setText(noticeModel.getDes_Date());

        // Each bind starts a new load into the same ImageView. The launcher icon shows until the
        // image arrives.
        Glide.with(context)
                .load(noticeModel.getImagePath())
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imgNotice);

        // Only the LinearLayout with id linLyt responds to taps, not the whole item view.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, EventDesc.class);
                intent.putExtra("descevent", noticeModel.getDescription());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return noticeModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgNotice;
        TextView txtNotice;
        TextView txtNoticeDate;
        LinearLayout linearLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            // All four views are looked up once when the holder is created, not on every bind.
            imgNotice = (ImageView) itemView.findViewById(R.id.imgNotice);
            txtNotice = (TextView) itemView.findViewById(R.id.txtNotice);
            txtNoticeDate = (TextView) itemView.findViewById(R.id.txtNoticeDate);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linLyt);

        }
    }
}
