/*
 * Shows class members with their name and portrait, and shows video and audio status icons only on
 * the local user's own row. Stable ids equal user ids, which lets setLocalVideoEnable and
 * setLocalAudioEnable find the local row's holder and change one icon without rebinding. The
 * lookup and flag methods scan the whole list by user id and are synchronized on the adapter, so
 * they do not interleave with each other.
 */
package com.dordenex.zscloudclass.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;
import com.dordenex.zscloudclass.manager.CloudClassManager;

import java.util.Collections;
import java.util.List;

//用户基础信息列表
public class CloudclassStudentsAdapter extends BaseQuickAdapter<CloudClassMessageBean.User, BaseViewHolder> {

  public CloudclassStudentsAdapter() {
    super(R.layout.item_cloudclass_student);
    // Needed for findViewHolderForItemId below; it pairs with getItemId returning the user id.
    setHasStableIds(true);
  }

  @Override
  protected void convert(BaseViewHolder helper, CloudClassMessageBean.User item) {
    helper.setText(R.id.tv_students_name, item.getName());
    ViewUtils.intoUserIv(item.getPortrait(), (ImageView) helper.getView(R.id.iv_students_avatar));
    // setGone shows the view when passed true, so the icons appear only on the row whose user id
    // equals the local uid. Their images follow the current enable flags in CloudClassManager.
    if (CloudClassManager.Companion.getLocalUid() != null && CloudClassManager.Companion.getLocalUid() == item.getUserId()) {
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
   * Removes by index while walking backward, so a removal shifts no entry that is still to be
   * checked.
   */
  public synchronized void removeLeftStudentById(int uid) {
    for (int i = getData().size() - 1; i >= 0; i--) {
      if (getData().get(i).getUserId() == uid) {
        remove(i);
      }
    }
  }

  public void insertSelfUnknownIndex(CloudClassMessageBean.User userInfo) {
    List<CloudClassMessageBean.User> data = getData();
    // Adding at the front and then sorting means the final position depends only on the User
    // ordering. The whole list is redrawn afterwards because that position is not known here.
    data.add(0, userInfo);
    Collections.sort(data);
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
   * Sets the flag on every matching entry; it changes only the model and calls no notify method.
   */
  public synchronized void setCurrentOnperambulated(int currentId, boolean isOnPerambulate) {
    for (int i = 0; i < getData().size(); i++) {
      if (getData().get(i).getUserId() == currentId) {
        getData().get(i).setOnPerambulate(isOnPerambulate);
      }
    }
  }

  public synchronized boolean getCurrentOnperambulated(int currentId) {
    for (int i = 0; i < getData().size(); i++) {
      if (getData().get(i).getUserId() == currentId) {
        // Returns the first match's flag; an id that is not in the list gives false.
        return getData().get(i).isOnPerambulate();
      }
    }
    return false;
  }

  public void setLocalVideoEnable(boolean enable) {
    // The holder is null when the local row is not currently laid out. In that case convert sets
    // the icon from CloudClassManager's flag when the row is next bound.
    RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForItemId(CloudClassManager.Companion.getLocalUid().intValue());
    if (viewHolder == null) return;
    ImageView imageView = viewHolder.itemView.findViewById(R.id.iv_video_status);
    imageView.setImageResource(enable ? R.mipmap.video_status_open: R.mipmap.video_status_close);
  }

  public void setLocalAudioEnable(boolean enable) {
    RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForItemId(CloudClassManager.Companion.getLocalUid().intValue());
    if (viewHolder == null) return;

    ImageView imageView = viewHolder.itemView.findViewById(R.id.iv_audio_status);
    imageView.setImageResource(enable ? R.mipmap.audio_status_open : R.mipmap.audio_status_close);
  }

  @Override
  public long getItemId(int position) {
    // The user id doubles as the stable id, so two entries with the same user id would share one
    // id.
    return getData().get(position).getUserId();
  }
}
