/*
 * Shows the video rows of one sub-folder in item_matrial cards and sends each tap to play. The
 * static play method chooses between opening the web link and using the in-app player. The list
 * arrives through addAll, which swaps in the caller's list and redraws. Every row shows the same
 * play icon whatever the item holds. Because play is static and takes the activity as an argument,
 * it can be called without an adapter instance.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.ExoPlayerActivity;
import com.pelsator.tapovanvidhyalaya.models.FolderTypesSetGet;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a study-material sub-folder; a tap plays one like the gallery's videos.
 */
public class AdapterVideoMatiral extends RecyclerView.Adapter<AdapterVideoMatiral.MyViewHolder> {
    /**
     * Empty until addAll, so no rows show before the screen hands over its data.
     */
    private List<FolderTypesSetGet.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;

    public AdapterVideoMatiral(Activity activity) {
        this.activity = activity;
    }

    public void addAll(List<FolderTypesSetGet.DisplayList> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    /**
     * Plays a row like the gallery's videos: its YouTube link (Watchurl) opens with ACTION_VIEW when
     * the school chose YouTube (Constants.YoutubeRegular "1") or the row has no file; otherwise its
     * file (Videourl) plays in ExoPlayerActivity.
     */
    static void play(Activity activity, FolderTypesSetGet.DisplayList item) {
        // Null links become empty strings, so the tests below need only isEmpty checks and
        // Uri.parse never receives null.
        String watchUrl = item.watchurl == null ? "" : item.watchurl;
        String videoUrl = item.videourl == null ? "" : item.videourl;
        // Example: a watch link with an empty file opens the link even when YoutubeRegular is not
        // "1". An empty watch link always goes to ExoPlayerActivity, even when the file URL is
        // empty as well.
        if (!watchUrl.isEmpty() && (Constants.YoutubeRegular.equals("1") || videoUrl.isEmpty())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(watchUrl)));
        } else {
            Intent intent = new Intent(activity, ExoPlayerActivity.class);
            // The file address travels in the "url" extra; an empty string is passed on unchanged.
            intent.putExtra("url", videoUrl);
            activity.startActivity(intent);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matrial, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Captured as a final local so the listener plays the item of this bind. Each bind
        // replaces the listener, so a reused card plays its new item.
        final FolderTypesSetGet.DisplayList item = PaperList.get(position);
        holder.tv_title.setText(item.title);
        holder.tv_subtitle.setText(item.subTitle1);
        holder.tv_date.setText(item.insertDate);
        holder.iv_type.setImageResource(R.drawable.ic_play);
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(activity, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_subtitle, tv_date;
        ImageView iv_type;
        CardView card_view;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }
}
