/*
 * Edits a group's name. onCreate runs initView, initListener, then initData, so the views and the
 * text watcher exist before the original name from the query parameters is put in the field. A
 * name is accepted only if, after trimming, it differs from the original and is 1 to 15 characters
 * long. The text watcher uses this rule to colour the save text, and the save click checks it
 * again before calling the presenter. The presenter's onUpdateGroupInfo callback closes the
 * progress dialog and, on success, refreshes the cached group info, posts a GroupRefreshEvent and
 * closes the screen.
 */
package com.aries.chat.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.manager.ChatGroupUserInfoManager;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.UpdateGroupBean;
import com.aries.common.event.GroupRefreshEvent;
import com.aries.common.manager.UserManager;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改群组名称
 */
public class UpdateGroupActivity extends CommonBaseActivity implements View.OnClickListener {

    private ChatPresenter mPresenter;
    private TextView tvTitle;
    private ImageView imgBack;
    private ImageView imgClean;
    private EditText edName;
    private RelativeLayout rlRight;
    private TextView tvRight;

    private String groupName;//原始名称
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_update_group_activity;
    }

    @Override
    public void initData() {
        groupName = getQueryParameter("groupName");
        groupId = getQueryParameter("groupId");
        if (groupName != null) {
            edName.setText(groupName);
            // Places the cursor after the existing name. Setting the text also fires
            // afterTextChanged, which colours the save text inactive because the text equals
            // groupName.
            edName.setSelection(groupName.length());
        }
    }

    @Override
    protected void initView() {
        tvTitle = $(R.id.common_tv_title);
        imgBack = $(R.id.common_rl_back);
        imgClean = $(R.id.img_clean);
        edName = $(R.id.ed_class_name);
        rlRight = $(R.id.rl_right_view);
        tvRight = $(R.id.tv_right);

        rlRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        tvTitle.setText(R.string.chat_group_name);
        mPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onUpdateGroupInfo(BaseEntity<UpdateGroupBean> entity, String error) {
                pd.dismiss();
                // A null entity, a status other than "SUCCESS" or a missing result each counts as
                // failure. A result whose state is false also fails, in the branch below.
                if (entity == null || !"SUCCESS".equals(entity.status) || entity.getRt() == null) {
                    showToast(getString(R.string.chat_update_fail));
                } else {
                    if (entity.getRt().state) {
                        // Has the manager fetch this group's info again before the event tells
                        // other screens to refresh.
                        ChatGroupUserInfoManager.getInstance().getGroupInfo(groupId);
                        EventBus.getDefault().post(new GroupRefreshEvent(groupId));
                        finish();
                    } else {
                        showToast(getString(R.string.chat_update_fail));
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        imgClean.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with original name "Team", the text " Team " trims to "Team" and stays
                // inactive, "Team A" turns active, and a 16-character name stays inactive.
                if (!edName.getText().toString().trim().equals(groupName)
                        && !edName.getText().toString().trim().equals("")
                        && edName.getText().toString().trim().length() >= 1
                        && edName.getText().toString().trim().length() <= 15) {
                    tvRight.setTextColor(getResources().getColor(R.color.common_right_text_color_true));
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.common_right_text_color_false));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            hideKeyBoard(edName);
            finish();
        } else if (v.getId() == R.id.rl_right_view) {
            // Same rule as the text watcher, so tapping the inactive save text sends nothing.
            if (edName.getText().toString().trim().equals(groupName)
                    || edName.getText().toString().trim().equals("")
                    || edName.getText().toString().trim().length() < 1
                    || edName.getText().toString().trim().length() > 15) {
                return;
            }
            mPresenter.updateGroupInfo(UserManager.getInstance().getUid(), groupId, edName.getText().toString().trim());
            // The dialog is dismissed in onUpdateGroupInfo once the presenter reports back.
            pd.show();
        } else if (v.getId() == R.id.img_clean) {
            edName.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Tells the presenter to tear down when the activity is destroyed. The null check
            // covers the case where initView never created it.
            mPresenter.destroy();
        }
    }

}
