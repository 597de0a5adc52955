/*
 * Shows a course's content as a list with several row types. Type 1 is a lesson row showing its
 * play state, a preview or lock icon, its duration, its watch count and an optional card tag.
 * Types 2 and 3 are title rows, and type 4 is an empty-video layout that is not bound at all.
 * Callers set the playing position and pause state through the setters, then refresh the list so
 * that convert redraws the rows.
 */
package com.cyvano.aries.module.newaries.adapter.home_course;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.lantalio.audio.bean.ChapterInfo;

public class PreviewCourseChapterAdapter extends BaseMultiItemQuickAdapter<ChapterInfo.CoursesBean, BaseViewHolder> {
    /**
     * This is read only for the row at playCurrent. It is reset to false whenever the playing row
     * changes.
     */
    private boolean currentPaused;
    /**
     * This is an adapter position, and -1 means no row is playing.
     */
    private int playCurrent = -1;

    /**
     * 金句卡名称配置
     */
    private String flowerCardShowName = "金句卡";

    public PreviewCourseChapterAdapter() {
        // The adapter starts with no data. Each item's type selects one of the layouts registered
        // below, and type 4 has no case in convert.
        super(null);
        addItemType(1, R.layout.item_chapter_preview);
        addItemType(2, R.layout.item_chapter_title);
        addItemType(3, R.layout.item_lesson_title);
        addItemType(4, R.layout.item_video_empty);
    }

    /**
     * This only stores state; rows reflect it after the caller notifies the adapter.
     */
    public void setPlayCurrent(int playCurrent) {
        this.playCurrent = playCurrent;
        this.currentPaused = false;
    }

    public void setCurrentPaused(boolean currentPaused) {
        this.currentPaused = currentPaused;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterInfo.CoursesBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The row is compared with playCurrent by its adapter position, so callers must
                // pass positions in the same numbering.
                int pos = helper.getAdapterPosition();
                ImageView imageType = helper.getView(R.id.iv_type);
                if (pos == playCurrent) {
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#A69A62"));
                    // The flag passed to setGone means visible: true shows the view, and false
                    // sets it to GONE.
                    helper.setGone(R.id.tv_process, true);
                    if (currentPaused) {
                        helper.setText(R.id.tv_process, "已暂停");
                    } else {
                        helper.setText(R.id.tv_process, "正在播放");
                    }
                } else {
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_655d6b));
                    helper.setGone(R.id.tv_process, false);
                }
                helper.setText(R.id.tv_name, item.getTitle());
                // An empty or null watch count hides the count view instead of showing blank text.
                if (TextUtils.isEmpty(item.videoWatchNumStr)) {
                    helper.setGone(R.id.tv_play_count, false);
                } else {
                    helper.setText(R.id.tv_play_count, item.videoWatchNumStr);
                    helper.setGone(R.id.tv_play_count, true);
                }
                // Only isOpen == 1 shows the preview icon; any other value shows the lock.
                if (item.isOpen == 1) {
                    imageType.setImageResource(R.mipmap.try_see);
                } else {
                    imageType.setImageResource(R.mipmap.lock);
                }
                helper.setText(R.id.tv_total, item.totalVideoSecStr);
                if (item.haveFlowerCard) {
                    helper.setText(R.id.tv_card, flowerCardShowName);
                    helper.setGone(R.id.tv_card, true);
                } else {
                    helper.setGone(R.id.tv_card, false);
                }
                // Card taps reach the adapter's child-click listener. The listener is registered
                // even when the tag is hidden.
                helper.addOnClickListener(R.id.tv_card);
                break;
            case 2:
                // A missing speaker is set to "" so that a recycled row does not keep the previous
                // speaker's name.
                if (!TextUtils.isEmpty(item.speaker)) {
                    helper.setText(R.id.tv_speak, item.speaker);
                } else {
                    helper.setText(R.id.tv_speak, "");
                }
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 3:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
        }
    }


    /**
     * The new name affects only rows bound after this call.
     */
    public void setFlowerCardShowName(String value) {
        flowerCardShowName = value;
    }

    public String getFlowerCardShowName() {
        return flowerCardShowName;
    }
}
