/*
 * Lists videos with a Glide-loaded poster, the name, a size formatted by FormetFileSize and a
 * duration from TimeUtils. A tap starts the player through AManager. The player gets the first
 * usable URL from the item's video lines, the item id and fixed extra arguments.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.VideoBean;
import com.cyvano.aries.utils.TimeUtils;
import com.lantalio.common.util.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 视频列表
 */
public class CompanyVideoAdapter extends BaseQuickAdapter<VideoBean.VideoBeanBeanItem, BaseViewHolder> {
    Context context;

    public CompanyVideoAdapter(List<VideoBean.VideoBeanBeanItem> data, Context context) {
        super(R.layout.adapter_compant_video_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoBean.VideoBeanBeanItem item) {
        Glide.with(context).load(item.poster).into((ImageView) helper.getView(R.id.img_course_cover));
        helper.setText(R.id.tv_course_name, item.name);
        helper.setText(R.id.tv_time_people, FormetFileSize(item.totalVideoSize));
        helper.setText(R.id.time, TimeUtils.formatTime(item.totalVideoSec, false));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getVideoUrl may return null when no line has a URL, and the player is started
                // with that value as is.
                AManager.getInstance().startClassVideoPlayActivity(context, getVideoUrl(item.videoInfoList), item.id, "28", "", "", "0", "-1");
            }
        });
    }

    /**
     * Walks the lines in list order and returns the first non-null one with a non-empty videoUrl.
     * Returns null for a null list, an empty list or no usable line.
     */
    public String getVideoUrl(List<ChenSuperVideoInfo.VideoLine> mVideoLineList) {
        if (mVideoLineList != null) {
            for (ChenSuperVideoInfo.VideoLine line : mVideoLineList) {
                if (line != null && !StringUtils.isEmpty(line.videoUrl)) {
                    String videoDownloadUrl = line.videoUrl;
                    return videoDownloadUrl;
                }
            }
        }
        return null;
    }

    /**
     * Chooses the unit by thresholds 1024, 1024² and 1024³ and divides by that unit. "#.00" keeps
     * two decimals but drops a zero integer part: 0 gives ".00B", 1536 gives "1.50K" and 5242880
     * gives "5.00M". Negative sizes fall into the bytes branch.
     */
    public String FormetFileSize(long file) {
        String size = "";
        if (file < 1024) {
            DecimalFormat df = new DecimalFormat("#.00");
            size = df.format((double) file) + "B";
        } else if (file < 1048576) {
            DecimalFormat df = new DecimalFormat("#.00");
            size = df.format((double) file / 1024) + "K";
        } else if (file < 1073741824) {
            DecimalFormat df = new DecimalFormat("#.00");
            size = df.format((double) file / 1048576) + "M";
        } else {
            DecimalFormat df = new DecimalFormat("#.00");
            size = df.format((double) file / 1073741824) + "G";
        }
        return size;
    }
}
