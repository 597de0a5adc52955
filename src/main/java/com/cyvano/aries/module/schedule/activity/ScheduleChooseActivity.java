/*
 * Shows a list for picking one item of a kind given by the launching intent, and hands the chosen
 * item's id and name back to the caller as the activity result. initData reads the kind and the
 * preselected name from the extras. initView then fills an adapter, either from one of several
 * server queries or from a fixed local list, after turning every item into the adapter's
 * name-getter interface. initListener wires item taps and a text box that filters the loaded list
 * by display name. The back and confirm paths read the adapter's current selection and pack it
 * into the result intent, so initData must run before initView, and initView before initListener.
 */
package com.cyvano.aries.module.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.CommonUserInfoBean;
import com.aries.common.bean.recommd.BaseResponseListBean;
import com.aries.common.config.IPHost;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.adapter.ScheduleChooseAdapter;
import com.cyvano.aries.module.schedule.api.ScheduleApi;
import com.cyvano.aries.module.schedule.api.SchedulePresenter;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;
import com.dordenex.applib.util.CollectionUtils;
import com.dordenex.applib.util.MapUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Arrays;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Screen that lists items of one kind and returns the selection to the activity that started it
 * with startActionForResult.
 */
public class ScheduleChooseActivity extends BaseActivity {


    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(R.id.rl_right_view)
    RelativeLayout rlRightView;
    @BindView(com.necer.R.id.recycler_view)
    RecyclerView recyclerView;
    private ScheduleChooseAdapter mAdapter;
    private SchedulePresenter mPresenter;
    /**
     * Kind of list to show, read from the "typeKey" extra. It is -1 when the extra is missing,
     * which matches no branch in initView, so the list then stays empty.
     */
    private int mType;
    /**
     * Name of the item already chosen by the caller. It is overwritten from the "typeName" extra
     * and passed to setInitType once data arrives, which may be null when the extra is missing.
     */
    private String mTypeName = "";
    @BindView(R.id.constraintLayout4)
    View constraintLayout4;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Full, unfiltered list for the current kind. The text filter reads from it and an empty query
     * restores it. It stays null until a load succeeds, and stays null for good when the kind is
     * unknown.
     */
    private List<ScheduleChooseAdapter.IScheduleChooseNameGetter> chooseList;

    //入参类型：1客户 2客户联系人 3用户(多选) 4客户线索 5按公司查询的列表 6时区
    @Override
    public void initData() {
        // Created lazily so it exists only once; onDestroy calls destroy on it.
        if (mPresenter == null) mPresenter = new SchedulePresenter();
        final Intent intent = getIntent();
        if (intent != null) {
            // Coming in, "typeKey" carries the int kind. Going out, the result intent reuses the
            // same key for the chosen item's id string.
            mType = intent.getIntExtra("typeKey", -1);
            mTypeName = intent.getStringExtra("typeName");
            commonTvTitle.setText(intent.getStringExtra("title"));
        }
    }

