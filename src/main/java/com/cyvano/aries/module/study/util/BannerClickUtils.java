/*
 * Turns a tapped banner or recommended module into a screen launch. Each of the two static methods
 * switches on a type string and starts the matching screen, either directly with an Intent or
 * through AManager, LiveUtil or the target activity's own start helper. The id and URL fields of
 * the tapped item become the extras of that launch. Both methods return false for an unknown type
 * or an empty required URL, and true otherwise, and they log that outcome before returning. They
 * mirror each other, but they accept different codes and treat code 13 with an empty URL
 * differently.
 */
package com.cyvano.aries.module.study.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseStudyActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.ConversationBossActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless: both methods are static and keep nothing between calls.
 */
public class BannerClickUtils {

    /**
     * Reads banner.type, typeId, h5Url, title and img. A null type throws NullPointerException
     * from the string switch. Types 2, 10 and 13 call Integer.parseInt on typeId, so a null or
     * non-numeric id there throws NumberFormatException instead of returning false.
     */
    public static boolean startBannerActivity(final Context activity, BannerBean.Banner banner) {
        // Starts as true so every launching branch reports success without setting it; only the
        // empty-URL branches and the default set it to false.
        boolean result = true;

        switch (banner.type) {
            case "1":
                // Without a URL there is no page to show, so nothing starts; a type "1" banner
                // with an empty h5Url returns false.
                if (!StringUtils.isEmpty(banner.h5Url)) {
                    Intent intent = new Intent(activity, HtmlActivity.class);
                    DiscoveryShareDailyParams drawIdShareDailyParams = new DiscoveryShareDailyParams();

                    drawIdShareDailyParams.shareLink = banner.h5Url;
                    drawIdShareDailyParams.shareTitle = banner.title;
                    // The page opens with its share button shown, using the banner's title and
                    // image as share content and a fixed string resource as the subtitle.
                    drawIdShareDailyParams.isShowBtn = true;
                    drawIdShareDailyParams.shareSubtitle = activity.getString(R.string.discovery_share_title);
                    drawIdShareDailyParams.sharePic = banner.img;
                    intent.putExtra("share_info", drawIdShareDailyParams);
                    activity.startActivity(intent);
                }else {
                    result = false;
                }
                break;
            case "2":
                Intent intent = new Intent(activity, DiscoveryDailyArticleActivity.class);
                DiscoveryShareDailyParams drawIdShareDailyParams = new DiscoveryShareDailyParams();
                // The id is stored twice, as text in dailySplendId and as a parsed int in id. The
                // "" + typeId form turns null into "null", but the parse two lines below then
                // throws anyway.
                drawIdShareDailyParams.dailySplendId = "" + banner.typeId;
                drawIdShareDailyParams.shareLink = banner.h5Url;
                drawIdShareDailyParams.position = 0;
                drawIdShareDailyParams.id = Integer.parseInt(banner.typeId);
                drawIdShareDailyParams.sharePic = banner.img;
                drawIdShareDailyParams.shareTitle = banner.title;
                intent.putExtra("share_info", drawIdShareDailyParams);
                activity.startActivity(intent);
                break;
            case "3":
                AManager.getInstance().startCourseStudyActivity(activity, banner.typeId);
                break;
            case "4":
                LiveUtil.getInstance().startLiveActivty(activity, banner.typeId, false);
                break;
            case "5":
                // The third argument is the fixed string "-128"; the common-module path passes the
                // same value.
                AManager.getInstance().startSoundDetailActivity(activity, banner.typeId, String.valueOf(-128));

                break;
            case "6":
                AManager.getInstance().startPlaybackActivity(activity, banner.typeId);
                break;
            case "7":
                // Only this case hands the whole banner object to the callee instead of just its
                // typeId.
                AManager.getInstance().startVideoPlayByIdActivity(activity, banner);
                break;
            case "8":
                AManager.getInstance().startCompanyCourseStudyActivity(activity, banner.typeId);
                break;
            case "9":
                // The second argument is the current user's company id, as in the common-module
                // path.
                DailyCourseStudyActivity.startAction(activity, banner.typeId, UserManager.getInstance().getCompanyId());
                break;
            case "10":
                // The target takes an int id, so typeId is parsed first: "57" becomes 57, while
                // "abc" throws.
                CoursePreviewActivity.startAction(activity, Integer.parseInt(banner.typeId));
                break;
            case "11":
                SymbioticVideoCourseActivity.startAction(activity, banner.typeId);
                break;
            case "12":
                activity.startActivity(ConversationBossActivity.createIntent(activity, banner.typeId));
                break;
            case "13":
                if (!StringUtils.isEmpty(banner.h5Url)) {
                    Intent listenArticleActivity = new Intent(activity, ListenArticleActivity.class);
                    listenArticleActivity.putExtra("link", banner.h5Url);
                    // The id extra is put as an int, so a receiver must read it as an int. The
                    // parse runs only after the URL check has passed.
                    listenArticleActivity.putExtra("id", Integer.parseInt(banner.typeId));
                    activity.startActivity(listenArticleActivity);
                }else {
                    result = false;
                }
                break;
            case "14":
                // No URL is passed; the page is driven only by the JSON extras. For example, a
                // typeId of "42" yields a string holding pluginType bookBottom, extrasType
                // bottomViewPlugin and bookId "42".
                JSONObject json = new JSONObject();
                json.put("pluginType", "bookBottom");
                json.put("extrasType", "bottomViewPlugin");
                json.put("bookId", banner.typeId);
                AManager.getInstance().startHtmlActivity(activity, "", json.toJSONString());
                break;
            case "15":
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("imageIds", banner.typeId);
                // Opens a one-image pager at index 0 on banner.img, with typeId sent as the
                // imageIds entry of the parameter map.
                ImagePageActivity.startImagePagerActivity(activity,
                        new ArrayList<>(Arrays.asList(new String[]{banner.img})), 0, true, new ViewData(), paramMap);
                break;
            // Both codes share one branch: the H5 page opens at banner.h5Url with extras asking
            // for a hidden title. The URL is not checked for emptiness here, unlike types 1 and
            // 13.
            case "1001":
            case "1002":
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("activityStyle", "hideTitle");
                jsonObject.put("extrasType", "activityStyle");
                AManager.getInstance().startHtmlActivity(activity, banner.h5Url, jsonObject.toJSONString());
                break;
            default:
                // Any code not listed above, such as "0" or "16", launches nothing and reports
                // false.
                result = false;
                break;
        }
        // Logs the outcome under the tag TeacherUiUtils for every type, including the false cases.
        Log.d("TeacherUiUtils", "result:" + result);
        return result;
    }

