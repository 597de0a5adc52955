/*
 * A five-step range picker made of a SeekBar above a row of five labelled items inflated from a
 * layout. When the user releases the thumb, onStopTrackingTouch snaps progress to the nearest of
 * the centres 10, 30, 50, 70 or 90. It then highlights the matching item in the main color, greys
 * the rest, and reports the index and label text to the listener. setMaxCout fills the labels from
 * a total and centres the thumb, and initIndex highlights the middle item to match.
 */
package com.ralsano.common.signin.views.seekbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsano.common.signin.R;
import com.ralsano.common.signin.utils.MResource;

public class SigninSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {


    private Context context;
    private LinearLayout llItem;
    private SeekBar seekBar;
    private OnSeekBarSelectListener listener;

    public SigninSeekBar(Context context) {
        this(context, null);
    }

    public SigninSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SigninSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // The inflated layout must provide ll_item with at least five LinearLayout children, each
        // holding a TextView at index 0 and an ImageView at index 1; otherwise the casts and child
        // lookups in setLlItem and setMaxCout fail.
        LayoutInflater.from(context).inflate(R.layout.sign_in_range_seekbar, this);
        llItem = (LinearLayout) findViewById(R.id.ll_item);
        seekBar = (SeekBar) findViewById(R.id.seekbar_sign_in);
        seekBar.setOnSeekBarChangeListener(this);
        // The bar uses the alternate progress drawable only when the host app's package name
        // equals this fixed value.
        if ("com.ralnoto.wisdomtreeforteacher".equals(context.getPackageName())) {
            seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.sign_in_seekbar_t));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        checkId(seekBar);
    }

    private void checkId(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Each band of 20 maps to one item, so 65 snaps to 70 and index 3; a boundary value such
        // as 80 falls into the lower band and gives 70.
        if (progress > 80) {
            seekBar.setProgress(90);
            setLlItem(4);
        } else if (progress > 60) {
            seekBar.setProgress(70);
            setLlItem(3);
        } else if (progress > 40) {
            seekBar.setProgress(50);
            setLlItem(2);
        } else if (progress > 20) {
            seekBar.setProgress(30);
            setLlItem(1);
        } else if (progress >= 0) {
            seekBar.setProgress(10);
            setLlItem(0);
        }
    }

    private void setLlItem(int position) {
        // The listener is called only for the selected item, and it also fires on programmatic
        // calls such as initIndex.
        for (int i = 0; i <= 4; i++) {
            LinearLayout linearLayout = (LinearLayout) llItem.getChildAt(i);
            TextView tv = (TextView) linearLayout.getChildAt(0);
            ImageView img = (ImageView) linearLayout.getChildAt(1);
            if (position == i) {
                tv.setTextColor(MResource.getMainColor(context));
                img.setBackgroundColor(MResource.getMainColor(context));
                if (listener != null) {
                    listener.onSeekBarSelect(i, tv.getText().toString());
                }
            } else {
                tv.setTextColor(Color.parseColor("#666666"));
                img.setBackgroundColor(Color.parseColor("#CCCCCC"));
            }
        }
    }

    public void setMaxCout(int total) {
        for (int i = 0; i <= 4; i++) {
            LinearLayout linearLayout = (LinearLayout) llItem.getChildAt(i);
            TextView tv = (TextView) linearLayout.getChildAt(0);
            // This uses integer division, so a total of 23 gives the labels 4, 8, 12, 16 and 20,
            // and a total below 5 gives all zeros.
            tv.setText((total / 5) * (i + 1) + "");
        }
        // This moves the thumb to the middle centre without highlighting anything; call initIndex
        // to make the items agree with it.
        seekBar.setProgress(50);
    }

    public void initIndex() {
        setLlItem(2);
    }

    public void setSeekBarSelectListener(OnSeekBarSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSeekBarSelectListener {
        void onSeekBarSelect(int index, String text);
    }
}
