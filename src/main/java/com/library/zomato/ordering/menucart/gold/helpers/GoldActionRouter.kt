/*
 * Dispatches a tapped gold action by the runtime type of its inner action data. Alert data opens a
 * save-amount dialog, auth data gates a follow-up action behind login, plan page data asks the
 * listener to open the plan bottom sheet, and deeplink data opens its URL. The "open_menu_page"
 * action type dismisses, and anything else is reported to the listener as a state change for the
 * action's source. Auth handling calls handleAction again with the success action wrapped in a new
 * GoldActionWithTrackingData that keeps the same resId, userGold, source and replacement text, so
 * a follow-up action goes through the same dispatch.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import android.content.Context
import android.view.View
import com.library.zomato.ordering.loginless.ContextAccessor
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.gold.views.GoldPlanListener
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.zdatakit.accessibility.LoginHelper

object GoldActionRouter {

    fun handleAction(
        context: Context?,
        listener: GoldPlanListener?,
        data: GoldActionWithTrackingData
    ) {
        // A wrapper with no action data is dropped without calling the listener at all.
        val actionData = data.data ?: return
        val actionType = actionData.actionItemData?.actionData

        // The four type checks run before the actionType string check, so an action whose data
        // matches one of those types never reaches the "open_menu_page" branch, whatever its
        // actionType says.
        when {
            actionType is AlertActionData -> showAlertDialog(context, listener, actionData)
            actionType is AuthActionData -> handleAuthAction(context, listener, data)
            actionType is GoldPlanPageData -> openGoldPlanSheet(listener, data)
            actionType is DeeplinkActionData -> openDeeplink(context, actionData.actionItemData?.actionData as DeeplinkActionData)
            actionData.actionItemData?.actionType == "open_menu_page" -> listener?.onDismissRequested()
            else -> listener?.onStateChanged(actionData.source)
        }
    }

    /**
     * A null context makes the deeplink a no-op.
     */
    private fun openDeeplink(context: Context?, data: DeeplinkActionData) {
        context?.let { LoginHelper.openUrl(it, data.url) }
    }

    private fun openGoldPlanSheet(listener: GoldPlanListener?, data: GoldActionWithTrackingData) {
        val actionData = data.data ?: return

        // The plan page click is tracked before the listener is asked to open the sheet, using the
        // wrapper's resId and userGold with the action's source.
        GoldTrackingHelper.trackPlanPageClicked(data.resId, data.userGold, actionData.source)

        (actionData.actionItemData?.actionData as? GoldPlanPageData)?.let { goldPlanPageData ->
            listener?.onInitRequested(
                GoldPlanBottomSheetFragment.InitModel(
                    data = goldPlanPageData,
                    resultRequired = true,
                    source = actionData.source,
                    replaceWith = actionData.replaceWithText
                )
            )
        }
    }

    private fun handleAuthAction(
        context: Context?,
        communicator: GoldPlanListener?,
        data: GoldActionWithTrackingData
    ) {
        val actionData = data.data ?: return
        // Anything other than AuthActionData ends here with no effect.
        val authData = actionData.actionItemData?.actionData as? AuthActionData ?: return
        val postLoginActionData = authData.successAction
        // The lambda does nothing when the auth data has no successAction, so a login can finish
        // without any follow-up.
        val postLoginLambda: () -> Unit = {
            postLoginActionData?.let {
                handleAction(
                    context,
                    communicator,
                    GoldActionWithTrackingData(
                        resId = data.resId,
                        userGold = data.userGold,
                        data = GoldActionData(
                            actionItemData = it,
                            source = actionData.source,
                            replaceWithText = actionData.replaceWithText
                        )
                    )
                )
            }
        }

        // A logged-in user gets the success action at once. Otherwise it is queued only when the
        // context is a ContextAccessor, and with a plain Context it is never run.
        if (OrderUtils.isLoggedIn()) {
            postLoginLambda.invoke()
        } else {
            // Runs the success action once the user has logged in
            (context as? ContextAccessor)?.withContext { postLoginLambda.invoke() }
        }
    }

    private fun showAlertDialog(
        context: Context?,
        listener: GoldPlanListener?,
        data: GoldActionData
    ) {
        // Nothing is shown unless the action data is AlertActionData.
        val alertData = (data.actionItemData?.actionData as? AlertActionData) ?: return
        GoldDialogHelper.showSaveAmountAlert(
            context,
            alertData,
            data.replaceWithText.orEmpty(),
            View.OnClickListener {
                // Each button reports its item type with the action source only when that item
                // exists and is not a default action. Default actions send nothing to the
                // listener.
                alertData.postivedialogActionItem?.let {
                    if (!it.isDefaultAction())
                        listener?.onPlanEvent(data.source, alertData.postivedialogActionItem?.type)
                }
            },
            View.OnClickListener {
                alertData.negativedialogActionItem?.let {
                    if (!it.isDefaultAction())
                        listener?.onPlanEvent(data.source, alertData.negativedialogActionItem?.type)
                }
            }
        )
    }
}
