package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo

/**
 * Three independent flags; setting one never changes the others, so callers must keep them
 * consistent.
 */
class ZomatoCreditDataProvider : CartDataProvider.ZomatoCreditDataProvider {

    /**
     * Defaults to true while useZomatoCredits defaults to false: credits are allowed but not used
     * until turned on.
     */
    private var canUseZomatoCredits: Boolean = true
    private var useZomatoCredits: Boolean = false
    private var autoApplyZCredits: Boolean = false

    private var zomatoCreditsInfo: ZomatoCreditsInfo? = null

    fun setCanUseZomatoCredits(canUseZomatoCredits: Boolean) {
        this.canUseZomatoCredits = canUseZomatoCredits
    }

    fun isUseZomatoCredits(): Boolean {
        return useZomatoCredits
    }

    fun setUseZomatoCredits(useZomatoCredits: Boolean) {
        this.useZomatoCredits = useZomatoCredits
    }

    fun isAutoApplyZCredits(): Boolean {
        return autoApplyZCredits
    }

    fun setAutoApplyZCredits(autoApplyZCredits: Boolean) {
        this.autoApplyZCredits = autoApplyZCredits
    }

    fun setZomatoCreditsInfo(zomatoCreditsInfo: ZomatoCreditsInfo?) {
        this.zomatoCreditsInfo = zomatoCreditsInfo
    }

    fun getZomatoCreditsInfo(): ZomatoCreditsInfo? {
        return zomatoCreditsInfo
    }

    override fun canUseZomatoCredits(): Boolean {
        return canUseZomatoCredits
    }

    /**
     * Returns useZomatoCredits as stored, without checking canUseZomatoCredits.
     */
    override fun shouldUseZomatoCredits(): Boolean {
        return useZomatoCredits
    }

    override fun autoApplyZCredits(): Boolean {
        return autoApplyZCredits
    }
}
