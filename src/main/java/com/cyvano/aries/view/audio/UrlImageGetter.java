/*
 * Supplies the drawables for images in HTML text shown in a TextView. getDrawable first checks the
 * shared AriesApplication.picMaps cache. On a miss it returns a UrlDrawable holding a placeholder
 * bitmap sized to the content width and, for non-empty sources that are not .gif, starts a Glide
 * bitmap load. When the bitmap arrives it is scaled, swapped into that same drawable, cached under
 * the URL, and the TextView's text is re-set so the span re-measures. The target height comes from
 * AriesApplication.imgPositions when a positive one is recorded for the URL, otherwise from the
 * width divided by 1.437.
 */
package com.cyvano.aries.view.audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.R;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.HashSet;
import java.util.Set;

public class UrlImageGetter implements Html.ImageGetter {

    /**
     * TextView that is invalidated and has its text re-set each time a drawable's bitmap or bounds
     * change.
     */
    TextView container;
    /**
     * Application context used for decoding the placeholder and for Glide, instead of the ctx
     * passed to the constructor.
     */
    Context context = GlobalContext.getAppContext();
    /**
     * Screen width in pixels read from ctx at construction; images are drawn at this width minus
     * 50dp.
     */
    int width;

    private static final String TAG = "UrlImageGetter";

    private Set<ImageGetterViewTarget> mTargets;


    /**
     * ctx is used only to read the display metrics; resources and Glide go through the application
     * context.
     */
    public UrlImageGetter(TextView t, Context ctx) {
        this.container = t;
        width = ctx.getResources().getDisplayMetrics().widthPixels;
    }


    @Override
    public Drawable getDrawable(final String source) {
        // Cache hit: the text is re-set so the TextView lays out again, and the cached drawable is
        // shared by every caller for that URL.
        if (AriesApplication.picMaps.get(source) != null) {
            container.setText(container.getText());
            return AriesApplication.picMaps.get(source);
        }

        final UrlDrawable urlDrawable = new UrlDrawable();
        // Example: a 1080px screen at density 3 gives dip2px(50) = 150, so realWidth = 930 and the
        // placeholder height is 930 / 1.437 ≈ 647.2.
        final int realWidth = width - DisplayUtil.getInstance().dip2px(50);
        // A placeholder is decoded and scaled on every cache miss, so the span has non-zero bounds
        // before any network result arrives.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zl_bj_wait_pic);
        Bitmap bitmap1 = setImgSize(bitmap, (float)realWidth * 1 , realWidth / 1.437f);
        urlDrawable.bitmap = bitmap1;
        urlDrawable.setBounds(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        container.invalidate();
        // Empty sources and .gif URLs start no load and keep the placeholder indefinitely.
        if (!TextUtils.isEmpty(source) && !source.endsWith(".gif")) {
            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // If another load already cached this URL, its scaled bitmap is reused
                            // instead of scaling the new resource again.
                            if (AriesApplication.picMaps.get(source) == null) {
                                // height recorded for this url, 0 if none
                                int height = 0;
                                // Takes the height of the first ImgPosition whose url matches; if
                                // none matches, or the height is 0, the aspect-ratio height is
                                // used.
                                for (int i = 0; i < AriesApplication.imgPositions.size(); i++) {
                                    ImgPosition imgPosition = AriesApplication.imgPositions.get(i);
                                    if (imgPosition.url.equals(source)) {
                                        height = imgPosition.height;
                                        break;
                                    }
                                }
                                // The width expression equals realWidth; only the height can
                                // differ from the placeholder's size.
                                Bitmap bitmap = setImgSize(resource, (float)(UrlImageGetter.this.width - DisplayUtil.getInstance().dip2px(50)) * 1 , height > 0 ? height : realWidth / 1.437f);
                                urlDrawable.bitmap = bitmap;
                                urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                container.invalidate();
                                // Cached only after the bitmap and bounds are set, so later
                                // getDrawable calls return a complete drawable.
                                AriesApplication.picMaps.put(source,urlDrawable);

                                // Re-setting the same text forces a new layout, so the span picks
                                // up the new bounds and not only a redraw.
                                container.setText(container.getText());
                            }else {
                                Bitmap bitmap = AriesApplication.picMaps.get(source).bitmap;
                                urlDrawable.bitmap = bitmap;
                                urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                container.invalidate();
                                container.setText(container.getText());
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {

                            // On failure a fresh placeholder of the same size is used; the text is
                            // not re-set and the URL is not cached, so a later getDrawable tries
                            // the load again.
                            Bitmap bitmap11 = BitmapFactory.decodeResource(context.getResources(), R.drawable.zl_bj_wait_pic);
                            Bitmap bitmap12 = setImgSize(bitmap11, (float)realWidth * 1 , realWidth / 1.437f);
                            urlDrawable.bitmap = bitmap12;
                            urlDrawable.setBounds(0, 0, bitmap12.getWidth(), bitmap12.getHeight());
                            container.invalidate();
                        }
                    });
        }
        return urlDrawable;
    }

