/*
 * Wraps the login API behind callback methods. Each public method calls onStart, enqueues one
 * asynchronous request built from its input plus the shared version map, and turns the reply into
 * a success or error callback on the caller's listener. The Google, Facebook, sign-up and
 * OTP-login flows share one rule. A body whose loginDetails is non-null and whose statusCode is
 * not 0 counts as success; anything else goes to onError, with text chosen by getErrorMessage. OTP
 * requests and guest tokens use the two nested handler classes instead, which apply their own
 * status checks.
 */
package com.zomato.loginkit.auth

import android.text.TextUtils.isEmpty
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.loginkit.LoginApi
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.ApiResponse2
import com.zomato.loginkit.model.ResponseContainer
import com.zomato.loginkit.model.SignUpWithOtpData
import retrofit2.Call
import retrofit2.Response

class AuthRepository {

    /**
     * Created once per repository and reused by every request method below.
     */
    private val loginService = RetrofitServiceFactory.createRetrofitService(LoginApi::class.java)

    /**
     * Base listener. onStart fires synchronously before the request is enqueued. onError's two
     * arguments are filled differently per flow, so check each call site before relying on either.
     */
    interface AuthCallback {
        fun onStart()
        fun onError(errorMsg: String?, responseCode: String?)
    }

    /**
     * Also copies the Google account email into loginDetails.extra before onLoginSuccess, so
     * listeners can read it from the result; the other flows shown do not set extra.
     */
    fun loginWithGoogle(googleAuthData: GoogleAuthData, callback: LoginDetailsCallback?) {
        callback?.onStart()
        val call = loginService.loginWithGoogle(
                googleAuthData.idToken,
                NetworkUtils.getVersionMap())
        call.enqueue(object : ApiCallback<LoginDetails.Container>() {

            override fun onFailureImpl(call: Call<LoginDetails.Container>, t: Throwable) {
                // Transport failure: there is no user message, and the throwable's text goes in
                // the second argument.
                callback?.onError(null, t.message)
            }

            override fun onResponseImpl(call: Call<LoginDetails.Container>, response: Response<LoginDetails.Container>) {
                if (response.isSuccessful) {
                    val loginDetails = response.body()?.loginDetails

                    // A null statusCode is treated as success; only an explicit 0 or a missing
                    // loginDetails fails. Example: statusCode 1 succeeds, while statusCode 0 with
                    // message "Invalid token" gives onError("Invalid token", "Invalid token").
                    if (loginDetails != null && (loginDetails.statusCode == null || loginDetails.statusCode != 0)) {
                        loginDetails.extra = googleAuthData.email

                        callback?.onLoginSuccess(loginDetails)
                    } else
                        callback?.onError(
                                if (!isEmpty(loginDetails?.message)) loginDetails?.message
                                else if (!isEmpty(loginDetails?.displayMessage)) loginDetails?.displayMessage
                                else null,
                                getErrorMessage(loginDetails)
                        )
                } else {
                    // HTTP error: the status code as text, such as "401", goes in the second
                    // argument with no message.
                    callback?.onError(null, response.code().toString())
                }
            }
        })
    }

    /**
     * Listener for flows that end with a LoginDetails object.
     */
    interface LoginDetailsCallback : AuthCallback {
        fun onLoginSuccess(loginDetails: LoginDetails)
    }

    /**
     * Same success and error rules as loginWithGoogle, but it sends the Facebook token and
     * permissions and does not set extra.
     */
    fun loginWithFacebook(facebookAuthData: FacebookAuthData, callback: LoginDetailsCallback?) {
        callback?.onStart()
        val call = loginService.loginWithFacebook(
                facebookAuthData.fbToken,
                facebookAuthData.fbPermissions,
                NetworkUtils.getVersionMap())
        call.enqueue(object : ApiCallback<LoginDetails.Container>() {

            // Parameters are nullable here, so a null throwable yields a null second argument.
            override fun onFailureImpl(call: Call<LoginDetails.Container>?, t: Throwable?) {
                callback?.onError(null, t?.message)
            }

            override fun onResponseImpl(call: Call<LoginDetails.Container>, response: Response<LoginDetails.Container>) {
                if (response.isSuccessful) {
                    val loginDetails = response.body()?.loginDetails

                    if (loginDetails != null && (loginDetails.statusCode == null || loginDetails.statusCode != 0)) {
                        callback?.onLoginSuccess(loginDetails)
                    } else
                        callback?.onError(
                                if (!isEmpty(loginDetails?.message)) loginDetails?.message
                                else if (!isEmpty(loginDetails?.displayMessage)) loginDetails?.displayMessage
                                else null,
                                getErrorMessage(loginDetails)
                        )
                } else {
                    callback?.onError(null, response.code().toString())
                }
            }
        })
    }

    /**
     * Registers from email and name only; the reply is handled exactly like a login.
     */
    fun signUp(signUpData: SignUpWithOtpData, callback: LoginDetailsCallback?) {
        callback?.onStart()
        val call = loginService.signUp(
                signUpData.email,
                signUpData.name,
                NetworkUtils.getVersionMap())
        call.enqueue(object : ApiCallback<LoginDetails.Container>() {

            override fun onFailureImpl(call: Call<LoginDetails.Container>?, t: Throwable?) {
                callback?.onError(null, t?.message)
            }

            override fun onResponseImpl(call: Call<LoginDetails.Container>?, response: Response<LoginDetails.Container>?) {
                // A null response falls to the else branch, where response?.code().toString()
                // produces the string "null" rather than a number.
                if (response != null && response.isSuccessful) {
                    val loginDetails = response.body()?.loginDetails

                    if (loginDetails != null && (loginDetails.statusCode == null || loginDetails.statusCode != 0)) {
                        callback?.onLoginSuccess(loginDetails)
                    } else
                        callback?.onError(
                                if (!isEmpty(loginDetails?.message)) loginDetails?.message
                                else if (!isEmpty(loginDetails?.displayMessage)) loginDetails?.displayMessage
                                else null,
                                getErrorMessage(loginDetails)
                        )
                } else {
                    callback?.onError(null, response?.code().toString())
                }
            }
        })
    }


