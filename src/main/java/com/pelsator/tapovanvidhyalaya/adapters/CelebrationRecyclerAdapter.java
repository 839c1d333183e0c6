/*
 * Shows image URLs as a grid of Glide-loaded tiles and wires two gestures per tile. A tap opens
 * ImageZoomActivityInHomeWork with the tile's URL. A long press checks the download flag, asks for
 * confirmation, and hands the URL to the system DownloadManager. The context passed in must be an
 * Activity, because every bind casts it to read the screen width. Both listeners are set anew on
 * each bind, so a reused tile acts on its current URL and position.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.ImageZoomActivityInHomeWork;

import java.util.ArrayList;

/**
 * The images of one album, three square tiles across the screen width. A tap remembers the
 * position in Glob.img_pos and opens the image full screen; a long press offers saving the image
 * to the device, only when the school allows it (Constants.Cheeckdonload, set by CelebImageActivity).
 */
public class CelebrationRecyclerAdapter extends RecyclerView.Adapter<CelebrationRecyclerAdapter.MyViewHolder> {

    private ArrayList<String> imageUrls;
    private Context context;

    public CelebrationRecyclerAdapter(Context context, ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_celeb_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reads the display width on every bind to size the tile; Display.getWidth gives the full
        // screen width in pixels.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();

        final String url = imageUrls.get(position);
        // Each tile is decoded at a third of the width less 8 pixels and cropped to a square.
        // Example: a 1080-pixel screen gives (1080 - 8) / 3 = 357 pixels a side, with integer
        // division dropping the remainder.
        Glide.with(context).load(url)
                .override(((width - (8)) / 3), ((width - (8)) / 3)).centerCrop()
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared position is written before the zoom screen starts, so any code
                // reading Glob.img_pos afterwards sees this tile.
                Glob.img_pos = position;
                Intent intent = new Intent(context, ImageZoomActivityInHomeWork.class);
                intent.putExtra("image", url);
                context.startActivity(intent);
            }
        });

        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unhandled, so no dialog appears unless the
                // flag is exactly "Yes".
                if (!Constants.Cheeckdonload.equals("Yes")) {
                    return false;
                }
                new AlertDialog.Builder(context)
                        .setTitle(R.string.gallery_save_title)
                        .setPositiveButton(R.string.gallery_save, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveImage(url);
                            }
                        })
                        .setNegativeButton(R.string.gallery_cancel, null)
                        .show();
                // True marks the long press as consumed once the dialog is shown.
                return true;
            }
        });
    }

    /**
     * Queues the URL with the system DownloadManager, which shows a notification on completion.
     * The file goes into this app's own external Pictures folder, named after the URL's last path
     * segment; for example, a URL ending in /album/photo.jpg is saved as photo.jpg. The toast only
     * confirms that the request was queued, not that the file arrived.
     */
    private void saveImage(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(context, R.string.gallery_saving, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imgCelebImage);
        }
    }
}
