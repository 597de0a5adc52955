/*
 * Lists a class's sign-in records in a RecyclerView with pull-to-refresh and cursor-based
 * load-more. initData sends a request through SignPresenter with mLastId, the signId of the last
 * row received, as the cursor. An empty mLastId marks the first page, whose result replaces the
 * list or shows the empty layout; a non-empty one appends rows or ends or fails the adapter's
 * load-more. Refresh clears mLastId before calling initData, while load-more calls it with the
 * current cursor. Managers see a start button that opens SignInCreateActivity.
 */
package com.ralsano.common.signin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.event.SignPostSuccessEvent;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.adapter.SignListAdapter;
import com.ralsano.common.signin.bean.SignListBean;
import com.ralsano.common.signin.bean.SignListInfo;
import com.ralsano.common.signin.retrofit.SignPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class SignListActivity extends CommonBaseActivity implements View.OnClickListener {


    private RecyclerView recycler_view;
    private View layout_sign_empty;
    private SignListAdapter adapter;
    // 班级id
    private String groupId;
    private boolean isManager;
    private String uid;
    private SignPresenter mPresenter;
    private SwipeRefreshLayout swipe_layout;

    /**
     * Paging cursor; "" means the next request is for the first page.
     */
    private String mLastId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it reads groupId from the intent and creates swipe_layout and
        // adapter, which initData and its callback use.
        initView();
        initData();
        initListener();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_list_signin;
    }

    @Override
    public void initData() {
        // The presenter is created once, reused for every page and destroyed in onDestroy.
        if (mPresenter == null) {
            mPresenter = new SignPresenter();
        }
        // 以最后一条的signId作为分页游标请求签到列表
        mPresenter.signList(groupId, "", mLastId, new OnResultListener<SignListInfo>() {
            @Override
            public void onResult(BaseEntity<SignListInfo> entity) {
                // Any other result shows the empty layout for a first page, or marks load-more
                // failed when earlier pages are already on screen.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    SignListInfo data = entity.getRt();
                    List<SignListBean> list = data.list;
                    swipe_layout.setRefreshing(false);
                    if (CollectionsUtil.isListEmpty(list)) {
                        // An empty first page shows the empty layout; an empty later page tells
                        // the adapter there is no more data.
                        if (TextUtils.isEmpty(mLastId)) {
                            setEmptyLayout();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // With an empty cursor the rows replace the list, as on refresh; otherwise
                        // they are appended.
                        if (TextUtils.isEmpty(mLastId)) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        // The last row's signId becomes the cursor; a page of 10 rows sets it to
                        // the tenth row's signId, which the next load-more sends.
                        mLastId = list.get(list.size() - 1).signId;
                        // Load-more is switched on only after a non-empty page has arrived.
                        adapter.setEnableLoadMore(true);
                        layout_sign_empty.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    swipe_layout.setRefreshing(false);
                    // A failure with no rows shown gives the empty layout; after earlier pages it
                    // marks load-more failed so the adapter can retry.
                    if (TextUtils.isEmpty(mLastId)) {
                        setEmptyLayout();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }


    @Override
    protected void initView() {

        Intent intent = getIntent();
        if(intent != null) {
            uid = intent.getStringExtra("uid");
            groupId = intent.getStringExtra("groupId");
            isManager = intent.getBooleanExtra("manager",false);
        }
        recycler_view = findViewById(R.id.recycler_view);
        layout_sign_empty = findViewById(R.id.layout_sign_empty);
        swipe_layout = findViewById(R.id.swipe_layout);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the cursor so the result replaces the list instead of appending to it.
                mLastId = "";
                initData();
            }
        });
        View iv_start = findViewById(R.id.iv_start);
        TextView common_tv_title = findViewById(R.id.common_tv_title);
        common_tv_title.setText("签到消息");
        findViewById(R.id.common_rl_back).setOnClickListener(this);
        // isManager defaults to false, so the start button stays hidden when the extra is absent.
        if(isManager) {
            iv_start.setVisibility(View.VISIBLE);
            iv_start.setOnClickListener(this);
        }else {
            iv_start.setVisibility(View.GONE);
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(5)));
        adapter = new SignListAdapter();
        adapter.setGroupId(groupId);
        adapter.setIsManager(isManager);
        recycler_view.setAdapter(adapter);
        // Load-more calls initData with the current mLastId, fetching the page after the last row
        // shown.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, recycler_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.common_rl_back) {
            finish();
        }else if(v.getId() == R.id.iv_start) {
            Intent intent = new Intent(this, SignInCreateActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }
    }

    /**
     * Any SignPostSuccessEvent delivered on the main thread closes this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveStudyTimeEvent(SignPostSuccessEvent event) {
        finish();
    }

    private void setEmptyLayout() {
        layout_sign_empty.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's layout space while the empty view shows.
        recycler_view.setVisibility(View.INVISIBLE);
    }
}
