/*
 * Shows a course's description header (name, tags, introduction and view count) above a list of
 * related courses. setInfo must supply the course first, because refreshData creates the presenter
 * and then returns without loading while no course is set. On success, loadData fills the list and
 * then fillHeader, which reads mCourseInfo and the host activity's view count. Tapping a related
 * course either opens a separate course study screen or asks the host DailyCourseStudyActivity to
 * switch courses. The host is cast to DailyCourseStudyActivity in both the tap handler and
 * fillHeader.
 */
package com.cyvano.aries.module.fragment.main.company.daily;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.aries.common.manager.AManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.daily.adapter.DailyCourseListAdapter;
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseAssociationBean;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseAssociationInfo;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseInfo;
import com.cyvano.aries.utils.DataUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class DailyCourseDescribeFragment extends BaseNoloadMoreListFragment<DailyCourseAssociationBean> {

    /**
     * Inflated once in initView and added to the adapter as a header; fillHeader later looks up
     * its text views.
     */
    private View header;
    private DailyCourseInfo mCourseInfo;
    private DailyCoursePresenter mPresenter;
    @Override
    protected DailyCourseListAdapter createAdapter() {
        return new DailyCourseListAdapter();
    }

    @Override
    public void initView() {
        // Inflating with the container and false takes layout params from the parent without
        // attaching the view; the adapter attaches it as a header.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.header_daily_course, container, false);
        mAdapter.addHeaderView(header);
    }

    @Override
    public void refreshData() {
        if (mPresenter == null) {
            mPresenter = new DailyCoursePresenter();
        }
        // No request is made until setInfo has supplied a course.
        if (mCourseInfo == null) {
            return;
        }
        loadData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailyCourseAssociationBean bean = mAdapter.getData().get(position);
                // Course type "2" opens a separate course study screen. Any other type, including
                // null, makes the host activity reload itself with the tapped course.
                if ("2".equals(bean.courseType)) {
                    AManager.getInstance().startCourseStudyActivity(getActivity(), bean.courseId);
                } else {
                    ((DailyCourseStudyActivity) getActivity()).refreshCourse(bean.courseId);
                }
            }
        });
    }

    private void loadData() {
        mPresenter.queryAssociationCourseById("131", mCourseInfo.courseId, new OnResultListener<DailyCourseAssociationInfo>() {
            @Override
            public void onResult(BaseEntity<DailyCourseAssociationInfo> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    DailyCourseAssociationInfo rt = entity.getRt();
                    fillLoadData(rt.associationCourseData);
                    // The header is filled only after a successful response, so it stays blank
                    // until the first successful load.
                    fillHeader();
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Flags -1 and 1 use the base behaviour. For flag 0 the adapter is told to show the header
     * together with its empty view. Any other flag does nothing.
     */
    @Override
    public void setViewVisible(int flag) {
        switch (flag) {
            case -1:
            case 1:
                super.setViewVisible(flag);
                break;
            case 0:
                mAdapter.setHeaderAndEmpty(true);
                break;

        }
    }


    /**
     * Kept so setViewCount can update it later; it stays null until fillHeader runs, so earlier
     * calls to setViewCount do nothing.
     */
    private TextView tv_play_count;
    private void fillHeader() {
        TextView tv_name = header.findViewById(com.lantalio.share.R.id.tv_name);
        TextView tv_flag = header.findViewById(R.id.tv_flag);
        TextView tv_desc = header.findViewById(R.id.tv_desc);
        tv_play_count = header.findViewById(R.id.tv_play_count);

        tv_name.setText(mCourseInfo.courseName);
        // The tag line is set only when there are tags. Each tag is followed by a space, so tags
        // ["a", "b"] give the prefix plus "a b " with a trailing space.
        if (!CollectionsUtil.isListEmpty(mCourseInfo.tags)) {
            StringBuilder builder = new StringBuilder("标签：");
            for (String s : mCourseInfo.tags) {
                builder.append(s).append(" ");
            }
            tv_flag.setText(builder.toString());
        }
        tv_desc.setText(mCourseInfo.courseIntroduce);
        // The count comes from the host activity at fill time; setViewCount updates it afterwards.
        tv_play_count.setText(String.format("%s次观看", DataUtil.generateTenThousandCount(((DailyCourseStudyActivity) getActivity()).getViewCount())));
    }

    public void setInfo(DailyCourseInfo dailyCourseInfo) {
        mCourseInfo = dailyCourseInfo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Updates the view count using the same format as fillHeader, but only once the header has
     * been filled.
     */
    public void setViewCount(int currentViewNum) {
        if (tv_play_count != null) {
            tv_play_count.setText(String.format("%s次观看", DataUtil.generateTenThousandCount(currentViewNum)));
        }
    }
}
