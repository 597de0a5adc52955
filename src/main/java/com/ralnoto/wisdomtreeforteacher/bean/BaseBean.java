/*
 * Serializable holder of a time stamp, a message and a status string.
 */
package com.ralnoto.wisdomtreeforteacher.bean;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    public long currentTime;
    public String msg;
    public String status;
}
