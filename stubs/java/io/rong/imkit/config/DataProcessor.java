/*
 * Stand-in for RongCloud IMKit's conversation-list data processor (not served): filters the
 * conversations the list shows.
 */
package io.rong.imkit.config;

import java.util.List;

public interface DataProcessor<T> {
    List<T> filtered(List<T> data);
}
