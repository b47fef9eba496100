/*
 * Turns one restaurant row's data object into display-ready strings, colors, pixel sizes and
 * flags, exposed through read-only properties. setItem casts the bound object and passes it to
 * setRestaurantData, which calls bindData. bindData overwrites the backing fields from the data
 * and then calls notifyChange so bound views read the new values. Pick-up rows take time and
 * distance from the takeaway objects, and other rows use the delivery-time and runner objects. The
 * last bound data is kept for the shimmer check and the search highlight, and binding null leaves
 * every displayed field unchanged.
 */
package com.library.zomato.ordering.nitro.home.recyclerview.restaurant

import com.library.zomato.ordering.R
import android.text.TextUtils
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.data.TextViewObject
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.RestaurantHomeVHData
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zdatakit.userModals.UserRating

class RestaurantHomeItemViewModel : ItemViewModel<Any?>() {

    /**
     * Fallback for every text and icon color that is missing or fails to parse.
     */
    private val defaultTextColor = ResourceUtils.getColor2(R.color.z_text_color)
    /**
     * One shared empty array is returned whenever a row has no icon text, so no new array is made
     * per bind.
     */
    private val emptyStrings = emptyArray<String>()

    /**
     * These initial values are what views see until the first non-null bind.
     */
    private var _title: String? = ""
    val title: String?
        get() = _title

    private var _locality: String? = ""
    val locality: String?
        get() = _locality

    private var _cuisines: String? = ""
    val cuisines: String?
        get() = _cuisines

    private var _cftText: String? = ""
    val cftText: String?
        get() = _cftText

    private var _cftColor: Int = defaultTextColor
    val cftColor: Int
        get() = _cftColor

    private var _o2Text: String? = ""
    val o2Text: String?
        get() = _o2Text

    private var _o2Color: Int = defaultTextColor
    val o2Color: Int
        get() = _o2Color

    private var _subtitle: String = ""
    val subtitle: String
        get() = _subtitle

    private var _isBoostedAd: Boolean = false
    val isBoostedAd: Boolean
        get() = _isBoostedAd

    private var _exclusiveText: String? = ""
    val exclusiveText: String?
        get() = _exclusiveText

    /**
     * Grey hex value applied to the rating of restaurants that are not delivering.
     */
    private val ratingColor = "#525252"
    private var _rating: UserRating? = null
    val rating: UserRating?
        get() = _rating

    private var _loyaltyImageUrl: String = ""
    val loyaltyImageUrl: String
        get() = _loyaltyImageUrl

    private var _loyaltyImageHeight: Int = 0
    val loyaltyImageHeight: Int
        get() = _loyaltyImageHeight

    private var _loyaltyImageWidth: Int = 0
    val loyaltyImageWidth: Int
        get() = _loyaltyImageWidth

    private var _imageUrl: String? = ""
    val imageUrl: String?
        get() = _imageUrl

    private var _discount: String? = ""
    val discount: String?
        get() = _discount

    private var _hasDiscount: Boolean = false
    val hasDiscount: Boolean
        get() = _hasDiscount

    private var _deliveryTimeText: CharSequence? = ""
    val deliveryTimeText: CharSequence?
        get() = _deliveryTimeText

    private var _deliveryTimeIconTexts: Array<String> = emptyStrings
    val deliveryTimeIconTexts: Array<String>
        get() = _deliveryTimeIconTexts

    private var _deliveryTimeIconColors: IntArray = intArrayOf(defaultTextColor)
    val deliveryTimeIconColors: IntArray
        get() = _deliveryTimeIconColors

    private var _distanceText: CharSequence? = ""
    val distanceText: CharSequence?
        get() = _distanceText

    private var _distanceIconTexts: Array<String> = emptyStrings
    val distanceIconTexts: Array<String>
        get() = _distanceIconTexts

    private var _distanceIconColors: IntArray = intArrayOf(defaultTextColor)
    val distanceIconColors: IntArray
        get() = _distanceIconColors

    private var _leftPromoText: String = ""
    val leftPromoText: String
        get() = _leftPromoText

    private var _rightPromoText: String = ""
    val rightPromoText: String
        get() = _rightPromoText

    private var _rightBackgroundColor: Int = 0
    val rightBackgroundColor: Int
        get() = _rightBackgroundColor

    private var _leftTextColor: Int = 0
    val leftTextColor: Int
        get() = _leftTextColor

