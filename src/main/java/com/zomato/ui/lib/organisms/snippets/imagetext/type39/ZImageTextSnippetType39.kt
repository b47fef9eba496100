/*
 * A card view inflates a fixed layout and fills it from an ImageTextSnippetDataType39 through
 * setData: the image, left icon, tags, a struck-through subtitle, two more subtitles, the stepper,
 * a top-left tag and a calorie info card. setData stores the item first, so the root click
 * listener and adjustSpaceHeight read the latest bound data. The companion builds tag chips into a
 * FlexboxLayout and, when viewWidth is 2, shows at most two of them plus a "+n" chip. Interaction
 * receives snippet clicks, stepper adds, and one onItemClick call on every non-null bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type39

import android.animation.AnimatorInflater
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Space

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.organisms.snippets.helper.CalorieInfoCardView
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.loadTextImage
import com.zomato.ui.lib.utils.setRoundOutline
import com.zomato.ui.lib.utils.setRoundedBackground

import com.zomato.ui.lib.utils.rv.support.DataBinder

import kotlin.math.max

/**
 * viewWidth is only compared with 1 and 2. A value of 1 shows every tag, uses the MEDIUM calorie
 * card and gives the Space a fixed height. Any other value uses the SMALL card and pads the title
 * to two lines, and 2 also caps the tags at two.
 */
