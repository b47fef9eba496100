/*
 * Marks methods, readable at runtime, that should run after login; the action defaults to REFRESH.
 */
package com.library.zomato.ordering.loginless;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnUserLoggedIn {
    // Reported by the generated callback.
    UserLoggedInAction action() default UserLoggedInAction.REFRESH;
}