    private var _rightTextColor: Int = 0
    val rightTextColor: Int
        get() = _rightTextColor

    private var _hasPromo: Boolean = false
    val hasPromo: Boolean
        get() = _hasPromo

    /**
     * Read from preferences once, when the view model is created; later binds do not refresh it.
     */
    private var _dynamicImageParams: String = OrderPreferences.getDynamicImageParams()
    val dynamicImageParams: String
        get() = _dynamicImageParams

    /**
     * 16 / 9 gives about 1.78; nothing in this class reassigns it.
     */
    private var _aspectRatio = 16f * 1f / 9

    val aspectRatio: Float
        get() = _aspectRatio

    private val restaurantLiveData = SingleLiveEvent<RestaurantHomeVHData?>()
    /**
     * Holds the bottom-left promo background color, or null when the row has no promo.
     */
    private val promoColorLiveData = SingleLiveEvent<Int?>()

    /**
     * True only when the discount text is non-empty and the restaurant is delivering; only
     * bindData sets it.
     */
    var hasDeliveryDiscount: Boolean = false
        private set

    /**
     * Last bound data, read by isShimmerVisible and getNameSpan; set even when it is null.
     */
    private var restaurantData: RestaurantHomeVHData? = null

    /**
     * The cast lets null through, but an object of any other type throws ClassCastException.
     */
    override fun setItem(`object`: Any?) {
        setRestaurantData(`object` as RestaurantHomeVHData?)
    }

    /**
     * Prefers shortText over text, inserting whichever is non-empty into the placeholder string;
     * e.g. shortText "" with text "30 min" formats "30 min", and both empty give "".
     */
    private fun formatTitle(textViewObject: TextViewObject?): String {
        return when {
            !TextUtils.isEmpty(textViewObject?.title?.shortText) -> ResourceUtils.getFormattedString(
                    R.string.iconfont_placeholder_text_left,
                    textViewObject?.title?.shortText)
            !TextUtils.isEmpty(textViewObject?.title?.text) -> ResourceUtils.getFormattedString(
                    R.string.iconfont_placeholder_text_left,
                    textViewObject?.title?.text)
            else -> ""
        }
    }

    /**
     * Returns a one-element array holding the decoded icon text, or the shared empty array when
     * the icon text is null or empty.
     */
    private fun extractIconTexts(textViewObject: TextViewObject?): Array<String> =
            when {
                !TextUtils.isEmpty(textViewObject?.icon?.text) -> {
                    arrayOf(ViewUtils.decodeHexEntity(textViewObject?.icon?.text))
                }
                else -> {
                    emptyStrings
                }
            }

    /**
     * Always returns exactly one color, which is the default text color when the icon or its color
     * is missing or cannot be parsed.
     */
    private fun extractIconColors(textViewObject: TextViewObject?): IntArray {
        val color = textViewObject?.icon?.color
        return intArrayOf(TextSpanUtils.parseColorOrDefault(color, defaultTextColor))
    }

