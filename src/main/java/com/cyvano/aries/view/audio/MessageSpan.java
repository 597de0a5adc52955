/*
 * Holds an object array and a TextView set by callers; only the array has a getter.
 */
package com.cyvano.aries.view.audio;

import android.widget.TextView;

public class MessageSpan {
    private Object[] obj;
    private TextView view;

    public void setObj(Object[] obj) {
        this.obj = obj;
    }

    public void setView(TextView view) {
        this.view = view;
    }

    public Object[] getObj() {
        return obj;
    }
}
