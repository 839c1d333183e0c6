/*
 * Lets a student view, add and delete replies to one homework. The student's profile comes from
 * the "MyPref" shared preferences, and the homework id, standard, date and subject come from the
 * launching intent. The subject id (Subid) is either taken from the intent or picked from a list
 * that GetSubjects fetches, and GetExamList then loads the replies for that subject, student and
 * date into Homework_replay_display, running again after each completed upload or delete. Picked
 * images pass one at a time through ImageCompression, whose completion encodes the image to Base64
 * and posts it with TestApiHomesend while icount counts down the confirmations; a picked PDF is
 * read whole, encoded and posted once through TestApiHomesend2. Upload state lives in activity
 * fields (Titel, Type, Subid, BIT64STting, Base64all) that the send methods read when they build
 * the request body, and network callbacks return to the UI thread through runOnUiThread.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.SubAdapt;
import com.pelsator.tapovanvidhyalaya.models.DataHomweorkReplay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkViellSubmition extends BaseActivity {

    /**
     * Progress dialog that GetSubjects, GetExamList and TestApiHomesend2 each replace with a fresh
     * instance just before showing it; showpDialog and hidepDialog act on whichever instance was
     * assigned last.
     */
    private ProgressDialog pDialog;

    ImageView imgstudent;
    TextView imgstud_dob;

    /**
     * StudentID comes from the "id" preference; HomeworkId and Stdid come from the intent;
     * HomeworkDate arrives as dd-MM-yyyy and is rewritten to yyyy-MM-dd in onCreate. BIT64STting
     * holds the Base64 text of the most recently compressed image, and Titel holds the title typed
     * into the submit sheet.
     */
    String StudentID="",BIT64STting="",Titel="",HomeworkId="",HomeworkDate="",Stdid="";
    TextView txtstudentname,txtstud_std,txtstud_rono;
    TextView tv_yaer;


    /**
     * Content URIs returned by the image picker, read by position through imageIndex while the
     * images are compressed and sent.
     */
    ArrayList<Uri> image_uris;
    TextView subject_name;
    /**
     * Counter dialog shown during multi-image uploads; it is closed only when icount reaches zero
     * or a send fails.
     */
    AlertDialog alertDialogwait;
    /**
     * Recreated each time the subject list is opened, so it only ever holds the latest fetched
     * subjects.
     */
    AdapterSubject adapterSubject;
    RecyclerView rv_exam_list,rv_year;
    Homework_replay_display homework_replay_display;
    /**
     * Counter text inside the wait dialog, updated with the number of uploads still pending.
     */
    TextView tv_totall;
    /**
     * Title-entry bottom sheet; the image flow and the PDF flow each assign a new one, so this
     * always refers to the sheet opened last.
     */
    BottomSheetDialog dialog;

    /**
     * imageIndex is the position of the next image to compress. icount starts at the number of
     * picked images and drops by one for each upload the server confirms with "Success".
     */
    int imageIndex=0;
    int icount;

    String StudentName="";
    String Stdname="";
    String Div="";
    String Rollno="";
    String StudentPhoto="";
    /**
     * Whole picked PDF encoded with Base64.DEFAULT; emptied when the PDF button is pressed and
     * read by TestApiHomesend2.
     */
    String Base64all="";
    /**
     * Either "IMAGE" or "PDF", set by the pick result that opened the sheet and sent as the Type
     * field of the upload body.
     */
    String Type="";

    LinearLayout layout_year;


    private static final int REQUEST_CODE = 1;
    ImageView iv_image_homework ;

    /**
     * Request code for the multi-image picker; the PDF picker uses the literal 1024 in
     * onActivityResult instead.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    /**
     * Static, so it is shared by every instance of this activity; it is filled from
     * CommonUtilsAddImagesinGallry.getFilename() in onCreate.
     */
    public static String imageFilePath;

    Button btn_upload_images,btn_upload_pdf;
    /**
     * Holds the last upload request built by TestApiHomesend or TestApiHomesend2.
     */
    Request request;
    /**
     * Tapping it reloads the reply list; it is also handed to each nested SubAdapt.
     */
    TextView reffesh_data;


    /**
     * Reads the student profile and intent extras, wires the pick buttons and the subject toggle,
     * and decides from the Subjectwise_Homework preference whether the subject is fixed or must be
     * picked first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_viell_submition);

        // The up arrow shown here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        SharedPreferences userDetails = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        StudentID=userDetails.getString("id","");
        // Needed later by GetSubjects as the SchoolsectionyearId query parameter.
        SchoolsectionyearId=userDetails.getString("SSYID","");


        imageFilePath = CommonUtilsAddImagesinGallry.getFilename();
        reffesh_data=findViewById(R.id.reffesh_data);
        iv_image_homework = findViewById(R.id.iv_image_homework);

        StudentName=userDetails.getString("name","");
        StudentPhoto=userDetails.getString("StudentPhoto","");
        Rollno=userDetails.getString("rollno","");
        StudentID=userDetails.getString("id","");
        Stdname=userDetails.getString("std","");
        Div=userDetails.getString("div","");
        txtstudentname = findViewById(R.id.txtstudentname);
        txtstud_std = findViewById(R.id.txtstud_std);
        txtstud_rono = findViewById(R.id.txtstud_rono);
        txtstudentname.setText(StudentName);
        txtstud_rono.setText(getResources().getString(R.string.rollno2)+" "+Rollno);
        txtstud_std.setText(getResources().getString(R.string.std)+Stdname+" - "+Div);

        // These extras are plain getStringExtra reads, so any extra the caller did not put is null
        // here.
        HomeworkId=getIntent().getStringExtra("HomeworkId");
        Stdid=getIntent().getStringExtra("Stdid");
        HomeworkDate=getIntent().getStringExtra("HomeworkDate");
        SubjectId=getIntent().getStringExtra("SubjectId");
        SubjectName=getIntent().getStringExtra("SubjectName");

        imgstud_dob = findViewById(R.id.imgstud_dob);
        // The date label is set before the reformat below, so the screen keeps the dd-MM-yyyy form
        // while the field switches to yyyy-MM-dd for the queries.
        imgstud_dob.setText(HomeworkDate);
        // The input is parsed as dd-MM-yyyy and printed as yyyy-MM-dd, which reverses the day and
        // year fields. If parsing throws ParseException, HomeworkDate keeps the intent's text
        // unchanged and only a stack trace is printed.
        SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            HomeworkDate=outputFormat.format((sdf.parse(HomeworkDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Single-column grid that shows the replies already submitted; its adapter is filled by
        // GetExamList.
        rv_exam_list = findViewById(R.id.rv_exam_list);
        homework_replay_display = new Homework_replay_display(HomeworkViellSubmition.this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(HomeworkViellSubmition.this, 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(homework_replay_display);

        imgstudent=findViewById(R.id.imgstudent);

        // The photo is only requested when a photo name is stored; the placeholder drawable is
        // shown while Glide loads it or if loading fails.
        if (!StudentPhoto.equals("")){
            Glide.with(HomeworkViellSubmition.this)
                    .load("https://school.example//Schools/school.example//Student/" + StudentPhoto)
                    .placeholder(R.drawable.nopicstaff)
                    .into(imgstudent);
        }

        // The PDF button empties Base64all so that a cancelled pick cannot resend an earlier file,
        // and refuses to open the picker until a subject is chosen.
        btn_upload_pdf = findViewById(R.id.btn_upload_pdf);
        btn_upload_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Base64all="";
                if (Subid.equals("")){
                    Toast.makeText(getApplicationContext(), "Select Subject", Toast.LENGTH_LONG).show();
                }else {
                    Intent intent1 = new Intent(HomeworkViellSubmition.this, NormalFilePickActivity.class);
                    // Limits the picker to a single file with a pdf suffix; the result comes back
                    // in onActivityResult under request code 1024.
                    intent1.putExtra("MaxNumber", 1);
                    intent1.putExtra("Suffix", new String[]{"pdf"});
                    startActivityForResult(intent1, 1024);
                }
            }
        });
        btn_upload_images = findViewById(R.id.btn_upload_images);
        // Same guard as the PDF button: the previous image string is cleared and Subid must be
        // non-empty before the picker opens.
        btn_upload_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BIT64STting="";
                if (Subid.equals("")){
                    Toast.makeText(getApplicationContext(), "Select Subject", Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(HomeworkViellSubmition.this, ImagePickerActivity.class);
                    startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
                }

            }
        });

        rv_year = findViewById(R.id.rv_year);
        layout_year = findViewById(R.id.layout_year);
        tv_yaer = findViewById(R.id.tv_yaer);

        subject_name = findViewById(R.id.subject_name);


        // The preference is copied into Constants so other code reads the same flag.
        Constants.Subjectwise_Homework = Common.getPreferenceString(getApplicationContext(),"Subjectwise_Homework","");

        // With "1" the subject is fixed from the intent and replies load at once. Otherwise the
        // subject picker is shown, and Subid stays "" until a row in the subject list is tapped.
        if (Constants.Subjectwise_Homework.equals("1")){
            layout_year.setVisibility(View.GONE);
            subject_name.setVisibility(View.VISIBLE);
            subject_name.setText(""+SubjectName);
            Subid=SubjectId;
            GetExamList();
        }else {
            layout_year.setVisibility(View.VISIBLE);
            subject_name.setVisibility(View.GONE);
        }

        // Manual reload; it queries with whatever Subid currently holds, including "" if no
        // subject is chosen yet.
        reffesh_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetExamList();
            }
        });
        // Toggles the subject list through subjectListShown (0 hidden, 1 shown). Opening shrinks
        // the label's bottom margin to 0 and fetches the subjects again into a new adapter;
        // closing restores the 20 px bottom margin.
        layout_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subjectListShown==0){
                    rv_year.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 0);
                    tv_yaer.setLayoutParams(layoutParams);
                    subjectListShown=1;
                    // GetSubjects is called before adapterSubject is assigned, but its response
                    // calls adapterSubject.addAll through runOnUiThread, which cannot run until
                    // this click handler returns, so the new adapter is in place by then.
                    GetSubjects();
                    adapterSubject = new AdapterSubject(HomeworkViellSubmition.this);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(HomeworkViellSubmition.this, 1);
                    rv_year.setLayoutManager(mLayoutManager);
                    rv_year.setItemAnimator(new DefaultItemAnimator());
                    rv_year.setAdapter(adapterSubject);
                }else {
                    rv_year.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_yaer.setLayoutParams(layoutParams);
                    subjectListShown=0;
                }
            }
        });

    }

    /**
     * Handles the two pick results: images open a title sheet that starts compress-and-send, and a
     * PDF is size-checked, encoded, and then opens a title sheet that sends it once.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_REQUEST_GET_IMAGES:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns its URIs under "image_uris". icount starts at that count
                    // so TestApiHomesend can tell when every image has been confirmed.
                    image_uris = data.getParcelableArrayListExtra("image_uris");
                    Log.e("image_uris", "" + image_uris);
                    icount = image_uris.size();
                    dialog = new BottomSheetDialog(HomeworkViellSubmition.this);
                    dialog.setContentView(R.layout.item_submit_images);
                    final TextView tv_unit_price_cross = dialog.findViewById(R.id.tv_unit_price_cross);
                    final TextView tv_submit = dialog.findViewById(R.id.tv_submit);
                    Type="IMAGE";
                    final EditText et_tiiiii = dialog.findViewById(R.id.et_tiiiii);

                    // Closing the sheet only dismisses it; nothing has been compressed or sent at
                    // this point.
                    tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Titel=et_tiiiii.getText().toString();
                            // A blank or whitespace-only title stops the submit with a toast, and
                            // the sheet stays open.
                            if (Titel.toString().trim().equals("")){
                                Toast.makeText(HomeworkViellSubmition.this, "Please set title", Toast.LENGTH_SHORT).show();
                            }else {

                                // Shows the non-cancellable counter before any upload starts;
                                // TestApiHomesend dismisses it.
                                Wait();
                                imageIndex = 0;
                                // With one image the post-increment sends position 0 and leaves
                                // imageIndex at 1, with no repeating handler needed.
                                if (image_uris.size()==1){
                                    Log.e("image_urisizee",""+image_uris.size());
                                    String imagePath = String.valueOf(image_uris.get(imageIndex++));
                                    Log.e("imagePathnnnn",""+imagePath);
                                    new ImageCompression().execute(imagePath);

                                }else {

                                    // Compress and upload the picked images one by one, every two seconds
                                    final Handler handler = new Handler();
                                    // Each run reschedules itself two seconds later before
                                    // handling the current index, and only while another image
                                    // remains after it. With 3 images: run 1 sees 0+1<3,
                                    // reschedules and sends index 0; run 2 sees 2<3, reschedules
                                    // and sends index 1; run 3 sees 3<3 false, sends index 2 and
                                    // stops. That makes exactly one run per image. Each
                                    // compression finishes and uploads on its own, so several
                                    // uploads can be in flight at once.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (imageIndex + 1 < image_uris.size()) handler.postDelayed(this, 2000);
                                            Log.e("contiii",""+imageIndex);
                                            // Guards against reading past the end of the list
                                            // should a run find every image already sent.
                                            if (imageIndex==image_uris.size()) {

                                            } else {

                                                Log.e("image_urisizee",""+image_uris.size());
                                                String imagePath = String.valueOf(image_uris.get(imageIndex));
                                                Log.e("imagePathnnnn",""+imagePath);
                                                new ImageCompression().execute(imagePath);
                                                imageIndex++;
                                            }
                                        }
                                    });
                                }

                            }
                        }
                    });

                    dialog.show();
                }
                break;

            case 1024:
                if (resultCode == RESULT_OK) {
                    // The file picker returns its selection under "ResultPickFILE". The loop below
                    // opens a separate sheet for each accepted file, although MaxNumber limits the
                    // pick to one.
                    ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                    Log.e("list",""+list);
                    for (NormalFile file : list) {
                        String path = file.getPath();
                        String name = file.getName();

                        Log.e("path",""+path);

                        File fileo=new File(path);
                        Log.d("dpffilesizeeeeeee", "onActivityResult: " + path);
                        Log.d("dpffilesizeeeeeee", "onActivityResult: "+ fileo.length());
                        // Size in whole kilobytes by integer division; for example, 2,600,000
                        // bytes / 1024 gives 2539.
                        long file_size = fileo.length()/1024;


                        // A non-empty Default_Size_PDF preference, given in megabytes, overrides
                        // both limits in Constants; for example, "2" sets 2 MB and 2 * 1024 = 2048
                        // KB.
                        if (!Common.getPreferenceString(getApplicationContext(),"Default_Size_PDF","").equals("")){
                            Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(),"Default_Size_PDF",""));
                            Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(),"Default_Size_PDF",""))*1024;
                        }


                        // Files over the KB limit are skipped with a toast and never encoded. With
                        // the example above, 2539 > 2048, so that file is rejected.
                        if (file_size > Constants.PdfMaximumSizeKB) {
                            Toast.makeText(HomeworkViellSubmition.this, "file size must be less than "+Constants.PdfMaximumSizeMB+" MB", Toast.LENGTH_LONG).show();
                            continue;
                        }
                        File file2 = new File(path);
                        FileInputStream fis;
                        {
                            try {
                                fis = new FileInputStream(file2);
                                // The buffer is sized to the file length and filled by a single
                                // read call before encoding.
                                byte[] bytes = new byte[(int) file2.length()];
                                fis.read(bytes);
                                Log.e("messaggiomessaggio",Base64.encodeToString(bytes, Base64.NO_WRAP).toString());
                                // The stored string uses Base64.DEFAULT, which inserts line breaks
                                // into the output, unlike the NO_WRAP form logged just above.
                                Base64all = Base64.encodeToString(bytes, Base64.DEFAULT);
                                Log.e("encodedpdf",Base64all);
                                // Type is set to "PDF" before the sheet opens, so the send reads
                                // the matching type.
                                Type="PDF";
                                dialog = new BottomSheetDialog(HomeworkViellSubmition.this);
                                dialog.setContentView(R.layout.item_submit_images);
                                final TextView tv_unit_price_cross = dialog.findViewById(R.id.tv_unit_price_cross);
                                final TextView tv_submit = dialog.findViewById(R.id.tv_submit);
                                final EditText et_tiiiii = dialog.findViewById(R.id.et_tiiiii);

                                tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Titel=et_tiiiii.getText().toString();
                                        if (Titel.toString().trim().equals("")){
                                            Toast.makeText(HomeworkViellSubmition.this, "Please set title", Toast.LENGTH_SHORT).show();
                                        }else {
                                            // TestApiHomesend2 itself dismisses this sheet and
                                            // shows the progress dialog.
                                            TestApiHomesend2();
                                        }
                                    }
                                });

                                dialog.show();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                break;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Compresses one image off the UI thread, then on the UI thread shows it, encodes it and
     * uploads it. One instance is executed per picked image.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // With no path, null is returned; onPostExecute still runs with that null.
            if (params.length == 0 || params[0] == null)
                return null;

            // The compressed copy's path is returned for onPostExecute to use.
            return CommonUtilsAddImagesinGallry.compressImage(params[0]);
        }

        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));

            File imgFile  = new  File(new File(imagePath).getAbsolutePath());


            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

            // The encoded image is stored in the shared field and TestApiHomesend is called
            // straight away. Both run on the UI thread, so the request body captures this image
            // before the next compression's onPostExecute can overwrite the field.
            BIT64STting=getStringImage(bitmap);
            Log.e("Tting",""+BIT64STting);

            TestApiHomesend();

        }

    }
    /**
     * Shows the current pDialog unless it is already up; every caller assigns pDialog first, since
     * it starts out null.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    /**
     * Also called from OkHttp callbacks, once a response or failure arrives.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * From the "SSYID" preference; it scopes the subject list to the school section and year.
     */
    String SchoolsectionyearId="";

    /**
     * 0 while the subject list is hidden and 1 while it is shown; layout_year and the subject rows
     * flip it.
     */
    int subjectListShown=0;
    /**
     * Fetches the subjects assigned to the student's standard (Stdid) for the section and year,
     * then fills adapterSubject. The other query parameters are sent empty.
     */
    public void GetSubjects() {
        String url = "https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Homework_SubjectAssign?SchoolsectionyearId="+SchoolsectionyearId+"&StandardId="+Stdid+"&StudentId=&HomeworkDate=&HomeworkId=&excol1=&excol2=&excol3=";
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            pDialog = new ProgressDialog(HomeworkViellSubmition.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request
                .Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hidepDialog();

            }

            @Override
            public void onResponse(Call call,  Response response) throws IOException {

                // The body is read before the status check; on a failed network call only the
                // progress dialog is closed.
                final String responceapiy = response.body().string();
                Log.e("GetYear", responceapiy);
                Log.e("GetyyyYear", "https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Homework_SubjectAssign?SchoolsectionyearId="+SchoolsectionyearId+"&StandardId="+Stdid+"&StudentId=&HomeworkDate=&HomeworkId=&excol1=&excol2=&excol3=");

                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiy);
                                    String DisplayList = jsonObject.getString("DisplayList");
                                    // A literal "[]" DisplayList means no subjects, and the
                                    // adapter is left as it is. Otherwise the whole response is
                                    // mapped by Gson to GetAssignList.
                                    if (DisplayList.equals("[]")){}else {
                                        Gson gson2inn = new Gson();
                                        GetAssignList data = gson2inn.fromJson((responceapiy),
                                                GetAssignList.class);
                                        adapterSubject.addAll(data.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Empty until a subject is chosen or taken from the intent. The upload buttons refuse to open
     * while it is empty, and GetExamList and both upload bodies send it as the subject id.
     */
    String Subid="";
    String SubjectId="",SubjectName="";
    /**
     * Lists the fetched subjects; tapping one selects it, closes the list and loads that subject's
     * replies.
     */
    public class AdapterSubject extends RecyclerView.Adapter<AdapterSubject.MyViewHoldernew> {
        private String product_id;
        Animation animFadein;
        private List<GetAssignList.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterSubject(Activity act) {
            this.activity = act;
            layoutInflater = LayoutInflater.from(act);

        }
        /**
         * Keeps the caller's list itself as the backing list and redraws every row.
         */
        public void addAll(List<GetAssignList.DisplayList> wordList) {
            this.PaperList = wordList;
            notifyDataSetChanged();
        }
        @Override
        public AdapterSubject.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new AdapterSubject.MyViewHoldernew(itemView);
        }
        @Override
        public void onBindViewHolder(AdapterSubject.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).subName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Selecting a row sets Subid, hides the list, restores the 20 px bottom
                    // margin, resets the toggle so the next tap on layout_year reopens the list,
                    // shows the subject name, and reloads the replies.
                    Subid = String.valueOf(PaperList.get(position).subid);
                    rv_year.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    String subName=String.valueOf(PaperList.get(position).subName);
                    Subid = String.valueOf(PaperList.get(position).subid);
                    tv_yaer.setLayoutParams(layoutParams);
                    subjectListShown=0;
                    tv_yaer.setText(subName);
                    GetExamList();

                }
            });
        }
        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        /**
         * Holds the clickable row and the label showing the subject name.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View v) {
                super(v);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }
    }
    /**
     * Builds the wait dialog that shows the starting icount. Touches outside are ignored and the
     * key listener consumes every key, back included, so the dialog closes only when the upload
     * code dismisses it.
     */
    public void Wait() {
        LayoutInflater li = LayoutInflater.from(HomeworkViellSubmition.this);
        View promptsView = li.inflate(R.layout.item_waithf_dilaog, null);
         tv_totall = promptsView.findViewById(R.id.tv_total);
         tv_totall.setText(""+icount);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeworkViellSubmition.this);
        alertDialogBuilder.setView(promptsView);
        alertDialogwait = alertDialogBuilder.create();
        alertDialogwait.show();
        alertDialogwait.setCanceledOnTouchOutside(false);
        alertDialogwait.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return true;
            }
        });

    }
