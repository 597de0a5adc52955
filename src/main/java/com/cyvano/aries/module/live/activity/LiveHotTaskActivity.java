/*
 * Shows a paged, pull-to-refresh list of hot answers for the homework whose id comes from the
 * intent, and lets the user like or delete entries. requireNewsList posts homeworkId, companyId,
 * uid, a page size of 20 and a cursor. getNewsFromServer then either replaces the list (cursor 0)
 * or appends to it, and stores the server's next cursor; a cursor of -1 turns load-more off.
 * Refresh, load-more and the merge logic all share the nextId field, so refresh must reset it to 0
 * before requesting. Deletes and likes call the same API service and patch the adapter in place
 * instead of reloading.
 */
package com.cyvano.aries.module.live.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.chat.model.SucessBean;
import com.aries.chat.view.ProgressDialog;
import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.event.LiveTaskEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.live.adapter.LiveHotTaskListAdapter;
import com.cyvano.aries.module.live.bean.LiveTaskBean;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.view.decoration.ColorDividerItemDecoration;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 热门答案列表
 */

public class LiveHotTaskActivity extends BaseActivity implements LiveHotTaskListAdapter.OnRaiseNoteListener {


    /*单页加载条目数量*/
    private static final int PAGE_SIZE = 20;
    /*下拉刷新*/
    private SwipeRefreshLayout refreshLayout;
    /*答案列表*/
    private RecyclerView recyclerView;
    /*数据显示的Adapter*/
    private LiveHotTaskListAdapter adapter;

    private int mPageNum = 0;
    public String mUid;
    private int mVoteType = 1;
    /**
     * Paging cursor supplied by the server and sent as pageIndex. 0 means the next reply replaces
     * the list, any other value means it is appended, and -1 means there are no more pages.
     */
    private int nextId = 0;
    /**
     * Backing list handed to the adapter. A first-page reply may replace this reference with the
     * server's records list, which is then passed to the adapter again through setNewData.
     */
    public List<LiveTaskBean.LiveTaskItemBean> mVotesList = new ArrayList<>();
    public ProgressDialog pd;
    private RelativeLayout empty_view;
    public String homeworkId;
    private String companyId;
    private String name;
    /**
     * Taken from each successful reply and decremented locally after each delete, so the count in
     * the title follows deletions without a reload.
     */
    private int totalRecords;

    @Override
    public void initData() {
        if (pd == null) {
            pd = ProgressDialog.getInstance(this);
        }
        mUid = UserManager.getInstance().getUid();
        // If the intent has no such extra this stays null, and the request map then carries the
        // text "null", because string concatenation turns null into that word.
        homeworkId = getIntent().getStringExtra("homeworkId");
    }

    @Override
    public void initView() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title=(TextView)findViewById(R.id.title_text);
        title.setText("热门答案");

