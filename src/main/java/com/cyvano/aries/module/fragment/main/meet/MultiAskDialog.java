/*
 * Shows a bottom-anchored, full-width input strip with the soft keyboard kept visible, and
 * publishes its text as a forum discussion under the given topicId when the keyboard's send action
 * fires. sendComment passes the trimmed text and the current user's uid to
 * CompanyForumPresenter.discussPublish. A SUCCESS reply with a non-null rt posts a
 * MultiAskPublishEvent on the default EventBus, a TOAST reply shows the server message, and every
 * callback then dismisses the dialog. The constructor must store context and topicId before
 * calling init, which inflates the layout with that context.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.event.MultiAskPublishEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 多分提问的评论弹窗
 */
public class MultiAskDialog extends Dialog {

    private EditText editText;
    private Context context;
    private String topicId;
    private CompanyForumPresenter companyForumPresenter;

    public MultiAskDialog(Context context, int themeResId, String topicId) {
        super(context, themeResId);
        this.context = context;
        this.topicId = topicId;
        init();
    }

    private void init() {
        // Inflated without a parent, so the layout's root params are dropped and the size comes
        // from the window attributes set below.
        View view = LayoutInflater.from(context).inflate(R.layout.live_ask_comment, null);

        initView(view);
        setContentView(view);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A fixed height of 50dp, converted to pixels for the current screen density.
        attr.height =  DisplayUtil.getInstance().dip2px(50);
        window.setAttributes(attr);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (companyForumPresenter == null) {
            companyForumPresenter = new CompanyForumPresenter();
        }
    }

    private void initView(View view) {
        editText = view.findViewById(R.id.editText);
        view.findViewById(R.id.view18).setVisibility(View.VISIBLE);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed; returning false for other actions leaves them
                // to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
    }

    private void sendComment() {
        // Blank or whitespace-only input does nothing and leaves the dialog open.
        if (editText.getText().toString().trim().length() > 0) {
            companyForumPresenter.discussPublish(UserManager.getInstance().getUid(),
                    topicId, editText.getText().toString().trim(), null, new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> baseEntity) {
                            if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                                EventBus.getDefault().post(new MultiAskPublishEvent());
                            } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                                ToastUtils.show(getContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT);
                            }
                            // Runs on every callback, so a null reply or any status other than
                            // SUCCESS or TOAST closes the dialog without a message.
                            dismiss();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
