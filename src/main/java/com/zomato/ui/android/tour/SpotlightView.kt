/*
 * Runs a step-by-step guided tour as a full-screen overlay. It paints a mask color, cuts a hole
 * around each step's target with an eraser shape, and draws a dashed line from the hole to a block
 * of title, subtitle and next button. start must run first: it builds the views and paints from
 * the config and takes the step queue. showIntro then fades the overlay in, either with an
 * optional intro panel or straight into the first step. Each tap, next press or back press is
 * reported through the public listener lambdas. The shared flags disableTouch and animating gate
 * input while fades, eraser animations and line animations run.
 */
package com.zomato.ui.android.tour

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.tour.target.Target2
import com.zomato.ui.android.tour.target.ViewTarget
import com.zomato.ui.android.tour.eraserShape.CircleEraser
import com.zomato.ui.android.tour.eraserShape.EraserShape
import com.zomato.ui.android.tour.eraserShape.RoundRectEraser
import com.zomato.ui.android.tour.models.EraserType
import com.zomato.ui.android.tour.models.HighlightBounds
import com.zomato.ui.android.tour.models.NextTouch
import com.zomato.ui.android.tour.models.SpotlightConfig
import com.zomato.ui.android.tour.models.TourStep
import com.zomato.ui.android.tour.utils.TourUtils
import com.zomato.ui.android.tour.views.NormalLineAnimDrawable
import java.util.LinkedList
import java.util.Queue
import kotlin.math.abs

/**
 * Full-screen container that draws the tour mask itself. It swaps its child views per step and
 * consumes every touch while it is shown.
 */
class SpotlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val logTag = "Spotlight"

    /**
     * Replaced in start. The view-building methods read sizes, colors and durations from it, so it
     * must be assigned before they run.
     */
    private var config: SpotlightConfig = SpotlightConfig()

    private var currentStep: TourStep? = null
    /**
     * Steps still to show. advanceOrFinish polls one step at a time, and an empty queue means the
     * current step is the last one.
     */
    private var stepQueue: Queue<TourStep> = LinkedList()

    /**
     * Placeholder with no view until advanceOrFinish takes the target from the first polled step.
     */
    private var target: Target2 = ViewTarget(null)

    private var clearPaint: Paint = Paint()
    private var strokePaint: Paint = Paint()
    /**
     * Zero-duration placeholder so onDraw has something to call before decideEraser builds the
     * real shape.
     */
    private var eraserShape: EraserShape = CircleEraser(
        0,
        target,
        0
    ) // default eraser shape. It gets changed during rendering.

    /**
     * Count passed to the skip and next listeners; each next report passes the current value and
     * then increments it. The intro button reports 0, so the first real step's press then reports
     * 1.
     */
    private var stepIndex = 0
    var skipListener: (step: Int) -> Unit = {}
    var nextListener: (step: Int, nextTouch: NextTouch) -> Unit = { step, nextTouch -> }
    var finishListener: () -> Unit = {}
    var removeViewFromActivity: () -> Unit = {}

    /**
     * When true, background taps and both buttons are ignored. It is set at each transition start
     * and cleared only when that transition's animation finishes, which blocks double taps.
     */
    var disableTouch = false
    private var hasCustomContent = false
    /**
     * True only while the custom intro panel is shown (from showIntro until fadeOutIntro
     * finishes), so background taps cannot skip past it.
     */
    private var animating = false

    // Custom Content
    private var imageResId = 0
    /**
     * Also read when the intro button is first built in start, so it is empty there unless
     * setContent ran earlier; showIntro sets the text again anyway.
     */
    private var buttonText = ""
    private var bottomText: String? = null
    private var topText: String? = null

    // Skip Button
    private var skipButton: NitroTextView? = null
    /**
     * Built once in createSkipButton but only added to the view in fadeInParent, and only when
     * config.canSkip is true.
     */
    private var skipParams: FrameLayout.LayoutParams? = null

    // Intro
    private var introLayout: LinearLayout? = null
    private var introLayoutParams: FrameLayout.LayoutParams? = null

    private var introImage: ImageView? = null
    private var imageParams: LinearLayout.LayoutParams? = null

    private var introButton: NitroTextView? = null
    private var introButtonParams: LinearLayout.LayoutParams? = null

    private var topTextView: NitroTextView? = null
    private var topTextParams: LinearLayout.LayoutParams? = null

    private var bottomTextView: NitroTextView? = null
    private var bottomTextParams: LinearLayout.LayoutParams? = null

    // Hole Overlay

    private var overlayView: View? = null
    /**
     * Full-size child that carries the animated line drawable as its background. It is faded out
     * and replaced for every step.
     */
    private var overlayParams: FrameLayout.LayoutParams? = null

    // Details
    private var detailsLayout: LinearLayout? = null
    private var detailsParams: FrameLayout.LayoutParams? = null

    private var titleView: NitroTextView? = null
    private var titleParams: LinearLayout.LayoutParams? = null

    private var subtitleView: NitroTextView? = null
    private var subtitleParams: LinearLayout.LayoutParams? = null

    private var nextButton: NitroIconFontTextView? = null
    private var nextParams: LinearLayout.LayoutParams? = null

    // Lines
    private var lineAnimDrawable: NormalLineAnimDrawable? = null


    /**
     * Order matters. config must be assigned before the create methods and initPaints, which read
     * it, and the buttons can only be bound after they exist. Drawing is enabled so onDraw paints
     * the mask. The hardware layer gives the CLEAR-mode eraser an offscreen layer to punch
     * through, so the hole does not clear the window behind. The view stays invisible until
     * fadeInParent.
     */
    fun start(config: SpotlightConfig, steps: Queue<TourStep>) {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        visibility = View.INVISIBLE
        this.config = config
        this.stepQueue = steps
        stepIndex = 0
        requestFocusIfNeeded()
        createSkipButton()
        createIntroViews()
        createDetailViews()
        bindIntroButton()
        bindNextButton()
        initPaints()
    }

    /**
     * Turns on the intro panel for showIntro. It only stores values, so it must be called before
     * showIntro to have any effect.
     */
    fun setContent(imageResId: Int, buttonText: String, topText: String?, bottomText: String?) {
        hasCustomContent = true
        this.imageResId = imageResId
        this.buttonText = buttonText
        this.topText = topText
        this.bottomText = bottomText
    }

    /**
     * With custom content, the intro panel is filled and added, and the first step starts only
     * after its button is pressed (see fadeOutIntro). Without it, the first step is polled at
     * once. Either way the whole overlay fades in afterwards.
     */
    fun showIntro() {
        if (hasCustomContent) {
            animating = true
            introImage?.setImageDrawable(context.getDrawable(imageResId))
            introButton?.text = buttonText
            // Top and bottom texts stay GONE when null, so the intro column collapses to image and
            // button.
            topText?.let {
                topTextView?.text = it
                topTextView?.visibility = View.VISIBLE
            }
            bottomText?.let {
                bottomTextView?.text = it
                bottomTextView?.visibility = View.VISIBLE
            }
            addView(introLayout, introLayoutParams)
        } else {
            advanceOrFinish()
        }
        fadeInParent()
    }

    /**
     * Ends the tour from outside. It reports the current step to nextListener, calls
     * finishListener and removes the view.
     */
    fun dismiss() {
        fadeOutParent(true)
    }

    /**
     * The skip button hides the tour without calling finishListener: fadeOutParent(false) only
     * removes the view.
     */
    private fun createSkipButton() {
        skipButton = NitroTextView(context).apply {
            setNitroTextViewType(13)
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
            setAllCaps(false)
            // Offsets the button by the status bar height so it sits below the status bar.
            setY(config.statusBarHeight.toFloat())
            setTextColor(config.nextButtonColor)
            text = context.getString(R.string.skip)
            background = context.getDrawable(R.drawable.tour_button_background)
            val padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.tour_skip_button_padding)
            // Horizontal padding is 1.5 times the vertical one. For example, a 10 px padding gives
            // 15 px left and right.
            val paddingHorz = (1.5 * padding).toInt()
            setPadding(paddingHorz, padding, paddingHorz, padding)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Blocks further input at once so a tap during the fade-out cannot also
                    // advance a step.
                    disableTouch = true
                    skipListener.invoke(stepIndex)
                    fadeOutParent(false)
                }
            })
            visibility = View.GONE
        }

        skipParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        ResourceUtils.getDimensionPixelOffset2(R.dimen.tour_skip_button_margin).apply {
            skipParams?.setMargins(this, this, this, this)
        }

        skipParams?.gravity = Gravity.TOP or Gravity.END
    }

    /**
     * Builds the centered intro column: top text, image, bottom text, then button, each centered
     * horizontally with weights.
     */
    private fun createIntroViews() {
        introButtonParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            weight = 1.0f
            gravity = Gravity.CENTER_HORIZONTAL
            ResourceUtils.getDimensionPixelOffset2(R.dimen.tour_intro_next_button_margin).apply {
                setMargins(this, this, this, this)
            }
        }

        // Both sides use a third of the whole display height, so the image box is square. For
        // example, a 2400 px tall display gives 800×800.
        val height = Resources.getSystem().displayMetrics.heightPixels / 3
        val width = Resources.getSystem().displayMetrics.heightPixels / 3

        imageParams = LinearLayout.LayoutParams(width, height).apply {
            weight = 1.0f
            gravity = Gravity.CENTER_HORIZONTAL
        }

        introLayoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }

        introButton = NitroTextView(context).apply {
            setNitroTextViewType(13)
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
            setAllCaps(false)
            text = buttonText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.nextButtonSize.toFloat())
            setTextColor(config.nextButtonColor)
            background = context.getDrawable(R.drawable.tour_button_background)
            ResourceUtils.getDimensionPixelOffset2(R.dimen.tour_intro_next_button_padding).apply {
                val paddingHorz = (1.5f * this).toInt()
                setPadding(paddingHorz, this, paddingHorz, this)
            }
        }

        introImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            ResourceUtils.getDimensionPixelOffset2(R.dimen.tour_intro_image_view_padding).apply {
                setPadding(this, this, this, this)
            }
        }

        topTextParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            weight = 1.0f
            gravity = Gravity.CENTER_HORIZONTAL
            ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base).apply {
                setMargins(this, this, this, this)
            }
        }

        bottomTextParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            weight = 0.5f
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)
            bottomMargin = topMargin
            // Side margins are twice the base spacing, which keeps the bottom text narrower than
            // the top text.
            marginStart = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_alone) * 2
            marginEnd = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_alone) * 2
        }

        topTextView = NitroTextView(context)

        bottomTextView = NitroTextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        topTextView?.apply {
            setNitroTextViewType(5)
            setAllCaps(false)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.titleSize.toFloat())
            setTextColor(config.titleColor)
            visibility = View.GONE
        }

        bottomTextView?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.subtitleSize.toFloat())
            setTextColor(config.subtitleColor)
            setAllCaps(false)
            visibility = View.GONE
        }

        introLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(topTextView, topTextParams)
            addView(introImage, imageParams)
            addView(bottomTextView, bottomTextParams)
            addView(introButton, introButtonParams)
        }
    }

    /**
     * Runs in start and again at every showStep, so each step gets fresh views and fresh layout
     * params. positionDetails changes the params, and the old views carry finished fade
     * animations, so reuse would carry that state over.
     */
    private fun createDetailViews() {
        overlayParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        detailsParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        subtitleParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        nextParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // The next button gets half the margin above it and the full margin on the other sides.
        ResourceUtils.getDimensionPixelOffset2(R.dimen.tour_next_button_margin).let { margin ->
            nextParams?.setMargins(margin, margin / 2, margin, margin)
        }

        ResourceUtils.getDimensionPixelOffset2(R.dimen.tour_title_subtitle_margin).apply {
            titleParams?.let {
                it.leftMargin = this
                it.rightMargin = this
            }
            subtitleParams?.let {
                // Only a quarter of the shared margin separates subtitle from title, which keeps
                // the two lines close.
                it.topMargin = this / 4
                it.leftMargin = this
                it.rightMargin = this
            }
        }

        overlayView = View(context)
        detailsLayout = LinearLayout(context)
        titleView = NitroTextView(context)
        subtitleView = NitroTextView(context)
        nextButton = NitroIconFontTextView(context)

        detailsLayout?.orientation = LinearLayout.VERTICAL

        titleView?.apply {
            setNitroTextViewType(5)
            setAllCaps(false)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.titleSize.toFloat())
            setTextColor(config.titleColor)
            // Title, subtitle and next button start GONE and become visible only when
            // RevealListener fires after the line animation.
            visibility = View.GONE
        }

        subtitleView?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.subtitleSize.toFloat())
            setTextColor(config.subtitleColor)
            setAllCaps(false)
            visibility = View.GONE
        }

        nextButton?.apply {
            setNitroTextViewType(13)
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
            setAllCaps(false)
            setTextColor(config.nextButtonColor)
            background = context.getDrawable(R.drawable.tour_button_background)
            ResourceUtils.getDimensionPixelOffset2(R.dimen.tour_next_button_padding).apply {
                val paddingHorz = (1.5 * this).toInt()
                setPadding(paddingHorz, this, paddingHorz, this)
            }
            setAllCaps(false)
            setSingleLine(true)
            visibility = View.GONE
        }
    }

    /**
     * Must run after createIntroViews, since introButton is null before that.
     */
    private fun bindIntroButton() {
        introButton?.setOnClickListener(DelayedClickListener(object : DelayedClickListener.ClickCallback {
            override fun onClick(v: View?) {
                if (disableTouch) return
                disableTouch = true
                // Reports the intro as step 0, then fades the panel out. The fade's end listener
                // polls the first real step.
                nextListener.invoke(stepIndex++, NextTouch.BUTTON)
                fadeOutIntro(true)
            }
        }))
    }

    /**
     * Must run after every createDetailViews call, because the next button is replaced each time.
     */
    private fun bindNextButton() {
        nextButton?.setOnClickListener(DelayedClickListener(object : DelayedClickListener.ClickCallback {
            override fun onClick(v: View?) {
                if (disableTouch) return
                disableTouch = true
                // An empty queue means the shown step was the last one, so the tour fades out and
                // finishes instead of advancing.
                if (stepQueue.isEmpty()) {
                    fadeOutParent(true, NextTouch.BUTTON)
                } else {
                    advanceWithTouch(NextTouch.BUTTON)
                }
            }
        }))
    }

    private fun initPaints() {
        clearPaint = Paint().apply {
            // CLEAR mode erases pixels wherever the eraser draws, which makes the hole in the
            // mask.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            flags = Paint.ANTI_ALIAS_FLAG
        }

        strokePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            // Dashes of 8 px drawn and 8 px gap along the connecting line.
            pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f)
            strokeCap = Paint.Cap.ROUND
            strokeWidth = config.lineStroke.toFloat()
            color = config.lineColor
        }
    }

    /**
     * Focus is needed for dispatchKeyEvent to receive the back key. Without config.takeFocus, back
     * presses may go elsewhere.
     */
    private fun requestFocusIfNeeded() {
        if (config.takeFocus) {
            isFocusableInTouchMode = true
            isFocusable = true
            requestFocus()
        }
    }

    /**
     * Fills the whole view with the mask color, then lets the eraser clear its shape. While draw
     * returns true, the view invalidates itself, which drives the eraser's animation frame by
     * frame.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawColor(config.maskColor)
        if (canvas != null && eraserShape.draw(canvas, clearPaint)) {
            invalidate()
        }
    }

    /**
     * Always returns true, so views underneath never get touches while the tour is shown. Only
     * ACTION_UP advances, which makes a full tap count once.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (disableTouch) {
            return true
        }
        if (animating) {
            return true
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            // Set before advancing so a second tap during the transition is dropped. It is cleared
            // again only after the next step's button has faded in.
            disableTouch = true
            if (stepQueue.isEmpty()) {
                fadeOutParent(true, NextTouch.BACKGROUND)
            } else {
                advanceWithTouch(NextTouch.BACKGROUND)
            }
        }
        return true
    }

    /**
     * The back key is always consumed so it cannot close the screen under the tour. It skips only
     * when skipping is allowed, and only on key up, so one press skips once. Other keys pass
     * through normally.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (config.canSkip && event?.action == KeyEvent.ACTION_UP) {
                disableTouch = true
                skipListener.invoke(stepIndex)
                fadeOutParent(false)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Either finishes the tour or loads the next step's target and eraser. The step's details
     * appear later, when the eraser calls onShrinkEnd.
     */
    private fun advanceOrFinish() {
        if (stepQueue.isEmpty()) {
            // Reached only from the intro path or a non-custom showIntro when no steps exist.
            // Finishing here skips the fade-out.
            finishListener.invoke()
            removeViewFromActivity.invoke()
            return
        }
        stepQueue.poll()?.let {
            currentStep = it
            target = it.target
            decideEraser()
        }
    }

    /**
     * An explicit eraser type on the step wins. Otherwise the shape follows the target's aspect
     * ratio: a ratio above 1.1 gets a rounded rectangle with radius size a eighth of the short
     * side, and anything squarer gets a circle. For example, a 300×100 target gives ratio 3, so a
     * rounded rectangle with 100/8 = 12.5.
     */
    private fun decideEraser() {
        // Input stays blocked through the eraser animation and the line reveal. RevealListener
        // clears the flag.
        disableTouch = true

        val w = target.width
        val h = target.height

        eraserShape = when {
            currentStep?.eraserType == EraserType.RECTANGLE -> RoundRectEraser(
                config.baseFadeDuration,
                target,
                currentStep?.eraserSize ?: w / 8f,
                config.maskColor
            )

            currentStep?.eraserType == EraserType.CIRCLE -> CircleEraser(
                config.baseFadeDuration,
                target,
                config.maskColor
            )

            w > h -> if (w / h > 1.1) RoundRectEraser(
                config.baseFadeDuration,
                target,
                h / 8f,
                config.maskColor
            ) else CircleEraser(
                config.baseFadeDuration,
                target,
                config.maskColor
            )

            else -> if (h / w > 1.1) RoundRectEraser(
                config.baseFadeDuration,
                target,
                w / 8f,
                config.maskColor
            ) else CircleEraser(
                config.baseFadeDuration,
                target,
                config.maskColor
            )
        }

        // Chains the next phase: the details block and line are built only after the eraser
        // finishes shrinking onto the target.
        eraserShape.onShrinkEnd = { showStep() }
    }

    /**
     * Input is blocked until the whole overlay has faded in.
     */
    private fun fadeInParent() {
        disableTouch = true

        if (config.canSkip) {
            addView(skipButton, skipParams)
            skipButton?.startAnimation(
                TourUtils.createFadeAnimation(
                    0f,
                    1f,
                    config.skipButtonFadeAnimDuration
                )
            )
            skipButton?.visibility = View.VISIBLE
        }
        // The animation runs on this view itself, so the mask, the hole and all children fade
        // together.
        startAnimation(TourUtils.createFadeAnimation(0f, 1f, config.baseFadeDuration) {
            disableTouch = false
        })
        visibility = View.VISIBLE
    }

    /**
     * With callNextCallback, the last step is reported to nextListener and finishListener runs.
     * Without it (skip and back), only the view is removed. Both run after the fade ends, not when
     * it starts.
     */
    private fun fadeOutParent(callNextCallback: Boolean, nextTouch: NextTouch = NextTouch.BUTTON) {
        startAnimation(TourUtils.createFadeAnimation(1f, 0f, config.baseFadeDuration) {
            if (callNextCallback) {
                nextListener.invoke(stepIndex++, nextTouch)
                finishListener.invoke()
            }
            visibility = View.GONE
            removeViewFromActivity.invoke()
        })
    }

    /**
     * The end listener clears disableTouch, but advanceOrFinish then sets it again through
     * decideEraser when a step exists. The panel is removed only after the first step has been
     * queued up.
     */
    private fun fadeOutIntro(invokeEndListener: Boolean) {
        introLayout?.startAnimation(TourUtils.createFadeAnimation(1f, 0f, config.introFadeDuration) {
            disableTouch = false
            if (invokeEndListener) {
                advanceOrFinish()
            }
            animating = false
            removeView(introLayout)
        })
    }

    /**
     * Reports the step being left, fades out its details and line, and starts the current eraser's
     * transition. The step swap happens only when the overlay fade ends, so the old target stays
     * highlighted until then.
     */
    private fun advanceWithTouch(nextTouch: NextTouch) {
        disableTouch = true
        nextListener.invoke(stepIndex++, nextTouch)
        detailsLayout?.startAnimation(
            TourUtils.createFadeAnimation(
                1f,
                0f,
                config.baseFadeDuration
            )
        )
        overlayView?.startAnimation(
            TourUtils.createFadeAnimation(
                1f,
                0f,
                config.baseFadeDuration,
                endListener = { advanceOrFinish() })
        )
        eraserShape.start()
    }

    /**
     * Drops the previous step's details and overlay, then rebuilds them. Title and subtitle must
     * be set before computeHighlightBounds, because the height estimate measures their text.
     */
    private fun showStep() {
        removeView(detailsLayout)
        removeView(overlayView)
        createDetailViews()
        bindNextButton()
        titleView?.text = currentStep?.title
        subtitleView?.text = currentStep?.subtitle
        val highlightBounds = computeHighlightBounds()
        positionDetails(highlightBounds)
        // position is a string resource id. When it resolves to the same text as the "next"
        // string, the label gets a forward icon glyph at 7 px below the button's text size; any
        // other label is shown as plain padded text.
        if (context.getString(currentStep?.position ?: 0) == context.getString(R.string.next)) {
            nextButton?.setSpannedText(
                " ${context.getString(currentStep?.position ?: 0)}",
                arrayOf(ResourceUtils.getString3(R.string.icon_font_forward)),
                null,
                floatArrayOf((nextButton?.textSize ?: 0f) - 7)
            )
        } else {
            nextButton?.text = " ${context.getString(currentStep?.position ?: 0)} "
        }
        // Overlay goes in before details, so the details block is drawn above the line.
        addView(overlayView, overlayParams)
        addView(detailsLayout, detailsParams)
        detailsLayout?.let {
            it.addView(titleView, titleParams)
            it.addView(subtitleView, subtitleParams)
            it.addView(nextButton, nextParams)
        }
        // The line runs along the single HighlightBounds segment. When it finishes drawing,
        // RevealListener fades in the texts and button.
        lineAnimDrawable = NormalLineAnimDrawable(strokePaint, config.circleRadius)
        lineAnimDrawable?.setLineAnimDuration(config.lineAnimDuration)
        lineAnimDrawable?.setPoints(mutableListOf(highlightBounds))
        lineAnimDrawable?.setmListner(RevealListener(highlightBounds))
        overlayView?.background = lineAnimDrawable
        lineAnimDrawable?.startLineAnim()
    }

    /**
     * Attached to the line animation of one step; it fades in that step's details once the line is
     * fully drawn.
     */
    inner class RevealListener(private val bounds: HighlightBounds) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            titleView?.startAnimation(
                TourUtils.createFadeAnimation(
                    0f,
                    1f,
                    config.detailsFadeAnimDuration
                )
            )
            subtitleView?.startAnimation(
                TourUtils.createFadeAnimation(
                    0f,
                    1f,
                    config.detailsFadeAnimDuration
                )
            )
            // Touch stays blocked during the button's fade-in. It is released 100 ms after the
            // fade ends, so a tap landing exactly as the button appears is ignored.
            nextButton?.startAnimation(TourUtils.createFadeAnimation(
                0f,
                1f,
                config.detailsFadeAnimDuration,
                startListener = { disableTouch = true },
                endListener = {
                    Handler().postDelayed(
                        { disableTouch = false },
                        100
                    )
                }
            ))
            titleView?.visibility = View.VISIBLE
            subtitleView?.visibility = View.VISIBLE
            nextButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a vertical segment at the target's horizontal center, starting just outside the
     * eraser. For a target in the lower half, it rises to above target.top by 1.5 times the
     * estimated details height. Otherwise it drops below target.bottom by half that scaled height.
     * The estimate is measured at the width the details will get: the space left of the line for
     * targets on the right half, and the space right of it otherwise. For example, with a 1080 px
     * view and center x 800, the details are measured at 800 px.
     */
    private fun computeHighlightBounds(): HighlightBounds {
        return if (isTargetInLowerHalf()) {
            HighlightBounds(
                target.right - target.width / 2,
                target.center.y - eraserShape.size,
                target.right - target.width / 2,
                if (isTargetOnRightHalf()) target.top - scaledDetailsHeight((this.width - (this.width - (target.right - target.width / 2))).toInt()) else target.top - scaledDetailsHeight(
                    (this.width - (target.right - target.width / 2)).toInt()
                )
            )
        } else {
            HighlightBounds(
                target.right - target.width / 2,
                target.center.y + eraserShape.size,
                target.right - target.width / 2,
                if (isTargetOnRightHalf()) scaledDetailsHeight((this.width - (this.width - (target.right - target.width / 2))).toInt()) / 2 + target.bottom else scaledDetailsHeight(
                    (this.width - (target.right - target.width / 2)).toInt()
                ) / 2 + target.bottom
            )
        }
    }

    /**
     * Places the details block next to the line's end. On the right half, the block spans from the
     * left edge to the line and is end-aligned. On the left half, it starts at the line and runs
     * to the right edge. The y value puts the title's middle level with the line's end circle. A
     * target within 32 dp of the center overrides this with a centered block above or below the
     * line.
     */
    private fun positionDetails(bounds: HighlightBounds) {
        if (isTargetOnRightHalf()) {
            detailsParams?.width = (this.width - (this.width - bounds.endX)).toInt()
            titleParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            subtitleParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            titleView?.setGravity(Gravity.END)
            subtitleView?.setGravity(Gravity.END)
            nextParams?.gravity = Gravity.END

            detailsLayout?.y = bounds.endY - ResourceUtils.getDimensionPixelSize2(R.dimen.tour_circle_radius) / 2 -
                    TourUtils.measureTextHeight(
                        titleView?.text.toString(),
                        config.titleSize.toFloat(),
                        detailsParams?.width ?: 0
                    ) / 2
        } else {
            detailsParams?.width = (this.width - bounds.endX).toInt()
            detailsLayout?.x = bounds.endX.toFloat()
            detailsLayout?.y = bounds.endY - ResourceUtils.getDimensionPixelSize2(R.dimen.tour_circle_radius) / 2 -
                    TourUtils.measureTextHeight(
                        titleView?.text.toString(),
                        config.titleSize.toFloat(),
                        detailsParams?.width ?: 0
                    ) / 2
        }
        if (isTargetCentered()) {
            val x = (target.center.x - this.width / 2).toFloat()
            // A negative offset shrinks the width by twice the overshoot, keeping the block
            // centered on the target. For example, a 1080 px view with target center 520 gives x =
            // -20, so width 1040 at x 0.
            detailsParams?.width = if (x > 0) this.width else (this.width + 2 * x).toInt()
            detailsParams?.height = LayoutParams.WRAP_CONTENT
            titleView?.setGravity(Gravity.CENTER_HORIZONTAL)
            subtitleView?.setGravity(Gravity.CENTER_HORIZONTAL)
            titleParams?.gravity = Gravity.CENTER_HORIZONTAL
            subtitleParams?.gravity = Gravity.CENTER_HORIZONTAL
            nextParams?.gravity = Gravity.CENTER_HORIZONTAL
            nextParams?.let { params ->
                (ResourceUtils.getDimensionPixelSize2(R.dimen.tour_next_button_margin) / 2).let {
                    params.bottomMargin = it
                }
            }
            detailsLayout?.x = if (x > 0) x else 0f
            detailsLayout?.apply {
                // In the lower half, the block sits above the line end, clearing its full
                // estimated height plus two circle radii and 16 dp. Otherwise it sits a radius
                // plus 4 dp below.
                y = if (isTargetInLowerHalf()) bounds.endY - measureDetailsHeight(
                    detailsParams?.width ?: 0
                ) - ResourceUtils.getDimensionPixelSize2(R.dimen.tour_circle_radius) * 2 - TourUtils.dpToPx(16) else bounds.endY + ResourceUtils.getDimensionPixelSize2(
                    R.dimen.tour_circle_radius
                ) + TourUtils.dpToPx(4)
            }
        }
    }

    /**
     * Within 32 dp of the view's horizontal middle counts as centered. For example, with a 1080 px
     * view, centers from 540 − 32 dp to 540 + 32 dp qualify.
     */
    private fun isTargetCentered(): Boolean {
        val dif = (target.center.x - this.width / 2).toFloat()
        return abs(dif) <= TourUtils.dpToPx(32)
    }

    /**
     * The 1.5 factor leaves headroom over the raw estimate, so the line stops clear of the text
     * block.
     */
    private fun scaledDetailsHeight(width: Int): Float = measureDetailsHeight(width) * 1.5f

    /**
     * Returns an estimated height: the three text heights at the given width, plus the next-button
     * margin and twice its padding.
     */
    private fun measureDetailsHeight(width: Int): Int {
        // Reads the text currently set on the views, so the result depends on which texts showStep
        // has set before the call.
        val titleHeight = TourUtils.measureTextHeight(titleView?.text.toString(), config.titleSize.toFloat(), width)
        val subtitleHeight = TourUtils.measureTextHeight(subtitleView?.text.toString(), config.subtitleSize.toFloat(), width)
        val buttonHeight = TourUtils.measureTextHeight(nextButton?.text.toString(), config.nextButtonSize.toFloat(), width)
        return (titleHeight + subtitleHeight + buttonHeight +
                ResourceUtils.getDimensionPixelSize2(R.dimen.tour_next_button_margin) +
                2 * ResourceUtils.getDimensionPixelSize2(R.dimen.tour_next_button_padding)).toInt()
    }

    /**
     * Strictly greater: a target exactly at the middle counts as the left half.
     */
    private fun isTargetOnRightHalf(): Boolean = target.center.x > this.width / 2

    /**
     * Inclusive: a target exactly at the vertical middle counts as the lower half and gets its
     * details above it.
     */
    private fun isTargetInLowerHalf(): Boolean = target.center.y >= this.height / 2

}
