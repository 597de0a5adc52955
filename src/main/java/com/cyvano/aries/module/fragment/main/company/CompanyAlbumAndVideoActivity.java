/*
 * Shows one album's photos and videos as pages of a tab bar and pager, plus a selection mode for
 * sharing or deleting photos. initData reads the Intent and starts a chain of two requests, photos
 * first and then videos. When the chain ends, perfromTabUI decides which fragments exist, and
 * initViewReNew wires the tabs, pager, title and back button. Selection state lives in
 * isSelectChoice, isSelectAll and haveCannotDelete here, while the selected items are in the list
 * held by the album fragment, reached through getPhtotoList. The fields mCompanyAlbumFragment,
 * titleTv and back_img are assigned only after both requests finish.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.chat.adapter.TypeFragmentAdapter;
import com.aries.chat.model.SucessBean;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.AlbumeBean;
import com.aries.common.config.IPHost;
import com.aries.common.event.RefreshAlbumEvent;
import com.google.android.material.tabs.TabLayout;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.DeleteBean;
import com.cyvano.aries.module.fragment.main.company.bean.VideoBean;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.share.ShareUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CompanyAlbumAndVideoActivity extends BaseActivity {

    /**
     * Tab labels. initViewReNew adds one tab for each entry, so the tab bar always gets two tabs,
     * even when mBaseFragments holds only one page.
     */
    private String[] titles = {"照片", "视频"};
    private FragmentManager fm;
    private TypeFragmentAdapter mTypeAdapter;
    private TabLayout mRecyclerTabLayout;
    private ViewPager mViewpager;
    private List<Fragment> mBaseFragments;
    private CompanyAlbumFragment mCompanyAlbumFragment;
    private CompanyVideoFragment mCompanyVideoFragment;
    private TextView titleTv;
    private TextView rigthTV, leftTV;
    private ImageView back_img;
    /**
     * Set true when the right text is clicked to enter selection mode. The cancel branch and
     * refreshTitleView set it back to false.
     */
    boolean isSelectChoice = false; // 表示此时显示选择
    /**
     * Flipped on each left-text click. It is cleared on cancel, after a successful delete, and
     * when the user confirms the mixed-owner notice.
     */
    boolean isSelectAll = false; //表示此时显示选择全部
    /**
     * Set by getDeleteList when any selected item has canDelete false. deleteImgs reads it to skip
     * the confirm dialog.
     */
    boolean haveCannotDelete = false; //有不能删除的项
    /**
     * Icons for selected tabs, indexed by tab position. icons_nalm holds the matching unselected
     * icons in the same order.
     */
    private List<Drawable> icons;
    private String albumId;
    private String albumName;
    private String classId;
    private RelativeLayout bottomLayout;  //底部 : 分享、删除
    private ImageView imgShare, imgDelete;
    private boolean fromH5;
    private ShareUtil mShareUtil;
    private RelativeLayout layout;
    private List<Drawable> icons_nalm;
    /**
     * Becomes true only when the photo query returns a non-empty list. perfromTabUI reads it
     * together with the video result.
     */
    private boolean isHavePhoto = false; //是否上传过照片

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_company_album_video;
    }


    @Override
    protected void initView() {
    }


    @Override
    public void initData() {
        // albumId goes to both queries and to each fragment's arguments. classId is used only in
        // the share URL.
        albumId = getIntent().getStringExtra("albumId");
        albumName = getIntent().getStringExtra("albumName");
        classId = getIntent().getStringExtra("classId");
        fromH5 = getIntent().getBooleanExtra("fromH5", false);
        mBaseFragments = new ArrayList<>();
        icons = new ArrayList<>();
        icons_nalm = new ArrayList<>();
        icons.add(getResources().getDrawable(R.mipmap.icon_companyablum_title));
        icons.add(getResources().getDrawable(R.mipmap.icon_companyvideo_title));
        icons_nalm.add(getResources().getDrawable(R.mipmap.icon_companyablum_title_unselect));
        icons_nalm.add(getResources().getDrawable(R.mipmap.icon_companyvideo_title_unselect));
        mRecyclerTabLayout = findViewById(R.id.tabLayout);
        rigthTV = findViewById(R.id.rigth_txt);
        leftTV = findViewById(R.id.left_txt);
        bottomLayout = findViewById(R.id.bottom_layout);
        imgShare = findViewById(R.id.img_share);
        imgDelete = findViewById(R.id.img_delete);
        layout = findViewById(R.id.layout);
        // Hidden here, and setRigthTxtVisible refuses to make it visible again while fromH5 is
        // set.
        if (fromH5) {
            rigthTV.setVisibility(View.GONE);
        }
        // Starts the photo-then-video chain. The progress dialog shown next is dismissed in
        // perfromTabUI, which every success and error path of the two requests reaches.
        requireDataList(albumId);
        pd.show();
    }


    @Override
    protected void initListener() {
        rigthTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering selection mode swaps the back arrow for the select-all text and shows
                // the bottom bar. Share and delete start grey and unclickable until
                // changeBottomLayoutUi or select-all enables them.
                if (!isSelectChoice) {
                    rigthTV.setText("取消");
                    leftTV.setVisibility(View.VISIBLE);
                    back_img.setVisibility(View.GONE);
                    mCompanyAlbumFragment.operationAlbum();
                    isSelectChoice = true;
                    bottomLayout.setVisibility(View.VISIBLE);
                    imgShare.setBackgroundResource(R.mipmap.iv_share_gray);
                    imgDelete.setBackgroundResource(R.mipmap.iv_delete_gray);
                    imgShare.setClickable(false);
                    imgDelete.setClickable(false);
                    mCompanyAlbumFragment.setheadViewVisible(View.GONE);
                    mCompanyAlbumFragment.setRecyclerViewMagin(true);

                } else {
                    // Leaving selection mode calls the same operationAlbum used to enter it,
                    // clears select-all in the fragment, and empties the fragment-held selection
                    // list. It also restores the album name as the title.
                    isSelectAll = false;
                    rigthTV.setText("选择");
                    isSelectChoice = false;
                    leftTV.setVisibility(View.GONE);
                    back_img.setVisibility(View.VISIBLE);
                    mCompanyAlbumFragment.operationAlbum();
                    mCompanyAlbumFragment.setSeleteAll(false);
                    bottomLayout.setVisibility(View.GONE);
                    titleTv.setText(albumName);
                    mCompanyAlbumFragment.setheadViewVisible(View.VISIBLE);
                    getPhtotoList().clear();
                    mCompanyAlbumFragment.setRecyclerViewMagin(false);

                }
            }
        });

        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击全选kaiguan
                if (!isSelectAll) {
                    isSelectAll = true;
                    mCompanyAlbumFragment.selectAllPhotoOrCancleAll(isSelectAll);
                    imgShare.setBackgroundResource(R.mipmap.iv_share_green);
                    imgDelete.setBackgroundResource(R.mipmap.iv_delete_green);
                    imgShare.setClickable(true);
                    imgDelete.setClickable(true);
                } else {
                    isSelectAll = false;
                    mCompanyAlbumFragment.selectAllPhotoOrCancleAll(isSelectAll);
                    imgShare.setBackgroundResource(R.mipmap.iv_share_gray);
                    imgDelete.setBackgroundResource(R.mipmap.iv_delete_gray);
                    imgShare.setClickable(false);
                    imgDelete.setClickable(false);
                }
            }
        });
        // Sends every currently selected id, as joined by splitListBean.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相册分享
                requestShareImgs();
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether or not select-all is on, the click goes to deleteImgs, which decides
                // from the selection itself.
                if (isSelectAll) {
                    deleteImgs();
                } else {
                    deleteImgs();
                }

            }
        });
    }

    //删除所选照片
    public void deleteImgs() {
        // getDeleteList must run first because it sets haveCannotDelete. For example, with three
        // items selected and one owned by someone else, the list holds two ids, the notice appears
        // instead of the confirm dialog, and nothing is sent.
        List<String> list = getDeleteList();
        if (!haveCannotDelete) {
            new MaterialDialog.Builder(this).title("是否删除所选照片？").positiveText("删除").negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The list captured above goes to the server only after the user
                            // confirms.
                            requestDeleteImgs(list);
                        }
                    }).show();
        }
    }

    /**
     * Collects the ids of selected items whose canDelete is true and resets the flag on every
     * call. An empty selection gives an empty list and no dialog.
     */
    public List<String> getDeleteList() {
        List<String> list = new ArrayList<>();
        haveCannotDelete = false;
        for (int i = 0; i < getPhtotoList().size(); i++) {
            DeleteBean mDeleteBean = getPhtotoList().get(i);
            if (mDeleteBean.canDelete) {
                list.add(getPhtotoList().get(i).id);
            } else {
                haveCannotDelete = true;
            }
        }
        if (haveCannotDelete) {
            // On confirm, the deletable ids are handed to reNewDeletePhoto and both flags are
            // cleared, so the next delete attempt starts fresh.
            new MaterialDialog.Builder(this).title("选择项中含他人上传照片").positiveText("确认")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            isSelectAll = false;
                            haveCannotDelete = false;
                            mCompanyAlbumFragment.reNewDeletePhoto(list);
                        }
                    }).show();
        }
        return list;
    }

    //分割传后台的DeleteBean 集合的字符串
    public String splitListBean() {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < getPhtotoList().size(); i++) {
            if (i != 0) {
                str.append(",");
            }
            str.append(getPhtotoList().get(i).id);
        }
        return str.toString();
    }

    /**
     * Same joining for plain ids. For example, ["1","2"] gives "1,2".
     */
    public String splitListNor(List<String> listId) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < listId.size(); i++) {
            if (i != 0) {
                str.append(",");
            }
            str.append(listId.get(i));
        }
        return str.toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1002 returns the picked image paths under EXTRA_IMAGE_RESULT. They reach the
        // album fragment's upload only on RESULT_OK.
        switch (requestCode) {
            case 1002:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> drr = data.getStringArrayListExtra("EXTRA_IMAGE_RESULT");
                    mCompanyAlbumFragment.invokeUpload(drr);
                }
        }
    }

    public void requestDeleteImgs(List<String> list) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", mUid);
        map.put("albumResourceIds", splitListNor(list));
        // The service call takes the uid and the comma-joined ids as direct arguments.
        AbleClient.execute(AbleClient.getInstance(com.cyvano.aries.service.Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).requestDeleteImgs(mUid, splitListNor(list)), new PureJsonSubscriber<BaseEntity<SucessBean>>() {
            @Override
            public void onSuccess(BaseEntity<SucessBean> data) {
                // Reloads the fragment, clears the selection, and greys the buttons through
                // changeBottomLayoutUi. It then posts RefreshAlbumEvent for other subscribers.
                // refreshTitleView runs last, so the final title is the album name, not the zero
                // count.
                if (data.getRt() != null) {
                    showToast("删除成功");
                    mCompanyAlbumFragment.requireDataList(albumId);
                    getPhtotoList().clear();
                    changeBottomLayoutUi(getPhtotoList());
                    EventBus.getDefault().post(new RefreshAlbumEvent());
                    refreshTitleView();  //刷新到未选择摸索
                } else {
                    // A non-null entity with a null rt is routed to onError, which shows the
                    // failure toast.
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                showToast("删除失败");
            }
        });
    }

    //删除相册
    public void requestAlbum() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", mUid);
        map.put("albumId", albumId);
        AbleClient.execute(AbleClient.getInstance(com.cyvano.aries.service.Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).requestDeleteAlbum(map), new PureJsonSubscriber<BaseEntity<SucessBean>>() {
            @Override
            public void onSuccess(BaseEntity<SucessBean> data) {
                if (data.getRt() != null) {
                    showToast("删除成功");
                    mCompanyAlbumFragment.requireDataList(albumId);
                    getPhtotoList().clear();

                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {

            }
        });
    }

    //刷新处顶部
    public void refreshTitleView() {
        leftTV.setVisibility(View.GONE);
        back_img.setVisibility(View.VISIBLE);
        titleTv.setText(albumName);
        rigthTV.setText("选择");
        isSelectChoice = false;
        isSelectAll = false;
        bottomLayout.setVisibility(View.GONE);
        mCompanyAlbumFragment.setRecyclerViewMagin(false);
        mCompanyAlbumFragment.setheadViewVisible(View.VISIBLE);
        mCompanyAlbumFragment.setIsOperation(false);
    }

    public void requestShareImgs() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", mUid);
        map.put("albumId", albumId);
        // The ids come from the whole selection, including items the user could not delete.
        map.put("albumResourceIds", splitListBean());
        AbleClient.execute(AbleClient.getInstance(com.cyvano.aries.service.Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).requestShareImgs(map), new PureJsonSubscriber<BaseEntity<DailyShareParams>>() {
            @Override
            public void onSuccess(BaseEntity<DailyShareParams> data) {
                // The response carries the share URL, title, image and description passed to
                // shareData.
                if (data.getRt() != null) {
                    //分享数据
                    shareData(data.getRt());
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                showToast("分享失败");
            }
        });
    }

    public void shareData(DailyShareParams params) {
        // Appends four query parameters to shareUrl. For example, shareUrl "u", shareResourceId
        // "7", classId "c", uid "9" and albumId "a" give
        // "u?shareResourceId=7&classId=c&uid=9&albumId=a".
        mShareUtil = new ShareUtil(this, params.shareUrl + "?shareResourceId=" + params.shareResourceId + "&classId=" + classId + "&uid=" + mUid + "&albumId=" + params.albumId, params.title, params.aboutImg, params.desc);
        mShareUtil.setShowType("5,6");
        mShareUtil.showShareDialog(layout);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mShareUtil exists only after the first successful share, hence the null check.
        if (mShareUtil != null) {
            mShareUtil.onPause();

        }
    }

    /**
     * The list belongs to the album fragment, so clear() calls elsewhere empty the fragment's own
     * selection.
     */
    public List<DeleteBean> getPhtotoList() {
        return mCompanyAlbumFragment.getPhtotoList();
    }

    //改变删除界面分享、删除按钮
    public void changeBottomLayoutUi(List<DeleteBean> list) {
        if (list.size() > 0) {
            imgShare.setBackgroundResource(R.mipmap.iv_share_green);
            imgDelete.setBackgroundResource(R.mipmap.iv_delete_green);
            imgShare.setClickable(true);
            imgDelete.setClickable(true);
        } else {
            imgShare.setBackgroundResource(R.mipmap.iv_share_gray);
            imgDelete.setBackgroundResource(R.mipmap.iv_delete_gray);
            imgShare.setClickable(false);
            imgDelete.setClickable(false);

        }
        titleTv.setText("已选择" + list.size() + "项");
    }

    //改变顶部头标题属性
    public void changeTitleUi(int size) {
        // Updates only the count in the title and leaves the bottom buttons as they are.
        titleTv.setText("已选择" + size + "项");

    }

    //设置选择ui
    public void setRigthTxtVisible(int visible) {
        //从h5来的不显示选择按钮
        if (!fromH5 || visible != View.VISIBLE) {
            rigthTV.setVisibility(visible);
        }
        if (visible == View.GONE) {
            leftTV.setVisibility(visible);
            titleTv.setText(albumName);
            back_img.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            mCompanyAlbumFragment.setRecyclerViewMagin(false);
            mCompanyAlbumFragment.setheadViewVisible(View.VISIBLE);
        }
    }

    /**
     * 先查询照片再查询视频
     */
    public void requireDataList(String id) {
        AbleClient.execute(AbleClient.getInstance(com.cyvano.aries.service.Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanylistPics(id), new PureJsonSubscriber<BaseEntity<AlbumeBean>>() {
            @Override
            public void onSuccess(BaseEntity<AlbumeBean> data) {
                if (data.getRt() != null) {
                    if (data.getRt().list != null && data.getRt().list.size() > 0) {
                        isHavePhoto = true;
                    }
                    requireList(albumId);
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                requireList(albumId);
            }
        });
    }


    /**
     * A null rt or a failed request counts as no videos. Either way perfromTabUI runs, so the
     * progress dialog is always closed.
     */
    public void requireList(String albumId) {
        AbleClient.execute(AbleClient.getInstance(com.cyvano.aries.service.Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanylistVideos(albumId), new PureJsonSubscriber<BaseEntity<VideoBean>>() {
            @Override
            public void onSuccess(BaseEntity<VideoBean> data) {
                if (data.getRt() != null) {
                    if (data.getRt().list != null && data.getRt().list.size() > 0) {
                        perfromTabUI(true);
                    } else {
                        perfromTabUI(false);
                    }
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                perfromTabUI(false);
            }
        });
    }

    /**
     * Four cases. With both photos and videos, two pages and visible tabs. With photos only, just
     * the album page. With videos only, just the video page and no select button, so
     * mCompanyAlbumFragment stays null. With neither, an empty album page with the select button
     * hidden.
     */
    public void perfromTabUI(boolean isHaveVideo) {
        pd.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        if (isHavePhoto && isHaveVideo) {
            mCompanyAlbumFragment = new CompanyAlbumFragment();
            mCompanyAlbumFragment.setArguments(bundle);
            mCompanyVideoFragment = new CompanyVideoFragment();
            mCompanyVideoFragment.setArguments(bundle);
            mBaseFragments.add(mCompanyAlbumFragment);
            mBaseFragments.add(mCompanyVideoFragment);
            mRecyclerTabLayout.setVisibility(View.VISIBLE);
        } else if (isHavePhoto && !isHaveVideo) {
            mCompanyAlbumFragment = new CompanyAlbumFragment();
            mCompanyAlbumFragment.setArguments(bundle);
            mBaseFragments.add(mCompanyAlbumFragment);
            mRecyclerTabLayout.setVisibility(View.GONE);
        } else if (!isHavePhoto && isHaveVideo) {
            rigthTV.setVisibility(View.GONE);
            mCompanyVideoFragment = new CompanyVideoFragment();
            mCompanyVideoFragment.setArguments(bundle);
            mBaseFragments.add(mCompanyVideoFragment);
            mRecyclerTabLayout.setVisibility(View.GONE);
        } else {
            rigthTV.setVisibility(View.GONE);
            mRecyclerTabLayout.setVisibility(View.GONE);
            mCompanyAlbumFragment = new CompanyAlbumFragment();
            mCompanyAlbumFragment.setArguments(bundle);
            mBaseFragments.add(mCompanyAlbumFragment);
        }
        // Runs only after mBaseFragments is final, because the adapter is built from it.
        initViewReNew();
    }


    /**
     * Called once from perfromTabUI. The first tab is styled by hand because no selection callback
     * has fired yet. back_img and titleTv are first assigned here.
     */
    protected void initViewReNew() {

        mViewpager = findViewById(R.id.viewpager);
        fm = getSupportFragmentManager();
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mRecyclerTabLayout.newTab();
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
            if (i == 0) {
                performTabUI(i, tab);
            }
            mRecyclerTabLayout.addTab(tab);
        }
        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv = findViewById(R.id.title_text);
        titleTv.setText(albumName);
        // The adapter gets both titles but only the fragments chosen in perfromTabUI.
        mTypeAdapter = new TypeFragmentAdapter(fm, titles, mBaseFragments);
        mViewpager.setAdapter(mTypeAdapter);
        mRecyclerTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mRecyclerTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //将TabLayout和ViewPager关联起来
        mRecyclerTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewpager));
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mRecyclerTabLayout));
        // This listener also moves the pager and applies the active colour and icon to the newly
        // selected tab.
        mRecyclerTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());
                performTabUI(tab.getPosition(), tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the grey text and the unselected icon for the tab being left.
                TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                title.setTextColor(getResources().getColor(R.color.color_333333));
                title.setCompoundDrawablesWithIntrinsicBounds(icons_nalm.get(tab.getPosition()), null, null, null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opened from H5, the album header is hidden and the list margin is set as in selection
        // mode. This happens only when an album page exists.
        if (fromH5 && mCompanyAlbumFragment != null) {
            mCompanyAlbumFragment.setheadViewVisible(View.GONE);
            mCompanyAlbumFragment.setRecyclerViewMagin(true);
        }
    }

    //选择tab ui
    public void performTabUI(int position, TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.tv_title);
        title.setTextColor(getResources().getColor(R.color.main_61D8BB));
        title.setCompoundDrawablesWithIntrinsicBounds(icons.get(position), null, null, null);
    }

    /**
     * Inflates a tab view with no parent, showing the unselected icon until performTabUI styles
     * it.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(titles[position]);
        title.setCompoundDrawablesWithIntrinsicBounds(icons_nalm.get(position), null, null, null);
        return view;
    }
}
