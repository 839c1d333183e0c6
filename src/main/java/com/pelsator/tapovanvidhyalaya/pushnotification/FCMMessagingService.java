/*
 * Receives Firebase push messages and turns them into stored records and system notifications. A
 * data message carries body, title, ValueType and icon; it is always saved through DatabaseHandler
 * with a timestamp, and it is shown only when the boolean "key_name" in "MyPref" is true.
 * showNotification maps ValueType to the screen the tap should open, sometimes writing static
 * fields in Constants, ImagesActivity and Glob rather than extras. It then builds one of three
 * notification layouts. A message with no data gets a generic notification titled with the app
 * name. Every notification uses channel "default" and id 0, so a new one replaces the one before.
 */
package com.pelsator.tapovanvidhyalaya.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelsator.tapovanvidhyalaya.Attedance2;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.Sqlite.DatabaseHandler;
import com.pelsator.tapovanvidhyalaya.activitys.AsssignmentActivity;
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
import com.pelsator.tapovanvidhyalaya.activitys.PlaysoundActivity;
import com.pelsator.tapovanvidhyalaya.activitys.PracticePaperActivity;
import com.pelsator.tapovanvidhyalaya.activitys.QuestionPaperActivity;
import com.pelsator.tapovanvidhyalaya.activitys.SectionNameList;
import com.pelsator.tapovanvidhyalaya.activitys.SubFolderMatrials;
import com.pelsator.tapovanvidhyalaya.activitys.VideosActivity;
import com.pelsator.tapovanvidhyalaya.models.NotificationModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FCMMessagingService extends FirebaseMessagingService {

    /**
     * Created anew for each incoming message in onMessageReceived.
     */
    public DatabaseHandler db;
    SharedPreferences pref;
    String TAG = "RVG";
    /**
     * Written by getBitmapFromURL and read by the Notice layout's big picture; it lives on the
     * service instance, so it holds the last bitmap decoded.
     */
    Bitmap myBitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        db = new DatabaseHandler(this);
        Log.e(TAG, "RemoteMessage" + remoteMessage.getData().toString());

        // A non-empty data map marks a data message; an empty one takes the generic branch below.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Body---" + remoteMessage.getData().get("body"));
            Log.d(TAG, "title---" + remoteMessage.getData().get("title"));
            Log.d(TAG, "ValueType---" + remoteMessage.getData().get("ValueType"));
            Log.d(TAG, "icon---" + remoteMessage.getData().get("icon"));
            // Day-first date with a 12-hour clock and an AM/PM marker, formatted in the device's
            // default locale and time zone.
            String timeStamp = new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date());
            // The message is saved before the preference check, so it is recorded even when no
            // notification is shown.
            db.addContacts(new NotificationModel(remoteMessage.getData().get("body"), remoteMessage.getData().get("ValueType"), timeStamp));

            Log.d(TAG, "Data ..............................inserted");
            // This local variable hides the pref field, which this class never assigns.
            SharedPreferences  pref = getSharedPreferences("MyPref", MODE_PRIVATE);
            // Defaults to false, so nothing is shown until some other code writes true under
            // "key_name".
            boolean isopnapp = pref.getBoolean("key_name", false);
            if (isopnapp) {
                showNotification(remoteMessage.getData().get("body"), remoteMessage.getData().get("title"), remoteMessage.getData().get("ValueType"), remoteMessage.getData().get("icon"));
            }
        } else {
            // On API 26+ the "default" channel must exist before notify, or the notification is
            // dropped.
            initChannels(this);
            Intent pushNotification = new Intent(this, MainStartActivity.class);
            // With request code 0 and FLAG_UPDATE_CURRENT, the system reuses one PendingIntent and
            // replaces its extras with this intent's.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, pushNotification, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "default")
                    .setAutoCancel(true)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("")
                    .setSmallIcon(R.drawable.launcher)
                    .setContentIntent(resultPendingIntent);
            // The default notification sound is also played directly, in addition to whatever the
            // channel does.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(this, notification);
            r.play();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, mBuilder.build());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showNotification(String message, String title, String type, String icon) {
        Log.d(TAG, "message__" + message);
        Log.d(TAG, "title__" + title);
        Log.d(TAG, "type__" + type);
        Log.d(TAG, "icon__" + icon);
        Intent pushNotification = null;
        Log.e("types", type);
        Log.e("icon", "" + icon);
        if (type.equals("Image")) {
            pushNotification = new Intent(this, ImagesActivity.class);
            // A static flag on the activity class, not an intent extra, tells ImagesActivity it
            // was opened from a notification.
            ImagesActivity.NOTIFICATION = true;
        } else if (type.equals("Video")) {
            pushNotification = new Intent(this, SectionNameList.class);
            pushNotification.putExtra("pageopen", "video");
        } else if (type.equals("Pdf")) {
            pushNotification = new Intent(this, PdfListActivity.class);

        } else if (type.equals("Notice")) {
            pushNotification = new Intent(this, NoticeActivityImages.class);

        } else if (type.equals("DESCRIPTION") || type.equals("PDF") || type.equals("IMAGE") || type.equals("VIDEO")) {
            pushNotification = new Intent(this, ParentMatrialFolder.class);
        } else if (type.equals("Audio")) {
            // For Audio the icon field carries the media URL, passed on as the "url" extra.
            pushNotification = new Intent(this, PlaysoundActivity.class);
            pushNotification.putExtra("url", icon);
            pushNotification.putExtra("title", title);

        } else if (type.contains("winstudymat")) {
            List<String> items = Arrays.asList(type.split(","));
            if (items.get(4).toLowerCase().equals("subchild")) {
                pushNotification = new Intent(this, Matrials.class);
                Constants.ParentId = items.get(5);
                Constants.SubFoloderID = items.get(6);
                Constants.Studentid = items.get(3);
                Constants.SubSTDID = items.get(1);
                Constants.SubDivition = items.get(2);
            } else {
                pushNotification = new Intent(this, SubFolderMatrials.class);
                Constants.ParentId = items.get(5);
                Constants.Studentid = items.get(3);
            }

        } else if (type.contains("GALImage")) {
            // Needs at least 4 items. Item 1 equal to "1" adds the "type" and "SectionId" (item 2)
            // extras; item 3 is always the "imgId". The item 1 value also stays in
            // Constants.Sectionwise_gallary_images.
            List<String> items = Arrays.asList(type.split(","));
            Constants.Sectionwise_gallary_images = items.get(1);

            if (Constants.Sectionwise_gallary_images.equals("1")) {
                pushNotification = new Intent(this, CelebImageActivity.class);
                pushNotification.putExtra("imgId", items.get(3));
                pushNotification.putExtra("imgName", "");
                pushNotification.putExtra("type", "Image");
                pushNotification.putExtra("SectionId", items.get(2));
            } else {
                pushNotification = new Intent(this, CelebImageActivity.class);
                pushNotification.putExtra("imgId", items.get(3));
                pushNotification.putExtra("imgName", "");
            }
        } else if (type.contains("GALVideo")) {
            // Same layout as GALImage, but when item 1 is not "1" VideosActivity gets no extras at
            // all.
            List<String> items = Arrays.asList(type.split(","));
            Constants.Sectionwise_gallary_images = items.get(1);

            if (Constants.Sectionwise_gallary_images.equals("1")) {
                pushNotification = new Intent(this, VideosActivity.class);
                pushNotification.putExtra("imgId", items.get(3));
                pushNotification.putExtra("imgName", "");
                pushNotification.putExtra("type", "Video");
                pushNotification.putExtra("CelebrationName", "");
                pushNotification.putExtra("SectionId", items.get(2));
            } else {
                pushNotification = new Intent(this, VideosActivity.class);
            }

        } else if (type.equals("Notice Description")) {
            pushNotification = new Intent(this, DescriptionActivity.class);

        } else if (type.equals("Event")) {
            pushNotification = new Intent(this, EventCalendarActivity.class);

        } else if (type.equals("Holiday")) {
            pushNotification = new Intent(this, EventsHoliday.class);

        } else if (type.equals("QuestionPaper")) {
            pushNotification = new Intent(this, QuestionPaperActivity.class);

        } else if (type.equals("assignment")) {
            pushNotification = new Intent(this, AsssignmentActivity.class);

        } else {

            // The type is a comma-separated list whose first item selects the screen
            List<String> items = Arrays.asList(type.split(","));
            // A type with no comma gives a one-item list. For example "Other" makes a="Other",
            // which falls through to MainStartActivity.
            String a = items.get(0);
            Log.d(TAG, "showNotification: call");
            if (a.equals("Homeworknew")) {
                Log.d(TAG, "showNotification: a : " + a);

                // Needs at least 3 items. The "studnet_id" extra receives item 2; for example
                // "Homeworknew,11,A" passes "A".
                String studentid = items.get(1);
                String div = items.get(2);
                pushNotification = new Intent(this, HomeWorkActivity.class);
                pushNotification.putExtra("studnet_id", div);

            } else if (a.equals("PracticePapernew")) {

                String studentid = items.get(1);
                String div = items.get(2);
                pushNotification = new Intent(this, PracticePaperActivity.class);
                pushNotification.putExtra("studnet_id", div);

            } else if (a.equals("Absent")) {

                // Needs at least 4 items. For example "Absent,s9,B,7" gives studnet_id=s9, div=B,
                // stdid=7.
                String studentid = items.get(1);
                String div = items.get(2);
                String std = items.get(3);
                pushNotification = new Intent(this, Attedance2.class);
                pushNotification.putExtra("studnet_id", studentid);
                pushNotification.putExtra("div", div);
                pushNotification.putExtra("stdid", std);
            } else if (a.equals("Customenotes")) {

                // Needs at least 7 items: standard, division, menu text, then three values passed
                // as Api1 to Api3.
                String stdid = items.get(1);
                String div = items.get(2);
                String menutext = items.get(3);
                String Api1 = items.get(4);
                String Api2 = items.get(5);
                String Api3 = items.get(6);
                pushNotification = new Intent(this, DaynamicMenuList.class);
                pushNotification.putExtra("StandardID", stdid);
                pushNotification.putExtra("Division", div);
                pushNotification.putExtra("MenuText", menutext);
                pushNotification.putExtra("Api1", Api1);
                pushNotification.putExtra("Api2", Api2);
                pushNotification.putExtra("Api3", Api3);
            } else if (a.equals("Notes")) {
                String stdid = items.get(1);
                String div = items.get(2);
                pushNotification = new Intent(this, PDFnotesforstudent.class);
                pushNotification.putExtra("StandardID", stdid);
                pushNotification.putExtra("Division", div);
            } else {
                pushNotification = new Intent(this, MainStartActivity.class);
            }
        }

        // Set for every type, before any notification is built.
        Glob.isFromNotyfication = true;
        initChannels(this);

        Log.e("title", title);
        Log.e("icon=", "" + icon);
        // Synchronous network download on the calling thread; the return value is ignored and the
        // result is read through myBitmap. It runs for every type, not only Notice.
        getBitmapFromURL(icon);

        // Only the Audio branch uses this custom layout, and no title or message is put into it
        // here.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.item_adio_notification);
        if (type.equals("Audio")) {

            // DecoratedCustomViewStyle wraps the custom layout in the standard system header and
            // icon.
            PendingIntent pendingIntentsudio = PendingIntent.getActivity(this, 0, pushNotification, PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "default")
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(remoteViews)
                    .setSmallIcon(R.drawable.launcher)
                    .setContentIntent(pendingIntentsudio);
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(this, notification);
            r.play();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, mBuilder.build());


        } else if (type.equals("Notice")) {

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, pushNotification, PendingIntent.FLAG_UPDATE_CURRENT);
            // setStyle is called twice, and the second call replaces the first, so Notice shows
            // BigPictureStyle with myBitmap. bigLargeIcon(null) hides the large icon when
            // expanded.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "default")
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSmallIcon(R.drawable.launcher)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(myBitmap).bigLargeIcon(null))
                    .setContentIntent(pendingIntent);
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(this, notification);
            r.play();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, mBuilder.build());

        } else {

            // Every other type uses BigTextStyle, so the full message is visible when expanded.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, pushNotification, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "default")
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSmallIcon(R.drawable.launcher)
                    .setContentIntent(pendingIntent);

            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(this, notification);
            r.play();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, mBuilder.build());

        }
    }

    /**
     * Below API 26 there are no channels, so it returns early. Calling it again with the id
     * "default" does not create a second channel; it only updates the existing one's name and
     * description.
     */
    public void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("default",
                "Channel name",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel description");
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Opens an HTTP connection, decodes the stream into myBitmap and returns it; decodeStream
     * yields null if the data is not an image. A malformed URL or failed connection is caught as
     * IOException and returns null without changing myBitmap.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
