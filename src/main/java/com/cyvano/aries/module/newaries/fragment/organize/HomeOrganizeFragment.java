/*
 * Builds an organization home page made of a header (background, logo, motto), a RecyclerView of
 * sections whose order and visibility come from a server sort response, and a three-page ViewPager
 * under a tab strip. refreshData drives each load: it clears the cached popup lists, fires the
 * detail, H5 URL, sort and company-info requests, and rebuilds the pager. The sort response goes
 * to splitLoadCompanyData, which puts one placeholder bean per shown section into companyBeans and
 * then requests that section's data; fillDataBySectionType later swaps each placeholder for the
 * loaded bean, and removeDataBySectionType drops sections that come back empty. companyId,
 * courseId and teamSectionCourseId are shared by all of these requests. Choosing another company
 * in the switch popup resets both course ids to "-1" and calls refreshData again. initListener
 * uses the adapter created in initView, so initView has to run first.
 */
package com.cyvano.aries.module.newaries.fragment.organize;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.common.base.BaseFragment;
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro;
import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.aries.common.bean.meetcircle.OrganizeCompanyInfo;
import com.aries.common.bean.meetcircle.OrganizeCourseList;
import com.aries.common.bean.meetcircle.OrganizeHeadline;
import com.aries.common.bean.meetcircle.OrganizeLeaderBoard;
import com.aries.common.bean.meetcircle.OrganizeSort;
import com.aries.common.bean.meetcircle.OrganizeStatisticsNum;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.BarUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity;
import com.cyvano.aries.module.fragment.main.company.CompanyCallBack;
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ChooseSaasResultBean;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDesc;
import com.cyvano.aries.module.fragment.main.company.bean.SaasListDataBean;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.cyvano.aries.module.fragment.main.meet.OrganizeMeetFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.SaasSwitchPopup;
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomAriescoachFragment;
import com.cyvano.aries.module.newaries.adapter.home_organize.HomeOrganizeAdapter;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.newaries.fragment.home_course.HomeOrganizeCourseListFragment;
import com.cyvano.aries.module.newaries.fragment.home_course.HomeOrganizeSurveyListFragment;
import com.cyvano.aries.module.newaries.fragment.schoolbag.TeamHomeworkListFragment;
import com.cyvano.aries.utils.StringHelper;
import com.cyvano.aries.view.HomeOrganizeTabLayout;
import com.cyvano.aries.view.MyScrollNestedView;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class HomeOrganizeFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.csl_top)
    View csl_top;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_introduce)
    ImageView iv_introduce;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    HomeOrganizeTabLayout tabLayout;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.root_scroll)
    MyScrollNestedView scrollNestedView;
    /**
     * Created lazily in refreshData and destroyed in onDestroyView; every request in this class
     * goes through it except the section 10003 question list.
     */
    private CompanyPresenter mCompanyPresenter;
    /**
     * Used only for the section 10003 question list; created and destroyed alongside
     * mCompanyPresenter.
     */
    private CompanyQuestionPresenter mCompanyQuestionPresenter;
    /**
     * Course list from the section 10002 response; read by getCourseNameById and by the ranking
     * switch popup, so both need a successful 10002 load first.
     */
    private List<OrganizeCourseList.OrganizeCourseInfo> courses;
    /**
     * Course list from the section 10004 response; the team popup, the three navigation handlers
     * and getTeamCourseNameById all read it.
     */
    private List<OrganizeCourseList.OrganizeCourseInfo> teamCourses;
    /**
     * Course shown in the ranking section; "-1" stands for the all-courses entry. It is parsed
     * with Integer.valueOf in several places, so it must stay a numeric string.
     */
    private String courseId = "-1";
    /**
     * Course shown in the team section; "-1" matches no course, so getTeamCourseNameById falls
     * back to the first team course.
     */
    private String teamSectionCourseId = "-1";
    /**
     * String form of the current company id. initData sets it from UserManager, and it changes
     * only after a successful chooseSaas.
     */
    private String companyId;
    /**
     * Tab entries from the last successful bannerSort response; null until the first one arrives.
     */
    private List<OrganizeSort.SectionInfo> pageHorizontalList;
    private SaasSwitchPopup saasSwitchPopup;
    /**
     * Companies offered by the switch popup. It is filled by getSaasList only when the company
     * detail reports showChangeSaas == 1, and taps on tv_switch do nothing until then.
     */
    private List<SaasListDataBean.SaasListItem> saaslist;
    private HomeOrganizeAdapter homeOrganizeAdapter;
    /**
     * One bean per shown section, in server order. Placeholders are replaced by index as each
     * section's data arrives.
     */
    private List<BaseCompanyBean> companyBeans;
    /**
     * Page URL opened by the intro image; stays null until getZhiShiH5Url succeeds.
     */
    private String h5;
    /**
     * Entries for the ranking course popup. The list is built on the first open after each refresh
     * and set back to null by refreshData, so the next open rebuilds it from fresh courses.
     */
    private List<SaasListDataBean.SaasListItem> courseList;
    /**
     * Entries for the team course popup, cached and reset the same way as courseList.
     */
    private List<SaasListDataBean.SaasListItem> teamCourseList;

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_home_organize;
    }

    @Override
    public void initView() {
        // Both the scroll offset and the header's top padding are set to the status bar height so
        // the header content starts below the status bar.
        scrollNestedView.setOffset(BarUtils.getStatusBarHeight(getActivity()));
        csl_top.setPadding(0, BarUtils.getStatusBarHeight(getActivity()), 0, 0);
        //处理recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps the RecyclerView from taking focus on its own inside the nested scroll view.
        recyclerView.setFocusable(false);
        homeOrganizeAdapter = new HomeOrganizeAdapter();
        // Gap between items is 12dp, converted to pixels by DensityUtil.
        recyclerView.addItemDecoration(new SpaceTopItemDecoration(-1, DensityUtil.dip2px(12)));
        recyclerView.setAdapter(homeOrganizeAdapter);
        // The adapter keeps its own copy of the company id, and postChooseSaas updates it after a
        // switch.
        homeOrganizeAdapter.setCompanyId(companyId);
    }

    @Override
    public void initListener() {
        swipe_refresh.setColorSchemeColors(getResources().getColor(R.color.common_main_color));

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the whole load; the spinner is turned off only in the bannerSort
                // callback.
                refreshData();
            }
        });
        tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Until getSaasList has delivered at least one company, a tap has no effect.
                if (saaslist == null || saaslist.size() <= 0) {
                    return;
                }

                // The popup is kept in a field so that postChooseSaas's callback can mark the
                // selection and dismiss it later.
                saasSwitchPopup = new SaasSwitchPopup(getActivity());
                saasSwitchPopup.setData(saaslist);
                saasSwitchPopup.showPopupWindow();
                saasSwitchPopup.setSaasListClickedListener(new SaasSwitchPopup.OnSaasListClickedListener() {
                    @Override
                    public void onSaasSelect(int selectPoi, String id) {
                        // Nothing changes locally at this point; companyId changes only after the
                        // server confirms the choice.
                        postChooseSaas(selectPoi, id);
                    }
                });
            }
        });


        // The adapter reports ranking and team course switches plus three navigation taps. Some
        // callbacks below are left empty.
        homeOrganizeAdapter.setOnCourseSwitchListener(new HomeOrganizeAdapter.OnCourseSwitchListener() {
            @Override
            public void switchRankCourse() {
                // Built only once per refresh. The loop below needs courses from section 10002 to
                // be loaded.
                if (courseList == null) {
                    courseList = new ArrayList<>();

                    //全部课程
                    SaasListDataBean.SaasListItem itemAll = new SaasListDataBean.SaasListItem();
                    // The first entry carries id -1 in the companyId field, the same value as the
                    // default courseId "-1". The course entries below also carry their course id
                    // in that field.
                    itemAll.companyId = -1;
                    itemAll.name = "全部课程";
                    courseList.add(itemAll);

                    // Only the entry matching the current courseId is checked, so on a fresh list
                    // "全部课程" starts out selected.
                    if (courseId.equals("-1")) {
                        itemAll.checked = 1;
                    }

                    //其他课程
                    for (OrganizeCourseList.OrganizeCourseInfo course : HomeOrganizeFragment.this.courses) {
                        SaasListDataBean.SaasListItem item = new SaasListDataBean.SaasListItem();
                        item.companyId = course.getCourseId();
                        item.name = course.getCourseName();
                        // Example: with courseId "35", only the course whose id is 35 gets checked
                        // = 1. A non-numeric courseId would make Integer.valueOf throw.
                        if (item.companyId == Integer.valueOf(courseId)) {
                            item.checked = 1;
                        }
                        courseList.add(item);
                    }
                }
                // A new popup is created on every open, but it shows the cached list.
                // setSelectItem moves the mark when the user picks an entry.
                saasSwitchPopup = new SaasSwitchPopup(getActivity());
                saasSwitchPopup.setData(courseList);
                saasSwitchPopup.showPopupWindow();
                saasSwitchPopup.setSaasListClickedListener(new SaasSwitchPopup.OnSaasListClickedListener() {
                    @Override
                    public void onSaasSelect(int selectPoi, String id) {
                        if (saasSwitchPopup != null) {
                            saasSwitchPopup.setSelectItem(selectPoi);
                            // The picked id becomes the ranking course and is used both for this
                            // request and for later refreshes until the company changes.
                            courseId = id;
                            saasSwitchPopup.dismiss();

                            //榜单切換课程
                            mCompanyPresenter.learningRankingsConfig(UserManager.getInstance()
                                            .getUid(),
                                    companyId, courseId,
                                    getCourseNameById(courseId) == null ? "1" : getCourseNameById(courseId).getCourseType() + "",
                                    new OnResultListener<OrganizeLeaderBoard>() {
                                        @Override
                                        public void onResult(BaseEntity<OrganizeLeaderBoard> result) {
                                            if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                                                OrganizeLeaderBoard organizeLeaderBoard = result.getRt();
                                                OrganizeLeaderBoard.StudyInfo weekStudyInfo = organizeLeaderBoard.getWeekStudyInfo();
                                                // The company and course ids are stored on the
                                                // ranking data before it replaces the section
                                                // placeholder.
                                                weekStudyInfo.setCompanyId(companyId);
                                                weekStudyInfo.setCourseId(courseId);
                                                // For the all-courses entry, the name and type stay
                                                // as the server sent them.
                                                if (!courseId.equals("-1")) {
                                                    weekStudyInfo.setCourseType(getCourseNameById(courseId).getCourseType());
                                                    weekStudyInfo.setCourseName(getCourseNameById(courseId).getCourseName());
                                                }
                                                // Replaces the section 10002 bean in companyBeans
                                                // and redraws that row.
                                                fillDataBySectionType(weekStudyInfo, 10002);
                                            } else if (result != null && "TOAST".equals(result.status)) {
                                                ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }

            @Override
            public void switchTeamCourse() {
                // No all-courses entry here, so popup positions line up one to one with
                // teamCourses.
                if (teamCourseList == null) {
                    teamCourseList = new ArrayList<>();

                    //课程列表
                    for (OrganizeCourseList.OrganizeCourseInfo course : HomeOrganizeFragment.this.teamCourses) {
                        SaasListDataBean.SaasListItem item = new SaasListDataBean.SaasListItem();
                        item.companyId = course.getCourseId();
                        item.name = course.getCourseName();
                        // Marks the entry whose id equals the current team course id.
                        if (item.companyId == Integer.valueOf(teamSectionCourseId)) {

                            item.checked = 1;
                        }
                        teamCourseList.add(item);
                    }

                    // With "-1" nothing matched above, so the first entry is checked, the same
                    // course that getTeamCourseNameById falls back to. The list is not empty here
                    // because section 10004 is removed when teamCourses is empty.
                    if (Integer.valueOf(teamSectionCourseId) == -1) {
                        teamCourseList.get(0).checked = 1;
                    }
                }
                saasSwitchPopup = new SaasSwitchPopup(getActivity());
                saasSwitchPopup.setData(teamCourseList);
                saasSwitchPopup.showPopupWindow();
                saasSwitchPopup.setSaasListClickedListener(new SaasSwitchPopup.OnSaasListClickedListener() {
                    @Override
                    public void onSaasSelect(int selectPoi, String id) {
                        if (saasSwitchPopup != null) {
                            saasSwitchPopup.setSelectItem(selectPoi);
                            teamSectionCourseId = id;
                            saasSwitchPopup.dismiss();

                            //团队作业切换课程
                            OrganizeCourseList.OrganizeCourseInfo organizeCourseInfo = teamCourses.get(selectPoi);
                            // Requests team statistics for the chosen course: class ids are joined
                            // by StringHelper.arrayToStr, and the course id and type are sent as
                            // strings.
                            mCompanyPresenter.statisticsNum(UserManager.getInstance()
                                            .getUid(),
                                    companyId,
                                    StringHelper.arrayToStr(organizeCourseInfo.getClassIds()),
                                    organizeCourseInfo.getCourseId() + "",
                                    organizeCourseInfo.getCourseType() + "",
                                    1,
                                    new OnResultListener<Map<String, Integer>>() {

                                        @Override
                                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                                //团队作业
                                                Map<String, Integer> teamWork = entity.getRt();
                                                // The returned count map is wrapped in a section
                                                // bean and labelled with the chosen course name
                                                // before it replaces section 10004.
                                                OrganizeStatisticsNum organizeStatisticsNum = new OrganizeStatisticsNum(teamWork);
                                                organizeStatisticsNum.setCourseName(organizeCourseInfo.getCourseName());

                                                fillDataBySectionType(organizeStatisticsNum, 10004);

                                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                                ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }

            @Override
            public void onSortActionClick(int sortActionType) {
            }


            @Override
            public void onLiveClassMonthClick(int companyId) {

            }

            /**
             * 个人作业
             */
            @Override
            public void onPersonalWorkClick() {
                // Builds the course bean from the current team course, which is the first team
                // course while teamSectionCourseId is "-1".
                HomeSchoolbagCourseList.SchoolbagCourseBean skuCourse = new HomeSchoolbagCourseList.SchoolbagCourseBean();

                OrganizeCourseList.OrganizeCourseInfo organizeCourseInfo = HomeOrganizeFragment.this.getTeamCourseNameById
                        (teamSectionCourseId);
                skuCourse.setCourseType(organizeCourseInfo.getCourseType());
                skuCourse.setCourseName(organizeCourseInfo.getCourseName());
                skuCourse.setCourseId(String.valueOf(organizeCourseInfo.getCourseId()));
                // Joins the class ids with commas. Example: [3, 7] becomes "3,7,", and the last
                // comma is then removed to give "3,7". One id [5] gives "5," and then "5". An
                // empty array leaves "".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < organizeCourseInfo.getClassIds().length; i++) {
                    sb.append(organizeCourseInfo.getClassIds()[i]).append(",");
                }
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                skuCourse.setClassIds(sb.toString());

                // Opens StarPersonalWorkListFragment inside AssembleCommunityFragmentActivity with
                // the bean; the second argument is the screen title.
                AssembleCommunityFragmentActivity.Companion.startAction(getContext(), "星级个人作业", StarPersonalWorkListFragment.class, skuCourse, false);
            }

            /**
             * 团队作业
             */
            @Override
            public void onTeamWorkClick() {
                // Builds the same course bean as onPersonalWorkClick, from the current team
                // course.
                HomeSchoolbagCourseList.SchoolbagCourseBean skuCourse = new HomeSchoolbagCourseList.SchoolbagCourseBean();

                OrganizeCourseList.OrganizeCourseInfo organizeCourseInfo = HomeOrganizeFragment.this.getTeamCourseNameById
                        (teamSectionCourseId);
                skuCourse.setCourseType(organizeCourseInfo.getCourseType());
                skuCourse.setCourseName(organizeCourseInfo.getCourseName());
                skuCourse.setCourseId(String.valueOf(organizeCourseInfo.getCourseId()));
                // Joins the class ids with commas and removes the trailing comma, as in
                // onPersonalWorkClick.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < organizeCourseInfo.getClassIds().length; i++) {
                    sb.append(organizeCourseInfo.getClassIds()[i]).append(",");
                }
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                skuCourse.setClassIds(sb.toString());


                // Opens TeamHomeworkListFragment. Unlike the other two entries, this call passes
                // an extra argument of 1.
                AssembleCommunityFragmentActivity.Companion.startAction(getContext(), "星级团队作业", TeamHomeworkListFragment.class, skuCourse, false, 1);
            }

            @Override
            public void onDateDurationClick() {

            }

            @Override
            public void onDateDurationClick(int month) {

            }

            /**
             * 知识教练说
             */
            @Override
            public void onCoachSpeakClick() {
                // Builds the course bean from the current team course, as the two work handlers
                // do.
                HomeSchoolbagCourseList.SchoolbagCourseBean skuCourse = new HomeSchoolbagCourseList.SchoolbagCourseBean();

                OrganizeCourseList.OrganizeCourseInfo organizeCourseInfo = HomeOrganizeFragment.this.getTeamCourseNameById
                        (teamSectionCourseId);
                skuCourse.setCourseType(organizeCourseInfo.getCourseType());
                skuCourse.setCourseName(organizeCourseInfo.getCourseName());
                skuCourse.setCourseId(String.valueOf(organizeCourseInfo.getCourseId()));
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < organizeCourseInfo.getClassIds().length; i++) {
                    sb.append(organizeCourseInfo.getClassIds()[i]).append(",");
                }
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                skuCourse.setClassIds(sb.toString());

                // Opens ClassroomAriescoachFragment with the bean, under the title "知识教练说".
                AssembleCommunityFragmentActivity.Companion.startAction(getContext(), "知识教练说", ClassroomAriescoachFragment.class, skuCourse, false);
            }
        });

        iv_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes h5 as it stands, so a tap before getZhiShiH5Url succeeds passes null.
                AManager.getInstance().startHtmlActivity(getActivity(), h5, "", false);
            }
        });
    }

    private void postChooseSaas(int selectPoi, String id) {
        pd.show();
        // Sends the chosen company id for the current user to the server. The popup and local
        // state change only in the callback.
        mCompanyPresenter.chooseSaas(UserManager.getInstance().getUid(),
                id, new OnResultListener<ChooseSaasResultBean>() {
                    @Override
                    public void onResult(BaseEntity<ChooseSaasResultBean> result) {
                        // The dialog is closed on every response, including failure, before the
                        // status is checked.
                        pd.dismiss();
                        // On failure, or if the popup field is null, the popup stays open and the
                        // current company stays in place.
                        if (result != null && "SUCCESS".equals(result.status) && saasSwitchPopup != null) {
                            saasSwitchPopup.setSelectItem(selectPoi);
                            companyId = id;
                            homeOrganizeAdapter.setCompanyId(companyId);
                            saasSwitchPopup.dismiss();
                            //刷新首页数据
                            courseId = "-1";
                            teamSectionCourseId = "-1";
                            refreshData();
                        }
                    }
                });
    }

    @Override
    public void refreshData() {


        // Created here rather than in initView so that the first refreshData, from initData or a
        // pull, has presenters to work with.
        if (mCompanyPresenter == null) {
            mCompanyPresenter = new CompanyPresenter();
        }
        if (mCompanyQuestionPresenter == null) {
            mCompanyQuestionPresenter = new CompanyQuestionPresenter();
        }

        // Forces both popup lists to be rebuilt from the courses delivered by this refresh.
        courseList = null;
        teamCourseList = null;

        // The detail response only decides whether the switch button is shown. If it is, the
        // company list is fetched for the switch popup.
        mCompanyPresenter.getCompanyDetailInfo(null, companyId, UserManager.getInstance().getUid(), new CompanyCallBack<CompanyDesc.CompanyDetailData>() {
            // The callback has two onResult overloads; only the BaseEntity one below does
            // anything.
            @Override
            public void onResult(CompanyDesc.CompanyDetailData result, BaseCompanyBean bean) {

            }

            @Override
            public void onResult(BaseEntity<CompanyDesc.CompanyDetailData> result, BaseCompanyBean enterCourseInfo) {
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    CompanyDesc.CompanyDetailData companyDetailData = result.getRt();
                    //是否显示切换
                    if (companyDetailData.showChangeSaas == 1) {
                        tv_switch.setVisibility(View.VISIBLE);
                        // saaslist is set only when the response body is present; the status is
                        // not checked here.
                        mCompanyPresenter.getSaasList(UserManager.getInstance().getUid(), new OnResultListener<SaasListDataBean>() {
                            @Override
                            public void onResult(BaseEntity<SaasListDataBean> entity) {
                                if (entity != null && entity.getRt() != null) {
                                    saaslist = entity.getRt().list;
                                }
                            }
                        });
                    }
                } else if (result != null && "TOAST".equals(result.status)) {
                    ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });


        // Reads the page URL from the "h5Url" key of the returned map.
        mCompanyPresenter.getZhiShiH5Url(UserManager.getInstance().getUid(),
                new OnResultListener<Map<String, String>>() {

                    @Override
                    public void onResult(BaseEntity<Map<String, String>> result) {
                        if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                            Map<String, String> result1 = result.getRt();
                            h5 = result1.get("h5Url");
                        } else if (result != null && "TOAST".equals(result.status)) {
                            ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
        // The sort response holds two lists: the vertical one becomes RecyclerView sections, and
        // the horizontal one becomes tab titles.
        mCompanyPresenter.bannerSort(companyId, UserManager.getInstance().getUid(), new OnResultListener<OrganizeSort>() {
            @Override
            public void onResult(BaseEntity<OrganizeSort> result) {
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    OrganizeSort organizeSort = result.getRt();
                    pageHorizontalList = organizeSort.getPageHorizontalList();
                    List<OrganizeSort.SectionInfo> pageVerticalList = organizeSort.getPageVerticalList();
                    // An empty or missing vertical list leaves the previous sections in place.
                    if (!CollectionsUtil.isListEmpty(pageVerticalList)) {
                        splitLoadCompanyData(pageVerticalList);
                    }
                    if (!CollectionsUtil.isListEmpty(pageVerticalList)) {
                        if (tabLayout != null) {
                            // Title and description arrays have three slots, one per pager page.
                            // pageHorizontalList can have at most three entries, and unfilled
                            // slots stay null.
                            String[] strings = new String[3];
                            String[] strings2 = new String[3];
                            for (int i = 0; i < pageHorizontalList.size(); i++) {
                                strings[i] = pageHorizontalList.get(i).getJournalName();

                                strings2[i] = pageHorizontalList.get(i).getJournalDesc();
                            }
                            tabLayout.setTitles(strings, strings2);
                            // Titles are set again here because the pager setup in refreshData may
                            // have used an older or null pageHorizontalList.
                            tabLayout.refreshLayout();
                        }
                    }
                } else if (result != null && "TOAST".equals(result.status)) {
                    ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                }
                // Runs after every sort response, success or not, and this is the only place that
                // stops the pull-to-refresh spinner.
                swipe_refresh.setRefreshing(false);
            }
        });


        //企业信息
        mCompanyPresenter.queryCompanyInfo(companyId, new OnResultListener<OrganizeCompanyInfo>() {
            @Override
            public void onResult(BaseEntity<OrganizeCompanyInfo> result) {
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    OrganizeCompanyInfo.OrganizeCompanyBean companyInfo1 = result.getRt().getCompanyInfo();
                    ViewUtils.intoListIvHorizontal(companyInfo1.getCompanyBackImg(), iv_bg);
                    if (TextUtils.isEmpty(companyInfo1.getDisplayLogoV1())) {
                        iv_logo.setVisibility(View.GONE);
                    } else {
                        ViewUtils.intoIv(companyInfo1.getDisplayLogoV1(), iv_logo);
                        iv_logo.setVisibility(View.VISIBLE);
                    }
                    tv_desc.setText(companyInfo1.getMotto());
                } else if (result != null && "TOAST".equals(result.status)) {
                    ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
        // Three pages are created on every refresh with the current companyId: course list, survey
        // list and meet. This matches the three tab title slots.
        List baseFragments = new ArrayList<>();
        baseFragments.add(HomeOrganizeCourseListFragment.newInstance(companyId));
        baseFragments.add(HomeOrganizeSurveyListFragment.newInstance(companyId));
        baseFragments.add(new OrganizeMeetFragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        CommonFragmentPagerAdapterPro mFragmentAdapter = new CommonFragmentPagerAdapterPro(getChildFragmentManager(), null, baseFragments);

        viewpager.setAdapter(mFragmentAdapter);

        // Uses pageHorizontalList as it stands when this line runs. On the first load it is still
        // null, so the titles wait for the bannerSort callback.
        if (!CollectionsUtil.isListEmpty(pageHorizontalList)) {

            String[] strings = new String[3];
            String[] strings2 = new String[3];
            for (int i = 0; i < pageHorizontalList.size(); i++) {
                strings[i] = pageHorizontalList.get(i).getJournalName();

                strings2[i] = pageHorizontalList.get(i).getJournalDesc();
            }
            tabLayout.setTitles(strings, strings2);
        }
        // After binding, page 0 is selected and the tab layout is told about it directly, so the
        // tab state matches the pager.
        tabLayout.bindViewPager(viewpager);
        viewpager.setCurrentItem(0);
        tabLayout.onPageSelected(0);


    }

    /**
     * 对不同类型的 section 进行数据的分段加载, 先显示部分数据，然后在动态加载后面的数据
     */
    private void splitLoadCompanyData(List<OrganizeSort.SectionInfo> sectionInfos) {
        int sectionSize = sectionInfos.size();
        // A new list is created on each call. Capacity is the full section count, although hidden
        // sections are skipped.
        companyBeans = new ArrayList<>(sectionSize);

        for (OrganizeSort.SectionInfo sectionInfo : sectionInfos) {
            // Sections with isShow() == 2 get no bean, so they never appear and their data is
            // never requested.
            if (sectionInfo.isShow() == 2) {
                //不显示的隐藏掉
                continue;
            }
            BaseCompanyBean baseCompanyBean = new BaseCompanyBean();
            // The bean starts as a placeholder carrying only the section's type, names and id.
            // fillDataBySectionType sets hasRecommdData to true once data arrives.
            baseCompanyBean.hasRecommdData = false;
            baseCompanyBean.type = sectionInfo.getSectionType();
            baseCompanyBean.typeName = sectionInfo.getJournalName();
            baseCompanyBean.typeDes = sectionInfo.getJournalDesc();
            baseCompanyBean.typeForMapKey = sectionInfo.getSectionId();
            companyBeans.add(baseCompanyBean);

            // Each known section type starts its own request. Any other type keeps only its
            // placeholder.
            switch (sectionInfo.getSectionType()) {
                case 10001:
                    mCompanyPresenter.headlineV6(companyId, new OnResultListener<OrganizeHeadline>() {
                        @Override
                        public void onResult(BaseEntity<OrganizeHeadline> result) {
                            if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                                OrganizeHeadline companyBean = result.getRt();
                                List<OrganizeHeadline.OrganizeHeadlineInfo> records = companyBean.getRecords();
                                // An empty headline list removes the section; otherwise the
                                // headline replaces the placeholder when its first record is not
                                // null.
                                if (!CollectionsUtil.isListEmpty(records)) {
                                    if (records.get(0) != null) {
                                        fillDataBySectionType(companyBean, 10001);
                                    }
                                } else {
                                    removeDataBySectionType(10001);
                                }
                            } else if (result != null && "TOAST".equals(result.status)) {
                                ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                    break;
                case 10002:
                    // Loads the course list first so that courses is set before the leaderboard
                    // callback calls getCourseNameById. The initial leaderboard request always
                    // sends course type "1".
                    mCompanyPresenter.courseListForOrganization(UserManager.getInstance()
                                    .getUid(),
                            companyId,
                            String.valueOf(10002),
                            new OnResultListener<OrganizeCourseList>() {
                                @Override
                                public void onResult(BaseEntity<OrganizeCourseList> result) {
                                    if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                                        OrganizeCourseList organizeCourseList = result.getRt();
                                        courses = organizeCourseList.getCourses();

                                        mCompanyPresenter.learningRankingsConfig(UserManager.getInstance()
                                                        .getUid(),
                                                companyId, courseId,
                                                "1",
                                                new OnResultListener<OrganizeLeaderBoard>() {
                                                    @Override
                                                    public void onResult(BaseEntity<OrganizeLeaderBoard> result) {
                                                        if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                                                            OrganizeLeaderBoard organizeLeaderBoard = result.getRt();
                                                            OrganizeLeaderBoard.StudyInfo weekStudyInfo = organizeLeaderBoard.getWeekStudyInfo();
                                                            weekStudyInfo.setCompanyId(companyId);
                                                            weekStudyInfo.setCourseId(courseId);
                                                            // For a specific course, its name and type come from
                                                            // the course just loaded. For "-1" they are left as
                                                            // returned.
                                                            if (!courseId.equals("-1")) {
                                                                weekStudyInfo.setCourseName(getCourseNameById(courseId).getCourseName());
                                                                weekStudyInfo.setCourseType(getCourseNameById(courseId).getCourseType());
                                                            }
                                                            fillDataBySectionType(weekStudyInfo, 10002);
                                                        } else if (result != null && "TOAST".equals(result.status)) {
                                                            ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                                                        }
                                                    }
                                                });
                                    } else if (result != null && "TOAST".equals(result.status)) {
                                        ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                    break;
                case 10003:
                    // Question list for the company, placed into section 10003 on success.
                    mCompanyQuestionPresenter.newestquestionlistV6(UserManager.getInstance().getUid(), companyId,
                            new OnResultListener<CompanyQuestionListInfo>() {

                                @Override
                                public void onResult(BaseEntity<CompanyQuestionListInfo> result) {
                                    if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                                        CompanyQuestionListInfo data = result.getRt();
                                        fillDataBySectionType(data, 10003);

                                    } else if (result != null && "TOAST".equals(result.status)) {
                                        ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                    break;
                case 10004:
                    mCompanyPresenter.courseListForOrganization(UserManager.getInstance()
                                    .getUid(), companyId,
                            String.valueOf(10004),
                            new OnResultListener<OrganizeCourseList>() {
                                @Override
                                public void onResult(BaseEntity<OrganizeCourseList> result) {
                                    if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                                        OrganizeCourseList organizeCourseList = result.getRt();
                                        teamCourses = organizeCourseList.getCourses();
                                        // With no team courses the section is removed, so the team
                                        // popup and the navigation handlers are never shown for an
                                        // empty list.
                                        if (CollectionsUtil.isListEmpty(teamCourses)) {
                                            removeDataBySectionType(10004);
                                        } else {
                                            // Picks the current team course, which is the first
                                            // one while teamSectionCourseId is "-1", and asks for
                                            // its statistics.
                                            OrganizeCourseList.OrganizeCourseInfo organizeCourseInfo = HomeOrganizeFragment.this.getTeamCourseNameById
                                                    (teamSectionCourseId);
                                            //团队作业
                                            mCompanyPresenter.statisticsNum(UserManager.getInstance().getUid(),
                                                    companyId,
                                                    StringHelper.arrayToStr(organizeCourseInfo.getClassIds()),
                                                    organizeCourseInfo.getCourseId() + "",
                                                    organizeCourseInfo.getCourseType() + "",
                                                    1,
                                                    new OnResultListener<Map<String, Integer>>() {
                                                        @Override
                                                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                                                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                                                //团队作业
                                                                Map<String, Integer> teamWork = entity.getRt();
                                                                OrganizeStatisticsNum organizeStatisticsNum = new OrganizeStatisticsNum(teamWork);
                                                                organizeStatisticsNum.setCourseName(organizeCourseInfo.getCourseName());
                                                                fillDataBySectionType(organizeStatisticsNum, 10004);
                                                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                                                ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                                                            }
                                                        }
                                                    });
                                        }
                                    } else if (result != null && "TOAST".equals(result.status)) {
                                        ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                    break;
            }
        }
        // Hands companyBeans to the adapter right after the requests start. Each response later
        // writes into companyBeans by index and notifies that position.
        homeOrganizeAdapter.setNewData(companyBeans);
    }

    /**
     * Returns the course with a matching id. If none matches, including "-1", it returns the first
     * course, or null when courses is empty, so courses must be loaded. Ids are compared as ints
     * after Integer.valueOf.
     */
    private OrganizeCourseList.OrganizeCourseInfo getCourseNameById(String courseId) {
        for (OrganizeCourseList.OrganizeCourseInfo course : courses) {
            if (course.getCourseId() == Integer.valueOf(courseId)) {
                return course;
            }
        }
        return courses.isEmpty() ? null : courses.get(0);
    }

    /**
     * Matches on the integer value of courseId. If nothing matches, it returns teamCourses.get(0),
     * so teamCourses must be loaded and non-empty before any call.
     */
    private OrganizeCourseList.OrganizeCourseInfo getTeamCourseNameById(String courseId) {
        for (OrganizeCourseList.OrganizeCourseInfo course : teamCourses) {
            if (course.getCourseId() == Integer.valueOf(courseId)) {
                return course;
            }
        }
        return teamCourses.get(0);
    }

    /**
     * Finds positions by scanning companyBeans, removes the same position from the adapter's data,
     * and then redraws the whole list.
     */
    private void removeDataBySectionType(int sectionType) {
        for (int i = 0; i < companyBeans.size(); i++) {
            BaseCompanyBean sectionBean = companyBeans.get(i);
            if (sectionType == sectionBean.type) {
                homeOrganizeAdapter.getData().remove(i);
                homeOrganizeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the placeholder as loaded and hands it to data.copyBaseOf. data then takes the
     * placeholder's index. Example: for types [10001, 10003, 10002], filling type 10002 replaces
     * index 2 and redraws row 2.
     */
    private void fillDataBySectionType(BaseCompanyBean data, int type) {
        for (int i = 0; i < companyBeans.size(); i++) {
            BaseCompanyBean sectionBean = companyBeans.get(i);
            if (type == sectionBean.type) {
                sectionBean.hasRecommdData = true;
                data.copyBaseOf(sectionBean);
                companyBeans.set(i, data);
                homeOrganizeAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void initData() {
        // The company id is read as a number from UserManager and kept as a string, because every
        // presenter call here takes string ids.
        companyId = "" + UserManager.getInstance().getSaasCompanyId();
        refreshData();
    }

    public static HomeOrganizeFragment newInstance() {
        return new HomeOrganizeFragment();
    }

    @Override
    public void onDestroyView() {
        // Both presenters are released when the view goes away; each is checked for null because
        // it is created only in refreshData.
        super.onDestroyView();
        if (mCompanyQuestionPresenter != null) {
            mCompanyQuestionPresenter.destroy();
        }
        if (mCompanyPresenter != null) {
            mCompanyPresenter.destroy();
        }
    }
}
