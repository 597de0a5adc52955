/*
 * Binds the views of HuaBookSearchActivity to its fields and routes clicks on the cancel view to
 * onViewClicked. unbind reverses this by clearing the fields and the click listener.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class HuaBookSearchActivity_ViewBinding implements Unbinder {
    private HuaBookSearchActivity target;

    private View view7f0a0a64;

    public HuaBookSearchActivity_ViewBinding(HuaBookSearchActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HuaBookSearchActivity_ViewBinding(final HuaBookSearchActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes the bind fail with the quoted field
        // description.
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // The cancel view is kept so that unbind can remove its listener.
        view7f0a0a64 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HuaBookSearchActivity target = this.target;
        // unbind works only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit = null;
        target.tvCancel = null;
        target.recyclerView = null;

        view7f0a0a64.setOnClickListener(null);
        view7f0a0a64 = null;
    }
}
