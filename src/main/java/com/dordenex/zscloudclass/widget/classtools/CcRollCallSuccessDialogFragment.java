/*
 * Shows a bottom-styled dialog that lists the roll-call respondents passed in under the "list"
 * argument as a two-column grid, with a count label and a close icon. onCreate reads the list
 * before onCreateDialog builds the view, so callers must call setArguments before showing it.
 */
package com.dordenex.zscloudclass.widget.classtools;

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
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.adapter.CcRollCallSuccessAdapter;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CcRollCallSuccessDialogFragment extends DialogFragment {
    private RecyclerView recyclerView;
    private List<RollCallBean.PersonBean> list;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. The cast is unchecked, so elements of another type
        // would only fail later, when the adapter binds them.
        list = (List<RollCallBean.PersonBean>) getArguments().getSerializable("list");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View viewInflater = inflater.inflate(R.layout.dialog_cc_roll_success, null);
        recyclerView = viewInflater.findViewById(R.id.recyclerView);
      TextView tvCount=  viewInflater.findViewById(R.id.tv_count);

      // A null or empty list shows "0". Otherwise the label shows the size, so three respondents
      // give "3".
      if(CollectionsUtil.isListEmpty(list)){
          tvCount.setText("0");
      }else {
          tvCount.setText(list.size()+"");
      }

       dialog.setContentView(viewInflater);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        CcRollCallSuccessAdapter adapter = new CcRollCallSuccessAdapter(R.layout.item_cc_chat_roll_user, list);
        recyclerView.setAdapter(adapter);
        // DialogFragment applies its own cancelable flag to the dialog, so it is set to true here
        // as well, matching the dialog-level setting above.
        setCancelable(true);

       viewInflater.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                // Dismisses through the fragment so that the fragment manager also removes it, not
                // just the window.
                CcRollCallSuccessDialogFragment.this.dismiss();

           }
       });

        return dialog;
    }

}
