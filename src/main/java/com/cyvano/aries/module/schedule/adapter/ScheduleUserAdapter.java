package com.cyvano.aries.module.schedule.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.bean.CalendarUserInfoBean;

/**
 * Binds one share-user row: avatar, name and the share scope text.
 */
public class ScheduleUserAdapter extends BaseQuickAdapter<CalendarUserInfoBean, BaseViewHolder> {

    public ScheduleUserAdapter() {
        super(R.layout.item_schedule_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarUserInfoBean item) {
        ImageView circleImageView = helper.getView(R.id.circleImageView3);
        ViewUtils.intoUserIv(item.avatar, circleImageView);
        // The name view id comes from com.lantalio.share.R, not this module's R, so the item layout
        // must use that id.
        helper.setText(com.lantalio.share.R.id.tv_name, item.name);
        helper.setText(R.id.tv_desc, item.shareScopeStr);
    }
}
