/*
 * Lists an album's items fetched with type 1 in a three-column grid, paging with the nextId the
 * server returns, just as the album list fragment does with type 0. initView reads the album id
 * and coach flag from the arguments. refreshData and loadMoreData both call loadMaindata, and an
 * OnAlbumVideoRefreshEvent from EventBus restarts from page 1. Tapping an item that carries video
 * info hands its first video url and its ids to the class video player.
 */
package com.cyvano.aries.module.classroomcenter.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aries.chat.model.PicsAndVideosAlbumBean;
import com.aries.chat.model.PicsAndVideosAlbumListData;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.event.OnAlbumVideoRefreshEvent;
import com.aries.common.manager.AManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.GridItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classroomcenter.adapter.WaterfallAlbumVideoAdapter;
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.bean.WonderVideoBean;

public class WaterfallAlbumVideoListFragment extends CommBaseListFragment<PicsAndVideosAlbumBean, WaterfallAlbumVideoAdapter> {

    private CommonClassroomPresenter mPresenter;
    private String uId;
    private String albumId;
    /**
     * Next page to request: reset to 1 on refresh, then set from each successful reply's nextId,
     * where a negative value means the last page has been loaded.
     */
    private int pageIndex = 1;

    /**
     * Passed to the video player as the string 1 when true and 0 when false.
     */
    private boolean isCoach;

    @Override
    protected WaterfallAlbumVideoAdapter createAdapter() {
        return new WaterfallAlbumVideoAdapter();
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
        // currPageNum lives in the base list fragment and is reset with pageIndex so both restart
        // at the first page.
        pageIndex = 1;
        currPageNum = 1;
        loadMaindata();
    }

    private void loadMaindata() {
        mPresenter.getPicsAndVideosAlbumlist(albumId, 1, pageIndex, new OnResultListener<PicsAndVideosAlbumListData>() {
            @Override
            public void onResult(BaseEntity<PicsAndVideosAlbumListData> result) {
                if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                    // Any other answer is reported as a failed load and pageIndex is left
                    // unchanged, so a retry requests the same page again.
                    pageIndex = result.getRt().getNextId();
                    fillLoadData(result.getRt().getList());
                    // With a negative nextId, load-more is disabled so loadMoreData is not
                    // triggered for a page that does not exist.
                    if (pageIndex < 0) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else {
                    // Only a TOAST status shows the server's message, and every failure still ends
                    // in loadDataError.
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
        // Arguments are required, since a null getArguments would throw here. Missing keys fall
        // back to -1 and false.
        albumId = getArguments().getString("albumId", "-1");
        isCoach = getArguments().getBoolean("isCoach", false);
        mRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // Prevents stacking a second spacing decoration when initView runs again on the same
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
                // Items with a null or empty video list do nothing when tapped.
                if (mAdapter.getItem(position).getVideoInfoList() != null && mAdapter.getItem(position).getVideoInfoList().size() > 0) {
                    // The first element of the video list must be a
                    // WonderVideoBean.WonderVideoInfo, or the cast throws ClassCastException. The
                    // arguments passed, in order, are: its url, the item's data id, the literal
                    // 28, the item id, the creator uid, the coach flag, and the classroomId
                    // argument, which defaults to -1.
                    AManager.getInstance().startClassVideoPlayActivity(getContext(), ((WonderVideoBean.WonderVideoInfo) mAdapter.getItem(position).getVideoInfoList().get(0)).videoUrl, mAdapter.getItem(position).getData_id(),
                            "28", mAdapter.getItem(position).getId(), mAdapter.getItem(position).getCreate_uid(), isCoach ? "1" : "0", getArguments().getString("classroomId", "-1"));
                }

            }
        });
    }

    // 瀑布流，不支持懒加载
    @Override
    protected boolean setLazyMode() {
        return false;
    }

    // 小班课视频刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentRefreshEvent(OnAlbumVideoRefreshEvent event) {
        refreshData();
    }
}
