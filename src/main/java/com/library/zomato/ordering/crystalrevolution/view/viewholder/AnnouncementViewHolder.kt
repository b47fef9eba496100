/*
 * Binds an order-status header and an announcement card inside it, then shrinks both as a collapse
 * progress value moves from 0 to 1. bind stores the OrderStatusData and binds the title,
 * subtitles, tag, right image or Lottie animation and progress bar. It then decides whether the
 * announcement card shows its long title (expanded) or its short title (collapsed). setProgress is
 * called separately and scales the subtitle container, the card height and alpha, and the card
 * padding and corner radius by 1 minus progress. The binding path, posted layout runnables, the
 * delayed auto-collapse and the touch handlers all share the progress, isExpanded and height
 * fields, so the order in which posted runnables run affects the result.
 */
package com.library.zomato.ordering.crystalrevolution.view.viewholder

import com.library.zomato.ordering.R
import android.animation.ObjectAnimator
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.library.zomato.ordering.crystal.v4.view.setHeight
import com.library.zomato.ordering.crystalrevolution.data.AnnouncementData
import com.library.zomato.ordering.crystalrevolution.data.OrderStatusData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.animation.utils.collapse
import com.zomato.ui.android.animation.utils.expand
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.animation.ZLottieAnimationView
import com.zomato.ui.lib.atom.ZProgressBar
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getExpectedHeight
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.data.ProgressBarData

/**
 * Every view is looked up again through findViewById on the nullable itemView at each use, so each
 * step does nothing when itemView is null or the id is missing from its layout.
 */
