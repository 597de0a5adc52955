package com.ralsano.common.signin.bean;

/**
 * signtype uses the same 1, 2, 3 codes as createSign's signType.
 */
public class StatisticsSign {
    //1普通/ 2动态 / 3地图
    public int signtype;
}
