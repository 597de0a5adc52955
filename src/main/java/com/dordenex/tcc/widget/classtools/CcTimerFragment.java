/*
 * Lets the teacher pick a countdown length and broadcast it. Tapping the time label opens a list
 * of lengths in 30-second steps, and the choice is stored in seconds. The send button passes it to
 * the command dispatcher as a "TimerShow" message, and the dialog closes only when that send
 * succeeds.
 */
package com.dordenex.tcc.widget.classtools;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aries.common.util.DateUtils;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.BaseToolsDialogFragment;

import java.util.LinkedList;

/**
 * 倒计时
 */
public class CcTimerFragment extends BaseToolsDialogFragment {

    /**
     * Countdown length in seconds, 300 until a length is picked; sent as longTime.
     */
    private int time = 5 * 60;
    private TextView tv_time;

    public CcTimerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cc_timer, container, false);
    }

    @Override
    protected void initView(View rootView) {
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_time.setOnClickListener(view -> {
            LinkedList<String> times = new LinkedList<>();
            int temp = 30;
            // Builds 300 labels from 30 s up to 9000 s, each 30 s longer than the last.
            for (int i = 0; i < 5 * 60; i++) {
                times.add(DateUtils.time2mmss(temp));
                temp += 30;
            }
            android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(view.getContext()).setItems(times.toArray(new CharSequence[]{}), (dialogInterface, i) -> {
                // Row i stands for (i + 1) * 30 seconds, matching its label; for example row 9
                // gives 300 s.
                int index = i + 1;
                time = index * 30;
                tv_time.setText(times.get(i));
            }).setCancelable(true).create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
            // Applied after show, making the list 200 dp wide and full height.
            alertDialog.getWindow().setLayout(ConvertUtils.dp2px(200), WindowManager.LayoutParams.MATCH_PARENT);
        });
        rootView.findViewById(R.id.iv_btn).setOnClickListener(view -> {
            // With the default length the payload is {"longTime":300,"playVoice":0}; on error
            // nothing happens and the dialog stays open.
            CloudClassManager.Companion.getCmdDispatch().msgInformForExternal( "TimerShow", 1, "*", "*", "{\"longTime\":" + time + ",\"playVoice\":0}", new CMDDispatch.OnOptionStateListener() {
                @Override
                public void onSuccess() {
                    dismiss();
                }

                @Override
                public void onError() {
                }
            });
        });

    }


    @Override
    protected void onRefresh() {
        initData();
    }

    @Override
    protected float getHeight() {
        return 0.5f;
    }

    @Override
    protected void initData() {
    }


}
