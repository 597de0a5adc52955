/*
 * Shows a classroom album as a paged list of photos grouped by calendar day. refreshData creates
 * the presenter if needed and requests from cursor 0. loadMainData's callback stores the server's
 * nextId as the next cursor, turns the records into one item per date with convertList, and passes
 * them to fillMLoadData. The first page replaces the adapter data. Later pages fold same-date
 * groups into items already shown, so a day split across pages stays one item.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Intent;
import android.text.TextUtils;

import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.SymbioClassroomPhotoList;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.AlbumDetailListAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AlbumDetailActivity extends CommBaseListActivity<SymbioClassroomPhotoList, AlbumDetailListAdapter> {

    /**
     * Server cursor for the album request; reset to 0 on refresh, then replaced by each response's
     * nextId, where a negative value marks the last page.
     */
    private int pageIndex;
    private MainDiscoveryPresenter mPresenter;
    private String uid;//用户ID
    private String classroomId;

    public static Intent createIntent(SymbioticClassroomActivity mActivity) {
        Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
        return intent;
    }

    @Override
    protected AlbumDetailListAdapter createAdapter() {
        return new AlbumDetailListAdapter();
    }

    @Override
    protected void initCustomView() {
        mTitleView.setTitle("课堂风采");
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f9fa));
        uid = PreferenceHelper.getString("user_info_id", "");
        classroomId = getIntent().getStringExtra("classroomId");
    }

    @Override
    protected void refreshData() {
        pageIndex = 0;
        if (mPresenter == null){
            mPresenter = new MainDiscoveryPresenter();
        }
        loadMainData();
    }

    private void loadMainData() {
        mPresenter.getSymbioClassroomAlbum(uid, classroomId, false, pageIndex, new OnResultListener<SymbioClassroomPhotoList>(){
            @Override
            public void onResult(BaseEntity<SymbioClassroomPhotoList> entity) {
                // A null entity, a non-SUCCESS status or a missing payload all go to loadDataError
                // and leave pageIndex unchanged, so the next load asks for the same page again.
                if (entity == null || !"SUCCESS".equals(entity.status) || entity.getRt() == null) {
                    loadDataError();
                } else {
                    pageIndex = entity.getRt().nextId;
                    List<SymbioClassroomPhotoList> list = convertList(entity.getRt().records);
                    // netListSize is the raw record count, not the group count, so 15 photos
                    // spread over 3 days still counts as a full page.
                    fillMLoadData(list,entity.getRt().records.size());
                    // Checked after fillMLoadData, so a negative nextId turns load-more off even
                    // when a full first page has just turned it on.
                    if (pageIndex < 0){
                        mAdapter.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * Branches on the base class's currPageNum: the first page ends the refresh state and either
     * replaces the data or shows the empty view, while later pages merge or append. currPageNum
     * advances only when at least 15 records arrived.
     */
    protected void fillMLoadData(List<SymbioClassroomPhotoList> list, int netListSize) {
        boolean hasData = true;
        if (list == null || list.size() <= 0) {
            hasData = false;
        }
        if (currPageNum == 1){
            dismissLoadingDialog();
            mRefreshLayout.setRefreshing(false);
            if (hasData){
                setViewVisible(-1);
                mAdapter.setNewData(list);
                if (netListSize >= 15){
                    currPageNum++;
                    mAdapter.setEnableLoadMore(true);
                }else {
                    mAdapter.setEnableLoadMore(false);
                }
            }else {
                setViewVisible(0);
            }
        }else {
            if (hasData){
                // merge groups of the same date into the items already shown
                for (int i = 0; i < list.size(); i++){
                    for (int j = 0; j < mAdapter.getData().size(); j++){
                        // Empty date strings never match, so groups whose time failed to format
                        // are always appended as new items.
                        if (!TextUtils.isEmpty(mAdapter.getData().get(j).createTimeStr) && mAdapter.getData().get(j).createTimeStr.equals(list.get(i).createTimeStr)){
                            mAdapter.getData().get(j).records.addAll(list.get(i).records);
                            mAdapter.notifyItemChanged(j);
                            list.remove(list.get(i));
                            // Stepping i back after the removal keeps the next group from being
                            // skipped. For example, with [day A] shown and [day A, day B] new, A's
                            // photos join the shown item and A is removed. i then returns to 0,
                            // and B is later appended.
                            i--;
                            break;
                        }
                    }
                }
                if (list != null && list.size() > 0){
                    mAdapter.addData(list);
                }
                if (netListSize >= 15) {
                    currPageNum++;
                    mAdapter.loadMoreComplete();
                }else {
                    mAdapter.loadMoreEnd();
                }

            }else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Builds one group per distinct date, in order of first appearance, then puts each record into
     * its group in server order. For example, records on days A, B, A give [A: r0, r2], [B: r1].
     * It also writes createTimeStr onto every record, which fillMLoadData's merge compares.
     */
    private List<SymbioClassroomPhotoList> convertList(List<SymbioClassroomPhotoList.SymbioClassroomPhoto> records) {
        List<SymbioClassroomPhotoList> list = new ArrayList<>();
        List<String> timeStr = new ArrayList<>();
        for (int i = 0; i < records.size(); i++){
            records.get(i).createTimeStr = getCreatTime(records.get(i).time);
            if (!timeStr.contains(records.get(i).createTimeStr)){
                timeStr.add(records.get(i).createTimeStr);
                list.add(new SymbioClassroomPhotoList(new ArrayList<SymbioClassroomPhotoList.SymbioClassroomPhoto>(), records.get(i).createTimeStr));
            }
        }
        for (int i = 0; i < records.size(); i++){
            for (int j = 0; j < list.size(); j++){
                if (list.get(j).createTimeStr.equals(records.get(i).createTimeStr)){
                    list.get(j).records.add(records.get(i));
                }
            }
        }

        return list;
    }


    /**
     * The long is boxed, and DateFormat.format treats any Number as epoch milliseconds in the
     * default time zone. Any exception yields an empty string.
     */
    public static String getCreatTime(long time) {
        String timeValue = "";
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            long timestamp = time;
            timeValue = dataFormat.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeValue;
    }

    @Override
    protected void loadMoreData() {
        loadMainData();
    }

    @Override
    protected CommBaseListFragment.ListConfig configListFragment() {
        return new CommBaseListFragment.ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only created on the first refresh, so it may still be null here.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
