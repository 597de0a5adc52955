/*
 * Builds a scrolling home page for one organization out of sections whose order and visibility
 * come from the server. refreshData settles the organization id and user id, then starts four
 * independent requests: banners, section order, news and the latest plan id. splitLoadCompanyData
 * adds a placeholder row to companyBeans for each visible section and starts that section's
 * request or requests. Each response callback either swaps its placeholder for the loaded bean
 * through insertData or removes it, then calls hadAllData, and fillLoadData gets the list once no
 * row is still waiting. Course, live and "more" clicks first ask the server whether the user may
 * open the target, and only then start a screen.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.aries.common.bean.meetcircle.JingangModeBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.activity.activity.LearningCommunityActivity;
import com.cyvano.aries.module.classes.activity.ClassNewActivity;
import com.cyvano.aries.module.classes.bean.LiveCourseInfoList;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.AlbumRecommend;
import com.cyvano.aries.module.fragment.main.company.bean.B2Course;
import com.cyvano.aries.module.fragment.main.company.bean.ChooseSaasResultBean;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyAskBean;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDesc;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyJinju;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyLiveListInfo;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyRankInfo;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyHomeNoteListBean;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyRankListData;
import com.cyvano.aries.module.fragment.main.company.bean.DailyStaticInfo2;
import com.cyvano.aries.module.fragment.main.company.bean.MyCompanySquareDataBean;
import com.cyvano.aries.module.fragment.main.company.bean.NewsBean;
import com.cyvano.aries.module.fragment.main.company.bean.SaasListDataBean;
import com.cyvano.aries.module.fragment.main.company.bean.TimetablesInfo3;
import com.cyvano.aries.module.fragment.main.company.bean.ToBCoursePowerResultBean;
import com.cyvano.aries.module.fragment.main.company.bean.TopPlayVideoListBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.SaasSwitchPopup;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.live.bean.ClickBean;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.SharedPrefsHelper;
import com.cyvano.aries.view.decoration.ColorDividerItemDecoration;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * List fragment whose rows are BaseCompanyBean section beans drawn by CompanyAdapter; the fragment
 * itself handles clicks on the news strip in the header.
 */
public class CompanyFragment extends CommBaseListFragment<BaseCompanyBean, CompanyAdapter> implements View.OnClickListener {
    /**
     * Header image for the organization logo; refreshData first fills it from the stored logo
     * preference, and a companyLogo argument can then replace it.
     */
    private ImageView mImgFriends;
    /**
     * Section rows in server order. It stays null until a non-empty section order arrives, and
     * then each refresh gets a new list. Placeholders are replaced in place by insertData or
     * removed when their data fails. Item child clicks use it by adapter position, so it must hold
     * the same rows in the same order as the adapter.
     */
    private List<BaseCompanyBean> companyBeans;
    private CompanyPresenter mPresenter;
    /**
     * Banner click and image handler built once the banner response succeeds; it is rebuilt on
     * every successful banner reply.
     */
    private CommonBannerListener mBannerListener;
    /**
     * Shared result for type 14 sections, which need two separate responses (description and
     * detail). splitLoadCompanyData resets it to null so flags from an earlier refresh are not
     * reused.
     */
    private CompanyDesc companyDesc;
    private ImageView iv_back;
    /**
     * Presenter used for every section request, access check and organization switch. refreshData
     * creates it when null, so the click listeners set in initListener depend on refreshData
     * having run before a click.
     */
    private CompanyPresenter companyPresenter;
    /**
     * 当前组织id
     */
    private String mSaasCompanyId;
    /**
     * Current user id, read again on each refresh and sent with most requests.
     */
    private String mUid;
    private ImageView iv_head;
    /**
     * News ticker in the header; perfromNews fills it with one child view per news item.
     */
    private ViewFlipper flipper;
    /**
     * Shared result for type 19 sections, built from four separate responses, each of which sets
     * its own has-flag. Reset to null at the start of each section round.
     */
    private ComponyRankListData weekRankData;
    /**
     * Organizations offered in the switch popup. It is filled only when the company detail
     * response has showChangeSaas equal to 1. While it is null or empty, the switch click does
     * nothing.
     */
    private List<SaasListDataBean.SaasListItem> saaslist;

    /**
     * Popup from the most recent switch click; postChooseSaas marks the chosen entry on it and
     * closes it after a successful switch.
     */
    private SaasSwitchPopup saasSwitchPopup;

    /**
     * Creates the fragment with no arguments. refreshData then takes the organization id from
     * UserManager, and initView adds the top padding.
     */
    public static CompanyFragment newInstance() {
        return new CompanyFragment();
    }

    @Override
    protected CompanyAdapter createAdapter() {
        return new CompanyAdapter(getActivity(), this);
    }

