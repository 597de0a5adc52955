/*
 * Connects ScheduleCreateActivity's form views, calendars, list and scroll view to its fields and
 * sends seventeen clickable views to its single onViewClicked method. The constructor finds every
 * view under one root and throws at once if an id is missing or a view has the wrong type, so a
 * layout change that removes or retypes a view fails when the screen opens rather than later. Each
 * clicked view is also kept in a private field of this class, used only by unbind to take its
 * listener off. unbind nulls the activity's fields, detaches the listeners and may run once per
 * binding.
 */
package com.cyvano.aries.module.schedule.activity;

import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.cyvano.aries.view.MyNoNestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ScheduleCreateActivity_ViewBinding implements Unbinder {
  private ScheduleCreateActivity target;

  /**
   * These view fields are private to the binding, so the activity never reads them; they exist
   * only so unbind can reach each click target again.
   */
  private View viewrl_right_view;

  private View viewcommon_rl_back;

  private View viewll_type;

  private View viewbtn_day;

  private View viewll_end;

  private View viewll_start;

  private View viewtv_start_minute_time;

  private View viewtv_end_minute_time;

  private View viewtv_delete;

  private View viewll_1;

  private View viewll_2;

  private View viewll_3;

  private View viewll_4;

  private View viewll_5;

  private View viewtv_notice;

  private View viewtv_confirm;

  private View viewll_time_zone;

  public ScheduleCreateActivity_ViewBinding(ScheduleCreateActivity target) {
    // The decor view is the search root, so the content view must already be set before this runs,
    // or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleCreateActivity_ViewBinding(final ScheduleCreateActivity target, View source) {
    this.target = target;

    // view is reused for each click target in turn, and each lookup is stored in its own field
    // before the next one overwrites it.
    View view;
    // btnDay, tv_start_minute_time, tv_end_minute_time, tv_delete and ll_time_zone are bound here
    // as fields and found again below as click targets; both lookups return the same view.
    target.btnDay = Utils.findRequiredViewAsType(source, R.id.btn_day, "field 'btnDay'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // Both month calendars are checked as the platform CalendarView, so a layout that puts another
    // calendar class under these ids throws during binding.
    target.monthCalendar1 = Utils.findRequiredViewAsType(source, R.id.monthCalendar1, "field 'monthCalendar1'", CalendarView.class);
    target.monthCalendar2 = Utils.findRequiredViewAsType(source, R.id.monthCalendar2, "field 'monthCalendar2'", CalendarView.class);
    target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
    target.tv_start_minute_time = Utils.findRequiredViewAsType(source, R.id.tv_start_minute_time, "field 'tv_start_minute_time'", TextView.class);
    target.tv_end_minute_time = Utils.findRequiredViewAsType(source, R.id.tv_end_minute_time, "field 'tv_end_minute_time'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_1 to tv_5 are bound only as fields, while ll_1 to ll_5 are bound below only as click
    // targets.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fl_content1 = Utils.findRequiredViewAsType(source, R.id.fl_content1, "field 'fl_content1'", FrameLayout.class);
    target.fl_content2 = Utils.findRequiredViewAsType(source, R.id.fl_content2, "field 'fl_content2'", FrameLayout.class);
    // Field names and ids differ here: layout_day comes from linearLayout5 and view from view8, so
    // renaming either id in the layout means changing these lines.
    target.layout_day = Utils.findRequiredView(source, R.id.linearLayout5, "field 'layout_day'");
    target.view = Utils.findRequiredView(source, R.id.view8, "field 'view'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ll_content, ll_container and ll_time_zone are kept as plain View with no type check, so any
    // view class under these ids binds.
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_container = Utils.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_time_zone = Utils.findRequiredView(source, R.id.ll_time_zone, "field 'll_time_zone'");
    // scrollView must be a MyNoNestedScrollView; a plain ScrollView under this id throws during
    // binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNoNestedScrollView.class);
    // rl_right_view is bound only as a click target; the activity receives no field for it from
    // this binding.
    view = Utils.findRequiredView(source, R.id.rl_right_view, "method 'onViewClicked'");
    viewrl_right_view = view;
    // Every listener in this constructor forwards to onViewClicked with the clicked view, so
    // adding a click target also means handling its id there; the debouncing listener ignores a
    // repeat click that comes before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_rl_back, "method 'onViewClicked'");
    viewcommon_rl_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewll_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view as btnDay above; this second lookup only attaches the click listener.
    view = Utils.findRequiredView(source, R.id.btn_day, "method 'onViewClicked'");
    viewbtn_day = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end, "method 'onViewClicked'");
    viewll_end = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
    viewll_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The minute-time labels are both fields and click targets, the same views bound above.
    view = Utils.findRequiredView(source, R.id.tv_start_minute_time, "method 'onViewClicked'");
    viewtv_start_minute_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_minute_time, "method 'onViewClicked'");
    viewtv_end_minute_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_delete is likewise both the activity's field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewtv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_1 to ll_5 each get the same forwarding listener, so onViewClicked sees five separate ids
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    viewll_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    viewll_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    viewll_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
    viewll_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "method 'onViewClicked'");
    viewll_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClicked'");
    viewtv_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewtv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_time_zone is the last click target; its activity field was filled above from the same id.
    view = Utils.findRequiredView(source, R.id.ll_time_zone, "method 'onViewClicked'");
    viewll_time_zone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleCreateActivity target = this.target;
    // A second unbind on the same binding throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes that repeated call fail instead of
    // touching views that were already released.
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbind.
    target.btnDay = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.monthCalendar1 = null;
    target.monthCalendar2 = null;
    target.commonTvTitle = null;
    target.tv_start_minute_time = null;
    target.tv_end_minute_time = null;
    target.etTitle = null;
    target.tv_type = null;
    target.etDesc = null;
    target.tv_time = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.recyclerView = null;
    target.fl_content1 = null;
    target.fl_content2 = null;
    target.layout_day = null;
    target.view = null;
    target.tvRight = null;
    target.ll_content = null;
    target.ll_container = null;
    target.tv_delete = null;
    target.ll_time_zone = null;
    target.scrollView = null;

    // Each listener captured the activity through the constructor's final target, so taking it off
    // the view stops the view from keeping the activity reachable.
    viewrl_right_view.setOnClickListener(null);
    viewrl_right_view = null;
    viewcommon_rl_back.setOnClickListener(null);
    viewcommon_rl_back = null;
    viewll_type.setOnClickListener(null);
    viewll_type = null;
    viewbtn_day.setOnClickListener(null);
    viewbtn_day = null;
    viewll_end.setOnClickListener(null);
    viewll_end = null;
    viewll_start.setOnClickListener(null);
    viewll_start = null;
    viewtv_start_minute_time.setOnClickListener(null);
    viewtv_start_minute_time = null;
    viewtv_end_minute_time.setOnClickListener(null);
    viewtv_end_minute_time = null;
    viewtv_delete.setOnClickListener(null);
    viewtv_delete = null;
    viewll_1.setOnClickListener(null);
    viewll_1 = null;
    viewll_2.setOnClickListener(null);
    viewll_2 = null;
    viewll_3.setOnClickListener(null);
    viewll_3 = null;
    viewll_4.setOnClickListener(null);
    viewll_4 = null;
    viewll_5.setOnClickListener(null);
    viewll_5 = null;
    viewtv_notice.setOnClickListener(null);
    viewtv_notice = null;
    viewtv_confirm.setOnClickListener(null);
    viewtv_confirm = null;
    viewll_time_zone.setOnClickListener(null);
    viewll_time_zone = null;
  }
}
