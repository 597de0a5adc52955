/*
 * Shows one forum question with a highlighted answer. A header built in code holds the question
 * text, time and images, and the list below holds answers fetched page by page. initView reads the
 * topic and discuss ids from the launching Intent and requests both the topic detail and an answer
 * page. Pull-to-refresh and a QuestionPublishEvent reset the page cursor nextId and run initView
 * again. The like bar mirrors the first answer in the adapter, and the favorite, like and delete
 * buttons update isFavorite, isPraise and the views only when a request succeeds.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumImgBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicDetailBean;
import com.cyvano.aries.module.fragment.main.company.forum.ForumPhotoAdapter;
import com.cyvano.aries.module.fragment.main.company.question.adapter.QuestionShowAdapter;
import com.cyvano.aries.utils.ClickUtil;
import com.dordenex.college.R;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class QuestionNiceAnswerActivity extends BaseActivity {

	@BindView(R.id.tv_page_title)
	TextView tvTitle;
	@BindView(R.id.rl_alpha_view)
	RelativeLayout rlAlphaView;
	@BindView(R.id.rl_back)
	RelativeLayout rlBack;
	@BindView(R.id.tv_topic)
	TextView tv_topic;
	@BindView(R.id.recycleView)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipeRefresh)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.iv_like)
	ImageView iv_like;
	@BindView(R.id.tv_like)
	TextView tv_like;

	private QuestionShowAdapter questionShowAdapter;

	/**
	 * Filled from the Intent extras "topicId" and "discussId" in initView; they stay null if the
	 * launcher did not supply them.
	 */
	private String mTopicId;
	private String mDiscussId;
	private TextView tv_count, iv_del, tv_answer_count, tv_title;
	private RecyclerView rv_photo;
	/**
	 * Copied from the topic detail and flipped only after a favorite request succeeds, so it
	 * tracks the server state rather than the number of taps.
	 */
	private boolean isFavorite;
	private ImageView iv_follow;
	private CompanyForumPresenter companyForumPresenter;
	private ForumTopicDetailBean forumTopicDetailBean;
	/**
	 * Paging cursor sent with each answer request: "-1" asks for the first page, and a "-1" coming
	 * back means there are no further pages.
	 */
	private String nextId = "-1";
	/**
	 * Like state of the first answer; the like click sets it to the target state before the
	 * request, and its callback reads it back.
	 */
	private boolean isPraise;

	/**
	 * The extra keys must match the ones read in initView, or both ids arrive as null.
	 */
	public static void startAction(Context context, String topicId, String discussId) {
		Intent intent = new Intent(context, QuestionNiceAnswerActivity.class);
		intent.putExtra("topicId", topicId);
		intent.putExtra("discussId", discussId);
		context.startActivity(intent);
	}

	@Override
	public void initData() {
		initHeader();

	}

	private void initHeader() {
		// Starts with an empty toolbar title; the scroll listener later swaps it for tv_topic.
		tvTitle.setText("");

		View topView = LayoutInflater.from(this).inflate(R.layout.header_question_nice_answer, null);
		rv_photo = topView.findViewById(R.id.rv_photo);
		tv_title = topView.findViewById(R.id.tv_title);
		tv_count = topView.findViewById(R.id.tv_count);
		tv_answer_count = topView.findViewById(R.id.tv_answer_count);
		iv_del = topView.findViewById(R.id.iv_del);
		// Unlike the views above, iv_follow is looked up in the activity layout, not in topView.
		iv_follow = findViewById(R.id.iv_follow);

		questionShowAdapter = new QuestionShowAdapter(R.layout.item_question_show, null);
		questionShowAdapter.addHeaderView(topView);
		// Keeps the question header on screen even while the empty view is showing because there
		// are no answers.
		questionShowAdapter.setHeaderAndEmpty(true);
		questionShowAdapter.setScreenWidth(PhoneUtils.deviceWidth(this));

		questionShowAdapter.setNiceAnswerMode(true);

		View mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_daily_course, null);
		// Hides the send button and replaces the description, so the empty state just reads "no
		// answers yet".
		mEmptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);
		((TextView) mEmptyView.findViewById(R.id.tv_desc)).setText("暂无回答，点击回答");
		questionShowAdapter.setEmptyView(mEmptyView);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);
		// Adds an 8dp gap filled with a light background colour between rows.
		mRecyclerView.addItemDecoration(
				new SpacesItemDecoration(0, DensityUtil.dip2px(8), Color.parseColor("#F5F9FA"), 1));
		mRecyclerView.setAdapter(questionShowAdapter);

	}

	@Override
	protected void initView() {

		// Read on every call, including refreshes, so a reload always uses the ids from the
		// launching Intent.
		mTopicId = getIntent().getStringExtra("topicId");
		mDiscussId = getIntent().getStringExtra("discussId");

		swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
		// initView runs again on refresh and on events, so the presenter is created only once and
		// reused.
		if (companyForumPresenter == null)
			companyForumPresenter = new CompanyForumPresenter();

		companyForumPresenter
				.topicDetail(mUid, mTopicId, new OnResultListener<ForumTopicDetailBean>() {
					@Override
					public void onResult(BaseEntity<ForumTopicDetailBean> entity) {
						// Stops the refresh spinner for every result, success or failure.
						swipeRefreshLayout.setRefreshing(false);
						// A null entity is ignored silently; a non-null failure shows the server
						// message and then closes the screen.
						if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)) {
							//返回为空或状态不是SUCCESS
							if (entity != null) {
								//先Toast提示，后Finish此Activity
								ToastUtils.show(QuestionNiceAnswerActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
								QuestionNiceAnswerActivity.this.finish();
							}
						} else {
							forumTopicDetailBean = entity.getRt();

							if (TextUtils.isEmpty(forumTopicDetailBean.content)) {
								tv_title.setVisibility(View.GONE);
							} else {
								tv_title.setText(forumTopicDetailBean.content);
							}
							// The Date constructor treats createTime as milliseconds since the
							// epoch.
							tv_count.setText("提问于" + DateUtils.getTime4(new Date(forumTopicDetailBean.createTime)));
							tv_topic.setText(forumTopicDetailBean.content);
							isFavorite = forumTopicDetailBean.isFavorite;

							// The delete button appears only when the topic author's uid equals
							// the current user's mUid.
							if (forumTopicDetailBean.user.uid.equals(mUid)) {
								iv_del.setVisibility(View.VISIBLE);
							}
							iv_follow.setImageResource(isFavorite ? R.mipmap.collected : R.mipmap.nav_not_collected);

							List<ForumImgBean> imgBeans = forumTopicDetailBean.imgs;

							if (!CollectionsUtil.isListEmpty(imgBeans)) {
								//根据图片数量确定列数
								int columnCount = imgBeans.size() == 4 ? 2 : 3;
								rv_photo.setLayoutManager(new GridLayoutManager(QuestionNiceAnswerActivity.this, columnCount));
								ArrayList<String> mPhotoList = convertStringList(imgBeans);
								ForumPhotoAdapter forumCaseAdapter = new ForumPhotoAdapter(R.layout.item_forum_photo, mPhotoList);
								forumCaseAdapter.setSpace(48);
								forumCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
									@Override
									public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
										// Builds view data from the tapped cell of rv_photo, then
										// opens the pager on a fresh URL list at the tapped index.
										ViewData viewData = ClickUtil.getBitmap(position, rv_photo);
										ImagePageActivity.startImagePagerActivity(QuestionNiceAnswerActivity.this,
												convertStringList(imgBeans), position, true, viewData);
									}
								});
								forumCaseAdapter.setScreenWidth(PhoneUtils.deviceWidth(QuestionNiceAnswerActivity.this));

								forumCaseAdapter.setGridCount(3);

								rv_photo.setFocusableInTouchMode(false);
								rv_photo.setAdapter(forumCaseAdapter);
								rv_photo.setVisibility(View.VISIBLE);
							} else {
								rv_photo.setVisibility(View.GONE);
							}
						}
					}
				});
		// Sent right after the detail request, without waiting for it, so the two responses can
		// arrive in either order.
		loadDiscussList();
	}

	/**
	 * Loads one page of answers for the topic, ordered around mDiscussId and starting at the
	 * nextId cursor. The first page replaces the adapter data and later pages are appended. The
	 * like bar is then redrawn from the first answer in the list.
	 */
	private void loadDiscussList() {
		companyForumPresenter
				.listoftopicorderbydiscussid(mUid, mTopicId, mDiscussId, nextId, "1",
						new OnResultListener<ForumDiscussBean>() {
							@Override
							public void onResult(BaseEntity<ForumDiscussBean> entity) {
								// On failure the list and nextId are left unchanged.
								if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)) {
									//返回为空或状态不是SUCCESS时不处理
								} else {
									ForumDiscussBean rt = entity.getRt();
									tv_answer_count.setText("查看全部" + rt.totalRecords + "个回答");
									List<ForumDiscussBean.RecordsBean> discussList = rt.records;
									// A "-1" cursor means this is the first page, so the data is
									// replaced; setNewData(null) clears it and shows the empty
									// view.
									if ("-1".equals(nextId)) {
										if (!CollectionsUtil.isListEmpty(discussList)) {
											questionShowAdapter.setNewData(discussList);
										} else {
											questionShowAdapter.setNewData(null);
										}
									} else {
										if (!CollectionsUtil.isListEmpty(discussList)) {
											questionShowAdapter.addData(discussList);
											questionShowAdapter.loadMoreComplete();
										} else {
											questionShowAdapter.loadMoreEnd();
										}
									}
									// For example, a first request with "-1" might return nextId
									// "57"; the next call would then send "57" and append its
									// records, until a response brings back "-1" again.
									nextId = rt.nextId;
									if ("-1".equals(nextId)) {
										questionShowAdapter.loadMoreEnd();
									} else {
										questionShowAdapter.loadMoreComplete();
									}

									// The like bar always reflects item 0, so it changes whenever
									// the first answer changes.
									if (!questionShowAdapter.getData().isEmpty()) {
										isPraise = questionShowAdapter.getData().get(0).isLike;
										int likeCount = questionShowAdapter.getData().get(0).likeCount;
										if (isPraise) {
											iv_like.setImageResource(R.mipmap.iv_question_like);
											tv_like.setTextColor(Color.parseColor("#a69a62"));
										} else {
											iv_like.setImageResource(R.mipmap.iv_question_unlike);
											tv_like.setTextColor(Color.parseColor("#999999"));
										}
										// A count of 0 shows only the word for "agree"; a count of
										// 3 shows that word followed by 3.
										if (likeCount == 0) {
											tv_like.setText("赞同");
										} else {
											tv_like.setText("赞同" + likeCount);
										}
									}
								}
							}
						});
	}

	/**
	 * Collects each image's URL in the same order, so a grid position matches a pager index.
	 */
	private ArrayList<String> convertStringList(List<ForumImgBean> imgBeanList) {
		ArrayList<String> mPhotoList = new ArrayList<>();
		for (ForumImgBean forumImgBean : imgBeanList) {
			mPhotoList.add(forumImgBean.getUrl());
		}
		return mPhotoList;
	}

	@OnClick({R.id.rl_back, R.id.rl_alpha_view, R.id.ll_like})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.ll_like:
				// With no answers there is nothing to like, so the click does nothing.
				if (questionShowAdapter.getData().isEmpty()) {
					break;
				}

				ForumDiscussBean.RecordsBean recordsBean = questionShowAdapter.getData().get(0);

				boolean isLike = recordsBean.isLike;
				// isPraise holds the target state before the request is sent; the callback uses it
				// to pick the direction of the count change.
				isPraise = !isLike;
				// The action argument is "1" to like and "0" to unlike, so an answer with isLike
				// false sends "1". The fixed 0 is the adapter position of the first answer.
				companyForumPresenter.dolike(mUid, "2", recordsBean.discussId + "", isLike ? "0" : "1",
						0, new OnResult2Listener<Map<String, Integer>>() {
							@Override
							public void onResult(BaseEntity<Map<String, Integer>> entity, Object o) {
								if (entity == null || !"SUCCESS".equals(entity.status)) {
									if (entity != null && "TOAST".equals(entity.status)) {
										ToastUtils.show(QuestionNiceAnswerActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
									}
								} else {
									// o is unboxed to the list index that the callback updates,
									// here the first answer.
									int position = (int) o;
									// Changes the stored count by one in the chosen direction
									// before the label is redrawn from it.
									if (isPraise) {
										questionShowAdapter.getData().get(position).notifyPraiseNumIncreased();
									} else {
										questionShowAdapter.getData().get(position).notifyPraiseNumDecrement();
									}
									int likeCount = questionShowAdapter.getData().get(position).likeCount;
									questionShowAdapter.getData().get(position).isLike = isPraise;

									if (isPraise) {
										iv_like.setImageResource(R.mipmap.iv_question_like);

										tv_like.setTextColor(Color.parseColor("#a69a62"));
									} else {
										iv_like.setImageResource(R.mipmap.iv_question_unlike);

										tv_like.setTextColor(Color.parseColor("#999999"));
									}
									if (likeCount == 0) {
										tv_like.setText("赞同");
									} else {
										tv_like.setText("赞同" + likeCount);
									}

								}
							}
						});
				break;
			default:
		}
	}

	@Override
	protected void initListener() {

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Keeps a running scroll offset by adding each dy, and compares it with thresholds of
			// 50dp and 100dp.
			int totalScrollY = 0;
			int start = com.aries.common.util.DensityUtil.dip2px(50);
			int end = com.aries.common.util.DensityUtil.dip2px(100);

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				totalScrollY += dy;
				// Up to 50dp only the page title shows. Between 50dp and 100dp the topic fades in:
				// at 75dp the alpha is 25/50 = 0.5. Past 100dp it is fully opaque.
				if (totalScrollY <= start) {
					tv_topic.setVisibility(View.GONE);
					tvTitle.setVisibility(View.VISIBLE);
				} else if (totalScrollY <= end) {
					tvTitle.setVisibility(View.GONE);
					tv_topic.setVisibility(View.VISIBLE);
					float alpha = (float) (totalScrollY - start) / (end - start);
					tv_topic.setAlpha(alpha);
				} else {
					tv_topic.setAlpha(1.0f);
				}
			}
		});

		// iv_del and tv_answer_count come from the header built in initHeader, so initData must
		// run before this method.
		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEditTipsDialog(0, 0, 0, 0);//删除话题
			}
		});
		iv_follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends "0" to remove a favorite and "1" to add one, based on the current state.
				String action = isFavorite ? "0" : "1";
				companyForumPresenter.topicFavorite(mUid, mTopicId, action, "1",
						new OnResultListener<Map<String, Integer>>() {
							@Override
							public void onResult(BaseEntity<Map<String, Integer>> entity) {
								if (entity == null || !"SUCCESS".equals(entity.status)) {
									if (entity != null && "TOAST".equals(entity.status)) {
										ToastUtils.show(QuestionNiceAnswerActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
									}
								} else {
									isFavorite = !isFavorite;
									iv_follow.setImageResource(isFavorite ? R.mipmap.collected : R.mipmap.nav_not_collected);
								}
							}
						});
			}
		});

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting the cursor first makes the reload replace the list rather than append
				// to it.
				nextId = "-1";
				initView();
			}
		});


		questionShowAdapter.setOnLoadMoreListener(null, mRecyclerView);

		questionShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// position is an index into the adapter's data list.
				ForumDiscussBean.RecordsBean data = questionShowAdapter.getData().get(position);

				switch (view.getId()) {
					case R.id.iv_del:
						showEditTipsDialog(1, position, data.discussId, 0);//删除回答
						break;
				}
			}
		});
		tv_answer_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the full answer list for this topic, passing null for the other two
				// arguments.
				QuestionDetailActivity.startAction(QuestionNiceAnswerActivity.this, null, mTopicId, null);
			}
		});
	}

	/**
	 * @param type       0 话题   1 回答
	 */
	private void showEditTipsDialog(final int type, final int position, final int commentId, final int categoryId) {
		final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
		// The dialog takes three quarters of the screen width; for example, 1080 px gives 810 px.
		int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
		String content;
		// Type 0 asks about the topic and type 1 about an answer; any other type gets the reply
		// text, but the confirm handler acts only on 0 and 1.
		if (type == 0) {
			content = "确定删除此话题吗?";
		} else if (1 == type) {
			content = getString(R.string.discuss_sure_delete_comment);
		} else {
			content = getString(R.string.discuss_sure_delete_reply);
		}
		dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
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
				// pd stays on screen until the first line of whichever callback runs.
				pd.show();
				if (type == 0) {//删除话题
					companyForumPresenter.topicRemove(mUid, mTopicId, new OnResultListener<Map<String, Integer>>() {
						@Override
						public void onResult(BaseEntity<Map<String, Integer>> entity) {
							pd.dismiss();
							if (entity == null || !"SUCCESS".equals(entity.status)) {
								//返回为空或状态不是SUCCESS
								if (entity != null && "TOAST".equals(entity.status)) {
									ToastUtils.show(QuestionNiceAnswerActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
								}
							} else {
								showToast("删除成功");
								// Notifies QuestionPublishEvent subscribers that the topic is
								// gone, then closes this screen.
								EventBus.getDefault().post(new QuestionPublishEvent());
								finish();
							}
						}
					});
				} else if (1 == type) {//删除回答
					companyForumPresenter.discussRemove(mUid, commentId + "", position, new OnResult2Listener<Map<String, Integer>>() {
						@Override
						public void onResult(BaseEntity<Map<String, Integer>> entity, Object o) {
							pd.dismiss();
							if (entity == null || !"SUCCESS".equals(entity.status)) {
								//返回为空或状态不是SUCCESS
								if (entity != null && "TOAST".equals(entity.status)) {
									ToastUtils.show(QuestionNiceAnswerActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
								}
							} else {
								// Removes the row at the position handed back with the result,
								// which is the position passed to discussRemove.
								int pos = (int) o;
								showToast("删除成功");
								questionShowAdapter.remove(pos);
							}
						}
					});
				}

			}
		});
	}


	@Override
	protected int doGetLayoutResId() {
		return R.layout.activity_question_nice_answer;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the presenter when the activity goes away.
		if (companyForumPresenter != null) {
			companyForumPresenter.destroy();
		}
	}

	/**
	 * Runs on the main thread. It resets the cursor, scrolls to the top and reloads both the topic
	 * detail and the first answer page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onQuestionPublishEvent(QuestionPublishEvent event) {
		nextId = "-1";
		mRecyclerView.scrollToPosition(0);
		initView();
	}
}
