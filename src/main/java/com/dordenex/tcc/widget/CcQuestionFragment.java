/*
 * Dialog fragment listing classroom questionnaires. Loading chains two requests: the classroom
 * detail supplies the class id, which is stored in CloudClassManager, and the questionnaire list
 * request then uses that id with the user id and classroom id. The list reloads on pull-to-refresh
 * and on every start that follows a stop, tracked by pendingRefreshState.
 */
package com.dordenex.tcc.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.dordenex.tcc.R;
import com.dordenex.tcc.adapter.CcQuestionListAdapter;
import com.dordenex.tcc.api.LiveClassroomApi;
import com.dordenex.tcc.manager.CloudClassManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂问卷列表
 */
public class CcQuestionFragment extends BaseToolsDialogFragment {

    private CcQuestionListAdapter mAdapter;
    /**
     * Requests are issued through this explorer with the fragment passed as owner.
     */
    private final HttpExplorer mHttpExplorer = new HttpExplorer();
    /**
     * Set by every onStop, so the next onStart reloads the list once and then clears the flag.
     */
    private boolean pendingRefreshState = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cc_question, container, false);
    }

    @Override
    protected void initView(View view) {
        mAdapter = new CcQuestionListAdapter(R.layout.item_cc_quession);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, ConvertUtils.dp2px(12)));
        // Binding the adapter to the RecyclerView lets later setNewData calls refresh the list
        // directly.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<ClassroomDetail>() {
            @Override
            public void onSuccess(ClassroomDetail detail) {
                // The class id must be stored before the inner request, because that request reads
                // it back from CloudClassManager.
                CloudClassManager.Companion.setClassId(detail.getTblClassRoomOpenDto().getClassId());
                mHttpExplorer.getApiService(CcQuestionFragment.this, LiveClassroomApi.class, new OnResult3Listener<QuestionnareListData>() {
                    @Override
                    public void onSuccess(QuestionnareListData rt) {
                        // A null result is replaced by an empty list, so the adapter is cleared
                        // rather than keeping stale rows.
                        List<QuestionnareListBean> result = rt.getResult() != null ? rt.getResult() : new ArrayList<>();
                        result.size();
                        mAdapter.setNewData(result);
                        // The empty-state view is shown exactly when the adapter ends up holding
                        // no items.
                        noData.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }).getClassroomQuestionnareList(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassId(),
                        CloudClassManager.Companion.getClassRoomId(), 26, 1);
            }
        }).classRoomDetail(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassRoomId());
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh repeats the full two-step load, including fetching the class id again.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the first start, where initData already runs. Only starts after a stop trigger a
        // reload.
        if(pendingRefreshState) {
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
