/*
 * Shows a paged list of live course entries under a header that holds a banner and two nested live
 * lists. refreshData clears the paging state and then fires three independent requests: the header
 * lists, the banner, and the first page. loadMoreData asks for further pages using the cursor
 * saved in lastId. refreshDynamicData splits one response into an on-air list (status 1) and a
 * notice list (status 0). It also runs on every onResume and after each count-down event that has
 * a status, so the header stays current without reloading the banner or the pages. livePresenter
 * is created lazily in refreshData or refreshDynamicData, and loadData depends on one of them
 * having run first.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.live.LiveBean;
import com.aries.common.bean.live.LiveListInfo;
import com.aries.common.event.LiveCountDownEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.CommonBannerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;
import com.cyvano.aries.module.fragment.main.company.LiveBackList;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CompanyLiveListAdapet;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.LiveListAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.LiveListNoticeAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter;
import com.cyvano.aries.module.study.mvp.StudyContract;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 直播列表
 */
public class LiveListFragment extends CommBaseListFragment<LiveCourseBean.LiveTaskOpenDtoBean, CompanyLiveListAdapet> {

    /**
     * Paging cursor sent to liveList. "0" asks for the first page, and each successful loadData
     * replaces it with the response's nextId as text, so a nextId of 37 becomes "37".
     */
    private String lastId="0";

    private LivePresenter livePresenter;
    private StudyContract.IPresenter mPresenter;
    private HomeCoursePresenter homeCoursePresenter;
    private CommonBannerView<BannerBean.Banner> bannerView;
    private RecyclerView recyclerView;
    private LiveListAdapter liveListAdapter;
    private RecyclerView  recycler_notice;
    private LiveListNoticeAdapter liveListNoticeAdapter;
    private List<LiveBean> liveBeanList;

    @Override
    protected CompanyLiveListAdapet createAdapter() {
        return new CompanyLiveListAdapet();
    }

    @Override
    protected boolean setLazyMode() {
        return false;
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .setShowProgressDialog(false)
                .setShowEmptyErrorInAdapter(true)
                .create();
    }


    public int doGetLayoutResId() {
        return R.layout.layout_home_live_fragment_list;
    }

   /**
    * Later pages reuse loadData, and the page is chosen only by lastId, not by currPageNum.
    */
   @Override
    protected void loadMoreData() {
        loadData();
    }