    /**
     * Only a non-null argument updates the fields and calls notifyChange; null just clears
     * restaurantData.
     */
    private fun bindData(data: RestaurantHomeVHData?) {
        restaurantData = data
        data?.apply {
            _title = title
            // Locality is shown only for pick-up rows and is blank otherwise.
            _locality = when {
                data.isPickUp -> locality
                else -> ""
            }
            _cuisines = cuisines
            _cftText = cftObject?.title?.text
            _cftColor = TextSpanUtils.parseColorOrDefault(cftObject?.title?.color, defaultTextColor)
            _o2Text = o2InfoString?.text
            _o2Color = TextSpanUtils.parseColorOrDefault(o2InfoString?.color, defaultTextColor)
            _isBoostedAd = isBoostedAd
            // The exclusive text is shown only when the exclusive flag is set; otherwise it is
            // blank.
            _exclusiveText = when {
                isZomatoExclusive -> data.zomatoExclusiveText
                else -> ""
            }
            _rating = data.rating
            // Rating is shown in grey for restaurants that are not delivering
            if (!data.isRestaurantDelivering) {
                // This changes the rating object taken from the data itself, since the assignment
                // above does not copy it.
                _rating?.setCustomRatingColor(ratingColor)
                _rating?.ratingColor = ratingColor
            }
            // A missing loyalty image gives an empty URL rather than null.
            _loyaltyImageUrl = loyaltyObj?.imageObject?.url ?: ""

            /* The height is computed from the image height. */
            _loyaltyImageHeight = when (
                loyaltyObj?.imageObject?.height) {
                // A missing height falls back to the max-height dimension. Otherwise the height is
                // the given height in dp converted to px.
                null -> {
                    ResourceUtils.getDimensionPixelSize2(R.dimen.home_piggy_image_max_height)
                }
                else -> {
                    OrderUtils.dpToPx(loyaltyObj?.imageObject?.height?.toFloat() ?: 0f)
                }
            }
            // Width follows the same rule as the height: the max-width dimension when missing,
            // else dp converted to px.
            _loyaltyImageWidth = when (
                loyaltyObj?.imageObject?.width) {
                null -> {
                    ResourceUtils.getDimensionPixelSize2(R.dimen.home_piggy_image_max_width)
                }
                else -> {
                    OrderUtils.dpToPx(loyaltyObj?.imageObject?.width?.toFloat() ?: 0f)
                }
            }
            _imageUrl = imageUrl
            _discount = discount
            // Any non-empty discount text counts, whatever its content.
            _hasDiscount = !TextUtils.isEmpty(data.discount)
            // E.g. discount "20% OFF" on a non-delivering restaurant gives hasDiscount true but
            // hasDeliveryDiscount false.
            hasDeliveryDiscount = _hasDiscount && isRestaurantDelivering

            // The pick-up flag decides which pair of objects feeds both the time slot and the
            // distance slot.
            when {
                data.isPickUp -> {
                    _deliveryTimeText = formatTitle(takeawayPickupTime)
                    _deliveryTimeIconTexts = extractIconTexts(takeawayPickupTime)
                    _deliveryTimeIconColors = extractIconColors(takeawayPickupTime)

                    _distanceText = formatTitle(takeawayDistance)
                    _distanceIconTexts = extractIconTexts(takeawayDistance)
                    _distanceIconColors = extractIconColors(takeawayDistance)
                }
                else -> {
                    _deliveryTimeText = formatTitle(ddtObject)
                    _deliveryTimeIconTexts = extractIconTexts(ddtObject)
                    _deliveryTimeIconColors = extractIconColors(ddtObject)

                    _distanceText = formatTitle(runnerObject)
                    _distanceIconTexts = extractIconTexts(runnerObject)
                    _distanceIconColors = extractIconColors(runnerObject)
                }
            }

            val promo = resPromoObject
            // Missing promo parts give empty strings rather than null.
            _leftPromoText = promo?.bottomLeft?.largeText.orEmpty()
            _rightPromoText = promo?.bottomRight?.text.orEmpty()
            // The right background falls back to the payment background color when it is missing
            // or cannot be parsed.
            _rightBackgroundColor =
                TextSpanUtils.parseColorOrDefault(promo?.bottomRight?.backgroundColor,
                    ResourceUtils.getColor2(R.color.payment_background))
            // A promo counts as present whenever the object exists, even if both its texts are
            // empty.
            _hasPromo = promo != null

            // Null here signals no promo; otherwise the left background color falls back to the
            // payment background color.
            promoColorLiveData.value =
                when {
                    _hasPromo -> {
                        TextSpanUtils.parseColorOrDefault(promo?.bottomLeft?.backgroundColor,
                            ResourceUtils.getColor2(R.color.payment_background))
                    }
                    else -> {
                        null
                    }
                }
            // Text colors are computed even without a promo and then fall back to the default text
            // color.
            _leftTextColor = TextSpanUtils.parseColorOrDefault(promo?.bottomLeft?.textColor, defaultTextColor)
            _rightTextColor = TextSpanUtils.parseColorOrDefault(promo?.bottomRight?.textColor, defaultTextColor)
            restaurantLiveData.setValue(null)

            // Runs only after all fields are set, so bound views never read a half-updated row.
            notifyChange()
        }
    }


    /**
     * Compares with true so that null data or a null flag both give false.
     */
    fun isShimmerVisible(): Boolean = restaurantData?.isShouldShowShimmer == true

    /**
     * The part of the name to highlight: the title the search matched.
     */
    fun getNameSpan(): String? = restaurantData?.searchTitle

    /**
     * Public entry point that takes the same path as setItem without the cast.
     */
    fun setRestaurantData(restaurantData: RestaurantHomeVHData?) {
        bindData(restaurantData)
    }

}
