/*
 * Bottom dialog hosting a RollCallView that runs the random roll call for the uid and group id
 * taken from the arguments. The view reports back through OnRollSuccessListener: on success the
 * picked people are passed as a serializable list to a new RollCallSuccessDialogFragment, which is
 * shown before this dialog dismisses itself, and on cancel the dialog just closes.
 */
package com.aries.chat.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.aries.chat.R;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.view.RollCallView;

import java.io.Serializable;
import java.util.List;

/**
 * 随机点名弹窗
 **/
public class RollCallDialogFragment extends DialogFragment implements RollCallView.OnRollSuccessListener {
    private String uid;
    private String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry "uid" and "groupId"; if they are missing, getArguments returns
        // null and this line throws.
        Bundle bundle = getArguments();
        uid = bundle.getString("uid");
        groupId = bundle.getString("groupId");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view is inflated with no parent because the Dialog takes ownership of it in
        // setContentView.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_dialog_roll_call, null);
        RollCallView rollCallView = view.findViewById(R.id.roll_call_view);
        rollCallView.setParams(uid, groupId);
        rollCallView.setOnRollSuccessListener(this);
        dialog.setContentView(view);
        // The Dialog and the fragment are both made non-cancelable, so the back key and outside
        // taps cannot close it; only the view's success and cancel callbacks dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onRollSuccess(List<RollCallBean.PersonBean> finalPersonList) {
        Bundle bundle = new Bundle();
        // The cast assumes the list from RollCallView implements Serializable, as ArrayList does;
        // otherwise ClassCastException is thrown.
        bundle.putSerializable("list", (Serializable) finalPersonList);
        RollCallSuccessDialogFragment fragment = new RollCallSuccessDialogFragment();
        fragment.setArguments(bundle);
        // Shown through the activity's fragment manager, so the result dialog stays up after this
        // one dismisses.
        fragment.show(getActivity().getSupportFragmentManager(), "success");
        dismiss();
    }

    @Override
    public void onCancel() {
        dismiss();
    }

}
