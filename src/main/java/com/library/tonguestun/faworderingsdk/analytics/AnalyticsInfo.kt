/*
 * Supplies the user id, beneficiary name, status flags and a fixed SDK version string to the
 * analytics library through UserInfoProvider. It reads user data from a PreferencesUserStorage
 * created along with this object.
 */
package com.library.tonguestun.faworderingsdk.analytics

import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.zomato.fawanalytics.UserInfoProvider

class AnalyticsInfo : UserInfoProvider {
    private val userInfo = PreferencesUserStorage()

    override fun isUserLoggedIn() = userInfo.e2zEnabled

    override fun isE2ZWalletActive() = userInfo.e2zEnabled

    override fun getUserId(): String? {
        return userInfo.userId
    }

    override fun getBeneficiaryName(): String? {
        return userInfo.getBeneficiaryName()
    }

    override fun getSdkVersion(): String {
        return "3.2.5"
    }
}
