/*
 * Binds roll-call people into rows with an avatar loaded from portraitUri and a name label.
 */
package com.aries.chat.adapter;

import android.text.TextUtils;

import com.aries.chat.R;
import com.aries.chat.model.RollCallBean;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RollCallSuccessAdapter extends BaseQuickAdapter<RollCallBean.PersonBean, BaseViewHolder> {

    public RollCallSuccessAdapter(int layoutResId, List<RollCallBean.PersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RollCallBean.PersonBean item) {
        CircleImageView ivHead =  helper.getView(R.id.iv_head);
        ViewUtils.intoUserIv(item.portraitUri, ivHead);
        // An empty or null name falls back to "zs" plus the first five characters of uid, e.g. uid
        // "abcdefgh" shows "zsabcde". In that case uid must be non-null and at least five
        // characters long.
        if(TextUtils.isEmpty(item.name)){
            helper.setText(R.id.tv_name, "zs"+item.uid.substring(0, 5));
        }else {
            helper.setText(R.id.tv_name, item.name);
        }
    }
}