    public void initView() {
        mRefreshLayout.setBackgroundColor(Color.parseColor("#F9F6F1"));
        // The header is inflated against container without being attached, so the list adapter can
        // own it through addHeaderView below; mAdapter must therefore already exist when initView
        // runs.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_header, container, false);
        recyclerView=header.findViewById(com.dordenex.college.R.id.recycler);
        recycler_notice=header.findViewById(R.id.recycler_notice);
        bannerView = header.findViewById(R.id.banner_view);
        // 1.77777778 is 16 divided by 9.
        bannerView.initBannerHeight(1.77777778f);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_notice.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveListAdapter=new LiveListAdapter();
        liveListNoticeAdapter=new LiveListNoticeAdapter();
        recyclerView.setAdapter(liveListAdapter);
        recycler_notice.setAdapter(liveListNoticeAdapter);

        mAdapter.addHeaderView(header);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (ClickUtil.isNormalClick()) {
                    LiveCourseBean.LiveTaskOpenDtoBean bean = mAdapter.getItem(i);
                    if (bean != null) {
                        // An entry opens its replay only when liveStatus is 2 and haveLiveReplay
                        // is 1; it then passes liveReplayOpenDto.id with true, so that object must
                        // be non-null in that case. Every other entry passes its own numeric id,
                        // turned into text, with false.
                        if (bean.liveStatus == 2 && bean.haveLiveReplay == 1) {
                            LiveUtil.getInstance().startLiveActivty(view.getContext(), bean.liveReplayOpenDto.id, true);
                        } else {
                            LiveUtil.getInstance().startLiveActivty(view.getContext(), bean.id + "", false);
                        }
                    }

                }
            }
        });

        liveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (ClickUtil.isNormalClick()) {
                    LiveBean bean = liveListAdapter.getItem(i);
                    if (bean != null) {
                        // Only status 2 passes true here; refreshDynamicData fills this adapter
                        // with status 1 entries, so these clicks pass false.
                        LiveUtil.getInstance().startLiveActivty(view.getContext(), bean.id, bean.status == 2);
                    }
                }
            }
        });
        liveListNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (ClickUtil.isNormalClick()) {
                    LiveBean bean = liveListNoticeAdapter.getItem(i);
                    if (bean != null) {
                        LiveUtil.getInstance().startLiveActivty(view.getContext(), bean.id, bean.status == 2);
                    }

                }
            }
        });
        liveListNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A logged-out user is sent to login and nothing else happens. A reservation
                // request is sent only when applyStatus is 0, so tapping an entry that is already
                // reserved does nothing.
                final LiveBean liveBean = liveListNoticeAdapter.getData().get(position);
                if (!UserManager.getInstance().isLogin()) {
                    AManager.getInstance().startLoginActivity(getActivity(),"");
                    return;
                }
                if (liveBean.applyStatus == 0) {
                    livePresenter.liveApply(UserManager.getInstance().getUid(), liveBean.id, new OnResultListener<Object>() {
                        @Override
                        public void onResult(BaseEntity<Object> result) {
                            // On SUCCESS with a body, the dialog is shown, the local bean is set
                            // to applyStatus 1 and its row is redrawn, so further taps send no new
                            // request until the list is reloaded. A TOAST status shows the server
                            // message; any other outcome is silent.
                            if(result !=null &&result.getRt()!=null&&"SUCCESS".equals(result.status)){
                                showSuccess();
                                liveBean.applyStatus=1;
                                liveListNoticeAdapter.notifyItemChanged(position);
                            }else if(result !=null&&"TOAST".equals(result.status)){
                                ToastUtils.show(getActivity(),result.getMessage(),Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Confirmation dialog whose positive button has an empty listener, so the button only closes
     * it.
     */
    private void showSuccess() {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setTitle("预约成功")
                .setMessage("直播开始前会通知你")
                .create().show();
    }

    @Override
    public void refreshData() {
        // The presenter is created on first use; otherwise cancel() is called on it before the
        // paging state below is reset.
        if(livePresenter==null){
            livePresenter = new LivePresenter();
        }else {
            livePresenter.cancel();
        }
        liveBeanList = null;
        currPageNum = 1;
        // Resetting lastId to "0" makes the loadData call at the end fetch the first page again.
        lastId="0";
        refreshDynamicData();
        //获取banner数据
        homeCoursePresenter = new HomeCoursePresenter();
        homeCoursePresenter.getBanner(new OnResultListener<BannerBean>() {
            @Override
            public void onResult(BaseEntity<BannerBean> result) {
                // The banner reply can arrive after the view or activity is gone, so it returns
                // early instead of touching bannerView.
                if (getView() == null || getActivity() == null) {
                    return;
                }
                if(result !=null &&result.getRt()!=null&&"SUCCESS".equals(result.status)){
                    // A null or empty banner list hides the banner, while a failed or TOAST reply
                    // leaves its current visibility unchanged.
                    if (result.getRt().bannerList != null && !result.getRt().bannerList.isEmpty()) {
                        bannerView.setData(result.getRt().bannerList, 2,new CommonBannerListener(){
                            @Override
                            public void onBannerClick(int position, BannerBean.Banner banner) {
                                super.onBannerClick(position, banner);
                                BannerClickUtils.startBannerActivity(getActivity(),banner);
                            }
                        });
                        bannerView.setVisibility(View.VISIBLE);
                    } else {
                        bannerView.setVisibility(View.GONE);
                    }
                }else if(result !=null&&"TOAST".equals(result.status)){
                    ToastUtils.show(getActivity(),result.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        }, "5");
        //直播列表数据
        loadData();
    }

    private void loadData() {
        // Needs livePresenter to be non-null, which refreshData ensures before it calls this
        // method.
        livePresenter.liveList(lastId, new OnResultListener<LiveBackList>() {
            @Override
            public void onResult(BaseEntity<LiveBackList> result) {
                if(result !=null &&result.getRt()!=null&&"SUCCESS".equals(result.status)){
                    LiveBackList liveCourseBean = result.getRt();
                    // The cursor is saved before the records are handed to fillLoadData. A nextId
                    // of -1 marks the last page, so load-more is switched off while lastId becomes
                    // "-1".
                    lastId = result.getRt().getNextId() + "";
                    fillLoadData(liveCourseBean.getRecords());
                    if(result.getRt().getNextId()==-1){
                        mAdapter.setEnableLoadMore(false);
                    }

                }else if(result !=null&&"TOAST".equals(result.status)){
                    ToastUtils.show(getActivity(),result.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Runs on the main thread. Only events whose isHasStatus is true cause a refresh, and that
     * refresh also reloads the banner and the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEvent(LiveCountDownEvent event) {
        if (event == null) return;
        if (event.isHasStatus()) {
            refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // bannerView is null until initView runs, and this can be called before then.
        if (bannerView != null) {
            bannerView.toogleAnim(isVisibleToUser);
        }
    }

    /**
     * Requests the header lists for the current uid and sorts each entry by status. Status 1 goes
     * to liveListAdapter and status 0 to liveListNoticeAdapter; any other status is dropped. For
     * statuses [1, 0, 2, 0], the top list gets one entry, the notice list gets two, and the status
     * 2 entry is dropped. An empty or missing list gives two empty, hidden lists. SUCCESS with no
     * body changes nothing, while any other reply cancels the presenter and shows the load error.
     */
    private void refreshDynamicData() {
        if (livePresenter == null) {
            livePresenter = new LivePresenter();
        }
        livePresenter.getLiveList(UserManager.getInstance().getUid(), new OnResultListener<LiveListInfo>() {
            @Override
            public void onResult(BaseEntity<LiveListInfo> entity) {
                if (entity != null && "SUCCESS".equals(entity.status)) {
                    if (entity.getRt() != null) {
                        List<LiveBean> moliveBeanList=new ArrayList<>();
                        List<LiveBean> liveBeans=new ArrayList<>();
                        if(entity.getRt().list!=null){
                            for (LiveBean liveBean:entity.getRt().list){
                                if(liveBean.status == 1){
                                    moliveBeanList.add(liveBean);
                                }
                                if(liveBean.status == 0){
                                    liveBeans.add(liveBean);
                                }
                            }
                        }
                        if(CollectionsUtil.isCollectionEmpty(moliveBeanList)){
                            recyclerView.setVisibility(View.GONE);
                        }else{
                            recyclerView.setVisibility(View.VISIBLE);

                        }
                        if(CollectionsUtil.isCollectionEmpty(liveBeans)){
                            recycler_notice.setVisibility(View.GONE);
                        }else{
                            recycler_notice.setVisibility(View.VISIBLE);
                        }

                        liveListAdapter.setNewData(moliveBeanList);
                        liveListNoticeAdapter.setNewData(liveBeans);
                    }
                } else {
                    livePresenter.cancel();
                    loadDataError();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null)
            bannerView.toogleAnim(true);
        // Runs on every resume, so the on-air and notice lists pick up changes made elsewhere,
        // such as a reservation.
        refreshDynamicData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.toogleAnim(false);
        }
    }

    public static LiveListFragment newInstance() {
        Bundle args = new Bundle();
        LiveListFragment fragment = new LiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cancels the presenter's requests and the LiveUtil singleton's work when the view goes away,
     * before any late callbacks can reach the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(livePresenter!=null){
            livePresenter.cancel();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        LiveUtil.getInstance().cancel();
    }



}
