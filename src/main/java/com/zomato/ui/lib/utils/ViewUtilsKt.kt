/*
 * Binds server-driven data models (text, colors, fonts, images, buttons) onto Android views, and
 * computes widths, margins, backgrounds, text wrapping and simple animations for them. Color and
 * font data go through getColorFromData and getTextSizeFromData, and the text and subtitle binders
 * are built on those two. Image binders resolve URLs through InitProviderHolder and then load them
 * with ZImageLoader. Item widths come from the screen width, a float items-per-row resource and
 * the page side spacing, and the image-dimension helpers reuse those widths. Many functions accept
 * a null receiver or argument and then do nothing or fall back to a default.
 */
@file:JvmName("ViewUtilsKt")

package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.utils.color.ColorBuilder
import com.zomato.sushilib.utils.theme.ThemeColorResolver
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.ColorWithAlphaData
import com.zomato.ui.lib.data.SimpleImageDimension
import com.zomato.ui.lib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.button.UnderlineButtonData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.molecules.ZTextInputField
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.zimageloader.ZImageLoader
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.text.DecimalFormat
import kotlin.math.floor

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * The attribute is resolved against this context's theme, so the result follows whatever theme the
 * context carries. The four color getters below are thin wrappers that call this with framework
 * attributes.
 */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    return ThemeColorResolver.resolveColorAttr(this, attr)
}


/**
 * Returns null when there is no data or when tint and type are both empty, so callers can supply
 * their own fallback. Otherwise the color type is set first and tint is parsed as a decimal Int. A
 * non-numeric tint is dropped silently and the color is built from the type alone.
 */
fun Context.getColorFromData(colorData: ColorData?): Int? {
    if (colorData == null || (colorData.tint.isNullOrEmpty() && colorData.type.isNullOrEmpty())) {
        return null
    }

    val colorBuilder = ColorBuilder(this).setColorType(colorData.type)
    try {
        colorData.tint?.let { colorBuilder.setTint(it.toInt()) }
    } catch (e: NumberFormatException) {
    }
    return colorBuilder.build()
}

/**
 * Runs the same steps as the ColorData overload, but for ColorWithAlphaData. The two differ only
 * in parameter type, so a change to one usually belongs in the other as well.
 */
fun Context.getColorFromData(colorData: ColorWithAlphaData?): Int? {
    if (colorData == null || (colorData.tint.isNullOrEmpty() && colorData.type.isNullOrEmpty())) {
        return null
    }

    val colorBuilder = ColorBuilder(this).setColorType(colorData.type)
    try {
        colorData.tint?.let { colorBuilder.setTint(it.toInt()) }
    } catch (e: NumberFormatException) {
    }
    return colorBuilder.build()
}

@ColorInt
fun Context.getPrimaryTextColor(): Int {
    return getColorFromAttr(android.R.attr.textColorPrimary)
}

@ColorInt
fun Context.getSecondaryTextColor(): Int {
    return getColorFromAttr(android.R.attr.textColorSecondary)
}

@ColorInt
fun Context.getWindowBackgroundColor(): Int {
    return getColorFromAttr(android.R.attr.windowBackground)
}

@ColorInt
fun Context.getAccentColor(): Int {
    return getColorFromAttr(android.R.attr.colorAccent)
}

/**
 * Builds a font resource id from the weight plus a numeric size through FontWeightConfig; callers
 * pass this id to setTextViewType. A size that is not a plain integer, such as "14sp", fails to
 * parse and leaves the weight to decide alone.
 */
fun TextSizeData.getTextSizeFromData(): Int {
    val fontWeightConfig = FontWeightConfig()
        .setWeight(weight)
    try {
        fontWeightConfig.setWeightValue(Integer.parseInt(size))
    } catch (e: NumberFormatException) {
    }
    return fontWeightConfig.getFontResId()
}

/**
 * Int.MIN_VALUE is the "not given" marker for both defaults, and null is treated the same way.
 * When both defaults are left as they are, only textData.color can change the text color.
 */
fun ZTextView?.bindTextData(
    textData: TextData?,
    @AttrRes defaultTextColorAttr: Int? = Int.MIN_VALUE,
    @ColorRes defaultTextColorRes: Int? = Int.MIN_VALUE,
) {
    this?.apply {
        if(textData != null) {
            this.visibility = View.VISIBLE
            this.text = textData.text

            // The color is chosen in this order: textData.color, then defaultTextColorRes, then
            // defaultTextColorAttr. The first one that yields a non-null color wins. If none does,
            // setTextColor is skipped and the view keeps whatever color it had before.
            val colorInt: Int? = textData.color?.let { context.getColorFromData(it) }
                ?: defaultTextColorRes?.takeIf { it != Int.MIN_VALUE }?.let { ContextCompat.getColor(context, it) }
                ?: defaultTextColorAttr?.takeIf { it != Int.MIN_VALUE }?.let { context.getColorFromAttr(it) }

            if (colorInt != null) {
                setTextColor(colorInt)
            }

            textData.font?.let {
                this.setTextViewType(it.getTextSizeFromData())
            }
        } else {
            // Null data hides the view with GONE but does not clear its text.
            this.visibility = View.GONE
        }
    }
}

fun ZTextView?.bindZTextData(
    textData: ZTextData?,
    addDisableVisibility: Int = View.GONE
) {
    this?.apply {
        // Blank text is treated like missing data, so a whitespace-only string hides the view just
        // as null does.
        if (textData != null && !textData.text.isBlank()) {
            visibility = textData.visibility
            // A trimLength of 0 counts as "no trim"; only a non-zero length routes the text
            // through ellipsizeWithSuffix.
            val trimLen = textData.trimLength?.takeIf { it != 0 }
            if (trimLen != null) {
                // Example: text "abcdef" with trimLength 4 and empty affixes becomes "abc...". See
                // ellipsizeWithSuffix for how the cut is made.
                text = ellipsizeWithSuffix(
                    textData.text.toString(),
                    textData.prefixText.toString(),
                    textData.suffixText.toString(),
                    trimLen
                )
            } else {
                text = textData.text
            }

            setTextColor(textData.getTextColor(context))

            textData.type?.let { type ->
                setTextViewType(type)
            }

            setTextDrawableStart(textData.getIconStart())
            setTextDrawableEnd(textData.getIconEnd())
            setCompoundDrawableColor(textData.getIconColor(context))
        } else {
            // The text is cleared as well as hidden. If the caller passes INVISIBLE, stale text
            // therefore never shows through when the view is reused.
            visibility = addDisableVisibility
            text = ""
        }
    }
}

