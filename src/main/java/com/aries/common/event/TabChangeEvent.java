/*
 * Carries a tab number in the public field Type, which can be read or changed directly or through
 * the getter and setter.
 */
package com.aries.common.event;

/**
 * 切换tab页面
 */
public class TabChangeEvent {
    public int Type;

    public TabChangeEvent(int tabNum) {
        this.Type = tabNum;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
