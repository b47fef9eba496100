/*
 * Hosts the personal-info capture fragment in a toolbar screen and closes itself when a bus event
 * arrives. onCreate sets the holder layout and title, and adds the fragment under a fixed tag only
 * on a fresh start. From onStart the activity listens on the default event bus for the
 * KeyProviderF event type. Any delivery hands the user to the SDK's user-state navigation and
 * finishes the screen.
 */
package com.library.tonguestun.faworderingsdk.personalinfo.view

import android.os.Bundle
import androidx.lifecycle.Observer
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.CommandTypes
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class CapturePersonalInfoActivity : ZToolBarActivity() {

    private var fragment: CapturePersonalInfoFragment? = null

    /**
     * The event's content is ignored, so every delivery on the subscribed type closes the screen.
     */
    private val eventObserver = Observer<Event> { finishWithResult() }

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setToolbarTitle(ResourceUtils.getString(R.string.title_fill_personal_info))
        // Skipped on recreation because the fragment manager restores the saved fragment itself,
        // and a second add would stack a duplicate.
        if (null == savedInstanceState) {
            showFinish()
        }
    }

    private fun showFinish() {
        // Reuses a fragment already registered under the tag and only creates a new one when none
        // is found.
        this.fragment = supportFragmentManager
            .findFragmentByTag("CapturePersonalInfoFragment")
                as? CapturePersonalInfoFragment
        if (this.fragment == null) {
            this.fragment = CapturePersonalInfoFragment.newInstance()
        }
        if (null != this.fragment) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.root,
                    this.fragment!!,
                    "CapturePersonalInfoFragment"
                )
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast lets the command constant be passed where the bus expects an EventType; the
        // same constant and observer must be used to unsubscribe.
        DefaultEventBus.getInstance().subscribe(
            CommandTypes.KeyProviderF as EventType,
            eventObserver
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultEventBus.getInstance().unsubscribe(
            CommandTypes.KeyProviderF as EventType,
            eventObserver
        )
    }

    /**
     * Hands the user on through the SDK and closes this screen.
     */
    private fun finishWithResult() {
        FoodAtWorkSDK.navigateToUserState(this)
        finish()
    }
}
