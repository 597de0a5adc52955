/*
 * Keeps at most 50 recent URLs in a synchronized list, oldest first, and hands that list out by
 * reference.
 */
package com.lantalio.net.netr.urlprint;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DefaultHttpUrlProvider implements IHttpUrlPrintProvider {
    private final List<String> urlList = Collections.synchronizedList(new LinkedList<>());

    @Override
    public List<String> onListContentProvider() {
        return urlList;
    }

    @Override
    public void addUrl(String url) {
        ensureCapacityInternal();
        urlList.add(url);
    }

    private void ensureCapacityInternal() {
        boolean needDump;

        // Removes from the oldest end until at most 49 remain, so the add that follows leaves 50;
        // with 50 stored, exactly one is dropped.
        needDump = urlList.size() > 50 - 1;

        while (needDump) {
            urlList.remove(0);

            needDump = urlList.size() > 50 - 1;
        }
    }
}
