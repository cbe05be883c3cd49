/*
 * Binds ExchangeActivity's tv_score field to the TextView with id tv__my_score, searching from the
 * window's decor view when no source view is given. unbind clears that field again.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    this.target = target;

    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv__my_score, "field 'tv_score'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_score = null;
  }
}
