/*
 * Draws a progress overlay made of a mask view, whose width shrinks as progress rises, and a
 * percent label. setState(STATE_CUT) starts a main-thread timer that steps progress by 0.01 every
 * 100 ms and stops at 0.40. setState(STATE_UPLOAD) stops that timer, and each later setProgress
 * call adds half its fraction to the last simulated value, capped at 0.9. upLoadSuccess switches
 * to idle and shows 100%. Mask width comes from the width captured in onSizeChanged, so progress
 * set before the first layout gives a zero-width mask.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvano.aries.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class VideoCutProgressView extends RelativeLayout {
    /**
     * 截取
     */
    public static final int STATE_CUT = 0;
    /**
     * 上传
     */
    public static final int STATE_UPLOAD = 1;
    /**
     * 什么都不是
     */
    public static final int STATE_IDLE = 2;

    private View layout_root;
    private View mask;
    private Context mContext;
    private TextView tv_progress;

    private int mParentW, mParentH;

    private Disposable mDisposable;

    /**
     * -1 matches no state constant, so until setState is called setProgress labels the progress as
     * saving.
     */
    private int currentState=-1;

    /**
     * Last fraction written by the timer; in upload state it is the base that upload progress is
     * added to.
     */
    private double percent;

    public VideoCutProgressView(Context context) {
        this(context, null);
    }

    public VideoCutProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCutProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.layout_video_cut_progress, this);

        layout_root = findViewById(R.id.layout_root);
        mask = findViewById(R.id.mask);
        tv_progress = findViewById(R.id.tv_progress);
    }

    public void setBg(Bitmap bitmap) {
        layout_root.setBackground(new BitmapDrawable(bitmap));
    }


    /**
     * Only the cut and upload states act; any other value just changes currentState and leaves a
     * running timer alone.
     */
    public void setState(int state){
        currentState=state;
        if(currentState==STATE_CUT){
            simulated();
        }else if(currentState==STATE_UPLOAD){
            cancel();
        }
    }

    /**
     * 模拟处理
     */
    private void simulated() {
        // Disposes any earlier timer so two never run and write percent at once.
        cancel();
        // interval emits 0, 1, 2, ... starting at once on a background scheduler; observeOn moves
        // each tick to the main thread before the view is touched.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Assigns the field, not a local: tick 25 gives 0.25, and tick 40 gives
                        // 0.40 before the timer is cancelled.
                        percent = value * 1.0 / 100.0;
                        setProgress(percent);

                        /**
                         * 注意，这里是真正的模拟加载的时间，40比100要小，所以在0.39时候会出现短暂停滞，为了防止这种情况，此处加一个变量，对进度进行显示修正
                         */
                        if (40 == value) {
                            //模拟完成，停止
                            cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public void setProgress(double percent) {
        /**
         * 在等待期间显示当前进度，模拟时的进度和上传的进度叠加
         * 这里拼接补进度，避免到时候还有停留感
         */
        if(currentState==STATE_UPLOAD){
            // Example: stored 0.40 and upload 0.6 give 0.3 + 0.4 = 0.7; upload 1.0 gives 0.9 after
            // the cap, leaving the last tenth for upLoadSuccess.
            percent=percent/2+this.percent;
            if(percent>0.9){
                percent=0.9;
            }
        }
        // The mask covers the unfinished part: width 1000 at 0.7 gives a 300 px mask.
        int w = (int) (mParentW * (1 - percent));
        ViewGroup.LayoutParams params = mask.getLayoutParams();
        params.width = w;

        DecimalFormat decimalFormat=new DecimalFormat("#");

        if(currentState==STATE_CUT){
            tv_progress.setText("截取中："+decimalFormat.format(percent*100)+"%");
        }else{
            tv_progress.setText("保存中："+decimalFormat.format(percent*100)+"%");
        }

        // Changing the width in the existing LayoutParams has no effect until a new layout pass is
        // requested.
        mask.requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mParentW = w;
        mParentH = h;
    }

    /**
     * 全部上传完成
     */
    public void upLoadSuccess(){
        // Idle is neither cut nor upload, so setProgress(1.0) skips the upload scaling, sets a
        // zero-width mask and labels 100% as saving.
        currentState= STATE_IDLE;

        //模拟为最大
        setProgress(1.0);
    }
}
