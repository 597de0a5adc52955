/*
 * Lets the user name and create a group. While typing, the create image switches between its
 * enabled and disabled backgrounds; the name is valid when it is 1 to 15 characters after
 * trimming. A click with a valid name shows the progress dialog and asks the presenter to create
 * the group for mUid. On success the code refreshes the IM connection and group cache, opens the
 * new group's QR code page and finishes; on failure it shows a toast.
 */
package com.aries.chat.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.manager.ChatManager;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.CreateGroupBean;
import com.aries.common.manager.AManager;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imlib.model.Group;

public class CreateGroupActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView imgBack;
    private ImageView imgCreate;
    private EditText edName;

    /**
     * Created in initView rather than initData, which is left empty; released in onDestroy.
     */
    private ChatPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_create_group_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        tvTitle = $(R.id.common_tv_title);
        imgBack = $(R.id.common_rl_back);
        edName = $(R.id.ed_class_name);
        imgCreate = $(R.id.img_create);
        mPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onCreateGroup(BaseEntity<CreateGroupBean> baseEntity, String error) {
                // The progress dialog shown in onClick is dismissed first, whatever the outcome.
                pd.dismiss();
                // Success needs status "SUCCESS" and a non-null payload that carries the new group
                // id.
                if (baseEntity != null && baseEntity.status.equals("SUCCESS") && baseEntity.getRt() != null) {
                    // Called before the group is written to the cache.
                    ChatManager.getInstance().enSureConnect(false);

                    // The name is read from the edit box when the reply arrives, trimmed again.
                    // The portrait is Uri.EMPTY because no cover is chosen here.
                    ChatManager.getInstance().refreshGroupInfoCache(new Group(baseEntity.getRt().groupId,
                            edName.getText().toString().trim(),
                            Uri.EMPTY));
                    AManager.getInstance().startGroupQrcodeActivity(CreateGroupActivity.this, baseEntity.getRt().groupId, true);
                    finish();
                } else {
                    showToast(getString(R.string.chat_create_fail));
                }
            }
        });

    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        imgCreate.setOnClickListener(this);


        edName.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int count) {

                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {
                                              // The trimmed name must be non-empty and at most 15
                                              // characters. For example, "  ab  " trims to length
                                              // 2 and enables the button, while a 16-character
                                              // name disables it.
                                              if (!edName.getText().toString().trim().equals("") && edName.getText().toString().trim().length() >= 1 && edName.getText().toString().trim().length() <= 15) {
                                                  imgCreate.setBackgroundResource(R.mipmap.chat_next_true);
                                              } else {
                                                  imgCreate.setBackgroundResource(R.mipmap.chat_next_false);
                    }
                }
        }

        );

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            // Hides the keyboard on the name field before closing the screen.
            hideKeyBoard(edName);
            finish();
        } else if (v.getId() == R.id.img_create) {
            // Repeats the typing rule, so a click with an invalid name does nothing and shows no
            // message.
            if (!edName.getText().toString().trim().equals("") && edName.getText().toString().trim().length() >= 1 && edName.getText().toString().trim().length() <= 15) {
                pd.show();
                mPresenter.createGroup(mUid,edName.getText().toString().trim());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
