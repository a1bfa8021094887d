package com.syvovex.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.RemarkActivity;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.RemarksFragment;
import com.syvovex.model.Remark;
import com.syvovex.model.WeekRemark;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per day of the week with that day's remarks; a day with addReview "1" takes a new remark.
 */
public class RemarksAdapter extends RecyclerView.Adapter<RemarksAdapter.MyViewHolder> {

    Context context;
    private ArrayList<WeekRemark> remarksList;
    RemarksFragment fragment;
    Singleton singleton;
    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;

    public RemarksAdapter(Context context, ArrayList<WeekRemark> remarksList, RemarksFragment fragment) {
        this.context = context;
        this.remarksList = remarksList;
        this.fragment = fragment;
        singleton = Singleton.getInstance();
        ci = new CheckInternetConnection(context);
        pDialog = new MaterialProgressDialog(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvDay, tvReadMore, tv_label, tvHoliday;
        View ivFirstLine, ivLastLine;
        LinearLayout llRemarks, linear_main;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivFirstLine = itemView.findViewById(R.id.ivFirstLine);
            ivLastLine = itemView.findViewById(R.id.ivLastLine);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvDay = (TextView) itemView.findViewById(R.id.tvDay);
            tvReadMore = (TextView) itemView.findViewById(R.id.tvReadMore);
            tv_label = (TextView) itemView.findViewById(R.id.btn_label);
            tvHoliday = (TextView) itemView.findViewById(R.id.tvHoliday);
            linear_main = (LinearLayout) itemView.findViewById(R.id.linear_main);
            llRemarks = (LinearLayout) itemView.findViewById(R.id.llRemarks);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.remark_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        final WeekRemark weekRemark = remarksList.get(position);
        holder.tvDay.setText(weekRemark.getDay());
        holder.tvDate.setText(Utilities.convertToEventFormatONlyDate(weekRemark.getDate()));
        holder.tvReadMore.setVisibility(View.INVISIBLE);
        holder.tvHoliday.setVisibility(weekRemark.getIsHoliday().equals("0") ? View.INVISIBLE : View.VISIBLE);

        // Remarks go between parents and teachers, so a student only reads them.
        if (weekRemark.getAddReview().equals("1") && !singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            holder.tv_label.setText("Tap to Add Remark");
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.linear_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddRemark(weekRemark);
                }
            });
        } else {
            holder.tv_label.setVisibility(View.INVISIBLE);
        }

        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        if (position == remarksList.size() - 1) {
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position + 1, context));
            holder.ivLastLine.setVisibility(View.VISIBLE);
        } else {
            holder.ivLastLine.setVisibility(View.GONE);
        }

        holder.llRemarks.removeAllViews();
        for (Remark remark : weekRemark.getRemarkList()) {
            View view = LayoutInflater.from(context).inflate(R.layout.remark_inner_list_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            // Sender type 1 is the parent, 2 the teacher.
            String sender = remark.getSR_Sender_Type().equals(Constant.REMARK_PARENT_TO_TECHER) ? remark.getParent_Name() : remark.getTeacher_Name();
            tvName.setText(remark.getSR_Review() + "\n- " + sender);
            holder.llRemarks.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return remarksList.size();
    }

    private void showAddRemark(final WeekRemark weekRemark) {
        final EditText etRemark = new EditText(context);
        etRemark.setId(R.id.etComment);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogThemee);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setView(etRemark);
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String review = etRemark.getText().toString().trim();
                if (review.length() == 0) {
                    Utilities.showToast(context, context.getString(R.string.lbl_enter_comment));
                } else if (ci.checkInternet(2)) {
                    addRemark(weekRemark, review);
                }
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private void addRemark(WeekRemark weekRemark, String review) {
        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "getStudentReviewAdd");
        params.put("SR_Standard_ID", weekRemark.getCurr_Standard_ID());
        params.put("SR_Class_ID", weekRemark.getCurr_Class_ID());
        params.put("SR_Student_ID", weekRemark.getCurr_Student_ID());
        // The signed-in teacher or parent is the sender; the other side is the student's class teacher or parent.
        boolean teacher = singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER);
        params.put("SR_Teacher_ID", teacher ? singleton.getLoginId() : weekRemark.getCurr_Teacher_ID());
        params.put("SR_Parent_ID", teacher ? weekRemark.getCurr_Parent_ID() : singleton.getLoginId());
        params.put("SR_Sender_Type", teacher ? Constant.REMARK_TEACHER_TO_PARENT : Constant.REMARK_PARENT_TO_TECHER);
        params.put("SR_Review", review);
        params.put("date", weekRemark.getDate());
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(context), params, addRemark);
    }

    VolleyJsonParser.VolleyCallback addRemark = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                    if (fragment != null) {
                        fragment.getRemarks(fragment.startdate, fragment.enddate);
                    } else if (context instanceof RemarkActivity) {
                        RemarkActivity activity = (RemarkActivity) context;
                        activity.getRemarks(activity.startdate, activity.enddate);
                    }
                } else {
                    Utilities.showAlertDialog(context, jsonObject.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utilities.showAlertDialog(context, context.getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Utilities.showAlertDialog(context, context.getString(R.string.lbl_oops));
        }
    };
}
