/*
 * Binds the project study details activity's root, video and audio containers, chapter audio view
 * and chapter video player from its layout, and clears them in unbind.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.audio.ChapterAudioView;
import com.cyvano.aries.module.fragment.main.study.video.video.MyChapterVideoView;

public class StudyProjectDetailsActivity_ViewBinding implements Unbinder {
    private StudyProjectDetailsActivity target;

    public StudyProjectDetailsActivity_ViewBinding(StudyProjectDetailsActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public StudyProjectDetailsActivity_ViewBinding(StudyProjectDetailsActivity target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.rlAudioView = Utils.findRequiredViewAsType(source, R.id.rl_audioView, "field 'rlAudioView'", RelativeLayout.class);
        // If the layout holds a view of a different class under these ids, the typed lookup throws
        // when binding runs.
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", ChapterAudioView.class);
        target.mRlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'mRlPlayer'", MyChapterVideoView.class);
    }

    @Override
    public void unbind() {
        StudyProjectDetailsActivity target = this.target;
        // unbind may run only once; the cleared target makes any repeat throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.rlVideoView = null;
        target.rlAudioView = null;
        target.audioView = null;
        target.mRlPlayer = null;
    }
}
