/*
 * RecyclerView adapter that shows each material row with its title, subtitle, date and a type
 * icon, and opens the row when tapped. addAll swaps in a new list and refreshes the view.
 * onBindViewHolder fills a row and attaches a click listener that passes that row to open. The
 * icon choice and open both compare the row's type, case-insensitively, against PDF, IMAGE, VIDEO
 * and DESCRIPTION. Any other type, including null, gets the link icon and opens CustomUrl in the
 * browser.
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

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.BaseActivity;
import com.pelsator.tapovanvidhyalaya.activitys.EventDesc;
import com.pelsator.tapovanvidhyalaya.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.tapovanvidhyalaya.activitys.PdfViewUrlActivity;
import com.pelsator.tapovanvidhyalaya.models.FolderTypesSetGet;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of a study-material sub-folder; a row opens by its Type: a PDF, an image, a text
 * (description), a video, or a custom link in the browser.
 */
public class AdapterMaiMatiral extends RecyclerView.Adapter<AdapterMaiMatiral.MyViewHolder> {
    /**
     * The list starts empty, so getItemCount returns 0 before addAll is called.
     */
    private List<FolderTypesSetGet.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;

    public AdapterMaiMatiral(Activity activity) {
        this.activity = activity;
    }

    public void addAll(List<FolderTypesSetGet.DisplayList> PaperList) {
        // The caller's list is kept by reference, not copied. It must not be null, because
        // getItemCount calls size on it.
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matrial, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FolderTypesSetGet.DisplayList item = PaperList.get(position);
        holder.tv_title.setText(item.title);
        holder.tv_subtitle.setText(item.subTitle1);
        holder.tv_date.setText(item.insertDate);

        // String.valueOf turns a null type into "null", which matches no case and falls through to
        // the link icon.
        String type = String.valueOf(item.type);
        if (type.equalsIgnoreCase("IMAGE")) {
            // Image rows show the image itself through Glide, with a loading placeholder until it
            // arrives.
            Glide.with(activity).load(item.image).placeholder(R.drawable.loading).into(holder.iv_type);
        } else {
            // For example, "pdf" gets ic_pdf, "Video" gets ic_play, "description" gets the
            // launcher icon, and any other value gets ic_link.
            holder.iv_type.setImageResource(type.equalsIgnoreCase("PDF") ? R.drawable.ic_pdf
                    : type.equalsIgnoreCase("VIDEO") ? R.drawable.ic_play
                    : type.equalsIgnoreCase("DESCRIPTION") ? R.drawable.launcher : R.drawable.ic_link);
        }

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    private void open(FolderTypesSetGet.DisplayList item) {
        // The type is recomputed at click time with the same case-insensitive rules used for the
        // icon.
        String type = String.valueOf(item.type);
        if (type.equalsIgnoreCase("PDF")) {
            // the Drive app when installed, else the in-app viewer, like the notes' PDFs
            if (((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs")) {
                // setPackage restricts the view intent to the Drive package, so no chooser
                // appears.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(item.pDF), "application/pdf");
                intent.setPackage("com.google.android.apps.docs");
                activity.startActivity(intent);
            } else {
                // The in-app viewer receives the same PDF URL under the "pdfUrl" extra.
                Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                intent.putExtra("pdfUrl", item.pDF);
                activity.startActivity(intent);
            }
        } else if (type.equalsIgnoreCase("IMAGE")) {
            Intent intent = new Intent(activity, ImageZoomActivityInHomeWork.class);
            intent.putExtra("image", item.image);
            activity.startActivity(intent);
        } else if (type.equalsIgnoreCase("DESCRIPTION")) {
            // Text entries open EventDesc with the description and the title as extras.
            Intent intent = new Intent(activity, EventDesc.class);
            intent.putExtra("descevent", item.description);
            intent.putExtra("title", item.title);
            activity.startActivity(intent);
        } else if (type.equalsIgnoreCase("VIDEO")) {
            // Video rows are handed to AdapterVideoMatiral.play along with the activity.
            AdapterVideoMatiral.play(activity, item);
        } else {
            // Any other type, null included, opens CustomUrl with ACTION_VIEW, so the system
            // decides which app handles it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.CustomUrl)));
        }
    }

    @Override
    public int getItemCount() {
        // This is the size of whichever list was last passed to addAll.
        return PaperList.size();
    }

    /**
     * The holder looks up a row's views once when the row is created, so binding does not repeat
     * findViewById.
     */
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
