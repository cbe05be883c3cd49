/*
 * Binds MarketActivity's empty-state layout, points TextView, refresh layout, right action image
 * and content view by id, searching from the window's decor view when no source view is given.
 * unbind clears all five fields and may run only once.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class MarketActivity_ViewBinding implements Unbinder {
  private MarketActivity target;

  public MarketActivity_ViewBinding(MarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketActivity_ViewBinding(MarketActivity target, View source) {
    this.target = target;

    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.rightActionView = Utils.findRequiredViewAsType(source, R.id.rightActionView, "field 'rightActionView'", ImageView.class);
    // The content view is bound as a plain View, so no type is checked, but the lookup still fails
    // if the id is absent.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  public void unbind() {
    MarketActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_ll = null;
    target.tv_score = null;
    target.refresh = null;
    target.rightActionView = null;
    target.content = null;
  }
}
