/*
 * Lists students for the teacher, showing avatar, name, a raised-hand marker and, on the local
 * user's own row, video and audio status icons. Tapping a row toggles its user id in
 * pendingInviteSet and shows an invite button that sends command 9 for that user. Raised hands are
 * kept in handShowSet and cleared 30 seconds later by a main-thread Handler whose message what is
 * the uid. Item ids equal user ids, so the targeted updates find a row's holder with
 * findViewHolderForItemId instead of refreshing the whole list.
 */
package com.dordenex.tcc.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordenex.tcc.R;
import com.dordenex.tcc.bean.CloudClassMessageBean;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CcTeacherStudentsAdapter extends BaseQuickAdapter<CloudClassMessageBean.User, BaseViewHolder> {
    // 被选中、待邀请上台的学生集合
    private final Set<Integer> pendingInviteSet = new HashSet<>();
    /**
     * Uids whose hand marker is visible; convert reads it so the marker survives row recycling.
     */
    private final Set<Integer> handShowSet = new HashSet<>();
    /**
     * Each message's what is a uid, so removeMessages(uid) cancels only that user's pending
     * dismissal; running on the main looper lets it touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            toggleHandState(false, what);
        }
    };

    public CcTeacherStudentsAdapter() {
        super(R.layout.item_cloudclass_teacher_student);
        // Stable ids are needed for the findViewHolderForItemId lookups in toggleHandState and the
        // setLocal methods.
        super.setHasStableIds(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CloudClassMessageBean.User item) {
        helper.setText(R.id.tv_students_name, item.getName());
        final View tv_invite = helper.getView(R.id.tv_invite);
        ImageView ivHand = helper.getView(R.id.iv_hand);
        ViewUtils.intoUserIv(item.getPortrait(), (ImageView) helper.getView(R.id.iv_students_avatar));
        // Only the local user's row shows the status icons, set from CloudClassManager's global
        // enable flags; when getLocalUid is null, no row is treated as local.
        if (CloudClassManager.Companion.getLocalUid() != null && CloudClassManager.Companion.getLocalUid().intValue() == item.getUserId()) {
            helper.setGone(R.id.iv_video_status, true);
            helper.setGone(R.id.iv_audio_status, true);
            ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(CloudClassManager.Companion.getVideoEnable() ? R.mipmap.video_status_open : R.mipmap.video_status_close);
            ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(CloudClassManager.Companion.getAudioEnable() ? R.mipmap.audio_status_open : R.mipmap.audio_status_close);
        } else {
            helper.setGone(R.id.iv_video_status, false);
            helper.setGone(R.id.iv_audio_status, false);
        }
        final boolean isSelected = pendingInviteSet.contains(item.getUserId());
        final boolean isShowHand = handShowSet.contains(item.getUserId());
        helper.itemView.setSelected(isSelected);
        tv_invite.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        ivHand.setVisibility(isShowHand ? View.VISIBLE : View.GONE);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's current state is read rather than the captured value, so repeated
                // taps alternate correctly.
                boolean isSelected = helper.itemView.isSelected();
                if (isSelected) {
                    pendingInviteSet.remove(item.getUserId());
                } else {
                    pendingInviteSet.add(item.getUserId());
                }
                helper.itemView.setSelected(!isSelected);
                tv_invite.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            }
        });

        tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the uid leaves the pending set and the full rebind hides the invite
                // button.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", 9, "*", "" + item.getUserId(), "", new CMDDispatch.OnOptionStateListener() {
                    @Override
                    public void onSuccess() {
                        pendingInviteSet.remove(item.getUserId());
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
    }

    public synchronized void removeLeftStudentById(int uid) {
        // Walks backwards so remove(i) does not shift entries not yet checked; every matching row
        // is removed, and its selection and hand marker are cleared.
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (getData().get(i).getUserId() == uid) {
                remove(i);
                pendingInviteSet.remove(uid);
                toggleHandState(false, uid);
            }
        }
    }

    public void insertSelfUnknownIndex(CloudClassMessageBean.User userInfo) {
        List<CloudClassMessageBean.User> users = getData();
        // The list is sorted by User's natural order right after, so inserting at 0 only adds the
        // entry.
        users.add(0, userInfo);
        Collections.sort(users);
        notifyDataSetChanged();
    }

    public synchronized boolean containsStudentById(int uid) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUserId() == uid) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sets the flag on every matching item without refreshing any row.
     */
    public synchronized void setCurrentOnperambulated(int uid, boolean onPerambulated) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUserId() == uid) {
                getData().get(i).setOnPerambulate(onPerambulated);
            }
        }
    }

    /**
     * Returns the first match's flag, or false for an unknown uid.
     */
    public synchronized boolean getCurrentOnperambulated(int uid) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUserId() == uid) {
                return getData().get(i).isOnPerambulate();
            }
        }
        return false;
    }

    public void setLocalVideoEnable(boolean enable) {
        // getLocalUid must be non-null here, since intValue is called on it. The icon is changed
        // in place, and nothing happens if the row is not currently laid out.
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForItemId(CloudClassManager.Companion.getLocalUid().intValue());
        if (viewHolder == null)
            return;
        ((ImageView) viewHolder.itemView.findViewById(R.id.iv_video_status)).setImageResource(enable ? R.mipmap.video_status_open : R.mipmap.video_status_close);
    }

    public void setLocalAudioEnable(boolean enable) {
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForItemId(CloudClassManager.Companion.getLocalUid().intValue());
        if (viewHolder == null)
            return;
        ((ImageView) viewHolder.itemView.findViewById(R.id.iv_audio_status)).setImageResource(enable ? R.mipmap.audio_status_open : R.mipmap.audio_status_close);
    }

    @Override
    public long getItemId(int position) {
        return getData().get(position).getUserId();
    }

    /**
     * The set is updated even when the row is off screen, so the next bind shows the right state.
     * Showing the marker also schedules its dismissal.
     */
    public void toggleHandState(boolean showHandState, int uid) {
        if (showHandState) {
            handShowSet.add(uid);
            postDismissHandStateMessage(uid);
        } else {
            handShowSet.remove(uid);
        }
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForItemId((long) uid);
        if (viewHolder == null)
            return;
        ((ImageView) viewHolder.itemView.findViewById(R.id.iv_hand)).setVisibility(showHandState ? View.VISIBLE : View.GONE);
    }

    // 30 秒后自动隐藏举手标记
    private void postDismissHandStateMessage(int userid) {
        // Cancelling first keeps raises from stacking: a raise at 0 s and another at 20 s hides
        // the hand at 50 s, not at 30 s.
        handler.removeMessages(userid);
        handler.sendMessageDelayed(Message.obtain(handler, userid), 30000L);
    }
}
