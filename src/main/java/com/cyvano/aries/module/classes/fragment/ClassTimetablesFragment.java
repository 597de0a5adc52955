/*
 * Shows a class's timetables, requested through ClassPresenter with the class id from the
 * arguments, and scrolls the list to the first timetable that is not closed. Arguments are read in
 * onCreate and views in initView. The presenter is created in initListener, which must run before
 * refreshData uses it. The empty view and the how-to-create links depend on whether the user is
 * class president. A study discipline entry opens through AManager with the class name, id and
 * president flag.
 */
package com.cyvano.aries.module.classes.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.common.base.ui.BaseListFragment;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.Timetable;
import com.aries.common.bean.TimetablesInfo;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.classes.adapter.TimetableAdapter;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClassTimetablesFragment extends BaseListFragment<Timetable> {

    private TextView createTv;
    private ClassPresenter classPresenter;
    private TextView noticeTv;
    private ImageView ivTimetableMore;

    private boolean isClassPresident;
    private String classId;
    private String className;

    public static ClassTimetablesFragment newInstance(String classId, boolean isClassPresident, String className) {
        ClassTimetablesFragment timetablesFragment = new ClassTimetablesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId",classId);
        bundle.putString("className",className);
        bundle.putBoolean("isClassPresident",isClassPresident);
        timetablesFragment.setArguments(bundle);
        return timetablesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Empty-string defaults keep classId and className non-null when a key is missing;
            // without any arguments they stay null and the president flag stays false.
            classId = bundle.getString("classId","");
            className = bundle.getString("className","");
            isClassPresident = bundle.getBoolean("isClassPresident");
        }
    }

    @Override
    public void initView() {
        noticeTv = mEmptyView.findViewById(R.id.tv_timetable_empty_notice);
        createTv = mEmptyView.findViewById(R.id.tv_timetable_create);
        ivTimetableMore = mEmptyView.findViewById(R.id.iv_timetable_more);

        // Passes the name, id and president flag read in onCreate.
        mContentView.findViewById(R.id.tv_study_discipline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AManager.getInstance().startClassStudyDiscipline(getActivity(),className,classId,isClassPresident);
            }
        });
        // Both the create text and the arrow open the same help page.
        createTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                howToCreate();
            }
        });

        ivTimetableMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                howToCreate();
            }
        });

        updateEmptyView(isClassPresident);
    }

    private void howToCreate(){
        // Opens the help page at the configured how-to-create link, titled with the timetable
        // string and with isShowBtn turned off.
        Intent intent = new Intent(getActivity(), HtmlActivity.class);
        DiscoveryShareDailyParams shareDailyParams = new DiscoveryShareDailyParams();
        shareDailyParams.shareLink = IPConfig.HOW_TO_CREATE_TIMETABLE;
        shareDailyParams.shareTitle = getString(R.string.timetable_title);
        shareDailyParams.isShowBtn = false;
        intent.putExtra("share_info", shareDailyParams);
        startActivity(intent);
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
    public void initListener() {
        super.initListener();
        // The presenter exists only after initListener; refreshData calls it directly, so this
        // must run first.
        classPresenter = new ClassPresenter(new AbstractClassContract() {
            @Override
            public void onTimetablesInfo(BaseEntity<TimetablesInfo> resp) {
                // A failed or null response shows the error state. A success with no payload or no
                // timetable list fills the list with no data.
                if (resp != null && resp.isSuccess()) {
                    if (resp.getRt() != null && resp.getRt().getTimetables() != null) {
                        List<Timetable> timetableList = resp.getRt().getTimetables();
                        fillLoadData(timetableList);
                        // Only a non-empty list is scrolled, to the index findRecentPosition
                        // returns for the order the response delivered.
                        if (timetableList.size() > 0) {
                            int recentPosition = findRecentPosition(timetableList);
                            mRecyclerView.scrollToPosition(recentPosition);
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

    @Override
    public void refreshData() {
        classPresenter.queryTimetables(classId);
    }

    private void sortTimetables(List<Timetable> timetables) {
        // Orders by begin time, then by end time, both ascending. Each long difference is clamped
        // to the int range before the cast, so a large gap cannot wrap and flip the sign: a
        // difference of 3,000,000,000 returns 1, while a difference of -5 returns -5.
        Collections.sort(timetables, new Comparator<Timetable>() {
            @Override
            public int compare(Timetable o1, Timetable o2) {
                long n1 = o1.getBeginTime() - o2.getBeginTime();
                if (n1 > Integer.MAX_VALUE) {
                    return 1;
                } else if (n1 < Integer.MIN_VALUE) {
                    return -1;
                } else {
                    if (n1 == 0) {
                        //开始时间相同时按结束时间比较
                        long n2 = o1.getEndTime() - o2.getEndTime();
                        if (n2 > Integer.MAX_VALUE) {
                            return 1;
                        } else if (n2 < Integer.MIN_VALUE) {
                            return -1;
                        } else {
                            return (int) n2;
                        }
                    }
                    return (int) n1;
                }
            }
        });
    }

    /**
     * Returns the index of the first timetable that is not closed, scanning in list order. For
     * example, closed, closed, open, open gives 2; an empty list also gives 0.
     */
    private int findRecentPosition(List<Timetable> timetables) {
        int position = 0;    //都已关闭时定位到第一位
        for (int i = 0; i < timetables.size(); i++) {
            if (!timetables.get(i).isClosed()) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void updateEmptyView(boolean isPresident) {
        // Presidents get the arrow, a one-line notice, the presenter text and margin, and the
        // create text. Other users get a two-line notice, the student margin and neither control.
        // The margins are written into the notice's existing layout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noticeTv.getLayoutParams();
        if (isPresident) {
            ivTimetableMore.setVisibility(View.VISIBLE);
            noticeTv.setMaxLines(1);
            noticeTv.setText(R.string.non_timetable_presenter);
            params.setMargins(0, (int) getResources().getDimension(R.dimen.timetable_empty_margin_top), 0, 0);
            createTv.setVisibility(View.VISIBLE);
        } else {
            ivTimetableMore.setVisibility(View.GONE);
            noticeTv.setMaxLines(2);
            noticeTv.setText(R.string.non_timetable_student);
            params.setMargins(0, (int) getResources().getDimension(R.dimen.timetable_empty_margin_top_student), 0, 0);
            createTv.setVisibility(View.GONE);
        }
    }
}
