/*
 * Looks up CalendarFragment's list, month calendar and time label under a given root view, and
 * clears those fields again in unbind. There are no click bindings, so unbind only nulls the three
 * fields.
 */
package com.cyvano.aries.module.schedule.fragment;

import android.view.View;
import com.necer.calendar.MonthCalendar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * Only a root-view constructor exists, so the caller passes the fragment's inflated view; a
   * missing id or wrong view type throws here.
   */
  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, com.necer.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.monthCalendar = Utils.findRequiredViewAsType(source, R.id.monthCalendar, "field 'monthCalendar'", MonthCalendar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.monthCalendar = null;
    target.tv_time = null;
  }
}
