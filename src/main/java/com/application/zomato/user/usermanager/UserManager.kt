/*
 * Keeps the signed-in user available as LiveData for the whole process. The first read comes from
 * a disk cache on a background thread, and the network refresh in getUser writes the result back.
 * getUser fetches by stored uid and saves the user under two cache keys. It then posts the
 * LiveData, pushes a CleverTap profile, and about a second later applies preferences and shortcuts
 * on the main thread. A refresh is also triggered when the upload manager completes or when
 * certain record types report a successful update.
 */
package com.application.zomato.user.usermanager

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.app.RequestWrapper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.data.User
import com.application.zomato.shortcuts.StartupHelper
import com.application.zomato.main.PackageFlagsCleaner
import com.application.zomato.startup.AppSettings
import com.application.zomato.upload.UploadManager
import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.common.CleverTapEvent
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.concurrent.CoroutineDispatchers
import com.zomato.commons.network.NetworkClient
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.ListenerRegistry
import com.zomato.zdatakit.listeners.DataChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object UserManager : CompletionListener, DataChangeListener {

    private val userService: UserFetcherImpl = UserFetcherImpl()
    private val userLiveData: MutableLiveData<User> = MutableLiveData()
    /**
     * Built once when the object is first used, with the stored uid in both path and query;
     * onComplete rebuilds it so a changed uid is picked up.
     */
    private var userDetailsUrl: String = (NetworkClient.getBaseUrl() + "userdetails.json/" + AppSettings.getStoredUid()
            + "?type=info&browser_id=" + AppSettings.getStoredUid() + NetworkUtils.buildLanguageParams())
    private var cacheThread: CachedUserLoader? = null
    private val pendingCallbacks: MutableList<(User?) -> Unit> = mutableListOf()

    /**
     * Runs on first access to UserManager, so both listeners are registered from that point on.
     */
    init {
        UploadManager.addListener(this)
        ListenerRegistry.addListener(this)
    }

    fun getUserData(): LiveData<User> {
        // The cache callback runs on the loader thread, which is why postValue is used rather than
        // setValue.
        if (userLiveData.value == null) loadCachedUser { userLiveData.postValue(it) }
        return userLiveData
    }

    fun requestUser(onSuccess: (User?) -> Void?) {
        userLiveData.value.let { cached ->
            if (cached != null && cached.let(onSuccess) != null) return
            loadCachedUser { user ->
                onSuccess(user)
                userLiveData.postValue(user)
            }
        }
    }

    /**
     * The lock covers only launching; the two coroutines run independently, so their completion
     * order is not fixed.
     */
    @Synchronized
    fun updateUserInCache(user: User) {
        CoroutineDispatchers.initDispatcher.launch {
            // Same key and group that CachedUserLoader reads, so later cold reads see this user.
            RequestWrapper.saveToCache("user_manager_cached_user", user, "UserData", 86400)
            userLiveData.postValue(user)
            CleverTapHelper.pushProfile(buildProfileProperties(user))
        }
        CoroutineDispatchers.initDispatcher.launch {
            // Uses whatever userDetailsUrl holds right now, so it reflects the uid from the last
            // onComplete.
            RequestWrapper.saveToCache(userDetailsUrl, user, "UserData", 86400)
        }
    }

    fun getUser() {
        val uid = AppSettings.getStoredUid()
        // A zero or negative stored uid means no fetch happens and nothing is posted.
        if (uid <= 0) return
        CoroutineDispatchers.initDispatcher.launch {
            // A null response ends the coroutine silently; cache and LiveData keep their old
            // values.
            val user = userService.getUser(uid) ?: return@launch
            updateUserInCache(user)
            delay(1000)
            // Launched in GlobalScope, so applyUser is not tied to any lifecycle and still runs
            // after screens close.
            GlobalScope.launch(Dispatchers.Main) {
                applyUser(user)
            }
        }
    }

    fun clearUser() {
        // setValue, so this must be called on the main thread.
        userLiveData.value = null
    }

    // CompletionListener
    override fun onComplete() {
        userDetailsUrl = (NetworkClient.getBaseUrl() + "userdetails.json/" + AppSettings.getStoredUid()
                + "?type=info&browser_id=" + AppSettings.getStoredUid() + NetworkUtils.buildLanguageParams())
        getUser()
    }

    // DataChangeListener
    override fun onRecordUpdated(
        recordType: Int,
        id: Int,
        count: Int,
        data: Any?,
        position: Int,
        success: Boolean,
        source: String?
    ) {
        // Only successful updates of these four record types cause a refetch; failures and other
        // types are ignored.
        if (success && (recordType == 100
                        || recordType == 102
                        || recordType == 1001
                        || recordType == 1002)) {
            getUser()
        }
    }

    override fun onRecordRemoved(recordType: Int, id: Int, source: String?, data: Any?) {
    }

    private fun loadCachedUser(onSuccess: (User?) -> Unit) {
        // Shares the object monitor with updateUserInCache and the callback below, so the alive
        // check and queue updates cannot interleave.
        synchronized(UserManager) {
            val thread = cacheThread
            // When a load is already running, onSuccess is queued and invoked with that load's
            // result once it finishes.
            if (thread != null && thread.isAlive) {
                pendingCallbacks.add(onSuccess)
                return
            }
            synchronized(UserManager) {
                val inner = cacheThread
                if (inner != null && inner.isAlive) return
                // Both onSuccess and queued callbacks run on the loader thread, not the main
                // thread.
                CachedUserLoader { user ->
                    onSuccess(user)
                    // Clearing cacheThread and draining the queue under the lock means any caller
                    // arriving afterwards starts a fresh load instead of waiting.
                    val waiting = synchronized(UserManager) {
                        cacheThread = null
                        pendingCallbacks.toList().also { pendingCallbacks.clear() }
                    }
                    // Queued callbacks run outside the lock, so one that calls loadCachedUser
                    // again cannot deadlock.
                    waiting.forEach { it(user) }
                }.also { cacheThread = it; it.start() }
            }
        }
    }

    private fun applyUser(user: User) {
        val context = ZomatoApp.getInstance().applicationContext
        saveUserPrefs(user)
        StartupHelper.refreshShortcuts()
        // Order matters: preferences are written before shortcuts are refreshed, so the shortcut
        // refresh reads the new values.
        PackageFlagsCleaner.clearPackageFlags(context.packageManager)
    }

    private fun saveUserPrefs(user: User) {
        AppSettings.setString("vanity_url", user.vanityUrl)
        AppSettings.setString("email", user.email)
        AppSettings.setString("username", user._name)
        AppSettings.setString("thumbUrl", user._thumb_image)
        AppSettings.setBoolean("onlineOrderingEnabled", user.isOnlineOrderingEnabled)
        AppSettings.setBoolean("hasOrderedBefore", user.hasOrderedBefore)
        AppSettings.setFoodAtWorkLinked(user.fawLinked)
        AppSettings.setBoolean("mezzo_exist", user.isMezzoSupported)
        AppSettings.setInt("bookmark_count", user.wishlistCount)
    }

    /**
     * City, place and coordinates are read from LocationKit at call time, not from the user
     * object.
     */
    private fun buildProfileProperties(user: User): HashMap<String, Any> {
        return CleverTapEvent.ProfilePropertiesMap()
            .identity(user.id)
            .name(user._name)
            .email(user.email)
            .phone(user.phone)
            .orders(user.resultCount)
            .cityId(LocationKit.getCityId())
            .placeId(LocationKit.getPlaceSelection()?.placeId)
            .photo(user.getProfileImage().thumbUrl)
            .isGoldMember(user.isUserRed)
            .currentLat(LocationKit.getEntityLat())
            .currentLon(LocationKit.getEntityLng())
            .pushPermission(NotificationManagerCompat.from(ZomatoApp.getInstance()).areNotificationsEnabled())
    }

    /**
     * A missing entry or an object that is not a User reaches the callback as null.
     */
    private class CachedUserLoader(private val callback: (User?) -> Unit) : Thread() {
        override fun run() {
            val cached = RequestWrapper.readCached(
                "user_manager_cached_user", "UserData"
            ) as? User
            callback(cached)
        }
    }
}
