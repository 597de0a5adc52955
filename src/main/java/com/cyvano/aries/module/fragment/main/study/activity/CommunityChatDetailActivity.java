/*
 * Shows the classmate-chat list for one share: a header with a date range, followed by posts that
 * can be liked, deleted or opened. refreshData loads the posts for the mainId query parameter into
 * the base list activity. Like and delete requests go through CompanyForumPresenter and update the
 * adapter in their callbacks. A header view is added in initCustomView, so adapter positions sit
 * one above data indices, and every notify call here adds 1. clickDetailPoi carries the tapped
 * index into onActivityResult, where RESULT_OK from the detail screen removes that post.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.question.QuestionDetailActivity;
import com.cyvano.aries.module.fragment.main.study.adapter.ClassroomCommunityAdapter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

/**
 * Description：同学聊详情
 */
public class CommunityChatDetailActivity extends CommBaseListActivity<CommonCommunityListData.CommonCommunityData, ClassroomCommunityAdapter> {

    /**
     * Fetches the post list; it is released in onDestroy.
     */
    private CourseStudyPresenter mPresenter;

    /**
     * Sends like and delete requests; it is also released in onDestroy.
     */
    private CompanyForumPresenter companyForumPresenter;

    /**
     * Request code that onActivityResult matches to recognise results from
     * CommunityItemDetailActivity.
     */
    private int REQUEST_CODE_DETAIL = 888;

    /**
     * Data index of the post last opened in the detail screen. It only has meaning after a
     * REQUEST_CODE_DETAIL launch.
     */
    private int clickDetailPoi;

    private TextView tvTimeHead;

    @Override
    protected ClassroomCommunityAdapter createAdapter() {
        return new ClassroomCommunityAdapter(false);
    }

