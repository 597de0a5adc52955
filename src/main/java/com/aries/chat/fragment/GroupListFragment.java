/*
 * Shows the user's groups, or a course's groups when the host activity's launch URI has a courseId
 * query parameter. getGroupList chooses between two presenter queries by that parameter, and both
 * callbacks feed the returned groups to the list. In share mode a tapped group goes to the
 * registered listener. Otherwise the group conversation opens directly, or, in course mode, a
 * teacherJoinGroup request is sent first and the group in joinGroupId opens when it succeeds.
 * ExitGroupEvent and GroupRefreshEvent reload the list.
 */
package com.aries.chat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aries.chat.R;
import com.aries.chat.adapter.GroupListAdapter;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.aries.common.bean.GroupListBean;
import com.aries.common.bean.UserListBean;
import com.aries.common.event.ExitGroupEvent;
import com.aries.common.event.GroupRefreshEvent;
import com.aries.common.manager.AManager;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的群组
 **/
public class GroupListFragment extends BaseNoloadMoreListFragment<GroupListBean.Group> {

    /**
     * Created once in refreshData; onDestroyView releases it if it exists.
     */
    private ChatPresenter mPresenter;
    /**
     * Set through setShareMode; when true, taps go to listener instead of opening a conversation.
     */
    private boolean shareMode;
    private OnItemClickListener listener;
    /**
     * Group id of the last teacherJoinGroup request, opened when its response succeeds.
     */
    private String joinGroupId;

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupListBean.Group group = mAdapter.getData().get(position);
                // In share mode with no listener set, a tap does nothing.
                if (shareMode){
                    if (listener!=null){
                        listener.onClick(group);
                    }
                }else {
                    // No courseId, or no launch URI at all, means the conversation opens at once
                    // with no join request.
                    if (TextUtils.isEmpty(getQueryParameter("courseId"))){
                        AManager.getInstance().startConversationActivity(getActivity(), "group", mAdapter.getData().get(position).groupId, "");
                    }else {
                        // The group id is kept so the callback opens this group even if the list
                        // reloads meanwhile.
                        joinGroupId = mAdapter.getData().get(position).groupId;
                        // The user id comes from preferences, "" if absent; the position is passed
                        // along but the reply opens joinGroupId.
                        mPresenter.teacherJoinGroup(PreferenceHelper.getString("user_info_id",""),getQueryParameter("courseId"),
                                getQueryParameter("courseType"),mAdapter.getData().get(position).groupId,position);
                    }
                }
            }
        });
    }

    @Override
    public void refreshData() {
        if (mPresenter == null) {
            // Built once and reused; later refreshes only run the query again.
            mPresenter = new ChatPresenter(new AbstractChatContract() {

                @Override
                public void onQueryGroupList2(BaseEntity<GroupListBean> baseResponse, String error) {
                    // Dismisses the progress dialog that getGroupList showed, on success and
                    // failure alike.
                    pd.dismiss();
                    if (baseResponse != null && "SUCCESS".equals(baseResponse.status) && baseResponse.getRt() != null) {
                        List<GroupListBean.Group> groups = baseResponse.getRt().groupList;

                        fillLoadData(groups);

                    } else if (baseResponse != null && "TOAST".equals(baseResponse.status)) {
                        // A "TOAST" status shows the server's message; any other failure leaves
                        // the list unchanged without a message.
                        ToastUtils.show(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onQueryCourseGroupList(BaseEntity<GroupListBean> baseResponse, String error) {
                    pd.dismiss();

                    if (baseResponse != null && "SUCCESS".equals(baseResponse.status) && baseResponse.getRt() != null) {
                        List<GroupListBean.Group> groups = baseResponse.getRt().groupList;

                        fillLoadData(groups);

                    } else  if (baseResponse != null && "TOAST".equals(baseResponse.status)) {
                        ToastUtils.show(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onQueryUsersInfo(BaseEntity<UserListBean> baseResponse, String error) {
                    super.onQueryUsersInfo(baseResponse, error);
                }

                @Override
                public void onTeacherJoinGroup(BaseEntity<Map<String, String>> baseResponse, String error, int clickPoi) {
                    // Only a "SUCCESS" reply opens the conversation; a "TOAST" reply shows the
                    // message and any other reply does nothing.
                    if (baseResponse != null && "SUCCESS".equals(baseResponse.status)) {
                        AManager.getInstance().startConversationActivity(getActivity(), "group", joinGroupId, "");
                    } else if (baseResponse != null && "TOAST".equals(baseResponse.status)) {
                        ToastUtils.show(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT);
                    }
                }


            });
        }

        // Runs on every refresh, not only when the presenter is first built.
        getGroupList();

    }

    /**
     * Shows the progress dialog that the matching query callback dismisses.
     */
    private void getGroupList(){
        pd.show();
        if (TextUtils.isEmpty(getQueryParameter("courseId"))){
            // The user id is read from preferences and is "" when none has been stored.
            mPresenter.queryGroupList2(PreferenceHelper.getString("user_info_id",""),"");
        }else {
            mPresenter.queryCourseGroupList(PreferenceHelper.getString("user_info_id",""),getQueryParameter("courseId"),getQueryParameter("courseType"));
        }
    }

    /**
     * Reads a query parameter from the host activity's launch intent data and returns null if the
     * intent, its data or the parameter is missing. Example: a URI with query
     * "courseId=5&courseType=1" gives "5" for "courseId".
     */
    public String getQueryParameter(String name){
        Intent intent = getActivity().getIntent();
        if (intent==null)
            return null;
        Uri uri = intent.getData();
        if (uri==null)
            return null;

        return uri.getQueryParameter(name);

    }

    @Override
    protected GroupListAdapter createAdapter() {
        return new GroupListAdapter(R.layout.chat_group_list_item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitGroupEvent(ExitGroupEvent event) {
        // Any exit event with data reloads the whole list; the data value itself is not used.
        if (event != null && event.getData() != null) {
            getGroupList();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupRefreshEvent(GroupRefreshEvent event) {
        // Posted by GroupJoinListFragment after a join request is accepted; the whole list
        // reloads.
        if (event != null && event.getData() != null) {
            getGroupList();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter exists only if refreshData has run, hence the null check.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    public void setShareMode(boolean value){
        this.shareMode = value;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(GroupListBean.Group group);
    }
}
