package payments.zomato.baseui.utils.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

object ThemeUtils {

    /**
     * Returns a Context that wraps the given Context with the supplied theme if it is non-zero
     * Otherwise returns the actual Context
     */
    @JvmStatic
    fun themedContext(
        context: Context?,
        @StyleRes themeRes: Int,
    ): Context? {
        // A zero style id means no theme, so the context is returned unwrapped, possibly null.
        return if (themeRes != 0) ContextThemeWrapper(context, themeRes) else context
    }

    /**
     * Returns the typeface reference associated with the attribute.
     *
     * Resolves the theme attribute referenced at the `attr` resource id
     * and loads the font it points to. If the resource is not found,
     * returns the default typeface.
     */
    @JvmStatic
    fun fontFromAttr(
        context: Context,
        attr: Int,
    ): Typeface? {
        val value = TypedValue()
        // Passing true resolves reference chains, so resourceId points at the final font resource
        // rather than another attribute.
        context.theme.resolveAttribute(attr, value, true)
        return try {
            // If the attribute is unset, resourceId stays 0 and the lookup throws, which lands in
            // the default-typeface branch.
            ResourcesCompat.getFont(context, value.resourceId)
        } catch (e: Resources.NotFoundException) {
            Typeface.DEFAULT
        }
    }

    /**
     * Resolves a theme attribute to a color int; unlike the font lookup, a missing resource is not
     * caught and the exception propagates.
     */
    @JvmStatic
    @ColorInt
    fun colorFromAttr(
        context: Context,
        attr: Int,
    ): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return ContextCompat.getColor(context, value.resourceId)
    }
}
