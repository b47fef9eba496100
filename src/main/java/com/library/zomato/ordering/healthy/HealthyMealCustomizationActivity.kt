/*
 * Hosts the healthy-meal customisation screen: onCreate reads a NextPageDataHealthy from the
 * "intent_data" extra, builds a HealthyCartViewModel from it, then adds
 * HealthyMealCustomizationFragment to the content view under a fixed tag. The fragment reaches
 * back through ComponentProvider.provide, which hands out the view model's scope and a cart
 * repository, and through ActivityCallback.showFinish, which closes the screen. viewModel has to
 * be assigned before provide is called. When the extra is missing, the activity finishes before
 * any fragment is added. Callers use start or createIntent so the extra key matches what onCreate
 * reads.
 */
package com.library.zomato.ordering.healthy

import com.library.zomato.ordering.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.view.HealthyMealCustomizationFragment
import com.library.zomato.ordering.healthy.viewmodels.HealthyCartViewModel
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.baseClasses.ComponentProvider
import kotlinx.coroutines.CoroutineScope

class HealthyMealCustomizationActivity : BaseAppCompactActivity(),
    HealthyMealCustomizationFragment.ActivityCallback, ComponentProvider {

    /**
     * lateinit and assigned only when the extra holds a NextPageDataHealthy, so provide must not
     * run on the finish path.
     */
    private lateinit var viewModel: HealthyCartViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(null)
        setEdgeToEdge(this)
        applyStatusBarColor(this, R.color.color_transparent)

        // as? yields null both when the extra is absent and when it holds another type, and both
        // cases take the finish branch.
        val data = intent?.getSerializableExtra("intent_data") as? NextPageDataHealthy
        if (data != null) {
            // On recreation ViewModelProvider returns the existing view model, so the factory and
            // its data are used only the first time.
            viewModel = ViewModelProvider(this, HealthyCartViewModel.CartViewModelFactory(data)).get(
                HealthyCartViewModel::class.java
            )
        } else {
            // finish() does not stop onCreate, so return here; otherwise the fragment would still be
            // added below with viewModel uninitialised, and provide would then throw on access.
            finish()
            return
        }

        val fragment =
            supportFragmentManager.findFragmentByTag("HealthyMealCustomizationFragment")
        // After a configuration change the fragment manager restores the tagged fragment, so this
        // check stops a second copy being added; !is also holds when the lookup returns null.
        if (fragment !is HealthyMealCustomizationFragment) {
            val factory= HealthyMealCustomizationFragment.Factory
            // The factory receives all the intent extras, including intent_data.
            val f : HealthyMealCustomizationFragment= factory.create(intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, f, "HealthyMealCustomizationFragment")
                .commit()
        }
    }

    private fun setEdgeToEdge(activity: Activity) {
        try {
            val window: Window = activity.getWindow()
            val decor = window.decorView
            // These flags let content lay out behind the status bar, and the transparent
            // status-bar colour set next completes the edge-to-edge look.
            decor.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so window styling cannot stop onCreate.
            ZCrashLogger.logException(e)
        }
    }

    private fun applyStatusBarColor(activity: Activity, colorId: Int) {
        try {
            val window: Window = activity.getWindow()
            window.statusBarColor = ResourceUtils.getColor2(colorId)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    /**
     * isAssignableFrom matches a key equal to or a supertype of the target, so a request for Any
     * returns the scope because that branch comes first; createCartRepo is called again on every
     * repository request.
     */
    override fun <T : Any?> provide(key: Class<T>): T? = when {
        key.isAssignableFrom(CoroutineScope::class.java) -> viewModel.scope as? T
        key.isAssignableFrom(MenuCartRepository::class.java) -> viewModel.createCartRepo() as? T
        else -> null
    }

    override fun showFinish() {
        finish()
    }

    companion object {
        fun start(context: Context, data: NextPageDataHealthy) {
            context.startActivity(createIntent(context, data))
        }

        /**
         * A null data still puts the extra, and onCreate then finishes at once.
         */
        fun createIntent(context: Context, data: NextPageDataHealthy?): Intent {
            val intent = Intent(context, HealthyMealCustomizationActivity::class.java)
            intent.putExtra("intent_data", data)
            return intent
        }
    }
}
