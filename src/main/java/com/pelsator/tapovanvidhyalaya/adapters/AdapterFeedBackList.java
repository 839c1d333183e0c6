/*
 * Lists feedback entries, each row showing the date it was sent, the reply date, the feedback text
 * and the reply. addAll supplies the list, and onBindViewHolder fills each row, hiding the reply
 * block when there is no reply yet.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.FeedbackList;

import java.util.ArrayList;
import java.util.List;

public class AdapterFeedBackList extends RecyclerView.Adapter<AdapterFeedBackList.MyViewHolder> {
    Animation animFadein;
    private LayoutInflater layoutInflater;
    private List<FeedbackList.DisplayList> PaperList = new ArrayList<>();
    private ProgressDialog pDialog;
    private String product_id;
    private Activity activity;

    public AdapterFeedBackList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the given list reference and redraws every row; getItemCount then reports its size.
     */
    public void addAll(List<FeedbackList.DisplayList> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedback_replay, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        holder.tv_date.setText(PaperList.get(i).todayDate);
        holder.tv_date2.setText(PaperList.get(i).replyDate);
        // An empty reply hides the whole reply layout. Both branches set visibility, so a recycled
        // row that showed a reply is hidden again. The reply must be non-null, since equals is
        // called on it.
        if (PaperList.get(i).reply.equals("")) {
            holder.lay_reeee.setVisibility(View.GONE);
        } else {
            holder.lay_reeee.setVisibility(View.VISIBLE);
            // The localized reply label and the reply text are joined with two spaces.
            holder.tv_replay.setText(activity.getResources().getString(R.string.Replay) + "  " + PaperList.get(i).reply);
        }
        // The localized feedback label is joined to the feedback text with one space.
        holder.tv_feedback.setText(activity.getResources().getString(R.string.feedback1) + " " + PaperList.get(i).feedback);
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_date2, tv_feedback, tv_replay;
        LinearLayout lay_reeee;

        public MyViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_date2 = view.findViewById(R.id.tv_date2);
            tv_feedback = view.findViewById(R.id.tv_feedback);
            tv_replay = view.findViewById(R.id.tv_replay);
            lay_reeee = view.findViewById(R.id.lay_reeee);
        }
    }
}
