/*
 * Binds VIPActivity's three view fields from a root view and sends clicks on the recharge button
 * to the activity's onClick. unbind nulls those fields and detaches the listener. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  private View btRechargeView;

  public VIPActivity_ViewBinding(VIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    target.item_views_ll = Utils.findRequiredViewAsType(source, R.id.item_views_ll, "field 'item_views_ll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_Recharge, "field 'bt_Recharge' and method 'onClick'");
    target.bt_Recharge = Utils.castView(view, R.id.bt_Recharge, "field 'bt_Recharge'", TextView.class);
    btRechargeView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap does not send two recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vip_time = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vip_time'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPActivity target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_views_ll = null;
    target.bt_Recharge = null;
    target.vip_time = null;

    // Removing the listener drops its reference to the activity along with the stored button.
    btRechargeView.setOnClickListener(null);
    btRechargeView = null;
  }
}
