/*
 * Shows at most one home-page popup per round. requireNotice asks the server for a notice for the
 * signed-in user and shows it in an AdNoticeDialog. requireDataList fetches ad ids and picks one,
 * and requireDetails loads that ad into an AdMarketingDialog. The single shared instance holds the
 * page from setContext, a hasChosen flag set when a dialog is shown, and the pending requests.
 * hasChosen is checked before each request and again in canShow when a reply arrives, so if both
 * requests are in flight, only the first reply with content shows a dialog.
 */
package com.cyvano.aries.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.aries.common.bean.BannerBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.util.PhoneUtils;
import com.cyvano.aries.module.common.bean.NoticeAdBean;
import com.cyvano.aries.module.common.bean.PlayScreenBean;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.view.AdMarketingDialog;
import com.cyvano.aries.view.AdNoticeDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页弹窗：通知弹窗（AdNoticeDialog）和投放广告弹窗（AdMarketingDialog）。
 * 一次只弹一个：弹出后直到 resetChoiceRule 才会再弹。
 */
public class OperateAdHelper {

    /**
     * 已经展示过的投放广告 id
     */
    public static final String HISTORY_SHOWED_SCREENIDS = "HISTORY_SHOWED_SCREENIDS";

    /**
     * volatile, together with the double check in getInstance, keeps other threads from seeing a
     * partly built instance.
     */
    private static volatile OperateAdHelper instance;

