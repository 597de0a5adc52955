/*
 * Decides whether to show an update prompt and which kind. isNeedVersion limits server queries to
 * the first call on an instance or one per hour, using a persisted timestamp. The CommonPresenter
 * callback stores the returned Version. isNeed2UpDate then turns updateStatus's 0/1/2 result into
 * exactly one UpVersionListener call. The listener must be set before the response arrives. A
 * static helper also reports whether another package's activity is on top of the running task.
 */
package com.cyvano.aries.service.update;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.PackageUtils;

import java.util.List;

/**
 * desc:检查版本类
 */
public class UpVersionManager {
    private Context mContext;
    /**
     * Read once at construction; a value of -1 makes updateStatus always return 0.
     */
    private final int mLocalVersion;
    private Version mVersion;

    public static final String SP_UPDATE_LONG_TIME_OUT="update_long_timeout";//保存上次弹框时间标识
    public static final String SP_UPDATE_SHORT_TIME_OUT="update_short_timeout";//保存上次请求更新时间

    /**
     * 60*1000*60 = 3,600,000 ms; timeDayShowPop is twice that, 7,200,000 ms.
     */
    private static final int timeInter=60*1000*60;//1小时
    private static final int timeDayShowPop=2*timeInter;//2小时



    /**
     * Lets the first call on this instance bypass the hourly limit; isNeedVersion clears it at its
     * end.
     */
    private boolean isFirstIn=true;

    public UpVersionManager(Context context) {
        mContext = context;
        mLocalVersion= PackageUtils.getLocalVersion(mContext);
    }

    /**
     * 从后台去自己的后台获取更新信息
     */
    public void isNeedVersion(){
       // 首次进入或距上次请求超过一小时时获取
        if (identityTime(1) || isFirstIn){
            // The callback runs when the version query completes and is the only place mVersion is
            // assigned.
            CommonPresenter commonPresenter = new CommonPresenter(new AbstractCommonTract() {
                @Override
                public void onQueryAppVersion(Object object) {
                    super.onQueryAppVersion(object);
                    // Any object that is not a Version counts as a failed call and is only logged
                    // through toString.
                    if (object instanceof Version){
                        Version version = (Version) object;
                        if (version!=null){
                            mVersion = version;

                        }
                        LogCatUtil.DLog(DownLoadService.TAG,"更新接口调用成功");
                        //拿到版本号后应该先确认是否弹框
                        isNeed2UpDate();

                    }else {

                        LogCatUtil.DLog(DownLoadService.TAG,"更新接口调用失败"+object.toString());

                    }
                }
            });
            // The app's own version code is sent as a decimal string.
            commonPresenter.queryAppVersion(1,AppUtils.getVersionCode(mContext) + "");

        }

    // Cleared on both branches, so only the first call can skip the limit.
    isFirstIn=false;
    }
    private void isNeed2UpDate(){

        // updateStatus dereferences mVersion.rt, so this runs only from the callback after
        // mVersion has been set.
        int versionStatus = updateStatus(mVersion);
        LogCatUtil.DLog("Update", "===" + versionStatus);

        if(versionStatus == 1){// 弱提示

            upVersionListener.needUpdate(mVersion);
        }else if(versionStatus == 2){// 强提示
            //提示是否更新
            upVersionListener.mustUpdate(mVersion);
        }else{
            // Status 0 (no prompt) goes to showUpLog.
            upVersionListener.showUpLog();
        }
    }

    private UpVersionListener upVersionListener;

    /**
     * Mode 1 uses the hourly key and mode 24 uses the two-hour key; other values return false.
     * When the window has passed, the current time is saved before returning true, so a second
     * call within the window returns false. A missing timestamp reads as 0, which makes the first
     * check pass. In isNeedVersion this runs before isFirstIn is tested, so the timestamp is also
     * refreshed on the first entry.
     */
    public boolean identityTime(int whichUse) {
        long currentTimeMillis = System.currentTimeMillis();

        if (1==whichUse){
            long lastRequestTime= PreferenceHelper.getLong(SP_UPDATE_SHORT_TIME_OUT,0L);

            if (currentTimeMillis-lastRequestTime>timeInter){
                PreferenceHelper.setLong(SP_UPDATE_SHORT_TIME_OUT,currentTimeMillis);

                return true;
            }
        }else if (24==whichUse){
            long lastRequestTime = PreferenceHelper.getLong(SP_UPDATE_LONG_TIME_OUT, 0L);

            if (currentTimeMillis-lastRequestTime> timeDayShowPop) {
                //大于2小时  获取新的消息
                PreferenceHelper.setLong(SP_UPDATE_LONG_TIME_OUT,currentTimeMillis);
                return true;
            }
        }
        return false;
    }


    /**
     * Fixed version that buglyVersionConfirm compares against the server's verCode.
     */
    public static final int buglyLocalVersion=27;




    public void setUpVersionListener(UpVersionListener upVersionListener){
        this.upVersionListener=upVersionListener;
    }

    /**
     *检查更新
     * @param v
     * @return 0 不提示，1 弱提示，2 强提示
     */
    private int updateStatus(Version v){
        // Local 30, latestUpdateVersion 28, verCode 35 gives 1, because 30 >= 28, the gap of 5 is
        // under 9 and 30 < 35. Local 30 with verCode 40 gives 2, because the gap of 10 is not
        // under 9. Local 27 with a floor of 28 gives 2. Local 35 with verCode 35 gives 0.
        int result = 0;
        if(mLocalVersion == -1){//版本号
            return result;
        }

        // verCode is an int boxed for isTrue, so it is never null; a negative value fails the
        // digit pattern because of its minus sign.
        if (!isTrue(v.rt.verCode)) {
            return result;
        }
        // 强提示逻辑（服务端返回最低版本号与最新版本限制）
        if(mLocalVersion >= v.rt.latestUpdateVersion && v.rt.verCode - mLocalVersion < 9){
            if(mLocalVersion < v.rt.verCode){// 弱提示
                result = 1;
            }
        }else{
            // Reached when the local version is below the server's floor or is 9 or more versions
            // behind.
            result = 2;
        }
        return result;
    }

    private boolean buglyVersionConfirm(Version v){
        return  buglyLocalVersion < v.rt.verCode;
    }

    private boolean isTrue(Integer code){
        return code != null && (code + "").matches("^[0-9]*$");
    }

    /**
     * Each successful response triggers exactly one of these three methods.
     */
    public interface UpVersionListener{
        public void mustUpdate(Version vertionInfo);
        public void needUpdate(Version vertionInfo);
     public    void showUpLog();
    }



    /**
     * Only the top entry of the running-task list is read. It returns true only when that
     * activity's package differs from this app's, and false when the list is empty.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    }
