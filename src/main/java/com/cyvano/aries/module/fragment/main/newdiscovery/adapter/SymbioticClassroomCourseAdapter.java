/*
 * Binds classroom course rows: image, name, title, description, a like count and a status line.
 * The like icon and count color follow the item's liked state. Like and share taps are wired on
 * their own views at every bind and forwarded to the single listener set through
 * setChildClickListener, with the row position read at tap time. The adapter never changes isLike
 * or likeCount itself, so the caller must update the item and refresh the row for a new state to
 * show.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.SymbioClassroomCourseList;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

/**
 * 共生课堂-课程列表
 *
 */
public class SymbioticClassroomCourseAdapter extends BaseQuickAdapter<SymbioClassroomCourseList.SymbioClassroomCourse, BaseViewHolder> {

    /**
     * Stays null until setChildClickListener is called; while it is null, like and share taps do
     * nothing.
     */
    private OnItemChildClickListener childClickListener;

    /**
     * Can be called before or after binding, because the click handlers read this field only when
     * a tap happens.
     */
    public void setChildClickListener(OnItemChildClickListener l) {
        childClickListener = l;
    }

    public SymbioticClassroomCourseAdapter() {
        super(R.layout.item_symbiotic_classroom_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymbioClassroomCourseList.SymbioClassroomCourse item) {
        ImageView imageView = helper.getView(R.id.icv_review_conver_boss);
        ViewUtils.intoListIvHorizontal(item.img, imageView);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_desc, item.describe);
        // 点赞数
        if (item.likeCount > 0)
            helper.setText(R.id.tv_digg_count, "" + item.likeCount);
        else
            helper.setText(R.id.tv_digg_count, "");
        // 状态
        helper.setText(R.id.tv_status, item.tag + "  " + DateUtils.date2String(item.time, "yyyy-MM-dd"));

        // Both branches set the icon and the text color, so a recycled row never keeps the
        // previous item's liked styling.
        if (item.isLike) {
            ((ImageView) helper.getView(R.id.iv_digger)).setImageResource(R.mipmap.iv_course_like);
            ((TextView) helper.getView(R.id.tv_digg_count)).setTextColor(Color.parseColor("#FF740C"));
        } else {
            ((ImageView) helper.getView(R.id.iv_digger)).setImageResource(R.mipmap.iv_course_unlike);
            ((TextView) helper.getView(R.id.tv_digg_count)).setTextColor(Color.parseColor("#333333"));
        }

        // 点赞
        helper.getView(R.id.iv_digger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    // getLayoutPosition is read when tapped rather than captured at bind, so it
                    // stays correct after rows move. isLike is the value from this bind, meaning
                    // the state before the tap.
                    childClickListener.onDiggClick(helper.getLayoutPosition(), item.isLike);
                }
            }
        });

        // A new listener replaces the old one on every bind. Share taps carry only the position,
        // and the caller looks up the item.
        helper.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onShareClick(helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Because it is declared inside the adapter, this name within the class means this interface
     * and not BaseQuickAdapter's listener type of the same name. These callbacks do not go through
     * addOnClickListener.
     */
    public interface OnItemChildClickListener {
        void onDiggClick(int position, boolean isLike);

        void onShareClick(int position);
    }
}
