/*
 * Binds the password-reset activity's views and click handlers to the activity, and releases them
 * again. The constructor looks up each required view under the source view, stores the typed
 * references in the activity's fields, and wires the sendCode, eyeStateVIew, next and back views
 * to the activity's single onClick. The clicked views are kept in private fields so their
 * listeners can be removed later. unbind may run once after construction: it clears the activity
 * fields, detaches the four listeners and drops the held views.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class ResetPwdCodeActivity_ViewBinding implements Unbinder {
  private ResetPwdCodeActivity target;

  /**
   * Holds the sendCode view so unbind can detach its listener; the other three view fields do the
   * same for eyeStateVIew, next and back.
   */
  private View view7f0901cf;

  private View view7f0900d6;

  private View view7f090167;

  private View view7f090062;

  public ResetPwdCodeActivity_ViewBinding(ResetPwdCodeActivity target) {
    // Searches from the window's decor view, so every ID must be in the activity's layout; a
    // required lookup throws when the view is missing.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdCodeActivity_ViewBinding(final ResetPwdCodeActivity target, View source) {
    this.target = target;

    View view;
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.register_Phone, "field 'phone_number'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", TextView.class);
    view7f0901cf = view;
    // The debouncing listener forwards the click with the clicked view, so the shared onClick must
    // tell its four sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.set_pwd = Utils.findRequiredViewAsType(source, R.id.set_pwd, "field 'set_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eyeStateVIew, "field 'eyeStateVIew' and method 'onClick'");
    target.eyeStateVIew = Utils.castView(view, R.id.eyeStateVIew, "field 'eyeStateVIew'", ImageView.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // next and back get only a click handler; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdCodeActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_number = null;
    target.code = null;
    target.sendCode = null;
    target.set_pwd = null;
    target.eyeStateVIew = null;

    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
  }
}
