/*
 * Binds course association beans to list rows: duration, horizontal cover image, title,
 * introduction and play count. The count comes from one of two sources, or the field is left
 * blank.
 */
package com.cyvano.aries.module.fragment.main.company.daily.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseAssociationBean;
import com.cyvano.aries.utils.DataUtil;

public class DailyCourseListAdapter extends BaseQuickAdapter<DailyCourseAssociationBean, BaseViewHolder> {
    public DailyCourseListAdapter() {
        super(R.layout.item_daily_course_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyCourseAssociationBean item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        TextView tvTime = helper.getView(R.id.time);
        if (!TextUtils.isEmpty(item.videoDuration)) {
            // The duration string is parsed as a whole number; text that is not numeric, such as
            // "12.5", throws NumberFormatException.
            tvTime.setText(DateUtils.time2mmss(Long.valueOf(item.videoDuration)));
        } else {
            tvTime.setText("");
        }
        ViewUtils.intoListIvHorizontal(item.acrossCourseImage, ivLogo);
        helper.setText(R.id.tv_title, item.courseName);
        helper.setText(R.id.tv_desc, item.courseIntroduce);
        // Source order: behaviorDataViewNum if positive, then the "viewNum" entry of the
        // behaviorData map, then blank when the map is null.
        if (item.behaviorDataViewNum > 0) {
            helper.setText(R.id.play_count, DataUtil.generateTenThousandCount(item.behaviorDataViewNum));
        } else if (item.behaviorData != null) {
            // If the map exists but has no "viewNum" key, 0 is formatted, so the row shows a zero
            // count instead of a blank field.
            helper.setText(R.id.play_count, DataUtil.generateTenThousandCount(item.behaviorData.get("viewNum") == null ? 0 : item.behaviorData.get("viewNum")));
        } else {
            helper.setText(R.id.play_count, "");
        }
    }
}
