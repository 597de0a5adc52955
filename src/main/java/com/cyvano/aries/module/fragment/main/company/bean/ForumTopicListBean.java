/*
 * A page of topic details, with the paging values held as strings.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.util.List;

public class ForumTopicListBean {

    public String nextId;
    public String totalRecords;
    public List<ForumTopicDetailBean> records;

}
