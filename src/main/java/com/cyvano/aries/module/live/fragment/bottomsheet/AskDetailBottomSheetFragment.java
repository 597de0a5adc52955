/*
 * Shows one question, chosen by the "topicId" argument, with its list of replies in a bottom
 * sheet, and lets the user post to it or delete it. The base class calls initView and then
 * initData: initView registers for events and hooks the input field, and initData builds the
 * presenters, the header row and the adapter, then loads the data. A MultiAskPublishEvent reloads
 * the data and clears the input field. Deleting the question or a reply goes through a
 * confirmation dialog. A successful question delete posts LiveAskRefreshEvent and closes the
 * sheet, while a successful reply delete removes only that row.
 */
package com.cyvano.aries.module.live.fragment.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.common.event.LiveAskRefreshEvent;
import com.aries.common.event.MultiAskPublishEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.InputUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.meet.MultiAskDialog;
import com.cyvano.aries.module.live.adapter.LiveAskDetailAdapter;
import com.cyvano.aries.module.live.api.MultiLivePresenter;
import com.cyvano.aries.module.live.bean.LiveAskDetailBean;
import com.cyvano.aries.module.live.bean.LiveAskListBean;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.view.ImageTextView;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskDetailBottomSheetFragment extends BaseBottomSheetDialogFragment {

    private MultiLivePresenter mPresenter;

    private LiveAskDetailAdapter askDetailAdapter;

    private EditText editText;

    private MultiAskDialog dialog;

    private CompanyForumPresenter companyForumPresenter;

    private String topicId;

    private ImageTextView tv_title;
    private TextView tv_del;
    private TextView tv_time;
    private View headView;

    @Override
    protected void initView(View v) {
        //事件监听
        EventBus.getDefault().register(this);
        // The field only opens the MultiAskDialog when tapped; the text itself is written in that
        // dialog.
        editText = v.findViewById(R.id.editText);
        v.findViewById(R.id.view18).setVisibility(View.VISIBLE);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on every tap and kept in the field so the keyboard-hide
                // listener in initData can dismiss it.
                dialog = new MultiAskDialog(getActivity(), R.style.DialogNoBackgroundColorStyle, topicId);
                dialog.show();
            }
        });
    }

    /**
     * Requests the detail of topicId for the current user and fills the header and the reply list;
     * this needs mPresenter and the header views, which initData sets up.
     */
    private void forceRefreshData() {
        //获取提问详情
        mPresenter.askTopicDetail(UserManager.getInstance().getUid(), topicId, new OnResultListener<LiveAskDetailBean>() {
            @Override
            public void onResult(BaseEntity<LiveAskDetailBean> baseEntity) {
                // The data is used only when the status is "SUCCESS" and rt is not null; "TOAST"
                // shows the server message, and any other status changes nothing.
                if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                    LiveAskDetailBean askDetailBean = baseEntity.getRt();
                    if (askDetailBean.canBeDeleted) {
                        tv_del.setVisibility(View.VISIBLE);
                        tv_del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type 0 deletes topicId, so the empty id and zero position are
                                // not used.
                                showDelDialog(0, "", 0);
                            }
                        });
                    }
                    LiveAskListBean.LiveAskUserInfo user = askDetailBean.user;
                    tv_title.setImage(R.mipmap.question);
                    tv_title.setText(askDetailBean.content);
                    tv_time.setText("提问于 " + DateUtils.getFormatTimeByYearOrDay2(askDetailBean.createTime));
                    // Replaces the whole reply list, so a refresh after posting shows the new
                    // reply without duplicating rows.
                    askDetailAdapter.setNewData(askDetailBean.discussList);
                } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                    ToastUtils.show(getContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Called after a publish event: it closes the keyboard and restores the empty field with its
     * prompt text.
     */
    private void resetEdit() {
        hideSoftInputWindow();
        editText.setText("");
        editText.setHint("参与起来一起讨论吧");
    }

    /**
     * 软键盘关闭
     */
    private void hideSoftInputWindow() {
        if (editText != null) {
            InputUtils.hideSoftInputWindow(getActivity(), editText);
        }
    }

    /**
     * type 0 deletes the whole question and type 1 deletes the reply with the given id at the
     * given data index; the confirm text is chosen to match.
     */
    private void showDelDialog(final int type, final String id, final int position) {
        // type: 0 提问 1 回复
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(getActivity());
        if (type == 0) {
            dialog.setConentDesc("确定删除此提问吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
        } else {
            dialog.setConentDesc("确定删除此回复吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
        }
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                if (type == 0) {
                    mPresenter.askRemove(UserManager.getInstance().getUid(), topicId, new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                            dialog.dismiss();
                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                // Other screens listening for LiveAskRefreshEvent can reload their
                                // question lists, and the sheet closes because its question no
                                // longer exists.
                                EventBus.getDefault().post(new LiveAskRefreshEvent());
                                dismiss();
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } else {
                    companyForumPresenter.discussRemove(UserManager.getInstance().getUid(), id, position, new OnResult2Listener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity, Object pos) {
                            dialog.dismiss();
                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                // position is an index into the data list, but the adapter's row
                                // numbers count the header as row 0, so the notified row is one
                                // higher; for example, the reply at data index 2 is removed from
                                // row 3.
                                askDetailAdapter.getData().remove(position);
                                askDetailAdapter.notifyItemRemoved(position + 1);
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bottom_ask_detail;
    }

    @Override
    protected void initData() {
        mPresenter = new MultiLivePresenter();
        // The forum presenter is only used to delete replies.
        if(companyForumPresenter == null){
            companyForumPresenter = new CompanyForumPresenter();
        }

        // The default is an empty string when the argument is missing, so requests send "" as the
        // id.
        topicId = getArguments().getString("topicId", "");

        askDetailAdapter = new LiveAskDetailAdapter();
        /*头部*/
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_ask_top, null);
        headView.setPadding(0, DensityUtil.dip2px(15), 0, 0);
        tv_title = headView.findViewById(R.id.tv_title);
        tv_del = headView.findViewById(R.id.tv_del);
        tv_time = headView.findViewById(R.id.tv_time);
        askDetailAdapter.addHeaderView(headView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The position from this listener is used directly as an index into getData(), and the
        // same value is later passed to showDelDialog for the row removal.
        askDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_del:
                        LiveAskDetailBean.LiveAskDiscussBean askDiscussBean = askDetailAdapter.getData().get(position);
                        showDelDialog(1, askDiscussBean.id, position);
                        break;
                    default:
                        break;
                }
            }
        });
        //输入框的监听
        SoftKeyBoardChangeListener.setListener(getActivity(), new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            private FrameLayout mFooter;

            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // The adapter is attached after its header is added, then the first load runs.
        mRecyclerView.setAdapter(askDetailAdapter);

        //主动强制刷新数据，首次进入
        forceRefreshData();
    }

    /**
     * Runs on the main thread because it touches views; a successful publish reloads the detail
     * and clears the input field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiAskPublishEvent(MultiAskPublishEvent event) {
        //发布成功更新列表
        forceRefreshData();
        resetEdit();
    }

    /**
     * Undoes the EventBus registration made in initView and releases the live presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