class ZImageTextSnippetType39 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
    val viewWidth: Int = 1
) : CardView(
    ctx,
    attrs,
    defStyleAttr
), DataBinder<ImageTextSnippetDataType39?> {
    /**
     * Holds whatever setData last received, including null. The root click listener and
     * adjustSpaceHeight read it.
     */
    private var snippetData: ImageTextSnippetDataType39? = null
    val helper: ResCardPresenter

    /**
     * Despite its name, onItemClick is not tied to a click: setData calls it at the end of every
     * non-null bind.
     */
    interface Interaction {
        fun onItemClick(viewItem: View?, data: ImageTextSnippetDataType39?)
        fun onSnippetClick(data: ImageTextSnippetDataType39?)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_image_text_snippet_type_39, this, true)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        radius = context.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
        elevation = 4f
        // With clipping off, image_tag, which setData shifts left by a negative translationX, can
        // draw past the card's edge.
        setClipChildren(false)
        setClipToPadding(false)
        setClipToOutline(false)
        (findViewById<View>(R.id.image)).setRoundOutline(context.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
        )
        helper = ResCardPresenter(this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // The listener reads snippetData when the click happens, so it reports the latest bound
        // item, or null after setData(null).
        findViewById<ConstraintLayout>(R.id.rootContainerView).setOnClickListener { view: View ->
            this.interaction?.onSnippetClick(snippetData)
        }
    }

    override fun setData(data: ImageTextSnippetDataType39?) {
        snippetData = data
        // Null data returns here, so every view keeps what the previous bind set.
        data ?: return
        // bgColor null gives true, and a type of "white" is turned into null by takeIf, also
        // giving true. Any other type gives false.
        val isTransparent = data.bgColor?.takeIf { it.type != "white" } == null

        helper.setData(data, isTransparent, data.secondaryClickAction)
        findViewById<ZRoundedImageView>(R.id.image).loadImage(data.imageData)
        findViewById<ZRoundedImageView>(R.id.imageIcon).loadTextImage(
            ZImageData.create(
                imageData = data.leftImageData,
                colorFallback = R.color.color_transparent,
            )
        )
        // An empty but non-null list still makes the layout visible; addTags then clears it and
        // adds no chips.
        data.tags?.let {
            findViewById<FlexboxLayout>(R.id.tagLayout).visibility = View.VISIBLE
            addTags(findViewById(R.id.tagLayout), it, viewWidth)
        } ?: run {
            findViewById<FlexboxLayout>(R.id.tagLayout).removeAllViews()
            findViewById<FlexboxLayout>(R.id.tagLayout).visibility = View.GONE
        }

        // A present subtitle with text is shown with a strikethrough across its full length.
        if(data.subtitle == null) {
            findViewById<ZTextView>(R.id.subtitle).visibility = View.GONE
        } else {
            // When the subtitle text is null or blank, the view is hidden.
            data.subtitle.text?.takeIf { it.isNotBlank() }?.let {
                findViewById<ZTextView>(R.id.subtitle).visibility = View.VISIBLE
                findViewById<ZTextView>(R.id.subtitle).text = SpannableString(it).apply {
                    setSpan(StrikethroughSpan(), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } ?: run {
                findViewById<ZTextView>(R.id.subtitle).visibility = View.GONE
            }
        }
        findViewById<ZTextView>(R.id.subtitle3).setText(data.subtitle3?.text)
        findViewById<ZTextView>(R.id.subtitle4).setText(data.subtitle4?.text)

        // Without stepper data the stepper keeps the size type set by an earlier bind.
        data.stepper?.let {
            findViewById<ZStepper>(R.id.stepper).setZStepperSizeType(it.getSizeType())
        }

        // The listener is replaced on every bind so that onAdd reports this bind's data rather
        // than an earlier item.
        findViewById<ZStepper>(R.id.stepper).setStepperInterface(object : ZStepper.StepperListener{

            override fun onAdd() {
                interaction?.onSnippetClick(data)
            }

            override fun onRemove() {

            }

            override fun onMaxReached() {

            }
        })

        // The tag counts only when its text is non-null and non-empty; otherwise it is hidden.
        val topLeftTagData = data.topLeftTagData?.takeIf { !it.tagText?.text.isNullOrEmpty() }
        if (topLeftTagData != null) {
            (findViewById<LinearLayout>(R.id.image_tag)).translationX = -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()
            (findViewById<LinearLayout>(R.id.image_tag))?.visibility = View.VISIBLE
            findViewById<ZTextView>(R.id.image_tag_text)?.text = topLeftTagData.tagText?.text ?: ""
            val cornerRadius: Float = context.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
            val tagColor: Int =
                context.getColorFromData(topLeftTagData.tagColorData) ?: resources.getColor(R.color.sushi_black)

            (findViewById<View>(R.id.image_tag_text)).setRoundedBackground(tagColor,
                floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f),
                0, 0
            )
        } else {
            (findViewById<LinearLayout>(R.id.image_tag)).translationX = 0f
            (findViewById<LinearLayout>(R.id.image_tag))?.visibility = View.GONE
        }

        setImageTagData(data.imageTag)
        adjustSpaceHeight()

        interaction?.onItemClick(findViewById<ConstraintLayout>(R.id.rootContainerView), data)
    }

    private fun adjustSpaceHeight() {
        // Any tag at all drops the extra padding to 0; with no tags, or null tags, it is size_20.
        val padding = if ((snippetData?.tags?.size ?: 0) > 0) 0 else resources.getDimensionPixelSize(R.dimen.size_20)
        if(viewWidth == 1) {
            val param = findViewById<Space>(R.id.space).layoutParams
            param.height = padding
            findViewById<Space>(R.id.space).layoutParams = param
        } else {
            // Fill the height of missing title lines so the title always takes two lines
            findViewById<ZTextView>(R.id.title).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself on its first call, so each bind measures the title
                // once, after layout has set lineCount.
                override fun onGlobalLayout() {
                    findViewById<ZTextView>(R.id.title).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val lineHeight = findViewById<ZTextView>(R.id.title).lineHeight
                    // With lineHeight 40 and one line, diff is 40 * (2 - 1) = 40. With three lines
                    // it is -40, and max clamps that to 0.
                    val diff = lineHeight * (2 - findViewById<ZTextView>(R.id.title).lineCount)
                    val param = findViewById<Space>(R.id.space).layoutParams
                    param.height = max(diff, 0) + padding
                    findViewById<Space>(R.id.space).layoutParams = param
                }
            })
        }
    }

    /**
     * The data may be null and is passed through unchanged, and the card size follows the same
     * viewWidth rule as elsewhere.
     */
    private fun setImageTagData(data: TextImageTagData?) {
        (findViewById<CalorieInfoCardView>(R.id.calorie_info_card_layout))?.let {
            it.setData(data)
            it.setType(if(viewWidth == 1) CalorieInfoCardView.Size.MEDIUM else CalorieInfoCardView.Size.SMALL)
        }
    }

    companion object {
        /**
         * The chip is inflated with attachToRoot false, so the caller decides when to add it. The
         * Medium text appearance is applied only when the tag text carries no font.
         */
        fun createTagView(tag: TagData, tagsLayout: FlexboxLayout, inflater: LayoutInflater): View {
            val tagData = ZTagData.Factory.create(
                colorReplacementColor = R.color.sushi_red_400,
                tagData = tag
            )

            val tagView = inflater.inflate(R.layout.healthy_meal_tag, tagsLayout, false) as ZTag
            tagView.setZTagData(tagData)
            if(tag.tagText?.font == null) {
                tagView.setTextAppearance(com.zomato.sushilib.R.style.TextAppearance_Sushi_Medium)
            }
            return tagView
        }

        /**
         * For viewWidth 2 and five tags, indexes 0 and 1 are added, the loop breaks, and 5 > 2
         * adds a "+3" chip. Two tags add no overflow chip, and viewWidth 1 adds every tag with no
         * overflow chip.
         */
        fun addTags(tagsLayout: FlexboxLayout, tags: List<TagData>, viewWidth: Int) {
            tagsLayout.removeAllViews()
            val inflater = LayoutInflater.from(tagsLayout.context)
            for ((index, tag) in tags.withIndex()) {
                tagsLayout.addView(createTagView(tag, tagsLayout, inflater))
                if(index == 1 && viewWidth == 2) break
            }

            if(tags.size > 2 && viewWidth == 2) tagsLayout.addView(createOverflowTagView(tagsLayout, inflater, tags.size - 2))
        }

        private fun createOverflowTagView(tagsLayout: FlexboxLayout, inflater: LayoutInflater, overflowCount: Int): View {
            // The overflow TagData has text only and no font, so createTagView gives it the Medium
            // appearance.
            return createTagView(TagData(TextData("+$overflowCount"), null), tagsLayout, inflater)
        }
    }
}
