/*
 * Shows a random group-selection message on the shared card with a fixed icon. A tap requests the
 * selection details through ChatPresenter and shows the resulting groups in a dialog. The
 * presenter is created on the first tap that carries an id and is kept in a field. Its callback
 * checks the response status and group list before building the dialog from the item's context.
 * The conversation summary is a fixed label.
 */
package com.aries.chat.message.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.aries.chat.R;
import com.aries.chat.fragment.RollCallGroupSuccessDialogFragment;
import com.aries.chat.message.RollCallGroupMessage;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatContract;
import com.aries.chat.service.ChatPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.io.Serializable;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class RollCallGroupMessageProvider extends BaseMessageUIProvider<RollCallGroupMessage> {
    /**
     * This is null until the first click with a roll-call id, then reused for every later click on
     * this provider.
     */
    private ChatContract.IPresenter mPresenter;


    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder viewHolder, io.rong.imkit.widget.adapter.ViewHolder viewHolder1,
                                                RollCallGroupMessage rollCallMessage, UiMessage uiMessage,
                                                int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        super.bindMessageContentViewHolder(viewHolder, viewHolder1, rollCallMessage, uiMessage, i, list, iViewProviderListener);
        // The tag is the base class's ViewHolder; the base bind has already set the card's
        // direction.
        BaseMessageUIProvider.ViewHolder mViewHolder = (BaseMessageUIProvider.ViewHolder)viewHolder.itemView.getTag();
        RollCallGroupMessage callMessage = (RollCallGroupMessage) uiMessage.getMessage().getContent();
        // The icon is a fixed drawable resource rather than an image carried by the message.
        mViewHolder.ivType.setImageResource(R.mipmap.rc_chat_pop_icon_call_group_default);
        mViewHolder.tvContent.setText(callMessage.getTitle());
        mViewHolder.tvHint.setText(callMessage.getContent());
    }

    @Override
    public Spannable getSummarySpannable(Context context, RollCallGroupMessage callMessage) {
        RollCallGroupMessage.RollCallUser user = callMessage.getUser();
        String name;
        if(user != null){
            name = user.name;
        }
        // The same label is returned for every message of this type.
        return new SpannableString("[随机选组]发起了一次随机选组");
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof RollCallGroupMessage;
    }

    @Override
    protected boolean onItemClick(final io.rong.imkit.widget.adapter.ViewHolder viewHolder, RollCallGroupMessage voteMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        RollCallGroupMessage callMessage = (RollCallGroupMessage) uiMessage.getMessage().getContent();
        // With no roll-call id there is nothing to query, so the tap is reported as not handled.
        if(TextUtils.isEmpty(callMessage.getRandomRollCallId())){
            return false;
        }
        if(mPresenter == null){
            mPresenter = new ChatPresenter(new AbstractChatContract(){
                @Override
                public void onQueryRollCallDetail(BaseEntity<RollCallBean> data, String msg) {
                    // A dialog is built only for a non-null payload whose status equals "SUCCESS"
                    // exactly; any other status, or a null response, shows nothing.
                    if(data != null && data.getRt() != null && "SUCCESS".equals(data.status)){
                        // This reads the group list; RollCallMessageProvider reads personList from
                        // the same RollCallBean instead.
                        List<RollCallBean.GroupBean> result = data.getRt().groupList;
                        // A null or empty group list produces no dialog.
                        if(!CollectionsUtil.isListEmpty(result) && viewHolder.itemView.getContext() != null){
                            // The item's context is cast to FragmentActivity to reach its support
                            // FragmentManager for showing the dialog.
                            FragmentActivity activity = (FragmentActivity) viewHolder.itemView.getContext();
                            Bundle bundle = new Bundle();
                            // The list is passed under the key "list" as a Serializable, so the
                            // concrete list object must implement Serializable for this cast.
                            bundle.putSerializable("list", (Serializable) result);
                            RollCallGroupSuccessDialogFragment dialogFragment = new RollCallGroupSuccessDialogFragment();
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(activity.getSupportFragmentManager(),"success");
                        }
                    }
                }
            });
        }
        // A request is sent on every valid tap, and its answer arrives in onQueryRollCallDetail
        // above. Returning true reports the tap as handled.
        mPresenter.queryRollCallGroupDetail(callMessage.getRandomRollCallId());
        return true;
    }
}
