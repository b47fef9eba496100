/*
 * Builds a horizontal rail of dish cards inside a RecyclerView row, one card per MenuItemData in
 * HeroRailRVData. bind rebuilds the rail only when the data looks new. It inflates each card
 * through createItemView and gives every card's root the height of the tallest card. It also sends
 * impression analytics on bind, on the first scroll and on reaching the end. Each card view is
 * tagged with its item id, so updateItemCount can later find that card's stepper and animate a
 * quantity change without rebuilding the rail. context, screenWidth and itemWidth are set once in
 * init and are read by createItemView.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystal.v4.view.setHeight
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.RatingData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ZImageTextSnippetType38
import com.zomato.ui.lib.snippets.RatingItemJsonDeserializer
import com.zomato.ui.lib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getExpectedHeight
import com.zomato.ui.lib.utils.getScreenWidth
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.setRoundOutline
import com.zomato.zimageloader.ZImageLoader

class HeroRailViewHolder(itemView: View, private var interaction: ZImageTextSnippetType38.ImageTextInteraction) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * The last data that was rendered. bind compares against it to skip rebuilding, and
     * updateItemCount searches its items.
     */
    private var heroRailData: HeroRailRVData? = null

    /**
     * Tallest expected card height found during the current rebuild; reset to 0 before each
     * rebuild.
     */
    private var maxRailHeight = 0
    private var context: Context
    private var screenWidth: Int
    private var itemWidth: Int
    fun bind(heroRailRVData: HeroRailRVData) {
        // Binding equal data again does nothing, so views and listeners stay as they are.
        if (heroRailRVData == this.heroRailData) {
            return
        }

        val newRailData = heroRailRVData.heroRailItems
        val oldRailData = heroRailData?.heroRailItems
        // A non-empty list with the same size and the same first item id as the current one also
        // counts as unchanged, so the rail is not rebuilt. heroRailData then still points at the
        // old object.
        if (newRailData != null && newRailData.isNotEmpty() && oldRailData != null && oldRailData.isNotEmpty() && newRailData.size == oldRailData.size && newRailData[0] != null && oldRailData[0] != null && newRailData[0].id == oldRailData[0].id) {
            return
        }

        heroRailData = heroRailRVData
        // Old cards are removed first, so a rebuild never leaves cards from the previous list in
        // the container.
        itemView.findViewById<LinearLayout>(R.id.scroll_container).removeAllViews()
        maxRailHeight = 0
        var position = 0
        val sb = StringBuilder()
        for (data in heroRailRVData.heroRailItems) {
            val heroRailSnippetItem = createItemView(data)
            heroRailSnippetItem.let {
                itemView.findViewById<LinearLayout>(R.id.scroll_container).addView(it)
            }
            // Item ids are concatenated, with no separator, into the payload for every impression
            // event sent from this bind.
            sb.append(data.id)
            // Each item records its index in the rail.
            data.positionInRail = position
            var root = heroRailSnippetItem.findViewById<View>(R.id.root_view)
            // A card's height is the expected height of its root_view, given the macro spacing
            // offset, plus the extra description lines. For example, 300 plus an extra line of 40
            // gives 340, which replaces a previous maximum of 320.
            maxRailHeight = Math.max(
                getExpectedHeight(root, heroRailSnippetItem.context, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)) +
                        getDescriptionHeight(heroRailSnippetItem),
                maxRailHeight
            )
            position++
        }

        /* Normalize height */for (i in 0 until itemView.findViewById<LinearLayout>(R.id.scroll_container).childCount) {
        var root = itemView.findViewById<LinearLayout>(R.id.scroll_container).getChildAt(i)
            .findViewById<View>(R.id.root_view)
            // Every card's root gets the same height so the cards line up, whatever their text
            // length.
            root.setHeight(maxRailHeight)
        }
        itemView.findViewById<LinearLayout>(R.id.scroll_container).requestLayout()
        // Fires once for each rebuild; a bind that is skipped sends nothing.
        OrderAnalytics.trackMenuHeroItemImpression("O2MenuHeroItemImpression", sb.toString())
        // A new listener is made on every rebuild and replaces the old one, so both once-only
        // flags start again at false for the new rail.
        val listener: HorizontalScrollViewWithScrollListener.OnScrollChangedListener = object : HorizontalScrollViewWithScrollListener.OnScrollChangedListener {
            // Makes the scrolled event fire only on the first scroll callback.
            var isScrolled = false
            var hasReachEnd = false
            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (!isScrolled) {
                    isScrolled = true
                    OrderAnalytics.trackMenuHeroItemImpression(
                        "O2MenuHeroScolledImpression",
                        sb.toString()
                    )
                }
                // The last direct child of the scroll view; its right edge marks the end of the
                // scrollable content.
                val view = this@HeroRailViewHolder.itemView
                    .findViewById<HorizontalScrollViewWithScrollListener>(R.id.hsv)
                    .getChildAt(
                        this@HeroRailViewHolder.itemView
                            .findViewById<HorizontalScrollViewWithScrollListener>(R.id.hsv).childCount - 1
                    ) as View
                // Example: scrollX 500, width 1000 and a child right edge of 1515 give a diff of
                // -15, which is at least -20, so the end counts as reached.
                val diff = this@HeroRailViewHolder.itemView
                    .findViewById<HorizontalScrollViewWithScrollListener>(R.id.hsv)
                    .let { it.scrollX + it.width } -
                        (view.right)
                // Counts the end as reached once the visible right edge (scrollX plus width) is
                // within 20 px of the last child's right edge; hasReachEnd makes this event fire
                // once per listener.
                if (diff >= -20 && !hasReachEnd) {
                    OrderAnalytics.trackMenuHeroItemImpression(
                        "O2MenuHeroScolledTillEndImpression",
                        sb.toString()
                    )
                    hasReachEnd = true
                }
            }
        }
        itemView.findViewById<HorizontalScrollViewWithScrollListener>(R.id.hsv)
            .setOnScrollChangedListener(listener)
    }

    /**
     * Inflates one card, sizes and loads its background image, and fills a ZImageTextSnippetType38
     * with price, description, status, tag and rating data. It then binds the stepper and adds the
     * snippet to the card's container.
     */
    private fun createItemView(data: MenuItemData): View {
        val inflater = LayoutInflater.from(context)
        // Inflating the ItemView which will contain imageText Snippet
        val view = inflater.inflate(R.layout.layout_menu_hero_rail_snippet_item, null)
        // Creating imageText snippet and adding data
        val context = itemView.context
        val snippet = ZImageTextSnippetType38(context, interaction = interaction)

        // Every card image gets the same fixed width, itemWidth, computed in init.
        view.findViewById<ZRoundedImageView>(R.id.bg_image).layoutParams.width = itemWidth
        // Loading image
        view.findViewById<ZRoundedImageView>(R.id.bg_image).loadImage(
            ImageData(data.imageUrl, aspectRatio = 1.33f)
        )

        view.findViewById<ZRoundedImageView>(R.id.bg_image)
            .setRoundOutline(context.getDimensionPixelOffset(com.zomato.ui.lib.R.dimen.sushi_corner_radius).toFloat())
        val cardView = view.findViewById<View>(R.id.hero_rail_snippet_card_view) as CardView
        cardView.setClipToOutline(false)
        // TextUtils.isEmpty is true for both null and "", so the icon is shown only when a tag
        // image URL is present.
        if (!TextUtils.isEmpty(data.tagImageUrl)) {
            ZImageLoader.load(
                view.findViewById<View>(R.id.veg_non_veg_icon) as ZImageView,
                null,
                data.tagImageUrl
            )
            view.findViewById<View>(R.id.veg_non_veg_icon).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.veg_non_veg_icon).visibility = View.GONE
        }

        val titleV = snippet.findViewById<TextView>(R.id.dish_title)
        titleV.maxLines = 2
        // A star rating is built only when rating is above 0. The previous rating is built only
        // when it is non-null and above 0; otherwise both are null.
        val imageTextSnippetDataType38 =
            ImageTextSnippetDataType38(
                null,
                titleData = TextData(data.name),
                subtitleData = TextData(
                    data.unitPrice,
                    ColorData("grey", "500"),
                    font = TextSizeData("regular", "200")
                ),
                subtitle2Data = TextData(
                    data.discountPrice,
                    ColorData("black", "100"),
                    font = TextSizeData("medium", "200")
                ),
                subtitle3Data = TextData(
                    data.savePrice,
                    ColorData("red", "400"),
                    font = TextSizeData("medium", "200")
                ),
                subtitle4Data = TextData(
                    data.desc,
                    ColorData("grey", "600"),
                    font = TextSizeData("regular", "100")
                ),
                subtitle5Data = buildStatusText(data),
                clickAction = null,
                tagData = TagData(TextData(data.discountTag)),
                topLeftTagData = null,
                ratingData = if (data.rating > 0) RatingSnippetItemData(
                    ratingType = RatingItemJsonDeserializer.RATING_SNIPPET_ITEM_TYPE.stars.name,
                    ratingData = RatingData(data.rating, TextData(data.ratingCount), true)
                ) else null,
                leftImage = null,
                previousRatingdata = if (data.previousRatingData?.rating != null && data.previousRatingData?.rating!! > 0)
                    RatingSnippetItemData(
                        RatingItemJsonDeserializer.RATING_SNIPPET_ITEM_TYPE.stars.name,
                        RatingData(
                            data.previousRatingData?.rating,
                            data.previousRatingData?.ratingText,
                            true
                        )
                    )
                else
                    null,
                spanLayoutConfig = null,
                bgColor = null,
                additionalParams = data,
                tags = data.textTags
            )

        snippet.setData(imageTextSnippetDataType38)
        // The stepper is set up after setData, on the snippet's own dish_stepper view.
        bindStepper(snippet.findViewById(R.id.dish_stepper), data)
        snippet.setPadding(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            0
        )
        view.findViewById<LinearLayout>(R.id.hero_rail_snippet_container).addView(snippet)
        // This tag is the key that updateItemCount passes to findViewWithTag to find the card
        // again.
        view.tag = data.id
        return view
    }

    /**
     * When stepperEnabled is true the stepper is deactivated and shows the item's count without
     * animation; otherwise it is activated. The max count is applied in both cases.
     */
    private fun bindStepper(stepper: ZStepper, data: MenuItemData) {
        stepper.setCountType(data.stepperType)
        if (data.stepperEnabled) {
            stepper.deactivate()
            stepper.setCountAnimated(data.count, false)
        } else stepper.activate()
        stepper.setMaxCount(data.maxQuantity)
    }

    /**
     * Does nothing when no rail has been bound or no item id matches. For the first matching item
     * whose tagged card has a stepper, it stores the new quantity on the item and animates the
     * stepper, then returns.
     */
    fun updateItemCount(menuItemPayload: MenuItemPayload) {
        if (heroRailData != null) {
            for (data in heroRailData!!.heroRailItems) {
                if (data.id == menuItemPayload.id) {
                    val snippet = itemView.findViewWithTag<View>(menuItemPayload.id)
                    val stepperLayout: ZStepper? = snippet?.findViewById(R.id.dish_stepper)
                    stepperLayout?.let {
                        data.count = menuItemPayload.qty
                        stepperLayout.setCountAnimated(menuItemPayload.qty, true)
                        return
                    }
                }
            }
        }
    }

    /**
     * notApplicableOnGold is checked before customizable, so an item with both flags shows only
     * the gold message. An item with neither gets empty text.
     */
    private fun buildStatusText(data: MenuItemData): TextData {
        return when {
            data.notApplicableOnGold -> TextData(
                ResourceUtils.getString(R.string.order_not_on_gold),
                ColorData("grey", "400")
            )
            data.customizable -> TextData(
                ResourceUtils.getString(R.string.menu_item_customizable),
                ColorData("orange", "300")
            )

            else -> TextData("")
        }
    }

    /**
     * Adds one expected line height for each description line after the first. For example, 3
     * lines at 40 px each add (3 - 1) * 40 = 80; with 0 or 1 line it adds 0.
     */
    private fun getDescriptionHeight(snippet: View): Int {
        var height = 0
        val textView = snippet.findViewById<ZTextView>(R.id.dish_desc)
        if (textView.lineCount > 1) {
            height = (textView.lineCount - 1) * getExpectedHeight(textView, textView.context)
        }
        return height
    }

    /**
     * These non-null properties have no initializer of their own, so they are assigned here,
     * before any bind call can read them.
     */
    init {
        context = itemView.context
        screenWidth = itemView.context.getScreenWidth()
        // Example: a screen width of 1080 and a base spacing of 32 give 1080 - 64 - 216 = 800 px
        // per card.
        itemWidth =
            screenWidth - ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 2 - screenWidth / 5
    }
}