    /**
     * Drawable whose bitmap field can be replaced after it has been handed to the TextView; draw
     * paints nothing while that field is null.
     */
    public class UrlDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                // save/restore limits the 13dp upward shift to this bitmap on the shared canvas.
                canvas.save();
                canvas.translate(0, -DisplayUtil.getInstance().dip2px(13));
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
                canvas.restore();
            }
        }
    }



    /**
     * Glide view target that fits a loaded BitmapDrawable to the TextView's width and applies the
     * resulting bounds to the paired UrlDrawable.
     */
    private class ImageGetterViewTarget extends ViewTarget<TextView, BitmapDrawable> {

        private final UrlDrawable mDrawable;

        private ImageGetterViewTarget(TextView view,
                                      final UrlDrawable urlDrawable) {
            super(view);
            mTargets.add(this);
            mTargets = new HashSet<>();
            mDrawable = urlDrawable;
        }

        @Override
        public void onResourceReady(BitmapDrawable resource,
                                    Transition<?super BitmapDrawable> glideAnimation) {
            Rect rect;
            // Images wider than 100px are scaled so their width equals the view width; both
            // branches keep the aspect ratio, e.g. 400x300 in an 800px view gives ratio 2 and
            // 800x600.
            if (resource.getIntrinsicWidth() > 100) {
                LogCatUtil.DLog(TAG, "Image width is " + resource.getIntrinsicWidth());
                LogCatUtil.DLog(TAG, "View width is " + getView().getWidth());

                float newImageWidth;
                float newImageHeight;
                if (resource.getIntrinsicWidth() >= getView().getWidth()) {
                    float ratio = (float) resource.getIntrinsicWidth() / (float) getView().getWidth();

                    newImageWidth = resource.getIntrinsicWidth() / ratio;
                    newImageHeight = resource.getIntrinsicHeight() / ratio;
                } else {
                    float ratio = (float) getView().getWidth() / (float) resource.getIntrinsicWidth();

                    newImageWidth = resource.getIntrinsicWidth() * ratio;
                    newImageHeight = resource.getIntrinsicHeight() * ratio;
                }

                LogCatUtil.DLog(TAG, "New Image width is " + newImageWidth);
                rect = new Rect(0, 0, Math.round(newImageWidth), Math.round(newImageHeight));
            } else {
                // Images 100px wide or narrower are simply doubled, e.g. 80x40 becomes 160x80.
                rect = new Rect(0, 0, resource.getIntrinsicWidth() * 2, resource.getIntrinsicHeight() * 2);
            }
            resource.setBounds(rect);
            mDrawable.setBounds(rect);
            mDrawable.bitmap = mDrawable.bitmap;
            // An animated resource gets the view as its drawable callback so that its frame
            // invalidations reach the view.
            if (resource instanceof Animatable) {
                mDrawable.setCallback(getView());
                ((Animatable) resource).start();
            }
            getView().setText(getView().getText());
            getView().invalidate();
        }

        /**
         * The Glide request is kept in this field instead of the view's tag, which is where
         * ViewTarget keeps it by default.
         */
        private Request request;

        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public void setRequest(final Request request) {
            this.request = request;
        }
    }

    // Scales the bitmap to the given size
    public Bitmap setImgSize(Bitmap bm, float newWidth, float newHeight) {

        // Width and height are scaled by separate factors, so the aspect ratio is not kept, e.g.
        // 400x200 to 930x647.2 scales by 2.325 and about 3.236; the filter flag smooths the
        // resampling.
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(newWidth*1.0f / width,newHeight*1.0f / height);


        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

}