    @Override
    protected void initView() {
        rlRightView.setVisibility(View.GONE);
        constraintLayout4.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScheduleChooseAdapter();
        recyclerView.setAdapter(mAdapter);
        // Each server branch works asynchronously: the adapter and chooseList are set only inside
        // onSuccess, so until the response arrives the list is empty and the filter does nothing.
        if (mType == 1) {
            httpExplorer.getApiService(
                    shineHost,
                    ScheduleApi.class,
                    new OnResult3Listener<List<CalendarListBean.ScheduleCustomerList>>() {
                        @Override
                        public void onSuccess(List<CalendarListBean.ScheduleCustomerList> result) {
                            // The transformer returns each bean unchanged, so these beans already
                            // implement the name-getter interface. The cast only retypes the
                            // collected list for chooseList.
                            chooseList = (List<ScheduleChooseAdapter.IScheduleChooseNameGetter>) CollectionUtils.collect(result, new CollectionUtils.Transformer<CalendarListBean.ScheduleCustomerList, ScheduleChooseAdapter.IScheduleChooseNameGetter>() {
                                @Override
                                public ScheduleChooseAdapter.IScheduleChooseNameGetter transform(CalendarListBean.ScheduleCustomerList scheduleCustomerList) {
                                    return scheduleCustomerList;
                                }
                            });
                            mAdapter.setNewData(chooseList);
                            mAdapter.setInitType(mTypeName);
                        }
                    }).queryCustomerList(MapUtils.newUnmodifiableMap(
                    new Pair<>("menuId", "300000843"),
                    new Pair<>("isMe", "1"))
            );
        } else if (mType == 2) {
            httpExplorer.getApiService(
                    shineHost,
                    ScheduleApi.class,
                    new OnResult3Listener<List<CalendarListBean.ScheduleCustomerList>>() {
                        @Override
                        public void onSuccess(List<CalendarListBean.ScheduleCustomerList> result) {

                            // Finds the customer whose companyId equals the one held statically by
                            // ScheduleCreateActivity and takes its key-person list. The loop stops
                            // at the first match.
                            List<CalendarListBean.ScheduleCustomerList.ScheduleCustomerInfo> customerList = null;
                            for (CalendarListBean.ScheduleCustomerList sc : result) {
                                if (sc.companyId.equals(ScheduleCreateActivity.companyId)) {
                                    customerList = sc.keyPersonList;
                                    break;
                                }
                            }
                            // With no matching company, the list stays empty and chooseList keeps
                            // its earlier value.
                            if (customerList == null) return;
                            chooseList = (List<ScheduleChooseAdapter.IScheduleChooseNameGetter>) CollectionUtils.collect(customerList, new CollectionUtils.Transformer<CalendarListBean.ScheduleCustomerList.ScheduleCustomerInfo, ScheduleChooseAdapter.IScheduleChooseNameGetter>() {
                                @Override
                                public ScheduleChooseAdapter.IScheduleChooseNameGetter transform(CalendarListBean.ScheduleCustomerList.ScheduleCustomerInfo scheduleCustomerList) {
                                    return scheduleCustomerList;
                                }
                            });
                            mAdapter.setNewData(chooseList);
                            mAdapter.setInitType(mTypeName);
                        }
                    }).queryCustomerList(MapUtils.newUnmodifiableMap(
                    new Pair<>("menuId", "300000843"),
                    new Pair<>("companyId", ScheduleCreateActivity.companyId))
            );
        } else if (mType == 3) {
            httpExplorer.getApiService(
                    shineUserHost,
                    ScheduleApi.class,
                    new OnResult3Listener<List<CommonUserInfoBean>>() {
                        @Override
                        public void onSuccess(List<CommonUserInfoBean> result) {
                            // User beans do not implement the interface, so each is wrapped in an
                            // anonymous adapter that exposes name as the display name and uid as
                            // the id.
                            chooseList = (List<ScheduleChooseAdapter.IScheduleChooseNameGetter>) CollectionUtils.collect(result, new CollectionUtils.Transformer<CommonUserInfoBean, ScheduleChooseAdapter.IScheduleChooseNameGetter>() {
                                @Override
                                public ScheduleChooseAdapter.IScheduleChooseNameGetter transform(final CommonUserInfoBean commonUserInfoBean) {
                                    return new ScheduleChooseAdapter.IScheduleChooseNameGetter() {
                                        @Override
                                        public String getDisplayName() {
                                            return commonUserInfoBean.name;
                                        }

                                        @Override
                                        public String getDisplayId() {
                                            return commonUserInfoBean.uid;
                                        }
                                    };
                                }
                            });
                            // Only this kind turns on multi-check, and it does so before the data
                            // is set.
                            mAdapter.enableMultiCheck();
                            mAdapter.setNewData(chooseList);
                            mAdapter.setInitType(mTypeName);
                        }
                    }).doQueryListForSelect(MapUtils.newUnmodifiableMap());

        } else if (mType == 4) {

            httpExplorer.getApiService(
                    shineHost,
                    ScheduleApi.class,
                    new OnResult3Listener<List<CalendarListBean.ScheduleCustomerCluesList>>() {
                        @Override
                        public void onSuccess(List<CalendarListBean.ScheduleCustomerCluesList> result) {

                            chooseList = (List<ScheduleChooseAdapter.IScheduleChooseNameGetter>) CollectionUtils.collect(result, new CollectionUtils.Transformer<CalendarListBean.ScheduleCustomerCluesList, ScheduleChooseAdapter.IScheduleChooseNameGetter>() {
                                @Override
                                public ScheduleChooseAdapter.IScheduleChooseNameGetter transform(CalendarListBean.ScheduleCustomerCluesList scheduleCustomerCluesList) {
                                    return scheduleCustomerCluesList;
                                }
                            });
                            mAdapter.setNewData(chooseList);
                            mAdapter.setInitType(mTypeName);
                        }
                    }).selectionList(
                    MapUtils.newUnmodifiableMap(
                            new Pair<>("companyId", ScheduleCreateActivity.companyId)
                    )
            );
        } else if (mType == 5) {

            httpExplorer.getApiService(
                    shineHost,
                    ScheduleApi.class,
                    new OnResult3Listener<BaseResponseListBean<CalendarListBean.ShineCommonIdNameBean>>() {
                        @Override
                        public void onSuccess(BaseResponseListBean<CalendarListBean.ShineCommonIdNameBean> result) {

                            // The response is paged, so the items come from getRecords. The
                            // request asks for page 0 with size 20000, so one call covers up to
                            // 20000 records.
                            chooseList = (List<ScheduleChooseAdapter.IScheduleChooseNameGetter>) CollectionUtils.collect(result.getRecords(), new CollectionUtils.Transformer<CalendarListBean.ShineCommonIdNameBean, ScheduleChooseAdapter.IScheduleChooseNameGetter>() {
                                @Override
                                public ScheduleChooseAdapter.IScheduleChooseNameGetter transform(CalendarListBean.ShineCommonIdNameBean scheduleCustomerCluesList) {
                                    return scheduleCustomerCluesList;
                                }
                            });
                            mAdapter.setNewData(chooseList);
                            mAdapter.setInitType(mTypeName);
                        }
                    }).queryList(
                    MapUtils.newUnmodifiableMap(
                            new Pair<>("companyIds", new String[]{ScheduleCreateActivity.companyId}),
                            new Pair<>("pageIndex", "0"),
                            new Pair<>("pageSize", "20000")
                    )
            );
        } else if (mType == 6) {
            // This kind needs no network call. Two fixed entries are built locally with codes "1"
            // and "2", and the code is what getDisplayId returns for them.
            CalendarListBean.ShineCommonCodeNameBean bena = new CalendarListBean.ShineCommonCodeNameBean();
            bena.name = "北京时间";
            bena.code = "1";
            CalendarListBean.ShineCommonCodeNameBean bena2 = new CalendarListBean.ShineCommonCodeNameBean();
            bena2.name = "当地时间";
            bena2.code = "2";
            chooseList = (List<ScheduleChooseAdapter.IScheduleChooseNameGetter>) CollectionUtils.collect(Arrays.asList(bena, bena2), new CollectionUtils.Transformer<CalendarListBean.ShineCommonCodeNameBean, ScheduleChooseAdapter.IScheduleChooseNameGetter>() {
                @Override
                public ScheduleChooseAdapter.IScheduleChooseNameGetter transform(CalendarListBean.ShineCommonCodeNameBean scheduleCustomerCluesList) {
                    return scheduleCustomerCluesList;
                }
            });
            mAdapter.setNewData(chooseList);
            mAdapter.setInitType(mTypeName);
        }
    }


    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row and redraws the whole list. The position is an index into
                // the data shown right now, which may be a filtered subset of chooseList.
                mAdapter.setHitNum(position);
                mAdapter.notifyDataSetChanged();

            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing does nothing until a load has filled chooseList.
                if (!CollectionsUtil.isListEmpty(chooseList)) {
                    // Trimming means a query of only spaces counts as empty and restores the full
                    // list. For example, "  Li " is searched as "Li".
                    String trim = s.toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        filterListByInput(trim);
                    } else {
                        // Puts back the full list, undoing any earlier filter.
                        mAdapter.setNewData(chooseList);
                    }
                }
            }
        });
    }

    /**
     * Holds the latest filter subscription so the next query can cancel it.
     */
    private Disposable disposable;

    private void filterListByInput(final String trim) {
        // Cancels any earlier filter that is still running, so a result for an older query cannot
        // replace the newer one.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        disposable = Observable.fromIterable(chooseList).filter(new Predicate<ScheduleChooseAdapter.IScheduleChooseNameGetter>() {
            @Override
            public boolean test(ScheduleChooseAdapter.IScheduleChooseNameGetter schedultGroupMember) throws Exception {
                // Plain case-sensitive substring match. For example, "an" matches "Zhang", but
                // "AN" does not.
                return schedultGroupMember.getDisplayName().contains(trim);
            }
        }).toList().subscribe(new Consumer<List<ScheduleChooseAdapter.IScheduleChooseNameGetter>>() {
            @Override
            public void accept(List<ScheduleChooseAdapter.IScheduleChooseNameGetter> schedultGroupMembers) throws Exception {
                // Only the adapter's data changes; chooseList stays whole, so a shorter or cleared
                // query can match again.
                mAdapter.setNewData(schedultGroupMembers);
            }
        }, new Consumer<Throwable>() {
            // Errors from the filter are ignored, and the list keeps whatever it last showed.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    @OnClick({R.id.common_rl_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Back and confirm behave the same: each returns whatever is selected at that moment.
        if (view.getId() == com.necer.R.id.common_rl_back || view.getId() == R.id.tv_confirm) {
            ScheduleChooseAdapter.IScheduleChooseNameGetter nameGetter = mAdapter.getNameGetter();
            // With nothing selected, the caller gets RESULT_CANCELED and no extras.
            if (nameGetter == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            Intent intent = new Intent();
            // Unlike the launch intent, this "typeKey" is a String id. The caller has to read it
            // with getStringExtra, not getIntExtra.
            intent.putExtra("typeKey", nameGetter.getDisplayId());
            intent.putExtra("typeName", nameGetter.getDisplayName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same result handling as onViewClicked, for the system back action. The result is set
        // before super.onBackPressed finishes the activity, so the caller receives it.
        ScheduleChooseAdapter.IScheduleChooseNameGetter nameGetter = mAdapter.getNameGetter();
        if (nameGetter == null) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("typeKey", nameGetter.getDisplayId());
        intent.putExtra("typeName", nameGetter.getDisplayName());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the API services cached for both hosts, so callbacks set up in initView are not
        // kept for this activity.
        httpExplorer.clearHostApiService(shineHost);
        httpExplorer.clearHostApiService(shineUserHost);
        if (mPresenter != null) mPresenter.destroy();
    }

    /**
     * Field initializers run at construction, before initData, so the explorer and both host
     * wrappers exist before any request in initView.
     */
    private final HttpExplorer httpExplorer = new HttpExplorer();
    /**
     * Used by the customer, contact, lead and company-list queries.
     */
    private final HttpExplorer.HostWrapper shineHost = new HttpExplorer.HostWrapper(this, IPHost.SHINE_HOST);
    /**
     * Used only by the user query, kind 3.
     */
    private final HttpExplorer.HostWrapper shineUserHost = new HttpExplorer.HostWrapper(this, IPHost.SHINE_USER_HOST);

    @Override
    protected int doGetLayoutResId() {
        // This layout must contain every view bound above, including the search box and the
        // confirm button.
        return R.layout.schedule_type_activity;
    }

    /**
     * Starts the picker with the kind, the screen title and the name already chosen, which the
     * adapter uses as its initial selection.
     */
    public static void startActionForResult(Activity context, int type, String title, String mTypeName) {
        Intent intent = new Intent(context, ScheduleChooseActivity.class);
        intent.putExtra("typeKey", type);
        intent.putExtra("typeName", mTypeName);
        intent.putExtra("title", title);
        // The kind doubles as the request code, so the caller's onActivityResult can tell which
        // picker returned. For example, kind 3 comes back with requestCode 3.
        context.startActivityForResult(intent, type);
    }
}
