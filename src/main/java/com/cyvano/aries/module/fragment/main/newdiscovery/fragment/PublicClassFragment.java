/*
 * Shows a paged list of daily articles under a header that holds a banner, a vertical strip of
 * activity images and a course list. refreshData creates three presenters once, resets paging,
 * then sends the article, banner, course and activity requests; their callbacks fill the list or
 * the header views. The request type strings come from setType and stay null until it is called. A
 * read-times event saves an item position and asks for that item's new read count, which the
 * callback writes back into the list. Lifecycle overrides start and stop the banner animation and
 * release the presenters.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.base.ui.CommonBaseFragment;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.PublicActivityList;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.event.ReadTimesEvent;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CommonBannerView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.activity.activity.LeaderGrowupActivity;
import com.cyvano.aries.module.activity.mvp.AbstractActivityView;
import com.cyvano.aries.module.activity.mvp.PublicActivityContract;
import com.cyvano.aries.module.activity.mvp.PublicActivityPresenter;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.GetReadTime;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CommonArticleAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.GongshengExcellentVideoAdapter;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.GongshengBean;
import com.cyvano.aries.module.study.mvp.StudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class PublicClassFragment extends CommBaseListFragment<CommonArticleBean.DailyBoutique, CommonArticleAdapter> {

    private StudyContract.IPresenter mPresenter;
    /**
     * Paging cursor: the id of the last article in the newest page, sent with every article
     * request and reset to an empty string on refresh.
     */
    private String mLastId;
    private CommonBannerView<BannerBean.Banner> banner_view;
    private DiscoveryConstract.IPresenter presenter;

    private String bannerType;
    private CommonBannerListener mBannerListener;
    private String articleType;
    private LinearLayout ll_container;
    private TextView type_activity;
    private String activityType;
    /**
     * Read from LeaderGrowupActivity in initView; when it is "1" the course section is hidden and
     * its request is skipped.
     */
    String fromRecomm;
    private PublicActivityContract.IPresenter publicPresenter;
    /**
     * Index into the adapter's data that waits for a read-count result; -1 means no event has
     * arrived yet.
     */
    private int mPosition = -1;
    private GongshengExcellentVideoAdapter excellentVideoAdapter;

    @Override
    protected CommonArticleAdapter createAdapter() {
        return new CommonArticleAdapter(R.layout.item_recommend);
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder().setShowEmptyErrorInAdapter(true).create();
    }

    @Override
    public void refreshData() {
        // Each presenter is built only on the first refresh and reused later, so its callbacks
        // keep working on this fragment's current fields.
        if (mPresenter == null){
            mPresenter = new StudyPresenter(new AbstractStudyContract() {

                @Override
                public void onCommonArticle(BaseEntity<CommonArticleBean> t, String id) {
                    if (t != null && t.getRt() != null && "SUCCESS".equals(t.status)) {
                        // The cursor moves to the last item of the page, e.g. a page with ids 10,
                        // 11, 12 sets mLastId to "12"; an empty page leaves it unchanged.
                        List<CommonArticleBean.DailyBoutique> recommends = t.getRt().dailyPushAppOpenDtos;
                        if (!CollectionsUtil.isListEmpty(recommends)) {
                            CommonArticleBean.DailyBoutique bean = recommends.get(recommends.size() - 1);
                            mLastId = String.valueOf(bean.id);
                        }
                        // Called whether or not the list is empty.
                        fillLoadData(recommends);

                    } else {
                        // A null entity, a null payload or any status other than SUCCESS ends up
                        // here.
                        loadDataError();
                    }
                }

                @Override
                public void onRequestBanner(BaseEntity<BannerBean> t, String id) {
                    // On failure nothing happens, so the banner keeps whatever data it already
                    // had.
                    if (t != null && "SUCCESS".equals(t.status) && t.getRt() != null){
                        initBanner(t.getRt());
                    }
                }

                @Override
                public void onQueryByCourseByNames(BaseEntity<GongshengBean> baseEntity , String msg) {
                    // includeExcllentLayout and excellentVideoAdapter are set in initHeaderView,
                    // so this callback depends on initView having run first.
                    if (baseEntity != null && baseEntity.getRt() != null && baseEntity.getRt().openCourseList != null  && baseEntity.getRt().openCourseList.size() != 0)  {
                         includeExcllentLayout.setVisibility(View.VISIBLE);
                        excellentVideoAdapter.setNewData(baseEntity.getRt().openCourseList);
                    } else {
                        includeExcllentLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
        if (presenter == null){
            presenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {
                @Override
                public void onGetReadTime(Object date) {
                    if (date instanceof GetReadTime){
                        GetReadTime bean = (GetReadTime) date;
                        if (bean.rt != null){
                            // The saved position is not cleared afterwards, so a later result with
                            // no new event would write to the same item.
                            if (mPosition >= 0){
                                mAdapter.getData().get(mPosition).timesRead = bean.rt.result;
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }

        if (publicPresenter == null){
            publicPresenter = new PublicActivityPresenter(new AbstractActivityView() {
                @Override
                public void onGetActivityList(BaseEntity<PublicActivityList> t, String id) {
                    // A failed or non-SUCCESS response leaves the activity strip and label as they
                    // were.
                    if (t != null && t.getRt() != null && "SUCCESS".equals(t.status)) {
                        List<PublicActivityList.PublicActivityBean> result = t.getRt().result;
                        if (CollectionsUtil.isListEmpty(result)){
                            ll_container.setVisibility(View.GONE);
                            type_activity.setVisibility(View.GONE);
                        }else {
                            addViewInLL(result);
                            ll_container.setVisibility(View.VISIBLE);
                            // The label becomes visible only for the PUBLICCLASS type; for other
                            // types its visibility is left unchanged.
                            if ("1".equals(activityType))
                            type_activity.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        // Resetting the cursor and page number before the request makes the first page start from
        // the beginning.
        mLastId = "";
        currPageNum = 1;
        mPresenter.getCommonArticle(articleType,"",mLastId);
        mPresenter.requestBanner(bannerType);
        // A null fromRecomm counts as not "1", so the course list is requested.
        if (fromRecomm != null &&fromRecomm.equals("1")){
            includeExcllentLayout.setVisibility(View.GONE);
        }else {
            mPresenter.queryByCourseByNames();
        }
        publicPresenter.onGetActivityList(activityType);

    }


    /**
     * Removing all views first means a repeated refresh rebuilds the strip without duplicating
     * images.
     */
    private void addViewInLL(List<PublicActivityList.PublicActivityBean> result) {

        ll_container.removeAllViews();
        PublicActivityList.PublicActivityBean bean = null;
        for (int i = 0 ;i < result.size(); i++){
            bean = result.get(i);
            ImageView imageview = createDisplayView(i);
            // the bean is kept under this tag key and read back in MyCommonActivityClickListener
            imageview.setTag(251658240,bean);
            imageview.setOnClickListener(commonActivityClickListener);
            ViewUtils.intoListIv(bean.activityUrl,imageview);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds a 6dp gap above every image except the first.
            if (i > 0){
                params.topMargin = DensityUtil.dip2px(6);
            }
            ll_container.addView(imageview,params);
        }
    }

    private ImageView createDisplayView(int i) {
        ImageView img = new ImageView(getActivity());
        // With adjustViewBounds and a wrap_content height, the image height follows the picture's
        // aspect ratio at full width.
        img.setAdjustViewBounds(true);
        return img;
    }

    /**
     * Maps a tab constant to three request types: PUBLICCLASS gives banner "3", article "2",
     * activity "1"; LEADERGROWTH gives "6", "1", "0". Any other value keeps the previous strings.
     */
    public void setType(int type) {
        if (type == PUBLICCLASS){
            this.bannerType = "3";
            this.articleType = "2";
            this.activityType = "1";
        }else if (type == LEADERGROWTH){
            this.bannerType = "6";
            this.articleType = "1";
            this.activityType = "0";
        }
    }


    @Override
    protected void loadMoreData() {
        // Uses the cursor left by the last successful article response to fetch the next page.
        mPresenter.getCommonArticle(articleType,"",mLastId);
    }

    @Override
    public void initView() {
        // With any other host activity fromRecomm stays null.
        if (getActivity() instanceof LeaderGrowupActivity){
            fromRecomm = ((LeaderGrowupActivity) getActivity()).getFromRecomm();
        }

        // Pull-to-refresh is turned off.
        mRefreshLayout.setEnabled(false);
        mAdapter.setHeaderAndEmpty(true);
        // The header is inflated against the list container without being attached, and its views
        // are bound before it is added to the adapter.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_public_class, container, false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
    }

    @Subscribe
    public void onReadTimesEvent(ReadTimesEvent event){
        if (event != null){
            // Only events with a non-negative position and an id equal to the adapter's
            // getDailySplendId start a request; the position is saved for onGetReadTime.
            if (event.getPosition() >= 0 && !TextUtils.isEmpty(event.getId()) && event.getId().equals(mAdapter.getDailySplendId())){
                mPosition = event.getPosition();
                presenter.getReadTimes(event.getId());
        }
        }
    }

    private void initBanner(BannerBean t) {
        // Each banner response creates a new listener that replaces the old one, so onDestroyView
        // only destroys the latest listener.
        mBannerListener = new CommonBannerListener() {
            @Override
            public void onBannerClick(int position, BannerBean.Banner banner) {
                super.onBannerClick(position, banner);
                BannerClickUtils.startBannerActivity(getActivity(),banner);

            }
        };
        banner_view.setData(t.bannerList,mBannerListener);
    }

    private void initHeaderView(View headerView) {
        banner_view = headerView.findViewById(R.id.banner_view);
        banner_view.initBannerHeight(2.5f);
        ll_container = headerView.findViewById(R.id.ll_container);
        type_activity = headerView.findViewById(R.id.type_activity);

        TextView tvModuleName = headerView.findViewById(R.id.id_recommd_module_name);
        // The section title is set in code.
        tvModuleName.setText("精彩课程");
        View moreView = headerView.findViewById(R.id.id_recommd_more);
        moreView.setVisibility(View.GONE);
        includeExcllentLayout = headerView.findViewById(R.id.include_excllent_layout);

        RecyclerView bookRV = headerView.findViewById(R.id.id_recycler_book_city);
        // Nested scrolling is disabled so the inner course list moves with the outer list.
        bookRV.setNestedScrollingEnabled(false);
        bookRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookRV.setFocusable(false);
        // Starts with no data; onQueryByCourseByNames fills it later.
        excellentVideoAdapter = new GongshengExcellentVideoAdapter(null,getActivity());
        bookRV.setAdapter(excellentVideoAdapter);

    }
    private ConstraintLayout includeExcllentLayout;

    public static CommonBaseFragment newInstance() {

        return new PublicClassFragment();
    }

    /**
     * True by default and handed to the base class through the setLazyMode() override below.
     */
    private boolean lazyMode = true;
    public void setLazyMode(boolean lazyMode){
        this.lazyMode = lazyMode;
    }

    @Override
    public boolean setLazyMode() {
        return lazyMode;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // banner_view is null until initView has run; after that the banner animates only while
        // the page is visible.
        if (banner_view != null){
            banner_view.toogleAnim(isVisibleToUser);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        if (banner_view != null){
            banner_view.toogleAnim(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the animation only if the page is visible, so a hidden tab does not animate
        // after resume.
        if (banner_view != null && getUserVisibleHint())
            banner_view.toogleAnim(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null){
            mPresenter.destroy();
        }
        if (presenter != null){
            // The DiscoveryConstract presenter is released with clear() rather than destroy().
            presenter.clear();
        }
    if (publicPresenter != null){
            publicPresenter.destroy();
        }
        if (mBannerListener != null){
            mBannerListener.destory();
        }
    }
    /**
     * Values accepted by setType.
     */
    public final static int LEADERGROWTH = 0;
    public final static int PUBLICCLASS = 1;

    private MyCommonActivityClickListener commonActivityClickListener = new MyCommonActivityClickListener();
    private class MyCommonActivityClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Uses the same tag key that addViewInLL stores the bean under.
            Object tag = v.getTag(251658240);
            if (tag instanceof PublicActivityList.PublicActivityBean){
                PublicActivityList.PublicActivityBean activityBean = (PublicActivityList.PublicActivityBean) tag;
                // A bean whose finish flag is false ignores the click.
                if (!activityBean.finish){
                    return;
                }
                // Opens HtmlActivity with a share bundle under "share_info" that holds the
                // activity's H5 link, its image URL and a fixed subtitle.
                Intent intent = new Intent(getActivity(), HtmlActivity.class);
                DiscoveryShareDailyParams shareParams = new DiscoveryShareDailyParams();
                shareParams.shareLink = activityBean.activityH5;
                shareParams.isShowBtn = true;
                shareParams.shareSubtitle = getString(R.string.discovery_share_title);
                shareParams.sharePic =activityBean.activityUrl;
                intent.putExtra("share_info",shareParams);
                getActivity().startActivity(intent);
            }


        }
    }
}
