/*
 * Shows one forum topic as a list header above a paged list of its discussions, and lets the user
 * post a discussion made of text and pictures, comment on a discussion, like, favorite, delete or
 * report. initView fetches the topic and the current page of discussions. The send button goes to
 * publishDiscuss or publishComment depending on isPublishComment. Picked pictures are compressed
 * on a worker thread and handed to MyHandler on the main thread. They are later uploaded one at a
 * time from the last index down, each upload callback starting the next, and the discussion is
 * published after the final one.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aries.common.base.BaseActivity;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.event.BlockTopicEvent;
import com.aries.common.event.ForumCommentChange;
import com.aries.common.event.ForumFollowStateEvent;
import com.aries.common.event.ForumTopicChange;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.discuss.adapter.HorImageAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumCommentListBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumImgBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicDetailBean;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.ForumPicData;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseActivity {

    /**
     * Folder name under which MyRunnable writes the compressed picture copies.
     */
    public static final String FILE_IMG_NAME = "images";
    /**
     * Most pictures one discussion can carry; the picker request subtracts those already chosen.
     */
    public static final int IMAGE_SIZE = 9;
    public String FILE_DIR_NAME = "";

    /**
     * Created together with the activity, so its messages are handled on the main thread.
     * MyRunnable sends compression results here, and onActivityResult posts the delayed keyboard
     * reopen through it.
     */
    private MyHandler myHandler = new MyHandler(this);

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView tvTitle;
    @BindView(com.dordenex.college.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(com.dordenex.college.R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAlphaView;
    @BindView(R.id.tv_report)
    TextView tvReport;

    /**
     * Picture grid inside the list header, filled from the topic's images when the topic detail
     * arrives.
     */
    private RecyclerView rv_photo;

    /**
     * True while composing a comment on a tapped discussion, false for a new discussion. It picks
     * the send path in onViewClicked and decides whether the picture panel opens with the
     * keyboard; keyBoardHide sets it back to false.
     */
    private boolean isPublishComment;
    private int discussId;//讨论圈id
    /**
     * Discussion whose comment list refreshCommentListByPosition reloads; each caller sets it
     * before that reload.
     */
    private int updateDiscussId;
    /**
     * Emptied when a discussion is tapped, then passed as it stands to commentPublish.
     */
    private String mParentCommentId;

    private TextView tv_title;
    private TextView tv_count;
    private ImageView iv_del;//创建人可删除圈子
    private ImageView iv_follow;//关注状态
    private boolean isFavorite;//是否已关注
    private boolean isPraise;//是否点赞

    private CompanyForumPresenter companyForumPresenter;
    private DiscussShowAdapter mDiscussShowAdapter;
    private String mTopicId;
    /**
     * Paging cursor for discussions. Sending "-1" asks for the first page, and receiving "-1" back
     * means no further page exists.
     */
    private String nextId = "-1";

    /**
     * Builds the list header and adapter, then attaches the picture strip adapter. initListener
     * dereferences iv_del, iv_follow, mDiscussShowAdapter and imageAdapter, so this must have run
     * before it.
     */
    @Override
    public void initData() {
        initHeader();
        imageAdapter = new HorImageAdapter(this);
        mPicGridView.setAdapter(imageAdapter);
    }

    private void initHeader() {
        tvTitle.setText("话题详情");
        // Inflated with a null parent; its child views are kept in fields that the topic detail
        // result fills later.
        View header = LayoutInflater.from(this).inflate(R.layout.header_forum_topic, null);
        rv_photo = (RecyclerView) header.findViewById(R.id.rv_photo);
        tv_title = (TextView) header.findViewById(R.id.tv_title);
        tv_count = (TextView) header.findViewById(R.id.tv_count);
        iv_del = (ImageView) header.findViewById(R.id.iv_del);
        iv_follow = (ImageView) header.findViewById(R.id.iv_follow);

        // Starts with no data, and loadDiscussList supplies the pages. The header takes adapter
        // position 0, which is why later code redraws data index i at position i + 1.
        mDiscussShowAdapter = new DiscussShowAdapter(R.layout.item_comment_show, null);
        mDiscussShowAdapter.addHeaderView(header);
        // Keeps the header shown when there are no discussions, so the topic still appears above
        // the empty view.
        mDiscussShowAdapter.setHeaderAndEmpty(true);
        mDiscussShowAdapter.setScreenWidth(PhoneUtils.deviceWidth(this));
        EmptyView emptyView = new EmptyView(this);
        emptyView.setBgImg(R.mipmap.iv_topic_empty);
        emptyView.setEmptyMsg("还没有人参与讨论");
        mDiscussShowAdapter.setEmptyView(emptyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Draws a thin grey divider, 0.3 dp high, between rows.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(0.3F),
                Color.parseColor("#CCCCCC"), 1));

        mRecyclerView.setAdapter(mDiscussShowAdapter);
    }

    /**
     * Reads the topic id, creates both presenters only on the first call, then requests the topic
     * detail and a page of discussions. Refresh and successful publishes call it again after
     * setting nextId to "-1", so the page then replaces the list instead of being appended.
     */
    @Override
    protected void initView() {
        mTopicId = getIntent().getStringExtra("topicId");

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
        if (companyForumPresenter == null) companyForumPresenter = new CompanyForumPresenter();
        if (commonPresenter == null) {
            // This callback drives the picture upload chain. Each successful result stores the
            // returned path in mFileList at MAX_COUNT and moves to the next lower index. A missing
            // payload or a String result ends the chain with a failure toast.
            commonPresenter = new CommonPresenter(new AbstractCommonTract() {
                @Override
                public void onUpLoadImageFile(Object object) {
                    super.onUpLoadImageFile(object);
                    // Send is re-enabled as each upload returns, whatever the outcome.
                    tvSend.setEnabled(true);
                    if (object instanceof UploadImage) {
                        UploadImage ai = (UploadImage) object;
                        if (ai != null && ai.rt != null) {
                            if (ai.rt.oSSFileDto != null) {
                                // Fills in the entry that uploadImg just sent; MAX_COUNT still
                                // points at it here.
                                mFileList.get(MAX_COUNT).url = ai.rt.oSSFileDto.path;
                                MAX_COUNT--;
                                // Reaching -1 means index 0 was the last upload. With three
                                // pictures the uploads go 2, 1, 0, and the third result arrives
                                // here.
                                if (MAX_COUNT == -1) {
                                    // Stops when the activity was destroyed while uploads were
                                    // still running.
                                    if (isFinished) {
                                        return;
                                    }
                                    String picList = generatePicList();
                                    companyForumPresenter.discussPublish(mUid, mTopicId, publishStr, picList, new OnResultListener<Map<String, Integer>>() {
                                        @Override
                                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                                            pd.dismiss();
                                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                                // Reloading from the first page replaces the list so
                                                // the new discussion appears.
                                                nextId = "-1";
                                                initView();
                                                resetSendBtn();
                                            } else {
                                                if (entity != null && "TOAST".equals(entity.status)) {
                                                    ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // Otherwise the next lower index is uploaded, and this
                                    // callback runs again for it.
                                    if (mFileList.get(MAX_COUNT) != null) {
                                        uploadImg(true);
                                    }
                                }
                            } else {
                                pd.dismiss();
                                showToast(getString(R.string.discuss_comment_fail));
                            }
                        } else {
                            pd.dismiss();
                            showToast(getString(R.string.discuss_comment_fail));
                        }
                    } else if (object instanceof String) {
                        pd.dismiss();
                        showToast(getString(R.string.discuss_comment_fail));
                    }
                }
            });
        }
        // This request and loadDiscussList below run independently, so their results may come back
        // in either order.
        companyForumPresenter.topicDetail(mUid, mTopicId, new OnResultListener<ForumTopicDetailBean>() {
            @Override
            public void onResult(BaseEntity<ForumTopicDetailBean> entity) {
                swipeRefreshLayout.setRefreshing(false);
                // On success the header is filled. On failure with a response, its message is
                // shown and the screen closes; a null response leaves the screen as it is.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    ForumTopicDetailBean rt = entity.getRt();
                    // Empty content hides the header title, while tv_topic in the toolbar still
                    // receives the same text.
                    if (TextUtils.isEmpty(rt.content)) {
                        tv_title.setVisibility(View.GONE);
                    } else {
                        tv_title.setText(rt.content);
                    }
                    tv_count.setText(rt.joinCount + "人次参与讨论");
                    tv_topic.setText(rt.content);
                    isFavorite = rt.isFavorite;
                    // Only the topic's author sees the delete icon. This needs rt.user and its uid
                    // to be present.
                    if (rt.user.uid.equals(mUid)) {
                        iv_del.setVisibility(View.VISIBLE);
                    }
                    iv_follow.setImageResource(isFavorite ? R.mipmap.ic_collected : R.mipmap.ic_un_collected);

                    List<ForumImgBean> imgBeanList = rt.imgs;
                    if (!CollectionsUtil.isListEmpty(imgBeanList)) {
                        // Four pictures use two columns and form a 2 by 2 square. Any other count
                        // uses three columns, so five pictures fill a row of three and a row of
                        // two.
                        rv_photo.setLayoutManager(new GridLayoutManager(TopicDetailActivity.this, imgBeanList.size() == 4 ? 2 : 3));
                        ForumPhotoAdapter photoAdapter = new ForumPhotoAdapter(R.layout.item_forum_photo, convertStringList(imgBeanList));
                        photoAdapter.setSpace(48);
                        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                ViewData bitmap = ClickUtil.getBitmap(position, rv_photo);
                                // Builds the URL list in the same order as the grid, so position
                                // opens the tapped picture in the pager.
                                ImagePageActivity.startImagePagerActivity(TopicDetailActivity.this, convertStringList(imgBeanList), position, true, bitmap);
                            }
                        });
                        photoAdapter.setScreenWidth(PhoneUtils.deviceWidth(TopicDetailActivity.this));
                        photoAdapter.setGridCount(3);
                        rv_photo.setFocusableInTouchMode(false);
                        rv_photo.setAdapter(photoAdapter);
                        rv_photo.setVisibility(View.VISIBLE);
                    } else {
                        rv_photo.setVisibility(View.GONE);
                    }

                } else {
                    if (entity != null) {
                        ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        finish();
                    }
                }
            }
        });
        // Uses the current nextId, which is "-1" on first entry and after a refresh, so the result
        // replaces the list.
        loadDiscussList();
    }

    /**
     * Requests a page of 10 discussions after nextId. With "-1" the page replaces the adapter
     * data, and an empty page shows the empty view; otherwise the page is appended. The returned
     * nextId becomes the cursor for the next call, and "-1" there ends load-more. A failed or null
     * response changes nothing.
     */
    private void loadDiscussList() {
        companyForumPresenter.listDiscussByPage(mUid, mTopicId, nextId, "10", new OnResultListener<ForumDiscussBean>() {
            @Override
            public void onResult(BaseEntity<ForumDiscussBean> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    ForumDiscussBean rt = entity.getRt();
                    List<ForumDiscussBean.RecordsBean> list = rt.records;
                    if ("-1".equals(nextId)) {
                        if (!CollectionsUtil.isListEmpty(list)) {
                            mDiscussShowAdapter.setNewData(list);
                        } else {
                            mDiscussShowAdapter.setNewData(null);
                        }
                    } else {
                        if (!CollectionsUtil.isListEmpty(list)) {
                            mDiscussShowAdapter.addData(list);
                            mDiscussShowAdapter.loadMoreComplete();
                        } else {
                            // An empty follow-up page ends load-more; the check on the returned
                            // cursor below then makes the same decision again.
                            mDiscussShowAdapter.loadMoreEnd();
                        }
                    }
                    nextId = rt.nextId;
                    if ("-1".equals(nextId)) {
                        mDiscussShowAdapter.loadMoreEnd();
                    } else {
                        mDiscussShowAdapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    /**
     * Runs after a successful publish. It drops the saved draft, the typed text and the chosen
     * pictures, disables send and closes the keyboard.
     */
    private void resetSendBtn() {
        input = "";
        evContent.setHint("说说你的看法...");
        evContent.setText("");
        dragImages.clear();
        tvSend.setEnabled(false);
        hideSendView();
    }

    private void hideSendView() {
        hideKeyBoard(evContent);
    }

    /**
     * Maps image beans to their URLs in the same order, so the header grid and the pager share
     * positions.
     */
    private ArrayList<String> convertStringList(List<ForumImgBean> imgBeanList) {
        ArrayList<String> stringList = new ArrayList<>();
        for (ForumImgBean imgBean : imgBeanList) {
            stringList.add(imgBean.getUrl());
        }
        return stringList;
    }

    @OnClick({com.dordenex.college.R.id.tv_send, com.dordenex.college.R.id.rl_back, R.id.iv_add_pic, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back://回退
                finish();
                break;
            case R.id.iv_add_pic://添加图片
                // The picker limit is IMAGE_SIZE - chosen. With 2 pictures already chosen it
                // asks for at most 7. Request code 1002 is matched in onActivityResult.
                MatisseHelper.chooseImage(TopicDetailActivity.this, IMAGE_SIZE - dragImages.size(), 1002);
                break;
            case R.id.tv_report://举报
                CommonInformReportActivity.startAction(this, "1", mTopicId);
                break;
            case com.dordenex.college.R.id.tv_send://提交输入内容
                // isPublishComment is set by tapping a discussion and cleared when the keyboard
                // hides, so send posts a comment only during that keyboard session.
                if (isPublishComment) {
                    publishComment(discussId);
                } else {
                    publishDiscuss();
                }
                break;
        }
    }

    /**
     * Posts a new discussion. Blank text is allowed because pictures alone may be sent, and
     * startUpLoad rejects a post that has neither. Non-blank text first goes through the
     * asynchronous sensitive-word check. That check either restores the send button with a toast
     * or continues to the upload.
     */
    private void publishDiscuss() {
        if (!isNetConnected) {
            showToast(getResources().getString(R.string.discovery_net_error));
            return;
        }
        publishStr = evContent.getText().toString().trim();
        // The progress dialog and the disabled send button stay until a callback further along
        // dismisses or re-enables them.
        pd.show();
        tvSend.setEnabled(false);
        // Blank text skips the word check and goes straight to startUpLoad.
        if (StringUtils.isEmpty(publishStr)) {
            //图片
            startUpLoad();
            return;
        }
        SensitiveWordUtil.matchSensitive(publishStr, new SensitiveWordUtil.CheckSensitiveListener() {
            @Override
            public void onCheckResult(boolean result) {
                if (result) {//包含敏感词汇，直接提示
                    showToast(getString(R.string.discuss_sensitive_fail));
                    pd.dismiss();
                    tvSend.setEnabled(true);
                } else {
                    //图片
                    startUpLoad();
                }
            }
        });
    }

    /**
     * Posts a text comment to the given discussion. Unlike a discussion, a comment needs non-blank
     * text and carries no pictures. After a clean sensitive-word check it calls commentPublish. On
     * success the discussion's comments are reloaded and the draft is cleared.
     */
    private void publishComment(final int discussId) {
        isPublishComment = true;
        if (!isNetConnected) {
            showToast(getResources().getString(R.string.discovery_net_error));
            return;
        }
        publishStr = evContent.getText().toString().trim();
        pd.show();
        tvSend.setEnabled(false);
        if (StringUtils.isEmpty(publishStr)) {
            pd.dismiss();
            tvSend.setEnabled(true);
            showToast(getString(R.string.discuss_input_message));
            return;
        }
        SensitiveWordUtil.matchSensitive(publishStr, new SensitiveWordUtil.CheckSensitiveListener() {
            @Override
            public void onCheckResult(boolean result) {
                if (result) {//包含敏感词汇，直接提示
                    showToast(getString(R.string.discuss_sensitive_fail));
                    pd.dismiss();
                    tvSend.setEnabled(true);
                } else {
                    companyForumPresenter.commentPublish(mUid, discussId + "", publishStr, mParentCommentId, new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                            pd.dismiss();
                            tvSend.setEnabled(true);
                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                // Records the target so refreshCommentListByPosition reloads the
                                // comments of this discussion.
                                updateDiscussId = discussId;
                                refreshCommentListByPosition();
                                resetSendBtn();
                            } else {
                                if (entity != null && "TOAST".equals(entity.status)) {
                                    ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reloads the comments of the discussion in updateDiscussId and writes them, with the total
     * count, into the matching adapter item. The loop stops at the first match, and nothing
     * changes when that discussion is not in the loaded list.
     */
    private void refreshCommentListByPosition() {
        companyForumPresenter.listCommentByPage(mUid, updateDiscussId + "", "0", new OnResultListener<ForumCommentListBean>() {
            @Override
            public void onResult(BaseEntity<ForumCommentListBean> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    ForumCommentListBean rt = entity.getRt();
                    List<ForumDiscussBean.RecordsBean.CommentBean> list = rt.records;
                    List<ForumDiscussBean.RecordsBean> dataList = mDiscussShowAdapter.getData();
                    for (int i = 0; i < dataList.size(); i++) {
                        ForumDiscussBean.RecordsBean bean = dataList.get(i);
                        if (bean.discussId == updateDiscussId) {
                            bean.comments = list;
                            bean.commentCount = rt.totalRecords;//总的评论数量
                            // Adds 1 for the header at adapter position 0, so the discussion at
                            // data index 3 is redrawn at position 4.
                            mDiscussShowAdapter.notifyItemChanged(i + 1);
                            break;
                        }
                    }
                } else {
                    if (entity != null && "TOAST".equals(entity.status)) {
                        ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds mFileList from dragImages. With pictures, it starts the upload chain at the last
     * index, and the upload callback publishes once all are done. Without pictures it needs text
     * and publishes that text alone.
     */
    private void startUpLoad() {
        initPic();
        if (mFileList != null && mFileList.size() > 0) {
            pd.setOnBackListener(true);
            imageAdapter.setLongStatus(false);
            // Uploads go from the highest index down: two pictures give MAX_COUNT 1, then 0.
            MAX_COUNT = mFileList.size() - 1;
            uploadImg(false);

        } else {//文字
            if (StringUtils.isEmpty(publishStr)) {
                pd.dismiss();
                tvSend.setEnabled(true);
                showToast(getString(R.string.discuss_input_message));
                return;
            }

            companyForumPresenter.discussPublish(mUid, mTopicId, publishStr, null, new OnResultListener<Map<String, Integer>>() {
                @Override
                public void onResult(BaseEntity<Map<String, Integer>> entity) {
                    // This path, like the picture path, clears the draft only on success.
                    pd.dismiss();
                    if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                        resetSendBtn();
                        // Resets the cursor and scrolls to the top before reloading, so the first
                        // page is shown from its start.
                        nextId = "-1";
                        mRecyclerView.scrollToPosition(0);
                        initView();
                        // Tells other subscribers of this event that a topic changed.
                        EventBus.getDefault().post(new BlockTopicEvent());
                    } else {
                        tvSend.setEnabled(true);
                        if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the picture at MAX_COUNT as one multipart part named imageFile, and the result arrives
     * in the commonPresenter callback set up in initView. It returns at once once the activity is
     * destroyed, and any exception thrown here is caught and ignored.
     */
    private void uploadImg(boolean isRecursion) {
        try {
            if (isFinished) {
                return;
            }
            // Uploads the file at the current MAX_COUNT index. A path that does not exist ends the
            // chain with a failure message.
            File floderFile = new File(mFileList.get(MAX_COUNT).localPath);
            if (floderFile != null && floderFile.exists()) {
                final RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), floderFile);
                MultipartBody.Part photo = MultipartBody.Part.createFormData("imageFile", floderFile.getName(), photoRequestBody);
                commonPresenter.uploadImage(photo);
            } else {
                pd.dismiss();
                tvSend.setEnabled(true);
                showToast(getString(R.string.discuss_comment_fail));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates one ForumPicData for each chosen path, in order. Width and height are read from the
     * file when they are available, and the entries stay at their defaults otherwise.
     */
    private void initPic() {
        pd.show();
        mFileList.clear();
        for (int i = 0; i < dragImages.size(); i++) {
            String temp = dragImages.get(i);
            ForumPicData picData = new ForumPicData();

            int[] imageWidthHeight = ImageUtils.getImageWidthHeight(temp);
            if (imageWidthHeight != null && imageWidthHeight.length > 1) {
                picData.width = imageWidthHeight[0];
                picData.height = imageWidthHeight[1];
            }
            picData.localPath = temp;
            mFileList.add(picData);
        }
    }

    /**
     * Turns mFileList, which by now holds the uploaded paths, into JSON. It returns null for an
     * empty list or when the conversion throws.
     */
    private String generatePicList() {
        try {
            if (mFileList != null && mFileList.size() > 0) {
                return JSON.toJSONString(mFileList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wires all user input: the toolbar title fade on scroll, topic delete and favorite, the
     * comment box and keyboard, the picture strip, refresh, load-more and the actions on each
     * discussion.
     */
    @Override
    protected void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fade bounds in pixels, which are 50 dp and 100 dp converted for the screen density.
            int start = com.aries.common.util.DensityUtil.dip2px(50);
            int end = com.aries.common.util.DensityUtil.dip2px(100);
            // Running sum of the vertical scroll deltas reported to this listener.
            int totalScrollY = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY = totalScrollY + dy;
                // Up to 50 dp the page title shows. Between 50 and 100 dp the topic text fades in
                // with alpha (scrolled - start) / (end - start), so 75 dp gives 0.5. Past 100 dp
                // it is fully opaque.
                if (totalScrollY <= start) {
                    tv_topic.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                } else if (totalScrollY <= end) {
                    tvTitle.setVisibility(View.GONE);
                    tv_topic.setVisibility(View.VISIBLE);
                    float v = (float) (totalScrollY - start) / (end - start);
                    tv_topic.setAlpha(v);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    tv_topic.setVisibility(View.VISIBLE);
                    tv_topic.setAlpha(1);
                }
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 asks to delete the whole topic.
                showEditTipsDialog(0, 0, 0, 0);
            }
        });
        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" requests a favorite and "0" removes it. The local flag and icon flip only
                // after the server reports success.
                final String status = isFavorite ? "0" : "1";
                companyForumPresenter.topicFavorite(mUid, mTopicId, status, "1", new OnResultListener<Map<String, Integer>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Integer>> entity) {
                        if (entity != null && "SUCCESS".equals(entity.status)) {
                            isFavorite = !isFavorite;
                            iv_follow.setImageResource(isFavorite ? R.mipmap.ic_collected : R.mipmap.ic_un_collected);
                        } else {
                            if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled for non-blank text or when pictures are chosen. Chosen pictures
                // also enable it in keyBoardShow, horizontal_layout and the handler.
                if ((s != null && s.toString().trim().length() > 0) || dragImages.size() > 0) {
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
        evContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
        //监听键盘的弹出和缩小
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            private FrameLayout mFooter;

            @Override
            public void keyBoardShow(int height) {
                rlAlphaView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(input)) {
                    evContent.setHint("说说你的看法...");
                    evContent.setText(input);
                    evContent.setSelection(input.length());
                } else {
                    evContent.setHint("说说你的看法...");
                }
                if (!isPublishComment) picContainer.setVisibility(View.VISIBLE);
                if (dragImages.size() > 0) {
                    horizontalScrollView.setVisibility(View.VISIBLE);

                    tvSend.setTextColor(Color.parseColor("#61D8BB"));
                    tvSend.setEnabled(true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Saves the trimmed text as a draft. When there is a draft or there are chosen
                // pictures, the field is emptied and shows a draft hint, and keyBoardShow puts the
                // text back.
                input = evContent.getText().toString().trim();
                if (TextUtils.isEmpty(input) && dragImages.size() <= 0) {
                    evContent.setHint("说说你的看法...");
                } else {
                    evContent.setHint("[草稿待发送]");
                    evContent.clearFocus();
                    evContent.setText("");
                }
                // Hiding always disables send and returns to discussion mode. The saved text comes
                // back on the next keyboard show unless tapping a discussion clears it first.
                tvSend.setEnabled(false);
                tvSend.setTextColor(Color.parseColor("#999999"));
                horizontalScrollView.setVisibility(View.GONE);
                rlAlphaView.setVisibility(View.GONE);
                isPublishComment = false;
                picContainer.setVisibility(View.GONE);
            }
        });
        // Tapping the dimmed overlay, which is shown while the keyboard is open, closes the
        // keyboard.
        rlAlphaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击空白收起键盘
                hideKeyBoard(evContent);
            }
        });
        // Removes the picture and shrinks the strip's grid to (88 + 4) dp per remaining picture
        // plus 20 dp, so two pictures left give 204 dp. With none left, send depends on the text
        // alone.
        imageAdapter.setOnDeleteListener(new HorImageAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                dragImages.remove(position);
                int len = (gridItemHeight + 4) * imageAdapter.getCount() + 20;
                int linwidth = DensityUtil.dip2px(len);
                LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(linwidth, DensityUtil.dip2px(gridItemHeight));
                mPicGridView.setLayoutParams(parm);
                imageAdapter.notifyDataSetChanged();

                if (imageAdapter.getCount() == 0) {
                    horizontalScrollView.setVisibility(View.GONE);
                    if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
                        tvSend.setEnabled(true);
                    } else {
                        tvSend.setEnabled(false);
                    }
                }
            }
        });

        // Tapping a chosen picture previews the local files, starting from the tapped one.
        mPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePageActivity.startImagePagerActivity(TopicDetailActivity.this, dragImages, position, false, ClickUtil.getBitmap(position, mPicGridView));
            }
        });

        // Pull-to-refresh resets the cursor and reruns initView, which reloads the topic and
        // replaces the list with the first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                nextId = "-1";
                initView();
            }
        });

        // Load-more uses whatever cursor the last page returned.
        mDiscussShowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDiscussList();
            }
        }, mRecyclerView);

        mDiscussShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a discussion starts a comment on it. It switches to comment mode, clears
                // the draft and parent id, and opens the keyboard, whose show callback then keeps
                // the picture panel hidden.
                isPublishComment = true;
                input = "";
                mParentCommentId = "";
                discussId = mDiscussShowAdapter.getData().get(position).discussId;
                evContent.requestFocus();
                showKeyBoard(evContent);
            }
        });
        mDiscussShowAdapter.setOnCommentClickListener(new DiscussShowAdapter.OnCommentClickListener() {
            @Override
            public void onClick(int position, ForumDiscussBean.RecordsBean.CommentBean data, View view) {
                // A comment by the current user offers deletion as type 2, and anyone else's
                // comment opens the discussion detail screen. This needs data.fromUser to be
                // present.
                boolean isMyDiscuss = data.fromUser.uid.equals(mUid);
                if (isMyDiscuss) {
                    // Kept so the reload after the deletion targets this discussion.
                    updateDiscussId = mDiscussShowAdapter.getData().get(position).discussId;
                    showEditTipsDialog(2, -1, data.commentId, 0);
                } else {
                    openDetail(mDiscussShowAdapter.getData().get(position));
                }
            }
        });
        mDiscussShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final ForumDiscussBean.RecordsBean bean = mDiscussShowAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_like://点赞
                        // The request sends "1" to like and "0" to unlike. The position travels
                        // with the request and comes back as o, and praise is fixed before the
                        // call, so the callback updates the tapped item from values taken at tap
                        // time.
                        boolean like = bean.isLike;
                        isPraise = !like;
                        final boolean praise = !like;
                        companyForumPresenter.dolike(mUid, "2", bean.discussId + "", like ? "0" : "1", position, new OnResult2Listener<Map<String, Integer>>() {
                            @Override
                            public void onResult(BaseEntity<Map<String, Integer>> entity, Object o) {
                                if (entity != null && "SUCCESS".equals(entity.status)) {
                                    int pos = (int) o;
                                    if (praise) {
                                        mDiscussShowAdapter.getData().get(pos).notifyPraiseNumIncreased();
                                    } else {
                                        mDiscussShowAdapter.getData().get(pos).notifyPraiseNumDecrement();
                                    }
                                    mDiscussShowAdapter.getData().get(pos).isLike = praise;
                                    // Adds 1 because the header sits at adapter position 0.
                                    mDiscussShowAdapter.notifyItemChanged(pos + 1);
                                } else {
                                    if (entity != null && "TOAST".equals(entity.status)) {
                                        ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        });
                        break;
                    case R.id.iv_del://删除评论
                        // Type 1 deletes the discussion, and its list position is kept so the row
                        // can be removed on success.
                        showEditTipsDialog(1, position, bean.discussId, 0);
                        break;
                    case R.id.tv_detail://查看详情
                        openDetail(bean);
                        break;
                }
            }
        });
    }

    /**
     * The event data is the id of a discussion whose comments changed, and it must be an Integer
     * for the cast to unbox. The reload then updates that row if it is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumCommentChange(ForumCommentChange event) {
        if (event != null && event.getData() != null) {
            updateDiscussId = (int) event.getData();
            refreshCommentListByPosition();
        }
    }

    /**
     * Applies a like change to one discussion. Map key "id" holds the discussion id as text, and
     * "status" holds a boolean as text, where anything but "true" reads as false. The matching row
     * gets the flag and a count step up or down. A non-numeric id makes parseInt throw
     * NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumFollowStateEvent(ForumFollowStateEvent event) {
        if (event != null && event.getData() != null) {
            Map<String, String> map = event.getData();
            String id = map.get("id");
            boolean followState = Boolean.parseBoolean(map.get("status"));
            if (!TextUtils.isEmpty(id)) {
                int position = Integer.parseInt(id);
                List<ForumDiscussBean.RecordsBean> dataList = mDiscussShowAdapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    ForumDiscussBean.RecordsBean bean = dataList.get(i);
                    if (bean.discussId == position) {
                        bean.isLike = followState;
                        if (followState) {
                            bean.notifyPraiseNumIncreased();
                        } else {
                            bean.notifyPraiseNumDecrement();
                        }
                        mDiscussShowAdapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Passes the whole discussion bean as the extra discussDetails, which needs its type to be
     * Parcelable or Serializable for this putExtra call.
     */
    private void openDetail(ForumDiscussBean.RecordsBean bean) {
        Intent intent = new Intent(this, DiscussDetailsActivity.class);
        intent.putExtra("discussDetails", bean);
        startActivity(intent);
    }

    /**
     * Asks for confirmation, then deletes by type. Type 0 removes the topic. Type 1 removes a
     * discussion, whose id arrives in commentId together with its list position. Type 2 removes a
     * comment by its id and then reloads updateDiscussId. Types above 1 use the reply prompt text.
     */
    private void showEditTipsDialog(final int type, final int position, final int commentId, final int replyId) {
        final PublicEditTipsDialog tipsDialog = new PublicEditTipsDialog(TopicDetailActivity.this);
        int screenWidth = ScreenUtils.getScreenWidth(TopicDetailActivity.this);
        // The dialog is three quarters of the screen wide, for example 810 px on a 1080 px screen,
        // and -2 (wrap content) high.
        int value = screenWidth * 3 / 4;
        String msg = "";
        if (0 == type) {
            msg = "确定删除此话题吗?";
        } else if (1 == type) {
            msg = getString(R.string.discuss_sure_delete_comment);
        } else {
            msg = getString(R.string.discuss_sure_delete_reply);
        }

        tipsDialog.getWindow().setLayout(value, -2);
        tipsDialog.setConentDesc(msg, getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
        tipsDialog.show();
        tipsDialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                tipsDialog.dismiss();
                pd.show();
                if (2 == type) {//删除评论
                    companyForumPresenter.commentRemove(mUid, commentId + "", new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                            pd.dismiss();
                            if (entity != null && "SUCCESS".equals(entity.status)) {
                                refreshCommentListByPosition();
                            } else {
                                if (entity != null && "TOAST".equals(entity.status)) {
                                    ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                } else if (0 == type) {//删除话题
                    companyForumPresenter.topicRemove(mUid, mTopicId, new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                            pd.dismiss();
                            if (entity != null && "SUCCESS".equals(entity.status)) {
                                showToast("删除成功");
                                // Tells subscribers which topic was deleted before this screen
                                // closes.
                                EventBus.getDefault().post(new ForumTopicChange(mTopicId));
                                finish();
                            } else {
                                if (entity != null && "TOAST".equals(entity.status)) {
                                    ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                } else if (1 == type) {//删除讨论圈
                    companyForumPresenter.discussRemove(mUid, commentId + "", position, new OnResult2Listener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity, Object o) {
                            pd.dismiss();
                            if (entity != null && "SUCCESS".equals(entity.status)) {
                                int pos = (int) o;
                                showToast("删除成功");
                                // Removes the row at the list position that was carried with the
                                // request.
                                mDiscussShowAdapter.remove(pos);
                            } else {
                                if (entity != null && "TOAST".equals(entity.status)) {
                                    ToastUtils.show(TopicDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sizes the picture strip for the chosen pictures. It uses one column per picture, and the
     * grid width is (88 + 4) dp per picture plus 45 dp, so three pictures give 321 dp. With none,
     * the strip is hidden and given zero height. Any chosen picture enables send.
     */
    public void horizontal_layout() {
        ArrayList<String> imgList = dragImages;
        int length = imgList.size();
        if (imgList.size() <= 0) {
            horizontalScrollView.setVisibility(View.GONE);
            horizontalScrollView.getLayoutParams().height = 0;
        } else {
            tvSend.setTextColor(Color.parseColor("#61D8BB"));
            tvSend.setEnabled(true);
            horizontalScrollView.setVisibility(View.VISIBLE);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            // Converts the 88 dp thumbnail size to pixels by the display density for the column
            // width.
            mPicGridView.setColumnWidth((int) (gridItemHeight * density));
            mPicGridView.setHorizontalSpacing(20);
            mPicGridView.setStretchMode(GridView.NO_STRETCH);
            mPicGridView.setNumColumns(length);

            int len = (gridItemHeight + 4) * length + 20 + 25;
            int linwidth = DensityUtil.dip2px(len);
            LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(linwidth, DensityUtil.dip2px(gridItemHeight));
            mPicGridView.setLayoutParams(parm);

            // The strip is 10 dp taller than the thumbnails.
            horizontalScrollView.getLayoutParams().height = DensityUtil.dip2px(gridItemHeight + 10);
        }
    }

    /**
     * Runs off the main thread. It compresses each picked image with the rotation read from the
     * file and sends the results with what == 1 to the handler, which appends them to dragImages.
     * If compression returns an empty path, the original path is kept instead.
     */
    class MyRunnable implements Runnable {
        /**
         * Paths returned by the picker, in the order they were picked.
         */
        ArrayList<String> images;

        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages,
                          Handler handler, boolean add) {
            this.images = images;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils utils = new SdcardUtils();
            ArrayList<String> compressed = new ArrayList<>();
            for (int j = 0; j < images.size(); j++) {
                int degree = ImageDegreeUtils.getBitmapDegree(images.get(j));
                // Output files are named from the current time in milliseconds and the index under
                // the images folder.
                String outPath = utils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/"
                        + String.format("img_%d_%d.png", System.currentTimeMillis(), j);
                String compress = ImageUtils.compressImg(images.get(j), outPath, degree);
                compress = StringUtils.isEmpty(compress) ? images.get(j) : compress;
                // After the fallback, an entry is dropped only when the original path is empty as
                // well.
                if (!StringUtils.isEmpty(compress)) {
                    compressed.add(compress);
                }
            }
            // Results go out as one message, in input order, after every picture has been
            // processed.
            Message mes = new Message();
            mes.what = 1;
            mes.obj = compressed;
            handler.sendMessage(mes);
        }
    }

    /**
     * Bound to the main thread, where the activity and its fields are created, so handleMessage
     * may update views.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 appends the compressed paths, redraws the strip, keeps focus on the text
            // box rather than the strip, and reopens the keyboard. Posting the keyboard call to
            // tvSend lets it run after this message has been handled.
            if (msg.what == 1) {
                pd.dismiss();
                dragImages.addAll((ArrayList<String>) msg.obj);
                imageAdapter.setData(dragImages);
                horizontal_layout();
                if (dragImages.size() > 0) {
                    evContent.requestFocus();
                    horizontalScrollView.setFocusable(false);
                    horizontalScrollView.setFocusableInTouchMode(false);

                    mPicGridView.setFocusable(false);
                    tvSend.setEnabled(true);
                }
                tvSend.post(new Runnable() {
                    @Override
                    public void run() {
                        showKeyBoard(evContent);
                    }
                });
            }
        }
    }

    /**
     * Opens the screen for one topic; initView reads the id back under the same key.
     */
    public static void startAction(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_topic_detail;
    }

    @BindView(R.id.gridView)
    GridView mPicGridView;

    /**
     * Panel with the picture controls, shown with the keyboard only for a new discussion.
     */
    @BindView(R.id.rl_comment_send_container)
    RelativeLayout picContainer;
    @BindView(R.id.ev_Comment)
    EditText evContent;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    private HorImageAdapter imageAdapter;
    /**
     * Draft text saved when the keyboard hides and restored when it shows.
     */
    private String input;
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * Chosen picture paths after compression, in display and upload order, cleared after a
     * successful publish.
     */
    private ArrayList<String> dragImages = new ArrayList<>();

    /**
     * Thumbnail size in dp, used for the strip's columns, width and height.
     */
    private int gridItemHeight = 88;
    /**
     * Set in onDestroy and checked by the upload chain and the delayed keyboard reopen.
     */
    private boolean isFinished = false;
    /**
     * Trimmed text of the post being sent, read again by the upload callback when it publishes.
     */
    private String publishStr;
    /**
     * One entry per chosen picture, rebuilt by initPic; the upload chain fills in each url.
     */
    private List<ForumPicData> mFileList = new ArrayList<>();
    private CommonContract.IPresenter commonPresenter;
    /**
     * Counts down from the last index, and -1 means every upload is done.
     */
    private int MAX_COUNT = 0; // 当前待上传图片的下标

    /**
     * Handles the picker result for request 1002. A non-empty selection shows progress and is
     * compressed on a new thread, and an empty one reopens the keyboard at once. A cancel reopens
     * the keyboard after 100 ms unless the activity has been destroyed by then.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1002) && resultCode == RESULT_OK) {
            final ArrayList<String> selImages = (ArrayList<String>) Matisse.obtainPathResult(data);

            if (selImages != null && selImages.size() > 0) {
                pd.show();
                pd.setOnBackListener(true);
                new Thread(new MyRunnable(selImages, originImages, dragImages, myHandler, true)).start();
            } else {
                showKeyBoard(evContent);
            }
        } else if ((requestCode == 1002) && resultCode == RESULT_CANCELED) {
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinished) {
                        showKeyBoard(evContent);
                    }
                }
            }, 100);
        }
    }

    /**
     * Marks the activity finished so the upload chain and the delayed keyboard runnable stop, then
     * releases the forum presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinished = true;
        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }
    }
}
