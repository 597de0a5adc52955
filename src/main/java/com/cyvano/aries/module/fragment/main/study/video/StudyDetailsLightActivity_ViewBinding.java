/*
 * Binds the light study activity's root, video container, player, empty-state view, its message
 * text and its back control, and nulls them all in unbind.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.video.MyVideoViewLight;

public class StudyDetailsLightActivity_ViewBinding implements Unbinder {
    private StudyDetailsLightActivity target;

    public StudyDetailsLightActivity_ViewBinding(StudyDetailsLightActivity target) {
        // With no root given, the window's decor view is searched, so this constructor only works
        // after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public StudyDetailsLightActivity_ViewBinding(StudyDetailsLightActivity target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.mRlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'mRlPlayer'", MyVideoViewLight.class);
        // The empty view and the back control use ids from com.necer resources and are bound as
        // plain View, so no type is checked for them.
        target.empty_view = Utils.findRequiredView(source, com.necer.R.id.empty_view, "field 'empty_view'");
        target.common_tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.common_tv_empty_msg, "field 'common_tv_empty_msg'", TextView.class);
        target.common_rl_back = Utils.findRequiredView(source, com.necer.R.id.common_rl_back, "field 'common_rl_back'");
    }

    @Override
    public void unbind() {
        StudyDetailsLightActivity target = this.target;
        // Clearing target before nulling fields makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.rlVideoView = null;
        target.mRlPlayer = null;
        target.empty_view = null;
        target.common_tv_empty_msg = null;
        target.common_rl_back = null;
    }
}
