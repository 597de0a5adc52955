/*
 * Renders NoticeBean rows into the item_message layout: the creator's avatar through Glide, the
 * name, a progress line built from the course name, an unread dot, and the time since creation.
 * Tapping the cheer area or the progress text finishes the hosting activity and posts
 * OpenStudyCourseEvent on the default EventBus. Tapping the avatar opens the creator's home page
 * through AManager, but only when a creator uid is present.
 */
package com.cyvano.aries.module.fragment.main.myself.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.aries.common.event.OpenStudyCourseEvent;
import com.aries.common.manager.AManager;
import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.myself.bean.NoticeBean;

import org.greenrobot.eventbus.EventBus;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public NoticeAdapter() {
        // BaseQuickAdapter inflates this layout for every row and passes its holder to convert.
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeBean item) {
        // A null row returns before any view is set, so a recycled holder keeps whatever the
        // previous row bound to it.
        if (item == null) return;
        ImageView ivUserAvatar = helper.getView(R.id.iv_user_avatar);

        // dontAnimate skips Glide's transition, and the placeholder fills the avatar while the
        // image loads.
        Glide.with(mContext)
                .load(item.getCreatorImg())
                .dontAnimate()
                .placeholder(R.mipmap.common_ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivUserAvatar);

        // A null name is written as empty text, so a recycled row does not show the previous
        // creator's name.
        helper.setText(R.id.tv_user_name, item.getCreatorName() == null ? "" : item.getCreatorName());
        EditText tvNoticeProgress = helper.getView(R.id.tv_notice_progress);
        // The course name fills the placeholder in the notice_progress string resource.
        tvNoticeProgress.setText(String.format(tvNoticeProgress.getResources().getString(R.string.notice_progress), item.getCourseName()));
        ImageView ivRed = helper.getView(R.id.iv_red);
        // Only WATCHED hides the dot. For example, isWatch 1 gives GONE, while 0 (UNREAD) or any
        // other value gives VISIBLE.
        ivRed.setVisibility(item.getIsWatch() == NoticeBean.WATCHED ? View.GONE : View.VISIBLE);

        // creatTime is turned into elapsed-time text by DateUtils, which defines its unit.
        helper.setText(R.id.ago, DateUtils.getFormatedPassedTime(item.getCreatTime()));

        // Listeners are set again on every bind, which replaces the old ones on recycled views.
        // The cast requires the row's context to be an Activity.
        helper.getView(R.id.ll_cheer_learn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) v.getContext()).finish();
                EventBus.getDefault().post(new OpenStudyCourseEvent());
            }
        });
        tvNoticeProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) v.getContext()).finish();
                EventBus.getDefault().post(new OpenStudyCourseEvent());
            }
        });
        // The closure captures this row's item, which is why the listener is set on every bind and
        // not once per holder.
        ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String creatorUid = item.getCreatorUid();
                // With a null uid the tap does nothing.
                if (creatorUid != null) {
                    AManager.getInstance().startUserHomePage(v.getContext(), creatorUid);
                }
            }
        });
    }

}
