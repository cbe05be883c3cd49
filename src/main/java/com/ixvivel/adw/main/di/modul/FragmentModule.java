/*
 * Dagger module that hands out the Activity hosting the wrapped fragment; getActivity() returns
 * null until that fragment is attached.
 */
package com.ixvivel.adw.main.di.modul;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ixvivel.adw.main.di.component.PerFragment;

import dagger.Provides;

@dagger.Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @PerFragment
    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
