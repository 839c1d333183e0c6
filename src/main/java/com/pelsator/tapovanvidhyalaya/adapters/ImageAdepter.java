/*
 * Shows gallery images in a grid or list: each ImageItem's image name is appended to a fixed base
 * address and loaded by Glide into the row's ImageView. The image is center-cropped, with the
 * launcher icon as a placeholder until it loads.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.ImageItem;

import java.util.List;

public class ImageAdepter extends RecyclerView.Adapter<ImageAdepter.MyViewHolder> {

    private List<ImageItem> nameList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagesview;

        public MyViewHolder(View view) {
            super(view);
            imagesview = (ImageView) view.findViewById(R.id.images_view);

        }
    }

    public ImageAdepter(Context context, List<ImageItem> nameList) {
        this.context = context;

        this.nameList = nameList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_custome_item, parent, false);

        return new MyViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ImageItem imageItem = nameList.get(position);
        String image = imageItem.getImage();
        // The name is appended as-is with no encoding, so it must already be valid in a URL path.
        Glide.with(context).load("https://school.example//assets/Galaryimages/" + image)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imagesview);

    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }


}
