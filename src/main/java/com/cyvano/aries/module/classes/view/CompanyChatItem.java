/*
 * A chat-room list row that inflates its own layout into itself, caches three text views and lets
 * callers set the comment count shown.
 */
package com.cyvano.aries.module.classes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.lantalio.common.util.utils.LogCatUtil;

public class CompanyChatItem extends RelativeLayout {

    private TextView tvTile;
    private TextView tvCommentCount;
    private TextView tvFromOrigin;

    public CompanyChatItem(Context context) {
        this(context, null);
    }

    public CompanyChatItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyChatItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null parent and then added, so the layout's root becomes one child of
        // this RelativeLayout.
        View inflate = View.inflate(getContext(), R.layout.adapter_company_chat_room_item, null);

        addView(inflate);

        // Lookups run after addView because findViewById searches only views already attached
        // under this one.
        initView();
    }


    private void initView() {
        tvTile = (TextView) findViewById(com.necer.R.id.tv_title);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        tvFromOrigin = (TextView) findViewById(R.id.tv_from_origin);
    }

    public void setCommentCount(int count) {
        LogCatUtil.DLog("college-tag","setCommentCount count = " + count);
        // Appending an empty string turns the int into its decimal text, so 12 becomes "12";
        // passing the int to setText directly would treat it as a resource id.
        tvCommentCount.setText(count + "");
    }
}
