/*
 * Lays out discussion-room cards, each showing a title, a source, a comment count and a red-point
 * marker. Card width depends on dataSize, which the caller sets through setDataSize. convert reads
 * dataSize for every row and otherwise sees the default 0.
 */
package com.cyvano.aries.module.classes.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.discuss.bean.DiscussBean;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class DiscussRoomAdapter extends BaseQuickAdapter<DiscussBean.DiscussListBean,BaseViewHolder> {

    /**
     * Computed once at construction as two thirds of the screen width, so 1080 px gives 720 px.
     */
    private int width = DensityUtil.getScreenWidth() * 2 / 3;

    /**
     * Card count supplied by the caller; only the value 1 changes the layout.
     */
    private int dataSize;
    public DiscussRoomAdapter(int layoutResId, List<DiscussBean.DiscussListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussBean.DiscussListBean item) {


        LinearLayout linearLayout = helper.getView(R.id.ll_discuss_room_item);
        // The cast requires the row's LinearLayout to carry FrameLayout.LayoutParams; any other
        // parent type throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();

        // A single card spans the screen width minus 20 dp converted to pixels; any other count,
        // including 0, uses the two-thirds width.
        if(dataSize == 1){
            layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(20);
        }else{
            layoutParams.width = width;
        }

        helper.setText(R.id.tv_discuss_title, item.getTitle());
        helper.setText(R.id.tv_from,item.getFrom());

        TextView textView = helper.getView(R.id.tv_comment_count);

        // Concatenating with "" turns the int into its decimal text; passing the bare int to
        // setText would be treated as a string resource id.
        textView.setText(item.getCommentCount()+"");

        // A zero or negative count hides the view. Rows are recycled, so both branches set
        // visibility explicitly.
        if(item.getCommentCount() <= 0){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
        }
        ImageView ivRedPoint = helper.getView(R.id.iv_red);
        if(item.isShowRedPoint()){
            ivRedPoint.setVisibility(View.VISIBLE);
        }else{
            ivRedPoint.setVisibility(View.GONE);
        }
    }

    public void setDataSize(int size){
        this.dataSize = size;
    }

}
