/*
 * Shows the groups picked by a random group roll call in a four-column grid under a heading with
 * their count. onCreate reads the list from the arguments and onCreateDialog builds the view from
 * it; the close icon is the only way to dismiss the dialog.
 */
package com.aries.chat.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.chat.adapter.RollCallGroupSuccessAdapter;
import com.aries.chat.model.RollCallBean;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 随机点名完成弹窗
 **/
public class RollCallGroupSuccessDialogFragment extends DialogFragment {

    private RecyclerView recyclerView;
    private List<RollCallBean.GroupBean> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Unchecked cast of the list under "list"; it is null if that key is absent.
        list = (List<RollCallBean.GroupBean>) bundle.getSerializable("list");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_dialog_roll_group_success, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        TextView tvCount = view.findViewById(R.id.tv_count);
        // A null or empty list shows a count of 0; otherwise the size is used, e.g. three groups
        // show "随机选组（3）".
        if (CollectionsUtil.isListEmpty(list)) {
            tvCount.setText("随机选组（0）");
        } else {
            tvCount.setText(String.format("随机选组（%s）",list.size()+""));
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Four groups per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);

        // The adapter receives the same list, even when it is null or empty.
        RollCallGroupSuccessAdapter adapter = new RollCallGroupSuccessAdapter(R.layout.chat_roll_group_item, list);
        recyclerView.setAdapter(adapter);
        // The fragment is made non-cancelable as well as the Dialog, so the back key cannot close
        // it.
        setCancelable(false);

        view.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

}
