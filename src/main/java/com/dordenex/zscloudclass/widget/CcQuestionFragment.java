/*
 * Questionnaire list panel for the current classroom. It overrides onCreateView, so its own layout
 * replaces the base container, while the base onViewCreated still finds the list, empty view,
 * close button and refresh layout in it. Loading is a two-step chain: the classroom detail is
 * fetched to store the class id in CloudClassManager, then the questionnaire list for that class
 * and classroom is fetched and shown. The chain reruns on pull-to-refresh and on each restart
 * after onStop.
 */
package com.dordenex.zscloudclass.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.chat.model.ClassroomDetail;
import com.aries.chat.model.QuestionnareListBean;
import com.aries.chat.model.QuestionnareListData;
import com.aries.chat.service.ChatApi;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.adapter.CcQuestionListAdapter;
import com.dordenex.zscloudclass.api.LiveClassroomApi;
import com.dordenex.zscloudclass.manager.CloudClassManager;

import java.util.ArrayList;
import java.util.List;

public class CcQuestionFragment extends BaseToolsDialogFragment {

    private final HttpExplorer mHttpExplorer = new HttpExplorer();
    private CcQuestionListAdapter mAdapter;

    /**
     * Set in onStop and consumed in onStart, so the first start does not reload what initData
     * already loaded in onViewCreated.
     */
    private boolean pendingRefreshState = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cc_question, container, false);
    }

    @Override
    protected void initView(View root) {
        mAdapter = new CcQuestionListAdapter(R.layout.item_cc_quession);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, ConvertUtils.dp2px(12)));
        // The adapter attaches itself to the recycler instead of a direct setAdapter call.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<ClassroomDetail>() {
            @Override
            public void onSuccess(ClassroomDetail data) {
                // The list request needs this class id, so it runs only inside this success
                // callback.
                CloudClassManager.Companion.setClassId(data.getTblClassRoomOpenDto().getClassId());
                mHttpExplorer.getApiService(CcQuestionFragment.this, LiveClassroomApi.class, new OnResult3Listener<QuestionnareListData>() {
                    @Override
                    public void onSuccess(QuestionnareListData rt) {
                        // A null result becomes an empty list so the adapter always receives a
                        // list.
                        List<QuestionnareListBean> list = rt.getResult() != null ? rt.getResult() : new ArrayList<>();
                        list.size();
                        mAdapter.setNewData(list);
                        // The empty view shows exactly when the adapter holds no items.
                        noData.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }).getClassroomQuestionnareList(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassId(),
                        CloudClassManager.Companion.getClassRoomId(), 26, 1);
            }
        }).classRoomDetail(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassRoomId());
    }

    @Override
    protected void onRefresh() {
        // Refresh reruns the full chain, class id lookup included.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads once per restart after a stop, then clears the flag.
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

}
