/*
 * Draws one countdown unit cell: a two-digit number plus a unit label picked by the TYPE_
 * constant, with no separator view. The labels are literal text in the code rather than string
 * resources.
 */
package com.cyvano.aries.module.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aries.common.widget.BaseConstraintLayout;
import com.cyvano.aries.R;

public class TimePointView2 extends BaseConstraintLayout {

    public final static int TYPE_DAY = 0;

    public final static int TYPE_HOUR = 1;

    public final static int TYPE_MINUTE = 2;

    public final static int TYPE_SECOND = 3;

    private TextView timeTv;

    private TextView timeTextTv;


    public TimePointView2(Context context) {
        super(context);
    }

    public TimePointView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePointView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_preview_time_point2;
    }

    @Override
    protected void initView() {
        timeTv = findViewById(R.id.id_preview_time);
        timeTextTv = findViewById(R.id.id_preview_time_text);
    }

    /**
     * Single digits get a leading zero, so 5 becomes 05. For a type outside 0 to 3 only the number
     * changes and the label keeps its previous text.
     */
    public void updateView(int type, long time){
        timeTv.setText(time < 10 ? "0" + time : String.valueOf(time));
        switch (type){
            case TYPE_DAY:
                timeTextTv.setText("天");
                break;
            case TYPE_HOUR:
                timeTextTv.setText("时");
                break;
            case TYPE_MINUTE:
                timeTextTv.setText("分");
                break;
            case TYPE_SECOND:
                timeTextTv.setText("秒");
                break;
            default:
                break;
        }
    }
}
