/*
 * Lists stored notifications and routes a tap to the screen that matches each notification's type
 * string. A row shows the message and its date-time, and its background is green when the view
 * number is "0" and white otherwise. A tap works only when the "key_name" flag in the "MyPref"
 * preferences is true. It then opens the screen, passes the record to
 * DatabaseHandler.updateContact and turns the row white. The delete icon asks for confirmation,
 * then removes the record from the database, calls MainStartActivity.UpdateDb and removes the row.
 * openActivity reads comma-separated type strings by field index and writes some of them into
 * static fields on Constants, ImagesActivity and Glob.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.Attedance2;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.Sqlite.DatabaseHandler;
import com.pelsator.tapovanvidhyalaya.activitys.AsssignmentActivity;
import com.pelsator.tapovanvidhyalaya.activitys.AuidoList;
import com.pelsator.tapovanvidhyalaya.activitys.CelebImageActivity;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.DaynamicMenuList;
import com.pelsator.tapovanvidhyalaya.activitys.DescriptionActivity;
import com.pelsator.tapovanvidhyalaya.activitys.EventCalendarActivity;
import com.pelsator.tapovanvidhyalaya.activitys.EventsHoliday;
import com.pelsator.tapovanvidhyalaya.activitys.HomeWorkActivity;
import com.pelsator.tapovanvidhyalaya.activitys.ImagesActivity;
import com.pelsator.tapovanvidhyalaya.activitys.MainStartActivity;
import com.pelsator.tapovanvidhyalaya.activitys.Matrials;
import com.pelsator.tapovanvidhyalaya.activitys.NoticeActivityImages;
import com.pelsator.tapovanvidhyalaya.activitys.PDFnotesforstudent;
import com.pelsator.tapovanvidhyalaya.activitys.ParentMatrialFolder;
import com.pelsator.tapovanvidhyalaya.activitys.PdfListActivity;
import com.pelsator.tapovanvidhyalaya.activitys.PracticePaperActivity;
import com.pelsator.tapovanvidhyalaya.activitys.QuestionPaperActivity;
import com.pelsator.tapovanvidhyalaya.activitys.SubFolderMatrials;
import com.pelsator.tapovanvidhyalaya.activitys.VideosActivity;
import com.pelsator.tapovanvidhyalaya.models.NotificationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private ArrayList<NotificationModel> newsdataList;
    private Context context;
    /**
     * Created once per adapter from the context passed to the constructor, and used by both the
     * tap handler and the delete handler.
     */
    public DatabaseHandler db;
    private String TAG="RVG";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_message, txt_datetime;
        public LinearLayout cardView;
        RelativeLayout lay_green;
        ImageView iv_delete;
        public MyViewHolder(View view) {
            super(view);
            cardView=(LinearLayout)view.findViewById(R.id.lnr1);
            txt_message = (TextView)view.findViewById(R.id.txt_message);
            txt_datetime = (TextView)view.findViewById(R.id.txt_datetime);
            iv_delete=(ImageView)view.findViewById(R.id.iv_delete);
            lay_green=(RelativeLayout)view.findViewById(R.id.lay_green);
        }
    }


    public NotificationAdapter(Context context,ArrayList<NotificationModel> newsdataList) {
        this.newsdataList = newsdataList;
        this.context=context;
        db = new DatabaseHandler(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_card_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final NotificationModel newsdatal = newsdataList.get(position);
        holder.txt_message.setText(newsdatal.getMessage());
        holder.txt_datetime.setText(newsdatal.getDateTime());

        // Both colours are set because holders are recycled. Without the white branch, a reused
        // row could keep the green of an earlier item.
        if(newsdatal.getviewno().equals("0"))
        {
            holder.lay_green.setBackgroundColor(context.getResources().getColor(R.color.green_my));
        }else{
            holder.lay_green.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is read again on every tap. The default is false, so taps do
                // nothing until "key_name" has been stored as true.
                SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                boolean key_name = preferences.getBoolean("key_name", false);
                if (key_name){
                    openActivity(newsdatal.getType());
                    db.updateContact(String.valueOf(newsdatal.getId()),newsdatal.getMessage(),newsdatal.getType(),newsdatal.getDateTime());
                    // The background is changed directly on the holder, without notifying the
                    // adapter, so the row turns white at once.
                    holder.lay_green.setBackgroundColor(context.getResources().getColor(R.color.white));
                }

            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.deltitle))
                        .setMessage(context.getString(R.string.delmsg))
                        .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The database row is deleted before the list entry so
                                // MainStartActivity.UpdateDb sees the reduced data.
                                // notifyItemRangeChanged then rebinds the rows after the removed
                                // one, so their listeners capture their new, shifted positions.
                                db.deleteContact(newsdatal.getId());
                                MainStartActivity.UpdateDb();
                                newsdataList.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position,newsdataList.size());
                            }
                        }).setNegativeButton(context.getString(R.string.no), null).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return newsdataList.size();
    }




    /**
     * Picks the target screen from the type string. The exact names are checked first, then the
     * substrings "winstudymat", "GALImage" and "GALVideo", and finally the first comma-separated
     * field. Every path ends by clearing Glob.isFromNotyfication and starting the chosen screen.
     */
    private void openActivity(String type) {

        Intent intent;
        Log.d(TAG, "type__" + type);
        if (type.equals("Image")) {
            intent = new Intent(context, ImagesActivity.class);
            // The static flag is set before the intent is started, so ImagesActivity can read it
            // as soon as it opens.
            ImagesActivity.NOTIFICATION = true;
        }else if (type.equals("Video")) {
            intent = new Intent(context, VideosActivity.class);

        }else if (type.equals("Pdf")) {
            intent = new Intent(context, PdfListActivity.class);

        }
        else if (type.equals("Notice")) {
            intent = new Intent(context, NoticeActivityImages.class);

        }
        else if (type.contains("winstudymat")) {
            // Fields are read by position. For example, "winstudymat,10,A,55,subchild,3,7" takes
            // index 4 "subchild" and opens Matrials with ParentId "3", SubFoloderID "7", Studentid
            // "55", SubSTDID "10" and SubDivition "A". The subchild form therefore needs at least
            // seven fields, and the other form needs at least six.
            List<String> items = Arrays.asList(type.split(","));
            String firstWord = items.get(4);
            // The folder kind at index 4 is compared ignoring case, so "SubChild" also selects
            // Matrials.
            if (firstWord.toLowerCase().equals("subchild")) {
                intent = new Intent(context, Matrials.class);
                Constants.ParentId = items.get(5);
                Constants.SubFoloderID = items.get(6);
                Constants.Studentid=items.get(3);
                Constants.SubSTDID=items.get(1);
                Constants.SubDivition=items.get(2);

            } else {
                // Any other folder kind opens SubFolderMatrials and sets only ParentId and
                // Studentid, so the other Constants fields keep whatever values they held before.
                intent = new Intent(context, SubFolderMatrials.class);
                Constants.ParentId = items.get(5);
                Constants.Studentid=items.get(3);
            }

        }else if (type.contains("GALImage")) {
            List<String> items = Arrays.asList(type.split(","));
            // Index 1 is stored globally as the section-wise flag. For example, "GALImage,1,4,22"
            // sends imgId "22" plus type "Image" and SectionId "4". With a flag other than "1",
            // only imgId and an empty imgName are sent.
            Constants.Sectionwise_gallary_images=items.get(1);
            if(Constants.Sectionwise_gallary_images.equals("1")) {
                intent = new Intent(context, CelebImageActivity.class);
                intent.putExtra("imgId", items.get(3));
                intent.putExtra("imgName", "");
                intent.putExtra("type", "Image");
                intent.putExtra("SectionId",items.get(2));
            }else{
                intent = new Intent(context, CelebImageActivity.class);
                intent.putExtra("imgId", items.get(3));
                intent.putExtra("imgName", "");
            }

        }else if (type.contains("GALVideo")) {
            List<String> items = Arrays.asList(type.split(","));
            // Uses the same field layout as GALImage. With a flag other than "1", VideosActivity
            // is opened with no extras at all.
            Constants.Sectionwise_gallary_images=items.get(1);
            if(Constants.Sectionwise_gallary_images.equals("1")) {
                intent = new Intent(context, VideosActivity.class);
                intent.putExtra("imgId", items.get(3));
                intent.putExtra("imgName", "");
                intent.putExtra("type", "Video");
                intent.putExtra("CelebrationName", "");
                intent.putExtra("SectionId",items.get(2));
            }else{
                intent = new Intent(context, VideosActivity.class);
            }
        }
        else if (type.equals("Notice Description")) {
            intent = new Intent(context, DescriptionActivity.class);

        }
        else if (type.equals("Event")) {
            intent = new Intent(context, EventCalendarActivity.class);

        }
        else if (type.equals("Holiday")) {
            intent = new Intent(context, EventsHoliday.class);

        }else if (type.equals("QuestionPaper")) {
            intent = new Intent(context, QuestionPaperActivity.class);

        }else if (type.equals("assignment")) {
            intent = new Intent(context, AsssignmentActivity.class);

        }else if (type.equals("DESCRIPTION") || type.equals("PDF") || type.equals("IMAGE")|| type.equals("VIDEO")) {
            // Four upper-case types all lead to the same folder screen. They are compared exactly,
            // so they do not collide with "Pdf", "Image" or "Video" above.
            intent = new Intent(context, ParentMatrialFolder.class);

        }else if (type.equals("Audio")) {
            intent = new Intent(context, AuidoList.class);

        }else {

            // Any type not matched above is split on commas, and field 0 chooses the screen. A
            // type with no comma becomes a single field and falls through to MainStartActivity
            // unless it names one of the cases below.
            List<String> items = Arrays.asList(type.split(","));
            String firstWord = items.get(0);

            if (firstWord.equals("Homeworknew")) {
                String id = items.get(1);
                String std_id= items.get(2);
                intent = new Intent(context, HomeWorkActivity.class);
                // The standard id comes from index 2 and is sent under the key "studnet_id". Index
                // 1 is read but not sent.
                intent.putExtra("studnet_id", std_id);

            }
            else if (firstWord.equals("PracticePapernew")) {
                String id = items.get(1);
                String std_id= items.get(2);
                intent = new Intent(context, PracticePaperActivity.class);
                intent.putExtra("studnet_id", std_id);

            }
            else if (firstWord.equals("Absent")) {
                // The layout is Absent,date,division,standard. The date travels under the key
                // "studnet_id", the division under "div" and the standard id under "stdid".
                String date= items.get(1);
                String div=items.get(2);
                String stdID= items.get(3);
                intent = new Intent(context, Attedance2.class);
                intent.putExtra("studnet_id", date);
                intent.putExtra("div", div);
                intent.putExtra("stdid", stdID);
            }

            else if (firstWord.equals("Customenotes")) {
                // Needs seven fields. For example, "Customenotes,10,A,Notes,x,y,z" fills
                // StandardID "10", Division "A", MenuText "Notes" and Api1 to Api3 "x", "y" and
                // "z".
                String std_id = items.get(1);
                String div =items.get(2);
                String MenuText =items.get(3);
                String api1= items.get(4);
                String api2 =items.get(5);
                String api3 =items.get(6);

                intent = new Intent(context, DaynamicMenuList.class);
                intent.putExtra("StandardID", std_id);
                intent.putExtra("Division", div);
                intent.putExtra("MenuText", MenuText);
                intent.putExtra("Api1", api1);
                intent.putExtra("Api2", api2);
                intent.putExtra("Api3", api3);

            }
            else if (firstWord.equals("Notes")) {
                String std_id = items.get(1);
                String div =items.get(2);

                intent = new Intent(context, PDFnotesforstudent.class);
                intent.putExtra("StandardID", std_id);
                intent.putExtra("Division", div);

            }

            else {
                // Any unrecognised first field opens the main screen.
                intent = new Intent(context, MainStartActivity.class);
            }
        }

        // The flag is cleared on every path just before the launch, whichever screen was chosen.
        Glob.isFromNotyfication=false;
        context.startActivity(intent);

    }



}
