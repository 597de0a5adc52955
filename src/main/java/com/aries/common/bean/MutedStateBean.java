/*
 * Carries isMuted as a String rather than a number or boolean, so callers must compare it as text.
 */
package com.aries.common.bean;

public class MutedStateBean {

    /**
     * isMuted : 0
     */

    public String isMuted;
}
