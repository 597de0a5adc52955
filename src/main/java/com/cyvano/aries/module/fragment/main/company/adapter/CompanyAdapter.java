/*
 * Renders the sections of the company home page in one multi-type RecyclerView adapter, giving
 * each section its own layout and nested list. convert() dispatches on the item type code, checks
 * that the item is the matching bean class, and fills the section from it, often building a fresh
 * child adapter each time. Taps on "more" entries and on single items first ask the server through
 * checkClickStatus() or checkClickItemStatus(); the app opens the target screen only when the
 * reply's clickEvent is 0 and shows the server message otherwise. Other taps go straight to a
 * screen or out through OnComponyItemClickListener. companyId and companyName are set from outside
 * and read at bind or click time, and the note section shares clickNotePoi with deleteNoteItem().
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aries.common.bean.live.LiveBean;
import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.aries.common.bean.meetcircle.JingangModeBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.LiveCourseListActivity;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;
import com.cyvano.aries.module.classes.bean.LiveCourseInfoList;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.CompanyFragment;
import com.cyvano.aries.module.fragment.main.company.GoldenSentenceActivity;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.AlbumRecommend;
import com.cyvano.aries.module.fragment.main.company.bean.B2Course;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyAskBean;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDesc;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDiailyCourse;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyJinju;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyLiveListInfo;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyRankInfo;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyHomeNoteListBean;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyRankListData;
import com.cyvano.aries.module.fragment.main.company.bean.DailyStaticInfo2;
import com.cyvano.aries.module.fragment.main.company.bean.MyCompanySquareDataBean;
import com.cyvano.aries.module.fragment.main.company.bean.TimetablesInfo3;
import com.cyvano.aries.module.fragment.main.company.bean.TopPlayVideoListBean;
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseListActivity;
import com.cyvano.aries.module.fragment.main.company.question.CompanyQuestionActivity;
import com.cyvano.aries.module.fragment.main.company.question.QuestionDetailActivity;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.NewestIdeaListActivity;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.idea.activity.SquareIdeaDetailsActivity;
import com.cyvano.aries.module.live.bean.ClickBean;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.TimeUtils;
import com.cyvano.aries.view.ImageTextView;
import com.cyvano.aries.view.decoration.ColorDividerItemDecoration;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * Type codes 1 to 21 in the constants below are both the item types given to addItemType() and, in
 * several places, the actionType or businessType sent with the click checks; for example
 * COMPANY_STUDY_LEADER's value 12 is passed as the business type for its rank button.
 */
public class CompanyAdapter extends BaseMultiItemQuickAdapter<BaseCompanyBean, BaseViewHolder> {

    /**
     * Context given by the caller; most bind code uses the base adapter's mContext instead, and
     * the two are used interchangeably here.
     */
    private Context context;

    /**
     * 企业介绍
     */
    public static final int COMPANY_INTRODUCTION = 1;
    /**
     * 金刚模块
     */
    public static final int COMPANY_JINGGANG = 2;
    /**
     * 每日一课
     */
    public static final int COMPANY_DAILY_COURSE = 3;
    /**
     * 直播课程
     */
    public static final int COMPANY_LIVE_COURSE = 4;
    /**
     * 线下培训课程
     */
    public static final int COMPANY_OFFLINE_PLAN = 5;
    /**
     * B2C课程
     */
    public static final int B2_COURSE = 6;
    /**
     * 学习瞬间
     */
    public static final int COMPANY_STUDY_MOMENT = 8;
    /**
     * 金句推荐
     */
    public static final int COMPANY_JINJU = 10;
    /**
     * 直播课程升级
     */
    public static final int COMPANY_LIVE_COURSE_NEW = 9;
    /**
     * 问答
     */
    public static final int COMPANY_NEW_ASK_RESUILT = 11;
    /**
     * 学霸帮
     */
    public static final int COMPANY_STUDY_LEADER = 12;
    /**
     * 课堂之星
     */
    public static final int COMPANY_STUDENT = 13;
    /**
     * 首页头部名称
     */
    public static final int COMPANY_NAME = 14;
    /**
     *工具库直播
     */
    public static final int COMPANY_LIVE_COURSE_NEW_TOOL = 15;
    /**
     * 我们的数据
     */
    public static final int COMPANY_OUR_DATA = 18;

    /**
     * 爱学习个人榜
     */
    public static final int COMPANY_RANK = 19;
    /**
     * 置顶小视频
     */
    public static final int COMPANY_TOP_VIDEO = 20;
    /**
     * 我的笔记
     */
    public static final int COMPANY_NOTE_LIST = 21;

    /**
     * Company id read when a section binds and when a click check runs. It is passed to child
     * adapters, sent in each click-check request and added to the rank page URLs. While it is
     * unset, string concatenation puts the text "null" into those request maps.
     */
    private String companyId;
    /**
     * Only the COMPANY_NAME header reads this, as the title text.
     */
    private String companyName;
    /**
     * May be null; every call site checks it before use, so a missing listener just makes those
     * taps do nothing.
     */
    private OnComponyItemClickListener itemClickListener;
    /**
     * Used to start the note detail screen for a result, so the result goes back to the fragment
     * rather than to the hosting activity.
     */
    private CompanyFragment companyFragment;
    /**
     * Request code for the note detail screen started from the note list; a caller checking
     * results must compare against this field, which is public and not final.
     */
    public int JUMP_DETAIL_REQUEST_CODE = 6666;
    /**
     * Replaced on every bind of a COMPANY_NOTE_LIST section, so deleteNoteItem() acts on whichever
     * note list was bound most recently.
     */
    private ComponyNoteListAdapter noteListAdapter;

    /**
     * Callbacks for taps that the hosting screen handles itself, not this adapter.
     */
    public interface OnComponyItemClickListener {

        /**
         * Called only when the company header or introduction row is tapped and that bean's
         * detailData.showChangeSaas equals 1.
         */
        void saasSwitchClick();
        /**
         * 小视频的点击动作
         */
        void topVideoClick(String courseType,String courseId,String lessonLiveId,int lessLayer,String courseName,int planTimeStrType,int columnId);


        /**
         * Both 2B course adapters call this with "0" as planTimeStr, and the value their callback
         * names dateType arrives in the courseId slot.
         */
        void single2BClick(String planTimeStr, String courseId);
    }


