/*
 * Lets a student view, upload and delete their replies to a practice paper for one subject and one
 * date, by calling a remote web service through OkHttp. onCreate reads the student from shared
 * preferences and the paper from intent extras. It then either takes the subject from the intent
 * or lets the user pick one from a list that GetSubjects fills, and Subid must be set before any
 * upload can start. Picked images are compressed one by one by ImageCompression and each is sent
 * through TestApiHomesend, while a picked PDF is Base64-encoded whole and sent through
 * TestApiHomesend2. Every successful upload or delete ends in GetExamList, which reloads the
 * replies into the Homework_replay_display adapter, and the fields Subid, Type, Titel,
 * BIT64STting, Base64all, icount and imageIndex carry state between these asynchronous steps.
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
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.PracticePaperSubAdapt;
import com.pelsator.tapovanvidhyalaya.models.DataHomweorkReplay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists a student's practice paper replies for one date and subject, and lets the
 * student add replies as images or as a PDF and delete them.
 */
public class PracticePaperViellSubmition extends BaseActivity {
    private static final int REQUEST_CODE = 1;
    /**
     * Working state shared by click handlers, picker results and network callbacks. Subid stays
     * empty until a subject is fixed or chosen, and that empty value is what makes both upload
     * buttons refuse with "Select Subject". BIT64STting holds the current image payload and
     * Base64all the current PDF payload.
     */
    String
            StudentID = "",
            BIT64STting = "",
            Titel = "",
            HomeworkId = "",
            HomeworkDate = "",
            Stdid = "",
            StudentName = "",
            Stdname = "",
            Div = "",
            Rollno = "",
            StudentPhoto = "",
            Base64all = "",
            Type = "",
            Subid = "",
            SchoolsectionyearId = "",
            SubjectId = "",
            SubjectName = "";
    /**
     * Progress dialog that GetSubjects, GetExamList and TestApiHomesend2 each replace with a new
     * instance. showpDialog and hidepDialog act on whatever instance the field holds at that
     * moment, so one of those methods must have run before either helper is called.
     */
    private ProgressDialog pDialog;
    ImageView imgstudent, iv_image_homework;
    TextView txtstudentname, txtstud_std, txtstud_rono, imgstud_dob, reffesh_data, tv_yaer, tv_totall, subject_name;
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    /**
     * URIs returned by the image picker. They are read by index from the timed upload loop, so the
     * list must stay unchanged while that loop runs.
     */
    ArrayList<Uri> image_uris;
    Button btn_upload_images, btn_upload_pdf;
    /**
     * Count of images still waiting for a "Success" reply. It is set to the number of picked
     * images, shown in the wait dialog and decremented by each successful TestApiHomesend
     * response, and at zero the whole batch is treated as done.
     */
    int icount;
    /**
     * Bottom sheet that asks for a title. The image flow and the PDF flow both use this one field,
     * and the last image confirmation and TestApiHomesend2 dismiss it through the field.
     */
    BottomSheetDialog dialog;
    LinearLayout layout_year;
    Homework_replay_display homework_replay_display;
    AdapterSubject adapterSubject;
    RecyclerView rv_year, rv_exam_list;
    /**
     * Overwritten by each upload request, so after several sends it only holds the most recent
     * request.
     */
    Request request;
    /**
     * Blocking dialog shown for a multi-image upload. Only code closes it, on failure or once
     * icount reaches zero.
     */
    AlertDialog alertDialogwait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_paper_viell_submition);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // All student identity values come from the private "MyPref" store, and an empty string is
        // used when a key is missing.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        StudentID = pref.getString("id", "");
        SchoolsectionyearId = pref.getString("SSYID", "");
        // Assigned here, before any ImageCompression can run, because it is a static field shared
        // by every instance of this activity.
        imageFilePath = CommonUtilsAddPracticePaper.getFilename();
        reffesh_data = findViewById(R.id.reffesh_data);
        iv_image_homework = findViewById(R.id.iv_image_homework);
        StudentName = pref.getString("name", "");
        StudentPhoto = pref.getString("StudentPhoto", "");
        Rollno = pref.getString("rollno", "");
        StudentID = pref.getString("id", "");
        Stdname = pref.getString("std", "");
        Div = pref.getString("div", "");
        txtstudentname = findViewById(R.id.txtstudentname);
        txtstud_std = findViewById(R.id.txtstud_std);
        txtstud_rono = findViewById(R.id.txtstud_rono);
        txtstudentname.setText(StudentName);
        txtstud_rono.setText(getResources().getString(R.string.rollno2) + " " + Rollno);
        txtstud_std.setText(getResources().getString(R.string.std) + Stdname + " - " + Div);
        // The paper's identity and date arrive as intent extras, and GetSubjects, GetExamList and
        // the upload JSON read them later.
        HomeworkId = getIntent().getStringExtra("HomeworkId");
        Stdid = getIntent().getStringExtra("Stdid");
        HomeworkDate = getIntent().getStringExtra("HomeworkDate");
        SubjectId = getIntent().getStringExtra("SubjectId");
        SubjectName = getIntent().getStringExtra("SubjectName");
        imgstud_dob = findViewById(R.id.imgstud_dob);
        // The date is shown as it arrived, before the conversion below rewrites HomeworkDate into
        // the form the service queries use.
        imgstud_dob.setText(HomeworkDate);
        // A day-month-year string such as "dd-MM-yyyy" is rewritten as "yyyy-MM-dd". If parsing
        // fails, HomeworkDate keeps its original text and is sent unchanged as FromDate and
        // ToDate.
        SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            HomeworkDate = targetFormat.format(sourceFormat.parse(HomeworkDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        rv_exam_list = findViewById(R.id.rv_exam_list);
        // One-column grid, so the replies appear as a vertical list. GetExamList fills it.
        homework_replay_display = new Homework_replay_display(this);

        GridLayoutManager grid = new GridLayoutManager(this, 1);
        rv_exam_list.setLayoutManager(grid);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(homework_replay_display);


        imgstudent = (ImageView) findViewById(R.id.imgstudent);
        // The photo is loaded only when a file name is stored. Until then, and if the load fails,
        // the placeholder drawable is shown.
        if (!StudentPhoto.equals("")) {
            Glide.with(this).load("https://school.example//Schools/school.example//Student/" + StudentPhoto).placeholder(R.drawable.nopicstaff).into(imgstudent);
        }

        btn_upload_pdf = findViewById(R.id.btn_upload_pdf);
        btn_upload_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The previous PDF payload is cleared, so a picker that returns nothing cannot
                // resend old data.
                Base64all = "";
                // A subject must be chosen first, because Subid goes into the upload JSON and into
                // the reload query.
                if (Subid.equals("")) {
                    Toast.makeText(getApplicationContext(), "Select Subject", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent2 = new Intent(PracticePaperViellSubmition.this, NormalFilePickActivity.class);
                    // The picker extras limit the choice to a single file with a "pdf" suffix, and
                    // the result comes back under request code 1024.
                    intent2.putExtra("MaxNumber", 1);
                    intent2.putExtra("Suffix", new String[]{"pdf"});
                    startActivityForResult(intent2, 1024);
                }

            }
        });
        btn_upload_images = findViewById(R.id.btn_upload_images);
        btn_upload_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous image payload is cleared before a new pick, in the same way as for
                // PDFs.
                BIT64STting = "";
                if (Subid.equals("")) {
                    Toast.makeText(getApplicationContext(), "Select Subject", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(PracticePaperViellSubmition.this, ImagePickerActivity.class);
                    startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
                }

            }
        });
        rv_year = findViewById(R.id.rv_year);
        layout_year = findViewById(R.id.layout_year);
        tv_yaer = findViewById(R.id.tv_yaer);
        subject_name = findViewById(R.id.subject_name);
        // When the "Subjectwise_Paper" preference is "1", the subject is fixed from the intent and
        // the replies load at once. Otherwise the picker row is shown, and nothing loads until the
        // user picks a subject in AdapterSubject.
        Constants.Subjectwise_Paper = Common.getPreferenceString(getApplicationContext(), "Subjectwise_Paper", "");
        if (Constants.Subjectwise_Paper.equals("1")) {
            layout_year.setVisibility(View.GONE);
            subject_name.setVisibility(View.VISIBLE);
            subject_name.setText("" + SubjectName);
            // Setting Subid here is what enables the upload buttons in subject-wise mode.
            Subid = SubjectId;
            GetExamList();
        } else {
            layout_year.setVisibility(View.VISIBLE);
            subject_name.setVisibility(View.GONE);
        }
        // Reloads the reply list for the current Subid and date.
        reffesh_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetExamList();
            }
        });
        layout_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // subjectListShown toggles the list: 0 means hidden and 1 means open. Each opening
                // fetches the subjects again and builds a new adapter.
                if (subjectListShown == 0) {
                    rv_year.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The bottom margin is 0 while the list is open, so the list sits directly
                    // under the label. Closing the list restores it to 20.
                    param.setMargins(20, 20, 20, 0);
                    tv_yaer.setLayoutParams(param);
                    subjectListShown = 1;
                    // GetSubjects is called before adapterSubject is created. This still works
                    // because its response is posted to the UI thread and runs only after this
                    // click handler returns, by which time the new adapter is in the field.
                    GetSubjects();
                    adapterSubject = new AdapterSubject(PracticePaperViellSubmition.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(PracticePaperViellSubmition.this, 1);
                    rv_year.setLayoutManager(gridLayoutManager);
                    rv_year.setItemAnimator(new DefaultItemAnimator());
                    rv_year.setAdapter(adapterSubject);
                } else {
                    rv_year.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 20);
                    tv_yaer.setLayoutParams(param);
                    subjectListShown = 0;
                }
            }
        });

    }

    int subjectListShown = 0;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_REQUEST_GET_IMAGES:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the URIs under "image_uris". icount starts at the picked
                    // size, for example 3.
                    image_uris = data.getParcelableArrayListExtra("image_uris");
                    Log.e("image_uris", "" + image_uris);
                    icount = image_uris.size();
                    dialog = new BottomSheetDialog(PracticePaperViellSubmition.this);
                    dialog.setContentView(R.layout.item_submit_images);
                    TextView tv_unit_price_cross = dialog.findViewById(R.id.tv_unit_price_cross);
                    TextView tv_submit = dialog.findViewById(R.id.tv_submit);
                    // Type is sent in the upload JSON, so it tells the service whether BIT64STting
                    // or Base64all holds the payload.
                    Type = "IMAGE";
                    final EditText et_tiiiii = dialog.findViewById(R.id.et_tiiiii);
                    tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // An empty or whitespace-only title is refused. Otherwise the wait dialog
                    // opens and the uploads begin from index 0.
                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Titel = et_tiiiii.getText().toString();
                            if (Titel.toString().trim().equals("")) {
                                Toast.makeText(PracticePaperViellSubmition.this, "Please set title", Toast.LENGTH_SHORT).show();
                            } else {

                                Wait();
                                imageIndex = 0;
                                // A single image is sent directly. imageIndex++ reads element 0
                                // and leaves the index at 1.
                                if (image_uris.size() == 1) {
                                    Log.e("image_urisizee", "" + image_uris.size());
                                    String imagePath = String.valueOf(image_uris.get(imageIndex++));
                                    Log.e("imagePathnnnn", "" + imagePath);
                                    new ImageCompression().execute(imagePath);
                                } else {
                                    // The Handler belongs to the main thread, so every AsyncTask
                                    // is started from the UI thread.
                                    final Handler handler = new Handler();

                                    // Compresses and uploads the next image every 2 seconds
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The loop re-posts itself before it handles the
                                            // current index, and only while another image remains.
                                            // With 3 images it runs at 0 s (index 0, re-posts), at
                                            // 2 s (index 1, re-posts) and at 4 s (index 2, 3 < 3
                                            // fails so it stops), which leaves imageIndex at 3.
                                            if (imageIndex + 1 < image_uris.size()) handler.postDelayed(this, 2000);

                                            Log.e("contiii", "" + imageIndex);
                                            // This guard stops an extra run from reading past the
                                            // end of the list.
                                            if (imageIndex != image_uris.size()) {
                                                Log.e("image_urisizee", "" + image_uris.size());
                                                String imagePath = String.valueOf(image_uris.get(imageIndex));
                                                Log.e("imagePathnnnn", "" + imagePath);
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
            // Result of the PDF picker started with request code 1024. The picker hands back
            // NormalFile entries under "ResultPickFILE".
            case 1024: {
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<NormalFile> filePathsPDF = data.getParcelableArrayListExtra("ResultPickFILE");
                    Log.e("list", "" + filePathsPDF);
                    // Each returned file is checked for size and then offered for upload. With
                    // MaxNumber set to 1 the loop runs once.
                    for (NormalFile file : filePathsPDF) {
                        String s = file.getPath();
                        String s1 = file.getName();
                        Log.e("path", "" + s);
                        File file1 = new File(s);
                        Log.d("dpffilesizeeeeeee", "onActivityResult: " + s);
                        Log.d("dpffilesizeeeeeee", "onActivityResult: " + file1.length());
// Get length of file in bytes

                        long fileSizeInBytess = file1.length();
                        // This is long division done before the value is widened to double, so
                        // whole kilobytes are compared. For example, 1,536,000 bytes becomes 1500
                        // KB, and 2047 bytes becomes 1 KB.
                        double fileSizeInKBss = fileSizeInBytess / 1024;
                        // A stored "Default_Size_PDF" value in MB overrides the limits in
                        // Constants, and the KB limit is 1024 × MB. For example, "2" gives 2048
                        // KB, so a 1500 KB file passes. A value that is not a number makes
                        // parseInt throw NumberFormatException.
                        if (!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                            Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                            Constants.PdfMaximumSizeKB = 1024 * Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                        }

                        // A file over the limit is rejected with a toast, and no bottom sheet is
                        // shown for it.
                        if (fileSizeInKBss > Constants.PdfMaximumSizeKB) {

                            Toast.makeText(PracticePaperViellSubmition.this, "file size must be less than " + Constants.PdfMaximumSizeMB + " MB", Toast.LENGTH_LONG).show();
                        } else {
                            File file2 = new File(s);
                            FileInputStream fileInputStreamReader = null;
                            try {
                                fileInputStreamReader = new FileInputStream(file2);
                                // The whole file is read into memory in one array whose size is
                                // the file length cast to int.
                                byte[] bytes = new byte[(int) file2.length()];
                                fileInputStreamReader.read(bytes);
                                // The NO_WRAP encoding is only logged. The DEFAULT encoding, which
                                // inserts line breaks, is what is stored in Base64all and sent.
                                String encodedFile = Base64.encodeToString(bytes, Base64.NO_WRAP);
                                Log.e("messaggiomessaggio", encodedFile.toString());
                                Base64all = Base64.encodeToString(bytes, Base64.DEFAULT);
                                Log.e("encodedpdf", Base64all);
                                // Type "PDF" makes TestApiHomesend2's JSON describe a document
                                // rather than an image.
                                Type = "PDF";
                                dialog = new BottomSheetDialog(PracticePaperViellSubmition.this);
                                dialog.setContentView(R.layout.item_submit_images);
                                TextView tv_unit_price_cross = dialog.findViewById(R.id.tv_unit_price_cross);
                                TextView tv_submit = dialog.findViewById(R.id.tv_submit);
                                final EditText et_tiiiii = dialog.findViewById(R.id.et_tiiiii);


                                tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // The same title check as the image flow. A valid title sends the
                                // PDF in a single request.
                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Titel = et_tiiiii.getText().toString();
                                        if (Titel.toString().trim().equals("")) {
                                            Toast.makeText(PracticePaperViellSubmition.this, "Please set title", Toast.LENGTH_SHORT).show();
                                        } else {
                                            TestApiHomesend2();
                                        }


                                    }
                                });
                                dialog.show();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button. The item is still passed to
        // super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each helper checks isShowing first, so calling it twice does not show or dismiss the dialog
     * twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Fetches the subjects assigned to the student's standard and school section year, and loads
     * them into adapterSubject. StudentId, HomeworkDate and HomeworkId are sent empty.
     */
    public void GetSubjects() {
        OkHttpClient client2 = new OkHttpClient();
        JSONObject postdata2 = new JSONObject();
        try {
            pDialog = new ProgressDialog(PracticePaperViellSubmition.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            postdata2.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A GET request whose parameters are added to the query string. postdata2 is built but
        // never attached to this request.
        Request request2 = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/" + "UserDisplay_Homework_SubjectAssign?SchoolsectionyearId=" + SchoolsectionyearId + "&StandardId=" + Stdid + "&StudentId=" + "&HomeworkDate=" + "&HomeworkId=" + "&excol1=&excol2=&excol3=")
                .get()
                .build();
        client2.newCall(request2).enqueue(new okhttp3.Callback() {
                                              @Override
                                              public void onFailure(Call call, final IOException e) {
                                                  hidepDialog();
                                              }

                                              @Override
                                              public void onResponse(Call call, final Response response) throws IOException {
                                                  // OkHttp allows the body to be read only once, so it
                                                  // is saved as a string before it is logged and
                                                  // parsed.
                                                  final String responceapiy = response.body().string();
                                                  Log.e("GetYear", responceapiy);
                                                  Log.e("GetyyyYear", "https://school.example//webservice/WebServiceAndroid.asmx/" + "UserDisplay_Homework_SubjectAssign?SchoolsectionyearId=" + SchoolsectionyearId + "&StandardId=" + Stdid + "&StudentId=" + "&HomeworkDate=" + "&HomeworkId=" + "&excol1=&excol2=&excol3=");
                                                  hidepDialog();
                                                  if (response.isSuccessful()) {
                                                      try {
                                                          // OkHttp calls this callback on a background thread,
                                                          // so the adapter is updated only through
                                                          // runOnUiThread.
                                                          runOnUiThread(new Runnable() {
                                                              public void run() {
                                                                  try {
                                                                      // An empty "DisplayList" leaves the subject adapter
                                                                      // unchanged. Otherwise Gson maps the whole response
                                                                      // into GetAssignList.
                                                                      if (new JSONObject(responceapiy).getString("DisplayList").equals("[]")) {

                                                                      } else {
                                                                          GetAssignList questionAblePaperTopic = new Gson().fromJson(responceapiy, new TypeToken<GetAssignList>() {
                                                                          }.getType());
                                                                          adapterSubject.addAll(questionAblePaperTopic.displayList);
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
                                          }
        );
    }

    /**
     * Shows a blocking dialog with the number of images being uploaded. tv_totall is kept so that
     * TestApiHomesend can update the count as each reply arrives.
     */
    public void Wait() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_waithf_dilaog, null);
        tv_totall = (TextView) dialogView.findViewById(R.id.tv_total);
        tv_totall.setText("" + icount);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(dialogView);
        alertDialogwait = dialog.create();
        alertDialogwait.show();
        alertDialogwait.setCanceledOnTouchOutside(false);
        // Every key, including back, is consumed and outside touches are ignored, so the dialog
        // closes only when the upload callbacks dismiss it.
        alertDialogwait.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                return true;
            }
        });
    }

    int imageIndex = 0;

    /**
     * Sends one compressed image, taken from BIT64STting, as a paper reply. The JSON is built at
     * once from the current fields, so the next image compression overwriting BIT64STting cannot
     * change a request that is already queued.
     */
    public void TestApiHomesend() {

        OkHttpClient client = new OkHttpClient();
        // JSONObject.quote escapes the title and wraps it in quotes, and substring removes the
        // outer pair so the escaped text can be placed inside the hand-built JSON. For example, He
        // said "hi" becomes He said \"hi\".
        String title = JSONObject.quote(Titel);
        title = title.substring(1, title.length() - 1);
        // base64_Array is sent as one JSON string whose content uses '|' where a nested object
        // would need double quotes. That keeps the outer document valid, but whatever reads it
        // must accept this form.
        String json = "{\n" +
                " \n" +
                "      \"Id\": \"\",\n" +
                "      \"HomeworkId\": \"" + HomeworkId + "\",\n" +
                "      \"StudentId\": \"" + StudentID + "\",\n" +
                "      \"SubId\": \"" + Subid + "\",\n" +
                "      \"Title\": \"" + title + "\",\n" +
                "      \"Type\": \"" + Type + "\",\n" +
                "      \"excol1\": \"\",\n" +
                "      \"excol2\": \"\",\n" +
                "      \"excol3\": \"\",\n" +
                "      \"base64_Array\":\"[{|base64|:|" + BIT64STting + "|}] \"\n" +
                " \n" +
                "}";
        Log.e("Validis", json);
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url("https://school.example//webservice/WebServiceAndroid.asmx/" + "UserInsertUpdate_Paper_Reply?")
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        // A network failure closes the wait dialog and shows "failed". A response that is not
        // HTTP-successful does nothing here.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("submithomeworkres", "fail");
                runOnUiThread(new Runnable() {
                    public void run() {
                        alertDialogwait.dismiss();
                        Toast.makeText(PracticePaperViellSubmition.this, "failed", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                if (response.isSuccessful()) {
                    Log.e("submithomeworkres", responseData);
                    Log.e("submithomeworkresTT", "" + response);
                    try {
                        final JSONObject jsonRootObject = new JSONObject(responseData);
                        final String SuccessStr = jsonRootObject.getString("Msg");
                        Log.e("Status", SuccessStr);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (SuccessStr.equals("Success")) {
                                    // This code already runs on the UI thread, so the inner
                                    // runOnUiThread runs at once. The label therefore shows the
                                    // count before the decrement: with 3 images the replies show
                                    // 3, then 2, then 1.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            tv_totall.setText("" + icount);
                                        }
                                    });
                                    icount--;
                                    Log.e("munisssssss", "" + icount);
                                    Log.e("000", "OK");
                                    // When the last confirmation arrives, both dialogs close and
                                    // the list reloads, so the new replies appear together.
                                    if (icount == 0) {
                                        icount = 0;
                                        alertDialogwait.dismiss();
                                        dialog.dismiss();
                                        Toast.makeText(PracticePaperViellSubmition.this, "Upload successful", Toast.LENGTH_LONG).show();
                                        GetExamList();
                                    }
                                } else {
                                    // A "Msg" other than "Success" closes the wait dialog at once,
                                    // and the remaining count is left as it was.
                                    alertDialogwait.dismiss();
                                    Toast.makeText(PracticePaperViellSubmition.this, "failed", Toast.LENGTH_LONG).show();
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
     * Sends the PDF held in Base64all as a paper reply, with the same JSON layout and title
     * escaping as TestApiHomesend. Only one request is made, so a progress dialog is used instead
     * of the counting wait dialog.
     */
    public void TestApiHomesend2() {

        OkHttpClient client = new OkHttpClient();
        String title = JSONObject.quote(Titel);
        title = title.substring(1, title.length() - 1);
        String json = "{\n" +
                " \n" +
                "      \"Id\": \"\",\n" +
                "      \"HomeworkId\": \"" + HomeworkId + "\",\n" +
                "      \"StudentId\": \"" + StudentID + "\",\n" +
                "      \"SubId\": \"" + Subid + "\",\n" +
                "      \"Title\": \"" + title + "\",\n" +
                "      \"Type\": \"" + Type + "\",\n" +
                "      \"excol1\": \"\",\n" +
                "      \"excol2\": \"\",\n" +
                "      \"excol3\": \"\",\n" +
                "      \"base64_Array\":\"[{|base64|:|" + Base64all + "|}] \"\n" +
                " \n" +
                "}";
        Log.e("Validis", json);
        // A new progress dialog is created here because hidepDialog in the response callback
        // dismisses whatever pDialog holds.
        pDialog = new ProgressDialog(PracticePaperViellSubmition.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();
        // The title sheet closes before the request is sent, so a second tap on submit cannot
        // resend it.
        dialog.dismiss();
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url("https://school.example//webservice/WebServiceAndroid.asmx/" + "UserInsertUpdate_Paper_Reply?")
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            // On failure the request is only logged, and the progress dialog stays open.
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("submithomeworkres", "fail");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                // The progress dialog is closed as soon as any response arrives, and success is
                // judged afterwards from the JSON "Msg" field.
                hidepDialog();
                if (response.isSuccessful()) {
                    Log.e("submithomeworkres", responseData);
                    Log.e("submithomeworkresTT", "" + response);

                    Log.e("submithomeworkresTT", "" + response);
                    try {
                        final JSONObject jsonRootObject = new JSONObject(responseData);
                        final String SuccessStr = jsonRootObject.getString("Msg");
                        Log.e("Status", SuccessStr);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (SuccessStr.equals("Success")) {
                                    Toast.makeText(PracticePaperViellSubmition.this, "Upload successful", Toast.LENGTH_LONG).show();
                                    GetExamList();
                                } else {
                                    Toast.makeText(PracticePaperViellSubmition.this, "failed", Toast.LENGTH_LONG).show();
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
     * Re-encodes the bitmap as JPEG at quality 80 and returns it as DEFAULT Base64, which includes
     * line breaks. It returns null if encoding runs out of memory or throws, for example when bmp
     * is null.
     */
    public String getStringImage(Bitmap bmp) {
        String encodedImage = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return encodedImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception es) {
            es.printStackTrace();
        }

        return encodedImage;
    }

    public static String imageFilePath;

    /**
     * Compresses the image at one path off the UI thread, then on the UI thread previews it,
     * encodes it and uploads it. Each image gets its own task.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {
            // A missing path gives a null result, and onPostExecute then receives null.
            if (strings.length == 0 || strings[0] == null)
                return null;

            return CommonUtilsAddPracticePaper.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));

            // The compressed file is decoded again with default options to build the upload
            // payload.
            File imgFile = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap1 = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

            // The payload is stored in the shared field and sent straight away, before the next
            // timed run can replace it.
            BIT64STting = getStringImage(bitmap1);
            Log.e("Tting", "" + BIT64STting);
            TestApiHomesend();

        }
    }

    /**
     * Loads the student's replies for the current subject on the single paper date: FromDate and
     * ToDate both equal HomeworkDate. Successful uploads, deletes, subject picks and the refresh
     * link all call it.
     */
    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
            pDialog = new ProgressDialog(PracticePaperViellSubmition.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // StandardId and Div are empty, so the replies are found by subject, student and date.
        Request request = new Request.Builder()
                .url("https://school.example//webservice/WebServiceAndroid.asmx/" + "UserDisplay_Paper_Reply?SubId=" + Subid + "&StandardId=&Div=&StudentId=" + StudentID + "&FromDate=" + HomeworkDate + "&ToDate=" + HomeworkDate + "&excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("didiidiididi", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responceapi = response.body().string();
                hidepDialog();
                Log.e("didiidiididi", responceapi);
                Log.e("didiidiididi", "https://school.example//webservice/WebServiceAndroid.asmx/" + "UserDisplay_Paper_Reply?SubId=" + Subid + "&StandardId=&Div=&StudentId=" + StudentID + "&FromDate=" + HomeworkDate + "&ToDate=" + HomeworkDate + "&excol1=&excol2=&excol3=");
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // An empty list only hides the RecyclerView. The adapter keeps
                                    // its previous rows, which appear again on the next non-empty
                                    // load.
                                    if (new JSONObject(responceapi).getString("DisplayList").equals("[]")) {
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        // Gson maps the whole response into DataHomweorkReplay,
                                        // and its displayList replaces the rows in the adapter.
                                        DataHomweorkReplay DataHomework_notification = new Gson().fromJson(responceapi, new TypeToken<DataHomweorkReplay>() {
                                        }.getType());

                                        homework_replay_display.addAll(DataHomework_notification.displayList);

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
     * Shows one row per reply, each with a title, a reply date, a nested three-column grid of its
     * attachments and a delete action. It has its own progress dialog and helpers, separate from
     * the activity's.
     */
    public class Homework_replay_display extends RecyclerView.Adapter<Homework_replay_display.MyViewHolder> {
        Animation animFadein;
        private Activity activity;
        int mypos;
        private ProgressDialog pDialog;
        private List<DataHomweorkReplay.DisplayList> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;

        public Homework_replay_display(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * The given list becomes the backing list as it is, without a copy, and every row is
         * redrawn.
         */
        public void addAll(List<DataHomweorkReplay.DisplayList> imagesmain) {
            this.PaperList = imagesmain;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image_practice_paper, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // An empty title hides its TextView, so the row takes no space for it.
            if (PaperList.get(position).title.equals("")) {
                holder.tv_title.setVisibility(View.GONE);
            } else {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(PaperList.get(position).title);
            }


            holder.tv_date.setText(PaperList.get(position).replyDate);
            // The attachment grid is rebuilt only when the reply has a subList. A recycled holder
            // with a null subList keeps its earlier grid.
            if (PaperList.get(position).subList != null) {
                bindSleeview(holder.rv_exam_list, PaperList.get(position).subList);
            }

            // Deleting asks for confirmation and then calls the delete service with the reply's
            // homework id, subject id, title and student id.
            holder.layout_delte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    OkHttpClient client2 = new OkHttpClient();
                                    JSONObject postdata2 = new JSONObject();
                                    try {
                                        pDialog = new ProgressDialog(activity);
                                        pDialog.setMessage("Please wait...");
                                        pDialog.setCancelable(true);
                                        // Inside the adapter, showpDialog and hidepDialog refer to
                                        // the adapter's own methods and pDialog, while GetExamList
                                        // refers to the activity's method.
                                        showpDialog();
                                        postdata2.put("", "");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // The title is placed in the query string as it is, so the
                                    // service matches the reply by these fields rather than by the
                                    // empty Id.
                                    Request request2 = new Request.Builder()
                                            .url("https://school.example//webservice/WebServiceAndroid.asmx/" + "UserDelete_Paper_Reply?Id=&Homeworkid=" + PaperList.get(position).homeworkId + "&Fromdate=&todate=&SubId=" + PaperList.get(position).SubId + "&Title=" + PaperList.get(position).title + "&StudentId=" + PaperList.get(position).studentId + "&excol1=&excol2=&excol3=")
                                            .get()
                                            .build();
                                    client2.newCall(request2).enqueue(new okhttp3.Callback() {
                                                                          @Override
                                                                          public void onFailure(Call call, final IOException e) {
                                                                              Log.e("deleteres", "fail");
                                                                              Log.e("deleteres", "fail");
                                                                              hidepDialog();
                                                                          }

                                                                          @Override
                                                                          public void onResponse(Call call, final Response response) throws IOException {
                                                                              final String responceapi = response.body().string();
                                                                              Log.e("deleteres", responceapi);
                                                                              Log.e("deleteres", "https://school.example//webservice/WebServiceAndroid.asmx/" + "UserDelete_Paper_Reply?Id=&Homeworkid=" + PaperList.get(position).homeworkId + "&Fromdate=&todate=&SubId=" + PaperList.get(position).SubId + "&StudentId=" + PaperList.get(position).studentId + "&excol1=&excol2=&excol3=");
                                                                              hidepDialog();
                                                                              if (response.isSuccessful()) {
                                                                                  try {
                                                                                      activity.runOnUiThread(new Runnable() {
                                                                                          public void run() {
                                                                                              try {
                                                                                                  // Only a "Success" message shows the confirmation
                                                                                                  // and reloads the list. Any other message is ignored
                                                                                                  // without feedback.
                                                                                                  if (new JSONObject(responceapi).getString("Msg").equals("Success")) {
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
                                                                      }
                                    );

                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout layout_delte;
            TextView tv_title, tv_date;
            RecyclerView rv_exam_list;

            public MyViewHolder(View view) {
                super(view);
                tv_title = view.findViewById(R.id.tv_title);
                layout_delte = view.findViewById(R.id.layout_delte);
                rv_exam_list = view.findViewById(R.id.rv_exam_list);
                tv_date = view.findViewById(R.id.tv_date);
            }
        }

        /**
         * Builds a fresh three-column grid adapter for one reply's attachments. Nested scrolling
         * is turned off so the inner grid scrolls with the outer list. The reffesh_data view is
         * passed to the sub-adapter.
         */
        public void bindSleeview(RecyclerView recyclerView, final List<DataHomweorkReplay.SubList> enqQid) {
            final PracticePaperSubAdapt categoryBrouserAdapter = new PracticePaperSubAdapt(activity, reffesh_data);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(categoryBrouserAdapter);
            categoryBrouserAdapter.addAll(enqQid);
        }

        public void showpDialog() {
            if (!pDialog.isShowing()) {
                pDialog.show();
            }


        }

        private void hidepDialog() {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

        }

        AlertDialog alertDialogsucess;

        /**
         * Shows a confirmation that cannot be dismissed by an outside touch. The OK button fades
         * in from 0.2 to full opacity over 300 ms and closes the dialog.
         */
        public void DialogSuccess() {
            View dialogView3 = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);
            TextView tv_msg = dialogView3.findViewById(R.id.tv_msg);
            tv_msg.setText("Deleted Sucessfull");
            Timer timer = new Timer();

            final TextView tv_ok = dialogView3.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation btnAnim = new AlphaAnimation(0.2f, 1.0f);
                    btnAnim.setDuration(300);
                    tv_ok.setAlpha(1.0f);

                    tv_ok.startAnimation(btnAnim);

                    alertDialogsucess.dismiss();
                }
            });
            final AlertDialog.Builder dialog3 = new AlertDialog.Builder(activity);
            dialog3.setView(dialogView3);
            alertDialogsucess = dialog3.create();
            alertDialogsucess.show();
            alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    // Back closes the activity as well as the dialog. Every other key is consumed
                    // without effect.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        activity.finish();
                        alertDialogsucess.dismiss();

                    }


                    return true;
                }
            });


            alertDialogsucess.setCanceledOnTouchOutside(false);
        }


    }

    /**
     * Lists the assigned subjects in the drop-down under the subject label. Tapping one sets Subid
     * and loads that subject's replies.
     */
    public class AdapterSubject extends RecyclerView.Adapter<AdapterSubject.MyViewHoldernew> {
        Animation animFadein;
        private Activity activity;
        private List<GetAssignList.DisplayList> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterSubject(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * Like Homework_replay_display.addAll, this takes the list by reference and refreshes
         * every row.
         */
        public void addAll(List<GetAssignList.DisplayList> imagesmain) {
            this.PaperList = imagesmain;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).subName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subid is the chosen subject's id as text. Setting it enables uploads and
                    // sets the filter for the reload below.
                    Subid = String.valueOf(PaperList.get(position).subid);
                    rv_year.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 20);
                    String subName = PaperList.get(position).subName;
                    Subid = String.valueOf(PaperList.get(position).subid);
                    tv_yaer.setLayoutParams(param);
                    // Resetting the flag keeps it in step with the hidden list, so the next tap on
                    // the subject row opens the list again.
                    subjectListShown = 0;
                    tv_yaer.setText(subName);
                    GetExamList();
                }
            });
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            /**
             * These initializers run after the super(view) call has set itemView, so the lookups
             * find the row's views.
             */
            LinearLayout layout_std = itemView.findViewById(R.id.layout_std);
            TextView tv_class_name = itemView.findViewById(R.id.tv_class_name);


            public MyViewHoldernew(View view) {
                super(view);

            }
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }
}
