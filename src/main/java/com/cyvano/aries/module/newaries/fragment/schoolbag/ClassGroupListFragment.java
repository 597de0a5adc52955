/*
 * Shows the user's chat groups in a non-paged list. refreshData creates a ChatPresenter on first
 * use, shows the progress dialog and asks for the stored user's groups. The presenter's callback
 * hides the dialog and fills the list. A tap either hands the group to the listener set with
 * setOnItemClickListener, once setShareMode(true) was called, or opens that group's conversation.
 * The presenter is destroyed along with the fragment's view.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag;

import android.view.View;
import android.widget.Toast;

import com.aries.chat.adapter.GroupListAdapter;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.aries.common.bean.GroupListBean;
import com.aries.common.manager.AManager;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * 班级群列表。分享模式下点击把群交给回调，否则打开群聊
 */
public class ClassGroupListFragment extends BaseNoloadMoreListFragment<GroupListBean.Group> {

    /**
     * Built on the first refresh and reused for every later one.
     */
    private ChatPresenter mPresenter;
    /**
     * Read at tap time, so changing it after the list is shown takes effect on the next tap.
     */
    private boolean shareMode;
    private OnItemClickListener listener;

    @Override
    public void initView() {

    }

    /**
     * 可见后首次加载群列表
     */
    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupListBean.Group group = mAdapter.getData().get(position);
                if (shareMode) {
                    // In share mode, a tap with no listener registered does nothing.
                    if (listener != null) {
                        listener.onClick(group);
                    }
                } else {
                    // Opens a conversation of type "group" with the tapped group's groupId; the
                    // last argument is passed empty.
                    AManager.getInstance().startConversationActivity(getActivity(), "group", group.groupId, "");
                }
            }
        });
    }

    @Override
    public void refreshData() {
        if (mPresenter == null) {
            mPresenter = new ChatPresenter(new AbstractChatContract() {
                @Override
                public void onQueryGroupList2(BaseEntity<GroupListBean> baseResponse, String error) {
                    // The dialog is dismissed for every response, matching the show before each
                    // request.
                    pd.dismiss();
                    // Only SUCCESS with a non-null rt fills the list. TOAST shows the server
                    // message, and any other result leaves the list as it was.
                    if (baseResponse != null && "SUCCESS".equals(baseResponse.status) && baseResponse.getRt() != null) {
                        fillLoadData(baseResponse.getRt().groupList);
                    } else if (baseResponse != null && "TOAST".equals(baseResponse.status)) {
                        ToastUtils.show(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
        pd.show();
        // The user id comes from the user_info_id preference, with an empty string as the default
        // when it is unset.
        mPresenter.queryGroupList2(PreferenceHelper.getString("user_info_id", ""), "");
    }

    @Override
    protected GroupListAdapter createAdapter() {
        return new GroupListAdapter(com.aries.chat.R.layout.chat_group_list_item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    public void setShareMode(boolean value) {
        this.shareMode = value;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(GroupListBean.Group group);
    }
}
