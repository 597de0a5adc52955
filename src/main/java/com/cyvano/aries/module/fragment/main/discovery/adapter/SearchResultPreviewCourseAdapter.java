/*
 * Binds previewable-course search results to rows. Each row shows the cover, student count, read,
 * like and share counts, and the teacher name, with no keyword highlighting. A tap opens
 * CoursePreviewActivity with the numeric business id.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.SearchResultListData;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;

public class SearchResultPreviewCourseAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {

    private String keyWord;
    public SearchResultPreviewCourseAdapter(String keyWord) {
        super(R.layout.item_search_course_list);
        this.keyWord=keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultListData.SearchResultBean item) {
        ViewUtils.intoListIvHorizontal(item.image, (ImageView) helper.getView(R.id.riv_cover));
        helper.setText(R.id.tv_students_num, item.stuNum);
        helper.setText(R.id.tv_view_count, item.timesRead);
        // Like and share counts get "" appended so setText takes the String overload, not the one
        // that treats an int as a resource id.
        helper.setText(R.id.tv_like_count, item.timesLike + "");
        helper.setText(R.id.tv_share_count, item.timesShare + "");
        helper.setText(R.id.tv_teacher_name, ViewUtils.getContent(item.teacherName));
        // The student count is visible only when isShowPeoplenum is 1; otherwise it is set GONE.
        helper.setGone(R.id.tv_students_num, item.isShowPeoplenum == 1);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException at tap time if businessId is not a
                // decimal integer.
                CoursePreviewActivity.startAction(mContext, Integer.parseInt(item.businessId));
            }
        });
    }
}
