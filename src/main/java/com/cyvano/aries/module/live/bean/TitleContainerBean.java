/*
 * Holds a batch of vote headers with a next id.
 */
package com.cyvano.aries.module.live.bean;

import java.util.List;

public class TitleContainerBean {
    public int nextId;
    public List<TitleBean> records;
}
