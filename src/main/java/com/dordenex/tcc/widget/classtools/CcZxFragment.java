/*
 * Shows a small dialog whose single button sends the PlayerWarmVideo command with code 2 to all
 * targets ("*") and closes the dialog on success. Code 2 is the value CcToolsMoreFragment sends
 * when zixi is on. This dialog does not update the zixi LiveData itself.
 */
package com.dordenex.tcc.widget.classtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.BaseToolsDialogFragment;

public class CcZxFragment extends BaseToolsDialogFragment {

    public CcZxFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cc_zx, container, false);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.iv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudClassManager.Companion.getCmdDispatch()
                        .msgInformForExternal("PlayerWarmVideo",2, "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                            @Override
                            public void onSuccess() {
                                // The dialog closes only on success; onError does nothing, so the
                                // dialog stays open for another tap.
                                dismiss();
                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onRefresh() {
        // Refresh just calls initData, which is empty here, so nothing reloads.
        initData();
    }

    @Override
    protected int getWidth() {
        // Fixed width of 220 dp converted to pixels, paired with the 0.35f height value below.
        return ConvertUtils.dp2px(220);
    }

    @Override
    protected float getHeight() {
        return 0.35f;
    }

}
