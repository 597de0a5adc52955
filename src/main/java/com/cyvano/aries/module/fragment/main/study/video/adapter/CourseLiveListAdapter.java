/*
 * Binds live broadcast entries of a course column: title, teacher name, optional time range,
 * column name, planned schedule, a status badge and the cover, all read through
 * getColumnContentPageDto().liveTaskOpenDto. liveStatus picks the badge: 0 and 1 use the
 * rl_living_status block, and 2 uses the yugao label, split by whether playback exists. Tapping
 * the row opens the live room for that column, while the rl_watch view opens the column's course
 * list.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.necer.R;
import com.cyvano.aries.module.classes.activity.LiveCourseListActivity;
import com.cyvano.aries.module.classes.bean.CourseLiveInfoList;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class CourseLiveListAdapter extends BaseQuickAdapter<CourseLiveInfoList.CourseLiveInfo, BaseViewHolder> {


    public CourseLiveListAdapter(int layoutResId, List<CourseLiveInfoList.CourseLiveInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseLiveInfoList.CourseLiveInfo item) {

        helper.setText(R.id.tv_title, item.getColumnContentPageDto().liveTaskOpenDto.liveName);
        helper.setText(com.lantalio.audio.R.id.tv_time, item.getColumnContentPageDto().liveTaskOpenDto.teacherUserName);
        TextView endTime = helper.getView(com.cyvano.aries.R.id.tv_end_time);
        // The range under tv_end_time appears only when isShowTime is true and is hidden
        // otherwise, so a recycled row never keeps an older range.
        if (item.isShowTime()) {
            endTime.setText(String.format("(%s～%s)", DateUtils.getTime6(new Date(item.getStartTime())),
                    DateUtils.getTime6(new Date(item.getEndTime()))));
            endTime.setVisibility(View.VISIBLE);
        } else {
            endTime.setVisibility(View.GONE);
        }
        helper.setText(com.cyvano.aries.R.id.tv_meun_name, item.getColumnName());

        helper.setVisible(com.cyvano.aries.R.id.tv_location, true);
        helper.setText(com.cyvano.aries.R.id.tv_location, TimeUtils.formatPhotoDate7(item.getColumnContentPageDto().liveTaskOpenDto.planStartTime)
                + "-" + TimeUtils.formatPhotoDate5(item.getColumnContentPageDto().liveTaskOpenDto.planEndTime));
        // Each branch sets the visibility of both rl_living_status and yugao, since the holder may
        // have shown another status before. A liveStatus outside 0 to 2 matches no branch and
        // leaves those views as the previous bind set them.
        if (item.getColumnContentPageDto().liveTaskOpenDto.liveStatus == 0) {
            helper.setVisible(com.cyvano.aries.R.id.yugao, false);
            helper.setVisible(com.cyvano.aries.R.id.rl_living_status, true);
            helper.setText(com.cyvano.aries.R.id.id_live_status, "预告");
            helper.setBackgroundRes(com.cyvano.aries.R.id.id_live_status, com.cyvano.aries.R.drawable.shape_blue_12);
            // For a scheduled broadcast the id_watch_num view holds the formatted planned start
            // time.
            helper.setText(com.cyvano.aries.R.id.id_watch_num, TimeUtils.formatPhotoDate2(item.getColumnContentPageDto().liveTaskOpenDto.planStartTime));
        } else if (item.getColumnContentPageDto().liveTaskOpenDto.liveStatus == 1) {
            helper.setVisible(com.cyvano.aries.R.id.rl_living_status, true);
            helper.setVisible(com.cyvano.aries.R.id.yugao, false);
            helper.setText(com.cyvano.aries.R.id.id_live_status, "直播中");
            helper.setBackgroundRes(com.cyvano.aries.R.id.id_live_status, com.cyvano.aries.R.drawable.shape_28d9a1_12);
            helper.setText(com.cyvano.aries.R.id.id_watch_num, "");
            RelativeLayout living = helper.getView(com.cyvano.aries.R.id.rl_living_status);
            living.setBackground(null);
        } else if (item.getColumnContentPageDto().liveTaskOpenDto.liveStatus == 2 &&
                item.getColumnContentPageDto().liveTaskOpenDto.havePlayback == 1) {
            helper.setVisible(com.cyvano.aries.R.id.yugao, true);
            helper.setText(com.cyvano.aries.R.id.yugao, "回放");
            helper.setBackgroundRes(com.cyvano.aries.R.id.yugao, com.cyvano.aries.R.drawable.shape_gray_12);
            helper.setVisible(com.cyvano.aries.R.id.rl_living_status, false);
        } else if (item.getColumnContentPageDto().liveTaskOpenDto.liveStatus == 2) {
            helper.setVisible(com.cyvano.aries.R.id.yugao, true);
            helper.setText(com.cyvano.aries.R.id.yugao, "已结束");
            helper.setBackgroundRes(com.cyvano.aries.R.id.yugao, com.cyvano.aries.R.drawable.shape_gray_12);
            helper.setVisible(com.cyvano.aries.R.id.rl_living_status, false);
        }
        ImageView cover = helper.getView(com.cyvano.aries.R.id.iv_logo);
        ViewUtils.intoListIv(item.getColumnContentPageDto().liveTaskOpenDto.liveCover, cover);
        // Listeners are replaced on every bind and capture the final item, so a recycled row
        // always acts on its current entry. liveId becomes a String by concatenation, and the
        // remaining arguments are fixed values.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveUtil.getInstance().startLiveActivtyWithColumn(mContext, "" + item.getColumnContentPageDto().liveTaskOpenDto.liveId,
                        item.getColumnContentPageDto().columnId, -1, false, false, "");
            }
        });
        // A separate listener on rl_watch opens the column's list by columnId as a String, rather
        // than the live room.
        helper.getView(com.cyvano.aries.R.id.rl_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCourseListActivity.startAction(mContext, String.valueOf(item.getColumnContentPageDto().columnId),
                        "", "", false);
            }
        });
    }
}
