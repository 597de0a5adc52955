/*
 * Works out which screen to open for a live session. A lazily created single instance shares one
 * LivePresenter across calls. Both public paths open playback straight away when isStatusEnd is
 * set. Otherwise they cancel any pending request, fetch the live status and route on the status
 * code and liveRoomType. Room type 2 opens the multi-interactive room with a mode number, and
 * other types open the regular room, open playback or show a toast. The column variant also
 * forwards a column id, a class id and a coach flag. Failures open a permission page when a
 * skipUrl is present, or show the server message, or show a generic network toast.
 */
package com.cyvano.aries.module.live.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.aries.common.bean.live.LiveStatus;
import com.aries.common.event.LiveCountDownEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 判断跳转类
 */

public class LiveUtil {
    /**
     * Created on first getInstance call, without locking.
     */
    private static LiveUtil liveUtil;
    /**
     * Reused across calls, so each new status request can cancel the one before it.
     */
    private LivePresenter livePresenter;

    public static LiveUtil getInstance() {
        if (liveUtil == null) {
            liveUtil = new LiveUtil();
        }
        return liveUtil;
    }

    public void startLiveActivty(final Context context, final String liveId, final boolean isStatusEnd) {
        // The company id is turned into a string by concatenation, and the live source defaults to
        // "-1".
        startLiveActivty(context, liveId, isStatusEnd, false, "" + UserManager.getInstance().getCompanyId(), "-1");
    }

    /**
     * @param liveSource 直播来源
     */
    public void startLiveActivty(final Context context, final String liveId, final boolean isStatusEnd, final String liveSource) {
        startLiveActivty(context, liveId, isStatusEnd, false, "" + UserManager.getInstance().getCompanyId(), liveSource);
    }

