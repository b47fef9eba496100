/*
 * Static helpers for Android views. They build GradientDrawable, RippleDrawable, StateListDrawable
 * and TransitionDrawable backgrounds and apply them through setViewBackground, read screen,
 * status-bar and navigation-bar sizes, open and close the soft keyboard, animate a view's height
 * or text color, and place a NitroTooltip above or below an anchor view. Many public background
 * setters are thin wrappers that route into createRoundedDrawable, createRoundedStrokeDrawable,
 * createRippleDrawable or setRoundedRippleStrokeBackground, so a change to one of those builders
 * reaches every wrapper above it. Several methods catch exceptions and report them to ZCrashLogger
 * instead of throwing.
 */
package com.zomato.ui.android.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Property;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.ui.android.animation.BounceAnimator;
import com.zomato.ui.android.helpers.DebouncedClickListener;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.interfaces.Identifiable;
import com.zomato.ui.android.internal.click.PressScaleListener;
import com.zomato.ui.android.nitro.nitroTooltip.NitroTooltip;
import com.zomato.ui.android.tooltip.ToolTipHelper;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.utils.CustomFontSpan;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zdatakit.accessibility.LoginHelper;

import java.util.List;

/**
 * Contains utility methods for UI related stuff, to be used throughout the application.
 */
public class ViewUtils {

    /**
     * These keys are public and not final, so a reassignment by any caller is seen by every later
     * reader for the rest of the process.
     */
    public static String boldFontFilename = "BOLD_FONT_FILENAME";
    public static String regularFontFilename = "REGULAR_FONT_FILENAME";
    /**
     * Captured once when the class loads, and setTextAppearanceCompat branches on it instead of
     * reading Build.VERSION each time.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public enum PropertyMode {
        Verbose,
        Non_Verbose
    }

    /**
     * Public, mutable and shared by every caller; the default is Verbose until something assigns
     * another value.
     */
    public static ViewUtils.PropertyMode propertyMode = PropertyMode.Verbose;

    /**
     * Outline provider with a fixed rectangle from (0,0) to the size given at construction, so the
     * outline stays that size even if the view is laid out larger or smaller later.
     */
    public static class RectOutlineProvider extends ViewOutlineProvider {

        int width;
        int height;

        public RectOutlineProvider(int Width, int Height) {
            this.width = Width;
            this.height = Height;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Unlike the provider built in setCornerRadius, this ignores the view's current width
            // and height and uses only the stored fields.
            outline.setRect(0, 0, width, height);
        }
    }

    private static int lastValue = 0;

    /**
     * Reads pixels from ResourceUtils.getDisplayMetrics2, so no Context is needed at the call
     * site.
     */
    public static int getScreenWidth() {
        return ResourceUtils.getDisplayMetrics2().widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = ResourceUtils.getDisplayMetrics2();
        return metrics.heightPixels;
    }

