/*
 * Wraps one page of notices; infos stays null until it is set.
 */
package com.cyvano.aries.module.fragment.main.myself.bean;

import java.util.List;

public class NoticeInfo {

    private List<NoticeBean> infos;

    public List<NoticeBean> getInfos() {
        return infos;
    }

    public void setInfos(List<NoticeBean> infos) {
        this.infos = infos;
    }
}
