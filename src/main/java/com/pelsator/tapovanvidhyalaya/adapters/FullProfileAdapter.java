/*
 * Shows full student profiles as cards in a RecyclerView, one StudentFullModel per card. The
 * constructor keeps the list and context, and onCreateViewHolder inflates profile_card.
 * MyViewHolder looks up every text and image view once per card. onBindViewHolder copies the
 * record at the given position into those views, turns category codes into labels and loads the
 * photo with Glide. It then switches the free-text fields to an asset font when the stored font
 * preference names one of four fonts. getItemCount returns the list size, so the list passed in
 * sets how many cards appear.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Common;
import com.pelsator.tapovanvidhyalaya.models.StudentFullModel;

import java.util.List;

public class FullProfileAdapter extends RecyclerView.Adapter<FullProfileAdapter.MyViewHolder> {

    /**
     * LanguageFont is read again from preferences on every bind, so a changed preference applies
     * to cards bound after the change.
     */
    String LanguageFont,imgPath;

    /**
     * The constructor stores the caller's list by reference, and binding and counting both read it
     * directly.
     */
    List<StudentFullModel> StudentFullModelArrayList;

    private Context context;
    /**
     * Holds the views of one inflated profile_card, so each findViewById lookup runs once per card
     * instead of on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * imgstud_id, imgstud_grno and imgstud_dob are TextViews despite their prefix; they
         * receive getId, getGrNo and getDob.
         */
        TextView txtstudentname,imgstud_id,imgstud_grno
                ,imgstud_dob,txtstud_std,txtstud_div,txtstud_rono
                ,txttud_fno,txtstud_mno,txtstud_address,txtstud_adhardies
                ,txtstud_adharno,txtstud_mname,txtstud_bplace,txtstud_category,txtstud_lastschool;
        ImageView imgstudent;
        public MyViewHolder(View view){
            super(view);

            txtstudentname=(TextView)view.findViewById(R.id.txtstudentname);
            imgstud_id=(TextView)view.findViewById(R.id.imgstud_id);
            imgstud_grno=(TextView)view.findViewById(R.id.imgstud_grno);
            imgstud_dob=(TextView)view.findViewById(R.id.imgstud_dob);
            txtstud_std=(TextView)view.findViewById(R.id.txtstud_std);
            txtstud_div=(TextView)view.findViewById(R.id.txtstud_div);
            txtstud_rono=(TextView)view.findViewById(R.id.txtstud_rono);
            txttud_fno=(TextView)view.findViewById(R.id.txttud_fno);
            txtstud_mno=(TextView)view.findViewById(R.id.txtstud_mno);
            txtstud_address=(TextView)view.findViewById(R.id.txtstud_address);
            txtstud_adhardies=(TextView)view.findViewById(R.id.txtstud_adhardies);
            txtstud_adharno=(TextView)view.findViewById(R.id.txtstud_adharno);
            txtstud_mname=(TextView)view.findViewById(R.id.txtstud_mname);
            txtstud_bplace=(TextView)view.findViewById(R.id.txtstud_bplace);
            txtstud_category=(TextView)view.findViewById(R.id.txtstud_category);
            txtstud_lastschool=(TextView)view.findViewById(R.id.txtstud_lastschool);
            imgstudent=(ImageView) view.findViewById(R.id.imgstudent);
        }
    }
    /**
     * The context is used later for preferences, string resources, font assets and the Glide
     * request, so it must outlive the adapter's use.
     */
    public FullProfileAdapter(Context context1, List<StudentFullModel> StudentFullModelList) {
        this.StudentFullModelArrayList = StudentFullModelList;
        this.context=context1;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the card's layout params resolve against the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_card, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position comes from the RecyclerView and must be within 0 to size()-1 of the list.
        StudentFullModel model= StudentFullModelArrayList.get(position);
        // An absent preference yields "", which matches none of the four font names below, so no
        // custom font is applied.
        LanguageFont = Common.getPreferenceString(context, "LanguageFont","");
        holder.txtstudentname.setText(model.getS_Name());
        holder.imgstud_id.setText(model.getId());
        holder.imgstud_grno.setText(model.getGrNo());
        holder.imgstud_dob.setText(model.getDob());
        // The resource label and the value are joined directly, with no separator added here; the
        // same applies to the roll number below.
        holder.txtstud_std.setText(context.getResources().getString(R.string.std)+model.getStd());
        holder.txtstud_div.setText(model.getDiv());
        holder.txtstud_rono.setText(context.getResources().getString(R.string.rollno2)+model.getRollno());
        holder.txttud_fno.setText(model.getMobile());
        holder.txtstud_mno.setText(model.getMobile1());
        holder.txtstud_address.setText(model.getAddress());
        holder.txtstud_adhardies.setText(model.getAdharDies());
        holder.txtstud_adharno.setText(model.getAdharno());
        holder.txtstud_mname.setText(model.getM_Name());
        holder.txtstud_bplace.setText(model.getB_Place());


        // category codes map to display names; unknown codes are shown as-is
        if(model.getCategory()!=null){
            // Example: code "3" shows "S.T"; code "7" matches no branch and shows "7". A null
            // category skips the block, leaving the view's current text.
            if(model.getCategory().equals("0")){
                holder.txtstud_category.setText("GENERAL");
            }else
                if(model.getCategory().equals("1")){
                holder.txtstud_category.setText("O.B.C");
            }else
                    if(model.getCategory().equals("2")){
                holder.txtstud_category.setText("S.C");
            }else
                        if(model.getCategory().equals("3")){
                holder.txtstud_category.setText("S.T");
            }else
                            if(model.getCategory().equals("4")){
                holder.txtstud_category.setText("MINORITY");
            }else{
                holder.txtstud_category.setText(model.getCategory());
            }
        }


        holder.txtstud_lastschool.setText(model.getLastSchool());
        // Builds the photo location by appending the model's photo file name to a fixed base path.
        String logo="https://school.example//Schools/school.example//Student/"+model.getStudentPhoto();
        // Glide loads the image asynchronously and shows the nopicstaff drawable in the ImageView
        // while the request is pending.
        Glide.with(context).load(logo).placeholder(R.drawable.nopicstaff).into(holder.imgstudent);

        // Each font branch restyles only five fields: name, address, mname, bplace and last
        // school. Every other field keeps the layout's font.
        if(LanguageFont.equals("NILKANTH")){

            // createFromAsset reads the font file from the APK assets on every bind and throws if
            // the asset path cannot be loaded.
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NILKANTH.TTF");
            holder.txtstudentname.setTypeface(myTypeface);
            // With no unit argument, setTextSize treats 22 as scaled pixels, so it follows the
            // user's font-size setting.
            holder.txtstudentname.setTextSize(22);
            // The custom face must be set first; this call then reads it back and asks for its
            // bold style. Reversing the order would leave the plain custom face.
            holder.txtstudentname.setTypeface(holder.txtstudentname.getTypeface(), Typeface.BOLD);

            holder.txtstud_address.setTypeface(myTypeface);
            holder.txtstud_address.setTextSize(22);
            holder.txtstud_address.setTypeface(holder.txtstud_address.getTypeface(), Typeface.BOLD);

            holder.txtstud_mname.setTypeface(myTypeface);
            holder.txtstud_mname.setTextSize(22);
            holder.txtstud_mname.setTypeface(holder.txtstud_mname.getTypeface(), Typeface.BOLD);

            holder.txtstud_bplace.setTypeface(myTypeface);
            holder.txtstud_bplace.setTextSize(22);
            holder.txtstud_bplace.setTypeface(holder.txtstud_bplace.getTypeface(), Typeface.BOLD);

            holder.txtstud_lastschool.setTypeface(myTypeface);
            holder.txtstud_lastschool.setTextSize(22);
            holder.txtstud_lastschool.setTypeface(holder.txtstud_lastschool.getTypeface(), Typeface.BOLD);

        }
        else if(LanguageFont.equals("ANUJA")){

            // Same three steps per field as the branch above, using a different asset font.
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ANUJA.TTF");
            holder.txtstudentname.setTypeface(myTypeface);
            holder.txtstudentname.setTextSize(22);
            holder.txtstudentname.setTypeface(holder.txtstudentname.getTypeface(), Typeface.BOLD);

            holder.txtstud_address.setTypeface(myTypeface);
            holder.txtstud_address.setTextSize(22);
            holder.txtstud_address.setTypeface(holder.txtstud_address.getTypeface(), Typeface.BOLD);

            holder.txtstud_mname.setTypeface(myTypeface);
            holder.txtstud_mname.setTextSize(22);
            holder.txtstud_mname.setTypeface(holder.txtstud_mname.getTypeface(), Typeface.BOLD);

            holder.txtstud_bplace.setTypeface(myTypeface);
            holder.txtstud_bplace.setTextSize(22);
            holder.txtstud_bplace.setTypeface(holder.txtstud_bplace.getTypeface(), Typeface.BOLD);

            holder.txtstud_lastschool.setTypeface(myTypeface);
            holder.txtstud_lastschool.setTextSize(22);
            holder.txtstud_lastschool.setTypeface(holder.txtstud_lastschool.getTypeface(), Typeface.BOLD);

        }
        else if(LanguageFont.equals("EKLG-10")){

            // Same steps again; this asset is an OTF file, which createFromAsset loads the same
            // way as TTF.
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/EKLG-10.OTF");
            holder.txtstudentname.setTypeface(myTypeface);
            holder.txtstudentname.setTextSize(22);
            holder.txtstudentname.setTypeface(holder.txtstudentname.getTypeface(), Typeface.BOLD);

            holder.txtstud_address.setTypeface(myTypeface);
            holder.txtstud_address.setTextSize(22);
            holder.txtstud_address.setTypeface(holder.txtstud_address.getTypeface(), Typeface.BOLD);

            holder.txtstud_mname.setTypeface(myTypeface);
            holder.txtstud_mname.setTextSize(22);
            holder.txtstud_mname.setTypeface(holder.txtstud_mname.getTypeface(), Typeface.BOLD);

            holder.txtstud_bplace.setTypeface(myTypeface);
            holder.txtstud_bplace.setTextSize(22);
            holder.txtstud_bplace.setTypeface(holder.txtstud_bplace.getTypeface(), Typeface.BOLD);

            holder.txtstud_lastschool.setTypeface(myTypeface);
            holder.txtstud_lastschool.setTextSize(22);
            holder.txtstud_lastschool.setTypeface(holder.txtstud_lastschool.getTypeface(), Typeface.BOLD);

        }

        else if(LanguageFont.equals("Guj_Simple_Normal_SULEKH")){

            // Last font branch. Any other preference value leaves all fields unchanged by this
            // method.
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            holder.txtstudentname.setTypeface(myTypeface);
            holder.txtstudentname.setTextSize(22);
            holder.txtstudentname.setTypeface(holder.txtstudentname.getTypeface(), Typeface.BOLD);

            holder.txtstud_address.setTypeface(myTypeface);
            holder.txtstud_address.setTextSize(22);
            holder.txtstud_address.setTypeface(holder.txtstud_address.getTypeface(), Typeface.BOLD);

            holder.txtstud_mname.setTypeface(myTypeface);
            holder.txtstud_mname.setTextSize(22);
            holder.txtstud_mname.setTypeface(holder.txtstud_mname.getTypeface(), Typeface.BOLD);

            holder.txtstud_bplace.setTypeface(myTypeface);
            holder.txtstud_bplace.setTextSize(22);
            holder.txtstud_bplace.setTypeface(holder.txtstud_bplace.getTypeface(), Typeface.BOLD);

            holder.txtstud_lastschool.setTypeface(myTypeface);
            holder.txtstud_lastschool.setTextSize(22);
            holder.txtstud_lastschool.setTypeface(holder.txtstud_lastschool.getTypeface(), Typeface.BOLD);

        }


    }

    @Override
    public int getItemCount() {
        // The card count follows the stored list's current size, read on each call.
        return StudentFullModelArrayList.size();
    }
}
