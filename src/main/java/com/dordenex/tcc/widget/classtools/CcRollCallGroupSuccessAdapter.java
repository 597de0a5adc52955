/*
 * Binds each roll-call person to an avatar image and a name in the row layout passed to the
 * constructor.
 */
package com.dordenex.tcc.widget.classtools;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.aries.chat.R;
import com.aries.chat.model.RollCallBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CcRollCallGroupSuccessAdapter extends BaseQuickAdapter<RollCallBean.PersonBean, BaseViewHolder> {

    public CcRollCallGroupSuccessAdapter(int layoutResId, @Nullable List<RollCallBean.PersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RollCallBean.PersonBean item) {
        // View ids are resolved from the chat module's R class, so the row layout must define
        // tv_head and tv_name there.
        ImageView ivHead = helper.getView(R.id.tv_head);
        ViewUtils.intoUserIv(item.portraitUri, ivHead);
        // An empty name clears the text a recycled view may still hold.
        if (!TextUtils.isEmpty(item.name)) {
            helper.setText(R.id.tv_name, item.name);
        } else {
            helper.setText(R.id.tv_name, "");
        }

    }

}
