/*
 * Hosts one CrystalFragment in fragment_container. It builds the fragment from the launch intent's
 * extras and swaps in a fresh one when onShare gives a tab id. While started, it listens for local
 * tab push broadcasts and opens their deep link through OrderSDK. It forwards activity results to
 * every added fragment. Back presses go through showFinish, which either opens a screen named by
 * source_tracking or finishes.
 */
package com.library.zomato.ordering.crystalrevolution.view

import com.library.zomato.ordering.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.deeplink.DeeplinkRegistry
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.zdatakit.common.ZNotification

class CrystalActivity : BaseAppCompactActivity(), ScratchCardCallback {

    /**
     * It is registered in onStart and unregistered in onStop, so tab notifications are handled
     * only while the activity is started.
     */
    private val broadcastHelper =
        BroadcastHelper { intent ->
            handleTabNotification(intent)
        }

    companion object {

        /**
         * Only this launcher sets source_tracking, which showFinish later reads to pick a return
         * screen. Flags are added only when given.
         */
        fun launch(context: Context?, tabId: String, sourceTracking: String? = null, flags: Int? = null) {
            val intent = Intent(context, CrystalActivity::class.java)
            flags?.let {
                intent.addFlags(it)
            }
            intent.putExtra("tabId", tabId)
            intent.putExtra("source_tracking", sourceTracking)
            context?.startActivity(intent)
        }

        /**
         * Builds the intent but does not start it. It carries isSourceAerobar instead of
         * source_tracking, so showFinish just finishes unless the caller adds that extra.
         */
        fun createIntent(context: Context?, tabId: String, isSourceAerobar: Boolean?): Intent {
            val intent = Intent(context, CrystalActivity::class.java)
            intent.putExtra("tabId", tabId)
            intent.putExtra("isSourceAerobar", isSourceAerobar)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crystal)
        addCrystalFragment()
    }

    /**
     * Each result goes to every fragment that is currently added, so a fragment that started an
     * activity gets the result back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isAdded) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastHelper,
            IntentFilter("gcm-push-tab-notification")
        )
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastHelper)
    }

    /**
     * A fragment already tagged CrystalFragment, such as one restored after recreation, is kept
     * rather than replaced.
     */
    private fun addCrystalFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("CrystalFragment")
        val isAttached = fragment as? CrystalFragment
        if (isAttached == null) {
            val crystalFragment = CrystalFragment()
            // The intent's extras, or an empty bundle, become the fragment's arguments, passing on
            // tabId and source_tracking.
            val bundle = intent?.extras ?: Bundle()
            crystalFragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, crystalFragment, "CrystalFragment")
                .commit()
        }
    }

    /**
     * Replaces the current fragment with one for the given tab and the Crystal_Switch_Order
     * source. It uses the same tag, so addCrystalFragment will find it.
     */
    override fun onShare(tabID: String) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                CrystalFragment.newInstance(
                    tabID,
                    "Crystal_Switch_Order"
                ), "CrystalFragment"
            )
            .commit()
    }

    /**
     * Acts only when the tabNotification extra is a ZNotification with a non-blank deep link. The
     * whole broadcast bundle is passed to OrderSDK with the link.
     */
    private fun handleTabNotification(intent: Intent) {
        val bundle = intent.extras
        if (bundle?.get("tabNotification") != null) {
            val zNotificationObject = bundle.get("tabNotification")
            val notification = zNotificationObject as? ZNotification
            val deepLink = notification?.deepLinkUri
            if (!deepLink.isNullOrBlank()) {
                OrderSDK.getInstance().openScreen(this, notification?.deepLinkUri, bundle)
            }
        }
    }

    /**
     * Hands each received intent to the lambda given at construction.
     */
    inner class BroadcastHelper(
        private val helper: (Intent) -> Unit
    ) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            helper(intent)
        }
    }

    /**
     * Back is routed through showFinish instead of finishing directly, so a return screen can open
     * first.
     */
    override fun onBackPressed() {
        showFinish()
    }

    override fun showFinish() {
        val source = intent?.extras?.getString("source_tracking")
        if (!source.isNullOrBlank()) {
            // For example, "restaurant_context" maps to key_interaction_source_home, and any other
            // non-blank source goes to the deeplink handler as it is.
            val intent = when (source) {
                "restaurant_context" -> {
                    DeeplinkRegistry.handler?.createIntent("key_interaction_source_home", this)
                }

                else -> {
                    DeeplinkRegistry.handler?.createIntent(source, this)
                }
            }
            // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target activity in
            // the task instead of stacking a new one.
            intent?.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (intent != null) {
                startActivity(intent)
            } else {
                finish()
            }
        } else {
            finish()
        }
    }
}
