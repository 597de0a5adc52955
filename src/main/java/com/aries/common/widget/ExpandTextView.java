/*
 * Shows a text block capped at a line count, with a toggle label that expands it to full length or
 * collapses it back. The cap comes from the maxLines styled attribute. setText installs a one-shot
 * pre-draw check that, once the text is laid out, hides the toggle when the text fits, or
 * otherwise shows it in the state matching isExpand. Tapping the toggle switches the cap, the
 * label and isExpand together, then notifies the listener; the label text itself is what the tap
 * handler reads as the current state.
 */
package com.aries.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.common.R;
import com.lantalio.common.util.utils.LogCatUtil;

public class ExpandTextView extends LinearLayout {

    /**
     * 默认显示的最大行数
     */
    public static final int DEFAULT_MAX_LINES = 2;

    /**
     * 是否展开
     */
    private boolean isExpand;

    private TextView contentText;

    private TextView textPlus;//展开/收起

    /**
     * Read from the maxLines attribute, with 2 when the attribute is absent. The Context-only
     * constructor skips initAttrs and uses 2.
     */
    private int showLines;

    //监听展开状态
    private ExpandStatusListener expandStatusListener;


    public ExpandTextView(Context context) {
        super(context);
        showLines = DEFAULT_MAX_LINES;
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.common_layout_mult_text_view, this);

        contentText = findViewById(R.id.common_contentText);

        // A zero or negative attribute value leaves the layout's own max-lines setting in place.
        if (showLines > 0) {
            contentText.setMaxLines(showLines);
        }

        textPlus = findViewById(R.id.common_textPlus);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the direction: while it reads 全部 the text is collapsed, so a
                // tap expands; any other label collapses.
                if ("全部".equals(textPlus.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);//全部（设置为最大的 ）

                    textPlus.setText("收起");
                    setExpand(true);
                } else {
                    contentText.setMaxLines(showLines);//收起（设置为指定的行数）

                    textPlus.setText("全部");
                    setExpand(false);
                }

                // The listener hears the state after the field has been updated.
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand());
                }
            }
        });
    }

    private void initAttrs(AttributeSet attrs) {
        showLines = DEFAULT_MAX_LINES;
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.common_ExpandTextView);
        // getInt returns the default when the attribute is absent; after recycle the TypedArray
        // must not be read again.
        showLines = array.getInt(R.styleable.common_ExpandTextView_maxLines, DEFAULT_MAX_LINES);
        LogCatUtil.DLog("college-tag", "showLines = " + showLines);
        array.recycle();
    }

    public void setText(int textSize, String textColor, final CharSequence text) {

        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        // textColor must be a string Color.parseColor accepts, such as #333333, or this throws
        // IllegalArgumentException.
        contentText.setTextColor(Color.parseColor(textColor));

        // The line count is only known after layout, so the check waits for the next pre-draw pass
        // instead of reading getLineCount now.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the check run once per setText call.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);

                // With showLines 2, text laid out over 3 lines shows the toggle, while text over 2
                // lines hides it.
                if (contentText.getLineCount() > showLines) {
                    // The current isExpand is kept across a new setText rather than reset to
                    // collapsed.
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText("收起");
                    } else {
                        contentText.setMaxLines(showLines);
                        textPlus.setText("全部");
                    }
                    textPlus.setVisibility(View.VISIBLE);
                } else {
                    textPlus.setVisibility(View.GONE);
                }
                // Returning true lets this frame draw.
                return true;
            }
        });

        // The text is set after the listener is added so the coming pre-draw measures this text.
        contentText.setText(text);
    }

    /**
     * Changes only the flag; the shown lines and label follow on the next setText or tap.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 设置状态改变监听
     */
    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    /**
     * 展开状态的监听改变接口
     */
    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

}
