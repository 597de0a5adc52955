/*
 * Renders comment rows with the author, a formatted time, an avatar and the comment text. If the
 * comment replies to someone, a colored "@name: " prefix is put in front of the text. If the
 * current user wrote the comment, a colored, clickable "删除" suffix is added. Tapping that suffix
 * passes the comment id and the row position to the registered OnClickDelListener.
 */
package com.cyvano.aries.module.fragment.main.company.daily.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.CommentBean;

import java.util.Date;

public class DailyCourseCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Optional; taps on the delete suffix do nothing while it is null.
     */
    private OnClickDelListener mListener;

    public DailyCourseCommentAdapter() {
        super(R.layout.item_daily_course_comment);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentBean item) {
        helper.setText(R.id.tv_name, item.commentPerson);
        helper.setText(R.id.tv_date, DateUtils.generateTimeExculdeDay(new Date(item.createTime)));
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        ViewUtils.intoUserIv(item.commentPersonImg, iv_head);
        SpannableStringBuilder sb = new SpannableStringBuilder(item.commentContent);
        // Two span objects are needed because one span attached twice to a Spannable is moved, not
        // copied.
        ForegroundColorSpan fsb = new ForegroundColorSpan(Color.parseColor("#576B95"));
        ForegroundColorSpan fsbDel = new ForegroundColorSpan(Color.parseColor("#576B95"));
        if (!TextUtils.isEmpty(item.commentParentName)) {
            String name = item.commentParentName;
            sb.insert(0, "@" + item.commentParentName + ": ");
            // The span covers "@" plus the name. For example, the name "Li" (length 2) colors
            // chars 0 to 3, "@Li", and leaves ": " plain.
            sb.setSpan(fsb, 0, name.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The check calls equals on the logged-in uid, so getUid must return non-null here.
        if (UserManager.getInstance().getUid().equals(item.commentPersonUid)) {
            // pos is the length before the suffix, and +2 skips its two spaces. For example, text
            // of length 5 becomes length 9, and chars 7 to 9 ("删除") get both spans.
            int pos = sb.length();
            sb.append("  删除");
            sb.setSpan(fsbDel, pos + 2, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // getLayoutPosition is read at tap time, so it gives the row's current
                        // position, not the position when it was bound.
                        mListener.onClick(item.commentId, helper.getLayoutPosition());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {

                }
            }, pos + 2, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what sends touches on the text to ClickableSpan.onClick.
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tvDesc.setText(sb);
    }

    public void setOnClickDelListener(OnClickDelListener listener) {
        this.mListener = listener;
    }

    public interface OnClickDelListener {
        void onClick(String commentId, int position);
    }
}
