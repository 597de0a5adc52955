package com.cyvano.aries.module.fragment.main.myself;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.chat.manager.ChatManager;
import com.aries.common.base.BaseFragment;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.ShareRecommendationBean;
import com.aries.common.bean.UserInfoAndCompanyRole;
import com.aries.common.bean.recommd.UserJobsBean;
import com.aries.common.event.ChangePwdSuccessEvent;
import com.aries.common.event.ClearRedPiontEvent;
import com.aries.common.event.CustomerRedPiontEvent;
import com.aries.common.event.StorgePermissionEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.AbstractServiceContract;
import com.aries.common.service.ServiceContract;
import com.aries.common.service.ServicePresenter;
import com.aries.common.util.SaveUserInfoUtil;
import com.aries.common.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.MainMyWorkLinearlayout;
import com.cyvano.aries.module.common.activity.MemoryActivity;
import com.cyvano.aries.module.common.listener.onScrollListener;
import com.cyvano.aries.module.download.video.activity.CourseDownloadActivity;
import com.cyvano.aries.module.fragment.main.myself.bean.ClearNoticeResult;
import com.cyvano.aries.module.fragment.main.myself.bean.UnreadBean;
import com.cyvano.aries.module.fragment.main.myself.mvp.AbstractNoticeView;
import com.cyvano.aries.module.fragment.main.myself.mvp.NoticePresenter;
import com.cyvano.aries.module.idea.activity.SelfCollectionActivity;
import com.cyvano.aries.module.login.PwdLoginActivity;
import com.cyvano.aries.utils.AppInfoUtils;
import com.cyvano.aries.utils.DesUtil;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.iv_service)
    ImageView iv_service;

    @BindView(com.lantalio.share.R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_des)
    TextView mTvDes;

    @BindView(R.id.rl_home_page)
    RelativeLayout mRlHomePage;

    @BindView(R.id.rl_my_invote)
    RelativeLayout mRlMyInvote;

    @BindView(R.id.rl_about)
    RelativeLayout mRlAbout;
    @BindView(R.id.rl_customer)
    RelativeLayout mRlCustomer;
    @BindView(R.id.rl_my_down)
    RelativeLayout rlDownLoad;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.main_my_work_layout)
    MainMyWorkLinearlayout mRvMainWork;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.iv_red)
    ImageView mIvRed;
    @BindView(R.id.rl_memory)
    RelativeLayout rl_memory;

    @BindView(R.id.fl_notice)
    FrameLayout flNotice;
    @BindView(R.id.tv_notice)
    TextView noticeTv;

    private ServiceContract.IPresenter iPresenter;

    /**
     * 是否已登录
     */
    private boolean isLogin;
    private String mAvatar;
    private onScrollListener mListener;
    private String mUid;
    private ServiceContract.IPresenter mPresenter;
    private boolean isRefresh;
    @BindView(R.id.tv_invota_tip)
    TextView tvInvotaTip;
    @BindView(R.id.tv_invota_title)
    TextView tvInvotaTitle;
    boolean isIntent;
    private NoticePresenter noticePresenter;
    private int unreadCount;
    private boolean showAvatarRed;
    public static MyFragment newInstance() {
        return new MyFragment();
    }

    public void setOnScrollListener(onScrollListener listener) {
        this.mListener = listener;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        requestRecommendation();
    }

    @Override
    public void initData() {
        mUid = PreferenceHelper.getString("user_info_id", "");
        if (StringUtils.isEmpty(mUid)) {
            isLogin = false;
        } else {
            isLogin = true;
            if (mPresenter != null) {
                mPresenter.clear();
            }
            mPresenter = new ServicePresenter(new AbstractServiceContract(){
                @Override
                public void onGetUserInfo(BaseEntity<LoginResult> bean, String error) {
                    super.onGetUserInfo(bean, error);
                    if (bean != null && "SUCCESS".equals(bean.status)) {
                        LoginResult rt = bean.getRt();
                        if (rt != null) {
                            LoginResult.User user = rt.getUser();
                            if (user != null) {
                                if ("1".equals(user.getIsDisabled())) {
                                    showToast(getString(R.string.login_contact_manager));//账号冻结，请联系管理员
                                    AppInfoUtils.clear();
                                    SaveUserInfoUtil.clear();
                                    EventBus.getDefault().post(new MessageEvent("USER_LOGIN_OUT"));
                                    return;
                                } else {
                                    SaveUserInfoUtil.save(user);
                                    initView();
                                    EventBus.getDefault().post(new MessageEvent("USER_NAME_AVATAR_CHANGED"));
                                    return;
                                }
                            }
                        }
                    }
                    showToast("网络异常，请稍后再试");
                }
            });
            if (noticePresenter != null) {
                noticePresenter.unSubscribe();
            }
            noticePresenter = new NoticePresenter(new AbstractNoticeView() {
                @Override
                public void onUnWatchCount(UnreadBean unreadBean) {
                    if (unreadBean != null) {
                        updateUnreadCount(unreadBean.getCount());
                    }
                }

                @Override
                public void onClearUserNotices(boolean b, ClearNoticeResult clearNoticeResult) {
                    if (b) {
                        updateUnreadCount(0);
                    }
                }
            });
            requestNum();
        }
        requestRecommendation();
    }

    @Override
    public void initView() {
        int sdk = getActivity().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getActivity().getPackageName());
        boolean storage = sdk == PackageManager.PERMISSION_GRANTED;

        if (isLogin) {
            mAvatar = PreferenceHelper.getString("avatar", "");
            Glide.with(getActivity()).load(mAvatar)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.common_ic_default_avatar)
                    .into(mIvAvatar);
            initPhoneStatus();

            mTvDes.setVisibility(View.VISIBLE);
            mRlHomePage.setVisibility(View.VISIBLE);
            rlCollection.setVisibility(View.VISIBLE);
            rlDownLoad.setVisibility(storage ? View.VISIBLE : View.GONE);
            String role = PreferenceHelper.getString("USER_INFO_ROLE", "");
            // 如果没有BD or helper 菜单隐藏
            if (role.equals("")) {
                rlData.setVisibility(View.GONE);
            } else {
                rlData.setVisibility(View.VISIBLE);
            }

            //显示描述内容
            mTvDes.setText(DesUtil.getDes(PreferenceHelper.getString("USER_INFO_ROLE_NAME", "")
                    , PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 1),
                    PreferenceHelper.getString("USER_INFO_DES", "")));



        } else {
            mIvAvatar.setImageResource(R.mipmap.common_ic_default_avatar);
            mTvName.setText(R.string.my_click_login);
            mTvDes.setVisibility(View.GONE);
            mRlHomePage.setVisibility(View.GONE);
            rlDownLoad.setVisibility(View.GONE);
            rlCollection.setVisibility(View.GONE);
            rlData.setVisibility(View.GONE);
            mRvMainWork.setVisibility(View.GONE);
        }
        showRedPoint();
    }

    /**
     * 学生手机号隐藏中间4位。
     */
    private void initPhoneStatus() {
        String name = "";
        String phone = PreferenceHelper.getString("mobile", "");
        String aName = PreferenceHelper.getString("name", "");
        if (!StringUtils.isEmpty(phone)) {
            StringBuilder sb = new StringBuilder(phone);
            name = sb.replace(3, 7, "****").toString();
        }
        if (!StringUtils.isEmpty(aName)) {
            mTvName.setText(aName);
        } else {
            mTvName.setText(name);
        }
    }

    public void showRedPoint() {
        if (isLogin) {
            if (TextUtils.isEmpty(mAvatar)) {
                if (mIvRed != null) {
                    mIvRed.setVisibility(View.VISIBLE);
                }
                showAvatarRed = true;
            }else {
                if (mIvRed != null) {
                    mIvRed.setVisibility(View.GONE);
                }
                showAvatarRed = false;
            }
            if (!TextUtils.isEmpty(mAvatar)&&mAvatar.equals(IPConfig.DEFAULT_AVATAR)) {
                if (mIvRed != null) {
                    mIvRed.setVisibility(View.VISIBLE);
                }
                showAvatarRed = true;
            }
        }else{
            if (mIvRed != null) {
                mIvRed.setVisibility(View.GONE);
            }
            showAvatarRed = false;
        }
        updateMainRed();
    }

    private void updateMainRed() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.showRed(isLogin&&(showAvatarRed || unreadCount>0));
        }
    }

    @Override
    public void initListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    mListener.onScrollDown();
                }
                if (scrollY < oldScrollY) {
                    mListener.onScrollUp();
                }

            }
        });
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (noticePresenter != null) {
            noticePresenter.unSubscribe();
        }
        if (iPresenter != null) {
            iPresenter.clear();
        }
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearRedPiontEvent(ClearRedPiontEvent event) {
        mIvRed.setVisibility(View.GONE);
        showAvatarRed = false;
        updateMainRed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearRedPiontEvent(CustomerRedPiontEvent event) {
        iv_service.setVisibility(View.VISIBLE);
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.showRed(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorgePermissionEvent(StorgePermissionEvent msg) {
        boolean storage = (boolean) msg.getData();
        if (!storage || !isLogin) {
            rlDownLoad.setVisibility(View.GONE);
        } else {
            rlDownLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UserManager.getInstance().isLogin()) {
            mIvAvatar.setImageResource(R.mipmap.common_ic_default_avatar);
        }
        if (isLogin) {
            updateUnreadView(true);
        } else {
            updateUnreadView(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "USER_LOGIN_SUCCESS":
                isRefresh = true;
                initData();
                initView();
                initListener();
                updateUnreadView(true);
                requestNum();
                requestUserType();
                break;
            case "EVENT_UPDATE_MESSAGE":
                requestNum();
                break;
            case "USER_LOGIN_OUT":
                isRefresh = true;
                initData();
                initView();
                initListener();
                updateUnreadView(false);
                break;
            case "EVENT_MESSAGE_ALL_READ":
                if(noticePresenter !=null){
                    noticePresenter.updateIsWatchByUserId(mUid);
                }
                break;
            case "USER_USER_INFO_REFRESH":
                if(mPresenter != null){
                    mPresenter.getUserInfo(mUid);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePwdSuccess(ChangePwdSuccessEvent event) {
        initPhoneStatus();
    }

    private void requestUserType() {
        iPresenter.getUserInfoAndCompanyRole(mUid);
    }

    public void requestRecommendation() {
        if (iPresenter == null) {
            iPresenter = new ServicePresenter(new AbstractServiceContract() {
                @Override
                public void GetRecommendation(BaseEntity<ShareRecommendationBean> data, String error) {
                    super.GetRecommendation(data, error);
                    mRlMyInvote.setClickable(true);
                    if (data != null && data.getRt() != null) {
                        if ("SUCCESS".equals(data.status)) {
                            ShareRecommendationBean bean = data.getRt();
                            /**
                             * 当有发起请求的时候才跳转
                             */
                            if (isIntent) {
                                isIntent = false;
                                Intent intent = new Intent(getActivity(), MyInvitationPeoActivity.class);
                                intent.putExtra("recommendationBean",bean);
                                startActivity(intent);
                            }else {
                                if (TextUtils.isEmpty(bean.getFeatureRule())) {
                                    tvInvotaTip.setVisibility(View.GONE);
                                } else {
                                    tvInvotaTip.setVisibility(View.VISIBLE);
                                    tvInvotaTip.setText(bean.getFeatureRule());
                                }
                                tvInvotaTitle.setText(bean.getFeatureTitle());
                            }
                        }
                    }
                    isIntent = false;
                }

                @Override
                public void GetUserWork(BaseEntity<UserJobsBean> data, String error) {
                    if (data != null && data.getRt() != null) {
                        if ("SUCCESS".equals(data.status)) {
                            mRvMainWork.setData(data.getRt().list);
                            if (data.getRt().list == null || data.getRt().list.size() == 0) {
                                mRvMainWork.setVisibility(View.GONE);
                            } else {
                                mRvMainWork.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onGetUserInfoAndCompanyRole(BaseEntity<UserInfoAndCompanyRole> bean, String msg) {
                    super.onGetUserInfoAndCompanyRole(bean, msg);
                    if (bean != null && bean.getRt() != null) {
                        if (bean.getRt().user!=null && "SUCCESS".equals(bean.status)) {
                            UserInfoAndCompanyRole.User user = bean.getRt().user;
                            boolean isBD = false;

                            if (user.userStatus != null && user.userStatus.size() > 0) {
                                for (String role : user.userStatus) {
                                    if (role.equals("BD") || role.equals("AFFAIRS") || role.equals("CAMPBD")) {
                                        PreferenceHelper.setString("USER_INFO_ROLE", role);
                                        isBD = true;
                                    }

                                    if (role.equals("CAMPBD")) {
                                        PreferenceHelper.setString("USER_INFO_ROLE_CAMPBD", role);
                                    }
                                }

                                if (isBD) {
                                    rlData.setVisibility(View.VISIBLE);
                                } else {
                                    PreferenceHelper.setString("USER_INFO_ROLE", "");
                                    rlData.setVisibility(View.GONE);
                                }
                                if(!user.userStatus.contains("CAMPBD")){
                                    PreferenceHelper.setString("USER_INFO_ROLE_CAMPBD", "");
                                }
                            } else {
                                PreferenceHelper.setString("USER_INFO_ROLE", "");
                                PreferenceHelper.setString("USER_INFO_ROLE_CAMPBD", "");
                                rlData.setVisibility(View.GONE);
                            }
                        }
                    }
                    EventBus.getDefault().post(new MessageEvent("USER_QUERY_USER_TYPE"));
                }
            });
        }

        iPresenter.getRecommendation(mUid, "1");
        iPresenter.getUserInfoAndCompanyRole(mUid);

        if (!StringUtils.isEmpty(mUid)) {
            iPresenter.getUserWorkAndJob(mUid);
        }
    }

    @OnClick({R.id.rl_collection, R.id.iv_avatar, com.lantalio.share.R.id.tv_name, R.id.rl_home_page, R.id.rl_about,
            R.id.rl_customer, R.id.rl_my_invote, R.id.rl_setting, R.id.rl_memory,
            R.id.img_scan, R.id.rl_my_down, R.id.fl_notice, R.id.rl_data})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fl_notice:
                intent.setClass(getActivity(), NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_collection:
                //我的收藏
                intent.setClass(getActivity(), SelfCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.img_scan:
                //二维码扫描
                if (StringUtils.isEmpty(UserManager.getInstance().getUid())) {
                    ToastUtils.show(getActivity(), getString(R.string.qr_login_notice), Toast.LENGTH_SHORT);
                    AManager.getInstance().startLoginActivity(getActivity(), "");
                    return;
                }
                AManager.getInstance().startQrcodeScanActivity(getActivity());
                break;
            case R.id.iv_avatar:
            case com.lantalio.share.R.id.tv_name:
                if (!isLogin) {
                    intent.setClass(getActivity(), PwdLoginActivity.class);
                } else {
                    intent.putExtra("showRed",showAvatarRed);
                    intent.setClass(getActivity(), UpdateUserInfoActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_home_page:
                //主页
                AManager.getInstance().startUserHomePage(getActivity(), mUid);
                break;
            case R.id.rl_my_invote:
                //我的邀请
                mRlMyInvote.setClickable(false);
                isIntent = true;
                requestRecommendation();
                break;
            case R.id.rl_about:
                //关于我们
                intent.setClass(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_customer:
                if (UserManager.getInstance().isLogin()) {
                    ChatManager.getInstance().isConnected();
                    ChatManager.getInstance().enSureConnect(false);

                    PreferenceHelper.setBoolean("CustomerServiceCount", false);
                    RongIM.getInstance().startCustomerServiceChat(getActivity(), "KEFU154452528312689", "在线客服", null);
                    iv_service.setVisibility(View.GONE);
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) {
                        activity.showRed(false);
                    }
                    //设置会话的新消息通知
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.CUSTOMER_SERVICE, "KEFU154452528312689",
                            Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                            new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                @Override
                                public void onSuccess(Conversation.ConversationNotificationStatus bean) {

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                } else {
                    AManager.getInstance().startLoginActivity(getActivity(), "");
                }
                break;
            case R.id.rl_setting:
                //设置
                intent.setClass(getActivity(), SettingActivity.class);
                intent.putExtra("isLogin", isLogin);
                startActivity(intent);
                break;
            case R.id.rl_my_down:
                //下载
                intent.setClass(getActivity(), CourseDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_memory:
                //memory
                intent.setClass(getActivity(), MemoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void requestNum() {
        if (StringUtils.isEmpty(mUid)) {
            updateUnreadCount(0);
        } else {
            if(noticePresenter !=null){
                noticePresenter.queryUnWatchCountByUserId(mUid);
            }
        }
    }

    public void updateUnreadView(boolean isLogin){
        if(flNotice !=null){
            flNotice.setVisibility(isLogin?View.VISIBLE:View.GONE);
        }
    }
    public void updateUnreadCount(int count){
        unreadCount = count;
        updateMainRed();
        if(noticeTv==null){
            return;
        }
        if(count<=0){
            noticeTv.setVisibility(View.GONE);
        }else if(count<10){
            noticeTv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = noticeTv.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.single_num_width);
            noticeTv.setLayoutParams(params);
            noticeTv.setText(String.valueOf(count));
        }else if(count<=99){
            noticeTv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = noticeTv.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.double_num_width);
            noticeTv.setLayoutParams(params);
            noticeTv.setText(String.valueOf(count));
        }else{
            noticeTv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = noticeTv.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.double_num_width);
            noticeTv.setLayoutParams(params);
            noticeTv.setText(R.string.above_99);
        }
    }
}
