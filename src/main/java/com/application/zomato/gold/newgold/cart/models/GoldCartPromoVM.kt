/*
 * View model for one promo-code row in a recycler list, read by data binding through its getters.
 * It holds a GoldPromoData given via setItem or setPromoData; that data's currentState, one of the
 * four constants, picks the hint, colour, button label and which views show. Text the user types
 * is written straight into promoData by the TextWatcher. The apply click hands that text and the
 * current state to the PromoActionListener, and any state change is left to the listener. The view
 * updates only when fresh data comes back through setPromoData, because that is the only place
 * notifyChange is called.
 */
package com.application.zomato.gold.newgold.cart.models

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.promos.ZVoucher
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.util.Locale

class GoldCartPromoVM(val listener: PromoActionListener) : ItemViewModel<GoldCartPromoVM.Companion.GoldPromoData>() {

    /**
     * Can be read from outside but only replaced through setPromoData; it is null until the first
     * non-null item arrives, and every getter below copes with null.
     */
    var promoData: Companion.GoldPromoData? = null
        private set

    /**
     * The cast does not change the type; it only sends the adapter's item into the same path as a
     * direct setPromoData call.
     */
    override fun setItem(item: Companion.GoldPromoData?) {
        setPromoData(item as Companion.GoldPromoData?)
    }

    fun setPromoData(data: Companion.GoldPromoData?) {
        // A null item is ignored, so the previous data stays bound and no refresh fires.
        data ?: return
        promoData = data
        // Makes the binding read every getter again, so all texts, colours and visibilities follow
        // the new currentState.
        notifyChange()
    }

    val promoCodeHint: String
        get() = when (promoData?.currentState) {
            ITEM_STATE_VALID_TEXT -> ResourceUtils.getString(R.string.promo_code_applied)
            ITEM_STATE_INVALID_TEXT -> ResourceUtils.getString(R.string.promo_code_invalid)
            else -> ResourceUtils.getString(R.string.promo_code)
        }

    /**
     * A new listener is built on each read, but it reads promoData only when clicked, so it sends
     * the latest typed text; with no data it sends an empty string and ITEM_STATE_DEFAULT.
     */
    val applyClickListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onPromoApply(promoData?.promoEnteredText.orEmpty(), promoData?.currentState ?: ITEM_STATE_DEFAULT)
            }
        }

    val offerIconText: String
        get() = ResourceUtils.getString(R.string.iconfont_offer_new)

    /**
     * A non-blank voucher code wins over typed text, for example code "gold10" with typed "abc"
     * gives "GOLD10". The part after the elvis operator runs only when promoData is null, and it
     * then yields an empty string.
     */
    val appliedPromoCode: String
        get() = promoData?.let {
            if (it.voucherModel?.code?.isNotBlank() == true) {
                it.voucherModel?.code?.toUpperCase(Locale.getDefault()).orEmpty()
            } else {
                it.promoEnteredText.toUpperCase(Locale.getDefault())
            }
        } ?: promoData?.promoEnteredText?.toUpperCase(Locale.getDefault()).orEmpty()

    /**
     * Writes into the shared GoldPromoData in place and calls no notifyChange, so other bound
     * values stay as they are until new data is set. A null char sequence is skipped.
     */
    val promoCodeTextWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s ?: return
                promoData?.promoEnteredText = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                // no-op
            }
        }

    /**
     * Only the applied state shows the applied view and hides the entry view, as
     * promoEntryVisibility below does the reverse; every other state shows the entry.
     */
    val appliedPromoVisibility: Int
        get() = if (promoData?.currentState == ITEM_STATE_APPLIED) View.VISIBLE else View.GONE

    val promoEntryVisibility: Int
        get() = if (promoData?.currentState == ITEM_STATE_APPLIED) View.GONE else View.VISIBLE

    val applyPromoText: String
        get() = if (promoData?.currentState == ITEM_STATE_VALID_TEXT) {
            ResourceUtils.getString(R.string.remove)
        } else {
            ResourceUtils.getString(R.string.apply)
        }

    /**
     * The apply and remove views swap only in the valid-text state, so exactly one of them is
     * visible at any time.
     */
    val applyPromoVisibility: Int
        get() = if (promoData?.currentState == ITEM_STATE_VALID_TEXT) View.GONE else View.VISIBLE

    val removePromoVisibility: Int
        get() = if (promoData?.currentState == ITEM_STATE_VALID_TEXT) View.VISIBLE else View.GONE

    val appliedPromoText: String
        get() = promoData?.voucherModel?.description.orEmpty()

    /**
     * Needs both the valid-text state and a non-blank voucher description, so a valid code with no
     * description shows nothing.
     */
    val appliedPromoTextVisibility: Int
        get() = if (promoData?.currentState == ITEM_STATE_VALID_TEXT && appliedPromoText.isNotBlank()) View.VISIBLE else View.GONE

    val invalidReason: String
        get() = promoData?.invalidReason.orEmpty()

    /**
     * Shown only in the invalid state and only when a reason was set.
     */
    val invalidReasonVisibility
        get() = if (promoData?.currentState == ITEM_STATE_INVALID_TEXT && invalidReason.isNotBlank()) View.VISIBLE else View.GONE

    /**
     * A null promoData, or a state outside the four constants, falls back to black.
     */
    val stateTextColor: Int
        get() = when (promoData?.currentState) {
            ITEM_STATE_DEFAULT -> ResourceUtils.getColor(R.color.sushi_blue_500)
            ITEM_STATE_APPLIED -> ResourceUtils.getColor(R.color.sushi_grey_500)
            ITEM_STATE_VALID_TEXT -> ResourceUtils.getColor(R.color.sushi_green_500)
            ITEM_STATE_INVALID_TEXT -> ResourceUtils.getColor(R.color.sushi_red_500)
            else -> ResourceUtils.getColor(R.color.sushi_color_black)
        }

    val promoEnabled: Boolean
        get() = true

    interface PromoActionListener {
        fun onPromoApply(promoCode: String, currentState: Int)
    }

    /**
     * States are compared only by equality, so the fact that VALID_TEXT is 300 and APPLIED is 200
     * has no effect on order.
     */
    companion object {
        const val ITEM_STATE_DEFAULT = 100
        const val ITEM_STATE_VALID_TEXT = 300
        const val ITEM_STATE_APPLIED = 200
        const val ITEM_STATE_INVALID_TEXT = 400

        /**
         * The voucher is fixed when the object is built, while the typed text, state and invalid
         * reason are mutable and are shared with whoever holds the same instance.
         */
        class GoldPromoData(
            val voucherModel: ZVoucher?
        ) : UniversalRvData {
            var promoEnteredText: String = ""
            var currentState: Int = ITEM_STATE_DEFAULT
            var invalidReason: String = ""
        }
    }
}
