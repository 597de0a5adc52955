/*
 * Provides a course search screen that fetches results in pages of 10 through DiscoveryPresenter
 * and shows them in a list with a header that displays the result count. A fresh search, from the
 * keyboard search action or the search button, captures the trimmed query and resets to page 0.
 * Load-more reuses that query and moves to the next page. The single presenter callback replaces
 * the list on page 0, appends on later pages, and on failure either shows the empty layout or
 * rolls the page number back so load-more can retry. initListener and the callback both use
 * mAdapter and tv_top, so initView must have run before them.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.CourseInfoBean;
import com.aries.common.bean.CourseSearchListBean;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.adapter.SearchCourseAdapter;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 课程搜索
 */
@Deprecated
public class CourseSearchActivity extends BaseActivity {


    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Shown in place of the list when the first page is empty or fails.
     */
    @BindView(R.id.layout_none)
    LinearLayout layout_none;

    private SearchCourseAdapter mAdapter;
    private DiscoveryConstract.IPresenter mPresenter;
    /**
     * The query is captured only on a fresh search. Load-more keeps sending this value even if the
     * text box has been edited since.
     */
    private String input;
    /**
     * The count line inside the list header, bound in initView.
     */
    private TextView tv_top;
    /**
     * Zero-based page index. Zero marks the first page, which decides between replacing the list
     * and appending to it.
     */
    private int pageNum = 0;

    @Override
    public void initData() {
        etSearch.setFocusable(true);

        mPresenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {
            @Override
            public void onSearchByWord(BaseEntity<CourseSearchListBean> baseEntity, String error) {
                // The loading dialog is dismissed first, so every outcome below closes it.
                dismissLoadingDialog();
                // The result is used only when both the body and rt are present and status is
                // exactly "SUCCESS". Any other outcome on the first page shows the empty-state
                // layout and hides the list; on a later page it fails load-more so it can retry.
                if (null != baseEntity && null != baseEntity.getRt() && "SUCCESS".equals(baseEntity.status)) {
                    CourseSearchListBean.CourseSearchBean workShopBash = baseEntity.getRt().list;
                    List<CourseInfoBean.CourseInfo> data = workShopBash.rs;
                    // The server's total is written before the list is checked. When page 0 comes
                    // back empty, the text is rewritten with "0".
                    tv_top.setText(Html.fromHtml(getResources().getString(R.string.search_result, workShopBash.totalNumber, input)));
                    if (CollectionsUtil.isListEmpty(data)) {
                        if (pageNum == 0) {
                            layout_none.setVisibility(View.VISIBLE);
                            recycleView.setVisibility(View.GONE);
                            tv_top.setText(Html.fromHtml(getResources().getString(R.string.search_result, "0", input)));
                        } else {
                            // An empty later page ends paging, so the adapter stops asking for
                            // more.
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        if (pageNum == 0) {
                            layout_none.setVisibility(View.GONE);
                            recycleView.setVisibility(View.VISIBLE);

                            // replaceData drops the rows of the previous query before
                            // loadMoreComplete re-arms paging.
                            mAdapter.replaceData(data);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.addData(data);
                            mAdapter.loadMoreComplete();
                        }
                    }
                } else if (pageNum > 0) {
                    // Undoes the increment made by requestSearchData so a retry asks for the same
                    // page. For example, page 2 fails, pageNum goes back to 1, and the next
                    // load-more raises it to 2 again.
                    pageNum--;
                    mAdapter.loadMoreFail();
                } else {
                    layout_none.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        mAdapter = new SearchCourseAdapter(R.layout.item_search_course);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);

        View headerView = LayoutInflater.from(this).inflate(R.layout.title_search, null);
        tv_top = headerView.findViewById(R.id.tv_top);
        // The result count appears as the list header, so it scrolls with the rows.
        mAdapter.addHeaderView(headerView);

    }

    @Override
    protected void initListener() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestSearchData(true);
                    return true;
                }
                return false;
            }
        });

        // Passing recycleView lets the adapter trigger this when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestSearchData(false);
            }
        }, recycleView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AManager.getInstance().startCourseStudyActivity(CourseSearchActivity.this,mAdapter.getData().get(position).courseId);
            }
        });
    }


    /**
     * A fresh search reads the box and resets to page 0, and a load-more advances one page. An
     * empty query returns before the loading dialog or any request.
     */
    private void requestSearchData(boolean isStart) {
        if (isStart) {
            input = etSearch.getText().toString().trim();
            pageNum = 0;
        } else {
            pageNum++;
        }
        if (TextUtils.isEmpty(input)) return;
        showLoadingDialog();
        // Asks for 10 results on the current page. The answer arrives in the onSearchByWord
        // callback set up in initData.
        mPresenter.searchByWord(pageNum, 10, input);
    }

    @OnClick({com.dordenex.college.R.id.rl_back, R.id.tv_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.dordenex.college.R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_search) {
            requestSearchData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter so it stops its work after the screen is gone.
        if (null != mPresenter) mPresenter.clear();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_search_course;
    }
}
