/*
 * Shows an email prompt and, on confirm, validates the address and posts an invite request for the
 * stored uuid and group id. The constructor runs initView once to wire the buttons. A valid email
 * goes to invite, which sends the request asynchronously and interprets the reply. The dialog is
 * dismissed on every reply path, and a failure shows a toast when its message is non-empty.
 */
package com.ralsano.common.signin.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aries.common.config.IPHost;
import com.lantalio.net.JsonCallback;
import com.lantalio.net.retrofit.RetrofitSender;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.bean.VotePost;
import com.ralsano.common.signin.retrofit.SigninUrl;
import com.ralsano.common.signin.utils.StringHelper;
import com.ralsano.common.signin.utils.ToastUtil;
import com.ralsano.common.signin.utils.Utils;

import java.util.TreeMap;

/**
 * Dialog that asks for an email and sends an invite request carrying the uuid and group id.
 */
public class BindEmailDialog extends AlertDialog{

    private EditText mEtInputEmail;
    /**
     * groupId and uuid are fixed at construction and sent unchanged with every invite.
     */
    private String groupId;
    private String uuid;
    private Context context;
    private TextView tvTip;

    public BindEmailDialog(Context context, String uuid, String group_id) {
        super(context, R.style.AlertDialog);
        this.context = context;
        this.groupId = group_id;
        this.uuid = uuid;
        // The view is set and initView run here, before show, because the fields and listeners it
        // assigns are used on the first click.
        View view = View.inflate(context, R.layout.dialog_bind_email, null);
        this.setView(view);
        initView(view);
    }

    public void initView(final View dialog) {
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        // The confirm label gets color_00C896 only when Utils.isTeacherApp is false; otherwise it
        // keeps the layout's color.
        if (!Utils.isTeacherApp(context)) {
            tv_confirm.setTextColor(context.getResources().getColor(R.color.color_00C896));
        }
        mEtInputEmail = (EditText) dialog.findViewById(R.id.et_input_email);
        tvTip = (TextView) dialog.findViewById(R.id.tv_tip);
        // All three watcher callbacks are empty, so typing does not hide the tip; it changes only
        // on the next confirm.
        mEtInputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = mEtInputEmail.getText().toString();
                // Empty text and text that StringHelper.isEmail rejects both show the tip and send
                // nothing; on valid input the tip is hidden right after the request is sent,
                // before any reply arrives.
                if (TextUtils.isEmpty(email) || !StringHelper.isEmail(email)) {
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    invite(email);
                    tvTip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void invite(String email) {
        // TreeMap keeps the parameters sorted by key: email, groupId, isAddMeetingCourseSign,
        // uuid.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uuid", uuid);
        map.put("groupId", groupId);
        map.put("email", email);
        map.put("isAddMeetingCourseSign", "1");
        RetrofitSender.sendPost(IPHost.HOST + "/", SigninUrl.URL_GROUP_SEND_EMAIL, false, map, new JsonCallback<VotePost>(VotePost.class) {
            @Override
            public void onFailure(String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtil.showToast(context, errMsg);
                }
                BindEmailDialog.this.dismiss();
            }

            @Override
            public void onSuccess(String tag, VotePost resultEntity) {
                BindEmailDialog.this.dismiss();
                // A reply is handled here only with status "200", a non-null rt and a non-empty
                // resultStatus; otherwise it goes to onFailure with the top-level msg, or an empty
                // string when the entity is null, in which case no toast appears.
                if (resultEntity != null && TextUtils.equals("200", resultEntity.status) && resultEntity.rt != null && !TextUtils.isEmpty(resultEntity.rt.resultStatus)) {
                    // resultStatus "1" shows the success toast, "2" a fixed daily-limit message,
                    // and any other value the server's resultMessage.
                    if (resultEntity.rt.resultStatus.equals("1")) {
                        ToastUtil.showCourseCommentSuccessToast(context);
                    } else if (resultEntity.rt.resultStatus.equals("2")) {
                        onFailure("每日下载上限为5次");
                    } else {
                        onFailure(resultEntity.rt.resultMessage != null ? resultEntity.rt.resultMessage : "");
                    }
                } else {
                    onFailure(resultEntity != null ? resultEntity.msg : "");
                }
            }
        });
    }
}