/**
 * Matches against the enum constant names, so the string must equal "left", "right" or "center"
 * exactly. Any other value, including other letter case, gives START.
 */
fun getAlignmentGravity(alignment: String): Int = when (alignment) {
    TextData.ALIGNMENT.left.name -> Gravity.START
    TextData.ALIGNMENT.right.name -> Gravity.END
    TextData.ALIGNMENT.center.name -> Gravity.CENTER
    else -> Gravity.START
}

/**
 * Follows the same visibility rule as bindZTextData, but writes the text and color into editText
 * and the type into the field itself.
 */
fun ZTextInputField?.bindTextInputField(
    textData: ZTextData?,
    addDisableVisibility: Int = View.GONE) {
    this?.apply {
        if (textData != null && !textData.text.isBlank()) {
            visibility = textData.visibility
            editText.setText(textData.text.toString())

            editText.setTextColor(textData.getTextColor(this.context))

            textData.type?.let { type ->
                setZTextViewType(type)
            }
        } else {
            // Unlike bindZTextData, the hide path leaves editText's current content in place.
            visibility = addDisableVisibility
        }
    }
}

fun ImageView?.loadImage(
    data: ImageData?,
    overriddenAspectRatio: Float? = null,
    loadListener: ZImageLoader.LoadingListener? = null,
    setPlaceHolder: Boolean = true
) {
    this?.apply {

        // The aspect ratio from the data takes precedence. overriddenAspectRatio applies only when
        // data is null or carries no ratio of its own.
        val aspectRatio: Float? = data?.aspectRatio ?: overriddenAspectRatio
        // Only a ZRoundedImageView receives the aspect ratio, and only when the new value differs
        // from the current one. Other ImageViews ignore it.
        if (this is ZRoundedImageView && aspectRatio != null && this.aspectRatio != aspectRatio) {
            this.setAspectRatio(aspectRatio)
        }

        // The URL is resolved through buildImageUrl. Null data or a null url gives an empty
        // string, which is still passed to the loader.
        val focusedUrl: String? = buildImageUrl(data)

        // With a placeholder, ic_bg is passed for both trailing drawable arguments. The shorter
        // overload in the else branch omits them.
        if (setPlaceHolder) {
            ZImageLoader.load(
                this,
                null,
                focusedUrl,
                0,
                loadListener,
                R.drawable.ic_bg,
                R.drawable.ic_bg
            )
        } else {
            ZImageLoader.load(
                this,
                null,
                focusedUrl,
                0,
                loadListener
            )
        }

        // The background comes from the hex value when present. Both a missing value and an
        // unparsable value end up transparent.
        val backgroundColorHex = data?.backgroundColorHex
        if (backgroundColorHex != null) {
            val backgroundColor = backgroundColorHex.parseColorOr(ContextCompat.getColor(context, R.color.color_transparent))
            setBackgroundColor(backgroundColor)
        } else {
           setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
        }

        // This is assigned even when null, so a recycled view loses a description left over from
        // earlier data.
        contentDescription = data?.contentDescription
    }
}

fun ImageView?.loadImageOrHide(
    data: ImageData?,
    overriddenAspectRatio: Float? = null
) {
    this?.apply {
        // Visibility is decided from the raw url, not the resolved one. VISIBLE is set after
        // loadImage has started the load.
        if (data?.url.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            loadImage(data, overriddenAspectRatio)
            visibility = View.VISIBLE
        }

    }
}

fun ImageView?.loadTextImage(
    data: ZImageData?
) {
    this?.apply {

        // The loader option comes from the data, or 0 when data is null. The text-image URL is
        // resolved the same way as for ImageData.
        ZImageLoader.load(
            this,
            null,
            buildTextImageUrl(data),
            data?.getOption() ?: 0,
            null,
            R.drawable.ic_bg,
            R.drawable.ic_bg
        )

        setBackgroundColor(
            data?.getBackgroundColor(context) ?: ContextCompat.getColor(context, R.color.color_transparent)
        )

        contentDescription = data?.contentDescription
    }
}

fun ImageView?.loadTextImageOrHide(
    data: ZImageData?
) {
    this?.apply {
        if (data?.getUrl().isNullOrBlank()) {
            visibility = View.GONE
        } else {
            loadTextImage(data)
            visibility = View.VISIBLE
        }

    }
}

/**
 * Hands the raw url and the dimension hint to InitProviderHolder.resolveText. A null result falls
 * back to the raw url, and a null url falls back to "".
 */
private fun buildImageUrl(data: ImageData?): String {
    val focusedUrl: String? = data?.url
    return InitProviderHolder.resolveText(focusedUrl, data?.imageDimensionInterface) ?: focusedUrl.orEmpty()
}

private fun buildTextImageUrl(data: ZImageData?): String {
    val focusedUrl: String? = data?.getUrl()
    return InitProviderHolder.resolveText(focusedUrl, data?.getImageDimensionInterface()) ?: focusedUrl.orEmpty()
}

/**
 * ROUND_FLOOR rounds toward negative infinity. For example, 2.567 with 2 digits gives 2.56, and
 * -2.561 with 2 digits gives -2.57.
 */
fun BigDecimal.round(digits: Int): BigDecimal = this.setScale(digits, BigDecimal.ROUND_FLOOR)

/**
 * BigDecimal equality also compares scale, so ZERO (scale 0) and valueOf(0.0) (scale 1) are
 * checked separately. Both, like null, produce an empty string.
 */
inline fun BigDecimal?.formatDecimal(decimalFormat: DecimalFormat): String {
    return when {
        this == null || this == BigDecimal.ZERO -> ""
        this == BigDecimal.valueOf(0.0) -> ""
        else -> decimalFormat.format(this)
    }
}

/**
 * A missing "#" is added first, so "FF0000" is parsed as "#FF0000". A null receiver throws inside
 * the try, so null and any bad format both return defaultColor.
 */
@ColorInt
fun String?.parseColorOr(@ColorInt defaultColor: Int): Int {
    return try {
        Color.parseColor(if (this!!.startsWith("#")) this else "#${this}")
    } catch (e: Exception) {
        defaultColor
    }
}

/**
 * itemsPerRow is a float resource id, not a count; it is read through getFloatResource. The
 * margins are raw pixels. The view gets a brand-new MarginLayoutParams, so any fields of a more
 * specific params subclass are dropped.
 */