    /**
     * Replaces all system UI visibility flags on the decor view with just these two.
     * isFullScreenLayout compares against exactly this pair, so any other flag added later makes
     * that check return false.
     */
    public static void setFullScreenLayout(Window infoPopup) {
        infoPopup.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Determines if String is a valid integer
     *
     * @param strNum The String which needs to be checked
     *
     * @return True if String is valid integer, False otherwise
     */
    public static boolean isInteger(String strNum) {
        // parseInt accepts an optional leading sign but rejects spaces, decimals, null and
        // anything outside the int range, so "-12" is true while "2147483648" and "1.0" are false.
        // Each false result also logs the parse exception to ZCrashLogger.
        try {
            Integer.parseInt(strNum);
        } catch (Exception nfe) {
            ZCrashLogger.logException(nfe);
            return false;
        }
        return true;
    }

    /**
     * The root view's handler is null until the view is attached to a window. The fallback new
     * Handler() binds to the calling thread's Looper, and it throws if that thread has none.
     */
    public static Handler getRootHandler(ViewDataBinding viewDataBinding) {
        Handler handler = null;
        if(viewDataBinding != null && viewDataBinding.getRoot() != null){
            handler = viewDataBinding.getRoot().getHandler();
        }
        return handler == null ? new Handler() : handler;
    }

    /**
     * @param uncheckedStateColor color of the radio button/ toggle button in unchecked state
     * @param checkedStateColor   color of the radio button/ toggle button in checked state
     *
     * @return ColorStateList of the mentioned colors to be used for radio button / toggle button
     */
    public static ColorStateList createCheckedColorStateList(int uncheckedStateColor, int checkedStateColor) {
        // A ColorStateList returns the color of the first state set that matches. The empty set
        // matches every state, so it must stay after state_checked, otherwise the checked color
        // would never be chosen.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        checkedStateColor,
                        uncheckedStateColor
                }
        );
        return colorStateList;
    }

    /**
     * Scales only the V (brightness) part of HSV and keeps the original alpha. For example, a
     * fraction of 0.5 turns V 0.8 into 0.4, and a fraction of 1 returns the same color.
     */
    public static int darkenColor (int color, float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= fraction;
        color = Color.HSVToColor(Color.alpha(color), hsv);
        return color;
    }

    /**
     * R.drawable.square_background must inflate to a LayerDrawable whose layer 0 is a
     * GradientDrawable, because the casts below throw ClassCastException otherwise. The context
     * must not be null, since the resources are read from it.
     */
    public static void applySquareBackground(View view, int color, float scaleValue, boolean isDisabled,
                                             Context context, float borderRadius, int borderThickness, int borderColor) {
        // Each copy is mutated, so setting the color and stroke on layer 0 here changes neither
        // the pressed copy below nor other views' backgrounds.
        LayerDrawable defaultBackground = (LayerDrawable) context.getResources().getDrawable(R.drawable.square_background).mutate();

        // Layer 0 carries the shape. Its radius, fill and stroke come straight from the arguments,
        // with the radius and stroke thickness in pixels.
        GradientDrawable defaultDrawable = (GradientDrawable) defaultBackground.getDrawable(0);
        defaultDrawable.setCornerRadius(borderRadius);
        defaultDrawable.setColor(color);
        defaultDrawable.setStroke(borderThickness, borderColor);

        if (Build.VERSION.SDK_INT > 100) {
            setViewBackground(view, defaultBackground);
        } else {
            // The pressed look is a second mutated copy with the same stroke and radius. Its fill
            // comes from adjustColorAlpha, so scaleValue and isDisabled are read only on this
            // branch.
            LayerDrawable pressedBackground = (LayerDrawable) context.getResources().getDrawable(R.drawable.square_background).mutate();
            GradientDrawable pressedDrawable = (GradientDrawable) pressedBackground.getDrawable(0);
            // Trace for a grey of brightness 0.5: V becomes 0.4. The alpha becomes (int)(0.35 *
            // 255) = 89 when disabled, or 255 otherwise, and any alpha on the input color is
            // dropped.
            pressedDrawable.setColor(adjustColorAlpha(color, 0.8f, isDisabled ? 0.35f : 1f));
            pressedDrawable.setStroke(borderThickness,borderColor);
            pressedDrawable.setCornerRadius(borderRadius);

            Drawable backgrounds[] = new Drawable[2];
            backgrounds[0] = defaultBackground;
            backgrounds[1] = pressedBackground;

            // TransitionDrawable cross-fades from layer 0 (default) to layer 1 (pressed) when
            // startTransition is called on it. The PressScaleListener set on the next line
            // receives scaleValue and the flag true.
            TransitionDrawable transitionDrawable = new TransitionDrawable(backgrounds);
            view.setOnTouchListener(new PressScaleListener(scaleValue, 80, true));
            //Define this set of attributes for the shape background
            setViewBackground(view, transitionDrawable);
        }
    }

    /**
     * Given a particular color, darken it to a given factor. Only use values only between 0 and 1.
     */
    public static int adjustColorAlpha(int color, float factor, float alpha) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        color = Color.HSVToColor((int) (alpha * 255), hsv);
        return color;
    }

    /**
     * Nearly every background setter in this class ends here, so a change to how backgrounds are
     * applied belongs in this one method.
     */
    public static void setViewBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * Rounds to the nearest pixel rather than truncating. For example, 10dp at density 2.75 is
     * 27.5, which rounds to 28.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }


    /**
     * Toggles the bookmark icon between its filled and empty states.
     */
    public static void toggleBookmarkIcon(Context context, IconFont navbarBookMark, boolean isDisabled) {
        // The current state is read from the glyph text on screen. Only the exact thick outline
        // glyph switches to the filled glyph in red. Any other text, including the filled glyph,
        // switches to the outline glyph in grey when disabled or white otherwise.
        int color = isDisabled ? context.getResources().getColor(R.color.color_disabled_grey) :
                context.getResources().getColor(R.color.color_white);

        if (navbarBookMark.getText().equals(context.getResources().getString(R.string.iconfont_navbar_bookmark_thick))) {
            navbarBookMark.setText(context.getResources().getString(R.string.iconfont_navbar_bookmark_filled_thick));
            navbarBookMark.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            navbarBookMark.setText(context.getResources().getString(R.string.iconfont_navbar_bookmark_thick));
            navbarBookMark.setTextColor(color);
        }
    }

    /**
     * The explicit-state version of toggleBookmarkIcon. isDisabled changes only the color of the
     * unbookmarked outline; a bookmarked icon is red either way.
     */
    public static void setBookmarkIcon(boolean isBookmarked, Context context, IconFont navbarBookMark, boolean isDisabled) {
        int color = isDisabled ? context.getResources().getColor(R.color.color_disabled_grey) :
                context.getResources().getColor(R.color.color_white);

        if (isBookmarked) {
            navbarBookMark.setText(context.getResources().getString(R.string.iconfont_navbar_bookmark_filled_thick));
            navbarBookMark.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            navbarBookMark.setText(context.getResources().getString(R.string.iconfont_navbar_bookmark_thick));
            navbarBookMark.setTextColor(color);
        }
    }

    /**
     * Returns early when the icon or context is null. Otherwise it starts a bounce on every call
     * before swapping between the filled glyph (red) and the empty glyph, which is white or the
     * unset color when disabled.
     */
    public static void toggleThumbUpIcon(Context context, IconFont thumbUp, boolean isDisabled) {
        int color = isDisabled ? context.getResources().getColor(R.color.color_iconfont_unset) :
                context.getResources().getColor(R.color.color_white);

        if (thumbUp == null || context == null) {
            return;
        }

        String thumbUpLiked = context.getResources().getString(R.string.thumb_up_filled);
        String thumbUpNotLiked = context.getResources().getString(R.string.thumb_up_empty);

        BounceAnimator.getInstance(null).bounce(thumbUp);
        if (thumbUp.getText().equals(thumbUpLiked)) {
            thumbUp.setText(thumbUpNotLiked);
            thumbUp.setTextColor(color);
        } else {
            thumbUp.setText(thumbUpLiked);
            thumbUp.setTextColor(context.getResources().getColor(R.color.color_iconfont_red));
        }
    }

    /**
     * isDisabled is a boxed Boolean that is unboxed on the next line, so a null value throws
     * NullPointerException before the null checks on thumbUp and context run.
     */
    public static void setThumbUpIcon(boolean isLiked, Context context, IconFont thumbUp, Boolean isDisabled) {
        int color = isDisabled ? context.getResources().getColor(R.color.color_iconfont_unset) :
                context.getResources().getColor(R.color.color_white);

        if (thumbUp == null || context == null) {
            return;
        }

        String thumbUpLiked = context.getResources().getString(R.string.thumb_up_filled);
        String thumbUpNotLiked = context.getResources().getString(R.string.thumb_up_empty);

        // Sets the state directly from isLiked without reading the current glyph and without the
        // bounce animation that the toggle version plays.
        if(isLiked) {
            thumbUp.setText(thumbUpLiked);
            thumbUp.setTextColor(context.getResources().getColor(R.color.color_iconfont_red));
        } else {
            thumbUp.setText(thumbUpNotLiked);
            thumbUp.setTextColor(color);
        }
    }

    /**
     * Gets the rounded corner bitmap icon
     *
     * @return roundCornerBitmap
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, float radius) {
        // Returns the input unchanged when it is null, or when allocation or drawing fails, after
        // logging the error. The radius is in pixels. The source bitmap is not recycled here, so
        // the caller still owns it and must handle it separately from the returned copy.
        Bitmap output = bitmap;

        try {
            if (bitmap != null) {
                Bitmap rounded = Bitmap.createBitmap(bitmap
                        .getWidth(), bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rounded);

                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                final RectF rectF = new RectF(rect);

                paint.setAntiAlias(true);
                // Starts from fully transparent pixels, so the area outside the rounded rectangle
                // stays transparent after the SRC_IN pass.
                canvas.drawARGB(0, 0, 0, 0);
                canvas.drawRoundRect(rectF, radius, radius, paint);

                // SRC_IN keeps source pixels only where the destination already has coverage, so
                // the bitmap drawn next shows only inside the rounded rectangle painted just
                // before.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect, rect, paint);
                output = rounded;
            }
        } catch (OutOfMemoryError o) {
            ZCrashLogger.logException(o);
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
        return output;
    }

    /**
     * The span covers the whole title, from 0 to its length. Nothing is changed unless the
     * activity is an AppCompatActivity with a non-null support action bar.
     */
    public static void setActionBarTitle(String title, Activity activity) {
        SpannableString actionbarTitle = new SpannableString(title);
        actionbarTitle.setSpan(new CustomFontSpan(FontWrapper.getTypefaceWithContext(activity.getApplicationContext(), FontWrapper.Fonts.Regular),
                activity.getResources().getColor(R.color.color_white), activity.getResources().getDimension(R.dimen.textview_primarytext)), 0,
                actionbarTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (activity instanceof AppCompatActivity) {
            final ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(activity.getResources().getDrawable(R.color.color_primary));
                // Logged-out users get the spanned title with the custom font, color and size.
                // Logged-in users get the plain string, so their title shows without those spans.
                if(!LoginHelper.isLoggedIn()) {
                    actionBar.setTitle(actionbarTitle);
                } else {
                    actionBar.setTitle(actionbarTitle.toString());
                }

            }
        }
    }

    /**
     * Opens the soft keyboard
     */
    public static void showSoftKeyboard(Activity activity, EditText editText) {
        // Focus is requested first so the keyboard attaches to this field. toggleSoftInput flips
        // the keyboard's current state, so calling this while the keyboard is already showing can
        // close it.
        try {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    public static void clearViewFocus(View view) {
        try {
            view.clearFocus();
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    /**
     * Closes the soft keyboard
     */
    public static void hideSoftKeyboard(Activity activity) {
        // The keyboard is closed using the window token of the view that currently has focus. If
        // no view has focus, nothing happens.
        try {
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    /**
     * The argument is a color resource id resolved through ResourceUtils.getColor2.
     * setStatusBarColor2 takes an already resolved color int instead.
     */
    public static void setStatusBarColorRes(Activity activity, @ColorRes int statusBarColor) {
        try {
            activity.getWindow().setStatusBarColor(ResourceUtils.getColor2(statusBarColor));
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    public static void setStatusBarColor2(Activity activity, @ColorInt int statusBarColor) {
        try {
            activity.getWindow().setStatusBarColor(statusBarColor);
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    /**
     * Used to show a tooltip at a desired position( on top or below the view ) and
     * has support to show an action button also
     *
     * @param 'fullWidth'false if we want to wrap the tooltip around the content and  true if we want the tooltip to take up full width
     * @param 'toolTipActionText' - If tooltipActionText is null or empty, the button is not displayed, otherwise the button is displayed with
     *                            the specified String
     */
    public static void showTooltip(Context context, View view, long duration,
                                   CharSequence title, String buttonText, ToolTipHelper.ToolTipListener toolTipListener) {
        // Defaults for this overload: keepPermanent false, dismissOnTap true, dismissOnOutsideTap
        // true and fullWidth false.
        showTooltip(context, view, duration, title, buttonText, false, true, true, false, toolTipListener);
    }

    public static void showTooltip(Context context, View view, long duration,
                                   CharSequence title, String buttonText,
                                   boolean keepPermanent, boolean dismissOnTap, boolean dismissOnOutsideTap,
                                   boolean fullWidth,
                                   ToolTipHelper.ToolTipListener toolTipListener) {
        // The listener still hears about an empty title or missing anchor through onNotShown, so
        // callers that wait for a tooltip outcome are not left waiting.
        if(view == null || TextUtils.isEmpty(title)) {
            // Exception cases. Tooltip view not visible.
            if(toolTipListener != null) {
                toolTipListener.onNotShown();
            }
            return;
        }

        boolean hideArrow = false;
        boolean alignEnd = false;
        // With no button text the tooltip hides its arrow and aligns to the end. alignEnd is also
        // the flag that hides the action view further down.
        if (TextUtils.isEmpty(buttonText)) {
            alignEnd = true;
            hideArrow = true;
        }

        final RectF iconButtonRect = ViewUtils.getRectOnScreen(view);
        int alignGravity = Gravity.BOTTOM;

        // Example: on a 2000px-tall screen, an anchor whose bottom edge is at 1200 gives 1000 <=
        // 1200, so the tooltip goes on TOP. An anchor ending at 800 keeps BOTTOM. The rectangle
        // uses the anchor's measured size, so an unmeasured anchor counts as zero height.
        if((ViewUtils.getScreenHeight()/2) <= iconButtonRect.bottom) {
            // Tooltip shown only on top if the anchor point is below center of the frame(screen) from top
            alignGravity = Gravity.TOP;
        }

        final NitroTooltip nitroTooltip = new NitroTooltip.Builder(context)
                .anchorView(view)
                .text(title)
                .showOverlay(false)
                .gravity(alignGravity)
                .alignEnd(alignEnd)
                .hideArrow(hideArrow)
                .fullWidth(fullWidth)
                .dismissOnTap(dismissOnTap)
                .keepPermanent(keepPermanent)
                .textColor(ResourceUtils.getColor2(R.color.z_text_color))
                .animationDuration(500)
                .onDismissListener(new NitroTooltip.OnDismissListener() {
                    @Override
                    public void onDismiss(NitroTooltip nitroTooltip) {
                        if(toolTipListener != null) {
                            toolTipListener.onDismiss();
                        }
                    }

                    @Override
                    public void onNotShown() {
                        if(toolTipListener != null) {
                            toolTipListener.onNotShown();
                        }
                    }
                })
                .onTooltipClickListener(new NitroTooltip.OnTooltipClickListener() {
                    @Override
                    public void onTooltipClick(NitroTooltip nitroTooltip) {
                        if(toolTipListener != null) {
                            toolTipListener.onTooltipClick();
                        }
                    }
                })
                .contentView(R.layout.nitro_tooltip, R.id.message)
                .dismissOnOutsideTap(dismissOnOutsideTap)
                .build();

        // The action view comes from R.layout.nitro_tooltip by id and is cast to ZTextView. The
        // click listener below is attached even when the view is GONE.
        ZTextView tooltipActionText = (ZTextView) nitroTooltip.findViewById(R.id.action);
        if(!alignEnd) {
            tooltipActionText.setText(buttonText);
        } else {
            tooltipActionText.setVisibility(View.GONE);
        }
        // On an action click the listener is told first, and then the tooltip is dismissed only if
        // it is still showing.
        tooltipActionText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(toolTipListener != null) {
                    toolTipListener.onActionClick();
                }
                if(nitroTooltip.isShowing()) {
                    nitroTooltip.dismiss();
                }
            }
        });

        // duration is a delay before the tooltip appears, not how long it stays. onShow fires just
        // before show(). The runnable is posted on the anchor view, so it runs on that view's
        // thread.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(toolTipListener != null) {
                    toolTipListener.onShow();
                }
                nitroTooltip.show();
            }
        }, duration);
    }

    /**
     * @return The height of the status bar in pixels
     */
    public static int getStatusBarHeight() {
        // Looks up the platform dimen by name and returns 0 when the identifier is 0, meaning not
        // found. This version needs no Context because it goes through ResourceUtils.
        int result = 0;
        int resourceId = ResourceUtils.getResourceId("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ResourceUtils.getDimensionPixelSize2(resourceId);
        }
        return result;
    }

    /**
     * @return The height of the status bar in pixels
     */
    public static int getStatusBarHeight(Context context) {
        // Same lookup as the version without a Context, but it resolves through the given
        // context's Resources.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns 0 when the platform has no navigation_bar_height dimen. Otherwise it returns that
     * dimen in pixels.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        final int resourceId;
        Resources resources = context.getResources();
        resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * The target height comes from a measure pass done before the height is set to 0 and the view
     * is made visible. The view must already have layout params, because their height is written
     * directly.
     */
    public static void expandView(final View viewToExpand, int duration) {
        if(viewToExpand == null){
            return;
        }
        viewToExpand.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int measuredHeight = viewToExpand.getMeasuredHeight();

        viewToExpand.getLayoutParams().height = 0;
        viewToExpand.setVisibility(View.VISIBLE);

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the height becomes WRAP_CONTENT rather than the measured
                // number, so later content changes can resize the view. Before that, a 300px
                // target at t = 0.5 gives 150px.
                viewToExpand.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(measuredHeight * interpolatedTime);
                viewToExpand.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        viewToExpand.startAnimation(animation);
    }

    /**
     * Collapses from the height of the last layout pass. A view that has not been measured yet has
     * a height of 0, so there is nothing to shrink.
     */
    public static void collapseView(final View viewToCollapse, int duration) {
        if(viewToCollapse == null){
            return;
        }

        final int measuredHeight = viewToCollapse.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view becomes GONE instead of getting height 0, so its
                // layout params keep the last intermediate height. expandView resets that height
                // to 0 before growing. Example: 300px at t = 0.25 gives 300 - 75 = 225.
                if(interpolatedTime == 1) {
                    viewToCollapse.setVisibility(View.GONE);
                }
                else {
                    viewToCollapse.getLayoutParams().height = measuredHeight - (int)(measuredHeight * interpolatedTime);
                    viewToCollapse.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        viewToCollapse.startAnimation(animation);
    }

    /**
     * GradientDrawable expects eight radii, an x and a y for each corner in the order top-left,
     * top-right, bottom-right, bottom-left.
     */
    public static void setBackgroundWithCornerRadii(View view, @ColorInt int color, float[] corners) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadii(corners);
        setViewBackground(view, shape);
    }

    /**
     * A radius of 0 or less leaves square corners. The stroke is dashed: its width comes from
     * bubble_padding_side, its dash length from padding_small and its gap from padding_very_small,
     * all as pixel offsets.
     */
    public static void setBackgroundWithStroke(View view, @ColorInt int color, float radius, @ColorInt int strokeColor) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);
        if (radius > 0) {
            background.setCornerRadius(radius);
        }
        background.setStroke(ResourceUtils.getDimensionPixelOffset2(R.dimen.bubble_padding_side), strokeColor,
                ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_small), ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_very_small));
        setViewBackground(view, background);
    }

    /**
     * The background gets a dashed stroke half_dp wide with nitro_vertical_padding_4 dashes and
     * nitro_vertical_padding_2 gaps. The ripple is set as a foreground overlay only on API 23 (M)
     * and newer, because View.setForeground is used for it.
     */
    public static void setBackgroundWithStrokeAndRipple(View view, @ColorInt int colorBg, float radius, @ColorInt int colorStroke, @ColorInt int colorRipple) {
        GradientDrawable backgroundGradientDrawable = new GradientDrawable();
        backgroundGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundGradientDrawable.setColor(colorBg);
        if (radius > 0) {
            backgroundGradientDrawable.setCornerRadius(radius);
        }

        backgroundGradientDrawable.setStroke(ResourceUtils.getDimensionPixelOffset2(R.dimen.half_dp), colorStroke,
                ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_4), ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_2));

        GradientDrawable rippleGradientDrawable = new GradientDrawable();
        rippleGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        rippleGradientDrawable.setColor(colorRipple);
        if (radius > 0) {
            rippleGradientDrawable.setCornerRadius(radius);
        }

        rippleGradientDrawable.setStroke(ResourceUtils.getDimensionPixelOffset2(R.dimen.half_dp), colorStroke,
                ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_4), ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_2));
        setViewBackground(view, backgroundGradientDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(ResourceUtils.getDrawable(R.drawable.feedback_ripple_white_overlay));
        }
    }

    /**
     * Falls back to defaultColor when colorData is null or when ViewUtilsKt.getColorFromData gives
     * no color. getColorFromData is called twice, once to test and once to return.
     */
    public static int getColorOrDefault(Context context, ColorData colorData, @ColorInt int defaultColor) {
        return colorData == null || ViewUtilsKt.getColorFromData(context, colorData) == null
                ? defaultColor : ViewUtilsKt.getColorFromData(context, colorData);

    }

    /**
     * Builds a new unshared oval each call, with stroke width in pixels and color ints, not
     * resource ids, as the annotations state.
     */
    public static Drawable createOvalDrawable(@ColorInt int backgroundColor, float backgroundRadius, int strokeWidth,
                                              @ColorInt int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadius(backgroundRadius);
        shape.setStroke(strokeWidth, strokeColor);
        shape.setColor(backgroundColor);
        return shape;
    }

    /**
     * Same shape as createOvalDrawable, but applied straight to the view. Both color arguments are
     * passed to the drawable as color values, not looked up as resources.
     */
    public static void setOvalBackground(View view, @ColorInt int backgroundColorRes, float backgroundRadius,
                                         int strokeWidth, @ColorInt int strokeColorRes) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadius(backgroundRadius);
        shape.setStroke(strokeWidth, strokeColorRes);
        shape.setColor(backgroundColorRes);
        setViewBackground(view, shape);
    }

    /**
     * The background applied is the one from createRoundedDrawable with the same color and radius.
     */
    public static void setRoundedBackground(View view, @ColorInt int backgroundColor, float backgroundRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(backgroundColor);
        if (backgroundRadius > 0) {
            shape.setCornerRadius(backgroundRadius);
        }
        setViewBackground(view, createRoundedDrawable(backgroundColor, backgroundRadius));
    }

    /**
     * A radius of 0 or less keeps square corners.
     */
    public static Drawable createRoundedDrawable(@ColorInt int backgroundColor, float backgroundRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(backgroundColor);
        if (backgroundRadius > 0) {
            gradientDrawable.setCornerRadius(backgroundRadius);
        }
        return gradientDrawable;
    }

    /**
     * A stroke is added only for a positive width, so 0 gives a plain filled shape and strokeColor
     * is then ignored.
     */
    public static Drawable createRoundedStrokeDrawable(@ColorInt int backgroundColor, float backgroundRadius,
                                                       @ColorInt int strokeColor, int strokeWidth) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        if (backgroundRadius > 0) {
            background.setCornerRadius(backgroundRadius);
        }
        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, strokeColor);
        }
        return background;
    }

    /**
     * The eight copies of r are the x and y radii of all four corners. The same array shapes both
     * the background and the ripple mask.
     */
    public static void setUniformRoundedBackground(View view, @ColorInt int backgroundColor, float backgroundRadius,
                                                   int rippleColorRes) {
        float r = backgroundRadius;
        float[] corners = new float[]{
                r,
                r,
                r,
                r,
                r,
                r,
                r,
                r,
        };
        setRippleRoundedBackground(view, backgroundColor, corners, rippleColorRes);
    }

    /**
     * rippleColorRes is used directly as a color value for the ripple and is not looked up as a
     * resource.
     */
    public static void setRippleRoundedBackground(View view, @ColorInt int backgroundColor, float[] radius, int rippleColorRes) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadii(radius);
        GradientDrawable mask = new GradientDrawable();
        mask.setShape(GradientDrawable.RECTANGLE);
        mask.setColor(rippleColorRes);
        mask.setCornerRadii(radius);
        setViewBackground(view, createRippleDrawable(rippleColorRes, gradientDrawable, radius, radius));
    }

    public static Drawable createRippleDrawable(@ColorInt int rippleColor, Drawable background) {
        return createRippleDrawable(rippleColor, background, null, null);
    }

    /**
     * With a null inset, RoundRectShape draws only the outer shape, so the mask follows
     * outerCorners. The two-argument overload passes null there, which gives a plain rectangular
     * mask. The ripple is clipped to the mask while background is drawn as given.
     */
    public static Drawable createRippleDrawable(@ColorInt int rippleColor, Drawable background, float[] innerCorners, float[] outerCorners) {
        ColorStateList colorStateList = ColorStateList.valueOf(rippleColor);
        RoundRectShape rectRadius = new RoundRectShape(outerCorners, null, innerCorners);
        ShapeDrawable mask = new ShapeDrawable(rectRadius);
        return new RippleDrawable(colorStateList, background, mask);
    }
    /**
     * Stroke width defaults to the bubble_padding_side dimension in pixels.
     */
    public static void setStrokedBackground(View view, @ColorInt int backgroundColor, float backgroundRadius,
                                            @ColorInt int backgroundStrokeColor) {
        setStrokedBackground(view, backgroundColor, backgroundRadius, backgroundStrokeColor,
                ResourceUtils.getDimensionPixelOffset2(R.dimen.bubble_padding_side));
    }

    /**
     * Unlike createRoundedStrokeDrawable, this sets the stroke whatever strokeWidth is, without a
     * positive check.
     */
    public static void setStrokedBackground(View view, @ColorInt int backgroundColor , float backgroundRadius,
                                            @ColorInt int strokeColor, int strokeWidth) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        if (backgroundRadius > 0) {
            background.setCornerRadius(backgroundRadius);
        }
        background.setStroke(strokeWidth, strokeColor);
        setViewBackground(view, background);
    }

    /**
     * Chain: the uniform radius becomes eight equal radii, then setRoundedBorderBackground, then
     * setRoundedRippleStrokeBackground with a bubble_padding_side stroke.
     */
    public static void setRoundedStrokeBackground(View view, @ColorInt int backgroundColor, float backgroundRadius,
                                                  @ColorInt int backgroundStrokeColor, int rippleColorRes) {
        float r = backgroundRadius;
        float[] corners = new float[]{
                r,
                r,
                r,
                r,
                r,
                r,
                r,
                r,
        };
        setRoundedBorderBackground(view, backgroundColor, corners, backgroundStrokeColor, rippleColorRes);
    }

    /**
     * The background and the ripple mask share the same corners array, so the ripple takes the
     * same rounded outline as the stroked shape.
     */
    public static void setRoundedRippleStrokeBackground(View view, @ColorInt int backgroundColor,
                                                        float[] corners, @ColorInt int backgroundStrokeColor,
                                                  int rippleColorRes, int strokeWidth) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        background.setCornerRadii(corners);
        background.setStroke(strokeWidth,backgroundStrokeColor);
        setViewBackground(view, createRippleDrawable(rippleColorRes, background, corners, corners));
    }

    /**
     * The second setColor replaces the fill from the first, so the shape is filled with
     * backgroundStrokeColor, the same color as its border.
     */
    public static void setRoundedFilledStrokeBackground(View view, @ColorInt int backgroundColor,
                                                        float[] corners, @ColorInt int backgroundStrokeColor,
                                                  int rippleColorRes, int strokeWidth) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        background.setCornerRadii(corners);
        background.setStroke(strokeWidth,backgroundStrokeColor);
        background.setColor(backgroundStrokeColor);
        setViewBackground(view, createRippleDrawable(rippleColorRes, background, corners, corners));
    }

    public static void setRoundedBorderBackground(View view, @ColorInt int backgroundColor, float[] corners, @ColorInt int backgroundStrokeColor,
                                                  int rippleColorRes) {
        setRoundedRippleStrokeBackground(view, backgroundColor, corners, backgroundStrokeColor,
                rippleColorRes, ResourceUtils.getDimensionPixelOffset2(R.dimen.bubble_padding_side));
    }

    /**
     * A StateListDrawable picks the first matching entry, so pressed, focused and activated must
     * come before the empty default set. The pressed drawable is rounded only when a default
     * background is given. The focused and activated drawables are always square ColorDrawables.
     */
    public static StateListDrawable createStateListDrawable(@ColorInt int colorPressed, GradientDrawable defaultBackground, float radius) {
        StateListDrawable stateList = new StateListDrawable();
        if (defaultBackground != null) {
            // A gradient whose two end colors are the same gives a solid fill, here colorPressed,
            // and the corner radius can then be applied to it.
            GradientDrawable pressedBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorPressed, colorPressed});
            if (radius > 0) {
                pressedBackground.setCornerRadius(radius);
            }
            stateList.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
        } else {
            stateList.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorPressed));
        }
        stateList.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(colorPressed));
        stateList.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(colorPressed));
        stateList.addState(new int[]{}, defaultBackground);
        return stateList;
    }

    /**
     * A plain stroked background with no ripple. The corners array takes the same eight-value
     * layout as setBackgroundWithCornerRadii.
     */
    public static void setRoundedStrokeBackground(View view,
                                           @ColorInt int backgroundColor,
                                           float[] corners,
                                           @ColorInt int backgroundStrokeColorRes, int strokeWidth) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        background.setCornerRadii(corners);
        background.setStroke(strokeWidth, backgroundStrokeColorRes);
        setViewBackground(view, background);
    }

    /**
     * Nothing happens when the view or its layout params are null. setLayoutParams, which requests
     * a new layout, is called only when the height actually changes.
     */
    public static void setViewHeight(View view, int height) {
        if(view == null){
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Mirrors setViewHeight for width: no layout request when the width is already equal.
     */
    public static void setViewWidth(View view, int width) {
        if(view == null){
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.width != width) {
            lp.width = width;
            view.setLayoutParams(lp);
        }
    }

    public static void enableSystemBarBackgrounds(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * Compares the view's bottom with the bottom of the visible window frame. getBottom is
     * relative to the parent while the frame is in window coordinates, so this fits a view whose
     * parent starts at the window top, such as a root view.
     */
    public static boolean isKeyboardVisible(View view) {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        view.getWindowVisibleDisplayFrame(r);

        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int heightDiff = view.getBottom() - r.bottom;

        //if more than 128 dp, it's probably a keyboard...
        if (heightDiff > 128 * metrics.density) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for a null context, so callers that divide by the result get Infinity or NaN
     * instead of an exception.
     */
    public static float getDensity(Context context) {
        float value = 0;
        if(context != null)
            value = context.getResources().getDisplayMetrics().density;
        return value;
    }

    /**
     * The final argument is the target value given to ofInt, so it must be a resolved color int.
     * ArgbEvaluator blends each channel separately; interpolating the packed int directly would
     * pass through unrelated colors. Each call starts a new 333ms animation.
     */
    public static void animateTextColor(TextView textView, int textColorRes) {
        ObjectAnimator animator = ObjectAnimator.ofInt(textView, new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return object.getCurrentTextColor();
            }
            @Override
            public void set(TextView object, Integer value) {
                object.setTextColor(value);
            }
        }, textColorRes);

        animator.setDuration(333);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.start();
    }

    public static void setBoldTypeface(TextView title, Context context) {
        title.setTypeface(FontWrapper.getTypefaceWithContext(context, FontWrapper.Fonts.Bold));
    }

    public static void setRegularTypeface(TextView subtitle, Context context) {
        subtitle.setTypeface(FontWrapper.getTypefaceWithContext(context, FontWrapper.Fonts.Regular));
    }

    /**
     * Reads the application context's configuration rather than the activity's, and returns false
     * for a null context.
     */
    public static boolean isRtlLayout(@Nullable Context context) {
        return context != null && context.getApplicationContext() != null
                && context.getApplicationContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The insets last given to the activity's window (status and navigation bars), or null before
     * the window is attached.
     */
    public static WindowInsets getWindowInsets(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView().getRootWindowInsets();
    }

    /**
     * Exact equality, so a window that also has any other UI flag set counts as not full screen
     * even if both of these flags are present.
     */
    public static boolean isFullScreenLayout(Activity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility() == (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Bolds only the first occurrence. For example, in "hello world" with "world" the span covers
     * 6 to 11. An empty partToBold matches at 0 and adds a zero-length span, and a missing part
     * returns the text unstyled.
     */
    public static SpannableStringBuilder boldSubstring(String completeString, String partToBold) {
        SpannableStringBuilder boldedText = new SpannableStringBuilder(completeString);
        int startQueryPosition = completeString.indexOf(partToBold);
        if (startQueryPosition < 0) {
            return boldedText;
        }
        int endQueryPosition = startQueryPosition + partToBold.length();
        boldedText.setSpan(new StyleSpan(Typeface.BOLD), startQueryPosition, endQueryPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return boldedText;
    }

    /**
     * Screen coordinates plus the measured size. A view at (40, 300) measured 200 by 100 gives
     * (40, 300, 240, 400). Before measurement the rectangle has zero size.
     */
    public static RectF getRectOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int leftPadding = 0;
        int topPadding = 0;

        return new RectF(leftPadding + location[0], topPadding + location[1],
                leftPadding + location[0] + view.getMeasuredWidth(), topPadding + location[1] + view.getMeasuredHeight());
    }

    /**
     * Same as getRectOnScreen but relative to the window, so it differs from the screen rectangle
     * by the window's own offset.
     */
    public static RectF getRectInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int leftPadding = 0;
        int topPadding = 0;

        return new RectF(leftPadding + location[0], topPadding + location[1],
                leftPadding + location[0] + view.getMeasuredWidth(), topPadding + location[1] + view.getMeasuredHeight());
    }

    /**
     * Uses the system density and does not round. A caller casting to int truncates, so 1dp at
     * density 2.625 becomes 2.
     */
    public static float dpToPxSystem(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * When the view has no layout params, new plain ViewGroup.LayoutParams are built with the
     * view's current height, which is 0 before the first layout. The width is truncated, not
     * rounded.
     */
    public static void setViewWidthPx(View imageView, float widthPx) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams((int)widthPx, imageView.getHeight());
        } else {
            layoutParams.width = (int)widthPx;
        }
        imageView.setLayoutParams(layoutParams);
    }

    public static void setViewX(View view, int posX) {
        view.setX(posX);
    }

    public static void setViewY(View view, int posY) {
        view.setY(posY);
    }

    public static void removeGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener l) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(l);
    }

    /**
     * The single-argument setTextAppearance is only available from API 23, so older versions use
     * the overload that takes a Context.
     */
    public static void setTextAppearanceCompat(TextView textView, @StyleRes int textAppearance) {
        if (sdkVersion >= 23) {
            textView.setTextAppearance(textAppearance);
        } else {
            textView.setTextAppearance(textView.getContext(), textAppearance);
        }
    }

    /**
     * The match is case-sensitive, and empty, unknown or differently cased input such as "Green"
     * returns 0, the same code as "green". "gold" and "black" share one code, as do "disabled" and
     * "grey".
     */
    public static int getColorCode(String color) {
        if(TextUtils.isEmpty(color))
            return 0;
        switch(color) {
            case "green" : return 0;
            case "blue":
                return 1;
            case "orange":
                return 4;
            case "gold" :
            case "black":
                return 6;
            case "disabled" :
            case "grey":
                return 5;
            case "purple" :
                return 7;
            default: return 0;
        }
    }

    /**
     * Empty or null text gives GONE, which takes no layout space, while any other text gives
     * VISIBLE.
     */
    public static int getEmptyVisibility(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE;
    }

    /**
     * The expansion is added to the hit rect exactly as given, as pixels, and is 0 if the view is
     * GONE at call time. The work is posted to parentView so the hit rect is read after layout.
     * Example: hit rect (10,10,50,50) with 20 becomes (-10,-10,70,70).
     */
    public static void expandTouchArea(final View touchView, final View parentView, int rectExpandDp) {
        final int rectExpand = touchView.getVisibility() == View.GONE ? 0 : rectExpandDp;
        parentView.post(new Runnable() {
            /**
             * Starts executing the active part of the class' code. This method is
             * called when a thread is started that has been created with a class which
             * implements {@code Runnable}.
             */
            @Override
            public void run() {
                Rect delegateArea = new Rect();
                touchView.getHitRect(delegateArea);
                delegateArea.top -= rectExpand;
                delegateArea.bottom += rectExpand;
                delegateArea.left -= rectExpand;
                delegateArea.right += rectExpand;
                TouchDelegate expandedArea = new TouchDelegate(delegateArea, touchView);
                // give the delegate to an ancestor of the view we're delegating the area to
                if (touchView.getVisibility() != View.GONE && touchView.getParent() instanceof View) {
                    ((View) touchView.getParent()).setTouchDelegate(expandedArea);
                }
            }
        });
    }

    public static String decodeHexEntity(String code) {
        if(TextUtils.isEmpty(code)) {
            return "";
        }

        // Start by removing the html entity markers before decoding
        code = code.startsWith("&#") ? code.replace("&#", "") : code;
        // Parses the remainder as base 16, so "&#41" becomes 0x41 (65). A non-hex remainder throws
        // NumberFormatException to the caller, because nothing here catches it.
        int decimal = Integer.parseInt(code, 16);
        // The cast keeps only the low 16 bits, so values above 0xFFFF wrap. For example, 0x1F600
        // becomes 0xF600.
        char c = (char) decimal;
        // Here's your character
        return String.valueOf(c);
    }

    /**
     * Chooses the entry that wraps to the most lines at the available width, not the one with the
     * most characters. Ties keep the earliest entry, and if every entry counts 0 lines the result
     * is "".
     */
    @NonNull
    public static String getLongestString(List<Identifiable> rankingTextList, float maxWidth, int iconPadding, int textSize, FontWrapper.Fonts fontType) {
        if (ListUtils.isEmpty(rankingTextList)) {
            return "";
        }

        // iconPadding and textSize are dimension resource ids. The padding is subtracted for both
        // sides and the result floored, so 300.7 with 12px of padding gives floor(276.7) = 276.
        maxWidth = (float) Math.floor(maxWidth - 2 * ResourceUtils.getDimension2(iconPadding));
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(FontWrapper.getTypeface(fontType));
        textPaint.setTextSize((int) Math.ceil(ResourceUtils.getDimension2(textSize)));

        int count;
        int max = 0;
        String longestString = "";

        for (int i = 0, size = rankingTextList.size(); i < size; i++) {
            Identifiable rankingData = rankingTextList.get(i);
            String rankingText = rankingData.getStringIdentfier();
            count = Strings.countLines(rankingText, maxWidth, textPaint);
            if (count > max) {
                longestString = rankingText;
                max = count;
            }
        }

        return longestString;
    }

    /**
     * False gives GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public static int getVisibilityFlag(boolean bool) {
        if(bool) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * Zero with showZeroForm false gives "". Zero with it true falls through to manyForm, as do
     * negatives and any count of 5 or more. For example, 1 gives oneForm, 3 gives fewForm and 21
     * gives manyForm, since only the whole number is checked.
     */
    public static String getPluralForm(String oneForm, String fewForm, String manyForm, int numberOfItems, boolean showZeroForm) {
        String rankingText;
        // Sets the ranking text, depending on number of votes
        if (numberOfItems == 0 && !showZeroForm) {
            rankingText = "";
        } else if (numberOfItems == 1) {
                rankingText = oneForm;
            }
        else if (numberOfItems >= 2 && numberOfItems <= 4) {
            rankingText = fewForm;
        } else {
            rankingText = manyForm;
        }

        return rankingText;
    }

    /**
     * Both this and setBackgroundDrawable just delegate to setViewBackground.
     */
    public static void setBackgroundCompat(View view, Drawable drawable) {
        setViewBackground(view, drawable);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        setViewBackground(view, drawable);
    }

    public static void setTextColor(TextView textView, @ColorInt int color) {
        textView.setTextColor(color);
    }

    /**
     * Aliases follow: hideKeyboard, isRtl and getRoundedDrawable forward unchanged to
     * hideSoftKeyboard, isRtlLayout and createRoundedDrawable.
     */
    public static void hideKeyboard(Activity activity) {
        hideSoftKeyboard(activity);
    }

    public static boolean isRtl(@Nullable Context context) {
        return isRtlLayout(context);
    }

    public static Drawable getRoundedDrawable(@ColorInt int backgroundColor, float backgroundRadius) {
        return createRoundedDrawable(backgroundColor, backgroundRadius);
    }

    /**
     * The argument order differs from createRoundedStrokeDrawable: this takes width before color
     * and swaps them when forwarding, so callers must follow this signature.
     */
    public static Drawable getRoundedStrokeDrawable(@ColorInt int backgroundColor, float backgroundRadius,
                                                    int strokeWidth, @ColorInt int strokeColor) {
        return createRoundedStrokeDrawable(backgroundColor, backgroundRadius, strokeColor, strokeWidth);
    }

    /**
     * Because this goes through createRoundedStrokeDrawable, a stroke width of 0 or less gives no
     * border at all.
     */
    public static void setRoundedBackground(View view, @ColorInt int backgroundColor, float backgroundRadius,
                                            @ColorInt int strokeColor, int strokeWidth) {
        setViewBackground(view, createRoundedStrokeDrawable(backgroundColor, backgroundRadius, strokeColor, strokeWidth));
    }

    public static void setRoundedStrokeBackground(View view, @ColorInt int backgroundColor, float backgroundRadius,
                                                  @ColorInt int strokeColor) {
        // The 1dp stroke is truncated to whole pixels, so at density 1.5 it is 1px, and at density
        // 0.75 it is 0, which leaves no border.
        setRoundedBackground(view, backgroundColor, backgroundRadius, strokeColor, (int) dpToPxSystem(1));
    }

    public static void setStrokedBackgroundWithWidth(View view, @ColorInt int backgroundColor, float backgroundRadius,
                                                     @ColorInt int strokeColor, int strokeWidth) {
        setRoundedBackground(view, backgroundColor, backgroundRadius, strokeColor, strokeWidth);
    }

    /**
     * Same as setStrokedBackgroundWithWidth except that width comes before color in the arguments.
     */
    public static void setBorderedBackground(View view, @ColorInt int backgroundColor, float backgroundRadius,
                                             int strokeWidth, @ColorInt int strokeColor) {
        setRoundedBackground(view, backgroundColor, backgroundRadius, strokeColor, strokeWidth);
    }

    public static void setRoundedBackgroundWithRadii(View view, @ColorInt int backgroundColor, float[] radii) {
        setBackgroundWithCornerRadii(view, backgroundColor, radii);
    }

    /**
     * The ripple mask here is a plain rectangle, because this goes through the two-argument
     * createRippleDrawable, while the background has the given corner radius.
     */
    public static void setRippleBackground(View view, @ColorInt int backgroundColor, float backgroundRadius,
                                           @ColorInt int rippleColor) {
        setViewBackground(view, createRippleDrawable(rippleColor, createRoundedDrawable(backgroundColor, backgroundRadius)));
    }

    public static void setRoundedRippleBackground(View view, @ColorInt int backgroundColor, float backgroundRadius,
                                                  @ColorInt int rippleColor) {
        setRippleBackground(view, backgroundColor, backgroundRadius, rippleColor);
    }

    /**
     * The provider reads the view's current size on every outline query, so the rounding follows
     * resizes. Clipping to the outline also clips the view's content and children to the rounded
     * shape.
     */
    public static void setCornerRadius(View view, final float cornerRadius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), cornerRadius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Views that are not TextViews are left unchanged.
     */
    public static void applyStyle(View view, @StyleRes int styleRes) {
        if (view instanceof TextView) {
            setTextAppearanceCompat((TextView) view, styleRes);
        }
    }

    public static void applyTextStyle(TextView textView, Context context) {
        setRegularTypeface(textView, context);
    }

    /** The colour of colorData (black when it has none) with the given alpha, 0 to 255. */
    public static int getColor(Context context, ColorData colorData, int alpha) {
        // The color's own alpha is replaced, not combined. With alpha 128, opaque red becomes
        // 0x80FF0000, and a null colorData gives black at that alpha.
        int color = getColorOrDefault(context, colorData, Color.BLACK);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
