/*
 * Persists the signed-in user's profile and session fields in AppPreferences, with each property
 * or setter tied to one fixed key. saveUser copies a UserAttributes into those keys, replacing
 * nulls with per-field defaults, and saves the current cafe through AddressProvider. clearAll
 * writes empty or false values back into most of the same keys. Getters return their stated
 * default, usually an empty string or false, when nothing is stored. Name, email, balance and
 * several flags have setters only in this class.
 */
package com.library.tonguestun.faworderingsdk.user

import com.library.tonguestun.faworderingsdk.baseclasses.FwAuthLinkedState
import com.library.tonguestun.faworderingsdk.baseclasses.FwUserState
import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.user.models.UserAttributes
import com.zomato.commons.helpers.AppPreferences

internal class PreferencesUserStorage : UserStorage {

    /**
     * Reads as an empty string until a user id has been saved.
     */
    override var userId: String
        get() = AppPreferences.getString("fw_user_id", "")
        set(value) = AppPreferences.setString("fw_user_id", value)

    fun setUserName(userName: String) = AppPreferences.setString("fw_user_name", userName)

    override var accessToken: String
        get() = AppPreferences.getString("fw_access_token", "")
        set(value) = AppPreferences.setString("fw_access_token", value)

    fun setUserActivated(userActivation: Boolean) =
        AppPreferences.setBoolean("fw_is_user_activated", userActivation)

    override fun setHasSelectedCafe(value : Boolean) = AppPreferences.setBoolean("fw_has_user_selected_cafe", value)

    override var phoneNumber: String
        get() = AppPreferences.getString("fw_user_phone_number", "")
        set(value) = AppPreferences.setString("fw_user_phone_number", value)

    override var clientId: String
        get() = AppPreferences.getString("fw_client_id", "")
        set(value) = AppPreferences.setString("fw_client_id", value)

    override var qrCardNumber: String
        get() = AppPreferences.getString("fw_qr_card_number", "")
        set(value) = AppPreferences.setString("fw_qr_card_number", value)

    override var qrCode: String
        get() = AppPreferences.getString("fw_qr_code", "")
        set(value) = AppPreferences.setString("fw_qr_code", value)

    fun setEmail(email: String) = AppPreferences.setString("fw_email_id", email)

    fun setE2zBalance(balance: Float) = AppPreferences.setFloat("fw_e2z_balance", balance)

    var e2zEnabled: Boolean
        get() = AppPreferences.getBoolean("fw_e2z_enabled", false)
        set(value) = AppPreferences.setBoolean("fw_e2z_enabled", value)

    override var hasRatedApp: Boolean
        get() = AppPreferences.getBoolean("fw_has_rated_app", false)
        set(value) = AppPreferences.setBoolean("fw_has_rated_app", value)

    override fun setHasSetPin(value: Boolean) = AppPreferences.setBoolean("fw_has_set_pin",value)

    fun setSimplApproved(simplApproved: Boolean) =
        AppPreferences.setBoolean("fw_is_simpl_approved", simplApproved)

    fun getBeneficiaryName(): String = AppPreferences.getString("fw_beneficiary_name", "")

    override fun setBeneficiaryName(beneficiaryName: String?) =
        AppPreferences.setString("fw_beneficiary_name", beneficiaryName ?: "")

    fun setEmailVerificationRequired(value: Boolean) =
        AppPreferences.setBoolean("fw_is_email_verification_required", value)

    /**
     * Falls back to the NOT_LOGGED_IN state string when no value is stored.
     */
    override var userState: String
        get() = AppPreferences.getString("fw_user_current_state", FwUserState.NOT_LOGGED_IN.userState)
        set(value) = AppPreferences.setString("fw_user_current_state", value)

    /**
     * Declared nullable, but the getter falls back to an empty string.
     */
    override var userStateMetaData: String?
        get() = AppPreferences.getString("fw_user_current_state_meta_data", "")
        set(value) = AppPreferences.setString("fw_user_current_state_meta_data", value)



    /**
     * The same userId parameter shadows the property, hence the explicit this.
     */
    override fun saveUser(userId: String, user: UserAttributes) {
        this.userId = userId
        setUserName(user.name ?: "")
        setUserActivated(user.activated ?: false)
        setHasSelectedCafe(user.cafeSelected ?: false)
        phoneNumber = user.mobile ?: ""
        qrCardNumber = user.qrCardNumber ?: ""
        qrCode = user.qrCode ?: ""
        setEmail(user.email ?: "")
        // The Double balance is narrowed to Float, and a missing balance is stored as 0.
        setE2zBalance((user.e2zBalance ?: 0.0).toFloat())
        e2zEnabled = user.e2zEnabled ?: false
        // Inverted mapping: appRatingStatus true or null gives hasRatedApp false, and false gives
        // true.
        hasRatedApp = (user.appRatingStatus ?: true).not()
        setHasSetPin(user.havePin ?: false)
        // Unlike the other flags, a missing simpl approval defaults to true.
        setSimplApproved(user.simplApproved ?: true)
        setBeneficiaryName(user.beneficiaryName)
        setEmailVerificationRequired(user.requiredEmailVerification ?: false)
        // A missing state defaults to MOBILE_VERIFICATION, not to the getter's NOT_LOGGED_IN
        // fallback.
        userState = user.state ?: FwUserState.MOBILE_VERIFICATION.userState
        userStateMetaData = user.getMetadataJson() ?: ""
        // The cafe is saved only when present, so a user without one leaves any earlier saved
        // address untouched here.
        user.currentCafe?.let { cafe ->
            AddressProvider().save(cafe)
        }
    }

    override var authUid: String
        get() = AppPreferences.getString("faw_auth_uid","")
        set(value) {
            AppPreferences.setString("faw_auth_uid",value)
        }

    /**
     * Maps the stored string back to an enum by each entry's linked value. Any other value,
     * including an empty string, yields null, and the setter stores an empty string for null, so
     * null round-trips.
     */
    override var linkedState: FwAuthLinkedState?
        get() {
            val state = AppPreferences.getString("user_linked","")
            return when (state) {
                FwAuthLinkedState.FW_LINKED.linked -> FwAuthLinkedState.FW_LINKED
                FwAuthLinkedState.FW_NON_LINKED.linked -> FwAuthLinkedState.FW_NON_LINKED
                else -> null
            }
        }
        set(value) {
            AppPreferences.setString("user_linked",value?.linked?:"")
        }

    /**
     * Resets most fields. Beneficiary name, simpl approval, email verification and the saved cafe
     * are not touched, and userState is set to an empty string rather than the NOT_LOGGED_IN
     * default.
     */
    fun clearAll(){
        accessToken = ""
        clientId = ""
        userId = ""
        setUserName("")
        setUserActivated(false)
        setHasSelectedCafe(false)
        phoneNumber = ""
        qrCardNumber = ""
        qrCode = ""
        setEmail("")
        setE2zBalance(0.0f)
        e2zEnabled = false
        hasRatedApp = false
        setHasSetPin(false)
        userState = ""
        userStateMetaData = ""
        authUid = ""
        linkedState = null
    }
}
