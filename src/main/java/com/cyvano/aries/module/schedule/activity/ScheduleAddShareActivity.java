/*
 * Shows the users the current user's calendar is shared with, and opens a permission screen for a
 * tapped user or a screen for adding users. initView sets the title, creates the adapter and
 * presenter, and loads the list at once. initListener uses that adapter, so it depends on initView
 * having run first. loadData asks the presenter for the share list of the current uid and replaces
 * the adapter contents on success. A SchedulePermissionEvent delivered to this activity reloads
 * the list, and onDestroy releases the presenter.
 */
package com.cyvano.aries.module.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.SchedulePermissionEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.adapter.ScheduleUserAdapter;
import com.cyvano.aries.module.schedule.api.SchedulePresenter;
import com.cyvano.aries.module.schedule.bean.CalendarUserInfoBean;
import com.cyvano.aries.module.schedule.bean.CalendarWatchUserBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleAddShareActivity extends BaseActivity {

    /**
     * Both view fields are filled by ScheduleAddShareActivity_ViewBinding before they are used.
     */
    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(com.necer.R.id.recycler_view)
    RecyclerView recyclerView;

    private ScheduleUserAdapter mAdapter;
    private SchedulePresenter mPresenter;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.schedule_add_share_activity;
    }

    @Override
    protected void initView() {
        commonTvTitle.setText("共享和权限");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScheduleUserAdapter();
        // Keeps an existing presenter if initView runs again, rather than leaking the old one.
        if (mPresenter == null) {
            mPresenter = new SchedulePresenter();
        }
        recyclerView.setAdapter(mAdapter);
        // The request is asynchronous, so the list fills in later through the callback.
        loadData();
    }

    private void loadData() {
        mPresenter.calendarShareUser(UserManager.getInstance().getUid(), new OnResultListener<CalendarWatchUserBean>() {
            @Override
            public void onResult(BaseEntity<CalendarWatchUserBean> entity) {
                // Only a non-null entity with a non-null rt and status exactly "SUCCESS" updates
                // the list; any other response leaves the current rows unchanged and shows
                // nothing.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    List<CalendarUserInfoBean> userList = entity.getRt().userList;
                    // Replaces the whole list rather than appending, so a reload after an event
                    // does not duplicate rows.
                    mAdapter.setNewData(userList);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Throws NullPointerException if initView has not created mAdapter yet.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes straight into the adapter data, which holds one entry per
                // row.
                CalendarUserInfoBean userInfoBean = mAdapter.getData().get(position);
                ScheduleUserPermissionActivity.startAction(ScheduleAddShareActivity.this, userInfoBean);
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({com.necer.R.id.common_rl_back, R.id.layout_add})
    public void onViewClicked(View view) {
        // Only the two ids in @OnClick are routed here; any other id falls through to default.
        switch (view.getId()) {
            case com.necer.R.id.common_rl_back:
                finish();
                break;
            case R.id.layout_add:
                ScheduleSelectGroupUserActivity.startAction(this);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because loadData's callback updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchedulePermissionEvent(SchedulePermissionEvent event) {
        loadData();
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ScheduleAddShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if initView never ran.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
