/*
 * Scope annotation kept at runtime, carried by ActivityComponent to mark activity-lifetime
 * bindings.
 */
package com.ixvivel.adw.main.di.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {

}
