/*
 * Binds the video list and study time label of a VideoFragment from a layout by id, and unbind
 * sets both fields back to null. Calling unbind a second time is an error.
 */
package com.cyvano.aries.module.fragment.main.study.video.video;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordenex.college.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Required lookups fail right away, naming the quoted field, when the id is absent or the view
    // has the wrong class.
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    target.tv_study_time = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tv_study_time'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // The first unbind cleared target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideo = null;
    target.tv_study_time = null;
  }
}
