/*
 * Binds each hot forum topic into an item_forum_hot_topic row showing its section name, content
 * text and participation count. Tapping the section name opens CompanyBlockActivity for that
 * topic's module.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.company.mvp.CompanyBlockActivity;
import com.cyvano.aries.module.fragment.main.company.bean.ForumModuleBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicDetailBean;
import com.cyvano.aries.view.TagTextView;

class TopicAdapter extends BaseQuickAdapter<ForumTopicDetailBean, BaseViewHolder> {

    public TopicAdapter() {
        super(R.layout.item_forum_hot_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ForumTopicDetailBean item) {
        TagTextView view = helper.getView(R.id.tagTextView);

        TextView tvSection = helper.getView(R.id.tv_section);
        // item.module must be non-null, since its name is read on every bind.
        tvSection.setText(item.module.name);
        tvSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumModuleBean.ForumModuleItem forumModuleItem = item.module;
                Intent intent = new Intent(mContext,CompanyBlockActivity.class);
                intent.putExtra("moduleBean",forumModuleItem.convertModuleBean());
                mContext.startActivity(intent);
            }
        });

        // Content is set without an empty check, unlike ForumAdapter, so the tag view is shown
        // even when there is no text.
        view.setText(item.content);
        helper.setText(com.lantalio.audio.R.id.tv_count, "已有" + item.joinCount + "人次参与讨论");
    }


}
