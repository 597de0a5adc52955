/*
 * Pages through the card list endlessly, one CardDetailsFragment per page, and pairs the current
 * page with the grid for shared-element transitions. luanch builds the starting intent and the
 * caller adds the list extra; initData reads both before initView needs them to create the adapter
 * and select the first page. Each page selection stores the card index and sets it as the OK
 * result. The enter shared-element callback rebuilds the transition names from that index so they
 * point at the current fragment's views.
 */
package com.aries.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.chat.R;
import com.aries.chat.fragment.CardDetailsFragment;
import com.aries.chat.model.CardBagBean;
import com.aries.common.base.ui.CommonBaseActivity;

import java.util.List;
import java.util.Map;

public class CardBagPageActivity extends CommonBaseActivity {
    private static final String EXTRA_INDEX = "extra_index";
    private List<CardBagBean> cardList;
    /**
     * A card index in 0..size-1 rather than a pager position; it stays in range because positions
     * are taken modulo the list size.
     */
    private int currenIndex;
    private CardBagPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;

    public static Intent luanch(Activity starter, int index) {
        Intent intent = new Intent(starter, CardBagPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_index", index);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate, which sets the content view.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // initData fills currenIndex and cardList, which initView and the callback below rely on.
        initData();
        initView();
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                CardBagBean currentCardBag = CardBagPageActivity.this.cardList.get(CardBagPageActivity.this.currenIndex);
                // instantiateItem returns the fragment the adapter already holds for the visible
                // position, so the views come from the page on screen.
                CardDetailsFragment currentFragment = (CardDetailsFragment) CardBagPageActivity.this.mPagerAdapter.instantiateItem(CardBagPageActivity.this.mViewPager, CardBagPageActivity.this.mViewPager.getCurrentItem());
                // Names and views are replaced, not merged, so only the current card's two
                // elements take part in the transition.
                names.clear();
                names.add(CardBagPageActivity.this.currenIndex + "container");
                names.add(CardBagPageActivity.this.currenIndex + "img");
                sharedElements.clear();
                sharedElements.put(CardBagPageActivity.this.currenIndex + "container", currentFragment.getSharedElement());
                sharedElements.put(CardBagPageActivity.this.currenIndex + "img", currentFragment.getSharedElement2());
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_cardbag_pager;
    }

    @Override
    public void initView() {
        this.mViewPager = (ViewPager) findViewById(R.id.view_pager);
        this.mPagerAdapter = new CardBagPagerAdapter(getSupportFragmentManager());
        this.mViewPager.setAdapter(this.mPagerAdapter);
        // The first page sits at the card index itself, for example index 3 opens position 3.
        this.mViewPager.setCurrentItem(this.currenIndex);
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Example: with 6 cards, position 9 selects card 3.
                CardBagPageActivity.this.currenIndex = i % CardBagPageActivity.this.cardList.size();
                Intent data = new Intent();
                data.putExtra("index", CardBagPageActivity.this.currenIndex);
                // The result carries the card last shown, under the index key.
                CardBagPageActivity.this.setResult(Activity.RESULT_OK, data);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void initData() {
        this.currenIndex = getIntent().getIntExtra("extra_index", -1);
        // The list must hold at least one card, since every position is reduced modulo its size.
        this.cardList = (List<CardBagBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initListener() {
    }

    /** Endless pager that cycles through the card list. */
    private class CardBagPagerAdapter extends FragmentStatePagerAdapter {
        public CardBagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps any pager position back to a card: position 14 with 6 cards gives index 2.
            int index = position % CardBagPageActivity.this.cardList.size();
            return CardDetailsFragment.newInstance(CardBagPageActivity.this.cardList.get(index), index);
        }

        @Override
        public int getCount() {
            // A practically unbounded page count lets the user keep swiping in one direction while
            // getItem wraps around.
            return Integer.MAX_VALUE;
        }
    }
}
