/*
 * Supplies the pages of a ViewPager walkthrough, one inflated image page per drawable in mInts,
 * with each image loaded through Glide. The pager asks instantiateItem for each page and later
 * destroyItem, and the returned view itself serves as the page key. Every page's finish button
 * sends its click through this adapter to the listener set by setOnFinishGuideClickListener.
 */
package com.cyvano.aries.module.startpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cyvano.aries.R;

public class GuideAdapter extends PagerAdapter implements View.OnClickListener {

    private Context mContext;

    /**
     * This array sets the page count and order; its five entries give positions 0 to 4.
     */
    int[] mInts = new int[]{
            R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3, R.drawable.guide_page_4, R.drawable.guide_page_5
    };

    public GuideAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated view as the key, so a plain identity comparison
        // matches each page to its view.
        return view == o;
    }

    @Override
    public int getCount() {
        return mInts.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = View.inflate(mContext, R.layout.activity_guide_item, null);
        ImageView imgGuide = itemView.findViewById(R.id.iv_guide_image);
        View tvStart = itemView.findViewById(R.id.btn_finish_guide);
        tvStart.setOnClickListener(this);
        // Position 4 is the last of the five images, so only the final page makes the finish
        // button visible; other pages keep the layout's own visibility.
        if (position == 4) {
            tvStart.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(mInts[position]).into(imgGuide);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private onFinishGuideClickListener mListener;

    @Override
    public void onClick(View v) {
        // Requires setOnFinishGuideClickListener to have been called before any finish button is
        // clicked.
        mListener.onFinishClick(v);
    }

    public void setOnFinishGuideClickListener(onFinishGuideClickListener listener) {
        this.mListener = listener;
    }

    public interface onFinishGuideClickListener {
        void onFinishClick(View view);
    }
}