fun View.applyParamsForNumberOfItems(
    itemsPerRow: Int,
    type: Int,
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0
) {
    val itemWidth = context.getCalculatedViewWidth(type, context.getFloatResource(itemsPerRow))
    layoutParams = ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins(
            start,
            top,
            end,
            bottom
        )
    }
}

/**
 * Type 1 means full width (MATCH_PARENT). Otherwise the width is (screen − whole items × offset) /
 * itemsPerRow. Example: screen 1080, itemsPerRow 2.5 and offset 16 give 2 × 16 = 32, then (1080 −
 * 32) / 2.5 = 419.2, which becomes 419.
 */
fun Context.getCalculatedViewWidth(
    type: Int,
    itemsPerRow: Float,
    offset: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
): Int {
    return if (type == 1) ViewGroup.LayoutParams.MATCH_PARENT
    else {
        ((getScreenWidth() - (itemsPerRow.toInt() * offset)) / itemsPerRow).toInt()
    }
}

/**
 * For type 1 the width is the screen width, and itemsPerRow acts as the divisor for the height.
 * For other types the width comes from the float resource id, and the height is that width divided
 * by itemsPerRow.
 */
fun Context.getDimensionInterface(
    type: Int,
    id: Int,
    itemsPerRow: Float
): ImageDimensionInterface {
    if (type == 1) {
        return SimpleImageDimension(getScreenWidth(), (getScreenWidth() / itemsPerRow).toInt())
    }
    val width = getCalculatedViewWidth(type, getFloatResource(id))
    return SimpleImageDimension(width, (width / itemsPerRow).toInt())
}

/**
 * Resolves references (the third argument is true) and reads the value as a float. With a null
 * context the TypedValue is never filled in.
 */
fun Context?.getFloatResource(id: Int): Float {
    val value = TypedValue()
    this?.resources?.getValue(id, value, true)
    return value.float
}

/**
 * Sorts the style string into one of the three SushiButton types by checking the ZButton style
 * lists in order. Null or unknown styles become TYPE_TEXT.
 */
fun getButtonTypeCode(type: String?): Int {
    return when (type) {
        in ZButton.textStyles -> SushiButton.TYPE_TEXT
        in ZButton.solidStyles -> SushiButton.TYPE_SOLID
        in ZButton.outlineStyles -> SushiButton.TYPE_OUTLINE
        else -> SushiButton.TYPE_TEXT

    }
}

/**
 * Both conditions must hold: underline data must be present and the type must be "underlined" or
 * "underline".
 */
fun ButtonData?.isUnderlined(): Boolean {
    return this?.underlineData != null && (type == "underlined" || type == "underline")
}

/**
 * Only the "dashed" type gets a gap, taken from sushi_spacing_between_small. Every other type, and
 * null data, gives 0.
 */
fun Context.getUnderlineDashGap(underlineData: UnderlineButtonData?): Float {
    return if (underlineData?.type == "dashed") {
        resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f
    } else 0f
}

/**
 * Null and unknown size names fall back to DIMENSION_SMALL, the same result as "small".
 */
fun String?.getButtonSizeCode(): Int =
    when (this) {
        "large" -> SushiButton.DIMENSION_LARGE
        "medium" -> SushiButton.DIMENSION_MEDIUM
        "small" -> SushiButton.DIMENSION_SMALL
        else -> SushiButton.DIMENSION_SMALL
    }

/**
 * Besides returning a text size, this sets compoundDrawablePadding for the three known codes. The
 * else branch returns the medium text size and leaves the padding untouched.
 */
fun ZButton.getTextSizeForButtonDimension(sizeCode: Int): Float {
    return when(sizeCode) {
        SushiButton.DIMENSION_LARGE -> {
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            resources.getDimension(R.dimen.sushi_textsize_500)
        }
        SushiButton.DIMENSION_MEDIUM -> {
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
            resources.getDimension(R.dimen.sushi_textsize_300)
        }
        SushiButton.DIMENSION_SMALL -> {
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            resources.getDimension(R.dimen.sushi_textsize_200)
        }
        else -> resources.getDimension(R.dimen.sushi_textsize_300)
    }
}

fun Context.getDimensionPixelOffset(
        @DimenRes dimenRes: Int
): Int {
    return resources.getDimensionPixelOffset(
        dimenRes
    )
}

fun TextView?.setTextOrHide(
    text: CharSequence?,
    addDisableVisibility: Int = View.GONE
) {
    this?.apply {
        // The text is assigned even when hidden. Null or blank text takes addDisableVisibility;
        // anything else makes the view VISIBLE.
        visibility = if (text.isNullOrBlank()) addDisableVisibility else View.VISIBLE
        this.text = text
    }
}

/**
 * Parses the whole string as a hexadecimal code and returns that single character, so "41" gives
 * "A". Empty input, null, input starting with "&#x" and non-hex input all give "".
 */
fun String?.decodeHexEntity(): String {
    val capturedGroup = this?.takeIf { it.isNotEmpty() && !it.startsWith("&#x") }

    return capturedGroup?.let {
        try {
            it.toInt(16).toChar().toString()
        }
        catch (e: NumberFormatException) {
            ""
        }
    } ?: ""
}

@ColorInt
fun Int.withBrightnessAndAlpha(
    brightnessMultiplier: Float,
    alphaMultiplier: Float
): Int {
    val hsv = FloatArray(3)
    // The brightness is scaled in HSV space. The alpha is then set to 255 × alphaMultiplier, no
    // matter what alpha the source color had.
    Color.colorToHSV(this, hsv)

    // Modify brightness (value) in HSV space
    hsv[2] *= brightnessMultiplier // 0.9 = slightly darker, 1.1 = slightly lighter

    // Modify alpha
    var alpha = (255 * alphaMultiplier).toInt()

    // Example: alphaMultiplier 0.5 gives (255 × 0.5).toInt() = 127 as the new alpha.
    return Color.HSVToColor(alpha, hsv)
}

fun ViewGroup?.setChildrenAlpha(
    alpha: Float
) {
    // Calls the "except" variant with no view excluded, so every direct child receives the alpha.
    setChildrenAlphaExcept(alpha, null)
}

fun ViewGroup?.setChildrenAlphaExcept(
    alpha: Float,
    except: View?
) {
    // Only direct children are touched, and nothing is applied recursively. Alpha is written only
    // when it differs from the current value.
    if (this == null) return
    var i = 0
    val childCount = this.childCount
    while (i < childCount) {
        val child: View = this.getChildAt(i)
        if (except == null || child != except) {
            if (child.alpha != alpha) {
                child.alpha = alpha
            }
        }
        i++
    }
}

