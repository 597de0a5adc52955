/*
 * Binds a live course row in item_live_list: a horizontal cover, a status badge chosen by
 * liveStatus, the planned start time, the title, the anchor, the online and share counts, and a
 * replay indicator. The status and replay views are styled again on each bind because rows are
 * recycled.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;

import java.util.Date;

public class CompanyLiveListAdapet extends BaseQuickAdapter<LiveCourseBean.LiveTaskOpenDtoBean, BaseViewHolder> {

    public CompanyLiveListAdapet() {
        super(R.layout.item_live_list);
    }


    @Override
    protected void convert(BaseViewHolder holder, LiveCourseBean.LiveTaskOpenDtoBean liveBean) {
        ImageView cover = holder.getView(R.id.id_cover);
        TextView statusView = holder.getView(R.id.id_live_status);

        ViewUtils.intoListIvHorizontal(liveBean.liveCover, cover);

        // liveStatus 0 shows a 预告 badge on the first drawable, 1 shows a 直播中 badge on the second,
        // and 2 hides the badge. All three show planStartTime, in milliseconds, formatted by
        // DateUtils. setGone(id, true) makes a view visible and false makes it gone.
        switch (liveBean.liveStatus){
            case 0:
                holder.setGone(R.id.id_live_status,true);
                statusView.setText("预告");
                statusView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_77bbf7_12));
                holder.setVisible(R.id.id_watch_num, true);
                holder.setText(R.id.id_watch_num,
                        DateUtils.generateDayTimeNoPrefix(new Date(liveBean.planStartTime)));
                break;
            case 1:
                holder.setGone(R.id.id_live_status,true);
                statusView.setText("直播中");
                statusView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_28d9a1_12));
                holder.setVisible(R.id.id_watch_num, true);
                holder.setText(R.id.id_watch_num,
                        DateUtils.generateDayTimeNoPrefix(new Date(liveBean.planStartTime)));
                break;
            case 2:
                holder.setGone(R.id.id_live_status,false);
                holder.setVisible(R.id.id_watch_num, true);
                holder.setText(R.id.id_watch_num,
                        DateUtils.generateDayTimeNoPrefix(new Date(liveBean.planStartTime)));
                break;
        }
        holder.setText(R.id.id_live_title, ViewUtils.getContent(liveBean.liveName));
        holder.setText(R.id.id_live_anchor, ViewUtils.getContent(liveBean.teacherUserName));

        // Counts are appended to an empty string so setText receives text; passing an int would
        // pick the string-resource overload.
        holder.setText(R.id.tv_watch, liveBean.liveOnlineNumber + "");
        holder.setText(com.dordenex.college.R.id.tv_share, liveBean.shareNum + "");

        TextView itemView = holder.getView(R.id.tv_replay);
        ImageView ivReplay = (ImageView) holder.getView(R.id.iv_replay);

//        1:有回放，0：没有回放
        if (liveBean.haveLiveReplay == 1) {
            itemView.setTextColor(Color.parseColor("#333333"));
            ivReplay.setImageResource(R.mipmap.backlist_ok);
            itemView.setText("回放");
        } else {
            ivReplay.setImageResource(R.mipmap.backlist_none);
            itemView.setTextColor(Color.parseColor("#CCCCCC"));
            itemView.setText("无回放");
        }
    }
}