    @Override
    protected void initCustomView() {
        mTitleView.setTitle("同学聊");

        // The header is inflated without a parent, so its root layout params are not applied here.
        // Adding it to the adapter shifts item positions by one.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_community_chatdetail_head, null);
        tvTimeHead = headView.findViewById(R.id.tv_date_head);


        mAdapter.addHeaderView(headView);

        mPresenter = new CourseStudyPresenter();
        companyForumPresenter = new CompanyForumPresenter();
        // Shows the refresh indicator before the first load arrives.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void initListener() {

        // Load-more is switched off before the base listener setup. The whole list comes from the
        // single call in refreshData, and loadMoreData is empty.
        mAdapter.setEnableLoadMore(false);
        super.initListener();

        // The back button id comes from com.necer.R.
        findViewById(com.necer.R.id.common_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A post open for discussion goes to the detail screen for a result. Any other
                // post opens the question detail for the topic of its first attachment. A post
                // with a null attaches list does nothing.
                if (mAdapter.getData().get(position).canBeDiscussed){
                    clickDetailPoi = position;
                    startActivityForResult(CommunityItemDetailActivity.createIntent(CommunityChatDetailActivity.this,
                        mAdapter.getData().get(position)),REQUEST_CODE_DETAIL);
                }else {
                    if (mAdapter.getData().get(position).attaches != null){
                        QuestionDetailActivity.startAction(CommunityChatDetailActivity.this, null,
                            "" + mAdapter.getData().get(position).attaches.get(0).attachBody.topicId, null);
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                int viewId = view.getId();
                // This id comes from com.dordenex.tcc.R; the comment and delete ids come from the
                // app's R.
                if (viewId == com.dordenex.tcc.R.id.tv_like) {//点赞
                    // Sends "0" to unlike a post that is already liked and "1" otherwise. The
                    // position comes back in the callback as o2, so the update targets the index
                    // captured when the tap happened.
                    companyForumPresenter.dolike(mUid, "1", mAdapter.getData().get(position).id,
                        mAdapter.getData().get(position).like ? "0" : "1", position, new OnResult2Listener<Map<String, Integer>>() {
                            @Override
                            public void onResult(BaseEntity<Map<String, Integer>> baseResult, Object o2) {
                                if (baseResult != null && "SUCCESS".equals(baseResult.status)) {
                                    int index = (int) o2;
                                    // Local state changes only after a SUCCESS response. A post
                                    // with like false becomes true and its praise count is raised;
                                    // the reverse lowers it.
                                    mAdapter.getData().get(index).like = !mAdapter.getData().get(index).like;
                                    if (mAdapter.getData().get(index).like) {
                                        mAdapter.getData().get(index).notifyPraiseNumIncreased();
                                    } else {
                                        mAdapter.getData().get(index).notifyPraiseNumDecrement();
                                    }
                                    // the header view takes adapter position 0
                                    mAdapter.notifyItemChanged(index + 1);
                                } else if (baseResult != null && "TOAST".equals(baseResult.status)) {
                                    // A TOAST status shows the server's message. Any other status,
                                    // or a null response, leaves the list unchanged.
                                    ToastUtils.show(CommunityChatDetailActivity.this, baseResult.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        });


                }else if (viewId == R.id.tv_comment) {//评论

                    // Commenting opens the same detail screen as tapping the item and records the
                    // index for onActivityResult.
                    clickDetailPoi = position;
                    startActivityForResult(CommunityItemDetailActivity.createIntent(CommunityChatDetailActivity.this,
                        mAdapter.getData().get(position)),REQUEST_CODE_DETAIL);

                }
                else if (viewId == R.id.tv_delete) {//删除
                    // Deletion only happens after the user confirms in this dialog.
                    PublicEditTipsDialog dialog = new PublicEditTipsDialog(CommunityChatDetailActivity.this);
                    dialog.setConentDesc("确定删除此条动态吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
                    dialog.show();
                    dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
                        @Override
                        public void onExitClick() {
                            dialog.dismiss();
                            deleteMessageById(position);
                        }
                    });

                }
            }
        });

    }


    private void deleteMessageById(final int poi) {

        // The progress dialog stays up until the remove request answers, whatever its status.
        pd.show();
        companyForumPresenter.topicRemove(mUid, mAdapter.getData().get(poi).id,
            new OnResultListener<Map<String, Integer>>() {
                @Override
                public void onResult(BaseEntity<Map<String, Integer>> mapBaseEntity) {
                    pd.dismiss();
                    if (mapBaseEntity != null && "SUCCESS".equals(mapBaseEntity.status)) {
                        // Removes the post at the index captured when delete was tapped, and the
                        // +1 skips the header. For example, deleting data item 2 removes adapter
                        // row 3.
                        mAdapter.getData().remove(poi);
                        mAdapter.notifyItemRemoved(poi + 1);
                        showToast("删除成功");
                    } else if (mapBaseEntity != null && "TOAST".equals(mapBaseEntity.status)) {
                        ToastUtils.show(CommunityChatDetailActivity.this, mapBaseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
    }

    @Override
    protected void refreshData() {
        // User id read from preferences, or empty if none is stored.
        String userId = PreferenceHelper.getString("user_info_id", "");
        // The mainId query parameter selects which share's posts are loaded.
        mPresenter.getCourseCommunityShareDetail(getQueryParameter("mainId"), userId,
            new OnResultListener<CommonCommunityListData>() {
                @Override
                public void onResult(BaseEntity<CommonCommunityListData> communityListDataBaseEntity) {
                    if (communityListDataBaseEntity != null) {
                        if ("SUCCESS".equals(communityListDataBaseEntity.status) && communityListDataBaseEntity.getRt() != null) {

                            // The header shows the period as start ~ end, with both dates
                            // formatted yyyy-MM-dd.
                            tvTimeHead.setText(DateUtils.date2String(communityListDataBaseEntity.getRt().startTime, "yyyy-MM-dd") + " ~ "
                                + DateUtils.date2String(communityListDataBaseEntity.getRt().endTime, "yyyy-MM-dd"));

                            // Items go through the base class's fillLoadData. The adapter then
                            // takes maxDiscussShowCount from the same response.
                            fillLoadData(communityListDataBaseEntity.getRt().items);

                            mAdapter.setMaxDiscussShowCount(communityListDataBaseEntity.getRt().maxDiscussShowCount);

                            mAdapter.setEnableLoadMore(false);


                        }else if (!TextUtils.isEmpty(communityListDataBaseEntity.getMessage())){
                            // If the status is not SUCCESS or the payload is null, a toast appears
                            // only when the response carries a message.
                            ToastUtils.show(CommunityChatDetailActivity.this, communityListDataBaseEntity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                }
            });
    }


    /**
     * Does nothing, because load-more is disabled and refreshData supplies the full list.
     */
    @Override
    protected void loadMoreData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // RESULT_OK from the detail screen removes the post at clickDetailPoi, which is adapter
        // row clickDetailPoi + 1. Any other result leaves the list unchanged.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK){

            if (mAdapter != null) {
                mAdapter.getData().remove(clickDetailPoi);
                mAdapter.notifyItemRemoved(clickDetailPoi + 1);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released here. The null checks cover a destroy that happens before
        // initCustomView has created them.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }
    }
}
