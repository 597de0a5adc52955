/*
 * Supplies ViewPager pages of course cover images. Each page is sized from the screen, loaded with
 * Glide, and shows a learned-percentage label when progress is positive. initData swaps in a new
 * list and calls the overridden notifyDataSetChanged, which records the page count.
 * getItemPosition then answers POSITION_NONE that many times, so the pager rebuilds its existing
 * pages instead of keeping old ones. A tap on an image reads the position stored in the image's
 * tag and passes it to the registered onImageClickListener.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CourseImgAdapter extends PagerAdapter implements View.OnClickListener {
	private Context mContext;
	private List<CourseList.RT.CourseRT> mList;
	private onImageClickListener mListener;
	private ViewPager viewPager;
	/**
	 * Holds the last tapped position, set in onClick.
	 */
	private int currentIndex;
	/**
	 * Countdown of pages still to be reported as changed after the last notifyDataSetChanged.
	 */
	private int mChildCount = 0;
	private int dp5;
	private int dp10;

	public CourseImgAdapter(Context context, ViewPager viewPager) {
		mContext = context;
		this.viewPager = viewPager;
		dp5 = DensityUtil.dip2px(5f);
		dp10 = DensityUtil.dip2px(10f);
	}

	public void initData(List<CourseList.RT.CourseRT> list){
		mList = list;
		notifyDataSetChanged();
		LogCatUtil.DLog("college-tag", "initData----");
	}

	public List<CourseList.RT.CourseRT> getData(){
		return mList;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_courseimg_item, container,false);
		RoundedImageView mImageView = (RoundedImageView) view.findViewById(R.id.courseImg);
		RelativeLayout layout_courseimg = (RelativeLayout) view.findViewById(R.id.rl_course_img);
		TextView tv_percent = view.findViewById(R.id.tv_course_percent);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
		// Width is the screen width less 150dp, and height is two fifths of the screen height. On
		// a 1080 by 1920 pixel screen at density 3, that gives 1080 - 450 = 630 by 768 pixels.
		int courseImgWidth = DensityUtil.getScreenWidth() - DisplayUtil.getInstance().dip2px(150f);
		int courseImgHeight = DensityUtil.getScreenHeight() * 2/5;
		params.width = courseImgWidth;
		params.height = courseImgHeight;
		mImageView.setLayoutParams(params);
		// The image's RelativeLayout parent gets the same size, and this cast holds only while
		// that layout sits inside a LinearLayout.
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layout_courseimg.getLayoutParams();
		params1.width = courseImgWidth;
		params1.height = courseImgHeight;
		layout_courseimg.setLayoutParams(params1);
		Glide.with(mContext)
				.load(mList.get(position).verticalCourseImage)
				.diskCacheStrategy(DiskCacheStrategy.ALL)//硬盘缓存
				.into(mImageView);
		LogCatUtil.DLog("college-tag", "instantiateItem----" + mList.get(position).progress);
		// The position is kept under the courseImg id key, so one shared onClick can tell the
		// pages apart.
		mImageView.setTag(R.id.courseImg, position);
		mImageView.setOnClickListener(this);
		// Zero or negative progress hides the label, but its text is still set below.
		if (mList.get(position).progress <= 0) {
			LogCatUtil.DLog("college-tag", "--View.GONE----");
			tv_percent.setVisibility(View.GONE);
		} else {
			LogCatUtil.DLog("college-tag", "--View.VISIBLE----");
			tv_percent.setVisibility(View.VISIBLE);
		}
		tv_percent.setText("已学 " + mList.get(position).progress + "%");
		container.addView(view);
		return view;
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list, so the pager creates no pages before initData
		// supplies data.
		return mList == null || mList.size() == 0 ? 0 : mList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View v) {
		currentIndex = (Integer) v.getTag(R.id.courseImg);
		if ( mListener != null ) mListener.onImageClick(currentIndex);
	}

	public void setImageClickListener(onImageClickListener listener){
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// The count is taken before calling super, so getItemPosition already sees it when the
		// pager queries pages during the update.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object){
		// With 3 pages, the first 3 calls return POSITION_NONE and later calls fall back to the
		// default, which keeps pages where they are.
		if ( mChildCount > 0){
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	public interface onImageClickListener{
		void onImageClick(int position);
	}
}
