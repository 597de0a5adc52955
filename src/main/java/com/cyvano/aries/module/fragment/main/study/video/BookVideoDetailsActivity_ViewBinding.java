/*
 * Connects the activity's layout views to its fields and releases them later. The constructor
 * looks up each required view by id and assigns it to the matching field on the activity. unbind
 * clears those same fields. unbind must follow construction and can only run once.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.audio.AudioView;
import com.cyvano.aries.module.fragment.main.study.video.video.BookVideoView;

public class BookVideoDetailsActivity_ViewBinding implements Unbinder {
    private BookVideoDetailsActivity target;

    public BookVideoDetailsActivity_ViewBinding(BookVideoDetailsActivity target) {
        // The decor view is the window's root, so the activity's content view must already be set
        // or the lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    public BookVideoDetailsActivity_ViewBinding(BookVideoDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in the message, if the id is absent from
        // the layout or the view is not of the given class.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);

        target.rlAudioView = Utils.findRequiredViewAsType(source, R.id.rl_audioView, "field 'rlAudioView'", RelativeLayout.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
        target.mRlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'mRlPlayer'", BookVideoView.class);
    }

    @Override
    public void unbind() {
        BookVideoDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any second unbind call hits the check
        // above.
        this.target = null;

        target.rlRoot = null;
        target.rlVideoView = null;

        target.rlAudioView = null;
        target.audioView = null;
        target.mRlPlayer=null;
    }
}
