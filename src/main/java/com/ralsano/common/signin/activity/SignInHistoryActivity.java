/*
 * Shows who has and has not signed in for one sign-in check of a group, as tabbed pages in a
 * ViewPager under a swipe-to-refresh layout. onCreate runs initControl, controlActionBind and
 * initLayout in that order; the last creates the SignPresenter and sends the first user-list
 * request. A successful response either redirects to SignInDeleteActivity or calls
 * requireChatCheckHistory once per list, and setViewPager rebuilds the tabs only after both lists
 * have arrived. When a classroom id is passed, a group-attendance page is fetched and added as a
 * third tab. A search mode filters the cached lists by text, and the creator of the check can
 * delete it from a bottom dialog.
 */
package com.ralsano.common.signin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.CheckSignInfoBean;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.adapter.SignGroupSectionAdapter;
import com.ralsano.common.signin.adapter.SignInAdapter;
import com.ralsano.common.signin.adapter.SignInPagerAdapter;
import com.ralsano.common.signin.bean.SignGroupList;
import com.ralsano.common.signin.bean.SignUserBean;
import com.ralsano.common.signin.bean.SignUserListInfo;
import com.ralsano.common.signin.retrofit.SignPresenter;
import com.ralsano.common.signin.utils.ToastUtil;
import com.ralsano.common.signin.utils.Trace;
import com.ralsano.common.signin.views.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Acts as the OnCheckedChangedListener for every SignInAdapter it creates, both the tab adapters
 * and the search-result adapters.
 */
public class SignInHistoryActivity extends CommonBaseActivity implements SignInAdapter.OnCheckedChangedListener{

    /**
     * Read from the "self_uuid" extra and written to the trace log in initControl.
     */
    private String mUUid;//本人uuid
    private String mCheckId;
    private String mGroupId;
    private String classroomId;

    private LayoutInflater mInflater;
    private List<String> mTitleList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    private VpSwipeRefreshLayout srl;
    private RelativeLayout sign_in_history_layout;
    private ImageView back_img;
    private SlidingTabLayout tab_layout;
    private ViewPager mViewPager;
    private EditText search_edit;
    private LinearLayout more_layout;//更多图标
    private ImageView more_image;
    private TextView tv_state;//签到状态
    private ImageView find_search_clear,iv_search;
    private View search_layout,tv_cancel;
    private View layout_top,view_divide;
    private View check_layout;
    private RecyclerView hasCheckedRv, notCheckedRv,groupListRv;
    private RecyclerView search_recycler_view,un_recycler_view;
    private LinearLayout hasCheckedEmptyLayout, notCheckedEmptyLayout;

    private View tv_empty_remind;
    private View hasCheckedView;//已签到
    private View notCheckedView;//未签到
    private View uncheck_layout;
    private View groupCheckedView;//分组出勤

