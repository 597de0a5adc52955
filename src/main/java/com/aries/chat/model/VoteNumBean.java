/*
 * Holds a data string plus unvoted and total group counts.
 */
package com.aries.chat.model;

public class VoteNumBean {
    public String data;
    public int unvoteCount;
    public int groupCount;
}
