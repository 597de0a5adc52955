/*
 * Shows a list of courses filtered by teacher id, type and course flag, and opens the course study
 * screen when an item is tapped. The host calls loadData to store the filters; the list base class
 * then calls refreshData, which builds a StudyPresenter on first use and asks it for the course
 * list. The presenter's callback either fills the list or reports an error, and load-more ends at
 * once, so one response is the whole list. onDestroy releases the presenter.
 */
package com.cyvano.aries.module.study.fragment;

import android.view.View;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.base.ui.CommonBaseFragment;
import com.aries.common.bean.CourseListBean;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.study.adapter.CourseListAdapter;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

public class CourseCommonFragment extends CommBaseListFragment<CourseListBean.Course,CourseListAdapter> {
    /**
     * The three filter fields are written only by loadData and read by refreshData, so new values
     * take effect on the next refresh.
     */
    private String mCourseflag;//课程标签
    private String mTeacherId;//老师id
    private String mType;

    /**
     * Built on the first refreshData and reused by later refreshes, so one callback object serves
     * every request of this fragment.
     */
    private StudyPresenter mPresenter;

    /**
     * The presenter is still null if refreshData never ran, hence the check before destroy.
     */
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected CourseListAdapter createAdapter() {
        return new CourseListAdapter(R.layout.item_course);
    }

    @Override
    public boolean setLazyMode() {
        return false;
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, and only the tapped course's
                // courseId is passed on.
                AManager.getInstance().startCourseStudyActivity(getActivity(), mAdapter.getData().get(position).courseId);
            }
        });
    }

    @Override
    protected CommBaseListFragment.ListConfig configListFragment() {
        return new CommBaseListFragment.ListConfig.Builder()
                .setEmptyMsg(R.string.course_empty_message)
                .setFirstPageSize(1)
                .setOtherPageSize(1)
                .create();
    }

    @Override
    public void initView() {
        // Pull-to-refresh starts disabled here; a host can turn it back on through
        // setRefreshEnabled.
        mRefreshLayout.setEnabled(false);
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void refreshData() {
        // The anonymous contract overrides only onGetCourseList; every other result callback stays
        // an empty no-op.
        if (mPresenter ==null){
            mPresenter =new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onGetCourseList(BaseEntity<CourseListBean> baseRecommdBeanBaseEntity, String message) {
                    // A result counts only when the entity and its rt body are both non-null and
                    // status is exactly "SUCCESS"; any other case goes to loadDataError.
                    if (baseRecommdBeanBaseEntity != null && baseRecommdBeanBaseEntity.getRt() != null
                            && "SUCCESS".equals(baseRecommdBeanBaseEntity.status)) {
                        fillLoadData(baseRecommdBeanBaseEntity.getRt().courseList);
                    } else {
                        loadDataError();
                    }
                }
            });
        }
        //TODO 这里老师id type 必须传递一个  否则没有数据
        if ((mTeacherId != null && !mTeacherId.equals(""))
                || (mType != null && !mType.equals(""))
        ) {
            // Reached only when the teacher id or the type is non-empty; with both null or empty
            // no request is sent and the list keeps whatever it showed.
            mPresenter.getCourseList(mTeacherId, mType, mCourseflag);
        }

    }

    @Override
    protected void loadMoreData() {
        // There is no paging here, so each load-more request is closed straight away.
        mAdapter.loadMoreEnd();
    }

    /**
     * The argument order (courseflag, type, teacherId) differs from getCourseList's (teacherId,
     * type, courseflag), so callers must match this signature.
     */
    public void loadData(String courseflag, String type, String teacherId) {
        mCourseflag = courseflag;
        mTeacherId = teacherId;
        mType = type;
    }

    public String getmTeacherId() {
        return mTeacherId;
    }

    public String getmType() {
        return mType;
    }

    public String getmCourseflag() {
        return mCourseflag;
    }

    /**
     * The new fragment has no filters until loadData is called on it.
     */
    public static CommonBaseFragment newInstance(){
        return new CourseCommonFragment();
    }
}
