/*
 * Binds the views of UpdateUserInfoActivity's layout to the activity's fields, and sends clicks
 * from six views to the activity's single onViewClicked handler. The constructor looks up every
 * view in source at once, and ButterKnife's Utils throws IllegalStateException if a required id is
 * missing or has the wrong type. unbind reverses this. It clears the activity's fields and
 * detaches the six click listeners, and it can run only once per binding.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also serves as the marker that bindings are already cleared.
     */
    private UpdateUserInfoActivity target;

    /**
     * Views that carry click listeners are kept here only so that unbind can detach them; of
     * these, only the name row is also stored in a target field.
     */
    private View tlLayoutNameView;
    private View rlBackView;
    private View rlAvatarView;
    private View tlLayoutSignatureView;
    private View tvLogoutView;
    private View tlLayoutAddressView;

    public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
        // Looks views up in the window's decor view, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description only goes into the exception message when the id is absent or the
        // view is not a TextView.
        target.mEtName = Utils .findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", TextView.class);
        target.mEtSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'mEtSignature'", TextView.class);
        target.mTvEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'mTvEnterprise'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvLabelEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_label_enterprise, "field 'mTvLabelEnterprise'", TextView.class);
        target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
        // Looked up as a plain View first, because the same view is both cast into a field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.tl_layout_name, "field 'mLayoutName' and method 'onViewClicked'");
        target.mLayoutName = Utils.castView(view, R.id.tl_layout_name, "field 'mLayoutName'", RelativeLayout.class);
        tlLayoutNameView = view;
        // ButterKnife's debouncing listener drops a click that comes before the main thread has
        // re-enabled clicking after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same handler, so the activity must tell the source
                // apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });

        // Bound as a plain View with no cast, so any view type under that id is accepted.
        target.line_divide = Utils.findRequiredView(source, R.id.line_divide, "field 'line_divide'");
        target.tvRightAddress = Utils.findRequiredViewAsType(source, R.id.tv_right_address, "field 'tvRightAddress'", TextView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);

        // the back button id comes from the shared college module's resources
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onViewClicked'");
        // The back, avatar, signature, logout and address views get no target field; the binding
        // keeps them only for their listeners.
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
        rlAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tl_layout_signature, "method 'onViewClicked'");
        tlLayoutSignatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tl_layout_address, "method 'onViewClicked'");
        tlLayoutAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateUserInfoActivity target = this.target;
        // A second unbind, or an unbind after the first, fails here instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is cleared before the fields, so a nested call to unbind would also hit the
        // check above.
        this.target = null;

        // After unbind the activity holds no references to the bound views; using any of these
        // fields afterward gives null.
        target.mEtName = null;
        target.mEtSignature = null;
        target.mTvEnterprise = null;
        target.mIvAvatar = null;
        target.mTvLabelEnterprise = null;
        target.mIvRed = null;
        target.mLayoutName = null;
        target.line_divide = null;
        target.tvRightAddress = null;
        target.tvReceiver = null;
        target.tvAddress = null;

        // Removing each listener breaks the link from the view to the anonymous listener and,
        // through it, to the cleared target.
        tlLayoutNameView.setOnClickListener(null);
        tlLayoutNameView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlAvatarView.setOnClickListener(null);
        rlAvatarView = null;
        tlLayoutSignatureView.setOnClickListener(null);
        tlLayoutSignatureView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        tlLayoutAddressView.setOnClickListener(null);
        tlLayoutAddressView = null;
    }
}