    /**
     * Same dispatch as startBannerActivity, but reads contentType, contentId, contentUrl,
     * contentTitle and contentImg from the module through getters. It has no case for code 7, so
     * such a module returns false. It uses code 1000 for the hidden-title page where banners use
     * 1001 and 1002. The same null-type and parse exceptions apply.
     */
    public static boolean startCommonModuleActivity(final Context activity, HomeCourseDataBean.RecommendCommonModule drawBean) {
        boolean result = true;
        switch (drawBean.getContentType()) {
            case "1":
                if (!StringUtils.isEmpty(drawBean.getContentUrl())) {
                    Intent intent = new Intent(activity, HtmlActivity.class);
                    DiscoveryShareDailyParams drawIdShareDailyParams = new DiscoveryShareDailyParams();

                    drawIdShareDailyParams.shareLink = drawBean.getContentUrl();
                    drawIdShareDailyParams.shareTitle = drawBean.getContentTitle();
                    drawIdShareDailyParams.isShowBtn = true;
                    drawIdShareDailyParams.shareSubtitle = activity.getString(R.string.discovery_share_title);
                    drawIdShareDailyParams.sharePic = drawBean.getContentImg();
                    intent.putExtra("share_info", drawIdShareDailyParams);
                    activity.startActivity(intent);
                }else {
                    result = false;
                }
                break;
            case "2":
                Intent intent = new Intent(activity, DiscoveryDailyArticleActivity.class);
                DiscoveryShareDailyParams drawIdShareDailyParams = new DiscoveryShareDailyParams();
                // Unlike the banner path, contentId is stored as the text id directly, without
                // string concatenation.
                drawIdShareDailyParams.dailySplendId = drawBean.getContentId();
                drawIdShareDailyParams.shareLink = drawBean.getContentUrl();
                drawIdShareDailyParams.position = 0;
                drawIdShareDailyParams.id = Integer.parseInt(drawBean.getContentId());
                drawIdShareDailyParams.sharePic = drawBean.getContentImg();
                drawIdShareDailyParams.shareTitle = drawBean.getContentTitle();
                intent.putExtra("share_info", drawIdShareDailyParams);
                activity.startActivity(intent);
                break;
            case "3":
                AManager.getInstance().startCourseStudyActivity(activity, drawBean.getContentId());
                break;
            case "4":
                LiveUtil.getInstance().startLiveActivty(activity, drawBean.getContentId(), false);
                break;
            case "5":
                AManager.getInstance().startSoundDetailActivity(activity, drawBean.getContentId(), String.valueOf(-128));
                break;
            case "6":
                AManager.getInstance().startPlaybackActivity(activity, drawBean.getContentId());
                break;
            case "8":
                AManager.getInstance().startCompanyCourseStudyActivity(activity, drawBean.getContentId());
                break;
            case "9":
                DailyCourseStudyActivity.startAction(activity, drawBean.getContentId(), UserManager.getInstance().getCompanyId());
                break;
            case "10":
                CoursePreviewActivity.startAction(activity, Integer.parseInt(drawBean.getContentId()));
                break;
            case "11":
                SymbioticVideoCourseActivity.startAction(activity, drawBean.getContentId());
                break;
            case "12":
                activity.startActivity(ConversationBossActivity.createIntent(activity, drawBean.getContentId()));
                break;
            case "13":
                // With an empty URL this branch starts nothing yet leaves result true, so the
                // caller gets true; the banner version returns false in the same case.
                if (!StringUtils.isEmpty(drawBean.getContentUrl())) {
                    Intent listenArticleActivity = new Intent(activity, ListenArticleActivity.class);
                    listenArticleActivity.putExtra("link", drawBean.getContentUrl());
                    listenArticleActivity.putExtra("id", Integer.parseInt(drawBean.getContentId()));
                    activity.startActivity(listenArticleActivity);
                }
                break;
            case "14":
                JSONObject json = new JSONObject();
                json.put("pluginType", "bookBottom");
                json.put("extrasType", "bottomViewPlugin");
                json.put("bookId", drawBean.getContentId());
                AManager.getInstance().startHtmlActivity(activity, "", json.toJSONString());
                break;
            case "1000":
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("activityStyle", "hideTitle");
                jsonObject.put("extrasType", "activityStyle");
                // contentUrl is passed on without any emptiness check.
                AManager.getInstance().startHtmlActivity(activity, drawBean.getContentUrl(), jsonObject.toJSONString());
                break;
            default:
                result = false;
                break;
        }
        Log.d("TeacherUiUtils", "result:" + result);
        return result;
    }


}
