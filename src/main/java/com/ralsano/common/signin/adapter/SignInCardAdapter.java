/*
 * ListView adapter over a list of check statistic cards. It reuses SignInStatCardView rows and
 * binds each one through setUp with the item and its position, plus the uuid, group id and
 * group-chat flag that every row shares.
 */
package com.ralsano.common.signin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsano.common.signin.bean.CheckStatisticsBean;
import com.ralsano.common.signin.views.SignInStatCardView;

import java.util.List;

/**
 * 全部签到卡片列表: one SignInStatCardView per sign-in, as the head cards show them.
 */
public class SignInCardAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CheckStatisticsBean.RtBean.CheckStatCard> mList;
    private final String mUuid;
    private final String mGroupId;
    private final boolean isFromGroupChat;

    public SignInCardAdapter(Context context, List<CheckStatisticsBean.RtBean.CheckStatCard> list, String uuid, String groupId, boolean isFromGroupChat) {
        mContext = context;
        mList = list;
        mUuid = uuid;
        mGroupId = groupId;
        this.isFromGroupChat = isFromGroupChat;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView read the list directly, which only
        // happens when the count is above zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a SignInStatCardView, otherwise a new card is
        // built; either way setUp runs for the current position.
        SignInStatCardView cardView = convertView instanceof SignInStatCardView
                ? (SignInStatCardView) convertView : new SignInStatCardView(mContext);
        cardView.setUp(mContext, mList.get(position), position, mUuid, mGroupId, false, isFromGroupChat);
        return cardView;
    }
}
