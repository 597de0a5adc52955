/*
 * Common base for recommendation list items. The type field also serves as the adapter item type,
 * so each entry selects its multi-item layout from that number.
 */
package com.aries.common.bean.recommd;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BaseRecommdBean implements MultiItemEntity, Serializable {

    public boolean hasRecommdData = false;
    public int type;//类型，表示具体的bean实体，直接支持多item
    public int displayType;//展示类型
    public String typeName;
    public String typeDes;

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Copies hasRecommdData, type, typeName and displayType but leaves typeDes as it was; a null
     * argument throws NullPointerException.
     */
    public void copyBaseOf(BaseRecommdBean baseRecommdBean) {
        hasRecommdData = baseRecommdBean.hasRecommdData;
        type = baseRecommdBean.type;
        typeName = baseRecommdBean.typeName;
        displayType = baseRecommdBean.displayType;
    }
}