/**
 * Posts one image reply, using the current HomeworkId, StudentID, Subid, Titel, Type and
 * BIT64STting. Each successful reply counts icount down, and the wait dialog and sheet close once
 * it reaches zero.
 */
public void TestApiHomesend(){
    String url = "https://school.example//webservice/WebServiceAndroid.asmx/UserInsertUpdate_Homework_Reply?";
    OkHttpClient client = new OkHttpClient();
    // Escape the user-entered title so it cannot break the JSON body
    String quotedTitle = JSONObject.quote(Titel);
    // JSONObject.quote escapes the title and wraps it in quotes, and the substring drops those
    // outer quotes. For example, a"b becomes "a\"b" and then a\"b, which can sit safely inside the
    // hand-built string below.
    String safeTitle = quotedTitle.substring(1, quotedTitle.length() - 1);
    // The body is assembled as text. The other fields are inserted unescaped, and base64_Array is
    // a single string value in which '|' stands where the inner array text would have quotes.
    String ff="{\n" +
            " \n" +
            "      \"Id\": \"\",\n" +
            "      \"HomeworkId\": \""+HomeworkId+"\",\n" +
            "      \"StudentId\": \""+StudentID+"\",\n" +
            "      \"SubId\": \""+Subid+"\",\n" +
            "      \"Title\": \""+safeTitle+"\",\n" +
            "      \"Type\": \""+Type+"\",\n" +
            "      \"excol1\": \"\",\n" +
            "      \"excol2\": \"\",\n" +
            "      \"excol3\": \"\",\n" +
            "      \"base64_Array\":\"[{|base64|:|"+BIT64STting+"|}] \"\n" +
            " \n" +
            "}";
    Log.e("Validis",ff);
    // POSTed as application/json with an X-Client-Type header naming the Android client.
    request = new Request.Builder()
            .header("X-Client-Type", "Android")
            .url(url)
            .post(RequestBody.create(MediaType.parse("application/json"),ff)).build();
    // A network failure closes the wait dialog and shows a toast, while the title sheet stays
    // open.
    client.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

            Log.e("submithomeworkres","fail");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    alertDialogwait.dismiss();
                    Toast.makeText(HomeworkViellSubmition.this, "failed", Toast.LENGTH_LONG).show();
                }
            });
        }
        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            final String myResponse = response.body().string();
            // Only a successful HTTP status is parsed, and the "Msg" field decides the outcome.
            if (response.isSuccessful()) {

                Log.e("submithomeworkres", myResponse);
                Log.e("submithomeworkresTT", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(myResponse);
                    String Status = jsonObject.getString("Msg");
                    Log.e("Status", Status);
                    final String finalStatus = Status;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalStatus.equals("Success")){

                                // This call already runs on the UI thread, so runOnUiThread runs
                                // the update immediately. The counter therefore shows icount
                                // before the decrement below; with 2 pending, the first success
                                // shows 2 then leaves 1, and the second shows 1 then leaves 0.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_totall.setText(""+icount);
                                    }

                                });

                                icount = icount-1;

                                Log.e("munisssssss","" + icount);
                                Log.e("000","OK");

                                // The last confirmation closes both dialogs, reports success and
                                // reloads the replies so the new images appear.
                                if (icount==0){
                                    icount=0;
                                    alertDialogwait.dismiss();
                                    dialog.dismiss();
                                    Toast.makeText(HomeworkViellSubmition.this, "Upload successful", Toast.LENGTH_LONG).show();
                                    GetExamList();
                                }
                            }else {
                                // Any other Msg closes the wait dialog, so uploads still in flight
                                // finish without a counter.
                                alertDialogwait.dismiss();
                                Toast.makeText(HomeworkViellSubmition.this, "failed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A body without a "Msg" field is only logged here.
                    e.printStackTrace();

                }

            }
        }
    });
}

    /**
     * Posts the picked PDF as one reply, using Base64all instead of the image string. The title is
     * escaped the same way as in TestApiHomesend.
     */
    public void TestApiHomesend2(){
        String url = "https://school.example//webservice/WebServiceAndroid.asmx/UserInsertUpdate_Homework_Reply?";
        OkHttpClient client = new OkHttpClient();
        // Escape the user-entered title so it cannot break the JSON body
        String quotedTitle = JSONObject.quote(Titel);
        String safeTitle = quotedTitle.substring(1, quotedTitle.length() - 1);
        String ff="{\n" +
                " \n" +
                "      \"Id\": \"\",\n" +
                "      \"HomeworkId\": \""+HomeworkId+"\",\n" +
                "      \"StudentId\": \""+StudentID+"\",\n" +
                "      \"SubId\": \""+Subid+"\",\n" +
                "      \"Title\": \""+safeTitle+"\",\n" +
                "      \"Type\": \""+Type+"\",\n" +
                "      \"excol1\": \"\",\n" +
                "      \"excol2\": \"\",\n" +
                "      \"excol3\": \"\",\n" +
                "      \"base64_Array\":\"[{|base64|:|"+Base64all+"|}] \"\n" +
                " \n" +
                "}";
        Log.e("Validis",ff);
        // The progress dialog opens and the title sheet closes before the request is queued, so
        // the sheet cannot be submitted twice during the upload.
        pDialog = new ProgressDialog(HomeworkViellSubmition.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();
        dialog.dismiss();
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json"),ff)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure is only logged here.
                Log.e("submithomeworkres","fail");

            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String myResponse = response.body().string();
                // The progress dialog closes as soon as any HTTP response arrives, whether or not
                // it succeeded.
                hidepDialog();

                if (response.isSuccessful()) {

                    Log.e("submithomeworkres", myResponse);
                    Log.e("submithomeworkresTT", "" + response);
                    Log.e("submithomeworkresTT", "" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(myResponse);
                        String Status = jsonObject.getString("Msg");
                        Log.e("Status", Status);
                        final String finalStatus = Status;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On "Success" the replies reload to show the new PDF; any other
                                // Msg shows a failure toast.
                                if (finalStatus.equals("Success")){
                                    Toast.makeText(HomeworkViellSubmition.this, "Upload successful", Toast.LENGTH_LONG).show();
                                    GetExamList();
                                }else {
                                    Toast.makeText(HomeworkViellSubmition.this, "failed", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
            }
        });
    }
    /**
     * Encodes a bitmap as JPEG at quality 80 and returns it as Base64.DEFAULT text. Any
     * OutOfMemoryError or other exception, such as a null bitmap, is logged and null is returned.
     */
    public String getStringImage(Bitmap bmp) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] imageBytes = bos.toByteArray();
            return Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }catch (Exception e) {
        e.printStackTrace();
    }
        return null;
    }

    /**
     * Loads the student's replies for Subid, using HomeworkDate (yyyy-MM-dd) as both FromDate and
     * ToDate so only that day's replies come back, and hands them to homework_replay_display.
     */
    public void GetExamList() {
        String url = "https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Homework_Reply?SubId="+Subid+"&StandardId=&Div=&StudentId="+StudentID+"&FromDate="+HomeworkDate+"&ToDate="+HomeworkDate+"&excol1=&excol2=&excol3=";
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            pDialog = new ProgressDialog(HomeworkViellSubmition.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A plain GET; all of its inputs travel in the query string built above.
        Request request = new Request
                .Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("didiidiididi", "fail");
                hidepDialog();
            }
            @Override
            public void onResponse(Call call,  Response response) throws IOException {

                final String responceapi = response.body().string();
                // The progress dialog closes once any response arrives, before the body is
                // checked.
                hidepDialog();
                Log.e("didiidiididi", responceapi);
                Log.e("didiidiididi", "https://school.example//webservice/WebServiceAndroid.asmx/UserDisplay_Homework_Reply?SubId="+Subid+"&StandardId=&Div=&StudentId="+StudentID+"&FromDate="+HomeworkDate+"&ToDate="+HomeworkDate+"&excol1=&excol2=&excol3=");
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    String DisplayList = jsonObject.getString("DisplayList");
                                    // An empty "[]" list hides the RecyclerView but leaves the
                                    // adapter's previous rows in place. Otherwise Gson maps the
                                    // whole response to DataHomweorkReplay and replaces the rows.
                                    if (DisplayList.equals("[]")){
                                        rv_exam_list.setVisibility(View.GONE);
                                    }else {
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        Gson gson2 = new Gson();

                                        DataHomweorkReplay data = gson2.fromJson((responceapi),
                                                DataHomweorkReplay.class);

                                        homework_replay_display.addAll(data.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Shows each submitted reply with its title, reply date, a nested grid of attachments and a
     * delete action. Deleting asks for confirmation, calls the delete service, and then reloads
     * through the outer GetExamList.
     */
    public class Homework_replay_display extends RecyclerView.Adapter<Homework_replay_display.MyViewHolder> {
        private String product_id;
        Animation animFadein;
        AlertDialog alertDialogsucess;
        private List<DataHomweorkReplay.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        int mypos;
        private LayoutInflater layoutInflater;
        /**
         * A separate progress dialog for delete requests; the showpDialog and hidepDialog defined
         * in this class act on this one, not on the activity's.
         */
        private ProgressDialog pDialog;

        public Homework_replay_display(Activity act) {
            this.activity = act;
            layoutInflater = LayoutInflater.from(act);

        }
        /**
         * Keeps the caller's list itself as the backing list and redraws every row.
         */
        public void addAll(List<DataHomweorkReplay.DisplayList> wordList) {
            this.PaperList = wordList;
            notifyDataSetChanged();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image_new, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(Homework_replay_display.MyViewHolder holder, final int position) {
            // An empty title hides the title view. Because holders are reused, both branches set
            // its visibility.
            if (PaperList.get(position).title.equals("")){
                holder.tv_title.setVisibility(View.GONE);
            }else {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(PaperList.get(position).title);
            }
            holder.tv_date.setText(PaperList.get(position).replyDate);
            // The attachment grid is rebound only when the reply has a sub-list.
            if (PaperList.get(position).subList!=null){
                bindSleeview(holder.rv_exam_list,PaperList.get(position).subList);
            }
            holder.layout_delte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for confirmation first; only the ok button sends the delete.
                    new AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Identifies the reply by homework id, subject id, title and
                                    // student id, with Id left empty. The title is passed through
                                    // Uri.encode so spaces and '&' do not break the query string.
                                    String url = "https://school.example//webservice/WebServiceAndroid.asmx/UserDelete_Homework_Reply?Id=&Homeworkid="+PaperList.get(position).homeworkId+"&Fromdate=&todate=&SubId="+PaperList.get(position).SubId+"&Title="+Uri.encode(PaperList.get(position).title)+"&StudentId="+PaperList.get(position).studentId+"&excol1=&excol2=&excol3=";
                                    OkHttpClient client = new OkHttpClient();
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        pDialog = new ProgressDialog(activity);
                                        pDialog.setMessage("Please wait...");
                                        pDialog.setCancelable(true);
                                        // Resolves to this adapter's showpDialog, so it shows the
                                        // pDialog just assigned above.
                                        showpDialog();
                                        jsonObject.put("", "");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    Request request = new Request
                                            .Builder()
                                            .url(url)
                                            .get()
                                            .build();
                                    client.newCall(request).enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            Log.e("deleteres", "fail");
                                            Log.e("deleteres", "fail");
                                            hidepDialog();
                                        }
                                        @Override
                                        public void onResponse(Call call,  Response response) throws IOException {

                                            final String responceapi = response.body().string();
                                            Log.e("deleteres", responceapi);
                                            Log.e("deleteres", "https://school.example//webservice/WebServiceAndroid.asmx/UserDelete_Homework_Reply?Id=&Homeworkid="+PaperList.get(position).homeworkId+"&Fromdate=&todate=&SubId="+PaperList.get(position).SubId+"&StudentId="+PaperList.get(position).studentId+"&excol1=&excol2=&excol3=");
                                            hidepDialog();
                                            if (response.isSuccessful()) {
                                                try {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(responceapi);
                                                                String Msg = jsonObject.getString("Msg");
                                                                // Only "Success" shows the confirmation dialog and
                                                                // reloads the list; any other Msg leaves the list
                                                                // unchanged without a message.
                                                                if (Msg.equals("Success")){
                                                                    DialogSuccess();
                                                                    GetExamList();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    hidepDialog();
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                // Cancel does nothing more than close the confirmation dialog.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).show();
                }
            });
        }
        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Holds the title, date, delete area and nested attachment grid for one reply row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title;
            TextView tv_date;
            LinearLayout layout_delte;
            RecyclerView rv_exam_list;

            public MyViewHolder(View v) {
                super(v);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                layout_delte = (LinearLayout) itemView.findViewById(R.id.layout_delte);
                rv_exam_list = (RecyclerView) itemView.findViewById(R.id.rv_exam_list);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);

            }
        }

        /**
         * Gives a reply row its own three-column SubAdapt grid. Nested scrolling is turned off so
         * that the outer list does the scrolling.
         */
        public void bindSleeview(RecyclerView rv_exam_list, List<DataHomweorkReplay.SubList> subList) {
            SubAdapt subAdapt = new SubAdapt(activity,reffesh_data);
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
            rv_exam_list.setLayoutManager(mLayoutManager);
            rv_exam_list.setItemAnimator(new DefaultItemAnimator());
            rv_exam_list.setNestedScrollingEnabled(false);
            rv_exam_list.setAdapter(subAdapt);
            subAdapt.addAll(subList);
        }
        /**
         * Same show-if-hidden check as the activity's version, applied to this adapter's dialog.
         */
        public void showpDialog() {
            if (!pDialog.isShowing())
                pDialog.show();
        }
        private void hidepDialog() {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
        /**
         * Shows the "deleted" confirmation. Its ok button fades in and closes the dialog; back
         * closes it and also finishes the activity, and every other key is consumed.
         */
        public void DialogSuccess() {
            LayoutInflater li = LayoutInflater.from(activity);
            View promptsView = li.inflate(R.layout.dailog_success, null);
            TextView tv_msg = promptsView.findViewById(R.id.tv_msg);
            tv_msg.setText("Deleted Sucessfull");
            final TextView tv_ok = promptsView.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Animates the button's alpha from 0.2 to 1 over 300 ms just before the dialog
                    // closes.
                    AlphaAnimation fadeImage = new AlphaAnimation(0.2F, 1F);
                    fadeImage.setDuration(300);
                    tv_ok.setAlpha(1F);
                    tv_ok.startAnimation(fadeImage);

                    alertDialogsucess.dismiss();

                }
            });

            Timer startTime = new Timer();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(promptsView);
            // The dialog is kept in a field so that the ok listener and the key listener can
            // dismiss it.
            alertDialogsucess = alertDialogBuilder.create();
            alertDialogsucess.show();
            alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        activity.finish();
                        alertDialogsucess.dismiss();

                    }
                    return true;
                }
            });
            // Touches outside are ignored, so only ok or back close the dialog.
            alertDialogsucess.setCanceledOnTouchOutside(false);
        }
    }
}
