/*
 * Read count for one item: an integer id and its number of reads.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import java.io.Serializable;

public class ReadTimeInfo implements Serializable {

    public int id;
    public int readTimes;

}