fun ViewGroup?.setChildrenAlphaExceptViews(
    alpha: Float,
    exceptRevIndicator: ViewGroup?,
    vararg alphaNotToBeChangedViews: View
) {
    // With no views to skip, every non-group descendant is set through setAllDescendantsAlpha.
    // This includes those inside exceptRevIndicator.
    if (this == null) return
    if (alphaNotToBeChangedViews.isEmpty()) {
        setAllDescendantsAlpha(this, alpha)
    }
    else {
        var i = 0
        val childCount: Int = this.childCount
        while (i < childCount) {
            val child: View = this.getChildAt(i)
            // Groups are recursed into, except exceptRevIndicator, whose whole subtree is left
            // alone. A group's own alpha is never changed. A group listed in
            // alphaNotToBeChangedViews is still recursed into, because the skip list is checked
            // only for leaf views.
            if (child is ViewGroup && child != exceptRevIndicator) {
                child.setChildrenAlphaExceptViews(
                    alpha,
                    exceptRevIndicator,
                    *alphaNotToBeChangedViews
                )
            }
            else if (child !is ViewGroup && !alphaNotToBeChangedViews.contains(child)) {
                if (child.alpha != alpha) child.alpha = alpha
            }
            i++
        }
    }
}

/**
 * Only leaf views have their alpha set; ViewGroup objects keep their own alpha and are recursed
 * into.
 */
fun setAllDescendantsAlpha(viewGroup: ViewGroup, newAlphaValue: Float) {
    val childCount = viewGroup.childCount
    for (i in 0 until childCount) {
        val child: View = viewGroup.getChildAt(i)
        if (child !is ViewGroup) {
            child.alpha = newAlphaValue // Change alpha of a single view
        } else {
            setAllDescendantsAlpha(child, newAlphaValue) // Recursive step for ViewGroups
        }
    }
}

/**
 * Scales by the horizontal physical dpi over the default density of 160. With xdpi 320, 10 dp
 * becomes 20 px.
 */
fun Context.dpToPx(dp: Int): Int {
    return Math.round(dp * (resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
}

/**
 * cornerRadii holds eight values, an x and y radius for each corner starting top-left and going
 * clockwise. A null receiver still builds the drawable but then discards it.
 */
fun View?.setRoundedBackground(
    @ColorInt color: Int,
    cornerRadii: FloatArray,
    @ColorInt borderColor: Int,
    strokeWidth: Int
) {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.RECTANGLE
    shape.setColor(color)
    shape.cornerRadii = cornerRadii
    shape.setStroke(strokeWidth, borderColor)
    this?.background = shape
}

fun View.setRoundedBackground(
    @ColorInt color: Int,
    cornerRadius: Float,
    @ColorInt borderColor: Int,
    strokeWidth: Int
) {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.RECTANGLE
    shape.setColor(color)
    // A radius of zero or less is never applied, so the shape keeps square corners.
    if(cornerRadius > 0)
        shape.cornerRadius = cornerRadius
    shape.setStroke(strokeWidth, borderColor)
    background = shape
}

/**
 * Configures the caller's own GradientDrawable and installs that same instance. If several views
 * share it, a change to one is seen by all of them.
 */
fun View.setRoundedBackgroundShape(
    @ColorInt color: Int,
    cornerRadius: Float,
    @ColorInt borderColor: Int,
    strokeWidth: Int,
    shape: GradientDrawable
) {
    shape.shape = GradientDrawable.RECTANGLE
    shape.setColor(color)
    shape.cornerRadius = cornerRadius
    shape.setStroke(strokeWidth, borderColor)
    background = shape
}

/**
 * Recolors the fill layer (android.R.id.progress) of a layered progress drawable, either as a
 * direct GradientDrawable or as a GradientDrawable wrapped in a ClipDrawable. Any other drawable
 * structure returns without change.
 */
fun ProgressBar.setGradientColors(customColors: List<ColorData>?, defaultColorInts: List<Int>) {
    // mutate() gives this bar its own drawable state, so recoloring does not affect other views
    // that load the same drawable resource.
    val progressDrawable = this.progressDrawable?.mutate()
    val layerDrawable = progressDrawable as? LayerDrawable
    val fillDrawable = layerDrawable?.findDrawableByLayerId(android.R.id.progress)?.mutate()

    val gd: GradientDrawable = when {
        fillDrawable is GradientDrawable -> fillDrawable
        fillDrawable is ClipDrawable -> {
            // Reading the drawable wrapped by a ClipDrawable requires API level 23 (M). Below that
            // level the ClipDrawable case returns early.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fillDrawable.drawable?.mutate() as? GradientDrawable
            } else null
        }
        else -> null
    } ?: return

    // Color entries that cannot be resolved are dropped. If none remain, or customColors is null,
    // defaultColorInts is used instead.
    val colorsFromData = customColors?.mapNotNull { colorData ->
        context?.getColorFromData(colorData)
    }

    val colors = when {
        // Use custom colors if valid
        !colorsFromData.isNullOrEmpty() -> colorsFromData
        // Otherwise fallback to default
        else -> defaultColorInts
    }.toMutableList()

    // A gradient needs at least two colors, so a single color is repeated. For example, [red]
    // becomes [red, red], which draws a solid fill.
    if (colors.size < 2) colors.add(colors[0])
    gd.colors = colors.toIntArray()

    // The recolored drawable is put back into its layer. For the ClipDrawable case the wrapper is
    // kept and its inner drawable is swapped.
    when {
        fillDrawable is GradientDrawable -> {
            layerDrawable?.setDrawableByLayerId(android.R.id.progress, gd)
        }
        fillDrawable is ClipDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            fillDrawable.drawable = gd
            layerDrawable?.setDrawableByLayerId(android.R.id.progress, fillDrawable)
        }
    }

    // The drawable is reassigned so the bar picks up the mutated drawable.
    this.progressDrawable = progressDrawable
}

/**
 * The default -1 is opaque white (0xFFFFFFFF) when read as an ARGB color int.
 */
fun View.setCollapsibleRoundedCorners(
    @ColorInt color: Int = -1,
    @ColorInt strokeColor: Int = -1
) {
    val topRadius = context
        .getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        .toFloat()
    // Only the two top corners are rounded, with sushi_spacing_base. The bottom corners stay
    // square, and the stroke width comes from dimen_0.
    val radii = floatArrayOf(
        topRadius, topRadius, // top-left
        topRadius, topRadius, // top-right
        0f, 0f,               // bottom-right
        0f, 0f                // bottom-left
    )
    setRoundedBackground(color, radii, strokeColor, context.getDimensionPixelOffset(R.dimen.dimen_0))
}

