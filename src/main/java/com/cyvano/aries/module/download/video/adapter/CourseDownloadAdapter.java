/*
 * Binds course download models into rows with a cover image, a name and, only in edit mode, a
 * selection icon whose image follows the item's selected flag; the mode flag is read during
 * binding, so a change shows only after rows are rebound.
 */
package com.cyvano.aries.module.download.video.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.download.entiy.CourseDownloadModel;

public class CourseDownloadAdapter extends BaseQuickAdapter<CourseDownloadModel, BaseViewHolder> {

    /**
     * Read in convert for each row; setEditMode alone does not refresh rows already bound.
     */
    private boolean isEditMode;

    public CourseDownloadAdapter(boolean isEditMode) {
        super(R.layout.item_course_download);
        this.isEditMode = isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDownloadModel item) {
        ImageView view = (ImageView) helper.getView(R.id.id_course_image);
        ViewUtils.intoListIv(item.getCourseImage(), view);
        helper.setText(R.id.id_course_name, ViewUtils.getContent(item.getCourseName()));
        if (isEditMode) {
            // setGone with true makes the select icon visible; the false in the other branch hides
            // it.
            helper.setGone(R.id.id_course_select, true);
            if (item.isSelected()) {
                helper.setImageResource(R.id.id_course_select, R.mipmap.iv_download_down_choose);
            } else {
                helper.setImageResource(R.id.id_course_select, R.mipmap.iv_download_un_choose);
            }
        } else {
            helper.setGone(R.id.id_course_select, false);

        }
    }
}