class AnnouncementViewHolder(
        private val itemView: View?
    ) {
        companion object {
            /**
             * Milliseconds before a long title shown on the first bind is swapped for the short
             * title.
             */
            private const val AUTO_COLLAPSE_DELAY = 2500L
        }

        /**
         * Runs before any bind, so both secondary subtitles wrap to at most two lines and end with
         * an ellipsis.
         */
        init {
            itemView?.findViewById<ZTextView>(R.id.subtitle_2)?.maxLines = 2
            itemView?.findViewById<ZTextView>(R.id.subtitle_3)?.maxLines = 2
            itemView?.findViewById<ZTextView>(R.id.subtitle_2)?.ellipsize = TextUtils.TruncateAt.END
            itemView?.findViewById<ZTextView>(R.id.subtitle_3)?.ellipsize = TextUtils.TruncateAt.END
        }

        /**
         * The last status data bound. setProgress reads it again to decide which subtitles have
         * text, and updateCardBackground reads it for the fill and border colors.
         */
        private var orderStatusData: OrderStatusData? = null
        /**
         * Set the first time a long title is shown and never cleared in this class, so the
         * auto-collapse is scheduled at most once per holder.
         */
        private var autoCollapseScheduled: Boolean = false
        /**
         * Card heights for the short title (collapsed) and long title (expanded), measured in
         * posted runnables. Both are 0 until first measured, so the height posted in
         * showAnnouncementCard can still use an older value. The measurement posted after it then
         * animates to the fresh one.
         */
        private var collapsedHeight: Int = 0
        private var expandedHeight: Int = 0
        /**
         * The height the card last targeted: expandedHeight after expand, collapsedHeight after
         * collapse, and 0 once hidden. updateAnnouncementAlpha scales this value and treats 0 as
         * meaning there is no card.
         */
        private var currentAnnouncementHeight: Int = 0
        /**
         * Full measured height of the visible subtitles, refreshed on every bind. setProgress
         * shrinks the container starting from this base.
         */
        private var subtitlesHeight = 0
        /**
         * Header collapse progress, where 0 shows everything and 1 hides the subtitles and the
         * announcement. It starts at 0 and changes only through setProgress.
         */
        private var progress: Float = 0f
        /**
         * Whether the card shows its long title. It starts true, so the height posted on the first
         * bind uses expandedHeight.
         */
        private var isExpanded: Boolean = true

        fun getItemView(): View? = itemView

        /**
         * Public entry point. The arguments arrive in the opposite order to bindData, so the
         * announcement is passed by name.
         */
        fun bind(
            item: AnnouncementData?,
            statusData: OrderStatusData?,
        ) = bindData(statusData, announcementData = item)

        private fun bindData(
            data: OrderStatusData?,
            announcementData: AnnouncementData?,
        ) {
            // Stored before any binding so that setProgress and updateCardBackground see the new
            // data.
            orderStatusData = data
            bindTexts(data)
            bindSubtitles(orderStatusData, announcementData)
        }

        private fun bindTexts(data: OrderStatusData?) {
            itemView?.findViewById<ZTextView>(R.id.title).bindZTextData(
                ZTextData.Companion.create(
                    type = 21,
                    textData = data?.title,
                    colorResId = R.color.sushi_grey_400,
                ),
            )

            itemView?.findViewById<ZTextView>(R.id.subtitle1).bindZTextData(
                ZTextData.Companion.create(
                    type = 36,
                    textData = data?.subtitle1,
                    textColorAttr = android.R.attr.textColorPrimary,
                ),
            )
                // The tag shows only when subtitle1Tag is non-null. Both branches bind the right
                // image and progress bar the same way; inside let, data is known to be non-null.
                data?.subtitle1Tag?.let{ tagData ->
                    itemView?.findViewById<ZTag>(R.id.subtitle_tag)?.visibility = View.VISIBLE

                    // This local shadows the lambda parameter and holds the ZTagData built from
                    // the raw tag.
                    val tagData = ZTagData.Factory.create(
                        tagData = tagData
                    )
                    itemView?.findViewById<ZTag>(R.id.subtitle_tag)?.setZTagData(tagData)
                    bindRightImage(data.rightImage)
                    bindProgressBar(data.progressBarData)
                }?: run {
                    itemView?.findViewById<ZTag>(R.id.subtitle_tag)?.visibility = View.GONE
                    bindRightImage(data?.rightImage)
                    bindProgressBar(data?.progressBarData)
                }
        }

        private fun bindSubtitles(
            data: OrderStatusData?,
            announcementData: AnnouncementData?,
        ) {
            // isFullyExpanded means progress is exactly 1, where subtitles and announcement are
            // folded away. Below 1 the card is rescaled to the stored height, and the card content
            // is rebound only at progress 0. A bind in mid-scroll therefore does not rerun the
            // title binding or its posted expand or collapse.
            if(!isFullyExpanded()){
                updateAnnouncementAlpha(progress)
                if(!isPartiallyAnimated()) bindShortTitleOrHide(announcementData, View.VISIBLE)
                itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.visibility = View.VISIBLE
            }else{
                // At progress 1 the card is hidden and its content is rebound with GONE.
                // showLongTitle and showShortTitle then bind text but skip measuring and the
                // expand or collapse step. An auto-collapse scheduled on a first long title still
                // fires later with VISIBLE.
                itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.visibility = View.GONE
                if(!isPartiallyAnimated()) bindShortTitleOrHide(announcementData, View.GONE)
                itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.visibility = View.GONE
            }
            // bind can run at any progress, so padding and radius are recomputed for the current
            // value.
            updateCardPadding(progress)
            itemView?.findViewById<ZTextView>(R.id.subtitle_2).bindZTextData(
                ZTextData.Companion.create(
                    type = 34,
                    textData = data?.subtitle2,
                    textColorAttr = android.R.attr.textColorPrimary,
                ),
            )

            itemView?.findViewById<ZTextView>(R.id.subtitle_3).bindZTextData(
                ZTextData.Companion.create(
                    type = 12,
                    textData = data?.subtitle3,
                    colorResId = R.color.sushi_grey_700,
                ),
            )
            // Measured only after the new subtitle text is bound, so the height reflects that
            // text.
            updateSubtitleContainerHeight()
        }

        /**
         * The container is held at 0 height at progress 1 and otherwise at the full measured
         * height. setProgress scales it between these later.
         */
        private fun updateSubtitleContainerHeight() {
            subtitlesHeight = measureSubtitlesHeight()
            if (isFullyExpanded()) {
                itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.layoutParams?.height = 0
            } else {
                itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.layoutParams?.height = subtitlesHeight
            }
            itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.requestLayout()
        }

        /**
         * Sums the expected heights of the visible subtitles only, adding a corner_radius_nano gap
         * before subtitle_3. For example, expected heights of 40 and 30 with a 2 px gap total 72;
         * with both GONE the result is 0.
         */
        private fun measureSubtitlesHeight(): Int {
            var totalHeight = 0
            itemView?.findViewById<ZTextView>(R.id.subtitle_2)?.takeIf { it.visibility == View.VISIBLE }?.let {  zRoundedImageView ->
                val context = zRoundedImageView.context
                totalHeight += getExpectedHeight(zRoundedImageView, context, context.resources.getDimensionPixelOffset(R.dimen.size_40))
            }
            itemView?.findViewById<ZTextView>(R.id.subtitle_3)?.takeIf { it.visibility == View.VISIBLE }?.let {  zRoundedImageView ->
                totalHeight += zRoundedImageView.context.resources.getDimension(R.dimen.corner_radius_nano).toInt()
                val context = zRoundedImageView.context
                totalHeight += getExpectedHeight(zRoundedImageView, context, context.resources.getDimensionPixelOffset(R.dimen.size_48))
            }
            return totalHeight
        }

        /**
         * Collapsed card height: sushi_spacing_macro plus the short title's expected height,
         * computed with size_64. It is 0 if the view is missing.
         */
        private fun measureShortTitleHeight(): Int {
            var totalHeight = 0
            val textView = itemView?.findViewById<ZTextView>(R.id.announcement_short_title)
            totalHeight += textView?.context?.resources?.getDimension(R.dimen.sushi_spacing_macro)?.toInt() ?: 0
            totalHeight += textView?.let { getExpectedHeight(it, it.context, it.context.resources.getDimensionPixelOffset(R.dimen.size_64)) } ?: 0
            return totalHeight
        }

        /**
         * Expanded card height, computed the same way as the short title's but from the long title
         * with size_100.
         */
        private fun measureLongTitleHeight(): Int {
            var totalHeight = 0
            val textView = itemView?.findViewById<ZTextView>(R.id.announcement_long_title)
            totalHeight += textView?.context?.resources?.getDimension(R.dimen.sushi_spacing_macro)?.toInt() ?: 0
            totalHeight += textView?.let { getExpectedHeight(it, it.context, it.context.resources.getDimensionPixelOffset(R.dimen.size_100)) } ?: 0
            return totalHeight
        }

        /**
         * These are exact float comparisons, so only 1.0 and 0.0 count as end states; for example,
         * 0.9999 counts as partially animated.
         */
        private fun isFullyExpanded() = progress == 1.0f
        private fun isPartiallyAnimated() = progress != 1.0f && progress != 0.0f

        /**
         * A Lottie URL takes priority over a static image URL, and with neither both views are
         * hidden. Playback starts 200 ms after the URL is set and then loops forever.
         */
        private fun bindRightImage(data: ImageData?) {
            if (data?.animationData?.url.isNullOrEmpty().not()) {
                itemView?.findViewById<ZLottieAnimationView>(R.id.animation_view)?.setAnimationFromUrl(data?.animationData?.url.orEmpty())
                itemView?.findViewById<ZLottieAnimationView>(R.id.animation_view)?.repeatCount = LottieDrawable.INFINITE
                itemView?.findViewById<ZLottieAnimationView>(R.id.animation_view)?.postDelayed({itemView?.findViewById<ZLottieAnimationView>(R.id.animation_view)?.playAnimation()}, 200)
                itemView?.findViewById<ZRoundedImageView>(R.id.right_image)?.visibility = View.GONE
                itemView?.findViewById<ZLottieAnimationView>(R.id.animation_view)?.visibility = View.VISIBLE
            } else if (data?.url.isNullOrEmpty().not()) {
                itemView?.findViewById<ZRoundedImageView>(R.id.right_image).loadImageOrHide(data = data)
                itemView?.findViewById<ZLottieAnimationView>(R.id.animation_view)?.visibility = View.GONE
            } else {
                itemView?.findViewById<ZRoundedImageView>(R.id.right_image)?.visibility = View.GONE
                itemView?.findViewById<ZLottieAnimationView>(R.id.animation_view)?.visibility = View.GONE
            }
        }

        /**
         * Null data hides the bar; otherwise the bar is shown, colored and animated to
         * totalProgress.
         */
        private fun bindProgressBar(data: ProgressBarData?) {
            data?.let { progressData ->
                itemView?.findViewById<ZProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                itemView?.findViewById<ZProgressBar>(R.id.progress_bar)?.setBackGroundColor(progressData.bgColorData)
                itemView?.findViewById<ZProgressBar>(R.id.progress_bar)?.setGradientColor(progressData.progressColors)
                itemView?.findViewById<ZProgressBar>(R.id.progress_bar).animateProgress(progressData.totalProgress)
            } ?: run {
                itemView?.findViewById<ZProgressBar>(R.id.progress_bar)?.visibility = View.GONE
            }
        }

        /**
         * View.findViewById returns the view itself when its id matches, so on the progress_bar
         * receiver these lookups resolve to the receiver.
         */
        private fun ProgressBar?.animateProgress(totalProgress: Int) {
            // Percent progress is scaled by 100 for a smoother animation on a 0..10000 range
            this?.findViewById<ZProgressBar>(R.id.progress_bar)?.max = 10000
            // For example, totalProgress 45 becomes 4500 of 10000, which is a 45% fill.
            val value = totalProgress * 100
            // With one value, ofInt animates from the bar's current progress, so a rebind animates
            // from the previous fill to the new one over 600 ms.
            ObjectAnimator.ofInt(this?.findViewById<ZProgressBar>(R.id.progress_bar), "progress", value).apply {
                duration = 600
            }.start()
        }

        /**
         * A non-blank short title is required. Without one the whole card is hidden, even if a
         * long title exists.
         */
        private fun bindShortTitleOrHide(data: AnnouncementData?, visibility: Int) {
            if (data == null || data.shortTitle?.text.isNullOrBlank()) {
                hideAnnouncementCard()
            } else {
                showAnnouncementCard(data, visibility)
            }
        }

        private fun hideAnnouncementCard() {
            itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.visibility = View.GONE
            // Zero tells updateAnnouncementAlpha that there is no card to scale.
            currentAnnouncementHeight = 0
        }

        private fun showAnnouncementCard(data: AnnouncementData, visibility: Int) {
            itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.visibility = visibility
            bindBackgroundColor(data.bgColor)
            // The height is set in a posted runnable using the state and the heights measured so
            // far. The title runnables posted below remeasure and animate afterwards.
            if(isExpanded){
                itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.post {
                    itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.layoutParams?.height = expandedHeight
                    itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.requestLayout()
                }
            }else{
                itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.post {
                    itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.layoutParams?.height = collapsedHeight
                    itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.requestLayout()
                }
            }
            // The long title decides whether the card can toggle at all. Without one the card
            // stays collapsed on the short title.
            val hasLongTitle = !data.title?.text.isNullOrEmpty()
            if (hasLongTitle) {
                // On the first bind with a long title, the card shows expanded and collapses
                // automatically after AUTO_COLLAPSE_DELAY. Later binds keep whatever state
                // isExpanded holds, so rebinding does not undo a tap.
                if (!autoCollapseScheduled) {
                    showLongTitle(data, animate = false, visibility = visibility)
                    scheduleAutoCollapse(AUTO_COLLAPSE_DELAY, data)
                    autoCollapseScheduled = true
                } else if (isExpanded) {
                    showLongTitle(data, animate = false, visibility = visibility)
                } else {
                    showShortTitle(data, animate = false, visibility = visibility)
                }
                setTouchListeners(data)
            } else {
                showShortTitle(data, animate = false, visibility = visibility)
                // With no long title there is nothing to toggle, so touches on the card and titles
                // are swallowed.
                disableTouchListeners()
            }
        }

            /**
             * The text is bound first, and the measurement is posted so it reads the laid-out
             * title. Only VISIBLE triggers measure and expand; GONE just binds the text.
             */
            private fun showLongTitle(data: AnnouncementData, animate: Boolean, visibility: Int) {
                bindLeftImage(data)
                itemView?.findViewById<ZTextView>(R.id.announcement_long_title)?.post {
                    if(visibility == View.VISIBLE){
                        expandedHeight = measureLongTitleHeight()
                        expand(animate)
                    }
                }
            }

            private fun bindLeftImage(data: AnnouncementData?) {
                val leftImageData = data?.leftImage
                itemView?.findViewById<ZRoundedImageView>(R.id.announcement_image)?.visibility = View.VISIBLE
                // The hiding fallback runs only when the loadImage chain yields null.
                itemView?.findViewById<ZRoundedImageView>(R.id.announcement_image)?.loadImage(leftImageData) ?: run {
                    itemView?.findViewById<ZRoundedImageView>(R.id.announcement_image)?.visibility = View.GONE
                }
                data?.title?.let { title ->
                    itemView?.findViewById<ZTextView>(R.id.announcement_long_title).bindZTextData(
                        ZTextData.Companion.create(
                            type = 22,
                            textData = title,
                            colorResId = R.color.sushi_white,
                        ),
                    )
                }
            }

            /**
             * Marks the card expanded. When animated, the contracted layout slides down out of
             * view while the expanded layout slides in from above, both over 300 ms. The distance
             * is expanded_layout's height from its last layout, which is 0 if it has never been
             * laid out. The card height then animates to expandedHeight over 200 ms.
             */
            private fun expand(animate: Boolean) {
                isExpanded = true
                itemView?.findViewById<LinearLayout>(R.id.expanded_layout)?.visibility = View.VISIBLE
                itemView?.findViewById<LinearLayout>(R.id.contracted_layout)?.visibility = View.GONE
                if (animate) {
                    val heightExpanded = itemView?.findViewById<LinearLayout>(R.id.expanded_layout)?.height?.toFloat() ?: 0f
                    val slideOutUpAnimation = TranslateAnimation(0f, 0f, 0f, heightExpanded).apply {
                        duration = 300
                    }

                    itemView?.findViewById<LinearLayout>(R.id.contracted_layout)?.startAnimation(slideOutUpAnimation)
                    val slideOutUpAnimationExpanded = TranslateAnimation(0f, 0f, -heightExpanded, 0f).apply {
                        duration = 300
                    }

                    itemView?.findViewById<LinearLayout>(R.id.expanded_layout)?.startAnimation(slideOutUpAnimationExpanded)

                }
                currentAnnouncementHeight = expandedHeight
                itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.also {
                    it.expand(duration = 200, targetHeight = expandedHeight)
                }
            }


            /**
             * The mirror of expand: the contracted layout slides up from below while the expanded
             * layout slides up out of view. The card then animates down to collapsedHeight and
             * isExpanded becomes false.
             */
            private fun collapse(animate: Boolean) {
                isExpanded = false
                itemView?.findViewById<LinearLayout>(R.id.contracted_layout)?.visibility = View.VISIBLE
                itemView?.findViewById<LinearLayout>(R.id.expanded_layout)?.visibility = View.GONE
                if (animate) {
                    val heightExpanded = itemView?.findViewById<LinearLayout>(R.id.expanded_layout)?.height?.toFloat() ?: 0f

                    val slideOutUpAnimation = TranslateAnimation(0f, 0f, heightExpanded, 0f).apply {
                        duration = 300
                    }

                    itemView?.findViewById<LinearLayout>(R.id.contracted_layout)?.startAnimation(slideOutUpAnimation)
                    val slideOutUpAnimationExpanded = TranslateAnimation(0f, 0f, 0f, -heightExpanded).apply {
                        duration = 300
                    }

                    itemView?.findViewById<LinearLayout>(R.id.expanded_layout)?.startAnimation(slideOutUpAnimationExpanded)

                }
                currentAnnouncementHeight = collapsedHeight
                itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.also {
                    it.collapse(duration = 200, targetHeight = collapsedHeight)
                }
            }
        private fun scheduleAutoCollapse(
            delay: Long,
            data: AnnouncementData,
        ) {
            // Handler() binds to the calling thread's Looper. This class never cancels the
            // runnable, so it fires even after a rebind and uses the data captured here.
            Handler().postDelayed(
                {
                    showShortTitle(data, animate = true, visibility = View.VISIBLE)
                },
                delay,
            )
        }

        /**
         * Binds the short text, then measures in a posted runnable and collapses, but only when
         * visibility is VISIBLE.
         */
        private fun showShortTitle(
            data: AnnouncementData,
            animate: Boolean,
            visibility: Int,
        ) {
            bindShortTitle(data)
            itemView?.findViewById<ZTextView>(R.id.announcement_short_title)?.post {
                if(visibility == View.VISIBLE){
                    collapsedHeight = measureShortTitleHeight()
                    collapse(animate)
                }
            }

        }

        private fun bindShortTitle(data: AnnouncementData?) {
            data?.shortTitle?.let { shortTitle ->
                itemView?.findViewById<ZTextView>(R.id.announcement_short_title).bindZTextData(
                    ZTextData.Companion.create(
                        type = 22,
                        textData = shortTitle,
                        colorResId = R.color.sushi_white,
                    ),
                )
            }
        }

        /**
         * Toggles the card: an expanded card collapses to the short title and a collapsed one
         * expands to the long title, both animated.
         */
        private fun showAnnouncement(data: AnnouncementData) {
            if (isExpanded) showShortTitle(data, animate = true, visibility = View.VISIBLE) else showLongTitle(data, animate = true, visibility = View.VISIBLE)
        }

        /**
         * A null color leaves the backgrounds unchanged. Otherwise card_root and announcement_card
         * get the same color, falling back to sushi_blue_500 when the data cannot be resolved.
         */
        private fun bindBackgroundColor(data: ColorData?) {
            data?.let {
                val view = itemView ?: return
                view.findViewById<LinearLayout>(R.id.card_root)?.setBackgroundColor(
                    view.context.getColorFromData(data) ?: ContextCompat.getColor(view.context, R.color.sushi_blue_500)
                )
                view.findViewById<LinearLayout>(R.id.announcement_card)?.setBackgroundColor(
                    view.context.getColorFromData(data) ?: ContextCompat.getColor(view.context, R.color.sushi_blue_500)
                )
            }
        }

        /**
         * The card and both titles each get a listener with its own touchDown flag. The flag is
         * never reset, so after the first press any UP toggles the card. Returning true consumes
         * every event on these views.
         */
        private fun setTouchListeners(data: AnnouncementData) {
            itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.setOnTouchListener(
                object : View.OnTouchListener {
                    private var touchDown = false

                    override fun onTouch(
                        view: View?,
                        event: MotionEvent?,
                    ): Boolean {
                        when (event?.actionMasked) {
                            MotionEvent.ACTION_DOWN -> touchDown = true
                            MotionEvent.ACTION_UP -> if (touchDown) {
                                showAnnouncement(data)
                            }
                        }
                        return true
                    }
                },
            )

            itemView?.findViewById<ZTextView>(R.id.announcement_long_title)?.setOnTouchListener(
                object : View.OnTouchListener {
                    private var touchDown = false

                    override fun onTouch(
                        view: View?,
                        event: MotionEvent?,
                    ): Boolean {
                        when (event?.actionMasked) {
                            MotionEvent.ACTION_DOWN -> touchDown = true
                            MotionEvent.ACTION_UP -> if (touchDown) {
                                showAnnouncement(data)
                            }
                        }
                        return true
                    }
                },
            )

            itemView?.findViewById<ZTextView>(R.id.announcement_short_title)?.setOnTouchListener(
                object : View.OnTouchListener {
                    private var touchDown = false

                    override fun onTouch(
                        view: View?,
                        event: MotionEvent?,
                    ): Boolean {
                        when (event?.actionMasked) {
                            MotionEvent.ACTION_DOWN -> touchDown = true
                            MotionEvent.ACTION_UP -> if (touchDown) {
                                showAnnouncement(data)
                            }
                        }
                        return true
                    }
                },
            )
        }

        private fun disableTouchListeners() {
            // Consume all touches so the card does not react
            itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.setOnTouchListener { _, _ -> true }
            itemView?.findViewById<ZTextView>(R.id.announcement_long_title)?.setOnTouchListener { _, _ -> true }
            itemView?.findViewById<ZTextView>(R.id.announcement_short_title)?.setOnTouchListener { _, _ -> true }
        }

        /**
         * A null progress counts as 1, fully collapsed. The local subtitlesHeight shadows the
         * field and leaves it unchanged; for example, a base of 200 at progress 0.4 gives 120.
         */
        fun setProgress(progress: Float?) {
            this.progress = progress ?: 1f
            val subtitlesHeight = (subtitlesHeight * (1 - this.progress)).toInt()
            itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.setHeight(subtitlesHeight)
            updateCardPadding(this.progress)
            updateAnnouncementAlpha(this.progress)
            // Below 0.85, each subtitle with text shows with alpha 1 minus progress (0.5 at
            // progress 0.5). Above 0.95, everything is hidden. Between the two thresholds,
            // visibility stays as it was.
            if(this.progress < 0.85f) {
                if(!orderStatusData?.subtitle2?.text.isNullOrEmpty()){
                    itemView?.findViewById<ZTextView>(R.id.subtitle_2)?.also {
                        it.alpha = 1f - this.progress
                        it.visibility = View.VISIBLE
                        itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.visibility = View.VISIBLE
                    }
                }else{
                    itemView?.findViewById<ZTextView>(R.id.subtitle_2)?.visibility = View.GONE
                }

                if(!orderStatusData?.subtitle3?.text.isNullOrEmpty()){
                    itemView?.findViewById<ZTextView>(R.id.subtitle_3)?.also {
                        it.alpha = 1f - this.progress
                        it.visibility = View.VISIBLE
                        itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.visibility = View.VISIBLE
                    }
                }else{
                    itemView?.findViewById<ZTextView>(R.id.subtitle_3)?.visibility = View.GONE
                }
                // The container is made visible here even when both subtitles are empty.
                itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.visibility = View.VISIBLE
            }
              else if(this.progress > 0.95f){
                    itemView?.findViewById<ZTextView>(R.id.subtitle_2)?.visibility = View.GONE
                    itemView?.findViewById<ZTextView>(R.id.subtitle_3)?.visibility = View.GONE
                    itemView?.findViewById<LinearLayout>(R.id.subtitle_container)?.visibility = View.GONE
                }
        }

        /**
         * Scales the stored card height and the title and image alpha by 1 minus progress. For
         * example, a height of 120 at progress 0.25 gives 90 with alpha 0.75. A stored height of 0
         * hides the card.
         */
        private fun updateAnnouncementAlpha(progress: Float) {
            currentAnnouncementHeight.takeIf { it != 0 }?.let {
                itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.also {
                    it.visibility = View.VISIBLE
                    it.setHeight((currentAnnouncementHeight*(1-progress)).toInt())
                    itemView?.findViewById<ZTextView>(R.id.announcement_long_title)?.alpha = 1f - progress
                    itemView?.findViewById<ZTextView>(R.id.announcement_short_title)?.alpha = 1f - progress
                    itemView?.findViewById<ZRoundedImageView>(R.id.announcement_image)?.alpha = 1f - progress
                }
            } ?: run {
                itemView?.findViewById<LinearLayout>(R.id.announcement_card)?.visibility = View.GONE
            }
        }

        /**
         * Padding and radius shrink linearly with 1 minus progress. For example, a 16 px base
         * margin at progress 0.25 gives 12 px of side and bottom padding on card_view's parent.
         */
        private fun updateCardPadding(progress: Float) {
            val margin = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
            val cardPadding = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
            val paddingFactor = 1f-progress
            val bottomMargin = (margin * paddingFactor).toInt()
            val cardPaddingFactor = cardPadding * paddingFactor
            // If card_view's parent is not a LinearLayout, the cast yields null and padding is
            // skipped.
            val framelayout = itemView?.findViewById<CardView>(R.id.card_view)?.parent as? LinearLayout
            framelayout?.setPadding(bottomMargin, 0, bottomMargin, bottomMargin)
            // The radius is updated only while it stays above 1 px, so near progress 1 it keeps
            // its last larger value, while the background drawable still gets the small radius.
            if (cardPaddingFactor>1f) itemView?.findViewById<CardView>(R.id.card_view)?.radius = cardPaddingFactor
            updateCardBackground(cardPaddingFactor)
        }

        /**
         * The inner layout background is rebuilt with the given radius. The fill and stroke come
         * from the bound status colors, falling back to sushi_teal_050 and sushi_teal_200, with a
         * stroke width of dimen_point_five.
         */
        private fun updateCardBackground(radius: Float) {
            itemView?.context?.also { context ->
                val fillColor = context.getColorFromData(this@AnnouncementViewHolder.orderStatusData?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_teal_050)
                val strokeColor = context.getColorFromData(this@AnnouncementViewHolder.orderStatusData?.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_teal_200)
                val backgroundDrawable = ViewUtils.createRoundedStrokeDrawable(
                        fillColor,
                        radius,
                        strokeColor,
                        context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
                    )
                itemView?.findViewById<ConstraintLayout>(R.id.inner_layout)?.background = backgroundDrawable
            }
        }
    }
