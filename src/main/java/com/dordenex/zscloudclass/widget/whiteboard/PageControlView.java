/*
 * Inflates layout_page_control into itself and binds its views and click handler with ButterKnife.
 * setPage writes the label and enables the four arrows from a 0-based index and a count. A click
 * on an arrow is mapped by view id to one PageControlListener call. The view keeps no page state;
 * the label and arrows change only through setPage.
 */
package com.dordenex.zscloudclass.widget.whiteboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordenex.zscloudclass.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Page bar of the whiteboard: first, previous, "page/count", next and last. The buttons go to the
 * PageControlListener; setPage shows where the board is.
 */
public class PageControlView extends LinearLayout {

    public interface PageControlListener {
        void toStart();

        void toPrevious();

        void toNext();

        void toEnd();
    }

    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_end)
    ImageView ivEnd;

    private PageControlListener listener;

    public PageControlView(Context context) {
        this(context, null);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_page_control, this);
        // Binding must follow inflate: the bound fields stay null until here, and the @OnClick
        // method is wired here too.
        ButterKnife.bind(this);
    }

    public void setListener(PageControlListener listener) {
        this.listener = listener;
    }

    /**
     * index is 0-based; the bar shows it 1-based, for example index 0 of 3 as "1/3".
     */
    public void setPage(int index, int count) {
        tv_page.setText(count > 0 ? (index + 1) + "/" + count : "0/0");
        // For index 2 of 3, first and previous are enabled and next and last are disabled, since 2
        // < 2 fails; with count 0 all four are off.
        ivStart.setEnabled(index > 0);
        ivPrevious.setEnabled(index > 0);
        ivNext.setEnabled(index < count - 1);
        ivEnd.setEnabled(index < count - 1);
    }

    @OnClick({R.id.iv_start, R.id.iv_previous, R.id.iv_next, R.id.iv_end})
    public void onClick(View view) {
        // Without a listener the arrows do nothing.
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_start) {
            listener.toStart();
        } else if (id == R.id.iv_previous) {
            listener.toPrevious();
        } else if (id == R.id.iv_next) {
            listener.toNext();
        } else if (id == R.id.iv_end) {
            listener.toEnd();
        }
    }
}
