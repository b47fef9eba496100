/*
 * Static helpers for views: backgrounds and rounded shapes, color adjustment, dp to px conversion,
 * soft keyboard hiding and detection, layout width and the theme accent color. The methods share
 * no state; setRoundedBackground applies its shape through setBackgroundCompat.
 */
package payments.zomato.ui.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;

import payments.zomato.ui.android.R;
import payments.zomato.utility.datakitutils.intents.IntentDataLauncher;

public class ViewUtils2 {
    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (IntentDataLauncher.supportsSetBackground()) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Scales the HSV value (brightness) by valueFactor, keeps hue and saturation, and replaces the
     * original alpha with alphaFactor times 255, truncated; alphaFactor 0.5 gives alpha 127.
     */
    public static int adjustColor(int color, float valueFactor, float alphaFactor) {

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * valueFactor;
        alphaFactor *= 255;
        return Color.HSVToColor((int) alphaFactor, hsv);
    }

    /**
     * Rounds to the nearest pixel, so 1.5dp at density 2 gives 3px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Acts only when a focused view with a window token exists; any exception is caught and
     * ignored.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            if (activity.getCurrentFocus() != null
                    && activity.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * radii follows GradientDrawable.setCornerRadii: eight values, an x and y radius per corner,
     * starting top-left and going clockwise.
     */
    public static void setRoundedBackground(View view, @ColorInt int color, float[] radii) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadii(radii);
        ViewUtils2.setBackgroundCompat(view, shape);
    }

    public static Drawable createRoundedDrawable(@ColorInt int color, float cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        // A radius of zero or less leaves square corners.
        if (cornerRadius > 0) {
            shape.setCornerRadius(cornerRadius);
        }
        return shape;
    }

    /**
     * Treats the keyboard as shown when the visible window frame ends more than 128dp above the
     * view's bottom; at density 3 the gap must exceed 384px.
     */
    public static boolean isKeyboardVisible(View view) {
        Rect visibleDisplayRect = new Rect();
        view.getWindowVisibleDisplayFrame(visibleDisplayRect);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return (view.getBottom() - visibleDisplayRect.bottom) > (128f * dm.density);
    }

    /**
     * Width is truncated to int; a view without params gets new ones using its current height,
     * which is 0 before it has been laid out.
     */
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) width, view.getHeight());
        } else {
            params.width = (int) width;
        }
        view.setLayoutParams(params);
    }


    /**
     * Reads colorAccent from the context's theme, falls back to 0 if it does not resolve to a
     * color, and recycles the array before returning.
     */
    public static int getAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();
        TypedArray typedArray = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

}
