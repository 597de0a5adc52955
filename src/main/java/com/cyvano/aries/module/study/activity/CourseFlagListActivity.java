/*
 * Shows a titled list of flagged courses fetched through StudyPresenter, and switches between the
 * RecyclerView and an error view that offers a reload. initData binds the views, reads the title
 * query parameter and starts the request. The presenter callback then either fills the list or
 * shows the error view. The back button finishes the activity, and onDestroy releases the
 * presenter.
 */
package com.cyvano.aries.module.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.CourseFlagListBean;
import com.aries.common.widget.CommonErrorView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.study.adapter.CourseFlagListAdapter;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * 课程列表页面
 */
public class CourseFlagListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView imgBack;

    private RecyclerView myRecycler;
    private CommonErrorView llErrorView;

    private StudyPresenter mPresenter;

    @Override
    protected void initView() {
    }

    @Override
    public void initData() {
        tvTitle = (TextView) $(R.id.common_tv_title);
        imgBack = (ImageView) $(R.id.common_rl_back);
        myRecycler = (RecyclerView) $(R.id.my_recycler);
        llErrorView = (CommonErrorView) $(R.id.error_view);
        String title = getQueryParameter("title");
        tvTitle.setText(title);
        // The callback counts as success only when the entity and its rt are non-null and status
        // equals "SUCCESS"; anything else, including a null entity, hides the list and shows the
        // error view.
        this.mPresenter = new StudyPresenter(new AbstractStudyContract() {
            @Override
            public void onGetFlagCourseList(BaseEntity<CourseFlagListBean> entity, String msg) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    myRecycler.setVisibility(View.VISIBLE);
                    llErrorView.setVisibility(View.GONE);
                    getFlagCourseList(entity.getRt());
                } else {
                    myRecycler.setVisibility(View.GONE);
                    llErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
        mPresenter.getCourseFlagList();
    }

    /**
     * 填充标签课程列表
     */
    public void getFlagCourseList(CourseFlagListBean courseFlagListBean) {
        // Each call builds a fresh adapter and layout manager, so a successful reload replaces the
        // list instead of appending to it.
        CourseFlagListAdapter courseFlagListAdapter = new CourseFlagListAdapter(R.layout.adapter_course_flag_list_item);
        courseFlagListAdapter.setNewData(courseFlagListBean.list);
        myRecycler.setLayoutManager(new LinearLayoutManager(this));
        myRecycler.setAdapter(courseFlagListAdapter);
    }

    @Override
    protected void initListener() {
        // imgBack and llErrorView are assigned only in initData, so this method needs initData to
        // have run first.
        imgBack.setOnClickListener(this);
        //重新加载错误视图
        llErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // Reuses the same presenter, so the reload result arrives through the callback set
                // up in initData.
                mPresenter.getCourseFlagList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            finish();
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_course_flag_list;
    }

    @Override
    protected void onDestroy() {
        // The presenter exists only after initData has run, hence the null check.
        if (null != mPresenter) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}
