/*
 * Shows a paged list of articles under a banner header. refreshData builds two presenters on first
 * use, then asks for the first page of articles and for the banner; the article callback records
 * the last item's id as a cursor that loadMoreData sends back for the next page. A ReadTimesEvent
 * from the event bus records a row position and asks the discovery presenter for that article's
 * read count, whose callback writes the result into the same row. The banner animation follows
 * page visibility and the pause/resume lifecycle, and onDestroyView releases both presenters and
 * the banner listener.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.event.ReadTimesEvent;
import com.aries.common.widget.CommonBannerView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.GetReadTime;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CommonArticleAdapter;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * @Description ${文章列表}
 */
public class ArticleFragment  extends CommBaseListFragment<CommonArticleBean.DailyBoutique, CommonArticleAdapter> {

    /**
     * Cursor for paging, holding the id of the last article loaded so far. The first-page request
     * passes an empty string directly rather than this field.
     */
    private String mLastId="";
    private CommonBannerView<BannerBean.Banner> bannerView;
    /**
     * The current banner click listener; it is replaced on every banner response, and the old one
     * is destroyed first.
     */
    private CommonBannerListener mBannerListener;
    private StudyContract.IPresenter mPresenter;
    private DiscoveryConstract.IPresenter presenter;
    /**
     * Row index whose read count was last requested. It is set only in onReadTimesEvent and read
     * back in the onGetReadTime callback.
     */
    private int mPosition;

    @Override
    protected CommonArticleAdapter createAdapter() {
        return new CommonArticleAdapter(R.layout.item_recommend);
    }

    @Override
    protected boolean setLazyMode() {
        return false;
    }

    @Override
    protected ListConfig configListFragment() {
        // The empty and error views are shown inside the adapter, which fits the header-and-empty
        // mode set in initView.
        return new ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .create();
    }

    @Override
    public void refreshData() {
       // Each presenter is built once and reused on later refreshes, so its callbacks are bound to
       // this fragment instance.
       if(mPresenter==null) {
           mPresenter = new StudyPresenter(new AbstractStudyContract() {
               @Override
               public void onCommonArticle(BaseEntity<CommonArticleBean> baseEntity, String msg) {
                   // The list is filled only when the status is SUCCESS and the payload is
                   // present. Any other response goes to loadDataError.
                   if(baseEntity!=null&&baseEntity.getRt()!=null&&"SUCCESS".equals(baseEntity.status)){
                       List<CommonArticleBean.DailyBoutique> datas = baseEntity.getRt().dailyPushAppOpenDtos;
                       if(!CollectionsUtil.isListEmpty(datas)){
                           // The last item's id becomes the cursor. For example, a page ending in
                           // id 57 sets mLastId to "57", and the next loadMoreData sends "57". An
                           // empty page leaves the cursor unchanged but is still passed to
                           // fillLoadData.
                           CommonArticleBean.DailyBoutique boutique =datas.get(datas.size()-1);
                           mLastId=String.valueOf(boutique.id);
                       }
                       fillLoadData(datas);
                   }else{
                       loadDataError();
                   }
               }

               @Override
               public void onRequestBanner(BaseEntity<BannerBean> baseEntity, String msg) {
                   // A failed banner response is ignored, so the header keeps whatever it showed
                   // before.
                   if(baseEntity!=null&&"SUCCESS".equals(baseEntity.status)&&baseEntity.getRt()!=null){
                       initBanner(baseEntity.getRt());
                   }
               }
           });
       }

        if(presenter==null) {
            presenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {

                @Override
                public void onGetReadTime(Object o) {
                    if(o instanceof GetReadTime){
                        GetReadTime bean = (GetReadTime)o;
                        if(bean.rt!=null){
                            if(mPosition>=0){
                                // Writes the fetched count into the row saved by onReadTimesEvent.
                                // A full notify then redraws the whole list.
                                CommonArticleBean.DailyBoutique boutique = mAdapter.getData().get(mPosition);
                                boutique.timesRead= bean.rt.result;
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
        // Resets the page counter kept by the base list before the first page is requested again.
        currPageNum =1;
       mPresenter.getCommonArticle("3","","");
       mPresenter.requestBanner("4");

    }
    private void initBanner(BannerBean bannerBean) {
        // The old listener is destroyed before a new one is attached, so repeated refreshes leave
        // only one live listener on the banner.
        if(mBannerListener!=null)
            mBannerListener.destory();
        mBannerListener = new CommonBannerListener() {
            @Override
            public void onBannerClick(int position, BannerBean.Banner bannerListBean) {
                super.onBannerClick(position, bannerListBean);
                BannerClickUtils.startBannerActivity(getActivity(), bannerListBean);
            }
        };
        bannerView.setData(bannerBean.bannerList, mBannerListener);
    }

    @Override
    protected void loadMoreData() {
        // Sends the cursor from the last successful page. Until a page has loaded, it is the
        // initial empty string.
        mPresenter.getCommonArticle("3","",mLastId);
    }

    @Override
    public void initView() {
        //头部和空布局监听模式
        mAdapter.setHeaderAndEmpty(true);
        // The header is inflated without attaching it to the container. It is then added to the
        // list through the adapter.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_article, container, false);
        bannerView = headerView.findViewById(R.id.banner_view);
        bannerView.initBannerHeight(2.5F);
        mAdapter.addHeaderView(headerView);
    }

    @Subscribe
    public void onReadTimesEvent(ReadTimesEvent bean) {
        if (bean != null) {
            // Acts only on a non-negative position and a non-empty id equal to the adapter's
            // getDailySplendId. Events for other ids are dropped.
            if (bean.getPosition() >= 0 && !TextUtils.isEmpty(bean.getId())&&bean.getId().equals(mAdapter.getDailySplendId())) {
                mPosition=bean.getPosition();
                // Relies on presenter having been created by an earlier refreshData call.
                presenter.getReadTimes(bean.getId());
            }
        }
    }

    public static ArticleFragment newInstance() {
        Bundle args = new Bundle();
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The banner animation runs only while the page is marked visible to the user.
        if (bannerView != null)
            bannerView.toogleAnim(isVisibleToUser);

    }

    @Override
    public void onPause() {
        super.onPause();
        if(bannerView!=null)
            bannerView.toogleAnim(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, the banner restarts only if this page is the visible one, so a hidden pager
        // page stays still.
        if(bannerView!=null&&getUserVisibleHint())
            bannerView.toogleAnim(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The two presenters are released through different calls: clear for the discovery
        // presenter and destroy for the study presenter.
        if(presenter!=null){
            presenter.clear();
        }
        if(mPresenter!=null){
            mPresenter.destroy();
        }

        if(mBannerListener!=null)
            mBannerListener.destory();
    }
}
