/*
 * Parses color strings such as "ff5722" or "#ff5722" into color ints, adding a # when the string
 * has none.
 */
package payments.zomato.ui.android.utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorParser {
    public static @ColorInt
    int parseColor(String colorHexString) {
        try {
            if (colorHexString == null || colorHexString.isEmpty()) {
                // 0 is the transparent color int and is also returned for unparseable input, so
                // callers cannot tell a bad string from transparent.
                return 0;
            }
            if (!colorHexString.contains("#")) {
                colorHexString = "#" + colorHexString;
            }
            @ColorInt int parsedColor = Color.parseColor(colorHexString);
            return parsedColor;
        } catch (IllegalArgumentException ex) {
            return 0;
        }
    }
}
