/*
 * Declares a class with no fields or methods of its own.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

public class DailyRecord {
}
