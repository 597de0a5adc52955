/*
 * Shows a company's timetables in a list, loaded by saas company id through CompanyPresenter. The
 * id arrives through newInstance's arguments and is read in onCreate; initListener creates the
 * presenter that refreshData then uses. After a successful load the list is filled, the first
 * timetable is handed to the host CompanyTimetablesActivity for sharing, and the list scrolls to
 * the first timetable that is not closed. Failures go to the base class's error handling, and an
 * empty or missing list goes to its empty state, whose text and create link initView sets up.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.common.base.ui.BaseListFragment;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.Timetable;
import com.aries.common.bean.TimetablesInfo2;
import com.aries.common.service.OnResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.classes.adapter.TimetableAdapter;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 学员课程表
 */
public class CompanyTimetablesFragment extends BaseListFragment<Timetable> {
    private TextView noticeTv;
    private TextView createTv;
    /**
     * Empty string when the argument key is missing but arguments exist; null when there are no
     * arguments at all.
     */
    private String saasId;

    private CompanyPresenter companyPresenter;

    /**
     * Stores the id under "saascompanyID", the same key onCreate reads back.
     */
    public static CompanyTimetablesFragment newInstance(String saasCompanyId) {

        Bundle args = new Bundle();
        args.putString("saascompanyID", saasCompanyId);
        CompanyTimetablesFragment fragment = new CompanyTimetablesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            saasId = getArguments().getString("saascompanyID", "");
        }

    }

    @Override
    public void initView() {
        // mEmptyView and mContentView come from BaseListFragment; the create link is hidden and a
        // fixed notice is shown for an empty list.
        noticeTv = (TextView) mEmptyView.findViewById(R.id.tv_timetable_empty_notice);
        createTv = (TextView) mEmptyView.findViewById(R.id.tv_timetable_create);
        createTv.setVisibility(View.GONE);
        noticeTv.setText("您还没有线下课程哦");
        mContentView.findViewById(R.id.tv_study_discipline).setVisibility(View.GONE);
    }

    private void howToCreate() {
        Intent intent = new Intent(getActivity(), HtmlActivity.class);
        DiscoveryShareDailyParams shareDailyParams = new DiscoveryShareDailyParams();
        shareDailyParams.shareLink = IPConfig.HOW_TO_CREATE_TIMETABLE;
        shareDailyParams.shareTitle = getString(R.string.timetable_title);
        shareDailyParams.isShowBtn = false;
        intent.putExtra("share_info", shareDailyParams);
        startActivity(intent);
    }

    @Override
    public void initListener() {
        super.initListener();
        // refreshData dereferences companyPresenter, which is only assigned here.
        companyPresenter = new CompanyPresenter();
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_timetables;
    }

    @Override
    protected BaseQuickAdapter<Timetable, ? extends BaseViewHolder> createAdapter() {
        return new TimetableAdapter();
    }

    @Override
    public void refreshData() {
        companyPresenter.getPlanList(saasId, new OnResultListener<TimetablesInfo2>() {
            @Override
            public void onResult(BaseEntity<TimetablesInfo2> result) {
                if (result != null && result.isSuccess()) {
                    // A non-null list, even an empty one, goes to fillLoadData; a null body or
                    // null list is passed on as null so the base class shows its empty state.
                    if (result.getRt() != null && result.getRt().getTimetables() != null) {
                        List<Timetable> timetables = result.getRt().getTimetables();
                        fillLoadData(timetables);
                        if (timetables.size()>0) {
                            ((CompanyTimetablesActivity) getActivity()).showShare(timetables.get(0));
                            // Scrolls to the first unfinished timetable so the user lands on
                            // current classes.
                            mRecyclerView.scrollToPosition(findRecentPosition(timetables));
                        }
                    } else {
                        fillLoadData(null);
                    }
                } else {
                    loadDataError();
                }
            }
        });
    }

    private void sortTimetables(List<Timetable> timetableList) {
        // Orders by begin time, then by end time, using the difference of the two long values as
        // the result.
        Collections.sort(timetableList, new Comparator<Timetable>() {
            @Override
            public int compare(Timetable o1, Timetable o2) {
                long d = o1.getBeginTime() - o2.getBeginTime();
                // Differences outside int range are clamped to 1 or -1, since casting them would
                // change the sign or size; for begin times 1000 and 3000, d is -2000 and is
                // returned as is.
                if (d > Integer.MAX_VALUE) {
                    return 1;
                } else if (d < Integer.MIN_VALUE) {
                    return -1;
                }
                // Equal begin times fall through to the end time difference, clamped the same way.
                if (d == 0) {
                    d = o1.getEndTime() - o2.getEndTime();
                    if (d > Integer.MAX_VALUE) {
                        return 1;
                    } else if (d < Integer.MIN_VALUE) {
                        return -1;
                    }
                }
                return (int) d;
            }
        });
    }

    /**
     * 查找第一个未结束的课程表位置，没有则返回0
     */
    private int findRecentPosition(List<Timetable> timetableList) {
        // Example: closed, closed, open gives 2; a list where every item is closed, or an empty
        // list, gives 0.
        int res = 0;
        for (int i = 0; i < timetableList.size(); i++) {
            Timetable data = timetableList.get(i);
            if (!data.isClosed()) {
                res = i;
                break;
            }
        }
        return res;
    }

    /**
     * 空页面刷新
     *
     * @param isLeader true：是组长 false：不是组长
     */
    private void updateEmptyView(boolean isLeader) {
        // The existing layout params object is changed in place, so the new top margin applies to
        // noticeTv directly; leaders get one line and the create link, others get two lines and no
        // link.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noticeTv.getLayoutParams();
        if (isLeader) {
            noticeTv.setMaxLines(1);
            noticeTv.setText(R.string.non_timetable_presenter);
            params.setMargins(0, (int) getResources().getDimension(R.dimen.timetable_empty_margin_top), 0, 0);
            createTv.setVisibility(View.VISIBLE);
        } else {
            noticeTv.setMaxLines(2);
            noticeTv.setText(R.string.non_timetable_student);
            params.setMargins(0, (int) getResources().getDimension(R.dimen.timetable_empty_margin_top_student), 0, 0);
            createTv.setVisibility(View.GONE);
        }
    }
}
