package com.aries.common.widget.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.widget.RedDotAndNumTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签栏：标签少时平分宽度，多时横向滚动；选中标签文字加粗变色，下方画指示线。
 * setupWithViewPager 后标签取自 adapter 的 getPageTitle，与 ViewPager 的当前页双向同步。
 * 每个标签可显示右侧图标、未读数（{@link TabView#setShowNum}）和小红点（{@link Tab#setShowRedDot}）。
 */
public class XTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int INDICATOR_COLOR = Color.parseColor("#0076FF");

    private final LinearLayout mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mIndicatorWidth;
    private Tab mSelectedTab;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final DataSetObserver mPagerAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Tab tab = getTabAt(position);
            if (tab != null && tab != mSelectedTab) {
                selectTab(tab, false);
            }
        }
    };
    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            if (viewPager == mViewPager) {
                setPagerAdapter(newAdapter);
            }
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(INDICATOR_COLOR);
        mIndicatorHeight = dp(2);
        mIndicatorWidth = dp(20);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Tab newTab() {
        Tab tab = new Tab(this);
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different XTabLayout.");
        }
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (setSelected) {
            tab.select();
        } else {
            tab.mView.updateState(false);
        }
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.mPosition = -1;
        }
        mTabs.clear();
        mSelectedTab = null;
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.mPosition : -1;
    }

    /**
     * 与 ViewPager 关联：按 adapter 的页标题生成标签，点标签切页，切页时选中对应标签。传 null 解除关联。
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
            viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
            setPagerAdapter(viewPager.getAdapter());
        } else {
            setPagerAdapter(null);
        }
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
        }
        mPagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mPagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (mPagerAdapter == null) return;
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        }
        if (mViewPager != null && count > 0) {
            int current = mViewPager.getCurrentItem();
            Tab tab = getTabAt(current < count ? current : 0);
            if (tab != null) selectTab(tab, false);
        }
    }

    void selectTab(Tab tab, boolean fromUser) {
        if (mSelectedTab != null && mSelectedTab != tab) {
            mSelectedTab.mView.updateState(false);
        }
        mSelectedTab = tab;
        tab.mView.updateState(true);
        if (fromUser && mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        scrollToTab(tab);
        invalidate();
    }

    private void scrollToTab(final Tab tab) {
        post(new Runnable() {
            @Override
            public void run() {
                if (tab.mView.getParent() == null) return;
                int target = tab.mView.getLeft() - (getWidth() - tab.mView.getWidth()) / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabStrip.getChildAt(i).getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (mTabStrip.getChildCount() > 0 && mTabStrip.getMeasuredWidth() < width) {
            // 放得下时各标签平分宽度
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabStrip.getChildAt(i).getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            mTabStrip.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mTabStrip.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedTab == null || mSelectedTab.mView.getParent() == null) return;
        TabView view = mSelectedTab.mView;
        int textWidth = view.mTextView.getWidth();
        int indicatorWidth = textWidth > 0 ? Math.min(textWidth, Math.max(mIndicatorWidth, textWidth / 2)) : mIndicatorWidth;
        float left = mTabStrip.getLeft() + view.getLeft() + (view.getWidth() - indicatorWidth) / 2f;
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRoundRect(left, bottom - mIndicatorHeight, left + indicatorWidth, bottom,
                mIndicatorHeight / 2f, mIndicatorHeight / 2f, mIndicatorPaint);
    }

    /**
     * 一个标签
     */
    public static class Tab {
        private final XTabLayout mParent;
        private TabView mView;
        private CharSequence mText;
        private Drawable mIcon;
        private int mPosition = -1;

        Tab(XTabLayout parent) {
            mParent = parent;
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mView.update();
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setIcon(int resId) {
            mIcon = resId == 0 ? null : ContextCompat.getDrawable(mParent.getContext(), resId);
            mView.update();
            return this;
        }

        public Drawable getIcon() {
            return mIcon;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            if (mPosition >= 0) {
                mParent.selectTab(this, true);
            }
        }

        public boolean isSelected() {
            return mParent.mSelectedTab == this;
        }

        /**
         * 标签文字右上角的小红点
         */
        public void setShowRedDot(boolean show) {
            mView.mShowRedDot = show;
            mView.invalidate();
        }

        public TabView getmView() {
            return mView;
        }
    }

    /**
     * 标签的视图：图标在上，文字在下（文字可带未读数和右侧图标）
     */
    public static class TabView extends LinearLayout {
        private final Tab mTab;
        private final ImageView mIconView;
        private final RedDotAndNumTextView mTextView;
        private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean mShowRedDot;

        TabView(Context context, final Tab tab) {
            super(context);
            mTab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            setPadding(padding, 0, padding, 0);
            setWillNotDraw(false);
            mIconView = new ImageView(context);
            mIconView.setVisibility(GONE);
            addView(mIconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTextView = new RedDotAndNumTextView(context);
            mTextView.setSingleLine(true);
            addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDotPaint.setColor(Color.parseColor("#FF4F21"));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTab.select();
                }
            });
        }

        void update() {
            mTextView.setText(mTab.mText);
            mIconView.setImageDrawable(mTab.mIcon);
            mIconView.setVisibility(mTab.mIcon == null ? GONE : VISIBLE);
            mTextView.setVisibility(mTab.mText == null && mTab.mIcon != null ? GONE : VISIBLE);
        }

        void updateState(boolean selected) {
            setSelected(selected);
            mTextView.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            mTextView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 16 : 15);
        }

        /**
         * 文字右上角的未读数，0 或负数时不显示
         */
        public void setShowNum(int num) {
            mTextView.setShowNum(num);
            mTextView.invalidate();
        }

        /**
         * 文字右侧的图标（与文字同高），null 时去掉
         */
        public void setRightTextIcon(Drawable drawable) {
            if (drawable != null) {
                int height = (int) mTextView.getTextSize();
                int width = drawable.getIntrinsicHeight() > 0
                        ? height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : height;
                drawable.setBounds(0, 0, width, height);
            }
            mTextView.setCompoundDrawables(null, null, drawable, null);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (mShowRedDot) {
                float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
                canvas.drawCircle(mTextView.getRight() + radius, mTextView.getTop() + radius, radius, mDotPaint);
            }
        }
    }
}
