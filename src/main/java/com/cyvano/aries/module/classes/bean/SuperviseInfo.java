/*
 * Carries an array of user ids and a nested result holding a message.
 */
package com.cyvano.aries.module.classes.bean;

public class SuperviseInfo {
  public String[] userIds;

  public static class SuperviseResult {
    public String msg;
  }

}
