/*
 * Shows one menu item whose picture switches between a small grid thumbnail beside the item
 * details and a full-width image stacked above them. bind reads the item's expandable and expanded
 * flags and lays out the matching state. setImageExpanded writes the flag back to the view model's
 * menu item and lays out again. Both states start a delayed transition on the root container, so
 * the change of orientation and image size animates with the ChangeBounds-plus-Fade set built once
 * in init. A calorie card over the image appears only in the expanded state; every other path
 * hides it and resets the stepper padding.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.viewmodels.MenuItemHolder
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.R as UiR
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.helper.CalorieInfoCardView
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.setMarginsFromDimens
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.zimageloader.ZImageLoader

class MenuItemViewHolder2(itemView: View, viewModel: MenuItemHolder, override val listener: ExpandableImageListener) : MenuItemViewHolder(itemView, viewModel, listener) {
    /**
     * Milliseconds; ChangeBounds runs the full 225 and the fade runs half of it, 112 after integer
     * division.
     */
    private val animationDuration: Long = 225
    private val horizontalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    /**
     * Full screen width minus the page side spacing on both sides; e.g. a 1080 px screen with 48
     * px spacing gives 984 px.
     */
    private val expandedImageWidth = ViewUtils.getScreenWidth() - horizontalPadding * 2
    private val expandedImageHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.expanded_image_menu_item)
    private val gridImageHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.menu_new_grid_item_image_height)
    private val gridImageWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.menu_new_grid_item_image_width)

    private val parentContainer = itemView.findViewById<LinearLayout>(R.id.root_container)
    private val imageView = itemView.findViewById<ImageView>(R.id.image_view)
    private val calorieInfoCard = itemView.findViewById<CalorieInfoCardView>(R.id.calorie_info_card_layout)
    private val dishStepperContainer = itemView.findViewById<LinearLayout>(R.id.dish_stepper_container)
    private val imageTag = itemView.findViewById<LinearLayout>(R.id.image_tag)
    private val imageTagText = itemView.findViewById<ZTextView>(R.id.image_tag_text)

    /**
     * One LayoutParams object is reused: loadImage changes it and assigns it back so the view lays
     * out again at the new size.
     */
    private val imageLayoutParams = imageView.layoutParams as ViewGroup.LayoutParams

    /**
     * Holds no transitions until formatItemKey fills it; every transition this holder starts
     * reuses it.
     */
    private val transitionSet = TransitionSet()

    interface ExpandableImageListener : MenuItemViewHolder.MenuItemActionListener {
        fun onImageClick(data: MenuItemData, position: Int, expanded: Boolean)
    }

    init {
        formatItemKey()
    }

    private fun formatItemKey() {
        // Only reports the current state, taken before any change, to the listener; this holder
        // does not toggle the image here.
        imageView.setOnClickListener {
            viewModel.menuItem?.let {
                // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
                // bound to an adapter item.
                listener.onImageClick(it, adapterPosition, viewModel.menuItem?.imageExpanded == true)
            }
        }

        val changeBounds = ChangeBounds().apply {
            interpolator = DecelerateInterpolator()
        }
        // Fade.OUT only animates views that are disappearing; moves and resizes are left to
        // ChangeBounds.
        val fade = Fade(Fade.OUT)
        changeBounds.duration = animationDuration
        fade.duration = animationDuration / 2
        transitionSet.addTransition(changeBounds)
        transitionSet.addTransition(fade)
    }

    private fun setParentOrientation(isVertical: Boolean) {
        // Vertical stacks the image above the details for the expanded state; horizontal puts the
        // thumbnail beside them for the grid state.
        parentContainer.orientation = if (isVertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
    }

    private fun setContainerPadding(paddingTop: Int) {
        // Only the top padding changes; the start, end and bottom padding are kept as they are.
        dishStepperContainer?.setPadding(dishStepperContainer.paddingStart, paddingTop, dishStepperContainer.paddingEnd, dishStepperContainer.paddingBottom)
    }

    private fun loadImage(imageUrl: String?, imageWidth: Int, imageHeight: Int) {
        // The size is set before the image loads so the layout reaches its target size right away;
        // the same numbers go to TargetSize.
        imageLayoutParams.height = imageHeight
        imageLayoutParams.width = imageWidth
        imageView.layoutParams = imageLayoutParams

        ZImageLoader.load(imageView, imageUrl, 8,
                UiR.drawable.ic_bg, UiR.drawable.ic_bg,
                ZImageLoader.TargetSize(imageWidth, imageHeight))
    }

    // Loads the image at the given size without binding it to the view
    private fun loadScaledImage(imageUrl: String, imageWidth: Int, imageHeight: Int) {
        ZImageLoader.load(imageUrl, 8,
                imageView.scaleType, ZImageLoader.TargetSize(imageWidth, imageHeight))
    }

    /**
     * When shouldLoadOverlayImage is true, the grid-size variant is also requested through
     * loadScaledImage, so one bind fetches both sizes.
     */
    private fun showExpandedImage(shouldLoadOverlayImage: Boolean) {
        imageTag.setMarginsFromDimens(topDimen = R.dimen.sushi_spacing_base)
        viewModel.menuItem?.let { setupCalorieTag(it) }
        // For an item that is not expandable, only the tag margin and the calorie card change; the
        // orientation and image stay as they were.
        if (viewModel.menuItem?.imageExpandable == true) {
            // Must run before the orientation and size change so the transition records the
            // starting layout.
            TransitionManager.beginDelayedTransition(parentContainer, transitionSet)

            // appendImageSize gets the height before the width here, as in every call in this
            // class.
            val imageUrlExpandedView = OrderUtils.appendImageSize(viewModel.menuItem?.imageUrl, expandedImageHeight, expandedImageWidth)
            setParentOrientation(true)
            loadImage(imageUrlExpandedView, expandedImageWidth, expandedImageHeight)

            if (shouldLoadOverlayImage) {
                val imageUrlOverlayView = OrderUtils.appendImageSize(viewModel.menuItem?.imageUrl, gridImageHeight, gridImageWidth)
                loadScaledImage(imageUrlOverlayView, gridImageWidth, gridImageHeight)
            }
        }
    }

    private fun showGridImage(shouldLoadOverlayImage: Boolean) {
        imageTag.setMarginsFromDimens(topDimen = R.dimen.sushi_spacing_macro)
        // The grid state always hides the calorie card and zeroes the stepper padding, whatever
        // the data says.
        bindPreviousRating()
        TransitionManager.beginDelayedTransition(parentContainer, transitionSet)

        val imageUrlCollapsedView = OrderUtils.appendImageSize(viewModel.menuItem?.imageUrl, gridImageHeight, gridImageWidth)
        setParentOrientation(false)
        loadImage(imageUrlCollapsedView, gridImageWidth, gridImageHeight)

        if (shouldLoadOverlayImage) {
            val imageUrlOverlayView = OrderUtils.appendImageSize(viewModel.menuItem?.imageUrl, expandedImageHeight, expandedImageWidth)
            loadScaledImage(imageUrlOverlayView, expandedImageWidth, expandedImageHeight)
        }
    }

    /**
     * The flag is stored on the menu item first, so a later bind of the same item picks the same
     * state; false means no second size is fetched.
     */
    fun setImageExpanded(expand: Boolean) {
        viewModel.menuItem?.imageExpanded = expand
        if (expand) {
            showExpandedImage(false)
        } else {
            showGridImage(false)
        }
    }

    override fun bind(data: MenuItemData) {
        super.bind(data)
        // Both flags must be true; an item marked expanded but not expandable is shown as a grid
        // thumbnail.
        val imageExpanded = data?.imageExpandable == true && data.imageExpanded

        if (viewModel.hasImage()) {
            if (imageExpanded) {
                showExpandedImage(true)
            } else {
                showGridImage(true)
            }

            imageView.visibility = View.VISIBLE
        } else {
            setParentOrientation(false)
            bindPreviousRating()
            imageView.visibility = View.GONE
        }

        // Clickable if the item is expandable or has no detail page; a non-expandable item with a
        // detail page gets a non-clickable image.
        imageView.isClickable = data?.imageExpandable == true || data?.hasDetailPage != true

        // A tag with null or empty text counts as no tag, which sends control to the run block
        // that hides it.
        data?.imageTag?.let {
            if (it.tagText?.text.isNullOrEmpty()) {
                return@let null
            }
            return@let it
        }
            ?.apply {
                // Shifted left by the mini spacing; the else branch sets the offset back to 0
                // because recycled views keep it.
                imageTag.translationX = -ResourceUtils.getDimensionPixelSize(UiR.dimen.sushi_spacing_mini).toFloat()
                imageTag?.visibility = View.VISIBLE
                imageTagText?.text = tagText?.text.orEmpty()

                val radius = ResourceUtils.getDimensionPixelOffset(UiR.dimen.sushi_spacing_micro).toFloat()
                // Falls back to black when the tag's color data gives no color.
                val color = imageTag.context.getColorFromData(tagColorData) ?: ResourceUtils.getColor(R.color.sushi_black)
                imageTagText.setRoundedBackground(color, floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f), 0, 0)
            }
            ?: run {
                imageTag.translationX = 0f
                imageTag?.visibility = View.GONE
            }
    }

    /**
     * Shows the card only for a MenuItemDataWithImage whose showCalorieTag is true; any other data
     * hides it through bindPreviousRating.
     */
    private fun setupCalorieTag(data: MenuItemData) {
        (data as? MenuItemDataWithImage)?.takeIf { it.showCalorieTag }?.apply {
            // The card's size is known only after it lays out, so the listener positions it and
            // sets the padding then; it is replaced on each call.
            calorieInfoCard.listener = (object : CalorieInfoCardView.SizeChangeListener {
                override fun onSizeChanged(tagWidth: Int, tagHeight: Int) {
                    val params = calorieInfoCard.layoutParams as FrameLayout.LayoutParams
                    // Places the card so its top margin is the expanded image height minus half
                    // the tag height; e.g. a 200 px image and 60 px tag give 170.
                    params.topMargin = expandedImageHeight - tagHeight / 2
                    calorieInfoCard.layoutParams = params
                    // Top padding is half the tag height plus 8 dp; e.g. a 60 px tag at 3x density
                    // gives 30 + 24 = 54 px.
                    setContainerPadding(((tagHeight / 2) + ViewUtils.dpToPxSystem(8f).toInt()))
                }
            })
            calorieInfoCard.visibility = View.VISIBLE
            calorieInfoCard.setTexts(calorieTagTitle, calorieTagSubtitle)
            calorieInfoCard.setType(CalorieInfoCardView.Size.MEDIUM)
        } ?: bindPreviousRating()
    }

    /**
     * Hides the calorie card and zeroes the stepper's top padding, undoing what setupCalorieTag
     * sets.
     */
    private fun bindPreviousRating() {
        calorieInfoCard.visibility = View.GONE
        setContainerPadding(0)
    }
}
