/*
 * Empty class with no fields or methods; only its type distinguishes it.
 */
package com.aries.common.event;

public class SchedulePermissionEvent {
}
