/*
 * Carries a single URL string in squareUrl and has no logic.
 */
package com.aries.common.bean;

public class HomeSquareRankUrlBean {

    public String squareUrl;

}
