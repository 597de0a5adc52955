/*
 * Searches book items by keyword and shows them in a paged list. Typing non-blank text or pressing
 * the keyboard's search action calls searchList(true), which resets the cursor and replaces the
 * list; scrolling to the end calls searchList(false), which appends. Each request sends the user
 * id, the trimmed query and nextId through the presenter, and the response's next id becomes the
 * cursor for the following page. An empty first page shows an empty view that quotes the query,
 * and tapping a row opens a web page built from that row's id.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.recommd.HuaBookBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 搜索
 */

public class HuaBookSearchActivity extends BaseActivity {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The list adapter belongs to HuaBookListActivity. It also receives the current query through
     * setKeyWords before every request.
     */
    private HuaBookListActivity.HuaBookTypeListAdapter mAdapter;
    /**
     * Inflated once in initView. It is handed to the adapter only when a first page comes back
     * empty.
     */
    private View emptyView;
    /**
     * The line in the empty view where the quoted query is shown.
     */
    private TextView tv_search;
    private int currentPos;
    /**
     * The last trimmed query. The response callback reads this field, not a copy, when it builds
     * the empty hint.
     */
    private String input;
    private DailyCoursePresenter mPresenter;
    /**
     * Paging cursor sent with each search. "0" means the first page. The server's nextId replaces
     * it after each successful response, and "-1" means no further pages.
     */
    private String nextId = "0";

    @Override
    public void initData() {
        // The presenter is created once here. searchList calls it, so this must run before any
        // search starts.
        if (null == mPresenter) {
            mPresenter = new DailyCoursePresenter();
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HuaBookListActivity.HuaBookTypeListAdapter();
        recyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12)));
        recyclerView.setAdapter(mAdapter);

        // Inflated with a null parent, so the view is attached to nothing until setEmptyView gives
        // it to the adapter.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_daily_course, null);
        this.emptyView = emptyView;
        TextView tv_desc = emptyView.findViewById(R.id.tv_desc);
        tv_desc.setText("未找到相关内容，建议您更换关键字");
        TextView tv_search = emptyView.findViewById(R.id.tv_search);
        this.tv_search = tv_search;
        // Hides tv_send and shows tv_search, so the empty state shows the quoted query instead.
        emptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);
        tv_search.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a request. Returning true consumes it, and
                // returning false leaves any other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchList(true);

                    return true;
                } else {
                    return false;
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text starts no search, so clearing the field leaves the
                // previous results on screen.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    searchList(true);
                }

            }
        });
        // The adapter calls this when the user scrolls near the end of recyclerView, and the
        // request appends the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchList(false);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the id comes from the tapped row
                // and is appended to the page address.
                AManager.getInstance().startHtmlActivity(HuaBookSearchActivity.this
                        , "https://book.example/appH5/bookPage/bookPage.html?id="
                        + mAdapter.getData().get(position).getId(), "", true);
            }
        });
    }

    /**
     * An empty trimmed query shows a toast and returns before the cursor or the adapter is
     * touched. Otherwise the query is stored, the cursor is reset for a refresh, and one request
     * is sent.
     */
    private void searchList(final boolean isRefresh) {
        input = edit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
            return;
        }
        // A refresh asks for page one, and its result replaces the list.
        if (isRefresh) {
            nextId = "0";
        }
        mAdapter.setKeyWords(input);
        mPresenter.listBySearch(UserManager.getInstance().getUid(), input, nextId, new OnResultListener<HuaBookBean>() {
            @Override
            public void onResult(BaseEntity<HuaBookBean> result) {
                // A response counts as success only when the result, its rt and the "SUCCESS"
                // status are all present. Anything else goes to the failure branch.
                if (null != result && null != result.getRt() && "SUCCESS".equals(result.status)) {
                    List<HuaBookBean.HuaBookItem> list = result.getRt().getRecords();
                    // The request's own kind decides replace versus append, so a first page
                    // answered after another search moved the cursor still replaces.
                    if (isRefresh) {
                        if (CollectionsUtil.isListEmpty(list)) {

                            // Wraps the query in quote marks and greys only the marks. For "abc"
                            // the builder becomes “abc” with length 5, and the spans cover 0..1
                            // and 4..5, so the query keeps the view's own color.
                            SpannableStringBuilder builder = new SpannableStringBuilder(input);
                            builder.insert(0, "“");
                            builder.append("”");
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#CCCCCC"));
                            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#CCCCCC"));
                            builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(span2, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_search.setText(builder);
                            // The empty view is set before the data is cleared, so the emptied
                            // list shows it.
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(null);

                        } else {
                            mAdapter.setNewData(list);
                        }
                    } else {
                        // An empty later page ends paging and shows the adapter's end-of-list
                        // state; a filled one lets the list ask for the next page.
                        if (CollectionsUtil.isListEmpty(list)) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        }
                    }
                    // The next id is turned into text; a value of 20, for example, is sent as "20"
                    // on the next load-more. This runs for both kinds of request, so "-1" turns
                    // off loading more even after a refresh.
                    nextId = "" + result.getRt().getNextId();
                    if ("-1".equals(nextId)) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else {
                    // Only the "TOAST" status shows the server's message. A null result or any
                    // other status fails without a message.
                    if (null != result && "TOAST".equals(result.status)) {
                        ToastUtils.show(HuaBookSearchActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                    }
                    // A failed later page shows the footer's retry line.
                    if (!isRefresh) {
                        mAdapter.loadMoreFail();
                    }
                }
            }
        });
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * Opens the search screen from the given context and passes companyId as the "companyId"
     * extra.
     */
    public static void startAction(Context context, String companyId) {
        Intent intent = new Intent(context, HuaBookSearchActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the presenter.
        if (null != mPresenter) {
            mPresenter.destroy();
        }
    }

    @Override
    protected int doGetLayoutResId() {
        // This layout must contain views with ids edit, tv_cancel and recyclerView, which are
        // bound into the fields above.
        return R.layout.activity_company_question_search;
    }
}
