/*
 * Data-binding variable ids for host and item; _all, zero, means every one.
 */
package com.dordenex.zscloudclass;

public class BR {
  public static final  int _all = 0;
  public static final  int host = 1;
  public static final  int item = 2;
}
