/*
 * Renders each comment row as one TextView line in the form "author: text", or "author @ parent:
 * text" when the comment has a parent uid. The author part is bold and the comment text is in the
 * normal style.
 */
package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

public class DailyCommentAdapter extends BaseQuickAdapter<DailyDynamicInfo.ListBean, BaseViewHolder> {


    public DailyCommentAdapter(int layoutResId, List<DailyDynamicInfo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DailyDynamicInfo.ListBean item) {

        TextView tvComment  = helper.getView(R.id.tv_comment);

        String commentPerson = item.getCommentPerson();
        // The parent's name is appended only when a parent uid exists. For example, author "A",
        // parent "B" and content "hi" give "A @ B: hi", where "A @ B: " is bold.
        if (!StringUtils.isEmpty(item.getCommentParentUid())){
            commentPerson = commentPerson + " @ " + item.getCommentParentName();
        }

        String comment  = item.getCommentContent();

        appendColorText(tvComment,commentPerson+": ",comment);

    }

    /**
     * Shows the author part in bold followed by the comment text.
     */
    private void appendColorText(TextView tvComment, String s, String comment) {
        SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(s);
        StyleSpan textSpan = new StyleSpan(Typeface.BOLD);
        // The bold span covers exactly the prefix. Being exclusive at the end, it is not extended
        // over the comment text appended after it.
        spannableStringBuilder.setSpan(textSpan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(comment);
        tvComment.setText(spannableStringBuilder);
    }
}
