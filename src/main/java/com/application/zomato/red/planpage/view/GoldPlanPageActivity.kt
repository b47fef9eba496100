/*
 * Hosts GoldPlanPageFragment under a toolbar and forwards the PlanView calls (loading, finish,
 * dialog dismissed) to it, doing nothing when the fragment is missing or not added. A chosen plan
 * is returned to the caller as the activity result, and any GOLD_PLAN_REFRESH event closes the
 * screen. Login-gated actions are stored as a callback, login is opened, and the callback runs
 * from onActivityResult. Location listener and completion callback registration are delegated to
 * the LocationKit and UserLoginNotifier singletons.
 */
package com.application.zomato.red.planpage.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.facebook.FragmentUtils
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationObserverRegistry
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.loginless.ContextAccessor
import com.library.zomato.ordering.menucart.gold.GoldPlanResultListener
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.application.zomato.red.planpage.view.PlanDialogPresenter.PlanView
import com.library.zomato.ordering.utils.ComponentLocator
import com.library.zomato.ordering.utils.RefreshEvents
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.lib.utils.finishSafely
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.Dismissible
import com.zomato.zdatakit.callbacks.UserLoginListener
import com.zomato.zdatakit.callbacks.UserLoginNotifier

class GoldPlanPageActivity : ZToolBarActivity(), PlanView, LocationObserverRegistry, ContextAccessor,
    GoldPlanResultListener, ComponentLocator,
    ComponentProvider, UserLoginListener, Dismissible {

    /**
     * Holds at most one pending action; a second withContext call replaces the first.
     */
    private var postLoginCallback: ((Context) -> Unit)? = null

    override fun withContext(onPostLogin: (Context) -> Unit) {
        postLoginCallback = onPostLogin
        AppHelper.openLoginActivity(true, this, "GoldPlanPage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_plan)
        setToolbarWithIcon(
            findViewById<Toolbar>(R.id.toolbar),
            ResourceUtils.getString(R.string.zomato_gold),
            0,
            View.OnClickListener { finish() })

        addGoldPlanFragment()
        // Paired with the unsubscribe in onDestroy; the observer finishes the activity on any
        // event for this key.
        DefaultEventBus.getInstance().subscribe(RefreshEvents.GOLD_PLAN_REFRESH, observer)
    }

    private fun addGoldPlanFragment() {
        // callingActivity is non-null only when the screen was started for a result, and the flag
        // is written before the extras are copied into the fragment's arguments.
        intent?.putExtra("start_for_result", callingActivity != null)
        val tx = supportFragmentManager.beginTransaction()
        // replace swaps out any fragment already in the container, and the TAG is what the
        // forwarding methods use to find it.
        tx.replace(
            R.id.container,
            GoldPlanPageFragment.newInstance(intent?.extras),
            GoldPlanPageFragment.TAG
        )
            .commit()
    }

    private val observer = Observer<Event> { finishSafely() }

    /**
     * Returns the activity itself when it is an instance of the requested class (for example
     * PlanView or Dismissible), else null.
     */
    override fun <T> provide(clazz: Class<T>): T? = if (clazz.isInstance(this)) this as T else null

    /**
     * Only the plan fragment's tag closes the activity; other identifiers are ignored.
     */
    override fun onValue(identifier: String) {
        if (identifier == GoldPlanPageFragment.TAG) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The stored action runs only on RESULT_OK, but it is cleared for any result with this
        // request code, so it fires at most once.
        if (requestCode == 19993) {
            if (resultCode == Activity.RESULT_OK) {
                postLoginCallback?.invoke(this)
            }
            postLoginCallback = null
        }
    }

    override fun showLoading() {
        val fragment = FragmentUtils.findFragment(this, GoldPlanPageFragment.TAG) as? GoldPlanPageFragment
        if (fragment != null && fragment.isAdded) {
            fragment.showLoading()
        }
    }

    override fun hideLoading() {
        val fragment = FragmentUtils.findFragment(this, GoldPlanPageFragment.TAG) as? GoldPlanPageFragment
        if (fragment != null && fragment.isAdded) {
            fragment.hideLoading()
        }
    }

    override fun onDialogDismissed() {
        val fragment = FragmentUtils.findFragment(this, GoldPlanPageFragment.TAG) as? GoldPlanPageFragment
        if (fragment != null && fragment.isAdded) {
            fragment.onDialogDismissed()
        }
    }

    override fun onPlanResult(requestCode: Int, res: GoldPlanResult) {
        // The requestCode is ignored; the caller reads the plan id from the "plan_selected" extra.
        setResult(RESULT_OK, Intent().putExtra("plan_selected", res.planId))
        finish()
    }

    override fun showFinish() {
        val fragment = FragmentUtils.findFragment(this, GoldPlanPageFragment.TAG) as? GoldPlanPageFragment
        if (fragment != null && fragment.isAdded) {
            fragment.showFinish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultEventBus.getInstance().unsubscribe(RefreshEvents.GOLD_PLAN_REFRESH, observer)
    }

    companion object {
        /**
         * Exposed as a static method to Java callers; "extra_params" is added only when extras is
         * non-null.
         */
        @JvmStatic
        fun newIntent(activity: Activity, extras: String?): Intent =
            Intent(activity, GoldPlanPageActivity::class.java).apply {
                if (extras != null) {
                    putExtra("extra_params", extras)
                }
            }
    }

    /**
     * Pure delegation, so the listener is held by the LocationKit singleton rather than by this
     * activity.
     */
    override fun addZomatoLocationListener(zomatoLocationListener: ZomatoLocationListener) =
        locationProvider.addZomatoLocationListener(zomatoLocationListener)

    override fun removeZomatoLocationListener(zomatoLocationListener: ZomatoLocationListener) =
        locationProvider.removeZomatoLocationListener(zomatoLocationListener)


    private val locationProvider = LocationKit.instance

    /**
     * Completion callbacks are kept by the UserLoginNotifier singleton fetched below.
     */
    override fun addCallback(callback: CompletionListener) =
        dataManager.addCallback(callback)

    override fun removeCallback(callback: CompletionListener) =
        dataManager.removeCallback(callback)

    private val dataManager = UserLoginNotifier.getInstance()
}
