/*
 * Binds each note from the company home feed into one item_compony_note_list row. Each row gets
 * the avatar, the user and company names, the note title, a course-and-lesson line and a
 * views/likes summary. BaseQuickAdapter calls convert once for every row it binds.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyHomeNoteListBean;

public class ComponyNoteListAdapter extends BaseQuickAdapter<ComponyHomeNoteListBean.ComponyHomeNote, BaseViewHolder> {
    public ComponyNoteListAdapter() {
        super(R.layout.item_compony_note_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponyHomeNoteListBean.ComponyHomeNote item) {
        ViewUtils.intoUserIv(item.avatar, (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_user_name, item.userName);
        helper.setText(R.id.tv_compony_name, item.companyName);
        helper.setText(R.id.tv_content, item.titleName);
        // The course name sits inside 《》 and the lesson name follows it directly, e.g. courseName
        // "Java" and lessonName "Lesson 1" give "《Java》Lesson 1".
        helper.setText(R.id.tv_course_name, "《" + item.courseName + "》" + item.lessonName);
        // Both counts go into one line, e.g. viewNum 12 and likeCount 3 give "12看过 · 3点赞".
        helper.setText(R.id.tv_state, item.viewNum + "看过" + " · " + item.likeCount + "点赞");
    }
}
