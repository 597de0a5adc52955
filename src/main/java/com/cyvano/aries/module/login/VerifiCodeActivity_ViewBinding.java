/*
 * Binds the six views that the activity's @BindView fields name, looking each one up in the given
 * root, and clears them again on unbind. It uses the same id classes as the activity annotations,
 * including com.necer.R for the content text and back button.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CustomEdittext;

public class VerifiCodeActivity_ViewBinding implements Unbinder {
    private VerifiCodeActivity target;

    public VerifiCodeActivity_ViewBinding(VerifiCodeActivity target) {
        // With no explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public VerifiCodeActivity_ViewBinding(VerifiCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEditText'", CustomEdittext.class);
        target.tvCodeRenew = Utils.findRequiredViewAsType(source, R.id.tv_code_renew, "field 'tvCodeRenew'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'mTitle'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, com.necer.R.id.common_rl_back, "field 'mBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        VerifiCodeActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.tvCodeRenew = null;
        target.tvError = null;
        target.mTvContent = null;
        target.mTitle = null;
        target.mBack = null;
    }
}
