/*
 * Shows a cancelable bottom dialog listing the people from a roll call in a two-column grid, with
 * their count above. The person list arrives serialized in the arguments under "list" and is read
 * in onCreate, before onCreateDialog uses it to fill the count and the adapter.
 */
package com.dordenex.tcc.widget.classtools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.model.RollCallBean;
import com.dordenex.tcc.R;
import com.dordenex.tcc.adapter.CcRollCallSuccessAdapter;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CcRollCallSuccessDialogFragment extends DialogFragment {
    private List<RollCallBean.PersonBean> list;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must be stored under "list" by whoever creates this dialog.
        list = (List<RollCallBean.PersonBean>) getArguments().getSerializable("list");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cc_roll_success, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        final TextView tvCount = view.findViewById(R.id.tv_count);

        // A null or empty list shows "0" instead of a size.
        if (CollectionsUtil.isListEmpty(list)) {
            tvCount.setText("0");
        } else {
            // For 5 people the count reads "5".
            tvCount.setText(list.size() + "");
        }

        dialog.setContentView(view);
        // Touching outside and pressing back both close the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Two columns, so 5 people take three rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        // The adapter is given the argument list directly.
        final CcRollCallSuccessAdapter adapter = new CcRollCallSuccessAdapter(R.layout.item_cc_chat_roll_user, list);
        recyclerView.setAdapter(adapter);
        setCancelable(true);


        // The close icon dismisses the dialog.
        view.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
