/*
 * Binds each forum module into an item_forum_section row, showing its background image and its
 * name.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.ForumModuleBean;

class SectionAdapter extends BaseQuickAdapter<ForumModuleBean.ForumModuleItem, BaseViewHolder> {

    public SectionAdapter() {
        super(R.layout.item_forum_section);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumModuleBean.ForumModuleItem item) {
        ImageView view = helper.getView(com.necer.R.id.iv_bg);
        // backImg is handed to ViewUtils.intoListIv, which loads it into the row's background
        // ImageView.
        ViewUtils.intoListIv(item.backImg, view);
        helper.setText(R.id.text, item.name);
    }
}
