/*
 * A request's result body: one public boolean field, state, set from the answer.
 */
package com.aries.common.bean;

public class ExitGroupBean {

    public boolean state;
}
