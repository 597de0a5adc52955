/*
 * Runs a search screen: at start it asks the presenter for hot keywords, and a tapped keyword or a
 * typed query sent with the keyboard's search action starts a keyword search through the same
 * presenter. The loading dialog is shown before each request and closed in the presenter
 * callbacks. Result lists are shown at once unless an entry has type 0x0f. Each such entry's items
 * are parsed and a second request through the daily details presenter fetches extra data to merge
 * in before the list is shown. mLatestResults ties those late callbacks to the search that started
 * them.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.SearchKeywordListData;
import com.aries.common.bean.SearchResultListData;
import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.adapter.SearchHotAdapter;
import com.cyvano.aries.module.fragment.main.discovery.adapter.SearchResultAdapter;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.DailyDetailsPresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class NewSearchActivity extends BaseActivity {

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
     * Created in initData with the callbacks that update the views, and cleared in onDestroy.
     */
    private DiscoveryConstract.IPresenter mPresenter;
    private SearchResultAdapter mAdapter;
    private SearchHotAdapter mHotAdapter;
    /**
     * Used only by getDynamicData to fetch extra data for result entries of type 0x0f.
     */
    DailyDetailsPresenter dailyDetailsPresenter;
    /**
     * Last term searched, trimmed when typed; it is also handed to the result adapter.
     */
    private String keyWord;
    private String uid;
    /**
     * Hint text from the intent, passed through ViewUtils.getContent; it also fills the empty
     * search field when the search action is pressed.
     */
    private String hintWord;
    /**
     * Read from the intent with default 0 and sent with both the hot keyword request and every
     * keyword search.
     */
    private int searchType;
    // The result list of the latest search; null while a search is in flight.
    private List<SearchResultListData.SearchResultList> mLatestResults;

    /**
     * The extra keys written here must match the keys read back in initData.
     */
    public static Intent creatIntent(Context context, String defaultHintStr,int searchType) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra("defaultHintStr", defaultHintStr);
        intent.putExtra("searchType", searchType);
        return intent;
    }

    @Override
    public void initData() {
        // Empty string when no id is stored; getDynamicData uses the UserManager uid instead of
        // this field.
        uid = PreferenceHelper.getString("user_info_id", "");
        hintWord = ViewUtils.getContent(getIntent().getStringExtra("defaultHintStr"));
        searchType = getIntent().getIntExtra("searchType", 0);
        searchEdit.setHint(hintWord);
        dailyDetailsPresenter = new DailyDetailsPresenter(this);
        // Both callbacks close the loading dialog before checking the response, so it closes on
        // failure as well.
        mPresenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {

            @Override
            public void onSearchKeywordList(BaseEntity<SearchKeywordListData> t, String msg) {
                NewSearchActivity.this.dismissLoadingDialog();
                // On failure the hot title stays visible above an empty hot list.
                if (t == null || t.getRt() == null || !"SUCCESS".equals(t.status)) {
                    return;
                }
                if (t.getRt().data != null && t.getRt().data.size() > 0) {
                    mHotAdapter.replaceData(t.getRt().data);
                } else {
                    // Only the title is hidden; rvHot stays visible but has no rows.
                    tvHotTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNewSearchByWord(BaseEntity<SearchResultListData> t, String msg) {
                NewSearchActivity.this.dismissLoadingDialog();
                // Any failed or empty search shows the empty layout in place of the content area.
                if (t == null || t.getRt() == null || !"SUCCESS".equals(t.status)) {
                    layoutNone.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                    return;
                }
                if (t.getRt().rs != null && t.getRt().rs.size() > 0) {
                    llContent.setVisibility(View.VISIBLE);
                    layoutNone.setVisibility(View.GONE);
                    // Stored before the extra data requests start, so their callbacks can check
                    // that this list is still the newest.
                    mLatestResults = t.getRt().rs;
                    boolean haveDynamic = false;
                    // One request per matching entry: with type 0x0f entries at indices 1 and 3,
                    // two requests run, and each one that returns fills the adapter with the whole
                    // list.
                    for (int i = 0; i < t.getRt().rs.size(); i++) {
                        if (t.getRt().rs.get(i).type == 0x0f) {
                            getDynamicData(i, t.getRt().rs);
                            haveDynamic = true;
                        }
                    }
                    // Lists without such entries are shown now; otherwise the list waits for the
                    // callbacks of getDynamicData.
                    if (!haveDynamic) {
                        mAdapter.replaceData(t.getRt().rs);
                    }
                } else {
                    layoutNone.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }
            }
        });
        // Closed in onSearchKeywordList.
        showLoadingDialog();
        mPresenter.getSearchKeywordList(uid, searchType);

    }

    /**
     * 处理卡片
     *
     * @param location
     * @param datas
     */
    private void getDynamicData(int location, List<SearchResultListData.SearchResultList> datas) {
        // Round-trips the entry's dataArray through Gson JSON and fastjson parsing to get typed
        // DailyStatic items. It stores them on the entry as headLineDataArray, and these same
        // objects later receive the merged extra data.
        SearchResultListData.SearchResultList dynamicDataBean = datas.get(location);
        List<DailyStaticInfo.DailyStatic> headlineDatas = JSONObject.parseArray(GsonFactory.DEFAULT.toJson(dynamicDataBean.dataArray), DailyStaticInfo.DailyStatic.class);
        dynamicDataBean.headLineDataArray = headlineDatas;
        // Joins show ids with commas and no trailing comma, e.g. ids 12, 34, 56 give "12,34,56";
        // an empty list gives "".
        StringBuilder showIdStr = new StringBuilder();
        for (int i = 0; i < headlineDatas.size(); i++) {
            int showId = headlineDatas.get(i).getShowId();
            if (i == headlineDatas.size() - 1) {
                showIdStr.append(showId);
            } else {
                showIdStr.append(showId).append(",");
            }
        }
        dailyDetailsPresenter.getDailyDynamic(UserManager.getInstance().getUid(), showIdStr.toString(), new OnResult3Listener<DailyDynamicInfo>() {
            @Override
            public void onSuccess(DailyDynamicInfo result) {
                // Reference check: a newer search has set mLatestResults to null or to another
                // list, so a late response is dropped instead of replacing newer results.
                if (datas != mLatestResults) {
                    return;
                }
                List<DailyDynamicInfo.ShowListBean> showListBeanList = result.getShowList();
                List<DailyStaticInfo.DailyStatic> endDatas = new ArrayList<>();
                // Each item whose showId matches a returned entry gets that entry as its dynamic
                // data. Items with no match are left unchanged, and if ids repeat, the last match
                // wins.
                if (!CollectionsUtil.isListEmpty(showListBeanList)) {
                    for (DailyStaticInfo.DailyStatic dailyStatic : headlineDatas) {
                        int showId = dailyStatic.getShowId();
                        for (DailyDynamicInfo.ShowListBean showListBean : showListBeanList) {
                            if (showId == showListBean.getShowId()) {
                                dailyStatic.setDynamic(showListBean);
                            }
                        }
                    }
                }
                // The list is shown even when no extra data came back.
                mAdapter.replaceData(datas);
            }

            @Override
            public void onError() {
                if (datas != mLatestResults) {
                    return;
                }
                // On error the list is still shown, with the parsed items only.
                mAdapter.replaceData(datas);
            }
        });

    }

    @Override
    protected void initView() {
        // Both adapters are created here because the presenter callbacks in initData fill them.
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchResultAdapter();
        rvSearch.setAdapter(mAdapter);

        rvHot.setLayoutManager(new LinearLayoutManager(this));
        mHotAdapter = new SearchHotAdapter();
        rvHot.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a hot keyword swaps the hot list for the result list and searches for
                // that keyword.
                NewSearchActivity.this.showLoadingDialog();
                tvHotTitle.setVisibility(View.GONE);
                rvHot.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                keyWord = mHotAdapter.getData().get(position).keyword;
                // Setting the text fires the text watcher, which shows the clear button.
                searchEdit.setText(keyWord);
                tvSearchkey.setText(ViewUtils.getContent(keyWord));
                if (!TextUtils.isEmpty(keyWord)) {
                    // Puts the caret after the inserted keyword.
                    searchEdit.setSelection(keyWord.length());
                }
                mAdapter.setKeyWord(keyWord);
                // Clearing it makes callbacks still pending from the previous search ignore their
                // data.
                mLatestResults = null;
                mPresenter.newSearchBykeyword(uid, keyWord, searchType);
            }
        });
    }

    @Override
    protected void initListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty field gets the hint text and no search is sent. A second search
                    // action then searches for that text, e.g. hint "abc" fills the field with
                    // "abc".
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        searchEdit.setText(hintWord);
                        searchEdit.setSelection(hintWord.length());
                    } else {
                        // Trimming turns whitespace-only input into an empty term, which shows a
                        // toast. Returning true consumes the action without searching.
                        keyWord = searchEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(keyWord)) {
                            ToastUtils.show(NewSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT);
                            return true;
                        }
                        mAdapter.setKeyWord(keyWord);
                        showLoadingDialog();
                        tvSearchkey.setText(ViewUtils.getContent(keyWord));
                        // The view swap happens only on the first search; later searches keep the
                        // result list showing.
                        if (rvHot.getVisibility() == View.VISIBLE) {
                            tvHotTitle.setVisibility(View.GONE);
                            rvHot.setVisibility(View.GONE);
                            rvSearch.setVisibility(View.VISIBLE);
                        }
                        mLatestResults = null;
                        mPresenter.newSearchBykeyword(uid, keyWord, searchType);
                    }
                    return true;
                }
                // Other keyboard actions are not consumed, so the default handling runs.
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    findSearchClear.setVisibility(View.GONE);
                } else {
                    findSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.find_search_clear, R.id.search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_search_clear:
                // Only the field is cleared; the current results stay on screen, and the watcher
                // hides this button.
                searchEdit.setText("");
                break;
            case R.id.search_cancel:
                this.finish();
                break;
        }
    }

    @Override
    protected int getSystemBarColor() {
        return ContextCompat.getColor(this, R.color.color_F9F6F0);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initData never ran.
        if (mPresenter != null) {
            mPresenter.clear();
        }

    }
}
