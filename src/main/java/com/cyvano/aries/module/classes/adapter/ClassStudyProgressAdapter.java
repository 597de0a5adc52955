/*
 * Lists class members with name, last login and login count, progress percent and bar, and a
 * supervise badge. The badge shows for members whose progress is below the average set by
 * setAverageProgress and whose expireDate is not negative. It is dark when the member is already
 * marked supervised or their uid is in the array from setSuperviseUids, and light otherwise. Both
 * setters redraw every row. Taps on fl_supervise go to the base adapter's child click listener.
 */
package com.cyvano.aries.module.classes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.ProgressView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.utils.DataUtil;
import com.lantalio.share.R;

public class ClassStudyProgressAdapter extends BaseQuickAdapter<ClassUserList.ClassUserInfo, BaseViewHolder> {

    private int mAverageProgress;
    private String[] superviseUids;

    public ClassStudyProgressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassUserList.ClassUserInfo item) {
        helper.setText(R.id.tv_name, ViewUtils.getContent(item.userName));
        String s = DateUtils.date2String(item.lastLoginTime, mContext.getString(com.cyvano.aries.R.string.class_last_login));
        TextView tvLoginInfo = helper.getView(com.cyvano.aries.R.id.tv_login_info);
        // The login line is hidden when the count is zero, and the count string must parse as an
        // integer.
        if (Integer.valueOf(item.loginCount) > 0) {
            tvLoginInfo.setVisibility(View.VISIBLE);
            tvLoginInfo.setText(mContext.getString(com.cyvano.aries.R.string.class_login_count, s, item.loginCount));
        } else {
            tvLoginInfo.setVisibility(View.GONE);
        }

        //监督逻辑
        TextView tvSupervise = helper.getView(com.cyvano.aries.R.id.tv_supervise);
        int currentProgress = DataUtil.parseInt(item.progress);
        // Example: with an average of 60, a member at 45 gets the badge and one at 60 does not.
        if (item.expireDate >= 0 && currentProgress < mAverageProgress) {
            tvSupervise.setVisibility(View.VISIBLE);

            // The dark branch writes supervised back to the item, so it sticks for later binds
            // even if the uid array changes. The null check keeps ensureSuperVised from reading a
            // missing array.
            if (!item.supervised && (superviseUids == null || !ensureSuperVised(item.uid))) {
                item.supervised = false;
                tvSupervise.setBackground(mContext.getResources().getDrawable(com.cyvano.aries.R.mipmap.supervise_light));
            } else {
                item.supervised = true;
                tvSupervise.setBackground(mContext.getResources().getDrawable(com.cyvano.aries.R.mipmap.supervise_dark));
            }
        } else {
            tvSupervise.setVisibility(View.GONE);
        }
        // Registered on every row, including rows whose badge is hidden.
        helper.addOnClickListener(com.cyvano.aries.R.id.fl_supervise);

        helper.setText(com.cyvano.aries.R.id.tv_percent, ViewUtils.getContent(item.progress));
        ImageView ivHeader = helper.getView(com.cyvano.aries.R.id.iv_header);
        ProgressView pbProgress = helper.getView(com.cyvano.aries.R.id.pb_study_progress);
        pbProgress.setProgress(currentProgress);
        ViewUtils.intoUserIv(item.avatar, ivHeader);
    }

    /**
     * Linear scan comparing uid with equals; an empty array returns false.
     */
    private boolean ensureSuperVised(String uid) {
        if (superviseUids.length > 0) {
            for (String superviseUid : superviseUids) {
                if (uid.equals(superviseUid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setAverageProgress(int averageProgress) {
        mAverageProgress = averageProgress;
        notifyDataSetChanged();
    }

    public void setSuperviseUids(String[] uids) {
        superviseUids = uids;
        notifyDataSetChanged();
    }

}
