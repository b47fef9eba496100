/*
 * Implements a custom button view that inflates a fixed layout into itself and restyles it from a
 * few fields: an integer type, a size code, a color index, texts, an optional left icon and an
 * enabled flag. Values come from XML attributes, from the public setters, or from the static
 * binding helpers. Most setters end in updateViews, which first applies size-based text sizes and
 * layout params, then type-based backgrounds, texts and visibilities. applyTypeStyle calls
 * setEnabled first, and the type branch may then replace the background that setEnabled drew.
 * initViews must run before any styling call, because the styling code reads child views through
 * the views holder.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.action.ActionButtonData2;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zimageloader.ZImageLoader;

public class ZUKButton  extends RelativeLayout {
    /**
     * Shared by all instances; each gradient runs from the light color on the left to the dark
     * color on the right.
     */
    private static GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    /**
     * Drawable resource for the background image; the default 0 keeps the image hidden. It is
     * stored so every applyTypeStyle pass can reapply it.
     */
    private int backgroundImageRes;

    /**
     * Holds the inflated children so styling code doesn't search the tree each time; initViews
     * builds a new one on every inflation.
     */
    protected class ButtonViews {
        LinearLayout verticalLayout;
        TextView titleView;
        TextView subtitleView;
        IconFont leftIconFont;
        ZProgressView progressView;
        View separatorView;
        View mainLayout;

        public ButtonViews(View view) {
            verticalLayout = (LinearLayout) view.findViewById(R.id.vertical_button_layout);
            leftIconFont = (IconFont) view.findViewById(R.id.left_iconfont);
            titleView = (TextView) view.findViewById(R.id.title_textview);
            subtitleView = (TextView) view.findViewById(R.id.subtitle_textview);
            progressView = (ZProgressView) view.findViewById(R.id.zprogressview);
            separatorView = view.findViewById(R.id.vertical_separator);
            mainLayout = view.findViewById(R.id.main_layout);
        }

    }

    /**
     * Null until initViews runs; every styling method dereferences it.
     */
    protected ButtonViews views;

    /**
     * Used by every type except 2, 3 and 4, through getButtonCornerRadius.
     */
    private final int cornerRadiusSmall =
            ResourceUtils.getDimensionPixelOffset2(R.dimen.corner_radius_small);
    /**
     * Used for types 2, 3 and 4, both through getButtonCornerRadius and directly in
     * applyTypeStyle.
     */
    private final int cornerRadiusLarge =
            ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_half_height);

    // Bindables
    CharSequence primaryText = "";
    /**
     * May become null from readAttributes when the attribute is absent; TextUtils.isEmpty treats
     * null as empty, so the subtitle is hidden.
     */
    String subText = "";
    String leftIcon = "";
    /**
     * When true and spannableText is non-null, applyTypeStyle shows spannableText instead of
     * primaryText; setSpannable and setButtonPrimaryText switch between the two.
     */
    boolean useSpannable = false;
    Spannable spannableText;

    // Others
    private int buttonType = 0;
    /**
     * Size code read by applySizeStyle and updateLayoutParams; 0 sets the default height.
     */
    private int buttonSize = 0;
    // -2147483647 marks an unset value
    private int gradientColor = -2147483647;
    /**
     * Read only when buttonSize is 3 or 5.
     */
    private int customWidth = -2147483647;
    private int customHeight = -2147483647;
    /**
     * Visual enabled state. It can differ from View.isEnabled(), which also stays true while
     * clickableIfDisabled is set.
     */
    private boolean zukEnabled = true;

    /**
     * When true, the view keeps accepting clicks while it is styled as disabled.
     */
    private boolean clickableIfDisabled = false;

    private Context context;

    public ZUKButton(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * The type is set before initViews so the first styling pass already uses it.
     */
    public ZUKButton(Context context, int buttonType) {
        super(context);
        this.context = context;
        this.buttonType = buttonType;
        initViews();
    }

    public ZUKButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // Attributes are read before initViews because updateViews consumes the fields they fill.
        readAttributes(context, attributeSet);
        initViews();
    }

    // Supported color names
    public static int colorNameToIndex(String colorName) {
        // Null yields the unset marker, which getPrimaryColor maps to the theme accent and
        // getGradientDrawable maps to null.
        if(colorName == null)
            return -2147483647;

        // No name maps to index 2; "white" gives 8, which getPrimaryColor handles and
        // getGradientDrawable returns null for.
        switch (colorName) {
            case "green":
                return 0;
            case "blue":
                return 1;
            case "grey":
                return 3;
            case "gold":
                return 4;
            case "disabled":
                return 5;
            case "black":
                return 6;
            case "purple":
                return 7;
            case "white":
                return 8;
            default:
                return -2147483647;
        }
    }

    /**
     * Creates the Background drawable, with the correct color/style for round corners
     */

    public static Drawable getGradientDrawable(int buttonColor, int radius) {
        // Stays null for 8, the unset marker and any other value without a case, so callers must
        // accept null; setCustomBackgroundGradient ignores null.
        Drawable gradientDrawable = null;
        // Cases 2, 3 and 5 pass the same color for both ends, giving a flat fill.
        switch (buttonColor) {
            case 0:
                gradientDrawable = buildGradientDrawable(ResourceUtils.getColor2(R.color.green_light_gradient),
                        ResourceUtils.getColor2(R.color.green_dark_gradient), radius);
                break;
            case 1:
                gradientDrawable = buildGradientDrawable(ResourceUtils.getColor2(R.color.blue_light_gradient),
                        ResourceUtils.getColor2(R.color.blue_dark_gradient), radius);
                break;
            case 2:
                gradientDrawable = buildGradientDrawable(ResourceUtils.getColor2(R.color.sushi_red_400),
                        ResourceUtils.getColor2(R.color.sushi_red_400), radius);
                break;
            case 3:
                gradientDrawable = buildGradientDrawable(ResourceUtils.getColor2(R.color.z_color_grey),
                        ResourceUtils.getColor2(R.color.z_color_grey), radius);
                break;
            case 4:
                gradientDrawable = buildGradientDrawable(ResourceUtils.getColor2(R.color.gold_light_gradient),
                        ResourceUtils.getColor2(R.color.gold_dark_gradient), radius);
                break;
            case 5:
                gradientDrawable = buildGradientDrawable(ResourceUtils.getColor2(R.color.sushi_color_disabled2),
                        ResourceUtils.getColor2(R.color.sushi_color_disabled2), radius);
                break;
            case 6:
                gradientDrawable = buildGradientDrawable(ResourceUtils.getColor2(R.color.black_light_gradient),
                        ResourceUtils.getColor2(R.color.black_dark_gradient), radius);
                break;
            case 7:
                gradientDrawable = buildGradientDrawable(ResourceUtils.getColor2(R.color.z_color_purple_light),
                        ResourceUtils.getColor2(R.color.purple_dark_gradient), radius);
                break;
            default:
                break;
        }
        return gradientDrawable;
    }

    private static Drawable buildGradientDrawable(int lightColor, int darkColor, int radius) {
        // Example: buttonColor 0 with radius 8 builds a light-to-dark green gradient with 8-pixel
        // corners.
        GradientDrawable gradientDrawable = new GradientDrawable(gradientOrientation, new int[]{lightColor, darkColor});
        gradientDrawable.setCornerRadius(radius);
        // The gradient is passed to ViewUtils.createRippleDrawable with the white feedback color,
        // and that result is returned instead of the bare gradient.
        return ViewUtils.createRippleDrawable(ResourceUtils.getColor2(R.color.white_feedback_color), gradientDrawable);
    }

    public static void setPrimaryText(ZUKButton button, String text) {
        // Empty or null text leaves the current title; otherwise the text replaces any spannable
        // title.
        if(!TextUtils.isEmpty(text)) {
            button.setButtonPrimaryText(text);
            button.updateViews();
        }
    }

    public static void setSubText(ZUKButton button, String text) {
        // Unlike setPrimaryText, empty text is applied here and hides the subtitle.
        button.setButtonSubText(text);
    }

    public static void setGradient(ZUKButton button, int gradient) {
        button.setGradientColor(gradient);
    }

    /**
     * Binds the given button data to the ZUKButton
     */
    public static void bindModel(ZUKButton button, final ActionButtonData2 data) {
        if(data == null)
            return;

        // The title is replaced only when non-empty, while the other fields are always
        // overwritten. Because primaryText is assigned directly rather than through
        // setButtonPrimaryText, a spannable set earlier still takes precedence.
        if(!TextUtils.isEmpty(data.getTitle())) {
            button.primaryText = data.getTitle();
        }

        button.subText = data.getSubtitle();
        // The fields are written directly, and the single updateViews call applies them;
        // applyTypeStyle then passes zukEnabled to setEnabled.
        button.zukEnabled = data.isEnabled();
        button.clickableIfDisabled = data.isVisible();
        button.gradientColor = data.getTextColor();
        button.updateViews();
    }

    /**
     * Same effect as setButtonColor.
     */
    public void setGradientColor(int buttonColor) {
        gradientColor = buttonColor;
        updateViews();
    }

    public void setTitle(CharSequence text) {
        // Empty text is ignored. Otherwise initViews rebuilds the child views instead of only
        // restyling, so state set directly on the old children, such as loading visibility or
        // subtitle caps, is replaced by the fresh layout.
        if(!TextUtils.isEmpty(text)) {
            primaryText = text;
            initViews();
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // The TypedArray from obtainStyledAttributes has to be recycled; the finally block does so
        // even if a read throws.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ZUKButton);
        try {
            buttonType = attributes.getInt(R.styleable.ZUKButton_zuk_button_type, 0);
            buttonSize = attributes.getInt(R.styleable.ZUKButton_zuk_button_size, 0);
            // getString returns null for absent attributes; later checks use TextUtils.isEmpty,
            // which accepts null.
            primaryText = attributes.getString(R.styleable.ZUKButton_primary_text);
            subText = attributes.getString(R.styleable.ZUKButton_sub_text);
            leftIcon = attributes.getString(R.styleable.ZUKButton_left_icon);
            zukEnabled = attributes.getBoolean(R.styleable.ZUKButton_zuk_enabled, true);
            // Without the attribute the value is whatever ViewUtilsKt.getAccentColor returns;
            // getPrimaryColor and getGradientDrawable only recognize the small indices in their
            // switches.
            gradientColor = attributes.getInt(R.styleable.ZUKButton_zuk_gradient_color,
                    ViewUtilsKt.getAccentColor(getContext()));
            // Absent dimensions keep the unset marker so updateLayoutParams can skip them.
            customWidth = attributes.getDimensionPixelOffset(R.styleable.ZUKButton_custom_width,
                    -2147483647);
            customHeight = attributes.getDimensionPixelOffset(R.styleable.ZUKButton_custom_height,
                    -2147483647);
        } finally {
            attributes.recycle();
        }
    }

    private void initViews() {
        // Clears old children so repeated calls don't stack several layouts inside the button.
        removeAllViews();
        // With attachToRoot true, inflate adds the layout to this view and returns this view, so
        // the holder searches the whole button.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.new_zuk_button, this, true);
        views = new ButtonViews(root);
        // Styles right away so a new inflation matches the current fields.
        updateViews();
    }

    public void updateViews() {
        // Size runs first and type second: applyTypeStyle may override the gravity that
        // applySizeStyle sets, and it is the only pass that sets texts and backgrounds.
        applySizeStyle();
        applyTypeStyle();
    }

    public void setSubtitleAllCaps(boolean all) {
        // Not reapplied by updateViews and lost when initViews reinflates.
        views.subtitleView.setAllCaps(all);
    }

    /**
     * Refresh general styling depending on the specified size
     */
    private void applySizeStyle() {
        // Reset to CENTER on each pass; types 2–4 change it to CENTER_VERTICAL in applyTypeStyle.
        setGravity(Gravity.CENTER);
        // based on button size
        switch (buttonSize) {

            case 4:
                // Custom styling
                views.titleView.setTextSize(getResources().getDimension(R.dimen.padding_very_small));
                views.titleView.setAllCaps(true);
                break;

            case 2:
                views.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.internal_textview_fifteen));
                break;

            case 5:
                // the buttons with sub texts
                views.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.internal_textview_sixteen));
                views.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.internal_textview_eight));
                break;

        }
        // Layout params are applied here too so a size change also resizes the button; the method
        // returns early when no params exist yet.
        updateLayoutParams();
    }

    /**
     * Refresh styling of the sub views depending on the specifies view type
     */
    private void applyTypeStyle() {
        // setEnabled runs first to set text colors, elevation and the enabled or disabled
        // background; the branches below may then replace that background.
        setEnabled(zukEnabled);
        float radius = getButtonCornerRadius();
        // The same radius repeated eight times, so every corner is rounded alike.
        float[] radii = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};
        // 1: outlined link style
        if (buttonType == 1) {
            // Outlined style: transparent fill with a primary-color stroke when enabled; a
            // divider-colored stroke and a grey title when disabled.
            if (zukEnabled) {
                views.titleView.setTextColor(getPrimaryColor());
                ViewUtils.setRoundedRippleStrokeBackground(this, ResourceUtils.getColor2(R.color.color_transparent),
                        radii, getPrimaryColor(), ResourceUtils.getColor2(R.color.grey_nitro_feedback),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));

            } else {
                views.titleView.setTextColor(ResourceUtils.getColor2(R.color.z_color_button_grey));
                ViewUtils.setStrokedBackground(this, ResourceUtils.getColor2(R.color.color_transparent),
                        radius, ResourceUtils.getColor2(R.color.z_color_divider),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
            }
        } else if (buttonType == 2 ||
                buttonType == 3 ||
                buttonType == 4) {
            // These types always use the large radius, so the radii are rebuilt; the outline drawn
            // next is then replaced by the filled background in the matching sub-branch.
            radius = cornerRadiusLarge;
            radii = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};
            setGravity(Gravity.CENTER_VERTICAL);
            views.leftIconFont.setPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.login_icon_left_padding),
                    0, ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_big), 0);
            views.verticalLayout.setGravity(Gravity.START);
            ViewUtils.setRoundedRippleStrokeBackground(this, ResourceUtils.getColor2(R.color.color_transparent),
                    radii, getPrimaryColor(), ResourceUtils.getColor2(R.color.grey_nitro_feedback),
                    ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
            views.leftIconFont.setTextSize(ResourceUtils.getDimensionPixelOffset2(R.dimen.iconfont_size_sixdp));
            views.separatorView.setVisibility(VISIBLE);

            // Each of the three types fills with its own color resource and colors the separator
            // with that resource's dark variant.
            if (buttonType == 2) {
                ViewUtils.setRoundedFilledStrokeBackground(this,
                        ResourceUtils.getColor2(R.color.color_transparent),
                        radii, ResourceUtils.getColor2(R.color.color_google),
                        ResourceUtils.getColor2(R.color.grey_nitro_feedback),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
                views.separatorView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_google_dark));
            } else if (buttonType == 3) {
                // The plain background color set here is replaced by the filled background drawn
                // right after it.
                setBackgroundColor(ResourceUtils.getColor2(R.color.color_facebook));
                ViewUtils.setRoundedFilledStrokeBackground(this,
                        ResourceUtils.getColor2(R.color.color_transparent),
                        radii, ResourceUtils.getColor2(R.color.color_facebook),
                        ResourceUtils.getColor2(R.color.grey_nitro_feedback),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
                views.separatorView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_facebook_dark));
            } else if (buttonType == 4){
                ViewUtils.setRoundedFilledStrokeBackground(this,
                        ResourceUtils.getColor2(R.color.color_transparent),
                        radii, ResourceUtils.getColor2(R.color.color_sign_up),
                        ResourceUtils.getColor2(R.color.grey_nitro_feedback),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
                views.separatorView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_sign_up_dark));
            }
        } else {
            // Default, Solid
            views.leftIconFont.setPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.login_icon_left_padding),
                    0, ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_big), 0);
            // Disabled: a grey fill, then setEnabled(false) again, which for non-outlined types
            // swaps in the index-5 disabled gradient through setCustomBackgroundGradient.
            if (!zukEnabled) {
                ViewUtils.setRoundedFilledStrokeBackground(this, ResourceUtils.getColor2(R.color.sushi_grey_200),
                        radii, ResourceUtils.getColor2(R.color.sushi_grey_200),
                        ResourceUtils.getColor2(R.color.sushi_grey_200),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
                setEnabled(false);

                // Reapplied after every restyle; setupBackgroundImage hides the image while the
                // button is disabled.
                setupBackgroundImage(backgroundImageRes);
            } else {
                // Enabled: fill, stroke and feedback all use the primary color; setEnabled(true)
                // then redraws the same fill, adds elevation and, on API 23+, the foreground
                // feedback.
                ViewUtils.setRoundedFilledStrokeBackground(this, getPrimaryColor(), radii, getPrimaryColor(), getPrimaryColor(),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
                setEnabled(true);

                setupBackgroundImage(backgroundImageRes);
            }
        }

        // A spannable is used instead of primaryText only while useSpannable is set; an empty
        // spannable hides the title rather than falling back to primaryText.
        if (spannableText != null && useSpannable) {
            String strValue = spannableText.toString();
            if(!TextUtils.isEmpty(strValue)) {
                views.titleView.setText(spannableText);
                views.titleView.setVisibility(VISIBLE);
            } else {
                views.titleView.setVisibility(GONE);
            }
        } else {
            if (!TextUtils.isEmpty(primaryText)) {
                views.titleView.setText(primaryText);
                views.titleView.setVisibility(VISIBLE);
            } else {
                views.titleView.setVisibility(GONE);
            }
        }

        // The subtitle and the icon below are each shown only when their text is non-empty, and
        // hidden otherwise.
        if (!TextUtils.isEmpty(subText)) {
            views.subtitleView.setText(subText);
            views.subtitleView.setVisibility(VISIBLE);
        } else {
            views.subtitleView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(leftIcon)) {
            views.leftIconFont.setText(leftIcon);
            views.leftIconFont.setVisibility(VISIBLE);
        } else {
            views.leftIconFont.setVisibility(GONE);
        }
    }

    private void setFilledButtonFeedback(final View view) {
        // View.setForeground needs API 23 on views that aren't FrameLayouts, hence the guard;
        // older devices get no foreground feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Types 2, 3 and 4 get the login-button overlay; all other types get the plain one.
            Drawable feedbackDrawable = ResourceUtils.getDrawable(isFilledType() ?
                    R.drawable.rounded_feedback_ripple_white_overlay_for_login_button :
                    R.drawable.rounded_feedback_ripple_white_overlay);
            view.setForeground(feedbackDrawable);
        }
    }

    /**
     * This method sets the disabled text color and shadow to the given text view
     */
    private void setDisabledTextStyle(TextView textView) {
        if(textView == null) {
            return;
        }
        textView.setTextColor(ResourceUtils.getColor2(R.color.sushi_grey_500));
        // Shadow with radius 2, offset 0 horizontally and 1 down, in the translucent white color.
        textView.setShadowLayer(2, 0, 1, ResourceUtils.getColor2(R.color.color_white_trans_ninety));
    }

    /**
     * This method sets the enabled styling to the given text view
     */
    private void setEnabledTextStyle(TextView textView) {
        if(textView == null) {
            return;
        }
        // Outlined buttons use the primary color for text; the others use white, except color
        // index 6, which gets yellow text.
        if (buttonType == 1) {
            textView.setTextColor(getPrimaryColor());
        } else {
            // 6: black button
            if (gradientColor == 6) {
                textView.setTextColor(ResourceUtils.getColor2(R.color.sushi_yellow_500));
            } else {
                textView.setTextColor(ResourceUtils.getColor2(R.color.sushi_white));
            }
        }
        // Clears any shadow left by setDisabledTextStyle.
        textView.setShadowLayer(0, 0, 0, 0);
    }

    private void setElevation(final View view) {
        // Applies the small elevation dimension; setViewElevation takes an explicit value instead.
        view.setElevation(ResourceUtils.getDimension2(R.dimen.elevation_small));
    }

    private void setViewElevation(final View view, float elevation) {
        view.setElevation(elevation);
    }

    /**
     * This method sets the custom background styling to the button
     *
     * @param background background to be set
     */
    public void setCustomBackgroundGradient(Drawable background) {
        // Null, such as getGradientDrawable returns for an unlisted index, is ignored and the
        // current background stays.
        if(background != null) {
            ViewUtils.setViewBackground(this, background);
            // Also removes any touch listener set on this view.
            setOnTouchListener(null);
        }
    }

    public void setBackgroundImageResource(int resource) {
        // Stored so that each applyTypeStyle pass reapplies it.
        backgroundImageRes = resource;
        setupBackgroundImage(resource);
    }

    private void setupBackgroundImage(final int resource) {
        // While the button is disabled the resource is treated as 0, which hides the image; the
        // next styling pass after enabling shows it again.
        int actualResource = zukEnabled ? resource: 0;
        // Looked up on each call rather than held in ButtonViews.
        final ImageView backgroundImage = (ImageView) findViewById(R.id.background_image);
        if (actualResource == 0) {
            backgroundImage.setVisibility(GONE);
        } else {
            backgroundImage.setVisibility(VISIBLE);
            ZImageLoader.load(backgroundImage, actualResource, new ZImageLoader.LoadingListener() {
                @Override
                public void onLoadingStarted(View view) {
                }

                @Override
                public void onLoadingFailed(View view) {
                    // A failed load hides the image view.
                    backgroundImage.setVisibility(GONE);
                }

                @Override
                public void onLoadingComplete(View view, Bitmap loadedImage) {
                }
            });
        }
    }

    /**
     * Maps the color index to a solid color. Indices 2 and 5, the unset marker and any unlisted
     * value fall back to the theme's colorAccent. Example: 6 gives black, which
     * setEnabledTextStyle pairs with yellow text.
     */
    private int getPrimaryColor() {
        int color;
        switch (gradientColor) {
            case 0:
                color = ResourceUtils.getColor2(R.color.sushi_green_500);
                break;
            case 1:
                color = ResourceUtils.getColor2(R.color.sushi_blue_500);
                break;
            case 4:
                color = ResourceUtils.getColor2(R.color.sushi_yellow_500);
                break;
            case 3:
                color = ResourceUtils.getColor2(R.color.sushi_grey_500);
                break;
            case 6:
                color = ResourceUtils.getColor2(R.color.sushi_black);
                break;
            case 7:
                color = ResourceUtils.getColor2(R.color.z_color_purple_light);
                break;
            case 8:
                color = ResourceUtils.getColor2(R.color.sushi_white);
                break;
            default:
                color = ResourceUtils.getThemeColor(android.R.attr.colorAccent);
        }
        return color;
    }

    private Drawable createBackgroundDrawable(int buttonColor) {
        // Uses the type-dependent radius, so the disabled gradient has the same corner radius as
        // the enabled background for this type.
        return getGradientDrawable(buttonColor, getButtonCornerRadius());
    }

    private int getButtonCornerRadius() {
        // Large radius for types 2, 3 and 4, small for all others.
        return isFilledType() ? cornerRadiusLarge : cornerRadiusSmall;
    }

    // Google, Facebook and sign-up buttons
    private boolean isFilledType() {
        return buttonType == 3
                || buttonType == 2
                || buttonType == 4;
    }

    public void setButtonColor(int buttonColor) {
        // Same effect as setGradientColor.
        gradientColor = buttonColor;
        updateViews();
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
        updateViews();
    }

    public void setButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
        updateViews();
    }

    public void setButtonPrimaryText(String text) {
        // Clears the spannable so the plain text is shown; null or empty text hides the title.
        primaryText = text;
        useSpannable = false;
        spannableText = null;
        updateViews();
    }

    public void setButtonSubText(String text) {
        subText = text;
        updateViews();
    }

    /**
     * Applies the enabled or disabled styling to the button
     *
     * @param enabled sets buttons state enabled or disabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The framework enabled state stays true while clickableIfDisabled is set, so clicks still
        // arrive while the button looks disabled; zukEnabled keeps the visual state.
        super.setEnabled(enabled || clickableIfDisabled);
        this.zukEnabled = enabled;

        // The radius follows the type, so buttonType must be set before this runs.
        float radius = getButtonCornerRadius();
        float[] radii = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};

        if (!this.zukEnabled) {
            setDisabledTextStyle(views.titleView);
            setDisabledTextStyle(views.subtitleView);
            // Elevation is removed so a disabled button sits flat.
            setViewElevation(this, 0);
            if (buttonType == 1) {
                ViewUtils.setStrokedBackground(this, ResourceUtils.getColor2(R.color.color_transparent),
                        radius, ResourceUtils.getColor2(R.color.z_color_divider),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
            } else {
                // 5: disabled gradient
                setCustomBackgroundGradient(createBackgroundDrawable(5));
            }
        } else {
            setEnabledTextStyle(views.titleView);
            setEnabledTextStyle(views.subtitleView);
            if (buttonType == 1) {
                ViewUtils.setRoundedRippleStrokeBackground(this,
                        ResourceUtils.getColor2(R.color.color_transparent),
                        radii, getPrimaryColor(), ResourceUtils.getColor2(R.color.grey_nitro_feedback),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
            } else {
                // Small elevation first; types 2 and 3 then get the same dimension again, read as
                // a pixel offset.
                setElevation(this);
                ViewUtils.setRoundedFilledStrokeBackground(this, getPrimaryColor(), radii, getPrimaryColor(), getPrimaryColor(),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.zuk_button_side));
            }
            if (buttonType == 3 ||
                    buttonType == 2) {
                setViewElevation(this,
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.elevation_small));
            }
            // Adds the foreground feedback, on API 23+ only, and only on the enabled path.
            setFilledButtonFeedback(this);
        }
    }

    public void setClickableIfDisabled(boolean value) {
        // Only updates the framework enabled state; styling is left as it is.
        clickableIfDisabled = value;
        super.setEnabled(zukEnabled || clickableIfDisabled);
    }

    public void setLoading(boolean isLoading) {
        // Swaps the content for the progress view. The icon stays hidden when there is no icon
        // text, and the subtitle comes back only when subText is non-empty.
        views.progressView.setVisibility(isLoading ? VISIBLE : GONE);
        views.verticalLayout.setVisibility(isLoading ? GONE : VISIBLE);
        views.titleView.setVisibility(isLoading ? GONE : VISIBLE);
        views.leftIconFont.setVisibility((isLoading || TextUtils.isEmpty(leftIcon)) ? GONE : VISIBLE);
        if(!TextUtils.isEmpty(subText)) {
            views.subtitleView.setVisibility(isLoading ? GONE : VISIBLE);
        } else {
            views.subtitleView.setVisibility(GONE);
        }
        // Clicking is turned off while loading and back on afterwards, separately from the enabled
        // state.
        super.setClickable(!isLoading);
    }

    protected void updateLayoutParams() {
        // Null until the view is added to a parent; onAttachedToWindow calls this again once it
        // has one.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        // based on button size
        switch (buttonSize) {
            case 0: {
                // Size 0 sets only the height and leaves the width from the layout.
                params.height = ResourceUtils.getDimensionPixelOffset2(R.dimen.new_zbutton_height_default);
                break;
            }
            case 4: {
                params.width = ResourceUtils.getDimensionPixelOffset2(
                        R.dimen.zbutton_minimum_width_mini);
                params.height = ResourceUtils.getDimensionPixelOffset2(
                        R.dimen.zbutton_minimum_height_mini);
                break;
            }
            case 1: {
                params.width = ResourceUtils.getDimensionPixelOffset2(R.dimen.new_zbutton_small_width);
                params.height = ResourceUtils.getDimensionPixelOffset2(R.dimen.new_zbutton_height_default);
                break;
            }
            case 2: {
                params.height = ResourceUtils.getDimensionPixelOffset2(R.dimen.new_zbutton_height_confirm);
                break;
            }
            case 3: {
                // applied only when both custom dimensions are set
                if (customWidth != -2147483647 && customHeight != -2147483647) {
                    params.height = customHeight;
                    params.width = customWidth;
                }
                break;
            }
            case 5: {
                // Size 5 applies each custom dimension on its own, and a missing height falls back
                // to the confirm height. Example: width 200 px set and height unset gives a 200 px
                // wide button with the confirm-height dimension as its height.
                if (customWidth != -2147483647) {
                    params.width = customWidth;
                }
                if (customHeight != -2147483647) {
                    params.height = customHeight;
                } else {
                    params.height = ResourceUtils.getDimensionPixelOffset2(R.dimen.new_zbutton_height_confirm);
                }
                break;
            }
        }
        // Reassigning the params, even when unchanged, makes the framework request a new layout.
        setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the size params now that the parent has supplied them, which covers buttons
        // styled before they were attached.
        updateLayoutParams();
    }

    public void setSpannable(Spannable spannable) {
        // The spannable is displayed instead of primaryText until setButtonPrimaryText clears it.
        useSpannable = true;
        spannableText = spannable;
        updateViews();
    }

    public void setIcon(String iconText) {
        // Empty or null text hides the icon.
        leftIcon = iconText;
        updateViews();
    }
}
