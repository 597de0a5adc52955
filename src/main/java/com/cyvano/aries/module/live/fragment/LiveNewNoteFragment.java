/*
 * Shows the notes attached to one live session in a pull-to-refresh list. The list header holds
 * the current user's own notes in a nested RecyclerView, a create-note link, and a note-square
 * entry that appears only when the recommend-map request returns records. Below the header, notes
 * are paged 20 at a time with load-more. All requests share liveId and mUid. initView, setId and
 * pull-to-refresh restart all three loads, while a LiveNoteEvent restarts only the header and the
 * first page. The paged request and its reply handler coordinate through PAGE_NUM and nextId, and
 * tapping a like icon posts the toggle and then updates that row in place.
 */
package com.cyvano.aries.module.live.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.chat.model.SucessBean;
import com.aries.common.base.BaseFragment;
import com.aries.common.config.IPHost;
import com.aries.common.event.LiveNoteEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.meet.edit.EditInfoActivity;
import com.cyvano.aries.module.live.adapter.LiveNoteListAdapter;
import com.cyvano.aries.module.live.bean.LiveNoteBean;
import com.cyvano.aries.module.live.bean.LiveNoteMapBean;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.view.decoration.ColorDividerItemDecoration;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class LiveNewNoteFragment extends BaseFragment implements LiveNoteListAdapter.OnRaiseNoteListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private int mPageNum = 0;
    private RelativeLayout empty_view;
    public TextView tips;
    private String companyId;
    public String mUid;//当前用户id
    /**
     * Page counter of this fragment instance.
     */
    private int PAGE_NUM = 0;
    private static final int PAGE_SIZE = 20;//每页显示的个数
    private LiveNoteListAdapter adapter;

    private RecyclerView mRvHeadView;
    private View headerView;
    public BaseQuickAdapter mHeadNoteadapter;
    public String liveId;
    private String name;
    private int mVoteType = 1;
    /**
     * Starts at 1 and is overwritten by the nextId of each list reply that reaches the end of
     * getNewsFromServer. A value of -1 makes the next load-more end paging, and pull-to-refresh
     * puts it back to 1.
     */
    private int nextId = 1;
    private RelativeLayout TvNoteSquare;
    /**
     * Backs the main adapter. On a first-page reply it is replaced by the server's own list
     * object, and setEmptyLayout judges emptiness from it.
     */
    public List<LiveNoteBean.NoteDetails> mVotesList = new ArrayList<>();

    @Override
    public void initData() {
        // A missing argument leaves liveId null, and initView then sends no requests until setId
        // supplies an id.
        liveId = getArguments().getString("liveId");
        mUid = UserManager.getInstance().getUid();
    }

    @Override
    public void initView() {
        tips = (TextView) mContentView.findViewById(R.id.tips);
        // Inflated without a parent so that it can be handed to adapter.addHeaderView below, where
        // it sits above the note rows.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_newnote_fragment, null);
        mRvHeadView = (RecyclerView) headerView.findViewById(R.id.recycle);
        TvNoteSquare = (RelativeLayout) headerView.findViewById(R.id.tv_note_square);
        mRvHeadView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvHeadView.setFocusable(false);
        refreshLayout = mContentView.findViewById(com.lantalio.audio.R.id.refresh_layout);
        recyclerView = mContentView.findViewById(com.necer.R.id.recyclerView);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getResources().getColor(R.color.transparent), getResources().getDimensionPixelSize(R.dimen.divider_height2), ColorDividerItemDecoration.VERTICAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        empty_view = mContentView.findViewById(com.necer.R.id.empty_view);
        adapter = new LiveNoteListAdapter(mVotesList, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.setOnRaiseNoteListener(this);
        adapter.setboolean(true);
        companyId = UserManager.getInstance().getSaasCompanyId() + "";
        initHeadView();
        // Without a live id none of the three requests are sent.
        if (liveId != null) {
            requireNewsList(nextId);
            requireHeadNote();
            requestMap();
        }

    }

    /**
     * Points the fragment at another live session and reloads the header, the square entry and the
     * first page. PAGE_NUM is reset so the reply is treated as a first page and replaces the list,
     * but nextId keeps its last value.
     */
    public void setId(int id) {
        PAGE_NUM = 0;
        liveId = id + "";
        requireHeadNote();
        requestMap();
        requireNewsList(nextId);
    }

    public void initHeadView() {
        headerView.findViewById(R.id.tv_creatnote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditInfoActivity.class);
                intent.putExtra("isfromLiveNote", true);
                intent.putExtra("liveId", liveId);
                startActivity(intent);
            }
        });
        // Starts with no data and is filled later by perfromHeadView from the header request.
        mHeadNoteadapter = new BaseQuickAdapter<LiveNoteBean.NoteDetails, BaseViewHolder>(R.layout.item_my_note, null) {

            @Override
            protected void convert(BaseViewHolder helper, final LiveNoteBean.NoteDetails item) {

                // Whether the note has content picks the label: with content the title is shown,
                // otherwise a fixed placeholder text. The number is the row's position in this
                // nested list plus one, so the first note reads "1.".
                if (!TextUtils.isEmpty(item.content)) {
                    helper.setText(R.id.tv_note_title, (helper.getAdapterPosition() + 1) + "." + item.title);
                } else {
                    helper.setText(R.id.tv_note_title, (helper.getAdapterPosition() + 1) + ".  无文字笔记");
                }

                // Only the first attached file is shown, as the cover image. Notes with no files
                // hide the cover view.
                if (item.businessNoteFileOpenDtos != null && item.businessNoteFileOpenDtos.size() > 0) {
                    helper.setVisible(R.id.img_cover, true);
                    Glide.with(getActivity()).load(item.businessNoteFileOpenDtos.get(0).url).into((ImageView) helper.getView(R.id.img_cover));
                } else {
                    helper.setVisible(R.id.img_cover, false);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EditInfoActivity.class);
                        intent.putExtra("isfromLiveNote", true);
                        intent.putExtra("noteId", item.id);
                        intent.putExtra("title", item.title);
                        intent.putExtra("showLimit", item.showLimit);
                        // The cast is needed to reach the Serializable overload of putExtra;
                        // getStrList returns an ArrayList, which satisfies it.
                        intent.putExtra("NoteImgs", (Serializable) getStrList(item.businessNoteFileOpenDtos));
                        startActivity(intent);
                    }
                });

            }
        };
        mRvHeadView.setAdapter(mHeadNoteadapter);
    }

    /**
     * Collects the url of each file entry in order. A null list yields an empty list, so callers
     * never receive null.
     */
    public List<String> getStrList(List<LiveNoteBean.OpenDtoInfo> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            urls.add(list.get(i).url);
        }
        return urls;
    }

    @Subscribe
    public void onLiveNoteEvent(LiveNoteEvent event) {
        mPageNum = 0;
        PAGE_NUM = 0;
        requireHeadNote();
        requireNewsList(mPageNum);
    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that requireNewsList captures the new
                // number. If that request fails, its onError steps PAGE_NUM back.
                PAGE_NUM = PAGE_NUM + 1;
                requireNewsList(nextId);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting PAGE_NUM to 0 makes getNewsFromServer replace the list instead of
                // appending, and nextId=1 clears any end-of-paging marker.
                PAGE_NUM = 0;
                nextId = 1;
                requireNewsList(nextId);
                requireHeadNote();
                requestMap();
            }
        });

    }

    public void requestMap() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", mUid);
        params.put("liveTaskId", liveId + "");
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "",
                IPHost.OPEN_NET_CORE)
                .create(CompanySaasApi.class)
                .getRecommendMap(params),
                new PureJsonSubscriber<BaseEntity<LiveNoteMapBean>>() {
                    @Override
                    public void onSuccess(final BaseEntity<LiveNoteMapBean> data) {
                        // Any of the three replies stops the refresh spinner, whichever arrives
                        // first.
                        refreshLayout.setRefreshing(false);
                        // Only the first record is used: its url and title open an HTML page when
                        // the entry is tapped.
                        if (data.getRt() != null && data.getRt().data != null && data.getRt().data.records != null && data.getRt().data.records.size() > 0) {
                            TvNoteSquare.setVisibility(View.VISIBLE);
                            TvNoteSquare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AManager.getInstance().startHtmlActivity(getActivity(), data.getRt().data.records.get(0).url, data.getRt().data.records.get(0).title, false);
                                }
                            });

                        } else {
                            // A reply without records goes through onError, which hides the entry
                            // again.
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        TvNoteSquare.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Fetches the user's own notes for the header with fixed page parameters, so each reply
     * replaces the whole header list.
     */
    public void requireHeadNote() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", mUid);
        params.put("businessType", "4");
        params.put("businessId", liveId + "");
        params.put("pageSize", "-1");
        params.put("pageNum", 0 + "");
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "",
                IPHost.OPEN_NET_CORE)
                .create(CompanySaasApi.class)
                .getMyNoteByCondition(params),
                new PureJsonSubscriber<BaseEntity<LiveNoteBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<LiveNoteBean> data) {
                        refreshLayout.setRefreshing(false);
                        if (data.getRt() != null) {
                            perfromHeadView(data.getRt());
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                    }
                });
    }


    public void perfromHeadView(LiveNoteBean bean) {
        // Expects bean.result to be present. The header adapter's data is swapped for the new
        // records in full.
        mHeadNoteadapter.setNewData(bean.result.records);
    }

    /**
     * 获取笔记
     */
    public void requireNewsList(int lastId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", mUid);
        params.put("businessType", "4");
        params.put("businessId", liveId + "");
        params.put("companyId", companyId + "");
        params.put("pageSize", PAGE_SIZE + "");
        // The page number is captured at send time so each reply can be matched against the
        // counter's value when it returns.
        final int pageNum = PAGE_NUM;
        params.put("pageNum", pageNum + "");
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "",
                IPHost.OPEN_NET_CORE)
                .create(CompanySaasApi.class)
                .getNoteByCondition(params),
                new PureJsonSubscriber<BaseEntity<LiveNoteBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<LiveNoteBean> data) {
                        // Drops replies that no longer match the current page. For example,
                        // load-more asks for page 2, the user then pulls to refresh (PAGE_NUM
                        // becomes 0), and the late page-2 reply is ignored instead of being
                        // appended.
                        if (pageNum != PAGE_NUM) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        if (data.getRt() != null) {
                            getNewsFromServer(data.getRt());
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        // A failed load-more that is still current rolls the counter back, for
                        // example from 3 to 2, so the next load-more asks for page 3 again. A
                        // failed first page (pageNum 0) has nothing to roll back.
                        if (pageNum != 0 && pageNum == PAGE_NUM) {
                            PAGE_NUM = pageNum - 1;
                            adapter.loadMoreFail();
                        }
                        refreshLayout.setRefreshing(false);
                        setEmptyLayout();
                    }
                });
    }


    /**
     * 适配新闻
     */
    private void getNewsFromServer(LiveNoteBean data) {
        if (data == null) {
            return;
        }
        // Page 0 replaces everything; later pages append.
        if (PAGE_NUM == 0) {
            mVotesList.clear();
            if (data.result != null && !data.result.records.isEmpty()) {
                // The field is reassigned to the server's list so that the adapter and mVotesList
                // refer to the same list, which setEmptyLayout then checks.
                mVotesList = data.result.records;
                adapter.setNewData(mVotesList);
            } else {
                // With no records, the just-cleared list is shown and the empty view appears.
                adapter.setNewData(mVotesList);
            }
            setEmptyLayout();
            adapter.loadMoreComplete();
        } else {//分页加载
            // Paging stops on an empty page, or when the previous reply's nextId was -1. Returning
            // here also skips the nextId update below.
            if (data.result.records == null || data.result.records.size() == 0 || nextId == -1) {
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(data.result.records);
            adapter.loadMoreComplete();
        }
        // Stores the id sent with this reply. A -1 here ends paging on the next load-more.
        if (data.result != null) {
            nextId = data.result.nextId;
        }
    }

    /**
     * 空布局处理
     */
    private void setEmptyLayout() {
        // Replies can arrive after the fragment has left its activity, and the dip conversion
        // below needs a context.
        if (getActivity() == null) {
            return;
        }
        if (mVotesList == null || mVotesList.isEmpty()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
            // Pushes the empty view 100dp down, converted to pixels for the current screen.
            layoutParams.setMargins(0, DisplayUtil.dip2px(getActivity(), 100), 0, 0);
            empty_view.setLayoutParams(layoutParams);
            empty_view.setVisibility(View.VISIBLE);
            tips.setText("暂无笔记，去分享点笔记吧");
        } else {
            empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickRaise(ImageView img, LiveNoteBean.NoteDetails item, int isEnabled, int position) {
        doLike(item, isEnabled, img, position);
    }

    /**
     * An isEnabled of 1 likes the note, and any other value unlikes it. The change is applied
     * locally only when the reply's data equals 1, and failures leave the row untouched.
     */
    public void doLike(final LiveNoteBean.NoteDetails item, final int isEnabled, final ImageView img, final int position) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", mUid);
        params.put("targetType", 2 + "");
        params.put("srcUid", mUid);
        params.put("targetId", item.id + "");
        params.put("isEnabled", isEnabled + "");
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "",
                IPHost.OPEN_NET_CORE)
                .create(CompanySaasApi.class)
                .doLike(params),
                new PureJsonSubscriber<BaseEntity<SucessBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<SucessBean> data) {
                        refreshLayout.setRefreshing(false);
                        if (data.getRt() != null && data.getRt().data == 1) {
                            if (isEnabled == 1) {
                                // For example, likeCount 5 with isEnabled 1 becomes 6 and like
                                // becomes true; with isEnabled 0 it becomes 4 and like becomes
                                // false.
                                item.likeCount++;
                                item.like = true;
                            } else {
                                item.likeCount--;
                                item.like = false;
                            }
                            // Redraws only the tapped row, using the position the adapter passed
                            // to clickRaise.
                            adapter.notifyItemChanged(position);
                            startAnim(img);
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {

                    }
                });
    }

    private void startAnim(final ImageView view) {
        view.clearAnimation();
        // Grows the icon to 1.4 times its size and back to 1 over 200 ms. clearAnimation first
        // stops any running view animation on the icon.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 1.4f, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }


    @Override
    public int doGetLayoutResId() {
        return R.layout.layout_conmmon_recycle_swipe;
    }
}
