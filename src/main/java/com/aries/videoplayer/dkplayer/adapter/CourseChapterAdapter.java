/*
 * Lists a course as a mix of chapter-title rows and video rows, and marks the video whose id was
 * last passed to setPlayCurrent as playing.
 */
package com.aries.videoplayer.dkplayer.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.model.CourseListModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dou361.ijkplayer.R;

public class CourseChapterAdapter extends BaseMultiItemQuickAdapter<CourseListModel, BaseViewHolder> {

    private static final int VIDEO = 1;//视频
    private static final int CHAPTER_TITLE = 2;//章节标题名称
    private String videoId;

    public CourseChapterAdapter() {
        // Starts with no data; each item's type picks its row, 1 for a video and 2 for a chapter
        // title, matching the two layouts registered here.
        super(null);
        addItemType(VIDEO, R.layout.ui_video_select_lanscape_item);
        addItemType(CHAPTER_TITLE, R.layout.ui_video_select_lanscape_chapter_item);
    }

    /**
     * Rows already on screen keep their old look until they are bound again.
     */
    public void setPlayCurrent(String videoId) {
        this.videoId = videoId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListModel item) {
        switch (helper.getItemViewType()) {
            case VIDEO:
                String vaId = item.getLesson().videoId;
                TextView videoName = (TextView) helper.getView(R.id.video_name);
                ImageView icon = (ImageView) helper.getView(R.id.video_ico);
                // TextUtils.equals also matches when both ids are null. Both branches set the bold
                // flag and icon because recycled rows keep the previous row's state.
                if (TextUtils.equals(vaId, videoId)) {
                    videoName.getPaint().setFakeBoldText(true);
                    icon.setImageResource(R.drawable.ui_chapter_playing);
                } else {
                    videoName.getPaint().setFakeBoldText(false);
                    icon.setImageResource(R.drawable.ui_chapter_not_played);
                }
                // Video rows show the lesson's chapterName, while chapter rows show the item's own
                // name.
                helper.setText(R.id.video_name, item.getLesson().chapterName);
                break;
            case CHAPTER_TITLE:
                helper.setText(R.id.id_video_title, item.getName());
                break;
        }
    }
}
