/*
 * Shows a cancelable, bottom-styled dialog listing roll-call people in a four-column grid, with a
 * header giving their count. The people arrive as a serializable "list" argument read in onCreate,
 * which runs before onCreateDialog builds the view, so both the header and the adapter see it. A
 * close icon dismisses the fragment.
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
import com.aries.chat.adapter.RollCallSuccessAdapter;
import com.aries.chat.model.RollCallBean;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class RollCallSuccessDialogFragment extends DialogFragment {

    private List<RollCallBean.PersonBean> list;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding a serializable under "list"; the cast is unchecked.
        list = (List<RollCallBean.PersonBean>) getArguments().getSerializable("list");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.chat_dialog_roll_success, null);
        recyclerView = customView.findViewById(R.id.recyclerView);

        TextView tvCount = customView.findViewById(R.id.tv_count);

        // When CollectionsUtil reports the list empty the header shows 0; otherwise it shows the
        // size, so three people give (3).
        if (CollectionsUtil.isListEmpty(list)){
            tvCount.setText("随机点名（0）");
        } else {
            tvCount.setText(String.format("随机点名（%s）","" + list.size()));

        }


        dialog.setContentView(customView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Four people per row, so ten people fill rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        RollCallSuccessAdapter adapter = new RollCallSuccessAdapter(R.layout.chat_roll_user_item, list);
        recyclerView.setAdapter(adapter);

        // DialogFragment applies its own cancelable flag to the dialog it shows, so the fragment's
        // flag is set as well.
        setCancelable(true);
        //关闭
        customView.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing through the fragment removes the fragment as well as its dialog.
                dismiss();
            }
        });

        return dialog;
    }

}
