/*
 * Carries a single int, praiseCount, which is 0 until set.
 */
package com.aries.common.bean;

public class SoundPraiseNum {

    /**
     * praiseCount : 0
     */

   public int praiseCount;
}
