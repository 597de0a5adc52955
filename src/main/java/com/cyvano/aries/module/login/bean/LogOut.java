/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.cyvano.aries.module.login.bean;

public class LogOut {
}
