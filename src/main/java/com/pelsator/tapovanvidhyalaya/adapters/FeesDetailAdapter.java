/*
 * Shows fee receipts as plain rows of receipt number, receipt date and total paid amount, taken
 * from FeesModel entries. Rows have no click handling. The stored context is not used; inflation
 * uses the parent's context instead.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.models.FeesModel;

import java.util.List;

public class FeesDetailAdapter extends RecyclerView.Adapter<FeesDetailAdapter.MyViewHolder>{

    private List<FeesModel> feesModels;
    private Context context;

    public FeesDetailAdapter(Context context, List<FeesModel> feesModels) {
        this.feesModels = feesModels;
        this.context = context;
    }


    @Override
    public FeesDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fees_list_adp, parent, false);
        return new FeesDetailAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeesDetailAdapter.MyViewHolder holder, int i) {

        // Each bind copies three model fields straight into the views, replacing whatever a
        // recycled holder showed before.
        FeesModel feesModel= feesModels.get(i);

        holder.txt_receipno.setText(feesModel.getFeeReceiptNo());
        holder.txt_receipdate.setText(feesModel.getReceiptDate());
        holder.txt_totalpaid_fee.setText(feesModel.getTotalPaidFee());
    }

    @Override
    public int getItemCount() {
        return feesModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_receipno,txt_receipdate,txt_totalpaid_fee;

        public MyViewHolder(View view) {
            super(view);
            // The three text views are found once per holder rather than on each bind.
            txt_receipno = (TextView) view.findViewById(R.id.txt_receipno);
            txt_receipdate = (TextView) view.findViewById(R.id.txt_receipdate);
            txt_totalpaid_fee = (TextView) view.findViewById(R.id.txt_totalpaid_fee);
        }
    }
}
