/*
 * Lets a user search courses by keyword, starting from a keyword passed in the intent and a list
 * of hot keywords fetched when data is initialized. A search starts either from the keyboard's
 * search action or from tapping a hot keyword. Both paths set keyWord, hand it to the results
 * adapter, show a loading dialog, swap the hot list for the results list and call the presenter.
 * The presenter's callbacks dismiss the dialog and fill either the hot list or the results,
 * toggling the empty-state layout. The presenter is created in initData, so every search path
 * needs initData to have run first.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.SearchKeywordListData;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.adapter.SearchHotAdapter;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.newaries.adapter.home_course.HomeCourseListAdapter;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseSearchActivity extends BaseActivity {

    @BindView(R.id.search_mark)
    ImageView searchMark;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.find_search_clear)
    ImageView findSearchClear;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_searchkey)
    TextView tvSearchkey;
    @BindView(R.id.layout_none)
    LinearLayout layoutNone;
    @BindView(R.id.tv_hot_title)
    TextView tvHotTitle;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * The current search term, shared by initData, the hot-keyword click and the editor action;
     * whichever sets it last wins.
     */
    private String keyWord;
    /**
     * The user id, read once in initData and passed with every presenter request.
     */
    private String uid;
    private SearchHotAdapter mHotAdapter;
    /**
     * Stays null until initData runs; both search paths call it without a null check.
     */
    private DiscoveryConstract.IPresenter mPresenter;

    private HomeCourseListAdapter mAdapter;

    /**
     * Stores the hint under "defaultHintStr", the key initData reads back to prefill the search
     * box; that keyword is not searched automatically.
     */
    public static Intent creatIntent(Context context, String defaultHintStr) {
        Intent intent = new Intent(context, HomeCourseSearchActivity.class);
        intent.putExtra("defaultHintStr", defaultHintStr);
        return intent;
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeCourseListAdapter();
        rvSearch.setAdapter(mAdapter);

        rvHot.setLayoutManager(new LinearLayoutManager(this));
        mHotAdapter = new SearchHotAdapter();
        rvHot.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showLoadingDialog();
                tvHotTitle.setVisibility(View.GONE);
                rvHot.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                keyWord = mHotAdapter.getData().get(position).keyword;
                searchEdit.setText(keyWord);
                tvSearchkey.setText(ViewUtils.getContent(keyWord));
                if (!TextUtils.isEmpty(keyWord)) {
                    // Puts the cursor after the text; for example, a 4-character keyword gives
                    // selection 4. This is skipped for an empty keyword.
                    searchEdit.setSelection(keyWord.length());
                }
                mAdapter.setKeyWord(keyWord);
                mPresenter.newSearchCourseHomeBykeyword(uid, keyWord);


            }
        });


    }

    @Override
    public void initData() {
        // Falls back to an empty string when no id is stored, and that empty id is still sent with
        // the requests.
        uid = PreferenceHelper.getString("user_info_id", "");
        keyWord = getIntent().getStringExtra("defaultHintStr");
        searchEdit.setText(keyWord);
        // Only for a nonempty prefilled keyword: the clear button is shown and the cursor moves to
        // the end.
        if (!TextUtils.isEmpty(keyWord)) {
            findSearchClear.setVisibility(View.VISIBLE);
            searchEdit.setSelection(keyWord.length());
        }
        mPresenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {
            @Override
            public void onSearchKeywordList(BaseEntity<SearchKeywordListData> entity, String msg) {
                dismissLoadingDialog();
                // The checks run left to right, so a null entity or rt stops before status or data
                // is read; a failed or empty response leaves the hot list as it was.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)){
                    if (entity.getRt().data != null && entity.getRt().data.size() >0){
                        mHotAdapter.replaceData(entity.getRt().data);
                    }
                }
            }

            @Override
            public void onNewCourseHomeSearchByWord(BaseEntity<HomeCourseDataBean.HomeCourseListData> entity, String msg) {
                dismissLoadingDialog();
                // A null entity, missing rt, or non-"SUCCESS" status shows the empty state and
                // hides llContent. A success puts each found course in the list as a course row,
                // and shows the empty state only when none was found.
                if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)){
                    layoutNone.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                } else {
                    List<HomeCourseDataBean.HomeShowCourseListData> list = new ArrayList<>();
                    if (entity.getRt().getData() != null) {
                        for (HomeCourseDataBean.HomeCourseBean bean : entity.getRt().getData()) {
                            // Each course is wrapped with the fixed values 1 and an empty string,
                            // so every result row gets the same wrapper values.
                            list.add(new HomeCourseDataBean.HomeShowCourseListData(1, "", bean));
                        }
                    }
                    mAdapter.replaceData(list);
                    // Example: three courses give layoutNone GONE and llContent VISIBLE; zero
                    // courses give the reverse.
                    layoutNone.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    llContent.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
        // onSearchKeywordList closes this dialog whatever the response.
        showLoadingDialog();
        mPresenter.getSearchCourseHomeKeywordList(uid);

    }

    @Override
    protected void initListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled and consumed; for any other action, returning
                // false leaves the default behaviour to the system.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed first, so input of only spaces counts as empty: a toast
                    // is shown, true is returned and no request is sent.
                    keyWord = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)){
                        ToastUtils.show(HomeCourseSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT);
                        return true;
                    }
                    mAdapter.setKeyWord(keyWord);
                    showLoadingDialog();
                    tvSearchkey.setText(ViewUtils.getContent(keyWord));
                    // The panes are swapped only while the hot list is still showing; after the
                    // first search they are already in results mode.
                    if (rvHot.getVisibility() == View.VISIBLE) {
                        tvHotTitle.setVisibility(View.GONE);
                        rvHot.setVisibility(View.GONE);
                        rvSearch.setVisibility(View.VISIBLE);
                    }
                    mPresenter.newSearchCourseHomeBykeyword(uid, keyWord);

                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the clear button visible exactly while the box has text; clearing through
                // the button also passes through here.
                if (TextUtils.isEmpty(editable.toString())) {
                    findSearchClear.setVisibility(View.GONE);
                } else {
                    findSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


    }


    @OnClick({R.id.search_cancel, R.id.find_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.find_search_clear:
                searchEdit.setText("");
                break;
        }
    }
}
