/*
 * Binds MineActivity's views and click handlers. The constructor looks up each required view in
 * source, stores nine of them in the activity's fields, and routes clicks on twelve views to
 * target.onClick through debouncing listeners, keeping each clickable view in its own field.
 * unbind clears the activity fields, detaches every listener and drops the views, and may run only
 * once.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private MineActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener without
   * another lookup.
   */
  private View view7f090100;

  private View view7f090101;

  private View view7f090102;

  private View view7f090103;

  private View view7f090104;

  private View view7f090105;

  private View view7f090106;

  private View view7f090107;

  private View view7f090108;

  private View view7f090109;

  private View view7f09010a;

  private View view7f09010b;

  public MineActivity_ViewBinding(MineActivity target) {
    // Uses the activity window's decor view as the root, so setContentView must have run first or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.login_des = Utils.findRequiredViewAsType(source, R.id.login_des, "field 'login_des'", TextView.class);
    // Looked up once and used both for the field and for the click listener; castView then checks
    // its type.
    view = Utils.findRequiredView(source, R.id.login_head, "field 'login_head' and method 'onClick'");
    target.login_head = Utils.castView(view, R.id.login_head, "field 'login_head'", RelativeLayout.class);
    view7f090100 = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, and that flag is shared by all these listeners, so a quick double tap
    // across any bound views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed in, so one onClick handles every bound view and must tell
        // them apart by that view.
        target.onClick(p0);
      }
    });
    // show_time, t1 and vip_time are bound as fields only; no listener is attached to them.
    target.show_time = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'show_time'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.vip_time = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vip_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetPwd, "field 'resetPwd' and method 'onClick'");
    target.resetPwd = Utils.castView(view, R.id.resetPwd, "field 'resetPwd'", RelativeLayout.class);
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", Button.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClick'");
    target.feedBack = Utils.castView(view, R.id.feedBack, "field 'feedBack'", RelativeLayout.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permissionSetting, "field 'permissionSetting' and method 'onClick'");
    target.permissionSetting = Utils.castView(view, R.id.permissionSetting, "field 'permissionSetting'", RelativeLayout.class);
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // upData and the views after it get listeners but no activity field, so the activity reaches
    // them only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.upData, "method 'onClick'");
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onClick'");
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me, "method 'onClick'");
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "method 'onClick'");
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_rl, "method 'onClick'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_web1, "method 'onClick'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_web2, "method 'onClick'");
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so the activity no longer holds the views after unbind.
    target.login_des = null;
    target.login_head = null;
    target.show_time = null;
    target.t1 = null;
    target.vip_time = null;
    target.resetPwd = null;
    target.exit = null;
    target.feedBack = null;
    target.permissionSetting = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
