/*
 * Roster for one sign-in, split into signed and unsigned users; both lists start as empty
 * ArrayLists.
 */
package com.ralsano.common.signin.bean;

import java.util.ArrayList;
import java.util.List;

public class SignUserListInfo {
    public String creatorId;
    public int signState;//签到状态  1正常签到    2暂停签到
    public List<SignUserBean> stuSignList = new ArrayList<>();
    public List<SignUserBean> unSignList = new ArrayList<>();
}
