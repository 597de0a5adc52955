/*
 * Shows a bottom sheet offering two ways to start a vote for a group: a custom vote that opens
 * CreateVoteActivity and a fast vote that opens a QuickVotingDialog. The window is sized to the
 * full screen width and height read from the owning activity's default display. setArguments
 * should be called before a tap, since onClick reads the stored group id, uuid and user name;
 * unset values are passed on as null.
 */
package com.aries.chat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aries.chat.R;
import com.aries.chat.activity.CreateVoteActivity;

public class CreateVoteDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout layout_2;
    private ImageView ivCloseImg;
    private TextView tvCustomVote;
    private TextView tvFastVote;

    private String mGroupId;
    private String mUuid;
    private String mUserName;

    public CreateVoteDialog(@NonNull Context context) {
        super(context, R.style.BottomShowDialog);
        setContentView(R.layout.dialog_create_vote);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Both size helpers cast the context to Activity, so this dialog needs an Activity context
        // or construction throws ClassCastException.
        getWindow().setLayout(getWindowWidth(context), getWindowHeight(context));
        getWindow().setGravity(Gravity.BOTTOM);

        mContext = context;
        initView();
    }

    private void initView() {
        layout_2 = findViewById(R.id.layout);
        ivCloseImg = findViewById(R.id.ivCloseImg);
        ivCloseImg.setColorFilter(mContext.getResources().getColor(R.color.color_979797), PorterDuff.Mode.SRC_IN);
        tvCustomVote = findViewById(R.id.tvCustomVote);
        tvFastVote = findViewById(R.id.tvFastVote);
        // A tap on the root layout runs neither action and only falls through to dismiss in
        // onClick.
        layout_2.setOnClickListener(this);
        tvCustomVote.setOnClickListener(this);
        tvFastVote.setOnClickListener(this);
    }


    /**
     * 设置参数
     */
    public void setArguments(String groupId, String uuid, String userName) {
        mGroupId = groupId;
        mUuid = uuid;
        mUserName = userName;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the group id reaches the quick-vote dialog; the uuid and user name are passed only
        // to CreateVoteActivity as extras.
        Intent intent = new Intent();
        if (id != R.id.layout) {
            if (id == R.id.tvCustomVote) {
                intent.setClass(mContext, CreateVoteActivity.class);
                intent.putExtra("groupIds", mGroupId);
                intent.putExtra("uuid", mUuid);
                intent.putExtra("user_name", mUserName);
                mContext.startActivity(intent);
            } else if (id == R.id.tvFastVote) {
                new QuickVotingDialog(mContext, mGroupId).show();
            }
        }
        // Every tap closes this sheet, after any activity or quick-vote dialog has been started
        // from it.
        dismiss();
    }


    /**
     * @Description: 屏幕宽度
     * @param: context
     * @return: int
     */
    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }

    /**
     * @Description: 屏幕高度
     * @param: context
     * @return: int
     */

    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;


    }
}
