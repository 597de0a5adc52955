/*
 * Lists the entries of a toolkit menu, each with a numeric type, notice flag and count, icon
 * resource and title. Only MEMORY starts with its notice flag on, and every entry starts with a
 * notice count of 0.
 */
package com.cyvano.aries.module.newaries.databean;

import com.cyvano.aries.R;

public enum ToolKitMenu {
    COLLECT(1, false, 0, R.mipmap.toolkit_collect, "收藏"),
    DOWNLOAD(2, false, 0, R.mipmap.toolkit_download, "下载"),
    MYORDER(3, false, 0, R.mipmap.toolkit_order, "订单"),
    MEMORY(4, true, 0, R.mipmap.toolkit_memory, "知室记忆"),
    SCAN(5, false, 0, R.mipmap.toolkit_scan, "扫一扫"),
    SERVICER(6, false, 0, R.mipmap.toolkit_servicer, "联系客服"),
    SETTING(7, false, 0, R.mipmap.toolkit_setting, "系统设置");

    /**
     * Each constant is a single shared instance, so every setter changes that shared constant. A
     * title or notice count set through a setter is seen by every later reader of the constant
     * until it is set again.
     */
    private int menuType;
    private boolean showNotice;
    private int noticeNum;
    private int sourceMipmap;
    private String title;

    ToolKitMenu(int menuType, boolean showNotice, int noticeNum, int sourceMipmap, String title) {
        this.menuType = menuType;
        this.showNotice = showNotice;
        this.noticeNum = noticeNum;
        this.sourceMipmap = sourceMipmap;
        this.title = title;
    }

    /**
     * menuType runs from 1 to 7 in declaration order, which is ordinal()+1 unless setMenuType
     * changes it.
     */
    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public boolean isShowNotice() {
        return showNotice;
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public int getSourceMipmap() {
        return sourceMipmap;
    }

    public void setSourceMipmap(int sourceMipmap) {
        this.sourceMipmap = sourceMipmap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
