/*
 * Lays out a chat input row under a live player. The text field's send action and the send button
 * both lead to onClickChatSend, which hands non-blank text to the OnChatListener, clears the field
 * and closes the keyboard. Touching the field holds off the player controller's auto-hide and
 * hides the system bars. It then starts a 2000 ms recheck loop through hideInputRunable, which
 * keeps rescheduling itself while the soft keyboard stays open and lets the controller hide once
 * it closes. A configuration change to portrait drops any pending recheck.
 */
package com.cyvano.aries.module.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.common.util.InputUtils;
import com.aries.common.widget.BaseLinearLayout;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.cyvano.aries.R;

import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;

public class LiveBottomChatLayout extends BaseLinearLayout implements View.OnClickListener {
    private EditText chatEdit;
    /**
     * Posted by tryHideTaskView; removeCallbacks runs before every postDelayed, so at most one
     * copy is ever pending.
     */
    private Runnable hideInputRunable;
    /**
     * Optional; every use is null-checked, so without it only the system-bar and keyboard handling
     * run.
     */
    private ControllerCover controllerCover;
    private OnChatListener onChatListener;

    public LiveBottomChatLayout(Context context) {
        super(context);
    }

    public LiveBottomChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBottomChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setControllerCover(ControllerCover controllerCover) {
        this.controllerCover = controllerCover;
    }

    @Override
    protected void initView() {
        chatEdit = findViewById(R.id.id_chat_edit);

        Button chatBtn = findViewById(R.id.id_send_chat);
        chatBtn.setOnClickListener(this);

        // The keyboard's send action takes the same path as the button. Returning true consumes
        // only that action; other actions fall through to the default handling.
        chatEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    onClickChatSend();
                    return true;
                }
                return false;
            }
        });

        hideInputRunable = new Runnable() {
            @Override
            public void run() {
                tryHideTaskView(false);
            }
        };

        // Returning false lets the field still take focus and place its cursor; this listener only
        // rides along on the touch.
        chatEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tryHideTaskView(true);
                return false;
            }
        });

    }

    /**
     * fromTouch true starts or restarts the 2000 ms wait. False is the runnable's recheck, which
     * either waits another 2000 ms or ends the loop and lets the controller schedule its own hide.
     * Each call first asks the controller to drop its pending hide.
     */
    private void tryHideTaskView(boolean fromTouch) {
        if (controllerCover != null) {
            controllerCover.removeHideDelay();
        }
        WindowUtil.hideSystemBar(getContext());
        if (fromTouch) {
            removeCallbacks(hideInputRunable);
            postDelayed(hideInputRunable, 2000);
        } else {
            // keep the controller visible while the soft keyboard is still open
            if (InputUtils.isInputWindowActive(getContext(), chatEdit)) {
                removeCallbacks(hideInputRunable);
                postDelayed(hideInputRunable, 2000);
            } else {
                removeCallbacks(hideInputRunable);
                if (controllerCover != null) {
                    controllerCover.hideDelay();
                }
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait stops the loop, and the controller is not told to hide here, so it stays
        // as the last removeHideDelay left it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            removeCallbacks(hideInputRunable);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_bottom_live_chat;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_send_chat:
                onClickChatSend();
                break;
        }
    }

    private void onClickChatSend() {
        WindowUtil.hideSystemBar(getContext());
        // The blank test uses trimmed text, but the listener gets the text untouched, leading and
        // trailing spaces included. Blank input leaves both the field and the keyboard as they
        // are.
        String chatText = chatEdit.getText().toString();
        if (chatText.trim().length() > 0) {
            if (onChatListener != null) {
                onChatListener.send(chatText);
            }
            // Clearing the field and closing the keyboard happen even when no listener is set.
            onClickSend();
            hideSoftInputWindow();
        }
    }

    private void onClickSend() {
        chatEdit.setText("");
    }

    private void hideSoftInputWindow() {
        if (chatEdit != null) {
            InputUtils.hideSoftInputWindow(getContext(), chatEdit);
        }
    }

    public void setChatContent(CharSequence text) {
        if (chatEdit != null) {
            chatEdit.setText(text);
        }
    }

    /**
     * Before initView runs chatEdit is null, so this returns an empty string instead of failing;
     * setChatContent likewise does nothing then.
     */
    public CharSequence getChatContent() {
        if (chatEdit == null) {
            return "";
        }
        return chatEdit.getText();
    }

    public void setOnChatListener(OnChatListener onChatListener) {
        this.onChatListener = onChatListener;
    }

    public interface OnChatListener {
        void send(String content);
    }

}
