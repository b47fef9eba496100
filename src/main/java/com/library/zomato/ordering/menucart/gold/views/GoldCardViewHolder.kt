/*
 * Binds one gold card row in a RecyclerView: title and subtitle with the save price filled in, an
 * optional link button, a left and a right image slot that each show either a Lottie animation or
 * a static image, and an optional visit progress section. Assigning goldStateData, usually through
 * bindItem, reruns every binder. Clicks on the card or the button go to the listener as
 * GoldActionData carrying the adapter position and the save price. Each animation's progress (0,
 * 1, 2) is stored on the bound data, not on the holder: bindImageSide moves it from 0 to 1,
 * onShowLoading plays sides in state 1 and marks them 2, and an animation end marks both sides 2.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.helpers.GoldDialogHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.buttons.ZLinkButton
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.animation.ZLottieAnimationView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener
import com.zomato.ui.lib.utils.setGradientColors

/**
 * position is fixed when the holder is built and is sent as the source of every action, even if
 * the holder is later bound to other data.
 */
class GoldCardViewHolder(
    itemView: View,
    private val actionListener: GoldPlanListener?,
    private val position: Int
) : RecyclerView.ViewHolder(itemView), LoadingStateListener {

    private val titleView: ZTextView? = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
    private val actionButton: ZLinkButton? = itemView.findViewById(R.id.action_button)

    private val leftImageContainer = itemView.findViewById<ViewGroup?>(R.id.left_image)
    private val rightImageContainer = itemView.findViewById<ViewGroup?>(R.id.right_image)
    private val leftImage: ZRoundedImageView? = leftImageContainer?.findViewById(R.id.image)
    private val rightImage: ZRoundedImageView? = rightImageContainer?.findViewById(R.id.image)
    private val leftAnimationView: ZLottieAnimationView? = leftImageContainer?.findViewById(R.id.animation_view)
    private val rightAnimationView: ZLottieAnimationView? = rightImageContainer?.findViewById(R.id.animation_view)

    private val visitProgressContainer: View? = itemView.findViewById(R.id.visit_progress_container)
    private val visitBgProgressBar: ProgressBar? = itemView.findViewById(R.id.visit_bg_progress_bar)
    private val visitProgressBar: ProgressBar? = itemView.findViewById(R.id.visit_progress_bar)
    private val visitProgressTitleView: ZTextView? = itemView.findViewById(R.id.visit_progress_title)
    private val visitProgressSubtitleView: ZTextView? = itemView.findViewById(R.id.visit_progress_subtitle)

    /**
     * Combined with the button's own isActionDisabled flag in bindTextAndButton. It stays true
     * until bindItem sets it.
     */
    private var enabled: Boolean = true

    /**
     * One listener is shared by both animation views, so when either animation ends, both sides'
     * states become 2 and neither side is loaded or played again on later binds of the same data.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            markAnimationsDone()
        }
    }

    init {
        actionButton?.setTextViewType(22)
        actionButton?.setOnClickListener {
            notifyActionListener(goldStateData?.stateData?.cardData?.buttonData?.clickAction)
        }

        // The card's action is read when the 200 ms delay fires, not at tap time, so a rebind
        // during the delay sends the newer data's clickAction.
        itemView.setOnClickListener { view ->
            view?.postDelayed({
                notifyActionListener(goldStateData?.stateData?.cardData?.clickAction)
            }, 200)
        }

        // Listeners are added once here and stay attached while the holder is reused for other
        // items.
        rightAnimationView?.addAnimatorListener(animatorListener)
        leftAnimationView?.addAnimatorListener(animatorListener)
    }

    /**
     * Both click paths end here. If there is no listener, the action is dropped. A missing save
     * price becomes an empty replacement through orEmpty.
     */
    private fun notifyActionListener(action: ActionItemData?) {
        actionListener?.onGoldAction(
            GoldActionData(
                actionItemData = action,
                source = position,
                replaceWithText = goldStateData?.stateData?.savePrice.orEmpty()
            )
        )
    }

    /**
     * Every assignment rebinds, including a repeat of the same value. With null, the button, image
     * slots and progress section are hidden and the card is not clickable.
     */
    var goldStateData: OrderGoldStateData? = null
        set(value) {
            field = value
            bindViews()
        }

    private fun bindViews() {
        bindTextAndButton()
        bindImages()
        bindGridProgress()
        // This runs after setOnClickListener in init, which had made the view clickable, so cards
        // without a clickAction end up not clickable.
        itemView.isClickable = goldStateData?.stateData?.cardData?.clickAction != null
    }

    /**
     * The card's own bgColor comes first. The bgColor argument is used only when the card color is
     * absent or resolves to null, and transparent is used when that also fails. For example, a
     * null card bgColor with a non-null argument color gives the argument color at the given
     * radius.
     */
    fun applyBackground(radius: Float, bgColor: ColorData?) {
        itemView.context?.let {
            it.getColorFromData(goldStateData?.stateData?.cardData?.bgColor)
        }?.let {
            ViewUtils.setRoundedBackground(
                itemView,
                it,
                radius
            )
        } ?: ViewUtils.setRoundedBackground(
            itemView,
            itemView.context?.let {
                it.getColorFromData(bgColor)
            } ?: ResourceUtils.getColor(R.color.color_transparent),
            radius
        )
    }

    /**
     * The section is shown only when gridProgressBarData exists. The bars are updated only when it
     * has progressBarData, but the title and subtitle are bound either way.
     */
    private fun bindGridProgress() {
        goldStateData?.stateData?.cardData?.gridProgressBarData?.let { data ->
            data.progressBarData?.let {
                visitProgressBar?.progress = it.totalProgress
                // The data's progress colors are passed together with the gold light-to-dark
                // resource pair.
                visitProgressBar?.let { bar ->
                    bar.setGradientColors(
                        it.progressColors,
                        listOf(
                            ResourceUtils.getColor(R.color.gold_light_gradient),
                            ResourceUtils.getColor(R.color.gold_dark_gradient)
                        )
                    )
                }
                // listOfNotNull gives an empty list when bgColorData is null, leaving only the
                // grey resource color in the call.
                visitBgProgressBar?.let { bar ->
                    bar.setGradientColors(
                        listOfNotNull(it.bgColorData),
                        listOf(ResourceUtils.getColor(R.color.sushi_grey_200))
                    )
                }
            }
            visitProgressTitleView.bindZTextData(
                ZTextData.create(
                    35,
                    textData = data.titleData,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            visitProgressSubtitleView.bindZTextData(
                ZTextData.create(
                    11,
                    textData = data.subtitleData,
                    textColorAttr = android.R.attr.textColorSecondary
                )
            )
            visitProgressContainer?.visibility = View.VISIBLE

        } ?: run { visitProgressContainer?.visibility = View.GONE }
    }

    private fun bindImages() {
        bindImageSide(true)
        bindImageSide(false)
    }

    // Animation states: 0 = not loaded, 1 = loaded and waiting to play, 2 = played
    private fun bindImageSide(isRight: Boolean) {
        val container = if (isRight) rightImageContainer else leftImageContainer
        val image = if (isRight) rightImage else leftImage
        val animView = if (isRight) rightAnimationView else leftAnimationView
        val imgData =
            if (isRight) goldStateData?.stateData?.cardData?.rightImageData else goldStateData?.stateData?.cardData?.leftImageData

        // A non-empty animation URL takes precedence over a static image URL, and the image view
        // is hidden.
        if (imgData?.animationData?.url.takeIf { !it.isNullOrEmpty() } != null) {
            imgData?.animationData?.let { animData ->
                if (animData.currentState == 0) {
                    animData.currentState = 1
                    animView?.setAnimationFromUrl(animData.url.orEmpty())
                }
            }
            image?.visibility = View.GONE
            animView?.visibility = View.VISIBLE
            container?.visibility = View.VISIBLE
        } else if (!imgData?.url.isNullOrEmpty()) {
            image.loadImage(imgData)
            image?.visibility = View.VISIBLE
            animView?.visibility = View.GONE
            container?.visibility = View.VISIBLE
        } else {
            // With no animation and no image URL, the whole slot is hidden.
            container?.visibility = View.GONE
        }
    }

    private fun bindTextAndButton() {
        titleView.bindZTextData(
            ZTextData.create(
                type = 24,
                textData = formatTextWithPrice(goldStateData?.stateData?.cardData?.titleData),
                textColorAttr = android.R.attr.textColorPrimary
            )
        )
        subtitleView.bindZTextData(
            ZTextData.create(
                type = 21,
                textData = formatTextWithPrice(goldStateData?.stateData?.cardData?.subtitleData),
                textColorAttr = android.R.attr.textColorSecondary
            )
        )
        actionButton?.apply {
            // The button is shown only when it has non-empty text.
            if (goldStateData?.stateData?.cardData?.buttonData?.text.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                goldStateData?.stateData?.cardData?.buttonData?.let {
                    setLinkText(it.text)
                    setDrawableEnd(it.suffixIcon?.code)
                    // Example: isActionDisabled = 1 disables the button even when enabled is true,
                    // and enabled = false disables it for any flag value. A disabled button also
                    // takes the secondary text color instead of the accent color.
                    val isButtonEnabled = it.isActionDisabled != 1 && enabled
                    isEnabled = isButtonEnabled
                    isClickable = isButtonEnabled
                    setLinkColor(
                        if (isButtonEnabled) context.getAccentColor()
                        else context.getSecondaryTextColor()
                    )
                }
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds a new TextData from six of the fields, so the placeholder replacement does not
     * overwrite the text stored on the card data. Null input stays null.
     */
    private fun formatTextWithPrice(textData: TextData?): TextData? {
        return textData?.let {
            val formattedText = TextData(it.text, it.color, it.font, it.prefixIcon, it.suffixIcon, it.bg_color)
            formattedText.text = GoldDialogHelper.replaceAmountPlaceholder(
                value = it.text,
                saveAmountString = (goldStateData?.stateData?.savePrice).orEmpty()
            )
            formattedText
        }
    }

    fun bindItem(item: GoldCardRVData) {
        // This is assigned before goldStateData, whose setter runs bindViews, so the button state
        // on this bind uses this item's enabled flag.
        enabled = item.enabled
        goldStateData = item.data
    }

    /**
     * A side plays only when it was loaded by bindImageSide and has not played yet (state 1), and
     * it then moves to 2. In every other case, including state 0, state 2 or no animation data,
     * the view jumps straight to its last frame.
     */
    private fun playAnimationSide(isRight: Boolean) {
        val animView = if (isRight) rightAnimationView else leftAnimationView
        val imgData =
            if (isRight) goldStateData?.stateData?.cardData?.rightImageData else goldStateData?.stateData?.cardData?.leftImageData

        val animData = imgData?.animationData
        if (animData != null && animData.currentState == 1) {
            animData.currentState = 2
            animView?.playAnimation()
        } else {
            animView?.setProgress(1F)
        }
    }

    /**
     * Called from onAnimationEnd. It writes to the currently bound data, so it marks whichever
     * item the holder shows when the end fires.
     */
    private fun markAnimationsDone() {
        goldStateData?.stateData?.cardData?.apply {
            rightImageData?.animationData?.currentState = 2
            leftImageData?.animationData?.currentState = 2
        }
    }

    /**
     * Both sides are handled on each call, and the state checks keep an already played side from
     * starting again.
     */
    override fun onShowLoading() {
        playAnimationSide(true)
        playAnimationSide(false)
    }

    /**
     * Left empty: hiding the loading state does not change the animations.
     */
    override fun onHideLoading() {}
}
