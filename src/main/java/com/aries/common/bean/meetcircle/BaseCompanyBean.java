/*
 * Base item for a multi-type company feed. getItemType returns type, so the adapter picks a layout
 * by section type. copyBaseOf lets a bean take over another bean's section settings while keeping
 * its own content.
 */
package com.aries.common.bean.meetcircle;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;
import com.aries.common.bean.BannerBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BaseCompanyBean extends BaseBean implements MultiItemEntity, Serializable {
    public boolean hasRecommdData = false;
    public int type;
    public String typeName;
    public String typeDes;
    public List<BannerBean.Banner> bannerList;
    public int typeForMapKey;
    public List<JingangModeBean.JingangItemBean> jingangModeBean;
    public long[] timeFrameArray;
    public String[] timeStrArray;
    public int sortMethod = 0;//0：按时间排序,1：按展示
    public OrganizeSort.SectionInfoExt ext;

    /**
     * Assigns references, so afterwards both beans share the same jingangModeBean list and ext
     * object. bannerList, timeFrameArray and timeStrArray are not copied and keep their current
     * values.
     */
    public void copyBaseOf(BaseCompanyBean baseRecommdBean) {
        this.hasRecommdData = baseRecommdBean.hasRecommdData;
        this.type = baseRecommdBean.type;
        this.typeName = baseRecommdBean.typeName;
        this.typeDes = baseRecommdBean.typeDes;
        this.typeForMapKey = baseRecommdBean.typeForMapKey;
        this.jingangModeBean = baseRecommdBean.jingangModeBean;
        this.ext = baseRecommdBean.ext;
        this.sortMethod = baseRecommdBean.sortMethod;
    }

    /**
     * Uses type, not typeForMapKey, as the adapter's view type.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
