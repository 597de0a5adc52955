/*
 * Getter/setter bean for the goods shown on the payment page: cover image, subject, amount and
 * description, all as strings.
 */
package com.aries.common.bean;

/**
 * 商品信息（支付页展示）
 */
public class GoodInfo {

    /**
     * coverImg : 封面
     * orderSubject : 商品名
     * amount : 价格（元）
     * infoName : 商品说明
     */
    private String coverImg;
    private String orderSubject;
    /**
     * Amount is a String, so any formatting or parsing is up to the caller.
     */
    private String amount;
    private String infoName;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Stores the text exactly as given, with no check on its number format.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }
}
