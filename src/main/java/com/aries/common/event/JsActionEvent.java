/*
 * Carries a JsEvent payload, with a function name and a params string, plus a public
 * refreshViewPlugin flag.
 */
package com.aries.common.event;

/**
 * h5调用原生界面
 */
public class JsActionEvent extends BaseEvent<JsActionEvent.JsEvent>{

    public boolean refreshViewPlugin = false;//h5关注刷新viewPlugin标识

    /**
     * The constructor never touches refreshViewPlugin, so it stays false until a caller sets it.
     */
    public JsActionEvent(JsEvent data) {
        super(data);
    }

    public static class JsEvent{
        public String functionName;
        public String params;
    }

}
