/*
 * Shows a paged list of comments for one course and lets the user post, reply to and delete
 * comments through a shared comment presenter. refreshData creates the presenter if needed,
 * rewinds the page cursor and the count flag, then calls loadData. loadMoreData continues from the
 * cursor the server returned, until that cursor is "-1". The total from the first page after each
 * refresh is pushed to the host activity, then kept in step locally by counting down on delete and
 * up on a successful post. The text input belongs to the host activity and is reached through
 * getEdit. Tapping another user's comment stores it as the reply target for the next sendComment,
 * and resetEdit clears that target.
 */
package com.cyvano.aries.module.fragment.main.company.daily;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.InputUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.CommentBean;
import com.cyvano.aries.module.common.bean.CommentListBean;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.fragment.main.company.daily.adapter.DailyCourseCommentAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyCourseCommentFragment extends CommBaseListFragment<CommentBean, DailyCourseCommentAdapter> {

    /**
     * Page cursor sent with each list request. An empty string asks for the first page, each
     * success stores the server's next index, and "-1" marks the last page.
     */
    private String nextId = "";
    /**
     * Sent with every list and save request; it stays null until setCourseId is called.
     */
    private String courseId;

    private CommonCommentPresenter mPresenter;

    @Override
    protected DailyCourseCommentAdapter createAdapter() {
        return new DailyCourseCommentAdapter();
    }

    /**
     * Stores the type under "type" in the arguments; loadData and sendComment read it back and
     * fall back to "" when the arguments are absent.
     */
    public static DailyCourseCommentFragment getInstance(String type) {
        DailyCourseCommentFragment fragment = new DailyCourseCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .create();
    }


    @Override
    public void initView() {

    }

    @Override
    protected void loadMoreData() {
        // Uses the same request as a refresh; the only difference is that nextId and commentHasSet
        // keep the values the previous response left.
        loadData();
    }

    private void loadData() {
        mPresenter.replyList(UserManager.getInstance().getUid(), getArguments() != null ? getArguments().getString("type") : "", courseId, nextId, new OnResultListener<CommentListBean>() {
            @Override
            public void onResult(BaseEntity<CommentListBean> entity) {
                // Only a SUCCESS status with a payload updates the list, and a TOAST status shows
                // the server message. Any other result, including a null entity, is ignored.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    CommentListBean rt = entity.getRt();
                    // Only the first page after a refresh sets the total, so later pages do not
                    // overwrite a count that deletes or posts have already adjusted.
                    if (!commentHasSet) {
                        commentNum = rt.commentNum;
                        commentHasSet = true;
                        FragmentActivity activity = getActivity();
                        // Only these two host types receive the count; any other host gets no
                        // update.
                        if (activity instanceof DailyCourseStudyActivity) {
                            ((DailyCourseStudyActivity) getActivity()).setCommentCount(commentNum);
                        } else if (activity instanceof SymbioticVideoCourseActivity) {
                            ((SymbioticVideoCourseActivity) getActivity()).setCommentCount(commentNum);
                        }
                    }
                    List<CommentBean> list = rt.List;
                    fillLoadData(list);
                    nextId = rt.nextPageIndex;
                    // Once the server returns "-1", further paging is switched off. For example, a
                    // course whose first page already carries "-1" shows only that page.
                    if ("-1".equals(nextId)) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected boolean setEmptyView() {
        // The empty layout's send button focuses the host's input and opens the keyboard, so the
        // user can write the first comment from the empty state.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_daily_course, null);
        view.findViewById(com.dordenex.college.R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEdit().requestFocus();
                showSoftInputWindow();
            }
        });
        mAdapter.setEmptyView(view);
        return true;
    }


    /**
     * Reply target: the comment id of the tapped comment, or null for a top-level comment.
     */
    private String commentId;
    /**
     * Holds the tapped comment's author uid rather than a comment id, and is sent as the parent
     * together with commentId.
     */
    private String commentParentId;
    /**
     * Local copy of the total shown by the host; it is pre-incremented or pre-decremented so the
     * host receives the new value.
     */
    private int commentNum;
    /**
     * Cleared by refreshData so that the next first page reloads the total from the server.
     */
    private boolean commentHasSet = false;

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean commentBean = mAdapter.getData().get(position);
                if (commentBean != null) {
                    // Comments with no author uid, and the user's own comments, cannot be replied
                    // to, so the tap is ignored.
                    if (TextUtils.isEmpty(commentBean.commentPersonUid)) {
                        return;
                    }
                    if (commentBean.commentPersonUid.equals(UserManager.getInstance().getUid())) {
                        return;
                    }
                    commentParentId = commentBean.commentPersonUid;
                    commentId = commentBean.commentId;
                    // Clears any draft and shows "@name" as the hint so the user can see who the
                    // reply goes to; the ids above carry the target into sendComment.
                    getEdit().setText("");
                    getEdit().setHint("@" + commentBean.commentPerson);
                    getEdit().requestFocus();
                    showSoftInputWindow();
                }
            }
        });

        mAdapter.setOnClickDelListener(new DailyCourseCommentAdapter.OnClickDelListener() {
            @Override
            public void onClick(String topicId, final int position) {
                showDelDialog(topicId, position);
            }
        });
    }

    /**
     * Asks for confirmation before deleting; only the confirm button sends the request. The row
     * index is captured when the dialog opens and is used later to remove the row.
     */
    private void showDelDialog(final String topicId, final int position) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(getActivity());
        dialog.setConentDesc("确定删除此评论吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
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
                mPresenter.deleteReplyOnly(UserManager.getInstance().getUid(), topicId, new OnResultListener<Map<String, Boolean>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Boolean>> entity) {
                        // The dialog closes whatever the outcome, including a failed or TOAST
                        // response.
                        dialog.dismiss();
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            // The row and the count change only when the server's "result" flag is
                            // true. For example, a count of 5 becomes 4 after a deletion.
                            if (entity.getRt().get("result")) {
                                mAdapter.remove(position);
                                FragmentActivity activity = getActivity();
                                if (activity instanceof DailyCourseStudyActivity) {
                                    ((DailyCourseStudyActivity) getActivity()).setCommentCount(--commentNum);
                                } else if (activity instanceof SymbioticVideoCourseActivity) {
                                    ((SymbioticVideoCourseActivity) getActivity()).setCommentCount(--commentNum);
                                }
                            }
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });

    }

    private void showSoftInputWindow() {
        if (getEdit() != null) {
            InputUtils.showSoftInputWindow(getActivity(), getEdit());
        }
    }

    @Override
    public void refreshData() {
        // The presenter is created only here, yet loadData, sendComment and the delete dialog all
        // use it, so refreshData must run before any of them.
        if (mPresenter == null) {
            mPresenter = new CommonCommentPresenter();
        }
        // Rewinds to the first page and re-arms the count read, so a refresh starts the paging and
        // the total over from scratch.
        nextId = "";
        commentHasSet = false;
        loadData();
    }

    /**
     * Returns the host activity's input box, or null when the host is neither of the two known
     * activity types.
     */
    private EditText getEdit() {
        FragmentActivity activity = getActivity();
        if (activity instanceof DailyCourseStudyActivity) {
            return ((DailyCourseStudyActivity) getActivity()).getEdit();
        } else if (activity instanceof SymbioticVideoCourseActivity) {
            return ((SymbioticVideoCourseActivity) getActivity()).getEdit();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    private void hideSoftInputWindow() {
        if (getEdit() != null) {
            InputUtils.hideSoftInputWindow(getActivity(), getEdit());
        }
    }

    /**
     * Posts the content as a top-level comment when commentId and commentParentId are null, or as
     * a reply when an item tap has set them.
     */
    public void sendComment(String content) {
        mPresenter.saveComment(getArguments() != null ? getArguments().getString("type") : ""
                , UserManager.getInstance().getUid(), courseId, content, commentId, commentParentId, new OnResultListener<Map<String, Object>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Object>> entity) {
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            Object o = entity.getRt().get("result");
                            // Only a Boolean true counts as success. The list is then reloaded and
                            // scrolled to the top, the input is reset, and the count goes up by
                            // one (for example, 4 becomes 5).
                            if (o instanceof Boolean && o.equals(true)) {
                                forceRefreshData();
                                mRecyclerView.scrollToPosition(0);
                                resetEdit();
                                FragmentActivity  activity= getActivity();
                                if (activity instanceof DailyCourseStudyActivity) {
                                    ((DailyCourseStudyActivity) getActivity()).setCommentCount(++commentNum);
                                } else if (activity instanceof SymbioticVideoCourseActivity) {
                                    ((SymbioticVideoCourseActivity) getActivity()).setCommentCount(++commentNum);
                                }
                            }
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Hides the keyboard, clears the text, restores the default hint and drops the reply target,
     * so the next send is a top-level comment.
     */
    public void resetEdit() {
        hideSoftInputWindow();
        getEdit().setText("");
        getEdit().setHint("参与起来一起讨论吧");
        commentId = null;
        commentParentId = null;
    }

    /**
     * Runs on the main thread; only the login-success message triggers a reload, so comments are
     * fetched again with the new uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String s = messageEvent.getMessage();
        switch (s) {
            case "USER_LOGIN_SUCCESS":
                refreshData();
                break;
            default:
                break;
        }
    }
}
