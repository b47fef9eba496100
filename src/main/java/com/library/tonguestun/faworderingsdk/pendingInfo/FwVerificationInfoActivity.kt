/*
 * Hosts the verification-info fragment on a toolbar screen and closes itself when a KeyProviderF
 * event arrives on the shared event bus. It is opened either plainly or for a result from a
 * fragment. The flag that startForResult puts in the extras decides whether finishing returns
 * RESULT_OK to the caller or navigates to the SDK's user state.
 */
package com.library.tonguestun.faworderingsdk.pendingInfo

import android.os.Bundle
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.CommandTypes
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FwVerificationInfoActivity : ZToolBarActivity() {

    private var verificationFragment: FwVerificationInfoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.library.tonguestun.faworderingsdk.R.layout.fragment_holder)
        val extras = intent.extras
        // Uses the caller's page title when one was passed, otherwise the default personal-info
        // title string.
        setToolbarTitle(extras?.getString("BUNDLE_KEY_PAGE_TITLE") ?: com.zomato.commons.helpers.ResourceUtils.getString(
            com.library.tonguestun.faworderingsdk.R.string.title_fill_personal_info))
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null)
            showFinish()

    }

    private fun showFinish() {
        // Reuses a fragment already registered under this tag before creating a new one.
        verificationFragment = supportFragmentManager.findFragmentByTag("FwVerificationInfoFragment") as? FwVerificationInfoFragment
        if (verificationFragment == null) {
            verificationFragment = FwVerificationInfoFragment.create()
        }
        verificationFragment?.let {
            supportFragmentManager.beginTransaction().add(com.library.tonguestun.faworderingsdk.R.id.root, it, "FwVerificationInfoFragment").commit()
        }
    }

    /**
     * Any event on the subscribed key finishes the screen; the event's contents are ignored.
     */
    private val resultObserver = androidx.lifecycle.Observer<com.zomato.commons.events.Event> { finishWithResult() }

    override fun onStart() {
        super.onStart()
        com.zomato.commons.events.DefaultEventBus.getInstance().subscribe(CommandTypes.KeyProviderF, resultObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        com.zomato.commons.events.DefaultEventBus.getInstance().unsubscribe(CommandTypes.KeyProviderF, resultObserver)
    }

    private fun finishWithResult() {
        // A missing intent or missing extras count as not started for result, the same as a launch
        // through start().
        val isActivityForResult = intent?.extras?.getBoolean("BUNDLE_KEY_IS_ACTIVITY_FOR_RESULT", false) ?: false
        if (isActivityForResult) {
            setResult(android.app.Activity.RESULT_OK, null)
        } else {
            FoodAtWorkSDK.navigateToUserState(this)
        }
        finish()
    }

    companion object {

        fun start(context: android.app.Activity?) {
            context?.startActivity(android.content.Intent(context, FwVerificationInfoActivity::class.java))
        }

        /**
         * Without a fragment or an attached activity, nothing is launched.
         */
        fun startForResult(pageTitle: String, fragment: androidx.fragment.app.Fragment?) {
            fragment?.activity?.run {
                val intent = android.content.Intent(this, FwVerificationInfoActivity::class.java)
                intent.putExtra("BUNDLE_KEY_PAGE_TITLE", pageTitle)
                intent.putExtra("BUNDLE_KEY_IS_ACTIVITY_FOR_RESULT", true)
                // request code for the identity verification flow; started from the fragment, so
                // the result comes back to the fragment's onActivityResult
                fragment.startActivityForResult(intent, 9002)
            }
        }
    }
}
