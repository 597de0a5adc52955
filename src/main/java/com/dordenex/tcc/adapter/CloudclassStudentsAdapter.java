/*
 * Lists class students by user id, binding each row's name and avatar. On the local user's row
 * only, it also shows video and audio status icons read from CloudClassManager's global enable
 * flags. Stable ids equal user ids, which lets setLocalVideoEnable and setLocalAudioEnable find
 * the local row through the RecyclerView and change its icon without rebinding. The other methods
 * search or update the data list by user id.
 */
package com.dordenex.tcc.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordenex.tcc.R;
import com.dordenex.tcc.bean.CloudClassMessageBean;
import com.dordenex.tcc.manager.CloudClassManager;

import java.util.Collections;
import java.util.List;

public class CloudclassStudentsAdapter extends BaseQuickAdapter<CloudClassMessageBean.User, BaseViewHolder> {


    public CloudclassStudentsAdapter() {
        super(R.layout.item_cloudclass_student);
        // Required for findViewHolderForItemId in the local-enable setters; the ids come from
        // getItemId.
        setHasStableIds(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudClassMessageBean.User item) {

        helper.setText(R.id.tv_students_name, item.getName());
        ViewUtils.intoUserIv(item.getPortrait(), (ImageView) helper.getView(R.id.iv_students_avatar));
        // A null local uid counts as "not local", so every row takes the else branch and passes
        // false for both status icons.
        if (CloudClassManager.Companion.getLocalUid() != null && CloudClassManager.Companion.getLocalUid().intValue() == item.getUserId()) {
            helper.setGone(R.id.iv_video_status, true);
            helper.setGone(R.id.iv_audio_status, true);
            ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(CloudClassManager.Companion.getVideoEnable() ? R.mipmap.video_status_open : R.mipmap.video_status_close);
            ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(CloudClassManager.Companion.getAudioEnable() ? R.mipmap.audio_status_open : R.mipmap.audio_status_close);
        } else {
            helper.setGone(R.id.iv_video_status, false);
            helper.setGone(R.id.iv_audio_status, false);
        }
    }

    /**
     * 移除uid 对应的学生，更新学生列表
     */
    public synchronized void removeLeftStudentById(int uid) {
        // Iterates backwards so each removal does not shift an unvisited element; every entry with
        // this uid is removed.
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (getData().get(i).getUserId() == uid) {
                remove(i);
            }
        }
    }

    /**
     * 插入学生并重新排序，刷新学生列表
     */
    public void insertSelfUnknownIndex(CloudClassMessageBean.User userInfo) {
        List<CloudClassMessageBean.User> data = getData();
        // Index 0 is only temporary: the list is re-sorted by User's natural order and then fully
        // refreshed.
        data.add(0, userInfo);
        Collections.sort(data);
        notifyDataSetChanged();
    }

    public synchronized boolean containsStudentById(int joinUid) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUserId() == joinUid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates every entry with this uid, whereas the getter below returns the first match, or
     * false when there is none.
     */
    public synchronized void setCurrentOnperambulated(int joinUid, boolean onPerambulate) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUserId() == joinUid) {
                getData().get(i).setOnPerambulate(onPerambulate);
            }
        }
    }

    public synchronized boolean getCurrentOnperambulated(int joinUid) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUserId() == joinUid) {
                return getData().get(i).isOnPerambulate();
            }
        }
        return false;
    }

    public void setLocalVideoEnable(boolean enable) {
        // Requires a non-null local uid and an attached RecyclerView. If the local row is not
        // currently bound, nothing changes here, but its next bind reads the global flag anyway.
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForItemId(CloudClassManager.Companion.getLocalUid().intValue());
        if (viewHolder == null) return;
        ((ImageView) viewHolder.itemView.findViewById(R.id.iv_video_status)).setImageResource(enable ? R.mipmap.video_status_open : R.mipmap.video_status_close);
    }

    public void setLocalAudioEnable(boolean enable) {
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForItemId(CloudClassManager.Companion.getLocalUid().intValue());
        if (viewHolder == null) return;
        ((ImageView) viewHolder.itemView.findViewById(R.id.iv_audio_status)).setImageResource(enable ? R.mipmap.audio_status_open : R.mipmap.audio_status_close);
    }

    @Override
    public long getItemId(int position) {
        // The position is used directly as a data index, and the id is the user id.
        return getData().get(position).getUserId();
    }
}
