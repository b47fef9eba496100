/*
 * Gson model of an auth response that presents its fields through AuthInfo via computed getters.
 * linkedState is FW_LINKED only when phone_verification_required is exactly 0. A value of 1, any
 * other number, or a missing key (null) gives FW_NON_LINKED.
 */
package com.application.zomato.foodatwork.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.baseclasses.AuthInfo
import com.library.tonguestun.faworderingsdk.baseclasses.FwAuthLinkedState

class FwAuthData(
    @SerializedName("phone_verification_required") @Expose private val phoneVerificationRequired: Int?,
    @SerializedName("access-token") @Expose private val accessToken: String,
    @SerializedName("client") @Expose private val client: String?,
    @SerializedName("uid") @Expose private val uid: String? = null
) : AuthInfo {
    override val linkedState: FwAuthLinkedState get() =
        if (phoneVerificationRequired == 0) FwAuthLinkedState.FW_LINKED else FwAuthLinkedState.FW_NON_LINKED

    override val phoneNumber: String get() = accessToken

    /**
     * A null client or uid is returned as an empty string rather than null.
     */
    override val email: String get() = client.orEmpty()

    override val userName: String get() = uid.orEmpty()
}
