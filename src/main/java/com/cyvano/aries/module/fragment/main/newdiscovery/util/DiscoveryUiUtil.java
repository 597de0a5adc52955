/*
 * Helpers for the discovery screens: they toggle error and toolbar visibility, show an unread
 * badge, open daily share or article pages, and turn a tab code into a new fragment. The int
 * constants are the codes that ensureFragment switches on, and codes it has no case for make it
 * return null. The methods keep no state. Each one acts only on the views, context or data passed
 * to it, so they can be called in any order.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.aries.common.base.ui.CommonBaseFragment;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.DiscoverySort;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.DailyShareActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyShareParams;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryHeader;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.newdiscovery.RecommendFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.ArticleFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.BestTeacherFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.CoachFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.CompanyListFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.ComponyAriesFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HomeSquareFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.LiveListFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.PublicClassFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.StudentsCopyFragment;
import com.cyvano.aries.module.newaries.fragment.homeclub.ClubCareSelectFragment;
import com.cyvano.aries.module.newaries.fragment.homeclub.ClubStudyTogetherFragment;
import com.cyvano.aries.module.newaries.fragment.homeclub.ConversationBossListFragment;
import com.cyvano.aries.module.newaries.fragment.homeclub.HomeClubListenFragment;
import com.cyvano.aries.view.CommonErrorView;
import com.cyvano.aries.view.VpSwipeRefreshLayout;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * Static-only holder. Several constants, such as TAB_CHEN_CHUN_HUA, TAB_AD and TAB_VOICE, have no
 * case in ensureFragment, so passing them there yields null.
 */
public class DiscoveryUiUtil {


    public static final int TAB_CHEN_CHUN_HUA = 0;

    public static final int TAB_LEADER_GROWUP = 1; //领导力课  标准版会员课

    public static final int GONGKAIKE = 2; //公开课  优质公开课

    public static final int WENZHANG = 3;//职导圈  时代观察

    public static final int QIYE = 4;//企业精选

    public static final int MINGSHI = 5;//大师s  U讲堂

    public static final int TUIJIAN = 14;//推荐

    public static final int TAB_COMPANY_LAB = 17;//企业实验室

    public static final int TAB_SEARCH_HUA = 19;//弹窗

    public static final int TAB_COMPANY_COURSE = 18;// 企业课程

    public static final int TAB_AD = 20;//广告

    public static final int TAB_COMPANY_COACH = 21;//企业教练

    public static final int TAB_ARIES_SAAS = 28;//学员团队或数字校园

    public static final int EXCELLENT_VIDEO = 16;//优质视频

    public static final int DAYIY_WORD_BY_CCH = 15;//每日一言
    public static final int TAB_ARIES_COURSE = 25;

    //功能区
    public static final int TAB_CHILD_EDUCATION = 11;//儿童教育
    public static final int TAB_BOOK_CITY = 12;//书城
    public static final int TAB_KNOW_ZHISHI = 13; //知识专栏
    public static final int TAB_SELF_STUDY = 10; //自主学习
    public static final int TAB_GROUP_STUDY = 8;//团队学习
    public static final int TAB_VOICE = 7;//留心物语

    public static final int TAB_STUDENTS = 26;

    /**
     * 广告位
     */
    public static final int TAB_AD_VARIANT15 = 42;
    /**
     * 广告位
     */
    public static final int TAB_AD_VARIANT16 = 43;
    /**
     * 知识广场
     */
    public static final int TAB_KNOLEAGE_SQUARE = 50;

    public static final int TAB_LIVE = 66;


    public static final int TAB_CAREFUL_SELECT = 55;//精心挑选

    public static final int TAB_STUDY_TOGENTHER = 56;//一起学

    public static final int TAB_CONVERSATION_BOSS = 57; //老板对话

    public static final int TAB_LISTEN_BOOK = 58;//听书模块

    public static final int TAB_CLUB_CASE = 59;//俱乐部案例

