/*
 * Shows one idea or note with its comment thread, and lets the signed-in user like, collect,
 * comment on, delete, report or edit it. initData reads the idea id from the intent and sets up
 * the list, initView inflates a header that shows the idea itself, and initIdeaPresenter wires two
 * presenters whose callbacks fill the screen, then calls onRefresh. A refresh requests the idea
 * detail and the first comment page back to back. The detail callback builds the shared
 * editIdeaInfo and chains a status query for likes, comments and collection, then the like list.
 * Each comment page triggers a tag query for any commenters not yet cached. Most user actions
 * check editIdeaInfo first, because it stays null until the detail arrives, and successful changes
 * call setResult(RESULT_OK) so the caller sees the screen changed something.
 */
package com.cyvano.aries.module.idea.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.CurrentPublicIdeaData;
import com.aries.common.bean.UserTagList;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.event.EditIdeaInfoEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.aries.common.widget.PublicEditTipsDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.discuss.mvp.AbstractDiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussPresenter;
import com.cyvano.aries.module.fragment.main.company.forum.CommonInformReportActivity;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.idea.adapter.SquareIdeaDetailsAdapter;
import com.cyvano.aries.module.idea.bean.CollectionIdea;
import com.cyvano.aries.module.idea.bean.DelIdeaReply;
import com.cyvano.aries.module.idea.bean.DeleteIdea;
import com.cyvano.aries.module.idea.bean.IdeaDetailDataBean;
import com.cyvano.aries.module.idea.bean.IdeaDynamicData;
import com.cyvano.aries.module.idea.bean.IdeaRaiseList;
import com.cyvano.aries.module.idea.bean.IdeaReplyList;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.bean.RaiseIdea;
import com.cyvano.aries.module.idea.bean.ReplyIdea;
import com.cyvano.aries.module.idea.mvp.AbstractIdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaPresenter;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.module.newaries.adapter.home_course.StudentsNoteVoiceAdapter;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.DataUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.utils.audio.AudioPlayManagerPro;
import com.lantalio.audio.bean.EditIdeaInfo;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Implements View.OnClickListener for the header views registered in initListener, and
 * OnRefreshListener so the swipe gesture calls onRefresh.
 */
