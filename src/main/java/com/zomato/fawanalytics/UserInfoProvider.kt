/*
 * Declares the user, login, wallet and SDK details an implementation must report.
 */
package com.zomato.fawanalytics

interface UserInfoProvider {
    fun getUserId(): String?
    fun isUserLoggedIn(): Boolean
    fun isE2ZWalletActive(): Boolean
    fun getSdkVersion(): String?
    fun getBeneficiaryName(): String?
}
