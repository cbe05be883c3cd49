/*
 * Binds SetPwdActivity's two password fields and its eye icon by id. Clicks on both showPwd and
 * next go to the same onClick, which tells them apart by view id. next gets a listener but no
 * field, since the activity declares none for it. Each clickable view is kept so that unbind can
 * detach its listener.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View view7f0901d7;

  private View view7f090167;

  /**
   * Searches from the window's decor view, so the layout must be set before binding.
   */
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.rePwd = Utils.findRequiredViewAsType(source, R.id.rePwd, "field 'rePwd'", EditText.class);
    // Throws if showPwd is missing, so a layout without it fails at bind time rather than on first
    // tap.
    view = Utils.findRequiredView(source, R.id.showPwd, "field 'showPwd' and method 'onClick'");
    target.showPwd = Utils.castView(view, R.id.showPwd, "field 'showPwd'", ImageView.class);
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with a listener only; the view is held in view7f090167 just so unbind can clear that
    // listener.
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
   * Allowed once: a second call throws because target is already null. It nulls the three fields
   * and detaches both listeners.
   */
  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwd = null;
    target.rePwd = null;
    target.showPwd = null;

    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
