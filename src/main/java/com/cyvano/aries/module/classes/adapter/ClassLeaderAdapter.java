/*
 * Binds one class leader per row. The avatar is loaded from its URL with Glide, or falls back to
 * the default avatar. The name is set when present, and the role label gets a background and text
 * chosen by the item's type. A tap on the avatar passes the user id to the listener set through
 * setOnClickHead; until one is set, taps do nothing. CompanyStudyClassAdapter builds this adapter
 * with a list of leaders and tags every one as a monitor before binding.
 */
package com.cyvano.aries.module.classes.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

public class ClassLeaderAdapter extends BaseQuickAdapter<CourseLeader.UserInfos, BaseViewHolder> {

    private boolean needCrop = false;
    private OnClickHead onClickHead;
    private int screenWidth;
    private int mSpace;

    public ClassLeaderAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public ClassLeaderAdapter(int layoutResId, List<CourseLeader.UserInfos> data) {
        super(layoutResId, data);
    }


    public void setNeedCrop() {
        needCrop = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseLeader.UserInfos item) {
        CircleImageView ivUserAvatar = helper.getView(R.id.iv_user_avatar);
        LinearLayout view = helper.getView(R.id.leader_item);
        // The cast holds only when the RecyclerView is the direct parent of leader_item; any other
        // parent gives a ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // The lambda reads onClickHead at tap time, so a listener set after binding still gets the
        // click.
        ivUserAvatar.setOnClickListener(v -> {
            if (onClickHead != null) {
                onClickHead.onClick(item.getUserId());
            }
        });
        // An empty or null URL skips the Glide request and uses the bundled default avatar.
        if (!StringUtils.isEmpty(item.getUserAvatar())) {
            Glide.with(mContext)
                    .load(item.getUserAvatar())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ivUserAvatar);
        } else {
            ivUserAvatar.setImageResource(R.mipmap.common_ic_default_avatar);
        }
        if (!StringUtils.isEmpty(item.getUserName())) {
            helper.setText(R.id.tv_user_name, item.getUserName());
        }
        // Only the counsellor and monitor types set the role label, and each gets its own badge
        // image and string.
        if (item.type == CourseLeader.UserInfos.TYPE_COUNSELLOR) {
            helper.setBackgroundRes(R.id.tv_user_role, R.mipmap.iv_counselor);
            helper.setText(R.id.tv_user_role, R.string.class_counsellor);
        } else if (item.type == CourseLeader.UserInfos.TYPE_MONITOR) {
            helper.setBackgroundRes(R.id.tv_user_role, R.mipmap.iv_monitor);
            helper.setText(R.id.tv_user_role, R.string.class_monitor);
        }
    }


    public void setOnClickHead(OnClickHead onClickHead) {
        this.onClickHead = onClickHead;
    }

    public void setScreenWidthAndSpace(int screenWidth, int mSpace) {
        this.screenWidth = screenWidth;
        this.mSpace = mSpace;
    }

    public interface OnClickHead {
        void onClick(String userId);
    }
}
