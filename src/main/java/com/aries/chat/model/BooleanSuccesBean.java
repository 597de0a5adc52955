/*
 * Carries a single boolean result in a public field named data.
 */
package com.aries.chat.model;

public class BooleanSuccesBean {
    public boolean data;
}
