/*
 * Shows two tabs, live and chat, and tracks which one is selected in currentState. On each switch
 * it recolours the labels and toggles the divider views, then calls LiveTabClickListener. A count
 * badge, tv_count, is driven from outside through addOneMessage and clearCount. The count only
 * grows while the chat tab is selected, and switching tabs does not reset it.
 */
package com.cyvano.aries.module.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvano.aries.R;

public class LiveTabView extends LinearLayout implements View.OnClickListener{

    private Context mContext;

    private TextView tv_live;
    private TextView tv_chat;
    private TextView tv_count;

    private View layout_live;
    private View layout_chat;

    private View divide_live;
    private View divide_chat;

    public final static int TYPE_LIVE = 0;

    public final static int TYPE_CHAT = 1;

    /**
     * Starts at TYPE_LIVE without touching any view, so the initial look comes from the layout
     * file until the first switch.
     */
    private int currentState = TYPE_LIVE;

    private LiveTabClickListener mListener;

    /**
     * Count behind the badge; only clearCount resets it.
     */
    private int count = 0;

    public LiveTabView(Context context) {
        this(context, null);
    }

    public LiveTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_live_tab, this);
        tv_live = findViewById(R.id.tv_live);
        tv_chat = findViewById(R.id.tv_chat);
        tv_count = findViewById(com.lantalio.audio.R.id.tv_count);
        layout_live = findViewById(R.id.layout_live);
        layout_chat = findViewById(R.id.layout_chat);
        divide_live = findViewById(R.id.divide_live);
        divide_chat = findViewById(R.id.divide_chat);

        layout_live.setOnClickListener(this);
        layout_chat.setOnClickListener(this);
    }

    /**
     * An overload with a different parameter type, so it does not replace View.setOnClickListener;
     * the two tab layouts keep this view as their click handler.
     */
    public void setOnClickListener(LiveTabClickListener listener){
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_live:
                // Tapping the tab that is already selected breaks out early, so the listener fires
                // only on an actual change.
                if(currentState == TYPE_LIVE){
                    break;
                }
                currentState = TYPE_LIVE;
                // The selected label gets the first colour and the other label the second; the
                // chat branch mirrors this.
                tv_live.setTextColor(Color.parseColor("#03C37D"));
                tv_chat.setTextColor(Color.parseColor("#777777"));
                divide_live.setVisibility(View.VISIBLE);
                divide_chat.setVisibility(View.GONE);
                if(mListener != null){
                    mListener.onClickLive();
                }
                break;
            case R.id.layout_chat:
                if(currentState == TYPE_CHAT){
                    break;
                }
                currentState = TYPE_CHAT;
                tv_live.setTextColor(Color.parseColor("#777777"));
                tv_chat.setTextColor(Color.parseColor("#03C37D"));
                divide_live.setVisibility(View.GONE);
                divide_chat.setVisibility(View.VISIBLE);
                if(mListener != null){
                    mListener.onClickChat();
                }
                break;
            default:
                break;
        }
    }

    public void clearCount(){
        count = 0;
        tv_count.setVisibility(GONE);
    }

    public int getCurrentState(){
        return currentState;
    }

    /**
     * Ignored while the live tab is selected. Above 99 the text is capped: the 100th message shows
     * 99+, and count keeps rising behind it until clearCount runs.
     */
    public void addOneMessage(){
        if(currentState == TYPE_LIVE){
            return;
        }
        count ++;
        if(count > 99){
            tv_count.setText("99+");
        }else{
            tv_count.setText(String.valueOf(count));
        }
        tv_count.setVisibility(VISIBLE);
    }

    public interface LiveTabClickListener{
        void onClickLive();
        void onClickChat();
    }
}
