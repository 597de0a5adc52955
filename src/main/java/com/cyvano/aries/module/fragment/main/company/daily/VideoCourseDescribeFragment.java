/*
 * Shows one course's details in a list header, with its related videos as the rows below it. The
 * host first calls setInfo to supply the course bean and view count. refreshData then fills the
 * list from the bean's related videos and writes the header's title, tags, description and count.
 * initView must run before any refresh, because fillHeader reads views from the header it
 * inflates. Tapping a related video asks the host activity to switch to that video's course.
 */
package com.cyvano.aries.module.fragment.main.company.daily;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.daily.adapter.VideoCourseListAdapter;
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.cyvano.aries.utils.DataUtil;

import tv.danmaku.ijk.media.example.bean.WonderVideoBean;

/**
 * 每日课程一详介
 */
public class VideoCourseDescribeFragment extends BaseNoloadMoreListFragment<WonderVideoBean> {

    private View header;
    /**
     * Null until setInfo runs; while it is null, loadData leaves both the list and the header
     * untouched.
     */
    private WonderVideoBean mCourseInfo;
    private DailyCoursePresenter mPresenter;
    /**
     * Stored apart from the course bean and shown only in the header's play count.
     */
    private int viewNum;

    @Override
    protected VideoCourseListAdapter createAdapter() {
        return new VideoCourseListAdapter();
    }

    @Override
    public void initView() {
        // The container is passed only for layout params, not attached (attachToRoot false),
        // because the adapter adds the header itself.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.header_daily_course, container, false);
        mAdapter.addHeaderView(header);
    }

    @Override
    public void refreshData() {
        if (mPresenter == null) {
            // Created once and reused on later refreshes; onDestroyView destroys it.
            mPresenter = new DailyCoursePresenter();
        }
        loadData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WonderVideoBean bean = mAdapter.getData().get(position);
                // This cast assumes the host is SymbioticVideoCourseActivity; any other host
                // throws ClassCastException on the first tap.
                SymbioticVideoCourseActivity videoCourseActivity = (SymbioticVideoCourseActivity) getActivity();
                videoCourseActivity.refreshCourse(bean.wonderVideoId);
            }
        });
    }

    private void loadData() {
        if (mCourseInfo == null) {
            return;
        }
        // Rows are filled before the header, so both reflect the same mCourseInfo.
        fillLoadData(mCourseInfo.relatedWonderVideo);
        fillHeader();
    }

    @Override
    public void setViewVisible(int stateView) {
        // State 0 is handled here and states 1 and -1 go to the base class; any other value is
        // ignored.
        switch (stateView) {
            case 0:
                // empty: keep the header visible together with the empty view
                mAdapter.setHeaderAndEmpty(true);
                break;
            case 1:
            case -1:
                super.setViewVisible(stateView);
                break;
        }
    }

    private void fillHeader() {
        TextView tvName = header.findViewById(R.id.tv_name);
        TextView tvFlag = header.findViewById(R.id.tv_flag);
        TextView tvDesc = header.findViewById(R.id.tv_desc);
        TextView tvPlayCount = header.findViewById(R.id.tv_play_count);

        tvName.setText(mCourseInfo.videotitle);
        // TextUtils.isEmpty also covers null, so a missing tag list hides the tag row (view1) the
        // same way an empty one does.
        if (!TextUtils.isEmpty(mCourseInfo.tagsNames)) {
            tvFlag.setText(String.format("标签：%s", mCourseInfo.tagsNames));
            header.findViewById(R.id.view1).setVisibility(View.VISIBLE);
        } else {
            header.findViewById(R.id.view1).setVisibility(View.GONE);
        }
        tvDesc.setText(mCourseInfo.introduce);

        // The count goes through DataUtil's formatter before the "次观看" suffix is appended.
        tvPlayCount.setText(String.format("%s次观看", DataUtil.generateTenThousandCount(viewNum)));
    }

    public void setInfo(WonderVideoBean info, int viewNum) {
        // Only stores the values; nothing is shown until the next refreshData.
        this.mCourseInfo = info;
        this.viewNum = viewNum;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is still null if refreshData never ran.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
