/*
 * Turns menu and cart data into display-ready values: price labels and discount text for menu
 * items, location headers for delivery and pickup, payment method labels, struck-through price
 * text, gold snack bar text, the one cart banner message to show, dietary filter flags, BOGO
 * toasts and per-item instruction rows. Everything sits in one stateless object, so calls can
 * happen in any order. Callers pass in a ZMenuInfo and cart totals, and each method reads them
 * without changing them. Most price text goes through formatPrice, and the discount helpers share
 * calculateDiscountAmount, so a change to either one changes every label built on it.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.R
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import com.library.zomato.ordering.crystalrevolution.data.AddInstructionData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.gold.helpers.GoldDialogHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.SelectedLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.NumberToWords
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.wallets.ZWallet
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.PickupAddress
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Random

object MenuCartHelper2 {

    /**
     * Always prints two decimals, so 12.5 becomes "12.50"; formatPrice uses it only for amounts
     * with a fractional part.
     */
    private val fullPriceFormat = DecimalFormat("0.00")
    /**
     * formatPrice picks this only for whole amounts, so in practice it prints no decimals: 12.0
     * becomes "12".
     */
    private val compactPriceFormat = DecimalFormat("0.##")

    /**
     * Picks a pattern by whether the amount is whole, then puts the currency before or after the
     * number. For example, 12.5 with suffix true gives "12.50" followed by the currency, and 40.0
     * with suffix false gives the currency followed by "40".
     */
    fun formatPrice(amount: Double, currency: String, isSuffix: Boolean): String {
        // The remainder modulo 1.0 is zero only for whole values, so 7.0 counts as whole and 7.01
        // does not.
        val isWholeNumber = amount % 1.0 == 0.0
        val priceFormat = if (isWholeNumber) compactPriceFormat else fullPriceFormat

        // If formatting throws, the exception is logged and the price is built by hand instead:
        // whole amounts are truncated to an Int, and others are rounded to two places by scaling
        // by 100. That path can print "12.5" where the pattern would print "12.50".
        val formattedPrice = try {
            priceFormat.format(amount)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
            if (isWholeNumber) {
                amount.toInt().toString()
            } else {
                (Math.round(amount * 100.0) / 100.0).toString()
            }
        }

        // Falls back to the rupee sign when no currency is given
        val safeCurrency = if (currency.trim().isEmpty()) "\u20b9" else currency

        // A currency that is empty or only spaces has already been replaced above, so neither
        // branch ever shows a bare number.
        return if (isSuffix) {
            formattedPrice + safeCurrency
        } else {
            safeCurrency + formattedPrice
        }
    }

    /**
     * Both conditions must hold: there must be box details, and the combo type must exactly equal
     * "BOX", matching case. A null item gives false.
     */
    fun isBoxComboItem(item: ZMenuItem?): Boolean {
        return item?.boxDetails != null && "BOX" == item.comboType
    }

    /**
     * Chooses the label in a fixed order. Box combos always show displayItemPrice, even if a
     * priceDisplayText is set. Other items show priceDisplayText when it is non-empty, and
     * otherwise show the formatted minPrice.
     */
    fun getItemPriceLabel(item: ZMenuItem, menuCurrencyCode: String, isSuffixCurrency: Boolean): String {
        if (isBoxComboItem(item)) {
            return formatPrice(item.displayItemPrice, menuCurrencyCode, isSuffixCurrency)
        }
        if (!TextUtils.isEmpty(item.priceDisplayText)) {
            return item.priceDisplayText
        }
        return formatPrice(item.minPrice, menuCurrencyCode, isSuffixCurrency)
    }

    fun getTotalPriceText(item: ZMenuItem, menuCurrencyCode: String, isSuffixCurrency: Boolean): String {
        return formatPrice(item.totalPrice, menuCurrencyCode, isSuffixCurrency)
    }

    /**
     * Applies the discount to totalPrice, not minPrice. A result of zero or less means no discount
     * applies, and the method returns an empty string so the caller can hide the label.
     */
    fun getDiscountedPriceText(item: ZMenuItem, menuCurrencyCode: String, isSuffixCurrency: Boolean, discountPercent: Double): String {
        val discountedPrice = calculateDiscountAmount(item, discountPercent, item.totalPrice)
        if (discountedPrice <= 0) return ""

        return formatPrice(discountedPrice, menuCurrencyCode, isSuffixCurrency)
    }

    fun getDiscountedMinPriceText(item: ZMenuItem, menuCurrencyCode: String, isSuffixCurrency: Boolean, discountPercent: Double): String {
        // Plans, and items with no positive minimum price, never get a discounted label.
        if (item.isPlan || item.minPrice <= 0) {
            return ""
        }

        val discountedPrice = calculateDiscountAmount(item, discountPercent, item.minPrice)
        if (discountedPrice <= 0) return ""

        return formatPrice(discountedPrice, menuCurrencyCode, isSuffixCurrency)
    }

    /**
     * Returns the price after the discount, not the amount saved, and it returns 0.0 when no rule
     * matches. The first matching branch wins. For example, with an empty discountType, a
     * discountPercent of 0.2 and a base of 200, the result is 160. With type "amount" and a
     * discountValue of 30, the result is 170. A box combo with no type and a displayItemPrice that
     * differs from minPrice returns minPrice.
     */
    fun calculateDiscountAmount(item: ZMenuItem, discountPercent: Double, basePrice: Double): Double {
        var result = 0.0

        // The discountPercent passed in is used only when the item has no discount type of its
        // own. A type set on the item always overrides it.
        if (TextUtils.isEmpty(item.discountType) && discountPercent > 0) {
            result = applyDiscountFraction(basePrice, discountPercent)
        } else if (item.discountType != null && item.discountType.equals("percentage", ignoreCase = true)) {
            result = applyDiscountFraction(basePrice, item.discountValue)
        } else if (item.discountType != null && item.discountType.equals("amount", ignoreCase = true)) {
            // Nothing stops this from going to zero or below when discountValue is at least
            // basePrice. The text helpers then treat the result as no discount.
            result = basePrice - item.discountValue
        } else if (isBoxComboItem(item) && item.displayItemPrice != item.minPrice) {
            result = item.minPrice
        }

        return result
    }

    /**
     * Works out the discounted price from minPrice, then subtracts it from the item's reference
     * price. For a box combo with displayItemPrice 300, minPrice 250 and no discount type, the
     * discounted price is 250, so the text is the save string followed by the formatted 50.
     */
    fun getSavingsText(item: ZMenuItem, menuCurrencyCode: String, isSuffixCurrency: Boolean, discountPercent: Double): String {
        val discountedPrice = calculateDiscountAmount(item, discountPercent, item.minPrice)
        if (discountedPrice <= 0.0) return ""

        // Box combos measure savings from displayItemPrice, while other items measure from
        // minPrice, the same base the discount was applied to.
        val basePrice = if (isBoxComboItem(item)) item.displayItemPrice else item.minPrice
        val savings = basePrice - discountedPrice

        return ResourceUtils.getString(R.string.save) + " " + formatPrice(savings, menuCurrencyCode, isSuffixCurrency)
    }


    // ──────────────────────────────────────────────
    // Cart — Location Section
    // ──────────────────────────────────────────────

    fun buildCartLocationData(
        selectedCartAddress: AddressResultModel,
        deliveryTimeText: String?
    ): CartLocationData {
        // Serviceability of the address drives every color, icon and status text below. Changing
        // this one flag restyles the whole location card.
        val isServiceable = DeliveryMessageHelper.isServiceable(selectedCartAddress)

        val deliveryAddress = DeliveryMessageHelper.getDeliveryAddressText(selectedCartAddress)
        val addressTextColor = DeliveryMessageHelper.getTextColor(isServiceable)

        val (locationIconText: String, locationIconColor: Int) = DeliveryMessageHelper.getStatusIconStyle(isServiceable)

        val (deliveryStatusText: String?, deliveryStatusTextColor: Int) = DeliveryMessageHelper.getChangeButtonStyle(isServiceable)

        val (locationStatusText: String, locationStatusColor: Int) = DeliveryMessageHelper.getDeliveryStatusStyle(isServiceable)

        // Only the first color of the pair returned by getBackgroundColors is used.
        val backgroundColor: Int = DeliveryMessageHelper.getBackgroundColors(isServiceable).first

        // The flag argument is false for delivery here and true in the pickup version. Only this
        // delivery version passes a delivery time.
        return CartLocationData(
            deliveryAddress,
            addressTextColor,
            locationIconText,
            locationIconColor,
            deliveryStatusText,
            deliveryStatusTextColor,
            locationStatusText,
            locationStatusColor,
            backgroundColor,
            false,
            deliveryTimeText
        )
    }

    /**
     * Pickup is treated as always available, so every color comes from fixed blue resources
     * instead of a serviceability check.
     */
    fun buildPickupLocationData(pickupAddress: PickupAddress): CartLocationData {
        val address = pickupAddress.getAddress()
        val addressTextColor: Int = ResourceUtils.getColor(R.color.sushi_blue_500)

        val locationIconText: String = ResourceUtils.getString(R.string.icon_font_location_fill)
        val locationIconColor: Int = addressTextColor

        val locationStatusText: String = pickupAddress.getTitle()
        val locationStatusColor: Int = addressTextColor

        val backgroundColor: Int = ResourceUtils.getColor(R.color.sushi_blue_100)

        // The pickup title and its color go in the fifth and sixth arguments. In the delivery
        // version those arguments hold the change button style. The seventh and eighth arguments
        // are left empty and zero here.
        return CartLocationData(
            address,
            addressTextColor,
            locationIconText,
            locationIconColor,
            locationStatusText,
            locationStatusColor,
            "",
            0,
            backgroundColor,
            true
        )
    }

    // ──────────────────────────────────────────────
    // Menu — Selected Address Header
    // ──────────────────────────────────────────────

    fun buildSelectedLocationData(
        selectedCartAddress: AddressResultModel?,
        dataInfo: ZMenuInfo
    ): SelectedLocationData {
        // selectedCartAddress may be null here. Every DeliveryMessageHelper call receives it, or
        // the flag derived from it, as it is.
        val isServiceable = DeliveryMessageHelper.isServiceable(selectedCartAddress)

        val locationStatusText = DeliveryMessageHelper.getDeliveryAddressText(selectedCartAddress)
        val deliveryStatusText = DeliveryMessageHelper.getDeliveryStatusText(isServiceable)

        val deliveryTextColor = ResourceUtils.getColor(R.color.sushi_grey_800)

        val (locationIconText: String, locationIconColor: Int) = DeliveryMessageHelper.getStatusIconEmphasizedStyle(isServiceable)

        val changeButtonText = ResourceUtils.getString(R.string.change_caps)
        val changeButtonColor = DeliveryMessageHelper.getAccentColor(isServiceable)

        // Restaurants whose storeType is exactly "outlet" get no delivery sub-message. All other
        // store types ask DeliveryMessageHelper for one.
        val locationStatusSubText = if (dataInfo.restaurant.storeType == "outlet") {
            ""
        } else {
            DeliveryMessageHelper.getDeliveryMessage(selectedCartAddress, isServiceable)
        }

        val deliveryTextBackgroundColor = DeliveryMessageHelper.getBackgroundColor(isServiceable)

        return SelectedLocationData(
            deliveryStatusText,
            locationStatusText,
            deliveryTextColor,
            locationIconText,
            locationIconColor,
            true,
            DeliveryMessageHelper.buildDeliveryText(isServiceable, dataInfo.restaurant),
            ZTextData.create(21, dataInfo.disclaimerText),
            changeButtonText,
            changeButtonColor,
            locationStatusSubText,
            deliveryTextBackgroundColor
        )
    }

    /**
     * Builds the same header shape as buildSelectedLocationData for pickup, with serviceability
     * fixed to true. The change button is blanked out with empty text and a zero color, and the
     * sixth flag is false instead of true.
     */
    fun buildPickupSelectedLocationData(dataInfo: ZMenuInfo): SelectedLocationData {
        // A missing restaurant, pickup address or address string all produce an empty location
        // line instead of an exception.
        val locationStatusText: String = dataInfo.restaurant?.pickupAddress?.address.orEmpty()

        val deliveryTextColor: Int = ResourceUtils.getColor(R.color.sushi_grey_800)

        // Only the color is taken from the emphasized style. The icon text is replaced below by
        // the filled location icon.
        val locationIconStyle = DeliveryMessageHelper.getStatusIconEmphasizedStyle(true)

        val locationIconText: String = ResourceUtils.getString(R.string.icon_font_location_fill)
        val locationIconColor: Int = locationIconStyle.second

        val changeButtonText: String = ""
        val changeButtonColor: Int = 0

        val locationStatusSubText: String = ""

        val deliveryTextBackgroundColor: Int = DeliveryMessageHelper.getBackgroundColor(true)

        return SelectedLocationData(
            dataInfo.restaurant?.pickupAddress?.title ?: "",
            locationStatusText,
            deliveryTextColor,
            locationIconText,
            locationIconColor,
            false,
            DeliveryMessageHelper.buildDeliveryText(true, dataInfo.restaurant),
            ZTextData.create(21, dataInfo.disclaimerText),
            changeButtonText,
            changeButtonColor,
            locationStatusSubText,
            deliveryTextBackgroundColor
        )
    }


    /**
     *
     *   Resolves payment method displayed info : logo and text.
     **/

    fun getPaymentMethodImageAndLabel(
        selectedPaymentType: String,
        selectedPayment: PaymentMethod
    ): Pair<String, String> {
        // Both values start as null. Each branch below sets them only when the type string,
        // compared ignoring case, matches and the payment object is the expected subclass.
        var text: String? = null
        var imageUrl: String? = null

        if ("card".equals(selectedPaymentType, ignoreCase = true)
            && selectedPayment is ZCard
        ) {
            imageUrl = selectedPayment.imageUrl
            text = selectedPayment.cardName +
                    " (xxxx-" +
                    selectedPayment.lastFourDigits +
                    ")"

        } else if ("netbanking".equals(selectedPaymentType, ignoreCase = true)
            && selectedPayment is ZBank
        ) {
            text = selectedPayment.name
            imageUrl = selectedPayment.imageUrl

        } else if ("wallet".equals(selectedPaymentType, ignoreCase = true)
            && selectedPayment is ZWallet
        ) {
            // Postpaid wallets show only their display text. Other wallets append their balance in
            // parentheses.
            text = selectedPayment.displayText +
                    if ("postpaid_wallet" == selectedPayment.getmWalletType()) {
                        ""
                    } else {
                        " (" + selectedPayment.getBalance_display() + ")"
                    }
            imageUrl = selectedPayment.getWalletImage()

        } else if ("upi".equals(selectedPaymentType, ignoreCase = true)
            && selectedPayment is ZUpi
        ) {
            text = selectedPayment.displayName ?: ""
            imageUrl = selectedPayment.imageUrl

        } else if ("upi_collect".equals(selectedPaymentType, ignoreCase = true)
            && selectedPayment is ZUPICollect
        ) {
            text = selectedPayment.name ?: ""
            imageUrl = selectedPayment.imageUrl

        } else if (selectedPayment is Subtype) {
            text = selectedPayment.displayText
            imageUrl = selectedPayment.imageUrl
        }

        // TextUtils.isEmpty treats null as empty, so after this check imageUrl is never null and
        // the !! below cannot fail.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = ""
        }
        if (!TextUtils.isEmpty(text)) {
            text = text ?: ""
        }

        // When no branch matched, the result is a pair of two empty strings, in the order image
        // URL then label.
        return Pair(imageUrl!!, text ?: "")
    }


    // ──────────────────────────────────────────────
    // Strikethrough Utility
    // ──────────────────────────────────────────────

    fun getStrikethroughText(
        textToShow: String?,
        textToStrike: String?,
        colorRes: Int?
    ): CharSequence {
        // When both texts are present, the struck text comes first, then a space, then the shown
        // text. For example, "200" and "150" give "200 150" with "200" struck through and, if
        // colorRes is set, colored. When only one text is present, it is returned plain.
        return if (!TextUtils.isEmpty(textToShow) && !TextUtils.isEmpty(textToStrike)) {
            val spannableString = SpannableString("$textToStrike $textToShow")

            // The color span is applied first and only when colorRes is non-null. The
            // strikethrough is always applied, and both cover the same range.
            textToStrike?.let { strikeText ->
                colorRes?.let { color ->
                    applySpan(
                        spannableString,
                        ForegroundColorSpan(ResourceUtils.getColor(color)),
                        strikeText
                    )
                }
                applySpan(spannableString, StrikethroughSpan(), strikeText)
            }
            spannableString
        } else if (!TextUtils.isEmpty(textToShow)) {
            textToShow.orEmpty()
        } else if (!TextUtils.isEmpty(textToStrike)) {
            textToStrike.orEmpty()
        } else {
            ""
        }
    }

    private fun applySpan(spannable: Spannable, span: CharacterStyle, substring: String) {
        // The span starts at the first match of substring and ends at substring.length. That marks
        // the right range only because the struck text always begins the string, at index 0.
        spannable.setSpan(
            span,
            spannable.indexOf(substring),
            substring.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // ──────────────────────────────────────────────
    // Gold — SnackBar
    // ──────────────────────────────────────────────

    fun buildGoldSnackBarData(
        menuInfoData: ZMenuInfo,
        cartSubTotal: Double,
        selectedItemsMap: HashMap<String, ArrayList<OrderItem>>,
        goldState: GoldState?,
        discountAmount: Double,
        isCurrencySuffix: Boolean,
        extraDiscountAmount: Double
    ): ZTextData? {
        // The title starts as the matching gold state's snack bar title. Only the final branch
        // below replaces it.
        val goldStateData = GoldCartCalculator.findMatchingStateData(
            menuInfoData.goldData,
            goldState
        )

        var snackBarTitle = goldStateData?.stateData?.snackBarData?.title
        var snackBarMessage: String = ""

        // The checks run in order and the first match wins. No gold snack bar means no message,
        // and a cart below minimum order, or below the minimum delivery amount, shows that warning
        // instead of gold content.
        if (!hasGoldSnackBar(goldState, cartSubTotal, menuInfoData)) {
            snackBarMessage = ""
        } else if (isBelowMinOrder(cartSubTotal, menuInfoData)) {
            snackBarMessage = getMinOrderMessage(menuInfoData)
        } else if (isBelowMinDeliveryAmount(cartSubTotal, menuInfoData)) {
            snackBarMessage = getBelowMinChargeMessage(menuInfoData)
        } else {
            val goldCartSnackBarMessage = GoldDialogHelper.getSnackBarContent(
                goldState,
                selectedItemsMap,
                menuInfoData,
                discountAmount,
                isCurrencySuffix,
                extraDiscountAmount
            )
            // getSnackBarContent returns the message first and the title second.
            snackBarMessage = goldCartSnackBarMessage.first
            snackBarTitle = goldCartSnackBarMessage.second
        }

        // A blank message means no snack bar at all, so the caller gets null.
        return if (!snackBarMessage.isBlank()) GoldDialogHelper.buildZTextData(
            snackBarMessage,
            snackBarTitle
        ) else null
    }

    // ──────────────────────────────────────────────
    // Cart Message Resolution
    // ──────────────────────────────────────────────

    fun getCartMessage(
        menuInfoData: ZMenuInfo, cartSubTotalWithSnackDiscount: Double,
        cartPriceThresholdForDiscount: Double,
        cartSubTotalWithSnackDiscountAndPackaging: Double,
        goldState: GoldState?,
        cartWeight: Double
    ): Pair<MessageType, Pair<String, Boolean>>? {
        // Any gold snack bar takes the place of every cart message below, and the method then
        // returns null.
        val hasGoldSnackBar = hasGoldSnackBar(goldState, cartSubTotalWithSnackDiscount, menuInfoData)

        var messageData: Pair<MessageType, Pair<String, Boolean>>? = null
        if (!hasGoldSnackBar) {
            // The checks run in priority order and only the first match is returned. Blocking
            // problems come first: minimum order, minimum delivery amount and maximum weight.
            // Offers and promos follow, then free delivery.
            if (isBelowMinOrder(
                    cartSubTotalWithSnackDiscountAndPackaging,
                    menuInfoData
                )
            ) {
                // The Boolean in the inner pair is false for every warning or nudge. Only the two
                // "applied" outcomes below set it to true.
                messageData = Pair(
                    MessageType.TYPE_MOV,
                    Pair(getMinOrderMessage(menuInfoData), false)
                )
            } else if (isBelowMinDeliveryAmount(
                    cartSubTotalWithSnackDiscountAndPackaging,
                    menuInfoData
                )
            ) {
                messageData = Pair(
                    MessageType.TYPE_MOV_DELIVERY,
                    Pair(
                        getBelowMinChargeMessage(menuInfoData),
                        false
                    )
                )
            } else if (isAboveMaxWeight(cartWeight, menuInfoData)) {
                messageData = Pair(
                    MessageType.TYPE_MAX_WEIGHT,
                    Pair(
                        getMaxWeightMessage(menuInfoData),
                        false
                    )
                )
            } else if (isBelowOfferMinOrder(
                    cartSubTotalWithSnackDiscountAndPackaging,
                    menuInfoData
                )
            ) {
                messageData = Pair(
                    MessageType.TYPE_BELOW_SALT,
                    Pair(
                        getMinOrderForDiscountMessage(
                            menuInfoData,
                            cartSubTotalWithSnackDiscountAndPackaging
                        ), false
                    )
                )
            } else if (hasBottomStickyText(menuInfoData)) {
                messageData = Pair(
                    MessageType.TYPE_PROMO,
                    Pair(
                        menuInfoData.bottomStickyText?.titleData?.text.orEmpty(),
                        false
                    )
                )
            } else if (isAmountAboveThreshold(
                    cartSubTotalWithSnackDiscount,
                    cartPriceThresholdForDiscount
                )
            ) {
                messageData = Pair(
                    MessageType.TYPE_SALT_APPLIED,
                    Pair(
                        getSaveAmountMessage(
                            cartSubTotalWithSnackDiscount, cartPriceThresholdForDiscount, menuInfoData
                        ) , true
                    )
                )
            } else if (isFreeDeliveryApplicable(
                    cartSubTotalWithSnackDiscount,
                    menuInfoData
                )
            ) {
                messageData = Pair(
                    MessageType.TYPE_FREE_DELIVERY_APPLICABLE,
                    Pair(
                        getFreeDeliveryMessage(
                            menuInfoData,
                            cartSubTotalWithSnackDiscount
                        ), false
                    )
                )
            } else if (isFreeDeliveryApplied(cartSubTotalWithSnackDiscount, menuInfoData)) {
                messageData = Pair(
                    MessageType.TYPE_FREE_DELIVERY_APPLIED,
                    Pair(
                        menuInfoData.freeDeliveryChargeData?.freeDeliveryAppliedSubtext.orEmpty(),
                        true
                    )
                )
            }
        }

        return messageData
    }

    private fun getMaxWeightMessage(menuInfo: ZMenuInfo): String {
        return menuInfo.restaurant.maxWeightDisplay
    }

    private fun isAboveMaxWeight(weight: Double, menuInfo: ZMenuInfo): Boolean {
        // Applies only to stores of type "outlet". A maxWeight of 0 or less turns the limit off.
        return "outlet" == menuInfo.restaurant.storeType && weight > menuInfo.maxWeight && menuInfo.maxWeight > 0
    }

    private fun hasBottomStickyText(menuInfo: ZMenuInfo): Boolean {
        return !TextUtils.isEmpty(menuInfo.bottomStickyText?.titleData?.text)
    }

    private fun isFreeDeliveryApplied(cartSubTotal: Double, menuInfo: ZMenuInfo): Boolean {
        return (cartSubTotal
                >= menuInfo.freeDeliveryChargeData?.freeDeliveryMinimumAmount!!)
    }

    private fun isFreeDeliveryApplicable(cartSubTotal: Double, menuInfo: ZMenuInfo): Boolean {
        return menuInfo.freeDeliveryChargeData?.freeDeliveryMinimumAmount!! > 0
                && (cartSubTotal
                < menuInfo.freeDeliveryChargeData?.freeDeliveryMinimumAmount!!)
    }

    private fun hasGoldSnackBar(
        goldState: GoldState?,
        cartSubTotal: Double,
        menuInfoData: ZMenuInfo
    ): Boolean {
        val goldStateData =
            GoldCartCalculator.findMatchingStateData(menuInfoData.goldData, goldState)
        // Requires a gold state, a positive subtotal and snack bar data on the matching gold state
        // entry. An empty cart never shows a gold snack bar.
        return goldState != null && cartSubTotal > 0 && (goldStateData?.stateData?.snackBarData != null)
    }

    private fun getSaveAmountMessage(
        cartSubtotal: Double,
        discountThreshold: Double,
        menuInfo: ZMenuInfo,
    ): String {
        return ResourceUtils.getString(
            R.string.order_save_amount, formatPrice(
                cartSubtotal - discountThreshold,
                menuInfo.currency, menuInfo.isCurrencySuffix
            )
        )
    }

    /**
     * The message shows the full minimum order amount, not the amount still missing.
     */
    private fun getMinOrderMessage(menuInfo: ZMenuInfo): String {
        val requiredMinOrderAmount = menuInfo.getMinOrder()

        return ResourceUtils.getString(
            R.string.min_order_message,
            formatPrice(requiredMinOrderAmount, menuInfo.getCurrency(), menuInfo.isCurrencySuffix)
        )
    }

    /**
     * An absent below-minimum charge entry, or a missing name, gives an empty message.
     */
    private fun getBelowMinChargeMessage(menuInfo: ZMenuInfo): String {
        return menuInfo.getExtraDeliveryChargeBelowMin()?.name.orEmpty()
    }

    /**
     * Shares its string resource with the offer message below. Both format the amount still
     * needed, then a subtext.
     */
    private fun getFreeDeliveryMessage(menuInfo: ZMenuInfo, cartSubTotal: Double): String {
        return ResourceUtils.getString(
            R.string.order_minimum_order_for_discount,
            formatPrice(
                menuInfo.freeDeliveryChargeData?.freeDeliveryMinimumAmount!! - cartSubTotal, menuInfo.currency,
                menuInfo.isCurrencySuffix
            ), menuInfo.freeDeliveryChargeData?.freeDeliveryWarningSubtext.orEmpty()
        )
    }

    private fun getMinOrderForDiscountMessage(
        menuInfo: ZMenuInfo,
        cartSubTotal: Double
    ): String {
        return ResourceUtils.getString(
            R.string.order_minimum_order_for_discount,
            formatPrice(
                getOfferMinOrderAmount(menuInfo) - cartSubTotal, menuInfo.currency,
                menuInfo.isCurrencySuffix
            ), menuInfo.restaurant?.offer?.subText.orEmpty()
        )
    }

    /**
     * With no offer, the minimum is 0.0, so this is false for any non-negative subtotal.
     */
    private fun isBelowOfferMinOrder(cartSubTotal: Double, menuInfo: ZMenuInfo): Boolean {
        return cartSubTotal < getOfferMinOrderAmount(menuInfo)
    }

    /**
     * A restaurant that accepts orders below the minimum never triggers this warning.
     */
    private fun isBelowMinOrder(cartSubTotal: Double, menuInfo: ZMenuInfo): Boolean {
        return (cartSubTotal
                < menuInfo.minOrder
                && !menuInfo.isAcceptBelowMinOrder)
    }

    private fun isBelowMinDeliveryAmount(cartSubTotal: Double, menuInfo: ZMenuInfo): Boolean {
        // The warning needs all three: the subtotal is below the delivery minimum, delivery
        // charges are not always applied, and there is a positive extra delivery charge to warn
        // about.
        return (cartSubTotal
                < menuInfo.minDeliveryAmount
                && !menuInfo.isAlwaysApplyDeliveryCharges && menuInfo.extraDeliveryChargeAmount > 0)
    }

    private fun getOfferMinOrderAmount(menuInfo: ZMenuInfo?): Double {
        return if (menuInfo?.restaurant?.offer != null) {
            menuInfo.restaurant?.offer?.minOrderAmount ?: 0.0
        } else {
            0.0
        }
    }

    /**
     * Pure veg restaurants never get the veg filter, even when isShowVegFilter is set.
     */
    fun shouldShowVegFilter(menuInfo: ZMenuInfo?): Boolean {
        return (menuInfo != null && !menuInfo.restaurant.isPureVeg
                && menuInfo.isShowVegFilter)
    }

    /**
     * Only shown where the veg filter is shown and the menu sets shouldShowEggFlag to exactly 1.
     */
    fun shouldShowEggFlag(menuInfo: ZMenuInfo?): Boolean {
        return shouldShowVegFilter(menuInfo) && (menuInfo?.restaurant?.isPureVeg == false
                && menuInfo.shouldShowEggFlag == 1)
    }

    fun shouldShowHealthToggle(menuInfo: ZMenuInfo?): Boolean {
        return menuInfo?.shouldShowHealthToggle == 1
    }

    /**
     * Quantity 0 gives an empty string. Odd quantities give the first-item toast. Even quantities
     * count completed pairs: for example, 6 gives 3 pairs, the text NumberToWords returns for 3
     * with its first letter capitalized, and the multiple-pairs string.
     */
    fun getBogoToastMessage(bogoQuantity: Int): String {
        var toastMessage = ""

        if (bogoQuantity != 0) {
            if (bogoQuantity % 2 == 0) {
                val randomBOGOCelebration = getRandomBogoCelebration().orEmpty()
                var numberInWords = NumberToWords.convert(bogoQuantity / 2)
                // Text of length one or zero is left as it is.
                if (numberInWords.length > 1) {
                    numberInWords = numberInWords.substring(0, 1).uppercase(Locale.getDefault()) +
                            numberInWords.substring(1)
                }

                // Exactly one pair uses its own string. Every other even quantity uses the
                // multiple-pairs string.
                if (bogoQuantity == 2) {
                    toastMessage = String.format(
                        ResourceUtils.getString(R.string.bogo_toast_on_bogo_completing_bogo_pair),
                        randomBOGOCelebration, numberInWords
                    )
                } else {
                    toastMessage = String.format(
                        ResourceUtils.getString(R.string.bogo_toast_on_bogo_completing_multiple_bogo_pairs),
                        randomBOGOCelebration,
                        numberInWords
                    )
                }
            } else {
                // Odd quantity: an item was added to a new, incomplete pair
                toastMessage =
                    ResourceUtils.getString(R.string.first_bogo_item_added_toast)
            }
        }

        return toastMessage
    }

    /**
     * Picks one of five celebration strings uniformly at random. A new Random is created on each
     * call.
     */
    fun getRandomBogoCelebration(): String {
        val bogoCelebrations: Array<String> = arrayOf(
            ResourceUtils.getString(R.string.bogo_sweet),
            ResourceUtils.getString(R.string.bogo_super),
            ResourceUtils.getString(R.string.bogo_woohoo),
            ResourceUtils.getString(R.string.bogo_awesome),
            ResourceUtils.getString(R.string.bogo_congrats)
        )
        val randomNumber = Random().nextInt(bogoCelebrations.size)
        // nextInt returns a value below the array size, so the index is always valid and orEmpty
        // only guards the type.
        return bogoCelebrations.getOrNull(randomNumber).orEmpty()
    }

    /**
     * True if any one of the dietary indicators applies, including a pure veg restaurant, which
     * never gets the veg filter.
     */
    fun hasAnyDietaryFlag(menuInfo: ZMenuInfo?): Boolean {
        return (shouldShowVegFilter(menuInfo)
                || shouldShowEggFlag(menuInfo) ||
                isPureVeg(menuInfo))
    }

    fun isPureVeg(menuInfo: ZMenuInfo?): Boolean {
        return menuInfo?.restaurant?.isPureVeg == true
    }

    // ========================
    // PRICE HELPERS
    // ========================

    fun getDiscountedUnitPriceText(menuItemData: MenuItemData?): String {
        // When a discount price exists, this returns the original unit price, the one to show
        // struck through. Without a discount it returns an empty string.
        if (TextUtils.isEmpty(menuItemData?.discountPrice)) {
            return ""
        }

        return menuItemData?.unitPrice.orEmpty()
    }

    /**
     * Shows the discount price when one exists, and otherwise the unit price. A null menuItemData
     * gives an empty string.
     */
    fun getDisplayUnitPrice(menuItemData: MenuItemData?): String {
        return (
            if (TextUtils.isEmpty(menuItemData?.discountPrice)
            ) menuItemData?.unitPrice
            else menuItemData?.discountPrice
        ).orEmpty()
    }

    fun getItemKey(orderItem: OrderItem): String {
        // Customised items add their customisation text after a hyphen, so the same item with
        // different customisations gets distinct keys, such as the item id, a hyphen and the
        // customisation text. Plain items use the bare id.
        return if (OrderItemCustomisationHelper.isCustomised(orderItem)) {
            orderItem.item_id + "-" + OrderItemCustomisationHelper.getCustomisationText(orderItem)
        } else orderItem.item_id
    }

    private fun getItemDescription(orderItem: OrderItem): String {
        // Customisation text wins. The item's own desc is used only when that text is blank.
        var description = OrderItemCustomisationHelper.getCustomisationText(orderItem)

        if (description.isBlank()) {
            description = orderItem.desc
        }

        return description
    }

    /**
     * Builds one instruction row per cart line with a positive quantity. Rows follow the HashMap's
     * iteration order, which is not guaranteed, so row order is not stable across maps.
     */
    fun buildCartItemRvData(
        quantityMap: HashMap<String, ArrayList<OrderItem>>,
        currentInstructionText: String?
    ): List<UniversalRvData> {
        val cartItemRvDataList = ArrayList<UniversalRvData>()

        for (entry in quantityMap.entries) {
            val items = entry.value
            val validItems = ArrayList<OrderItem>()

            for (item in items) {
                // Items with zero or negative quantity get no row.
                if (item.quantity > 0) {
                    validItems.add(item)
                }
            }

            for (item in validItems) {
                val key: String = getItemKey(item)

                // Every row gets the same currentInstructionText, while each row's existing
                // instruction and postback params come from its own item and may be null.
                cartItemRvDataList.add(
                    AddInstructionData(
                        key,
                        ImageData(item.itemTagImageUrl),
                        TextData(item.item_name),
                        TextData(getItemDescription(item)),
                        currentInstructionText.orEmpty(),
                        item.instruction?.instruction,
                        false,
                        item.instruction?.postbackParams,
                        false,
                        null
                    )
                )
            }
        }

        return cartItemRvDataList
    }

    /**
     * Computes whether the discount threshold is exceeded.
     */
    private fun isAmountAboveThreshold(subtotal: Double, discountThreshold: Double): Boolean {
        // The comparison is strict and needs a positive threshold. A threshold of 500 with a
        // subtotal of exactly 500 gives false, and a threshold of 0 always gives false.
        return discountThreshold > 0 && subtotal > discountThreshold
    }

    fun showAlertDialog(context: Context?, alertActionData: AlertActionData) {
        // A null context is ignored silently and no dialog is shown.
        if (context == null) return
        val builder = CustomDialog.Builder(context)

        builder.setMessage(alertActionData.message)
            .setTitle(alertActionData.title)
            .setPositiveText(
                alertActionData.postivedialogActionItem?.text
                    ?: ResourceUtils.getString(R.string.small_ok)
            )
        builder.setListener(DismissListener())
        builder.show().setCancelable(true)
    }

    /**
     * Both buttons only dismiss the dialog. Neither one runs the alert's action.
     */
    class DismissListener : CustomDialog.DialogListener {
        override fun onPositive(zCustomDialog: CustomDialog) {
            zCustomDialog.dismiss()
        }

        override fun onNegative(zCustomDialog: CustomDialog) {
            zCustomDialog.dismiss()
        }
    }

    // Scales the price by (1 - discountFraction)
    private fun applyDiscountFraction(price: Double, discountFraction: Double): Double {
        // The second value is a fraction, not a percentage: a price of 200 with 0.25 gives 150.
        return price * (1 - discountFraction)
    }
}
