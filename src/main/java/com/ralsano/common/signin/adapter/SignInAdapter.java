/*
 * RecyclerView adapter that lists users who have signed in, showing an avatar, a display name and,
 * for type "1", the sign-in time. The constructor fixes the list, the type and the listener. The
 * listener is called only from onDialogSureClicked, which passes the stored type along with the
 * user.
 */
package com.ralsano.common.signin.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.bean.SignUserBean;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.ViewHolder>{

    private OnCheckedChangedListener mListener;
    private Context mContext;
    private List<SignUserBean> mCheckStuList;
    /**
     * The constructor replaces this default. The type passed in must not be null, because
     * onBindViewHolder calls mType.equals on it.
     */
    private String mType = "1";

    public SignInAdapter(Context context, List<SignUserBean> checkStuList, String type, OnCheckedChangedListener listener) {
        this.mCheckStuList = checkStuList;
        this.mContext = context;
        this.mType = type;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  =  LayoutInflater.from(mContext).inflate(R.layout.sign_in_student_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SignUserBean checkStudent = mCheckStuList.get(position);
        // With no group name, the label falls back to "zs" plus the first five characters of uid;
        // for example, uid "abcdef123" gives "zsabcde". In that case uid must be non-null and at
        // least five characters long, or substring throws.
        if(TextUtils.isEmpty(checkStudent.groupName)){
            holder.name.setText("zs" +checkStudent.uid.substring(0,5));
        }else{
            holder.name.setText(checkStudent.groupName);
        }
        ViewUtils.intoUserIv(checkStudent.avatar,holder.photo_image);
        if (mType.equals("1")){
            // createTime must hold decimal text, because Long.parseLong throws on null or
            // non-numeric input. Both branches set the visibility, so a recycled row never keeps
            // the previous row's setting.
            holder.tv_time.setText(DateUtils.getFormatTimeByYearOrDay2(Long.parseLong(checkStudent.createTime)));
            holder.tv_time.setVisibility(View.VISIBLE);
        }else {
            holder.tv_time.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mCheckStuList == null ? 0 : mCheckStuList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo_image;
        TextView name;
        TextView tv_time;
        LinearLayout sign_in_layout;
        public ViewHolder(View itemView) {
            super(itemView);

            photo_image = (ImageView) itemView.findViewById(R.id.photo_image);
            name = (TextView) itemView.findViewById(R.id.name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            sign_in_layout =  itemView.findViewById(R.id.sign_in_layout);
        }
    }

    /**
     * Callback that receives the chosen user and the adapter's type string.
     */
    public interface OnCheckedChangedListener{
        void OnCheckedChanged(SignUserBean student, String type);
    }

    /**
     * Dismisses the dialog if it is still showing, then notifies the listener, if one is set, with
     * the entity and mType.
     */
    private void onDialogSureClicked(final Dialog dialog, final SignUserBean entity){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if(mListener != null){
            mListener.OnCheckedChanged(entity, mType);
        }
    }
}
