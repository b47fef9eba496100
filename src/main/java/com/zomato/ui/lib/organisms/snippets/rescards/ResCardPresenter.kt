/*
 * Binds a restaurant card's data onto the views of an already inflated card layout and routes its
 * clicks to an interaction callback. ResCardPresenter is the public entry point and forwards every
 * call to a nested ResCardViews, which looks up every child view once by id and keeps the last
 * bound data and interaction. On bind, each optional section is shown or hidden from the data, and
 * many sections come from optional provider interfaces that the data object may implement. The two
 * action buttons and the card click read the stored interaction when clicked, so setInteraction
 * may be called before or after setData.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.organisms.snippets.interactions.ActionInteraction
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.utils.appendSubtitles
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.buildStartEndIconText
import com.zomato.ui.lib.utils.getButtonSizeCode
import com.zomato.ui.lib.utils.getButtonTypeCode
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.getTextSizeForButtonDimension
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.parseColorOr
import com.zomato.ui.lib.utils.setChildrenAlphaExcept
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.zimageloader.ZImageLoader

open class ResCardPresenter(view: View) {
    /**
     * Created once per presenter, so every findViewById lookup happens at construction and not on
     * each bind.
     */
    private val holder: ResCardViews = ResCardViews(view)

    /**
     * Defaults bind with a border on the image container and no extra click action, which is later
     * passed to onCardClick along with the card data.
     */
    fun setData(resCardData: ZResCardBaseData?, isBorderApplicable: Boolean = true, clickAction: ActionItemData? = null) {
        holder.bind(resCardData, isBorderApplicable, clickAction)
    }

    /**
     * Any interaction that is not a RestaurantInteraction becomes null here, which clears the
     * stored interaction and makes the card non-clickable.
     */
    fun setInteraction(interaction: BaseInteraction?) {
        holder.setInteraction(interaction as? RestaurantInteraction)
    }

    /**
     * Each text view is limited to one line except the vertical subtitle, which keeps up to two
     * lines; views missing from the layout are skipped.
     */
    fun makeTextsSingleLine() {
        holder.infoTitle?.setSingleLine()
        holder.title?.setSingleLine()
        holder.subtitle?.setSingleLine()
        holder.subtitle2?.setSingleLine()
        holder.horizontalSubtitles?.setSingleLine()
        holder.verticalSubtitle?.setMaxLines(2)
        holder.bottomSubtitle?.setSingleLine()
        holder.rightInfoTitle?.setSingleLine()
        holder.imageTagText?.setSingleLine()
    }

    /**
     * Holds nullable references to every card child view, so layouts that omit some ids still
     * bind, and those sections are skipped.
     */
    protected open class ResCardViews(private val containerView: View) {
        /**
         * Last data passed to bind, including null, read by the card click listener and by the
         * clickable check.
         */
        private var resCardData: ZResCardBaseData? = null
        private var interaction: BaseInteraction? = null
        /**
         * Reused across binds for the vertical subtitle text and cleared at the start of each
         * bind, so earlier subtitles do not pile up.
         */
        private val subtitleBuilder = SpannableStringBuilder()

        val infoTitle: ZTextView? = containerView.findViewById(R.id.info_title)
        private val bottomFeatureIcon: ZCircularImageView? = containerView.findViewById(R.id.featureIconBottom)
        val title: ZTextView? = containerView.findViewById(R.id.title)
        val subtitle: ZTextView? = containerView.findViewById(R.id.subtitle)
        val subtitle2: ZTextView? = containerView.findViewById(R.id.subtitle2)
        val horizontalSubtitles: ZTextView? = containerView.findViewById(R.id.horizontal_subtitles)
        val verticalSubtitle: ZTextView? = containerView.findViewById(R.id.vertical_subtitle)
        val bottomSubtitle: ZTextView? = containerView.findViewById(R.id.bottom_subtitle)
        val rightInfoTitle: ZTextView? = containerView.findViewById(R.id.right_info_title)

        private val image: ImageView? = containerView.findViewById(R.id.image)
        private val imageContainer: FrameLayout? = containerView.findViewById(R.id.imageContainer)
        private val ratingTag: ZTag? = containerView.findViewById(R.id.rating_tag)

        val imageTagText: ZTextView? = containerView.findViewById(R.id.image_tag_text)
        private val imageTag: View? = containerView.findViewById(R.id.image_tag)

        private val actionButton1: ZButton? = containerView.findViewById(R.id.action_button_1)
        private val actionButton2: ZButton? = containerView.findViewById(R.id.action_button_2)

        private val adTag: ZTag? = containerView.findViewById(R.id.adTag)
        /**
         * Declared var, but it is only assigned here, in its initializer.
         */
        private var cardTag: ZTag? = containerView.findViewById(R.id.cardTag)


        fun bind(data: ZResCardBaseData?, isBorderApplicable: Boolean, clickAction: ActionItemData?) {
            subtitleBuilder.clear()
            // The alpha is set before the null check, so even a null bind resets it to 1, and
            // infoTitle is passed as the view to leave out.
            if (data?.isInActive == true) {
                (containerView as? ViewGroup).setChildrenAlphaExcept(0.3f, infoTitle)
            } else {
                (containerView as? ViewGroup).setChildrenAlphaExcept(1f, infoTitle)
            }
            resCardData = data
            // With null data the views keep what the previous bind showed, while the stored data
            // becomes null and no click listener is set up again.
            if (data == null) return

            infoTitle?.bindTextData(data.infoTitle)
            title?.bindTextData(data.title)
            // An empty or null text hides the subtitle rather than showing a blank line; the same
            // rule is used for subtitle2 and the bottom subtitle.
            if (!data.subtitle?.text.isNullOrEmpty()) {
                subtitle?.visibility = View.VISIBLE
                subtitle?.bindTextData(data.subtitle)
            } else {
                subtitle?.visibility = View.GONE
            }

            if (data.rightBottomFeatureImage != null) {
                bottomFeatureIcon?.visibility = View.VISIBLE
                ZImageLoader.load(
                    bottomFeatureIcon,
                    null,
                    data.rightBottomFeatureImage?.url,
                    0,
                    null,
                    R.drawable.ic_bg,
                    R.drawable.ic_bg,
                )
            } else {
                bottomFeatureIcon?.visibility = View.GONE
            }

            // If the data class does not implement the provider, the safe cast gives null and the
            // section is hidden, as with the other provider casts below.
            val dataWithSubtitle2 = data as? Subtitle2Provider
            if (!dataWithSubtitle2?.subtitle2?.text.isNullOrEmpty()) {
                subtitle2?.visibility = View.VISIBLE
                subtitle2?.bindTextData(dataWithSubtitle2?.subtitle2)
            } else {
                subtitle2?.visibility = View.GONE
            }

            val dataWithHorizontalSubtitles = data as? HorizontalSubtitlesProvider
            if (!dataWithHorizontalSubtitles?.horizontalSubtitles.isNullOrEmpty()) {
                horizontalSubtitles?.visibility = View.VISIBLE
                // Item texts are joined with a pipe, so texts "4.2 km" and "30 min" give "4.2 km |
                // 30 min"; an item with a null text adds an empty piece between separators.
                val text = dataWithHorizontalSubtitles?.horizontalSubtitles?.joinToString(" | ") { item ->
                    item.text.orEmpty()
                }
                horizontalSubtitles?.text = text
            } else {
                horizontalSubtitles?.visibility = View.GONE
            }

            val dataWithVerticalSubtitles = data as? VerticalSubtitlesProvider
            // Needs the list to be non-empty and the view to exist; the checks on verticalSubtitle
            // also let the compiler treat it as non-null in the branch.
            if (!dataWithVerticalSubtitles?.verticalSubtitles.isNullOrEmpty()
                && verticalSubtitle != null
                && verticalSubtitle.context != null
            ) {
                verticalSubtitle.visibility = View.VISIBLE
                subtitleBuilder.appendSubtitles(verticalSubtitle.context, dataWithVerticalSubtitles?.verticalSubtitles ?: emptyList())
                verticalSubtitle.text = subtitleBuilder
            } else {
                verticalSubtitle?.visibility = View.GONE
            }

            val dataWithBottomSubtitle = data as? BottomSubtitleProvider
            if (!dataWithBottomSubtitle?.bottomSubtitle?.text.isNullOrEmpty()) {
                bottomSubtitle?.visibility = View.VISIBLE
                bottomSubtitle?.bindTextData(dataWithBottomSubtitle?.bottomSubtitle)
            } else {
                bottomSubtitle?.visibility = View.GONE
            }

            // Scale type and background are set from the image data before the load, so they also
            // apply while the placeholder is shown.
            image.bindImage(data.imageData)
            ZImageLoader.load(
                image,
                null,
                data.imageData?.url,
                0,
                null,
                R.drawable.ic_bg,
                R.drawable.ic_bg,
            )

            // When no border is wanted the container background is left as it is, so anything set
            // by an earlier bind stays.
            if (isBorderApplicable) {
                imageContainer?.setRoundedBackground(
                    color = ContextCompat.getColor(
                        imageContainer.context,
                        R.color.color_transparent
                    ),
                    cornerRadius = imageContainer.context.getDimensionPixelOffset(R.dimen.sushi_corner_radius)
                        .toFloat(),
                    borderColor = ContextCompat.getColor(imageContainer.context, R.color.sushi_grey_100),
                    strokeWidth = imageContainer.context.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                )
            }
            // The font weight is set on every bind, whether or not a rating is present.
            ratingTag?.setTextFontWeight(600)
            if (data.rating != null) {
                ratingTag?.visibility = View.VISIBLE
                ratingTag?.setTagData(data.rating)
            } else {
                ratingTag?.visibility = View.GONE
            }

            val dataWithRightInfoTitle = data as? RightInfoTitleProvider
            if (dataWithRightInfoTitle?.rightInfoTitle != null) {
                rightInfoTitle?.visibility = View.VISIBLE
                rightInfoTitle?.bindTextData(dataWithRightInfoTitle.rightInfoTitle)
            } else {
                rightInfoTitle?.visibility = View.GONE
            }

            val dataWithImageTopTagText = data as? ImageTopTagProvider
            // The tag is shown only when tag text exists and is non-empty; the text goes to
            // imageTagText while visibility is toggled on the imageTag container.
            if (dataWithImageTopTagText?.imageTopTagText != null && !dataWithImageTopTagText.imageTopTagText?.tagText?.text.isNullOrEmpty()) {
                imageTag?.visibility = View.VISIBLE
                imageTagText?.text = dataWithImageTopTagText.imageTopTagText?.tagText?.text ?: ""
            } else {
                imageTag?.visibility = View.GONE
            }

            // A null isAd counts as false and hides the ad tag.
            if (data.isAd == true) {
                adTag?.visibility = View.VISIBLE
            } else {
                adTag?.visibility = View.GONE
            }
            val dataWithCardTag = data as? CardTagDataProvider
            // Called on every bind; data without CardTagDataProvider passes null to
            // ZTagData.create.
            cardTag?.setZTagDataWithVisibility(ZTagData.create(dataWithCardTag?.cardTagData))
            // Buttons are bound before the listeners are set, and the card listener goes on the
            // container itself, separate from the button listeners.
            bindButtons(data)
            setupClickListeners(clickAction)
        }

        private fun bindButtons(data: ZResCardBaseData) {
            // Layouts with neither button skip all button work, including the colour lookups that
            // reach through the first button's context.
            if (actionButton1 == null && actionButton2 == null) return
            val tempData = data as? ActionButtonsProvider
            val actionButtons = tempData?.actionButtons
            if (actionButtons.isNullOrEmpty()) {
                actionButton1?.visibility = View.GONE
                actionButton2?.visibility = View.GONE
            } else {
                setupPrimaryButton(actionButtons)
                setupSecondaryButton(actionButtons)
            }
        }

        private fun setupSecondaryButton(actionButtons: List<ButtonData>) {
            // The second button is used only when at least two entries exist; with exactly one
            // entry it is hidden and only the primary is bound.
            if (actionButtons.size > 1) {
                // The fallback colour is resolved through the first button's context.
                val bgColor =
                    actionButton1?.context?.let { context -> context.getColorFromData(actionButtons[1].bgColor) }
                        ?: ContextCompat.getColor(actionButton1?.context!!, R.color.sushi_red_400)
                // The click listener reads the interaction at click time, so an interaction set
                // after bind still receives the secondary click.
                actionButton2?.let { button ->
                    actionButtons.getOrNull(1)?.let { buttonData ->
                        setupActionButton(button, buttonData, buttonData.text, bgColor, buttonData.type, buttonData.size)
                        button.setOnClickListener {
                            (interaction as? ActionInteraction)?.onSecondaryButtonClicked(buttonData.clickAction)
                        }
                    }
                }
            } else {
                actionButton2?.visibility = View.GONE
            }
        }

        private fun setupPrimaryButton(actionButtons: List<ButtonData>) {
            // When getColorFromData gives null, or the first button has no context, the red
            // fallback colour is used instead.
            val bgColor =
                actionButton1?.context?.let { context -> context.getColorFromData(actionButtons[0].bgColor) }
                    ?: ContextCompat.getColor(actionButton1?.context!!, R.color.sushi_red_400)
            // Binds the first entry to the first button; its click goes to onPrimaryButtonClicked
            // only if the stored interaction is an ActionInteraction.
            actionButton1?.let { button ->
                actionButtons.getOrNull(0)?.let { buttonData ->
                    setupActionButton(button, buttonData, buttonData.text, bgColor, buttonData.type, buttonData.size)
                    button.setOnClickListener {
                        (interaction as? ActionInteraction)?.onPrimaryButtonClicked(buttonData.clickAction)
                    }
                }
            }
        }

        private fun setupActionButton(
            zButton: ZButton,
            buttonData: ButtonData,
            text: String?,
            bgColor: Int,
            buttonType: String?,
            buttonSize: String?,
        ) {
            // The size code is worked out once and used both for the icon text size and for the
            // button dimension.
            val size = buttonSize.getButtonSizeCode()
            val hasPrefixIcon = buttonData.prefixIcon != null
            // The prefix icon wins when present; otherwise the suffix icon is used, and if neither
            // gives a code the left-triangle string resource is used, with hasPrefixIcon false in
            // both of those cases.
            val prefixIconCode = (if (hasPrefixIcon) {
                buttonData.prefixIcon?.code
            } else {
                buttonData.suffixIcon?.code
            }) ?: zButton.resources.getString(R.string.icon_font_left_triangle_small)
            // A null text leaves the button's previous text in place, while colour, type and size
            // are still applied.
            text?.let { buttonText ->
                zButton.text = zButton.context.buildStartEndIconText(
                    hasPrefixIcon,
                    prefixIconCode,
                    buttonText,
                    zButton.getTextSizeForButtonDimension(size),
                    bgColor,
                    false,
                )
            }
            // The same bgColor used for the icon text is applied to the button, so text and button
            // share one colour.
            zButton.setButtonColor(bgColor)
            zButton.visibility = View.VISIBLE
            zButton.setButtonType(getButtonTypeCode(buttonType))
            zButton.setButtonDimension(size)
        }

        private fun setupClickListeners(clickAction: ActionItemData? = null) {
            // The listener is always attached, but only a RestaurantInteraction gets the click,
            // along with the data held when the click happens.
            containerView.setOnClickListener {
                (interaction as? RestaurantInteraction)?.onCardClick(resCardData, clickAction)
            }
            // Clickable only when an interaction is set and the stored data has its own
            // clickAction; the action passed to bind is not part of this check.
            containerView.isClickable = interaction != null && resCardData?.clickAction != null
        }

        fun setInteraction(interaction: BaseInteraction?) {
            // Re-registers the card listener without a click action, so card clicks pass null for
            // it until bind runs again.
            this.interaction = interaction
            setupClickListeners()
        }

        /**
         * Exposes the stored interaction as kept here, whatever its type.
         */
        fun getInteraction() = interaction
        fun getResCardData() = resCardData
    }

    companion object {
        /**
         * A non-empty background hex gives CENTER_INSIDE and a background parsed from it, with
         * transparent if parsing fails; otherwise CENTER_CROP with a transparent background. A
         * null ImageView does nothing.
         */
        fun ImageView?.bindImage(image: ImageData?) {
            this?.run {
                if (!image?.backgroundColorHex.isNullOrEmpty()) {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setBackgroundColor(image?.backgroundColorHex.parseColorOr(ContextCompat.getColor(context, R.color.color_transparent)))
                } else {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
                }
            }
        }
    }

}
