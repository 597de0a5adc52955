package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.lantalio.common.util.cache.PreferenceHelper;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 班级的adapter
 */
public class ClassPagerAdapter extends PagerAdapter {

  /**
   * The backing list. Its element at a given position feeds that page's content and that page's
   * click callback.
   */
  private List<CourseList.RT.CourseRT> list;
  /**
   * Caches one inflated page per position. destroyItem never removes entries from it, so a page is
   * inflated only the first time its position is shown.
   */
  private SparseArray<View> mViewSparseArray;
  private Context context;
  /**
   * The position whose page getItemPosition reports as changed, so that page gets rebuilt on the
   * next notifyDataSetChanged.
   */
  private int currentIndex;


  public void setCurrentIndex(int currentIndex) {
    this.currentIndex = currentIndex;
  }

  public ClassPagerAdapter(List<CourseList.RT.CourseRT> list, Context context) {
    this.list = list;
    this.context = context;
    // The cache's initial capacity is sized to the list's length at construction.
    mViewSparseArray = new SparseArray<>(list.size());
  }

  @Override
  public int getCount() {
    return list == null ? 0 : list.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * On notifyDataSetChanged, every page is dropped when the list is empty. Otherwise only the page
   * whose tag equals currentIndex is dropped. For example, with currentIndex 2, page 2 is removed
   * and re-instantiated from the cache, while pages 0, 1 and 3 stay as they are.
   */
  @Override
  public int getItemPosition(Object object) {
    if (CollectionsUtil.isListEmpty(list)) {
      return POSITION_NONE;
    } else {
      // The tag is the position stored when the page was inflated. Unboxing it here requires every
      // page object to be a tagged View from this adapter.
      Integer tag = (Integer) ((View) object).getTag();
      if (currentIndex == tag) {
        return POSITION_NONE;
      }
      return POSITION_UNCHANGED;
    }
  }

  /**
   * An optional callback for page taps. When it is null, taps do nothing.
   */
  private OnClickListener mListener;


  @Override
  public View instantiateItem(ViewGroup container, final int position) {
    // A cached page is reused rather than inflated again. Only its news badge is refreshed, so
    // changes to name, logo, student count or avatars in the list do not appear for a position
    // that was already shown.
    View view = mViewSparseArray.get(position);
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_class_meet, container, false);
      mViewSparseArray.put(position, view);
      // The tag records the position for getItemPosition's comparison with currentIndex.
      view.setTag(position);
      initView(position, view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mListener != null) {
            // The item is read at tap time, so the callback receives whatever element is at this
            // position in the list then.
            mListener.onClickChild(list.get(position));
          }
        }
      });
    } else {
      CourseList.RT.CourseRT courseRT = list.get(position);
      refreshNews(view,courseRT);
    }
    // The page is added back to the container each time, because destroyItem removed it without
    // discarding it.
    container.addView(view);
    return view;
  }

  private void initView(int position, View view) {
    CourseList.RT.CourseRT courseRT = list.get(position);
    ImageView classAvatarView = view.findViewById(R.id.iv_class_avatar);
    TextView classNameView = view.findViewById(R.id.tv_class);
    ImageView logoView = view.findViewById(R.id.iv_logo);
    ImageView avatar_1View = view.findViewById(R.id.iv_avatar_1);
    ImageView avatar_2View = view.findViewById(R.id.iv_avatar_2);
    ImageView avatar_3View = view.findViewById(R.id.iv_avatar_3);
    ImageView avatar_4View = view.findViewById(R.id.iv_avatar_4);
    ImageView avatar_5View = view.findViewById(R.id.iv_avatar_5);
    TextView studentView = view.findViewById(R.id.tv_student);

    refreshNews(view,courseRT);
    studentView.setText("共" + courseRT.studentCount + "人");
    classNameView.setText(courseRT.className);
    String logo = courseRT.logo;
    // A null or empty logo falls back to the company logo saved in preferences. If that is also
    // absent, an empty string is loaded and the placeholder remains.
    if (TextUtils.isEmpty(logo)) {
      logo = PreferenceHelper.getString("USER_INFO_COMPANY_LOGO", "");
    }
    //公司头像
    Glide.with(context)
      .load(logo)
      .dontAnimate()
      .placeholder(R.mipmap.common_ic_default_horizontal)
      .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
      .into(logoView);

    //背景图
    Glide.with(context)
      .load(courseRT.acrossCourseImage)
      .dontAnimate()
      .placeholder(R.mipmap.common_ic_default_horizontal)
      .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
      .into(classAvatarView);


    // Only the first five URLs are shown, one per avatar view, and each used view is made visible.
    // Extra URLs are ignored. Avatar views without a URL keep whatever visibility the layout gives
    // them.
    List<String> images = courseRT.userImages;
    if (images != null) {
      for (int i = 0; i < images.size(); i++) {
        String avatar = images.get(i);
        switch (i) {
          case 0:
            Glide.with(context)
              .load(avatar)
              .dontAnimate()
              .placeholder(R.mipmap.common_ic_default_horizontal)
              .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
              .into(avatar_1View);

            avatar_1View.setVisibility(View.VISIBLE);
            break;
          case 1:
            Glide.with(context)
              .load(avatar)
              .dontAnimate()
              .placeholder(R.mipmap.common_ic_default_horizontal)
              .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
              .into(avatar_2View);

            avatar_2View.setVisibility(View.VISIBLE);
            break;
          case 2:
            Glide.with(context)
              .load(avatar)
              .dontAnimate()
              .placeholder(R.mipmap.common_ic_default_horizontal)
              .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
              .into(avatar_3View);

            avatar_3View.setVisibility(View.VISIBLE);
            break;

          case 3:
            Glide.with(context)
              .load(avatar)
              .dontAnimate()
              .placeholder(R.mipmap.common_ic_default_horizontal)
              .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
              .into(avatar_4View);

            avatar_4View.setVisibility(View.VISIBLE);
            break;
          case 4:
            Glide.with(context)
              .load(avatar)
              .dontAnimate()
              .placeholder(R.mipmap.common_ic_default_horizontal)
              .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
              .into(avatar_5View);

            avatar_5View.setVisibility(View.VISIBLE);
            break;
        }
      }
    }


  }

  /**
   * Sets the badge from the news count. For example, 0 or less hides it, 42 shows "42 动态", and 99
   * or more shows "99+动态".
   */
  private void refreshNews(View view, CourseList.RT.CourseRT courseRT) {
    TextView tvNews = view.findViewById(R.id.tv_news);

    int news = courseRT.news;

    // 99 itself fails the "less than 99" test, so it takes the else branch and shows "99+" rather
    // than the number.
    if (news <= 0){
      tvNews.setVisibility(View.GONE);
    } else if (news < 99) {
      tvNews.setVisibility(View.VISIBLE);
      tvNews.setText(news+" 动态");
    } else {
      tvNews.setVisibility(View.VISIBLE);
      tvNews.setText("99+动态");
    }

  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The page is only detached from the container. It stays in the cache for the next
    // instantiateItem at this position.
    container.removeView((View) object);
  }


  public void setListener(OnClickListener listener) {
    this.mListener = listener;
  }


  public interface OnClickListener{
    void onClickChild(CourseList.RT.CourseRT courseRT);
  }

}