fun View?.setOvalBackground(
    @ColorInt color: Int,
    @ColorInt strokeColor: Int?,
    strokeWidth: Int?
) {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.OVAL
    shape.setColor(color)
    // The stroke is added only when both its color and width are given.
    if(strokeColor != null && strokeWidth != null)
        shape.setStroke(strokeWidth, strokeColor)
    this?.background = shape
}

fun scrollToPositionSmoothly(recyclerView: RecyclerView?, position: Int) {
    // Any exception thrown while scrolling is swallowed by runCatching.
    runCatching {
        if (recyclerView != null) {
            recyclerView.layoutManager?.apply {
                if (this is LinearLayoutManager) {
                    val firstPosition = findFirstVisibleItemPosition()
                    val distance = firstPosition - position
                    // Jump to within 10 items of the target so the smooth scroll stays short
                    val jumpPosition = when {
                        // Example: first visible item 50 and target 5 give a distance of 45, so
                        // the list jumps to item 15 and then smooth-scrolls the last 10 items. A
                        // target within 10 items needs no jump.
                        distance > 10 -> position + 10
                        distance < -10 -> position - 10
                        else -> firstPosition
                    }
                    if (jumpPosition != firstPosition) {
                        scrollToPosition(jumpPosition)
                    }
                    val linearLayoutManager: LinearLayoutManager = this
                    // Posting lets the jump be laid out before the smooth scroll starts. The
                    // attached check skips the scroll if the list has left the window in the
                    // meantime.
                    recyclerView.post {
                        if (linearLayoutManager.isAttachedToWindow) {
                            recyclerView.smoothScrollToPosition(position)
                        }
                    }
                } else {
                    // Layout managers other than LinearLayoutManager smooth-scroll directly,
                    // without any jump.
                    recyclerView.smoothScrollToPosition(position)
                }
            }
        }
    }
}

/**
 * "$" marks where the icon goes; it is passed to SpannedTextBuilder.replacePlaceholders with icon
 * as its only replacement. forceRtl puts the icon before the text. Otherwise the icon follows the
 * text, with one space between them.
 */
fun ZButton.setUpStartEndIconText(
    forceRtl: Boolean, icon: String, text: String,
    defaultIconSize: Float, iconColor: Int
): CharSequence {
    var finalText: CharSequence
    val textToPlace = StringBuilder()
    val placeholders: MutableList<String> = ArrayList()
    if (forceRtl) {
        textToPlace.append("$")
        textToPlace.append(" ")
        textToPlace.append(text)
    } else {
        textToPlace.append(text)
        textToPlace.append(" ")
        textToPlace.append("$")
    }
    placeholders.add(icon)

    finalText = SpannedTextBuilder.replacePlaceholders(
        this.context,
        textToPlace,
        placeholders.toTypedArray(),
        null,
        null,
        false,
        defaultIconSize,
        iconColor
    )

    return finalText
}

fun ZTextView.setUpStartEndIconText(
    forceRtl: Boolean, icon: String, text: String,
    defaultIconSize: Float, iconColor: Int
) {
    var finalText: CharSequence
    val textToPlace = StringBuilder()
    val placeholders: MutableList<String> = ArrayList()
    // The compound drawables are cleared so that only the inline icon built below is shown.
    this.setTextDrawableStart(null)
    this.setTextDrawableEnd(null)
    if (forceRtl) {
        textToPlace.append("$")
        textToPlace.append(" ")
        textToPlace.append(text)
    } else {
        textToPlace.append(text)
        textToPlace.append(" ")
        textToPlace.append("$")
    }
    placeholders.add(icon)

    finalText = SpannedTextBuilder.replacePlaceholders(
        this.context,
        textToPlace,
        placeholders.toTypedArray(),
        null,
        null,
        false,
        defaultIconSize,
        iconColor
    )

    this.text = finalText
}

fun Context?.buildStartEndIconText(
    forceRtl: Boolean, icon: String, text: String,
    defaultIconSize: Float, iconColor: Int, hasSpace: Boolean = true
): CharSequence {
    // With no context the plain text is returned and no icon is placed. hasSpace controls whether
    // a space separates the icon from the text.
    if (this == null) return text
    val textToPlace = StringBuilder()
    val placeholders: MutableList<String> = ArrayList()
    if (forceRtl) {
        textToPlace.append("$")
        if (hasSpace) textToPlace.append(" ")
        textToPlace.append(text)
    } else {
        textToPlace.append(text)
        if (hasSpace) textToPlace.append(" ")
        textToPlace.append("$")
    }
    placeholders.add(icon)


    val finalText: CharSequence = SpannedTextBuilder.replacePlaceholders(
        this,
        textToPlace,
        placeholders.toTypedArray(),
        null,
        null,
        false,
        defaultIconSize,
        iconColor
    )

    return finalText ?: text
}

/**
 * The margins are given as dimen resource ids. Null fields keep the current margin; see
 * setMargins.
 */
fun View?.applyLayoutConfigMargins(layoutConfig: LayoutConfigData?) {
    layoutConfig?.apply {
        this@applyLayoutConfigMargins.setMarginsFromDimens(
            marginStart,
            marginTop,
            marginEnd,
            marginBottom
        )
    }
}

fun View?.applySpacingMargins(spacingConfiguration: SpacingConfiguration?) {
    spacingConfiguration?.apply {
        this@applySpacingMargins.setMargins(
            leftSpacing,
            topSpacing,
            rightSpacing,
            bottomSpacing
        )
    }
}

fun View?.setMarginsFromDimens(
    @DimenRes startDimen: Int? = null,
    @DimenRes topDimen: Int? = null,
    @DimenRes endDimen: Int? = null,
    @DimenRes bottomDimen: Int? = null,
) {
    // Each non-null dimen id is turned into pixels with getDimensionPixelOffset. A null id stays
    // null, so that side keeps its current margin.
    this.setMargins(
        startDimen?.let { this?.resources?.getDimensionPixelOffset(it) },
        topDimen?.let { this?.resources?.getDimensionPixelOffset(it) },
        endDimen?.let { this?.resources?.getDimensionPixelOffset(it) },
        bottomDimen?.let { this?.resources?.getDimensionPixelOffset(it) },
    )
}

