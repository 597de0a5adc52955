/*
 * Shows a list of image URLs in a swipeable pager with a "current / total" counter, starting at
 * the position passed in the launch intent, and can save the visible image to a local folder.
 * startImagePagerActivity packs the URLs, the start index and the menu flag into the intent.
 * initData reads them through getIntentData, fills the ImageAdapter and keeps currentPosition in
 * step with page changes; both the counter and the download read that field. downLoadImg builds
 * the folder and file name and hands them to downloadFile, which fetches the body through Retrofit
 * and RxJava, saves it off the main thread and reports to the observer on the main thread.
 */
package com.cyvano.aries.module.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.util.SdcardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvano.ad.ADConfig;
import com.cyvano.ad.LiveService;
import com.cyvano.aries.R;
import com.cyvano.aries.constant.Constant;
import com.cyvano.aries.view.PinchImageView;
import com.cyvano.aries.view.manager.PermissionMenuManager;
import com.lantalio.common.util.utils.FileIOUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.download.FileDownLoadObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Deprecated
public class ImagePagerActivity extends BaseActivity implements PermissionMenuManager.onMenuClickListener {

    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_IS_SHOW_MORE_MENU = "isShowMoreMenu";
    /**
     * Static, so it is shared by every instance and read in initView. onDestroy sets it back to
     * true, so a caller that wants the back button hidden must set it to false before each launch.
     */
    public static boolean isShowBackBtn = true;


