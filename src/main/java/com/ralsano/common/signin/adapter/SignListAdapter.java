/*
 * Lists sign-in sessions using two row layouts keyed by item type. Each row shows a title, the
 * creator's name, the time limit, and the signed count, unsigned count and rate. Tapping a row
 * sends the session's creator to SignInHistoryActivity and anyone else to
 * SignManagerRouterActivity. Both screens receive the session id, plus the group id and manager
 * flag set through the setters.
 */
package com.ralsano.common.signin.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.activity.SignInHistoryActivity;
import com.ralsano.common.signin.activity.SignManagerRouterActivity;
import com.ralsano.common.signin.bean.SignListBean;

import java.util.Date;
import java.util.Locale;

public class SignListAdapter  extends BaseMultiItemQuickAdapter<SignListBean, BaseViewHolder> {

    private boolean isManager;
    private String groupId;

    public SignListAdapter() {
        // Starts with no data. addItemType maps item types 0 and 2 to their layouts, so each
        // SignListBean must report one of these types.
        super(null);
        addItemType(0, R.layout.adapter_sign_in);
        addItemType(2, R.layout.adapter_sign_out);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SignListBean item) {
        // Without a title, the row falls back to creator.createTime, parsed by Date's string
        // constructor and formatted by DateUtils. item.creator must therefore be non-null.
        if (TextUtils.isEmpty(item.signTitle)) {
            if(!TextUtils.isEmpty(item.creator.createTime)){
                helper.setText(R.id.tv_title, DateUtils.getTime8(new Date(item.creator.createTime)));
            }
        } else {
            helper.setText(R.id.tv_title, item.signTitle);
        }
        if (TextUtils.isEmpty(item.creator.groupName)) {
            // Same fallback as SignInAdapter: "zs" plus the first five characters of uid, so uid
            // must then be at least five characters long.
            if(!TextUtils.isEmpty(item.creator.uid)){
                helper.setText(R.id.tv_name, "zs" + item.creator.uid.substring(0,5));
            }
        } else {
            helper.setText(R.id.tv_name, item.creator.groupName);
        }
        // Dividing by 60000 turns milliseconds into whole minutes, and integer division truncates.
        // For example, 900000 gives "限时15分钟", and 90000 gives 1 minute.
        helper.setText(R.id.tv_time, String.format(Locale.CHINA,"限时%d分钟",item.durationTime / 60000));
        helper.setText(R.id.tv_sign_count, item.checkedCount);
        helper.setText(R.id.tv_unsign_count, item.unCheckedCount);
        helper.setText(R.id.tv_percent, item.checkedRate);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creator check runs at tap time against whoever is logged in then. The group
                // id and manager flag are also read at tap time, so setter calls made after
                // binding still take effect.
                if(item.creator.uid.equals(UserManager.getInstance().getUid())){
                    Intent intent = new Intent();
                    intent.putExtra("uid", UserManager.getInstance().getUid());
                    intent.putExtra("check_id", item.signId);
                    intent.putExtra("groupId",groupId);
                    intent.putExtra("is_group_chart", true);
                    intent.putExtra("manager", isManager);
                    intent.setClass(mContext, SignInHistoryActivity.class);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, SignManagerRouterActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid());
                    // The router screen always receives an empty image string.
                    intent.putExtra("user_image", "");
                    intent.putExtra("check_id", item.signId);
                    intent.putExtra("groupId",groupId);
                    intent.putExtra("manager", isManager);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    public void setGroupId(String groupId){
        this.groupId = groupId;
    }

    public void setIsManager(boolean isManager){
        this.isManager = isManager;
    }
}
