package com.application.zomato.user.drawer

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.user.profile.views.UserProfileActivity
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.data.action.ActionItemData

/**
 * Acts on the drawer's clicks: a tap on the user opens the profile, a tap on a listing, tag or
 * footer item runs its action. After each it fires the signal, so the host closes the drawer.
 * Events are handled once each (Event.getContentIfNotHandled), whichever handler sees them first.
 */
class AccountDrawerHandler(
        lifecycleOwner: LifecycleOwner?,
        private val activity: Activity?,
        viewModel: DrawerViewModel?
) : DrawerEventProvider {

    private val signal = SingleLiveEvent<Void>()

    override fun getSignal(): SingleLiveEvent<Void>? = signal

    init {
        // An explicit owner wins; otherwise the activity is used if it is a LifecycleOwner. With
        // neither, or without a view model, no click is observed at all.
        val owner = lifecycleOwner ?: activity as? LifecycleOwner
        if (owner != null && viewModel != null) {
            viewModel.userClickEvent.observe(owner, Observer { event ->
                event?.getContentIfNotHandled()?.let { user ->
                    activity?.let { UserProfileActivity.start(it, user.id) }
                    // Reached even without an activity, so the drawer's signal goes out although
                    // no profile was opened.
                    signal.clear()
                }
            })
            viewModel.listingClickEvent.observe(owner, Observer { event ->
                event?.getContentIfNotHandled()?.let { runAction(it.actionItemData) }
            })
            viewModel.tagItemClickEvent.observe(owner, Observer { event ->
                event?.getContentIfNotHandled()?.let { runAction(it.actionItemData) }
            })
            viewModel.actionClickEvent.observe(owner, Observer { event ->
                event?.getContentIfNotHandled()?.let { runAction(it) }
            })
        }
    }

    private fun runAction(actionItemData: ActionItemData?) {
        // Without an activity nothing happens, not even the signal; a null action still sends it.
        val context = activity ?: return
        actionItemData?.let { UiKitActionRouter.handleActionItem(context, it) }
        signal.clear()
    }
}
