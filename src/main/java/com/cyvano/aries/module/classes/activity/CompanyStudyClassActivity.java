/*
 * Lists the company training classes passed in by the launcher and fills each row with three
 * separately fetched pieces: class leaders, learning progress and member images. loadData builds
 * one ClassCompanyInfo per class, maps each class id to its row index and sends the comma-joined
 * ids to three presenter queries. Each callback sets its slot in result, writes its data into the
 * matching rows through the map, then calls refreshView. refreshView dismisses the progress dialog
 * and redraws only after all three callbacks have run. Scrolling the list past the title height
 * switches the title bar from green to white.
 */
package com.cyvano.aries.module.classes.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.adapter.CompanyStudyClassAdapter;
import com.cyvano.aries.module.classes.bean.ClassCompanyInfo;
import com.cyvano.aries.module.classes.bean.ClassLeaderInfo;
import com.cyvano.aries.module.classes.bean.CompanyStudyInfo;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.bean.ProgressInfo;
import com.cyvano.aries.module.classes.bean.UserImageInfo;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.view.CommonErrorView;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * 企业内训班级列表
 */
public class CompanyStudyClassActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_company_study)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    CommonErrorView commonErrorView;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(com.dordenex.college.R.id.rl_back)
    ImageView ivBack;

    @BindView(com.necer.R.id.tv_title)
    TextView tvTitle;

    private CompanyStudyClassAdapter mAdapter;
    /**
     * One completion flag per query: index 0 leaders, 1 progress, 2 images. loadData resets them,
     * and each callback sets its own flag even when its response is null.
     */
    private final boolean[] result = new boolean[3];
    private ClassPresenter classPresenter;
    private final List<ClassCompanyInfo> classCompanyInfoList = new ArrayList<>();
    /**
     * Maps a class id, as a string, to its index in classCompanyInfoList. The response maps are
     * keyed by class id, so each entry is routed to its row through this map.
     */
    private final Map<String, Integer> classIdPositionMap = new HashMap<>();
    private ArrayList<CompanyStudyInfo.CompanyStudy> companyStudyList;
    private static final String INTENT_KEY = "company_intent_key";
    private static final String COURSEID_KEY = "company_courseId_key";
    private static final String RECRUITID_KEY = "company_recruitId_key";
    private String courseId;
    private String recruitId;
    private final static String TAG = "CompanyStudyClassActivity";
    /**
     * Running sum of the list's vertical scroll deltas, compared with titleHeight.
     */
    private int scrollY;
    private int titleHeight;
    /**
     * Current title style, so changeTitleStyle only redraws when the style actually changes. It
     * starts green.
     */
    private boolean isTitleGreen = true;

    /**
     * The class list travels as a Serializable extra, and the course and recruit ids go as
     * strings.
     */
    public static void toCompanyStudyClassActivity(Context context, String courseId, String recruitId, ArrayList<CompanyStudyInfo.CompanyStudy> companyStudyList) {
        context.startActivity(new Intent(context, CompanyStudyClassActivity.class)
                .putExtra(INTENT_KEY, companyStudyList).putExtra(COURSEID_KEY, courseId).putExtra(RECRUITID_KEY, recruitId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On recreation, reads back the three values written by onSaveInstanceState under the same
        // keys.
        if (savedInstanceState != null) {
            //重建
            companyStudyList = (ArrayList<CompanyStudyInfo.CompanyStudy>) savedInstanceState.getSerializable(INTENT_KEY);
            courseId = savedInstanceState.getString(COURSEID_KEY);
            recruitId = savedInstanceState.getString(RECRUITID_KEY);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putSerializable(INTENT_KEY, companyStudyList);
        outState.putString(COURSEID_KEY, courseId);
        outState.putString(RECRUITID_KEY, recruitId);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_company_study_class;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // An unchecked cast. A missing extra leaves the list null, and loadData then sends no
            // queries.
            companyStudyList = (ArrayList<CompanyStudyInfo.CompanyStudy>) intent.getSerializableExtra(INTENT_KEY);
            courseId = intent.getStringExtra(COURSEID_KEY);
            recruitId = intent.getStringExtra(RECRUITID_KEY);
        }
        classPresenter = new ClassPresenter(new AbstractClassContract() {
            @Override
            public void onClassLeaderInfo(BaseEntity<ClassLeaderInfo> baseEntity, String string) {
                result[0] = true;
                if (baseEntity != null) {
                    try {
                        // The leader map is keyed by class id, and each value holds the leader
                        // users for that class.
                        if (baseEntity.getRt() != null && baseEntity.getRt().getLeaderMatesMap() != null) {
                            for (Map.Entry<String, ArrayList<CourseLeader.UserInfos>> entry : baseEntity.getRt().getLeaderMatesMap().entrySet()) {
                                // An id that is not in the map unboxes null and throws. The catch
                                // logs it, and the remaining entries of this response are skipped.
                                int position = classIdPositionMap.get(entry.getKey());
                                classCompanyInfoList.get(position).setLeadUserInfo(entry.getValue());
                            }
                        }
                    } catch (Exception e) {
                        LogCatUtil.DLog(TAG, e.getMessage());
                    }
                }
                // Called even when the response is null or failed, so this query still counts
                // toward completion and the dialog can close.
                refreshView();
            }

            @Override
            public void onProgressInfo(BaseEntity<ProgressInfo> baseEntity, String string) {
                result[1] = true;
                if (baseEntity != null) {
                    try {
                        if (baseEntity.getRt() != null && baseEntity.getRt().getProgressMap() != null) {
                            for (Map.Entry<String, ProgressInfo.Progress> entry : baseEntity.getRt().getProgressMap().entrySet()) {
                                int position = classIdPositionMap.get(entry.getKey());
                                classCompanyInfoList.get(position).setProgress(entry.getValue());
                            }
                        }
                    } catch (Exception e) {
                        LogCatUtil.DLog(TAG, e.getMessage());
                    }
                }
                refreshView();
            }

            @Override
            public void onUserImageInfo(BaseEntity<UserImageInfo> baseEntity, String string) {
                result[2] = true;
                if (baseEntity != null) {
                    try {
                        if (baseEntity.getRt() != null && baseEntity.getRt().getUserImages() != null) {
                            for (Map.Entry<String, ArrayList<String>> entry : baseEntity.getRt().getUserImages().entrySet()) {
                                int position = classIdPositionMap.get(entry.getKey());
                                classCompanyInfoList.get(position).setUserImages(entry.getValue());
                            }
                        }
                    } catch (Exception e) {
                        LogCatUtil.DLog(TAG, e.getMessage());
                    }
                }
                refreshView();
            }

        });
    }

    /**
     * Does nothing until every flag in result is true. Whichever callback arrives last shows the
     * list and refreshes the adapter.
     */
    private void refreshView() {
        if (isAllDataLoaded()) {
            pd.dismiss();
            recyclerView.setVisibility(View.VISIBLE);
            commonErrorView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean isAllDataLoaded() {
        return result[0] && result[1] && result[2];
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CompanyStudyClassAdapter();
        // A change duration of zero makes item updates redraw without the change animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(20)));
        // The title height is the scroll distance at which the title style flips.
        titleHeight = getResources().getDimensionPixelSize(R.dimen.common_title_height);
        // The first load starts here. mAdapter must already exist because loadData calls
        // setNewData on it.
        loadData();
    }

    @Override
    protected void initListener() {
        commonErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down. For example, with a titleHeight of 132px,
                // scrolling down 150px in total gives scrollY 150 > 132, so the title turns white.
                // Scrolling back up 60px gives 90, and the title turns green again.
                scrollY += dy;
                if (scrollY > titleHeight) {
                    changeTitleStyle(false);
                } else {
                    changeTitleStyle(true);
                }
            }
        });
    }

    private void changeTitleStyle(boolean isGreen) {
        // Returning early avoids resetting the same colours and icon on every scroll event.
        if (isGreen == isTitleGreen) {
            return;
        }
        isTitleGreen = isGreen;
        if (isGreen) {
            rlTitle.setBackgroundColor(getResources().getColor(R.color.color_61d8bb));
            ivBack.setImageResource(R.mipmap.back_btn);
            tvTitle.setTextColor(Color.WHITE);
        } else {
            rlTitle.setBackgroundColor(Color.WHITE);
            ivBack.setImageResource(R.mipmap.common_ic_login_back);
            tvTitle.setTextColor(getResources().getColor(R.color.common_font_black));
        }

    }

    /**
     * A swipe refresh goes through loadData, which ignores the call while a load is still showing
     * its dialog.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
        // While the progress dialog is attached, a round of queries is already in flight, so a
        // second load is not started.
        if (pd.isAdded()) {
            return;
        }
        isNetConnected = NetUtils.isConnected(this);
        // When offline, the error view is shown instead of the list; its reload listener calls
        // loadData again.
        if (!isNetConnected) {
            recyclerView.setVisibility(View.GONE);
            commonErrorView.setVisibility(View.VISIBLE);
            ToastUtils.show(this, this.getString(R.string.net_unavailable), Toast.LENGTH_SHORT);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        commonErrorView.setVisibility(View.GONE);
        pd.show();
        // The flags are cleared before querying so refreshView waits for fresh answers rather than
        // the previous round's.
        result[0] = false;
        result[1] = false;
        result[2] = false;
        if (companyStudyList != null) {
            // The rows and the id map are rebuilt on each load, so stale positions from an earlier
            // load cannot be used.
            classCompanyInfoList.clear();
            classIdPositionMap.clear();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < companyStudyList.size(); i++) {
                CompanyStudyInfo.CompanyStudy companyStudy = companyStudyList.get(i);
                // The key is the string form of classId so it matches the string keys of the
                // response maps. For example, ids 11, 12 and 15 give {"11":0,"12":1,"15":2} and
                // classIds "11,12,15".
                classIdPositionMap.put(String.valueOf(companyStudyList.get(i).classId), i);
                classCompanyInfoList.add(new ClassCompanyInfo(companyStudy));
                // A comma goes before every id except the first.
                if (i != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(companyStudyList.get(i).classId);
            }
            // The callbacks later write leaders, progress and images into these same row objects,
            // and refreshView then redraws them.
            mAdapter.setNewData(classCompanyInfoList);
            String classIds = stringBuilder.toString();
            // All three queries take the same id list; the progress query also needs courseId and
            // recruitId.
            classPresenter.queryClassLeaderInfo(classIds);
            classPresenter.queryUserImageInfo(classIds);
            classPresenter.queryProgressInfo(courseId, recruitId, classIds);
        }
    }

    @OnClick(com.dordenex.college.R.id.rl_back)
    public void onClickBack() {
        finish();
    }

}
