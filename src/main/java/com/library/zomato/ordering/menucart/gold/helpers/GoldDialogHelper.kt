/*
 * Builds the gold-plan UI for the menu cart: an unlock alert whose title and message have the
 * savings amount put in place of the @@ placeholder, and the text and style for the gold snackbar.
 * showSaveAmountAlert rewrites the alert data first. It then opens a two-button CustomDialog when
 * a negative action exists, and a single-button AlertDialog with a custom layout when it does not.
 * getSnackBarContent reads the cart through GoldCartCalculator and MenuCartHelper and returns a
 * message paired with the TextData that styles it; buildZTextData wraps such a pair for display.
 * The helper keeps no state between calls.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.setTextOrHide
import java.util.ArrayList
import java.util.HashMap

object GoldDialogHelper {

    fun showSaveAmountAlert(
        context: Context?,
        data: AlertActionData,
        saveAmountString: String,
        unlockClickListener: View.OnClickListener?,
        cancelClickListener: View.OnClickListener?
    ) {
        // A new AlertActionData is built and data is only read, so the caller's object keeps its
        // placeholders. A null title or message stays null, because replaceAmountPlaceholder
        // passes null through.
        val updatedData = AlertActionData(
            title = replaceAmountPlaceholder(data.title, saveAmountString),
            message = replaceAmountPlaceholder(data.message, saveAmountString),
            image = data.image,
            postivedialogActionItem = data.postivedialogActionItem,
            negativedialogActionItem = data.negativedialogActionItem
        )

        // Whether a negative action exists decides the dialog. With one, both listeners go to a
        // two-button dialog; without one, cancelClickListener is dropped and only the unlock
        // button is shown.
        if (updatedData.negativedialogActionItem != null) {
            showTwoButtonDialog(context, updatedData, unlockClickListener, cancelClickListener)
        } else {
            showCustomDialog(context, updatedData, unlockClickListener)
        }
    }

    /**
     * Returns the snackbar message and the TextData that styles it. The branches are checked in
     * order: gold applies; the cart has items but fewer than 2 gold-applicable units; the cart is
     * below minOrderForGoldUnlock; otherwise the message is empty. For example, with
     * minOrderForGoldUnlock 300, a totalCost of 240 and at least 2 applicable units, the shortfall
     * of 60 is formatted and put into the min-order message.
     */
    fun getSnackBarContent(
        subscription_state: GoldState?,
        cart: HashMap<String, ArrayList<OrderItem>>,
        dataInfo: ZMenuInfo,
        minOrderForGoldUnlock: Double,
        isGoldSubscriptionUnlocked: Boolean,
        savingsAmountForColdStart: Double
    ): Pair<String, TextData?> {
        val stateData = GoldCartCalculator.findMatchingStateData(dataInfo.goldData, subscription_state)
        var message: String? = null
        // Defaults to the matched state's snackbar title; only the branch where gold applies
        // replaces it, with the salt discount TextData.
        var cafeTextData: TextData? = stateData?.stateData?.snackBarData?.title

        val isSubscriptionAdded = GoldCartCalculator.isGoldUnlocked(subscription_state)
        // This counts every item in the cart, while quantity below counts only gold-applicable
        // units. A cart can therefore have items and still fall into the fewer-than-2 branch.
        val isCartItemsExist = MenuCartHelper.getTotalQuantity(cart) > 0
        val quantity = GoldCartCalculator.getGoldApplicableQuantity(cart)
        val totalCost = GoldCartCalculator.getTotalCost(cart, null)

        val finalMessage: String
        if (GoldCartCalculator.shouldApplyGold(cart, minOrderForGoldUnlock, isSubscriptionAdded, isGoldSubscriptionUnlocked)) {
            cafeTextData = dataInfo.goldData?.saltDiscountTextData
            // A missing discount text becomes an empty string before the replacement, so this
            // branch yields empty text rather than null.
            val rawText = dataInfo.goldData?.saltDiscountTextData?.text
            finalMessage = replaceAmountPlaceholder(
                    rawText.orEmpty(),
                    MenuCartHelper2.formatPrice(
                        savingsAmountForColdStart,
                        dataInfo.currency,
                        dataInfo.isCurrencySuffix
                    )
                ).orEmpty()
        } else if (isCartItemsExist && quantity < 2) {
            message = stateData?.stateData?.incompleteCartMessage
            finalMessage = message.orEmpty()
        } else if (isCartItemsExist && totalCost < minOrderForGoldUnlock) {
            val remainingCartAmount = MenuCartHelper2.formatPrice(
                minOrderForGoldUnlock - totalCost,
                dataInfo.currency,
                dataInfo.isCurrencySuffix
            )
            val minOrderMessage = stateData?.stateData?.minOrderRequirementMessage
            // A blank server message falls back to a bundled string resource, chosen by whether
            // the subscription is already unlocked, with the formatted shortfall as its format
            // argument.
            if (!minOrderMessage.isNullOrBlank()) {
                message = stateData?.stateData?.minOrderRequirementMessage
                finalMessage = replaceAmountPlaceholder(message, remainingCartAmount).orEmpty()
            } else if (isSubscriptionAdded) {
                finalMessage = ResourceUtils.getFormattedString(R.string.order_gold_min_order_unlock_completed_msg, remainingCartAmount)
            } else {
                finalMessage = ResourceUtils.getFormattedString(R.string.order_gold_min_order_unlock_msg, remainingCartAmount)
            }
        } else {
            // Reached for an empty cart, or for a cart that meets both the quantity and
            // minimum-order rules while gold still does not apply.
            finalMessage = ""
        }
        return Pair(finalMessage, cafeTextData)
    }

    private fun showCustomDialog(
        context: Context?,
        data: AlertActionData,
        unlockClickListener: View.OnClickListener?
    ) {
        // Without a context, nothing is shown and the unlock listener never fires.
        if (context == null) return

        val builder = AlertDialog.Builder(context)
        // Inflated with a null parent, so the view is attached only through the dialog builder's
        // setView.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_gold_dialog, null, false)
        builder.setView(view)

        val actionButton = view.findViewById<ZTextView>(R.id.action_button)
        view.findViewById<TextView>(R.id.title).setTextOrHide(data.title)
        view.findViewById<TextView>(R.id.message).setTextOrHide(data.message)
        actionButton.text = data.postivedialogActionItem?.text

        // Apply rounded background with theme color
        ViewUtils.setRoundedBackground(
            view.findViewById(R.id.root),
            ResourceUtils.getColor(R.color.z_color_background),
            ResourceUtils.getDimension(R.dimen.sushi_corner_radius)
        )

        val dialog = builder.create()
        // The window background is made transparent so that only the rounded background drawn on
        // the root view shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        // The listener is set after show(). The 200 ms post delays both the unlock callback and
        // the dismissal, and because it is posted through the clicked view, nothing happens if
        // that view is null.
        actionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                view?.postDelayed({
                    unlockClickListener?.onClick(view)
                    dialog.dismiss()
                }, 200L)
            }
        })
    }

    private fun showTwoButtonDialog(
        context: Context?,
        data: AlertActionData,
        unlockClickListener: View.OnClickListener?,
        cancelClickListener: View.OnClickListener?
    ) {
        if (context == null) return

        val builder = CustomDialog.Builder(context)
        val dialogBuilder = builder.setMessage(data.message).setTitle(data.title)
        // Falls back to the bundled OK and Cancel strings when the action items carry no text.
        dialogBuilder.setPositiveText(data.postivedialogActionItem?.text ?: ResourceUtils.getString(R.string.small_ok))
        if (data.negativedialogActionItem != null) {
            builder.setNegativeText(data.negativedialogActionItem?.text ?: ResourceUtils.getString(R.string.cancel))
        }
        builder.setListener(object : CustomDialog.DialogListener {
            override fun onPositive(zCustomDialog: CustomDialog) {
                // Both listeners receive the dialog's currently focused view, which may be null,
                // not the pressed button.
                unlockClickListener?.onClick(zCustomDialog.currentFocus)
                zCustomDialog.dismiss()
            }

            override fun onNegative(zCustomDialog: CustomDialog) {
                cancelClickListener?.onClick(zCustomDialog.currentFocus)
                zCustomDialog.dismiss()
            }
        })
        // Cancelability is set on the instance returned by show(), after the dialog is already
        // displayed.
        builder.show().setCancelable(true)
    }

    /**
     * Wraps a text and its style into ZTextData using the theme's primary text colour, limited to
     * two lines.
     */
    fun buildZTextData(text: String?, textData: TextData?): ZTextData {
        return ZTextData.create(
            type = 23,
            textData = textData,
            text = text,
            textColorAttr = android.R.attr.textColorPrimary,
            maxLines = 2
        )
    }

    /**
     * Replaces **@@** placeholder with actual saveAmountString
     * If the field is -> In progress ---> @@, then it's going to be, In progress ---> ₹10.
     * @param value original value of type string
     * @param saveAmountString value of type string which replaces **@@**
     * @return returns string with value replaced, or null if value is null
     * @see com.library.zomato.ordering.menucart.gold.helpers.GoldDialogHelper#getSnackBarContent for reference
    */
    fun replaceAmountPlaceholder(value: String?, saveAmountString: String): String? =
        replaceToken(value, saveAmountString, "@@")

    /**
     * String.replace substitutes every occurrence of the placeholder, not only the first.
     */
    private fun replaceToken(value: String?, wrappedSaveAmountString: String, placeholder: String): String? =
        value?.replace(placeholder, wrappedSaveAmountString)
}
