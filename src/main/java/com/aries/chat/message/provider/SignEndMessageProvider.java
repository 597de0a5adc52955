/*
 * Renders a sign-in-ended notice as a centered, bubble-less line in the chat list and sends taps
 * on it to a sign-in screen. The instance initializer sets the display config when the provider is
 * built. onCreateViewHolder inflates the row and stores a small holder in the view's tag, and
 * bindViewHolder reads that holder back to fill the title and attach a click listener. Where a tap
 * leads depends on whether the message's user is the current user: that user goes to the sign-in
 * history, and anyone else goes to the sign-in router with a manager flag taken from the hosting
 * activity.
 */
package com.aries.chat.message.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aries.chat.R;
import com.aries.chat.activity.ConversationActivity;
import com.aries.chat.message.SignEndMessage;
import com.aries.chat.service.ChatContract;
import com.aries.common.manager.UserManager;
import com.ralsano.common.signin.activity.SignInHistoryActivity;
import com.ralsano.common.signin.activity.SignManagerRouterActivity;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SignEndMessageProvider extends BaseMessageUIProvider<SignEndMessage> {
    private ChatContract.IPresenter mPresenter;

    {
        // The initializer runs when the provider is constructed, before any binding. It centers
        // the item, turns off the content bubble and the portrait, and clears showSummaryWithName.
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
        mConfig.showContentBubble=false;
        mConfig.showPortrait =false;
    }

    /**
     * Caches the title view so that bindViewHolder can reach it through the item view's tag
     * instead of searching the view tree on each bind.
     */
    private static class ViewHolder {
        TextView title;
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof SignEndMessage;
    }

    @Override
    public io.rong.imkit.widget.adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates against the parent's layout params without attaching the view, so
        // the list adapter stays in charge of adding it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_rc_item_sign_notification_message, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.title = view.findViewById(R.id.tv_title);
        view.setTag(viewHolder);
        return new io.rong.imkit.widget.adapter.ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindViewHolder(io.rong.imkit.widget.adapter.ViewHolder holder, final UiMessage model, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // This cast works only for views made by onCreateViewHolder, which is where the holder is
        // put into the tag.
        ViewHolder viewHolder = (ViewHolder) holder.itemView.getTag();

        final SignEndMessage signEndMessage = (SignEndMessage) model.getContent();
        if (!TextUtils.isEmpty(signEndMessage.getTitle())) {
            // The title is HTML-escaped before newlines become <br>, so the user's text stays
            // literal while its line breaks survive. For example, "A<b>\nB" becomes
            // "A&lt;b&gt;<br>B", which renders as "A<b>" and "B" on two lines.
            String content = TextUtils.htmlEncode(signEndMessage.getTitle()).replace("\n", "<br>");
            // The escaped title is placed into the chat_sign_notication format string and the
            // result is parsed as HTML. Markup written in the resource is rendered, while anything
            // inside the title shows as plain text.
            viewHolder.title.setText(Html.fromHtml(holder.itemView.getResources().getString(R.string.chat_sign_notication, content)));
        } else {
            // An empty or null title skips the resource text, and the row shows a fixed literal
            // wrapped in 「」 brackets.
            viewHolder.title.setText(String.format("「%s」", "09:33"));
        }

        // The listener captures signEndMessage and model from this bind. Because rows are reused,
        // every bind replaces the previous listener, so a tap always acts on the message now
        // shown.
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the message's own user opens the history screen. A null user or a different
                // id takes the router branch.
                if (signEndMessage.getUser() != null && signEndMessage.getUser().id.equals(UserManager.getInstance().getUid())) {
                    Intent intent = new Intent();
                    intent.putExtra("uid", UserManager.getInstance().getUid());
                    intent.putExtra("check_id", signEndMessage.getSignId());
                    intent.putExtra("groupId", model.getTargetId());
                    // is_group_chart is always true here, which marks the history screen as opened
                    // from a group conversation.
                    intent.putExtra("is_group_chart", true);
                    intent.setClass(v.getContext(), SignInHistoryActivity.class);
                    v.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(v.getContext(), SignManagerRouterActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid());
                    // The router always receives an empty user_image in this path.
                    intent.putExtra("user_image", "");
                    intent.putExtra("check_id", signEndMessage.getSignId());
                    intent.putExtra("groupId", model.getTargetId());
                    // The view's context must be a FragmentActivity; any other context makes this
                    // cast throw ClassCastException.
                    FragmentActivity context = (FragmentActivity) v.getContext();
                    if (context instanceof ConversationActivity) {
                        intent.putExtra("manager", ((ConversationActivity) context).isManager());
                    } else {
                        // Outside ConversationActivity, the manager flag is copied from the host
                        // activity's isManager extra and defaults to false when that extra is
                        // absent.
                        intent.putExtra("manager", context.getIntent().getBooleanExtra("isManager", false));
                    }
                    v.getContext().startActivity(intent);
                }

            }
        });

    }

    @Override
    public Spannable getSummarySpannable(Context context, SignEndMessage signMessage) {
        // The conversation-list summary is the same fixed text for every sign-end message,
        // whatever its content.
        return new SpannableString("[签到]结束");
    }
}
