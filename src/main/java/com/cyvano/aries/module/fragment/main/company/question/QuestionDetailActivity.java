/*
 * Shows one question with a header of its text, time asked and photos, followed by a paged list of
 * answers, and lets the user favorite it, like answers, answer it, or delete the question or an
 * answer. A topic id from the launching Intent selects the question. Without one, the screen asks
 * the question presenter for a random question in the given company, stores its id in mTopicId,
 * then loads it, and shows a next button to draw another. Topic details fill the header views
 * found in initHeader, while answers go into QuestionShowAdapter page by page, with nextId as a
 * cursor. Swipe-refresh, the next button and a QuestionPublishEvent all reset nextId and reload
 * through initView or randomQuestion.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.content.Context;
import android.content.Intent;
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
import com.aries.common.event.QuestionPublishEvent;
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
import com.cyvano.aries.module.fragment.main.company.question.adapter.QuestionShowAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(com.dordenex.college.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAlphaView;

    /**
     * Optional answer id from the Intent. When it is non-empty, answers are fetched from the
     * endpoint that takes this id alongside the topic id, instead of the plain paged listing.
     */
    private String mDiscussId;
    /**
     * Question id, filled from the Intent or, in random mode, from the random question response.
     * It is kept across refreshes because initView only reads the extra while it is empty.
     */
    private String mTopicId;
    /**
     * Header views, found in the inflated question header by initHeader and written by
     * loadTopicDetail.
     */
    private TextView iv_del, tv_title, tv_count;
    /**
     * Looked up in the activity layout, not in the header.
     */
    private ImageView iv_follow;
    private RecyclerView rv_photo;

    private QuestionShowAdapter questionShowAdapter;
    /**
     * Local copy of the favorite state. It is set from the topic detail and flipped only after a
     * successful favorite request, and it decides whether the next tap adds or removes.
     */
    private boolean isFavorite;
    private boolean isPraise;

    /**
     * Paging cursor for the answer list: "-1" is sent to ask for the first page and, when returned
     * by the server, means there are no further pages.
     */
    private String nextId = "-1";
    private ForumTopicDetailBean forumTopicDetailBean;

    private CompanyForumPresenter companyForumPresenter;
    private CompanyQuestionPresenter mPresenter;
    private String mCompanyId;
    private boolean randomMode;//随机模式 通过id是否有值来判断

    private CommonContract.IPresenter commonPresenter;

    @Override
    public void initData() {
        initHeader();
    }


    /**
     * Builds the list adapter with the question header as its header view plus an empty view;
     * setHeaderAndEmpty(true) keeps the header shown when there are no answers. initListener
     * dereferences iv_del and questionShowAdapter, so this must run before it.
     */
    private void initHeader() {
        tvTitle.setText("回答");
        View header = LayoutInflater.from(this).inflate(R.layout.header_question_topic, null);
        rv_photo = header.findViewById(R.id.rv_photo);
        tv_title = header.findViewById(com.necer.R.id.tv_title);
        tv_count = header.findViewById(com.lantalio.audio.R.id.tv_count);
        iv_del = header.findViewById(R.id.iv_del);
        iv_follow = findViewById(R.id.iv_follow);

        questionShowAdapter = new QuestionShowAdapter(R.layout.item_divider_question_show, null);
        questionShowAdapter.addHeaderView(header);
        questionShowAdapter.setHeaderAndEmpty(true);
        questionShowAdapter.setScreenWidth(PhoneUtils.deviceWidth(this));

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_daily_course, null);
        // The empty layout's send button is hidden and only the hint text is kept.
        emptyView.findViewById(com.dordenex.college.R.id.tv_send).setVisibility(View.GONE);
        TextView textView = emptyView.findViewById(R.id.tv_desc);
        textView.setText("暂无回答，点击回答");

        questionShowAdapter.setEmptyView(emptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(questionShowAdapter);
    }

    @Override
    protected void initView() {
        randomMode = false;
        if (TextUtils.isEmpty(mTopicId)) {
            mTopicId = getIntent().getStringExtra("topicId");
        }
        mDiscussId = getIntent().getStringExtra("discussId");
        mCompanyId = getIntent().getStringExtra("companyId");

        if (TextUtils.isEmpty(mTopicId)) {
            randomMode = true;
            tv_next.setVisibility(View.VISIBLE);
        }

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));

        // Presenters are created only once so repeated initView calls reuse them; onDestroy
        // releases both.
        if (companyForumPresenter == null) {
            companyForumPresenter = new CompanyForumPresenter();
        }

        if (mPresenter == null) {
            mPresenter = new CompanyQuestionPresenter();
        }

        // In random mode the detail and answer loads wait until randomQuestion has supplied a
        // topic id.
        if (randomMode) {
            randomQuestion();
        } else {
            loadTopicDetail();
            loadDiscussList();
        }
    }


    /**
     * Asks for a random question in mCompanyId and, on success, stores its id and loads its detail
     * and answers. It dismisses the loading dialog first in every case, pairing with
     * showLoadingDialog from the next button. A "TOAST" status shows the server message and closes
     * the screen; any other failure returns silently and leaves the current content in place.
     */
    private void randomQuestion() {
        mPresenter.randomquestion(mUid, mCompanyId, new OnResultListener<CompanyGodQuestionBean>() {
            @Override
            public void onResult(BaseEntity<CompanyGodQuestionBean> entity) {
                dismissLoadingDialog();

                if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)) {
                    if (entity != null && "TOAST".equals(entity.status)) {
                        ToastUtils.show(QuestionDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        finish();
                    }
                    return;
                }

                CompanyGodQuestionBean bean = entity.getRt();
                // Concatenating with an empty string turns topicId into its string form for the
                // later requests.
                mTopicId = bean.topicId + "";
                loadTopicDetail();
                loadDiscussList();
            }
        });
    }


    /**
     * Fetches the question and fills the header. The refresh spinner is stopped first so it ends
     * on both success and failure. A non-null but unsuccessful response shows its message and
     * finishes the activity, whatever its status; a null response only scrolls to the top.
     */
    private void loadTopicDetail() {
        companyForumPresenter.topicDetail(mUid, mTopicId, new OnResultListener<ForumTopicDetailBean>() {
            @Override
            public void onResult(BaseEntity<ForumTopicDetailBean> entity) {
                swipeRefreshLayout.setRefreshing(false);

                if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)) {
                    if (entity != null) {
                        ToastUtils.show(QuestionDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        finish();
                    }
                    mRecyclerView.scrollToPosition(0);
                    return;
                }
                forumTopicDetailBean = entity.getRt();
                if (TextUtils.isEmpty(forumTopicDetailBean.content)) {
                    tv_title.setVisibility(View.GONE);
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(forumTopicDetailBean.content);
                }

                // createTime goes to Date(long), which reads it as milliseconds since the epoch,
                // and DateUtils.getTime4 formats it after the asked-at prefix.
                tv_count.setText("提问于" + DateUtils.getTime4(new Date(forumTopicDetailBean.createTime)));
                isFavorite = forumTopicDetailBean.isFavorite;

                // The delete icon is shown only when the current user asked the question, and
                // hidden otherwise.
                if (forumTopicDetailBean.user.uid.equals(mUid)) {
                    iv_del.setVisibility(View.VISIBLE);
                } else {
                    iv_del.setVisibility(View.GONE);
                }

                iv_follow.setImageResource(isFavorite ? R.mipmap.collected : R.mipmap.nav_not_collected);

                final List<ForumImgBean> imgBeans = forumTopicDetailBean.imgs;
                if (!CollectionsUtil.isListEmpty(imgBeans)) {
                    // Four photos use two columns so they form a 2x2 grid; any other count uses
                    // three, so five photos become a row of three and a row of two.
                    rv_photo.setLayoutManager(new GridLayoutManager(QuestionDetailActivity.this, imgBeans.size() == 4 ? 2 : 3));
                    // URLs keep the order of the image beans, so a clicked grid position matches
                    // the same page in the image viewer.
                    ArrayList<String> convert = convertStringList(imgBeans);
                    ForumPhotoAdapter forumPhotoAdapter = new ForumPhotoAdapter(R.layout.item_forum_photo, convert);
                    forumPhotoAdapter.setSpace(48);
                    forumPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The clicked position and the grid go to ClickUtil.getBitmap, and its
                            // result is passed to the pager with the full URL list and the start
                            // index.
                            ViewData data = ClickUtil.getBitmap(position, rv_photo);
                            ImagePageActivity.startImagePagerActivity(QuestionDetailActivity.this, convertStringList(imgBeans), position, true, data);
                        }
                    });
                    forumPhotoAdapter.setScreenWidth(PhoneUtils.deviceWidth(QuestionDetailActivity.this));
                    forumPhotoAdapter.setGridCount(3);
                    rv_photo.setFocusableInTouchMode(false);
                    rv_photo.setAdapter(forumPhotoAdapter);
                    rv_photo.setVisibility(View.VISIBLE);
                } else {
                    rv_photo.setVisibility(View.GONE);
                }

                // Scrolling to the top after filling the header keeps the question in view after a
                // refresh.
                mRecyclerView.scrollToPosition(0);
            }
        });
    }


    /**
     * Loads one page of ten answers starting at nextId. Both branches handle pages the same way: a
     * "-1" cursor replaces the adapter data, any other cursor appends, then nextId takes the
     * server's cursor and load-more is ended or completed. Only the plain branch updates the title
     * count and scrolls to the top after a first page. Failed responses return without touching
     * the load-more state.
     */
    private void loadDiscussList() {
        if (TextUtils.isEmpty(mDiscussId)) {
            companyForumPresenter.listDiscussByPage(mUid, mTopicId, nextId, "10", new OnResultListener<ForumDiscussBean>() {
                @Override
                public void onResult(BaseEntity<ForumDiscussBean> entity) {
                    if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)) {
                        return;
                    }

                    ForumDiscussBean forumDiscussBean = entity.getRt();
                    List<ForumDiscussBean.RecordsBean> records = forumDiscussBean.records;

                    // The title shows the server's total, e.g. 23 answers gives 回答(23), however
                    // many pages have been loaded so far.
                    tvTitle.setText(String.format(Locale.CHINA, "回答(%d)", forumDiscussBean.totalRecords));

                    if ("-1".equals(nextId)) {
                        if (!CollectionsUtil.isListEmpty(records)) {
                            questionShowAdapter.setNewData(records);
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            // Passing null clears the list so the empty view appears below the
                            // header.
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

                    // Example: for a question with 12 answers, the first call sends "-1" and gets
                    // 10 records plus a cursor. The load-more call sends that cursor and gets 2
                    // records, and if that response's cursor is "-1" the adapter is told there are
                    // no more pages.
                    nextId = forumDiscussBean.nextId;

                    if ("-1".equals(nextId)) {
                        questionShowAdapter.loadMoreEnd();
                    } else {
                        questionShowAdapter.loadMoreComplete();
                    }
                }
            });
        } else {
            // Same paging as the branch above, but the request also carries mDiscussId.
            companyForumPresenter.listoftopicorderbydiscussid(mUid, mTopicId, mDiscussId, nextId, "10", new OnResultListener<ForumDiscussBean>() {
                @Override
                public void onResult(BaseEntity<ForumDiscussBean> entity) {
                    if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)) {
                        return;
                    }

                    ForumDiscussBean forumDiscussBean = entity.getRt();
                    List<ForumDiscussBean.RecordsBean> records = forumDiscussBean.records;
                    if ("-1".equals(nextId)) {
                        if (!CollectionsUtil.isListEmpty(records)) {
                            questionShowAdapter.setNewData(records);
                        } else {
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

                    nextId = forumDiscussBean.nextId;

                    if ("-1".equals(nextId)) {
                        questionShowAdapter.loadMoreEnd();
                    } else {
                        questionShowAdapter.loadMoreComplete();
                    }
                }
            });
        }
    }


    /**
     * Maps each image bean to its URL, keeping the order; an empty list gives an empty result.
     * Each photo click calls it again, so the viewer receives a fresh list.
     */
    private ArrayList<String> convertStringList(List<ForumImgBean> imgBeanList) {

        ArrayList<String> photoList = new ArrayList<>();
        for (ForumImgBean bean : imgBeanList) {
            photoList.add(bean.getUrl());
        }
        return photoList;
    }


    @OnClick({com.dordenex.college.R.id.rl_back, 2131363834, R.id.tv_disscuss, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.tv_disscuss:
                // Opens the answer screen for the current question id.
                QuestionAnswerActivity.startAction(this, mTopicId);
                break;
            case R.id.tv_next:
                // Resetting nextId makes the following answer load replace the list rather than
                // append to it, since a different question follows.
                nextId = "-1";
                showLoadingDialog();
                randomQuestion();
                break;
        }
    }

    @Override
    protected void initListener() {
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditTipsDialog(0, 0, 0, 0);
            }
        });
        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is sent to remove an existing favorite and "1" to add one; the trailing "1"
                // is the same on every call.
                String operate = isFavorite ? "0" : "1";
                companyForumPresenter.topicFavorite(mUid, mTopicId, operate, "1", new OnResultListener<Map<String, Integer>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Integer>> entity) {
                        if (entity != null && "SUCCESS".equals(entity.status)) {
                            // The flag and icon change only after a successful response, so a
                            // failed request leaves both as they were.
                            isFavorite = !isFavorite;
                            iv_follow.setImageResource(isFavorite ? R.mipmap.collected : R.mipmap.nav_not_collected);
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(QuestionDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor before initView makes the reload start at the first page.
                nextId = "-1";
                QuestionDetailActivity.this.initView();
            }
        });

        questionShowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current nextId, so each scroll to the end asks for the page after the
                // last one received.
                loadDiscussList();
            }
        }, mRecyclerView);

        questionShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Here position indexes the adapter's data list, so the header is not counted.
                final ForumDiscussBean.RecordsBean recordsBean = questionShowAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_del:
                        showEditTipsDialog(1, position, recordsBean.discussId, 0);
                        break;
                    case com.dordenex.college.R.id.ll_like:

                        //点赞
                        final boolean isLike = recordsBean.isLike;
                        isPraise = !isLike;
                        // The row position is passed to dolike and handed back as the callback's
                        // second argument, so the result updates the row that was tapped. "0"
                        // unlikes an answer that is already liked and "1" likes it.
                        companyForumPresenter.dolike(mUid, "2", recordsBean.discussId + "", isLike ? "0" : "1", position, new OnResult2Listener<Map<String, Integer>>() {
                            @Override
                            public void onResult(BaseEntity<Map<String, Integer>> entity, Object object) {
                                if (entity != null && "SUCCESS".equals(entity.status)) {
                                    int viewpos = (int) object;
                                    if (!isLike) {
                                        // The like count is adjusted locally instead of reloading
                                        // the page.
                                        questionShowAdapter.getData().get(viewpos).notifyPraiseNumIncreased();
                                    } else {
                                        questionShowAdapter.getData().get(viewpos).notifyPraiseNumDecrement();
                                    }
                                    questionShowAdapter.getData().get(viewpos).isLike = !isLike;
                                    // Adapter rows include the header view, so the data index is
                                    // shifted by one; e.g. the third answer, data index 2, is row
                                    // 3.
                                    questionShowAdapter.notifyItemChanged(viewpos + 1);
                                } else if (entity != null && "TOAST".equals(entity.status)) {
                                    ToastUtils.show(QuestionDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Shows a confirm dialog for deleting the question (type 0) or an answer (type 1) and performs
     * the deletion on confirm. Other types only change the dialog text and send no request. The
     * dialog is three quarters of the screen wide, e.g. 810 px on a screen 1080 px wide.
     */
    private void showEditTipsDialog(final int type, final int position, final int commentId, final int replyId) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int screenWidth = ScreenUtils.getScreenWidth(this) * 3 / 4;
        String desc;
        if (type == 0) {
            desc = "确定删除此提问吗?";
        } else {
            desc = (1 == type ? getString(R.string.discuss_sure_delete_comment) : getString(R.string.discuss_sure_delete_reply));
        }


        dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setConentDesc(desc, getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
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
                pd.show();
                if (type == 0) {
                    companyForumPresenter.topicRemove(mUid, mTopicId, new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                            pd.dismiss();
                            if (entity != null && "SUCCESS".equals(entity.status)) {
                                showToast("删除成功");
                                // Delivers QuestionPublishEvent to registered subscribers before
                                // the screen closes with RESULT_OK.
                                EventBus.getDefault().post(new QuestionPublishEvent());
                                setResult(RESULT_OK);
                                finish();
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(QuestionDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } else if (1 == type) {
                    // The answer id is sent as text, and position comes back through the callback
                    // as the data index to remove.
                    companyForumPresenter.discussRemove(mUid, commentId + "", position, new OnResult2Listener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity, Object object) {
                            pd.dismiss();
                            if (entity != null && "SUCCESS".equals(entity.status)) {
                                int pos = (int) object;
                                showToast("删除成功");
                                // Removes the answer locally without reloading; nextId is left
                                // unchanged.
                                questionShowAdapter.remove(pos);
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(QuestionDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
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

        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }

        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }


    /**
     * Runs on the main thread because it touches views. It returns to the first page, scrolls to
     * the top and repeats initView's loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPublishEvent(QuestionPublishEvent event) {
        nextId = "-1";
        mRecyclerView.scrollToPosition(0);
        initView();
    }

    /**
     * Starts this screen with the three ids as extras; a null or empty topicId puts it into random
     * mode.
     */
    public static void startAction(Context context, String companyId, String topicId, String discussId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("discussId", discussId);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }


    /**
     * Builds the same Intent without starting it, so a caller can launch it itself, for example to
     * receive the RESULT_OK set when the question is deleted.
     */
    public static Intent createIntent(Context context, String companyId, String topicId, String discussId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("discussId", discussId);
        intent.putExtra("companyId", companyId);
        return intent;
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_question_detail;
    }

}
