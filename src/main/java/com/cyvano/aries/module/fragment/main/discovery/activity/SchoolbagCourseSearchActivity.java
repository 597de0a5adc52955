/*
 * Search screen for schoolbag courses. On start it reads the user id from preferences and the hint
 * and search type from the launching intent, then asks the discovery presenter for hot keywords,
 * which are listed only when at least one arrives. A search starts either from the keyboard's
 * search action or from tapping a hot keyword. Both paths hide the hot list, show the keyword and
 * a loading dialog, and call searchCourseBykeyword with the user id. The presenter's callback
 * splits the result into coach courses (type2) and student courses (type1), writes the total, and
 * switches between the result views and the empty layout.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.SearchKeywordListData;
import com.aries.common.bean.SearchResultListData;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.adapter.SearchHotAdapter;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolBagCoachCourseAdapter;
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolBagCourseAdapter;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagSearchCourseList;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

/**
 * 书包课程搜索页
 */
public class SchoolbagCourseSearchActivity extends BaseActivity {

    @BindView(R.id.search_mark)
    ImageView searchMark;   //搜索标记
    @BindView(R.id.search_edit)
    EditText searchEdit;    //录入框
    @BindView(R.id.find_search_clear)
    ImageView findSearchClear;  //清空按钮
    @BindView(R.id.search_cancel)
    TextView searchCancel;  //取消按钮
    @BindView(R.id.rv_search_coach)
    RecyclerView rvSearchCoach; //老师
    @BindView(R.id.rv_search_student)
    RecyclerView rvSearchStudent;   //学生
    @BindView(R.id.tv_searchkey)
    TextView tvSearchkey;   //搜索key
    @BindView(R.id.layout_none)
    LinearLayout layoutNone;    //无内容
    @BindView(R.id.tv_hot_title)
    TextView tvHotTitle;    //热门搜索TextView
    @BindView(R.id.rv_hot)
    RecyclerView rvHot; //热词
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.fl_search_result)
    NestedScrollView flSearchResult;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;

    private String uid;
    private String hintWord;
    private String keyWord;

    private SchoolBagCourseAdapter mStudentAdapter;
    private SchoolBagCoachCourseAdapter mCoachAdapter;
    private SearchHotAdapter mHotAdapter;

    private DiscoveryConstract.IPresenter mPresenter;
    private SchoolBagPresenter mBagPresenter;

    private int searchType;

    /**
     * Builds the launch intent. The extra keys "defaultHintStr" and "searchType" must match the
     * ones initData reads back.
     */
    public static Intent creatIntent(Context context, String defaultHitWord, int searchType) {
        Intent intent = new Intent(context, SchoolbagCourseSearchActivity.class);
        intent.putExtra("defaultHintStr", defaultHitWord);
        intent.putExtra("searchType", searchType);
        return intent;
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_schoolbag_course_search;
    }

    @Override
    public void initData() {
        // Falls back to "" when no id is stored, and the value is passed unchanged to every
        // presenter request.
        uid = PreferenceHelper.getString("user_info_id", "");
        String defaultHintStr = getIntent().getStringExtra("defaultHintStr");
        // Kept as a field because the empty-search branch in initListener copies this hint into
        // the box.
        hintWord = ViewUtils.getContent(defaultHintStr);
        // Defaults to 0 when the extra is absent, and is sent only with the hot-keyword request.
        searchType = getIntent().getIntExtra("searchType", 0);
        searchEdit.setHint(hintWord);

        // Each callback dismisses the loading dialog first, so it closes on failure as well as
        // success. The course callback fills adapters created in initView, so that method must
        // have run before a response arrives.
        mPresenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {
            @Override
            public void onSearchCourseByWord(BaseEntity<HomeSchoolbagSearchCourseList> baseEntity, String error) {
                dismissLoadingDialog();
                // Failure means a null entity, a null payload, or any status other than "SUCCESS".
                // Only a "TOAST" status shows its message; any other failure leaves the previous
                // results on screen.
                if (baseEntity == null || baseEntity.getRt() == null || !"SUCCESS".equals(baseEntity.status)) {
                    if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(SchoolbagCourseSearchActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                } else {
                    List<HomeSchoolbagCourseList.SchoolbagCourseBean> coachCourseList = baseEntity.getRt().getType2();
                    List<HomeSchoolbagCourseList.SchoolbagCourseBean> studentCourseList = baseEntity.getRt().getType1();
                    //课程数
                    int count = (coachCourseList == null ? 0 : coachCourseList.size()) +
                            (studentCourseList == null ? 0 : studentCourseList.size());
                    // Null lists count as 0 in the total. For example, 3 coach and 2 student
                    // courses give 5, shown in a darker colour between two grey phrases.
                    tvResultCount.setText(Html.fromHtml("<font color=#99A7AD>共找到</font><font color=#333333>"
                            + count + "</font><font color=#99A7AD>个相关内容</font>"));
                    // A null list skips replaceData, so that adapter keeps rows from an earlier
                    // search. An empty list does clear it.
                    if (coachCourseList != null) {
                        mCoachAdapter.replaceData(coachCourseList);
                    }
                    if (studentCourseList != null) {
                        mStudentAdapter.replaceData(studentCourseList);
                    }

                    // The results area is shown if either list has an item. Otherwise the empty
                    // layout replaces both result containers.
                    if ((coachCourseList != null && coachCourseList.size() > 0) ||
                            (studentCourseList != null && studentCourseList.size() > 0)) {
                        flSearchResult.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.VISIBLE);
                        layoutNone.setVisibility(View.GONE);
                    } else {
                        layoutNone.setVisibility(View.VISIBLE);
                        flSearchResult.setVisibility(View.GONE);
                        llContent.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNewSearchByWord(BaseEntity<SearchResultListData> baseEntity, String error) {
                dismissLoadingDialog();
                if (baseEntity == null || baseEntity.getRt() == null || !"SUCCESS".equals(baseEntity.status)) {
                    layoutNone.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                } else {
                    if (baseEntity.getRt().rs != null && baseEntity.getRt().rs.size() > 0) {
                        llContent.setVisibility(View.VISIBLE);
                        layoutNone.setVisibility(View.GONE);
                    } else {
                        layoutNone.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSearchKeywordList(BaseEntity<SearchKeywordListData> baseEntity, String error) {
                dismissLoadingDialog();
                // On any failure nothing changes, so the hot title and list keep their layout
                // visibility.
                if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                    if (baseEntity.getRt().data != null && baseEntity.getRt().data.size() > 0) {
                        mHotAdapter.replaceData(baseEntity.getRt().data);
                        showHideHotList(true);
                    } else {
                        showHideHotList(false);
                    }
                }
            }
        });
        // The dialog opened here is closed by onSearchKeywordList.
        showLoadingDialog();
        mPresenter.getSearchKeywordList(uid, searchType);
    }

    @Override
    protected void initView() {
        rvSearchStudent.setLayoutManager(new LinearLayoutManager(this));
        mStudentAdapter = new SchoolBagCourseAdapter();
        rvSearchStudent.setAdapter(mStudentAdapter);

        rvSearchCoach.setLayoutManager(new LinearLayoutManager(this));
        mCoachAdapter = new SchoolBagCoachCourseAdapter();
        rvSearchCoach.setAdapter(mCoachAdapter);

        // One presenter is shared by both course adapters, so onDestroy releases it once for both.
        mBagPresenter = new SchoolBagPresenter();
        mStudentAdapter.setMBagPresenter(mBagPresenter);
        mCoachAdapter.setMBagPresenter(mBagPresenter);

        //热门搜索
        rvHot.setLayoutManager(new LinearLayoutManager(this));
        mHotAdapter = new SearchHotAdapter();
        rvHot.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showLoadingDialog();
                showHideHotList(false);
                // The keyword is read by the tapped position from the adapter's current data.
                keyWord = mHotAdapter.getData().get(position).keyword;
                // setText triggers the watcher in initListener, so the clear button appears for a
                // non-empty keyword.
                searchEdit.setText(keyWord);
                tvSearchkey.setText(ViewUtils.getContent(keyWord));
                // Puts the cursor after the inserted keyword; skipped when the keyword is empty.
                if (!TextUtils.isEmpty(keyWord)) {
                    searchEdit.setSelection(keyWord.length());
                }
                mPresenter.searchCourseBykeyword(uid, keyWord);
            }
        });
    }

    /**
     * The title and the list are always shown or hidden together.
     */
    private void showHideHotList(boolean isShow) {
        if (isShow) {
            tvHotTitle.setVisibility(View.VISIBLE);
            rvHot.setVisibility(View.VISIBLE);
        } else {
            tvHotTitle.setVisibility(View.GONE);
            rvHot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //空的情况
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        // An empty box does not search. It fills in the hint with the cursor at
                        // its end, so a second search action searches the hint text.
                        searchEdit.setText(hintWord);
                        searchEdit.setSelection(hintWord.length());
                    } else {
                        keyWord = searchEdit.getText().toString().trim();
                        // Text of only spaces passes the first emptiness check but trims to empty,
                        // so the user gets a toast and the action is still consumed.
                        if (TextUtils.isEmpty(keyWord)) {
                            ToastUtils.show(SchoolbagCourseSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT);
                            return true;
                        }
                        showLoadingDialog();
                        tvSearchkey.setText(ViewUtils.getContent(keyWord));
                        showHideHotList(false);
                        mPresenter.searchCourseBykeyword(uid, keyWord);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the clear button visible only while the box holds text.
                if (TextUtils.isEmpty(editable.toString())) {
                    findSearchClear.setVisibility(View.GONE);
                } else {
                    findSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getSystemBarColor() {
        return ContextCompat.getColor(this, R.color.color_F9F6F0);
    }

    @OnClick({R.id.find_search_clear, R.id.search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_search_clear:
                // Clearing the text hides the clear button through the watcher, but the shown
                // results stay as they are.
                searchEdit.setText("");
                break;
            case R.id.search_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover the case where the presenters were never created before the screen is
        // torn down.
        if (mBagPresenter != null) {
            mBagPresenter.destroy();
        }
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }
}
