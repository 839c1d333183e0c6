/*
 * Lists exams as cards the same way as the other exam adapter, but a tap goes straight to
 * ResultMainFASA without any network call. The activity supplies rows through addAll, and
 * onBindViewHolder sets the name and date and applies a script font from the LanguageFont
 * preference.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterExamListFASA extends RecyclerView.Adapter<AdapterExamListFASA.MyViewHolder> {
    String LanguageFont;
    private ProgressDialog pDialog;
    /**
     * Holds the caller's own list after addAll, not a copy; getItemCount needs it to be non-null.
     */
    private List<ModelSetGetExamList.Exam> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sem,txtPdfdate;
        CardView card_view;
        public MyViewHolder(View view) {
            super(view);
            card_view =(CardView)view.findViewById(R.id.card_view);
            tv_sem = (TextView) view.findViewById(R.id.tv_sem);
            txtPdfdate = (TextView) view.findViewById(R.id.txtPdfdate);
        }
    }

    public AdapterExamListFASA(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void addAll(List<ModelSetGetExamList.Exam> listContacts) {
        PaperList=listContacts;
        notifyDataSetChanged();
    }

    @Override
    public AdapterExamListFASA.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_list, parent, false);
        return new AdapterExamListFASA.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterExamListFASA.MyViewHolder holder, final int position) {
        // The preference is read on each bind; an empty or unknown value leaves the title in the
        // layout's font.
        LanguageFont = Common.getPreferenceString(activity,"LanguageFont","");
        holder.tv_sem.setText(PaperList.get(position).examName);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        // Each known font loads its asset and makes the title bold at size 22; only the exam name
        // is restyled.
        if (LanguageFont.equals("NILKANTH")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        }else if (LanguageFont.equals("ANUJA")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        }else if (LanguageFont.equals("EKLG-10")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/EKLG-10.OTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        }else if (LanguageFont.equals("Guj_Simple_Normal_SULEKH")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/Guj_Simple_Normal_SULEKH.TTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        }
        // The final position taken at bind time picks the exam the click reports.
        holder.card_view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // String.valueOf passes the exam code, title and name as text, so ResultMainFASA
                // gets three string extras.
                String examCode = String.valueOf(PaperList.get(position).examCode);
                String title =  String.valueOf(PaperList.get(position).title);
                String examName =  String.valueOf(PaperList.get(position).examName);
                Intent intent = new Intent(activity, ResultMainFASA.class);
                intent.putExtra("examCode", examCode);
                intent.putExtra("title", title);
                intent.putExtra("examName", examName);
                activity.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();

    }

}
