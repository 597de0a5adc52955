/*
 * Holds calendar types keyed by string, each with a name, colour, id and show flag. The calType
 * field of CalendarTypeGetInfo defaults to an empty string, not null.
 */
package com.cyvano.aries.module.schedule.bean;

import java.util.Map;

public class CalendarTypeBean {
    public Map<String, CalendarTypeInfo> calendarType;
    public static class CalendarTypeInfo {
        public String name;
        public String color;
        public String id;
        public boolean show;
    }

    public static class CalendarTypeGetInfo {
        public String calType = "";
    }
}
