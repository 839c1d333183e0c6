/*
 * Lists facilities as rows, each showing a name, a description, the image path as text and a
 * Picasso-loaded image, all from FacalityDataModel entries. Tapping a row's lnr1 layout opens
 * DisplayFacality. The activity receives the description, image path and name under the extras
 * "desc", "image" and "name". These values come from the model captured when the row was bound.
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

import com.squareup.picasso.Picasso;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.DisplayFacality;
import com.pelsator.tapovanvidhyalaya.models.FacalityDataModel;

import java.util.List;

public class FacalityCardAdapter extends RecyclerView.Adapter<FacalityCardAdapter.MyViewHolder> {

    private List<FacalityDataModel> facalityList;
    private Context context;

    /**
     * Stores the list as given; getItemCount and each bind read it directly.
     */
    public FacalityCardAdapter(Context context,List<FacalityDataModel> facalityList) {
        this.facalityList = facalityList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facality_list_card_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        final FacalityDataModel facalityDataModel= facalityList.get(i);

        holder.name.setText(facalityDataModel.getName());
        holder.desc.setText(facalityDataModel.getDescc());
        // The image path itself is also shown as text in the fimg view.
        holder.image.setText(facalityDataModel.getImg());

        // Picasso loads the same path into the image view and shows the launcher icon until the
        // image arrives.
        Picasso.with(context).load(facalityDataModel.getImg()).placeholder(R.mipmap.ic_launcher).into(holder.imgview);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,DisplayFacality.class);
                intent.putExtra("desc",facalityDataModel.getDescc());
                intent.putExtra("image",facalityDataModel.getImg());
                intent.putExtra("name",facalityDataModel.getName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return facalityList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,desc,image;
        /**
         * Despite its name, this is a LinearLayout, and it is the view that receives taps.
         */
        public LinearLayout cardView;
        public ImageView imgview;


        public MyViewHolder(View view) {
            super(view);
            cardView = (LinearLayout) view.findViewById(R.id.lnr1);
            name = (TextView) view.findViewById(R.id.fname);
            desc = (TextView) view.findViewById(R.id.fdesc);
            image = (TextView) view.findViewById(R.id.fimg);
            // All five views are looked up once at holder creation and reused on every rebind.
            imgview=(ImageView)view.findViewById(R.id.imagelistimg);
        }
    }
}
