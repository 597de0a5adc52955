/*
 * Shows the self-chosen courses passed in the "self_course_list_info" extra in a three-column
 * grid; tapping one opens the course study screen through AManager with that course's ID. Unlike
 * GridCourseListActivity, it sends no progress requests and shows no menu: initData builds the
 * adapter, then initListener sets the click listener and fills the grid.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.adapter.SelfCourseGridAdapter;
import com.lantalio.common.util.cache.PreferenceHelper;

import java.util.ArrayList;

public class GridSelfCourseListActivity extends BaseActivity {

    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty_course)
    RelativeLayout rlEmptyCourse;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.tv_to_course_list)
    TextView tvToCourseList;
    @BindView(R.id.rl_error_view)
    RelativeLayout rlErrorView;
    @BindView(R.id.tv_reload)
    TextView tvReLoad;
    @BindView(R.id.rl_course_root_view)
    RelativeLayout rootView;
    private SelfCourseGridAdapter mCourseGridAdapter;
    /**
     * From the launching Intent; may be null, which showList treats as empty.
     */
    private ArrayList<JoinCourseListBean.SelfCourse> mCourseList;


    @Override
    protected void initView() {
    }

    @Override
    public void initData() {
        mUid = PreferenceHelper.getString("user_info_id", "");
        mCourseList = (ArrayList<JoinCourseListBean.SelfCourse>) getIntent().getSerializableExtra("self_course_list_info");
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        mCourseGridAdapter = new SelfCourseGridAdapter(R.layout.adapter_self_study_gird_item);
//        平滑动画关闭
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setAdapter(mCourseGridAdapter);
    }

    @Override
    protected int doGetLayoutResId() {
        // Uses the same layout as GridCourseListActivity, so the same view IDs are bound here.
        return R.layout.activity_study_grid_course_list;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void initListener() {
        mCourseGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into mCourseList, the list handed to the adapter in
                // showList.
                AManager.getInstance().startCourseStudyActivity(view.getContext(),
                        mCourseList.get(position).courseId);
            }
        });
        // Called after the click listener is set, once the adapter from initData exists.
        showList();
    }


    /**
     * Fills the grid when the list has items; otherwise only llMainView is hidden, and the empty
     * and error views keep whatever visibility the layout gives them.
     */
    private void showList() {
        if (mCourseList != null && mCourseList.size() > 0) {
            if (mCourseList != null && mCourseList.size() > 0) {
                llMainView.setVisibility(View.VISIBLE);
                rlEmptyCourse.setVisibility(View.GONE);
                rlErrorView.setVisibility(View.GONE);
                mCourseGridAdapter.setNewData(mCourseList);
            } else {
                llMainView.setVisibility(View.GONE);
                rlErrorView.setVisibility(View.GONE);
            }
        } else {
            llMainView.setVisibility(View.GONE);
        }
    }


    /**
     * Only back has a case; tv_reload falls to the default case, and tv_to_course_list is not
     * bound for clicks here.
     */
    @OnClick({com.dordenex.college.R.id.rl_back, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
