/*
 * Shows one question topic with its answers, split into a list of answers flagged as god answers
 * and a paged list of the other answers. initView reads the topic id from the intent and starts
 * two requests through CompanyForumPresenter. One request fills the header views built in
 * initHeader with the question text, time, images and favorite state. The other fills both
 * adapters and tracks the paging cursor in nextId. Like, favorite and delete actions call the
 * presenter and, on a SUCCESS status, patch local state and adapter rows instead of reloading,
 * while a swipe refresh or a QuestionPublishEvent resets nextId to "-1" and reruns initView.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.event.QuestionPublishEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumImgBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicDetailBean;
import com.cyvano.aries.module.fragment.main.company.forum.ForumPhotoAdapter;
import com.cyvano.aries.module.fragment.main.company.question.adapter.QuestionGodShowAdapter;
import com.cyvano.aries.module.fragment.main.company.question.adapter.QuestionShowAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.view.ImageTextView;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * The main list is mRecyclerView backed by questionShowAdapter, whose header view holds the
 * question and a nested god_recycler for the god answers.
 */
public class GodReplyDetailActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_page_title)
    TextView tvTitle;
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAlphaView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Local copy of the topic's favorite state, set from the detail response and flipped only
     * after a successful topicFavorite call; it picks both the action sent and the icon shown.
     */
    private boolean isFavorite;
    private boolean isPraise;
    private String mCompanyId;
    private String mTopicId;
    private String mDiscussId;
    private ForumTopicDetailBean forumTopicDetailBean;
    private CompanyForumPresenter companyForumPresenter;
    private CompanyQuestionPresenter mPresenter;
    private ImageTextView tv_title;
    private TextView tv_count;
    private TextView iv_del;
    private RecyclerView rv_photo;
    /**
     * Paging cursor for listoftopicorderbyisgodanswer: "-1" on a request means the first page, and
     * "-1" in a response means no more pages. Each successful response overwrites it with the
     * server's nextId.
     */
    private String nextId = "-1";
    private QuestionShowAdapter questionShowAdapter;
    private RecyclerView god_recycler;
    private TextView tv_discuss_count;
    /**
     * Number of non-god answers shown as "其他回答(n)": the server total minus the god answers found
     * on the first page, lowered by one for each answer removed from the main list.
     */
    private int currentDisscussCount;
    private QuestionGodShowAdapter questionGodShowAdapter;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    private CommonContract.IPresenter commonPresenter;
    private ImageView iv_follow;
    @Override
    public void initData() {
     initHeader();
    }

    private void initHeader() {
        tvTitle.setText("回答");

        // Inflated without a parent because it becomes a header view of questionShowAdapter, not
        // part of the activity layout; every view the load callbacks write to, except iv_follow,
        // lives in it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_question_god_topic,null);
        rv_photo = inflate.findViewById(R.id.rv_photo);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setImage(R.mipmap.question);
        tv_count = inflate.findViewById(R.id.tv_count);
        iv_del = inflate.findViewById(R.id.iv_del);
        god_recycler = inflate.findViewById(R.id.god_recycler);
        tv_discuss_count = inflate.findViewById(R.id.tv_discuss_count);
        // iv_follow is looked up in the activity layout, not in the inflated header.
        iv_follow = findViewById(R.id.iv_follow);

        questionShowAdapter = new QuestionShowAdapter(R.layout.item_question_show,null);

        questionGodShowAdapter = new QuestionGodShowAdapter(R.layout.item_question_god_show, null);
        questionShowAdapter.addHeaderView(inflate);
        // In BaseQuickAdapter this keeps the question header visible together with the empty view
        // when there are no other answers.
        questionShowAdapter.setHeaderAndEmpty(true);
        questionShowAdapter.setScreenWidth(PhoneUtils.deviceWidth(this));
        questionGodShowAdapter.setScreenWidth(PhoneUtils.deviceWidth(this));

        View emptyDiscuss = LayoutInflater.from(this).inflate(R.layout.layout_empty_daily_course, null);
        // The empty view's send button is hidden, leaving only the prompt text.
        emptyDiscuss.findViewById(R.id.tv_send).setVisibility(View.GONE);
        ((TextView)emptyDiscuss.findViewById(R.id.tv_desc)).setText("暂无回答，点击回答");
        questionShowAdapter.setEmptyView(emptyDiscuss);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        god_recycler.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(8),Color.parseColor("#F5F9FA"),1));
        god_recycler.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(8),Color.parseColor("#F5F9FA"),0));
        mRecyclerView.setAdapter(questionShowAdapter);
        // God answers render in god_recycler inside the header, so they scroll with the question
        // and sit above the other answers.
        god_recycler.setAdapter(questionGodShowAdapter);
    }


    @Override
    protected void initView() {
        // initView also runs on refresh and on the publish event, so the extras are reread each
        // time, while the null checks below create each presenter only once.
        mTopicId = getIntent().getStringExtra("topicId");
        mDiscussId = getIntent().getStringExtra("discussId");
        mCompanyId = getIntent().getStringExtra("companyId");

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));

        if (companyForumPresenter == null) {
            companyForumPresenter = new CompanyForumPresenter();
        }
        if (mPresenter == null) {
            mPresenter = new CompanyQuestionPresenter();
        }

       // The two requests are independent, and their callbacks can arrive in either order.
       loadTopicDetail();
       loadDiscussList();
    }

    private void loadTopicDetail() {
        companyForumPresenter.topicDetail(mUid, mTopicId, new OnResultListener<ForumTopicDetailBean>() {
            @Override
            public void onResult(BaseEntity<ForumTopicDetailBean> entity) {
                // The refresh spinner stops on every callback. A null entity changes nothing else
                // on screen.
                swipeRefreshLayout.setRefreshing(false);
                if (entity != null && entity.getRt() != null) {
                    // A non-SUCCESS status, or a non-null entity without a payload, shows the
                    // server message and closes the screen.
                    if ("SUCCESS".equals(entity.status)) {
                        forumTopicDetailBean = entity.getRt();
                        if (TextUtils.isEmpty(forumTopicDetailBean.content)) {
                            tv_title.setVisibility(View.GONE);
                        } else {
                            tv_title.setText(forumTopicDetailBean.content);
                        }
                        // createTime is passed to java.util.Date, so it is read as epoch
                        // milliseconds.
                        tv_count.setText("提问于" + DateUtils.getTime4(new Date(forumTopicDetailBean.createTime)));
                        isFavorite = forumTopicDetailBean.isFavorite;
                        // The delete button in the header is shown only when the asker's uid
                        // equals the current mUid.
                        if (forumTopicDetailBean.user.uid.equals(mUid)) {
                            iv_del.setVisibility(View.VISIBLE);
                        }
                        iv_follow.setImageResource(isFavorite ? R.mipmap.collected : R.mipmap.nav_not_collected);

                        List<ForumImgBean> imgBeans = forumTopicDetailBean.imgs;
                        if (!CollectionsUtil.isListEmpty(imgBeans)) {
                            rv_photo.setLayoutManager(new GridLayoutManager(GodReplyDetailActivity.this,
                                    imgBeans.size() == 4 ? 2 : 3));
                            List<String> imgUrls = convertStringList(imgBeans);
                            ForumPhotoAdapter forumPhotoAdapter = new ForumPhotoAdapter(R.layout.item_forum_photo, imgUrls);
                            forumPhotoAdapter.setSpace(13 * 6);
                            forumPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // ClickUtil.getBitmap takes the tapped cell's view data from
                                    // rv_photo, and the URL list is rebuilt from the captured
                                    // imgBeans so the pager opens at the tapped position.
                                    ViewData viewData = ClickUtil.getBitmap(position, rv_photo);
                                    ImagePageActivity.startImagePagerActivity(GodReplyDetailActivity.this, convertStringList(imgBeans), position, true, viewData);
                                }
                            });
                            forumPhotoAdapter.setScreenWidth(PhoneUtils.deviceWidth(GodReplyDetailActivity.this));
                            forumPhotoAdapter.setGridCount(3);
                            rv_photo.setFocusableInTouchMode(false);
                            rv_photo.setAdapter(forumPhotoAdapter);
                            rv_photo.setVisibility(View.VISIBLE);
                        } else {
                            rv_photo.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show(GodReplyDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        finish();
                    }
                } else if (entity != null) {
                    ToastUtils.show(GodReplyDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                    finish();
                }
            }
        });
    }

    /**
     * Holds the god answers split off the first page. It is cleared and refilled on each
     * first-page load that has records and is handed to questionGodShowAdapter.
     */
    private List<ForumDiscussBean.RecordsBean> Godrecords =new ArrayList<>();
    private void loadDiscussList() {
        // Requests pages of 10 from the current cursor. The same method serves first loads,
        // refreshes and load-more.
        companyForumPresenter.listoftopicorderbyisgodanswer(mUid, mTopicId, nextId, "10", new OnResultListener<ForumDiscussBean>() {
            @Override
            public void onResult(BaseEntity<ForumDiscussBean> entity) {
                if (entity != null && entity.getRt() != null) {
                    // With a non-SUCCESS status or no payload nothing changes, and the cursor
                    // keeps its value.
                    if ("SUCCESS".equals(entity.status)) {
                        ForumDiscussBean forumDiscussBean = entity.getRt();
                        List<ForumDiscussBean.RecordsBean> records = forumDiscussBean.records;
                        // Only a first-page response is split: god answers are moved out of
                        // records so that each answer shows in one list. Later pages are appended
                        // to the main list unfiltered.
                        if ("-1".equals(nextId)) {
                            if (!CollectionsUtil.isListEmpty(records)) {
                                Godrecords.clear();
                                // Iterator.remove is used because removing from an ArrayList
                                // inside a for-each loop would throw
                                // ConcurrentModificationException on the next step.
                                Iterator<ForumDiscussBean.RecordsBean> iterator = records.iterator();
                                while(iterator.hasNext()){
                                    ForumDiscussBean.RecordsBean next = iterator.next();
                                    if (next.isGodAnswer == 1) {
                                        Godrecords.add(next);
                                        iterator.remove();
                                    }
                                }
                                // The god list is set on a first-page load with records. An
                                // empty first page hides the count header and clears both lists.
                                questionGodShowAdapter.setNewData(Godrecords);
                                questionShowAdapter.setNewData(records);
                                // For example, totalRecords 12 with 2 god answers on the first
                                // page gives currentDisscussCount 10 and the header "其他回答(10)".
                                currentDisscussCount = forumDiscussBean.totalRecords - Godrecords.size();
                                tv_discuss_count.setText(String.format(Locale.CHINA, "其他回答(%d)", currentDisscussCount));
                                tv_discuss_count.setVisibility(View.VISIBLE);
                            } else {
                                tv_discuss_count.setVisibility(View.GONE);
                                questionGodShowAdapter.setNewData(null);
                                questionShowAdapter.setNewData(null);
                            }
                        } else {
                            if (!CollectionsUtil.isListEmpty(records)) {
                                questionShowAdapter.addData(records);
                                questionShowAdapter.loadMoreComplete();
                            } else {
                                questionShowAdapter.loadMoreEnd();
                            }
                        }
                        // The cursor is updated after either branch, and the load-more state
                        // follows it, so a "-1" from the server ends paging even when the page had
                        // records.
                        nextId = forumDiscussBean.nextId;
                        if ("-1".equals(nextId)) {
                            questionShowAdapter.loadMoreEnd();
                        } else {
                            questionShowAdapter.loadMoreComplete();
                        }
                    }
                }
            }
        });
    }
    /**
     * Maps each image bean to its URL in the same order, so grid positions match pager positions;
     * an empty input gives an empty list.
     */
    private ArrayList<String> convertStringList(List<ForumImgBean> imgBeanList) {
        ArrayList<String> urlList = new ArrayList<>();
        for (ForumImgBean imgBean : imgBeanList) {
            urlList.add(imgBean.getUrl());
        }
        return urlList;
    }




    //查看点击
    @OnClick({R.id.rl_back, R.id.tv_disscuss,R.id.iv_follow})
    public void onViewClicked(View view) {
        // Back closes the screen. Writing an answer needs a login, otherwise the login screen
        // opens and nothing else happens.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_disscuss:
                if (!UserManager.getInstance().isLogin()) {
                    AManager.getInstance().startLoginActivity(this, "");
                    return;
                }
                // Opens QuestionAnswerActivity for this topic id.
                QuestionAnswerActivity.startAction(this,mTopicId);
                break;
        }
    }

    @Override
    protected void initListener() {
        // The header delete button opens the dialog with type 0, which deletes the whole question.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditTipsDialog(0, 0,0,0);
            }
        });

        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    AManager.getInstance().startLoginActivity(GodReplyDetailActivity.this, "");
                    return;
                }
                // "0" removes the favorite and "1" adds it, chosen from the current local state.
                // The state and icon flip only on SUCCESS, a TOAST status shows the server
                // message, and other statuses are ignored.
                String action = isFavorite ? "0" : "1";
                companyForumPresenter.topicFavorite(mUid, mTopicId, action, "1", new OnResultListener<Map<String, Integer>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Integer>> entity) {
                        if (entity != null) {
                            if ("SUCCESS".equals(entity.status)) {
                                isFavorite = !isFavorite;
                                iv_follow.setImageResource(isFavorite ? R.mipmap.collected : R.mipmap.nav_not_collected);
                            } else if ("TOAST".equals(entity.status)) {
                                ToastUtils.show(GodReplyDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor first makes loadDiscussList treat the reply as a first
                // page, which replaces both lists instead of appending.
                nextId = "-1";
                initView();
            }
        });
        // Load-more is bound to mRecyclerView and fetches from the current nextId; loadMoreEnd and
        // loadMoreComplete in the load callback decide whether it fires again.
        questionShowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDiscussList();
            }
        },mRecyclerView);

        questionShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the data index, which does not count the header, so it indexes
                // getData directly.
                ForumDiscussBean.RecordsBean DiscussBean = questionShowAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_del://删除
                        //显示编辑dialgo
                        showEditTipsDialog(1, position, DiscussBean.discussId,0);
                        break;
                    case R.id.ll_like:
                        if (!UserManager.getInstance().isLogin()) {
                            AManager.getInstance().startLoginActivity(GodReplyDetailActivity.this, "");
                            return;
                        }
                        boolean like = DiscussBean.isLike;
                        // The like callback uses the local like value to decide whether to add or
                        // remove the like. This field holds the direction of the most recent tap
                        // on either list.
                        isPraise = !like;
                        // The like value read at tap time is captured for the callback: "1" sends
                        // a like and "0" removes it. position is handed to the presenter and comes
                        // back as an Object, which is cast back to int.
                        companyForumPresenter.dolike(mUid, "2", "" + DiscussBean.discussId, like ? "0" : "1", position, new OnResult2Listener<Map<String, Integer>>() {
                            @Override
                            public void onResult(BaseEntity<Map<String, Integer>> entity, Object position) {
                                if (entity != null) {
                                    if ("SUCCESS".equals(entity.status)) {
                                        int pos = (int) position;
                                        if (!like) {
                                            // On success the praise counter moves through the bean
                                            // and isLike is flipped in the same step, so the count
                                            // and the flag stay in agreement.
                                            questionShowAdapter.getData().get(pos).notifyPraiseNumIncreased();
                                        } else {
                                            questionShowAdapter.getData().get(pos).notifyPraiseNumDecrement();
                                        }
                                        questionShowAdapter.getData().get(pos).isLike = !like;
                                        // +1 for the header view
                                        questionShowAdapter.notifyItemChanged(pos + 1);
                                    } else if ("TOAST".equals(entity.status)) {
                                        ToastUtils.show(GodReplyDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        questionGodShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The god list has no header, so the data index equals the adapter position and
                // notifyItemChanged below uses pos unchanged.
                ForumDiscussBean.RecordsBean DiscussBean = questionGodShowAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_del://删除
                        //显示编辑dialgo
                        showEditTipsDialog(1, position, DiscussBean.discussId,1);
                        break;
                    case R.id.ll_like:
                        if (!UserManager.getInstance().isLogin()) {
                            AManager.getInstance().startLoginActivity(GodReplyDetailActivity.this, "");
                            return;
                        }
                        boolean like = DiscussBean.isLike;
                        isPraise = !like;
                        companyForumPresenter.dolike(mUid, "2", "" + DiscussBean.discussId, like ? "0" : "1", position, new OnResult2Listener<Map<String, Integer>>() {
                            @Override
                            public void onResult(BaseEntity<Map<String, Integer>> entity, Object position) {
                                if (entity != null) {
                                    if ("SUCCESS".equals(entity.status)) {
                                        int pos = (int) position;
                                        if (!like) {
                                            questionGodShowAdapter.getData().get(pos).notifyPraiseNumIncreased();
                                        } else {
                                            questionGodShowAdapter.getData().get(pos).notifyPraiseNumDecrement();
                                        }
                                        questionGodShowAdapter.getData().get(pos).isLike = !like;
                                        questionGodShowAdapter.notifyItemChanged(pos);
                                    } else if ("TOAST".equals(entity.status)) {
                                        ToastUtils.show(GodReplyDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });

    }
    /**
     * @Method: showEditTipsDialog
     * @param: [type, position, discussId, del] type=0为删除提问 type=1为删除回答；del=1为神回答列表中的回答
     */
    private void showEditTipsDialog(int type, int position, int discussId,int del) {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        // The dialog is three quarters of the screen wide, for example 810 px on a 1080 px screen,
        // and its height wraps the content.
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        // Type 0 asks about deleting the question, type 1 uses discuss_sure_delete_comment, and
        // any other type uses discuss_sure_delete_reply.
        String content = type == 0 ? "确定删除此提问吗?" : 1 == type ? getString(R.string.discuss_sure_delete_comment)
                : getString(R.string.discuss_sure_delete_reply);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(content, getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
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
                // pd is shown before the request and dismissed first thing in each callback below.
                pd.show();
                if (type == 0) {
                    companyForumPresenter.topicRemove(mUid, mTopicId, new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                            pd.dismiss();
                            if (entity != null) {
                                if ("SUCCESS".equals(entity.status)){
                                    showToast("删除成功");
                                    // After the question is deleted, a QuestionPublishEvent is
                                    // posted for subscribers to reload, and this screen closes.
                                    EventBus.getDefault().post(new QuestionPublishEvent());
                                    finish();
                                } else if ("TOAST".equals(entity.status)) {
                                    ToastUtils.show(GodReplyDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                } else if (1 == type) {
                    // position travels through the presenter and back as an Object, so the row
                    // removed is the one tapped when the dialog opened.
                    companyForumPresenter.discussRemove(mUid, discussId + "", position, new OnResult2Listener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity, Object position) {
                            pd.dismiss();
                            if (entity != null) {
                                if ("SUCCESS".equals(entity.status)) {
                                    int pos = (int) position;
                                    showToast("删除成功");
                                    // God answers are not part of currentDisscussCount, so only
                                    // removals from the main list lower it. The pre-decrement
                                    // shows the new value, for example 10 becomes "其他回答(9)".
                                    if (del == 1) {
                                        questionGodShowAdapter.remove(pos);
                                    }else{
                                        questionShowAdapter.remove(pos);
                                        tv_discuss_count.setText(String.format(Locale.CHINA, "其他回答(%d)", --currentDisscussCount));
                                    }
                                } else if ("TOAST".equals(entity.status)) {
                                    ToastUtils.show(GodReplyDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                }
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
        // Both presenters are released after super.onDestroy; the null checks cover a destroy
        // before initView created them.
        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPublishEvent(QuestionPublishEvent event) {
        nextId = "-1";
        mRecyclerView.scrollToPosition(0);
        initView();
    }

    public static void startAction(Context context, String companyId, String topicId, String discussId) {
        // The extra keys must match the ones initView reads.
        Intent intent = new Intent(context, GodReplyDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("discussId", discussId);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    protected int doGetLayoutResId() {
        // Layout handed to BaseActivity; the ButterKnife-bound views and iv_follow come from it.
        return R.layout.activity_question_detail;
    }
}
