/*
 * Binds each roll-call member row to an avatar image and a name text.
 */
package com.dordenex.zscloudclass.widget.classtools;

import android.text.TextUtils;
import android.widget.ImageView;

import com.aries.chat.R;
import com.aries.chat.model.RollCallBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CcRollCallGroupSuccessAdapter extends BaseQuickAdapter<RollCallBean.PersonBean, BaseViewHolder> {

    public CcRollCallGroupSuccessAdapter(int layoutResId, List<RollCallBean.PersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RollCallBean.PersonBean item) {
        // These ids come from com.aries.chat.R, not the app's R, so the row layout passed in must
        // define them.
        ImageView imageView = helper.getView(R.id.tv_head);
        ViewUtils.intoUserIv(item.portraitUri, imageView);

        // An empty or null name clears the text a recycled row may still hold.
        if (!TextUtils.isEmpty(item.name)) {
            helper.setText(R.id.tv_name, item.name);
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
