/*
 * Shows one community post with its paged replies and lets the user like it, delete it or reply to
 * it. The screen starts from either a serialized post or a topic id. initView shows the passed
 * post directly when no id is given; otherwise it fetches the post first and closes the screen if
 * that fails. showDetailData then builds the reply list with the post as its header and drives
 * loadDiscussList, which pages through replies using the shared nextId cursor. Liking, deleting
 * and publishing all go through the one CompanyForumPresenter and update the header, the list or
 * the title counter when the response status is SUCCESS. When the status is TOAST they show the
 * server's message instead.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.base.BaseActivity;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.aries.common.widget.TopEmptyView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.AndroidBug5497Workaround;
import com.cyvano.aries.module.fragment.main.study.adapter.CommunityDetailCommentAdapter;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Date;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Describe: 社区帖子详情页
 */
public class CommunityItemDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private SwipeRefreshLayout srlCommunityDetail;
    private RecyclerView rvCommunityDetail;
    private TextView tvPublish;
    private EditText etComment;

    private String mTopicId;//话题id
    private CommonCommunityListData.CommonCommunityData mCommunityData;//社区详情数据

    /**
     * Paging cursor sent with each reply request. "-1" means the next request loads the first page
     * and replaces the list. When the server returns "-1" as the next cursor, there are no more
     * pages.
     */
    private String nextId = "-1";
    /**
     * Reply count shown in the title as "N条回复". It is set from each page response and decremented
     * locally after a reply is deleted, so it can drift from the server until the next load.
     */
    private int totolRecords;
    private CommunityDetailCommentAdapter mCommentShowAdapter;
    private TextView tvLike;
    private CompanyForumPresenter companyForumPresenter;
    /**
     * Like and unlike icons are decoded on first use and reused on every later like toggle.
     */
    private BitmapDrawable likeDrawable;
    private BitmapDrawable unlikeDrawable;

    /**
     * Builds an intent carrying only a topic id, so the screen fetches the post itself before
     * showing anything.
     */
    public static Intent createIntent(Context context, String topicId) {

        Intent intent = new Intent(context, CommunityItemDetailActivity.class);
        intent.putExtra("topicId", topicId);
        return intent;
    }

    /**
     * Builds an intent carrying a whole serialized post, so the screen can show it without a
     * detail request when no topic id is passed.
     */
    public static Intent createIntent(Context context, CommonCommunityListData.CommonCommunityData data) {

        Intent intent = new Intent(context, CommunityItemDetailActivity.class);
        intent.putExtra("CommonCommunityData", data);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.layout_coummunity_item_detail;
    }

    /**
     * Runs before initView reads these fields. Either extra may be absent, which leaves
     * mCommunityData null or mTopicId null depending on which createIntent overload was used.
     */
    @Override
    public void initData() {
        companyForumPresenter = new CompanyForumPresenter();
        //社区数据
        mCommunityData = (CommonCommunityListData.CommonCommunityData) getIntent().getSerializableExtra("CommonCommunityData");

        //话题id
        mTopicId = getIntent().getStringExtra("topicId");
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.common_tv_title);
        srlCommunityDetail = findViewById(R.id.srl_community_detail);
        srlCommunityDetail.setColorSchemeColors(getResources().getColor(R.color.common_main_color));
        rvCommunityDetail = findViewById(R.id.rv_community_detail);
        tvPublish = findViewById(R.id.tv_publish);
        etComment = findViewById(R.id.et_comment);
        tvPublish.setOnClickListener(this);

        //没有话题id但已有社区数据时直接展示，否则按id拉取社区详情
        if (TextUtils.isEmpty(mTopicId) && null != mCommunityData) {
            mTopicId = mCommunityData.topicId;
            showDetailData();
            return;
        }

        companyForumPresenter.topicCommunityDetail(mUid, mTopicId, new OnResultListener<CommonCommunityListData.CommonCommunityData>() {
            @Override
            public void onResult(BaseEntity<CommonCommunityListData.CommonCommunityData> baseEntity) {
                // Any failure, including a null response or a missing body, finishes the activity,
                // because the page has nothing to show without the post. The server message is
                // toasted only when a response object exists.
                if (null != baseEntity && null != baseEntity.getRt() && "SUCCESS".equals(baseEntity.status)) {
                    mCommunityData = baseEntity.getRt();
                    mTopicId = mCommunityData.topicId;
                    showDetailData();
                } else {
                    if (null != baseEntity) {
                        ToastUtils.show(CommunityItemDetailActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                    CommunityItemDetailActivity.this.finish();
                }
            }
        });
    }

    /**
     * Called exactly once, after the post is known. It creates the adapter, so refresh, load-more
     * and reply deletion stay inactive until then.
     */
    private void showDetailData() {
        rvCommunityDetail.setLayoutManager(new LinearLayoutManager(this));
        mCommentShowAdapter = new CommunityDetailCommentAdapter();
        rvCommunityDetail.setAdapter(mCommentShowAdapter);
        TopEmptyView emptyView = new TopEmptyView(this);
        emptyView.setBgImg(R.mipmap.iv_forum_empty);
        emptyView.setEmptyMsg("暂时还没有评论");
        mCommentShowAdapter.setEmptyView(emptyView);
        // Keeps the post header visible above the empty view when there are no replies, rather
        // than letting the empty view replace the header.
        mCommentShowAdapter.setHeaderAndEmpty(true);

        View headView = LayoutInflater.from(this).inflate(R.layout.item_classroom_community, null);
        initHeadView(headView);
        mCommentShowAdapter.addHeaderView(headView);

        // The first load runs with nextId still "-1", so it fills the list. Later load-more
        // callbacks reuse the same method with the advanced cursor.
        loadDiscussList();
        mCommentShowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDiscussList();
            }
        }, rvCommunityDetail);

        mCommentShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.tv_del) {
                    // position here is an index into the adapter's data list, not the adapter
                    // position, because the header is not part of getData. The same index is later
                    // used to remove the row locally.
                    String id = mCommentShowAdapter.getData().get(position).id + "";
                    showDelDialog(id, position);
                }
            }
        });
    }

    /**
     * Requests one page of 15 replies starting at nextId. The swipe spinner is stopped on every
     * response, success or not.
     */
    private void loadDiscussList() {
        companyForumPresenter.listDiscussByPage(mUid, mTopicId, nextId, "15", new OnResultListener<ForumDiscussBean>() {
            @Override
            public void onResult(BaseEntity<ForumDiscussBean> baseEntity) {
                srlCommunityDetail.setRefreshing(false);
                if (null != baseEntity && null != baseEntity.getRt() && "SUCCESS".equals(baseEntity.status)) {
                    ForumDiscussBean rt = baseEntity.getRt();
                    totolRecords = rt.totalRecords;
                    tvTitle.setText(totolRecords + "条回复");
                    List<ForumDiscussBean.RecordsBean> records = rt.records;

                    // "-1" before the response means this was a first-page or refresh request. The
                    // data is replaced in that case, so a refresh never duplicates rows. An empty
                    // first page sets null data so the empty view shows.
                    if ("-1".equals(nextId)) {
                        if (!CollectionsUtil.isListEmpty(records)) {
                            mCommentShowAdapter.setNewData(records);
                        } else {
                            mCommentShowAdapter.setNewData(null);
                        }
                    } else {
                        if (!CollectionsUtil.isListEmpty(records)) {
                            mCommentShowAdapter.addData(records);
                            mCommentShowAdapter.loadMoreComplete();
                        } else {
                            mCommentShowAdapter.loadMoreEnd();
                        }
                    }
                    // Advances the cursor only on success, so a failed load-more retries from the
                    // same cursor. Example: a cursor of "-1" coming back ends paging, while any
                    // other value leaves load-more enabled.
                    nextId = rt.nextId;
                    if ("-1".equals(nextId)) {
                        mCommentShowAdapter.loadMoreEnd();
                    } else {
                        mCommentShowAdapter.loadMoreComplete();
                    }
                } else {
                    // A failed first-page load leaves the load-more footer alone, because no
                    // load-more was in progress.
                    if (!"-1".equals(nextId)) {
                        mCommentShowAdapter.loadMoreFail();
                    }
                    if (null != baseEntity && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(CommunityItemDetailActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Fills the post header from mCommunityData and wires its like, comment and delete buttons to
     * this activity's onClick. It returns without binding anything when the post is null.
     */
    private void initHeadView(final View headView) {
        if (null == mCommunityData) return;
        ViewUtils.intoUserIv(mCommunityData.user.avatar, (ImageView) headView.findViewById(R.id.iv_avatar));
        ((TextView) headView.findViewById(R.id.tv_name)).setText(ViewUtils.getContent(mCommunityData.user.nickName));
        ((TextView) headView.findViewById(R.id.tv_company_name)).setText(ViewUtils.getContent(mCommunityData.userCompany.name));

        if (!TextUtils.isEmpty(mCommunityData.content)) {
            headView.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            // When isSentToHua is non-zero, the content is prefixed with "#" + isSentToHuaStr +
            // "#" in a separate color. The user's own text is HTML-escaped first, so markup typed
            // into a post is shown literally instead of being rendered by Html.fromHtml.
            if (mCommunityData.isSentToHua == 0) {
                ((TextView) headView.findViewById(R.id.tv_content)).setText(ViewUtils.getContent(mCommunityData.content));
            } else {
                ((TextView) headView.findViewById(R.id.tv_content)).setText(Html.fromHtml("<font color=#537AA2>#" + mCommunityData.isSentToHuaStr + "#</font>" + "<font color=#333333>" + TextUtils.htmlEncode(ViewUtils.getContent(mCommunityData.content)) + "</font>"));
            }
        } else {
            headView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        }
        if (mCommunityData.imgs != null && mCommunityData.imgs.size() > 0) {
            headView.findViewById(R.id.fl_photo).setVisibility(View.VISIBLE);
            // A single image is shown in one large ImageView. Two or more images switch to a
            // 3-column grid, so only one of iv_photo and rv_photo is ever visible.
            if (mCommunityData.imgs.size() == 1) {
                headView.findViewById(R.id.rv_photo).setVisibility(View.GONE);
                headView.findViewById(R.id.iv_photo).setVisibility(View.VISIBLE);
                String url = mCommunityData.imgs.get(0).url;

                // Loads the image as a bitmap into a custom target that sets it on iv_photo when
                // ready. The result is cached on disk in both its source and transformed forms.
                Glide.with(this).asBitmap()
                        .load(url)
                        .placeholder(R.mipmap.common_ic_default_horizontal)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ((ImageView) headView.findViewById(R.id.iv_photo)).setImageBitmap(resource);
                            }
                        });

                ((ImageView) headView.findViewById(R.id.iv_photo)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the image pager at index 0 with all image URLs. The clicked view
                        // is passed through ClickUtil as the starting view data.
                        ViewData imgData = ClickUtil.getBitmap(0, (ImageView) headView.findViewById(R.id.iv_photo));
                        ImagePageActivity.startImagePagerActivity(CommunityItemDetailActivity.this, mCommunityData.getImageStringArray(), 0, true, imgData);
                    }
                });
            } else {
                headView.findViewById(R.id.rv_photo).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.iv_photo).setVisibility(View.GONE);
                final RecyclerView rvPhoto = (RecyclerView) headView.findViewById(R.id.rv_photo);
                rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
                DailyPhotoAdapter photoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, mCommunityData.getImageStringArray());
                photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int mposition) {
                        // mposition is the grid cell index, which matches the index into
                        // getImageStringArray, so the pager opens on the tapped image.
                        ViewData imgData = ClickUtil.getBitmap(mposition, rvPhoto);
                        ImagePageActivity.startImagePagerActivity(CommunityItemDetailActivity.this, mCommunityData.getImageStringArray(), mposition, true, imgData);
                    }
                });
                rvPhoto.setFocusableInTouchMode(false);
                photoAdapter.bindToRecyclerView(rvPhoto);
            }
        } else {
            headView.findViewById(R.id.fl_photo).setVisibility(View.GONE);
        }

        // Only the first attachment is used, and only if its body exists. It is shown as a
        // question card with its answer count, last-answer time and, when present, the first
        // answer.
        if (null != mCommunityData.attaches && mCommunityData.attaches.size() > 0 && null != mCommunityData.attaches.get(0).attachBody) {
            headView.findViewById(R.id.cl_answer_qustion).setVisibility(View.VISIBLE);
            ((TextView) headView.findViewById(R.id.tv_question)).setText(ViewUtils.getContent(mCommunityData.attaches.get(0).attachBody.content));
            ((TextView) headView.findViewById(R.id.tv_answer_count)).setText("全部" + mCommunityData.attaches.get(0).attachBody.discussCount + "个回答");
            ((TextView) headView.findViewById(R.id.tv_answer_date)).setText("更新于 " + DateUtils.generateTimeExculdeDay(new Date(mCommunityData.attaches.get(0).attachBody.lastAnswerTime)));
            if (null != mCommunityData.attaches.get(0).attachBody.discussList && mCommunityData.attaches.get(0).attachBody.discussList.size() > 0) {
                headView.findViewById(R.id.ll_answer).setVisibility(View.VISIBLE);
                ((TextView) headView.findViewById(R.id.tv_answer)).setText(ViewUtils.getContent(mCommunityData.attaches.get(0).attachBody.discussList.get(0).content));
            } else {
                headView.findViewById(R.id.ll_answer).setVisibility(View.GONE);
            }
        } else {
            headView.findViewById(R.id.cl_answer_qustion).setVisibility(View.GONE);
        }

        ((TextView) headView.findViewById(R.id.tv_date)).setText(DateUtils.generateTimeExculdeDay(new Date(mCommunityData.createTime)));
        // Each of the delete, comment and like actions is shown only if the post's matching
        // permission flag is set.
        headView.findViewById(R.id.tv_delete).setVisibility(mCommunityData.canBeDeleted ? View.VISIBLE : View.GONE);
        headView.findViewById(R.id.tv_comment).setVisibility(mCommunityData.canBeDiscussed ? View.VISIBLE : View.GONE);
        tvLike = (TextView) headView.findViewById(R.id.tv_like);
        tvLike.setVisibility(mCommunityData.canBeLiked ? View.VISIBLE : View.GONE);
        refreshLikeStatus();
        headView.findViewById(R.id.tv_comment).setOnClickListener(this);
        headView.findViewById(R.id.tv_like).setOnClickListener(this);
        headView.findViewById(R.id.tv_delete).setOnClickListener(this);
    }


    /**
     * Writes likeCount and picks the icon from the like flag. setCompoundDrawables draws a
     * drawable only if its bounds are set, so each cached drawable gets its intrinsic size as
     * bounds when it is created.
     */
    private void refreshLikeStatus() {
        tvLike.setText(mCommunityData.likeCount + "");
        if (mCommunityData.like) {
            if (likeDrawable == null) {
                likeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.list_like));
                likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
            }
            tvLike.setCompoundDrawables(likeDrawable, null, null, null);
        } else {
            if (unlikeDrawable == null) {
                unlikeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.list_nolike));
                unlikeDrawable.setBounds(0, 0, unlikeDrawable.getIntrinsicWidth(), unlikeDrawable.getIntrinsicHeight());
            }
            tvLike.setCompoundDrawables(unlikeDrawable, null, null, null);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.common_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityItemDetailActivity.this.finish();
            }
        });

        // A pull before the post has loaded has no adapter to refresh, so it just stops the
        // spinner. Otherwise it resets the cursor to "-1" so the first page replaces the list.
        srlCommunityDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null == mCommentShowAdapter) {
                    srlCommunityDetail.setRefreshing(false);
                    return;
                }
                nextId = "-1";
                loadDiscussList();
            }
        });
    }

    /**
     * Asks for confirmation, then removes one reply on the server. position is passed both as the
     * request tag and as the local index of the row to drop on success.
     */
    private void showDelDialog(String id, int position) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        dialog.setConentDesc("确定删除此回复吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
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
                companyForumPresenter.discussRemove(UserManager.getInstance().getUid(), id, position, new OnResult2Listener<Map<String, Integer>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Integer>> basePageEntity, Object tag) {
                        dialog.dismiss();
                        if (null != basePageEntity && null != basePageEntity.getRt() && "SUCCESS".equals(basePageEntity.status)) {
                            //删除成功
                            mCommentShowAdapter.getData().remove(position);
                            // The adapter position is one higher than the data index because the
                            // post header occupies adapter position 0. Example: deleting data
                            // index 2 notifies adapter row 3.
                            mCommentShowAdapter.notifyItemRemoved(position + 1);
                            totolRecords -= 1;
                            tvTitle.setText(totolRecords + "条回复");
                        } else if (null != basePageEntity && "TOAST".equals(basePageEntity.status)) {
                            ToastUtils.show(CommunityItemDetailActivity.this, basePageEntity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != companyForumPresenter) {
            companyForumPresenter.destroy();
        }
    }

    /**
     * Handles the header's delete, comment and like buttons as well as the publish button. The
     * header's buttons exist only after initHeadView has run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                final PublicEditTipsDialog contactDeleteDialog = new PublicEditTipsDialog(CommunityItemDetailActivity.this);
                contactDeleteDialog.setConentDesc("确定删除此条动态吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
                contactDeleteDialog.show();
                // Only the confirm button is wired here. Deleting the post happens only after
                // confirmation, and it runs after the dialog is dismissed.
                contactDeleteDialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
                    @Override
                    public void onExitClick() {
                        contactDeleteDialog.dismiss();
                        deleteMessageById();
                    }
                });
                break;
            case R.id.tv_comment:
                // Comment does not open a separate screen; it focuses the bottom input and shows
                // the keyboard.
                etComment.requestFocus();
                showKeyBoard(etComment);
                break;
            case R.id.tv_like:
                if (mCommunityData == null) return;
                // Sends "0" to unlike when the post is already liked and "1" to like it otherwise.
                // The local state changes only after a SUCCESS response, so a failed request
                // leaves the icon and count as they were.
                companyForumPresenter.dolike(mUid, "1", mCommunityData.id, mCommunityData.like ? "0" : "1", 0, new OnResult2Listener<Map<String, Integer>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Integer>> basePageEntity, Object tag) {
                        if (null != basePageEntity && "SUCCESS".equals(basePageEntity.status)) {
                            int index = (Integer) tag;
                            // Flips the flag first, then adjusts the count to match the new state
                            // before redrawing the like button.
                            mCommunityData.like = !mCommunityData.like;
                            if (mCommunityData.like) {
                                mCommunityData.notifyPraiseNumIncreased();
                            } else {
                                mCommunityData.notifyPraiseNumDecrement();
                            }
                            refreshLikeStatus();
                        } else if (null != basePageEntity && "TOAST".equals(basePageEntity.status)) {
                            ToastUtils.show(CommunityItemDetailActivity.this, basePageEntity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;

            case R.id.tv_publish:
                // Blank or whitespace-only input is rejected before any network call. The trimmed
                // text is what gets checked and later posted.
                if (etComment.getText() == null || StringUtils.isEmpty(etComment.getText().toString().trim())) {
                    showToast("评论为空");
                    return;
                }
                SensitiveWordUtil.matchSensitive(etComment.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                    @Override
                    public void onCheckResult(boolean isSensitive) {
                        // Sensitive content stops publishing right here. Only clean-checked text
                        // hides the keyboard, shows the progress dialog and posts, and postComment
                        // dismisses that dialog in its callback.
                        if (isSensitive) {
                            showToast("发布失败，内容涉及敏感信息");
                            return;
                        }

                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        pd.show();
                        postComment();
                    }
                });


                break;
        }
    }

    /**
     * Removes the whole post. On success it returns RESULT_OK before finishing, which lets the
     * opening screen see that the post was deleted. The progress dialog is dismissed on every
     * response.
     */
    private void deleteMessageById() {
        if (mCommunityData == null) return;
        pd.show();
        companyForumPresenter.topicRemove(mUid, mCommunityData.id, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> baseEntity) {
                pd.dismiss();
                if (null != baseEntity && "SUCCESS".equals(baseEntity.status)) {
                    showToast("删除成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (null != baseEntity && "TOAST".equals(baseEntity.status)) {
                    ToastUtils.show(CommunityItemDetailActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void postComment() {
        // Re-reads and trims the input text at send time and passes an empty JSON array literal as
        // the fourth argument.
        companyForumPresenter.discussPublish(mUid, mTopicId, etComment.getText().toString().trim(), "[]", new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> baseEntity) {
                pd.dismiss();
                if (null != baseEntity && null != baseEntity.getRt() && "SUCCESS".equals(baseEntity.status)) {
                    // After a successful post the cursor is reset and the first page reloaded,
                    // which replaces the list so the new reply appears. The input is cleared only
                    // on success, so a failed send keeps the typed text.
                    nextId = "-1";
                    loadDiscussList();
                    resetSendBtn();
                } else if (null != baseEntity && "TOAST".equals(baseEntity.status)) {
                    ToastUtils.show(CommunityItemDetailActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Clears the input and hides the keyboard. It is called only after a successful publish.
     */
    private void resetSendBtn() {
        etComment.setText("");
        hideKeyBoard(etComment);
    }
}
