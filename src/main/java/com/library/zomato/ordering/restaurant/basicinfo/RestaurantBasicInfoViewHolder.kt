/*
 * Fills one RecyclerView row with a restaurant's header details (title, subtitle, image, timings,
 * cost, rating, location, link button, feature chips and background) and sends taps back through
 * BasicInfoListener. The constructor sets up click handling and the rating container's background
 * once. Each call to bind first stores the renderer data in restaurantData, so those click
 * handlers read whichever item was bound last, and then runs a series of private bind helpers. The
 * layoutType given at construction decides which of location, timing text and cost are shown and
 * whether the subtitle is limited to one line. TimingsClickSpan makes the timings text tappable
 * and forwards the tap to the listener.
 */
package com.library.zomato.ordering.restaurant.basicinfo

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.restaurant.data.RestaurantCoreFeatureItemData
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderExtraData
import com.library.zomato.ordering.restaurant.data.RestaurantInfoData
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.buttons.ZLinkButton
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZIconSupportTextView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.FlowLayout
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.zdatakit.accessibility.disableTalkback
import com.zomato.zdatakit.accessibility.setTalkbackText
import com.zomato.zimageloader.ZImageLoader
import java.util.Locale

/**
 * The rating container comes in as its own constructor argument instead of being looked up in
 * itemView, and layoutType is fixed for the life of the holder.
 */
