/*
 * Sets WelfaresActivity's four @BindView fields to views found by id, and sets them back to null
 * in unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field
 * in the message.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class WelfaresActivity_ViewBinding implements Unbinder {
  private WelfaresActivity target;

  @UiThread
  public WelfaresActivity_ViewBinding(WelfaresActivity target) {
    // The decor view must already contain the inflated layout, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfaresActivity_ViewBinding(WelfaresActivity target, View source) {
    this.target = target;

    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.rightActionView = Utils.findRequiredViewAsType(source, R.id.rightActionView, "field 'rightActionView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfaresActivity target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds none of these views, so any later use of them, for example
    // refresh in showContent, would find null.
    target.no_data_ll = null;
    target.tv_score = null;
    target.refresh = null;
    target.rightActionView = null;
  }
}
