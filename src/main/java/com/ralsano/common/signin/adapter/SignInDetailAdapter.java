/*
 * Lists one user's sign-in records; each row shows a status icon, a title and the check time.
 * Signed records show a fixed title. Unsigned records show their stored reason and, when
 * isMyDetail is set, choose what a tap does: open SignInGestureActivity for an in-progress check,
 * show a notice for status "2", or do nothing. The uuid given at construction is passed on to the
 * gesture screen.
 */
package com.ralsano.common.signin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsano.common.signin.R;
import com.ralsano.common.signin.activity.SignInGestureActivity;
import com.ralsano.common.signin.bean.StudentCheckHistoryBean;
import com.ralsano.common.signin.utils.SignDateUtils;
import com.ralsano.common.signin.views.NormalNoticeDialog;

import java.util.ArrayList;
import java.util.List;

public class SignInDetailAdapter extends RecyclerView.Adapter<SignInDetailAdapter.ViewHolder> {

    private Context mContext;
    private List<StudentCheckHistoryBean.CheckStudent> data;
    private String uuid;
    private boolean isMyDetail = false;
    public SignInDetailAdapter(Context context, boolean isMyDetail, String uuid) {
        mContext = context;
        this.uuid = uuid;
        this.isMyDetail = isMyDetail;
        // Starts as an empty list so getItemCount works before setData is called.
        data = new ArrayList<>();
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so callers must request a
     * refresh themselves. A null list makes getItemCount return 0.
     */
    public void setData(List<StudentCheckHistoryBean.CheckStudent> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_sign_detail_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StudentCheckHistoryBean.CheckStudent checkStudent = data.get(position);
        // Hidden first, so a recycled row shows the in-progress icon only when the branch below
        // turns it on again.
        holder.imageViewIng.setVisibility(View.GONE);

        if ("1".equals(checkStudent.checkStatus)) {//已签到
            holder.imageView.setBackgroundResource(R.drawable.ic_sign_icon_signed);
            holder.tvTitle.setText("已签到");

            // An empty listener replaces any listener left from a row previously bound to this
            // view.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.imageView.setBackgroundResource(R.drawable.ic_sign_icon_nosign);
            // Unsigned rows use the record's reason as their title.
            holder.tvTitle.setText(checkStudent.checkReason);
            if (isMyDetail) {//用户自己签到
                // checkFinish "1" is tested before checkStatus "2". An in-progress record
                // therefore opens the gesture screen even when its status is also "2".
                if ("1".equals(checkStudent.checkFinish)) { //签到进行中

                    holder.imageViewIng.setVisibility(View.VISIBLE);
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the user id from the constructor, plus this record's image
                            // and check id, as extras.
                            Intent intent = new Intent(mContext, SignInGestureActivity.class);
                            intent.putExtra("uid", uuid);
                            intent.putExtra("user_image", checkStudent.checkImage);
                            intent.putExtra("check_id", checkStudent.checkId);
                            mContext.startActivity(intent);
                        }
                    });

                } else if ("2".equals(checkStudent.checkStatus)) {

                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new NormalNoticeDialog(mContext, "请前去和老师说明情况及补签", "我知道了").show();
                        }
                    });
                } else {
                    // An empty listener overwrites any earlier one on this recycled view.
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }

        // This default is shown when the record has no check time. Otherwise checkTime must be
        // numeric text, because Long.parseLong throws on anything else; SignDateUtils then formats
        // the value.
        String strTime = "00:00";
        if (null != checkStudent.checkTime) {
            strTime = SignDateUtils.getTimeFromTimeStampMdhm(Long.parseLong(checkStudent.checkTime));
        }

        holder.tvTime.setText(strTime);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;
        ImageView imageViewIng;
        TextView tvTitle;
        TextView tvTime;
        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.ll_signin_detail_item);
            imageView = view.findViewById(R.id.iv_signin_detail_title);
            imageViewIng = view.findViewById(R.id.iv_signin_ing);
            tvTitle = view.findViewById(R.id.tv_signin_detail_title);
            tvTime = view.findViewById(R.id.tv_signin_detail_time);
        }
    }
}