    private Dialog moreDialog;//更多操作弹出框
    private SignInAdapter hasCheckedAdapter, notCheckedAdapter;
    /**
     * These type flags are passed to SignInAdapter and to requireChatCheckHistory; any value other
     * than "1" takes the not-checked branch there.
     */
    private static final String TYPE_HAS_CHECKED = "1";//已签标识
    private static final String TYPE_NOT_CHECKED = "2";//未签标识
    /**
     * Read from the "uid" extra; sent with every presenter request and compared with the check's
     * creatorId to decide whether the more menu appears.
     */
    private String selfUUid;//本人uuid
    private SignPresenter signPresenter;
    private CheckSignInfoBean signInfoBean;
    private boolean isFromGroupChat ;
    /**
     * Last sign state received from the server; 1 and 4 set the state label, 2 and 3 redirect away
     * from this screen.
     */
    private int signState;

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.sign_in_history_page;
    }

    @Override
    protected void initView() {

    }

    /**
     * The three setup steps share one try block, so an exception in one of them is printed and the
     * later steps are skipped; an error in initControl leaves the screen with no click handlers
     * and no request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initControl();
            controlActionBind();
            initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initControl() {
        mUUid = getIntent().getStringExtra("self_uuid");
        selfUUid = getIntent().getStringExtra("uid");
        mCheckId = getIntent().getStringExtra("check_id");
        mGroupId = getIntent().getStringExtra("groupId");
        classroomId = getIntent().getStringExtra("classroomId");
        // Defaults to true when the launching Intent has no "is_group_chart" extra.
        isFromGroupChat =getIntent().getBooleanExtra("is_group_chart",true);
        Trace.e("ww","mUUid = "+mUUid+" / mCheckId = "+mCheckId+" / mGroupId = "+mGroupId);
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        srl = findViewById(R.id.srl);
        sign_in_history_layout = findViewById(R.id.sign_in_history_layout);
        back_img = findViewById(R.id.back_img);
        tab_layout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
        search_edit = findViewById(R.id.search_edit);
        more_layout = findViewById(R.id.more_layout);

        // Hidden until a response shows that the current user created this check.
        more_layout.setVisibility(View.GONE);
        more_image = findViewById(R.id.more_image);
        // Tints the more icon grey with SRC_IN, so only the icon's shape keeps its alpha.
        more_image.setColorFilter(getResources().getColor(R.color.color_AAAAAA), PorterDuff.Mode.SRC_IN);
        find_search_clear = findViewById(R.id.find_search_clear);
        // The clear icon stays hidden until the search field holds text; the TextWatcher toggles
        // it afterwards.
        find_search_clear.setVisibility(View.GONE);
        tv_state =findViewById(R.id.tv_state);
        iv_search = findViewById(R.id.iv_search);
        search_layout = findViewById(R.id.search_layout);
        tv_cancel = findViewById(R.id.tv_cancel);
        layout_top = findViewById(R.id.layout_top);
        view_divide = findViewById(R.id.view_divide);
        tv_empty_remind = findViewById(R.id.tv_empty_remind);


        // The search icon switches the screen into search mode; leaving it goes through the cancel
        // button or the back key.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLayout(true);
            }
        });

        check_layout =findViewById(R.id.check_layout);
        search_recycler_view = findViewById(R.id.recycler_view);
        un_recycler_view = findViewById(R.id.un_recycler_view);
        uncheck_layout = findViewById(R.id.uncheck_layout);

    }

    /**
     * Swaps the search panel with the refresh layout and top bar; the two sides always get
     * opposite visibility.
     */
    private void changeLayout(boolean isShow){
        if (isShow) {
            search_layout.setVisibility(View.VISIBLE);
            srl.setVisibility(View.GONE);
            layout_top.setVisibility(View.GONE);
        }else {
            search_layout.setVisibility(View.GONE);
            srl.setVisibility(View.VISIBLE);
            layout_top.setVisibility(View.VISIBLE);
        }

    }

    private void controlActionBind() {
        // throttleFirst lets only the first click in each 1000 ms window through; taps at 0 ms and
        // 600 ms run finish once, and a tap at 1200 ms would run again.
        RxView.clicks(back_img).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(find_search_clear).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onCancelClicked();
            }
        });
        // Cancel clears the text and also leaves search mode, while the clear icon above only
        // clears the text.
        RxView.clicks(tv_cancel).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onCancelClicked();
                changeLayout(false);
            }
        });
        RxView.clicks(more_layout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onMoreBtnClicked();
            }
        });
        // Pull-to-refresh repeats the whole user-list request; the response then rebuilds every
        // page and the pager.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUserInGroupInfo(mGroupId);
            }
        });
        bindSeachEditTextAction();
    }
    /***
     * 添加搜索框事件监听
     */
    private void bindSeachEditTextAction() {
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Reads the full field text rather than the changed segment, so every keystroke
               // filters again from the complete query.
               String searchText = search_edit.getText().toString();
               // Empty text hides every result section and the empty hint; the adapters built for
               // earlier text are left attached but not shown.
               if (TextUtils.isEmpty(searchText)){
                   find_search_clear.setVisibility(View.GONE);
                   view_divide.setVisibility(View.GONE);
                   check_layout.setVisibility(View.GONE);
                   uncheck_layout.setVisibility(View.GONE);
                   tv_empty_remind.setVisibility(View.GONE);
               }else {
                   find_search_clear.setVisibility(View.VISIBLE);
                   // Both result lists are cleared first so they hold matches for the current text
                   // only.
                   hasCheckedSearchList.clear();
                   notCheckedSearchList.clear();

                   for (SignUserBean bean : hasCheckedList){
                       // Matching is a case-sensitive substring test on groupName; the text "2"
                       // matches both "Class 2" and "Class 12".
                       if (bean.groupName.contains(searchText)) {
                           hasCheckedSearchList.add(bean);
                       }
                   }
                   if (!CollectionsUtil.isListEmpty(hasCheckedSearchList)) {
                       // Sorts ascending by createTime truncated to whole seconds; 1700000000500
                       // and 1700000001999 become 1700000000 and 1700000001, so the first sorts
                       // earlier, and two times within the same second compare equal and keep
                       // their order because Collections.sort is stable. createTime must be a
                       // numeric string or parseLong throws.
                       Collections.sort(hasCheckedSearchList, new Comparator<SignUserBean>() {
                           @Override
                           public int compare(SignUserBean o1, SignUserBean o2) {
                               return (int) ((Long.parseLong(o1.createTime)/1000) - (Long.parseLong(o2.createTime)/1000));
                           }
                       });
                       search_recycler_view.setLayoutManager(new LinearLayoutManager(SignInHistoryActivity.this));
                       // A new adapter replaces the field, so from here on hasCheckedAdapter
                       // refers to the search adapter, not the one in the tab.
                       hasCheckedAdapter = new SignInAdapter(SignInHistoryActivity.this, hasCheckedSearchList, TYPE_HAS_CHECKED,SignInHistoryActivity.this);
                       search_recycler_view.setAdapter(hasCheckedAdapter);
                       check_layout.setVisibility(View.VISIBLE);
                       view_divide.setVisibility(View.VISIBLE);
                   }else {
                       view_divide.setVisibility(View.GONE);
                       check_layout.setVisibility(View.GONE);
                   }
                   // Unsigned matches are not sorted and keep the order of notCheckedList.
                   for (SignUserBean bean : notCheckedList){
                       if (bean.groupName.contains(searchText)) {
                           notCheckedSearchList.add(bean);
                       }
                   }
                   // The "no result" hint shows only when neither list has a match.
                   if (CollectionsUtil.isListEmpty(hasCheckedSearchList) && CollectionsUtil.isListEmpty(notCheckedSearchList)) {
                       tv_empty_remind.setVisibility(View.VISIBLE);
                   }else {
                       tv_empty_remind.setVisibility(View.GONE);
                   }
                   if (!CollectionsUtil.isListEmpty(notCheckedSearchList)) {
                       un_recycler_view.setLayoutManager(new LinearLayoutManager(SignInHistoryActivity.this));
                       notCheckedAdapter = new SignInAdapter(SignInHistoryActivity.this, notCheckedSearchList, TYPE_NOT_CHECKED,SignInHistoryActivity.this);
                       un_recycler_view.setAdapter(notCheckedAdapter);
                       uncheck_layout.setVisibility(View.VISIBLE);
                   }else {
                       uncheck_layout.setVisibility(View.GONE);
                   }

               }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The presenter must exist before the first request and before any refresh, since
     * requestUserInGroupInfo calls it directly; onCreate's call order ensures this.
     */
    private void initLayout() {

        pd.show();
        signPresenter = new SignPresenter();
        requestUserInGroupInfo(mGroupId);
    }

    @Override
    public void onBackPressed() {
        // In search mode the back key returns to the tab view instead of closing the screen.
        if (search_layout.getVisibility() == View.VISIBLE) {
            changeLayout(false);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 获取群内人员签到列表
     *
     * @param groupId
     */
    private void requestUserInGroupInfo(final String groupId) {

        // With no group id no request is sent, so the pager is never built and the refresh
        // indicator is not reset.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        signPresenter.signUserList(groupId, selfUUid, mCheckId,new OnResultListener<SignUserListInfo>() {
            @Override
            public void onResult(BaseEntity<SignUserListInfo> entity) {
                // The refresh indicator is stopped for every response, whether it succeeded or
                // not.
                srl.setRefreshing(false);
                // A response counts as failed when the entity or its payload is null or its status
                // is not exactly "SUCCESS".
                if (null == entity || null == entity.getRt() || !"SUCCESS".equals(entity.status)) {
                    srl.setRefreshing(false);
                    pd.dismiss();
                    ToastUtil.showToast(SignInHistoryActivity.this, getResources().getString(R.string.net_err_hint));
                    return;
                }

                SignUserListInfo data = entity.getRt();
                signState = data.signState;

                // Only states 1 and 4 change the state label; any other state leaves its previous
                // text.
                if (1 == data.signState) {
                    tv_state.setText("签到中");
                }else if (4 == data.signState) {
                    tv_state.setText("签到结束");
                }

                // Once shown, the more menu is not hidden again by a later refresh.
                if (selfUUid.equals(data.creatorId)){
                    more_layout.setVisibility(View.VISIBLE);
                }
                // States 3 and 2 open SignInDeleteActivity with the matching hint text and close
                // this screen, so no list is rendered.
                if(3 == data.signState || 2 == data.signState){
                    Intent intent = new Intent();
                    if (3 == data.signState) {
                        intent.putExtra("sign_in_empty_text",getResources().getString(R.string.sign_in_has_deleted_hint));
                    }else if (2 == data.signState) {
                        intent.putExtra("sign_in_empty_text",getResources().getString(R.string.cannot_sign_in_hint));
                    }

                    intent.setClass(SignInHistoryActivity.this, SignInDeleteActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.activity_sign_stay);
                    finish();
                }else {
                    // The two calls arrive in a fixed order: the first sets mHasCheckSuccess, and
                    // setViewPager waits until the second sets mNotCheckSuccess. Neither flag is
                    // reset, so on a refresh the first call already rebuilds the pager with the
                    // new signed list and the old unsigned list, and the second call rebuilds it
                    // again.
                    requireChatCheckHistory(TYPE_HAS_CHECKED, data.stuSignList);
                    requireChatCheckHistory(TYPE_NOT_CHECKED, data.unSignList);
                }
            }
        });

    }
    private List<SignUserBean> hasCheckedList = new ArrayList<>();//已签到的列表
    private List<SignUserBean> hasCheckedSearchList = new ArrayList<>();//搜索已签到的列表
    private List<SignUserBean> notCheckedList = new ArrayList<>();//未签到列表
    private List<SignUserBean> notCheckedSearchList = new ArrayList<>();//搜索未签到列表
    private final int SPAN_COUNT = 4;
    /**
     * Each flag is set by the first delivery of its list type and stays true for the rest of the
     * activity's life.
     */
    private boolean mHasCheckSuccess = false;
    private boolean mNotCheckSuccess = false;

    /**
     * Stores the list for its type, sorts the signed one, inflates a fresh page for it, then
     * either fetches the group detail or rebuilds the pager directly.
     */
    private void requireChatCheckHistory(final String checkType, List<SignUserBean> userBeans) {


        if (TYPE_HAS_CHECKED.equals(checkType)) {
            mHasCheckSuccess = true;

            if (!CollectionsUtil.isListEmpty(userBeans)) {
                // Keeps the response's own list object, which the sort below then reorders in
                // place.
                hasCheckedList = userBeans;

                Collections.sort(userBeans, new Comparator<SignUserBean>() {
                    @Override
                    public int compare(SignUserBean o1, SignUserBean o2) {
                        return (int) ((Long.parseLong(o1.createTime)/1000) - (Long.parseLong(o2.createTime)/1000));
                    }
                });
            } else {
                // an empty result on refresh must not keep the previous list
                hasCheckedList = new ArrayList<>();
            }
            initHasCheckedPager(hasCheckedList);

        } else {
            mNotCheckSuccess = true;

            if (!CollectionsUtil.isListEmpty(userBeans)) {
                // The unsigned list is not sorted and keeps the server's order.
                notCheckedList = userBeans;
            } else {
                notCheckedList = new ArrayList<>();
            }
            initNotCheckedPager(notCheckedList);
        }

        // In classroom mode every call, and so each response twice, requests the group detail; the
        // pager is rebuilt only inside onSuccess, so in this mode the tabs appear only after that
        // request succeeds.
        if (fromClassroom()){
            signPresenter.getSignDetailByGroup(classroomId, mGroupId, mUid, mCheckId, new OnResult3Listener<SignGroupList>() {
                @Override
                public void onSuccess(SignGroupList groupInfo) {
                    List<SignGroupList.SignGroup1> group1List = groupInfo.getGroupQueryDtos();
                    initGroupPager(group1List);

                    setViewPager();
                }
            });
        }else {
            setViewPager();
        }

    }

    /**
     * Classroom mode is on whenever a non-empty classroomId extra was supplied.
     */
    private boolean fromClassroom(){
        return !TextUtils.isEmpty(classroomId);
    }

    /**
     * 初始化已签页面
     *
     * @param hasCheckedList
     */
    private void initHasCheckedPager(List<SignUserBean> hasCheckedList) {
        // A new page view is inflated with no parent on every call; setViewPager later replaces
        // the old view in mViewList with this one.
        hasCheckedView = mInflater.inflate(R.layout.sign_in_recycleview_layout, null);
        hasCheckedRv = hasCheckedView.findViewById(R.id.recycler_view);
        hasCheckedEmptyLayout = hasCheckedView.findViewById(R.id.empty_layout);
        TextView emptyText = hasCheckedView.findViewById(R.id.sign_empty_text);
        ImageView emptyImage = hasCheckedView.findViewById(R.id.sign_empty_image);
        emptyText.setText("暂时还没有学员签到");
        hasCheckedRv.setLayoutManager(new LinearLayoutManager(this));
        hasCheckedAdapter = new SignInAdapter(this, hasCheckedList, TYPE_HAS_CHECKED,this);
        hasCheckedRv.setAdapter(hasCheckedAdapter);
    }

    /**
     * 初始化未签页面
     *
     * @param notCheckedList
     */
    private void initNotCheckedPager(List<SignUserBean> notCheckedList) {
        notCheckedView = mInflater.inflate(R.layout.sign_in_recycleview_layout, null);
        notCheckedRv = notCheckedView.findViewById(R.id.recycler_view);
        notCheckedEmptyLayout = notCheckedView.findViewById(R.id.empty_layout);
        TextView emptyText = notCheckedView.findViewById(R.id.sign_empty_text);
        ImageView emptyImage = notCheckedView.findViewById(R.id.sign_empty_image);
        emptyText.setText("全体学员已签到完毕！");
        notCheckedRv.setLayoutManager(new LinearLayoutManager(this));
        notCheckedAdapter = new SignInAdapter(this, notCheckedList, TYPE_NOT_CHECKED,this);
        notCheckedRv.setAdapter(notCheckedAdapter);
    }

    /**
     * 初始化小组出勤页面
     *
     * @param group1List
     */
    private void initGroupPager(List<SignGroupList.SignGroup1> group1List) {
        groupCheckedView = mInflater.inflate(R.layout.sign_in_recycleview_layout, null);
        groupListRv = groupCheckedView.findViewById(R.id.recycler_view);
        TextView emptyText = groupCheckedView.findViewById(R.id.sign_empty_text);
        emptyText.setText("暂时还没有分组");

        // This page sets its empty layout here directly, while the signed and unsigned pages are
        // handled in setEmptyLayout.
        if (CollectionsUtil.isListEmpty(group1List)){
            groupCheckedView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        }else {
            groupCheckedView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
        }
        groupListRv.setLayoutManager(new LinearLayoutManager(this));
        // The section adapter is given a spacer item layout, a section header layout and the group
        // list as received.
        SignGroupSectionAdapter adapter = new SignGroupSectionAdapter(R.layout.item_recyclerview_space, R.layout.item_sign_group_section, group1List);
        groupListRv.setAdapter(adapter);
    }

    /**
     * Assumes both page views exist; it is reached only through setViewPager after both flags are
     * true, by which time initHasCheckedPager and initNotCheckedPager have each run.
     */
    private void setEmptyLayout() {
        if (hasCheckedList == null || hasCheckedList.isEmpty()) {
            hasCheckedEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            hasCheckedEmptyLayout.setVisibility(View.GONE);
        }
        if (notCheckedList == null || notCheckedList.isEmpty()) {
            notCheckedEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            notCheckedEmptyLayout.setVisibility(View.GONE);
        }
    }
    private void setViewPager(){
        // Returns until both list types have arrived at least once.
        if (!mHasCheckSuccess || !mNotCheckSuccess) {
            return;
        }
        // The current tab is read before the adapter is replaced so the rebuild does not jump back
        // to the first tab.
        int currentPosition = mViewPager.getCurrentItem();
        srl.setRefreshing(false);
        pd.dismiss();

        mTitleList.clear();
        // Titles carry the list sizes, so 3 signed and 5 unsigned members give "已签(3)" and
        // "未签(5)"; Locale.CHINA fixes how the numbers are formatted.
        mTitleList.add(String.format(Locale.CHINA, "已签(%d)", hasCheckedList.size()));
        mTitleList.add(String.format(Locale.CHINA, "未签(%d)", notCheckedList.size()));
        setEmptyLayout();

        mViewList.clear();
        mViewList.add(hasCheckedView);
        mViewList.add(notCheckedView);
        // The page list and title list grow together, so the group page gets index 2 in both.
        if (fromClassroom()){
            mTitleList.add("小组出勤");
            mViewList.add(groupCheckedView);
        }

        SignInPagerAdapter signInPagerAdapter = new SignInPagerAdapter(mViewList, mTitleList);
        mViewPager.setAdapter(signInPagerAdapter);
        // A limit of 3 keeps all pages, at most three, alive without reinflating when swiping.
        mViewPager.setOffscreenPageLimit(3);
        tab_layout.setTabSpaceEqual(true);
        tab_layout.setViewPager(mViewPager);
        // Restores the tab read at the start; the tab layout must be bound to the pager first.
        tab_layout.setCurrentTab(currentPosition);
    }

    /**
     * Hides the soft keyboard using the root layout's window token, then clears the field; the
     * empty text makes the TextWatcher hide every result section and the clear icon.
     */
    private void onCancelClicked() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(sign_in_history_layout.getWindowToken(), 0);
        }
        ToastUtil.cancel();
        search_edit.setText("");
    }

    /**
     * 显示更多弹出框
     */
    private void showMoreDialog() {
        DisplayMetrics homeMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(homeMetrics);

        // A new dialog is created on each open and kept in moreDialog so the delete path can
        // dismiss it.
        moreDialog = new Dialog(this);
        moreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        moreDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.setContentView(R.layout.sign_in_result_more_dialog);

        WindowManager.LayoutParams lp = moreDialog.getWindow().getAttributes();
        // Full width, content height and bottom gravity make the dialog a sheet along the bottom
        // edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        moreDialog.getWindow().setAttributes(lp);
        moreDialog.getWindow().setWindowAnimations(R.style.DialogBottom);
        moreDialog.show();
        TextView deleteText = moreDialog.findViewById(R.id.delete_text);
        TextView cancelText = moreDialog.findViewById(R.id.cancel_text);

        RxView.clicks(deleteText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The delete entry goes straight to the delete request, with no confirmation step.
                onDialogDeleteClicked(moreDialog);
            }
        });
        RxView.clicks(cancelText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                moreDialog.dismiss();
            }
        });
    }

    private volatile boolean isDeleteFlg = false;

    /**
     * 显示删除签到提示框
     */
    private void showDeleteTip() {
        // A confirmation dialog; confirming dismisses it, then dismisses the more dialog and sends
        // the delete request.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.delete_sign_tip_layout);
        dialog.getWindow().setWindowAnimations(R.style.DialogBottom);
        dialog.show();

        dialog.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.check_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onDialogDeleteClicked(moreDialog);
            }
        });
    }

    private void onMoreBtnClicked() {
        showMoreDialog();
    }

    private void onDialogDeleteClicked(Dialog dialog) {
        // Dismisses the dialog only when it is still showing; the delete request is sent either
        // way.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        requireDeleteCheck();
    }

    private void requireDeleteCheck() {
        // The delete request sends the same group, user and check ids as the list request.
        pd.show();
        signPresenter.deleteSign(mGroupId, selfUUid, mCheckId,new OnResultListener<Map<String, Boolean>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Boolean>> entity) {
                // Failure rules match the list request: a null entity, null payload or
                // non-"SUCCESS" status.
                if (null == entity || null == entity.getRt() || !"SUCCESS".equals(entity.status)) {
                    pd.dismiss();
                    ToastUtil.showToast(SignInHistoryActivity.this, getResources().getString(R.string.net_err_hint));
                    return;
                }
               // The payload map's "data" entry decides the outcome; false simply closes the
               // progress display without a message.
               boolean isDelete =  entity.getRt().get("data");
                if (isDelete) {
                    // Subscribers on other screens match this exact string to learn that the check
                    // was deleted.
                    EventBus.getDefault().post(new MessageEvent("delete_sigh_success"));
                    ToastUtil.showToast(getApplicationContext(), "删除签到成功");
                    finish();
                }
                pd.dismiss();
            }
        });
    }

    @Override
    public void OnCheckedChanged(SignUserBean bean, String type) {
        TYPE_HAS_CHECKED.equals(type);
    }

    /**
     * Runs on the main thread for each MessageEvent delivered; only the message text
     * "finishControllor" closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(MessageEvent event) {
        if (TextUtils.equals(event.getMessage().toString(), "finishControllor")) {
            finish();
        }
    }
}
