/*
 * Carries a single int, playCount, which is 0 until set.
 */
package com.aries.common.bean;

public class SoundPlayCount {

    /**
     * playCount : 0
     */

    public int playCount;
}
