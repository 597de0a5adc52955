/*
 * Shows one class's page from a CourseList.RT.CourseRT passed in the fragment arguments. initData
 * reads the bean, initView fills the title and creates the adapter, and initLoad, also bound to
 * pull-down, asks ClassPresenter for the class's daily-show data and swaps the answer into the
 * adapter. initLoad relies on both earlier steps: it returns early without a bean and writes into
 * mAdapter from the callback.
 */
package com.cyvano.aries.module.classes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.base.BaseFragment;
import com.aries.common.manager.UserManager;
import com.bumptech.glide.Glide;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyShowClassAdapter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 班级主页: the class's name and logo in the title, and the class's daily shows below, reloaded by
 * pulling down.
 */
public class ClassFragment extends BaseFragment {

    @BindView(R.id.rv_daily_show)
    RecyclerView mRvDailyShow;
    @BindView(R.id.iv_title_avatar)
    ImageView mIvTitleAvatar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(com.dordenex.college.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_back_title)
    ImageView iv_back_title;

    private CourseList.RT.CourseRT mClassBean;
    private ClassPresenter mPresenter;
    private DailyShowClassAdapter mAdapter;
    private int clickY;

    public void setClickY(int clickY) {
        this.clickY = clickY;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_class;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // A missing argument or key leaves mClassBean null, so the title stays unset and
            // initLoad only stops the spinner.
            mClassBean = (CourseList.RT.CourseRT) getArguments().getSerializable("INTENT_CLASS_BEAN");
        }
    }

    @Override
    public void initView() {
        if (mClassBean != null) {
            // className is preferred; courseName is used only when className is null, so an empty
            // className still shows as empty.
            mTvTitleName.setText(mClassBean.className != null ? mClassBean.className : mClassBean.courseName);
            Glide.with(this).load(mClassBean.logo).into(mIvTitleAvatar);
        }
        // Opened from the course tab the page has no back button; ClassNewActivity passes fromList.
        iv_back_title.setVisibility(getArguments() != null && getArguments().containsKey("fromList") ? View.VISIBLE : View.GONE);
        mAdapter = new DailyShowClassAdapter(R.layout.adapter_class_daily_show_item, new ArrayList<>());
        // The adapter receives the current user's uid once, when the view is built.
        mAdapter.setUid(UserManager.getInstance().getUid());
        mRvDailyShow.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDailyShow.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this::initLoad);
        iv_back_title.setOnClickListener(this::onClick);
    }

    @Override
    public void initLoad() {
        if (mClassBean == null) {
            // There is nothing to request, so a spinner started by pull-down is stopped here
            // instead of by the callback.
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (mPresenter == null) {
            // Created on the first load and reused by every refresh, so the same callback handles
            // all answers.
            mPresenter = new ClassPresenter(new AbstractClassContract() {
                @Override
                public void onStudentShowStatic(BaseEntity<DailyStaticInfo> o, String classId) {
                    // The spinner stops for every answer, including failures, before the data is
                    // checked.
                    swipeRefreshLayout.setRefreshing(false);
                    if (o != null && "SUCCESS".equals(o.status) && o.getRt() != null && o.getRt().getRs() != null) {
                        // Only a SUCCESS answer with a non-null list replaces the rows; any other
                        // answer keeps the rows shown before.
                        mAdapter.setNewData(o.getRt().getRs());
                    }
                }
            });
        }
        // Sends the current uid with the bean's classId and recruitId on each call; the result
        // arrives in onStudentShowStatic above.
        mPresenter.studentShowStaticData(UserManager.getInstance().getUid(), 20, mClassBean.classId, mClassBean.recruitId, "");
    }

    /**
     * Back finishes the host activity; the null check covers a fragment no longer attached.
     */
    public void onClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
