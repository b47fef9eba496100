/*
 * Loads one user's profile into LiveData and keeps it current from three sources: fetches through
 * UserFetcher, the shared logged-in user LiveData, and record-change events from UploadManager.
 * onAction first sets the state to loading, then fetches the user and, only for the logged-in
 * user's own profile, a count stored in followersCount. Follow events adjust the cached user's
 * follower count in place, and cover-photo events republish the user. Listeners are added at
 * construction and after a successful fetch, so release must be called to detach them.
 */
package com.application.zomato.user.profile.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.data.User
import com.application.zomato.startup.AppSettings
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.cover.model.data.CoverPhoto
import com.application.zomato.user.usermanager.UserFetcher
import com.application.zomato.user.usermanager.UserManager
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.ui.android.mvvm.base.BasePresenter
import com.zomato.zdatakit.listeners.DataChangeListener

class UserProfileRepository(
    private val userId: Int,
    private val userFetcher: UserFetcher
) : BasePresenter<BasePresenter.ViewContract>(), Observer<Any>, DataChangeListener {
    /**
     * Current profile state; currentUser reads its data, so record events do nothing until a user
     * has been loaded.
     */
    private val userData = MutableLiveData<Resource<User>>()
    /**
     * Receives the adjusted follower count after each follow change for the loaded user.
     */
    private val followersCountUpdates = MutableLiveData<Int>()
    /**
     * Receives the count returned by fetchPushId in onAction.
     */
    private val followersCount = MutableLiveData<Int>()

    init {
        // Registers for record-change events as soon as the repository exists; release removes the
        // registration.
        UploadManager.addListener(this)
    }

    /**
     * Called by the shared logged-in user LiveData once observeLoggedInUser subscribes; a null
     * value is dropped by updateUser.
     */
    override fun onChanged(value: Any?) {
        updateUser(value as User?)
    }

    fun updateUser(user: User?) {
        if (user != null) {
            userData.value = Resource.success(user)
        }
    }

    fun getUserData(): MutableLiveData<Resource<User>> {
        return userData
    }

    fun getFollowersCount(): MutableLiveData<Int> {
        return followersCount
    }

    /**
     * Detaches both listeners; removing the user observer has no effect if it was never added.
     */
    fun release() {
        UploadManager.removeListener(this)
        UserManager.getUserData().removeObserver(this)
    }

    fun reload() {
        onAction(null, null)
    }

    /**
     * Refetches when no state exists yet, or when the state is not SUCCESS and its data is null or
     * belongs to another user; a successful state never triggers a fetch.
     */
    fun retryIfFailed() {
        userData.value
            ?.apply {
                if (status != Resource.Status.SUCCESS && (data == null || data?.id != resolvedUserId)) {
                    onAction(null, null)
                }
            } ?: onAction(null, null)
    }

    /**
     * Both arguments are ignored; reload and retryIfFailed pass nulls just to start a fetch.
     */
    override fun onAction(id: String?, data: Map<String, String>?) {
        // Marks loading before the fetch.
        userData.value = Resource.loading<User>()
        userFetcher.fetchUser(resolvedUserId, object : ResultCallback<User?> {
            override fun onSuccess(response: User?) {
                // Runs before the success value is set, so the status is still the loading state
                // set above and the logged-in user's own profile subscribes to the shared user
                // data.
                observeLoggedInUser()
                userData.value = Resource.success<User>(response)
            }

            override fun onFailure(throwable: Throwable?) {
                userData.value = Resource.error(throwable?.message)
            }
        })

        // A repository created with userId 0 resolves to the stored uid, so this branch holds for
        // it too.
        if (resolvedUserId == loggedInUserId) {
            userFetcher.fetchPushId(object : ResultCallback<Int?> {
                override fun onSuccess(response: Int?) {
                    getFollowersCount().value = response
                }

                override fun onFailure(throwable: Throwable?) {}
            })
        }
    }

    override fun onEvent(id: String?, data: Map<String, String>?) {}

    private fun observeLoggedInUser() {
        val data = userData.value
        if (data?.status != Resource.Status.SUCCESS && loggedInUserId == resolvedUserId) {
            UserManager.getUserData().observeForever(this)
        }
    }

    override fun onRecordRemoved(recordType: Int, recordId: Int, recordName: String?, payload: Any?) {
        val user = currentUser ?: return

        // 300 marks the user as followed and adds one, 301 clears it and subtracts one; for
        // example 300 on a user with 10 followers gives 11.
        if (recordType == 300 || recordType == 301) {
            if (user.id == recordId) {
                user.setFollowedByBrowser(recordType == 300)
                val followersCount = user.followersCount
                user.followersCount = if (user.followedByBrowser) followersCount + 1 else followersCount - 1
                followersCountUpdates.value = user.followersCount
            }
        }
    }

    override fun onRecordUpdated(recordType: Int, sourceRecordId: Int, targetRecordId: Int, postData: Any?, id: Int, parameter: Boolean, extra2: String?) {
        val user = currentUser ?: return

        when (recordType) {
            300,
            301 -> {
                // Updates with parameter true are ignored for these two types.
                if (parameter) return

                if (user.id == targetRecordId) {
                    // The mapping is reversed from onRecordRemoved: 301 sets followed and adds
                    // one, 300 clears it and subtracts one.
                    user.setFollowedByBrowser(recordType != 300)
                    val followersCount = user.followersCount
                    user.followersCount = if (user.followedByBrowser) followersCount + 1 else followersCount - 1
                    followersCountUpdates.value = user.followersCount
                }
            }
            9005 -> {
                // Applies only for a true parameter, the loaded user as source and a CoverPhoto
                // payload; postValue delivers the update on the main thread later.
                if (parameter && user.id == sourceRecordId && postData is CoverPhoto) {
                    user.setCoverPhoto(postData.url)
                    userData.postValue(Resource.success(user))
                }
            }
        }
    }

    /**
     * A userId of 0 stands for the stored uid, which makes the repository show the logged-in
     * user's own profile.
     */
    val resolvedUserId: Int
        get() = if (userId == 0) AppSettings.getStoredUid() else userId

    val loggedInUserId: Int
        get() = AppSettings.getStoredUid()

    /**
     * Null while nothing is loaded, while loading, or after an error without data.
     */
    val currentUser: User?
        get() = userData.value?.data

}