    /**
     * Empty and error states are drawn inside the adapter, and a progress dialog is used while
     * loading.
     */
    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder().setShowEmptyErrorInAdapter(true).setShowProgressDialog(true).create();
    }

    /**
     * Sets up list styling and the header and footer views. refreshData later reads iv_back,
     * mImgFriends and flipper from here, so initView must run before it.
     */
    @Override
    public void initView() {
        if (mPresenter == null) {
            mPresenter = new CompanyPresenter();
        }
        // The 24 dp top padding is added when there are no arguments or fromList is false; a
        // fragment opened with fromList true gets no extra padding.
        if (getArguments() == null || !getArguments().getBoolean("fromList")) {
            mRecyclerView.setPadding(0, DensityUtil.dip2px(24), 0, 0);
        }
        // The same background color is set on the list and on the content view behind it.
        mRecyclerView.setBackgroundColor(Color.parseColor("#F5F9FA"));
        // With FOCUS_BLOCK_DESCENDANTS, no child view inside the list can take focus.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Vertical divider between rows; its color and thickness come from app resources.
        mRecyclerView.addItemDecoration(
                new ColorDividerItemDecoration(getActivity().getResources().getColor(R.color.color_divider),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.divider_height2), ColorDividerItemDecoration.VERTICAL));
        mContentView.setBackgroundColor(Color.parseColor("#F5F9FA"));

        LayoutInflater.from(getActivity()).inflate(R.layout.header_company_title, null);
        // The header holds the logo, head and back images, the news flipper and the news layout;
        // the footer view is added below all rows.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_company_title_new, null);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_company_view, null);

        mImgFriends = headerView.findViewById(R.id.img_friends);

        // These ids come from com.lantalio.audio.R. The new header layout must contain them, or
        // findViewById returns null and refreshData fails on iv_back.
        iv_head = (ImageView) headerView.findViewById(com.lantalio.audio.R.id.iv_head);
        iv_back = (ImageView) headerView.findViewById(com.lantalio.audio.R.id.iv_back);
        flipper = headerView.findViewById(R.id.flipper);
        // News layout taps go to onClick, which opens the news list.
        headerView.findViewById(R.id.layout_news).setOnClickListener(this);
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);
        // Keeps the header visible when the adapter shows its empty view, so the logo and news
        // stay on screen when no section loads.
        mAdapter.setHeaderAndEmpty(true);
    }

    /**
     * Wires the "more" and "change" buttons inside rows, turns off load-more, and sets the
     * adapter's callbacks for video, single course and organization switch clicks.
     */
    @Override
    public void initListener() {
        super.initListener();
        // The clicked position indexes straight into companyBeans. The row's typeForMapKey,
        // typeName and type are forwarded to onClickMore.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position){
                switch (view.getId()) {
                    // This button sends click type 2.
                    case R.id.huanyihuan:
                        onClickMore(companyBeans.get(position).typeForMapKey, companyBeans.get(position).typeName, companyBeans.get(position).type, 2);
                        break;
                    // This button sends click type 1. Both buttons pass the section type where
                    // checkClickStatus expects its "url" argument, which becomes actionType.
                    case R.id.id_recommd_more:
                        onClickMore(companyBeans.get(position).typeForMapKey, companyBeans.get(position).typeName, companyBeans.get(position).type, 1);
                        break;
                }
            }
        });
        // A null listener means no load-more request is made; loadMoreData is empty as well, so
        // rows come only from refreshData.
        mAdapter.setOnLoadMoreListener(null, mRecyclerView);

        mAdapter.setItemClickListener(new CompanyAdapter.OnComponyItemClickListener() {
            // Handles a tap on an item in the top video section. The type string picks the path:
            // "0" checks course access, "1" checks live access, and any other value does nothing.
            @Override
            public void topVideoClick(String type, String courseId, String fromCompanyId, int chapterId,
                                      String columnName, int resourceId, int columnId) {
                if ("0".equals(type)) {//点播视频
                    // Asks whether the current user may open this course in the current
                    // organization. The callback acts only when the entity, its rt and a "SUCCESS"
                    // status are all present; otherwise the tap has no visible effect.
                    companyPresenter.getHave2BCoursePower(mSaasCompanyId, courseId, mUid, new OnResultListener<ToBCoursePowerResultBean>() {
                        @Override
                        public void onResult(BaseEntity<ToBCoursePowerResultBean> data) {
                            if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                // Power 1 opens the course. Any other power opens skipUrl in
                                // HtmlActivity, but only when skipUrl is non-empty; otherwise
                                // nothing happens.
                                if (data.getRt().power == 1) {
                                    Intent intent = new Intent(getActivity(), StudyDetailsActivity.class);
                                    intent.putExtra("courseInfoId", courseId);
                                    if (chapterId > 0) {
                                        // Builds a compare key by joining the three values as
                                        // text: uid "u7", chapter 3 and company "c9" give "u73c9".
                                        // It is added only for a positive chapter id, so chapter 0
                                        // sends no key.
                                        intent.putExtra("select_compare_id", mUid + chapterId + fromCompanyId);
                                    }
                                    intent.putExtra("courseName", columnName);
                                    startActivity(intent);
                                } else {
                                    if (!TextUtils.isEmpty(data.getRt().skipUrl)) {
                                        startActivity(HtmlActivity.createIntent(getContext(), data.getRt().skipUrl, ""));
                                    }
                                }
                            }
                        }
                    });
                } else if ("1".equals(type)) {//直播视频列表
                    // Same access rule as the on-demand branch, but checked through the
                    // live-course endpoint.
                    companyPresenter.getHaveLiveCoursePower(mSaasCompanyId, courseId, mUid, new OnResultListener<ToBCoursePowerResultBean>() {
                        @Override
                        public void onResult(BaseEntity<ToBCoursePowerResultBean> data) {
                            if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                if (data.getRt().power == 1) {
                                    // Opens the live screen for the tapped column and resource.
                                    // Both the source company id and the current organization id
                                    // are passed, and the two boolean options are false.
                                    LiveUtil.getInstance().startLiveActivtyWithColumn(getContext(), fromCompanyId, columnId, resourceId, false, false, mSaasCompanyId);
                                } else {
                                    if (!TextUtils.isEmpty(data.getRt().skipUrl)) {
                                        startActivity(HtmlActivity.createIntent(getContext(), data.getRt().skipUrl, ""));
                                    }
                                }

                            }

                        }
                    });
                }
            }

            // Opens a single organization course after the same course access check as on-demand
            // video. The next screen receives the organization id, the course id and fromList
            // true.
            @Override
            public void single2BClick(String name, String id) {
                companyPresenter.getHave2BCoursePower(mSaasCompanyId, id, mUid, new OnResultListener<ToBCoursePowerResultBean>() {
                    @Override
                    public void onResult(BaseEntity<ToBCoursePowerResultBean> data) {
                        if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                            if (data.getRt().power == 1) {
                                Intent intent = new Intent(getContext(), ClassNewActivity.class);
                                intent.putExtra("companyId", mSaasCompanyId);
                                intent.putExtra("courseId", id);
                                intent.putExtra("fromList", true);
                                startActivity(intent);
                            } else {
                                if (!TextUtils.isEmpty(data.getRt().skipUrl)) {
                                    startActivity(HtmlActivity.createIntent(getContext(), data.getRt().skipUrl, ""));
                                }
                            }
                        }

                    }
                });
            }

            // Opens the organization picker only when an organization list has been loaded; each
            // tap creates a new popup holding the current list.
            @Override
            public void saasSwitchClick() {
                if(saaslist != null && saaslist.size() > 0) {
                    saasSwitchPopup = new SaasSwitchPopup(getActivity());
                    saasSwitchPopup.setData(saaslist);
                    saasSwitchPopup.showPopupWindow();
                    // The chosen index and organization id go to postChooseSaas, which changes the
                    // organization only after the server accepts the choice.
                    saasSwitchPopup.setSaasListClickedListener(new SaasSwitchPopup.OnSaasListClickedListener() {
                        @Override
                        public void onSaasSelect(int selectPoi, String saasId) {
                            postChooseSaas(selectPoi, saasId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the chosen organization to the server while the inherited progress dialog is shown.
     * The dialog is dismissed for every response. On "SUCCESS" the popup marks the chosen row,
     * mSaasCompanyId is updated, the host is asked to rebuild its organization layout, and the
     * popup closes. On failure the popup stays open and the id is unchanged. The cast requires the
     * host activity to be MainActivity.
     */
    private void postChooseSaas(int selectPoi, String saasId){
        pd.show();
        companyPresenter.chooseSaas(mUid, saasId, new OnResultListener<ChooseSaasResultBean>() {
            @Override
            public void onResult(BaseEntity<ChooseSaasResultBean> o) {
                pd.dismiss();
                if(o != null && "SUCCESS".equals(o.status)) {
                    if(saasSwitchPopup != null){
                        saasSwitchPopup.setSelectItem(selectPoi);
                    }
                    mSaasCompanyId = saasId;
                    ((MainActivity) getActivity()).initCompanySaasLayout(false);
                    saasSwitchPopup.dismiss();
                }
            }
        });
    }

    /**
     * Starts a full reload. It resolves the organization id, shows the logo, and fires the banner,
     * section order, news and latest plan requests. Their callbacks can arrive in any order.
     */
    @Override
    public void refreshData() {
        super.refreshData();

        if (companyPresenter == null) {
            companyPresenter = new CompanyPresenter();
        }
        // Shows the logo saved in preferences first, with a placeholder image; the argument logo
        // below can replace it.
        ViewUtils.intoImageDefault(PreferenceHelper.getString("USER_INFO_COMPANY_SAAS_LOGO", ""), mImgFriends, R.mipmap.iv_company_placeholder);
        Bundle args = getArguments();
        // With arguments, every refresh takes companyId from them again, so an argument id also
        // replaces an id set earlier by postChooseSaas. The back button becomes visible and
        // finishes the host activity.
        if (args != null) {
            mSaasCompanyId = args.getString("companyId");
            ViewUtils.intoImageDefault(args.getString("companyLogo"), mImgFriends, R.mipmap.iv_company_placeholder);
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        // Falls back to the signed-in user's organization when no argument id is set or it is
        // empty. Joining with an empty string turns the value into text.
        if (TextUtils.isEmpty(mSaasCompanyId)) {
            mSaasCompanyId = "" + UserManager.getInstance().getSaasCompanyId();
        }
        // The adapter gets the same id used by the requests below, so the rows and their clicks
        // point to the same organization.
        mAdapter.setCompanyId(mSaasCompanyId);
        mUid = UserManager.getInstance().getUid();
        // Banner response handling: on success only the click and image listener is built; the
        // banner data itself is read into a local variable.
        companyPresenter.listBannerData(mSaasCompanyId, new OnResultListener<BannerBean>() {
            @Override
            public void onResult(BaseEntity<BannerBean> data) {
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    BannerBean bannerData = data.getRt();
                    mBannerListener = new CommonBannerListener() {
                        @Override
                        public void onBannerClick(int position, BannerBean.Banner o) {
                            // A click is counted on the server only when BannerClickUtils reports
                            // that it started something for the banner. A null listener means the
                            // count reply is ignored.
                            if (BannerClickUtils.startBannerActivity(getActivity(), o)) {
                                companyPresenter.addBannerClickNumber(o.bannerId, mUid, null);
                            }
                        }

                        @Override
                        public void onDisplayImage(ImageView imageView, BannerBean.Banner o) {
                            // Rounds the banner corners to 10 dp; the cast requires the banner
                            // image view to be a RoundedImageView.
                            super.onDisplayImage(imageView, o);
                            ((RoundedImageView) imageView).setCornerRadius(DensityUtil.dip2px(10));
                        }
                    };
                }
            }
        });
        // Section order drives the page. Only a successful, non-empty order replaces companyBeans
        // and starts the section requests; a failed or empty reply leaves the previous rows in
        // place.
        companyPresenter.bannerSortForChild(mSaasCompanyId, new OnResultListener<DiscoverySort.Sort>() {
            @Override
            public void onResult(BaseEntity<DiscoverySort.Sort> data) {
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    List<DiscoverySort.SortBean> sortBeans = data.getRt().bannerSort;
                    if (!CollectionsUtil.isListEmpty(sortBeans)) {
                        // Capacity equals the number of sort entries, though hidden sections are
                        // skipped later and failed ones are removed, so the final list can be
                        // shorter.
                        companyBeans = new ArrayList<>(sortBeans.size());
                        splitLoadCompanyData(sortBeans);
                    }
                }
            }
        });
        // The news ticker is rebuilt only for a successful, non-empty list; otherwise the flipper
        // keeps its earlier items.
        companyPresenter.getCompanyNews(mSaasCompanyId, new OnResultListener<NewsBean>() {
            @Override
            public void onResult(BaseEntity<NewsBean> data) {
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    List<NewsBean.NewsItemBean> newsList = data.getRt().records;
                    if (!CollectionsUtil.isListEmpty(newsList)) {
                        perfromNews(newsList);
                    }
                }
            }

        });
        //查询最新的课表id
        companyPresenter.getLatestPlan(mSaasCompanyId, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> data) {
                // Saves lastId under the "timetableId" preference only when the reply is a success
                // and the map contains that key.
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    if (data.getRt().containsKey("lastId")) {
                        Integer lastId = data.getRt().get("lastId");
                        PreferenceHelper.setInt("timetableId", lastId);
                    }
                }
            }
        });
    }

    /**
     * Turns the ordered section list into placeholder rows and starts each row's request. The
     * placeholder is added before its request starts, so every callback can find its row through
     * insertData. A section whose callback never marks it as answered keeps hadAllData false, and
     * the list is then never filled for this round.
     */
    private void splitLoadCompanyData(List<DiscoverySort.SortBean> sortBeans) {
        // Clears the merged holders for types 14 and 19, so their has-flags start false again for
        // this round.
        companyDesc = null;
        weekRankData = null;
        for (DiscoverySort.SortBean bean : sortBeans) {
            // Sections with isShow equal to 2 get no row and no request.
            if (bean.isShow == 2) {
                continue;
            }
            BaseCompanyBean companyBean = new BaseCompanyBean();
            companyBean.hasRecommdData = false;
            companyBean.type = bean.sectionType;
            companyBean.typeName = bean.name;
            companyBean.typeDes = bean.desc;
            companyBean.typeForMapKey = bean.sectionId;
            // These types start as already answered, so hadAllData does not wait for them. For
            // types 18 to 21 the page can be filled before their data arrives; a later reply then
            // replaces the row and fills the list again. Type 16 has no case below, so it stays a
            // placeholder.
            if(bean.sectionType == 16 || bean.sectionType == 18 || bean.sectionType == 19 || bean.sectionType == 20 || bean.sectionType == 21){
                companyBean.hasRecommdData = true;
            }
            // Rows are appended in server order, which sets the order on the page.
            companyBeans.add(companyBean);
            // A visible type with no case here and no preset keeps hasRecommdData false, so
            // hadAllData stays false until the next refresh replaces the list.
            switch (bean.sectionType) {
                case 2:
                    // Each CompanyCallBack has two onResult overloads. All cases use the one that
                    // takes the whole entity, except type 6, which uses the bean overload. The
                    // callback gets back the same placeholder it was started with.
                    companyPresenter.getHeadMenu(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<JingangModeBean>() {
                        @Override
                        public void onResult(BaseEntity<JingangModeBean> data, BaseCompanyBean Bean) {
                            // The row is marked answered before the success check, so a failed
                            // section is removed instead of blocking the page.
                            Bean.hasRecommdData = true;
                            if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            // Each reply checks whether it was the last one outstanding; only the
                            // final reply in a round passes the list to fillLoadData.
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(JingangModeBean data, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 1:
                    companyPresenter.getCompanyDesc(companyBean, mSaasCompanyId, new CompanyCallBack<CompanyDesc>() {
                        @Override
                        public void onResult(BaseEntity<CompanyDesc> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            // Type 1 also needs a non-null introduction; a description reply
                            // without one removes the row.
                            if (data != null && data.getRt() != null && "SUCCESS".equals(data.status) && data.getRt().introduction != null) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(CompanyDesc bean, BaseCompanyBean sortBean) {
                        }


                    });
                    break;
                case 14:
                    // Description half of the type 14 row. It copies four fields into the shared
                    // companyDesc rather than replacing the object, so detail data set by the
                    // other callback is kept.
                    companyPresenter.getCompanyDataInfo(companyBean, new CompanyCallBack<CompanyDesc>() {
                        @Override
                        public void onResult(BaseEntity<CompanyDesc> data, BaseCompanyBean Bean) {
                            if (companyDesc == null) {
                                companyDesc = new CompanyDesc();
                            }
                            if (data != null && data.getRt() != null) {
                                companyDesc.introduction = data.getRt().introduction;
                                companyDesc.url = data.getRt().url;
                                companyDesc.nameUrl = data.getRt().nameUrl;
                                companyDesc.bgUrl = data.getRt().bgUrl;
                            }
                            // The flag is set even when the reply failed, so the detail callback
                            // is not left waiting for it.
                            companyDesc.hasDescData = true;
                            // Only the second of the two replies reaches this branch. That reply's
                            // own data decides whether the merged row is inserted or removed. For
                            // example, if detail arrives first and the description reply then
                            // fails, the row is removed.
                            if (companyDesc.hasDescData && companyDesc.hasDetailData) {
                                Bean.hasRecommdData = true;
                                if (data != null && data.getRt() != null) {
                                    insertData(Bean.type, Bean.typeForMapKey, companyDesc);
                                } else {
                                    companyBeans.remove(Bean);
                                }
                                if (hadAllData()) {
                                    fillLoadData(companyBeans);
                                }
                            }
                        }

                        @Override
                        public void onResult(CompanyDesc bean, BaseCompanyBean sortBean) {

                        }
                    });
                    // Detail half of the type 14 row. It stores the detail data and sets
                    // hasDetailData, and inserts the merged row when the description has already
                    // arrived.
                    companyPresenter.getCompanyDetailInfo(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<CompanyDesc.CompanyDetailData>() {
                        @Override
                        public void onResult(BaseEntity<CompanyDesc.CompanyDetailData> data, BaseCompanyBean Bean) {
                            if (companyDesc == null) {
                                companyDesc = new CompanyDesc();
                            }
                            companyDesc.hasDetailData = true;
                            companyDesc.detailData = data.getRt();
                            // The adapter takes the organization name from UserManager on every
                            // detail reply, whatever the reply holds.
                            mAdapter.setCompanyName(UserManager.getInstance().getSaasCompanyName());
                            if (companyDesc.hasDescData && companyDesc.hasDetailData) {
                                Bean.hasRecommdData = true;
                                if (data != null && data.getRt() != null) {
                                    insertData(Bean.type, Bean.typeForMapKey, companyDesc);
                                } else {
                                    companyBeans.remove(Bean);
                                }
                                if (hadAllData()) {
                                    fillLoadData(companyBeans);
                                }
                            }
                            // The organization list is requested only when the detail reply allows
                            // switching. This runs whether or not the description half has
                            // arrived. A null reply leaves the earlier list in place.
                            if (companyDesc.detailData != null && companyDesc.detailData.showChangeSaas == 1){
                                companyPresenter.getSaasList(mUid, new OnResultListener<SaasListDataBean>() {
                                    @Override
                                    public void onResult(BaseEntity<SaasListDataBean> saasListDataBean) {
                                        if(saasListDataBean != null && saasListDataBean.getRt() != null){
                                            saaslist =  saasListDataBean.getRt().list;
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResult(CompanyDesc.CompanyDetailData data, BaseCompanyBean Bean) {

                        }
                    });
                    break;
                case 4:
                    // Live list row; it needs a non-empty list, and the status string is not
                    // checked.
                    companyPresenter.getLiveListByCompanyId2(companyBean, mSaasCompanyId, true, new CompanyCallBack<CompanyLiveListInfo>() {
                        @Override
                        public void onResult(BaseEntity<CompanyLiveListInfo> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            if (data != null && data.getRt() != null && data.getRt().list != null && data.getRt().list.size() > 0) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(CompanyLiveListInfo bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 5:
                    companyPresenter.getOfflinePlan(companyBean, mSaasCompanyId, new CompanyCallBack<TimetablesInfo3>() {
                        @Override
                        public void onResult(BaseEntity<TimetablesInfo3> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            // Timetable row; it is kept only when at least one timetable comes
                            // back.
                            if (data != null && data.getRt() != null && data.getRt().getTimetables() != null && data.getRt().getTimetables().size() > 0) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(TimetablesInfo3 bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 10:
                    companyPresenter.getCompanyJingJu(companyBean, new CompanyCallBack<CompanyJinju>() {
                        @Override
                        public void onResult(BaseEntity<CompanyJinju> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            // This row needs success plus a non-null dailyQuotesInfo.
                            if (data != null && data.getRt() != null && "SUCCESS".equals(data.status) && data.getRt().dailyQuotesInfo != null) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(CompanyJinju bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 11:
                    companyPresenter.getCompanyAsk(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<CompanyAskBean>() {
                        @Override
                        public void onResult(BaseEntity<CompanyAskBean> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            // Question row; it is kept only when records is non-empty.
                            if (data != null && data.getRt() != null && data.getRt().records != null && data.getRt().records.size() > 0) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(CompanyAskBean bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 12:
                    // The third argument is the fixed string "0" for every request from this page.
                    companyPresenter.getCompanyXueBa(companyBean, mSaasCompanyId, "0", new CompanyCallBack<CompanyRankInfo>() {
                        @Override
                        public void onResult(BaseEntity<CompanyRankInfo> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            if (data != null && data.getRt() != null && data.getRt().rankDtos != null && data.getRt().rankDtos.size() > 0) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(CompanyRankInfo bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 13:
                    // Requested for the user only, with null as the third argument.
                    companyPresenter.getCompanyStudent(companyBean, mUid, null, new CompanyCallBack<DailyStaticInfo2>() {
                        @Override
                        public void onResult(BaseEntity<DailyStaticInfo2> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            if (data != null && data.getRt() != null && data.getRt().getRs() != null && data.getRt().getRs().size() > 0) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(DailyStaticInfo2 bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 6:
                    //同组织id的课程列表
                    companyPresenter.get2BCourseList(companyBean, bean.sectionId + "", mUid, mSaasCompanyId, new CompanyCallBack<B2Course>() {
                        @Override
                        public void onResult(BaseEntity<B2Course> data, BaseCompanyBean Bean) {
                        }

                        @Override
                        public void onResult(B2Course bean, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            // rt is a map keyed by the section id as text: a row with
                            // typeForMapKey 37 reads the entry "37" and is kept only when that
                            // entry is non-empty.
                            if (bean != null && bean.rt != null && bean.rt.get(Bean.typeForMapKey + "") != null && bean.rt.get(Bean.typeForMapKey + "").size() != 0) {
                                insertData(Bean.type, Bean.typeForMapKey, bean);
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                    });
                    break;
                case 15:
                    //直播工具金刚区
                    companyPresenter.getCompanyLiveToolJingang(companyBean, mSaasCompanyId, mUid, "1", new CompanyCallBack<JingangModeBean>() {
                        @Override
                        public void onResult(BaseEntity<JingangModeBean> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            if (data != null && data.getRt() != null && "SUCCESS".equals(data.status) && data.getRt().jingang != null && data.getRt().jingang.size() > 0) {
                                LogCatUtil.DLog("getCompanyLiveToolJingang_success", GsonFactory.DEFAULT.toJson(data));
                                AriesApplication.getInstance().mACache.put("study_lab_jinggang", data);
                            } else {
                                LogCatUtil.DLog("getCompanyLiveToolJingang_fail", String.valueOf(data));
                                BaseEntity<JingangModeBean> rt = (BaseEntity<JingangModeBean>) AriesApplication.getInstance().mACache.getAsObject("study_lab_jinggang");
                                if (rt == null || rt.getRt() == null) {
                                    companyBeans.remove(Bean);
                                    if (hadAllData()) {
                                        fillLoadData(companyBeans);
                                    }
                                    return;
                                }
                                // With no usable reply at all, the whole cached entity is used;
                                // with a reply that has rt but no usable entries, only its jingang
                                // list is taken from the cache.
                                if (data == null || data.getRt() == null) {
                                    data = rt;
                                } else {
                                    data.getRt().jingang = rt.getRt().jingang;
                                }
                            }
                            // Looks for a type 9 row that has no tool list yet and whose next row
                            // has the same typeForMapKey as this section. For example, rows [type
                            // 9 key 5, type 15 key 5] match at index 0, so the list is attached
                            // there. Only the first match is used, and the null check stops a
                            // second attach.
                            boolean isSituationV = false;
                            for (int i = 0; i < companyBeans.size(); i++) {
                                BaseCompanyBean laBean = companyBeans.get(i);
                                int next = i + 1;
                                if (companyBeans.size() > next && companyBeans.get(next).typeForMapKey == Bean.typeForMapKey &&
                                        laBean.type == 9 && laBean.jingangModeBean == null) {
                                    laBean.jingangModeBean = data.getRt().jingang;
                                    LogCatUtil.DLog("getCompanyLiveToolJingang_inject", GsonFactory.DEFAULT.toJson(companyBeans));
                                    isSituationV = true;
                                    break;
                                }
                            }
                            // A tool list attached to a type 9 row drops this separate row; with
                            // no match, the tool row is shown on its own.
                            if (isSituationV) {
                                //已并入直播课程列表，则移除此工具入口
                                companyBeans.remove(Bean);
                            } else {
                                //否则单独显示
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(JingangModeBean bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 9:
                    //直播课程列表
                    companyPresenter.getCompanyLiveCourseNew(companyBean, bean.sectionId + "", mSaasCompanyId, mUid, new CompanyCallBack<LiveCourseInfoList>() {
                        @Override
                        public void onResult(BaseEntity<LiveCourseInfoList> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            if (data != null && data.getRt() != null && data.getRt().columnContentPageDto != null) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(LiveCourseInfoList bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 8:
                    //专辑推荐
                    companyPresenter.getAlbumRecommendResources(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<AlbumRecommend>() {
                        @Override
                        public void onResult(BaseEntity<AlbumRecommend> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            // Album row; it is kept only when list is non-empty.
                            if (data != null && data.getRt() != null && data.getRt().list != null && data.getRt().list.size() > 0) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(AlbumRecommend bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 20:
                    //顶部视频
                    companyPresenter.getMyCompanyTopPlayVideo(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<TopPlayVideoListBean>() {
                        @Override
                        public void onResult(BaseEntity<TopPlayVideoListBean> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            // Top video row. It starts as already answered, so this reply may land
                            // after the page is filled and trigger a second fill.
                            if (data != null && data.getRt() != null && data.getRt().listMap != null && data.getRt().listMap.size() > 0) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(TopPlayVideoListBean bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 19:
                    //周排行榜
                    companyPresenter.getMyCompanyPersonalRank(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<ComponyRankListData.ComponyPersonRankList>() {
                        @Override
                        public void onResult(BaseEntity<ComponyRankListData.ComponyPersonRankList> data, BaseCompanyBean Bean) {
                            if (weekRankData == null) {
                                weekRankData = new ComponyRankListData();
                            }
                            // Person ranks are stored only when rt is present, but the flag is set
                            // either way, so a failed half does not leave the row waiting.
                            if (data.getRt() != null) {
                                weekRankData.personRankList = data.getRt().listMap;
                            }
                            weekRankData.hasPersonRanks = true;
                            if (weekRankData.hasPersonRanks && weekRankData.hasMyRank && weekRankData.hasComponyRanks && weekRankData.hasComponyRank) {
                                Bean.hasRecommdData = true;
                                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                    insertData(Bean.type, Bean.typeForMapKey, weekRankData);
                                } else {
                                    companyBeans.remove(Bean);
                                }
                                if (hadAllData()) {
                                    fillLoadData(companyBeans);
                                }
                            }
                        }

                        @Override
                        public void onResult(ComponyRankListData.ComponyPersonRankList bean, BaseCompanyBean sortBean) {

                        }
                    });
                    companyPresenter.getMyCompanyMyRank(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<ComponyRankListData.ComponyMyRankData>() {
                        @Override
                        public void onResult(BaseEntity<ComponyRankListData.ComponyMyRankData> data, BaseCompanyBean Bean) {
                            if (weekRankData == null) {
                                weekRankData = new ComponyRankListData();
                            }
                            // My rank is stored as is, including a null rt; the flag still marks
                            // this half as answered.
                            weekRankData.myRankData = data.getRt();
                            weekRankData.hasMyRank = true;
                            if (weekRankData.hasPersonRanks && weekRankData.hasMyRank && weekRankData.hasComponyRanks && weekRankData.hasComponyRank) {
                                Bean.hasRecommdData = true;
                                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                    insertData(Bean.type, Bean.typeForMapKey, weekRankData);
                                } else {
                                    companyBeans.remove(Bean);
                                }
                                if (hadAllData()) {
                                    fillLoadData(companyBeans);
                                }
                            }
                        }

                        @Override
                        public void onResult(ComponyRankListData.ComponyMyRankData bean, BaseCompanyBean sortBean) {

                        }
                    });
                    companyPresenter.getMyCompanyComponyRank(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<ComponyRankListData.ComponyComponyRankList>() {
                        @Override
                        public void onResult(BaseEntity<ComponyRankListData.ComponyComponyRankList> data, BaseCompanyBean Bean) {
                            if (weekRankData == null) {
                                weekRankData = new ComponyRankListData();
                            }
                            if (data.getRt() != null) {
                                // Company ranks list is taken from listMap only when rt is
                                // present.
                                weekRankData.componyRankList = data.getRt().listMap;
                            }
                            weekRankData.hasComponyRanks = true;
                            if (weekRankData.hasPersonRanks && weekRankData.hasMyRank && weekRankData.hasComponyRanks && weekRankData.hasComponyRank) {
                                Bean.hasRecommdData = true;
                                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                    insertData(Bean.type, Bean.typeForMapKey, weekRankData);
                                } else {
                                    companyBeans.remove(Bean);
                                }
                                if (hadAllData()) {
                                    fillLoadData(companyBeans);
                                }
                            }
                        }

                        @Override
                        public void onResult(ComponyRankListData.ComponyComponyRankList bean, BaseCompanyBean sortBean) {

                        }

                    });
                    companyPresenter.getMyCompanyCompanyRank(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<ComponyRankListData.ComponyMyRankData>() {
                        @Override
                        public void onResult(BaseEntity<ComponyRankListData.ComponyMyRankData> data, BaseCompanyBean Bean) {
                            if (weekRankData == null) {
                                weekRankData = new ComponyRankListData();
                            }
                            // Company rank data is stored as is, and this fourth flag completes
                            // the set.
                            weekRankData.componyRankData = data.getRt();
                            weekRankData.hasComponyRank = true;
                            if (weekRankData.hasPersonRanks && weekRankData.hasMyRank && weekRankData.hasComponyRanks && weekRankData.hasComponyRank) {
                                Bean.hasRecommdData = true;
                                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                    insertData(Bean.type, Bean.typeForMapKey, weekRankData);
                                } else {
                                    companyBeans.remove(Bean);
                                }
                                if (hadAllData()) {
                                    fillLoadData(companyBeans);
                                }
                            }
                        }

                        @Override
                        public void onResult(ComponyRankListData.ComponyMyRankData bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 21:
                    //最近笔记
                    companyPresenter.getMyCompanyRecentlyNote(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<ComponyHomeNoteListBean>() {
                        @Override
                        public void onResult(BaseEntity<ComponyHomeNoteListBean> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            // Recent notes row; it is kept only when listMap is non-empty.
                            if (data != null && data.getRt() != null && data.getRt().listMap != null && data.getRt().listMap.size() > 0) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(ComponyHomeNoteListBean bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                case 18:
                    //组织广场数据
                    companyPresenter.getMyCompanySquareData(companyBean, mSaasCompanyId, mUid, new CompanyCallBack<MyCompanySquareDataBean>() {
                        @Override
                        public void onResult(BaseEntity<MyCompanySquareDataBean> data, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            // Square data row; it needs only success and a non-null rt, with no
                            // emptiness check.
                            if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                insertData(Bean.type, Bean.typeForMapKey, data.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(MyCompanySquareDataBean bean, BaseCompanyBean sortBean) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the first row whose type and map key both match. copyBaseOf is called with the
     * placeholder, and the loaded bean then takes that row's index, so page order is unchanged. If
     * the row was already removed, nothing is inserted. With duplicate type and key pairs, only
     * the first matching row is replaced.
     */
    private void insertData(int type, int typeByMapkey, BaseCompanyBean responBean) {
        for (int i = 0; i < companyBeans.size(); i++) {
            BaseCompanyBean bean = companyBeans.get(i);
            if (bean.type == type && bean.typeForMapKey == typeByMapkey) {
                responBean.copyBaseOf(bean);
                companyBeans.set(i, responBean);
                break;
            }
        }
    }

    /**
     * Returns false at the first row still waiting and logs its typeName. An empty list counts as
     * complete. On true it resets the inherited currPageNum to 1 before the caller fills the list.
     */
    private boolean hadAllData() {
        for (BaseCompanyBean bean : companyBeans) {
            if (!bean.hasRecommdData) {
                Log.d("RecommendFragment", bean.typeName);
                return false;
            }
        }
        currPageNum = 1;
        return true;
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Releases the presenter's work when the view goes away, so the section callbacks above should
     * not run against a dead view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (companyPresenter != null) {
            companyPresenter.destroy();
        }
    }

    /**
     * Only the header news layout is handled here; it opens the full news list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_news:
                startActivity(new Intent(getActivity(), NewsListActivity.class));
                break;
        }
    }

    /**
     * Rebuilds the ticker with one row per item showing its title. Auto-flipping starts only with
     * two or more items, so a single headline stays still. Callers pass only non-empty lists.
     */
    public void perfromNews(List<NewsBean.NewsItemBean> newsList) {
        flipper.removeAllViews();
        for (NewsBean.NewsItemBean news : newsList) {
            View view = View.inflate(getActivity(), R.layout.flipper_item, null);
            ((TextView) view.findViewById(R.id.tv_desc)).setText(news.title);
            flipper.addView(view);
        }
        if (newsList.size() > 1) {
            flipper.startFlipping();
        } else {
            flipper.stopFlipping();
        }
    }

    /**
     * Reads the stored news id, with "0" when the key is missing. An empty value or the literal
     * text "null" both give an empty string; any other text is returned as is.
     */
    public String getNewId() {
        String headId = SharedPrefsHelper.get("COMMUNITY_NEWS_DYNAMIC_RED_ID", "0");
        if (TextUtils.isEmpty(headId) || headId.equals("null")) {
            return "";
        }
        return headId;
    }

    /***
     * 模块条目 更多/换一换 点击事件
     *
     * @param clickType //  clickType =2 换一换  = 1 更多
     */
    private void onClickMore(int sectionId, String name, int url, int clickType) {
        // Arguments go through unchanged; here url holds the section type taken from the clicked
        // row.
        checkClickStatus(sectionId, name, url, clickType);
    }

    /**
     * Asks the server whether a row's "more" or "change" action is allowed before opening a
     * screen. The request always sends isMore "1" and platform "1" for both click types, and
     * actionType is the section type. A clickEvent of 0 opens the target screen; any other value
     * shows the server's message.
     */
    public void checkClickStatus( final int sectionId, final String name, final int url, final int clickType) {
        // A TreeMap keeps the query keys in alphabetical order; the empty-string joins turn a null
        // uid or company id into the text "null".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", mUid + "");
        map.put("companyId", mSaasCompanyId + "");
        map.put("platform", "1");
        map.put("actionType", url + "");
        map.put("isMore", "1");

        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getListarea(map), new PureJsonSubscriber<BaseEntity<ClickBean>>() {
            @Override
            public void onSuccess(BaseEntity<ClickBean> data) {
                if (data != null && data.getRt() != null) {
                    if (data.getRt().clickEvent == 0) {
                        // Click type 1 opens the course list with the section type as an int, the
                        // section id as text, and the title. Click type 2 opens the community
                        // screen marked as coming from the organization page.
                        if (clickType == 1) {
                            Intent intent = new Intent(getActivity(), CompanyCourseListActivity.class);
                            intent.putExtra("businessType", url);
                            intent.putExtra("type", sectionId + "");
                            intent.putExtra("title", name);
                            startActivity(intent);
                        } else if (clickType == 2) {
                            Intent intent = new Intent(getActivity(), LearningCommunityActivity.class);
                            intent.putExtra("isFromCompany", true);
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getActivity(), data.getRt().msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A missing entity or rt goes through the same toast path as a network error,
                    // showing the text "null" when the entity itself is null.
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                Toast.makeText(getActivity(), emsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * After the adapter's detail screen returns RESULT_OK with deleteSucess true, the adapter
     * removes the note it opened. A missing extra reads as false, and any other request code is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAdapter.JUMP_DETAIL_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean deleteSucess = data.getBooleanExtra("deleteSucess", false);
                if (deleteSucess) {
                    mAdapter.deleteNoteItem();
                }
            }
        }
    }
}
