/*
 * Binds PwdLoginActivity to its layout with Butter Knife. The constructor looks up each view by
 * id, stores eight of them in the activity's fields and gives thirteen a DebouncingOnClickListener
 * that forwards the click to onViewClicked. Each clicked view is also kept in this class, because
 * unbind needs it to detach the listener after the activity's fields are cleared. The binder is
 * built after the layout is set and can be unbound only once.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class PwdLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private PwdLoginActivity target;

    /**
     * Kept only so unbind can remove their listeners. rl_back and the other eight click-only views
     * have no activity field, so these are the only references to them in this class.
     */
    private View clearNameView;
    private View clearPwdView;
    private View showPwdView;
    private View loginBtnView;
    private View rlBackView;
    private View forgetPwdView;
    private View tvCodeLoginView;
    private View tvOreignLoginView;
    private View tvRightBtnView;
    private View ivWechatLoginView;
    private View tvWechatLoginView;
    private View btnAgreementView;
    private View btnAgreementPrivacyView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's window can be
     * found; the content view must already be set.
     */
    public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, quoting the given text in the message. So a layout that drops one of
        // these ids fails at bind time, not on first use.
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // tv_page_title and rl_back come from com.dordenex.college.R rather than the app's own R,
        // and both must exist in the inflated layout.
        target.mTvPageTitle = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
        // A view that is both a field and a click target is fetched once with findRequiredView,
        // cast with castView, and saved for unbind before its listener is set.
        view = Utils.findRequiredView(source, R.id.clear_name, "field 'mClearName' and method 'onViewClicked'");
        target.mClearName = Utils.castView(view, R.id.clear_name, "field 'mClearName'", ImageButton.class);
        clearNameView = view;
        // Every listener forwards to the same onViewClicked, which picks the action by view id.
        // DebouncingOnClickListener ignores further clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_pwd, "field 'mClearPwd' and method 'onViewClicked'");
        target.mClearPwd = Utils.castView(view, R.id.clear_pwd, "field 'mClearPwd'", ImageButton.class);
        clearPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
        target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
        showPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginBtn, "field 'mLoginBtn' and method 'onViewClicked'");
        target.mLoginBtn = Utils.castView(view, R.id.loginBtn, "field 'mLoginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement box is only read inside onViewClicked, so it gets a field but no listener.
        target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
        // From here on the views are click-only: no activity field is set, and the stored
        // reference is the only one this class keeps.
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onViewClicked'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onViewClicked'");
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'");
        tvCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_oreign_login, "method 'onViewClicked'");
        tvOreignLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_btn, "method 'onViewClicked'");
        tvRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
        ivWechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onViewClicked'");
        tvWechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onViewClicked'");
        btnAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agreement_privacy, "method 'onViewClicked'");
        btnAgreementPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because target was nulled by the first; clearing it before anything
        // else makes that check hold even if a later step fails.
        PwdLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled first, then all thirteen stored views get a null listener, so
        // none of them still reaches the activity through onViewClicked.
        target.mEtUserName = null;
        target.mEtPassword = null;
        target.mTvPageTitle = null;
        target.mClearName = null;
        target.mClearPwd = null;
        target.mIvShowPwd = null;
        target.mLoginBtn = null;
        target.mCbAgree = null;

        clearNameView.setOnClickListener(null);
        clearNameView = null;
        clearPwdView.setOnClickListener(null);
        clearPwdView = null;
        showPwdView.setOnClickListener(null);
        showPwdView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        tvCodeLoginView.setOnClickListener(null);
        tvCodeLoginView = null;
        tvOreignLoginView.setOnClickListener(null);
        tvOreignLoginView = null;
        tvRightBtnView.setOnClickListener(null);
        tvRightBtnView = null;
        ivWechatLoginView.setOnClickListener(null);
        ivWechatLoginView = null;
        tvWechatLoginView.setOnClickListener(null);
        tvWechatLoginView = null;
        btnAgreementView.setOnClickListener(null);
        btnAgreementView = null;
        btnAgreementPrivacyView.setOnClickListener(null);
        btnAgreementPrivacyView = null;
    }
}
