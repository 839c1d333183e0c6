/*
 * Shows one exam result per row, each row being one subject with its serial number, name, total
 * marks, marks obtained, grade and two extra adjustment values. The screen hands in the list
 * through addAll, and RecyclerView then calls onCreateViewHolder and onBindViewHolder for each
 * visible row. Binding reads the chosen language font from preferences to style the subject name.
 * It colours the obtained marks against the pass minimum and shows the two adjustment columns only
 * for standards 9 and 11.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Common;
import com.pelsator.tapovanvidhyalaya.activitys.ModelSetGetResult;

import java.util.ArrayList;
import java.util.List;

public class AdapterExamSubjectList extends RecyclerView.Adapter<AdapterExamSubjectList.MyViewHolder> {
    Animation animFadein;
    private LayoutInflater layoutInflater;
    private List<ModelSetGetResult.Result> PaperList = new ArrayList<>();
    private ProgressDialog pDialog;
    private String product_id;
    private Activity activity;
    String LanguageFont;
    /**
     * Scratch values for the mark comparison in onBindViewHolder, overwritten on every bind, so
     * they only hold the last row bound.
     */
    int min = 0, obtained = 0;

    public AdapterExamSubjectList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list reference itself and redraws every row, so later changes the caller
     * makes to that list appear on the next redraw.
     */
    public void addAll(List<ModelSetGetResult.Result> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subject, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Read on every bind, so a font change saved in preferences shows up on rows bound after
        // it without rebuilding the adapter.
        LanguageFont = Common.getPreferenceString(activity, "LanguageFont", "");
        holder.tv_no.setText(position + 1 + "");
        holder.tv_subject.setText(PaperList.get(position).subName);
        // Each known font name loads its font file from assets and sets it at size 16 and bold.
        // Any other value, including the "" default, leaves the TextView's typeface as it is.
        if (LanguageFont.equals("NILKANTH")) {
            Typeface tfe = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
            holder.tv_subject.setTypeface(tfe);
            holder.tv_subject.setTextSize(16);
            holder.tv_subject.setTypeface(holder.tv_subject.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("ANUJA")) {
            Typeface tfe = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
            holder.tv_subject.setTypeface(tfe);
            holder.tv_subject.setTextSize(16);
            holder.tv_subject.setTypeface(holder.tv_subject.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("Guj_Simple_Normal_SULEKH")) {
            Typeface tfe = Typeface.createFromAsset(activity.getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            holder.tv_subject.setTypeface(tfe);
            holder.tv_subject.setTextSize(16);
            holder.tv_subject.setTypeface(holder.tv_subject.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("EKLG-10")) {
            Typeface tfe = Typeface.createFromAsset(activity.getAssets(), "fonts/EKLG-10.OTF");
            holder.tv_subject.setTypeface(tfe);
            holder.tv_subject.setTextSize(16);
            holder.tv_subject.setTypeface(holder.tv_subject.getTypeface(), Typeface.BOLD);
        }
        holder.tv_mahtam.setText(String.valueOf(PaperList.get(position).totalTh));
        // A zero Gressing value shows an empty cell rather than "0". The Principal value below
        // follows the same rule.
        if (String.valueOf(PaperList.get(position).Gressing).equals("0")) {
            holder.tv_gress.setText("");
        } else {
            holder.tv_gress.setText(String.valueOf(PaperList.get(position).Gressing));
        }
        if (String.valueOf(PaperList.get(position).Principal).equals("0")) {
            holder.tv_principal.setText("");
        } else {
            holder.tv_principal.setText(String.valueOf(PaperList.get(position).Principal));
        }

        // Tapping the row only shows a short toast with the subject name; it does not open
        // anything.
        holder.layout_scrll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, PaperList.get(position).subName + "", Toast.LENGTH_SHORT).show();
            }
        });

        // Compared as int values; for example minTh 35 and obtainedTh 35 gives min >= obtained, so an
        // equal score is also coloured red.
        obtained = PaperList.get(position).obtainedTh;
        min = PaperList.get(position).minTh;
        if (min >= obtained) {
            holder.tv_melvel.setTextColor(Color.parseColor("#E53935"));
        } else {
            holder.tv_melvel.setTextColor(activity.getResources().getColor(R.color.result_text));
        }
        // An empty grade shows "-"; the grade must not be null, since equals is called on it.
        if (PaperList.get(position).subGrade.equals("")) {
            holder.tv_grad.setText("-");
        } else {
            holder.tv_grad.setText(PaperList.get(position).subGrade);
        }
        // Only standard "9" or "11" shows the two adjustment columns. There a star marks obtained
        // marks when either adjustment is non-zero: Gressing 2, Principal 0 and obtainedTh 40 show
        // "40*". Other standards hide both columns and always show the plain mark, so hidden
        // adjustments add no star.
        if (PaperList.get(position).stdName.equals("11") || PaperList.get(position).stdName.equals("9")) {
            holder.lay1.setVisibility(View.VISIBLE);
            holder.lay2.setVisibility(View.VISIBLE);
            if (String.valueOf(PaperList.get(position).Gressing).equals("0") && String.valueOf(PaperList.get(position).Principal).equals("0")) {
                holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh));
            } else {
                holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh) + "*");
            }
        } else {
            holder.lay1.setVisibility(View.GONE);
            holder.lay2.setVisibility(View.GONE);
            holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh));
        }
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Looks up the row's views once when the row is created, so each bind only sets their values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no, tv_subject, tv_mahtam, tv_melvel, tv_grad, tv_gress, tv_principal;
        LinearLayout lay1, lay2, layout_scrll;

        public MyViewHolder(View view) {
            super(view);
            tv_no = view.findViewById(R.id.tv_no);
            tv_subject = view.findViewById(R.id.tv_subject);
            tv_mahtam = view.findViewById(R.id.tv_mahtam);
            tv_melvel = view.findViewById(R.id.tv_melvel);
            tv_grad = view.findViewById(R.id.tv_grad);
            tv_gress = view.findViewById(R.id.tv_gress);
            tv_principal = view.findViewById(R.id.tv_principal);
            lay1 = view.findViewById(R.id.lay1);
            lay2 = view.findViewById(R.id.lay2);
            layout_scrll = view.findViewById(R.id.layout_scrll);
        }
    }
}
