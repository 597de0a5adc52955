/*
 * Shows sign-in statistics for the current classroom in a 415dp dialog: the total, signed and
 * unsigned counts plus a per-person list. initData requests the sign list from LiveClassroomApi
 * and fills the three counters and the adapter in the success callback. The same load runs on
 * pull-to-refresh, on any CcStatisticsFragment object posted to the default EventBus, and once
 * when the dialog starts again after being stopped.
 */
package com.dordenex.tcc.widget.classtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.adapter.CcStatisticsListAdapter;
import com.dordenex.tcc.api.LiveClassroomApi;
import com.dordenex.tcc.bean.CcSignInfo;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.BaseToolsDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CcStatisticsFragment extends BaseToolsDialogFragment {
    private final HttpExplorer mHttpExplorer = new HttpExplorer();
    private CcStatisticsListAdapter mAdapter;
    private TextView tv_sign_count;
    private TextView tv_count;

    private TextView tv_unsign_count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cc_statistics, container, false);
    }

    @Override
    protected void initView(final View view) {
        // Registered here and unregistered in onDestroy, so events reach this fragment for the
        // whole span between the two.
        EventBus.getDefault().register(this);

        tv_sign_count = view.findViewById(R.id.tv_sign_count);
        tv_count = view.findViewById(R.id.tv_count);
        tv_unsign_count = view.findViewById(R.id.tv_unsign_count);

        mAdapter = new CcStatisticsListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binding the adapter to the list view the base class provides lets setNewData update it
        // later.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        mHttpExplorer.getApiService(this, LiveClassroomApi.class, new OnResult3Listener<CcSignInfo>() {
            @Override
            public void onSuccess(CcSignInfo ccSignInfo) {
                // The success callback replaces the three counters and the list data at once.
                tv_count.setText("" + ccSignInfo.getTotalCount());
                tv_sign_count.setText("" + ccSignInfo.getSignCount());
                tv_unsign_count.setText("" + ccSignInfo.getNoSignCount());
                mAdapter.setNewData(ccSignInfo.getList());
            }
        }).getSignList(CloudClassManager.Companion.getClassRoomId(), "1");

    }

    /**
     * Any posted CcStatisticsFragment object triggers a reload on the main thread; the event's own
     * value is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCcStatisticsFragmentRefresh(CcStatisticsFragment fragment) {
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        initData();
    }


    @Override
    protected int getWidth() {
        // 415dp converted to pixels for the device density.
        return ConvertUtils.dp2px(415.0F);
    }


    /**
     * Set in onStop and cleared in onStart, so a dialog that is stopped and started again reloads
     * once; it starts false, so the first onStart does not load.
     */
    private boolean pendingRefreshState = false;

    @Override
    public void onStart() {
        super.onStart();
        if (pendingRefreshState) {
            initData();
            pendingRefreshState = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        pendingRefreshState = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
