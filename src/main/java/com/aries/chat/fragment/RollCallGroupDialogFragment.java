/*
 * Bottom dialog hosting a RollCallGroupView that randomly picks groups, using the uid and group id
 * plus an optional classroom flag and classroom id from the arguments. On success the picked
 * groups are passed as a serializable list to a new RollCallGroupSuccessDialogFragment, shown
 * before this dialog dismisses itself; on cancel it just closes.
 */
package com.aries.chat.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.aries.chat.R;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.view.RollCallGroupView;

import java.io.Serializable;
import java.util.List;

/**
 * 随机点名弹窗
 **/
public class RollCallGroupDialogFragment extends DialogFragment implements RollCallGroupView.OnRollSuccessListener {
    private String uid;
    private String groupId;
    private String classroomId;
    private boolean fromClassroom = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        uid = bundle.getString("uid");
        groupId = bundle.getString("groupId");
        classroomId = bundle.getString("classroomId");
        // getBoolean returns false when "classroom" is absent, and classroomId is then null unless
        // it was supplied.
        fromClassroom = bundle.getBoolean("classroom");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_dialog_roll_group_call, null);
        RollCallGroupView rollCallView = view.findViewById(R.id.roll_call_view);
        // Two setParams overloads are called: first the classroom flag and id, then the uid and
        // group id, both before the listener is attached.
        rollCallView.setParams(fromClassroom, classroomId);
        rollCallView.setParams(uid, groupId);
        rollCallView.setOnRollSuccessListener(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Both the Dialog and the fragment are non-cancelable, so only the view's callbacks can
        // close it.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onRollSuccess(List<RollCallBean.GroupBean> finalPersonList) {
        Bundle bundle = new Bundle();
        // The cast assumes the list from RollCallGroupView implements Serializable; otherwise
        // ClassCastException is thrown.
        bundle.putSerializable("list", (Serializable) finalPersonList);
        RollCallGroupSuccessDialogFragment fragment = new RollCallGroupSuccessDialogFragment();
        fragment.setArguments(bundle);
        // Shown through the activity's fragment manager, so it stays up after this dialog
        // dismisses.
        fragment.show(getActivity().getSupportFragmentManager(), "success");
        dismiss();
    }

    @Override
    public void onCancel() {
        dismiss();
    }

}
