/*
 * Binds the daily-show fragment's list and error view from an inflated layout and clears them
 * again on unbind. The constructor writes the found views straight into the fragment's fields.
 * unbind must run only once, and afterwards the fragment holds no view references.
 */
package com.cyvano.aries.module.newaries.fragment.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonErrorView;

/**
 * 日常秀页面
 */

public class CircleMeetFragment_ViewBinding implements Unbinder {
    private CircleMeetFragment target;

    public CircleMeetFragment_ViewBinding(CircleMeetFragment target, View source) {
        this.target = target;

        target.mRvDailyShow = Utils.findRequiredViewAsType(source, R.id.rv_daily_show, "field 'mRvDailyShow'", RecyclerView.class);

        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    }

    @Override
    public void unbind() {
        CircleMeetFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target== null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDailyShow = null;

        target.mErrorView = null;
    }
}
