/*
 * Shows the learning albums as a two-column grid and lets the user create a new album from a name
 * dialog. initView builds the grid and its adapter over mVotesList, then starts the first load. A
 * RefreshAlbumEvent and each successful create reload the list. showCompanyUi, read from the
 * intent, picks the request variant: the company variant sends businessType "2" with the SaaS
 * company id, and the class variant is keyed by mClassId. The progress dialog shown by each list
 * request is dismissed on error or when a result is applied.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.chat.model.SucessBean;
import com.aries.chat.view.ProgressDialog;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.AlbumeBean;
import com.aries.common.config.IPHost;
import com.aries.common.event.RefreshAlbumEvent;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyPhotoAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * 学习相册列表
 */
public class CompanyPhotoActivity extends BaseActivity {
    /**
     * Shown only while the loaded album list is empty; toggled in setEmptyLayout.
     */
    private android.widget.RelativeLayout empty_view;
    private com.cyvano.aries.module.fragment.main.company.adapter.CompanyPhotoAdapter adapter;
    /**
     * Backs the adapter. After a load that returns albums, this field points to the server's list
     * instead of the list created here, and the adapter is handed that list through setNewData.
     */
    public List<AlbumeBean.AlbumeBeanItem> mVotesList = new ArrayList<>();
    private RelativeLayout pageLayout;
    /**
     * Taken from the "ClassId" intent extra and stays null when the extra is absent; the adapter
     * and the class variant of the list request both receive it.
     */
    private String mClassId;
    /**
     * Defaults to false, which selects the class-keyed requests.
     */
    private boolean showCompanyUi;

    /**
     * Must run before initView, because initView hands mClassId to the adapter and to the first
     * list request.
     */
    public void initData() {
        mClassId = getIntent().getStringExtra("ClassId");
        showCompanyUi = getIntent().getBooleanExtra("showCompanyUi", false);
    }

    /**
     * Created lazily in initView; requireDataList calls show() on it, so no load may start before
     * initView.
     */
    public ProgressDialog pd;
    private RecyclerView recyclerView;


    protected int doGetLayoutResId() {
        return R.layout.fragment_company_photo_list;
    }


