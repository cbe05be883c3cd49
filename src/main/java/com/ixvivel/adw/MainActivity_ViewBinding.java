/*
 * Binds MainActivity's annotated fields to views found under the window's decor view or a given
 * root. It also attaches debounced click listeners to the music-playing and pay views, and both
 * listeners call MainActivity.onClick. The two clickable views are kept so that unbind can detach
 * their listeners. unbind nulls every bound field and works once only, throwing
 * IllegalStateException if called again.
 */
package com.ixvivel.adw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.widget.MyTextView;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The two clickable views are held only so unbind can remove their listeners.
   */
  private View view7f0900d9;

  private View view7f09022e;

  /**
   * With no root given, views are searched under the activity window's decor view.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.show_time = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'show_time'", TextView.class);
    target.vip_time = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vip_time'", TextView.class);
    target.warn_des = Utils.findRequiredViewAsType(source, R.id.warn_des, "field 'warn_des'", MyTextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'setting'", ImageView.class);
    // The music-playing view is both a bound field and a click target, so it is found once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.fb_music_playing, "field 'playing_view' and method 'onClick'");
    target.playing_view = view;
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.toPay, "method 'onClick'");
    view7f09022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A cleared target means unbind already ran. A second call fails here and touches nothing
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_time = null;
    target.vip_time = null;
    target.warn_des = null;
    target.setting = null;
    target.playing_view = null;
    target.banner = null;

    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
  }
}
