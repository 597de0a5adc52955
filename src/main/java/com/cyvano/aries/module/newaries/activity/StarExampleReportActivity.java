/*
 * Shows a paged list of example reports for one piece of course work, headed by a banner with the
 * work and course names. initData reads the four ids from the launching Intent, requests the
 * banner details once and starts the first list page. initView builds the adapter with the banner
 * as its header and adds an empty-state view. initListener wires pull-to-refresh, load-more, item
 * taps, the like button and a title bar that turns opaque once the banner scrolls away. Paging
 * state lives in pageIndex and currentPage, which each successful list response and each refresh
 * update.
 */
package com.cyvano.aries.module.newaries.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.TopEmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.newaries.adapter.StarExampleReportAdapter;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.cyvano.aries.module.newaries.databean.StarExapleReportListData;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class StarExampleReportActivity extends BaseActivity {
    @BindView(R.id.rv_star_example)
    RecyclerView rvStarExample;
    @BindView(R.id.srl_star_example)
    SwipeRefreshLayout srlStarExample;
    @BindView(R.id.common_rl_title)
    FrameLayout commonRlTitle;
    @BindView(com.dordenex.college.R.id.rl_back)
    ImageView rlBack;
    @BindView(com.necer.R.id.tv_title)
    TextView tvTitle;
    private SchoolBagPresenter mPresenter;
    private CommonCommentPresenter mCommonPresenter;
    private StarExampleReportAdapter reportAdapter;
    /**
     * Cursor sent with each list request: it starts at 0 and is replaced by the server's nextId
     * after each successful page, and -1 marks that no further page exists.
     */
    private int pageIndex = 0;
    /**
     * Count of successful list loads since the last refresh; 0 means the next response replaces
     * the list instead of appending to it.
     */
    private int currentPage = 0;

    private String courseId;
    private int courseType;
    private String workId;
    private String classId;
    private ImageView iv_cover_head;
    private TextView tv_title_head;
    private TextView tv_content_head;

    /**
     * The extra keys must match the ones read in initData, where a missing courseType reads as 0.
     */
    public static Intent createIntent(Context context, String courseId, int courseType, String workId, String classId){
        Intent intent = new Intent(context, StarExampleReportActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseType", courseType);
        intent.putExtra("workId", workId);
        intent.putExtra("classId", classId);
        return intent;
    }

    @Override
    public void initData() {
        courseId = getIntent().getStringExtra("courseId");
        courseType = getIntent().getIntExtra("courseType",0);
        workId = getIntent().getStringExtra("workId");
        classId = getIntent().getStringExtra("classId");
        mPresenter = new SchoolBagPresenter();
        mCommonPresenter = new CommonCommentPresenter();
        // Fetches the banner fields separately from the list request started below, so the two
        // responses may arrive in either order; a failed or empty response leaves the header
        // blank.
        mPresenter.getStarExampleDetail(mUid, courseId, courseType, workId, classId, new OnResultListener<Map<String, String>>() {
            @Override
            public void onResult(BaseEntity<Map<String, String>> result) {
                if(result != null && "SUCCESS".equals(result.status) && result.getRt() != null){
                    Map<String,String> map = result.getRt();
                    tv_title_head.setText(map.get("workName"));
                    tv_content_head.setText(map.get("courseName"));
                    ViewUtils.intoListIvHorizontal(map.get("starLevelBgImg"), iv_cover_head);
                }
            }
        });
        loadListData();
    }

    private void loadListData(){
        // pageIndex is sent as a string cursor, and the callback both advances it and decides
        // whether the adapter offers another page.
        mPresenter.getStarExampleList(mUid, workId, courseId, courseType, classId, pageIndex+"", new OnResultListener<StarExapleReportListData>() {
            @Override
            public void onResult(BaseEntity<StarExapleReportListData> result) {
                // Stops the pull-to-refresh spinner on every outcome, including failures.
                srlStarExample.setRefreshing(false);
                if(result != null && "SUCCESS".equals(result.status) && result.getRt() != null){
                    pageIndex = result.getRt().nextId;
                    // Example: after a refresh currentPage is 0, so the first page replaces the
                    // old rows; later pages see 1, 2, ... and are appended.
                    if(currentPage == 0){
                        reportAdapter.setNewData(result.getRt().records);
                    }else{
                        reportAdapter.addData(result.getRt().records);
                    }
                    currentPage++;
                    // A nextId of -1 ends paging, so the adapter stops asking for more; any other
                    // value keeps load-more enabled for the next scroll.
                    if(-1 == pageIndex){
                        reportAdapter.loadMoreEnd();
                    }else{
                        reportAdapter.loadMoreComplete();
                    }
                }else{
                    // Only a failed follow-up page marks load-more as failed; a failed first page
                    // leaves the current list or empty view as it is.
                    if(currentPage > 0){
                        reportAdapter.loadMoreFail();
                    }
                    // Only responses with status TOAST carry a message shown to the user; other
                    // failures stay silent.
                    if(result != null && "TOAST".equals(result.status)){
                        ToastUtils.show(StarExampleReportActivity.this, result.getMessage(),Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        rvStarExample.setLayoutManager(new LinearLayoutManager(this));
        rvStarExample.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(8), Color.parseColor("#F5F9FA"),1));
        reportAdapter = new StarExampleReportAdapter();
        // The banner is inflated without a parent and becomes header position 0, which is why
        // adapter positions of report rows are one higher than their data index.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_star_example_report, null);
        tv_title_head = headView.findViewById(R.id.tv_title_head);
        tv_content_head = headView.findViewById(R.id.tv_content_head);
        iv_cover_head = headView.findViewById(R.id.iv_cover_head);
        reportAdapter.addHeaderView(headView);
        TopEmptyView emptyView = new TopEmptyView(this);
        emptyView.setEmptyMsg("暂无报告");
        reportAdapter.setEmptyView(emptyView);
        // Keeps the banner shown above the empty view when there are no reports.
        reportAdapter.setHeaderAndEmpty(true);
        rvStarExample.setAdapter(reportAdapter);
    }
    @Override
    protected int doGetLayoutResId() {
        return R.layout.layout_star_example_report;
    }

    @Override
    protected void initListener() {
        srlStarExample.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both counters makes the next response replace the list, starting again
                // from the first page.
                pageIndex = 0;
                currentPage = 0;
                loadListData();
            }
        });
        reportAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reuses the current pageIndex cursor, so each request continues from where the
                // last successful page ended.
                loadListData();
            }
        }, rvStarExample);
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position here is a data index; rows without a report URL ignore the tap.
                if(!TextUtils.isEmpty(reportAdapter.getItem(position).reportUrl)){
                    startActivity(HtmlActivity.createIntent(StarExampleReportActivity.this, reportAdapter.getItem(position).reportUrl,"最终报告"));
                }
            }
        });
        reportAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == com.dordenex.tcc.R.id.tv_like){
                    // Passes the row's current like state, so postDigg toggles it: a liked row is
                    // unliked and an unliked row is liked.
                    postDigg(reportAdapter.getData().get(position).reportId+"", reportAdapter.getData().get(position).isLike, true, position);
                }
            }
        });
        rvStarExample.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Position 0 is the banner; while it is the first visible row, or nothing is
                // visible and -1 comes back, the title bar stays transparent with the white back
                // icon and no title.
                int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if(firstVisiblePosition < 1){
                    commonRlTitle.setBackgroundColor(Color.argb(0,0,0,0));
                    rlBack.setImageResource(R.mipmap.common_ic_back_white_big);
                    tvTitle.setText("");
                }else{
                    commonRlTitle.setBackgroundColor(Color.argb(255,255,255,255));
                    rlBack.setImageResource(R.mipmap.common_ic_login_back);
                    tvTitle.setText("示范报告");
                }
            }
        });
    }

    /**
     * Toggles the like on one report; hasDigg is the state before the tap and poi is the row's
     * data index.
     */
    private void postDigg(String commentId, final boolean hasDigg, final boolean fromList, final int poi){
        // A logged-out user is sent to login and no request is made.
        if(!UserManager.getInstance().isLogin()){
            AManager.getInstance().startLoginActivity(this, "");
            return;
        }
        // Sends "1" when the row is already liked and "0" otherwise.
        mCommonPresenter.likeBusiness(mUid, hasDigg?"1":"0", "12",commentId, new OnResultListener<Object>() {
            @Override
            public void onResult(BaseEntity<Object> result) {
                if(result != null && result.getRt() != null && "SUCCESS".equals(result.status)){
                    // The local row changes only after the server confirms, keeping isLike and
                    // likeCount in step: a liked row with 5 likes becomes an unliked row with 4.
                    reportAdapter.getData().get(poi).isLike = !hasDigg;
                    if(hasDigg){
                        reportAdapter.getData().get(poi).likeCount--;
                    }else{
                        reportAdapter.getData().get(poi).likeCount++;
                    }
                    // +1 for the header view
                    reportAdapter.notifyItemChanged(poi+1);
                }else if(result != null && "TOAST".equals(result.status)){
                    ToastUtils.show(StarExampleReportActivity.this, result.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        });
    }


    @OnClick(com.dordenex.college.R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are created in initData; the null checks cover the activity being
        // destroyed before that ran.
        if(mCommonPresenter != null){
            mCommonPresenter.destroy();
        }
        if(mPresenter != null){
            mPresenter.destroy();
        }
    }
}
