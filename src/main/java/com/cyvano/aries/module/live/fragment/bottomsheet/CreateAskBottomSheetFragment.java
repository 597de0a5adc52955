/*
 * Shows a bottom sheet where the user types a question and publishes it to a live session.
 * initData reads liveId and companyId from the arguments and creates the presenter, and initView
 * wires the listeners. The send button passes the trimmed text to askPublish. A SUCCESS reply with
 * a payload posts LiveAskRefreshEvent and closes the sheet. A TOAST reply shows the server message
 * instead. The soft keyboard opens on resume and closes on focus loss, on dismiss and in
 * onDismiss.
 */
package com.cyvano.aries.module.live.fragment.bottomsheet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aries.common.event.LiveAskRefreshEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.InputUtils;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.api.MultiLivePresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建问题底部弹框
 */

public class CreateAskBottomSheetFragment extends BaseBottomSheetDialogFragment {
    /**
     * Holds the question text; afterTextChanged watches it and createAsk reads it when the user
     * sends.
     */
    private EditText mEditText;
    private String liveId;
    private String companyId;
    private MultiLivePresenter mPresenter;


    @Override
    protected void initView(View view) {
        mEditText = view.findViewById(R.id.editText);
        initListener();
        // The send button starts unclickable. It becomes clickable only after afterTextChanged
        // sees non-empty text. This runs after initListener, as setting the click listener makes
        // the button clickable again.
        tv_right.setClickable(false);
    }

    private void initListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the untrimmed text, while createAsk sends the trimmed text.
                if (s.toString().length() > 0) {
                    tv_right.setClickable(true);
                    tv_right.setTextColor(Color.parseColor("#333333"));
                } else {
                    tv_right.setClickable(false);
                    // Same RGB as the enabled colour, with a leading alpha byte so the label draws
                    // translucent while disabled.
                    tv_right.setTextColor(Color.parseColor("#4D333333"));
                }
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard closes at once, but the sheet stays open until the asynchronous
                // reply arrives in createAsk's callback.
                hideInput();
                createAsk();
            }
        });

        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideInput();
                }
            }
        });
    }

    private void hideInput() {
        mEditText.clearFocus();
        InputUtils.hideSoftInputWindow(getActivity(), mEditText);
    }

    private void createAsk() {
        // The uid comes from UserManager at send time, and liveId and companyId come from the
        // arguments read in initData.
        mPresenter.askPublish(UserManager.getInstance().getUid(), liveId, mEditText.getText().toString().trim(), companyId, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> result) {
                // All three checks must pass to close the sheet: a non-null result, a non-null
                // payload and the SUCCESS status.
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    Map<String, Integer> stringIntegerMap = result.getRt();
                    // Any subscriber to LiveAskRefreshEvent gets notified before the sheet goes
                    // away.
                    EventBus.getDefault().post(new LiveAskRefreshEvent());
                    dismiss();
                } else if (result != null && "TOAST".equals(result.status)) {
                    ToastUtils.show(getContext(), result.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the view's queue delays the keyboard request until pending UI work has run,
        // once the view is attached.
        tv_right.post(new Runnable() {
            @Override
            public void run() {
                InputUtils.showSoftInputWindow(getContext(), mEditText);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bottom_create_ask;
    }

    @Override
    protected void onDismiss() {
        hideInput();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the fragment still has its activity and views, and only
        // then does the base dismiss run.
        hideInput();
        super.dismiss();
    }

    @Override
    protected void initData() {
        mPresenter = new MultiLivePresenter();
        Bundle arguments = getArguments();
        // getArguments() must be non-null here. Missing keys default to an empty string.
        liveId = arguments.getString("liveId", "");
        companyId = arguments.getString("companyId", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the view is destroyed before initData created the
        // presenter.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
