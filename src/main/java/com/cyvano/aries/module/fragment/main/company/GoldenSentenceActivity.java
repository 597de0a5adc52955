/*
 * Shows one daily quote with its background image and a box for the user's own idea, and lists
 * other users' shared ideas page by page. refreshData loads the quote for quotesId and
 * calendarTime, updates the punch-card badge and then calls loadListData for page zero. The
 * punch-card and share buttons both go through quotesshare, which needs bitmapFromXml to be built
 * first. When the sync toggle is selected, quotesshare uploads that bitmap and posts the idea with
 * the image URL once the upload returns. Otherwise it posts the idea without an image. A
 * successful post fires MeetPublishEvent and reloads the page from the top.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.GoldenIdeaInfo;
import com.aries.common.event.MeetPublishEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.company.adapter.GoldenSentenceIdeaAdapter;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyJinju;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.view.manager.ShareDialogManager;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Header widgets are inflated by hand in initView, so only the title, back area and list use view
 * binding.
 */
public class GoldenSentenceActivity extends BaseActivity {
    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(R.id.common_rl_back)
    View common_rl_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GoldenSentenceIdeaAdapter mAdapter;
    private CompanyPresenter mPresenter;
    ImageView ivBg;
    EditText etIdea;
    TextView tvLeftLength;
    private SchoolBagPresenter mSchoolBagPresenter;
    private String bgUrl;
    private String date;
    private String title;
    /**
     * Zero-based page index for querysharelist; it is reset to 0 after any change so the list is
     * rebuilt, and raised by one for each load-more request.
     */
    private int pageNum;
    private String quotesId;
    /**
     * Day of the quote in epoch milliseconds, sent to getCompanyJingJu.
     */
    private long calendarTime;
    private String quickMarkText;
    private String quickMark;
    private ImageView iv_share;
    private View layout_edit;
    /**
     * Copied from each successful refresh; it drives only the badge text and colour.
     */
    private boolean havePunchCard = false;
    private TextView tv_operation_state;
    private boolean modify = false;//记录文本内容是否有更改
    private ShareUtil shareUtil;
    private CommonContract.IPresenter commonPresenter;
    /**
     * Size of bitmapFromXml, captured in quotesshare and sent with the image URL after an upload.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Snapshot of the sync toggle taken when quotesshare starts, so the branch it chooses is fixed
     * for that call.
     */
    private boolean isSyncDynamic;
    /**
     * Cached share image, reused by shareImageForAll until the idea text changes.
     */
    private Bitmap bitmapFromXml;

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        quotesId = getIntent().getStringExtra("dailyQuotesId");
        // -1 marks a missing extra; for example, if no extra is given, the current time is used,
        // so the page shows today's quote.
        calendarTime = getIntent().getLongExtra("calendarTime", -1);
        if (calendarTime == -1) {
            calendarTime = System.currentTimeMillis();
        }
        commonTvTitle.setText(title);
        mSchoolBagPresenter = new SchoolBagPresenter();
        mPresenter = new CompanyPresenter();
        // Upload results come back here, so this callback finishes the publish step that
        // quotesshare starts when sync is on.
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onUpLoadImageFile(Object data) {
                dismissLoadingDialog();
                // Skips the post if the screen was destroyed during the upload, because the
                // callback touches views and presenters.
                if (data instanceof UploadImage && !isDestroyed()) {
                    UploadImage orgImg = (UploadImage) data;
                    if (orgImg != null && orgImg.rt != null && orgImg.rt.oSSFileDto != null) {
                        String imageUrl = orgImg.rt.oSSFileDto.path;
                        LogCatUtil.DLog("college-tag", "imageUrl= " + imageUrl);
                        // Type 1 posts the idea with the uploaded image URL and the bitmap size
                        // saved in quotesshare; the text is read again from the edit box at this
                        // point.
                        mPresenter.quotesshare(UserManager.getInstance().getUid(), UserManager.getInstance().getCompanyId(), quotesId, etIdea.getText().toString().trim(), 1, PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 1), imageUrl,bitmapWidth,bitmapHeight, new OnResultListener<Map<String, String>>() {
                            @Override
                            public void onResult(BaseEntity<Map<String, String>> entity) {
                                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                    EventBus.getDefault().post(new MeetPublishEvent());
                                    // Resets to the first page so refreshData, through
                                    // loadListData, replaces the list rather than adding to it.
                                    pageNum = 0;
                                    refreshData();
                                    if (click_card_only) {
                                        showToast("打卡成功");
                                    }
                                } else if (entity != null && "TOAST".equals(entity.status)) {
                                    ToastUtils.show(GoldenSentenceActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        });
                    } else {
                        showToast("发布失败，请重试");
                    }
                } else {
                    // A String result is treated as an upload failure and logged; other
                    // non-UploadImage results are ignored.
                    if (data instanceof String) {
                        showToast("发布失败，请重试");
                        LogCatUtil.DLog("college-tag", "upLoadImg: " + data.toString());
                    }
                }
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_golden_sentence;
    }

    @Override
    protected void initView() {
        // Clears the back area's padding.
        common_rl_title.setPadding(0, 0, 0, 0);
        // Inflated with a null parent and added as the adapter header, so it scrolls with the
        // shared-ideas list.
        View view = LayoutInflater.from(this).inflate(R.layout.header_golden, null);
        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        etIdea = (EditText) view.findViewById(R.id.et_idea);
        tvLeftLength = (TextView) view.findViewById(R.id.tv_left_length);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        layout_edit = view.findViewById(R.id.layout_edit);
        tv_operation_state = view.findViewById(R.id.tv_operation_state);
        // The punch-card button posts the idea alone, or with a composed image when the sync
        // toggle is on.
        view.findViewById(R.id.tv_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tells shareImageForAll and the post callbacks to skip the share dialog and show
                // the punch-card toast.
                click_card_only = true;
                // With sync on, an image is needed, so shareImageForAll builds it and calls
                // quotesshare; since click_card_only is true, the all argument has no effect
                // there.
                if (iv_share.isSelected()) {
                    shareImageForAll(false);
                } else {
                    // Type 0 posts text only, with an empty URL and zero size, and shows no
                    // loading dialog.
                    mPresenter.quotesshare(UserManager.getInstance().getUid(), UserManager.getInstance().getCompanyId(), quotesId, etIdea.getText().toString().trim(), 0, PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 1), "",0,0, new OnResultListener<Map<String, String>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, String>> entity) {
                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                EventBus.getDefault().post(new MeetPublishEvent());
                                pageNum = 0;
                                refreshData();
                                if (click_card_only) {
                                    showToast("打卡成功");
                                }
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(GoldenSentenceActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });
        // The share button opens the full share dialog and posts only after a menu choice.
        view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_card_only = false;
                shareImageForAll(true);
            }
        });
        // This label and the icon below both flip the sync toggle; guests are sent to login and
        // the toggle stays as it is.
        view.findViewById(R.id.textView10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断用户是否登录，没登录时点击跳转至登录页面
                if (UserManager.getInstance().isLogin()) {
                    selectShareBtn();
                } else {
                    AManager.getInstance().startLoginActivity(GoldenSentenceActivity.this, "");
                }

            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断用户是否登录，没登录时点击跳转至登录页面
                if (UserManager.getInstance().isLogin()) {
                    selectShareBtn();
                } else {
                    AManager.getInstance().startLoginActivity(GoldenSentenceActivity.this, "");
                }
            }
        });
        // The toggle starts selected only for a logged-in user.
        iv_share.setSelected(UserManager.getInstance().isLogin());
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoldenSentenceIdeaAdapter();
        // setHeaderAndEmpty keeps the header visible when the list is empty.
        mAdapter.addHeaderView(view);
        mAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    //删除分享
                    mPresenter.deletequotesshare(mUid, "" + mAdapter.getData().get(position).id, new OnResultListener<Map<String, String>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, String>> entity) {
                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                pageNum = 0;
                                loadListData();
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(GoldenSentenceActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });
        refreshData();
    }

    /**
     * A successful load updates the header views and then loads the list; if dailyQuotesInfo is
     * null, neither happens.
     */
    public void refreshData() {
        mSchoolBagPresenter.getCompanyJingJu(quotesId, calendarTime, new OnResultListener<CompanyJinju>() {
            @Override
            public void onResult(BaseEntity<CompanyJinju> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    CompanyJinju.DailyQuotesInfo dailyQuotesInfo = entity.getRt().dailyQuotesInfo;
                    if(dailyQuotesInfo != null){
                        bgUrl = dailyQuotesInfo.detailsImg;
                        quickMark = dailyQuotesInfo.quickMark;
                        quickMarkText = dailyQuotesInfo.quickMarkText;
                        // Keeps the server's current time in milliseconds as a string;
                        // shareImageForAll parses it back with Long.parseLong for the date on the
                        // image.
                        date = entity.currentTime + "";
                        havePunchCard = dailyQuotesInfo.havePunchCard;
                        if (havePunchCard) {
                            tv_operation_state.setText("已打卡");
                            tv_operation_state.setBackgroundColor(Color.parseColor("#FFA421"));
                        } else {
                            tv_operation_state.setText("未打卡");
                            tv_operation_state.setBackgroundColor(Color.parseColor("#FF4F21"));
                        }
                        // Hides the whole edit area when the quote cannot be punched, which also
                        // hides the punch-card and share buttons inside it.
                        if(dailyQuotesInfo.canPunchCard){
                            layout_edit.setVisibility(View.VISIBLE);
                        }else{
                            layout_edit.setVisibility(View.GONE);
                        }
                        // The header background is drawn from ivBg, because shareImageForAll takes
                        // a snapshot of it.
                        ViewUtils.intoListIvHorizontal(bgUrl, ivBg);
                        loadListData();
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(GoldenSentenceActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Loads page pageNum of shared ideas and either replaces the adapter data (page 0) or appends
     * to it (later pages).
     */
    private void loadListData() {
        mPresenter.querysharelist(UserManager.getInstance().getUid(), quotesId, pageNum, new OnResultListener<GoldenIdeaInfo>() {
            @Override
            public void onResult(BaseEntity<GoldenIdeaInfo> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    GoldenIdeaInfo rt = entity.getRt();
                    List<GoldenIdeaInfo.RecordsBean> records = rt.records;
                    if (CollectionsUtil.isListEmpty(records)) {
                        // An empty later page ends load-more; an empty first page clears the list
                        // so the empty state shows.
                        if (pageNum != 0) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.setNewData(null);
                        }
                    } else {
                        if (pageNum == 0) {
                            mAdapter.setNewData(records);
                        } else {
                            mAdapter.addData(records);
                        }
                        mAdapter.loadMoreComplete();
                    }
                    // A nextId of -1 means there are no more pages. This check also runs after a
                    // non-empty page, so the last page is both shown and closed off.
                    if (-1 == rt.nextId) {
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(GoldenSentenceActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Flips the sync toggle; quotesshare reads this state to decide whether to upload an image.
     */
    private void selectShareBtn() {
        iv_share.setSelected(!iv_share.isSelected());
    }

    @Override
    protected void initListener() {
        etIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit makes the cached share image stale, so shareImageForAll rebuilds it
                // next time.
                modify = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length against 60; for example, "  hi " gives "2/60". The
                // counter does not limit input.
                tvLeftLength.setText(s.toString().trim().length() + "/" + 60);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page; loadListData appends it or ends load-more.
                pageNum++;
                loadListData();
            }
        }, recyclerView);
    }

    @OnClick({R.id.common_rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Set by the punch-card button (true) and the share button (false); it chooses between posting
     * at once and opening the share dialog.
     */
    boolean click_card_only = false;
    /*
    * 对所有平台分享
    * */
    private void shareImageForAll(final boolean all) {
        // Hides the keyboard first. The cached bitmap is reused only while the text is unchanged;
        // otherwise the share layout is filled in and rendered again.
        etIdea.clearFocus();
        hideKeyBoard(etIdea);
        final String ideaContent = etIdea.getText().toString().trim();
        if (bitmapFromXml != null && !modify) {
            // Punch-card with a cached image posts at once, without the loading dialog.
            if (click_card_only) {
                quotesshare();
            } else {
                // The dialog posts the idea through quotesshare only after a share platform is
                // chosen; the all flag picks the full dialog or a direct share to WeChat Moments.
                shareUtil = new ShareUtil(this, bitmapFromXml, 2);
                shareUtil.setOnMenuClickListener(new ShareDialogManager.onShareMenuClickListener() {
                    @Override
                    public void onMenuCLick(int type) {
                        quotesshare();
                    }
                });
                if (all) {
                    shareUtil.showShareDialog(getWindow().getDecorView());
                } else {
                    shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        } else {
            // Cleared before rendering, so edits made while the image is built mark it stale
            // again.
            modify = false;
            View share_layout_root = LayoutInflater.from(GoldenSentenceActivity.this).inflate(R.layout.layout_golden_share, null);
            TextView tv_name = share_layout_root.findViewById(R.id.tv_name);
            TextView tv_user_name = share_layout_root.findViewById(R.id.tv_user_name);
            TextView tv_invite = share_layout_root.findViewById(R.id.tv_invite);
            TextView tv_input = share_layout_root.findViewById(R.id.tv_input);
            final TextView tv_scan = share_layout_root.findViewById(R.id.tv_scan);
            TextView tv_time = share_layout_root.findViewById(R.id.tv_time);
            final ImageView iv_bg = share_layout_root.findViewById(R.id.iv_bg);
            ImageView iv_head = share_layout_root.findViewById(R.id.iv_head);
            final ImageView iv_scan = share_layout_root.findViewById(R.id.iv_scan);
            final ImageView rounded_bg = share_layout_root.findViewById(R.id.rounded_bg);
            // An empty idea is replaced by the default sentence, and the invite line is shown.
            if (TextUtils.isEmpty(ideaContent)) {
                tv_input.setText("通过在示例学堂学习数字化时代的创新管理理论，我收获很多；");
                tv_invite.setVisibility(View.VISIBLE);
            } else {
                tv_input.setText(ideaContent);
                tv_invite.setVisibility(View.GONE);
            }
            tv_name.setText(UserManager.getInstance().getSaasCompanyName());
            tv_user_name.setText(UserManager.getInstance().getUserName());
            tv_scan.setText(quickMarkText);
            // date stays null until a refresh succeeds, and the time line is then left blank.
            if (!TextUtils.isEmpty(date)) {
                tv_time.setText(DateUtils.getTime4(new Date(Long.parseLong(date))));
            }
            // Snapshot of the on-screen header background, used both as the image background and
            // as the source for the blur.
            final Bitmap cacheBitmapFromView = ImageUtils.getCacheBitmapFromView(ivBg);
            iv_bg.setImageBitmap(cacheBitmapFromView);
            ViewUtils.intoUserIv(UserManager.getInstance().getUserAvatar(), iv_head);
            // Composition continues only once the quickMark image is ready as a bitmap; the rest
            // of the work happens inside this callback.
            Glide.with(GoldenSentenceActivity.this).asBitmap().load(quickMark).placeholder(R.mipmap.common_ic_default_horizontal).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    iv_scan.setImageBitmap(resource);
                    // The loading dialog covers the blur and render. It is dismissed here for a
                    // share, or by the post or upload callbacks for a punch-card.
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The blur with radius 60 runs off the main thread, and the views are
                            // updated back on the UI thread.
                            final Bitmap bitmap = ImageUtils.stackBlur(cacheBitmapFromView, 60, false);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rounded_bg.setImageBitmap(bitmap);
                                    // Renders the detached layout at screen width into the cached
                                    // bitmap that quotesshare and ShareUtil use.
                                    bitmapFromXml = ImageUtils.createBitmapFromXml(share_layout_root,1.0f, DensityUtil.getScreenWidth(),0);
                                    Log.d("GoldenSentenceActivity","bitmapFromXml.getByteCount():"+ bitmapFromXml.getByteCount());
                                    if (click_card_only) {
                                        quotesshare();
                                    }else{
                                        dismissLoadingDialog();
                                        shareUtil = new ShareUtil(GoldenSentenceActivity.this, bitmapFromXml, 2);
                                        shareUtil.setOnMenuClickListener(new ShareDialogManager.onShareMenuClickListener() {
                                            @Override
                                            public void onMenuCLick(int type) {
                                                quotesshare();
                                            }
                                        });
                                        if (all) {
                                            shareUtil.showShareDialog(getWindow().getDecorView());
                                        } else {
                                            shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN_CIRCLE);
                                        }
                                    }
                                }
                            });
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Needs bitmapFromXml to be set, because it reads its size in every case. With sync on, it
     * uploads the image and the post finishes in onUpLoadImageFile; otherwise it posts text only.
     */
    private void quotesshare() {
        isSyncDynamic = iv_share.isSelected();
        bitmapWidth = bitmapFromXml.getWidth();
        bitmapHeight = bitmapFromXml.getHeight();
        if (isSyncDynamic) {
            // The bitmap is compressed as JPEG although the part is named goldenImage.png; the
            // form field name "imageFile" is what the upload request carries.
            MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("imageFile", "goldenImage"
                    + ".png", RequestBody.create(MediaType.parse("multipart/form-data"), ImageUtils.bitmap2Bytes(bitmapFromXml, Bitmap.CompressFormat.JPEG)));
            Log.d("GoldenSentenceActivity","bitmapFromXml.getByteCount():"+ bitmapFromXml.getByteCount());
            // contentLength is read only for logging, so its IOException is caught and printed.
            try {
                Log.d("GoldenSentenceActivity","imageBodyPart.body().contentLength():"+ imageBodyPart.body().contentLength());
            } catch (IOException e) {
                e.printStackTrace();
            }
            commonPresenter.uploadImage2(imageBodyPart);
        } else {
            // Text-only post (type 0), as on the punch-card path without sync, but it also
            // dismisses the loading dialog.
            mPresenter.quotesshare(UserManager.getInstance().getUid(), UserManager.getInstance().getCompanyId(), quotesId, etIdea.getText().toString().trim(), 0, PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 1), "",0,0,new OnResultListener<Map<String, String>>() {
                @Override
                public void onResult(BaseEntity<Map<String, String>> entity) {
                    dismissLoadingDialog();
                    if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                        EventBus.getDefault().post(new MeetPublishEvent());
                        pageNum = 0;
                        refreshData();
                        if (click_card_only) {
                            showToast("打卡成功");
                        }
                    } else if (entity != null && "TOAST".equals(entity.status)) {
                        ToastUtils.show(GoldenSentenceActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Forwards the stop to the current ShareUtil, if any.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from third-party share apps to the UMeng share SDK so its share callbacks
        // can complete.
        UMShareAPI.get(GoldenSentenceActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases every presenter this screen created, plus the base class's iPresenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSchoolBagPresenter != null) {
            mSchoolBagPresenter.destroy();
        }
        if (iPresenter != null) {
            iPresenter.clear();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (commonPresenter != null) {
            commonPresenter.clear();
        }
    }

    /**
     * The bg and quickMark extras are never read; refreshData fetches both from the server. No
     * calendarTime is passed, so today is used.
     */
    @Deprecated
    public static void startAction(Context context, String bgUrl, String quickMark, String title, String quotesId) {
        Intent intent = new Intent(context, GoldenSentenceActivity.class);
        intent.putExtra("bg", bgUrl);
        intent.putExtra("quickMark", quickMark);
        intent.putExtra("title", title);
        intent.putExtra("dailyQuotesId", quotesId);
        context.startActivity(intent);
    }

    /**
     * Without dailyQuotesId, quotesId is null for every request.
     */
    @Deprecated
    public static void startAction(Context context, String title) {
        Intent intent = new Intent(context, GoldenSentenceActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Passes the quote id and day; for example, a calendarTime of -1 also falls back to the
     * current time in initData.
     */
    public static void startAction(Context context, String title, String quotesId, long calendarTime) {
        Intent intent = new Intent(context, GoldenSentenceActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("dailyQuotesId", quotesId);
        intent.putExtra("calendarTime", calendarTime);
        context.startActivity(intent);
    }
}
