/*
 * Holds a homework score, comment count and share count, all kept as strings.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

public class HomeworkConfigsDataBean {

    public String score;
    public String commentNum;
    public String shareNum;

}
