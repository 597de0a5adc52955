/*
 * Immutable pair of a display name and a resource id, both fixed at construction and only read
 * afterward.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.bean;

/**
 * 列表入场动画:名称和 layoutAnimation 资源 id
 */
public class AnimationItem {
    private final String mName;
    private final int mResourceId;

    public AnimationItem(String name, int resourceId) {
        mName = name;
        mResourceId = resourceId;
    }

    public String getName() {
        return mName;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
