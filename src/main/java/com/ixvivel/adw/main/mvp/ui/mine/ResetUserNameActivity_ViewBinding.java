/*
 * Binds the EditText with ID pwd1 to the activity's userName field and clears it on unbind. The
 * lookup throws if the layout lacks that view, and a second unbind throws because target is nulled
 * by the first.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class ResetUserNameActivity_ViewBinding implements Unbinder {
  private ResetUserNameActivity target;

  public ResetUserNameActivity_ViewBinding(ResetUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetUserNameActivity_ViewBinding(ResetUserNameActivity target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.pwd1, "field 'userName'", EditText.class);
  }

  @Override
  public void unbind() {
    ResetUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
  }
}
