package com.cyvano.aries.module.common.bean;

/**
 * Answer to setRead; callers check only that it is present.
 */
public class ReadBean {
}
