/*
 * Stand-in for React Native (com.facebook.react), the host of the WelteVex module. React Native is
 * not served in a form that builds here and needs native code to run, so this holds only what the
 * module calls and what a host (an example or test) needs to play its part.
 */
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a module method that JavaScript may call. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
