/*
 * Shows a company's forum home page. The list header holds a horizontal strip of hot topics and a
 * strip of study sections, and the list below pages through topics. loadData sends three
 * independent requests: hot topics, the topic list page for the current nextId cursor, and the
 * section list. The header is removed when the section request fails or returns nothing, and added
 * back when sections return. A swipe refresh and a ForumTopicChange event both reset nextId to
 * "-1" and call loadData again, so the topic list is replaced rather than appended.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.event.ForumTopicChange;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.widget.CircleImageView;
import com.aries.common.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.company.mvp.CompanyBlockActivity;
import com.cyvano.aries.module.company.mvp.MyCommunityActivity;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumModuleBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicDetailBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicListBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * <per>
 * Description: 社区主页
 * </per>
 *
 */
public class ForumActivity extends BaseActivity {

    /**
     * These four fields are filled by ForumActivity_ViewBinding from the layout.
     */
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.iv_pic1)
    CircleImageView circleImageView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Paging cursor for the topic list. A request with "-1" fetches the first page, and "-1"
     * coming back from the server means no more pages.
     */
    private String nextId = "-1";

    private CompanyForumPresenter companyForumPresenter;

    private ForumAdapter forumAdapter;

    private TopicAdapter topicAdapter;
    private SectionAdapter sectionAdapter;

    private String name;
    private RecyclerView topic_recycler, section_recycler;
    private String mCompanyId;
    private View header;

    /**
     * The name read here is set as the page title in initView.
     */
    @Override
    public void initData() {
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(name);
        refreshLayout.setColorSchemeColors(Color.parseColor("#61d8bb"));
        // The header is inflated with no parent so the adapter can attach it. loadData later
        // checks its parent to see whether it is still attached.
        header = LayoutInflater.from(this).inflate(R.layout.header_company_forum,null);
        topic_recycler = header.findViewById(R.id.topic_recycler);
        section_recycler = header.findViewById(R.id.section_recycler);
        TextView moduleName = header.findViewById(R.id.id_recommd_module_name);
        moduleName.setText("学习版块");
        TextView moreView = header.findViewById(R.id.id_recommd_more);
        moreView.setText("查看更多");
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SectionListActivity.startAction(ForumActivity.this,mCompanyId);
            }
        });
        forumAdapter = new ForumAdapter();
        // A new EmptyView is created here, not the bound emptyView field. This new view becomes
        // the list's empty view.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyMsg("暂无话题");
        emptyView.setBgImg(R.mipmap.iv_topic_empty);
        forumAdapter.addHeaderView(header);
        // With this setting the header stays visible together with the empty view when there are
        // no topics.
        forumAdapter.setHeaderAndEmpty(true);
        forumAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(forumAdapter);

        topic_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topic_recycler.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(10), 0, 0, 1));
        topicAdapter = new TopicAdapter();
        topic_recycler.setAdapter(topicAdapter);

        section_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        section_recycler.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(15), 0, 0, 1));
        sectionAdapter = new SectionAdapter();
        section_recycler.setAdapter(sectionAdapter);
        loadData();
    }

    /**
     * companyId is read again on every call. The presenter is created once and reused on later
     * refreshes. Only the hot-topic callback stops the refresh spinner, and the three responses
     * may arrive in any order.
     */
    private void loadData() {
        mCompanyId = getIntent().getStringExtra("companyId");
        if(companyForumPresenter==null) {
            companyForumPresenter = new CompanyForumPresenter();
        }
        companyForumPresenter.topicHotList(mUid,mCompanyId, new OnResultListener<ForumTopicListBean>() {
            @Override
            public void onResult(BaseEntity<ForumTopicListBean> response) {
                refreshLayout.setRefreshing(false);
                // A failed or non-SUCCESS response leaves the current topics shown.
                if (response != null && response.getRt() != null &&"SUCCESS".equals(response.status)) {
                    List<ForumTopicDetailBean> recommdList = response.getRt().records;
                    // An empty result clears the previous topics.
                    if(!CollectionsUtil.isListEmpty(recommdList)){
                        topicAdapter.setNewData(recommdList);
                    }else {
                        topicAdapter.setNewData(new ArrayList<ForumTopicDetailBean>());
                    }
                }
            }
        });
        // Sends whatever nextId holds. Callers that want a fresh list set it to "-1" before
        // calling.
        loadForumTopicList();
        companyForumPresenter.listModule(mUid, mCompanyId, new OnResultListener<ForumModuleBean>() {
            @Override
            public void onResult(BaseEntity<ForumModuleBean> response) {
                if (response != null && response.getRt() != null &&"SUCCESS".equals(response.status)) {
                    List<ForumModuleBean.ForumModuleItem> moduleList = response.getRt().records;
                    if(!CollectionsUtil.isListEmpty(moduleList)){
                        sectionAdapter.setNewData(moduleList);
                        // The header is re-added only when detached, since an earlier empty or
                        // failed response may have removed it. The check also prevents adding it
                        // twice.
                        if (header.getParent() == null) {
                            forumAdapter.addHeaderView(header);
                        }
                    }else {
                        forumAdapter.removeHeaderView(header);
                    }
                } else {
                    forumAdapter.removeHeaderView(header);
                }
            }
        });
    }

    /**
     * Example: with nextId "-1", the page replaces the data. If the server returns nextId "42",
     * loadMoreComplete lets scrolling ask again. The next call sends "42" and appends. When "-1"
     * comes back, loadMoreEnd stops further loads.
     */
    private void loadForumTopicList() {
        companyForumPresenter.topicList(mUid, mCompanyId,nextId, new OnResultListener<ForumTopicListBean>() {
            @Override
            public void onResult(BaseEntity<ForumTopicListBean> response) {
                if (response != null && response.getRt() != null &&"SUCCESS".equals(response.status)) {
                    //---------------------------设置数据
                    List<ForumTopicDetailBean> recommdList = response.getRt().records;
                    // A first page replaces the data; later pages append. An empty first page
                    // clears the list.
                    if ("-1".equals(nextId)) {//---直接设置数据
                        if(!CollectionsUtil.isListEmpty(recommdList)){
                            forumAdapter.setNewData(recommdList);
                            mRecyclerView.scheduleLayoutAnimation();
                        }else {
                            forumAdapter.setNewData(new ArrayList<ForumTopicDetailBean>());
                        }
                    } else {//----------追加数据
                        if(!CollectionsUtil.isListEmpty(recommdList)){
                            forumAdapter.addData(recommdList);
                            mRecyclerView.scheduleLayoutAnimation();
                            forumAdapter.loadMoreComplete();
                        }else {
                            // An empty later page ends loading. The cursor check below still runs
                            // afterwards and may call loadMoreComplete or loadMoreEnd again.
                            forumAdapter.loadMoreEnd();
                        }
                    }
                    // Saves the server's cursor for the next load-more request.
                    nextId = response.getRt().nextId;
                    if ("-1".equals(nextId)) {
                        forumAdapter.loadMoreEnd();
                    } else {
                        forumAdapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor makes the next topic list response replace the data instead
                // of appending to it.
                nextId = "-1";
                loadData();
            }
        });

        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appending the topicId to "" turns it into the String the detail page expects.
                TopicDetailActivity.startAction(ForumActivity.this,topicAdapter.getData().get(position).topicId+"");
            }
        });
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ForumModuleBean.ForumModuleItem moduleItem = sectionAdapter.getData().get(position);
                    Intent intent = new Intent(ForumActivity.this, CompanyBlockActivity.class);
                    intent.putExtra("moduleBean", moduleItem.convertModuleBean());
                    startActivity(intent);
            }
        });
        forumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicDetailActivity.startAction(ForumActivity.this,forumAdapter.getData().get(position).topicId+"");
            }
        });
        // Called when scrolling mRecyclerView nears the end. It requests the page for the current
        // nextId.
        forumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadForumTopicList();
            }
        }, mRecyclerView);
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumActivity.this, MyCommunityActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Runs on the main thread. It resets the cursor and reloads everything, the same as a swipe
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumTopicChange(ForumTopicChange event) {
        nextId = "-1";
        loadData();
    }
    /**
     * forumId is stored under the "companyId" extra, which loadData reads.
     */
    public static void startAction(Context context, String forumId,String name) {
        Intent intent = new Intent(context, ForumActivity.class);
        intent.putExtra("companyId", forumId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
    /**
     * No "name" extra is sent, so initView sets the title from a null name.
     */
    public  static void  startAction2(Context context, String forumId){
        Intent intent = new Intent(context, ForumActivity.class);
        intent.putExtra("companyId", forumId);
        context.startActivity(intent);
    }


    /**
     * Releases the presenter only if loadData ever created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(companyForumPresenter!=null){
            companyForumPresenter.destroy();
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_forum;
    }

}