/**
 * Acts only when the layout params are MarginLayoutParams. A null side keeps the existing value,
 * and the params object is changed in place.
 */
fun View?.setMargins(
    start: Int?, top: Int?, end: Int?, bottom: Int?
) {
    (this?.layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
        params.setMargins(
            start ?: params.marginStart,
            top ?: params.topMargin,
            end ?: params.marginEnd,
            bottom ?: params.bottomMargin,
        )
    }
}

/**
 * Same as setMargins, but every side defaults to null so callers can name just the sides they
 * change.
 */
fun View?.setLayoutMargins(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    (this?.layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
        params.setMargins(
            start ?: params.marginStart,
            top ?: params.topMargin,
            end ?: params.marginEnd,
            bottom ?: params.bottomMargin,
        )
    }
}

fun View?.setTopInsetPadding(paddingView: View?) {
    // paddingView receives the top system-window inset as its top padding, and its other three
    // sides are set to 0. The insets are returned unconsumed, so they still reach the rest of the
    // hierarchy.
    this?.setOnApplyWindowInsetsListener { _, insets ->
        paddingView?.setPadding(0, insets.systemWindowInsetTop, 0, 0)

        insets
    }
}

/**
 * Pads the view at start and end by the page's side spacing, keeping its top and bottom padding.
 */
fun View?.applyPadding() {
    // A null view is ignored.
    this ?: return
    val sidePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
    setPaddingRelative(sidePadding, paddingTop, sidePadding, paddingBottom)
}

/**
 * Colour of the toolbar's icons over a white (collapsed) toolbar.
 */
fun Context.getToolbarIconColor(): Int = ContextCompat.getColor(this, R.color.sushi_grey_900)

/**
 * The ripple color is wrapped in a single-state ColorStateList. shape is the visible content, and
 * the mask is a rounded rectangle built from strokeRadii, so the ripple stays inside those
 * corners.
 */
fun createRippleDrawable(
    @ColorInt rippleColor: Int,
    shape: Drawable,
    cornerRadii: FloatArray,
    strokeRadii: FloatArray
): Drawable {
    val colorStateList = ColorStateList.valueOf(
        rippleColor
    )
    val rr = RoundRectShape(strokeRadii, null, cornerRadii)
    val maskDrawable = ShapeDrawable(rr)
    return RippleDrawable(colorStateList, shape, maskDrawable)
}

fun View.setRippleBackground(
    @ColorInt color: Int,
    cornerRadii: FloatArray,
    @ColorInt borderColor: Int,
    @ColorInt rippleColor: Int,
    strokeWidth: Int,
) {
    // Base background
    val shape = GradientDrawable().apply {
        this.shape = GradientDrawable.RECTANGLE
        setColor(color)
        setCornerRadii(cornerRadii)
        setStroke(strokeWidth, borderColor)
    }

    // Wrap with ripple
    val rippledBackground = createRippleDrawable(rippleColor, shape, cornerRadii, cornerRadii)

    background = rippledBackground
}

fun View.setRoundOutline(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline reaches radius pixels below the view, so the bottom rounded corners fall
            // outside it and only the top corners are clipped. Example: height 200 and radius 16
            // give a rectangle 216 px tall.
            val width = view.width
            val height = view.height + radius
            outline.setRoundRect(0, 0, width, height.toInt(), radius)
        }
    }
    clipToOutline = true
}

fun SpannableStringBuilder.appendSubtitles(
    context: Context,
    verticalSubtitles: List<VerticalSubtitleListingData>,
    defaultFontSize: Float? = null,
    defaultTextColor: Int? = null,
    spaceDecoration: String = "  "
) {
    // Each entry whose horizontal list is non-null becomes one line. Entries with a null list add
    // nothing.
    verticalSubtitles.forEachIndexed { index, vertical ->
        vertical.horizontalSubtitles?.let { horiList ->
            val line = buildSubtitleLine(
                context,
                horiList,
                defaultFontSize,
                defaultTextColor,
                spaceDecoration
            )
            this.append(line)

            // A newline is added after every appended line except the one at the last index. If
            // the last entry has no list, the previous line still ends with a newline.
            if (index != verticalSubtitles.size - 1) this.append("\n")
        }
    }
}

/**
 * Items with null or empty text are skipped. Each remaining item is turned into spanned text and
 * followed by spaceDecoration, and the last item also gets it.
 */
