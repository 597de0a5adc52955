/*
 * Inflates an error layout into itself, showing a description text and a reload button, and
 * forwards taps on the button to one registered listener. The click handler is wired once in the
 * constructor but reads the listener field only when tapped, so a listener set later still
 * receives taps. Setting a listener also makes the reload button visible.
 */
package com.aries.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.common.R;

/**
 * ## 网络请求错误视图，显示错误内容和重新加载按钮
 */

public class CommonErrorView extends RelativeLayout {

    //重新加载事件监听
    private onErrorReLoadListener mListener;

    private TextView tvErrorDesc;
    private TextView tvReload;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before initView, which looks up the child views by id inside this
        // inflated layout.
        inflate(getContext(), R.layout.common_layout_error_view, this);

        initView();
    }

    private void initView() {
        tvReload = (TextView) findViewById(R.id.tv_reload);
        tvErrorDesc = (TextView) findViewById(R.id.tv_error_desc);

        //点击重新加载时回调监听
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap does nothing.
                if (mListener != null) {
                    mListener.onReLoad();
                }
            }
        });
    }

    public void setErrorDescContent(String content) {
        tvErrorDesc.setText(content);
    }

    /**
     * 设置重新加载接口
     */
    public void setOnReLoadListener(onErrorReLoadListener listener) {
        this.mListener = listener;

        // Any call reveals the reload button, even with a null listener, in which case taps are
        // ignored.
        if (tvReload != null) {
            tvReload.setVisibility(VISIBLE);
        }
    }

    /**
     * 重新加载监听
     */
    public interface onErrorReLoadListener {
        void onReLoad();
    }

}
