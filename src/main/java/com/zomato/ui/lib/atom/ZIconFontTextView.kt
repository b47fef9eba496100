package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zomato.sushilib.atoms.textviews.SushiIconTextView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.withBrightnessAndAlpha

class ZIconFontTextView : SushiIconTextView {

    constructor(context: Context) : this(context, null)

    /**
     * Inflation from XML uses the sushiIconAppearance theme attribute as the default style, so
     * themed icon appearance applies unless a caller passes its own defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.sushiIconAppearance
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Attributes must be read before init() runs, because init() checks feedbackEnabled and
        // shadowOnIconFont to decide on the listener and the shadow.
        this.attrs = attrs
        readAttributes(attrs)
        init()
    }

    /**
     * The attributes this view was created with.
     */
    val attrs: AttributeSet?

    /**
     * Determines if the touch feedback on the icon is enabled or not.
     */
    private var feedbackEnabled = false

    /**
     * This attribute specifies if the shadow should be enabled for this View.
     */
    var shadowOnIconFont = false
        private set

    private var textColor: Int = 0

    fun setShadowOnIconfont(enable: Boolean) {
        shadowOnIconFont = enable
        applyShadow()
    }

    private fun init() {
        // Enable anti alias text
        paintFlags = paintFlags or Paint.ANTI_ALIAS_FLAG or Paint.ANTI_ALIAS_FLAG
        // The base color is captured after the superclass has applied styles, so touch feedback
        // restores the styled color rather than zero.
        textColor = currentTextColor
        setupTouchFeedback()
        applyShadow()
    }

    /**
     * Every external color change also updates the stored base color, so a later touch release
     * restores the newest color instead of an old one.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        textColor = color
    }

    private fun applyShadow() {
        try {
            // A transparent shadow color is used when the shadow is disabled
            if (shadowOnIconFont) {
                // Both branches set the same radius and offsets; only the color differs, so
                // switching the shadow off keeps the text metrics unchanged.
                setShadowLayer(
                    context.getFloatResource(R.dimen.icon_font_shadow_radius),
                    context.getFloatResource(R.dimen.icon_font_shadow_dx),
                    context.getFloatResource(R.dimen.icon_font_shadow_dy),
                    ContextCompat.getColor(context, R.color.text_shadow)
                )
            } else {
                setShadowLayer(
                    context.getFloatResource(R.dimen.icon_font_shadow_radius),
                    context.getFloatResource(R.dimen.icon_font_shadow_dx),
                    context.getFloatResource(R.dimen.icon_font_shadow_dy),
                    ContextCompat.getColor(context, R.color.color_transparent)
                )
            }
        } catch (e: Exception) {
            // Failures here are ignored
        }
    }

    /**
     * Setup touch feedback only if feedbackEnabled is true.
     */
    private fun setupTouchFeedback() {
        try {
            // The flag is only read once, during construction, so the listener exists only when
            // the XML attribute enabled it.
            if (feedbackEnabled) {

                setOnTouchListener(object :

                    /**
                     * This class is used to enable touch feedback on this icon view.
                     * It changes just the alpha/opacity of the color to give this feedback instead of
                     * changing the color to a different color.
                     */

                    View.OnTouchListener {

                    /**
                     * On view touch
                     *
                     * @param v view to add touch
                     * @param event Motion event
                     */
                    override fun onTouch(v: View?, event: MotionEvent): Boolean {

                        // Returning true consumes the event even without a view, so no other
                        // handler sees it.
                        if (v == null) return true

                        when (event.action) {

                            // The pressed color is applied without replacing the base text color
                            MotionEvent.ACTION_DOWN ->
                                super@ZIconFontTextView.setTextColor(
                                    textColor.withBrightnessAndAlpha(1f,
                                        0.7f
                                    )
                                )

                            MotionEvent.ACTION_UP -> {
                                setTextColor(textColor)
                                // Because onTouch returns true, the view's own click handling
                                // never runs, so the click is fired here on release.
                                v.performClick()
                            }

                            // Any movement restores full opacity at once, so a drag clears the
                            // pressed look before the finger lifts.
                            MotionEvent.ACTION_MOVE,
                            MotionEvent.ACTION_CANCEL -> setTextColor(
                                textColor
                            )
                        }
                        return true
                    }
                })
            }
        } catch (e: Exception) {
            // Failures here are ignored
        }
    }

    /**
     * Reads all the XML Attributes specified in attrs.xml and copies them to the respective local
     * variables
     */
    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ZIconFontTextView).apply {
            feedbackEnabled = getBoolean(R.styleable.ZIconFontTextView_iconfont_enable_feedback, false)
            shadowOnIconFont = getBoolean(R.styleable.ZIconFontTextView_iconfont_enable_shadow, false)
            recycle()
        }
    }
}
