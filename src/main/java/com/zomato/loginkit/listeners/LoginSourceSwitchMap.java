/*
 * Gives EMAIL_LOGIN, EMAIL_SIGN_UP and FACEBOOK the case numbers 1 to 3, indexed by ordinal; any
 * other LoginSource reads 0.
 */
package com.zomato.loginkit.listeners;

import com.zomato.loginkit.LoginSource;

public final class LoginSourceSwitchMap {
    public static final int[] caseByLoginSource = new int[LoginSource.values().length];

    static {
        caseByLoginSource[LoginSource.EMAIL_LOGIN.ordinal()] = 1;
        caseByLoginSource[LoginSource.EMAIL_SIGN_UP.ordinal()] = 2;
        caseByLoginSource[LoginSource.FACEBOOK.ordinal()] = 3;
    }

    public LoginSourceSwitchMap() {
    }
}