    /**
     * 是否显示异常VIEW
     */
    public static void showErrorView(VpSwipeRefreshLayout refreshLayout, CommonErrorView llErrorView, boolean showError) {
        if (showError) {
            refreshLayout.setVisibility(View.GONE);
            llErrorView.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            llErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the toolbar alpha directly to percentage and drops the toolbar from layout once it is
     * nearly transparent. For example, 0.02 gives 1 - 0.02 = 0.98 > 0.97, so it is GONE; 0.5 keeps
     * it VISIBLE. Hiding starts below 0.03.
     */
    public static void handleAlphaOnView(Toolbar toolbar, float percentage) {
        toolbar.setAlpha(percentage);
        if (1 - percentage > 0.97) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sizes and fills an unread badge in four bands. Zero or negative hides it. 1 to 9 uses a 14dp
     * width, 10 to 99 an 18dp width, and anything above 99 keeps 18dp but shows the above_99
     * string instead of the number, so 150 never appears as digits.
     */
    public static void updateUnreadCount(int count, TextView tvUnreadCount) {
        // A missing badge view is ignored, so callers may pass null when the layout has none.
        if (tvUnreadCount == null) {
            return;
        }
        //没有登录，不显示未读数量
        if (!UserManager.getInstance().isLogin()) {
            // When logged out, the text is still updated but the badge is hidden regardless of
            // count.
            tvUnreadCount.setText(String.valueOf(count));
            tvUnreadCount.setVisibility(View.GONE);
            return;
        }
        //显示未读取数量
        if (count <= 0) {
            tvUnreadCount.setVisibility(View.GONE);
        } else if (count < 10) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            // The width is changed on the existing layout params and reapplied, so the view must
            // already have layout params when this runs.
            ViewGroup.LayoutParams lp = tvUnreadCount.getLayoutParams();
            lp.width = DensityUtil.dip2px(14);
            tvUnreadCount.setLayoutParams(lp);
            tvUnreadCount.setText(String.valueOf(count));
        } else if (count <= 99) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = tvUnreadCount.getLayoutParams();
            lp.width = DensityUtil.dip2px(18);
            tvUnreadCount.setLayoutParams(lp);
            tvUnreadCount.setText(String.valueOf(count));
        } else {
            tvUnreadCount.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = tvUnreadCount.getLayoutParams();
            lp.width = DensityUtil.dip2px(18);
            tvUnreadCount.setLayoutParams(lp);
            tvUnreadCount.setText(R.string.above_99);
        }
    }

    /**
     * Does nothing when sentenceInfos is null; otherwise it starts DailyShareActivity with a
     * DailyShareParams under the key daily_share_content. The id and background image are copied
     * from dailySentenceAndDiscoveryInfo, which must be non-null here.
     */
    public static void goDailyMail(SentenceAndDiscoveryInfo.RT sentenceInfos, Context mContext) {
        if (null != sentenceInfos) {
            Intent intent = new Intent(mContext, DailyShareActivity.class);
            //日报分享页参数设置
            DailyShareParams params = new DailyShareParams();
            params.id = sentenceInfos.dailySentenceAndDiscoveryInfo.id;
            // The date is turned into a string before the emptiness test. When StringUtils reports
            // it empty, the current time in milliseconds is used; otherwise the date goes through
            // Long.valueOf.
            params.date = StringUtils.isEmpty(sentenceInfos.dailySentenceAndDiscoveryInfo.date + "") ?
                    System.currentTimeMillis() :
                    Long.valueOf(sentenceInfos.dailySentenceAndDiscoveryInfo.date);
            params.backImg = sentenceInfos.dailySentenceAndDiscoveryInfo.backImg;
            intent.putExtra("daily_share_content", params);
            mContext.startActivity(intent);
        }
    }


    /**
     * Chooses the page by item.h5Url. A non-empty URL opens HtmlActivity with that link, the item
     * title and a share button. An empty one opens DiscoveryDailyArticleActivity keyed by the item
     * id. Both send DiscoveryShareDailyParams under share_info.
     */
    public static void startDailyArticleActivity(Context mContext, DiscoveryHeader item) {
        if (!StringUtils.isEmpty(item.h5Url)) {
            Intent intent1 = new Intent(mContext, HtmlActivity.class);
            DiscoveryShareDailyParams discoveryShareDailyParams1 = new DiscoveryShareDailyParams();
            discoveryShareDailyParams1.shareLink = item.h5Url;
            discoveryShareDailyParams1.shareTitle = item.title;
            discoveryShareDailyParams1.isShowBtn = true;
            discoveryShareDailyParams1.shareSubtitle = mContext.getString(R.string.discovery_share_title);
            discoveryShareDailyParams1.sharePic = item.bgPic;
            intent1.putExtra("share_info", discoveryShareDailyParams1);
            mContext.startActivity(intent1);
        } else {
            Intent intent = new Intent(mContext, DiscoveryDailyArticleActivity.class);
            DiscoveryShareDailyParams discoveryShareDailyParams = new DiscoveryShareDailyParams();
            // The id is sent twice, as a string in dailySplendId and as the raw value in id, and
            // the list position is fixed at 0.
            discoveryShareDailyParams.dailySplendId = item.id + "";
            discoveryShareDailyParams.shareLink = item.h5Url;
            discoveryShareDailyParams.position = 0;
            discoveryShareDailyParams.id = item.id;
            discoveryShareDailyParams.sharePic = item.bgPic;
            // In this branch the share title comes from the discovery_share_title resource,
            // whereas the HTML branch uses it only as the subtitle.
            discoveryShareDailyParams.shareTitle = mContext.getString(R.string.discovery_share_title);
            intent.putExtra("share_info", discoveryShareDailyParams);
            mContext.startActivity(intent);
        }

    }

    /**
     * Creates a fresh fragment for journalType on every call and returns null for any code without
     * a case, so callers must handle null. recommdSort is read only for TUIJIAN; for example, 14
     * yields a RecommendFragment given that sort list, while 0 yields null.
     */
    public static CommonBaseFragment ensureFragment(int journalType, List<DiscoverySort.SortBean> recommdSort) {
        CommonBaseFragment fragment = null;
        switch (journalType) {
            case GONGKAIKE:
                // The public-class fragment is given its PUBLICCLASS type right after creation,
                // before it is returned.
                fragment = PublicClassFragment.newInstance();
                ((PublicClassFragment) fragment).setType(PublicClassFragment.PUBLICCLASS);
                break;
            case WENZHANG://文章
                fragment = ArticleFragment.newInstance();
                break;
            case QIYE:
                fragment = CompanyListFragment.newInstance();
                break;
            case TUIJIAN://推荐
                fragment = RecommendFragment.newInstance();
                ((RecommendFragment) fragment).setRecommendSort(recommdSort);
                break;
            case TAB_COMPANY_COACH://企业教练
                fragment = CoachFragment.newInstance();
                break;
            case TAB_ARIES_SAAS:
                fragment = ComponyAriesFragment.newInstance();
                break;
            case TAB_STUDENTS:
                fragment = StudentsCopyFragment.newInstance();
                break;
            case MINGSHI:
                fragment = BestTeacherFragment.newInstance();
                break;
            case TAB_KNOLEAGE_SQUARE:
                fragment = HomeSquareFragment.newInstance();
                break;
            case TAB_LIVE:
                fragment = LiveListFragment.newInstance();
                break;
            case TAB_CONVERSATION_BOSS:
                fragment = new ConversationBossListFragment();
                break;
            case TAB_LISTEN_BOOK:
                fragment = new HomeClubListenFragment();
                break;
            // TAB_ARIES_COURSE and TAB_CLUB_CASE both produce an unconfigured HtmlFragment here,
            // so anything that tells them apart must be set by the caller.
            case TAB_ARIES_COURSE:
                fragment = HtmlFragment.newInstance();
                break;
            case TAB_CLUB_CASE:
                fragment = HtmlFragment.newInstance();
                break;
            case TAB_CAREFUL_SELECT:
                fragment = new ClubCareSelectFragment();
                break;
            case TAB_STUDY_TOGENTHER:
                fragment = new ClubStudyTogetherFragment();
                break;
            default:
        }
        return fragment;
    }

}
