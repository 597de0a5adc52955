// Stand-in for Android-PickerView 4.1's listener.OnTimeSelectListener (com.bigkoo.pickerview),
// written from this project's callers: receives the time the user confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
