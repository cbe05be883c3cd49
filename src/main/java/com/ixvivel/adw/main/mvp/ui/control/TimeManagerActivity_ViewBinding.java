/*
 * Connects TimeManagerActivity to its layout. The constructor looks up the two switches and two
 * TextViews by id and stores them in the activity's fields, and it routes clicks on the startTime
 * and enTime rows to the activity's onClick. unbind undoes all of this and may run only once.
 */
package com.ixvivel.adw.main.mvp.ui.control;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class TimeManagerActivity_ViewBinding implements Unbinder {
  private TimeManagerActivity target;

  private View view2131296762;

  private View view2131296458;

  public TimeManagerActivity_ViewBinding(TimeManagerActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TimeManagerActivity_ViewBinding(final TimeManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has another
    // type, and the message names the field or method.
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1_sc, "field 'time1'", Switch.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2_sc, "field 'time2'", Switch.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startTime, "method 'onClick'");
    // Kept so unbind can remove the listener from the startTime row; view2131296458 does the same
    // for the enTime row.
    view2131296762 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enTime, "method 'onClick'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeManagerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time1 = null;
    target.time2 = null;
    target.tv_startTime = null;
    target.tv_endTime = null;

    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
