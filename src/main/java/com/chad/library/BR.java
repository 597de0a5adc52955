/*
 * Holds fixed int constants that name data-binding variables, numbered from zero.
 */
package com.chad.library;

public class BR {
     public static final int _all=0;
     public static final int host=1;
     public static final int item=2;

}
