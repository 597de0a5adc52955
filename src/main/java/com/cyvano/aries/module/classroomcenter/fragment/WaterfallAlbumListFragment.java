/*
 * Shows one album's items, fetched with type 0, in a three-column grid that pages through them
 * with a cursor supplied by the server. initView reads the album id and coach flag from the
 * arguments and sets up the presenter and the grid. refreshData and the loadMoreData override both
 * route into loadMaindata, which requests the page held in pageIndex and stores the reply's nextId
 * as the next page. A refresh event from EventBus restarts from page 1. Tapping an item opens the
 * image pager with the urls, ids and delete flags of everything loaded so far.
 */
package com.cyvano.aries.module.classroomcenter.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aries.chat.model.PicsAndVideosAlbumBean;
import com.aries.chat.model.PicsAndVideosAlbumListData;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.event.OnMomentRefreshEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.GridItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classroomcenter.adapter.WaterfallAlbumAdapter;
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter;
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 瀑布流形式的相册列表界面
 */
public class WaterfallAlbumListFragment extends CommBaseListFragment<PicsAndVideosAlbumBean, WaterfallAlbumAdapter> {

    private CommonClassroomPresenter mPresenter;
    private String uId;
    private String albumId;
    /**
     * Page to request next: it starts at 1, is reset by refreshData, and is then replaced by each
     * successful reply's nextId. A reply with nextId 2 makes the next load ask for page 2, and a
     * negative nextId ends paging.
     */
    private int pageIndex = 1;
    /**
     * When true, every item reaches the pager with a delete flag of false, whoever created it.
     */
    private boolean isCoach;

    @Override
    protected WaterfallAlbumAdapter createAdapter() {
        return new WaterfallAlbumAdapter();
    }

    @Override
    protected ListConfig configListFragment() {
        ListConfig config = new ListConfig.Builder()
                .setShowProgressDialog(false)
                .setEmptyMsg(R.string.has_no_content)
                .setShowEmptyErrorInAdapter(true)
                .create();
        return config;
    }

    @Override
    public void refreshData() {
        // currPageNum belongs to the base list fragment and is reset together with pageIndex so
        // both restart at the first page.
        pageIndex = 1;
        currPageNum = 1;
        loadMaindata();
    }

    private void loadMaindata() {
        mPresenter.getPicsAndVideosAlbumlist(albumId, 0, pageIndex, new OnResultListener<PicsAndVideosAlbumListData>() {
            @Override
            public void onResult(BaseEntity<PicsAndVideosAlbumListData> result) {
                if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                    // The next page comes from the server. Any other answer is reported as a
                    // failed load and pageIndex keeps its value, so the next load asks for the
                    // same page again.
                    pageIndex = result.getRt().getNextId();
                    fillLoadData(result.getRt().getList());
                    // A negative nextId means there is no further page. Turning off load-more
                    // keeps the adapter from triggering loadMoreData again.
                    if (pageIndex < 0) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else {
                    // A TOAST status carries a server message that is shown to the user. Every
                    // failed reply, TOAST included, then goes to loadDataError.
                    if (result != null && "TOAST".equals(result.status)) {
                        ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                    }
                    loadDataError();
                }
            }
        });
    }

    @Override
    protected void loadMoreData() {
        loadMaindata();
    }

    @Override
    public void initView() {
        mPresenter = new CommonClassroomPresenter(getActivity());
        uId = PreferenceHelper.getString("user_info_id", "");
        // The fragment must be created with arguments, or these reads throw a
        // NullPointerException. A missing albumId falls back to -1.
        albumId = getArguments().getString("albumId", "-1");
        isCoach = getArguments().getBoolean("isCoach", false);
        mRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // The check keeps a second decoration from being added if initView runs again on the same
        // RecyclerView.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new GridItemDecoration(DensityUtil.dip2px(6f), false));
        }
        mRecyclerView.setPadding(DensityUtil.dip2px(12f), 0, DensityUtil.dip2px(12f), 0);
        if (getmEmptyView() != null) {
            getmEmptyView().setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> photoList = new ArrayList<>();
                ArrayList<String> idList = new ArrayList<>();
                HashMap<Integer, Boolean> deleteMap = new HashMap<>();
                // Builds three lists indexed like the adapter data. The flag is false when the
                // viewer is a coach or created the item, and true otherwise. For example, with
                // isCoach false and only item 1 created by the current uid, the map becomes 0
                // true, 1 false, 2 true.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    PicsAndVideosAlbumBean itemBean = mAdapter.getData().get(i);
                    deleteMap.put(i, !(isCoach || UserManager.getInstance().getUid().equals(itemBean.getCreate_uid())));
                    idList.add(itemBean.getId());
                    photoList.add(itemBean.getUrl());
                }
                ViewData viewData = ClickUtil.getRecyclerViewBitmap(position, mRecyclerView);
                ClassPhotoImageActivity.startImagePagerActivity(getContext(), photoList, position, deleteMap, false, viewData, idList);
            }
        });
    }

    // 瀑布流，不支持懒加载
    @Override
    protected boolean setLazyMode() {
        return false;
    }

    // 小班课图片刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentRefreshEvent(OnMomentRefreshEvent event) {
        refreshData();
    }
}
