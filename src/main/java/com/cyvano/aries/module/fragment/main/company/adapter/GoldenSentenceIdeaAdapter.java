/*
 * Binds golden-sentence idea records into item_golden_idea rows. Each row shows the poster's
 * avatar and name, an optional company name, the content and a formatted creation time. A delete
 * control appears only on records the server marks deletable, and it is registered as a child
 * click so the host's item-child listener handles deletion. A title view shows on a single row.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.GoldenIdeaInfo;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class GoldenSentenceIdeaAdapter extends BaseQuickAdapter<GoldenIdeaInfo.RecordsBean, BaseViewHolder> {
    public GoldenSentenceIdeaAdapter() {
        super(R.layout.item_golden_idea);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldenIdeaInfo.RecordsBean item) {
        ImageView mIvAvar =  helper.getView(R.id.iv_avatar);
        TextView mIvDel =  helper.getView(R.id.iv_del);
        TextView mTvTitle =  helper.getView(R.id.tv_title);
        // item.userOpenDto, and companyOpenDto below, are dereferenced without checks, so every
        // record must carry both.
        ViewUtils.intoUserIv(item.userOpenDto.avatar, mIvAvar);
        helper.setText(R.id.tv_name, item.userOpenDto.name);
        // setGone(id, false) hides the company view and setGone(id, true) shows it. Both branches
        // set visibility because a recycled row may still carry the other state.
        if(TextUtils.isEmpty(item.companyOpenDto.name)){
            helper.setGone(R.id.tv_company,false);
        }else{
            helper.setText(R.id.tv_company,item.companyOpenDto.name);
            helper.setGone(R.id.tv_company,true);
        }
        helper.setText(R.id.tv_show, item.content);
        helper.setText(R.id.tv_time, DateUtils.getFormatTimeByYearOrDay2(item.createTime));
        if(item.canBeDeleted){
            mIvDel.setVisibility(View.VISIBLE);
            // Registering iv_del lets BaseQuickAdapter's item-child click listener receive the tap
            // for deletable records.
            helper.addOnClickListener(R.id.iv_del);
        }else{
            mIvDel.setVisibility(View.GONE);
        }
        // Only the row at layout position 1 shows the title. Every other row, position 0 included,
        // hides it.
        if(helper.getLayoutPosition() == 1){
            mTvTitle.setVisibility(View.VISIBLE);
        }else{
            mTvTitle.setVisibility(View.GONE);
        }
    }
}
