/*
 * Builds a vertical deal card from a ZDealCardDataType1 handed to setData, which fills an image,
 * title, description, a ticked list of vertical subtitles, a tinted subtitle strip, a main button,
 * a second button and a coloured footer. setData stores the data in a field and then runs one
 * private bind step per section, each reading that field. Click listeners are attached once in
 * init and read the field only when tapped, so they report whatever was bound last. Before any
 * bind, they see a default-constructed object. Rounded clipping for the subtitle strip and the
 * main button comes from outline providers set in init.
 */
package com.zomato.ui.lib.organisms.snippets.deals.type1

import android.widget.ImageView

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Outline
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconSupportTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.loadTextImageOrHide
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.setRoundedBackgroundShape

class ZDealCardType1 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        listener: OnDealActionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBinder<ZDealCardDataType1> {

    /**
     * Starts as a default instance, so click handlers that fire before setData read a real object
     * instead of failing.
     */
    private var data: ZDealCardDataType1 = ZDealCardDataType1()

    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.sushi_corner_radius).toFloat()
    private val microCornerRadius = resources.getDimensionPixelSize(R.dimen.corner_radius_micro).toFloat()

    init {
        View.inflate(context, R.layout.layout_deal_card_type_1, this)
        orientation = VERTICAL
        setBackgroundColor(resources.getColor(R.color.z_color_background))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // setup image
        val cardImageView = findViewById<ZRoundedImageView>(R.id.image)
        cardImageView.setAspectRatio(ASPECT_RATIO)

        // setup container
        this.setRoundedBackground(resources.getColor(R.color.z_color_background),
            cornerRadius,
            resources.getColor(R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
        )

        findViewById<FrameLayout>(R.id.subtitle1Container).apply {
            outlineProvider = object : ViewOutlineProvider() {
                // Recomputed from the view's current size, so the rounded clip follows the strip
                // when its width or height changes, using the smaller micro radius.
                override fun getOutline(v: View?, o: Outline?) {
                    v ?: return
                    o?.setRoundRect(
                        0, 0,
                        v.width,
                        v.height,
                        microCornerRadius
                    )
                    v.clipToOutline = true
                }
            }
        }

        findViewById<LinearLayout>(R.id.buttonContainer).apply {
            outlineProvider = object : ViewOutlineProvider() {
                // Same clipping as the subtitle strip, but with the full card radius so the button
                // matches the card's corners.
                override fun getOutline(v: View?, o: Outline?) {
                    v ?: return
                    o?.setRoundRect(
                        0, 0,
                        v.width,
                        v.height,
                        cornerRadius
                    )
                    v.clipToOutline = true
                }
            }

            // Gives the button container a pressed-state animation loaded from the scale animator
            // resource.
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

            // Sends the deal's network data with the main button's click action, which is null
            // when no button is bound.
            setOnClickListener {
                listener?.onActionClick(
                    data.networkDealData,
                    data.button?.clickAction
                )
            }
        }

        // The second button reports the same network data but its own click action, so the
        // listener tells the two buttons apart by the action it receives.
        findViewById<ZButton>(R.id.button2).setOnClickListener {
            listener?.onActionClick(
                data.networkDealData,
                data.button2?.clickAction
            )
        }
    }

    /**
     * A null argument is ignored and the previous content stays on screen. Otherwise every section
     * is rebound from the new data.
     */
    override fun setData(data: ZDealCardDataType1?) {
        data ?: return

        this.data = data

        findViewById<ImageView>(R.id.image).loadTextImageOrHide(this.data.image)

        findViewById<ZTextView>(R.id.title).bindZTextData(this.data.title)

        findViewById<ZTextView>(R.id.description).bindZTextData(this.data.description)

        bindVerticalSubtitles()

        bindSubtitle1()

        bindButtons()

        bindButton2()

        bindFooter()
    }

    private fun bindVerticalSubtitles() {
        // takeIf stops reduce from running on an empty list, where it would throw. For entries
        // ["a", null, "b"], map gives two prefixed strings around an empty one, and reduce skips
        // the empty one, giving two lines joined by a newline.
        val verticalSubtitlesText = data.verticalSubtitles
                ?.takeIf { it.isNotEmpty() }
                ?.map { it?.let { subtitle -> "$ $subtitle" } ?: "" }
                ?.reduce { acc, str ->
                    if (str.isNotEmpty()) { "$acc\n$str" } else acc
                }.orEmpty()

        // One tick icon is added per list entry, null entries included, so the icon count follows
        // the list size rather than the number of lines shown.
        val verticalSubtitlesDrawables = ArrayList<String>().apply {
            repeat (data.verticalSubtitles?.size ?: 0) {
                add(resources.getString(R.string.icon_font_single_tick))
            }
        }

        findViewById<ZIconSupportTextView>(R.id.verticalSubtitles).setIconTextOrHide(
            verticalSubtitlesText,
            verticalSubtitlesDrawables.toTypedArray(),
            null,
            null
        )
    }

    private fun bindButtons() {
        val buttonContainer = findViewById<LinearLayout>(R.id.buttonContainer)

        // Only the container's visibility depends on the button. The text views inside are still
        // bound below when the button is null.
        buttonContainer.visibility = if (data.button == null) View.GONE else View.VISIBLE

        // Without left composite text, the button shows only its plain text, centred. Otherwise it
        // shows up to three left labels and a right text.
        if (data.button?.leftCompositeText == null) {
            findViewById<LinearLayout>(R.id.leftTextViewsContainer).visibility = View.GONE
            findViewById<ZTextView>(R.id.rightTextView).visibility = View.GONE

            findViewById<ZTextView>(R.id.centerTextView).apply {
                visibility = View.VISIBLE
                bindZTextData(ZTextData.create(
                        type = 36,
                        text = data.button?.text,
                        colorResId = R.color.sushi_white
                ))
            }
        } else {
            findViewById<LinearLayout>(R.id.leftTextViewsContainer).visibility = View.VISIBLE
            findViewById<ZTextView>(R.id.rightTextView).visibility = View.VISIBLE

            findViewById<ZTextView>(R.id.centerTextView).visibility = View.GONE

            // left texts
            data.button?.leftCompositeText?.labels?.let {
                // getOrNull lets lists shorter than three leave the missing views bound with null
                // data. Labels past the third are ignored.
                val one = it.getOrNull(0)
                val two = it.getOrNull(1)
                val three = it.getOrNull(2)
                // The texts are saved here because buildStrikethroughText may null a label's text
                // while building the span.
                val oneText = one?.text
                val twoText = two?.text
                val threeText = three?.text
                findViewById<ZTextView>(R.id.left1TextView).apply {
                    // Both the label and the struck text are passed. When striking does not apply,
                    // the struck text is empty and the label's own text is shown.
                    bindZTextData(ZTextData.create(
                            type = 25,
                            textData = one,
                            text = buildStrikethroughText(one),
                            colorResId = R.color.sushi_white
                    ))
                }

                findViewById<ZTextView>(R.id.left2TextView).apply {
                    bindZTextData(ZTextData.create(
                            type = 22,
                            textData = two,
                            text = buildStrikethroughText(two),
                            colorResId = R.color.sushi_white
                    ))
                }

                findViewById<ZTextView>(R.id.left3TextView).apply {
                    bindZTextData(ZTextData.create(
                            type = 21,
                            textData = three,
                            text = buildStrikethroughText(three),
                            colorResId = R.color.sushi_white
                    ))
                }

                // Puts back the texts that buildStrikethroughText may have cleared, so the stored
                // data is unchanged after binding.
                one?.text = oneText
                two?.text = twoText
                three?.text = threeText
            }

            // right texts
            findViewById<ZTextView>(R.id.rightTextView).apply {
                // A right text of "Rs" becomes "Rs " so the suffix icon does not touch it. A null
                // right text becomes an empty string.
                val preSuffix = if (data.button?.rightText == null) "" else data.button?.rightText + " "
                val icon = data.button?.suffixIcon?.code ?: ""
                bindZTextData(ZTextData.create(
                        type = 35,
                        text = preSuffix,
                        colorResId = R.color.sushi_white,
                        suffixText = icon
                ))
            }
        }
    }

    private fun bindSubtitle1() {
        // Null or empty subtitle text hides the strip and returns before its colour and text are
        // touched.
        if (data.subtitle1?.text.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.subtitle1Container).visibility = View.GONE
            return
        } else {
            findViewById<FrameLayout>(R.id.subtitle1Container).visibility = View.VISIBLE
        }

        // The background is set only when the colour resolves. Otherwise the strip keeps whatever
        // background it already had.
        data.bgColorSubtitle1?.getColor(context)?.let {
            findViewById<FrameLayout>(R.id.subtitle1Container).setBackgroundColor(it)
        }

        findViewById<ZTextView>(R.id.subtitle1).bindZTextData(data.subtitle1)
    }

    private fun bindButton2() {
        // Binding and clicks are split: this sets the button's content, while its click handler
        // from init reads data.button2 at tap time.
        findViewById<ZButton>(R.id.button2).bind(data.button2)
    }

    private fun buildStrikethroughText(textData: CompositeTextLabelItem?): CharSequence {
        // Returns empty when there is no text or shouldStrike is 0, so the label keeps its plain
        // text. Otherwise the label's text is nulled after being copied into the span, so the
        // caller shows only the struck-through version; the caller restores the label's text
        // after binding, so later binds of the same data render it the same way.
        if (textData?.text == null || textData.shouldStrike == 0) return ""
        return SpannableStringBuilder()
            .append(textData.text, StrikethroughSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .also { textData.text = null }
    }

    private fun bindFooter() {
        val footer = data.footerCompositeText
        // Requiring a non-empty list matters because both first() and reduce below would throw on
        // an empty one.
        if (footer?.labels?.isNotEmpty() == true) {
            findViewById<ZTextView>(R.id.footer).visibility = View.VISIBLE

            val spannableString = SpannableStringBuilder()
            // The first label is appended with its colour span when its colour resolves, or as
            // plain text if not.
            val firstLabel = footer?.labels?.first()
            context.getColorFromData(firstLabel?.color)?.let {
                spannableString.append(firstLabel?.text, ForegroundColorSpan(it), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } ?: spannableString.append(firstLabel?.text)

            // the first label is already appended; the rest follow, separated by " | "
            footer?.labels?.reduce { first, label ->
                spannableString.append(" | ")
                // Each later label gets its own colour span when its colour resolves. For labels
                // A, B, C the footer reads "A | B | C".
                context.getColorFromData(label.color)?.let {
                    spannableString.append(label.text, ForegroundColorSpan(it), 0)
                } ?: spannableString.append(label.text)
                // Returning the first label keeps reduce's accumulator fixed. reduce only walks
                // the labels after the first, and its result is discarded.
                first
            }

            findViewById<ZTextView>(R.id.footer)
                .bindZTextData(ZTextData.create(
                    type = 12,
                    text = spannableString
                ))

            // The first four radius values carry cornerRadius and the last four are zero, so only
            // one side of the footer's background is rounded, with a transparent border.
            data.bgColorFooter?.getColor(context)?.let {
                findViewById<ZTextView>(R.id.footer).setRoundedBackground(
                    it,
                    floatArrayOf(
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        0f, 0f, 0f, 0f
                    ),
                    resources.getColor(R.color.color_transparent),
                    context.resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
                )
            }
            // Returning here skips the hide step below, which runs only when there are no footer
            // labels.
            return
        }
        findViewById<ZTextView>(R.id.footer).visibility = View.GONE
    }

    /**
     * Gets the deal's network data with the click action of whichever button was tapped. Either
     * argument may be null.
     */
    interface OnDealActionListener {
        fun onActionClick(networkData: DealsCardNetworkData?, actionItem: ActionItemData?)
    }

    companion object {
        private const val ASPECT_RATIO = 0.925f
    }
}
