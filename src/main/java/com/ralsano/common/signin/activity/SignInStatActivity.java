/*
 * Shows a class's sign-in statistics as a ListView whose header holds up to five summary cards and
 * whose rows are per-student results, sortable by rate and loaded in pages. Loading starts in
 * initLayout with requireCheckStatistics. Only when that returns at least one card does it build
 * the header and ask for student page 0; otherwise it shows an empty header and stops. Later
 * student pages come from the scroll listeners, which call requireStudentStatistics with
 * stuPageNum and mOrder. The rank icon, pull-to-refresh and a "delete_sigh_success" bus message
 * all start loading again; mCheckStuList, stuPageNum and isLoadingStu are shared between the
 * scroll handlers and the request callbacks.
 */
package com.ralsano.common.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.config.IPHost;
import com.jakewharton.rxbinding2.view.RxView;
import com.noober.background.BackgroundLibrary;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.net.JsonCallback;
import com.lantalio.net.retrofit.RetrofitSender;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.adapter.SignInStatStuAdapter;
import com.ralsano.common.signin.bean.CheckStatisticsBean;
import com.ralsano.common.signin.bean.CheckStudentStatisticsBean;
import com.ralsano.common.signin.retrofit.SigninUrl;
import com.ralsano.common.signin.utils.DisplayUtils;
import com.ralsano.common.signin.utils.ToastUtil;
import com.ralsano.common.signin.utils.Trace;
import com.ralsano.common.signin.utils.Utils;
import com.ralsano.common.signin.views.BindEmailDialog;
import com.ralsano.common.signin.views.SignInStatCardListDialog;
import com.ralsano.common.signin.views.SignInStatCardView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInStatActivity extends BaseActivity implements
		AbsListView.OnScrollListener,  SwipeRefreshLayout.OnRefreshListener{

	/**
	 * Sent to the server as the sortType value of the student request.
	 */
	private final static String ASCEND_ORDER = "1";	// 升序
	private final static String DESCEND_ORDER = "0";	// 降序

	/**
	 * Used both as the pageSize sent to the server and as the row count the list must reach before
	 * onScrollStateChanged asks for another page.
	 */
	private final static int STU_PAGE_SIZE = 20;   //学生的分页数量

	//总的签到统计查询接口 参数组成
	private String mUUid;  //用户的uid
	private String mGroupId;  //当前班的groupId

	/*
	 * 0 : 按照默认顺序排列（签到率倒叙排列）
	 * 1 ：按签到率正序排列
	 */
	private String mOrder = DESCEND_ORDER;

	/**
	 * Backs stuAdapter. On page 0 the reference is replaced by the response list; later pages are
	 * appended to it. Item clicks index it after subtracting the header count.
	 */
	private List<CheckStudentStatisticsBean.RtBean.CheckStudent> mCheckStuList = new ArrayList<>();

	private ImageView back_img;
	private ListView listview;   //总的listview
	private SwipeRefreshLayout srl;

	private TextView title_text;
	private ImageView rank_image;
	private LinearLayout card_container;  //装卡片的linearlayout
	private ImageView mImgBindEmail;
	private int mCardSize;   //卡片的数量
	private boolean isFromGroupChat;  //是否是从群聊ui进入到查看考勤界面的

	private View footView;  //底部刷新的时候显示的view

	private View headview;	// ListView的头布局

	private SignInStatStuAdapter stuAdapter;
	private LayoutInflater mInflater;

	/**
	 * Next student page to request. It equals the number of pages loaded so far: a page-0 success
	 * sets it to 1, and a page-1 success sets it to 2.
	 */
	private int stuPageNum = 0; //获取的学生统计信息的页面

	/**
	 * Set by onScroll when the last item is visible and cleared by onScrollStateChanged once a
	 * load-more starts.
	 */
	boolean isLastRow = false;  //滑到最后一行
	/**
	 * Stops a second load-more while one is in flight; both student callbacks clear it.
	 */
	private boolean isLoadingStu = false;  //学生分页请求进行中
	/**
	 * True after the card request returned no cards; the email-export click reads it to refuse the
	 * export.
	 */
	private boolean isEmptyheadData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView so the library can hook layout inflation
		// before any view is inflated.
		BackgroundLibrary.inject(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sign_in_stat_page);
		// Registered here and unregistered in onDestroy; events arrive in receiveMsg.
		EventBus.getDefault().register(this);

		// Order matters: initControl finds the views, controlActionBind attaches listeners to
		// them, and initLayout starts the first request. An exception is only printed, leaving the
		// screen partly set up.
		try {
			initControl();
			controlActionBind();
			initLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void initControl() {
		mUUid = getIntent().getStringExtra("uid");
		mGroupId = getIntent().getStringExtra("groupId");
		// The extra defaults to true when absent. This field goes to the card views and dialogs,
		// while the two requests read the extra again from the intent.
		isFromGroupChat = getIntent().getBooleanExtra("is_group_chart", true);
		Trace.e("ww", "mUUid = " + mUUid + " / mGroupId = " + mGroupId);

		DisplayUtil.getInstance().init(getApplicationContext());
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		title_text = findViewById(R.id.title_text);
		title_text.setText(getResources().getString(R.string.sign_in_stat_hint));
		TextView manager_txt = findViewById(R.id.right_text);
		manager_txt.setVisibility(View.GONE);

		back_img = findViewById(R.id.back_img);

		listview = findViewById(R.id.listview);
		// The footer is added before any adapter is set and stays hidden until a load-more starts.
		footView = getLayoutInflater().inflate(R.layout.sign_in_listview_footer, null);
		listview.addFooterView(footView);
		footView.setVisibility(View.GONE);

		srl = findViewById(R.id.srl);
	}

	private void controlActionBind() {
		//设置下拉刷新监听
		srl.setOnRefreshListener(this);
		//设置scroll
		listview.setOnScrollListener(this);
		//进入每个学生的签到详情界面
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				try {
					Intent intent = new Intent();
					intent.putExtra("uid", mUUid);
					//这个位置的id要剪一下
					int sLocation = position - listview.getHeaderViewsCount();
					intent.putExtra("sUuid", mCheckStuList.get(sLocation).uuid);
					intent.putExtra("groupId", mGroupId);
					intent.setClass(SignInStatActivity.this, SigninDetailActivity.class);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

		//返回按钮点击事件
		RxView.clicks(back_img)
				.throttleFirst(1000, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						finish();
					}
				});
	}

	private void initLayout() {
		// Either request callback dismisses pd on failure or on the end of loading.
		pd.show();

		// Drops any previous adapter before the card request rebuilds the header and rows.
		listview.setAdapter(null);
		requireCheckStatistics();
	}


	/* ****************************************************************************************************************** */
	/* 与RANK相关操作 */

	/* 点击RankView事件，在降序与升序之间切换 */
	private void onRankImageClicked() {
		// Toggles the sort and the icon, then reloads from page 0 so the success path replaces the
		// list instead of appending to it.
		if (mOrder == DESCEND_ORDER) {
			mOrder = ASCEND_ORDER;
			rank_image.setImageResource(R.drawable.sign_icon_ascend);
		} else {
			mOrder = DESCEND_ORDER;
			rank_image.setImageResource(R.drawable.sign_icon_descend);
		}
		pd.show();
		stuPageNum = 0;   //重设学生的页面
		requireStudentStatistics(stuPageNum, mOrder);
	}

	/* ****************************************************************************************************************** */

	/* 接口请求 */

	/* 请求总表格的签到数据 */
	private void requireCheckStatistics() {

		// Asks for up to 2000 cards on page 0, in one request.
		TreeMap<String, String> json = new TreeMap<>();
		json.put("uuid", mUUid);
		json.put("groupId", mGroupId);
		json.put("pageSize", "2000");
		json.put("pageNum", "0");
		// The extra is read with a default of true, so a missing extra also sends the flag.
		if(getIntent() != null && getIntent().getBooleanExtra("is_group_chart", true)) {
			json.put("isAddMeetingCourseSign", "1");   //是否是从教学ui进入考勤的
		}

		JsonCallback<CheckStatisticsBean> checkStatCallback = new JsonCallback<CheckStatisticsBean>(CheckStatisticsBean.class) {

			@Override
			public void onFailure(String message) {

				srl.setRefreshing(false);

				pd.dismiss();
				ToastUtil.showToast(SignInStatActivity.this,
						SignInStatActivity.this.getResources().getString(R.string.net_err_hint));
			}

			@Override
			public void onSuccess(String call, final CheckStatisticsBean data) {
				Trace.e("ww", "requireCheckStatistics onSuccess");
				// Only status "200" with a non-empty checksList builds the full header; a non-200
				// status goes to onFailure.
				if (data != null && TextUtils.equals("200", data.status)) {
					if (data.rt != null && data.rt.checksList != null && data.rt.checksList.size() > 0) {

						/* 将获取到的数据添加到对应的位置 */
						setHasDataHeadView(data.rt.checksList);

						/* 请求学生表格签到数据 */
						requireStudentStatistics(0, mOrder);
						// Set after the header and its listeners exist, so the export click sees
						// data.
						isEmptyheadData = false;

					}else {
						// This branch stops the spinner and dialog itself because no student
						// request follows it.
						srl.setRefreshing(false);
						pd.dismiss();
						setEmptyheadView();
						isEmptyheadData = true;
					}
				} else {
					// A null or non-200 body ends in the same toast as a network failure.
					onFailure(data == null ? "null" : data.msg);
				}
			}
		};
		RetrofitSender.sendPost(IPHost.HOST + "/", SigninUrl.SIGNIN_STATISTICS, false, json, checkStatCallback);
		// The callback is added to the base class's compositeDisposable alongside its request.
		compositeDisposable.add(checkStatCallback);
	}


	/* 分页请求学生签到数据 */
	private void requireStudentStatistics(final int pageNum, String order) {

		TreeMap<String, String> json = new TreeMap<>();
		json.put("uuid", mUUid);
		json.put("groupId", mGroupId);
		json.put("pageSize", STU_PAGE_SIZE + "");
		json.put("pageNum", pageNum + "");
		json.put("sortType", order);
		if(getIntent() != null && getIntent().getBooleanExtra("is_group_chart", true)) {
			json.put("isAddMeetingCourseSign", "1");   //是否是从教学ui进入考勤的
		}

		JsonCallback<CheckStudentStatisticsBean> checkStuCallBack = new JsonCallback<CheckStudentStatisticsBean>(CheckStudentStatisticsBean.class) {

			@Override
			public void onFailure(String message) {

				// Both outcomes clear isLoadingStu so the next scroll to the bottom can request
				// again.
				isLoadingStu = false;
				srl.setRefreshing(false);

				pd.dismiss();
				ToastUtil.showToast(SignInStatActivity.this,
						SignInStatActivity.this.getResources().getString(R.string.net_err_hint));
			}

			@Override
			public void onSuccess(String call, final CheckStudentStatisticsBean data) {
				isLoadingStu = false;
				srl.setRefreshing(false);
				Trace.e("ww", "requireStudentStatistics onSuccess");
				if (data != null && TextUtils.equals("200", data.status)) {

					// Page 0 (first load, refresh or re-sort) replaces the list and builds a new
					// adapter; other pages are appended.
					if (pageNum == 0) {
						/* 直接覆盖大小 */
						stuPageNum = 0;
						mCheckStuList.clear();
						mCheckStuList = data.rt.checkStudentsList;
						stuAdapter = new SignInStatStuAdapter(
								SignInStatActivity.this, mCheckStuList);
						listview.setAdapter(stuAdapter);
					} else {
						// An empty later page sets the footer text and returns before
						// stuPageNum++, so the page number does not advance.
						if (null == data.rt.checkStudentsList
								|| data.rt.checkStudentsList.size() == 0) {
							if (listview.getFooterViewsCount() > 0) {
								//文字要变成没有更多数据
								TextView xlistview_footer_hint_textview = (TextView) footView.findViewById(R.id.xlistview_footer_hint_textview);
								xlistview_footer_hint_textview.setText("没有更多啦~");
							}
							return;
						}
						mCheckStuList.addAll(data.rt.checkStudentsList);
						stuAdapter.notifyDataSetChanged();
					}
					// For example, after pages 0 and 1 load, stuPageNum is 2 and the next
					// load-more asks for page 2.
					stuPageNum++;
					pd.dismiss();
				} else {
					onFailure(data == null ? "null" : data.msg);
				}
			}
		};

		// Uses a different endpoint from requireCheckStatistics, with the same uuid, groupId and
		// flag parameters.
		RetrofitSender.sendPost(IPHost.HOST + "/", SigninUrl.SIGNIN_STATISTICS_ALL, false, json, checkStuCallBack);
		compositeDisposable.add(checkStuCallBack);
	}





	/*
	 * 没有签到记录的headview
	 */
	private void setEmptyheadView() {
		// Removes the old header first so repeated loads do not stack headers.
		if(headview != null) {
			listview.removeHeaderView(headview);
		}

		headview = mInflater.inflate(R.layout.sign_in_stat_empty_headview, null);
		ImageView emptyImgegView = headview.findViewById(R.id.empty_img);
		// The placeholder image depends on Utils.isTeacherApp.
		if(Utils.isTeacherApp(this)) {
			emptyImgegView.setImageResource(R.drawable.sign_history_empty_teacher);
		}else {
			emptyImgegView.setImageResource(R.drawable.sign_history_empty_student);
		}
		listview.addHeaderView(headview);
		// Clears the adapter so no student rows from an earlier load remain under the empty
		// header.
		listview.setAdapter(null);
	}
	/* ****************************************************************************************************************** */
	/* 请求到课程统计信息数据，设置各个位置对应的显示标记 */

	private void setHasDataHeadView(List<CheckStatisticsBean.RtBean.CheckStatCard> checksCards) {
		// Removes the old header first so a refresh or delete message does not stack a second
		// header.
		if (headview != null) {
			listview.removeHeaderView(headview);
		}

		headview = mInflater.inflate(R.layout.sign_in_stat_headview, null);
		View headview_mark = headview.findViewById(R.id.mark);
		//如果是教学app就更改为蓝色
		if("com.ralnoto.wisdomtreeforteacher".equals(getPackageName())) {
			headview_mark.setBackgroundResource(R.color.color_38B1FC);
		}else {
			headview_mark.setBackgroundResource(R.color.color_03C37D);
		}

		// 排名
		rank_image = headview.findViewById(R.id.rank_image);

		// 卡片
		card_container = headview.findViewById(R.id.card_container);

		mImgBindEmail = headview.findViewById(R.id.img_bind_email);

		//点击导出邮箱
		mImgBindEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refuses the export when the last card request found no records.
				if(isEmptyheadData) {
					ToastUtil.makeText(SignInStatActivity.this, "暂无签到记录可导出");
					return;
				}
				BindEmailDialog bindEmailDialog = new BindEmailDialog(SignInStatActivity.this, mUUid, mGroupId);
				bindEmailDialog.show();
				Window window = bindEmailDialog.getWindow();
				// The window size is set after show(); the dialog is 290dp wide with wrapped
				// height.
				window.setLayout(DisplayUtils.dp2px(SignInStatActivity.this, 290.0F), WindowManager.LayoutParams.WRAP_CONTENT);
			}
		});
		// 设置各个位置的需要显示的内容
		listview.addHeaderView(headview);
		// The header is attached first, then its card container is filled.
		setCardItems(checksCards);
		// 设置监听
		RxView.clicks(rank_image)
				.throttleFirst(300, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					// A new throttled subscription (300ms) is made on each new rank_image whenever
					// the header is rebuilt.
					@Override
					public void accept(Object o) throws Exception {
						onRankImageClicked();
					}
				});

	}

	/**
	 * 配置CardItems，最多显示5个卡片，超出时追加"更多"的view
	 */
	private void setCardItems(final List<CheckStatisticsBean.RtBean.CheckStatCard> checkList) {

		try {
			// With 8 cards, for example, 5 card views are added, then a "more" tile that opens a
			// dialog with all 8.
			final int size = checkList.size();
			/* 设置位置对应的显示内容 */
			if (size > 5) {
				mCardSize = 5;
			} else {
				mCardSize = size;
			}

			// Clears cards from any earlier load before adding new ones.
			card_container.removeAllViews();

			for (int idx = 0; idx < mCardSize; ++idx) {
				// fetch data
				CheckStatisticsBean.RtBean.CheckStatCard card = checkList.get(idx);
				SignInStatCardView childView = new SignInStatCardView(SignInStatActivity.this);
				// The index idx and isFromGroupChat are passed through to each card.
				childView.setUp(SignInStatActivity.this, card, idx, mUUid, mGroupId, true, isFromGroupChat);
				card_container.addView(childView);
				android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				// Each card gets a 12dp left margin inside the horizontal container.
				lp.leftMargin = DisplayUtil.getInstance().dip2px(12);
				childView.setLayoutParams(lp);
			}


			/* 根据条件设置额外的"更多的view" */
			if (size > 5) {
				final View sqView = getLayoutInflater().inflate(R.layout.sign_in_stat_card_footview, null);

				// The "more" tile is a fixed 172dp high.
				android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
						DisplayUtil.getInstance().dip2px(172));
				sqView.setLayoutParams(lp);
				card_container.addView(sqView);
				sqView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SignInStatCardListDialog dialog = new SignInStatCardListDialog(SignInStatActivity.this, mUUid, mGroupId ,isFromGroupChat);
						// The dialog receives the full card list, not only the first five.
						dialog.setData(checkList);
						dialog.show();
					}
				});
			}



		} catch (Exception e) {
			// Any exception while building cards is only printed, leaving the cards added so far.
			e.printStackTrace();
		}
	}

	/* ****************************************************************************************************************** */
	/**
	 * 滚动状态改变时调用
	 *
	 * @param view 滚动的view
	 * @param scrollState 见ListView.OnScrollListener SCROLL_STATE_FLING = 2
	 *            SCROLL_STATE_IDLE = 0 SCROLL_STATE_TOUCH_SCROLL = 1
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when the list settles (idle) after reaching the last row.
		if (isLastRow && scrollState == ListView.OnScrollListener.SCROLL_STATE_IDLE) {
			/*
			 * 1. 到了底部且正常空闲时
			 * 2. 上一次的加载还存在, 可以加载学生数目等于分页大小时获取更多
			 */
			if (isLoadingStu || stuPageNum == 0 || mCheckStuList == null || mCheckStuList.size() < STU_PAGE_SIZE) {
				// Skips loading when a request is pending, when page 0 has not loaded yet, or when
				// the list holds fewer than 20 rows, meaning the first page was already short.
				return;
			}
			isLoadingStu = true;

			if(footView != null) {
				footView.setVisibility(View.VISIBLE);
			}

			// The footer is shown first; the callbacks do not hide it again.
			requireStudentStatistics(stuPageNum, mOrder);

			// 加载完一次之后就不是最后一行了
			isLastRow = false;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// For example, with first visible 10, 5 visible and 15 total, the last row is on screen.
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
			isLastRow = true;
		}
		// 根据headerView滚动距离的比例调整标题透明度
		if(headview != null) {
			// Title alpha follows how far the header has scrolled up: 40dp up gives 0.5, 80dp or
			// more gives 1, and at rest it gives 0, so the title is hidden.
			float c_ratio = -headview.getY() / (float) DisplayUtil.getInstance().dip2px(80);
			if(c_ratio < 1) {
				title_text.setAlpha(c_ratio);
			}else {
				title_text.setAlpha(1);
			}
		}

	}

	@Override
	public void onRefresh() {
		// Reloads the cards and, through their success path, student page 0 with the current
		// mOrder.
		requireCheckStatistics();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveMsg(MessageEvent messageEvent) {
		// Only this message text triggers a full reload; the message object's toString() is
		// compared.
		if(TextUtils.equals(messageEvent.getMessage().toString(), "delete_sigh_success")) {
			requireCheckStatistics();
		}
	}
}