private fun buildSubtitleLine(
    context: Context,
    horizontalSubtitles: List<TextData>,
    defaultFontSize: Float?,
    defaultTextColor: Int?,
    spaceDecoration: String
): CharSequence {
    var lineBuilder = SpannableStringBuilder("")

    horizontalSubtitles.forEach { horizontalItem ->

        horizontalItem
            .takeIf { !it.text.isNullOrEmpty() }
            ?.apply {
                // The value from getTextSizeFromData is used as the icon size. When the item has
                // no font, defaultFontSize is used.
                val fontSize: Float? = this.font?.let {
                    it.getTextSizeFromData().toFloat()
                } ?: defaultFontSize

                val textColor: Int? = context.getColorFromData(this.color)
                    ?: defaultTextColor

                val prefixIcon = this.prefixIcon?.code

                // The icon is placed before the text only when an icon code, a size and a color
                // are all available. Otherwise the item is plain text.
                val spubText = if (!prefixIcon.isNullOrEmpty()
                    && fontSize != null
                    && textColor != null
                ) {
                    SpannableStringBuilder(
                        context.buildStartEndIconText(
                            true, prefixIcon, this.text ?: "",
                            fontSize, textColor
                        )
                    )
                } else {
                    //Build from text
                    SpannableStringBuilder(this.text)
                }

                // A color span is applied only when the item carries color data. If that data
                // cannot be resolved, the secondary text color is used.
                this.color?.let { textColorData ->
                    spubText.setSpan(
                        ForegroundColorSpan(context.getColorFromData(textColorData)
                            ?: context.getSecondaryTextColor()),
                        0,
                        spubText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                lineBuilder = lineBuilder
                    .append(spubText)
                    .append(spaceDecoration)
            }
    }
    return lineBuilder
}

fun getMaxLineCount(
    context: Context,
    inputList: List<String>,
    totalAvailableWidthRatio: Float,
    lrPadding: Float,
    typeface: Typeface,
    textSizeToBeApplied: Float,
    targetViewWidth: Float? = null
): Int {
    // Empty input returns 0 without measuring anything. Otherwise the width is targetViewWidth
    // minus lrPadding, or floor(screenWidth × ratio − lrPadding); for example, screen 1080, ratio
    // 0.5 and padding 32 give 508.
    if (inputList.isEmpty()) return 0

    // Calculate available width for text per card
    val availableForText: Float = targetViewWidth?.minus(lrPadding)
        ?: floor((context.getScreenWidth() * totalAvailableWidthRatio) - (lrPadding)).toFloat()

    // Use TextPaint or a separate Paint to measure the text accurately
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.typeface = typeface
        this.textSize = textSizeToBeApplied
    }

    var maxLineCount = 0

    // Iterate through each item to find the text with the maximum number of lines
    inputList.forEachIndexed { _, inputItem ->
        // Wrap the text and get the line count
        val currentLineCount = countWrappedLines(inputItem, availableForText, paint)
        // Every string is wrapped against the same paint and width, and the largest line count is
        // kept.
        if (currentLineCount > maxLineCount) {
            maxLineCount = currentLineCount
        }
    }

    return maxLineCount
}

fun countWrappedLines(source: String, preferredWidth: Float, paint: Paint): Int {
    // The count is the number of lines that wrapText produces.
    return wrapText(source, preferredWidth, paint).size
}

/**
 * Wraps greedily. Example: width 100, each word 40 wide and a space 5 wide, text "a b c". "a b"
 * measures 85 and fits; adding c gives 130, so "a b" is flushed and c starts line two, for two
 * lines. Empty text gives an empty list.
 */
fun wrapText(source: String, preferredWidth: Float, paint: Paint): ArrayList<String> {
    val finalList=ArrayList<String>()
    val stringList = ArrayList<String>()

    if (TextUtils.isEmpty(source)) return finalList

    // The split is on single whitespace characters. Trailing empty pieces are dropped, but
    // repeated spaces in the middle leave empty words that rejoin as extra spaces.
    val words: List<String> = source.split("\\s".toRegex()).dropLastWhile { it.isEmpty() }
    for (word in words) {
        if (paint.measureText(word) < preferredWidth) {
            stringList.add(word) // accumulate words of the current line.
            // A width equal to preferredWidth already counts as too wide. The word that caused the
            // overflow is removed, the line is flushed, and that word starts the next line.
            if (paint.measureText(TextUtils.join(" ", stringList)) >= preferredWidth) {
                // flush, remove last word.
                stringList.removeAt(stringList.size - 1)
                finalList.add(TextUtils.join(" ", stringList))
                stringList.clear()
                stringList.add(word) // add the last word.
            }
        } else {
            // word is too wide, split it into pieces that fit
            for (line in splitLongWord(word, preferredWidth, paint)) {
                // Pieces of an oversized word are packed like ordinary words, so a short tail
                // piece can share a line with the words that follow.
                stringList.add(line)
                if (paint.measureText(TextUtils.join(" ", stringList)) >= preferredWidth) {
                    // flush, remove last word.
                    stringList.removeAt(stringList.size - 1)
                    finalList.add(TextUtils.join(" ", stringList))
                    stringList.clear()
                    stringList.add(line) // add the last line.
                }
            }
        }
    }

    // Whatever is left after the last word becomes the final line.
    if (stringList.isNotEmpty()) { // the last one
        finalList.add(TextUtils.join(" ", stringList))
    }
    return finalList
}

private fun splitLongWord(source: String, preferredWidth: Float, paint: Paint): List<String> {
    // Empty words and words that fit are returned whole.
    if (TextUtils.isEmpty(source)) return listOf(source)
    if (paint.measureText(source) <= preferredWidth) return listOf(source)

    var prevPos = 0
    val tempArr = ArrayList<String>()
    // Grows a substring one character at a time. As soon as it reaches preferredWidth, everything
    // before the newest character is emitted and a new piece starts at that character. The tail is
    // added at the end of the string.
    for (i in 1..source.length) {
        val tempWord = source.substring(prevPos, i)
        if (paint.measureText(tempWord) >= preferredWidth) {
            tempArr.add(source.substring(prevPos, i - 1))
            prevPos = i - 1
        }
        if (i == source.length) tempArr.add(source.substring(prevPos, i))
    }
    return tempArr
}

/**
 * Measures with a default-typeface TextPaint at textSize. The bounds are relative to the text
 * origin on the baseline, so top is usually negative.
 */
fun getTextBounds(text: String, textSize: Float): Rect {
    val textPaint = TextPaint()
    textPaint.isAntiAlias = true
    textPaint.textSize = textSize
    val textBounds = Rect()
    textPaint.getTextBounds(text, 0, text.length, textBounds)
    return textBounds
}

fun formatDuration(duration: Long): String {
    // Example: 3725000 ms gives hours 1, minutes 2 and seconds 5, formatted as "01:02:05". Under
    // an hour the hours part is left out, so 65000 ms gives "01:05". Hours of 10 or more print
    // without padding.
    val secondsLeft = duration / 1000 % 60
    val minutes = duration / (1000 * 60) % 60
    val hours = duration  / (1000 * 60 * 60)
    val durationLeft = StringBuilder()
    if (hours > 0) durationLeft.append(if (hours < 10) "0$hours" else hours.toString()).append(":")
    durationLeft.append(if (minutes == 0L) "00" else if (minutes < 10) "0$minutes" else minutes.toString()).append(":")
        .append(if (secondsLeft == 0L) "00" else if (secondsLeft < 10) "0$secondsLeft" else secondsLeft.toString())
        .toString()

    return durationLeft.toString()
}

/**
 * A null text gives "" and drops the prefix and suffix too. The cut keeps length − 1 characters
 * plus "...", so "abcdef" with length 4 gives "abc...". A length equal to the text length still
 * cuts, giving "abcde...".
 */
fun ellipsizeWithSuffix(text: String?, prefix: String?, suffix: String?, length: Int): String {
    text ?: return ""
    return if (length > text.length) prefix + text + suffix
    else prefix + text.subSequence(0, length - 1) + "..." + suffix
}

fun getExpectedHeight(view: View, context: Context, layoutAlignedPadding: Int = 0): Int {
    // Measures with the screen width minus the padding as an AT_MOST bound and an unlimited
    // height. The call also overwrites the view's measured size.
    view.measure(
        View.MeasureSpec.makeMeasureSpec(
            (context.getScreenWidth() - layoutAlignedPadding),
            View.MeasureSpec.AT_MOST
        ),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return view.measuredHeight
}

/**
 * Registers a listener that appends suffix once the view has a width. If the text fits within
 * lineLimit lines, suffix is appended and the listener removes itself. Otherwise the text is
 * trimmed until it fits, cut by suffix.length + 10 more
 * characters, given "..." plus suffix, and the listener then removes itself.
 */
fun ZTextView.getLayoutChangeListenerAndAddSuffixText(
    lineLimit: Int,
    suffix: String,
    maxAdditionalPadding: Int
): View.OnLayoutChangeListener {
    val listener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            var text: String = this@getLayoutChangeListenerAndAddSuffixText.text.toString()
            val width = this@getLayoutChangeListenerAndAddSuffixText.width
            val textSize = this@getLayoutChangeListenerAndAddSuffixText.textSize
            // Before the first layout the width is 0, so the listener waits for a later layout
            // pass.
            if (width == 0) return

            if (!textExceedsWidth(
                    text, width, textSize, lineLimit,
                    maxAdditionalPadding = maxAdditionalPadding
                )
            ) {
                this@getLayoutChangeListenerAndAddSuffixText.removeOnLayoutChangeListener(this)
                this@getLayoutChangeListenerAndAddSuffixText.text = text + suffix
                return
            }

            // Removes one character at a time and trims whitespace, stopping once the estimate
            // fits within lineLimit lines.
            while (textExceedsWidth(text, width, textSize, lineLimit, maxAdditionalPadding = maxAdditionalPadding)) {
                text = text.substring(0, text.length - 1).trim()
            }

            // Example: a 40-character fitted text with a 6-character suffix gives newLen 24, so
            // the text becomes the first 24 characters + "..." + suffix. When newLen is 0 or less,
            // the fitted text is set without the suffix.
            val newLen = text.length - suffix.length - 10
            if (newLen > 0) {
                text = text.substring(0, newLen).trim() + "..." + suffix
            }

            this@getLayoutChangeListenerAndAddSuffixText.text = text
            this@getLayoutChangeListenerAndAddSuffixText.removeOnLayoutChangeListener(this)
        }
    }
    addOnLayoutChangeListener(listener)
    return listener
}

