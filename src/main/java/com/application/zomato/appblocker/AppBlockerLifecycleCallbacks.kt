/*
 * Drives the app blocker from activity lifecycle events. Creation starts an app-start fetch
 * through the repository when the network is up; start records the activity and tries to show the
 * blocker; resume dismisses any controller and clears the activity reference; pause detaches the
 * view contract and calls repository.finish. When the fetch succeeds, the contract's onStart2
 * stores response values in AppPreferences and tries again to show the blocker. A controller is
 * reused only for the same activity; otherwise a new dialog controller is built from the
 * repository's config.
 */
package com.application.zomato.appblocker

import android.app.Activity
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.lifecycle.ActivityObserver
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.mvvm.base.BasePresenter
import java.lang.ref.WeakReference

class AppBlockerLifecycleCallbacks(private val repository: AppBlockerRepository) : ActivityObserver {

    /**
     * Set on each start and cleared on resume; the blocker can only show while it still points at
     * a live activity.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var viewCallback: BasePresenter.ViewContract? = null
    private var controller: BlockerController? = null

    override fun onActivityCreated(activity: Activity) {
        attachBlocker()
    }

    override fun onActivityStarted(activity: Activity) {
        activityRef = WeakReference(activity)
        checkAccessAndShowBlocker()
    }

    override fun onActivityResumed(activity: Activity) {
        dismissBlocker()
        detachActivity()
    }

    override fun onActivityPaused(activity: Activity) {
        detachViewCallbacks()
        resetViewCallback()
        cancelBlocker()
    }

    private fun attachBlocker() {
        showBlockerIfNeeded()
    }

    private fun showBlockerIfNeeded() {
        val coreKit = CommonsBridge.getInstance()
        // The fetch runs only with a connection and while the repository reports neither
        // isFetching nor an executed call.
        if (NetworkUtils.isNetworkConnected(coreKit.context) && !repository.isFetching && !repository.isCallExecuted) {
            viewCallback = createViewCallback()
            repository.setContract(viewCallback)
            repository.fetch()
        }
    }

    private fun createViewCallback(): BasePresenter.ViewContract =
            viewCallback ?: object : BasePresenter.ViewContract {
                override fun onStart2() {
                    handleStartSuccess()
                }

                override fun onResume2() {
                    // no-op
                }

                override fun onStop() {
                    // no-op
                }

                override fun onPreUnlock() {
                    // no-op
                }
            }

    /**
     * Runs after the repository stores a successful body; each block writes a preference only when
     * its value is present, so missing fields leave earlier stored values in place.
     */
    private fun handleStartSuccess() {
        val response = repository.appStartResponse
        val passwordConstraintHint = response?.passwordConstraintHint
        if (!passwordConstraintHint.isNullOrEmpty()) {
            AppPreferences.setString("PASSWORD_CONSTRAINT_HINT", passwordConstraintHint)
        }
        // Compared with false so that a null response or a null flag skips this branch.
        if (response?.isAccessUuidValid == false) {
            response.newAccessUuid.takeUnless { it.isNullOrEmpty() }?.let { security ->
                CommonsBridge.getInstance().logScreen(security)
            }
        }
        // Runs before the preference writes, using the response the repository has just stored.
        checkAccessAndShowBlocker()
        response?.let {
            AppPreferences.setInt("GPS_TIMEOUT", it.gpsTimeout)
        }
        response?.locationConfig?.showAddAddressHome?.let { showAddAddressOnHome ->
            AppPreferences.setBoolean("SHOW_ADD_ADDRESS_HOME", showAddAddressOnHome)
        }
        response?.allowedLogins?.let { allowedLogins ->
            val json = ResponseParser.toJson(allowedLogins)
            AppPreferences.setString("allowed_logins", json)
        }

        val appBlockConfig = response?.sdk?.appBlocker
        if (appBlockConfig != null && appBlockConfig.isConfigured) {
            CommonsBridge.getInstance().setUserProperty(appBlockConfig.accessKey, appBlockConfig.accessSecret)
        }
    }

    /**
     * Hands the current activity to CoreKit when the fetched access token is invalid,
     * otherwise shows the blocker when possible.
     */
    private fun checkAccessAndShowBlocker() {
        val response = repository.appStartResponse
        // isFetching is only set by the repository's callbacks, so this branch can only be taken
        // after a result has arrived and the token is marked invalid.
        if (repository.isFetching && response != null && response.isAccessTokenValid.isNot()) {
            attachActivity()
            return
        }
        // Show the blocker if all conditions are met
        if (canShow()) {
            presentController(activityRef, repository, controller)
        }
    }

    private fun canShow(): Boolean {
        // Needs both a live activity and a non-null config; until a successful fetch the config is
        // null and nothing shows.
        return isActivityAlive(activityRef) && isConfigPresent(repository.appBlockerConfig)
    }

    private fun attachActivity() {
        CommonsBridge.getInstance().trackScreen(activityRef?.get())
    }

    private fun presentController(
            activityReference: WeakReference<Activity>?,
            repository: AppBlockerRepository,
            existing: BlockerController?
    ) {
        // The stored controller is replaced by the reused or new one before show is called.
        controller = createController(repository, activityReference, existing)
        controller?.show()
    }

    private fun createController(
            repository: AppBlockerRepository,
            activityReference: WeakReference<Activity>?,
            existing: BlockerController?
    ): BlockerController {
        val config = repository.appBlockerConfig
        // A missing config gives a non-cancellable controller with an empty link, which makes the
        // fragment show its blank overlay.
        val cancellable = config?.isCancellableFlag() ?: false
        val link = config?.link ?: ""
        return when {
            // Reuse keeps the existing dialog and its shown flag, so show on it does nothing while
            // it is displayed.
            existing is AppBlockerDialogController && existing.isSameActivity(activityReference) -> existing
            else -> AppBlockerDialogController(
                    cancellable = cancellable,
                    activityRef = activityReference,
                    url = link
            )
        }
    }

    private fun dismissBlocker() {
        controller?.dismiss()
    }

    private fun detachActivity() {
        // Clears this referent only; a controller holds its own copy and is unaffected.
        activityRef?.clear()
    }

    private fun cancelBlocker() {
        repository.finish()
    }

    private fun detachViewCallbacks() {
        repository.setContract(null)
    }

    private fun resetViewCallback() {
        viewCallback = null
    }

    private fun isActivityAlive(activityRef: WeakReference<Activity>?) =
            activityRef?.get() != null

    private fun isConfigPresent(config: AppBlockerConfig?) =
            config != null

    private fun Boolean.isNot() = !this
}
