/*
 * Shows an inflated error layout with a description text and a reload button whose clicks go to an
 * optional listener. Every constructor chains into the three-argument one, so inflation and view
 * lookup happen before any setter runs.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvano.aries.R;

public class CommonErrorView extends RelativeLayout{

    private TextView tvReload;
    private TextView tvErrorDesc;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view itself, so the views looked up below belong to this layout.
        View.inflate(getContext(), R.layout.common_layout_error_view, this);
        initView();
    }

    private void initView() {
        tvReload = (TextView) findViewById(R.id.tv_reload);
        tvErrorDesc = (TextView) findViewById(R.id.tv_error_desc);
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping reload does nothing.
                if (mListener != null) {
                    mListener.onReLoad();
                }
            }
        });
    }

    public void setErrorDescContent(String content){
        tvErrorDesc.setText(content);
    }

    private onErrorReLoadListener mListener;

    public void setOnReLoadListener(onErrorReLoadListener listener) {
        this.mListener = listener;
    }

    public interface onErrorReLoadListener {
        void onReLoad();
    }
}
