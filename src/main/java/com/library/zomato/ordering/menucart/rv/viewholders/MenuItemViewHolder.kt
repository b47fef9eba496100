/*
 * Binds one menu dish row in a RecyclerView and forwards the user's actions on it to a
 * MenuItemActionListener. Construction wires the stepper, the description tail and row clicks
 * once. bind() then stores the MenuItemData on the shared MenuItemHolder and runs a fixed sequence
 * of sub-binders for texts, tags, rating, description, stepper, customisation label, bogo tag and
 * previous rating. Every callback reads viewModel.menuItem when the event fires, so it acts on the
 * last bound item and does nothing before the first bind. bindPayload is the lighter path for
 * quantity-only refreshes.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.viewmodels.MenuItemHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.lib.R as UiR
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.atom.ZTruncatedTextView
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.snippets.ZMenuRating
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.ui.lib.utils.isNonZero
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener
import com.zomato.zimageloader.ZImageLoader

/**
 * The holder keeps its view lookups for its whole life, so every sub-binder must set visibility
 * both ways; a recycled row otherwise keeps the state of the previous item.
 */
open class MenuItemViewHolder(itemView: View, protected val viewModel: MenuItemHolder, protected open val listener: MenuItemActionListener) : RecyclerView.ViewHolder(itemView), LoadingStateListener {
    private val dishStepper = itemView.findViewById<ZStepper>(R.id.dish_stepper)
    private val dishDescription = itemView.findViewById<ZTruncatedTextView>(R.id.dish_desc)
    private val name = itemView.findViewById<ZTextView>(R.id.dish_name)
    private val header = itemView.findViewById<ZTextView>(R.id.dish_header)
    private val containerImageTag = itemView.findViewById<View>(R.id.containerImageTag)
    private val firstTagImage = itemView.findViewById<ImageView>(R.id.firstImageTag)
    private val secondTagImage = itemView.findViewById<ImageView>(R.id.secondImageTag)
    private val vegNonVegIcon = itemView.findViewById<ImageView>(R.id.veg_non_veg_icon)
    private val ratingAverage = itemView.findViewById<ZMenuRating>(R.id.dish_rating_average)
    private val ratingCount = itemView.findViewById<ZTextView>(R.id.dish_rating_count)
    private val originalPrice = itemView.findViewById<ZTextView>(R.id.dish_original_price)
    private val finalPrice = itemView.findViewById<ZTextView>(R.id.dish_final_price)
    private val savePrice = itemView.findViewById<ZTextView>(R.id.save_price)
    private val discount = itemView.findViewById<ZTextView>(R.id.discount)
    private val dishOutOfStockTag = itemView.findViewById<ZTag>(R.id.out_of_stock_tag)
    private val dishCustomisable = itemView.findViewById<ZTextView>(R.id.dish_customisation)
    private val previousRatingText = itemView.findViewById<ZTextView>(R.id.previous_rating_text)
    private val previousRatingTag = itemView.findViewById<ZMenuRating>(R.id.previous_rating_tag)
    private val prevRatingLayout = itemView.findViewById<LinearLayout>(R.id.prevRatingLayout)
    private val textTagsContainer = itemView.findViewById<FlexboxLayout>(R.id.textTagsContainer)

    init {
        bindListeners()
    }

    private fun bindListeners() {
        dishStepper?.setStepperInterface(object : ZStepper.StepperListener {
            override fun onAdd() {
                // adapterPosition is read at click time, so RecyclerView reports NO_POSITION while
                // the holder has no adapter position.
                viewModel.menuItem?.let { listener.onIncrement(it, adapterPosition) }
            }

            override fun onRemove() {
                viewModel.menuItem?.let { listener.onDecrement(it, adapterPosition) }
            }

            // The key sent is viewModel.id, or an empty string when that id is null.
            override fun onMaxReached() {
                listener.onItemKeyClicked(formatItemKey())
            }
        })

        // The strike-through flag is ORed into the existing paint flags once here rather than per
        // bind, and it survives recycling.
        originalPrice?.paintFlags = originalPrice?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG)!!