    /**
     * Can be called at any time, because click handlers read the field when the tap happens, not
     * when the section is bound.
     */
    public void setItemClickListener(OnComponyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 删除当前点击的item
     */
    public void deleteNoteItem(){
        // clickNotePoi is -1 unless a note was tapped since the last removal. Setting it back to
        // -1 after removing makes a second call do nothing instead of removing the next note.
        if(clickNotePoi>=0){
            noteListAdapter.getData().remove(clickNotePoi);
            noteListAdapter.notifyItemRemoved(clickNotePoi);
            clickNotePoi=-1;
        }
    }

    /**
     * Registers one layout per section type. Several types share a layout, so the bind code for
     * each shows or hides views in it explicitly.
     */
    public CompanyAdapter(Context context, CompanyFragment companyFragment) {
        // No initial list is passed; this adapter never adds sections itself.
        super(null);
        this.context = context;
        this.companyFragment = companyFragment;
        addItemType(COMPANY_JINGGANG, R.layout.adapter_jinggang_item);
        addItemType(B2_COURSE, R.layout.company_course_item);
        addItemType(COMPANY_OFFLINE_PLAN, R.layout.adapter_live_course_item);
        addItemType(COMPANY_STUDY_MOMENT, R.layout.adapter_companystudy_moment_container);
        addItemType(COMPANY_JINJU, R.layout.lauout_daily_choice);
        // COMPANY_INTRODUCTION and COMPANY_NAME use the same layout but bind different views of
        // it: the first uses only the tip text and root row, the second also the logo, background
        // and partner badge.
        addItemType(COMPANY_INTRODUCTION, R.layout.adapter_introduction_item);
        addItemType(COMPANY_NAME, R.layout.adapter_introduction_item);
        addItemType(COMPANY_DAILY_COURSE, R.layout.adapter_live_course_item);
        addItemType(COMPANY_LIVE_COURSE, R.layout.adapter_live_course_item);
        addItemType(COMPANY_NEW_ASK_RESUILT, R.layout.adapter_ask_and_resuilt);
        addItemType(COMPANY_STUDY_LEADER, R.layout.adapter_xueba);
        addItemType(COMPANY_STUDENT, R.layout.adapter_student);
        addItemType(COMPANY_LIVE_COURSE_NEW, R.layout.adapter_live_course_item_new);
        addItemType(COMPANY_LIVE_COURSE_NEW_TOOL, R.layout.adapter_live_course_item_new);
        addItemType(COMPANY_OUR_DATA,R.layout.adapter_compony_our_data);
        addItemType(COMPANY_RANK,R.layout.adapter_compony_rank);
        addItemType(COMPANY_TOP_VIDEO,R.layout.adapter_top_video);
        addItemType(COMPANY_NOTE_LIST,R.layout.adapter_comony_note_list);
    }

    /**
     * Position inside noteListAdapter of the note last tapped, or -1 for none. It is written by
     * the note item click handler and consumed by deleteNoteItem().
     */
    private int clickNotePoi=-1;
    /**
     * Binds one section. Each case checks instanceof before casting, so an item whose type code
     * and class disagree binds nothing for that case. A few cases return early, which leaves the
     * recycled holder's other views as the last bind set them.
     */
    @Override
    protected void convert(final BaseViewHolder helper,final BaseCompanyBean item) {
        // Types with no case here, such as codes 7, 16 or 17, fall out of the switch and bind
        // nothing.
        switch (item.getItemType()) {
            case COMPANY_JINGGANG:
                if (item instanceof JingangModeBean) {
                    JingangModeBean bean = (JingangModeBean) item;
                    // A new four-column grid adapter is made on every bind from bean.jingang.
                    CompanyHeadMeunAdapter gridAdapter = new CompanyHeadMeunAdapter(context, bean.jingang);
                    RecyclerView rvMenu = helper.getView(R.id.rv_menu);
                    rvMenu.setLayoutManager(new GridLayoutManager(context, 4));
                    rvMenu.setAdapter(gridAdapter);
                }
                break;
            case COMPANY_STUDY_MOMENT:
                if(item instanceof  AlbumRecommend){
                    // Registering tv_watch sends its taps to the base adapter's child-click
                    // listener, not to a handler in this class.
                    helper.addOnClickListener(R.id.tv_watch);
                    helper.setText(R.id.tv_meun_name, item.typeName);
                    profromListUi(helper, (AlbumRecommend) item);
                }
                break;
            case COMPANY_JINJU:
                if (item instanceof CompanyJinju) {
                    CompanyJinju bean = ((CompanyJinju) item);
                    // Loads backImg; only a tap opens the detail screen that uses the quote's
                    // other fields.
                    Glide.with(context).load(bean.dailyQuotesInfo.backImg).into((ImageView) helper.getView(R.id.iv_top_bg));
                    helper.getView(R.id.iv_top_bg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 2 leads to GoldenSentenceActivity after the server check. The
                            // 10 and "10" are the actionType and actionId of this section,
                            // matching COMPANY_JINJU. detailsImg and quickMark ride along as
                            // needId and needId2.
                            checkClickItemStatus(2, 10, "10", bean.dailyQuotesInfo.detailsImg, bean.dailyQuotesInfo.quickMark, item.typeName, bean.dailyQuotesInfo.dailyQuotesId);
                        }
                    });
                }
                break;
            case COMPANY_NEW_ASK_RESUILT:
                if (item instanceof CompanyAskBean) {
                    CompanyAskBean bean = ((CompanyAskBean) item);
                    ((ImageTextView) helper.getView(R.id.tv_title)).setImage(R.mipmap.question);
                    helper.setText(R.id.tv_meun_name, item.typeName);
                    // Only the first record of bean.records is shown, so the list must hold at
                    // least one entry.
                    helper.setText(R.id.tv_title, bean.records.get(0).content);
                    helper.setText(R.id.tv_num, bean.records.get(0).discussCount + "人已回答    马上加入解答队伍 ");
                    helper.getView(R.id.tv_watch).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 3 opens the question list once the server allows it; needId is
                            // unused for this type.
                            checkClickStatus(3, item.type, 0);
                        }
                    });
                    helper.getView(R.id.rl_conetnt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The topic id is both the actionId sent to the server and the id
                            // given to QuestionDetailActivity.
                            checkClickItemStatus(1, item.type, bean.records.get(0).topicId, bean.records.get(0).topicId, null, item.typeName, "");
                        }
                    });
                }
                break;
            case COMPANY_STUDY_LEADER:
                if (item instanceof CompanyRankInfo) {
                    CompanyRankInfo bean = ((CompanyRankInfo) item);
                    helper.setText(R.id.tv_meun_name, item.typeName);
                    // With no ranked users, the method returns after setting the title, so the
                    // podium views and the rl_watch handler keep whatever an earlier bind gave
                    // them.
                    if (bean.rankDtos.size() == 0) {
                        return;
                    }
                    // Count 3 fills all three podium slots and count 2 hides the third. Any other
                    // count, including 1 or more than 3, takes the last branch and shows only the
                    // first user: four entries show one name.
                    if (bean.rankDtos.size() == 3) {
                        helper.setVisible(R.id.rl2, true);
                        helper.setVisible(R.id.rl3, true);
                        helper.setText(R.id.name1, bean.rankDtos.get(0).userName);
                        Glide.with(context).load(bean.rankDtos.get(0).userAvatar).error(R.mipmap.common_ic_default_avatar).into((ImageView) helper.getView(R.id.iv_avatar1));
                        helper.setText(R.id.name2, bean.rankDtos.get(1).userName);
                        Glide.with(context).load(bean.rankDtos.get(1).userAvatar).error(R.mipmap.common_ic_default_avatar).into((ImageView) helper.getView(R.id.iv_avatar2));
                        helper.setText(R.id.name3, bean.rankDtos.get(2).userName);
                        Glide.with(context).load(bean.rankDtos.get(2).userAvatar).error(R.mipmap.common_ic_default_avatar).into((ImageView) helper.getView(R.id.iv_avatar3));

                    } else if (bean.rankDtos.size() == 2) {
                        helper.setVisible(R.id.rl2, true);
                        helper.setText(R.id.name1, bean.rankDtos.get(0).userName);
                        Glide.with(context).load(bean.rankDtos.get(0).userAvatar).error(R.mipmap.common_ic_default_avatar).into((ImageView) helper.getView(R.id.iv_avatar1));
                        helper.setText(R.id.name2, bean.rankDtos.get(1).userName);
                        Glide.with(context).load(bean.rankDtos.get(1).userAvatar).error(R.mipmap.common_ic_default_avatar).into((ImageView) helper.getView(R.id.iv_avatar2));
                        helper.setVisible(R.id.rl3, false);
                    } else {
                        // Reached for one entry or for more than three.
                        helper.setText(R.id.name1, bean.rankDtos.get(0).userName);
                        Glide.with(context).load(bean.rankDtos.get(0).userAvatar).error(R.mipmap.common_ic_default_avatar).into((ImageView) helper.getView(R.id.iv_avatar1));
                        helper.setVisible(R.id.rl2, false);
                        helper.setVisible(R.id.rl3, false);
                    }


                    helper.getView(R.id.rl_watch).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 4 opens the company rank screen after the check; 12 is this
                            // section's own type code.
                            checkClickStatus(4, 12, 0);
                        }
                    });

                }
                break;
            case B2_COURSE:
                helper.setVisible(R.id.tv_dec, true);
                // The header text, "more" label and description are set before the instanceof
                // check, so they appear even when the bean is not a B2Course.
                helper.setText(R.id.id_recommd_module_name, item.typeName);
                helper.setText(R.id.id_recommd_more, "更多");
                TextView tvType = helper.getView(R.id.id_recommd_module_name);
                tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                helper.addOnClickListener(R.id.id_recommd_more);

                helper.setText(R.id.tv_dec, item.typeDes);
                if (item instanceof B2Course) {
                    // The course list is looked up by the string form of typeForMapKey; for
                    // example, a key of 6 reads rt.get("6").
                    List<CourseList.RT.CourseRT> list = ((B2Course) item).rt.get("" + item.typeForMapKey);
                    // If the map has no list for this key, the header stays set but the course
                    // list is left as a recycled holder had it.
                    if (list == null) {
                        return;
                    }
                    // One course gets a full-width single-course row with no background. Two or
                    // more get a two-column grid on a white shadow card.
                    if (list.size() == 1) {
                        Single2BCourseAdapter company2BCourseAdapter = new Single2BCourseAdapter(list, context, B2_COURSE);
                        company2BCourseAdapter.setCompanyId(companyId);
                        company2BCourseAdapter.setBooleanIsFromCompany(true);
                        RecyclerView id_course_recycler = helper.getView(R.id.id_course_recycler);
                        id_course_recycler.setBackground(null);
                        id_course_recycler.setLayoutManager(new LinearLayoutManager(context));
                        id_course_recycler.setNestedScrollingEnabled(false);
                        id_course_recycler.setAdapter(company2BCourseAdapter);
                        // Forwards the tapped course's value into the host listener's
                        // single2BClick.
                        company2BCourseAdapter.setSingle2BClickListener(new Single2BCourseAdapter.OnSingle2BClickListener() {
                            @Override
                            public void on2BItemCLick(String dateType) {
                                if (itemClickListener != null) {
                                    itemClickListener.single2BClick("0", dateType);
                                }
                            }
                        });
                    } else {
                        // Same click forwarding as the single-course case. Only the single-course
                        // adapter is also flagged as coming from the company page.
                        Company2BCourseAdapter company2BCourseAdapter = new Company2BCourseAdapter(list, context);
                        company2BCourseAdapter.setSingle2BClickListener(new Single2BCourseAdapter.OnSingle2BClickListener() {
                            @Override
                            public void on2BItemCLick(String dateType) {
                                if (itemClickListener != null) {
                                    itemClickListener.single2BClick("0", dateType);
                                }
                            }
                        });
                        company2BCourseAdapter.setCompanyId(companyId);
                        RecyclerView id_course_recycler = helper.getView(R.id.id_course_recycler);
                        // Background, top margin (10dp) and padding (8dp sides, 12dp top) are set
                        // only in this branch; dip2px turns each dp value into pixels for the
                        // current screen density.
                        id_course_recycler.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shadow_white));
                        id_course_recycler.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
                        id_course_recycler.setAdapter(company2BCourseAdapter);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) id_course_recycler.getLayoutParams();
                        layoutParams.topMargin = DisplayUtil.dip2px(mContext, 10);
                        id_course_recycler.setLayoutParams(layoutParams);
                        id_course_recycler.setPadding(DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 8), 0);

                    }

                }
                break;
            case COMPANY_DAILY_COURSE:
                if (item instanceof CompanyDiailyCourse) {
                    helper.setText(R.id.tv_meun_name, item.typeName);
                    helper.setText(R.id.tv_watch, "更多");
                    helper.setVisible(R.id.tv_subtitle, true);
                    RecyclerView rvCourse = helper.getView(R.id.rv_course);
                    CompanyDiailyCourse dailyClass = (CompanyDiailyCourse) item;
                    CommonCourseAdapter commonCourseAdapter = new CommonCourseAdapter(context, dailyClass.resultList);
                    commonCourseAdapter.setCompanyId(companyId);
                    rvCourse.setLayoutManager(new LinearLayoutManager(context));
                    rvCourse.setAdapter(commonCourseAdapter);
                    // With more than one course, nothing more is set. With exactly one, the watch
                    // row appears and the course title is appended as a subtitle.
                    if (dailyClass.resultList.size() > 1) {

                    } else if (dailyClass.resultList.size() == 1) {
                        // Type 1 opens the daily course list after the server check.
                        helper.setVisible(R.id.rl_watch, true);
                        helper.getView(R.id.rl_watch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkClickStatus(1, item.type, 0);
                            }
                        });
                        // A title such as "Intro" is shown as "/Intro"; an empty title leaves the
                        // subtitle's previous text.
                        if (!TextUtils.isEmpty(dailyClass.resultList.get(0).title)) {
                            helper.setText(R.id.tv_subtitle, "/" + dailyClass.resultList.get(0).title);
                        }
                    }


                }
                break;
            case COMPANY_LIVE_COURSE:
                if (item instanceof CompanyLiveListInfo) {
                    helper.setText(R.id.tv_meun_name, item.typeName);
                    RecyclerView rvCourse = helper.getView(R.id.rv_course);
                    helper.setBackgroundRes(R.id.point, R.mipmap.livetitle_bg);
                    CompanyLiveListInfo liveClass = (CompanyLiveListInfo) item;
                    // A null list returns after the title and badge are set, before any adapter is
                    // attached.
                    if (liveClass.list == null) {
                        return;
                    }
                    CommonLiveCourseAdapter adapter = new CommonLiveCourseAdapter(context, liveClass.list, item.typeForMapKey);
                    adapter.setCompanyId(companyId);
                    rvCourse.setLayoutManager(new LinearLayoutManager(context));
                    rvCourse.setAdapter(adapter);
                    // The watch row is shown only for a single live session; its tap opens that
                    // session directly, with no server check.
                    if (liveClass.list.size() > 1) {
                        helper.setVisible(R.id.rl_watch, false);
                    } else if (liveClass.list.size() == 1) {
                        helper.setVisible(R.id.rl_watch, true);

                        LiveBean liveBean = liveClass.list.get(0);
                        helper.getView(R.id.rl_watch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The boolean argument is whether the session's status equals 2;
                                // "-1" is passed as the final argument unchanged.
                                LiveUtil.getInstance().startLiveActivty(v.getContext(), liveBean.id, liveBean.status == 2, false, companyId,"-1");
                            }
                        });

                    }

                }
                break;
            case COMPANY_OFFLINE_PLAN:
                if (item instanceof TimetablesInfo3) {
                    helper.setText(R.id.tv_meun_name, item.typeName);
                    helper.setBackgroundRes(R.id.point, R.mipmap.linetitle_bg);
                    // The offline plan section never shows the watch row; its list comes from
                    // getTimetables().
                    helper.setVisible(R.id.rl_watch, false);
                    RecyclerView rvCourse = helper.getView(R.id.rv_course);
                    TimetablesInfo3 liveClass = (TimetablesInfo3) item;
                    CommonOfflinePlanCourseAdapter adapter = new CommonOfflinePlanCourseAdapter(context, liveClass.getTimetables());
                    rvCourse.setLayoutManager(new LinearLayoutManager(context));
                    rvCourse.setAdapter(adapter);
                }

                break;
            case COMPANY_INTRODUCTION:
                if (item instanceof CompanyDesc) {
                    final CompanyDesc bean = (CompanyDesc) item;
                    final TextView tvTip = helper.getView(R.id.tv_tip);
                    // The tip shows the SaaS company name from UserManager, not the companyName
                    // field used by the COMPANY_NAME header.
                    helper.setText(R.id.tv_tip, UserManager.getInstance().getSaasCompanyName());
                    // The down arrow marks the row as switchable and is drawn only when
                    // showChangeSaas is 1; otherwise any arrow from a recycled view is cleared.
                    if (bean.detailData.showChangeSaas == 1) {
                        Drawable nav_down = mContext.getResources().getDrawable(R.mipmap.white_arrow_down);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its size first or nothing would show.
                        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
                        tvTip.setCompoundDrawables(null, null, nav_down, null);
                    } else {
                        tvTip.setCompoundDrawables(null, null, null, null);
                    }
                    helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap is ignored unless a listener is set and switching is allowed
                            // for this bean.
                            if(itemClickListener!=null && bean.detailData.showChangeSaas == 1){
                                itemClickListener.saasSwitchClick();
                            }
                        }
                    });
                }
                break;
            case COMPANY_NAME:
                if (item instanceof CompanyDesc) {
                    final CompanyDesc bean = (CompanyDesc) item;
                    final RelativeLayout rl_root = helper.getView(R.id.rl_root);
                    final ImageView logo = helper.getView(R.id.logo);
                    // The logo is loaded only for a non-empty nameUrl; otherwise the view keeps
                    // what the layout or a recycled bind gave it.
                    if (!TextUtils.isEmpty(bean.nameUrl)) {
                        Glide.with(mContext).asBitmap().load(bean.nameUrl).error(R.mipmap.zhishi_logo).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Clearing the background keeps the layout's placeholder
                                // background from showing behind the loaded bitmap.
                                logo.setBackground(null);
                                logo.setImageBitmap(resource);

                            }
                        });
                    }
                    final TextView tvTip = helper.getView(R.id.tv_tip);
                    // The title is the companyName field passed through ViewUtils.getContent.
                    tvTip.setText(ViewUtils.getContent(companyName));
                    // The header background is loaded into the root layout as a drawable, and
                    // getCurrent() is set as the background.
                    Glide.with(mContext)
                            .asDrawable().load(bean.bgUrl)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    rl_root.setBackground(resource.getCurrent());
                                }
                            });

                    if (bean.detailData != null) {
                        // The partner badge shows only when isPartner is 1; its logo, title and
                        // detail text are set either way.
                        helper.getView(R.id.ll_partner_auth).setVisibility(bean.detailData.isPartner == 1 ? View.VISIBLE : View.GONE);
                        Glide.with(mContext).load(bean.detailData.isPartnerLogo).into((ImageView) helper.getView(R.id.iv_partner_logo));
                        helper.setText(R.id.tv_auth_title, bean.detailData.isPartnerStr);
                        helper.setText(R.id.tv_auth_detail, bean.detailData.isPartnerStr2);
                        helper.getView(R.id.tv_auth_detail).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the URL from the item when tapped, so it uses the data
                                // bound at that time.
                                mContext.startActivity(HtmlActivity.createIntent(mContext, ((CompanyDesc) item).detailData.isPartnerUrl, "认证详情"));
                            }
                        });
                        if (bean.detailData.showChangeSaas == 1) {
                            Drawable nav_down = mContext.getResources().getDrawable(R.mipmap.white_arrow_down);
                            nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
                            tvTip.setCompoundDrawables(null, null, nav_down, null);
                        } else {
                            tvTip.setCompoundDrawables(null, null, null, null);
                        }
                    }
                    rl_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the introduction row, this tap also checks detailData for
                            // null, since this case allows it to be missing.
                            if(itemClickListener!=null && bean.detailData != null && bean.detailData.showChangeSaas == 1){
                                itemClickListener.saasSwitchClick();
                            }
                        }
                    });

                }
                break;
            case COMPANY_STUDENT:
                if (item instanceof DailyStaticInfo2) {
                    DailyStaticInfo2 dailyStaticInfo = (DailyStaticInfo2) item;
                    helper.setText(R.id.tv_meun_name, item.typeName);
                    // Only the first entry of getRs() is shown, cast to DailyStatic.
                    DailyStaticInfo2.DailyStatic dailyStatic = (DailyStaticInfo2.DailyStatic) dailyStaticInfo.getRs().get(0);
                    Glide.with(mContext).load(dailyStatic.getPosterAvator()).error(R.mipmap.common_ic_default_avatar).into((ImageView) helper.getView(R.id.iv_avatar));
                    helper.setText(R.id.tv_name, dailyStatic.getPosterName());
                    helper.setText(R.id.tv_company_name, dailyStatic.getCompanyName());
                    // In this adapter, setGone(id, false) hides the view and setGone(id, true)
                    // shows it, so an empty quote collapses the quote line.
                    if (TextUtils.isEmpty(dailyStatic.getShowText())) {
                        helper.setGone(R.id.tv_geyan, false);
                    } else {
                        helper.setGone(R.id.tv_geyan, true);
                        helper.setText(R.id.tv_geyan, dailyStatic.getShowText());
                    }
                    final RecyclerView rvPhoto = helper.getView(R.id.rv_course);
                    helper.setVisible(R.id.huanyihuan, true);
                    helper.addOnClickListener(R.id.huanyihuan);
                    //关闭图片列表的变更动画
                    SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvPhoto.getItemAnimator();
                    // With change animations off, a rebind of this section replaces images without
                    // a cross-fade; the change duration is also set to zero.
                    itemAnimator.setSupportsChangeAnimations(false);
                    rvPhoto.getItemAnimator().setChangeDuration(0);
                    final ImageView photo = helper.getView(com.necer.R.id.iv_photo);
                    final List<String> images = dailyStatic.getImages();
                    // A null image list hides both the single photo and the grid.
                    if (null == images) {
                        photo.setVisibility(View.GONE);
                        rvPhoto.setVisibility(View.GONE);
                    } else {
                        // One image is shown in the large photo view; any other count, including
                        // an empty list, uses the grid branch.
                        if (images.size() == 1) {
                            String imageUrl = images.get(0);
                            rvPhoto.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(imageUrl)) {
                                photo.setVisibility(View.VISIBLE);
                                photo.setVisibility(View.VISIBLE);
                                // The photo's imageId tag holds the URL last requested for this
                                // view.
                                String imageId = (String) photo.getTag(R.id.imageId);
                                // The load and the click listener are set only when the URL
                                // differs from the tag, so rebinding the same image skips a
                                // reload.
                                if (!imageUrl.equals(imageId)) {
                                    photo.setTag(R.id.imageId, imageUrl);
                                    Glide.with(mContext).asBitmap().load(imageUrl)
                                            .placeholder(R.mipmap.common_ic_default_horizontal)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onLoadStarted(@Nullable Drawable placeholder) {
                                            super.onLoadStarted(placeholder);
                                        }

                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // The tag is checked again on arrival: if the view was
                                            // rebound to another URL while loading, the late
                                            // bitmap is dropped and does not overwrite the new
                                            // image.
                                            if (imageUrl.equals(photo.getTag(R.id.imageId))) {
                                                photo.setImageBitmap(resource);
                                            }
                                        }
                                    });
                                    photo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Captures the photo's on-screen data for the pager's
                                            // opening transition at index 0.
                                            ViewData viewData = ClickUtil.getBitmap(0, photo);
                                            ImagePageActivity.startImagePagerActivity(mContext, (ArrayList<String>) images, 0, true, viewData);
                                        }
                                    });
                                }
                            }
                        } else {
                            // At most the first three images go into a three-column grid; with
                            // five images, images 0 to 2 are shown and the pager opens on those
                            // three only.
                            photo.setVisibility(View.GONE);
                            rvPhoto.setVisibility(View.VISIBLE);
                            rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                            final List<String> newList = new ArrayList<>();
                            if (images.size() > 3) {
                                for (int i = 0; i < 3; i++) {
                                    newList.add(images.get(i));
                                }

                            } else {
                                newList.addAll(images);
                            }

                            // Binding the adapter to rvPhoto also attaches it as that
                            // RecyclerView's adapter.
                            final DailyPhotoAdapter adapter = new DailyPhotoAdapter(R.layout.item_daily_photo, newList);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                                    ImagePageActivity.startImagePagerActivity(mContext, (ArrayList) newList, position, true, viewData);
                                }
                            });
                            rvPhoto.setFocusableInTouchMode(false);
                            adapter.bindToRecyclerView(rvPhoto);


                        }
                    }

                }


                break;

            case COMPANY_LIVE_COURSE_NEW_TOOL:
            case COMPANY_LIVE_COURSE_NEW:

                // Two bean shapes share these types: a live course list shows title, watch row and
                // course, while a bare JingangModeBean shows only its menu grid.
                if(item instanceof LiveCourseInfoList){
                    helper.getView(R.id.tv_meun_name).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_watch).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rv_course).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_meun_name, item.typeName);
                    RecyclerView rvCourse = helper.getView(R.id.rv_course);
                    final LiveCourseInfoList liveClass = (LiveCourseInfoList) item;
                    // Without columnContentPageDto, the method returns after making the title,
                    // watch row and course list visible, so they keep recycled content.
                    if(liveClass.columnContentPageDto==null ){
                        return;
                    }
                    // "More" replaces the watch label only when the live task has no planned start
                    // time string.
                    if(liveClass.columnContentPageDto.liveTaskOpenDto.planStartTimeStr==null){
                        helper.setText(R.id.tv_watch, "更多");
                    }
                    // The single course is wrapped in a one-item list for the course adapter.
                    List<LiveCourseBean> list = new ArrayList<>();
                    list.add(liveClass.columnContentPageDto);
                    NewLiveCourseAdapter adapter = new NewLiveCourseAdapter(context, list, item.typeForMapKey);
                    adapter.setCompanyId(companyId);
                    rvCourse.setLayoutManager(new LinearLayoutManager(context));
                    rvCourse.setAdapter(adapter);
                    helper.getView(R.id.rl_watch).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 2 opens the live course list for this column after the server
                            // check, passing the column id as needId.
                            checkClickStatus(2, item.type, liveClass.columnContentPageDto.columnId);
                        }
                    });

                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Tapping the course opens the live room directly, with no server
                            // check, using the course's liveId, its columnId and this section's
                            // typeForMapKey.
                            LiveUtil.getInstance().startLiveActivtyWithColumn(mContext,liveClass.columnContentPageDto.liveId+"",liveClass.columnContentPageDto.columnId,item.typeForMapKey,false,false,companyId);
                        }
                    });

                    // The menu grid shows only when the section carries menu entries; otherwise
                    // the divider and grid are hidden.
                    if (item.jingangModeBean != null && item.jingangModeBean.size() > 0) {
                        helper.setVisible(R.id.line, true);
                        RecyclerView rv_jingang = helper.getView(R.id.rv_jingang);
                        rv_jingang.setVisibility(View.VISIBLE);
                        CompanyHeadMeunAdapter gridAdapter = new CompanyHeadMeunAdapter(context, liveClass.jingangModeBean);
                        rv_jingang.setLayoutManager(new GridLayoutManager(context, 3));
                        rv_jingang.setAdapter(gridAdapter);
                        gridAdapter.setSectionId(item.typeForMapKey + "");
                    } else {
                        helper.setVisible(R.id.line, false);
                        helper.getView(R.id.rv_jingang).setVisibility(View.GONE);
                    }
                }else{
                    // Hides the live parts of the shared layout so only the menu grid remains
                    // visible.
                    if (item instanceof JingangModeBean) {
                        helper.getView(R.id.tv_meun_name).setVisibility(View.GONE);
                        helper.getView(R.id.rl_watch).setVisibility(View.GONE);
                        helper.getView(R.id.line).setVisibility(View.GONE);
                        RecyclerView rv_jingang = helper.getView(R.id.rv_jingang);
                        rv_jingang.setVisibility(View.VISIBLE);
                        helper.getView(R.id.rv_course).setVisibility(View.GONE);
                        JingangModeBean bean = (JingangModeBean) item;

                        // With no menu entries, the grid stays visible but keeps whatever adapter
                        // it had.
                        if (bean.jingang != null && bean.jingang.size() > 0) {
                            CompanyHeadMeunAdapter gridAdapter = new CompanyHeadMeunAdapter(context, bean.jingang);
                            rv_jingang.setLayoutManager(new GridLayoutManager(context, 3));
                            rv_jingang.setAdapter(gridAdapter);
                            gridAdapter.setSectionId(item.typeForMapKey + "");
                        }
                    }
                }

                break;
            case COMPANY_OUR_DATA:
                if(item instanceof MyCompanySquareDataBean){
                    // The three counts go straight into the text views with no formatting.
                    MyCompanySquareDataBean dataBean = (MyCompanySquareDataBean) item;
                    helper.setText(R.id.tv_title,item.typeName);
                    helper.setText(R.id.tv_idea_count,dataBean.ideaNum);
                    helper.setText(R.id.tv_question_count,dataBean.interactiveNum);
                    helper.setText(R.id.tv_comment_count,dataBean.commentNum);
                }
                break;
            case COMPANY_RANK:
                if(item instanceof ComponyRankListData){
                    helper.setText(R.id.tv_title,item.typeName);
                    // Personal rank list above the company rank list. Each gets a new adapter on
                    // every bind, filled only when its list is non-null.
                    RecyclerView rvPersonRank = helper.getView(R.id.rv_person_rank);
                    rvPersonRank.setLayoutManager(new LinearLayoutManager(mContext));
                    ComponyPersonRankAdapter componyPersonRankAdapter = new ComponyPersonRankAdapter();
                    ComponyRankListData rankListData = (ComponyRankListData) item;
                    if(rankListData.personRankList!=null){
                        componyPersonRankAdapter.replaceData(rankListData.personRankList);
                    }

                    rvPersonRank.setAdapter(componyPersonRankAdapter);
                    final ComponyRankListData.ComponyMyRankData myRankData = rankListData.myRankData;
                    // Rank, study time, avatar and both tap targets are set only when myRankData
                    // and its data are present; otherwise taps on this block do nothing.
                    if(myRankData!=null && myRankData.data!=null){
                        if(!TextUtils.isEmpty(myRankData.titleName)){
                            helper.setText(R.id.tv_jump_person_rank,myRankData.titleName);
                        }
                        // Study time goes through DateUtils.longtime2hhmm to become hours and
                        // minutes.
                        helper.setText(R.id.tv_ranking_num,myRankData.data.currentWeekRank);
                        helper.setText(R.id.tv_study_time, DateUtils.longtime2hhmm(myRankData.data.studyTime));
                        // The avatar is the current user's, read from the "avatar" preference, not
                        // from the rank data.
                        ViewUtils.intoUserIv(PreferenceHelper.getString("avatar",""), (ImageView) helper.getView(R.id.iv_avatar));
                        // A rankChange of 0 shows the drop icon; any other value, including
                        // negative ones, shows the rise icon.
                        if(myRankData.data.rankChange==0){
                            ((ImageView) helper.getView(R.id.iv_change_status)).setImageResource(R.mipmap.drop);
                        }else{
                            ((ImageView) helper.getView(R.id.iv_change_status)).setImageResource(R.mipmap.rise);
                        }
                        componyPersonRankAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Query text is appended directly to istudylabRank. With a prefix
                                // P, uid 42 and companyId "7" the page gets
                                // "Puid=42&rankingType=0&companyId=7", so P must already end in
                                // "?" or "&". Tapping any row opens the same page.
                                mContext.startActivity(HtmlActivity.createIntent(mContext, myRankData.istudylabRank+"uid="+ UserManager.getInstance().getUid()+"&rankingType=0&companyId="+companyId,"爱学习个人榜"));
                            }
                        });
                        helper.getView(R.id.ll_jump_person_rank).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(HtmlActivity.createIntent(mContext, myRankData.istudylabRank+"uid="+ UserManager.getInstance().getUid()+"&rankingType=0&companyId="+companyId,"爱学习个人榜"));
                            }
                        });
                    }


                    // Same pattern as the personal list, driven by componyRankList and
                    // componyRankData, with no avatar.
                    RecyclerView rvComponyRank = helper.getView(R.id.rv_compony_rank);
                    rvComponyRank.setLayoutManager(new LinearLayoutManager(mContext));
                    ComponyComponyRankAdapter componyComponyRankAdapter = new ComponyComponyRankAdapter();
                    if(rankListData.componyRankList!=null){
                        componyComponyRankAdapter.replaceData(rankListData.componyRankList);
                    }
                    rvComponyRank.setAdapter(componyComponyRankAdapter);

                    final ComponyRankListData.ComponyMyRankData componyRankData = rankListData.componyRankData;
                    // Only when company rank data is present are its rank, study time, arrow and
                    // tap targets set.
                    if(componyRankData!=null&& componyRankData.data!=null){
                        if(!TextUtils.isEmpty(componyRankData.titleName)){
                            helper.setText(R.id.tv_jump_compony_rank,componyRankData.titleName);
                        }
                        helper.setText(R.id.tv_compony_ranking_num,componyRankData.data.currentWeekRank);
                        helper.setText(R.id.tv_compony_study_time, DateUtils.longtime2hhmm(componyRankData.data.studyTime));
                        if(componyRankData.data.rankChange==0){
                            ((ImageView) helper.getView(R.id.iv_compony_change_status)).setImageResource(R.mipmap.drop);
                        }else{
                            ((ImageView) helper.getView(R.id.iv_compony_change_status)).setImageResource(R.mipmap.rise);
                        }
                        componyComponyRankAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same URL as the personal rank page, also with rankingType=0;
                                // only the page title differs.
                                mContext.startActivity(HtmlActivity.createIntent(mContext, componyRankData.istudylabRank+"uid="+ UserManager.getInstance().getUid()+"&rankingType=0&companyId="+companyId,"有知识企业榜"));
                            }
                        });
                        helper.getView(R.id.ll_jump_compony_rank).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(HtmlActivity.createIntent(mContext, componyRankData.istudylabRank+"uid="+ UserManager.getInstance().getUid()+"&rankingType=0&companyId="+companyId,"有知识企业榜"));
                            }
                        });
                    }

                }

                break;
                case COMPANY_TOP_VIDEO:
                    if(item instanceof  TopPlayVideoListBean){
                        helper.setText(R.id.tv_title,item.typeName);
                        // Top videos are listed vertically with a new adapter on each bind.
                        RecyclerView rvTopVideo = helper.getView(R.id.rv_top_video);
                        rvTopVideo.setLayoutManager(new LinearLayoutManager(mContext));
                        final ComponyTopVideoAdapter componyTopVideoAdapter = new ComponyTopVideoAdapter();
                        // listMap becomes the adapter's data directly, and clicks read entries
                        // from getData() at the tapped position.
                        componyTopVideoAdapter.replaceData(((TopPlayVideoListBean) item).listMap);
                        rvTopVideo.setAdapter(componyTopVideoAdapter);
                        componyTopVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if(itemClickListener!=null){
                                    // The tapped entry's type, ids, layer, name and column go to
                                    // the host, with this section's typeForMapKey in the
                                    // planTimeStrType slot.
                                    itemClickListener.topVideoClick(componyTopVideoAdapter.getData().get(position).type,componyTopVideoAdapter.getData().get(position).courseId,componyTopVideoAdapter.getData().get(position).lessonLiveId,componyTopVideoAdapter.getData().get(position).lessonLayer,componyTopVideoAdapter.getData().get(position).courseName,item.typeForMapKey,componyTopVideoAdapter.getData().get(position).columnId);
                                }

                            }
                        });
                    }
                    break;
                case COMPANY_NOTE_LIST:
                    if(item instanceof ComponyHomeNoteListBean){
                        helper.setText(R.id.tv_title,item.typeName);
                        RecyclerView rvNoteList = helper.getView(R.id.rv_note_list);
                        rvNoteList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                        // The field, not a local, is used here, so that deleteNoteItem() can later
                        // remove the tapped note from this list.
                        noteListAdapter = new ComponyNoteListAdapter();
                        noteListAdapter.replaceData(((ComponyHomeNoteListBean) item).listMap);
                        rvNoteList.setAdapter(noteListAdapter);
                        noteListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position is recorded for every tap, whatever the note's
                                // type.
                                clickNotePoi=position;
                                // Only type 0 notes open a detail screen; taps on other types just
                                // record the position.
                                if(noteListAdapter.getData().get(position).type==0) {
                                    Intent intent = new Intent(mContext, SquareIdeaDetailsActivity.class);
                                    intent.putExtra("INTENT_EXTRA_IDEA_DETAIL_ID", noteListAdapter.getData().get(position).id);
                                    intent.putExtra("INTENT_EXTRA_IDEA_NOTE_TYPE", 1);
                                    // Started through the fragment with JUMP_DETAIL_REQUEST_CODE
                                    // so the fragment receives the result; extra 1 is the note
                                    // type for the detail screen.
                                    companyFragment.startActivityForResult(intent,JUMP_DETAIL_REQUEST_CODE);
                                }else{

                                }
                            }
                        });
                    }
                    // Set outside the instanceof check, so the "look more" link opens the idea
                    // list for any item of this type.
                    helper.getView(R.id.tv_look_more_note).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(NewestIdeaListActivity.createIntent(mContext,true,companyId));
                        }
                    });
                    break;
        }
    }

    /**
     * Lays out the study-moment section. When the list does not hold exactly two items, the first
     * item is the large cover. The strip shows the remaining items in one row for up to four
     * items, or in two rows beyond that. Sizes 2 to 4 are handled in the switch; the block after
     * the switch covers every other size.
     */
    public void profromListUi(BaseViewHolder helper, AlbumRecommend bean) {//时间荧幕显示
        // Clearing the field makes every bind build a new adapter from this bean.
        adapter = null;

        // For any size but 2, the cover shows the first item's poster and date, with the play icon
        // only for type 1. An empty list fails here on get(0).
        if (bean.list.size() != 2) {
            helper.getView(R.id.constraintLayout).setVisibility(View.VISIBLE);
            AlbumRecommend.AlbumRecommendItem photoes = bean.list.get(0);
            helper.setText(R.id.tv_month, TimeUtils.formatPhotoDate(photoes.createTime));
            helper.setText(R.id.tv_year, TimeUtils.formatPhotoDate(photoes.createTime));
            Glide.with(context).load(photoes.poster).into((ImageView) helper.getView(R.id.img_study_cover));
            if (photoes.type == 1) {
                helper.setVisible(R.id.img_play, true);
            } else {
                helper.setVisible(R.id.img_play, false);
            }
        }
        RecyclerView rvCourse;
        // Made visible first because a one-item bind hides it and the view may be recycled.
        helper.getView(R.id.rv_course).setVisibility(View.VISIBLE);
        // For example, size 3 shows item 0 as the cover and items 1 and 2 in a single-row strip;
        // size 5 matches no case and the block after the switch puts items 1 to 4 in two rows.
        switch (bean.list.size()) {
            case 1:
                rvCourse = helper.getView(R.id.rv_course);
                rvCourse.setVisibility(View.GONE);
                break;
            // Exactly two items hide the cover, and both go in the strip.
            case 2:
                helper.getView(R.id.constraintLayout).setVisibility(View.GONE);
                rvCourse = helper.getView(R.id.rv_course);
                // The divider is added only when the RecyclerView has none, so repeated binds do
                // not stack dividers on the RecyclerView.
                if (adapter == null) {
                    adapter = new CommonAlbumRecommendAdapter(context, bean.list);
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
                    rvCourse.setLayoutManager(manager);
                    if (rvCourse.getItemDecorationCount() == 0) rvCourse.addItemDecoration(new ColorDividerItemDecoration(context.getResources().getColor(R.color.cardShadowColor_4), context.getResources().getDimensionPixelSize(R.dimen.divider_height3), -1));
                }
                rvCourse.setAdapter(adapter);
                break;
            // Sizes 3 and 4 do the same thing: every item after the cover goes in one row.
            case 3:
                rvCourse = helper.getView(R.id.rv_course);
                if (adapter == null) {
                    adapter = new CommonAlbumRecommendAdapter(context, bean.list.subList(1, bean.list.size()));
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
                    rvCourse.setLayoutManager(manager);
                    if (rvCourse.getItemDecorationCount() == 0) rvCourse.addItemDecoration(new ColorDividerItemDecoration(context.getResources().getColor(R.color.cardShadowColor_4), context.getResources().getDimensionPixelSize(R.dimen.divider_height3), -1));
                }
                rvCourse.setAdapter(adapter);
                break;
            case 4:
                rvCourse = helper.getView(R.id.rv_course);
                if (adapter == null) {
                    adapter = new CommonAlbumRecommendAdapter(context, bean.list.subList(1, bean.list.size()));
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
                    rvCourse.setLayoutManager(manager);
                    if (rvCourse.getItemDecorationCount() == 0) rvCourse.addItemDecoration(new ColorDividerItemDecoration(context.getResources().getColor(R.color.cardShadowColor_4), context.getResources().getDimensionPixelSize(R.dimen.divider_height3), -1));
                }
                rvCourse.setAdapter(adapter);
                break;
        }
        // After cases 2 to 4 the adapter exists, so this only sets it again. For one item, or for
        // five or more, it builds the adapter here from every item after the first. With one item
        // that is an empty strip, which case 1 has already hidden.
        rvCourse = helper.getView(R.id.rv_course);
        if (adapter == null) {
            adapter = new CommonAlbumRecommendAdapter(context, bean. list.subList(1, bean. list.size()));
            // Two rows instead of one, since only more than four items (or none after the cover)
            // reach this layout manager.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.HORIZONTAL);
            rvCourse.setLayoutManager(manager);

            if (rvCourse.getItemDecorationCount() == 0) rvCourse.addItemDecoration(new ColorDividerItemDecoration(context.getResources().getColor(R.color.cardShadowColor_4), context.getResources().getDimensionPixelSize(R.dimen.divider_height3), -1));
        }
        rvCourse.setAdapter(adapter);

    }

    /**
     * Rebuilt on every bind of profromListUi from that bind's bean.list.
     */
    CommonAlbumRecommendAdapter adapter;

    /**
     * Used from the next bind or click onward, because the field is read at those moments.
     */
    public void setCompanyId(String mSaasCompanyId) {
        this.companyId = mSaasCompanyId;
    }


    /**
     * Read only when a COMPANY_NAME header binds.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Asks the server whether a section's "more" target may open. type chooses the screen: 1 daily
     * courses, 2 live course list, 3 questions, 4 company rank; any other value opens nothing.
     * businessType is sent as actionType, and needId is used only by type 2, as the column id.
     */
    public void checkClickStatus(final int type, final int businessType, final int needId) {
        // TreeMap keeps the parameters sorted by key; isMore "1" marks this as a "more" request,
        // unlike checkClickItemStatus, which sends actionId.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid() + "");
        map.put("companyId", companyId + "");
        map.put("platform", "1");
        map.put("actionType", businessType + "");
        map.put("isMore", "1");
        // Both check methods build the client and API here on every call, with the same host
        // settings.
        AbleClient ableClient = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE);
        CompanySaasApi companySaasApi = ableClient.create(CompanySaasApi.class);
        // The reply arrives in a callback, so the screen opens later or not at all. The type,
        // needId and companyId in effect at that moment are used.
        AbleClient.execute(companySaasApi.getListarea(map), new PureJsonSubscriber<BaseEntity<ClickBean>>() {
            @Override
            public void onSuccess(@NonNull BaseEntity<ClickBean> data) {
                // A missing rt goes to onError, which shows the message in a toast.
                if (data.getRt() == null) {
                    // Calling onError directly reuses its toast, showing the reply's msg.
                    onError(data == null ? "null" : data.msg);
                } else {
                    // clickEvent 0 means open the target screen; any other value shows the
                    // server's rt.msg instead.
                    if (data.getRt().clickEvent == 0) {
                        // needId is turned into a string only for the live course list.
                        if (type == 1) {
                            DailyCourseListActivity.Companion.startAction(context, companyId);
                        } else if (type == 2) {
                            LiveCourseListActivity.startAction(mContext, needId+"", "", companyId, false);
                        } else if (type == 3) {
                            CompanyQuestionActivity.startAction(mContext, companyId);
                        } else if (type == 4) {
                            AManager.getInstance().startCompanyRankActivity(context, companyId);
                        }

                    } else {
                        // Shows the server's explanation for a blocked tap.
                        Toast.makeText(mContext, data.getRt().msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Request failures and missing replies both end here as a short toast.
            @Override
            public void onError(String emsg) {
                Toast.makeText(mContext, emsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Item-level version of checkClickStatus. It sends actionId instead of isMore, then opens a
     * question detail (type 1, needId as topic id) or a golden sentence page (type 2, with needId,
     * needId2, title and dailyQuotesId). Other type values open nothing.
     */
    public void checkClickItemStatus(final int type, int actionType, String actionId, final String needId, final String needId2, final String title, final String dailyQuotesId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid() + "");
        map.put("companyId", companyId + "");
        map.put("platform", "1");
        map.put("actionType", actionType + "");
        // actionId + "" turns a null id into the text "null" in the request.
        map.put("actionId", actionId + "");
        AbleClient ableClient = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE);
        CompanySaasApi companySaasApi = ableClient.create(CompanySaasApi.class);
        AbleClient.execute(companySaasApi.getListarea(map), new PureJsonSubscriber<BaseEntity<ClickBean>>() {
            @Override
            public void onSuccess(@NonNull BaseEntity<ClickBean> data) {
                if (data.getRt() == null) {
                    onError(data == null ? "null" : data.msg);
                } else {
                    // Same rule as checkClickStatus: only clickEvent 0 lets the screen open.
                    if (data.getRt().clickEvent == 0) {
                        if (type == 1) {
                            // needId is sent to QuestionDetailActivity as the topic id; the other
                            // arguments are passed as null.
                            QuestionDetailActivity.startAction(mContext, null, needId + "", null);
                        } else if (type == 2) {
                            // All four strings come from the tapped quote; for example,
                            // COMPANY_JINJU passes detailsImg, quickMark, the section name and the
                            // quote id.
                            GoldenSentenceActivity.startAction(mContext, needId, needId2, title, dailyQuotesId);
                        }
                    } else {
                        Toast.makeText(mContext, data.getRt().msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(String emsg) {
                Toast.makeText(mContext, emsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
