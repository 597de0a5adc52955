/*
 * Holds a list of sign-in entries, or a single entry in data.
 */
package com.ralsano.common.signin.bean;

import java.util.List;

public class SignListInfo {
    public List<SignListBean> list;
    public SignListBean data;
}
