/*
 * Supplies swappable view pieces that an HtmlActivity hosts around its web page. Each plugin
 * inflates its layout in createView, wires listeners in bindView, and may release resources in
 * detachView or reload data in onRefresh. createView has to run before bindView, getView or
 * setVisibility, because those read contentView and only createView assigns it. The two top bars
 * send back, share and logout clicks to the activity or the login manager. The book bottom bar
 * loads purchase settings, then share info, a view record, the like count and the like state
 * through chained presenter callbacks, and updates its buttons from each reply.
 */
package com.cyvano.aries.module.common.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.bean.ShareInfo;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseCountBean;
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity;
import com.cyvano.aries.module.login.manager.LoginManager;
import com.cyvano.aries.module.newaries.api.HomeBookReadingPresenter;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

/**
 * 对标页面插件化
 */
public abstract class BaseViewPlugin {

    /**
     * The hosting activity. Each plugin uses it as the Context for inflating and toasts, and as
     * the target for navigation, page loading, sharing and clearing the bottom bar.
     */
    protected HtmlActivity context;
    /**
     * Set only by a subclass's createView. Because inflate is called with a non-null parent,
     * Android attaches the layout and returns the parent itself, so this holds the parent
     * ViewGroup and lookups search the whole parent.
     */
    protected View contentView;

    public BaseViewPlugin(HtmlActivity context) {
        this.context = context;
    }

    /**
     * 设置父VIEW
     * @param parentView
     */
    public abstract void createView(ViewGroup parentView);

    /**
     * 绑定VIEW
     * @param parameters
     */
    public abstract void bindView(com.alibaba.fastjson.JSONObject parameters);

    /**
     * detachView
     */
    public void detachView() {
    }

    /**
     * No-op by default. BookBottomPlugin overrides it to run its whole data query again.
     */
    public void onRefresh() {
    }

    /**
     * Returns null when no view with that id exists under contentView. It throws if createView has
     * not run yet.
     */
    public View getView(int viewId) {
        return contentView.findViewById(viewId);
    }

