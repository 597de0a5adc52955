/*
 * Binds questionnaire rows by handing each item, and the adapter itself, to the layout's binding.
 * It also offers two handlers that open the item's apply URL in an HTML activity.
 */
package com.dordenex.zscloudclass.adapter;

import com.aries.chat.model.QuestionnareListBean;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.BaseBindingVH2;
import com.dordenex.zscloudclass.DataBinderMapperImpl;
import com.dordenex.zscloudclass.databinding.ItemCcQuessionBinding;

/**
 * Description: 问卷调查
 */

public class CcQuestionListAdapter extends BaseQuickAdapter<QuestionnareListBean, BaseBindingVH2<ItemCcQuessionBinding, DataBinderMapperImpl>> {

  public CcQuestionListAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseBindingVH2<ItemCcQuessionBinding, DataBinderMapperImpl> helper, QuestionnareListBean item) {
    ItemCcQuessionBinding binding = helper.getBinding();
    binding.setItem(item);
    // Setting the adapter as the host variable lets the layout's expressions reach its public
    // methods.
    binding.setHost(this);
  }

  /**
   * Both handlers open the URL from getDoApplyUrl using the adapter's context.
   */
  public void onJumpEdit(QuestionnareListBean item) {
    AManager.getInstance().startHtmlActivity(mContext, item.getDoApplyUrl(), "");
  }

  public void onJumpResult(QuestionnareListBean item) {
    AManager.getInstance().startHtmlActivity(mContext, item.getDoApplyUrl(), "");
  }
}
