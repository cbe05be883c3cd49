/*
 * Wires LoginActivity's layout to its view fields and its click handler. The constructor looks up
 * each required view under the given root and fills the typed fields. Each clickable view gets a
 * debouncing listener that forwards to LoginActivity.onClick and is also kept in a private field.
 * unbind reverses this: it clears the activity's view fields, then detaches and drops every kept
 * listener, and it may run only once per binding.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view-prefixed field holds one clickable view only so that unbind can remove its listener;
   * field-only views such as register_code are not kept here.
   */
  private View view2131296424;

  private View view2131296425;

  private View view2131296354;

  private View view2131296582;

  private View view2131296675;

  private View view2131296375;

  private View view2131296727;

  private View view2131296615;

  private View view2131296333;

  private View view2131296492;

  private View view2131296719;

  private View view2131296384;

  /**
   * Searches the activity window's decor view, so the content view must already be set;
   * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is
   * absent.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each anonymous listener can capture it; every listener passes the clicked
   * view to the same onClick method.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Field-only views are found and type-checked in one call and get no listener.
    target.register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'register_code'", EditText.class);
    target.login_view = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'login_view'", LinearLayout.class);
    target.register_view = Utils.findRequiredViewAsType(source, R.id.register_view, "field 'register_view'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast to the field type, kept
    // for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'login_bt' and method 'onClick'");
    target.login_bt = Utils.castView(view, R.id.login_bt, "field 'login_bt'", TextView.class);
    view2131296424 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before clicks are
    // re-enabled on the main thread, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_bt, "field 'register_bt' and method 'onClick'");
    target.register_bt = Utils.castView(view, R.id.register_bt, "field 'register_bt'", TextView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNum'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.set_pwd = Utils.findRequiredViewAsType(source, R.id.set_pwd, "field 'set_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", TextView.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showPwd, "field 'eyeStateVIew' and method 'onClick'");
    target.eyeStateVIew = Utils.castView(view, R.id.showPwd, "field 'eyeStateVIew'", ImageView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.register_Phone = Utils.findRequiredViewAsType(source, R.id.register_Phone, "field 'register_Phone'", EditText.class);
    // cb_Agreement keeps its normal CheckBox toggling; this listener only adds the onClick call,
    // which does no work for that id.
    view = Utils.findRequiredView(source, R.id.cb_Agreement, "field 'cb_Agreement' and method 'onClick'");
    target.cb_Agreement = Utils.castView(view, R.id.cb_Agreement, "field 'cb_Agreement'", CheckBox.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb_Agreement1 is bound as a field only and gets no click listener.
    target.cb_Agreement1 = Utils.findRequiredViewAsType(source, R.id.cb_Agreement1, "field 'cb_Agreement1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", TextView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only: each gets a listener but no LoginActivity
    // field.
    view = Utils.findRequiredView(source, R.id.des1, "method 'onClick'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des2, "method 'onClick'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on agreement_view reach LoginActivity.onClick, whose switch has no case for that id.
    view = Utils.findRequiredView(source, R.id.agreement_view, "method 'onClick'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd, "method 'onClick'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding the views after unbind.
    target.register_code = null;
    target.login_view = null;
    target.register_view = null;
    target.login_bt = null;
    target.register_bt = null;
    target.phoneNum = null;
    target.etPwd = null;
    target.set_pwd = null;
    target.btLogin = null;
    target.eyeStateVIew = null;
    target.register_Phone = null;
    target.cb_Agreement = null;
    target.cb_Agreement1 = null;
    target.sendCode = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
