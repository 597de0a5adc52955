/*
 * A screen for publishing either a shared article link or a cropped video as a post with a short
 * text and a visibility setting. initData reads the launch extras once and picks the mode from the
 * "fromVideoCrop" flag, creating only the presenter that mode uses. initView then shows the
 * matching preview, picks a default visibility from the stored role type and send permission, and
 * wires the text counter. The send button hands the trimmed text and the current visibility value
 * to that presenter. On success it posts MeetPublishEvent, shows a success toast view and finishes
 * 200 ms later. Cancel and back ask for confirmation while non-blank text is present.
 */
package com.cyvano.aries.module.fragment.main.meet.edit;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.MeetPublishEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.fragment.main.meet.bean.PublishDailyShow;
import com.cyvano.aries.module.fragment.main.meet.edit.mvp.EditDailyConstract;
import com.cyvano.aries.module.fragment.main.meet.edit.mvp.EditDailyPresenter;
import com.cyvano.aries.module.share.VideoCutSharePresenter;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.view.CustomEditView;
import com.cyvano.aries.view.manager.PermissionMenuManager;
import com.dordenex.college.R;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticlePublishMeetActivity extends BaseActivity implements EditDailyConstract.IView {
    @BindView(R.id.et_content)
    CustomEditView evContent;
    @BindView(R.id.tv_left_length)
    TextView tvLeftLength;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.ll_permission_view)
    LinearLayout llPermissionView;
    @BindView(R.id.iv_permission)
    ImageView ivPermission;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.tv_article)
    TextView tv_article;
    @BindView(R.id.layout_article)
    View layout_article;
    @BindView(R.id.fl_video)
    View fl_video;
    /**
     * Visibility code sent with the post: the menu labels map 1 to public, 2 to only-me and 3 to
     * company-only. It starts at 1 and is changed by initView and by the permission menu.
     */
    private int jurisdiction = 1;
    private String uid;
    private String companyID;
    private EditDailyConstract.IPresenter presenter;
    private boolean isFinished = false;
    private CommonContract.IPresenter commonPresenter;
    /**
     * Recomputed on every text change. It is true only when the trimmed text is non-empty, so text
     * made only of spaces still lets cancel and back leave without the dialog.
     */
    private boolean isEditContent = false;//是否已输入内容
    /**
     * Passed unchanged to saveArticleDynamic; nothing in this class changes it.
     */
    private int userType=1;//用户角色
    private String mCompanyId;

    private String sharePic;

    /*分享链接*/
    private String shareUrl;
    /*分享的文章标题*/
    private String shareTitle;
    /*分享的副标题*/
    private String shareSubtitle;
    private String cutVideoId;
    private String edit_str;
    /**
     * Last value picked in the permission menu; 0 means nothing has been picked yet, in which case
     * opening the menu falls back to a default highlight.
     */
    private int chooseValue;
    private boolean fromVideoCrop;
    private int retryCount = 3;
    /**
     * Exists only in video mode; it stays null in article mode, which is why onDestroy checks it.
     */
    private VideoCutSharePresenter mPresenter;
    private String plusPath;
    private int showType;

    /**
     * 启动 Action
     */
    public static void startAction(Context context, String shareUrl, String shareTitle, String sharePic, String shareSubtitle) {
        // Opens article mode; fromVideoCrop is not put in the intent, so initData reads its
        // default false.
        Intent intent = new Intent(context, ArticlePublishMeetActivity.class);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("sharePic", sharePic);
        intent.putExtra("shareSubtitle", shareSubtitle);
        context.startActivity(intent);

    }
    /**
     * Opens video mode. The cover image is not passed in the intent; initView reads it from the
     * static VideoCropShareCover.mBg instead.
     */
    public static void startAction(Context context, String cutVideoId, String edit_str,String videoDescribe) {
        Intent intent = new Intent(context, ArticlePublishMeetActivity.class);
        intent.putExtra("cutVideoId", cutVideoId);
        intent.putExtra("edit_str", edit_str);
        intent.putExtra("videoDescribe", videoDescribe);
        intent.putExtra("fromVideoCrop", true);
        context.startActivity(intent);
    }

    private String videoDescribe;

    @Override
    public void initData() {
        uid = PreferenceHelper.getString("user_info_id", "");
        companyID= UserManager.getInstance().getCompanyId();
        Intent intent = getIntent();
        if (intent != null) {
            fromVideoCrop = intent.getBooleanExtra("fromVideoCrop", false);
            // Only one of the two presenters is created, and the other stays null, so each code
            // path may touch only the presenter of its own mode.
            if (fromVideoCrop){
                cutVideoId = intent.getStringExtra("cutVideoId");
                edit_str = intent.getStringExtra("edit_str");
                videoDescribe=intent.getStringExtra("videoDescribe");
                mPresenter = new VideoCutSharePresenter();
            }else {
                shareUrl = intent.getStringExtra("shareUrl");
                shareTitle = intent.getStringExtra("shareTitle");
                sharePic = intent.getStringExtra("sharePic");
                shareSubtitle = intent.getStringExtra("shareSubtitle");
                presenter = new EditDailyPresenter(this);
            }

        }
    }


    @Override
    protected void initView() {
        // Shows only the preview panel of the current mode: the static video cover, or the article
        // title and picture.
        if (fromVideoCrop) {
            fl_video.setVisibility(View.VISIBLE);
            iv_video.setImageBitmap(VideoCropShareCover.mBg);
        } else {
            layout_article.setVisibility(View.VISIBLE);
            tv_article.setText(shareTitle);
            ViewUtils.intoListIv(sharePic, iv_head);
        }
        // Role type 1 without send permission defaults to only-me (2) and updates the label and
        // icon; both other role-1 branches set 1. Role type 2 with company id "-1" sets 1. Any
        // other role keeps the field's initial 1.
        if (PreferenceHelper.getInt("USER_INFO_ROLE_TYPE",0)==1){
            //没有发布权限时，设置仅自己可见
            if (!DesUtil.isPermissionSend()){
                jurisdiction=2;
                tvMenu.setText("仅自己可见");
                ivPermission.setImageResource(R.mipmap.iv_permission_self_on);
            }else if ("-1".equals(UserManager.getInstance().getCompanyId())&&PreferenceHelper.getBoolean("is_has_course_list",false)){
                jurisdiction=1;          //设置可见范围为所有人可见
            }else{
                jurisdiction=1;
            }
        }else if (PreferenceHelper.getInt("USER_INFO_ROLE_TYPE",0)==2){
            if ("-1".equals(UserManager.getInstance().getCompanyId())){
                jurisdiction=1;      //默认为所有人可见
            }
        }

        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means input such as "   " leaves isEditContent false.
                if (s!=null&&s.toString().trim().length()>0){
                    isEditContent = true;
                }else{
                    isEditContent = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length over a fixed 500. For example, "  ab " shows "2/500".
                // The limit itself is not enforced here.
                tvLeftLength.setText(s.toString().trim().length()+ "/" + "500");
            }
        });
        // Set after the watcher is attached, so the preset video text updates the counter and
        // isEditContent straight away.
        evContent.setText(edit_str);
    }
    @Override
    protected void initListener() {
        // Only paste reacts: it shows the over-limit toast on every paste. Cut and copy do
        // nothing.
        evContent.setListener(new CustomEditView.IClipCallback() {
            @Override
            public void onCut() {

            }

            @Override
            public void onCopy() {

            }

            @Override
            public void onPaste() {
                showToast("字数超过限制");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the video presenter if video mode created one.
        super.onDestroy();
        isFinished = true;
        if (mPresenter!=null){
            mPresenter.destroy();
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_meet_article_publish;
    }

    @Override
    public void onPulishDailyShow(Object object) {
        pd.dismiss();
        if (object instanceof PublishDailyShow) {
            PublishDailyShow publishDailyShow = (PublishDailyShow) object;
            if (publishDailyShow != null && publishDailyShow.rt != null) {
                LogCatUtil.DLog("college-tag", "showId= " + publishDailyShow.rt.showId);
                // Both ids empty means the server refused, so its message is shown and the screen
                // stays open.
                if (StringUtils.isEmpty(publishDailyShow.rt.showId)&&StringUtils.isEmpty(publishDailyShow.rt.id)) {
                    showToast(publishDailyShow.message);
                } else {
                    //发布成功
                    List<String> picIds = new ArrayList<>();
                    // Tells EventBus subscribers of MeetPublishEvent that a post was published.
                    EventBus.getDefault().post(new MeetPublishEvent());
                    View view = View.inflate(ArticlePublishMeetActivity.this, R.layout.toast_layout_send_ok, null);
                    showToast(view);
                    // tvSend is nulled by unbind, so the delayed finish is only scheduled while
                    // the binding is still alive.
                    if (tvSend != null) {
                        tvSend.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArticlePublishMeetActivity.this.finish();
                            }
                        }, 200);
                    }
                }

            }
        } else {
            //失败
            showToast("发布失败，请重试");
            LogCatUtil.DLog("college-tag", "onPulishDailyShow: " + object.toString());
        }
    }

    /**
     * After a login event, uid is reloaded so the next article send uses the new user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageInfo) {
        String message = messageInfo.getMessage();
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                uid = PreferenceHelper.getString("user_info_id", "");
                break;
        }
    }


    @OnClick({R.id.iv_cancel, R.id.tv_send,R.id.ll_permission_view})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_cancel:
                // With non-blank text, cancel asks for confirmation instead of discarding the
                // draft.
                if (isEditContent) {
                    showEditTipsDialog();
                } else {
                    hideKeyBoard(evContent);
                    finish();
                }
                break;
            case R.id.tv_send:
                LogCatUtil.DLog("college-tag", "justinu = " + jurisdiction);
                hideKeyBoard(evContent);
                // The video path reads the company id fresh at send time, while the article path
                // uses companyID cached in initData. The visibility is sent as a string. Success
                // needs a non-null rt and status "SUCCESS". Status "TOAST" shows the server
                // message, and any other result gives no feedback.
                if (fromVideoCrop) {
                    mPresenter.saveVideoDynamic(cutVideoId,"1",  evContent.getText().toString().trim(), UserManager.getInstance().getCompanyId(), videoDescribe,String.valueOf(jurisdiction)
                            , new OnResultListener<Object>() {
                                @Override
                                public void onResult(BaseEntity<Object> result) {
                                    if (result!=null&&result.getRt()!=null&&"SUCCESS".equals(result.status)){
                                        EventBus.getDefault().post(new MeetPublishEvent());
                                        View view = View.inflate(ArticlePublishMeetActivity.this, R.layout.toast_layout_send_ok, null);
                                        showToast(view);
                                        tvSend.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ArticlePublishMeetActivity.this.finish();
                                            }
                                        }, 200);
                                    }else if (result!=null&&"TOAST".equals(result.status)){
                                        ToastUtils.show(ArticlePublishMeetActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                }else {
                    // The article path sends the cached uid and companyID. The expression
                    // companyID+"" turns a null id into the text "null".
                    presenter.saveArticleDynamic(uid, evContent.getText().toString().trim(), shareTitle, sharePic, shareUrl, jurisdiction,userType, companyID+"");

                }
                break;
            case R.id.ll_permission_view:
                hideKeyBoard(evContent);
                LogCatUtil.DLog("college-tag", "tvSend....");
                // A new menu is built on each tap, so its highlight is recomputed from chooseValue
                // or jurisdiction every time.
                PermissionMenuManager menuManager = new PermissionMenuManager(this,false);
                menuManager.showPermissionMenu(findViewById(R.id.rl_root));
                LogCatUtil.DLog("college-tag", "PreferenceHelper.getInt(UserConfig.USER_INFO_ROLE_TYPE, 0)= "+PreferenceHelper.getInt("USER_INFO_ROLE_TYPE",0));
                if (PreferenceHelper.getInt("USER_INFO_ROLE_TYPE",0)==1){
                    if (!DesUtil.isPermissionSend()){
                        //没有发布权限时，只能选择仅自己可见
                        menuManager.hideCompanyView(2,true);
                        menuManager.hideView(3);
                        // The first open without send permission highlights 2. Once the user has
                        // picked, for example 1, that choice is highlighted on later opens.
                        if (chooseValue==0){
                            chooseValue=2;
                        }
                        menuManager.setColor(chooseValue);
                    }else if ("-1".equals(UserManager.getInstance().getCompanyId())&&PreferenceHelper.getBoolean("is_has_course_list",false)){
                        menuManager.hideView(3);     //默认设置可见范围为所有人可见
                        // With company id "-1" and a course list, the first open highlights 1
                        // until the user picks something.
                        if (chooseValue==0){
                            chooseValue=1;
                        }
                        menuManager.setColor(chooseValue);
                    }else{
                        menuManager.setColor(jurisdiction);
                    }

                }else if (PreferenceHelper.getInt("USER_INFO_ROLE_TYPE",0)==2){
                    if ("-1".equals(UserManager.getInstance().getCompanyId())){
                        //默认为所有人可见
                        menuManager.hideView(3);
                        // Role type 2 in company "-1" works the same way: it highlights 1 until a
                        // choice is made.
                        if (chooseValue==0){
                            chooseValue=1;
                        }
                        menuManager.setColor(chooseValue);
                    }else{
                        menuManager.setColor(jurisdiction);
                    }
                }else{
                    menuManager.setColor(jurisdiction);
                }
                menuManager.setOnMenuClickListener(new PermissionMenuManager.onMenuClickListener() {
                    @Override
                    public void onMenuCLick(int value) {
                        // A pick updates both the value that is sent and the one that is
                        // highlighted. Values other than 1, 2 or 3 still update both fields but
                        // leave the label and icon unchanged.
                        jurisdiction=value;
                        chooseValue =jurisdiction;
                        switch (value){
                            case 1:
                                tvMenu.setText("公开");
                                ivPermission.setImageResource(R.mipmap.iv_meet_permisstion);
                                break;
                            case 2:
                                tvMenu.setText("仅自己可见");
                                ivPermission.setImageResource(R.mipmap.iv_permission_self_on);
                                break;
                            case 3:
                                tvMenu.setText("本公司可见");
                                ivPermission.setImageResource(R.mipmap.iv_permission_company_on);
                                break;
                        }
                    }
                });
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While non-blank text exists, back shows the discard dialog and consumes the key.
        // Otherwise default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isEditContent){
            showEditTipsDialog();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    private void showEditTipsDialog() {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this);
        int screenHight =  ScreenUtils.getScreenHeight(this);
        // The dialog is three quarters of the screen width. For example, a 1080 px wide screen
        // gives 810 px, with the height wrapping its content.
        int w = width * 3 / 4;
        dialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                // Cancel only closes the dialog and keeps the draft.
                dialog.dismiss();
            }
        });
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                // Exit closes the dialog and finishes the screen, discarding the text.
                dialog.dismiss();
                finish();
            }
        });
    }


}
