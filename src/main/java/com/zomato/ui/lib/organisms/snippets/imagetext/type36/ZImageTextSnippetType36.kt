/*
 * Shows a horizontally paged carousel of snippet cards, one page per entry in the bound item's
 * data list. setData builds a SnippetPagerAdapter over that list and shows the dot indicator only
 * when there is more than one page. For each page, the adapter inflates the item layout and binds
 * two parts: the top container goes to ResCardPresenter and the root click, and the bottom
 * container fills the dish image, texts, rating, veg icon and stepper. Clicks and stepper adds are
 * forwarded to the optional Interaction passed in at construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.RatingData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter
import com.zomato.ui.lib.snippets.ZMenuRating
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.setChildrenAlphaExceptViews
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.zimageloader.ZImageLoader

class ZImageTextSnippetType36 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType36Item?> {

    /**
     * Both views are looked up once in init, right after the layout is inflated into this
     * ConstraintLayout, so they are non-null from then on.
     */
    private var indicator: OverflowPagerIndicator
    private var viewPager: ViewPager

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_36, this)
        indicator = findViewById(R.id.dotsIndicator)
        viewPager = findViewById(R.id.viewPager)
    }

    /**
     * A null item, or a null or empty data list, returns without touching the pager, so any
     * adapter set by an earlier call stays in place.
     */
    override fun setData(item: ImageTextSnippetDataType36Item?) {
        if (item != null) {
            val data = item.data
            if (!data.isNullOrEmpty()) {
                viewPager.adapter = SnippetPagerAdapter(data, interaction, context)
                // Pages are set apart by the sushi_spacing_mini dimension.
                viewPager.pageMargin = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                // Page indicator only when there is more than one page
                if (data.size > 1) {
                    indicator.attachToPager(viewPager)
                    indicator.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Extends SnippetInteraction with a callback for the stepper's add action, which receives the
     * page's bottom container.
     */
    interface Interaction : SnippetInteraction {
        fun onBottomContainerClick(bottomContainer: ImageTextSnippetDataType38?)
    }

    class SnippetPagerAdapter(
        data: List<ImageTextSnippetDataType36>,
        val interaction: Interaction?,
        private val context: Context
    ) : PagerAdapter() {

        /**
         * Only the constructor sets this list, so a position read here inside a click listener
         * still points at the same entry that was bound.
         */
        var items: List<ImageTextSnippetDataType36> = data
            private set

        override fun getCount(): Int = items.size

        /**
         * instantiateItem returns the inflated page view itself as its key, so identity with the
         * view is the whole check.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean =
            view == `object`

        /**
         * The page view has to be added to the container here, because ViewPager expects
         * instantiateItem to add the view it returns.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(
                R.layout.layout_image_text_snippet_type_36_item, container, false
            )

            val topContainer = items[position].topContainer
            val bottomContainer = items[position].bottomContainer

            // Top container card
            ResCardPresenter(view.findViewById<View>(R.id.snippet_card)).setData(topContainer)

            // Root click
            view.findViewById<View>(R.id.root).setOnClickListener(View.OnClickListener {
                interaction?.onResCardAction(topContainer, topContainer.clickAction)
                InitProviderHolder.trackingProvider?.let {
                    // The tracking batch is sent only when a tracking provider is registered; the
                    // card action is forwarded either way.
                    it.sendBatch(items[position].trackingDataList)
                }
            })

            // Background image
            view.findViewById<ZRoundedImageView>(R.id.bg_image).loadImage(topContainer.imageData)

            // Bottom container image
            val image: ZRoundedImageView? = view.findViewById(R.id.image_view)
            val vegNonVegIcon: ImageView = view.findViewById(R.id.veg_non_veg_icon)
            // This is an unchecked cast, so the icon's parent in the item layout must be a
            // FrameLayout or a ClassCastException is thrown.
            val iconLayoutParams = vegNonVegIcon.layoutParams as FrameLayout.LayoutParams

            // With a dish image, the veg icon gets a sushi_spacing_between right margin; without
            // one, the image is hidden and the margin drops to 0. Reassigning layoutParams
            // afterwards applies the changed margin.
            if (bottomContainer.imageData != null) {
                image.loadImage(bottomContainer.imageData)
                image?.visibility = View.VISIBLE
                iconLayoutParams.rightMargin = context.getDimensionPixelOffset(R.dimen.sushi_spacing_between
                )
            } else {
                image?.visibility = View.GONE
                iconLayoutParams.rightMargin = 0
            }
            vegNonVegIcon.layoutParams = iconLayoutParams

            // Title
            view.findViewById<ZTextView>(R.id.dish_title).bindTextData(bottomContainer.titleData)

            // Subtitle 2
            view.findViewById<ZTextView>(R.id.subtitle2).bindTextData(bottomContainer.subtitle2Data)

            // Subtitle 1 (strikethrough)
            val subtitle1: ZTextView? = view.findViewById(R.id.subtitle1)
            // The strikethrough span covers the whole text, from 0 to its length. For example, a
            // 5-character text is struck through over indices 0 to 5.
            bottomContainer?.subtitleData?.text?.let { rawText ->
                val text = rawText.takeIf { it.isNotBlank() } ?: return@let
                val spanString = SpannableString(text)
                spanString.setSpan(
                    StrikethroughSpan(),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                subtitle1?.setTextColor(
                    ContextCompat.getColor(subtitle1.context, R.color.sushi_grey_500)
                )
                subtitle1?.setTextViewType(21)
                subtitle1?.text = spanString
                subtitle1?.visibility = View.VISIBLE
            }

            // Subtitle 3
            val subtitle3: ZTextView? = view.findViewById(R.id.subtitle3)
            bottomContainer?.subtitle3Data?.let {
                subtitle3.bindTextData(it)
            }

            // Subtitle 4 + desc
            val subtitle4: ZTextView? = view.findViewById(R.id.subtitle4)
            val dishDesc: ZTextView? = view.findViewById(R.id.dish_desc)
            // The subtitle4 data is bound into dish_desc, not into subtitle4. subtitle4 itself
            // receives the rating's tag text further down.
            bottomContainer?.subtitle4Data?.let {
                dishDesc?.let { textView ->
                    textView.bindTextData(it)
                }
                dishDesc?.visibility = View.VISIBLE
            }

            // Rating + tag
            val dishRatingAverage: ZMenuRating = view.findViewById(R.id.dish_rating_average)
            val ratingContainer: ViewGroup = view.findViewById(R.id.rating_container)

            // Rating data is cast to RatingData; a rating without a value sets no stars.
            bottomContainer?.ratingData?.let {
                // This is an unchecked cast: a ratingData of any other type throws. When the value
                // is null, no stars are set, but the tag text is still bound and the container is
                // still shown.
                val data = it.ratingData as RatingData
                data.value?.let { value -> dishRatingAverage.setRating(value) }
                subtitle4.bindTextData(data.tagText)
                ratingContainer.visibility = View.VISIBLE
            }

            // Customisation
            val customisation: ZTextView = view.findViewById(R.id.dish_customisation)
            customisation.bindTextData(bottomContainer.subtitle5Data)

            // Left image
            if (bottomContainer.leftImage != null) {
                // The left image is loaded from its url into the veg/non-veg icon view; without a
                // left image, that icon is hidden.
                ZImageLoader.load(vegNonVegIcon, null, bottomContainer.leftImage?.url)
                vegNonVegIcon.visibility = View.VISIBLE
            } else {
                vegNonVegIcon.visibility = View.GONE
            }

            container.addView(view)

            // Stepper
            val stepper = view.findViewById<ZStepper>(R.id.dish_stepper)
            val buttonAdd: View? = stepper.findViewById(R.id.button_add)
            // Resetting the background to resource 0 clears the add button's background drawable.
            buttonAdd?.setBackgroundResource(0)

            val rootView: ViewGroup = view.findViewById(R.id.root_view)
            val isInActive = bottomContainer.isInActive
            // Only an explicit false takes this branch. Null and true both go to the else branch.
            // When it is false, the root view's children are set to alpha 0.3 with no views
            // excepted, and the stepper is activated with its click listener cleared.
            if (isInActive != null && !isInActive) {
                rootView.setChildrenAlphaExceptViews(0.3f, null)
                stepper.activate()
                stepper.setOnClickListener(null)
            } else {
                stepper.deactivate()
                // In this branch the stepper is deactivated, but its add action still reports the
                // page's bottom container through the interaction. Remove and max-reached do
                // nothing.
                stepper.setStepperInterface(object : ZStepper.StepperListener {
                    override fun onAdd() {
                        interaction?.onBottomContainerClick(items[position].bottomContainer)
                    }

                    override fun onRemove() = Unit

                    override fun onMaxReached() = Unit
                })
            }

            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The safe cast means a key that is not a View passes null to removeView instead of
            // throwing.
            container.removeView(`object` as? View)
        }
    }
}
