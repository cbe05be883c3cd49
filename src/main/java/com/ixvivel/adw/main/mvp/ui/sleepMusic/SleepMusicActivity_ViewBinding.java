/*
 * Wires SleepMusicActivity to its layout: the constructors look views up under a root view, assign
 * the annotated fields, and give each clickable view a DebouncingOnClickListener that forwards to
 * target.onClick. Each clickable view is also kept in a field, so unbind can detach its listener
 * and release it along with the target's field references.
 */
package com.ixvivel.adw.main.mvp.ui.sleepMusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivel.adw.R;

public class SleepMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SleepMusicActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the same holds for the six fields
   * below.
   */
  private View view7f090189;

  private View view7f09024e;

  private View view7f090071;

  private View view7f090058;

  private View view7f0901b3;

  private View view7f090062;

  private View view7f09011c;

  public SleepMusicActivity_ViewBinding(SleepMusicActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SleepMusicActivity_ViewBinding(final SleepMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, putting the description text in the message;
    // castView fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.play_statue, "field 'play_statue' and method 'onClick'");
    target.play_statue = Utils.castView(view, R.id.play_statue, "field 'play_statue'", ImageView.class);
    view7f090189 = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'onClick'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    view7f09024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are display-only, so no view reference or listener is kept for them.
    target.tv_music_name = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);
    target.sleep_bg = Utils.findRequiredViewAsType(source, R.id.sleep_bg, "field 'sleep_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bottom_toll, "field 'bottom_toll' and method 'onClick'");
    target.bottom_toll = Utils.castView(view, R.id.bottom_toll, "field 'bottom_toll'", RelativeLayout.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_hind, "field 'arrow_hind' and method 'onClick'");
    target.arrow_hind = Utils.castView(view, R.id.arrow_hind, "field 'arrow_hind'", ImageView.class);
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views get click handling but no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_select_music, "method 'onClick'");
    view7f0901b3 = view;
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
    view = Utils.findRequiredView(source, R.id.img_choose_img, "method 'onClick'");
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first so a repeat call throws IllegalStateException, then nulls the view
   * fields and removes every listener so the views no longer hold the activity.
   */
  @Override
  public void unbind() {
    SleepMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.play_statue = null;
    target.tv_select_time = null;
    target.tv_music_name = null;
    target.sleep_bg = null;
    target.bottom_toll = null;
    target.arrow_hind = null;

    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f09024e.setOnClickListener(null);
    view7f09024e = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
  }
}
