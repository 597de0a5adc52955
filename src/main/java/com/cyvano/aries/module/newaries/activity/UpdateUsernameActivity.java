/*
 * Lets the user edit either their display name or their signature on one screen, chosen by the
 * updateType extra (1 for name, any other value for signature). initView fills the field from
 * cached preferences and sets length limits. The send button routes to updateUserName or
 * updateSignature. On success the CommonPresenter callbacks dismiss the progress dialog, post a
 * user-info refresh event and return the new text to the caller with RESULT_OK. Failures show a
 * network error toast and keep the screen open.
 */
package com.cyvano.aries.module.newaries.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.chat.manager.ChatManager;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.LoginResult;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.EmojiFilter;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

// 修改用户姓名
public class UpdateUsernameActivity extends BaseActivity {
    @BindView(com.dordenex.college.R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.fl_input)
    View flInput;
    @BindView(com.necer.R.id.tv_title)
    TextView tvTitle;

    private int updateType; // 1 : 用户昵称 2:签名
    private String mAvatar;
    private CommonPresenter mPresenter;

    public static Intent createIntent(Context context, int updateType) {
        Intent intent = new Intent(context, UpdateUsernameActivity.class);
        intent.putExtra("updateType", updateType);
        return intent;
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.layout_update_username;
    }

    @Override
    public void initData() {
        // The cached avatar is used both in the name update request and when refreshing the chat
        // user cache.
        mAvatar = PreferenceHelper.getString("avatar", "");
        // Defaults to 1, the name editor, when the extra is missing; any other value is treated as
        // signature editing.
        updateType = getIntent().getIntExtra("updateType", 1);
        mPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onUpdateUserInfo(BaseEntity<LoginResult> result, String message) {
                pd.dismiss();
                if (result == null || !"SUCCESS".equals(result.status)) {
                    showToast("网络异常，请稍后再试");
                    return;
                }
                final LoginResult loginResult = result.getRt();
                if (loginResult == null) {
                    showToast("网络异常，请稍后再试");
                    return;
                }
                // A SUCCESS envelope is not enough on its own: the result status must also be "1",
                // or the generic error toast is shown.
                if ("1".equals(loginResult.getResultStatus())) {
                    showToast("保存用户信息成功");
                    // The name is read again from the field, not taken from the request that was
                    // sent.
                    String userName = etUserName.getText().toString().trim();
                    EventBus.getDefault().post(new MessageEvent<>("USER_USER_INFO_REFRESH"));
                    // Updates the chat SDK's cached profile with the new name and the current
                    // avatar.
                    ChatManager.getInstance().refreshUserInfoCache(new UserInfo(mUid, userName, Uri.parse(mAvatar)));
                    Intent intent = new Intent();
                    intent.putExtra("new_username", userName);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }

            @Override
            public void onUpdateSignature(BaseEntity<Map<String, String>> result, String message) {
                pd.dismiss();
                if (result != null && "SUCCESS".equals(result.status)) {
                    ToastUtils.show(UpdateUsernameActivity.this,"保存用户信息成功", Toast.LENGTH_SHORT);
                    EventBus.getDefault().post(new MessageEvent<>("USER_USER_INFO_REFRESH"));
                    Intent intent = new Intent();
                    intent.putExtra("new_signature", etUserName.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else{
                    ToastUtils.show(UpdateUsernameActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Both branches below replace this array. The name branch keeps only a 15-character limit,
        // and the signature branch keeps this emoji filter together with a 30-character limit.
        etUserName.setFilters(new InputFilter[]{inputFilter});
        if (updateType == 1) {
            tvTitle.setText("设置名字");
            String userName = PreferenceHelper.getString("name", "");
            etUserName.setText(userName);
            etUserName.setSelection(userName.length());
            etUserName.setHint("请输入你的名字");
            etUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15) {

            }});
            // The counter is hidden for names, though the watcher below still updates its text.
            tvTextCount.setVisibility(View.GONE);
        } else {
            tvTitle.setText("设置签名");
            String signature = PreferenceHelper.getString("gisnature", "");
            etUserName.setText(signature);
            etUserName.setSelection(signature.length());
            flInput.setMinimumHeight(DensityUtil.dip2px(128));
            etUserName.setHint("请输入你的签名");
            etUserName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(30) {

            }});
            // Remaining characters against the 30 limit; for example a 12-character signature
            // shows 18.
            tvTextCount.setText(String.valueOf(30 - signature.length()));
            tvTextCount.setVisibility(View.VISIBLE);
        }
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, including in the name editor where the counter is
                // hidden.
                tvTextCount.setText(String.valueOf(30 - etUserName.getText().length()));
            }
        });
    }

    /**
     * Rejects any inserted text that contains a character in the pattern's ranges.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // Returning an empty string drops the whole insertion, not only the matching
            // characters, and returning null accepts it unchanged; pasting ten characters with one
            // match inserts nothing.
            if (emojiMatcher.find()) {
                showToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    @Override
    protected void initListener() {

    }

    @OnClick({com.necer.R.id.common_rl_back, com.dordenex.college.R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.necer.R.id.common_rl_back:
                finish();
                break;
            case com.dordenex.college.R.id.tv_send:
                if (updateType == 1) {
                    updateUserName();
                } else {
                    updateSignature();
                }
                break;
        }
    }

    // 更新签名
    private void updateSignature() {
        // Signatures get no emptiness or emoji check here; the trimmed text goes through
        // ViewUtils.getContent before it is sent.
        String signature = etUserName.getText().toString().trim();
        pd.show();
        mPresenter.updateUserSignature(mUid, ViewUtils.getContent(signature));
    }

    // 更新个人名字
    private void updateUserName() {
        String userName = etUserName.getText().toString().trim();
        // Blank or whitespace-only names are rejected before any request is made.
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            showToast("请输入姓名");
            return;
        }
        // Emoji in names are caught here at submit time by EmojiFilter.
        if (EmojiFilter.containsEmoji(userName)) {
            showToast(R.string.have_emoji);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            userName = "-1";
        }
        // An empty cached avatar is sent as "-1" and the field keeps that value afterwards.
        if (StringUtils.isEmpty(mAvatar)) {
            mAvatar = "-1";
        }
        // onUpdateUserInfo dismisses this dialog on success and on each failure path.
        pd.show();
        mPresenter.updateUserInfo(mUid, userName, mAvatar, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.clear();
            mPresenter = null;
        }
    }
}
