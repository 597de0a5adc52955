/*
 * Binds the back image, title text and list of WondefulVideoListActivity by id; no click listeners
 * are attached here. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. unbind nulls the three fields and throws on a second call.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

/**
 * Binds the WondefulVideoListActivity fields by view id.
 */
public class WondefulVideoListActivity_ViewBinding implements Unbinder {
    private WondefulVideoListActivity target;

    public WondefulVideoListActivity_ViewBinding(WondefulVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WondefulVideoListActivity_ViewBinding(WondefulVideoListActivity target, View source) {
        this.target = target;

        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WondefulVideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what lets the check above catch a repeat unbind.
        this.target = null;

        target.backImg = null;
        target.titleText = null;
        target.recycle = null;
    }
}
