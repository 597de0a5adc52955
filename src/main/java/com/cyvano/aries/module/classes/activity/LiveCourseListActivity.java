/*
 * Lists the live courses of one column, all loaded in a single request, with the column name as
 * the title. refreshData reads the ids from the intent each time. On a "SUCCESS" status it passes
 * the courses to fillLoadData and the column info to the title; a "TOAST" status only shows the
 * server's message. Paging is switched off. Tapping a course opens the live screen, and the right
 * title button reverses the list order.
 */
package com.cyvano.aries.module.classes.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.adapter.LiveCourseListAdapter;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;
import com.cyvano.aries.module.classes.bean.LiveCourseInfoList;
import com.cyvano.aries.module.classes.bean.LiveCourseIntroduced;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveCourseListActivity extends CommBaseListActivity<LiveCourseBean, LiveCourseListAdapter> {
    private String columnId;
    private String classId;
    private String companyId;
    private ClassPresenter mPresenter;
    /**
     * Matches the sort icon: true shows the "down" icon.
     */
    private boolean sortDown = true;
    private boolean isCoach;

    @Override
    protected LiveCourseListAdapter createAdapter() {
        return new LiveCourseListAdapter();
    }

    @Override
    protected void initCustomView() {
        // The second right button becomes the sort toggle, sized 44dp square.
        mTitleView.getRigthButton2().setImageResource(R.mipmap.iv_sort_down);
        mTitleView.getRigthButton2().setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mTitleView.getRigthButton2().getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(44);
        layoutParams.width = DensityUtil.dip2px(44);


        int paddingHorizontal = DensityUtil.dip2px(12);
        // Adds 12dp of horizontal padding on both sides of the list.
        mRecyclerView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
    }

    @Override
    protected void refreshData() {
        // Created once with a null contract, because results arrive through the OnResultListener
        // passed to each call. It is destroyed in onDestroy.
        if (mPresenter == null) {
            mPresenter = new ClassPresenter(null);
        }
        // Freshly loaded data arrives in server order, so the flag is reset to its initial value.
        sortDown = true;

        Intent intent = getIntent();
        columnId = intent.getStringExtra("columnId");
        classId = intent.getStringExtra("classId");
        companyId = intent.getStringExtra("companyId");
        isCoach = intent.getBooleanExtra("isCoach", false);

        mPresenter.getColumnInfoByColumnId(columnId, companyId, new OnResultListener<LiveCourseInfoList>() {
            @Override
            public void onResult(BaseEntity<LiveCourseInfoList> baseEntity) {
                // Both a non-null body and the "SUCCESS" status are required; any other status
                // except "TOAST" is ignored without feedback.
                if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                    LiveCourseInfoList model = baseEntity.getRt();
                    List<LiveCourseBean> columnContentPageDtos = model.columnContentPageDtos;
                    fillLoadData(columnContentPageDtos);
                    fillHeaderData(model.columnPageDto);
                } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                    ToastUtils.show(LiveCourseListActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Left empty because one request returns the whole column.
     */
    @Override
    protected void loadMoreData() {

    }


    private void fillHeaderData(LiveCourseIntroduced model) {
        if (model == null) {
            return;
        }
        mTitleView.setTitle(model.name);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Passing null removes the load-more listener, so the list never asks for another page.
        mAdapter.setOnLoadMoreListener(null, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveCourseBean model = mAdapter.getData().get(position);
                // The numeric liveId is turned into a string by concatenation. An empty or null
                // classId is sent as "-1".
                LiveUtil.getInstance().startLiveActivtyWithColumn(LiveCourseListActivity.this, model.liveId + "",
                        model.columnId, TextUtils.isEmpty(classId) ? "-1" : classId, false, false, isCoach, companyId);

            }
        });

        mTitleView.getRigthButton2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips the flag, and the list order is reversed to match.
                sortDown = !sortDown;
                // Always returning -1 makes the sort reverse the current order
                Collections.sort(mAdapter.getData(), new Comparator<LiveCourseBean>() {
                    @Override
                    public int compare(LiveCourseBean courseBean, LiveCourseBean t1) {
                        return -1;
                    }
                });

                // The adapter switches its type before redrawing with the reversed data.
                mAdapter.toggleType();
                mAdapter.notifyDataSetChanged();

                // The icon follows the new flag: "down" when sortDown is true, "up" otherwise.
                if (sortDown) {
                    mTitleView.getRigthButton2().setImageResource(R.mipmap.iv_sort_down);
                } else {
                    mTitleView.getRigthButton2().setImageResource(R.mipmap.iv_sort_up);

                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is still null if refreshData never ran.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Puts the four extras under the keys that refreshData reads back.
     */
    public static void startAction(Context context, String columnId, String classId, String companyId, boolean isCoach) {

        Intent intent = new Intent(context, LiveCourseListActivity.class);

        intent.putExtra("columnId", columnId);
        intent.putExtra("classId", classId);
        intent.putExtra("companyId", companyId);
        intent.putExtra("isCoach", isCoach);

        context.startActivity(intent);
    }
}