    /**
     * Listener for the OTP request, which returns the raw ApiResponse2 instead of LoginDetails.
     */
    interface UserCallback : AuthCallback {
        fun onUser(apiResponse: ApiResponse2)
    }

    fun requestOtp(otpData: OtpData, callback: UserCallback?) {
        callback?.onStart()
        // The OTP is requested with the email alone. The reply is handled by UserResponseHandler,
        // which routes on ApiResponse2.status.
        val call = loginService.fetchAuthToken(otpData.email, NetworkUtils.getVersionMap())
        call.enqueue(UserResponseHandler(callback))
    }

    /**
     * Sends the email and loginData.password to loginWithOtp; result handling matches signUp.
     */
    fun login(loginData: LoginData, callback: LoginDetailsCallback?) {
        callback?.onStart()
        val call = loginService.loginWithOtp(
                loginData.email,
                loginData.password,
                NetworkUtils.getVersionMap())
        call.enqueue(object : ApiCallback<LoginDetails.Container>() {

            override fun onFailureImpl(call: Call<LoginDetails.Container>?, t: Throwable?) {
                callback?.onError(null, t?.message)
            }

            override fun onResponseImpl(call: Call<LoginDetails.Container>?, response: Response<LoginDetails.Container>?) {
                if (response != null && response.isSuccessful) {
                    val loginDetails = response.body()?.loginDetails

                    if (loginDetails != null && (loginDetails.statusCode == null || loginDetails.statusCode != 0)) {
                        callback?.onLoginSuccess(loginDetails)
                    } else
                        callback?.onError(
                                if (!isEmpty(loginDetails?.message)) loginDetails?.message
                                else if (!isEmpty(loginDetails?.displayMessage)) loginDetails?.displayMessage
                                else null,
                                getErrorMessage(loginDetails)
                        )
                } else {
                    callback?.onError(null, response?.code().toString())
                }
            }
        })
    }

    /**
     * Listener for guest login, which yields only a token string.
     */
    interface TokenCallback : AuthCallback {
        fun onToken(token: String)
    }

    /**
     * Needs no user input; only the version map is sent.
     */
    fun fetchToken(callback: TokenCallback?) {
        callback?.onStart()
        val call = loginService.guestLogin(NetworkUtils.getVersionMap())
        call.enqueue(TokenResponseHandler(callback))
    }

    /**
     * Nested class holding only the listener; fetchToken creates a new one per request.
     */
    class TokenResponseHandler(private val callback: TokenCallback?) : ApiCallback<ResponseContainer>() {

        override fun onFailureImpl(call: Call<ResponseContainer>?, t: Throwable?) {
            callback?.onError(null, t?.message)
        }

        override fun onResponseImpl(call: Call<ResponseContainer>?, response: Response<ResponseContainer>?) {
            if (response != null && response.isSuccessful && response.body() != null) {
                val container = response.body()
                // Succeeds only when the inner response exists, its status equals "success"
                // ignoring case (so "SUCCESS" passes) and its uuid is non-empty. The uuid then
                // becomes the token.
                if (container?.response != null
                        && "success".equals(container?.response?.status, true)
                        && !isEmpty(container?.response?.uuid)) {
                    callback?.onToken(container?.response?.uuid!!)
                } else {
                    // A 2xx reply that fails these checks reports no message and no code.
                    callback?.onError(null, null)
                }
            } else {
                callback?.onError(null, response?.code().toString())
            }
        }
    }

    /**
     * Handles the OTP request reply. A status of exactly 0 is an error carrying the server message
     * in the first argument. Any other status, including null, goes to onUser with the whole
     * response.
     */
    class UserResponseHandler(private val callback: UserCallback?) : ApiCallback<ApiResponse2>() {

        override fun onFailureImpl(call: Call<ApiResponse2>?, t: Throwable?) {
            callback?.onError(null, t?.message)
        }

        override fun onResponseImpl(call: Call<ApiResponse2>?, response: Response<ApiResponse2>?) {
            if (response != null && response.isSuccessful) {
                val apiResponse = response.body()
                // A successful HTTP reply with an empty body reaches neither onUser nor onError,
                // so the listener gets onStart with no closing callback.
                if (apiResponse != null) {
                    if (apiResponse.status != null && apiResponse.status == 0) {
                        callback?.onError(apiResponse.message, null)
                    } else
                        callback?.onUser(apiResponse)
                }
            } else {
                // Unlike the LoginDetails flows, the HTTP code goes in the first argument and the
                // second is null.
                callback?.onError(response?.code().toString(), null)
            }
        }
    }

    /**
     * Marker text sent as the second onError argument when details exist but carry no message.
     * Reaching getErrorMessage with non-null details means statusCode was 0.
     */
    private val zeroStatusMessage = "LoginDetailsStatusZero"
    private val nullDetailsMessage = "LoginDetailsNull"

    /**
     * Prefers message, then displayMessage, and falls back to a marker. Example: details with an
     * empty message and displayMessage "Retry" return "Retry", details with both empty return
     * "LoginDetailsStatusZero", and null details return "LoginDetailsNull".
     */
    private fun getErrorMessage(details: LoginDetails?): String? {
        return if (details == null) nullDetailsMessage
        else if (!isEmpty(details.message)) details.message
        else if (!isEmpty(details.displayMessage)) details.displayMessage
        else zeroStatusMessage
    }
}
