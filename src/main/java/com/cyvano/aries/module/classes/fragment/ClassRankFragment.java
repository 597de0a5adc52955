/*
 * Shows a class's study ranking list under a header with the user's own progress, rank and beaten
 * percentage, plus a line with the class's head count and overall progress. refreshData reads the
 * class, course and recruit ids from the arguments set by newInstance. It asks StudyRankManager
 * for the list and rank, and requests the class progress line only after a successful result. The
 * share parameters are fetched at the same time and kept for shareData. The header button reverses
 * the shared list in place, and isfristRank records which order is shown so that a tap on the rank
 * can find the user's row.
 */
package com.cyvano.aries.module.classes.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.aries.common.config.IPHost;
import com.aries.common.model.RankResult;
import com.aries.common.widget.CircleProgressView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.StudyRankManager;
import com.cyvano.aries.module.classes.adapter.ClassRankAdapter;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.module.classes.bean.ProgressInfo;
import com.cyvano.aries.module.classes.mvp.ClassService;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.DataUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClassRankFragment extends BaseNoloadMoreListFragment<ClassUserList.ClassUserInfo> {

    /**
     * Passed to StudyRankManager on every refresh; it starts true and refreshData sets it back to
     * true after issuing its requests, and no code here sets it to false.
     */
    private boolean hasPullDown = true;
    private TextView tvProcess;
    /**
     * The list last delivered by StudyRankManager; the order button reverses this same instance in
     * place.
     */
    private List<ClassUserList.ClassUserInfo> mlist;
    DailyShareParams mDailyShareParams;
    ShareUtil shareUtil;

    @Override
    protected ClassRankAdapter createAdapter() {
        return new ClassRankAdapter(R.layout.adapter_item_class_rank);
    }

    private TextView tv_progress, tv_percent, tv_rank, btnRank;
    private View headView;
    private CircleProgressView progress_bar_rank;

    @Override
    public void initView() {
        // Inflated against the fragment's root so its layout params resolve, but not attached; the
        // adapter owns it as a header, which shifts every data row's adapter position by the
        // header count.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_class_rank_list, (ViewGroup) getView(), false);
        tv_progress = headView.findViewById(R.id.tv_progress);
        tv_percent = headView.findViewById(R.id.tv_percent);
        tv_rank = headView.findViewById(R.id.tv_rank);
        tvProcess = headView.findViewById(R.id.tv_process);
        btnRank = headView.findViewById(R.id.btn_rank);
        progress_bar_rank = headView.findViewById(R.id.progress_bar_rank);
        ll = headView.findViewById(R.id.head);
        mAdapter.addHeaderView(headView);
        btnRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No list has loaded yet, so there is nothing to reverse.
                if(mlist == null){
                    return;
                }

                // Flip isfristRank; the label written when the flag becomes false is the same one
                // the success callback writes when it resets the flag.
                if (!isfristRank) {
                    isfristRank = true;
                    btnRank.setText("倒序");
                } else {
                    btnRank.setText("正序");
                    isfristRank = false;
                }
                // The list itself is reversed first so mlist and isfristRank agree at once; the
                // adapter gets the same reversed list 300 ms later.
                Collections.reverse(mlist);
                btnRank.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ClassRankAdapter) mAdapter).reverseData(mlist);
                    }
                },300);

            }
        });

    }

    private String classId;
    private String recruitId;
    private String courseId;
    private String progress;
    private String className;
    private LinearLayout ll;

    @Override
    public void refreshData() {
        // The keys match those written by newInstance; progress arrives as a string and is parsed
        // to an int for the rank request.
        Bundle bundle = getArguments();
        classId = bundle.getString("classId");
        courseId = bundle.getString("courseId");
        recruitId = bundle.getString("recruitId");
        progress = bundle.getString("progress");
        className = bundle.getString("className");

        //排名信息
        StudyRankManager.getInstance().addOnStudyRankListener(hasPullDown, courseId, recruitId, classId, DataUtil.parseInt(progress), new StudyRankManager.OnStudyRankListener() {
            @Override
            public void onStudyRank(boolean success, List<ClassUserList.ClassUserInfo> list, RankResult rankInfo) {
                if (success) {//获取排名信息成功
                    // The header's rank block is shown only when rank data came back; the list is
                    // filled either way.
                    if (rankInfo != null) {
                        ll.setVisibility(View.VISIBLE);
                        setRankInfo(rankInfo);
                    } else {
                        ll.setVisibility(View.GONE);
                    }

                    mlist = list;
                    // A fresh list arrives in loaded order, so a reversed state is cleared and the
                    // label reset before the list is shown.
                    if (isfristRank) {
                        isfristRank = false;
                        btnRank.setText("正序");
                    }

                    fillLoadData(mlist);


                    // The progress line is requested only after a successful rank load, so a
                    // failed load leaves the old line text in place.
                    queryProgressInfoV3(courseId, recruitId, classId);
                } else {//获取排名信息失败
                    // A failed load reaches the base list as a null data set.
                    fillLoadData(null);
                }
            }
        });


        //获取分享信息
        shareStudyData(classId);

        hasPullDown = true;
    }

    /**
     * 设置排名信息
     *
     * @param rankInfo 排名信息
     */
    private void setRankInfo(final RankResult rankInfo) {
        // Progress is a string, shown as text and parsed to an int for the ring percentage.
        tv_progress.setText(rankInfo.getProgress());
        progress_bar_rank.setPercent(DataUtil.parseInt(rankInfo.getProgress()));
        tv_percent.setText(String.valueOf(rankInfo.getOvercomePercent()));
        tv_rank.setText(String.valueOf(rankInfo.getRank()));

        tv_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // The target adapter position depends on the current order. Assume rank r sits at
                // data index r-1 and there is one header. In normal order, rank 3 gives position
                // 3, which is data index 2 after the header. Reversed with 10 rows, rank 3 gives
                // 10 - 3 + 1 = 8, which is data index 7, where index 2 lands after reversal.
                int position =  isfristRank ? mlist.size() - rankInfo.getRank() + mAdapter.getHeaderLayoutCount() :rankInfo.getRank();
                // Offset 0 puts the row at the top edge of the list.
                manager.scrollToPositionWithOffset(position, 0);
            }
        });



    }

    public void shareData(View anchor){
        // Nothing happens until shareStudyData has stored the share parameters.
        if(mDailyShareParams == null){
            return;
        }
        // The share link appends this class's ids as query parameters to the URL returned by the
        // share request, with isEnterprise fixed at 0.
        shareUtil = new ShareUtil(getActivity(),mDailyShareParams.shareUrl+"?classId="
                + classId+"&recruitId="+recruitId+"&courseId="+courseId+"&isEnterprise=0",
                mDailyShareParams.title,mDailyShareParams.aboutImg,mDailyShareParams.desc);
        shareUtil.setShowType("6");
        shareUtil.showShareDialog(anchor);
}

    @Override
    public void onPause() {
        super.onPause();
        // shareUtil is set only once a share dialog has been built; the pause is forwarded to it.
        if(shareUtil != null){
            shareUtil.onPause();
        }
    }

    /**
     * True while the shown list is reversed from the order StudyRankManager delivered.
     */
    boolean isfristRank = false;

    public static Fragment newInstance(
            String classId, String courseId, String recruitId, String progress, String className) {
        // These keys must match the ones refreshData reads back.
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("recruitId", recruitId);
        bundle.putString("courseId", courseId);
        bundle.putString("progress", progress);
        bundle.putString("className", className);
        ClassRankFragment fragment = new ClassRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void queryProgressInfoV3(String courseId, String recruitId, final String classIds) {
        // TreeMap keeps the request parameters sorted by key.
        Map<String,String> params = new TreeMap<>();
        params.put("classIds",classIds);
        params.put("recruitId", recruitId);
        params.put("courseId", courseId);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                        .create(ClassService.class).queryCompanyTotalProgressV3(params),
                new PureJsonSubscriber<BaseEntity<ProgressInfo>>() {
                    @Override
                    public void onSuccess(BaseEntity<ProgressInfo> resp) {
                        if (resp != null && resp.getRt() != null) {
                            Map<String, ProgressInfo.Progress> map = resp.getRt().getProgressMap();
                            // The response maps class ids to progress; this class's entry is
                            // looked up with the same id string that was sent.
                            ProgressInfo.Progress progress = map.get(classIds);
                            String s = "共" + progress.getStudentCount() + "人，整体学习进度" + progress.getWatchPercent() + "%";
                            SpannableStringBuilder style = new SpannableStringBuilder(s);
                            // The span colours the percent value and its % sign: with watchPercent
                            // "45" the text ends in 45%, so the span starts 2 + 1 = 3 characters
                            // before the end.
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#61D8BB")), s.length() - progress.getWatchPercent().length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvProcess.setText(style);
                        }
                    }

                    @Override
                    public void onError(String throwable) {
                    }
                });
    }

    /**
     * 获取分享信息
     *
     * @param keyId 班级id
     */
    public void shareStudyData(String keyId) {
        Map<String, String> params = new TreeMap<>();
        // The class id is sent as keyId.
        params.put("keyId", keyId);
        //非企业班级
        params.put("isCompany", "0");
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).shareStudyData(params),
                new PureJsonSubscriber<BaseEntity<DailyShareParams>>() {
                    @Override
                    public void onSuccess(BaseEntity<DailyShareParams> requestEntity) {
                        if (requestEntity != null && requestEntity.getRt() != null) {
                            // Kept for shareData; a failed or empty response leaves any earlier
                            // value in place.
                            mDailyShareParams = requestEntity.getRt();
                        }
                    }

                    @Override
                    public void onError(String throwable) {
                    }
                });

    }
}