public class SquareIdeaDetailsActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_ev_conttent)
    RelativeLayout rlContent;
    /**
     * Overlay shown while the soft keyboard is up, through the listener in initListener; tapping
     * it hides the keyboard.
     */
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAplphaView;
    /**
     * Lives in the header and lists voice attachments when the note is not an image note.
     */
    private RecyclerView rvVoice;
    @BindView(R.id.ev_Comment)
    EditText evComment;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_edit_idea)
    TextView tvEditIdea;


    /**
     * Rows are reply-list items; the idea itself is not a row but the header view added in
     * initView.
     */
    private SquareIdeaDetailsAdapter detailsAdapter;

    /**
     * The idea's own views; every field from here to rvPhoto is looked up inside this header, not
     * in the activity layout.
     */
    private View headerView;
    private LinearLayout llRaise;
    private TextView tvDelete;
    private CircleImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvComponyName;
    private ImageView ivCollection;
    private TextView tvRaise;
    private LinearLayout llComment, llUserinfo;
    /**
     * Shown when the idea has no comments; it sits in the header, so it stays visible above the
     * empty list.
     */
    private RelativeLayout emptyView;
    private RelativeLayout rlErrorView;
    private TextView tvReload;
    private ImageView ivRaise;
    private TextView tvTime;
    private TextView tvDetails, tvCommentCount, tvFromOrigin, tvVideoTime;
    private FrameLayout flPhoto;
    private ImageView ivCover;
    private RecyclerView rvPhoto;
    private TextView tvTotalCount;

    /**
     * Raw string id from the intent, used for the detail, first comment page and like-list
     * requests. Most later requests use editIdeaInfo.ideaId, the parsed int, instead.
     */
    private String ideaId;
    /**
     * Current user id, compared with the creator and commenter uids to decide which delete links
     * appear; onShowMessageEvent replaces it after login or logout.
     */
    private String uid;
    private IdeaContract.IPresenter presenter;
    private DiscussContract.IPresenter discussPresenter;
    /**
     * Shared state for the idea: built only in onIdeaDetail, then updated by every like, collect,
     * comment and edit callback, and passed whole to the edit screen. It is null until the first
     * successful detail response.
     */
    private EditIdeaInfo editIdeaInfo;
    private LinearLayoutManager manager;
    private int headerMargin;
    private TextView tvTitle;
    /**
     * Chooses between appending and replacing rows in onIdeaReplyList. Only the load-more listener
     * sets it true; onRefresh and a successful reply reset it to false.
     */
    private boolean isLoadMore = false;

    private String companyId;

    /**
     * Cache of commenter uid to tag text. It is never cleared, so a commenter seen once is not
     * queried again for the life of the screen.
     */
    private Map<String, String> userTagMap = new HashMap<>();
    /**
     * Passed as the tag of the user-tag query; onQueryUserTag receives it but does not branch on
     * it.
     */
    private static final int TAG_LIST = 2;
    /**
     * When true, tags come from getUserTagBoth(true) and the creator's tag gains the department
     * after the company name.
     */
    private boolean isFromHomeOrgnize;

    @Override
    protected int doGetLayoutResId() {
        skipStatusBarTransparent();
        return R.layout.activity_square_idea_list_details;
    }

    @Override
    public void initData() {
        uid = PreferenceHelper.getString("user_info_id", "");
        companyId = UserManager.getInstance().getCompanyId();
        Intent intent = getIntent();
        ideaId = intent.getStringExtra("INTENT_EXTRA_IDEA_DETAIL_ID");
        isFromHomeOrgnize = intent.getBooleanExtra("INTENT_EXTRA_FROM_HOME_ORGNIZE", false);
        // initView calls addHeaderView on this adapter, so initData has to run before initView or
        // the header has nothing to attach to.
        detailsAdapter = new SquareIdeaDetailsAdapter(R.layout.adapter_square_idea_details_item);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(detailsAdapter);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        // 0 gives the idea-details title, any other value the note-details title.
        int noteType = getIntent().getIntExtra("INTENT_EXTRA_IDEA_NOTE_TYPE", 0);
        tvTitle.setText(noteType == 0 ? "想法详情" : "笔记详情");
        // Inflated without a parent because addHeaderView below attaches it.
        headerView = getLayoutInflater().inflate(R.layout.adapter_square_idea_list_details_header, null);
        llRaise = headerView.findViewById(R.id.ll_raise);
        llComment = headerView.findViewById(R.id.ll_comment);
        llUserinfo = headerView.findViewById(R.id.ll_user_info);
        tvDelete = headerView.findViewById(R.id.tv_delete);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvUserName = headerView.findViewById(R.id.tv_user_name);
        tvComponyName = headerView.findViewById(R.id.tv_compony_name);
        ivCollection = headerView.findViewById(R.id.iv_collection);
        tvRaise = headerView.findViewById(R.id.tv_like_count);
        emptyView = headerView.findViewById(R.id.rl_empty);
        rlErrorView = headerView.findViewById(R.id.rl_error_view);
        ivRaise = headerView.findViewById(R.id.iv_raise);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvDetails = headerView.findViewById(R.id.tv_details);
        tvCommentCount = headerView.findViewById(R.id.tv_comment_count);
        tvFromOrigin = headerView.findViewById(R.id.tv_from_origin);
        tvVideoTime = headerView.findViewById(R.id.tv_video_time);
        tvTotalCount = headerView.findViewById(R.id.tv_total_count);
        tvReload = headerView.findViewById(R.id.tv_reload);
        flPhoto = headerView.findViewById(R.id.fl_photo);
        ivCover = headerView.findViewById(R.id.iv_photo);
        rvPhoto = headerView.findViewById(R.id.rv_photo);
        rvVoice = headerView.findViewById(R.id.rv_voice);
        detailsAdapter.addHeaderView(headerView);

        // Starts with the spinner off; onRefresh is wired as its listener, and the tint is the
        // app's accent colour.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
        // This also starts the first load, because initIdeaPresenter ends with onRefresh.
        initIdeaPresenter();
    }

    /**
     * Creates both presenters with anonymous callbacks, which are the only place the screen reacts
     * to network results, then triggers the first load. The presenters have to exist before
     * onRefresh runs, which is why the call sits last.
     */
    private void initIdeaPresenter() {
        // Used only for the commenter tag query issued from onIdeaReplyList.
        discussPresenter = new DiscussPresenter(new AbstractDiscussContract() {

            @Override
            public void onQueryUserTag(BaseEntity<UserTagList> entity, String errorInfo, int tag) {
                // Any failure or empty user list leaves rows and cache unchanged.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    List<UserTagList.UserTag> users = entity.getRt().getUserList();
                    if (users != null && users.size() > 0) {
                        List<UserTagList.UserTag> userList = entity.getRt().getUserList();
                        if (userList != null && userList.size() > 0) {
                            // Fills the cache first, then applies it to every loaded row, not only
                            // the queried ones. A row whose uid is still not cached gets a null
                            // tag, and the whole list redraws once.
                            for (UserTagList.UserTag userTag : userList) {
                                userTagMap.put(userTag.uid, userTag.getUserTagBoth(isFromHomeOrgnize));
                            }
                            for (IdeaReplyList.RT.replyList replyList : detailsAdapter.getData()) {
                                replyList.userTag = userTagMap.get(replyList.commentPersonUid);
                            }
                            detailsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Each callback checks the result type with instanceof before casting; a result of another
        // type is treated as a failure or ignored, depending on the callback.
        presenter = new IdeaPresenter(new AbstractIdeaContract() {
            @Override
            public void onIdeaDetail(Object result) {
                // A result of any other type shows a network-error toast and keeps the screen
                // open, unlike the failure branch below, which closes it.
                if (result instanceof IdeaDetailDataBean) {
                    IdeaDetailDataBean ideaDetailDataBean = (IdeaDetailDataBean) result;
                    // A non-SUCCESS status or missing data shows the server message and closes the
                    // screen, because nothing can be shown without the idea.
                    if (ideaDetailDataBean == null || ideaDetailDataBean.rt == null || ideaDetailDataBean.rt.data == null || !"SUCCESS".equals(ideaDetailDataBean.status)) {
                        ToastUtils.show(SquareIdeaDetailsActivity.this, ideaDetailDataBean.message, Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        editIdeaInfo = new EditIdeaInfo();
                        // Integer.parseInt needs a decimal integer string here; it throws
                        // NumberFormatException on anything else.
                        editIdeaInfo.ideaId = Integer.parseInt(ideaDetailDataBean.rt.data.ideaId);
                        editIdeaInfo.content = ideaDetailDataBean.rt.data.ideaContent;
                        editIdeaInfo.userAvatar = ideaDetailDataBean.rt.data.avatar;

                        editIdeaInfo.userName = ideaDetailDataBean.rt.data.createPerson;
                        // For example, company "A" with department "B" gives the tag "A B"; with a
                        // null department the tag is just "A".
                        if (isFromHomeOrgnize) {
                            editIdeaInfo.userTag = ideaDetailDataBean.rt.data.createPersonDepartStr == null ? ideaDetailDataBean.rt.data.companyName
                                    : ideaDetailDataBean.rt.data.companyName + " " + ideaDetailDataBean.rt.data.createPersonDepartStr;
                        } else {
                            editIdeaInfo.userTag = ideaDetailDataBean.rt.data.companyName;
                        }
                        editIdeaInfo.courseId = ideaDetailDataBean.rt.data.courseId;
                        editIdeaInfo.lessonId = ideaDetailDataBean.rt.data.lessonId;
                        editIdeaInfo.userUid = ideaDetailDataBean.rt.data.createPersonUid;
                        editIdeaInfo.createPersonUid = ideaDetailDataBean.rt.data.createPersonUid;
                        editIdeaInfo.showLimit = ideaDetailDataBean.rt.data.showLimit;
                        editIdeaInfo.dotTime = ideaDetailDataBean.rt.data.dotTime;
                        editIdeaInfo.createTime = ideaDetailDataBean.rt.data.createTime;
                        // Source line for the header, for example course "X" and lesson "L" give
                        // "《X》L".
                        editIdeaInfo.fromOrigin = "《" + ideaDetailDataBean.rt.data.courseName + "》" + ideaDetailDataBean.rt.data.lessonName;
                        // Requested only after editIdeaInfo exists, because
                        // onIdeaSquareDynamicData writes the like, comment and collection values
                        // into it.
                        presenter.ideaSquareDynamicData(uid, ideaId, null);
                        initHeader(ideaDetailDataBean.rt.data);

                    }
                } else {
                    ToastUtils.show(SquareIdeaDetailsActivity.this, "网络错误", Toast.LENGTH_SHORT);
                }
            }


            @Override
            public void onIdeaSquareDynamicData(Object result, List<CurrentPublicIdeaData.CurrentPublicIdea> list) {
                if (result instanceof IdeaDynamicData) {
                    IdeaDynamicData squareDynamicData = (IdeaDynamicData) result;
                    // On failure this only stops the progress dialog and spinner; the counts keep
                    // whatever they showed.
                    if (squareDynamicData.rt == null || !"SUCCESS".equals(squareDynamicData.status)) {
                        pd.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        List<IdeaDynamicData.RT.IdeaDynamicList> showList = squareDynamicData.rt.showList;
                        // Takes the first entry as this idea's status without checking its id,
                        // unlike onIdeaDynamicData, which matches by ideaId.
                        if (!CollectionsUtil.isListEmpty(showList)) {
                            editIdeaInfo.raiseStatus = showList.get(0).isPraise;
                            editIdeaInfo.raiseCount = showList.get(0).praiseNum;
                            editIdeaInfo.commentCount = showList.get(0).commentNum;
                            editIdeaInfo.isCollection = showList.get(0).isCollect;
                            tvRaise.setText(String.valueOf(editIdeaInfo.raiseCount));
                            // A count of 0 hides the number and leaves only the like icon.
                            if (editIdeaInfo.raiseCount <= 0) {
                                tvRaise.setVisibility(View.GONE);
                            } else {
                                tvRaise.setVisibility(View.VISIBLE);
                            }
                            if (editIdeaInfo.raiseStatus) {
                                ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                            } else {
                                ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                            }
                            if (editIdeaInfo.isCollection) {
                                ivCollection.setImageResource(R.mipmap.idea_favorite);
                            } else {
                                ivCollection.setImageResource(R.mipmap.idea_nofavorite);
                            }
                            tvCommentCount.setText(String.valueOf(editIdeaInfo.commentCount));
                            // With no comments the header shows the plain comment label; otherwise
                            // a formatted total, for example 5 fills total_commont_count with 5.
                            if (editIdeaInfo.commentCount <= 0) {
                                tvTotalCount.setText(getString(R.string.comment));
                            } else {
                                tvTotalCount.setVisibility(View.VISIBLE);
                                tvTotalCount.setText(String.format(getString(R.string.total_commont_count), editIdeaInfo.commentCount));
                                tvCommentCount.setVisibility(View.VISIBLE);
                            }
                            // The like list is requested only when the status query returned at
                            // least one entry.
                            presenter.ideaRaiseList("" + ideaId);
                        }
                    }
                }
            }

            @Override
            public void onIdeaRaiseList(Object result) {
                super.onIdeaRaiseList(result);
                if (result instanceof IdeaRaiseList) {
                    IdeaRaiseList ideaRaiseList = (IdeaRaiseList) result;
                    // An empty or missing like list leaves the count already shown.
                    if (ideaRaiseList.rt != null && ideaRaiseList.rt.list != null && ideaRaiseList.rt.list.size() > 0) {
                        initRaiseList(ideaRaiseList.rt.raiseCount, ideaRaiseList.rt.list);
                    }
                }
            }

            @Override
            public void onDeleteIdea(Object result) {
                super.onDeleteIdea(result);
                if (result instanceof DeleteIdea) {
                    DeleteIdea deleteIdea = (DeleteIdea) result;
                    // Only result 1 counts as deleted: the caller gets RESULT_OK with the
                    // deleteSucess extra and the screen closes. Any other result leaves the screen
                    // as it is.
                    if (deleteIdea.rt != null && deleteIdea.rt.result == 1) {
                        Intent intent = new Intent(SquareIdeaDetailsActivity.this, MainActivity.class);
                        intent.putExtra("deleteSucess", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    LogCatUtil.DLog("college-tag", "object = " + result);
                }
            }

            @Override
            public void onIdeaReplyList(Object result) {
                super.onIdeaReplyList(result);
                // Dismissed before any checks so both the first load and load-more end their
                // progress UI whatever the result.
                pd.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                if (result instanceof IdeaReplyList) {
                    LogCatUtil.DLog("college-tag", "onIdeaReplyList -------------------");
                    IdeaReplyList replyList = (IdeaReplyList) result;
                    if (replyList.rt != null && replyList.rt.List != null && replyList.rt.List.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        rlErrorView.setVisibility(View.GONE);
                        // A load-more page is appended and closes the footer; a fresh load
                        // replaces all rows.
                        if (isLoadMore) {
                            detailsAdapter.addData(replyList.rt.List);
                            detailsAdapter.loadMoreComplete();
                        } else {
                            detailsAdapter.setNewData(replyList.rt.List);
                        }
                        // getUids applies cached tags to the new rows and returns only the uids
                        // still unknown, so the query runs only when there is something to fetch.
                        String queryUserTagUids = getUids(replyList.rt.List);
                        if (!TextUtils.isEmpty(queryUserTagUids)) {
                            discussPresenter.queryUserType(queryUserTagUids, TAG_LIST);
                        }
                    } else {
                        LogCatUtil.DLog("college-tag", "onIdeaReplyList  is null--------" + isLoadMore);
                        // An empty page ends load-more. On a fresh load it also clears old rows
                        // and shows the empty view, for example after the last comment is deleted
                        // elsewhere.
                        detailsAdapter.loadMoreEnd();
                        if (!isLoadMore) {
                            detailsAdapter.getData().clear();
                            detailsAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.VISIBLE);
                            rlErrorView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A result of another type is a failure. With rows already loaded they stay
                    // and the footer shows a failed state so the user can retry. With none, the
                    // empty and error views show together, and the error view offers tvReload.
                    if (detailsAdapter.getData().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        rlErrorView.setVisibility(View.GONE);
                        detailsAdapter.loadMoreFail();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        rlErrorView.setVisibility(View.VISIBLE);
                        detailsAdapter.loadMoreEnd();
                    }
                    LogCatUtil.DLog("college-tag", "object = " + result);
                }
            }

            @Override
            public void onReplyIdea(Object result) {
                super.onReplyIdea(result);
                pd.dismiss();
                if (result instanceof ReplyIdea) {
                    ReplyIdea replyIdea = (ReplyIdea) result;
                    if (replyIdea.rt != null) {
                        // Counted locally for instant feedback. The server counts come back
                        // afterwards through loadDynamicData, and the list reloads from the first
                        // page.
                        editIdeaInfo.commentCount++;
                        evComment.setText("");
                        tvTotalCount.setText(String.format(getString(R.string.total_commont_count), editIdeaInfo.commentCount));
                        if (editIdeaInfo.commentCount > 0) {
                            tvCommentCount.setVisibility(View.VISIBLE);
                            tvTotalCount.setVisibility(View.VISIBLE);
                        } else {
                            tvTotalCount.setText(R.string.comment);
                            tvCommentCount.setVisibility(View.GONE);
                        }
                        tvCommentCount.setText(String.valueOf(editIdeaInfo.commentCount));
                        // Lets the opener know the idea changed even if the user leaves right
                        // away.
                        setResult(RESULT_OK);
                        if (editIdeaInfo != null) {
                            // Reset so the reloaded first page replaces the rows instead of being
                            // appended after them.
                            isLoadMore = false;
                            loadDynamicData();
                            presenter.ideaReplyList("" + editIdeaInfo.ideaId, "");
                        }
                    } else {
                        // A response with no rt is a failed post; the text stays in the box so the
                        // user can resend.
                        showToast(getString(R.string.commit_fail_retry));
                    }
                } else {
                    showToast(getString(R.string.commit_fail_retry));
                    LogCatUtil.DLog("college-tag", "object = " + result);
                }
            }

            @Override
            public void onRaiseIdea(Object result, int raiseStatus) {
                super.onRaiseIdea(result, raiseStatus);
                // Re-enabled whatever the result, because onRaiseClick disables it to block repeat
                // taps while a request is pending.
                llRaise.setEnabled(true);
                if (result instanceof RaiseIdea) {
                    RaiseIdea raiseIdea = (RaiseIdea) result;
                    // On success the new count is fetched with getRaiseNum instead of being
                    // adjusted locally.
                    if (raiseIdea.rt != null && raiseIdea.rt.result) {
                        presenter.getRaiseNum(editIdeaInfo.ideaId);
                    }
                } else {
                    LogCatUtil.DLog("college-tag", "object = " + result);
                }
            }

            @Override
            public void onRaiseNum(int result, boolean isSuccess) {
                if (isSuccess) {
                    // The like flag is flipped locally, not read from the server, so it mirrors
                    // the status sent by onRaiseClick; only the count comes from the response.
                    editIdeaInfo.raiseStatus = !editIdeaInfo.raiseStatus;
                    editIdeaInfo.setRaiseCount(result);
                    // After an unlike the number hides only when it reaches 0; after a like it
                    // always shows.
                    if (!editIdeaInfo.raiseStatus) {
                        if (editIdeaInfo.raiseCount <= 0) {
                            tvRaise.setVisibility(View.GONE);
                        }
                        ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                    } else {
                        ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                        tvRaise.setVisibility(View.VISIBLE);
                    }
                    tvRaise.setText(String.valueOf(editIdeaInfo.raiseCount));
                    setResult(RESULT_OK);
                    if (editIdeaInfo != null) {
                        // Refreshes the like list so its count and the view call in initRaiseList
                        // follow the change.
                        presenter.ideaRaiseList("" + editIdeaInfo.ideaId);
                    }
                }

            }

            @Override
            public void onCollectIdea(Object result, int position) {
                if (result instanceof CollectionIdea) {
                    CollectionIdea collectionIdea = (CollectionIdea) result;
                    if (collectionIdea.rt != null) {
                        // Flips the local flag after any response with rt. For example, a
                        // collected idea sends status 2, becomes uncollected here and shows the
                        // cancel toast.
                        editIdeaInfo.isCollection = !editIdeaInfo.isCollection;
                        if (editIdeaInfo.isCollection) {
                            ivCollection.setImageResource(R.mipmap.idea_favorite);
                            showToast(getString(R.string.collect_success));
                        } else {
                            ivCollection.setImageResource(R.mipmap.idea_nofavorite);
                            showToast(getString(R.string.collect_cancel));
                        }
                        setResult(RESULT_OK);
                    }
                }

            }

            /**
             * 删除回复
             * @param result   呈现数据
             * @param position 选中位置
             */
            @Override
            public void onDeleteIdeaReply(Object result, int position) {
                if (result instanceof DelIdeaReply) {
                    DelIdeaReply delIdeaReply = (DelIdeaReply) result;
                    if (delIdeaReply.rt != null && delIdeaReply.rt.result) {
                        // position is the one passed through delIdeaReply from the row tapped. The
                        // row is removed, the count drops by one, and initCommentCount clears the
                        // list and shows the empty view if it reaches 0.
                        detailsAdapter.remove(position);
                        detailsAdapter.notifyDataSetChanged();
                        editIdeaInfo.setCommentCount(editIdeaInfo.commentCount - 1);
                        initCommentCount(editIdeaInfo.commentCount);
                        setResult(RESULT_OK);
                        loadDynamicData();
                    }
                }
            }

            /**
             * 想法动态数据返回
             */
            @Override
            public void onIdeaDynamicData(Object result, List<LessonIdeaList.RT.LeasonIdea> list) {
                if (result instanceof IdeaDynamicData) {
                    IdeaDynamicData ideaDynamicData = (IdeaDynamicData) result;
                    if (ideaDynamicData.rt != null && "SUCCESS".equals(ideaDynamicData.status)) {
                        List<IdeaDynamicData.RT.IdeaDynamicList> showList = ideaDynamicData.rt.showList;
                        if (showList != null && showList.size() > 0) {
                            for (IdeaDynamicData.RT.IdeaDynamicList item : showList) {
                                // Matches by numeric ideaId, so entries for other ideas in the
                                // response are skipped.
                                if (item.ideaId == editIdeaInfo.ideaId) {
                                    editIdeaInfo.isCollection = item.isCollect;
                                    editIdeaInfo.commentCount = item.commentNum;
                                    editIdeaInfo.raiseStatus = item.isPraise;
                                    editIdeaInfo.raiseCount = item.praiseNum;
                                    initCommentCount(item.commentNum);
                                    tvRaise.setText(String.valueOf(item.praiseNum));
                                    if (item.praiseNum == 0) {
                                        tvRaise.setVisibility(View.GONE);
                                    } else {
                                        tvRaise.setVisibility(View.VISIBLE);
                                    }
                                    if (!item.isPraise) {
                                        ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                                    } else {
                                        ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                                    }
                                    setResult(RESULT_OK);
                                    // Stops after the first matching entry.
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    LogCatUtil.DLog("college-tag", "error: " + result.toString());
                }
            }
        });
        // Starts the first load now that both presenters exist.
        onRefresh();
    }

    /**
     * Builds a comma-separated list of commenter uids that are not in userTagMap, each listed
     * once, and gives cached rows their tag along the way. For uids a, b, a with b cached, the
     * result is "a" and b's row gets its tag. If every uid is cached it returns an empty string,
     * which skips the query.
     */
    private String getUids(List<IdeaReplyList.RT.replyList> beanList) {
        StringBuilder sb = new StringBuilder();
        Set<String> cArr = new HashSet<>();
        int length = beanList.size();
        for (int i = 0; i < length; i++) {
            IdeaReplyList.RT.replyList content = beanList.get(i);
            String uid = content.commentPersonUid;
            if (userTagMap.containsKey(uid)) {
                content.userTag = userTagMap.get(uid);
            } else {
                if (!cArr.contains(uid)) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    cArr.add(uid);
                    sb.append(content.commentPersonUid);
                }
            }

        }
        return sb.toString();
    }

    /**
     * Writes the number and the formatted total for any count. At 0 or below it switches to the
     * plain label, hides the number, empties the rows and shows the empty view; above 0 it shows
     * both labels and hides the empty view.
     */
    private void initCommentCount(int result) {
        tvCommentCount.setText(String.valueOf(result));
        tvTotalCount.setText(String.format(getString(R.string.total_commont_count), result));
        if (result <= 0) {
            tvCommentCount.setVisibility(View.GONE);
            tvTotalCount.setText(getString(R.string.comment));
            detailsAdapter.getData().clear();
            detailsAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            tvTotalCount.setVisibility(View.VISIBLE);
            tvCommentCount.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The count from the like-list response overwrites both the label and editIdeaInfo.raiseCount;
     * the names in the list are only logged. It runs after each like list that has entries, so the
     * viewBusiness call repeats after every like toggle.
     */
    private void initRaiseList(int raiseCount, List<String> list) {
        tvRaise.setText(String.valueOf(raiseCount));
        editIdeaInfo.raiseCount = raiseCount;
        LogCatUtil.DLog("college-tag", "count = " + list.size());
        new CommonCommentPresenter().viewBusiness(uid, "2", ideaId, null);
    }

    /**
     * Text fields come from editIdeaInfo and attachments from the raw idea, so this must run after
     * editIdeaInfo is built, as onIdeaDetail does. A refresh calls it again on the same header.
     */
    private void initHeader(CurrentPublicIdeaData.CurrentPublicIdea idea) {
        if (editIdeaInfo != null) {
            LogCatUtil.DLog("college-tag", "position = " + editIdeaInfo.position);
            // dotTime is split as seconds: 3725 gives hour 1, minute 2 and s 5, shown as "1:2:"
            // plus generateSecends(5). 125 gives "2:" plus generateSecends(5), and 45 gives "00:"
            // plus generateSecends(45). Hours and minutes are not zero-padded.
            if (editIdeaInfo.dotTime > 0) {
                tvVideoTime.setVisibility(View.VISIBLE);
                long unit = 3600;
                long time = editIdeaInfo.dotTime;

                // Float division truncated to whole hours, so 7199 seconds gives 1.
                long hour = (long) (time * 1.0f / unit);
                long minute = time % unit / 60;
                long second = 60;
                if (time < second) {
                    tvVideoTime.setText(String.format("00:%s", DataUtil.generateSecends(time)));
                } else {
                    int s = (int) (time % second);
                    if (hour > 0) {
                        tvVideoTime.setText(String.format(Locale.getDefault(), "%d:%d:%s", hour, minute, DataUtil.generateSecends(s)));
                    } else {
                        tvVideoTime.setText(String.format(Locale.getDefault(), "%d:%s", minute, DataUtil.generateSecends(s)));
                    }
                }
            } else {
                tvVideoTime.setVisibility(View.GONE);
            }
            // Empty content leaves tvDetails with whatever visibility it already has.
            if (!StringUtils.isEmpty(editIdeaInfo.content)) {
                tvDetails.setVisibility(View.VISIBLE);
                tvDetails.setText(editIdeaInfo.content);
            }
            if (!StringUtils.isEmpty(editIdeaInfo.fromOrigin)) {
                tvFromOrigin.setVisibility(View.VISIBLE);
                tvFromOrigin.setText(editIdeaInfo.fromOrigin);
            } else {
                tvFromOrigin.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(editIdeaInfo.createTime + "")) {
                tvTime.setText(String.format(getString(R.string.submit_on_date), DateUtils.generateTimeExculdeDay(new Date(editIdeaInfo.createTime))));
            }
            ViewUtils.intoUserIv(editIdeaInfo.userAvatar, ivAvatar);
            tvUserName.setText(editIdeaInfo.userName);
            tvComponyName.setText(editIdeaInfo.userTag);
            // Only the creator sees the delete link; with an empty creator uid the link keeps its
            // current visibility.
            if (!StringUtils.isEmpty(editIdeaInfo.createPersonUid)) {
                if (uid.equals(editIdeaInfo.createPersonUid)) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
            }
        } else {
            LogCatUtil.DLog("college-tag", "editIdeainfo is null");
        }

        // One image shows as a large cover and several as a 3-column grid. Tapping either opens
        // the pager with every URL at the tapped index. Without attachments nothing here runs.
        if (idea.ideaAttachments.size() > 0) {
            if (idea.noteType == 0) {     //笔记和想法类型   0图片  1语音
                flPhoto.setVisibility(View.VISIBLE);
                final ArrayList<String> datas = new ArrayList<>();
                for (CurrentPublicIdeaData.CurrentPublicIdea.IdeaAttachmentBean bean : idea.ideaAttachments) {
                    datas.add(bean.accessoryUrl);
                }
                if (idea.ideaAttachments.size() == 1) {//大图
                    ivCover.setVisibility(View.VISIBLE);
                    String url = idea.ideaAttachments.get(0).accessoryUrl;
                    // Loads into a SimpleTarget that sets the bitmap by hand instead of binding
                    // ivCover, with the default image as placeholder and full disk caching.
                    Glide.with(this).asBitmap()
                            .load(url)
                            .placeholder(R.mipmap.common_ic_default_horizontal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    ivCover.setImageBitmap(resource);
                                }
                            });
                    ivCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewData viewData = ClickUtil.getBitmap(0, ivCover);
                            ImagePageActivity.startImagePagerActivity(SquareIdeaDetailsActivity.this, datas, 0, true, viewData);
                        }
                    });
                } else {
                    rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
                    DailyPhotoAdapter photoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, datas);
                    photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                            ImagePageActivity.startImagePagerActivity(SquareIdeaDetailsActivity.this, datas, position, true, viewData);
                        }
                    });
                    photoAdapter.bindToRecyclerView(rvPhoto);
                }
            } else {
                rvVoice.setVisibility(View.VISIBLE);
                rvVoice.setLayoutManager(new LinearLayoutManager(this));
                // The guard keeps a refresh, which calls initHeader again, from stacking a second
                // 12dp spacing.
                if (rvVoice.getItemDecorationCount() == 0) {
                    rvVoice.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(12)));
                }
                // Each voice item is sized from the screen width minus 62dp.
                StudentsNoteVoiceAdapter adapter = new StudentsNoteVoiceAdapter(DensityUtil.getScreenWidth() - DensityUtil.dip2px(62));
                rvVoice.setAdapter(adapter);
                adapter.setNewData(idea.ideaAttachments);
            }
        }
    }

    /**
     * Handles the views bound from the activity layout through ButterKnife; header views go
     * through onClick instead.
     */
    @OnClick({R.id.tv_edit_idea, R.id.rl_alpha_view, R.id.tv_send, R.id.rl_back, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.rl_alpha_view:
                hideKeyBoard(evComment);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit_idea:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the edit screen opens, which receives editIdeaInfo
                // as it stands, null included.
                imm.hideSoftInputFromWindow(evComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent(this, EditIdeaActivity.class);
                intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", editIdeaInfo);
                startActivity(intent);
                break;
            case R.id.tv_report://举报
                // Reporting requires login; otherwise the login screen opens and nothing else
                // happens.
                if (!UserManager.getInstance().isLogin()) {//登录判断
                    AManager.getInstance().startLoginActivity(SquareIdeaDetailsActivity.this, "");
                    return;
                }
                if (editIdeaInfo != null) {
                    CommonInformReportActivity.startAction(SquareIdeaDetailsActivity.this, "11", editIdeaInfo.ideaId + "");
                }
                break;
        }
    }

    /**
     * Checks login, rejects blank text, then shows the dialog and runs the sensitive-word check
     * asynchronously; only a passing check posts the reply.
     */
    private void sendComment() {//发送回复评论
        if (!UserManager.getInstance().isLogin()) {
            AManager.getInstance().startLoginActivity(SquareIdeaDetailsActivity.this, "");
            return;
        }
        if (evComment.getText() == null || StringUtils.isEmpty(evComment.getText().toString().trim())) {
            showToast("评论内容为空");
            return;
        }
        // The progress dialog stays up through the sensitive-word check. It is dismissed on a
        // match, when no idea is loaded, or later in onReplyIdea.
        pd.show();
        SensitiveWordUtil.matchSensitive(evComment.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
            @Override
            public void onCheckResult(boolean result) {
                if (result) {
                    showToast("发布失败，内容涉及敏感信息");
                    pd.dismiss();
                } else {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(evComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (editIdeaInfo != null) {
                        // The text is read again here, after the check, and posted trimmed.
                        presenter.replyIdea("" + editIdeaInfo.ideaId, uid, evComment.getText().toString().trim());
                    } else {
                        pd.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The cursor for the next page is the commentId of the last loaded row, while an empty
        // cursor in loadData and onReplyIdea asks for the first page.
        detailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (editIdeaInfo != null) {
                    isLoadMore = true;
                    presenter.ideaReplyList("" + editIdeaInfo.ideaId, detailsAdapter.getData().get(detailsAdapter.getData().size() - 1).commentId);
                } else {
                    // With no idea loaded yet the footer is closed without a request.
                    detailsAdapter.loadMoreComplete();
                }
            }
        }, recyclerView);
        // The reload link in the error view runs a full refresh, not just the comment list.
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        detailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//删除评论
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IdeaReplyList.RT.replyList replyList = detailsAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // Only the commenter can delete their comment; the adapter position is
                        // carried to the delete callback.
                        if (replyList != null && replyList.commentPersonUid.equals(uid)) {
                            showEditTipsDialog(true, position, replyList.commentId);
                        }
                        break;
                    case R.id.iv_avatar:
                        LogCatUtil.DLog("college-tag", "--------------------点击");
                        AManager.getInstance().startUserHomePage(SquareIdeaDetailsActivity.this, replyList.commentPersonUid);
                        break;
                }

            }
        });
        tvDelete.setOnClickListener(this);
        llRaise.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llUserinfo.setOnClickListener(this);
        // Shows the tap-to-dismiss overlay while the keyboard is open, and on close restores the
        // default hint.
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rlAplphaView.setVisibility(View.VISIBLE);

            }

            @Override
            public void keyBoardHide(int height) {
                rlAplphaView.setVisibility(View.GONE);
                evComment.setHint("参与起来一起讨论吧");
            }
        });
        evComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only while the trimmed text is non-empty, with the colour
                // switching to match.
                if (s != null && s.toString().trim().length() > 0) {
                    tvSend.setTextColor(Color.parseColor("#A69A62"));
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
    }

    /**
     * Deletes the idea itself, so no position or commentId is needed.
     */
    public void onDeleteClick() {
        showEditTipsDialog(false, 0, null);
    }

    /**
     * Confirmation dialog used for both comment and idea deletion, 3/4 of the screen wide, for
     * example 810 px on a 1080 px screen. Confirm dismisses it and, if the idea has loaded, calls
     * delIdeaReply or deleteIdea; cancel only dismisses.
     */
    private void showEditTipsDialog(final boolean isComment, final int position, final String commentId) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        String content = isComment ? getString(R.string.sure_to_delete_commit) : getString(R.string.sure_to_delete_idea);

        dialog.getWindow().setLayout(screenWidth * 3 / 4, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(content, getString(R.string.common_cancel), getString(R.string.common_ok));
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
                if (editIdeaInfo != null) {
                    if (isComment) {
                        presenter.delIdeaReply("" + editIdeaInfo.ideaId, commentId, uid, position);
                    } else {
                        presenter.deleteIdea("" + editIdeaInfo.ideaId, uid);
                    }
                }
            }
        });
    }

    /**
     * Sends "2" when the idea is currently liked and "1" otherwise, and disables llRaise until
     * onRaiseIdea re-enables it. With no idea loaded the tap does nothing.
     */
    public void onRaiseClick() {
        if (editIdeaInfo != null) {
            llRaise.setEnabled(false);
            String riaseStatus = editIdeaInfo.raiseStatus ? "2" : "1";
            presenter.raiseIdea("" + editIdeaInfo.ideaId, uid, riaseStatus, editIdeaInfo.position);
        }
    }

    private void goLogin() {
        AManager.getInstance().startLoginActivity(SquareIdeaDetailsActivity.this, "");
    }

    /**
     * Handles the header views registered in initListener. Like and collect require login first,
     * and the remaining cases need editIdeaInfo.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_raise:
                if (!UserManager.getInstance().isLogin()) {
                    AManager.getInstance().startLoginActivity(SquareIdeaDetailsActivity.this, "");
                    return;
                }
                onRaiseClick();
                break;
            case R.id.tv_delete:
                onDeleteClick();
                break;
            case R.id.iv_collection:
                if (!UserManager.getInstance().isLogin()) {
                    AManager.getInstance().startLoginActivity(SquareIdeaDetailsActivity.this, "");
                    return;
                }
                if (editIdeaInfo != null) {
                    // 2 when already collected, 1 otherwise; the position argument is always 0
                    // here.
                    int collect_status = editIdeaInfo.isCollection ? 2 : 1;
                    presenter.collectIdea(uid, editIdeaInfo.ideaId + "", collect_status, 0);
                }
                break;
            case R.id.iv_user_avatar://用户首页
            case R.id.ll_user_info:
                if (editIdeaInfo != null) {
                    AManager.getInstance().startUserHomePage(SquareIdeaDetailsActivity.this, editIdeaInfo.createPersonUid);
                }
                break;
            case R.id.ll_comment:
                // rlContent gives up focus so the comment box can take it; onResume and
                // onEditIdeaInfo restore it.
                rlContent.setFocusable(false);
                rlContent.setFocusableInTouchMode(false);
                evComment.requestFocus();
                showKeyBoard(evComment);
                break;
        }
    }

    /**
     * Updates text, time and visibility settings only when the event carries non-empty content.
     * The focus reset and keyboard hide run for every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent event) {
        EditIdeaInfo info = (EditIdeaInfo) event.getData();
        if (info != null && !StringUtils.isEmpty(info.content)) {
            tvDetails.setText(info.content);
            tvTime.setText(String.format(getString(R.string.submit_on_date), DateUtils.generateTimeExculdeDay(new Date(info.createTime))));
            editIdeaInfo.createTime = info.createTime;
            editIdeaInfo.content = info.content;
            editIdeaInfo.showLimit = info.showLimit;
        }
        rlContent.setFocusable(true);
        rlContent.setFocusableInTouchMode(true);
        evComment.clearFocus();
        hideKeyBoard(evComment);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice attachment playing through the shared AudioPlayManagerPro instance when
        // the screen leaves the foreground.
        if (AudioPlayManagerPro.INSTANCE.isPlaying()) {
            AudioPlayManagerPro.INSTANCE.stopPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same focus reset as onEditIdeaInfo, so returning to the screen never reopens the
        // keyboard.
        rlContent.setFocusable(true);
        rlContent.setFocusableInTouchMode(true);
        evComment.clearFocus();
        hideKeyBoard(evComment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onRefresh() {
        // Clears the load-more flag, then requests the detail and the first comment page back to
        // back. The swipe, the reload link and login changes all land here.
        isLoadMore = false;
        presenter.getIdeaDetailData(ideaId, uid);
        loadData();
    }

    private void loadData() {
        pd.show();
        presenter.ideaReplyList("" + ideaId, "");
    }

    private void loadDynamicData() {
        // Does nothing until the detail has arrived; the response is handled by onIdeaDynamicData.
        if (editIdeaInfo != null) {
            presenter.ideaDynamicData(uid, String.valueOf(editIdeaInfo.ideaId), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        switch (msg) {
            // Login and logout both re-read the uid and refresh, so delete links and like status
            // follow the new user.
            case "USER_LOGIN_OUT":
            case "USER_LOGIN_SUCCESS":
                uid = UserManager.getInstance().getUid();
                onRefresh();
                break;
        }
    }
}