fun textExceedsWidth(
    text: String,
    maxWidth: Int,
    textSize: Float,
    maxLines: Int,
    maxAdditionalPadding: Int
): Boolean {
    // This is an estimate. It compares the single-line width, measured with a default Paint plus
    // maxAdditionalPadding, against maxWidth × maxLines and ignores word wrapping. Example: width
    // 300, 2 lines, padding 20 and text width 590 give 610 > 600, so the result is true.
    val paint = Paint().apply { this.textSize = textSize }
    return paint.measureText(text).toInt() + maxAdditionalPadding > (maxWidth * maxLines)
}

fun getTransparentPixelRatio(bitmap: Bitmap?): Float {
    bitmap ?: return 0f
    // The buffer covers every row's bytes, including any row padding.
    val size = bitmap.height * bitmap.rowBytes
    val buffer = ByteBuffer.allocate(size)
    bitmap.copyPixelsToBuffer(buffer)
    val array = buffer.array()
    var transparentPixels = 0

    // Counts every zero byte, not every pixel. For four-byte pixel formats, each zero channel adds
    // to the count, and the ratio is taken over the total number of bytes.
    array.forEach {
        if (it.toInt() == 0) transparentPixels++
    }

    return transparentPixels.toFloat() / array.size
}

fun View?.fadeIn() {
    this?.also {
        // The view is made visible at alpha 0 first, so it fades in from fully transparent. It
        // also slides back to translationY 0 over 400 ms.
        it.alpha = 0f
        it.visibility = View.VISIBLE
        it.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(400)
            .setListener(object : AnimatorListenerAdapter() {
                // The listener adds no behavior of its own. Setting it does replace any listener
                // previously set on this view's animator.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
    }

}

fun View?.fadeOutAndHide() {
    this?.also {
        // Slides down by the view's own height while fading out over 300 ms. The view becomes GONE
        // only when the animation ends.
        it.animate()
            .translationY(it.height.toFloat())
            .alpha(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    it.visibility = View.GONE
                }
            })
    }
}

fun View.pulseAndFadeOut() {
    // Fades to full opacity over 300 ms, then 1.5 s later fades to 0. The view stays VISIBLE at
    // alpha 0 afterwards.
    animate().alpha(1f).setDuration(300)

    postDelayed({
        animate().alpha(0f).setDuration(300)
    }, 1500)
}

fun setFullscreenWindow(window: Window?) {
    // Applies the immersive flags first, then keeps the screen on.
    setImmersiveWindow(window)
    setKeepScreenOn(window = window, true)
}

fun setKeepScreenOn(window: Window?, boolean: Boolean) {
    if(boolean) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun setImmersiveWindow(window: Window?) {
    window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    // These system UI flags replace the decor view's previous flags rather than being added to
    // them.
    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // Hide bottom navigation bar
            View.SYSTEM_UI_FLAG_FULLSCREEN or         // Hide top status bar
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

/**
 * Sizes a horizontal list item: its width comes from the items-per-screen float resource heightRes
 * and the view width type (1 is the full width), its height wraps the content.
 */
fun View.setItemLayoutParams(heightRes: Int, width: Int) {
    // heightRes is passed on as the float items-per-row resource id, and width as the view width
    // type.
    applyParamsForNumberOfItems(heightRes, width)
}

/**
 * The extension above compiles to a static method with the same JVM signature, (View, int, int).
 * The distinct JVM name keeps the two from clashing.
 */
@JvmName("setItemLayoutParamsOf")
fun setItemLayoutParams(view: View, heightRes: Int, width: Int) {
    view.setItemLayoutParams(heightRes, width)
}

/**
 * The size an image is shown at in a horizontal list item: the item's width (the screen width for
 * width type 1) and that width divided by the aspect ratio.
 */
fun getImageDimension(
    context: Context,
    viewWidth: Int,
    itemsPerScreenRes: Int,
    aspectRatio: Float
): ImageDimensionInterface {
    // The calculated width is MATCH_PARENT (-1) for width type 1, and that case is replaced by the
    // screen width. Example: width 1080 and aspect ratio 1.5 give a height of 720.
    val calculated = context.getCalculatedViewWidth(viewWidth, context.getFloatResource(itemsPerScreenRes))
    val width = if (calculated == ViewGroup.LayoutParams.MATCH_PARENT) context.getScreenWidth() else calculated
    return SimpleImageDimension(width, (width / aspectRatio).toInt())
}
