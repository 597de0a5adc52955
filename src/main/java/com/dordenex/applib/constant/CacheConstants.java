/*
 * Time units in seconds, each built from the previous: DAY = 86400.
 */
package com.dordenex.applib.constant;

/**
 * 缓存的存活时间单位： 秒
 */
public interface CacheConstants {

    int SEC = 1;
    int MIN = SEC * 60;
    int HOUR = MIN * 60;
    int DAY = HOUR * 24;
}
