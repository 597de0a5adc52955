/*
 * A mobile network prompt that also drives a BaseVideoView directly. refreshData seeks to a
 * position and then either starts playback at once, if the user has already chosen to continue, or
 * shows the prompt. Clicking continue hides the prompt and sets forceContinue; back and exit keep
 * the base behaviour.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.content.Context;
import android.view.View;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.widget.BaseVideoView;

public class AriesMobileNetMiddleCover extends MobileNetMiddleCover {

    private final BaseVideoView baseVideoView;
    private boolean startVideo = false;
    private long position;
    public AriesMobileNetMiddleCover(Context context,BaseVideoView baseVideoView) {
        super(context);
        this.baseVideoView = baseVideoView;
    }

    /**
     * For example, refreshData(30000) seeks to 30000 first. With forceContinue set it starts the
     * view and clears startVideo. Otherwise it shows the cover, and the base class pauses playback
     * while the cover is visible.
     */
    public void refreshData(long position){
        this.position = position;
        baseVideoView.seekTo(position);
        this.startVideo = true;
        if(forceContinue){
            startVideo = false;
            baseVideoView.start();
        } else {
            setCoverVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the cover through the base visibility path, which also requests playback to resume.
     */
    public void hide(){
        this.setCoverVisibility(View.GONE);
        startVideo = false;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ijk_layout_all_cover_iv_back){
            super.onClick(v);
        }else if(v.getId() == R.id.ijk_layout_mobile_net_middle_cover_continue_play){
            // Hiding runs before forceContinue is set, so this hide still resumes playback. After
            // that, later show requests are turned into hides.
            setMobileNetMiddleCoverVisiable(false);
            forceContinue = true;
        }else if(v.getId() == R.id.ijk_layout_mobile_net_middle_cover_tv_exit){
            super.onClick(v);
        }
    }

}
