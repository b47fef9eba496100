/*
 * Defines the user session and profile contract that PreferencesUserStorage implements. userId and
 * the profile fields are read-only through this type and change only via saveUser or the setters.
 * Tokens, client id, rating flag, auth uid and linked state are directly writable.
 */
package com.library.tonguestun.faworderingsdk.user

import com.library.tonguestun.faworderingsdk.baseclasses.FwAuthLinkedState
import com.library.tonguestun.faworderingsdk.user.models.UserAttributes

interface UserStorage {
    val userId: String
    var accessToken: String
    var clientId: String
    var hasRatedApp: Boolean
    var authUid : String
    var linkedState: FwAuthLinkedState?
    val qrCardNumber: String?
    val qrCode: String?
    val userState: String
    val userStateMetaData: String?
    fun saveUser(userId: String, user: UserAttributes)
    val phoneNumber: String?
    fun setHasSelectedCafe(hasSelectedCafe: Boolean)
    fun setHasSetPin(hasSetPin: Boolean)
    fun setBeneficiaryName(beneficiaryName: String?)
}
