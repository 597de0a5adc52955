/*
 * Lists the applications attached to a group as a three-column grid and opens the tapped one in an
 * HTML page. initView reads the group id, creates the presenter with its callback and immediately
 * requests the module list. A non-empty result builds the grid in initModuleList. An empty or
 * failed result shows the error view, whose reload action repeats the same request. The back
 * control closes the screen, and onDestroy releases the presenter.
 */
package com.aries.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.chat.adapter.GroupModuleAdapter;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.chat.view.GridDivider;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupModuleListBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.widget.CommonErrorView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.net.netr.bean.BaseEntity;

public class GroupModuleActivity extends CommonBaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView imgBack;
    private RecyclerView moduleRecycler;
    private CommonErrorView error_view;
    private ChatPresenter mPresenter;
    private String groupId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs first and already starts the network request, so initListener only wires
        // the back control and initData has nothing left to do.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_group_module_activity;
    }

    @Override
    protected void initView() {
        // The group id is read from the "groupId" query parameter before the presenter exists,
        // because the request below and every retry use this field.
        groupId=getQueryParameter("groupId");
        tvTitle = (TextView) $(R.id.common_tv_title);
        imgBack = (ImageView) $(R.id.common_rl_back);
        error_view = (CommonErrorView) $(R.id.error_view);
        moduleRecycler = (RecyclerView) $(R.id.module_recycler);
        tvTitle.setText("群应用");
        mPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onGetModuleList(BaseEntity<GroupModuleListBean> bean, String message) {
                // pd is shown before every request, including retries, and is dismissed first
                // thing here whatever the outcome.
                pd.dismiss();
                if (bean != null
                        && "SUCCESS".equals(bean.status)
                        && bean.getRt() != null) {
                    // A successful response with no modules is shown the same way as a failure:
                    // the error view with a retry, and the grid hidden.
                    if (bean.getRt().groupModuleList != null && bean.getRt().groupModuleList.size() > 0) {
                        error_view.setVisibility(View.GONE);
                        moduleRecycler.setVisibility(View.VISIBLE);
                        initModuleList(bean.getRt());
                    } else {
                        error_view.setErrorDescContent("加载失败，请重试");
                        error_view.setVisibility(View.VISIBLE);
                        error_view.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
                            @Override
                            public void onReLoad() {
                                pd.show();
                                // The retry sends the current user's uid, this group and the same
                                // "1" argument as the first request.
                                mPresenter.getModuleList(UserManager.getInstance().getUid(),groupId,"1");
                            }
                        });
                        moduleRecycler.setVisibility(View.GONE);
                    }
                } else {
                    error_view.setErrorDescContent("加载失败，请重试");
                    error_view.setVisibility(View.VISIBLE);
                    error_view.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
                        @Override
                        public void onReLoad() {
                            pd.show();
                            mPresenter.getModuleList(UserManager.getInstance().getUid(),groupId,"1");
                        }
                    });
                    moduleRecycler.setVisibility(View.GONE);
                }
            }
        });
        pd.show();
        // The first request is made as soon as the views are found, before initListener has run.
        mPresenter.getModuleList(UserManager.getInstance().getUid(), groupId, "1");
    }

    /**
     * Builds a fresh adapter, grid layout and divider each time it is called; the divider gets the
     * column count 3 so it matches the three-column grid.
     */
    private void initModuleList(GroupModuleListBean bean) {
        GroupModuleAdapter mAdapter = new GroupModuleAdapter(R.layout.chat_group_module_line_item);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped entry from this adapter's data. The page gets the module URL
                // and name, and the share flag is true only when isShare is exactly "1".
                AManager.getInstance().startHtmlActivity(GroupModuleActivity.this, mAdapter.getData().get(position).moduleUrl, mAdapter.getData().get(position).moduleName,"1".equals(mAdapter.getData().get(position).isShare));
            }
        });
        moduleRecycler.setLayoutManager(new GridLayoutManager(moduleRecycler.getContext(), 3));
        GridDivider divider = new GridDivider(this, 3, getResources().getColor(R.color.chat_line_color));
        moduleRecycler.addItemDecoration(divider);
        moduleRecycler.setAdapter(mAdapter);
        // The data is set after the adapter is attached, so the grid renders the module list
        // straight from the response object.
        mAdapter.setNewData(bean.groupModuleList);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back control is registered with this listener, so any other id is ignored.
        int viewId = view.getId();
        if (viewId == R.id.common_rl_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter if initView got far enough to create it.
        super.onDestroy();
        if (mPresenter != null){
            mPresenter.destroy();
        }
    }

    @Override
    public void initData() {

    }
}
