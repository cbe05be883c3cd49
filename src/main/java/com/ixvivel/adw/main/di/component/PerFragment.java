/*
 * Runtime-retained scope annotation that FragmentComponent carries for fragment-lifetime bindings.
 */
package com.ixvivel.adw.main.di.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public  @interface PerFragment {


}
