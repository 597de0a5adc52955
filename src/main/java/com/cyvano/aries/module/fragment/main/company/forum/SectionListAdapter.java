/*
 * Binds each forum module into an item_forum_section_list row with its title, a participation
 * count and its background image.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.ForumModuleBean;

class SectionListAdapter extends BaseQuickAdapter<ForumModuleBean.ForumModuleItem, BaseViewHolder> {

    public SectionListAdapter() {
        super(R.layout.item_forum_section_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumModuleBean.ForumModuleItem item) {
        ImageView view = helper.getView(com.necer.R.id.iv_bg);
        helper.setText(com.necer.R.id.tv_title, item.name);
        // The count is wrapped in a fixed Chinese prefix and suffix, so 0 still shows a full
        // sentence.
        helper.setText(com.lantalio.audio.R.id.tv_count, "已有" + item.joinCount + "人次参与讨论");
        ViewUtils.intoListIv(item.backImg, view);
    }
}
