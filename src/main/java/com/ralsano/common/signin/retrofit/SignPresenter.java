package com.ralsano.common.signin.retrofit;

import com.aries.common.bean.CheckSignInfoBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.lantalio.net.netr.AbleClient;
import com.ralsano.common.signin.bean.MapSignConfigInfo;
import com.ralsano.common.signin.bean.SignGroupList;
import com.ralsano.common.signin.bean.SignListInfo;
import com.ralsano.common.signin.bean.SignUserListInfo;

import java.util.Map;

/**
 * Presenter over SignApi. Each method forwards its arguments unchanged to one endpoint and hands
 * the response to the given listener through the base class's execute helpers. Callers supply uid
 * explicitly everywhere except getMapSignConfig.
 */
public class SignPresenter extends BaseAriesPresenter<SignApi> {

    @Override
    protected SignApi createApiService() {
        return AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(SignApi.class);
    }

    /**
     * 签到列表
     *
     * @param groupId     关联班级或者学校id
     * @param uid         用户id
     * @param lastId      上一页最后一条的id
     * @param onResultListener
     */
    public void signList(String groupId, String uid, String lastId, OnResultListener<SignListInfo> onResultListener) {
        execute(onResultListener, mApiService.signList(groupId, uid, lastId));
    }

    /**
     * 是否有未签到
     *
     * @param groupId          班级id
     * @param uid              用户id
     * @param onResultListener
     */
    public void checkHasUnSign(String groupId, String uid, OnResultListener<Map<String, Boolean>> onResultListener) {
        execute(onResultListener, mApiService.checkHasUnSign(groupId, uid));
    }

    /**
     * 检查用户签到情况
     *
     * @param signId           签到id
     * @param uid              用户id
     * @param onResultListener
     */
    public void checkUserSign(String signId, String uid, OnResultListener<CheckSignInfoBean.RtBean> onResultListener) {
        execute(onResultListener, mApiService.checkUserSign(signId, uid));
    }

    /**
     * Overload for OnResult2Listener. It goes through executeForResult with a null last argument
     * instead of execute, so it hits the same endpoint but reports differently.
     */
    public void checkUserSign(String signId, String uid, OnResult2Listener<CheckSignInfoBean.RtBean> onResultListener) {
        executeForResult(onResultListener, mApiService.checkUserSign(signId, uid), null);
    }

    /**
     * 删除签到
     *
     * @param groupId          班级id
     * @param uid              用户id（老师）
     * @param signId           信息id
     * @param onResultListener
     */
    public void deleteSign(String groupId, String uid, String signId, OnResultListener<Map<String, Boolean>> onResultListener) {
        execute(onResultListener, mApiService.deleteSign(groupId, uid, signId));
    }

    /**
     * 签到完成
     *
     * @param groupId          班级id
     * @param uid              用户id（学生）
     * @param signId           信息id
     * @param signGesture      签到类型（拍照：1 / 手势：2 / 图片：3）
     * @param onResultListener
     */
    public void doSign(String groupId, String uid, String signId, String signGesture, OnResultListener<Map<String, Boolean>> onResultListener) {
        execute(onResultListener, mApiService.doSign(groupId, uid, signId, signGesture));
    }

    /**
     * 创建签到
     *
     * @param groupId        关联班级
     * @param uid            ： 用户id
     * @param title          标题
     * @param signGesture    (拍照：1 / 手势：2)
     * @param durationTime   时间，默认60s
     * @param signType       信息类型类型，1普通/ 2动态 / 3地图
     * @param signAddress    地址
     * @param longitude      经度
     * @param latitude       纬度
     * @param signRange      范围，默认300
     */
    public void createSign(String groupId, String uid, String title, String signGesture, int durationTime, int signType,
                           String signAddress, double longitude, double latitude, String signRange, OnResultListener<Map<String, Boolean>> onResultListener) {
        // Arguments must keep SignApi.createSign's order. Swapping longitude and latitude, or
        // durationTime and signType, still compiles and sends wrong values.
        execute(onResultListener, mApiService.createSign(groupId, uid, title, signGesture, durationTime, signType, signAddress, longitude, latitude, signRange));
    }

    /**
     * 签到人员
     *
     * @param groupId          班级id
     * @param uid              用户id(老师)
     * @param signId           签到id
     * @param onResultListener
     */
    public void signUserList(String groupId, String uid, String signId, OnResultListener<SignUserListInfo> onResultListener) {
        execute(onResultListener, mApiService.signUserList(groupId, uid, signId));
    }

    /**
     * @param groupId
     * @param uid
     * @param signId
     * @param onResultListener
     */
    public void getSignDetail(String groupId, String uid, String signId, OnResultListener<SignListInfo> onResultListener) {
        execute(onResultListener, mApiService.getSignDetail(groupId, uid, signId));
    }


    /**
     * C端地图签到配置信息
     *
     * @param onResultListener
     */
    public void getMapSignConfig(OnResultListener<MapSignConfigInfo> onResultListener) {
        // uid comes from UserManager here rather than from a parameter, unlike the other calls.
        execute(onResultListener, mApiService.getMapSignConfig(UserManager.getInstance().getUid()));
    }


    public void getSignDetailByGroup(String classRoomId, String groupId, String uid, String signId, OnResult3Listener<SignGroupList> onResultListener) {
        // Uses executeObservable because this endpoint returns an Observable, not a Flowable, and
        // reports through OnResult3Listener.
        executeObservable(onResultListener, mApiService.getSignDetailByGroup(classRoomId, groupId, uid, signId));
    }

}