        refreshLayout = findViewById(com.lantalio.audio.R.id.refresh_layout);
        recyclerView = findViewById(com.necer.R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getResources().getColor(R.color.item), getResources().getDimensionPixelSize(R.dimen.divider_height2),0));
        empty_view = findViewById(com.necer.R.id.empty_view);

        adapter = new LiveHotTaskListAdapter(mVotesList,this);
        adapter.setboolean(true);
        adapter.setOnRaiseNoteListener(this);
        recyclerView.setAdapter(adapter);
        // Concatenating with an empty string turns the company id into text for the request map,
        // whatever its type.
        companyId = ""+ UserManager.getInstance().getSaasCompanyId();
        // The first load uses cursor 0, so its reply replaces the list. The request reads
        // homeworkId and mUid, which must already be set in initData.
        requireNewsList(nextId);
    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more sends the cursor saved from the previous reply.
                requireNewsList(nextId);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The field must be reset here, not just the argument: getNewsFromServer checks
                // the field to choose between replacing and appending.
                nextId = 0;
                requireNewsList(nextId);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del){
                    // The listener's own adapter parameter shadows the field, hence the qualified
                    // reference. The id passed on is the item's homeworkId.
                    LiveTaskBean.LiveTaskItemBean bean = LiveHotTaskActivity.this.adapter.getData().get(position);
                    showEditTipsDialog(position,bean.homeworkId);
                }

            }
        });
    }


    /**
     * The delete request runs only from the dialog's exit callback, which dismisses the dialog
     * first.
     */
    private void showEditTipsDialog(final int position,final int commentId){
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        dialog.setConentDesc("确定删除此条作业吗?",getString(R.string.disucss_cancel),getString(R.string.discuss_ok));
        dialog.show();
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                dialog.dismiss();
                deleteHomeworkById(commentId,position);
            }
        });
    }

    /**
     * Sends homeworkId and uid to the delete endpoint. On SUCCESS with a non-null rt it posts a
     * LiveTaskEvent on the default EventBus, decrements the title count and removes the matching
     * row. A TOAST status shows the server's message, and any other status changes nothing.
     */
    private void deleteHomeworkById(int homeworkId,final int pos){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("homeworkId", "" + homeworkId);
        map.put("uid", "" + mUid);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).deleteHomework(map), new PureJsonSubscriber<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> data) {
                if (null != data && null != data.getRt() && "SUCCESS".equals(data.status)) {
                    EventBus.getDefault().post(new LiveTaskEvent());
                    TextView title=(TextView)findViewById(R.id.title_text);
                    // The decrement happens before the title is built: with totalRecords at 12 the
                    // title becomes 热门答案(11) and the field stays at 11.
                    title.setText("热门答案("+(--totalRecords)+")");
                    // The row is found by homeworkId rather than by the tapped position, and the
                    // loop stops at the first match.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).homeworkId == homeworkId) {
                            adapter.remove(i);
                            break;
                        }
                    }
                } else if (data != null && "TOAST".equals(data.status)) {
                    ToastUtils.show(LiveHotTaskActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String emsg) {
                ToastUtils.show(LiveHotTaskActivity.this, emsg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 加载数据
     *
     * @param nextId 初始为零
     */
    public void requireNewsList(int nextId) {

        // The nextId parameter shadows the field inside this method. It is the value sent as
        // pageIndex and the one onError below tests.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("homeworkId", "" +homeworkId);
        map.put("pageIndex", "" + nextId);
        map.put("companyId", "" + companyId);
        map.put("pageSize", "" + PAGE_SIZE);
        map.put("uid", "" + mUid);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanyLiveHotTaskList(map), new PureJsonSubscriber<BaseEntity<LiveTaskBean>>() {
            @Override
            public void onSuccess(BaseEntity<LiveTaskBean> data) {
                // The refresh spinner is stopped on every reply, whether or not it carried data.
                refreshLayout.setRefreshing(false);

                // With no rt in the reply, msg goes to onError, which leaves the list as it
                // was.
                if (data.getRt() != null) {
                    getNewsFromServer(data.getRt());
                    // Every successful page, including load-more pages, resets the count shown in
                    // the title.
                    totalRecords= data.getRt().res.totalRecords;
                    TextView title=(TextView)findViewById(R.id.title_text);
                    title.setText("热门答案("+data.getRt().res.totalRecords+")");
                } else {
                    String error = "null";
                    if (data != null) {
                        error = data.msg;
                    }
                    onError(error);
                }
            }

            @Override
            public void onError(String emsg) {
                refreshLayout.setRefreshing(false);
                // A failed first page only stops the spinner. A failed later page also marks the
                // load-more footer as failed.
                if (nextId != 0) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void getNewsFromServer(LiveTaskBean data) {
        // The progress dialog is dismissed before anything else, even for a null page.
        pd.dismiss();
        if (data == null) {
            return;
        }
        //下拉刷新
        if (nextId == 0) {
            // The list is cleared before the reference may be swapped. When the reply has no
            // records the old list object stays, now empty, so the adapter shows nothing and
            // setEmptyLayout reveals the empty view.
            mVotesList.clear();
            if (data.res != null && data.res.records != null && !data.res.records.isEmpty()) {
                mVotesList = data.res.records;
            }
            adapter.setNewData(mVotesList);
            setEmptyLayout();
            adapter.loadMoreComplete();
        } else {
            // A reply without res keeps load-more enabled and leaves the cursor unchanged, so the
            // next scroll asks for the same page again.
            if (data.res == null) {
                adapter.loadMoreComplete();
                return;
            }
            // An empty page, or a cursor already at -1, ends loading and returns before the cursor
            // is updated.
            if (data.res.records == null || data.res.records.size() == 0 || nextId == -1) {
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(data.res.records);
            adapter.loadMoreComplete();
        }
        // For example, a first page carrying nextId 20 stores 20 for the next load-more, and a
        // later reply carrying -1 disables load-more altogether.
        if (data.res != null) {
            nextId = data.res.nextId;
        }
        if (-1 == nextId) {
            adapter.setEnableLoadMore(false);
        }
    }

    private void setEmptyLayout() {
        // Checks the field, which may now point to the server's list rather than the original one.
        if (mVotesList == null || mVotesList.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.GONE);
        }
    }


    @Override
    public void clickRaise(ImageView img, LiveTaskBean.LiveTaskItemBean item, int isEnabled, int position) {
        // Adapter callback for the like icon. An isEnabled value of 1 asks for a like, and any
        // other value asks for an unlike.
        doLike(item, isEnabled,img,position);
    }

    /**
     * Targets the item's homeworkUserId with targetType 1, sending uid as both uid and srcUid.
     * Only a reply whose rt.data is 1 changes likeCount by one and sets the like flag. On that
     * reply it also redraws the row and pulses the icon. Otherwise the reply goes to onError,
     * which shows nothing.
     */
    public void doLike(final LiveTaskBean.LiveTaskItemBean item, final int isEnabled, final ImageView img, final int position) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", mUid);
        map.put("targetType", "1");
        map.put("srcUid", mUid);
        map.put("targetId", ""+item.homeworkUserId);
        map.put("isEnabled", "" + isEnabled);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).doLike(map), new PureJsonSubscriber<BaseEntity<SucessBean>>() {
            @Override
            public void onSuccess(BaseEntity<SucessBean> data) {
                refreshLayout.setRefreshing(false);
                if (data.getRt() != null && data.getRt().data == 1) {
                    if (isEnabled == 1) {
                        item.likeCount = item.likeCount + 1;
                        item.like=true;
                    } else {
                        item.likeCount = item.likeCount - 1;
                        item.like=false;
                    }
                    // Redraws only this row, so the new count and like state appear without a
                    // reload.
                    adapter.notifyItemChanged(position);
                    startAnim(img);
                } else {
                    String error = "null";
                    if (data != null) {
                        error = data.msg;
                    }
                    onError(error);
                }
            }

            @Override
            public void onError(String emsg) {
            }
        });
    }

    private void startAnim(final ImageView view) {
        view.clearAnimation();
        // The scale goes 1.0 → 1.4 → 1.0 over 200 ms, so each successful like or unlike briefly
        // enlarges the icon and returns it to normal size.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.4f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (float) animation.getAnimatedValue();
                view.setScaleX(curValue);// 设置缩放(X,Y)轴
                view.setScaleY(curValue);
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.layout_live_hot;
    }
}