    /**
     * An id that is not found is skipped silently, so callers can hide views that a given layout
     * may not contain.
     */
    public void setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        if(view == null) return;
        view.setVisibility(visibility);
    }

    // region UserInformationTopPlugin   我的顶部bar
    public static class UserInformationTopPlugin extends BaseViewPlugin {

        /**
         * Holds the activity until createView and bindView are called.
         */
        public UserInformationTopPlugin(HtmlActivity context) {
            super(context);
        }

        @Override
        public void createView(ViewGroup parentView) {
            // Attaches the user-information bar layout to the parent; contentView becomes that
            // parent.
            contentView = LayoutInflater.from(context).inflate(R.layout.include_activity_html_top_user_information, parentView);
        }

        @Override
        public void bindView(JSONObject parameters) {
            // Back is handed to the activity's own back handling rather than finishing here.
            contentView.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.backKey();
                }
            });

            // Logout is built on the application context, not the activity, so it does not depend
            // on this page staying alive.
            contentView.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //退出登录
                    new LoginManager(GlobalContext.getAppContext()).logout();
                }
            });
        }
    }

    // endregion

    // region DefaultTopPlugin   默认顶部bar

    public static class DefaultTopPlugin extends BaseViewPlugin {

        /**
         * Holds the activity for the default title bar.
         */
        public DefaultTopPlugin(HtmlActivity context) {
            super(context);
        }

        @Override
        public void createView(ViewGroup parentView) {
            // Attaches the default bar layout to the parent; contentView becomes that parent.
            contentView = LayoutInflater.from(context).inflate(R.layout.include_activity_html_top_default, parentView);
        }

        @Override
        public void bindView(JSONObject parameters) {
            contentView.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.backKey();
                }
            });

            // The share button only forwards to the activity's share check; this plugin keeps no
            // share data of its own.
            contentView.findViewById(R.id.rl_share_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.checkShareUtil(false);
                }
            });
        }

        /**
         * Nothing to release, since this bar creates no presenters.
         */
        @Override
        public void detachView() {
        }

        /**
         * Nothing to reload, since the bar's content does not depend on server data.
         */
        @Override
        public void onRefresh() {
        }

    }

    // endregion

    // region BookBottomPlugin  图书bottom

    public static class BookBottomPlugin extends BaseViewPlugin {

        /**
         * Buy button. Its click listener is replaced when the reply marks the book as purchased.
         */
        private TextView tv_buy;
        private View tv_handsel;

        /**
         * Comes from the "bookId" key passed to bindView and is the only input to the
         * purchase-settings query.
         */
        private String bookId;

        /**
         * Used for likes, share info, view records and behaviour counts, always with business type
         * "11" and courseId.
         */
        private CommonCommentPresenter mCommonPresenter = new CommonCommentPresenter();
        /**
         * The cast of null picks the Fragment constructor overload, so this presenter is not tied
         * to a fragment.
         */
        private HomeBookReadingPresenter homeBookReadingPresenter=new HomeBookReadingPresenter((Fragment) null);
        /**
         * giveUrl, buyingUrl and isBuying stay null until the first successful settings reply, so
         * clicks before then pass null URLs to startHtmlActivity.
         */
        private String giveUrl;
        private String buyingUrl;
        private String isBuying;//2表示已购买

        private View ll_like;
        private ImageView iv_like;
        private TextView tv_like;

        /**
         * Filled from the settings reply. It is the id for every like, share and view call, so
         * those calls only make sense once that reply has arrived.
         */
        private String courseId;
        /**
         * Kept locally and flipped after each successful like call instead of being fetched again.
         */
        private boolean currentIsLike;//当前是否喜欢
        /**
         * Changed by one after each successful like toggle; otherwise reset from the
         * behaviour-count reply.
         */
        private int currentLikeNum;//当前喜欢的数量


        public BookBottomPlugin(HtmlActivity context) {
            super(context);
        }

        @Override
        public void createView(ViewGroup parentView) {
            // Caches the child views once so bindView and the async callbacks can reach them
            // without looking them up again.
            contentView = LayoutInflater.from(context).inflate(R.layout.html_plugin_book, parentView);
            tv_handsel = contentView.findViewById(R.id.tv_handsel);
            ll_like =  contentView.findViewById(R.id.ll_like);
            iv_like = contentView.findViewById(R.id.iv_like);
            tv_like = contentView.findViewById(R.id.tv_like);
            tv_buy =  contentView.findViewById(R.id.tv_buy);
        }

        @Override
        public void bindView(JSONObject parameters) {
            // bookId must be set before queryCourseBehaviorData runs at the end of this method.
            bookId = parameters.getString("bookId");
            tv_handsel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 赠送
                    if (!UserManager.getInstance().isLogin()) {
                        // A logged-out user is sent to login, and the click is dropped rather than
                        // queued.
                        AManager.getInstance().startLoginActivity(context, "1");
                        return;
                    }
                    AManager.getInstance().startHtmlActivity(context, giveUrl, "", false);
                }
            });


            ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.getInstance().isLogin()) {
                        AManager.getInstance().startLoginActivity(context, "1");
                        return;
                    }
                    // Sends "1" when the course is already liked, which the success branch treats
                    // as a cancel, and "0" when it is not.
                    mCommonPresenter.likeBusiness(UserManager.getInstance().getUid(),
                            currentIsLike ? "1" : "0",
                            "11",
                            courseId,
                            new OnResultListener<Object>() {
                                @Override
                                public void onResult(BaseEntity<Object> result) {
                                    // Success needs a non-null result, a non-null payload and
                                    // status "SUCCESS". Only status "TOAST" shows the server
                                    // message; other failures are silent and leave the like state
                                    // as it was.
                                    if (result == null || result.getRt() == null || !"SUCCESS".equals(result.status)) {
                                        // 提示错误信息
                                        if (result != null && "TOAST".equals(result.status)) {
                                            ToastUtils.show(context, result.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                        return;
                                    }

                                    // Updates the count locally. For example, a liked count of 5
                                    // becomes 4 on cancel, and an unliked 5 becomes 6.
                                    if (currentIsLike) {//取消
                                        currentLikeNum--;
                                    } else {//喜欢
                                        currentLikeNum++;
                                    }
                                    currentIsLike = !currentIsLike;
                                    setLikeState();
                                }
                            });
                }
            });

            // This default buy action opens buyingUrl. The settings reply replaces it for
            // purchased books.
            tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.getInstance().isLogin()) {
                        AManager.getInstance().startLoginActivity(context, "1");
                        return;
                    }
                    AManager.getInstance().startHtmlActivity(context, buyingUrl, "", false);
                }
            });

            // Runs on every bind, so the button state, share setup and like data are refreshed
            // each time the plugin is bound.
            queryCourseBehaviorData();
        }

        /**
         * 展示分享对话框
         */
        private void readShareInfo() {
            // Only onSuccess is handled. shareType 0 hides the share button, 1 sets WeChat
            // parameters when that object is present, 2 sets generic share parameters when a share
            // URL is present, and any other value changes nothing.
            mCommonPresenter.readShareInfo(
                    UserManager.getInstance().getUid(),
                    "11",
                    courseId,
                    new OnResult3Listener<ShareInfo>() {
                        @Override
                        public void onSuccess(ShareInfo shareInfo) {
                            switch (shareInfo.shareType) {
                                case 0://不显示分享对话框
                                    context.hideShareBtn();
                                    break;
                                case 1//显示分享对话框,参数json
                                    :
                                    if (shareInfo.weChatShareDto != null) {
                                        context.shareToWxAppParams(
                                                shareInfo.weChatShareDto.title,
                                                shareInfo.weChatShareDto.desc,
                                                shareInfo.weChatShareDto.path,
                                                shareInfo.weChatShareDto.thumbData,
                                                shareInfo.weChatShareDto.userName,
                                                shareInfo.weChatShareDto.webpageUrl);
                                    }
                                    break;
                                case 2:////显示分享对话框,参数json
                                    if (shareInfo.shareDto != null) {
                                        // Generic share parameters are passed on only when a share
                                        // URL exists, even if the title or image is missing.
                                        if (shareInfo.shareDto.shareUrl != null) {
                                            context.shareParams(shareInfo.shareDto.title, shareInfo.shareDto.desc, shareInfo.shareDto.image, shareInfo.shareDto.shareUrl);
                                        }
                                    }
                                    break;
                            }
                        }
                    });
        }


        /**
         * 查询课程和行为数据
         */
        private void queryCourseBehaviorData() {
            // Chain: purchase settings, then page load and share setup, then button styling, a
            // view record, the like count, and finally the like state. Each later step starts only
            // inside the earlier step's success callback.
            homeBookReadingPresenter.getBookBuyConfigUrl(bookId, new OnResultListener<Map<String, String>>() {
                @Override
                public void onResult(BaseEntity<Map<String, String>> result) {
                    if (result == null || result.getRt() == null || !"SUCCESS".equals(result.status)) {
                        // 提示错误信息
                        if (result != null && "TOAST".equals(result.status)) {
                            ToastUtils.show(context, result.getMessage(), Toast.LENGTH_SHORT);
                        }
                        return;
                    }
                    Map<String, String> rt = result.getRt();
                    giveUrl = rt.get("giveUrl");
                    buyingUrl = rt.get("buyingUrl");
                    isBuying = rt.get("isBuying");
                    courseId = rt.get("courseId");

                    String buttonMsg = rt.get("buttonMsg");
                    String colour = rt.get("colour");
                    String isHidden = rt.get("isHidden");
                    // Prefers h5Url2 and falls back to h5Url. If both are empty, the current page
                    // is not reloaded.
                    String h5Url = rt.get("h5Url2");
                    if (TextUtils.isEmpty(h5Url)) {
                        h5Url = rt.get("h5Url");
                    }
                    if (!TextUtils.isEmpty(h5Url)) {
                        context.load(h5Url);
                    }

                    // courseId was assigned just above, and readShareInfo reads that field, so
                    // this order must be kept.
                    context.setShareTypeAndId("11", courseId);
                    readShareInfo();

                    // Share setup has already run, but a hidden bar skips the styling, the view
                    // record and all like data.
                    if ("1".equals(isHidden)) {
                        context.clearBottomPlugin();
                        return;
                    }
                    if (!TextUtils.isEmpty(buttonMsg)) {
                        tv_buy.setText(buttonMsg);
                    }
                    if (!TextUtils.isEmpty(colour)) {
                        // The colour must be a format Color.parseColor accepts, such as "#RRGGBB",
                        // or it throws.
                        tv_buy.setBackgroundColor(Color.parseColor(colour));
                    }

                    // An empty buy or gift URL makes that button non-clickable, so a touch no
                    // longer runs its listener.
                    if (TextUtils.isEmpty(buyingUrl)) {
                        tv_buy.setClickable(false);
                    }
                    if (TextUtils.isEmpty(giveUrl)) {
                        tv_handsel.setClickable(false);
                    }

                    // For a purchased book, the buy button opens the book details page instead of
                    // the buying URL. Setting a listener also makes the button clickable again.
                    if ("2".equals(isBuying)) {//已购买
                        tv_buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转到书的详情
                                BookVideoDetailsActivity.startAction(context, bookId);
                            }
                        });
                    }

                    // Records a view with no callback, so its result is ignored. It runs again on
                    // every refresh.
                    mCommonPresenter.viewBusiness(UserManager.getInstance().getUid(), "11",
                            courseId, null);
                    mCommonPresenter.queryBusinessBehaviorData(
                            "11",
                            courseId,
                            new OnResultListener<DailyCourseCountBean>() {
                                @Override
                                public void onResult(BaseEntity<DailyCourseCountBean> result) {
                                    if (result == null || result.getRt() == null || !"SUCCESS".equals(result.status)) {
                                        if (result != null && "TOAST".equals(result.status)) {
                                            // 提示错误信息
                                            ToastUtils.show(context, result.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                        return;
                                    }
                                    // Only likeNum is read from the count data.
                                    DailyCourseCountBean.DailyCountInfo info = result.getRt().data;
                                    currentLikeNum = info.likeNum;
                                    // The like state is requested only after the count arrives, so
                                    // setLikeState always sees a count from this round.
                                    mCommonPresenter.isLikeCourse(UserManager.getInstance().getUid(),
                                            "11", courseId, new OnResultListener<Map<String, Boolean>>() {
                                                @Override
                                                public void onResult(BaseEntity<Map<String, Boolean>> result) {
                                                    if (result == null || result.getRt() == null || !"SUCCESS".equals(result.status)) {
                                                        if (result != null && "TOAST".equals(result.status)) {
                                                            // 提示错误信息
                                                            ToastUtils.show(context, result.getMessage(), Toast.LENGTH_SHORT);
                                                        }
                                                    } else {
                                                        currentIsLike = result.getRt().get("isLike");
                                                    }
                                                    // Runs even when the like-state request fails,
                                                    // showing the new count with the previous like flag.
                                                    setLikeState();
                                                }
                                            });
                                }
                            });
                }
            });
        }

        /**
         * Liked shows the orange icon and text, unliked the grey ones. A count of 0 or less shows
         * the "点赞" label instead of a number, so 0 reads as the label and 3 reads as "3".
         */
        private void setLikeState() {
            if (currentIsLike) {
                iv_like.setImageResource(R.mipmap.iv_course_like);
                tv_like.setTextColor(Color.parseColor("#FF740C"));
            } else {
                iv_like.setImageResource(R.mipmap.iv_course_unlike);
                tv_like.setTextColor(Color.parseColor("#333333"));
            }
            if (currentLikeNum > 0) {
                tv_like.setText(String.valueOf(currentLikeNum));
            } else {
                tv_like.setText("点赞");
            }
        }

        /**
         * Both presenters are destroyed. Callbacks that arrive afterwards depend on the
         * presenter's destroy handling.
         */
        @Override
        public void detachView() {
            if (mCommonPresenter != null) {
                mCommonPresenter.destroy();
            }
            if (homeBookReadingPresenter != null) {
                homeBookReadingPresenter.destroy();
            }
        }

        @Override
        public void onRefresh() {
            // Refresh runs the full chain again, including page reload, share setup and another
            // view record.
            queryCourseBehaviorData();
        }
    }


    // endregion

}
