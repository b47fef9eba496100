/*
 * Supplies the analytics library with the user's id, login state, beneficiary name and wallet
 * flag, plus the SDK's version. Each user detail is read from PreferencesUserStorage on every
 * call, never kept here.
 */
package com.library.tonguestun.faworderingsdk.analytics

import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.zomato.fawanalytics.UserInfoProvider

/**
 * The signed-in SDK user as the analytics events describe them, read from the stored user.
 */
class FoodAtWorkUserSession : UserInfoProvider {
    private val userStorage = PreferencesUserStorage()

    override fun getUserId(): String? = userStorage.userId

    /**
     * Logged in means a non-empty stored access token; an empty token counts as logged out.
     */
    override fun isUserLoggedIn(): Boolean = userStorage.accessToken.isNotEmpty()

    override fun getSdkVersion(): String? = FoodAtWorkSDK.sdkVersion

    override fun getBeneficiaryName(): String? = userStorage.getBeneficiaryName()

    override fun isE2ZWalletActive(): Boolean = userStorage.e2zEnabled
}
