/*
 * Binds SetContactsActivity's name, phoneNum and next views by id and forwards clicks on next to
 * the activity's onClick. unbind undoes both steps, so it must follow the constructor exactly
 * once.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class SetContactsActivity_ViewBinding implements Unbinder {
  private SetContactsActivity target;

  private View view7f090167;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public SetContactsActivity_ViewBinding(SetContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetContactsActivity_ViewBinding(final SetContactsActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    // The findRequired calls throw if the id is absent under source, so a layout missing any of
    // these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view7f090167 = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, which keeps a double
    // tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs once only: a second call throws because target is already null. Clearing the fields and
   * the listener stops the view from holding the activity.
   */
  @Override
  public void unbind() {
    SetContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phoneNum = null;
    target.next = null;

    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
