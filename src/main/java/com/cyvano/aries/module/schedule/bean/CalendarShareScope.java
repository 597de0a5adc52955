/*
 * Wraps a map from string to string that describes calendar share scopes.
 */
package com.cyvano.aries.module.schedule.bean;

import java.util.Map;

public class CalendarShareScope {

    public Map<String, String> shareScope;

}
