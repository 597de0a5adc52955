/*
 * Shows the user's job shortcuts as icon and title rows and decides what each row opens when
 * tapped. Local entries use a bundled image, and remote entries load iconUrl with a placeholder
 * chosen by jobType. The tap handler is set on every bind so it always acts on the item currently
 * shown in that recycled row. Inviting is delegated to an outside listener supplied through
 * setJobItemClickListener.
 */
package com.cyvano.aries.module.newaries.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.recommd.UserJobsBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.MemoryActivity;
import com.cyvano.aries.module.newaries.activity.titbits.TitbitsPublishListActivity;
import com.cyvano.aries.module.schedule.activity.ScheduleActivity;

import java.util.List;

public class MyJobAdapter extends BaseQuickAdapter<UserJobsBean.UserJobsBeanItem, BaseViewHolder> {
    /**
     * May stay null; the invite branch then does nothing.
     */
    private OnJobItemClickListener mClickListener;

    public void setJobItemClickListener(OnJobItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public MyJobAdapter(List<UserJobsBean.UserJobsBeanItem> data) {
        super(R.layout.job_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserJobsBean.UserJobsBeanItem item) {
        ImageView iv = helper.getView(R.id.img);
        helper.setText(com.necer.R.id.tv_title, item.jobName);
        // For local entries localBitmapResource must be a valid drawable id, since no URL is
        // loaded.
        if (item.isFromLocal) {
            iv.setImageResource(item.localBitmapResource);
        } else {
            // jobType 200 and 201 get their own placeholder, and every other type gets the default
            // icon while iconUrl loads or if it fails.
            if (item.jobType == 200) {
                Glide.with(mContext).load(item.iconUrl).placeholder(R.mipmap.toolkit_trivia_publish).into(iv);
            } else if (item.jobType == 201) {
                Glide.with(mContext).load(item.iconUrl).placeholder(R.mipmap.toolkit_notebook).into(iv);
            } else {
                Glide.with(mContext).load(item.iconUrl).placeholder(R.mipmap.btn_edu_home_default_icon).into(iv);
            }
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty h5url wins over jobType: the row opens the web page even if jobType
                // is 1, 2, 3 or 200.
                if (!TextUtils.isEmpty(item.h5url)) {
                    AManager.getInstance().startHtmlActivity(mContext, item.h5url, "");
                } else if (item.jobType == 1) {
                    ScheduleActivity.startAction(mContext);
                } else if (item.jobType == 3) {
                    if (mClickListener != null) {
                        mClickListener.onInvoteClick();
                    }
                } else if (item.jobType == 2) {
                    // jobType 2 needs a logged-in user; otherwise the login screen is started
                    // instead.
                    if (UserManager.getInstance().isLogin()) {
                        mContext.startActivity(new Intent(mContext, MemoryActivity.class));
                    } else {
                        AManager.getInstance().startLoginActivity(mContext, "1");
                    }
                } else if (item.jobType == 200) {
                    mContext.startActivity(new Intent(mContext, TitbitsPublishListActivity.class));
                }
            }
        });
    }

    /**
     * Implemented by the host screen to handle the invite row (jobType 3).
     */
    public interface OnJobItemClickListener {

        void onInvoteClick();
    }
}
