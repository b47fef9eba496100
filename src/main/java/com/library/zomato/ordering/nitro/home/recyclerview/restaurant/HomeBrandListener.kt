/*
 * View model for one brand tile. It holds the bound HomeBrandData and exposes getters for the
 * image, texts, colours, paddings and card size, with fixed values for several style properties.
 * Sizes derive from a base width taken from ScreenWidthFractions, and colours fall back to
 * resource colours when parsing yields 0. A tap goes through the listener from getClickListener
 * and first logs tracking events. It then goes to the BrandCallback if one exists, or else to the
 * deeplink lambda or the bottom-sheet lambda from the second constructor.
 */
package com.library.zomato.ordering.nitro.home.recyclerview.restaurant

import android.text.TextUtils
import android.view.View
import com.library.zomato.ordering.R
import com.library.zomato.ordering.nitro.home.api.data.Brand
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.HomeBrandData
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTracking
import com.library.zomato.ordering.utils.OrderAnalytics
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.adapter.ItemListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ScreenWidthFractions
import com.zomato.ui.android.utils.TextSpanUtils

class HomeBrandListener :  ItemViewModel<Any?> {
    private var brandCallback: BrandCallback? = null
    private var brandData: HomeBrandData? = null
    private var placeholder: String = ""
    private var brandPosition = 0
    /**
     * Both lambdas are set only by the second constructor, and handleTap reaches them only when
     * brandCallback is null, so that tap path needs this constructor.
     */
    private lateinit var triggerBrandsBottomSheet: (String, Int) -> Boolean
    lateinit var triggerDeeplink: (String) -> Boolean

    constructor(holder : ItemListener?) {
        // A holder that does not implement BrandCallback leaves brandCallback null.
        brandCallback = holder as? BrandCallback
    }

    constructor(
        triggerBrandsBottomSheet: (String, Int) -> Boolean,
        triggerDeeplink: (String) -> Boolean
    ) {
        this.triggerBrandsBottomSheet = triggerBrandsBottomSheet
        this.triggerDeeplink = triggerDeeplink
    }

    override fun setItem(item: Any?) {
        bindBrand(item as HomeBrandData?)
    }

    fun setBrandPosition(position: Int) {
        brandPosition = position
    }

    fun bindBrand(data: HomeBrandData?) {
        brandData = data
        // notifyChange lets observers re-read every getter for the new brand.
        notifyChange()
    }

    fun getBrandImageUrl(): String {
        return brandData?.data?.imageUrl ?: ""
    }

    fun getOutletText(): String {
        return brandData?.data?.outletText ?: ""
    }

    fun getEndPadding(): Int {
        // The last tile gets the larger side padding on its end edge, and every other tile uses
        // the nitro_vertical_padding_6 dimension.
        if (brandData?.isLastDataItem() == true) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
        } else {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_6)
        }
    }


    fun getStartPadding(): Int {
        // Mirrors getEndPadding, giving the first tile the side padding on its start edge.
        if (brandData?.isFirstDataItem() == true) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
        } else {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_6)
        }
    }

    fun getCardWidth(): Int {
        val cardWidth =
            ScreenWidthFractions.getTwentySevenAndHalfPercentWidth()
        // Trims 10% off the base width and truncates the fraction, so a 305 px base gives 305 - 30
        // = 275.
        return cardWidth - (cardWidth * 0.1).toInt()
    }

    fun getCardHeight(): Int {
        // Integer 3:5 ratio of the card width, so a 275 px card gives 825 / 5 = 165 px.
        return (getCardWidth() * 3) / 5
    }

    fun getInnerWidth(): Int {
        val cardWidth =
            ScreenWidthFractions.getTwentySevenAndHalfPercentWidth()
        // Trims 20% rather than 10%, so the result is narrower than the card: a 305 px base gives
        // 305 - 61 = 244.
        return cardWidth - (cardWidth * 0.2).toInt()
    }

    fun getTitleSize(): Int {
        return 0
    }

    fun getBadgeCount(): Int {
        return 5
    }

    fun getTopMargin(): Int {
        return 17
    }

    fun getMaxLines(): Int {
        return 12
    }

    fun getSubText(): String {
        return brandData?.data?.subText.orEmpty()
    }

    fun isHighlighted(): Boolean {
        return false
    }

    fun getCornerRadius(): Float {
        return ResourceUtils.getDimension(R.dimen.nitro_vertical_padding_6)
    }

    fun getBrandColorValue(): Int {
        val colorValue: String? = brandData?.data?.brandColor
        val color = TextSpanUtils.parseColorOrZero(colorValue)
        // A missing or unparsable colour yields 0 and falls back to white, and a colour that
        // itself parses to 0 also takes the fallback.
        return if (color == 0) ResourceUtils.getColor(R.color.color_white) else color
    }

    fun getTextColor(): Int {
        val color = TextSpanUtils.parseColorOrZero(brandData?.data?.textColor)
        // Same zero fallback as the brand colour, here to grey 900.
        return if (color == 0) ResourceUtils.getColor(R.color.sushi_grey_900) else color
    }

    fun getSubtextColor(): Int = ResourceUtils.getColor(R.color.sushi_grey_500)

    fun getBottomPadding(): Float = ResourceUtils.getDimension(R.dimen.nitro_vertical_padding_6)

    fun getImagePlaceholderResId(): Int = R.drawable.renamedic_bg_white

    /**
     * No style resource: the tile's look comes from its rounded brand-colour background.
     */
    fun getBackground(): Int = 0

    fun isAllCaps(): Boolean = false

    fun getClickListener(): View.OnClickListener =
        DelayedClickListener(object : DelayedClickListener.ClickCallback {
            override fun onClick(view: View?) = this@HomeBrandListener.handleTap()
        })

    private fun trackBrandImpression() {
        // Ad metadata, when present, is flattened to a string map for the ad click event, while
        // the other two events are sent even when brandData is null.
        brandData?.data?.adsMetaDeta?.let {
            OrderAnalytics.trackJadClick(TextSpanUtils.toStringMap(it))
        }
        OrderAnalyticsTracker.trackTrendingBrandTapped(brandData?.data, brandPosition)
        SearchTracking.logTap(brandData?.searchTrackingData)
    }

    // Without a callback, opens the deeplink or else the sheet of the brand's outlets
    private fun handleTap() {
        // Tracking runs on every tap, before any navigation.
        trackBrandImpression()
        // onBrandClicked returns Unit, which is non-null, so the run block executes only when
        // brandCallback is null.
        brandCallback?.onBrandClicked(brandData?.data) ?: run {
            // A null or empty deeplink opens the outlets sheet with resIds (empty if null) and
            // chainId (0 if null), and the Boolean the lambdas return is ignored.
            if (TextUtils.isEmpty(brandData?.data?.deeplink ?: "")) {
                triggerBrandsBottomSheet(brandData?.data?.resIds.orEmpty(), brandData?.data?.chainId ?: 0)
            } else {
                triggerDeeplink(brandData?.data?.deeplink ?: "")
            }
        }
    }

    interface BrandCallback {
        fun onBrandClicked(data: Brand?)
    }
}
