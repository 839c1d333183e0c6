/*
 * Lists a student's leave requests, each with from and to dates, reason, request date and a
 * coloured status. The cancel button opens a yes/no dialog; "yes" sends the request Id to a web
 * service through OkHttp and disables the button. A success reply updates the row on the UI
 * thread, sets Constants.LeaveRequits to "1" and replaces the current activity with a new
 * LeaveRequestActivity. The context must be an Activity, because the response handler casts it to
 * one.
 */
package com.pelsator.tapovanvidhyalaya.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.activitys.Constants;
import com.pelsator.tapovanvidhyalaya.activitys.LeaveRequestActivity;
import com.pelsator.tapovanvidhyalaya.models.StudentLeaveReqModel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveRequestAdapter extends RecyclerView.Adapter<LeaveRequestAdapter.MyViewHolder> {
    List<StudentLeaveReqModel> StudentLeaveReqModelArrayList;

    private Context context;

    AlertDialog alertDialog;
    private static final String TAG = "RVG";

    public LeaveRequestAdapter(Context context, List<StudentLeaveReqModel> regModelList) {
        this.StudentLeaveReqModelArrayList = regModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_leave_request, parent, false);

        return new MyViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The model is final so the cancel listener can capture its id.
        final StudentLeaveReqModel StudentLeaveReqModel = StudentLeaveReqModelArrayList.get(position);

        holder.txtstud_frmdate.setText(StudentLeaveReqModel.getF_Date());
        holder.txtstud_todate.setText(StudentLeaveReqModel.getT_Date());
        holder.txtstud_resion.setText(StudentLeaveReqModel.getReasone());
        holder.txtstud_reqdate.setText(StudentLeaveReqModel.getTodayDate());
        // Status codes: "0" pending, "1" approved, "2" rejected, "3" cancelled. Only 2 and 3
        // disable cancel; a recycled holder may come with it disabled, so it is enabled first.
        holder.btnstud_cancel.setEnabled(true);
        // Pending and rejected show in red and approved shows in green; each label comes from a
        // string resource.
        if (StudentLeaveReqModel.getAprove().equals("0")) {
            holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.red));
            holder.txtstud_approve.setText(context.getResources().getString(R.string.Panding));
        } else if (StudentLeaveReqModel.getAprove().equals("1")) {
            holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.green));
            holder.txtstud_approve.setText(context.getResources().getString(R.string.Approved));
        } else if (StudentLeaveReqModel.getAprove().equals("2")) {
            holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.red));
            holder.txtstud_approve.setText(context.getResources().getString(R.string.Rejected));
            holder.btnstud_cancel.setEnabled(false);
        } else if (StudentLeaveReqModel.getAprove().equals("3")) {
            holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.red));
            holder.txtstud_approve.setText(context.getResources().getString(R.string.Cancelled));
            holder.btnstud_cancel.setEnabled(false);
        }

        holder.btnstud_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is passed along so the dialog and the network reply can change this
                // row's button and status text.
                showBasic(context, StudentLeaveReqModel.getId(), holder);

            }
        });
    }

    public void showBasic(Context context, final String id, final MyViewHolder holder) {
        new MaterialDialog.Builder(context)
                .title(R.string.stringcancel_leave)
                .content(R.string.cancel_leave_discription, true)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        requestForCancel(id, holder);
                        // Disabled as soon as the request is sent, before any reply, so the same
                        // leave cannot be cancelled twice; it stays disabled if the request fails,
                        // until the row is bound again.
                        holder.btnstud_cancel.setEnabled(false);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The negative button only closes the dialog; no request is sent.
                        dialog.dismiss();
                    }
                })
                .show();

    }


    /**
     * A new client is built on every cancel, with 10-second connect and write timeouts and a
     * 30-second read timeout.
     */
    private void requestForCancel(String id, final MyViewHolder holder) {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://school.example//webservice/WebServiceAndroid.asmx/LeaveRequest_update1")
                .newBuilder();

        // addQueryParameter encodes the id, so any character in it is sent safely as the Id
        // parameter of a GET request.
        urlBuilder.addQueryParameter("Id", id);
        String formUrl = urlBuilder.build().toString();
        Log.e(TAG, "FeedBackUrl_cancel___" + formUrl);

        Request request = new Request.Builder()
                .url(formUrl)
                .build();

        // enqueue returns at once and runs the callback on an OkHttp worker thread, which is why
        // the view changes below go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the row keeps its old status text and the
                // disabled button.
                Log.e(TAG, "FeedbackResponse_Fail..cancel.." + e);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for logging and
                // parsing.
                String Feedpresponse = response.body().string();
                Log.e(TAG, "FeedbackResponse_cancel__" + Feedpresponse);

                try {
                    JSONObject jsonObject = new JSONObject(Feedpresponse);
                    Log.e(TAG, "Feedback_jsonObject__cancel_" + jsonObject);

                    // The LeaveRequest_Form value is read as text and parsed again, so it may
                    // arrive as a nested object or as a JSON-encoded string. A missing key throws
                    // JSONException, which the catch below prints.
                    JSONObject object = new JSONObject(jsonObject.getString("LeaveRequest_Form"));
                    Log.e(TAG, "Feedback_jsonObject__cancel__" + object);

                    // Only the text "true" counts as success; getString also turns a JSON boolean
                    // true into "true".
                    if (object.getString("success").toString().equals("true")) {

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                holder.txtstud_approve.setText("Cancelled");
                                holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.red));

                                // The flag is set before the new LeaveRequestActivity starts, so
                                // that activity can read it.
                                Constants.LeaveRequits = "1";

                                // Starting a fresh LeaveRequestActivity and finishing the current
                                // one replaces this screen instead of stacking a second copy on
                                // top.
                                context.startActivity(new Intent(context, LeaveRequestActivity.class));
                                ((Activity) context).finish();

                            }
                        });


                    } else {
                        Log.e(TAG, "False Response--cancel-" + object.getString("success").toString());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }


    @Override
    public int getItemCount() {
        return StudentLeaveReqModelArrayList.size();
    }


    /**
     * Caches the row's five text views and the cancel button, which onBindViewHolder and the
     * cancel reply both update.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtstud_frmdate, txtstud_todate, txtstud_resion, txtstud_approve, txtstud_reqdate;
        Button btnstud_cancel;

        public MyViewHolder(View view) {
            super(view);

            txtstud_frmdate = (TextView) view.findViewById(R.id.txtstud_frmdate);
            txtstud_todate = (TextView) view.findViewById(R.id.txtstud_todate);
            txtstud_resion = (TextView) view.findViewById(R.id.txtstud_resion);
            txtstud_approve = (TextView) view.findViewById(R.id.txtstud_approve);
            txtstud_reqdate = (TextView) view.findViewById(R.id.txtstud_reqdate);
            btnstud_cancel = (Button) view.findViewById(R.id.btnstud_cancel);

        }
    }

}
