/*
 * Shows a one-row comment bar pinned to the bottom of the screen and reports each send tap to a
 * listener the caller supplies. It passes the EditText itself, so the caller reads and clears the
 * text. The constructor lays out the view and window before it stores the listener. That order is
 * harmless because the click handler reads the listener field only when the tap happens.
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

public class CommentDialog extends Dialog {
    private Context  context;

    private EditText mEtComment;
    private CommentSendListener listener;

    /**
     * bottom is a pixel offset from the bottom edge of the screen. The listener may be null, in
     * which case send taps do nothing.
     */
    public CommentDialog(Context context, int theme,int bottom,CommentSendListener listener){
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
        // With BOTTOM gravity, y lifts the window this many pixels above the bottom edge.
        lp.y = bottom;
        lp.height = DisplayUtil.getInstance().dip2px(50);
        window.setAttributes(lp);
        // Asks for the soft keyboard to be shown whenever this window takes input focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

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


    public interface CommentSendListener{
        void onSend(EditText etComment);
    }
}