    @BindView(com.lantalio.audio.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more_menu)
    ImageView ivMoreMenu;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.picture_multi_pager)
    ViewPager viewPager;
    @BindView(R.id.picture_multi_pager_bottom)
    TextView tvCurrentPosition;

    private ArrayList<String> imgUrls;
    private int startPos;
    /**
     * Index of the page on screen. It starts at the intent's position, changes in onPageSelected
     * and picks the URL that downLoadImg saves.
     */
    private int currentPosition;//当前position
    private ImageAdapter mAdapter;
    private boolean isShowMoreMenu = false;
    /**
     * Each download subscription is added here through doOnSubscribe, so that onDestroy can
     * dispose any download still running.
     */
    private final CompositeDisposable downloadDisposables = new CompositeDisposable();

    //跳转到图片查看界面
    @Deprecated
    public static void startImagePagerActivity(Context context, ArrayList<String> imgUrls, int position, boolean isShowMoreMenu) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, imgUrls);
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IS_SHOW_MORE_MENU, isShowMoreMenu);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//跳转时不显示切换动画
        context.startActivity(intent);

    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_mult_pic_scan;
    }

    @Override
    public void initData() {
        // Must run first: it fills imgUrls and currentPosition that the lines below use, and it
        // sets ivMoreMenu's visibility, so the views must already be bound.
        getIntentData();
        mAdapter = new ImageAdapter(ImagePagerActivity.this);
        // setDatas ignores null, so a missing URL extra leaves the adapter with an empty list and
        // zero pages.
        mAdapter.setDatas(imgUrls);
        if (imgUrls != null) {
            LogCatUtil.DLog("college-tag", "imgUrls= " + imgUrls.size());
        } else {
            LogCatUtil.DLog("college-tag", "imgUrls is null");

        }
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                if (imgUrls != null) {
                    // The counter is 1-based. Selecting index 2 out of 5 URLs formats the string
                    // with 3 and 5.
                    tvCurrentPosition.setText(getString(R.string.picture_conut, i + 1, imgUrls.size()));
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The listener is attached before this call, so moving to a non-zero page fires
        // onPageSelected, which sets the counter. At index 0 the pager is already on that page and
        // no callback comes, which is why the counter is set by hand just below.
        viewPager.setCurrentItem(currentPosition);
        if (currentPosition == 0 && imgUrls != null) {
            tvCurrentPosition.setText(getString(R.string.picture_conut, currentPosition + 1, imgUrls.size()));
        }
        // Tapping any image closes the screen.
        mAdapter.setImageClickListener(() -> finish());

    }

    @Override
    protected void initView() {
        if (isShowBackBtn) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }

    }


    @Override
    protected void initListener() {

    }

    private void getIntentData() {
        // Falls back to page 0 when the extra is missing.
        startPos = getIntent().getIntExtra(INTENT_POSITION, 0);
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        isShowMoreMenu = getIntent().getBooleanExtra(INTENT_IS_SHOW_MORE_MENU, false);
        currentPosition = startPos;
        if (isShowMoreMenu) {
            ivMoreMenu.setVisibility(View.VISIBLE);
        } else {
            ivMoreMenu.setVisibility(View.GONE);
        }

    }

    @OnClick({com.lantalio.audio.R.id.iv_back, R.id.iv_more_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.lantalio.audio.R.id.iv_back:
                finish();
                break;
            case R.id.iv_more_menu:
                downLoadImg();
                break;
        }
    }

    /**
     * 下载图片
     */
    private void downLoadImg() {
        // pd is shown here, and both onDownLoadSuccess and onDownLoadFail dismiss it.
        pd.show();
        // Needs a non-empty imgUrls. The file name is the text after the last "/", so
        // "a/b/pic.jpg" gives "pic.jpg" before amendImageFileSuffix is applied to it.
        String[] split = imgUrls.get(currentPosition).split("/");
        int fileNameLen = split.length;


        // mkdirs also creates any missing parent folders of DOWN_PIC_PATH.
        if (!new File(Constant.DOWN_PIC_PATH+File.separator + "edu").exists()){
            new File(Constant.DOWN_PIC_PATH+File.separator + "edu").mkdirs();
        }
        LogCatUtil.DLog("college-tag", "path= "+Constant.DOWN_PIC_PATH+File.separator + "edu");
        downloadFile(imgUrls.get(currentPosition), Constant.DOWN_PIC_PATH+File.separator + "edu", FileIOUtils.amendImageFileSuffix(split[fileNameLen - 1]), new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File file) {
                pd.dismiss();
                // A custom-layout toast centred on screen confirms the save, then the saved file
                // is passed to SdcardUtils.sendAlbumRefresh.
                Toast toast = new Toast(ImagePagerActivity.this);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(getLayoutInflater().inflate(R.layout.toast_down_pic_view, null));
                toast.show();
                SdcardUtils.sendAlbumRefresh(ImagePagerActivity.this,file);
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                pd.dismiss();
                // A failure only logs the message after dismissing pd, so the user sees no error.
                LogCatUtil.DLog("college-tag", "error: " + throwable.getLocalizedMessage());
            }

            @Override
            public void onProgress(int progress, long total) {
                LogCatUtil.DLog("college-tag", "progress=" + progress);
            }
        });
    }

    @Override
    public void onMenuCLick(int value) {
        // Only value 1 is handled, and it only logs the current page.
        switch (value) {
            case 1:
                LogCatUtil.DLog("college-tag", "currentPostion: " + currentPosition);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the shared default so the next launch shows the back button unless told
        // otherwise.
        isShowBackBtn = true;
        // clear disposes any download still in flight, so its callbacks no longer run against a
        // finished screen.
        downloadDisposables.clear();
        if (imgUrls != null) {
            // setDatas stored this same list, so clearing it also empties the adapter's data.
            imgUrls.clear();
        }


    }

    /**
     * Builds one page per URL. Each page inflates a zoomable image view, overlays a centred
     * spinner and loads the bitmap with Glide. A tap on the image calls the click listener set by
     * the activity.
     */
    private static class ImageAdapter extends androidx.viewpager.widget.PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<String> datas = new ArrayList<>();
        private IImageClickListener mListener;
        private ImageView smallImageView = null;

        public ImageAdapter(final Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setDatas(List<String> datas) {
            if (datas != null) {
                this.datas = datas;
            }
        }

        @Override
        public int getCount() {
            if (datas == null) {
                return 0;
            }
            return datas.size();
        }

        @SuppressLint("CheckResult")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The item layout's root must be a FrameLayout, because the spinner is added to it by
            // a cast below.
            final View view = inflater.inflate(R.layout.view_mult_pic_zoom_item, container, false);
            if (view != null) {
                final PinchImageView pinchView = (PinchImageView) view.findViewById(R.id.mMultPicture);
                final ProgressBar loading = new ProgressBar(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                loading.setLayoutParams(params);
                ((FrameLayout) view).addView(loading);
                String imgurl = datas.get(position);
                LogCatUtil.DLog("college-tag", "imgurl= "+imgurl);
                // For a null or empty URL no load starts, so the spinner added above stays visible
                // on that page.
                if (!TextUtils.isEmpty(imgurl)) {
                    // The request uses the activity context, so it follows this activity's
                    // lifecycle.
                    Glide.with(context).
                            asBitmap().
                            load(imgurl).
                            into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    pinchView.setImageBitmap(resource);
                                    loading.setVisibility(View.GONE);

                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    // Glide calls this when it clears the request, for example
                                    // when its lifecycle ends, so the view shows the placeholder
                                    // instead of a recycled bitmap.
                                    pinchView.setImageDrawable(placeholder);
                                    loading.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    loading.setVisibility(View.VISIBLE);

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    loading.setVisibility(View.GONE);
                                }
                            });


                }


                // With no listener set, taps are ignored.
                pinchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onImageClick();
                        }
                    }
                });
                // The page is added to the container here and returned as its own key, which
                // isViewFromObject relies on.
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Matches because instantiateItem returns the page view itself as the key.
            return view.equals(o);
        }

        private void setImageClickListener(IImageClickListener imageClickListener) {
            this.mListener = imageClickListener;
        }

        private interface IImageClickListener {
            void onImageClick();
        }


        @Override
        public Parcelable saveState() {
            // No adapter state is saved, so after the activity is recreated the pages are rebuilt
            // from the data list.
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages instead
            // of reusing them.
            return POSITION_NONE;
        }
    }


    /**
     * 加载文件
     */
    public void downloadFile(String url, final String destDir, final String fileName, final FileDownLoadObserver<File> fileDownLoadObserver) {
        // Builds a new OkHttpClient and Retrofit instance on every call. The Rx call adapter lets
        // downLoadFile return an observable.
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl(ADConfig.livePath)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//用RxJava处理请求需要加入callAdapterFactory
                .addConverterFactory(GsonConverterFactory.create());//解析Json数据
        Retrofit retrofit = builder.build();
        LiveService vhallService = retrofit.create(LiveService.class);

        // The request is subscribed on the io scheduler. The map step, and so saveFile's disk
        // write, runs on the computation scheduler because the last observeOn before it wins. The
        // saved File then reaches the observer on the main thread, where it may touch views.
        vhallService.downLoadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {//保存文件

                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        return fileDownLoadObserver.saveFile(body, destDir, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(downloadDisposables::add)
                .subscribe(fileDownLoadObserver);//上游下游订阅，获取下载的文件信息


    }
}
