/*
 * Renders a community-share message with its own layout showing a title and a description, and
 * opens the first community it references when tapped. Unlike the other card providers, it
 * inflates a separate layout and stores its own nested ViewHolder in the view tag. After calling
 * the base bind, it sets the item's margins itself. A click parses the business ids from a JSON
 * array string.
 */
package com.aries.chat.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aries.chat.R;
import com.aries.chat.message.CommunityShareMessage;
import com.aries.common.manager.AManager;
import com.aries.common.util.ScreenUtils;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class CommunityShareMessageItemProvider extends BaseMessageUIProvider<CommunityShareMessage> {
    @Override
    protected io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int i) {
        // Inflated with a null root as in the base class; the item's FrameLayout params are
        // assigned during bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_community_share_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvtitle = view.findViewById(R.id.tv_title);
        viewHolder.tvContent = view.findViewById(R.id.tv_content);
        view.setTag(viewHolder);
        return new io.rong.imkit.widget.adapter.ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder viewHolder, io.rong.imkit.widget.adapter.ViewHolder viewHolder1, CommunityShareMessage communityShareMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        super.bindMessageContentViewHolder(viewHolder, viewHolder1, communityShareMessage, uiMessage, i, list, iViewProviderListener);
        // This uses the same 62dp rule as the base class: sent messages get the gap on the left
        // and all others on the right. The params are rebuilt on each bind so a recycled view
        // carries no margin from the other side.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        if(uiMessage.getMessageDirection() == Message.MessageDirection.SEND){
            layoutParams.leftMargin = ScreenUtils.dip2px(viewHolder.itemView.getContext(), 62);
        }else {
            layoutParams.rightMargin = ScreenUtils.dip2px(viewHolder.itemView.getContext(), 62);
        }
        viewHolder.itemView.setLayoutParams(layoutParams);
        // The tag is this class's ViewHolder from onCreateMessageContentViewHolder; without it the
        // bind fails with a RuntimeException.
        ViewHolder mViewHodler = null;
        if(viewHolder.itemView.getTag() != null)
            mViewHodler = (ViewHolder) viewHolder.itemView.getTag();
        if (mViewHodler == null) {
            throw new RuntimeException("not find ViewHolder");
        }
        mViewHodler.tvtitle.setText(communityShareMessage.getTitle());
        mViewHodler.tvContent.setText(communityShareMessage.getDescribe());
    }

    @Override
    public Spannable getSummarySpannable(Context context, CommunityShareMessage communityShareMessage) {
        // A null message or empty title yields an empty summary.
        if (communityShareMessage != null && !TextUtils.isEmpty(communityShareMessage.getTitle())) {
            return new SpannableString(communityShareMessage.getTitle());
        }
        return new SpannableString("");
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof CommunityShareMessage;
    }

    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder viewHolder, CommunityShareMessage communityShareMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // getBusinessIds holds a JSON array of integers. For example, "[42,7]" parses to [42, 7];
        // only 42 is opened and later ids are ignored.
        List<Integer> ids = JSON.parseArray(communityShareMessage.getBusinessIds(),Integer.class);
        // With no ids the tap is still reported as handled, but nothing opens.
        if (ids == null || ids.isEmpty()) {
            return true;
        }
        // Concatenating with "" turns the id into a String, so 42 becomes "42".
        AManager.getInstance().startCommunityChatDetailActivity(viewHolder.itemView.getContext(),ids.get(0)+"");
        return true;
    }

    /**
     * Non-static inner holder with just the two text views of the community layout.
     */
    class ViewHolder {
        TextView tvContent;
        TextView tvtitle;
    }
}
