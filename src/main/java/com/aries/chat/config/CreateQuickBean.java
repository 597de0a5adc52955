/*
 * Holds a single boolean result in its data field.
 */
package com.aries.chat.config;

public class CreateQuickBean {

    public boolean data;
}
