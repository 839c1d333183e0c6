/*
 * Fills a list of celebration thumbnails, each with a name caption, from CelebrationModel entries
 * and opens a detail screen when a thumbnail is tapped. onBindViewHolder sizes every image from
 * the display width. It reads the shared flag Constants.Sectionwise_gallary_images twice: once to
 * choose how to load the image and again, at tap time, to choose the target activity. When the
 * flag is "1", entries of type "VIDEO" show an album icon and open VideosActivity with extra
 * section and celebration data, while all other entries open CelebImageActivity. The list is read
 * directly on every bind, so the caller must notify the adapter after changing it.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.CelebImageActivity;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.VideosActivity;
import com.pelsator.tapovanvidhyalaya.models.CelebrationModel;

import java.util.ArrayList;

public class CelebTyprRecyclerAdapter extends RecyclerView.Adapter<CelebTyprRecyclerAdapter.MyViewHolder> {

    /**
     * Kept as passed in; getItemCount, every bind and every click read this same list.
     */
    private ArrayList<CelebrationModel> celebrationModelArrayList;
    /**
     * Must be an Activity, because onBindViewHolder casts it to reach the window manager; it is
     * also used to start the detail activities.
     */
    private Context context;

    public CelebTyprRecyclerAdapter(Context context, ArrayList<CelebrationModel> celebrationModelArrayList) {
        this.celebrationModelArrayList = celebrationModelArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_celeb_type_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A Context that is not an Activity makes this cast throw ClassCastException.
        WindowManager wm = ((Activity) context).getWindowManager();

        Display display = wm.getDefaultDisplay();
        // The width is in pixels. With a 1080 px width, (1080 - 8) / 3 = 357, so each image is
        // decoded at 357 x 357 and center-cropped.
        int width = display.getWidth();  // deprecated


        // When the flag is "1", VIDEO entries get no image load and show the layout's album icon.
        if (Constants.Sectionwise_gallary_images.equals("1")) {
            if (!celebrationModelArrayList.get(position).getType().equals("VIDEO")) {
                Glide.with(context).load(celebrationModelArrayList.get(position).getCelebImgPath())
                        .override(((width - (8)) / 3), ((width - (8)) / 3)).centerCrop()
                        .into(holder.imageView);
            } else {
                // Clearing first cancels any load still pending on a recycled holder, so that load
                // cannot replace the album icon afterwards.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_album);
            }
        } else {

            // With any other flag value, every entry loads its image path, whatever its type.
            Glide.with(context).load(celebrationModelArrayList.get(position).getCelebImgPath())
                    .override(((width - (8)) / 3), ((width - (8)) / 3)).centerCrop()
                    .into(holder.imageView);
        }


        holder.txtType.setText(celebrationModelArrayList.get(position).getCelebName());


        // A TextView only scrolls marquee-ellipsized text while it is selected; the layout decides
        // whether marquee applies.
        holder.txtType.setSelected(true);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag and the entry's type are read again at click time, at the position
                // captured when this row was bound.
                if (Constants.Sectionwise_gallary_images.equals("1")) {

                    if (celebrationModelArrayList.get(position).getType().equals("VIDEO")) {
                        // Video entries pass five extras: id, name, type, celebration name and
                        // section id.
                        Intent intent = new Intent(context, VideosActivity.class);
                        intent.putExtra("imgId", celebrationModelArrayList.get(position).getCelebId());
                        intent.putExtra("imgName", celebrationModelArrayList.get(position).getCelebName());
                        intent.putExtra("type",celebrationModelArrayList.get(position).getType());
                        intent.putExtra("CelebrationName",celebrationModelArrayList.get(position).getCelebrationName());
                        intent.putExtra("SectionId",celebrationModelArrayList.get(position).getSectionId());
                        context.startActivity(intent);

                    } else {


                        // Non-video entries pass the same extras except the celebration name.
                        Intent intent = new Intent(context, CelebImageActivity.class);
                        intent.putExtra("imgId", celebrationModelArrayList.get(position).getCelebId());
                        intent.putExtra("imgName", celebrationModelArrayList.get(position).getCelebName());
                        intent.putExtra("type",celebrationModelArrayList.get(position).getType());
                        intent.putExtra("SectionId",celebrationModelArrayList.get(position).getSectionId());
                        context.startActivity(intent);
                    }
                } else {

                    // When the flag is not "1", only id and name are passed.
                    Intent intent = new Intent(context, CelebImageActivity.class);
                    intent.putExtra("imgId", celebrationModelArrayList.get(position).getCelebId());
                    intent.putExtra("imgName", celebrationModelArrayList.get(position).getCelebName());
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return celebrationModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView txtType;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The image and caption views are looked up once here and reused on every rebind of
            // this holder.
            imageView = (ImageView) itemView.findViewById(R.id.imgCeleb);
            txtType = (TextView) itemView.findViewById(R.id.txtType);

        }
    }
}