    /**
     * @param liveSource 直播来源
     */
    public void startLiveActivty(final Context context, final String liveId, final boolean isStatusEnd, final boolean fromCountDown, final String companyId, final String liveSource) {
        //判断一下直播状态和直播类型
        if (isStatusEnd) {
            // An ended session opens playback directly, with no status request.
            AManager.getInstance().startPlaybackActivity(context, liveId);
            return;
        }

        if (livePresenter == null) {
            livePresenter = new LivePresenter();
        } else {
            // Cancels any request still pending from an earlier call before issuing the new one.
            livePresenter.cancel();
        }
        // -1 is passed as the column id on this path. The other constant arguments go through
        // unchanged.
        livePresenter.getLiveStatus(liveId, companyId, -1, "20200824", liveSource, new OnResultListener<LiveStatus>() {
            @Override
            public void onResult(BaseEntity<LiveStatus> result) {
                if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                    LiveStatus liveStatus = result.getRt();
                    // Status codes other than 0, 1 and 2 match no case, so nothing opens.
                    switch (liveStatus.status) {
                        case 1:
                            //进行中状态
                            if (liveStatus.liveRoomType == 2) {
                                //多互动直播间
                                AManager.getInstance().startMultiLiveRoomActivity(context, companyId, liveId, 1);
                            } else {
                                AManager.getInstance().startLiveRoomActivity(context, liveId, liveStatus.liveIcon, 1);
                            }
                            // The countdown event is posted only when the session is in progress
                            // and the call came from a countdown.
                            if (fromCountDown) {
                                EventBus.getDefault().post(new LiveCountDownEvent(true));
                            }
                            break;
                        case 2:
                            //播放状态
                            if (liveStatus.liveRoomType == 2) {
                                // Ended multi-interactive room: mode 2 when a replay exists, 3
                                // when it does not. The room opens either way.
                                AManager.getInstance().startMultiLiveRoomActivity(context, companyId, liveId, liveStatus.haveReplay ? 2 : 3);
                            } else {
                                // A regular room without a replay opens nothing and only shows the
                                // live_end toast.
                                if (liveStatus.haveReplay) {
                                    AManager.getInstance().startPlaybackActivity(context, liveId, true);
                                } else {
                                    ToastUtils.show(context, R.string.live_end, Toast.LENGTH_SHORT);
                                }
                            }
                            break;
                        case 0:
                            // Coming from a countdown, a not-started session opens no room and
                            // only shows a toast.
                            if (fromCountDown) {
                                ToastUtils.show(context, R.string.live_not_start, Toast.LENGTH_SHORT);
                            } else {
                                //未开始状态
                                if (liveStatus.liveRoomType == 2) {
                                    //多互动直播间 空状态
                                    AManager.getInstance().startMultiLiveRoomActivity(context, companyId, liveId, 0);
                                } else {
                                    AManager.getInstance().startLiveRoomActivity(context, liveId, liveStatus.liveIcon, 0);
                                }
                            }
                            break;
                    }
                } else {
                    // The permission path needs the CODE_NOT_PERMISSION status, a payload and a
                    // non-empty skipUrl. HtmlActivity opens with an empty title.
                    if (result != null && "CODE_NOT_PERMISSION".equals(result.status) && result.getRt() != null && !TextUtils.isEmpty(result.getRt().skipUrl)) {
                        context.startActivity(HtmlActivity.createIntent(context, result.getRt().skipUrl, ""));
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        // Any other failure with a message shows that message.
                        ToastUtils.show(context, result.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        // Reached when the result is null or has an empty message.
                        ToastUtils.show(context, "Network connection error", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * 废弃
     */
    @Deprecated
    public void startLiveActivtyWithColumn(final Context context, final String liveId, final int columnId, final int sectionId, final boolean isStatusEnd, final boolean fromCountDown, final String companyId) {
        // Drops sectionId and forwards classId "-1" and isCoach false to the full column overload.
        startLiveActivtyWithColumn(context, liveId, columnId, "-1", isStatusEnd, fromCountDown, false, companyId);
    }

    public void startLiveActivtyWithColumn(final Context context, final String liveId, final int columnId, final String classId, final boolean isStatusEnd, final boolean fromCountDown,
                                           final boolean isCoach, final String companyId) {
        // Same early exit as startLiveActivty: an ended session goes to playback without a
        // request.
        if (isStatusEnd) {
            AManager.getInstance().startPlaybackActivity(context, liveId);
            return;
        }
        if (livePresenter == null) {
            livePresenter = new LivePresenter();
        } else {
            // Shares the presenter with startLiveActivty, so a call to either method cancels a
            // request pending from the other.
            livePresenter.cancel();
        }
        // Unlike startLiveActivty, this passes the real columnId and always uses "-1" as the live
        // source.
        livePresenter.getLiveStatus(liveId, companyId, columnId, "20200824", "-1", new OnResultListener<LiveStatus>() {
            @Override
            public void onResult(BaseEntity<LiveStatus> result) {
                if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                    LiveStatus liveStatus = result.getRt();
                    switch (liveStatus.status) {
                        case 1:
                            //进行中状态
                            if (liveStatus.liveRoomType == 2) {
                                //多互动直播间
                                AManager.getInstance().startMultiLiveRoomActivity(context, companyId, liveId, 1, String.valueOf(columnId), classId, isCoach ? 1 : 0);
                            } else {
                                AManager.getInstance().startLiveRoomActivity(context, liveId, liveStatus.liveIcon, 1);
                            }
                            if (fromCountDown) {
                                EventBus.getDefault().post(new LiveCountDownEvent(true));
                            }
                            break;
                        case 2:
                            //播放状态
                            if (liveStatus.liveRoomType == 2) {
                                AManager.getInstance().startMultiLiveRoomActivity(context, companyId, liveId, liveStatus.haveReplay ? 2 : 3, "" + columnId, classId, isCoach ? 1 : 0);
                            } else {
                                if (liveStatus.haveReplay) {
                                    // This playback call has no boolean argument, unlike the
                                    // matching branch in startLiveActivty.
                                    AManager.getInstance().startPlaybackActivity(context, liveId);
                                } else {
                                    ToastUtils.show(context, R.string.live_end, Toast.LENGTH_SHORT);
                                }
                            }
                            break;
                        case 0:
                            if (fromCountDown) {
                                ToastUtils.show(context, R.string.live_not_start, Toast.LENGTH_SHORT);
                            } else {
                                //未开始状态
                                if (liveStatus.liveRoomType == 2) {
                                    //多互动直播间 空状态
                                    AManager.getInstance().startMultiLiveRoomActivity(context, companyId, liveId, 0, String.valueOf(columnId), classId, isCoach ? 1 : 0);
                                } else {
                                    AManager.getInstance().startLiveRoomActivity(context, liveId, liveStatus.liveIcon, 0);
                                }
                            }
                            break;
                    }
                } else {
                    // The failure handling here is the same as in startLiveActivty.
                    if (result != null && "CODE_NOT_PERMISSION".equals(result.status) && result.getRt() != null && !TextUtils.isEmpty(result.getRt().skipUrl)) {
                        context.startActivity(HtmlActivity.createIntent(context, result.getRt().skipUrl, ""));
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        ToastUtils.show(context, result.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.show(context, "Network connection error", Toast.LENGTH_SHORT);
                    }
                }
            }
        });

    }

    /**
     * Cancels any pending status request so its callback does not open a screen. Does nothing
     * before the first request.
     */
    public void cancel() {
        if (livePresenter != null) {
            livePresenter.cancel();
        }
    }
}
