/*
 * Binds each daily-dynamic comment to a reply view, choosing between a plain comment line and a
 * reply that also names the parent commenter. BaseQuickAdapter calls convert once per bound row
 * with that row's item, and the adapter keeps no state of its own.
 */
package com.cyvano.aries.module.classes.adapter;

import android.widget.TextView;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.view.TvReplyHtmlView;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

public class DailyCommentClassAdapter extends BaseQuickAdapter<DailyDynamicInfo.ListBean, BaseViewHolder> {


    public DailyCommentClassAdapter(int layoutResId, List<DailyDynamicInfo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyDynamicInfo.ListBean item) {
        TvReplyHtmlView tvReplyHtmlView = helper.getView(R.id.tv_comment);
        String userName = item.getCommentPerson();
        String commentContent = item.getCommentContent();
        // The comment type doubles as a flag: any nonzero value is passed as true, so 0 gives
        // false while 1 or 2 give true.
        int commentPraise = item.getCommentType();
        // An empty parent uid marks a top-level comment; otherwise the parent's name and type are
        // passed as well, so the view can render the reply target.
        if(StringUtils.isEmpty(item.getCommentParentUid())){
            tvReplyHtmlView.setData(userName, commentPraise, commentPraise == 0 ? false : true,commentContent);
        }else{
            int readerPraise = item.getCommentParentType();
            tvReplyHtmlView.setAtData(userName,commentPraise,commentPraise == 0 ? false : true,item.getCommentParentName(),readerPraise, readerPraise == 0 ? false : true,commentContent);
        }

    }

    private void appendColorText(TextView textView,String content,String colorText){
    }
}
