/*
 * Shows a one-row comment bar pinned to the bottom of the screen and passes its EditText to a
 * listener when the send control is tapped. It builds the same layout and window size as
 * CommentDialog. Unlike CommentDialog, it leaves the soft keyboard mode at the theme's default,
 * and its listener interface is visible only within this package.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.lantalio.common.util.utils.DisplayUtil;

public class HomePageCommentDialog extends Dialog {
    private Context  context;

    private EditText mEtComment;
    private CommentSendListener listener;

    /**
     * bottom offsets the window up from the screen's bottom edge in pixels. The listener is stored
     * after init, which works because the click handler reads it only at tap time.
     */
    public HomePageCommentDialog(Context context, int theme,int bottom,CommentSendListener listener){
        super(context, theme);
        this.context = context;
        init(bottom);
        this.listener = listener;
    }

    private void init(int bottom) {

        View view = LayoutInflater.from(context).inflate(R.layout.daily_show_comment, null);
        initView(view);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = bottom;
        lp.height = DisplayUtil.getInstance().dip2px(50);
        window.setAttributes(lp);
    }

    /**
     * Does nothing if et_comment was not found in the inflated layout.
     */
    public void setHint(String hint){
        if (null != mEtComment) {
            mEtComment.setHint(hint);
        }
    }

    public void setText(String text){
        if (null != mEtComment) {
            mEtComment.setText(text);
        }
    }

    private void initView(View view) {

        TextView tvComment = (TextView) view.findViewById(R.id.tv_comment);
        mEtComment = (EditText) view.findViewById(R.id.et_comment);

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onSend(mEtComment);
                }
            }
        });
    }


    interface CommentSendListener{
        void onSend(EditText etComment);
    }
}
