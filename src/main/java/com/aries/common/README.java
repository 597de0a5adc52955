package com.aries.common;

/**
 * Common Lib
 */
public class README {
}
