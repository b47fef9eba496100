/*
 * Acts as the host app for the food-at-work SDK, implementing FoodAtWorkCommunicator,
 * BaseCallbacks and AuthInfo in one object. baseComponentData and getState return this same
 * instance. Screens and deep links the SDK asks for are recorded in opened. Location, app values
 * and the user's details are fixed. The start function configures preferences, theme and the
 * ordering API's base URL, initializes the SDK with a new host, then sets the deep link scheme,
 * the UI kit provider, an access token, a uid and the linked state.
 */
package start

import android.app.Activity
import android.content.Context
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.AuthInfo
import com.library.tonguestun.faworderingsdk.baseclasses.FwAuthLinkedState
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.BaseCallbacks
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkCommunicator
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.lib.init.InitProviderHolder

/**
 * The host app's side of the food-at-work SDK (the app's FoodAtWorkManager hands the SDK one):
 * its context and location, a signed-in user, and the screens it opens when the SDK asks.
 */
class FawHost(override val applicationContext: Context) : FoodAtWorkCommunicator, BaseCallbacks, AuthInfo {

    /** What the SDK asked the host to open, last first. */
    val opened = ArrayList<String>()

    /**
     * Each request is inserted at index 0, so opened[0] is always the most recent one.
     */
    override fun showAeroBar(data: AeroBarData) { opened.add(0, "aerobar") }
    override fun openHomePage(activity: Activity) { opened.add(0, "home") }
    override fun openVerificationScreen(activity: Activity) { opened.add(0, "verification") }
    override fun openLoginScreen(activity: Activity) { opened.add(0, "login") }
    override fun clearSession() { opened.add(0, "logout") }
    /**
     * A deep link is recorded as its own string, not as a fixed label.
     */
    override fun openDeepLink(activity: Activity, deepLink: String) { opened.add(0, deepLink) }
    override fun getRedChatUrl(): String? = null

    /**
     * Pickup and delivery use the same fixed coordinates.
     */
    override val latitude: Double? = 28.49
    override val longitude: Double? = 77.08
    override val countryId: String? = "1"
    override val city: String? = "Gurugram"
    override val serviceType: String? = "faw"
    override val deliveryLatitude: Double? = 28.49
    override val deliveryLongitude: Double? = 77.08
    /**
     * No colors are supplied; all three are null.
     */
    override val primaryColor: Int? = null
    override val accentColor: Int? = null
    override val secondaryColor: Int? = null
    override val appVersion: String? = "1.0"
    override val baseComponentData: BaseCallbacks get() = this

    override fun getState(): AuthInfo = this
    override fun setLoading(loading: Boolean) {}
    /**
     * Calls back at once with success wrapping this host, ignoring loading and tag, so auth never
     * waits on a request.
     */
    override fun fetchWithCallback(loading: Boolean, callback: (Resource<out AuthInfo>) -> Unit, tag: String) {
        callback(Resource.success(this))
    }
    /**
     * Does nothing, so login details never change from the fixed values below.
     */
    override fun login(phoneNumber: String, email: String, userName: String, linkedState: FwAuthLinkedState) {}

    override val phoneNumber = "9999999999"
    override val email = "user@mail.example"
    override val userName = "Asha"
    /**
     * Matches the linked state that start passes to the SDK.
     */
    override val linkedState = FwAuthLinkedState.FW_LINKED

    companion object {
        /** As the host app starts the SDK: the ordering API at the stand-in, a signed-in user. */
        @JvmStatic
        fun start(context: Context, url: String): FawHost {
            // Preferences and the theme are set up before the SDK is initialized.
            AppPreferences.init(context)
            ResourceUtils.setThemeContext(context, R.style.Theme_AppCompat_Light_NoActionBar)
            // "faw/" is appended directly, so url needs a trailing slash: a url ending in "/"
            // gives a base that ends in "/faw/", which Retrofit requires.
            RetrofitClient.baseUrl = url + "faw/"
            val host = FawHost(context)
            // Initializes the SDK with the new host before the token, uid and linked state are
            // set.
            FoodAtWorkSDK.initialize(host)
            FoodAtWorkSDK.setDeepLinkScheme("zomato")
            // The UI kit's provider is set to UiKitHost.
            InitProviderHolder.provider = UiKitHost
            FoodAtWorkSDK.setAccessToken("faw-token")
            FoodAtWorkSDK.setUid("7")
            FoodAtWorkSDK.setAuthLinkedState(FwAuthLinkedState.FW_LINKED)
            return host
        }
    }
}
