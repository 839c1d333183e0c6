/*
 * The list holds ready strings, so no base address is added here; Glide gets the string unchanged
 * and the zoom screen gets the same text.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.ImageZoomActivityInHomeWork;

import java.util.ArrayList;

/**
 * Shows a list of images, each loaded by Glide straight from the path or URL string given for its
 * position; a tap opens that image zoomed.
 */
public class ImageListRecyclerAdapter extends RecyclerView.Adapter<ImageListRecyclerAdapter.MyViewHolder> {
    Context context;
    private ArrayList<String> stringArrayList;

    public ImageListRecyclerAdapter(Context context, ArrayList<String> stringArrayList) {
        this.context = context;
        this.stringArrayList = stringArrayList;
    }

    @Override
    public ImageListRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_image_list_recycler_view, parent, false);
        return new ImageListRecyclerAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageListRecyclerAdapter.MyViewHolder holder, int position) {
        // The path is captured per bind, so a recycled holder's listener opens the image of the
        // row it now shows, not an earlier one.
        final String path = stringArrayList.get(position);
        Log.e("image path", "" + path);
        Glide.with(context).load(path).into(holder.imgNotice);
        holder.imgNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "image" extra key matches the one HomeWorkRecyclerAdapter uses when it opens
                // the same zoom activity.
                context.startActivity(new Intent(context, ImageZoomActivityInHomeWork.class).putExtra("image", path));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the caller's list object, which the adapter keeps without copying.
        return stringArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgNotice;

        MyViewHolder(View itemView) {
            super(itemView);

            imgNotice = (ImageView) itemView.findViewById(R.id.imgNotice);
        }
    }


}
