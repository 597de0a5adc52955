/*
 * One sign-in entry from the list and detail endpoints, also used as a multi-type adapter item
 * keyed on its state.
 */
package com.ralsano.common.signin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SignListBean implements MultiItemEntity {
    public String signId;
    public String signTitle;
    public int signState;//签到状态  1正常签到    2暂停签到
    public int signType;// 1 拍照签到，2 手势签到  ,3地图签到
    public String address;//签到地址
    public String signRange;   //签到范围
    public int isSigned;//0未签到   1已签到
    public int isDeleted; //0 删除
    public double longitude;
    public double latitude;
    public int durationTime;

    public String checkedCount;
    public String unCheckedCount;
    public String checkedRate;

    public SignUserBean creator;

    @Override
    public int getItemType() {
        // A paused sign-in (state 2) gets view type 2; state 1 and any other value map to 0.
        return signState == 2 ? 2 : 0;
    }

}
