/*
 * Base provider for card-style custom messages in the Rong IM conversation list. It turns off the
 * framework's content bubble and inflates one shared card layout. On every bind it aligns the card
 * by whether the message was sent or received. Subclasses call super.bindMessageContentViewHolder
 * first, then fill the views cached in the nested ViewHolder, which is kept as the item view's
 * tag. The defaults here match no message type, consume no click and give a null summary, so a
 * subclass overrides isMessageViewType to be chosen for any message.
 */
package com.aries.chat.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.common.util.ScreenUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class BaseMessageUIProvider<T extends MessageContent> extends BaseMessageItemProvider<T> {

    public BaseMessageUIProvider(){
        // With the bubble off, the card's own background drawable, set in setDirection, serves as
        // its frame.
        mConfig.showContentBubble =false;
    }

    @Override
    protected io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null root, so the layout's root params are not applied; setDirection
        // assigns FrameLayout params at bind time instead.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_sign_vote_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvContent = view.findViewById(R.id.tv_content);
        viewHolder.ivType = view.findViewById(R.id.iv_type);
        viewHolder.tvHint = view.findViewById(R.id.tv_hint);
        viewHolder.layoutContent = view.findViewById(R.id.layout_content);
        // The tag carries the looked-up views so each bind reads them back without calling
        // findViewById again.
        view.setTag(viewHolder);
        return new io.rong.imkit.widget.adapter.ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder viewHolder, io.rong.imkit.widget.adapter.ViewHolder viewHolder1, T t, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Only SEND counts as outgoing; every other direction is laid out as received.
        setDirection(viewHolder.itemView,uiMessage.getMessageDirection() == Message.MessageDirection.SEND);
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return false;
    }

    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder viewHolder, T voteMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, T t) {
        return null;
    }

    // Lays out the card with its free margin on the side opposite to the sender
    private void setDirection(View view, boolean isSeng){
        ViewHolder viewHolder = null;
        if (view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A view not built by onCreateMessageContentViewHolder has no tag and fails here with a
        // RuntimeException.
        if (viewHolder == null) {
            throw new RuntimeException("not find ViewHolder");
        }
        // New params are built on each bind, so a recycled view that last showed the other
        // direction keeps none of its old margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // The icon is a fixed 54dp square with 8dp on every side, centred vertically and pinned to
        // the right edge below.
        RelativeLayout.LayoutParams ivTypeParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(view.getContext(),54),ScreenUtils.dip2px(view.getContext(),54));
        int view_space = ScreenUtils.dip2px(view.getContext(), 8);
        ivTypeParams.bottomMargin = view_space;
        ivTypeParams.topMargin = view_space;
        ivTypeParams.leftMargin = view_space;
        ivTypeParams.rightMargin = view_space;
        ivTypeParams.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout.LayoutParams layoutContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setBackgroundResource(R.drawable.shape_vote_msg_bg);
        // For a sent message the 62dp gap goes on the left, pushing the card right; otherwise it
        // goes on the right. The opposite margin stays 0.
        if(isSeng){
            layoutParams.leftMargin = ScreenUtils.dip2px(view.getContext(), 62);
        }else {
            layoutParams.rightMargin = ScreenUtils.dip2px(view.getContext(), 62);
        }
        ivTypeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutContentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The text block spans from the left edge up to the icon, so long text wraps before it; it
        // gets 20dp on the left and 10dp top and bottom.
        layoutContentParams.addRule(RelativeLayout.LEFT_OF,R.id.iv_type);
        layoutContentParams.leftMargin = ScreenUtils.dip2px(view.getContext(), 20);
        layoutContentParams.topMargin = ScreenUtils.dip2px(view.getContext(), 10);
        layoutContentParams.bottomMargin = ScreenUtils.dip2px(view.getContext(), 10);
        view.setLayoutParams(layoutParams);
        viewHolder.ivType.setLayoutParams(ivTypeParams);
        viewHolder.layoutContent.setLayoutParams(layoutContentParams);
    }


    /**
     * Holds the views found once at inflate time. The fields are package-private so that
     * same-package subclasses can read them.
     */
    public static class ViewHolder{
        TextView tvContent;
        TextView tvHint;
        ImageView ivType;
        View layoutContent;
    }
}
