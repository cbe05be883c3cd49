/*
 * Declares the fragment-level graph: it adds FragmentModule to what AppComponent offers, exposes
 * the module's Activity, and injects the two tab fragments.
 */
package com.ixvivel.adw.main.di.component;

import android.app.Activity;

import com.ixvivel.adw.main.di.modul.FragmentModule;
import com.ixvivel.adw.main.mvp.ui.homePage.TabFragment;
import com.ixvivel.adw.main.mvp.ui.homePage.TabFragment2;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = FragmentModule.class )
public interface FragmentComponent {

    Activity getActivity();
    // 在此依赖注入
    void inject(TabFragment fragment);
    void inject(TabFragment2 fragment);
}
