/*
 * Contract for a store of recorded URLs that can be appended to and read back as a list.
 */
package com.lantalio.net.netr.urlprint;

import java.util.List;

public interface IHttpUrlPrintProvider {
    List<String> onListContentProvider();
    void addUrl(String url);
}
