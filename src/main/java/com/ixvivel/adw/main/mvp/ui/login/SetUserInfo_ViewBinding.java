/*
 * Binds SetUserInfo's phoneNum, name and IdCard fields by id and forwards clicks on next, which
 * has no field of its own, to onClick. unbind clears the fields and detaches that listener.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class SetUserInfo_ViewBinding implements Unbinder {
  private SetUserInfo target;

  private View view7f090167;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  public SetUserInfo_ViewBinding(SetUserInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUserInfo_ViewBinding(final SetUserInfo target, View source) {
    this.target = target;

    View view;
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.IdCard = Utils.findRequiredViewAsType(source, R.id.IdCard, "field 'IdCard'", EditText.class);
    // Throws if next is missing; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Allowed once: a second call throws because target is already null, and each bound field and
   * the listener are released.
   */
  @Override
  public void unbind() {
    SetUserInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.name = null;
    target.IdCard = null;

    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
