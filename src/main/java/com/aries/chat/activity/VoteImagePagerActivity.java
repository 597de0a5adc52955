/*
 * Shows a set of image URLs full screen in a swipeable pager that has one blank page at each end,
 * so image i sits at page i + 1. Paging drives the screen: onPageSelected bounces off the blank
 * pages, updates the counter title, loads the page's image through Glide and records the current
 * image view. The enter shared-element transition is postponed in onCreate and started once the
 * entry image has loaded or failed to load. On return, the callback remaps the shared element to
 * the image being viewed. Closing reports positions to the caller through the result intent, while
 * the delete button returns the shown index instead.
 */
package com.aries.chat.activity;

import android.animation.ObjectAnimator;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aries.chat.R;
import com.aries.chat.adapter.OneViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;
import com.lantalio.common.util.utils.DisplayUtil;
import com.ralsano.common.signin.activity.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VoteImagePagerActivity extends BaseActivity {
	private List<View> mListViews;
	private ImageView nowImageView;
	private String[] imageUrls;
	/**
	 * Pager index of the image first shown: the caller's zero-based image_index plus one for the
	 * leading blank page.
	 */
	private int mIntoIndex = 0;
	/**
	 * Pager index of the selected page; subtract one to get the image index reported to the
	 * caller.
	 */
	private int iPageIndex = 0;

	private StringBuffer buf = new StringBuffer();
	private TextView title_text, right_text;
	private ImageView back_img;
	private RelativeLayout title_lyt;
	private int title_height;
	/**
	 * Set only in finishAfterTransition, so the shared-element remapping applies on the back path
	 * and not after a delete.
	 */
	private boolean mIsReturning;
	/**
	 * Cleared after the first successful load of the entry image, so the postponed transition is
	 * started once.
	 */
	private boolean isFirst = true;

	private ViewPager mViewPager;
	private OneViewPagerAdapter adapter;

	// 返回时若已切换到其他图片，则把共享元素映射为当前显示的图片
	private final SharedElementCallback mCallback = new SharedElementCallback() {
		@Override
		public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
			// With no selected image there is nothing to animate back to, so the mapping is
			// emptied.
			if (mIsReturning) {
				if (nowImageView == null) {
					names.clear();
					sharedElements.clear();
				} else if (mIntoIndex != iPageIndex && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					names.clear();
					names.add(nowImageView.getTransitionName());
					sharedElements.clear();
					sharedElements.put(nowImageView.getTransitionName(), nowImageView);
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//下面这行代码必须放在setContentView方法前面
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		setContentView(R.layout.vote_show_photo_page);
		//貌似只有5.0以上才支持,所以加了判断
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The enter animation waits until setPage has the entry image ready to draw, or its
			// load fails, so the shared element does not land in an empty view.
			postponeEnterTransition();
			setEnterSharedElementCallback(mCallback);
		}
		// Any exception during setup is only printed, and the screen stays up with whatever was
		// built.
		try {
			initControl();
			controlActionBind();
			initLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initControl() {
		Bundle b = getIntent().getExtras();
		imageUrls = b.getStringArray("imageUrls");
		// Example: image_index 2 gives mIntoIndex 3, the fourth pager page, because page 0 is a
		// blank spacer.
		mIntoIndex = b.getInt("image_index", 0) + 1;
		boolean isAllowedDelete = b.getBoolean("can_image_delete");
		title_lyt = (RelativeLayout) findViewById(R.id.title_lyt);

		DisplayUtil.getInstance().init(this);
		// Height by which the title bar slides up to leave the screen.
		title_height = DisplayUtil.getInstance().dip2px(48);

		back_img = (ImageView) findViewById(R.id.back_img);
		back_img.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setTextColor(getResources().getColor(R.color.white));
		title_text.setTextSize(16);
		title_text.setVisibility(View.GONE);


		right_text = (TextView) findViewById(R.id.right_text);
		right_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.vote_icon_picture_delete_white, 0);
		if (isAllowedDelete) {
			right_text.setVisibility(View.VISIBLE);
		} else {
			right_text.setVisibility(View.GONE);
		}
	}

	private void controlActionBind() {
		// throttleFirst drops further taps within one second, so the screen is closed only once.
		RxView.clicks(back_img).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					finishAfterTransition();
				} else {
					finish();
				}
			}
		});

		RxView.clicks(right_text).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				onDeletePicClicked();
			}
		});
	}

	private void initLayout() {
		mListViews = new ArrayList<>();
		LayoutInflater li = getLayoutInflater();
		//首尾各填充一个空的view
		View viewStart = li.inflate(R.layout.vote_image_amplify, null);
		mListViews.add(viewStart);
		for (int i = 0; i < imageUrls.length; ++i) {
			View inflate = li.inflate(R.layout.vote_image_amplify, null);
			ImageView imageView = inflate.findViewById(R.id.amplify_img);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Transition names use the zero-based image index; the return callback puts the
				// current view under that same name.
				imageView.setTransitionName("image" + i);
			}
			mListViews.add(inflate);
		}
		View viewEnd = li.inflate(R.layout.vote_image_amplify, null);
		mListViews.add(viewEnd);

		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		adapter = new OneViewPagerAdapter(mListViews);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setCurrentItem(mIntoIndex);

		// After half a second the title bar slides away; tapping an image brings it back.
		title_lyt.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideTitleAnim();
			}
		}, 500);
	}


	//------------------------Actions------------------------------
	private void hideTitleAnim() {
		// Moves the bar up by its own height, starting from 0, which hides it.
		ObjectAnimator ba = ObjectAnimator.ofFloat(title_lyt, "translationY", 0, -title_height);
		ba.setDuration(500);
		ba.start();
	}

	private void showTitleAnim() {
		// Animates from wherever the bar currently is back to 0.
		ObjectAnimator ba = ObjectAnimator.ofFloat(title_lyt, "translationY", 0);
		ba.setDuration(500);
		ba.start();
	}


	/**
	 * Action Delete Click.
	 */
	private void onDeletePicClicked() {
		Intent deletedIntent = new Intent();
		// Converts the pager index back to a zero-based image index, and result code 8 carries it
		// to the caller; finish() is used here, so mIsReturning stays false.
		deletedIntent.putExtra("deleteIndex", iPageIndex - 1);
		setResult(8, deletedIntent);
		finish();
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int index) {
			// Example with three images: pages run from 0 to 4; selecting 0 jumps to 1 and
			// selecting 4 jumps to 3, so title, image and nowImageView update only for pages 1 to
			// 3.
			iPageIndex = index;
			if (index == 0) {
				mViewPager.setCurrentItem(1);
			} else if (index == mListViews.size() - 1) {
				mViewPager.setCurrentItem(index - 1);
			} else {
				setTitleText(index);
				setPage(index);
				// Remembered for the shared-element callback on return.
				nowImageView = mListViews.get(index).findViewById(R.id.amplify_img);
			}
		}
	}

	private void setPage(final int position) {
		try {
			final ImageView amplify_img = mListViews.get(position).findViewById(R.id.amplify_img);
			// Caps the decoded size at a square of 1200dp per side, and fitCenter keeps the aspect
			// ratio.
			int dim = DisplayUtil.getInstance().dip2px(1200);
			final RequestBuilder<Drawable> drawable = Glide.with(this).
					load(imageUrls[position - 1])
					.override(dim, dim)
					.fitCenter()
					.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
			drawable.into(new SimpleTarget<Drawable>() {
				@Override
				public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
				}
			});

			final RequestBuilder<Drawable> drawable2 = Glide.with(this).
					load(imageUrls[position - 1])
					.override(dim, dim)
					.fitCenter()
					.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
			drawable2.into(new SimpleTarget<Drawable>() {
				@Override
				public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
					if (resource == null) return;
					amplify_img.setImageDrawable(resource);
					// Only the entry page, on its first load, starts the postponed transition.
					if (mIntoIndex == iPageIndex && isFirst) {
						isFirst = false;
						// These steps are overrided to set the image then start the postponed Activity transition.
						// 这些步骤就是为了去确保界面元素准备好，才开始共享动画
						amplify_img.getViewTreeObserver().addOnPreDrawListener(
								new ViewTreeObserver.OnPreDrawListener() {
									@Override
									public boolean onPreDraw() {
										// Removed first so the transition is started on one frame
										// only.
										amplify_img.getViewTreeObserver().removeOnPreDrawListener(this);
										startPostponedEnterTransition();

										amplify_img.postDelayed(new Runnable() {
											@Override
											public void run() {
												// Each branch moves the pager off the entry page and
												// back, so onPageSelected runs again for it. Example
												// with three images: entry page 3 gives 3 + 1 >= 4,
												// so blank page 4 is chosen and bounces back to 3;
												// entry page 1 chooses blank page 0, which bounces
												// to 1; entry page 2 selects 3, then 2.
												if (mIntoIndex + 1 >= mListViews.size() - 1) {
													mViewPager.setCurrentItem(mIntoIndex + 1);
												} else {
													if (mIntoIndex == 1) {
														mViewPager.setCurrentItem(0);
													} else {
														mViewPager.setCurrentItem(mIntoIndex + 1);
														mViewPager.setCurrentItem(mIntoIndex);
													}
												}
											}
										}, 200);
										// Loads this page again; isFirst is now false, so the
										// second load only sets the image.
										setPage(position);
										return true;
									}
								});
					}
				}

				@Override
				public void onLoadFailed(Drawable errorDrawable) {
					// Starting the transition on failure as well keeps the screen from waiting
					// forever for an image.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						startPostponedEnterTransition();
					}
				}
			});

			amplify_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any offset other than exactly 0, including one mid-animation, counts as
					// hidden and shows the bar.
					if (title_lyt.getTranslationY() == 0) {
						hideTitleAnim();
					} else {
						showTitleAnim();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setTitleText(int currentItem) {
		// The shared buffer is cleared before reuse. Example: page 2 with three images reads 2/3,
		// since the page index equals the one-based image number.
		buf.setLength(0);
		buf.append(currentItem);
		buf.append("/");
		buf.append(imageUrls.length);
		title_text.setText(buf.toString());
	}

	@Override
	public void finishAfterTransition() {
		// Set before super so the enter callback sees the return when it maps shared elements.
		mIsReturning = true;
		Intent data = new Intent();
		// Both positions are zero-based image indexes: where the viewer started and where it is
		// now.
		data.putExtra("startingPosition", mIntoIndex - 1);
		data.putExtra("currentPosition", iPageIndex - 1);
		setResult(RESULT_OK, data);
		super.finishAfterTransition();
	}
}
