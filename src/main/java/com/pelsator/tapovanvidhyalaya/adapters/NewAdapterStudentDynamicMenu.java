/*
 * Shows dynamic menu entries for one standard and division, and sends each tap either to a web
 * page or to a generic list screen. The rows come from addAll, and until it is called the list is
 * empty. Each row shows the entry's text, and its tappable area is visible only when the entry's
 * Isvisible value is "1". On a tap, a custom entry (iscustom "1") opens WebViewBrowseAll with its
 * url. Any other entry opens DaynamicMenuList with the adapter's StandardID and Division plus the
 * entry's menu text and its three api values.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.DaynamicMenuList;
import com.pelsator.tapovanvidhyalaya.activitys.WebViewBrowseAll;
import com.pelsator.tapovanvidhyalaya.models.GetDymnamicMenu;

import java.util.ArrayList;
import java.util.List;

public class NewAdapterStudentDynamicMenu extends RecyclerView.Adapter<NewAdapterStudentDynamicMenu.MyViewHolder> {
    private Activity activity;
    Animation animFadein;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list, so getItemCount returns 0 before addAll is first called.
     */
    private List<GetDymnamicMenu.DisplayList> PaperList = new ArrayList<>();
    private String product_id;
    private ProgressDialog pDialog;

    String StandardID, Division;

    /**
     * The standard and division given here are shared by every row and passed unchanged to
     * DaynamicMenuList on each non-custom tap.
     */
    public NewAdapterStudentDynamicMenu(Activity a, String StandardID, String Division) {
        this.activity = a;
        this.StandardID = StandardID;
        this.Division = Division;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the list reference instead of copying or merging, then redraws every row.
     */
    public void addAll(List<GetDymnamicMenu.DisplayList> all) {
        this.PaperList = all;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_menu, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_mneu_name.setText(PaperList.get(position).menuText);
        // Only the exact string "1" shows the tappable area; any other value hides it. Both
        // branches set visibility because a recycled holder keeps whatever the previous row left.
        if (PaperList.get(position).Isvisible.equals("1")) {
            holder.img_notes.setVisibility(View.VISIBLE);
            holder.img_notes.setVisibility(View.VISIBLE);
        } else {
            holder.img_notes.setVisibility(View.GONE);
            holder.img_notes.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind. It reads the entry again at click time using
        // the position captured when the row was bound.
        holder.img_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PaperList.get(position).iscustom.equals("1")) {
                    // A custom entry with a null or empty url shows a short toast and opens
                    // nothing.
                    if (PaperList.get(position).url == null || PaperList.get(position).url.equals("")) {
                        Toast.makeText(activity, "URL Not Found...!", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(activity, WebViewBrowseAll.class);
                        intent.putExtra("link", PaperList.get(position).url);
                        activity.startActivity(intent);
                    }
                } else {
                    Log.d("StandardIDDivision", "onClick: " + StandardID + "   " + Division);
                    // The extras use the keys StandardID, Division, MenuText, Api1, Api2 and Api3.
                    // NotificationAdapter builds the same set for its Customenotes notifications.
                    Intent intent = new Intent(activity, DaynamicMenuList.class);
                    intent.putExtra("StandardID", StandardID);
                    intent.putExtra("Division", Division);
                    intent.putExtra("MenuText", PaperList.get(position).menuText);
                    intent.putExtra("Api1", PaperList.get(position).api1);
                    intent.putExtra("Api2", PaperList.get(position).api2);
                    intent.putExtra("Api3", PaperList.get(position).api3);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mneu_name;
        LinearLayout img_notes;

        public MyViewHolder(View view) {
            super(view);
            tv_mneu_name = (TextView) view.findViewById(R.id.tv_mneu_name);
            img_notes = (LinearLayout) view.findViewById(R.id.img_notes);

        }
    }
}