class RestaurantBasicInfoViewHolder(
    itemView: View,
    val listener: BasicInfoListener?,
    private val ratingLayout: View,
    private val layoutType: Int
) : RecyclerView.ViewHolder(itemView) {
    /**
     * One pixel value serves two purposes: the corner radius of ratingLayout's background and the
     * rounded entries in cornerRadii.
     */
    private val spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        .toFloat()
    /**
     * The first four of the eight radius values equal spacing and the last four are zero, so only
     * half of the radius entries passed to setRoundedStrokeBackground in bindRating are rounded.
     */
    private val cornerRadii = floatArrayOf(spacing,spacing,spacing,spacing,0f, 0f, 0f, 0f)
    private val titleView : ZTextView = itemView.findViewById(R.id.restaurantTitle)
    private val subtitleView : ZTextView = itemView.findViewById(R.id.restaurantType)
    private val timingsView : ZIconSupportTextView =
        itemView.findViewById(R.id.restarurantTimings)
    private val locationView : ZTextView =
        itemView.findViewById(R.id.restaurantLocation)
    private val costView : ZTextView =
        itemView.findViewById(R.id.costForDetails)
    private val ratingView : ZIconSupportTextView =
        itemView.findViewById(R.id.rating)
    private val linkButtonView : ZLinkButton =
        itemView.findViewById(R.id.linkButton)
    private val reviewCountView : ZTextView =
        itemView.findViewById(R.id.reviewCount)
    private val reviewTextView : ZTextView =
        itemView.findViewById(R.id.reviewText)
    private val newResTagView : ZTag =
        itemView.findViewById(R.id.newResTag)
    private val coreFeaturesLayout : FlowLayout =
        itemView.findViewById(R.id.coreFeaturesFlowLayout)

    /**
     * This stays null until the first bind, so before then a tap on the link button finds no click
     * action and calls nothing.
     */
    private var restaurantData :RestaurantBasicInfoRendererData? = null

    init {
            // The background is applied once here and not in bind, because it does not depend on
            // the bound data.
            ratingLayout.setRoundedBackground(
                ContextCompat.getColor(ratingLayout.context, R.color.z_color_background),
                spacing,
                ResourceUtils.getColor(R.color.sushi_grey_100),
                ResourceUtils.getDimensionPixelOffset(R.dimen.half_dp)
            )

        // This tap always sends the same fixed snippet string, whatever data is bound.
        ratingLayout.setOnClickListener {
            listener?.onReviewCountClick("review_count_button_menu")}

        linkButtonView.setOnClickListener {
            // The chain is read when the tap happens, not when it is bound, so it always uses the
            // latest item; if any link in the chain is null, no listener call is made.
            restaurantData?.restaurantBasicInfoData?.headerData?.data?.linkButtonData?.clickAction?.let {
                listener?.onLinkButtonClick(
                it,
                restaurantData
            )
            }
        }

        // These three views are left out of TalkBack because bindRating gives ratingLayout one
        // combined spoken description that covers the rating, vote count and review text.
        newResTagView.disableTalkback()
        reviewCountView.disableTalkback()
        reviewTextView.disableTalkback()
    }


    fun bind(restaurantBasicInfoRendererData: RestaurantBasicInfoRendererData) {
        // This must be set before the helpers run, so that the click handlers from init see the
        // item being bound now.
        restaurantData = restaurantBasicInfoRendererData
        titleView.bindZTextData(
            ZTextData.create(
                27,
                restaurantBasicInfoRendererData.restaurantBasicInfoData?.headerData?.title,
                textColorAttr = android.R.attr.textColorPrimary
            )
        )

    // The header's extra data is shared by bindTimings and bindRating, which read different fields
    // from it.
    val data = restaurantBasicInfoRendererData.restaurantBasicInfoData?.headerData?.data

    bindSubtitle(restaurantBasicInfoRendererData.restaurantBasicInfoData?.headerData?.subtitle)

    bindImage(restaurantBasicInfoRendererData.restaurantBasicInfoData?.headerData?.image)

    bindTimings(data)

    bindCostFor(restaurantBasicInfoRendererData)

    bindRating(data)

    bindLocation(restaurantBasicInfoRendererData)

    bindLinkButton(restaurantBasicInfoRendererData)

    bindGrids(restaurantBasicInfoRendererData)

    bindBackground(restaurantBasicInfoRendererData.restaurantBasicInfoData)
}

    private fun bindImage(data: ImageData?) {
        // The image view is looked up on every bind, and the safe call skips loading when the
        // layout has no view with this id.
        val view = itemView.findViewById<ImageView>(R.id.headerImage)
        view?.loadImageOrHide(data)
    }

    private fun bindBackground(data: RestaurantInfoData?) {
        // The row background falls back to transparent whenever the colour lookup gives null, for
        // example when the context is missing.
        itemView.setBackgroundColor(itemView.context?.getColorFromData(data?.bgColor)
            ?: ResourceUtils.getColor(
                R.color.color_transparent
            ))
    }

    private fun bindGrids(data: RestaurantBasicInfoRendererData?) {
        // The old chips are cleared first, so a recycled row does not keep the previous item's
        // features; null or empty grids leave the layout empty.
        coreFeaturesLayout.removeAllViews()
       data?.restaurantBasicInfoData?.grids?.forEach {
            addFeature(it)
        }
    }

    private fun addFeature(featureItem: RestaurantCoreFeatureItemData) {
        val inflater = itemView.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as? LayoutInflater
        // With attachToRoot set to false, the parent's layout params are applied without adding
        // the view, and the view is added by hand at the end of apply; if the inflater cast fails,
        // no chip is created.
        inflater?.inflate(
            R.layout.item_res_features_menu,
            coreFeaturesLayout,
            false
        )?.apply {
            val imageView = findViewById<ZCircularImageView>(R.id.image)
            // The title is lowercased and then its first letter is capitalised, so "FREE WIFI"
            // becomes "Free wifi"; a null title leaves the text null.
            findViewById<ZTextView>(R.id.title).text =
                featureItem.title?.toLowerCase(Locale.getDefault())?.capitalize()
            ZImageLoader.load(imageView, featureItem.imageUri?.url)
            // The feature type is forwarded as-is and may be null.
            setOnClickListener { listener?.onFeatureClick(featureItem.type) }
            coreFeaturesLayout.addView(this)
        }
    }

    private fun bindLocation(data: RestaurantBasicInfoRendererData) {
        // Type 1 shows the header location, type 2 reuses the same view for timingData, and any
        // other type hides the view.
        when (layoutType) {
            1 -> {
                locationView?.bindZTextData(
                    ZTextData.create(
                        23,
                        data.restaurantBasicInfoData?.headerData?.data?.location,
                        colorResId = R.color.sushi_grey_500
                    )
                )
            }
            2 -> {
                locationView?.bindZTextData(
                    ZTextData.create(
                        23,
                        data.restaurantBasicInfoData?.timingData,
                        colorResId = R.color.sushi_grey_500
                    )
                )

            }
            else -> {
                locationView?.visibility = View.GONE
            }
        }
    }

    private fun bindLinkButton(data: RestaurantBasicInfoRendererData) {
        val linkButtonData = data.restaurantBasicInfoData?.headerData?.data?.linkButtonData
        // Visibility changes only when linkButtonData is present: the button is shown when its
        // text is non-empty and hidden when the text is null or empty.
        linkButtonData?.let {
            if (it.text?.isNotEmpty() == true)
            {
                // The link text and its underline use the same colour value.
                val color = ZColorData.create(it.color).getColor(linkButtonView.context)
                linkButtonView.setLinkColor(color)
                linkButtonView.setLinkUnderlineColor(color)
                linkButtonView.setLinkText(it.text?:"")
                linkButtonView.visibility = View.VISIBLE
            } else {
                linkButtonView.visibility = View.GONE
            }
        }
    }

    private fun bindSubtitle(data: TextData?) {
        // Only layout type 2 limits the subtitle to one line, with an ellipsis at the end.
        if (layoutType == 2) {
            subtitleView?.maxLines = 1
            subtitleView?.ellipsize = TextUtils.TruncateAt.END
        }
        subtitleView?.bindZTextData(
            ZTextData.create(
                23,
                data,
                colorResId = R.color.sushi_grey_700
            )
        )
    }

    private fun bindCostFor(data: RestaurantBasicInfoRendererData?) {
        // Cost is shown on one ellipsised line for layout types 1 and 3 and hidden for all other
        // types.
        if (layoutType == 1 || layoutType == 3
        ) {
            costView.visibility = View.VISIBLE
            costView.maxLines = 1
            costView.ellipsize = TextUtils.TruncateAt.END
            costView?.bindZTextData(
            ZTextData.create(
                13,
                data?.restaurantBasicInfoData?.headerData?.data?.costForDetails,
                colorResId = R.color.sushi_grey_500
            ))
        } else {
            costView.visibility = View.GONE
        }
    }

    private fun bindTimings(data: RestaurantHeaderExtraData?) {
        // The final text is the open-now part followed by the timing part. For example, openNow
        // "Open now" and timingDesc "11am to 11pm" give "Open now – 11am to 11pm$", where
        // setIconText puts the down-triangle icon in place of "$".
        val markSpanBuilder = SpannableStringBuilder("")
        val openNowBuilder = SpannableStringBuilder("")
        val timingsBuilder = SpannableStringBuilder("")

        val openNow = data?.openNow
        if (openNow != null) {
            openNowBuilder.append(openNow.text ?: "")
            if (!openNow.text.isNullOrEmpty()) {
                // The en-dash separator is added only when there is open-now text, so a missing
                // status leaves no stray dash.
                openNowBuilder.append(" \u2013 ")
            }
            val numberColor = ZColorData.create(openNow.color, defaultColorRes = R.color.sushi_grey_500)
                .getColor(itemView.context)
            // The colour span covers the separator as well, so the dash takes the open-now colour;
            // the default is grey when no colour is given.
            openNowBuilder.setSpan(ForegroundColorSpan(numberColor), 0, openNowBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (data != null) {
            if (data.timingDesc != null) {
                timingsBuilder.append(data.timingDesc?.text ?: "")
                if (!data.timingDesc?.text.isNullOrEmpty()) {
                    // The "$" placeholder is added only after non-empty timing text, so the
                    // triangle icon never appears on its own.
                    timingsBuilder.append("\$")
                }
                // The span covers the whole timing part, including the icon placeholder, so a tap
                // on the icon also reaches onTimingsClick.
                val timingClickSpan = TimingsClickSpan(data.timingDesc?.color, this, data, timingsBuilder)
                timingsBuilder.setSpan(timingClickSpan, 0, timingsBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        markSpanBuilder.append(openNowBuilder)
        markSpanBuilder.append(timingsBuilder)
        // When both parts are empty, the timings view is hidden instead of showing a blank line.
        if (TextUtils.isEmpty(markSpanBuilder)) {
            timingsView.visibility = View.GONE
        } else {
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            timingsView.movementMethod = LinkMovementMethod.getInstance()
            timingsView.setIconText(
                markSpanBuilder,
                arrayOf(timingsView.context.getString(R.string.icon_font_down_triangle_small)),
                null,
                null
            )
            timingsView.visibility = View.VISIBLE
        }
    }

    private fun bindRating(data: RestaurantHeaderExtraData?) {
        if (data?.rating != null) {
            ratingLayout.visibility = View.VISIBLE
            // The early return cannot be reached after the null check above; the local val gives a
            // non-null value that can be smart-cast.
            val rating = data.rating ?: return

            // True means the rating is shown as the new-restaurant tag instead of the rating
            // container; a null title gives false.
            val showRatingLayout = rating.title?.let { title ->
                val ratingBuilder = StringBuilder()
                ratingBuilder.append(title.text)
                val ratingsImageCodes = mutableListOf<String>()
                // each "$" marks a spot filled by the matching icon code in setIconText
                if (title.prefixIcon?.code?.isNotEmpty() == true) {
                    ratingBuilder.append("\$")
                    ratingsImageCodes.add(title.prefixIcon?.code!!)
                }
                if (title.suffixIcon?.code?.isNotEmpty() == true) {
                    ratingBuilder.append("\$")
                    ratingsImageCodes.add(title.suffixIcon?.code!!)
                }
                ratingView.setIconText(
                    ratingBuilder,
                    ratingsImageCodes.toTypedArray(),
                    intArrayOf(ResourceUtils.getColor(R.color.sushi_color_white)),
                    floatArrayOf(ResourceUtils.getDimension(R.dimen.sushi_textsize_600))
                )
                // Only a title that is exactly "NEW" uses the smaller text type.
                val type = if (title.text?.contentEquals("NEW") == true) 23 else 25
                ratingView.bindZTextData(
                    ZTextData.create(
                        type,
                        text = ratingBuilder.toString(),
                        colorResId = R.color.sushi_color_white
                    )
                )

                val colorInt = ratingView.context.getColorFromData(rating.color)
                colorInt?.let {
                    ViewUtils.setRoundedStrokeBackground(ratingView, it, cornerRadii, it,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.half_dp))
                }
                // The tag is chosen when votes is missing, or when the title is "NEW" and the
                // votes text is null or "0". For example, "NEW" with votes "0" shows the tag,
                // while "4.2" with votes "120" shows the rating container.
                if ((title.text?.contentEquals("NEW") == true
                            && (rating.votes?.text == null
                            || rating.votes?.text?.contentEquals("0") == true))
                    || rating.votes == null) {
                    newResTagView.text = title.text
                    val tagColor = newResTagView.context.getColorFromData(rating.color)
                    newResTagView.setTagColor(tagColor ?: ResourceUtils.getColor(R.color.sushi_grey_500))
                    true
                } else {
                    false
                }

            } ?: false

            if (showRatingLayout) {
                ratingLayout.visibility = View.GONE
                newResTagView.visibility = View.VISIBLE
            } else {
                ratingLayout.visibility = View.VISIBLE
                newResTagView.visibility = View.GONE
                reviewCountView.text = rating.votes?.text
                reviewTextView.text = rating.reviewText?.text
            }
            // The spoken description is built from title, votes and review text, using an empty
            // string for any part that is missing.
            val ratingDesc = ResourceUtils.getFormattedString(
                R.string.accessibility_res_rating,
                rating.title?.text.orEmpty(),
                rating.votes?.text.orEmpty(),
                rating.reviewText?.text?.orEmpty()
            )
            ratingLayout.setTalkbackText(ratingDesc)
        } else {
            ratingLayout.visibility = View.GONE
        }
    }

    /**
     * Receives every tap from this row: the timings span, the link button, the rating container
     * and the feature chips.
     */
    interface BasicInfoListener {
        fun onTimingsClick(view: View, data: RestaurantHeaderExtraData)
        fun onLinkButtonClick(data: ActionItemData, rendererData: RestaurantBasicInfoRendererData?)
        fun onReviewCountClick(reviewCountSnippet: String)
        fun onFeatureClick(type: String?)
    }

    class TimingsClickSpan(
        private val colorData: ColorData?,
        private val holder: RestaurantBasicInfoViewHolder,
        private val headerExtra: RestaurantHeaderExtraData,
        private val builder: SpannableStringBuilder
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            // The holder's timingsView is passed on, not the view given to onClick.
            holder.listener?.onTimingsClick(holder.timingsView, headerExtra)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The text colour is changed only when colorData is present, falling back to the
            // secondary text colour if the lookup gives null; the underline is always turned off.
            colorData?.let {
                ds.color = holder.itemView.context.getColorFromData(it)
                    ?: holder.itemView.context.getSecondaryTextColor()
            }

            ds.isUnderlineText = false
        }
    }
}