    /**
     * Sets up the title bar, a 2-column grid with 10dp side margins and the adapter, then fires
     * the first album request.
     */
    protected void initView() {
        if (pd == null) {
            pd = ProgressDialog.getInstance(this);
        }
        findViewById(R.id.right_img).setVisibility(View.VISIBLE);
        // rightIcon becomes the "add album" button; initListener attaches its click handler, so
        // initView has to assign it first.
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        rightIcon.setBackgroundResource(R.mipmap.icon_add_black);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("学习相册");
        pageLayout = (RelativeLayout) findViewById(R.id.pageLayout);
        recyclerView = findViewById(com.necer.R.id.recyclerView);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // A fresh RelativeLayout.LayoutParams carries no relative rules, so any placement set in
        // XML is replaced by match-parent plus the horizontal margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(DisplayUtil.dip2px(this, 10), 0, DisplayUtil.dip2px(this, 10), 0);
        recyclerView.setLayoutParams(layoutParams);
        empty_view = (RelativeLayout) findViewById(com.necer.R.id.empty_view);
        adapter = new CompanyPhotoAdapter(mVotesList, this, mClassId);
        recyclerView.setAdapter(adapter);
        requireDataList(mClassId);

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAlbumEvent(RefreshAlbumEvent event) {
        // Reloads with the current mClassId on the main thread whenever an album-changed event
        // arrives.
        requireDataList(mClassId);
    }


    /**
     * Depends on rightIcon having been set in initView.
     */
    protected void initListener() {

        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so a name typed in an earlier dialog is not reused if this one is
                // confirmed untouched.
                inputStr = null;
                // alwaysCallInputCallback makes onInput fire on every edit, so inputStr always
                // holds the current text. autoDismiss(false) keeps the dialog open when the name
                // is empty, so the toast can be shown and the user can keep typing.
                new MaterialDialog.Builder(CompanyPhotoActivity.this)
                        .title("新建相册")
                        .content("请为此相册输入名称")
                        .positiveText("确认")
                        .negativeText("取消")
                        .alwaysCallInputCallback()
                        .input("名称", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                inputStr = input.toString();
                            }
                        })
                        .autoDismiss(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Rejects both null (no edit made) and "".
                                if (TextUtils.isEmpty(inputStr)) {
                                    showToast("相册名称不能为空");
                                } else {
                                    // The create request runs 300 ms after the dismiss below and
                                    // reads inputStr when it runs.
                                    rightIcon.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestCreateAlbum(inputStr);
                                        }
                                    }, 300);
                                    // Dismissed by hand because autoDismiss(false) disables
                                    // automatic closing.
                                    dialog.dismiss();
                                }
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Cancel also needs an explicit dismiss for the same reason.
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }


    private ImageView rightIcon;
    /**
     * Shared between the input callback, which writes it, and the confirm handler, which reads it.
     */
    String inputStr;

    /**
     * 新建相册
     * @param Album
     */
    public void requestCreateAlbum(String Album) {
        // Both variants send uid, name and classId. The company variant also adds businessType "2"
        // and the SaaS company id, and it calls a different endpoint.
        Flowable<BaseEntity<SucessBean>> flowable;
        TreeMap<String, String> map = new TreeMap<>();
        if (showCompanyUi) {
            map.put("uid", mUid);
            map.put("name", Album);
            map.put("classId", mClassId);
            map.put("businessType", "2");
            map.put("businessId", UserManager.getInstance().getSaasCompanyId() + "");
            flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).creatNewAlbumForCompany(map);
        } else {
            map.put("uid", mUid);
            map.put("name", Album);
            map.put("classId", mClassId);
            flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).creatNewAlbum(map);
        }

        // Success with a non-null payload shows a toast and reloads the grid. Any other outcome
        // ends in the single failure toast, and the server message is ignored.
        AbleClient.execute(flowable, new PureJsonSubscriber<BaseEntity<SucessBean>>() {
            @Override
            public void onSuccess(BaseEntity<SucessBean> data) {
                // A null body or a null rt counts as a failure and is routed to onError.
                if (data == null || data.getRt() == null) {
                    onError(data == null ? "null" : data.msg);
                } else {
                    showToast("新建成功");
                    requireDataList(mClassId);
                }
            }

            @Override
            public void onError(String emsg) {
                showToast("新建失败");
            }

        });
    }


    // 请求相册列表
    public void requireDataList(String mClassId) {
        // Balanced by dismiss() in onError or in getNewsFromServer.
        pd.show();
        Flowable<BaseEntity<AlbumeBean>> flowable;
        // The parameter shadows the field. The company branch ignores it and queries by uid and
        // company id; the class branch passes it straight to the endpoint.
        if (showCompanyUi) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("uid", mUid);
            map.put("businessType", "2");
            map.put("businessId", UserManager.getInstance().getSaasCompanyId() + "");
            flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanyAlbumList2(map);
        } else {
            flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanyAlbumList(mClassId);
        }
        AbleClient.execute(flowable, new PureJsonSubscriber<BaseEntity<AlbumeBean>>() {
            @Override
            public void onSuccess(BaseEntity<AlbumeBean> data) {
                if (data == null || data.getRt() == null) {
                    // Treats an empty response as an error, so the progress dialog is still
                    // dismissed.
                    onError(data == null ? "null" : data.msg);
                } else {
                    getNewsFromServer(data.getRt());
                }
            }

            @Override
            public void onError(String emsg) {
                pd.dismiss();
            }

        });
    }

    /**
     * Clears the current list, then adopts the server's list only when it has items. Example: an
     * empty or null list leaves mVotesList as the emptied list, so the adapter shows nothing and
     * the empty view appears.
     */
    private void getNewsFromServer(AlbumeBean data) {
        if (data == null) {
            return;
        }
        pd.dismiss();
        mVotesList.clear();
        if (data.list != null && !data.list.isEmpty()) {
            mVotesList = data.list;
        }
        adapter.setNewData(mVotesList);
        setEmptyLayout();
        // Resets the adapter's load-more state after each full replacement.
        adapter.loadMoreComplete();
    }

    /**
     * The empty state pairs the empty view with a white page background; otherwise the page uses
     * color_EFF1F6.
     */
    private void setEmptyLayout() {
        if (mVotesList == null || mVotesList.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            pageLayout.setBackgroundResource(R.color.ijk_white);
            //显示空布局
        } else {
            empty_view.setVisibility(View.GONE);
            pageLayout.setBackgroundResource(R.color.color_EFF1F6);
        }
    }

}
