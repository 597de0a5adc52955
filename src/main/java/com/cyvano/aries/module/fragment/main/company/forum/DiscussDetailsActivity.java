/*
 * Shows one forum discussion passed in through the intent: a header view holds its text, author,
 * images and like count, and a paged comment list sits below it. initData reads the discussion and
 * creates the comment adapter, which initView then attaches with the header. initHeader fills the
 * header, and initEvent creates the presenter and requests the first page; later pages come from
 * the adapter's load-more callback. The nextId cursor, the commentCount mirror, the input draft,
 * the mParentCommentId reply target and the oldPraise like state are shared across these
 * callbacks. Sending, liking and deleting go through CompanyForumPresenter callbacks that update
 * the list or header and post EventBus events.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.ForumCommentChange;
import com.aries.common.event.ForumFollowStateEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.PublicEditTipsDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumCommentListBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumImgBean;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class DiscussDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The discussion read from the "discussDetails" extra; later steps change its commentCount and
     * like count in place.
     */
    private ForumDiscussBean.RecordsBean item;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private CompanyForumPresenter companyForumPresenter;
    private TextView tv_count;
    private View headView;
    private DiscussCommentAdapter mCommentListAdapter;
    private LinearLayoutManager manager;
    @BindView(R.id.ev_Comment)
    EditText evComment;

    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAplphaView;
    @BindView(R.id.rl_error_view)
    RelativeLayout rlErrorView;
    @BindView(R.id.rl_ev_conttent)
    RelativeLayout rlContent;
    /**
     * Header copy of the comment total; publishing increments it and removing a comment decrements
     * it.
     */
    private int commentCount;

    /**
     * Each non-null animator in this list is cancelled in onDestroy.
     */
    private List<ValueAnimator> mValueAnimators = new ArrayList<>();
    /**
     * Paging cursor sent with each list request: "-1" asks for the first page, and a returned "-1"
     * marks the last page.
     */
    private String nextId = "-1";
    /**
     * Draft text saved when the keyboard hides and put back when it shows; replying to a comment
     * or a successful send empties it.
     */
    private String input;
    /**
     * Id of the comment being replied to, passed to commentPublish; an item tap sets it and
     * keyBoardHide clears it.
     */
    private String mParentCommentId;
    private TextView tv_like;
    private ImageView iv_like;
    /**
     * This user's like state for the discussion, seeded from item.isLike and flipped only after
     * the server reports success.
     */
    private boolean oldPraise;
    int count = 0;

    @Override
    public void initData() {
        // The activity must be started with a RecordsBean under this key; without it item is null
        // and the next line throws.
        item = (ForumDiscussBean.RecordsBean) getIntent().getSerializableExtra("discussDetails");
        oldPraise = item.isLike;
        // The adapter starts with no data; loadCommentListByPosition fills it. initView uses this
        // instance, so initData has to run before initView.
        mCommentListAdapter = new DiscussCommentAdapter(R.layout.item_discuss_detail_comment, null);

    }

    @Override
    protected void initView() {
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        headView = getLayoutInflater().inflate(R.layout.adapter_discuss_item_header, null);
        mCommentListAdapter.addHeaderView(headView);
        recyclerView.setAdapter(mCommentListAdapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setBgImg(R.mipmap.iv_forum_empty);
        emptyView.setEmptyMsg("暂时还没有评论");
        mCommentListAdapter.setEmptyView(emptyView);
        // Keeps the header visible while the empty view is shown, so a discussion with no comments
        // still shows its content.
        mCommentListAdapter.setHeaderAndEmpty(true);
        // initHeader runs before initEvent because it binds tv_count and the like views that later
        // callbacks write to.
        initHeader();
        initEvent();
        // Each load-more trigger requests the page at the current nextId, which the previous
        // response set.
        mCommentListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCommentListByPosition();
            }
        }, recyclerView);
    }

    private void initHeader() {
        TextView tvContent = headView.findViewById(R.id.tv_show);
        tv_count = headView.findViewById(R.id.tv_count);
        View ivDelete = headView.findViewById(R.id.iv_del);
        View llLike = headView.findViewById(R.id.ll_like);
        // Copied so the header can be changed on publish or delete without rereading the bean.
        commentCount = item.commentCount;
        setCommentCountText();
        if (TextUtils.isEmpty(item.content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(item.content);
            tvContent.setVisibility(View.VISIBLE);
        }
        // The delete icon shows only for the author; item.user and its uid must be non-null here.
        if (item.user.uid.equals(UserManager.getInstance().getUid())) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        TextView tvTime = headView.findViewById(R.id.tv_time);
        TextView tvName = headView.findViewById(R.id.tv_name);
        iv_like = headView.findViewById(R.id.iv_like);
        // createTime is handed to Date(long), so it is taken as epoch milliseconds.
        tvTime.setText(DateUtils.generateTimeExculdeDay(new Date(item.createTime)));
        ImageView ivAvatar = headView.findViewById(R.id.iv_avatar);
        Glide.with(this).load(item.user.avatar)
                .dontAnimate()
                .placeholder(R.mipmap.common_ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivAvatar);
        tvName.setText(item.user.nickName);
        iv_like.setImageResource(item.isLike ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);

        RecyclerView rvPhoto = headView.findViewById(R.id.rv_photo);
        final ImageView ivPhoto = headView.findViewById(R.id.iv_photo);
        final List<ForumImgBean> images = item.imgs;
        // A null list hides both image views. An empty list is not null and not of size one, so it
        // reaches the grid branch with no cells.
        if (images == null) {
            ivPhoto.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
        } else if (images.size() == 1) {
            // A single image gets the full-width ImageView instead of the grid.
            final String url = images.get(0).getUrl();
            rvPhoto.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(url)) {
                ivPhoto.setVisibility(View.VISIBLE);
                // The tag records the loaded URL, so the same URL is not loaded again and the
                // click listener is attached only when the URL changes.
                if (!url.equals(ivPhoto.getTag(R.id.imageId))) {
                    ivPhoto.setTag(R.id.imageId, url);
                    Glide.with(DiscussDetailsActivity.this).load(url)
                            .dontAnimate()
                            .placeholder(R.mipmap.common_ic_default_horizontal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivPhoto);
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewData viewData = ClickUtil.getBitmap(0, ivPhoto);
                            ImagePageActivity.startImagePagerActivity(DiscussDetailsActivity.this, convertStringList(images), 0, true, viewData);
                        }
                    });
                }
            }
        } else {
            ivPhoto.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.VISIBLE);
            // Four images use two columns (a 2x2 block); any other count uses three, e.g. 5 images
            // give rows of 3 and 2.
            rvPhoto.setLayoutManager(new GridLayoutManager(DiscussDetailsActivity.this, images.size() == 4 ? 2 : 3));
            final ForumPhotoAdapter adapter = new ForumPhotoAdapter(R.layout.item_forum_photo, convertStringList(images));
            adapter.setSpace(83);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //大图浏览
                    ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                    // The pager gets every image URL plus the tapped index, so it opens on that
                    // image.
                    ImagePageActivity.startImagePagerActivity(DiscussDetailsActivity.this, convertStringList(images), position, true, viewData);
                }
            });
            adapter.setScreenWidth(PhoneUtils.deviceWidth(this));
            adapter.setGridCount(3);
            rvPhoto.setFocusableInTouchMode(false);
            rvPhoto.setAdapter(adapter);
        }
        tv_like = headView.findViewById(R.id.tv_like);
        int likeCount = item.likeCount;
        // A zero count is hidden instead of shown as "0".
        if (likeCount == 0) {
            tv_like.setText("0");
            tv_like.setVisibility(View.GONE);
        } else {
            tv_like.setText("" + likeCount);
            tv_like.setVisibility(View.VISIBLE);
        }

        // Like, delete and avatar taps in the header all go to this activity's onClick.
        llLike.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
    }

    private void setCommentCountText() {
        // For example, a commentCount of 12 reads "全部12条评论".
        tv_count.setText(String.format("全部%s条评论", "" + commentCount));
    }

    private void initEvent() {
        // The presenter is created only once; onDestroy releases it.
        if (companyForumPresenter == null) {
            companyForumPresenter = new CompanyForumPresenter();
        }
        loadCommentListByPosition();
    }

    private void loadCommentListByPosition() {
        // Asks for the page of comments for this discussion that starts at nextId; mUid is
        // inherited from BaseActivity.
        companyForumPresenter.listCommentByPage(mUid, item.discussId + "", nextId, new OnResultListener<ForumCommentListBean>() {
            @Override
            public void onResult(BaseEntity<ForumCommentListBean> data) {
                // Only a SUCCESS status with a payload is applied. TOAST shows the server message,
                // and any other result is ignored.
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    ForumCommentListBean bean = data.getRt();
                    List<ForumDiscussBean.RecordsBean.CommentBean> list = bean.records;
                    // A first-page request replaces the rows. If that page is empty the current
                    // rows are kept, and the empty view shows only when there are none.
                    if ("-1".equals(nextId)) {
                        if (!CollectionsUtil.isListEmpty(list)) {
                            mCommentListAdapter.setNewData(list);
                        }
                    } else {
                        // Later pages are appended. An empty later page ends loading, so scrolling
                        // stops asking for more.
                        if (!CollectionsUtil.isListEmpty(list)) {
                            mCommentListAdapter.addData(list);
                            mCommentListAdapter.loadMoreComplete();
                        } else {
                            mCommentListAdapter.loadMoreEnd(false);
                        }
                    }
                    // Stores the server cursor for the next request, e.g. "25". If the server
                    // returns "-1" the footer is set to its end state right away.
                    nextId = bean.nextId;
                    if ("-1".equals(nextId)) {
                        // Passing false to loadMoreEnd keeps the footer visible in its no-more
                        // state instead of removing it.
                        mCommentListAdapter.loadMoreEnd(false);
                    }
                } else if (data != null && "TOAST".equals(data.status)) {
                    ToastUtils.show(DiscussDetailsActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Send stays disabled until the field holds non-blank text.
        tvSend.setEnabled(false);
        evComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty: the button is disabled and greyed, and
                // any other text enables it in the accent colour.
                if (s != null && s.toString().trim().length() > 0) {
                    tvSend.setTextColor(Color.parseColor("#61D8BB"));
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The overlay covers the list while typing; tapping it hides the keyboard through
                // the listener set below.
                rlAplphaView.setVisibility(View.VISIBLE);
                // Restores a saved draft and puts the cursor after its last character.
                if (!TextUtils.isEmpty(input)) {
                    evComment.setHint("说说你的看法...");
                    evComment.setText(input);
                    evComment.setSelection(input.length());
                } else {
                    // When a reply target is set, the "回复…" hint from the item tap is kept.
                    if (TextUtils.isEmpty(mParentCommentId)) {
                        evComment.setHint("说说你的看法...");
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // The reply target is cleared before the checks below, so the check at the end of
                // this method always sees an empty id.
                mParentCommentId = "";
                rlAplphaView.setVisibility(View.GONE);
                evComment.setHint("请输入您的评论...");
                // Non-blank text is kept in input and the field is emptied behind a draft hint;
                // keyBoardShow puts the text back.
                input = evComment.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    evComment.setHint("[草稿待发送]");
                    evComment.clearFocus();
                    evComment.setText("");
                } else {
                    if (TextUtils.isEmpty(mParentCommentId)) {
                        evComment.setHint("说说你的看法...");
                    }
                }
            }
        });
        rlAplphaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard(evComment);
            }
        });
        // Tapping your own comment offers to delete it; tapping anyone else's starts a reply to
        // it.
        mCommentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position here counts data rows only; the header is not included.
                final ForumDiscussBean.RecordsBean.CommentBean commentBean = mCommentListAdapter.getData().get(position);
                if (commentBean.fromUser.uid.equals(mUid)) {
                    showEditTipsDialog(2, position, commentBean.commentId,0);
                } else {

                    // The draft is cleared so keyBoardShow does not restore earlier top-level text
                    // into a reply; with input empty and a parent id set, the reply hint stays.
                    input = "";
                    evComment.setHint(String.format("回复%s...",commentBean.fromUser.nickName));
                    mParentCommentId = "" + mCommentListAdapter.getData().get(position).commentId;
                    evComment.requestFocus();
                    showKeyBoard(evComment);
                }

            }
        });
        mCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_like) {
                    final ForumDiscussBean.RecordsBean.CommentBean commentBean = mCommentListAdapter.getData().get(position);
                    // The flag sent is "0" when the comment is already liked and "1" otherwise;
                    // position is passed through and comes back as t.
                    companyForumPresenter.dolike(mUid, "3", "" + commentBean.commentId, commentBean.isLike ? "0" : "1", position, new OnResult2Listener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> data, Object t) {

                            if (data != null && "SUCCESS".equals(data.status)) {
                                // The local like state and count change only after the server
                                // reports success.
                                commentBean.isLike = !commentBean.isLike;
                                // t is the data index handed to dolike; adding one skips the
                                // header, e.g. data index 2 refreshes adapter position 3.
                                int index = (int) t;
                                if (commentBean.isLike) {
                                    commentBean.notifyPraiseNumIncreased();
                                } else {
                                    commentBean.notifyPraiseNumDecrement();
                                }
                                // the header occupies adapter position 0
                                mCommentListAdapter.notifyItemChanged(index + 1);

                            } else if (data != null && "TOAST".equals(data.status)) {
                                ToastUtils.show(DiscussDetailsActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the animators so none keep running after the activity is gone.
        if (mValueAnimators != null) {
            for (ValueAnimator valueAnimator : mValueAnimators) {
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
            }
        }
        if (companyForumPresenter != null) {
            // Releases the presenter created in initEvent.
            companyForumPresenter.destroy();
        }
    }


    @BindView(R.id.tv_send)
    TextView tvSend;

    @OnClick({R.id.rl_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_send:
                // Blank or whitespace-only text is rejected with the "评论为空" toast.
                if (null != evComment.getText() && !StringUtils.isEmpty(evComment.getText().toString().trim())) {
                    // The sensitivity check reports through a callback, and the text is read again
                    // when the publish call is made.
                    SensitiveWordUtil.matchSensitive(evComment.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                        @Override
                        public void onCheckResult(boolean isSensitive) {
                            if (isSensitive) {
                                showToast("发布失败，内容涉及敏感信息");
                            } else {
                                // The keyboard is hidden and the progress dialog shown before the
                                // request starts.
                                InputMethodManager imm =
                                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(evComment.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                                pd.show();
                                // An empty or cleared mParentCommentId is sent for a top-level
                                // comment; a set one makes this a reply.
                                companyForumPresenter.commentPublish(mUid, item.discussId + "",
                                        evComment.getText().toString().trim(), mParentCommentId,
                                        new OnResultListener<Map<String, Integer>>() {
                                            @Override
                                            public void onResult(BaseEntity<Map<String, Integer>> data) {
                                                // The dialog is dismissed before the status check,
                                                // so it also closes on failure.
                                                pd.dismiss();
                                                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                                    // The cursor is reset to "-1" so the reload replaces
                                                    // the list with a first page that includes the new
                                                    // comment.
                                                    nextId = "-1";
                                                    loadCommentListByPosition();
                                                    // Both counts move together, e.g. 12 becomes 13 on
                                                    // the header copy and on item.
                                                    item.commentCount = ++commentCount;
                                                    setCommentCountText();
                                                    // Tells other screens that this discussion's
                                                    // comments changed.
                                                    EventBus.getDefault().post(new ForumCommentChange(item.discussId));
                                                    resetSendBtn();
                                                } else if (data != null && "TOAST".equals(data.status)) {
                                                    ToastUtils.show(DiscussDetailsActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                                                }
                                            }
                                        });
                            }
                        }
                    });


                } else {
                    showToast("评论为空");
                }


                break;
        }
    }


    /**
     * Clears the draft and the field before hiding the keyboard, so keyBoardHide finds no text to
     * save.
     */
    private void resetSendBtn() {
        input = "";
        evComment.setHint("说说你的看法...");
        evComment.setText("");
        tvSend.setEnabled(false);
        hideSendView();
    }

    private void hideSendView() {
        hideKeyBoard(evComment);
    }

    /**
     * Maps each image bean to its URL in order; null URLs are kept, and the list itself must not
     * be null.
     */
    private ArrayList<String> convertStringList(List<ForumImgBean> imgBeanList) {
        ArrayList<String> list = new ArrayList<>();
        for (ForumImgBean bean : imgBeanList) {
            list.add(bean.getUrl());
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del: {
                // Type 1 with the discussion id; the confirm handler sends it to discussRemove.
                showEditTipsDialog(1, 0, item.discussId,0);
            }
            break;
            case R.id.ll_like: {
                // The flag comes from oldPraise, not item.isLike: "0" when already liked and "1"
                // otherwise.
                companyForumPresenter.dolike(mUid, "2", "" + item.discussId, oldPraise ? "0" : "1", 0, new OnResult2Listener<Map<String, Integer>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Integer>> data, Object t) {
                        if (data != null && "SUCCESS".equals(data.status)) {
                            // oldPraise flips only on success; item.isLike is not changed here.
                            oldPraise = !oldPraise;
                            if (oldPraise) {
                                item.notifyPraiseNumIncreased();
                            } else {
                                item.notifyPraiseNumDecrement();
                            }
                            // The event carries the discussion id and the new state as "true" or
                            // "false".
                            Map<String, String> temp = new HashMap<String, String>();
                            temp.put("id", "" + item.discussId);
                            temp.put("status", String.valueOf(oldPraise));
                            EventBus.getDefault().post(new ForumFollowStateEvent(temp));
                            iv_like.setImageResource(oldPraise ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
                            // The count is redrawn from item.likeCount with the same zero-hides
                            // rule as initHeader.
                            int likeCount = item.likeCount;
                            if (likeCount == 0) {
                                tv_like.setText("0");
                                tv_like.setVisibility(View.GONE);
                            } else {
                                tv_like.setText("" + likeCount);
                                tv_like.setVisibility(View.VISIBLE);
                            }
                        } else if (data != null && "TOAST".equals(data.status)) {
                            ToastUtils.show(DiscussDetailsActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
            break;
        }
    }

    /**
     * type picks the prompt: 0 the topic text, 1 the delete-comment string, any other value the
     * delete-reply string. On confirm, 2 calls commentRemove and 1 calls discussRemove; index is
     * the row to remove for type 2.
     */
    private void showEditTipsDialog(final int type, final int index, final int discussId,final int pos) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(DiscussDetailsActivity.this);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Three quarters of the screen, e.g. 1080 px gives 810 px.
        int dialogWidth = screenWidth * 3 / 4;//对话框默认设置宽度为屏幕宽度的3/4
        String exitTips = "";
        if (type == 0) {
            exitTips = "确定删除此话题吗?";
        } else {
            if (1 == type) {
                exitTips = getString(R.string.discuss_sure_delete_comment);
            } else {
                exitTips = getString(R.string.discuss_sure_delete_reply);
            }
        }
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(exitTips, getString(R.string.disucss_cancel),
                getString(R.string.discuss_ok));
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
                dialog.dismiss();
                // The progress dialog is dismissed in each request callback below.
                pd.show();
                if (2 == type) {
                    companyForumPresenter.commentRemove(mUid, "" + discussId, new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> data) {
                            pd.dismiss();
                            if (data != null && "SUCCESS".equals(data.status)) {
                                // index is the data index from the item tap; remove takes a data
                                // index, not an adapter position.
                                mCommentListAdapter.remove(index);
                                // Only the header copy is decremented here; item.commentCount
                                // keeps its earlier value.
                                commentCount--;
                                setCommentCountText();
                                EventBus.getDefault().post(new ForumCommentChange(item.discussId));
                            } else if (data != null && "TOAST".equals(data.status)) {
                                ToastUtils.show(DiscussDetailsActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } else if (1 == type){
                    companyForumPresenter.discussRemove(mUid, "" + discussId, index, new OnResult2Listener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> data,  Object t) {
                            pd.dismiss();
                            if (data != null && "SUCCESS".equals(data.status)) {

                                int pos = (int) t;
                                showToast("删除成功");
                                // The discussion is gone after a successful delete, so the screen
                                // closes.
                                finish();
                            } else if (data != null && "TOAST".equals(data.status)) {
                                ToastUtils.show(DiscussDetailsActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        // Layout holding the list, the comment field and the send, back, overlay and error views
        // bound above.
        return R.layout.activity_forum_comment_details;
    }
}
