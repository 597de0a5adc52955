/*
 * Searches one company's daily courses by name and shows the results as a paged list. Non-blank
 * text changes in the edit box and the keyboard search key both call searchList for the first
 * page, and the adapter's load-more callback calls it for the next page. searchList sends the
 * trimmed keyword, the company id taken from the launch intent and the nextId cursor to the
 * presenter. Its callback then replaces or appends the list and stores the cursor the server
 * returns. Tapping a row opens the study screen for that course, and the cancel text closes the
 * screen.
 */
package com.cyvano.aries.module.fragment.main.company.daily;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean;
import com.cyvano.aries.module.fragment.main.company.daily.adapter.DailyCourseTypeListAdapter;
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class DailyCourseSearchActivity extends BaseActivity {


    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DailyCourseTypeListAdapter mAdapter;
    /**
     * Paging cursor sent with each query: "0" asks for the first page, and after each successful
     * reply it holds the server's nextId as text, where "-1" means there are no more pages.
     */
    private String nextId = "0";
    /**
     * Last trimmed keyword sent, which is reused to build the quoted text in the empty view.
     */
    private String input;
    private DailyCoursePresenter mPresenter;
    /**
     * Read from the "companyId" extra that startAction puts on the intent, and passed to every
     * query and to the study screen.
     */
    private String mCompanyId;
    private CompanyForumPresenter companyForumPresenter;
    private int currentPos;//当前的position


    @Override
    public void initData() {
        if (mPresenter == null) {
            mPresenter = new DailyCoursePresenter();
        }
        if (companyForumPresenter == null) {
            companyForumPresenter = new CompanyForumPresenter();
        }
        mCompanyId = getIntent().getStringExtra("companyId");
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_company_question_search;
    }

    private TextView tv_search;
    private View emptyView;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DailyCourseTypeListAdapter();
        recyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12)));
        recyclerView.setAdapter(mAdapter);
        // Inflated once and reused, but only set on the adapter when a first-page search returns
        // nothing.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_daily_course, null);
        TextView textView = emptyView.findViewById(R.id.tv_desc);
        textView.setText("未找到相关内容，建议您更换关键字");
        tv_search = emptyView.findViewById(R.id.tv_search);
        // Hides the send button and shows tv_search, which searchList later fills with the quoted
        // keyword.
        emptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);
        tv_search.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initListener() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击了输入法上的搜索键
                    searchList(true);
                    return true;
                }
                return false;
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
                // Only non-blank text starts a search, so clearing the box keeps the last results
                // instead of showing the empty-input toast on every deletion.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    searchList(true);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Continues from whatever nextId the previous reply stored.
                searchList(false);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data directly to get the course id of the
                // tapped row.
                DailyCourseStudyActivity.startAction(DailyCourseSearchActivity.this, mAdapter.getData().get(position).courseData.courseId, mCompanyId);
            }
        });
    }


    /**
     * 搜索
     *
     * @param isFirstPage 是否从第一页开始搜索
     */
    private void searchList(boolean isFirstPage) {
        // The box is read again on every call, so a load-more request uses the text currently
        // typed rather than the text of the first search.
        input = edit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
            return;
        }
        // A new search restarts at the first page, while load-more keeps the cursor left by the
        // last reply.
        if (isFirstPage) {
            nextId = "0";
        }
        mAdapter.setKeyWords(input);
        mPresenter.queryCourseByCourseName(mCompanyId, input, nextId, new OnResultListener<DailyCourseBean>() {
            @Override
            public void onResult(BaseEntity<DailyCourseBean> entity) {
                if (entity!=null&&entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    List<DailyCourseBean.DailyCourseItem> data = entity.getRt().data;
                    // Uses the page flag captured when this request was sent, not the shared
                    // cursor field.
                    if (isFirstPage) {
                        if (CollectionsUtil.isListEmpty(data)) {
                            // The keyword is wrapped in quotes: for "java" the text becomes
                            // “java”, six characters long, with one span on index 0 and one on
                            // index 5, the two quote marks.
                            SpannableStringBuilder ssb = new SpannableStringBuilder(input);
                            ssb.insert(0, "“");
                            ssb.append("”");
                            ForegroundColorSpan fcChosen = new ForegroundColorSpan(Color.parseColor("#CCCCCC"));
                            ForegroundColorSpan fcUnused = new ForegroundColorSpan(Color.parseColor("#CCCCCC"));
                            ssb.setSpan(fcChosen, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(fcUnused, ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_search.setText(ssb);
                            mAdapter.setEmptyView(emptyView);
                            // Clearing the data lets the adapter show the empty view that was just
                            // set.
                            mAdapter.setNewData(null);
                        } else {
                            mAdapter.setNewData(data);
                        }
                    } else {//加载更多
                        if (CollectionsUtil.isListEmpty(data)) {
                            // An empty later page ends paging, so the footer stops asking for
                            // more.
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.addData(data);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    // Appending "" turns the server's nextId into text, and this runs for both
                    // first and later pages.
                    nextId = entity.getRt().nextId + "";
                    // A "-1" cursor marks the last page, so load-more is switched off.
                    if ("-1".equals(nextId)) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else if (entity!=null&&"TOAST".equals(entity.status)) {
                    ToastUtils.show(DailyCourseSearchActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                    if (!isFirstPage) {
                        mAdapter.loadMoreFail();
                    }
                } else if (!isFirstPage) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    public static void startAction(Context context, String companyId) {
        Intent intent = new Intent(context, DailyCourseSearchActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    /**
     * Releases both presenters when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.destroy();
        }
        if(companyForumPresenter!=null){
            companyForumPresenter.destroy();
        }
    }
}
