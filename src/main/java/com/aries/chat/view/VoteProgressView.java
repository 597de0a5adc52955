/*
 * Shows a vote result as a bar from 0 to 100 with a percentage label that slides along it, a voter
 * count and an optional arrow. setUp clamps the target, fills the count, chooses the arrow layout
 * and starts an animation whose ticks call setProgress to move and rewrite the label.
 */
package com.aries.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.chat.R;

public class VoteProgressView extends RelativeLayout {

    private static final int MAX_VALUE = 100;

    private TextView person_text,percent_text;

    private ImageView right_arrow;

    private ProgressBar proBar;
    private StringBuffer buf = new StringBuffer();
    private int mDestNum;

    public VoteProgressView(Context context) {
        super(context);
        init(context);
    }

    public VoteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.vote_progress_view, this);
        proBar = (ProgressBar) findViewById(R.id.progress_bar);
        percent_text = (TextView) findViewById(R.id.percent_text);
        right_arrow = (ImageView) findViewById(R.id.right_arrow);
        // SRC_IN keeps the arrow icon's shape but replaces the color of its pixels with the given
        // gray.
        right_arrow.setColorFilter(getResources().getColor(R.color.color_AAAAAA), PorterDuff.Mode.SRC_IN);
        person_text = (TextView) findViewById(R.id.person_text);
        proBar.setMax(100);//0-100
        Drawable draw = context.getResources().getDrawable(R.drawable.progressbar_teacher_style);
        proBar.setProgressDrawable(draw);
    }

    public void setViewVisible(int visible){
        person_text.setVisibility(visible);
        right_arrow.setVisibility(visible);
        percent_text.setVisibility(visible);
    }
    public void setRigthViewVisible(int visible){
        person_text.setVisibility(visible);
        right_arrow.setVisibility(visible);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Counts from 0 to destNum over two seconds. The listener compares against the field mDestNum,
     * not destNum, so a later setUp call caps an animation that is still running at the newer
     * target.
     */
    private void startAnim(int destNum) {
        // 动画管理器
        ValueAnimator animator = ValueAnimator.ofInt(0, destNum);
        animator.setDuration(2000);
        animator.setStartDelay(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (int) animation.getAnimatedValue();
                if (value < mDestNum) {
                    VoteProgressView.this.setProgress(value);
                }else {
                    VoteProgressView.this.setProgress(mDestNum);
                }
            }
        });
        animator.start();
    }

    /**
     * 设置进度
     *
     * @param destNum 进度峰值
     */
    public void setUp(int destNum,String personNum,boolean isAnonymous) {
        // Only values above 100 are clamped; smaller ones pass through unchanged.
        if (destNum > MAX_VALUE) {
            destNum = 100;
        }
        mDestNum = destNum;
        person_text.setText(personNum+"人");
        if(!isAnonymous){
            right_arrow.setVisibility(VISIBLE);
        }else {
            right_arrow.setVisibility(GONE);
            // For anonymous votes the arrow is removed and the count text is pinned to the
            // parent's right edge, taking the arrow's place.
            LayoutParams params = (LayoutParams) person_text.getLayoutParams();
            params.addRule(ALIGN_PARENT_RIGHT);
            person_text.setLayoutParams(params);
        }
        startAnim(destNum);
    }

    /**
     * The label's x offset is the bar's measured width scaled by the percent: a 400 px bar at 25
     * gives 100 px. Before layout the measured width is 0, so the label stays at its start. At
     * exactly 100 it is pulled back 5 px.
     */
    private void setProgress(int cuNum) {
        proBar.setProgress(cuNum);
        if(cuNum == MAX_VALUE){
            percent_text.setTranslationX(proBar.getMeasuredWidth() * cuNum / MAX_VALUE-5);
        }else {
            percent_text.setTranslationX(proBar.getMeasuredWidth() * cuNum / MAX_VALUE);
        }
        buf.setLength(0);
        buf.append(cuNum).append("%");
        percent_text.setText(buf.toString());
    }
}
