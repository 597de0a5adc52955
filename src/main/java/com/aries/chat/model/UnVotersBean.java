/*
 * Holds users who have not voted, with a total record count and a next id.
 */
package com.aries.chat.model;

import java.util.List;

public class UnVotersBean {
    public int toalRecords;
    public int nextId;
    public List<OptionVotersBean.UserInfo> records;
}
