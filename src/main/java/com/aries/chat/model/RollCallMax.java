/*
 * Holds randomNum, the largest settable number of people, as text.
 */
package com.aries.chat.model;

public class RollCallMax {
    /*
    * 可设置的人数最大值
    * */
    public String randomNum;
}
