/*
 * Shows a sign-in activity as a card with a fixed icon and label plus the sign title, and opens a
 * sign-in screen when the card is tapped. onCreateMessageContentViewHolder inflates rc_sign_item
 * and tags the view with a holder for its label, icon, hint and content views.
 * bindMessageContentViewHolder lets the base class bind first and then fills those views.
 * onItemClick sends the sign's own user to the history screen and everyone else to the router,
 * with a manager flag taken from the hosting activity.
 */
package com.aries.chat.message.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aries.chat.R;
import com.aries.chat.activity.ConversationActivity;
import com.aries.chat.message.SignMessage;
import com.aries.chat.service.ChatContract;
import com.aries.common.manager.UserManager;
import com.ralsano.common.signin.activity.SignInHistoryActivity;
import com.ralsano.common.signin.activity.SignManagerRouterActivity;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SignMessageProvider extends BaseMessageUIProvider<SignMessage> {
    private ChatContract.IPresenter mPresenter;

    @Override
    protected boolean isMessageViewType(MessageContent model) {
        return model instanceof SignMessage;
    }

    @Override
    protected io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // With a null root, layout params declared on the root element of rc_sign_item are not
        // applied at inflation time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_sign_item, null);
        ViewHolder holder = new ViewHolder();
        holder.tvContent = view.findViewById(R.id.tv_content);
        holder.ivType = view.findViewById(R.id.iv_type);
        holder.tvHint = view.findViewById(R.id.tv_hint);
        holder.layoutContent = view.findViewById(R.id.layout_content);
        // The tagged holder is what bindMessageContentViewHolder reads back through getTag, so
        // these lookups happen once per created view rather than once per bind.
        view.setTag(holder);
        return new io.rong.imkit.widget.adapter.ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder rootViewHolder, io.rong.imkit.widget.adapter.ViewHolder newContentViewHolder, SignMessage model, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The base binding runs first, so the values set below are what the card finally shows.
        super.bindMessageContentViewHolder(rootViewHolder, newContentViewHolder, model, message, position, list, listener);
        ViewHolder viewHolder = (ViewHolder) rootViewHolder.itemView.getTag();
        // The icon and the label are the same for every sign message; only the hint line changes
        // with the message title.
        viewHolder.ivType.setImageResource(R.mipmap.rc_chat_pop_icon_sign_default);
        viewHolder.tvContent.setText("签到活动");
        SignMessage data = (SignMessage) message.getContent();
        viewHolder.tvHint.setText(data.getTitle());
    }

    @Override
    public Spannable getSummarySpannable(Context context, SignMessage signMessage) {
        SignMessage.User user = signMessage.getUser();
        String name = null;
        if (user != null) {
            name = user.name;
        }

        // The summary is one fixed text for every sign message, whoever sent it.
        return new SpannableString("[签到]发起了一次签到");
    }

    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, SignMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The history screen opens only when the message's user id equals the current uid. A null
        // user goes to the router.
        if (content.getUser() != null && content.getUser().id.equals(UserManager.getInstance().getUid())) {
            Intent intent = new Intent();
            intent.putExtra("uid", UserManager.getInstance().getUid());
            intent.putExtra("check_id", content.getSignId());
            intent.putExtra("groupId", uiMessage.getTargetId());
            // is_group_chart is always true here, so the history screen is told it was opened from
            // a group conversation.
            intent.putExtra("is_group_chart", true);
            intent.setClass(holder.itemView.getContext(), SignInHistoryActivity.class);
            holder.itemView.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(holder.itemView.getContext(), SignManagerRouterActivity.class);
            intent.putExtra("uid", UserManager.getInstance().getUid());
            intent.putExtra("check_id", content.getSignId());
            intent.putExtra("groupId", uiMessage.getTargetId());
            // The item view's context must be a FragmentActivity, or this cast throws
            // ClassCastException.
            FragmentActivity context = (FragmentActivity) holder.itemView.getContext();
            if (context instanceof ConversationActivity) {
                intent.putExtra("manager", ((ConversationActivity) context).isManager());
            } else {
                // Outside ConversationActivity, the manager flag comes from the host activity's
                // isManager extra and is false when that extra is missing.
                intent.putExtra("manager", context.getIntent().getBooleanExtra("isManager", false));
            }
            holder.itemView.getContext().startActivity(intent);
        }

        // Returning true reports the click as handled on both branches.
        return true;
    }
}
