/*
 * Renders one cart row from a CartOnTimeOrFreeData: a background, an optional checkbox, title,
 * subtitle and right label texts, a "know more" link, and either a Lottie animation or a static
 * image. bind stores the data in cartOnTimeOrFreeData and then runs each bind step, and the
 * animator listener reads that same field, so its callbacks act on the last bound data. The
 * animation state on the data moves from 0 to 1 in bindImage, and to 2 in stopAnimation, which
 * also clears playAnimation, so a rebound row shows the final frame instead of replaying.
 * Selections, link taps and animation events go out through CartOnTimeOrFreeClickListener, which
 * also decides whether an animation may start.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.animation.Animator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZLogger
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.ui.android.buttons.ZLinkButton
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.lib.animation.ZLottieAnimationView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.zimageloader.ZImageLoader
import com.zomato.ui.lib.data.action.DeeplinkActionData

class CartOnTimeOrFreeViewHolder(
    itemView: View,
    private val cartOnTimeOrFreeClickListener: CartOnTimeOrFreeClickListener,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Only bind sets this. bindImage and the animator callbacks both change the animation state
     * held inside it.
     */
    var cartOnTimeOrFreeData: CartOnTimeOrFreeData? = null
        private set

    private val checkBox: SushiCheckBox = itemView.findViewById(R.id.check)
    private val title: ZTextView = itemView.findViewById(R.id.title)
    private val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    private val knowMoreButton: ZLinkButton = itemView.findViewById(R.id.know_more)
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val animatedImage: ZLottieAnimationView = itemView.findViewById(R.id.animatedImage)
    private val rightLabel: ZTextView = itemView.findViewById(R.id.rightLabel)
    private val iconContainer: LinearLayout = itemView.findViewById(R.id.iconContainer)

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
            // Do nothing
        }

        // Both a normal end and a cancel go to stopAnimation, so either way the data ends in state
        // 2.
        override fun onAnimationEnd(animation: Animator?) {
            stopAnimation()
        }

        override fun onAnimationCancel(animation: Animator?) {
            stopAnimation()
        }

        // An animation may only start from state 1, which bind sets just before playing. In any
        // other state it is cancelled, and the cancel callback then marks it finished, so a
        // recycled row does not replay it.
        override fun onAnimationStart(animation: Animator?) {
            try {
                // Animation state 1: playing
                if (cartOnTimeOrFreeData
                        ?.image
                        ?.animationData
                        ?.currentState == 1
                ) {
                    return
                }
                animation?.cancel()
            } catch (e: Exception) {
                ZLogger.log(e)
            }
        }
    }

    init {
        // The listener is added once per holder, not on each bind, so rebinding never stacks
        // duplicate callbacks.
        animatedImage.addAnimatorListener(animatorListener)
    }

    /**
     * Errors are logged and not rethrown, so a failing listener callback does not escape the
     * animator. If no data has been bound yet, the state changes are skipped but
     * onAnimationStopped is still called.
     */
    private fun stopAnimation() {
        try {
            // Animation state 2: finished
            cartOnTimeOrFreeData
                ?.image
                ?.animationData
                ?.currentState = 2
            cartOnTimeOrFreeData?.playAnimation = false
            cartOnTimeOrFreeClickListener.onAnimationStopped()
        } catch (e: Exception) {
            ZLogger.log(e)
        }
    }

    fun bind(cartOnTimeOrFreeData: CartOnTimeOrFreeData) {
        // The data must be assigned before bindImage runs, because playAnimation can fire
        // onAnimationStart, which checks the state on this field.
        this.cartOnTimeOrFreeData = cartOnTimeOrFreeData

        bindBackground(cartOnTimeOrFreeData)
        bindCheckbox(cartOnTimeOrFreeData)
        bindText(cartOnTimeOrFreeData)
        bindKnowMore(cartOnTimeOrFreeData.knowMore?.text, cartOnTimeOrFreeData)
        bindImage(cartOnTimeOrFreeData)
    }

    /**
     * This runs on every bind, so a recycled row never keeps the previous row's colour. When there
     * is no data or no parsable colour, the ripple drawable is used.
     */
    private fun bindBackground(data: CartOnTimeOrFreeData?) {
        val bgColor = itemView.context.getColorFromData(data?.bgColor)
        if (bgColor != null) {
            itemView.setBackgroundColor(bgColor)
        } else {
            itemView.background =
                ResourceUtils.getDrawable(R.drawable.universal_ripple_effect)
        }
    }

    private fun bindCheckbox(data: CartOnTimeOrFreeData) {
        // Only the exact type "checkbox" shows the box. Any other type hides it and removes both
        // click listeners, so a recycled row loses the handlers of its earlier binding.
        val isCheckbox = data.type == "checkbox"
        if (isCheckbox) {
            (title.layoutParams as? ConstraintLayout.LayoutParams)
                ?.marginStart = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            checkBox.visibility = View.VISIBLE
            checkBox.isChecked = data.selected ?: false
            checkBox.setOnClickListener {
                // Taps are ignored when itemName is null or empty.
                if (!TextUtils.isEmpty(data.itemName)) {
                    notifySelected(data)
                }
            }
            itemView.setOnClickListener {
                if (!TextUtils.isEmpty(data.itemName)) {
                    notifySelected(data)
                }
            }
        } else {
            (title.layoutParams as? ConstraintLayout.LayoutParams)
                ?.marginStart = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
            checkBox.visibility = View.GONE
            checkBox.setOnClickListener(null)
            itemView.setOnClickListener(null)
        }
    }

    private fun notifySelected(data: CartOnTimeOrFreeData) {
        if (!TextUtils.isEmpty(data.itemName)) {
            // The box shows the opposite of the stored selected flag, but is forced unchecked when
            // a popup object is present. For example, selected=false with no popup gives true,
            // while selected=false with a popup gives false and the popup is handed to the
            // listener. data.selected itself is not updated here.
            checkBox.isChecked = !(data.selected ?: false) && (data.applyPopupObject == null)
            // A null amount is sent as 0.0. The isEmpty check above guarantees itemName is
            // non-null at the !! below.
            cartOnTimeOrFreeClickListener.onItemSelected(
                checkBox.isChecked,
                data.amount ?: 0.0,
                data.itemName!!,
                data.applyPopupObject,
            )
        }
    }

    private fun bindText(data: CartOnTimeOrFreeData) {
        title.bindZTextData(
            ZTextData.create(
                type = 24,
                textData = data.title,
                colorResId = R.color.sushi_grey_800,
                maxLines = 8,
            ),
        )

        // The subtitle is rebound only when its text is non-empty, and hidden otherwise. Its
        // TextData has a null text because the formatted markdown string is passed separately.
        subtitle.visibility = View.GONE
        // The subtitle was hidden just above, so a null subtitle, a null text or an empty text all
        // leave it hidden.
        data.subtitle?.let { subtitleData ->
            val text = subtitleData.text?.takeIf { it.isNotEmpty() }

            text?.let {
                subtitle.visibility = View.VISIBLE
                subtitle.bindZTextData(
                    ZTextData.create(
                        type = 12,
                        textData = TextData(null, subtitleData.color, subtitleData.font),
                        text = MarkdownFormatter
                            .format(it, false, subtitle.context),
                        colorResId = R.color.sushi_grey_700,
                        maxLines = 8,
                    ),
                )
            }
        }

        // Whether rightLabel is null also decides the start padding in bindImage.
        rightLabel.bindZTextData(
            ZTextData.create(
                type = 23,
                textData = data.rightLabel,
                colorResId = R.color.sushi_red_400,
                maxLines = 8,
            ),
        )
    }

    /**
     * There are three cases. A non-empty animation URL shows the Lottie view. A null image hides
     * the whole icon container. Otherwise the static image is loaded from image.url, even when
     * animation data exists but its URL is empty.
     */
    private fun bindImage(data: CartOnTimeOrFreeData) {
        val image = data.image
        val animationData = image?.animationData

        if (!animationData?.url.isNullOrEmpty()) {
            animatedImage.visibility = View.VISIBLE
            this.image.visibility = View.GONE
            iconContainer.visibility = View.VISIBLE

            // Play only an animation that has not been played yet (state 0)
            if (data.playAnimation &&
                animationData != null &&
                animationData.currentState == 0 &&
                cartOnTimeOrFreeClickListener.canPlayAnimation()
            ) {
                // Animation state 1: playing
                animationData.currentState = 1
                // Playing also requires playAnimation, state 0 and approval from canPlayAnimation.
                animatedImage.setAnimationFromUrl(animationData.url)
                animatedImage.playAnimation()
            } else {
                // Cancelling fires onAnimationCancel, which runs stopAnimation on the newly bound
                // data. That marks it as state 2 and notifies the listener.
                if (animatedImage.isAnimating) {
                    animatedImage.cancelAnimation()
                }
                // A progress of 1f shows the last frame, so a finished or skipped animation
                // appears in its end state.
                animatedImage.progress = 1f
            }

            // With a right label, the start padding shrinks to the micro spacing. Every other
            // side, and the start side when there is no label, uses the page-side spacing.
            if (data.rightLabel != null) {
                itemView.setPaddingRelative(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                )
            } else {
                itemView.setPaddingRelative(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                )
            }

        } else if (image == null) {
            // This branch changes no padding or child visibility, so those keep whatever an
            // earlier bind set.
            iconContainer.visibility = View.GONE
        } else {
            // Static Image
            animatedImage.visibility = View.GONE
            this.image.visibility = View.VISIBLE
            iconContainer.visibility = View.VISIBLE

            // The padding rule matches the animated branch.
            if (data.rightLabel != null) {
                itemView.setPaddingRelative(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                )
            } else {
                itemView.setPaddingRelative(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                )
            }

            // The image view is loaded only in this static branch, so the animated branch does not
            // change its contents.
            ZImageLoader.load(
                this.image,
                image.url,
            )
        }
    }

    private fun bindKnowMore(
        text: String?,
        data: CartOnTimeOrFreeData,
    ) {
        // A null or empty text hides the link, and no click listener is set.
        if (text.isNullOrEmpty()) {
            knowMoreButton.visibility = View.GONE
        } else {
            knowMoreButton.visibility = View.VISIBLE
            knowMoreButton.setLinkText(text)
            // When the knowMore colour is missing or cannot be parsed, the link falls back to the
            // red 400 colour.
            knowMoreButton.setLinkColor(
                knowMoreButton.context.getColorFromData(data.knowMore?.color) ?:
                    ResourceUtils.getColor(R.color.sushi_red_400),
            )
            knowMoreButton.setOnClickListener {
                // A URL is passed only when the click action's data is a DeeplinkActionData. Any
                // other action, or a missing action, sends null.
                cartOnTimeOrFreeClickListener.onKnowMoreClicked(
                    (data.knowMore?.clickAction?.actionData as? DeeplinkActionData)?.url,
                )
            }
        }
    }

    /**
     * canPlayAnimation gates every animation start, and onAnimationStopped follows each end or
     * cancel. onItemSelected receives the new checked state, and onKnowMoreClicked receives the
     * deeplink URL or null.
     */
    interface CartOnTimeOrFreeClickListener {
        fun canPlayAnimation(): Boolean
        fun onAnimationStopped()
        fun onItemSelected(
            selected: Boolean,
            amount: Double,
            itemName: String,
            applyPopupObject: PopupObject?,
        )

        fun onKnowMoreClicked(url: String?)
    }

    companion object {
        /**
         * This layout must contain every view id that the fields above look up; otherwise
         * findViewById fails when the holder is created.
         */
        val LAYOUT_RES_ID = R.layout.cart_on_time_or_free
    }
}
