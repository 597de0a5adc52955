/*
 * Shows a lazily loaded, single-page list of recommended teachers and lets a logged-in user follow
 * or unfollow each one. refreshData builds two presenters on first use. The teacher presenter's
 * callback fills the list or reports an error, and the meet presenter's callback flips the follow
 * flag of the row at the position it returns. Tapping the follow icon sends the opposite of the
 * current flag, tapping a row opens the teacher's detail page in a web activity, and a follow
 * event posted from that page reloads the whole list.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.graphics.Color;
import android.view.View;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.base.ui.CommonBaseFragment;
import com.aries.common.bean.TeacherListBean;
import com.aries.common.event.FollowFromH5Event;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.mvp.AbstractMeetContract;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.BestTeacherAdapter;
import com.cyvano.aries.module.teacher.AbstractTeacherView;
import com.cyvano.aries.module.teacher.TeacherContract;
import com.cyvano.aries.module.teacher.TeacherPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class BestTeacherFragment extends CommBaseListFragment<TeacherListBean.BestTeacherBean, BestTeacherAdapter> {

    /**
     * Created on the first refreshData and destroyed in onDestroyView; fetches the teacher list.
     */
    private TeacherContract.IPresenter mPresenter;
    /**
     * Also created on the first refreshData; sends follow requests and reports back with the row
     * position they were made for.
     */
    private MeetPresenter mMeetPresenter;

    @Override
    protected boolean setLazyMode() {
        return true;
    }

    @Override
    protected BestTeacherAdapter createAdapter() {
        return new BestTeacherAdapter(R.layout.item_course_teacher_item);
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .create();
    }

    @Override
    public void refreshData() {
        // The list comes back whole, so every refresh starts again at page one.
        currPageNum = 1;
        if (null == mPresenter) {
            mPresenter = new TeacherPresenter(new AbstractTeacherView() {

                @Override
                public void onGetTeacherList(BaseEntity<TeacherListBean> entity, String msg) {
                    // A null body, a missing payload or any status other than SUCCESS is shown as
                    // a load error.
                    if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)) {
                        loadDataError();
                    } else {
                        List<TeacherListBean.BestTeacherBean> teacherList = entity.getRt().teacherList;
                        fillLoadData(teacherList);
                        CollectionsUtil.isListEmpty(teacherList);
                    }
                }
            });
        }
        if (null == mMeetPresenter) {
            mMeetPresenter = new MeetPresenter(new AbstractMeetContract() {

                @Override
                public void onTeacherFollow(BaseEntity<FollowResult> result, String msg, int position) {
                    if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                        // Only a true result flips the flag. The values toggle: a row at 1 becomes
                        // 2, and a row at 2 or any other value becomes 1.
                        if (result.getRt().getRes()) {
                            TeacherListBean.BestTeacherBean bean = mAdapter.getData().get(position);
                            if (bean.isFollowed == 1) {
                                bean.isFollowed = 2;
                            } else {
                                bean.isFollowed = 1;
                            }
                        }
                        // Runs for every successful reply, even a false result, and redraws the
                        // whole list so the follow icons show the current flags.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // The reply arrives in onGetTeacherList above, which needs both presenters to exist, so
        // they are built first.
        mPresenter.getTeacherList(UserManager.getInstance().getUid());
    }

    /**
     * Left empty because the whole list arrives in one request and there is no next page to fetch.
     */
    @Override
    protected void loadMoreData() {
    }

    @Override
    public void initView() {
        // Pull-to-refresh is switched off, so the list reloads only through refreshData or the
        // follow event.
        mRefreshLayout.setEnabled(false);

        mRecyclerView.setBackgroundColor(Color.parseColor("#F5F9FA"));

    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnLoadMoreListener(null, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A guest is sent to the login screen and the click is dropped, so no follow
                // request goes out without a logged-in user.
                if (!UserManager.getInstance().isLogin()) {
                    AManager.getInstance().startLoginActivity(getActivity(), "");
                    return;
                }
                TeacherListBean.BestTeacherBean bean = mAdapter.getData().get(position);
                // The requested state is the opposite of the current flag: a row at 1 asks for 2,
                // and anything else asks for 1. The flag itself changes only after the server
                // confirms.
                int state = bean.isFollowed == 1 ? 2 : 1;
                // Only the follow icon sends a request; clicks on other child views are ignored.
                if (view.getId() == R.id.iv_follow) {
                    mMeetPresenter.getTeacherFollow(UserManager.getInstance().getUid(), String.valueOf(bean.teacherId), state, position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherListBean.BestTeacherBean bestTeacherBean = mAdapter.getItem(position);
                // Opens the detail page in a web activity titled with the teacher's name, with the
                // teacher id appended as a query parameter.
                AManager.getInstance().startHtmlActivity(getActivity(), "http://m.edu-portal.example/teacher/detail?teacherId=" + bestTeacherBean.teacherId, bestTeacherBean.teacherName,true);
            }
        });
    }

    public static CommonBaseFragment newInstance() {
        return new BestTeacherFragment();
    }


    /**
     * Each FollowFromH5Event is handled on the main thread, because refreshData touches the list
     * and the presenters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowFromH5(FollowFromH5Event event) {
        refreshData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.destroy();
        }
    }
}
