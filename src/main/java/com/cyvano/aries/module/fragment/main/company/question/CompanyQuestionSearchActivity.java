/*
 * Searches a company's questions by keyword and shows the matches in a paged list. Typing any
 * non-blank text or pressing the keyboard's search key calls searchList with the clear flag set,
 * which resets the nextId cursor and asks the presenter for a first page. The load-more callback
 * calls it without the flag to append the page after nextId. The input field holds the latest
 * keyword so that late replies for older keywords can be dropped. Tapping a row opens its question
 * detail, the collection icon toggles the favorite through the forum presenter, and the empty
 * view's button opens an editor filled with the current keyword.
 */
package com.cyvano.aries.module.fragment.main.company.question;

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
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.CommonEditActivity;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.question.adapter.CompanyNiceAnswerAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CompanyQuestionSearchActivity extends BaseActivity {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(com.necer.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.necer.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Paging cursor sent with each search: empty for a first page, then the server's nextId as
     * text, where "-1" means there are no further pages.
     */
    private String nextId = "";
    private CompanyQuestionPresenter mPresenter;
    private CompanyNiceAnswerAdapter mAdapter;
    private String mCompanyId;
    private int currentPos;
    private CompanyForumPresenter companyForumPresenter;
    /**
     * Inflated once in initView and reused for every empty first page; searchList fills its
     * tv_search label with the quoted keyword.
     */
    private View emptyView;
    private TextView tv_search;
    /**
     * Last trimmed keyword taken by searchList; reply callbacks compare against it, and the empty
     * view's ask button reads it when tapped.
     */
    private String input;

    @Override
    public void initData() {
        // Presenters are created only if absent, so a repeat call keeps the existing instances
        // that onDestroy later releases.
        if (mPresenter == null) {
            mPresenter = new CompanyQuestionPresenter();
        }
        if (companyForumPresenter == null) {
            companyForumPresenter = new CompanyForumPresenter();
        }
        // Set by startAction; getStringExtra gives null when the extra is absent, and the value is
        // passed unchanged to the search and ask requests.
        mCompanyId = getIntent().getStringExtra("companyId");
    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CompanyNiceAnswerAdapter();

        recyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12)));
        recyclerView.setAdapter(mAdapter);
        // Inflated with a null parent, so it appears only once searchList hands it to the adapter
        // as the empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_daily_course, null);
        TextView tv_desc = emptyView.findViewById(R.id.tv_desc);
        tv_desc.setText("未找到相关内容，去提问获得回答");
        TextView tv_send = emptyView.findViewById(com.dordenex.college.R.id.tv_send);
        tv_send.setText("去提问");
        tv_search = emptyView.findViewById(R.id.tv_search);
        tv_search.setVisibility(View.VISIBLE);
        // The ask button reads the input field at click time, so the editor receives the keyword
        // of the most recent search.
        emptyView.findViewById(com.dordenex.college.R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyQuestionSearchActivity.this, CommonEditActivity.class);
                intent.putExtra("companyId", mCompanyId);
                intent.putExtra("input", input);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initListener() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
                // Blank text is skipped here, so clearing the field neither searches nor shows
                // searchList's empty-input toast; each non-blank edit starts a new first-page
                // search.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    searchList(true);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Re-reads the field and asks for the page after the stored nextId.
                searchList(false);
            }
        }, recyclerView);
        //创建点击跳转事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyGodQuestionBean item = mAdapter.getData().get(position);
                // Rows with at least one discussion open the detail at myDiscuss's discussId; rows
                // with zero open the question alone.
                if (item.discussCount > 0) {
                    QuestionDetailActivity.startAction(CompanyQuestionSearchActivity.this, null, item.topicId + "", item.myDiscuss.discussId + "");
                } else {
                    QuestionDetailActivity.startAction(CompanyQuestionSearchActivity.this, null, item.topicId + "", null);
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is kept because the favorite flag is flipped in the
                // callback, after the request returns.
                currentPos = position;
                final CompanyGodQuestionBean item = mAdapter.getData().get(position);
                if (view.getId() == com.dordenex.college.R.id.iv_collection) {
                    // The request carries the target state: "0" to remove a current favorite, "1"
                    // to add one.
                    final String favorite = item.favorite ? "0" : "1";
                    companyForumPresenter.topicFavorite(UserManager.getInstance().getUid(), item.topicId + "", favorite, "1", new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                            if (entity != null && "SUCCESS".equals(entity.status)) {
                                // The flag is flipped only after the server confirms. The row is
                                // looked up again with indexOf because a new search may have
                                // replaced the list while the request was pending; -1 means the
                                // item is gone and nothing is redrawn.
                                item.favorite = !item.favorite;
                                int pos = mAdapter.getData().indexOf(item);
                                if (pos >= 0) {
                                    mAdapter.notifyItemChanged(pos);
                                }
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(CompanyQuestionSearchActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });

                }
            }
        });
    }

    private void searchList(final boolean isClear) {

        // The trimmed text is stored in the field before the request, so the reply can tell
        // whether a newer search has started since.
        input = edit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            // Reached from the keyboard search action or from load more with a blank field; no
            // request is sent and nextId is left unchanged.
            ToastUtils.show(CompanyQuestionSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT);
            return;
        }
        if (isClear) {
            // A new search restarts paging; load-more calls keep the nextId from the previous
            // reply.
            nextId = "";
        }
        mAdapter.setkeyWords(input);
        // Copy of this request's keyword, compared with the field when the reply arrives.
        final String keyword = input;
        mPresenter.searchquestionlist(mUid, mCompanyId, input, nextId, new OnResultListener<CompanyQuestionListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
                // Drops replies to superseded searches: if the user typed "ab" and then "abc", the
                // reply for "ab" finds input equal to "abc" and returns without touching the list
                // or nextId.
                if (!keyword.equals(input)) {
                    return;
                }
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    List<CompanyGodQuestionBean> records = entity.getRt().records;
                    // isClear marks this reply as a first page.
                    if (isClear) {
                        if (CollectionsUtil.isListEmpty(records)) {
                            // Wraps the keyword in curly quotes and greys only the quote marks:
                            // for "java" the text is “java”, length 6, so the spans cover indexes
                            // 0 to 1 and 5 to 6.
                            SpannableStringBuilder ssb = new SpannableStringBuilder(input);
                            ssb.insert(0, "“");
                            ssb.append("”");
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#CCCCCC"));
                            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#CCCCCC"));
                            ssb.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(colorSpan1, ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_search.setText(ssb);
                            // With the empty view set, null data shows that view in place of the
                            // previous results.
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(null);
                        } else {
                            mAdapter.setNewData(records);
                        }
                    } else {
                        if (CollectionsUtil.isListEmpty(records)) {
                            // An empty later page ends paging and turns load more off.
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.addData(records);
                            mAdapter.loadMoreComplete();
                        }
                    }
                    // Updated after both first and later pages; the concatenation turns a cursor
                    // such as 42 into "42" for the next request.
                    nextId = entity.getRt().nextId + "";
                    // A "-1" cursor marks the last page, so load more is disabled even when this
                    // page had records.
                    if ("-1".equals(nextId)) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(CompanyQuestionSearchActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                    // A failed later page puts the load-more footer in its failed state; a failed
                    // first page leaves the current list as it is.
                    if (!isClear) {
                        mAdapter.loadMoreFail();
                    }
                } else if (!isClear) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }


    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_company_question_search;
    }

    @OnClick(com.necer.R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * Opens the search for one company; the id travels as the companyId extra that initData reads.
     */
    public static void startAction(Context context, String mCompanyId) {
        Intent intent = new Intent(context, CompanyQuestionSearchActivity.class);
        intent.putExtra("companyId", mCompanyId);
        context.startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both presenters created in initData.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }
    }
}
