/*
 * Holds the SDK's process-wide state and entry points: the host-supplied communicator, the stored
 * auth credentials, the service config and the payment token. initialize must run first, because
 * appContext, cart setup and the home and login navigation all go through the communicator. The
 * stored user state decides which screen or fragment opens, fetchUserProfile refreshes the user,
 * service config and payment token from the network, and logout tears all of it down. Cart
 * clearing and reloading run on background coroutines, and analytics events are converted to the
 * shared analytics library's format before sending.
 */
package com.library.tonguestun.faworderingsdk.communicator

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.baseclasses.FwAuthLinkedState
import com.library.tonguestun.faworderingsdk.baseclasses.FwUserState
import com.library.tonguestun.faworderingsdk.events.ClearCartEvent
import com.library.tonguestun.faworderingsdk.config.ServiceConfig
import com.library.tonguestun.faworderingsdk.home.FWHomeFragment
import com.library.tonguestun.faworderingsdk.cache.ClearCacheHelper
import com.library.tonguestun.faworderingsdk.analytics.FoodAtWorkUserSession
import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.pendingInfo.FwVerificationInfoActivity
import com.library.tonguestun.faworderingsdk.pendingInfo.FwVerificationInfoFragment
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.library.tonguestun.faworderingsdk.user.repository.UserRepositoryImpl
import com.library.tonguestun.faworderingsdk.user.repository.UserService
import com.library.tonguestun.faworderingsdk.user.models.UserAttributes
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.zomato.commons.concurrent.CoroutineHelper
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.fawanalytics.FwAnalyticsEvent
import com.zomato.fawanalytics.FwEventProperty
import com.zomato.library.paymentskit.utils.PaymentTokenManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object FoodAtWorkSDK {
    var sdkInitialized: Boolean = false

    /**
     * Set only by initialize; reading it earlier throws, which is why isFoodAtWorkSDKInitialized
     * checks it first.
     */
    internal lateinit var communicator: FoodAtWorkCommunicator
    val appContext: Context
        get() = communicator.applicationContext
    /**
     * Starts true, is set back to true on logout, and turns false only after fetchUserProfile
     * saves the user's attributes.
     */
    var needsRefresh: Boolean = true
    val sdkVersion: String
        get() = "3.2.5"
    /**
     * Preference-backed store for the client id, access token, uid, linked state, user id and user
     * state, which the getters and setters below read and write.
     */
    private val userRepository: UserStorage = PreferencesUserStorage()
    /**
     * Built by setServiceConfig from the profile response and reset to null on logout.
     */
    var serviceConfig: ServiceConfig? = null
        private set

    private var hostDeepLinkScheme: String = ""

    /** The scheme of the host app's deep links, which the SDK's own deep links also use. */
    val deepLinkScheme: String
        get() = hostDeepLinkScheme

    fun setDeepLinkScheme(scheme: String) {
        hostDeepLinkScheme = scheme
    }

    /**
     * The communicator must be stored before CartInteractor.init, because appContext reads the
     * context from the communicator.
     */
    fun initialize(communicator: FoodAtWorkCommunicator) {
        this.communicator = communicator
        CartInteractor.init(appContext)
        FawAnalytics.setUserSession(FoodAtWorkUserSession())

    }

    /**
     * Log out user from FoodAtWork SDK clearing all stored data
     * */
    fun logout() {
        // Cart clearing is queued on a coroutine, but the clear-cart event is published at once,
        // so the event may arrive before the cart is emptied.
        removeFawCartItemsIfAny()
        ClearCacheHelper.clear()
        AddressProvider().clear()
        PreferencesUserStorage().clearAll()
        AppPreferences.setString("APP_RATING_DETAILS_PREFERENCES_IDENTIFIER", "")
        needsRefresh = true
        // logout may run before initialize, so the host session is cleared only when a
        // communicator exists.
        if (isFoodAtWorkSDKInitialized()) {
            communicator.clearSession()
        }
        PaymentTokenManager.token = ""
        serviceConfig = null
    }

    fun setFoodAtWorkClientId(foodAtWorkClientId: String) {
        userRepository.clientId = foodAtWorkClientId
    }

    fun getFoodAtWorkClientId(): String? = userRepository.clientId

    fun setAccessToken(foodAtWorkAccessToken: String) {
        userRepository.accessToken = foodAtWorkAccessToken
    }

    fun getAccessToken(): String? = userRepository.accessToken


    fun setUid(uid: String) {
        userRepository.authUid = uid
    }

    fun getLinkedUserId(): String? = userRepository.authUid

    fun setAuthLinkedState(state: FwAuthLinkedState?) {
        userRepository.linkedState = state
    }

    fun getAuthLinkedState(): FwAuthLinkedState? = userRepository.linkedState

    /**
     * Blanks the credentials and linked state only; unlike logout, it leaves the user state, cart,
     * caches and payment token in place.
     */
    fun clearAuthData() {
        setAccessToken("")
        setFoodAtWorkClientId("")
        setUid("")
        setAuthLinkedState(null)
    }

    /**
     * HOME_PAGE goes to the host home page and NOT_LOGGED_IN or MOBILE_VERIFICATION go to the host
     * login. The other listed states open the verification activity, and an unlisted state opens
     * nothing. The home and login branches need initialize to have run.
     */
    fun navigateToUserState(activity: Activity) {
        val currentUserState = userRepository.userState
        if (currentUserState == FwUserState.QR_SCANING.userState) {
            FwVerificationInfoActivity.start(activity)
        } else if (currentUserState == FwUserState.PERSONAL_INFO.userState) {
            FwVerificationInfoActivity.start(activity)
        } else if (currentUserState == FwUserState.EMAIL_VERIFICATION.userState) {
            FwVerificationInfoActivity.start(activity)
        } else if (currentUserState == FwUserState.HOME_PAGE.userState) {
            communicator.openHomePage(activity)
        } else if (currentUserState == FwUserState.CAFE_SELECTION.userState) {
            FwVerificationInfoActivity.start(activity)
        } else if (currentUserState == FwUserState.BLOCKED_USER.userState) {
            FwVerificationInfoActivity.start(activity)
        } else if (currentUserState == FwUserState.INVALID_PAYMENT_OPTIONS.userState) {
            FwVerificationInfoActivity.start(activity)
        } else if (currentUserState == FwUserState.SAMBA_USER.userState) {
            FwVerificationInfoActivity.start(activity)
        } else if (currentUserState == FwUserState.NOT_LOGGED_IN.userState) {
            communicator.openLoginScreen(activity)
        } else if (currentUserState == FwUserState.MOBILE_VERIFICATION.userState) {
            communicator.openLoginScreen(activity)
        }

    }

    /**
     * Mirrors navigateToUserState as a fragment. The home state yields the home fragment and
     * verification states yield the verification fragment. Login states and unknown values yield
     * null, which the caller must handle.
     */
    fun getCurrentStateFragment(): Fragment? {
        val currentUserState = PreferencesUserStorage().userState
        return when (currentUserState) {
            FwUserState.EMAIL_VERIFICATION.userState -> {
                FwVerificationInfoFragment()
            }

            FwUserState.QR_SCANING.userState -> {
                FwVerificationInfoFragment()
            }

            FwUserState.PERSONAL_INFO.userState -> {
                FwVerificationInfoFragment()
            }

            FwUserState.EMAIL_VERIFICATION.userState -> {
                FwVerificationInfoFragment()
            }

            FwUserState.SAMBA_USER.userState -> {
                FwVerificationInfoFragment()
            }

            FwUserState.INVALID_PAYMENT_OPTIONS.userState -> {
                FwVerificationInfoFragment()
            }

            FwUserState.BLOCKED_USER.userState -> {
                FwVerificationInfoFragment()
            }

            FwUserState.HOME_PAGE.userState -> {
                FWHomeFragment.create()
            }

            FwUserState.CAFE_SELECTION.userState -> {
                FwVerificationInfoFragment()
            }

            FwUserState.NOT_LOGGED_IN.userState -> {
                null
            }

            FwUserState.MOBILE_VERIFICATION.userState -> {
                null
            }

            else -> {
                null
            }
        }

    }

    fun saveUser(userId: String, user: UserAttributes) {
        userRepository.saveUser(userId, user)
    }

    var source = ""
    private var mobileNumber = ""
    private var userName = ""
    fun saveUserContact(mobile: String, name: String){
        mobileNumber=mobile
        userName=name

    }
    fun fetchUserProfile(liveData: MutableLiveData<Resource<Boolean>>?) {
        liveData?.value = Resource.loading()
        val userRepository = UserRepositoryImpl(RetrofitClient.createService(UserService::class.java))
        // The local userRepository shadows the stored one, so the stored user id is reached
        // through the FoodAtWorkSDK qualifier.
        userRepository.fetchUserDetails(FoodAtWorkSDK.userRepository.userId, object : ResultCallback<UserResponse> {
            override fun onSuccess(response: UserResponse) {
                // Saves under the id the server returns, falling back to the stored user id. If
                // the response has no data or no attributes, no success is posted, the live data
                // stays at loading, and needsRefresh is unchanged.
                response.data?.let { userRes ->
                    userRes.attributes?.let { user ->
                        saveUser(response.data?.id ?: FoodAtWorkSDK.userRepository.userId, user)
                        // The service config and payment key are updated only when the profile
                        // carries pasDetails; a missing country id falls back to a fixed default.
                        user.pasDetails?.let { pas ->
                            setServiceConfig(pas.serviceType ?: "", pas.countryId ?: "1", pas.additionalParamsJson, pas.criteria)

                            // An existing payment token is kept; the profile's key is stored only
                            // when no token is held yet.
                            if (PaymentTokenManager.token.isNullOrEmpty()) {
                                setPaymentKey(pas.accessToken)
                            }
                        }
                        liveData?.value = Resource.success(true)
                        needsRefresh = false
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
                // Failures post an error without touching needsRefresh, so the flag keeps its
                // earlier value.
                liveData?.value = Resource.error()
            }
        })
    }

    fun setServiceConfig(serviceType: String , countryId : String , additionalJsonParams: String? , criteria: String?) {
        this.serviceConfig = ServiceConfig(serviceType, countryId, additionalJsonParams, criteria)
    }

    /**
     * A null key leaves the current token untouched.
     */
    fun setPaymentKey(key: String?) {
        key?.let {
            PaymentTokenManager.token = it
        }
    }

    fun removeFawCartItemsIfAny() {
        CoroutineHelper.launch {
            try {
                // Clears the cart only when an interactor exists and the stored user state is the
                // home page; exceptions are printed and not rethrown.
                if (CartInteractor.getInstance() != null && isOnHomePage()) {
                    CartInteractor.getInstance()?.clearCart()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        DefaultEventBus.getInstance().publish(Event(ClearCartEvent, null))
    }

    fun loadFawCartItemIfAny() {
        CoroutineHelper.launch {
            // Waits one second before refreshing, then applies the same interactor and home-page
            // checks as cart clearing.
            delay(1000)
            try {
                if (CartInteractor.getInstance() != null && isOnHomePage()) {
                    CartInteractor.getInstance()?.refreshCart()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun isFoodAtWorkSDKInitialized() = this::communicator.isInitialized

    /**
     * Returns false before initialize, so the cart helpers do nothing until a communicator is set.
     */
    private fun isOnHomePage() : Boolean{
        return if (!isFoodAtWorkSDKInitialized())
            false
        else
            FwUserState.HOME_PAGE.userState == userRepository.userState
    }

    /**
     * Converts the SDK event into the analytics library's event and sends it straight away.
     */
    fun trackEvent(eventFw: com.library.tonguestun.faworderingsdk.communicator.FwAnalyticsSDKEvent) {
        eventFw.buildAnalyticsEvent().send()
    }

    private fun com.library.tonguestun.faworderingsdk.communicator.FwAnalyticsSDKEvent.buildAnalyticsEvent(): FwAnalyticsEvent {
        // Each map entry becomes one property, so mapOf("screen" to "menu", "count" to 2) yields
        // two properties; a null map passes null through to setProperties.
        val properties = this.properties?.map { FwEventProperty(propertyName = it.key, value = it.value) }

        return FwAnalyticsEvent.create()
            .setEventName(this.eventName)
            .setJumboEnabled(this.pushToJumbo)
            .setCleverTapEnabled(this.pushToCleverTap)
            .setProperties(properties)
    }

}
