/*
 * Binds a list of DataModel cards, fixed at construction, into co_curricular_card_view rows. Each
 * bind sets the name as plain text and parses the description with Html.fromHtml so its markup
 * shows as styled text. Picasso then loads the image into the card, showing the launcher icon
 * until the image arrives.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.DataModel;

import java.util.ArrayList;

/**
 * Co-curricular cards (CoCurricularDetails): name, description (may be HTML) and the picture from
 * the card's full image URL.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {

    /**
     * The caller's list is kept, not copied, and nothing here replaces it, so rows follow the
     * caller's later changes once the adapter is notified.
     */
    private ArrayList<DataModel> dataList;
    private Context context;

    public CardAdapter(Context context, ArrayList<DataModel> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.co_curricular_card_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        DataModel data = dataList.get(i);
        holder.name.setText(data.getName());
        holder.desc.setText(Html.fromHtml(data.getDescc()));
        // Loading into the holder's ImageView replaces any load still pending for that view when a
        // row is reused.
        Picasso.with(context).load(data.getImg()).placeholder(R.mipmap.ic_launcher).into(holder.imgview);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, desc;
        public ImageView imgview;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.cname);
            desc = (TextView) view.findViewById(R.id.cdesc);
            imgview = (ImageView) view.findViewById(R.id.cimg);
        }
    }
}
