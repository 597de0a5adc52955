/*
 * Binds the study details activity's root, video and audio containers, audio view and video player
 * fields from its layout, and clears them again in unbind.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.audio.AudioView;
import com.cyvano.aries.module.fragment.main.study.video.video.MyVideoView;

public class StudyDetailsActivity_ViewBinding implements Unbinder {
    private StudyDetailsActivity target;

    public StudyDetailsActivity_ViewBinding(StudyDetailsActivity target) {
        // With no root given, the window's decor view is searched, so this constructor only finds
        // views after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public StudyDetailsActivity_ViewBinding(StudyDetailsActivity target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.rlAudioView = Utils.findRequiredViewAsType(source, R.id.rl_audioView, "field 'rlAudioView'", RelativeLayout.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
        target.mRlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'mRlPlayer'", MyVideoView.class);
    }

    @Override
    public void unbind() {
        StudyDetailsActivity target = this.target;
        // unbind may run only once; the cleared target makes any repeat throw instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.rlVideoView = null;
        target.rlAudioView = null;
        target.audioView = null;
        target.mRlPlayer = null;
    }
}
