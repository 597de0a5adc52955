/*
 * Shows six vote cards in a two-column grid and opens a paged detail view for the tapped card.
 * initData builds the card list before initView hands that same list to the adapter, so the grid
 * has its items from the first layout. A tap starts CardBagPageActivity with the card's position
 * and the whole list as a serializable extra, using a shared-element transition on API 22 and
 * later. When launched with an index extra, the grid scrolls to that card.
 */
package com.aries.chat.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.chat.adapter.CardBagAdapter;
import com.aries.chat.model.CardBagBean;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardBagActivity extends CommonBaseActivity {
    private static final String RECYCLE_SROLL = "cardbag_recycle_sroll";
    private CardBagAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Parallel to color: entry i of each array describes card i, so both arrays must keep the same
     * length.
     */
    private int[] imgResource = {R.mipmap.dui, R.mipmap.cuo, R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.d};
    private int[] color = {Color.parseColor("#80B826"), Color.parseColor("#EC3945"), Color.parseColor("#FBA447"), Color.parseColor("#38B9BD"), Color.parseColor("#1669B4"), Color.parseColor("#AE2FD7")};
    private List<CardBagBean> listImg = new ArrayList();
    private int imageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before any content view is set, so it comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // initData must run before initView so the list is already filled when the adapter is
        // created.
        initData();
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the no-scroll value that scrollIndex checks for.
            this.imageIndex = intent.getIntExtra("index", -1);
            scrollIndex();
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_cardbag;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardBagActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("投票卡");
        this.mRecyclerView = (RecyclerView) findViewById(R.id.recycle);
        this.mLayoutManager = new GridLayoutManager(this, 2);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(20.0f), DensityUtil.dip2px(20.0f), 0));
        this.mAdapter = new CardBagAdapter(this, this.listImg);
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position equals the card index because the grid does not cycle; the pager
                // activity opens on this page.
                Intent intent = CardBagPageActivity.luanch(CardBagActivity.this, position);
                // The list goes along so the pager can build its pages, which requires each
                // CardBagBean to be serializable.
                intent.putExtra("list", (Serializable) CardBagActivity.this.listImg);
                // Scene transitions with named shared elements are used only from API 22; older
                // devices get a plain start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // The pager's enter callback maps the names index+"container" and index+"img",
                    // so these views' transition names must follow that form for the views to be
                    // paired.
                    Pair<View, String> pair1 = new Pair<>(view.findViewById(R.id.img_container), ViewCompat.getTransitionName(view.findViewById(R.id.img_container)));
                    Pair<View, String> pair2 = new Pair<>(view.findViewById(R.id.item_img), ViewCompat.getTransitionName(view.findViewById(R.id.item_img)));
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(CardBagActivity.this, pair1, pair2);
                    CardBagActivity.this.startActivity(intent, options.toBundle());
                    return;
                }
                CardBagActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // For index 0 the card gets imgResource[0] and color[0]; six cards result in all.
        for (int i = 0; i < this.imgResource.length; i++) {
            CardBagBean cardbag = new CardBagBean();
            cardbag.setImg(this.imgResource[i]);
            cardbag.setColor(this.color[i]);
            this.listImg.add(cardbag);
        }
    }

    public void scrollIndex() {
        // The scroll runs only for an index other than -1.
        if (this.imageIndex != -1) {
            this.mRecyclerView.scrollToPosition(this.imageIndex);
            this.mRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so the extra layout pass happens only once, on
                    // the first frame after the scroll.
                    CardBagActivity.this.mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    CardBagActivity.this.mRecyclerView.requestLayout();
                    // Returning true lets that frame draw.
                    return true;
                }
            });
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
    }
}