    private Context context;
    private boolean hasChosen;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The client is built once per helper for the main API host, and every request here goes
     * through it.
     */
    private final CompanySaasApi api = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class);

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static OperateAdHelper getInstance() {
        if (instance == null) {
            synchronized (OperateAdHelper.class) {
                if (instance == null) {
                    instance = new OperateAdHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 弹窗显示在这个页面上
     */
    public void setContext(Context context) {
        // Dialogs are built on this context. canShow refuses to show on a finishing Activity, and
        // release sets the context back to null.
        this.context = context;
    }

    /**
     * 允许再弹一个弹窗
     */
    public void resetChoiceRule() {
        hasChosen = false;
    }

    /**
     * 查询通知弹窗，有通知时弹出
     */
    public void requireNotice() {
        // Nothing is requested when no uid is present or a dialog has already appeared this round.
        String uid = UserManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid) || hasChosen) {
            return;
        }
        PureJsonSubscriber<BaseEntity<NoticeAdBean>> subscriber = new PureJsonSubscriber<BaseEntity<NoticeAdBean>>() {
            @Override
            public void onSuccess(BaseEntity<NoticeAdBean> entity) {
                // An empty reply, or a page that can no longer show a dialog, ends silently;
                // errors are ignored as well.
                if (entity == null || entity.rt == null || entity.rt.getResult() == null || !canShow()) {
                    return;
                }
                // Set before show, so any later reply in the same round is refused by canShow.
                hasChosen = true;
                AdNoticeDialog dialog = new AdNoticeDialog(context);
                dialog.setBanner(toBanner(entity.rt.getResult()));
                dialog.show();
            }

            @Override
            public void onError(String emsg) {
            }
        };
        // Added here so that release can dispose the request.
        disposables.add(subscriber);
        AbleClient.execute(api.findNoticePlayScreen(uid), subscriber);
    }

    /**
     * 查询投放广告，取第一个没展示过的广告弹出
     */
    public void requireDataList() {
        // Unlike requireNotice, there is no uid check; baseParams sends whatever uid UserManager
        // returns.
        if (hasChosen || context == null) {
            return;
        }
        PureJsonSubscriber<BaseEntity<Map<String, List<String>>>> subscriber = new PureJsonSubscriber<BaseEntity<Map<String, List<String>>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, List<String>>> entity) {
                if (entity == null || entity.rt == null) {
                    return;
                }
                // The stored value is read as one string, and an id is skipped only when it equals
                // that whole string.
                String showed = PreferenceHelper.getString(HISTORY_SHOWED_SCREENIDS, "");
                List<String> ids = new ArrayList<>();
                // Ids from every group in the map are joined in the map's iteration order; null
                // groups are skipped.
                for (List<String> list : entity.rt.values()) {
                    if (list != null) {
                        ids.addAll(list);
                    }
                }
                // Only the first id that is non-empty and differs from the stored value is loaded;
                // e.g. ids {"", "7", "9"} with "7" stored loads "9".
                for (String id : ids) {
                    if (!TextUtils.isEmpty(id) && !id.equals(showed)) {
                        requireDetails(id);
                        return;
                    }
                }
            }

            @Override
            public void onError(String emsg) {
            }
        };
        disposables.add(subscriber);
        AbleClient.execute(api.getScreenAdIds(baseParams()), subscriber);
    }

    private void requireDetails(String playScreenId) {
        Map<String, String> map = baseParams();
        // The chosen id is added to the shared uid and device fields.
        map.put("playScreenId", playScreenId);
        PureJsonSubscriber<BaseEntity<PlayScreenBean>> subscriber = new PureJsonSubscriber<BaseEntity<PlayScreenBean>>() {
            @Override
            public void onSuccess(BaseEntity<PlayScreenBean> entity) {
                // Only the first entry of the list is shown.
                if (entity == null || entity.rt == null || entity.rt.list == null || entity.rt.list.isEmpty() || !canShow()) {
                    return;
                }
                hasChosen = true;
                AdMarketingDialog dialog = new AdMarketingDialog(context);
                dialog.setImg(entity.rt.list.get(0));
                dialog.show();
            }

            @Override
            public void onError(String emsg) {
            }
        };
        disposables.add(subscriber);
        AbleClient.execute(api.getScreenAdDetails(map), subscriber);
    }

    private Map<String, String> baseParams() {
        // TreeMap iterates its keys alphabetically: deviceNumber, deviceType, playScreenId when
        // present, then uid.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("deviceNumber", PhoneUtils.getDeviceId(context));
        map.put("deviceType", "1");
        return map;
    }

    /**
     * Checked again when a reply arrives, because the page may have closed or another dialog may
     * have been shown while the request was in flight. A context that is not an Activity is always
     * allowed.
     */
    private boolean canShow() {
        if (hasChosen || context == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /**
     * 通知的 attrs 是跳转信息（与 Banner 同样的字段），content 是弹窗上显示的内容
     */
    private static BannerBean.Banner toBanner(NoticeAdBean.NoticeAdBeanInfo info) {
        // Starts from the attrs JSON parsed as a Banner, or from an empty Banner when attrs is
        // empty or does not parse. Title and type fall back to the notice's title and module only
        // where attrs left them empty.
        BannerBean.Banner banner = null;
        if (!TextUtils.isEmpty(info.getAttrs())) {
            try {
                banner = new Gson().fromJson(info.getAttrs(), BannerBean.Banner.class);
            } catch (RuntimeException e) {
                banner = null;
            }
        }
        if (banner == null) {
            banner = new BannerBean.Banner();
        }
        if (TextUtils.isEmpty(banner.title)) {
            banner.title = info.getTitle();
        }
        if (TextUtils.isEmpty(banner.type)) {
            banner.type = info.getModule();
        }
        // content is kept as a parsed JSON tree. Content that does not parse sets it to null, and
        // empty content leaves whatever attrs set.
        if (!TextUtils.isEmpty(info.getContent())) {
            try {
                banner.content = JsonParser.parseString(info.getContent());
            } catch (RuntimeException e) {
                banner.content = null;
            }
        }
        return banner;
    }

    /**
     * 取消进行中的请求，不再持有页面
     */
    public void release() {
        // clear disposes every pending request, and the container stays usable for later requests.
        // Resetting hasChosen lets the next page start a fresh round.
        disposables.clear();
        context = null;
        hasChosen = false;
    }
}
