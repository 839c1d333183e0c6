package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Today's PDF notices on the Today screen; a tap opens the PDF. */
public class PDFNoticeToday extends RecyclerView.Adapter<PDFNoticeToday.Holder> {
    private final Activity activity;
    private final List<NoticePDFPojo.Pdf> list = new ArrayList<>();

    public PDFNoticeToday(Activity activity) {
        this.activity = activity;
    }

    /** Shows the PDFs dated today (by pdf_Date or Date) among the given ones. */
    public void addAll(List<NoticePDFPojo.Pdf> pdfs) {
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        list.clear();
        for (NoticePDFPojo.Pdf p : pdfs) {
            if (today.equals(p.pdfDate) || today.equals(p.date)) {
                list.add(p);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_today_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NoticePDFPojo.Pdf p = list.get(position);
        holder.tv_title.setText(p.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                intent.putExtra("pdfUrl", Glob.pdf + p.pdfFile);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;

        Holder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
        }
    }
}