        dishDescription?.tailClickListener = (object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Inline expansion happens only for items without a detail page, but onShowDetails
                // is sent in both cases.
                if (viewModel.menuItem?.hasDetailPage != true) {
                    viewModel.expandDescription()
                }
                viewModel.menuItem?.let { listener.onShowDetails(it) }
            }
        })

        itemView.setOnClickListener {
            viewModel.menuItem?.let { listener.onCustomise(it) }
        }
    }

    private fun formatItemKey(): String {
        return StringUtils.orEmpty(viewModel.id)
    }

    fun bindPayload(menuItemPayload: MenuItemPayload) {
        // The count is written to the holder and read back through getCount, so the stepper shows
        // whatever the holder keeps; this change animates, unlike a full bind.
        viewModel.setCount(menuItemPayload.qty)
        dishStepper.setCountAnimated(viewModel.getCount(), true)
    }

    /**
     * menuItem must be assigned before the sub-binders, because each of them reads it rather than
     * taking data as a parameter.
     */
    open fun bind(data: MenuItemData) {
        viewModel.menuItem = data

        bindTexts()
        bindTags()
        bindRating()
        bindDescription()
        bindStepper()
        bindCustomisable()
        bindBogoTag()
        bindPreviousRating()
    }

    private fun bindPreviousRating() {
        // Missing previousRatingData hides the whole layout, including its tag and text.
        if (viewModel.menuItem?.previousRatingData == null) {
            prevRatingLayout.visibility = View.GONE
            return
        }

        prevRatingLayout.visibility = View.VISIBLE
        // The padded rounded background is applied only when the data carries bgColor;
        // sushi_cider_100 is used if the layout has no context.
        viewModel.menuItem?.previousRatingData?.bgColor?.let {
            val bgColor = prevRatingLayout.context?.let { context -> context.getColorFromData(it) } ?: ResourceUtils.getColor(UiR.color.sushi_cider_100)
            val padding = prevRatingLayout.context.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            prevRatingLayout?.setPadding(padding, padding, padding, padding)
            prevRatingLayout.setRoundedBackground(bgColor, prevRatingLayout.context.resources.getDimension(UiR.dimen.sushi_spacing_micro), bgColor, prevRatingLayout.context.resources.getDimensionPixelOffset(UiR.dimen.dimen_point_five))
        }

        previousRatingTag.apply {
            val pastOverallRating = viewModel.menuItem?.previousRatingData?.rating
            // The tag is shown only for a non-null rating that isNonZero accepts, so a past rating
            // of 0.0 hides it.
            if (pastOverallRating != null && pastOverallRating.isNonZero()) {
                visibility = View.VISIBLE
                setRating(viewModel.menuItem?.previousRatingData?.rating ?: 0.0)
            } else {
                visibility = View.GONE
            }
        }

        previousRatingText.bindZTextData(ZTextData.create(31, viewModel.menuItem?.previousRatingData?.ratingText, colorResId = R.color.sushi_grey_800))
    }

    private fun bindBogoTag() {
        // This view is looked up on every bind instead of cached, and the safe call tolerates
        // layouts without a bogo_tag.
        val bogoTag = itemView.findViewById<View>(R.id.bogo_tag)
        bogoTag?.visibility = if (viewModel.menuItem?.bogo == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun bindRating() {
        ratingCount.setTextOrHide(viewModel.menuItem?.ratingCount)

        ratingAverage.apply {
            // An average that isNonZero rejects hides the rating view, while ratingCount is shown
            // or hidden independently from its own text.
            if (viewModel.menuItem?.rating.isNonZero()) {
                visibility = View.VISIBLE
                setRating(viewModel.menuItem?.rating ?: 0.0)
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindTags() {
        // The veg icon goes INVISIBLE rather than GONE when it has no URL, so it keeps its space
        // in the row.
        loadTagImage(vegNonVegIcon, viewModel.menuItem?.tagImageUrl, View.INVISIBLE)
        val tags = viewModel.getTextTags()

        // Text tags take precedence: when any exist, the image-tag container is hidden, so only
        // one of the two tag styles shows at a time.
        if (tags.isNullOrEmpty()) {
            textTagsContainer.visibility = View.GONE
            containerImageTag.visibility = View.VISIBLE
            loadTagImage(firstTagImage, viewModel.getFirstImageTag(), View.GONE)
            loadTagImage(secondTagImage, viewModel.getSecondImageTag(), View.GONE)
        } else {
            textTagsContainer.visibility = View.VISIBLE
            containerImageTag.visibility = View.GONE
            ZImageTextSnippetType39.addTags(textTagsContainer, tags, 2)
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case skips loading and applies
     * visibilityOnEmpty; a non-empty URL always makes the image visible.
     */
    private fun loadTagImage(image: ImageView, url: String?, visibilityOnEmpty: Int) {
        if (!TextUtils.isEmpty(url)) {
            ZImageLoader.load(image, null, url)
            image.visibility = View.VISIBLE
        } else {
            image.visibility = visibilityOnEmpty
        }
    }

    private fun bindTexts() {
        name.setTextOrHide(viewModel.menuItem?.name)
        header.setTextOrHide(viewModel.menuItem?.header)
        originalPrice.setTextOrHide(viewModel.getPriceText())
        finalPrice.setTextOrHide(viewModel.getPriceTextStrike())
        savePrice.setTextOrHide(viewModel.menuItem?.savePrice)
        discount.setTextOrHide(viewModel.menuItem?.discountTag)
    }

    private fun bindDescription() {
        // Full-text-on-click is enabled when the item has no detail page, and also when menuItem
        // or hasDetailPage is null.
        dishDescription.showFullTextOnClick = viewModel.menuItem?.hasDetailPage?.not() ?: true

        // The expanded flag lives on the data, so a recycled or rebound row keeps its expanded or
        // truncated state.
        if (viewModel.menuItem?.descriptionExpanded == true) {
            dishDescription?.setText(viewModel.menuItem?.desc)
        } else {
            dishDescription?.setTruncatedText(StringUtils.orEmpty(viewModel.menuItem?.desc))
        }

        // The description is hidden for a null or empty desc, after its text has already been set.
        setViewVisible(dishDescription, !TextUtils.isEmpty(viewModel.menuItem?.desc))
    }

    private fun setViewVisible(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun bindStepper() {
        // A missing stepperType falls back to count type 1.
        dishStepper.setCountType(viewModel.menuItem?.stepperType ?: 1)

        if (viewModel.menuItem?.stepperEnabled == true) {
            dishStepper?.deactivate()
            // A full bind sets the count without animation, so scrolling a row back into view does
            // not replay the count change.
            dishStepper.setCountAnimated(viewModel.getCount(), false)
        } else {
            dishStepper?.activate()
        }

        // A null maxQuantity means effectively no limit, since the maximum becomes Int.MAX_VALUE.
        dishStepper?.setMaxCount(viewModel.menuItem?.maxQuantity ?: Int.MAX_VALUE)

        // When outOfStock is set, exactly one of the out-of-stock tag and the stepper is visible.
        // When it is null, both keep their previous visibility.
        viewModel.menuItem?.outOfStock?.let {
            setViewVisible(dishOutOfStockTag, it)
            setViewVisible(dishStepper, !it)
        }
    }

    private fun bindCustomisable() {
        // The not-on-gold label wins over the customisable label; the label is hidden only when
        // neither flag is true.
        if (viewModel.menuItem?.notApplicableOnGold == true) {
            bindNotOnGoldText()
        } else if (viewModel.menuItem?.customizable == true) {
            bindCustomizableText()
        } else {
            dishCustomisable.visibility = View.GONE
        }
    }

    private fun bindCustomizableText() {
        // Box combos show the select string instead of the customizable string, both in the same
        // orange colour.
        val customTextKey = if (viewModel.menuItem?.isBoxCombo == true) {
            R.string.menu_item_select
        } else {
            R.string.menu_item_customizable
        }
        dishCustomisable.text = ResourceUtils.getString(customTextKey)
        dishCustomisable.setTextColor(ResourceUtils.getColor(R.color.sushi_orange_300))
        dishCustomisable.visibility = View.VISIBLE
    }

    private fun bindNotOnGoldText() {
        dishCustomisable.text = ResourceUtils.getString(R.string.order_not_on_gold)
        // This label uses the theme's secondary text colour, while the customisable label uses a
        // fixed orange colour.
        dishCustomisable.setTextColor(itemView.context.getSecondaryTextColor())
        dishCustomisable.visibility = View.VISIBLE
    }

    /**
     * The loading callback is treated as a selection of the current item; nothing is sent if no
     * item is bound yet.
     */
    override fun onShowLoading() {
        viewModel.menuItem?.let { listener.onItemSelected(it) }
    }

    override fun onHideLoading() {
        // no-op
    }

    /**
     * Positions passed to onIncrement and onDecrement come from adapterPosition at click time.
     * onItemKeyClicked receives a string key instead of the item, and only when the stepper
     * reports its maximum.
     */
    interface MenuItemActionListener {
        fun onIncrement(data: MenuItemData, position: Int)
        fun onDecrement(data: MenuItemData, position: Int)
        fun onItemSelected(data: MenuItemData)
        fun onShowDetails(data: MenuItemData)
        fun onCustomise(data: MenuItemData)
        fun onItemKeyClicked(itemKey: String)
    }
}
