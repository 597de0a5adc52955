package com.aries.chat.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.model.RollCallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RollCallGroupSuccessAdapter extends BaseQuickAdapter<RollCallBean.GroupBean, BaseViewHolder> {

    public RollCallGroupSuccessAdapter(int layoutResId, List<RollCallBean.GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RollCallBean.GroupBean item) {
        TextView tvHead = helper.getView(R.id.tv_head);
        // A null or empty groupName clears both labels, so a recycled row shows no previous group's
        // labels. The head shows the first char, e.g. "Alpha" gives "A".
        if(!TextUtils.isEmpty(item.groupName)) {
            helper.setText(R.id.tv_name, item.groupName);
            tvHead.setText(String.valueOf(item.groupName.charAt(0)));
        } else {
            helper.setText(R.id.tv_name, "");
            tvHead.setText("");
        }
    }
}
