/*
 * Shows team homework rows, filling either star-report fields or commit-status fields depending on
 * the mode chosen at construction. Every row shows statistics text, the title, a submission-way
 * label and a scope name and icon. The caller passes a layout that must contain the ids used by
 * that mode. Taps on the discuss link are reported through the adapter's child-click callback.
 */
package com.cyvano.aries.module.newaries.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.aries.chat.model.TeamworkDetailsBean;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class TeamHomeworkAdapter extends BaseQuickAdapter<TeamworkDetailsBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; picks which of the two branches in convert fills each row.
     */
    private boolean isStar;

    public TeamHomeworkAdapter(boolean isStar, int layoutResId) {
        super(layoutResId);
        this.isStar = isStar;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamworkDetailsBean item) {
        helper.setText(R.id.tv_statistics, item.statisticsNumCopywriter);
        helper.setText(com.necer.R.id.tv_content, ViewUtils.getContent(item.title));
        TextView tv_commit_way = helper.getView(R.id.tv_commit_way);
        // Only submitWay values 1 to 4 set a label. Any other value clears the label.
        if (item.submitWay == 1) {
            tv_commit_way.setText("班级提交");
        } else if (item.submitWay == 2) {
            tv_commit_way.setText("小组-组长提交");
        } else if (item.submitWay == 3) {
            tv_commit_way.setText("小组-成员提交");
        } else if (item.submitWay == 4) {
            tv_commit_way.setText("个人提交");
        } else {
            tv_commit_way.setText("");
        }
        helper.setText(R.id.iv_type_name, item.showScopeName);
        // Glide loads showScopeIcon into the scope icon view on each bind.
        Glide.with(mContext).load(item.showScopeIcon).into((ImageView) helper.getView(R.id.iv_type_icon));
        if (isStar) {
            helper.setText(R.id.tv_star_num, item.starLevelReportNum);
            // In star mode classGradeOpenDto is dereferenced, so it must be non-null for every
            // item.
            helper.setText(R.id.tv_class_name, ViewUtils.getContent(item.classGradeOpenDto.className));
        } else {
            // Example: commitNum 12 and noCommitNum 3 give "已交：12   未交：3".
            helper.setText(R.id.tv_commit_statistics, "已交：" + item.commitNum + "   未交：" + item.noCommitNum);
            // The status text and its background are both set in each branch, so a recycled row
            // never keeps the other state's look.
            if (item.haveCommit) {
                helper.setText(R.id.tv_commit_status, "已提交");
                helper.getView(R.id.tv_commit_status).setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius12_25_a69a62));
            } else {
                helper.setText(R.id.tv_commit_status, "未提交");
                helper.getView(R.id.tv_commit_status).setBackground(mContext.getResources().getDrawable(R.drawable.shape_ff4f21_12_25_solid));
            }
        }
        helper.addOnClickListener(R.id.tv_link_discuss);
    }
}
