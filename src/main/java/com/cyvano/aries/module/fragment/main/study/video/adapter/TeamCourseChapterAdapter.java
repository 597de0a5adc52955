/*
 * Lists a course's episodes as chapter titles and videos, each type with its own layout. The video
 * whose id equals the one given to setPlayCurrent is drawn bold with the playing icon, and the
 * rest get the not-played icon.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseChapterInfo;

/**
 * 选集adapter
 */
public class TeamCourseChapterAdapter extends BaseMultiItemQuickAdapter<CourseChapterInfo, BaseViewHolder> {
    /**
     * Used only by its accessors; convert does not read it.
     */
    private boolean isOffline;

    /**
     * Only stores the id. Rows change on their next bind, so the caller has to notify the adapter
     * afterwards.
     */
    public void setPlayCurrent(String videoId) {
        this.videoId = videoId;
    }

    private String videoId;

    public TeamCourseChapterAdapter() {
        super(null);
        addItemType(CourseChapterInfo.VIDEO, R.layout.ui_video_select_lanscape_item);
        addItemType(CourseChapterInfo.CHAPTER_TITLE, R.layout.ui_video_select_lanscape_chapter_item);
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseChapterInfo item) {
        switch (helper.getItemViewType()) {
            case CourseChapterInfo.CHAPTER_TITLE:
                helper.setText(R.id.id_video_title, item.chapterName);
                break;
            case CourseChapterInfo.VIDEO:
                String videoId = item.coursesBean.getVideoId();
                TextView video_name = helper.getView(R.id.video_name);
                ImageView videoIco = helper.getView(R.id.video_ico);
                // TextUtils.equals counts two nulls as equal, so a video with no id is highlighted
                // while no current id is set. The else branch resets bold because recycled rows
                // keep their paint.
                if (TextUtils.equals(videoId, this.videoId)) {
                    video_name.getPaint().setFakeBoldText(true);
                    videoIco.setImageResource(R.drawable.ui_chapter_playing);
                } else {
                    video_name.getPaint().setFakeBoldText(false);
                    videoIco.setImageResource(R.drawable.ui_chapter_not_played);
                }
                helper.setText(R.id.video_name, item.videoName);
                break;
            default:
                break;
        }
    }
}
