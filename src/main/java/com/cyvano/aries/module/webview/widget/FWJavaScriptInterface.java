/*
 * Gives page JavaScript two callbacks: one triggers a reload through the shared UIWebManager, the
 * other only logs what it receives.
 */
package com.cyvano.aries.module.webview.widget;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class FWJavaScriptInterface {
    private final String TAG = "FWJavaScriptInterface";
    private UIWebManager manager;
    public FWJavaScriptInterface(UIWebManager manager){
        this.manager=manager;
    }


    /**
     * Callable from the page. FWWebView registers this object under the name "action".
     */
    @JavascriptInterface
    public void reload(String result) {
        Log.d(TAG, "Result from javascript, reload " + result);
        manager.reload();
    }

    @JavascriptInterface
    public void content(String result) {
        // A null result is ignored; nothing beyond the log happens in either case.
        if(result!=null){
            Log.d(TAG, "Result from javascript, content = " + result);
        }
    }
}
