/*
 * Lists the classroom's chapter videos in a dialog and starts playback of a chosen one for all
 * participants. initData requests the chapter list for the current classroom and user and flattens
 * it into one list for CcVideoListAdapter. It runs again on pull-to-refresh and when the dialog
 * starts again after being stopped. Choosing an item fetches its play URL, merges it with the
 * item's fields into a JSON message and sends it as a Player command, closing the dialog on
 * success.
 */
package com.dordenex.tcc.widget.classtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.GsonUtil;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.adapter.CcVideoListAdapter;
import com.dordenex.tcc.api.LiveClassroomApi;
import com.dordenex.tcc.bean.CcVideoList;
import com.dordenex.tcc.bean.CcVideoPlayInfo;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.BaseToolsDialogFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class CcVideoFragment extends BaseToolsDialogFragment {

    /**
     * One HttpExplorer for the fragment; each request is tied to this fragment by passing this to
     * getApiService.
     */
    private final HttpExplorer mHttpExplorer = new HttpExplorer();

    private CcVideoListAdapter mAdapter;

    /**
     * Set in onStop and cleared in onStart, so the first start triggers no extra load, but a later
     * restart reloads once.
     */
    private boolean pendingRefreshState = false;

    public CcVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cc_choose_video, container, false);
    }

    @Override
    protected void initView(View view) {
        mAdapter = new CcVideoListAdapter(R.layout.item_cc_video);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mRecyclerView is inherited from BaseToolsDialogFragment; the layout manager is set
        // before the adapter is bound to it.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // 设置跳转播放监听器
        mAdapter.setOnJumpPlayListener((item) -> {
            mHttpExplorer.getApiService(this, LiveClassroomApi.class, new OnResult3Listener<CcVideoPlayInfo>() {
                @Override
                public void onSuccess(CcVideoPlayInfo result) {
                    String url = result.getVideoPlayInfo().getVideoUrl();
                    // Item fields become string entries, then fixed keys are overwritten: type and
                    // playerStatus become 3, currentTime becomes 0, totalTime comes from the
                    // item's seconds, videoUrlWeb from its storage value, and videoUrl from the
                    // fetched play URL.
                    HashMap map = GsonUtil.parseObjToStringMap(item);
                    map.put("type", "3");
                    map.put("currentTime", "0");
                    map.put("totalTime", item.getTotalVideoSec() + "");
                    map.put("videoUrlWeb", item.getStorage());
                    map.put("videoUrl", url);
                    map.put("playerStatus", "3");

                    // Command code 3 matches the type and playerStatus values in the payload; a
                    // failed send shows a toast and leaves the dialog open.
                    CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("Player", 3, "*", "*",
                            Objects.requireNonNull(GsonUtil.parseMapToJson(map)), new CMDDispatch.OnOptionStateListener() {
                                @Override
                                public void onSuccess() {
                                    dismiss();
                                }

                                @Override
                                public void onError() {
                                    ToastUtils.showShort("播放视频失败");
                                }
                            });
                }
            }).getPlayInfo(item.getVideoId(), UserManager.getInstance().getUid());
            // The listener lambda must return a value, so it returns null; the play-info request
            // runs asynchronously after this returns.
            return null;
        });
    }

    @Override
    protected void initData() {
        mHttpExplorer.getApiService(this, LiveClassroomApi.class, new OnResult3Listener<CcVideoList>() {
            @Override
            public void onSuccess(CcVideoList result) {
                // Chapters of all video groups are joined in order, and only the first chapter of
                // each group is marked to show a title. Example: groups with 3 and 2 chapters give
                // 5 rows, with titles on rows 0 and 3.
                List<CcVideoList.CcVideoInfo.CcVideoItem> list = new LinkedList<>();
                for (CcVideoList.CcVideoInfo videoInfo : result.getData()) {
                    for (int j = 0; j < videoInfo.getChapterMaps().size(); j++) {
                        CcVideoList.CcVideoInfo.CcVideoItem chapterItem = videoInfo.getChapterMaps().get(j);
                        if (j == 0) {
                            chapterItem.setDisplayTitle(true);
                        }
                        list.add(chapterItem);
                    }
                }
                list.size();
                // Hands the freshly built list to the adapter in place of the previous rows.
                mAdapter.setNewData(list);
            }
        }).classRoomChapterListForWeb(CloudClassManager.Companion.getClassRoomId(),
                UserManager.getInstance().getUid(), "1");
    }

    @Override
    protected void onRefresh() {
        initData();
    }

    // 重新显示时刷新视频列表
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
        // Marks the list as possibly stale once the dialog stops, so the next onStart reloads it.
        pendingRefreshState = true;
    }
}
