/*
 * Renders one list item from an ImageTextSnippetDataType38: an image, a title, several subtitles,
 * current and previous rating rows, a left icon, a top-left tag, a description, text tags and a
 * quantity stepper. setData rebinds the views on every call and hides most regions first, showing
 * each one only when the data supplies content, so a reused view drops most of its earlier
 * content. Child views are looked up through getChildView, which caches them in viewCache. Stepper
 * and description-tail actions go to the optional ImageTextInteraction and carry snippetData as it
 * stands when the click happens.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import android.animation.AnimatorInflater
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.atom.ZTruncatedTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.RatingData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.snippets.ZMenuRating
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.setChildrenAlphaExceptViews
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.zimageloader.ZImageLoader

/**
 * interaction is fixed at construction and may be null, in which case stepper and tail clicks are
 * dropped.
 */
class ZImageTextSnippetType38 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    val interaction: ImageTextInteraction? = null,
) : ConstraintLayout(ctx, attrs, defStyleAttrs), DataBinder<ImageTextSnippetDataType38> {

    /**
     * Created lazily by getChildView and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var snippetData: ImageTextSnippetDataType38? = null

    /**
     * The stepper listener is wired here so add and remove work even before setData runs.
     */
    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_38, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        enableStepper()
    }

    /**
     * snippetData is assigned before the null check, so binding null makes later clicks report
     * null while the old content stays on screen.
     */
    override fun setData(data: ImageTextSnippetDataType38?) {
        snippetData = data
        if (data == null) return
        // The cast requires the icon's parent to be a FrameLayout, and the !! throws if the id is
        // missing from the layout.
        val params = getChildView(R.id.veg_non_veg_icon)!!.layoutParams as FrameLayout.LayoutParams
        if (snippetData?.imageData != null) {
            (getChildView(R.id.image_view) as ZRoundedImageView).loadImage(snippetData?.imageData)
            (getChildView(R.id.image_view) as ZRoundedImageView).visibility = View.VISIBLE
            // The gap is needed only when the image is shown. Without an image the margin drops to
            // 0 so the icon does not keep stale spacing.
            params.rightMargin = context.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
        } else {
            (getChildView(R.id.image_view) as ZRoundedImageView).visibility = View.GONE
            params.rightMargin = 0
        }
        // Assigning the params back triggers a new layout pass, so the margin change takes effect.
        getChildView(R.id.veg_non_veg_icon)!!.layoutParams = params
        (getChildView(R.id.dish_title) as ZTextView).bindZTextData(
            ZTextData.create(24, snippetData?.titleData),
        )
        (getChildView(R.id.subtitle2) as ZTextView).bindTextData(snippetData?.subtitle2Data)
        (getChildView(R.id.subtitle1) as ZTextView).visibility = View.GONE

        // subtitle1 is shown only for non-blank subtitle text. It uses plain black medium text
        // when subtitle2 is empty and the struck-through style otherwise.
        snippetData?.subtitleData?.text?.takeIf { it.isNotBlank() }?.let {
            if (TextUtils.isEmpty(snippetData?.subtitle2Data?.text)) {
                (getChildView(R.id.subtitle1) as ZTextView).bindTextData(
                    TextData(snippetData?.subtitleData?.text, ColorData("black", "100"), TextSizeData("medium", "200")),
                )
            } else {
                // With a second subtitle present, the first one is shown struck through in grey
                val spannableString = SpannableString(snippetData?.subtitleData?.text)
                // `it` is the same text as the spannable, so the span covers all of it; for "250"
                // it runs from 0 to 3.
                spannableString.setSpan(StrikethroughSpan(), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (getChildView(R.id.subtitle1) as ZTextView).setTextColor(
                    ContextCompat.getColor(
                        (getChildView(R.id.subtitle1) as ZTextView).context,
                        R.color.sushi_grey_500,
                    ),
                )
                (getChildView(R.id.subtitle1) as ZTextView).setTextViewType(21)
                (getChildView(R.id.subtitle1) as ZTextView).text = spannableString
            }
            (getChildView(R.id.subtitle1) as ZTextView).visibility = View.VISIBLE
        }

        (getChildView(R.id.subtitle3) as ZTextView).bindTextData(snippetData?.subtitle3Data)
        // updateDescription reads snippetData, so it has to run after the assignment at the top of
        // setData.
        updateDescription()

        (getChildView(R.id.rating_container) as LinearLayout).visibility = View.GONE
        // The cast throws if ratingData.ratingData is not a RatingData. When the value is null,
        // item is null and no rating or subtitle4 is bound, yet the container is still made
        // visible. subtitle4 is written only when the tag text or the subtitle has text.
        snippetData?.ratingData?.let { ratingData ->
            val item = (ratingData.ratingData as RatingData).takeIf { it.value != null }
            item?.value?.let { (getChildView(R.id.dish_rating_average) as ZMenuRating).setRating(it) }
            if (item?.tagText != null && !TextUtils.isEmpty(item.tagText?.text)) {
                (getChildView(R.id.subtitle4) as ZTextView).bindTextData(item.tagText)
            } else if (item?.subtitle != null && !TextUtils.isEmpty(item.subtitle?.text)) {
                (getChildView(R.id.subtitle4) as ZTextView).bindTextData(item.subtitle)
            }
            (getChildView(R.id.rating_container) as LinearLayout).visibility = View.VISIBLE
        }

        // The previous rating is shown only when it has a value, and the tag text again wins over
        // the subtitle. prevRatingLayout starts hidden, so it stays hidden when this data is absent.
        (getChildView(R.id.prevRatingLayout) as LinearLayout).visibility = View.GONE
        snippetData?.previousRatingdata?.let { previousRatingData ->
            val item = previousRatingData.ratingData as RatingData
            if (item.value != null) {
                (getChildView(R.id.previous_rating_tag) as ZMenuRating).setRating(item.value)
                if (item.tagText != null && !TextUtils.isEmpty(item.tagText?.text)) {
                    (getChildView(R.id.previous_rating_text) as ZTextView).bindTextData(item.tagText)
                } else if (item.subtitle != null && !TextUtils.isEmpty(item.subtitle?.text)) {
                    (getChildView(R.id.previous_rating_text) as ZTextView).bindTextData(item.subtitle)
                }
                (getChildView(R.id.prevRatingLayout) as LinearLayout).visibility = View.VISIBLE
            }
        }

        (getChildView(R.id.dish_customisation) as ZTextView).bindTextData(snippetData?.subtitle5Data)

        // The icon is shown only when leftImage is present. The margin set earlier decides its
        // spacing from the image.
        if (snippetData?.leftImage != null) {
            val imageView = getChildView(R.id.veg_non_veg_icon) as ImageView
            ZImageLoader.load(
                imageView,
                null,
                snippetData?.leftImage?.url,
            )
            getChildView(R.id.veg_non_veg_icon)!!.visibility = View.VISIBLE
        } else {
            getChildView(R.id.veg_non_veg_icon)!!.visibility = View.GONE
        }

        // The tag is shown only when its text is non-empty. It is shifted left by
        // sushi_spacing_mini, while the run branch resets the shift and hides it, so reused views
        // do not keep the offset.
        snippetData?.topLeftTagData?.takeIf { !it.tagText?.text.isNullOrEmpty() }?.let { data ->
            (getChildView(R.id.image_tag) as LinearLayout).translationX =
                -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()
            (getChildView(R.id.image_tag) as LinearLayout?)?.visibility = View.VISIBLE
            (getChildView(R.id.image_tag_text) as ZTextView?)?.text = data.tagText?.text ?: ""
            // The radius is applied only to the right-hand corners in the array below.
            val radius = context.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
            // Falls back to sushi_black when the tag colour data yields no colour.
            val bgColor = context.getColorFromData(data.tagColorData)
                ?: context.resources.getColor(R.color.sushi_black)

            // Only the right-hand corners are rounded
            (getChildView(R.id.image_tag_text) as ZTextView).setRoundedBackground(
                bgColor,
                floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f),
                0,
                0,
            )
        } ?: run {
            (getChildView(R.id.image_tag) as LinearLayout).translationX = 0f
            (getChildView(R.id.image_tag) as LinearLayout?)?.visibility = View.GONE
        }

        // A null isInActive is treated like false: children at full alpha and the stepper enabled.
        // When it is true, the children are dimmed to 0.3 and the stepper is disabled.
        if (snippetData?.isInActive != null) {
            if (snippetData?.isInActive == true) {
                (getChildView(R.id.root_view) as LinearLayout?).setChildrenAlphaExceptViews(0.3f, null)
                disableStepper()
            } else {
                (getChildView(R.id.root_view) as LinearLayout?).setChildrenAlphaExceptViews(1f, null)
                enableStepper()
            }
        } else {
            (getChildView(R.id.root_view) as LinearLayout?).setChildrenAlphaExceptViews(1f, null)
            enableStepper()
        }

        // The add button is looked up inside the stepper, so the safe call skips it when the
        // stepper has no such child. Its background is cleared on every bind.
        val addButton = (getChildView(R.id.dish_stepper) as ZStepper).findViewById<View>(R.id.button_add)
        addButton?.setBackgroundResource(0)
        // setTags runs only for a non-null list. With null tags the container keeps whatever
        // visibility it had before.
        snippetData?.let { tags ->
            tags.tags?.let { setTags(it) }
        }
    }

    /**
     * An empty list hides the container. A non-empty list shows it and hands view creation to
     * ZImageTextSnippetType39.addTags.
     */
    private fun setTags(tags: List<TagData>?) {
        if (tags.isNullOrEmpty()) {
            (getChildView(R.id.textTagsContainer) as FlexboxLayout).visibility = View.GONE
        } else {
            (getChildView(R.id.textTagsContainer) as FlexboxLayout).visibility = View.VISIBLE
            ZImageTextSnippetType39.addTags(getChildView(R.id.textTagsContainer) as FlexboxLayout, tags, 2)
        }
    }

    /**
     * In expandable mode the text is set as truncated text, and a tail tap is forwarded to the
     * interaction instead of expanding in place. Otherwise subtitle4Data is bound normally. Either
     * way, visibility is decided from the resulting text, so a missing or empty description hides
     * the view.
     */
    private fun updateDescription() {
        if (snippetData?.shouldExpandDescription == true) {
            (getChildView(R.id.dish_desc) as ZTruncatedTextView).showFullTextOnClick = false
            (getChildView(R.id.dish_desc) as ZTruncatedTextView?)?.tailClickListener =
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        interaction?.onTailClicked(snippetData)
                    }
                }
            (getChildView(R.id.dish_desc) as ZTruncatedTextView?)?.setTruncatedText(
                snippetData?.subtitle4Data?.text ?: "",
            )
        } else {
            (getChildView(R.id.dish_desc) as ZTruncatedTextView?)?.bindTextData(snippetData?.subtitle4Data)
        }
        (getChildView(R.id.dish_desc) as ZTruncatedTextView).visibility =
            if (TextUtils.isEmpty((getChildView(R.id.dish_desc) as ZTruncatedTextView?)?.text)) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Called when the item is inactive: it calls the stepper's activate() and removes the view's
     * own click listener.
     */
    private fun disableStepper() {
        (getChildView(R.id.dish_stepper) as ZStepper).activate()
        (getChildView(R.id.dish_stepper) as ZStepper).setOnClickListener(null)
    }

    /**
     * Calls the stepper's deactivate() and installs a listener that forwards add, remove and
     * max-reached events. It replaces the listener each time it is called.
     */
    private fun enableStepper() {
        (getChildView(R.id.dish_stepper) as ZStepper).deactivate()
        (getChildView(R.id.dish_stepper) as ZStepper).setStepperInterface(object : ZStepper.StepperListener {
            override fun onAdd() {
                interaction?.onAddClicked(snippetData)
            }

            override fun onRemove() {
                interaction?.onSubtractClicked(snippetData)
            }

            // Reaching the maximum is reported as a delete.
            override fun onMaxReached() {
                interaction?.onDeleteClicked(snippetData)
            }
        })
    }

    /**
     * Looks a view up once and serves later calls from viewCache. An id that findViewById cannot
     * find is cached as null and searched again on every call. Callers that cast with plain `as`
     * then throw, while `as X?` with ?. skips the step.
     */
    fun getChildView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![resId]
        if (view == null) {
            view = this.findViewById(resId)
            viewCache!![resId] = view
        }

        return view
    }

    /**
     * Each callback receives snippetData as bound when the event fires, which is null if setData
     * was last called with null.
     */
    interface ImageTextInteraction {
        fun onTailClicked(data: ImageTextSnippetDataType38?)
        fun onAddClicked(data: ImageTextSnippetDataType38?)
        fun onSubtractClicked(data: ImageTextSnippetDataType38?)
        fun onDeleteClicked(data: ImageTextSnippetDataType38?)
    }
}
