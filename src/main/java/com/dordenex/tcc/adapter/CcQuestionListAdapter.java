/*
 * Binds questionnaire rows and sets the adapter itself as each row's host variable, so the row
 * layout's bindings can reach its public methods.
 */
package com.dordenex.tcc.adapter;

import com.aries.chat.model.QuestionnareListBean;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.BaseBindingVH2;
import com.dordenex.tcc.DataBinderMapperImpl;
import com.dordenex.tcc.databinding.ItemCcQuessionBinding;

public class CcQuestionListAdapter extends BaseQuickAdapter<QuestionnareListBean, BaseBindingVH2<ItemCcQuessionBinding,DataBinderMapperImpl>> {

    public CcQuestionListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseBindingVH2<ItemCcQuessionBinding, DataBinderMapperImpl> helper, QuestionnareListBean questionnareListBean) {
        ItemCcQuessionBinding binding = helper.getBinding();
        binding.setItem(questionnareListBean);
        binding.setHost(this);
    }

    /**
     * Both actions open the item's doApplyUrl through AManager.startHtmlActivity with the
     * adapter's context and an empty last argument.
     */
    public  void onJumpEdit(QuestionnareListBean item){
        AManager.getInstance().startHtmlActivity(mContext,item.getDoApplyUrl(),"");
    }
    public void onJumpResult(QuestionnareListBean item){
        AManager.getInstance().startHtmlActivity(mContext,item.getDoApplyUrl(),"");
    }
}
