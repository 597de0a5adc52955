/*
 * Shows the company study-time ranking as a list with a header. The header holds the rank, the
 * percentage beaten, the total time, the member count and the average time. refreshData registers
 * a listener with CompanyStudyRankManagerNew for the company id and also fetches the share
 * parameters used by shareData. mlist and isfristRank track the displayed order, which btnRank
 * reverses in place.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.aries.common.config.IPHost;
import com.aries.common.model.RankResult;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.CompanyStudyRankManagerNew;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.module.classes.mvp.ClassService;
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyStudyRankAdapter;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class CompanyRankFragment extends BaseNoloadMoreListFragment<ClassUserList.ClassUserInfo> {

    private TextView tv_rank;
    private TextView tv_hour;
    private TextView tv_hour_unit;
    private TextView tv_minute;
    private TextView tvProcess;
    private TextView btnRank;
    private TextView tv_percent;
    /**
     * Read from the arguments set in newInstance.
     */
    private String saasId;
    @Override
    protected CompanyStudyRankAdapter createAdapter() {
        CompanyStudyRankAdapter adapter = new CompanyStudyRankAdapter(R.layout.adapter_item_company_rank);
        return adapter;
    }

    private View headView;

    @Override
    public void initView() {

        // getView() is passed only to supply layout params (attachToRoot false). Adding the view
        // as a header shifts every list item's adapter position by the header count.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_company_rank_list, (ViewGroup) getView(), false);
        tv_percent = (TextView) headView.findViewById(R.id.tv_percent);
        tv_rank = (TextView) headView.findViewById(R.id.tv_rank);
        tvProcess = (TextView) headView.findViewById(R.id.tv_process);
        btnRank = (TextView) headView.findViewById(R.id.btn_rank);
        tv_minute = (TextView) headView.findViewById(R.id.tv_minute);
        tv_hour = (TextView) headView.findViewById(R.id.tv_hour);
        tv_hour_unit = (TextView) headView.findViewById(R.id.tv_hour_unit);


        mAdapter.addHeaderView(headView);

    }

    @Override
    public void refreshData() {

        saasId= getArguments().getString("saascompanyID");
        // On each result, fills the list and keeps result as mlist. If the user had reversed the
        // previous list, the flag is reset and the label set to "正序", because the fresh data is in
        // server order. result must be non-null, since setLearningProgress reads its size.
        CompanyStudyRankManagerNew.getInstance().addOnStudyRankListener(saasId, new CompanyStudyRankManagerNew.OnStudyRankListener() {
            @Override
            public void onStudyRank(boolean success, List<ClassUserList.ClassUserInfo> result, RankResult rankInfo) {

                //排名
                fillLoadData(result);
                mlist = result;
                if (isfristRank) {
                    isfristRank = false;
                    btnRank.setText("正序");
                }

                if (rankInfo != null) {
                    setRankInfo(rankInfo);
                }
                setLearningProgress();
            }
        });

        // Share parameters load independently of the ranking.
        shareStudyData(saasId);
        hasPullDown = true;
    }


    private List<ClassUserList.ClassUserInfo> mlist;
    private String progress;

    /**
     * Builds "共N人，平均学习T" and colours only T, the span starting at text length minus T's length.
     * Example: with T "5分钟", the last 3 characters are coloured.
     */
    public void setLearningProgress() {
        String agTime = getAgTime();

        String learningText = "共" + mlist.size() + "人，平均学习" + agTime;
        SpannableStringBuilder leaningSpan = new SpannableStringBuilder(learningText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#61D8BB"));
        leaningSpan.setSpan(colorSpan, learningText.length() - agTime.length(), learningText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProcess.setText(leaningSpan);
    }

    /**
     * Takes the integer mean of totalTime, treated as seconds by the /3600 and /60 splits, and an
     * empty list gives 0. Example: 3700 and 5000 give 4350, so hours 1 and minutes 750/60 = 12,
     * producing "1小时12分钟". With zero hours, only minutes are shown.
     */
    private String getAgTime() {
        long avgTime = 0;
        for (int i = 0; i < mlist.size(); i++) {
            avgTime += mlist.get(i).totalTime;
        }
        avgTime = mlist.isEmpty() ? 0 : avgTime / mlist.size();

        long avg_h = (long) (avgTime * 1f / 3600);
        long avg_M = (avgTime % 3600) / 60;
        if (avg_h == 0) {
            return String.valueOf(avg_M) + "分钟";
        } else {
            return String.valueOf(avg_h) + "小时" + String.valueOf(avg_M) + "分钟";
        }
    }

    private void setRankInfo(final RankResult rankInfo) {
        tv_percent.setText(String.valueOf(rankInfo.getOvercomePercent()));
        tv_rank.setText(String.valueOf(rankInfo.getRank()));
        // The scroll target is computed at tap time from isfristRank. In server order it is the
        // rank itself. Reversed, it is size - rank + header count. Example: 10 items, 1 header,
        // rank 3 reversed gives position 8, the reversed index 7 shifted past the header.
        tv_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(isfristRank ? (mlist.size() - rankInfo.getRank()) + mAdapter.getHeaderLayoutCount() : rankInfo.getRank(), 0);
            }
        });
        // Same hour/minute split as the average. Example: 7500 gives h 2 and M 5. The hour view
        // and its unit are hidden when h is 0.
        long h = (long) (rankInfo.getTotalTime() * 1f / 3600);
        long M = (rankInfo.getTotalTime() % 3600) / 60;
        if (h == 0) {
            tv_hour_unit.setVisibility(View.GONE);
            tv_hour.setVisibility(View.GONE);
        } else {
            tv_hour.setText(h + "");
            tv_hour_unit.setVisibility(View.VISIBLE);
            tv_hour.setVisibility(View.VISIBLE);
        }

        tv_minute.setText(M + "");
        // Flips the flag and label, reverses mlist in place at once, and 300 ms later hands the
        // reversed list to the adapter. The label reads "倒序" while the list is reversed.
        btnRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isfristRank) {
                    isfristRank = true;
                    btnRank.setText("倒序");
                } else {
                    btnRank.setText("正序");
                    isfristRank = false;
                }
                Collections.reverse(mlist);
                btnRank.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((CompanyStudyRankAdapter) mAdapter).reverseData(mlist);
                    }
                }, 300);
            }
        });
    }

    /**
     * Always includes the hour part, even 0, unlike getAgTime.
     */
    private String getTotalTime(long totalTime) {
        long m = (totalTime % 3600) / 60;
        long h = (long) (totalTime * 1f / 3600);
        return "累计学习" + String.valueOf(h) + "小时" + String.valueOf(m) + "分钟";
    }


    /**
     * Kept so onPause can forward the pause to the last share dialog.
     */
    ShareUtil shareUtil;

    /**
     * Does nothing until shareStudyData has succeeded. The share URL gets the company id and
     * isEnterprise=1 appended, and type "6" is used.
     */
    public void shareData(View view) {
        if (mDailyShareParams == null) {
            return;
        }
        shareUtil = new ShareUtil(getActivity(), mDailyShareParams.shareUrl + "?companyId=" + saasId + "&isEnterprise=1", mDailyShareParams.title, mDailyShareParams.aboutImg, mDailyShareParams.desc);
        shareUtil.setShowType("6");
        shareUtil.showShareDialog(view);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    private boolean hasPullDown = true;
    DailyShareParams mDailyShareParams;

    /**
     * Requests the share data with keyId set to the company id and the company flag on. Errors and
     * empty payloads leave mDailyShareParams unchanged, so sharing stays disabled until a load
     * succeeds.
     */
    public void shareStudyData(String saasId) {
        Flowable<BaseEntity<DailyShareParams>> flowable;
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("keyId", saasId);
        map.put("isCompany", "1");

        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(ClassService.class).shareStudyData(map);

        AbleClient.execute(flowable, new PureJsonSubscriber<BaseEntity<DailyShareParams>>() {
            @Override
            public void onSuccess(BaseEntity<DailyShareParams> data) {
                if (data == null || data.getRt() == null) {
                    return;
                }
                mDailyShareParams = data.getRt();
            }

            @Override
            public void onError(String emsg) {
            }
        });
    }



    /**
     * True while the displayed list is reversed relative to the last loaded order; reset to false
     * by each new result.
     */
    boolean isfristRank = false;

    /**
     * The id is stored under "saascompanyID", the key refreshData reads back.
     */
    public static Fragment newInstance(String saasCompanyID) {
        Bundle bundle = new Bundle();
        bundle.putString("saascompanyID", saasCompanyID);
        Fragment fragment = new CompanyRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
