/*
 * Keeps Food at Work auth state in the SDK and publishes it as a LiveData resource to callers
 * registered under a key. fetchWithCallback waits for the app's user data, clears or logs out SDK
 * auth that no longer matches the user, then attaches the caller's observer and calls
 * refreshState. refreshState either reports the SDK state as success when it is complete or
 * fetches it from the auth endpoint, and the response is written back to the SDK through login.
 * setLoading and login post null first, which lets a later refresh start a new fetch.
 */
package com.application.zomato.foodatwork.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.app.AppHelper
import com.application.zomato.data.User
import com.application.zomato.startup.AppSettings
import com.application.zomato.user.usermanager.UserManager
import com.library.tonguestun.faworderingsdk.baseclasses.AuthInfo
import com.library.tonguestun.faworderingsdk.baseclasses.FwAuthLinkedState
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.BaseCallbacks
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory

object FawAuthManager : BaseCallbacks {
    /**
     * Filled from preferences by loadPreferences just before each fetch, and sent as the login
     * request's fields.
     */
    private var phone: String? = null
    private var username: String? = null
    private val authRepository: AuthRepository = AuthRepositoryImpl(RetrofitServiceFactory.createRetrofitService(AuthContentService::class.java))
    /**
     * Shared stream that every observer attached by fetchWithCallback watches; a null value means
     * no result yet, which makes refreshState fetch.
     */
    private val userLiveData = MutableLiveData<Resource<out AuthInfo>>()
    private val userManager: UserStorage
    /**
     * One observer per caller key, so a repeated call with the same key replaces the earlier
     * observer instead of adding a second one.
     */
    private val observers = mutableMapOf<String, Observer<Resource<out AuthInfo>>>()

    override fun fetchWithCallback(runOnlyForLinkedUser: Boolean, lambda: (Resource<out AuthInfo>) -> Unit, key: String) {
        // Signed-out users get no observer, so the lambda never runs for them.
        if (!AppHelper.isLoggedIn()){
            return
        }
        // Passes each non-null resource to the lambda and detaches itself after the first success,
        // so loading and error states can reach the lambda before that.
        val observer = object : Observer<Resource<out AuthInfo>> {
            override fun onChanged(t: Resource<out AuthInfo>?) {
                t?.let(lambda)
                if (t?.status == Resource.Status.SUCCESS) {
                    userLiveData.removeObserver(this)
                }
            }
        }
        observers[key]?.let {
            userLiveData.removeObserver(it)
            observers.remove(key)
        }
        observers[key] = observer
        val userFetchCallback = { user: User ->
            if (!user.fawLinked && isComplete()) {
                if (buildState().linkedState == FwAuthLinkedState.FW_LINKED && !user.fawLinked) {
                    FoodAtWorkSDK.logout()
                } else {
                    clearCommunicator()
                }
            }
            if (user.fawLinked || !runOnlyForLinkedUser) {
                userLiveData.removeObserver(observer)
                userLiveData.observeForever(observer)
                refreshState()
            }
        }
        val userData = UserManager.getUserData()
        // Waits for the first non-null user, handles it once, then stops listening.
        userData.observeForever(object : Observer<User?> {
            override fun onChanged(t: User?) {
                if (t != null) {
                    userFetchCallback(t)
                    userData.removeObserver(this)
                }
            }
        })


    }

    override fun getState(): AuthInfo {
        return buildState()
    }



    override fun setLoading(loading: Boolean) {
        // Posting null resets the stream so the next refreshState fetches again; a true flag also
        // wipes the SDK's auth data.
        userLiveData.postValue(null)
        if (loading) {
            clearCommunicator()
        }
    }

    /**
     * Writes each non-empty value into the SDK; null or empty values leave the stored value as it
     * is.
     */
    override fun login(accessToken: String, clientId: String, uid: String, linkedState: FwAuthLinkedState) {
        userLiveData.postValue(null)
        invokeIfNotBlank(accessToken) { FoodAtWorkSDK.setAccessToken(it) }
        invokeIfNotBlank(clientId) { FoodAtWorkSDK.setFoodAtWorkClientId(it) }
        invokeIfNotBlank(uid) { FoodAtWorkSDK.setUid(it) }
        if (linkedState != null) FoodAtWorkSDK.setAuthLinkedState(linkedState)
    }

    internal fun refreshState() {
        // Complete SDK state is published directly; with no result yet or an error a fetch starts;
        // while loading or after a success nothing happens, so fetches do not stack.
        when {
            isComplete() -> {
                userLiveData.value = Resource.success(buildState())
            }
            userLiveData.value == null || userLiveData.value?.status == Resource.Status.ERROR -> {
                fetchLinkedUser()
            }
            else -> {
                // no op
            }
        }
    }

    private fun isComplete(): Boolean {
        val authInfo = buildState()
        // Complete means the built state has a non-empty phone number, user name and email.
        return authInfo.phoneNumber!!.isNotEmpty() && !authInfo.userName.isNullOrEmpty() && !authInfo.email.isNullOrEmpty()
    }

    private fun loadPreferences() {
        phone = AppSettings.getString("phone", "")
        username = AppPreferences.getString("username", "")

    }

    private fun fetchLinkedUser() {
        loadPreferences()
        if (phone == null || username == null) return
        // Loading is set before the request so refreshState calls made while it runs fall into the
        // no-op branch.
        userLiveData.value = Resource.loading()
        authRepository.login(phone!!, username!!, object : ResultCallback<FwAuthData> {
            override fun onSuccess(response: FwAuthData) {
                // The response is stored in the SDK before success is published, so buildState and
                // isComplete see the new values afterwards.
                applyState(response)
                userLiveData.value = Resource.success(response)
            }

            override fun onFailure(throwable: Throwable?) {
                userLiveData.value = Resource.error()
            }
        })
    }

    private fun applyState(authInfo: AuthInfo) {
        login(authInfo.phoneNumber, authInfo.email, authInfo.userName, authInfo.linkedState)
    }


    private fun buildState(): AuthInfo {
        val accessToken = FoodAtWorkSDK.getAccessToken()
        val clientId = FoodAtWorkSDK.getFoodAtWorkClientId()
        val linkedUserId = FoodAtWorkSDK.getLinkedUserId()
        val linkedState = FoodAtWorkSDK.getAuthLinkedState()
        // Linked state maps to 0, non-linked to 1, and an unset state to null.
        return FwAuthData(
            when (linkedState) {
                FwAuthLinkedState.FW_LINKED -> 0
                FwAuthLinkedState.FW_NON_LINKED -> 1
                null -> null
            },
            accessToken.orEmpty(),
            clientId,
            linkedUserId
        )
    }

    private fun invokeIfNotBlank(value: String?, block: (String) -> Unit) {
        if (value.isNullOrEmpty()){
            return
        }
        block(value)

    }

    private fun clearCommunicator() {
        FoodAtWorkSDK.clearAuthData()
    }

    init {
        userManager = PreferencesUserStorage()
    }
}
