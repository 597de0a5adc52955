/*
 * Shows a live session's description by handing the stored LiveDetail to the root view, a
 * MultiCourseDesView. initData(LiveDetail) must be called before the no-argument initData, or the
 * view receives null.
 */
package com.cyvano.aries.module.live.fragment;

import com.aries.common.base.BaseFragment;
import com.aries.common.bean.live.LiveDetailInfo;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.view.MultiCourseDesView;

public class LiveRoomDetailFragment extends BaseFragment {
    private LiveDetailInfo.LiveDetail liveDetail;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        ((MultiCourseDesView) mContentView).initData(liveDetail);
    }

    public void initData(LiveDetailInfo.LiveDetail liveDetail) {
        this.liveDetail = liveDetail;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_live_detail;
    }

    @Override
    public void initListener() {

    }
}
