/*
 * Lists roll-call people by name, falling back to a short label built from the uid when no name is
 * set.
 */
package com.dordenex.zscloudclass.adapter;

import android.text.TextUtils;

import com.aries.chat.R;
import com.aries.chat.model.RollCallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CcRollCallSuccessAdapter extends BaseQuickAdapter<RollCallBean.PersonBean, BaseViewHolder> {

  public CcRollCallSuccessAdapter(int layoutResId, List<RollCallBean.PersonBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, RollCallBean.PersonBean item) {
    if(TextUtils.isEmpty(item.name)){
      // The fallback is "zs" plus at most the first five uid characters: uid "1234567" shows
      // "zs12345" and uid "42" shows "zs42". The min keeps substring in range for short ids.
      helper.setText(R.id.tv_name, "zs"+item.uid.substring(0, Math.min(5, item.uid.length())));
    }else{
      helper.setText(R.id.tv_name, item.name);
    }
  }
}
