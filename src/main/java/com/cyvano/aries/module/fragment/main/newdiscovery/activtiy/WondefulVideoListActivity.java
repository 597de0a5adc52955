/*
 * Shows an endlessly scrolling two-column grid of videos, loaded page by page from the discovery
 * API. onCreate binds views, sets up the title and adapter, requests the first page and then wires
 * the listeners. Each response appends to the adapter and moves the lastId and lastSort cursor to
 * the last item received. The adapter's load-more callback calls getData again with that cursor,
 * and an empty page ends paging. Every request subscriber is collected in mDisposable so onDestroy
 * can cancel it.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.WondefulVideo;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.ExcellentVideoAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.DiscoveryApi;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * description  精彩视频列表
 */
public class WondefulVideoListActivity extends BaseActivity {


    private ExcellentVideoAdapter adapter;

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.recycle)
    RecyclerView recycle;

    public CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Page size sent with every request.
     */
    private int size = 20;
    /**
     * Paging cursor: -1 with lastSort 0 asks for the first page; both are overwritten from the
     * last item of each non-empty page.
     */
    private int lastId = -1;
    /**
     * Sent as 0 on every request; nothing in this class changes it.
     */
    private int zoneTag = 0;
    private int lastSort = 0;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        // The first page is requested before the load-more listener exists, so only scrolling
        // triggers later pages.
        getData();
        initListener();
    }


    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
        // A missing intent, missing extra or empty string all fall back to the default title.
        if (TextUtils.isEmpty(title)) {
            title = "精彩视频";
        }
        titleText.setText(title);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recycle.setLayoutManager(layoutManager);
        // Starts empty; pages are only ever appended, never replaced.
        adapter = new ExcellentVideoAdapter(null, this, false);
        recycle.setAdapter(adapter);
    }

    public void getData() {

        // Parameters go as strings; the first call sends "20", "-1", "0", "0".
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class).getListRecWonVideo(size + "", lastId + "", zoneTag + "", lastSort + "");

        PureJsonSubscriber pureJsonSubscriber = new PureJsonSubscriber<BaseEntity<WondefulVideo>>() {
            @Override
            public void onSuccess(BaseEntity<WondefulVideo> wondefulVideoBaseEntity) {
                // A null body, null list or empty list is treated as the end of the data.
                if (wondefulVideoBaseEntity.getRt() != null && wondefulVideoBaseEntity.getRt().list != null && wondefulVideoBaseEntity.getRt().list.size() > 0) {
                    adapter.addData(wondefulVideoBaseEntity.getRt().list);
                    adapter.loadMoreComplete();
                    if (wondefulVideoBaseEntity.getRt().list.size() > 0) {
                        // Example: if the last item has keyId 57 and sort 3, the next request
                        // sends lastId "57" and lastSort "3".
                        lastId = wondefulVideoBaseEntity.getRt().list.get(wondefulVideoBaseEntity.getRt().list.size() - 1).keyId;
                        lastSort = wondefulVideoBaseEntity.getRt().list.get(wondefulVideoBaseEntity.getRt().list.size() - 1).sort;
                    }
                } else {
                    // Tells the adapter no more pages exist, so it stops calling
                    // onLoadMoreRequested.
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String emsg) {
                // Resets the loading state without ending paging, so scrolling to the bottom again
                // retries with the same cursor.
                adapter.loadMoreComplete();
            }
        };

        // Registered so onDestroy can cancel a request still in flight.
        mDisposable.add(pureJsonSubscriber);
        AbleClient.execute(flowable, pureJsonSubscriber);
    }

    @Override
    public void initListener() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter calls back when recycle scrolls near its end; getData then uses the cursor
        // left by the previous page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recycle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending subscribers so no callback touches the adapter after the
        // activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_wondefulvideo_list;
    }

    @Override
    public void initData() {
    }
}
