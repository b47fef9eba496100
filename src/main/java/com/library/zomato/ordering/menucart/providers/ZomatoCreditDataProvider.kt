package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo

/**
 * Three independent flags; setting one never changes the others, so callers must keep them
 * consistent.
 */
class ZomatoCreditDataProvider : CartDataProvider.ZomatoCreditDataProvider {

    /**
     * Defaults to true while isZCreditsApplied defaults to false: credits are allowed but not used
     * until turned on. Set when the wallet balance covers the total.
     */
    var isBalanceSufficient: Boolean = true
    var isZCreditsApplied: Boolean = false
    var isZCreditsSelected: Boolean = false

    var zomatoCreditsInfo: ZomatoCreditsInfo? = null

    override fun canUseZomatoCredits(): Boolean {
        return isBalanceSufficient
    }

    /**
     * Returns isZCreditsApplied as stored, without checking canUseZomatoCredits.
     */
    override fun shouldUseZomatoCredits(): Boolean {
        return isZCreditsApplied
    }

    override fun autoApplyZCredits(): Boolean {
        return isZCreditsSelected
    }
}
