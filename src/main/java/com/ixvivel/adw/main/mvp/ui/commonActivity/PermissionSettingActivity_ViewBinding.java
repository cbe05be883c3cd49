/*
 * Wires both permission buttons of PermissionSettingActivity to its single onClick through
 * debouncing listeners; onClick then branches on the view id. Both views are kept so that unbind
 * can detach their listeners. No activity fields are bound.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class PermissionSettingActivity_ViewBinding implements Unbinder {
  private PermissionSettingActivity target;

  private View view7f090184;

  private View view7f090185;

  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSettingActivity_ViewBinding(final PermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.permissionSetting1, "method 'onClick'");
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permissionSetting2, "method 'onClick'");
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields need clearing, so the target is nulled directly; a second unbind sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
  }
}
