/*
 * Binds a list of PdfModel rows, fixed at construction, into custom_row_pdf_list cards showing
 * each row's name and date. A tap builds the full PDF address from two parts: a folder constant
 * chosen by the type string given at construction, followed by the row's stored file path. It then
 * starts PdfViewUrlActivity with that address in the "pdfUrl" extra. The list is kept as passed,
 * with no method to replace it.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.PdfViewUrlActivity;
import com.pelsator.tapovanvidhyalaya.models.PdfModel;

import java.util.ArrayList;

/**
 * Lists PDFs by name and date; a tap opens the PDF in PdfViewUrlActivity from the folder of its kind:
 * assignment/ for Glob.FROM_ASSIGNMENT, Question/ for Glob.FROM_QUESTIONPAPER, the notices' pdf/ otherwise.
 */
public class RecyclerVeiwAdapter extends RecyclerView.Adapter<RecyclerVeiwAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<PdfModel> pdfModelArrayList;
    /**
     * Checked on each tap against Glob.FROM_ASSIGNMENT and Glob.FROM_QUESTIONPAPER; any other
     * value keeps the default folder.
     */
    private String type;

    public RecyclerVeiwAdapter(Context context, ArrayList<PdfModel> pdfModelArrayList, String url, String type) {
        this.context = context;
        this.pdfModelArrayList = pdfModelArrayList;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_pdf_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PdfModel pdfModel = pdfModelArrayList.get(position);
        holder.txtPdf.setText(pdfModel.getName());
        holder.txtPdfdate.setText(pdfModel.getDate());
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts at the default folder and changes only on an exact match. Example: a type
                // equal to Glob.FROM_QUESTIONPAPER gives Glob.Question_Pdf followed by the row's
                // file path.
                String folder = Glob.pdf;
                if (Glob.FROM_ASSIGNMENT.equals(type)) {
                    folder = Glob.Assigmnet_Pdf;
                } else if (Glob.FROM_QUESTIONPAPER.equals(type)) {
                    folder = Glob.Question_Pdf;
                }
                Intent intent = new Intent(context, PdfViewUrlActivity.class);
                // Plain concatenation with no separator added, so the folder constant must end
                // exactly where the stored file path begins.
                intent.putExtra("pdfUrl", folder + pdfModel.getPdfFilePath());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pdfModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView card_view;
        TextView txtPdf, txtPdfdate;

        MyViewHolder(View itemView) {
            super(itemView);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            txtPdf = (TextView) itemView.findViewById(R.id.txtPdf);
            txtPdfdate = (TextView) itemView.findViewById(R.id.txtPdfdate);
        }
    }
}
