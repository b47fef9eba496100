/*
 * Renders a rounded, clickable label with two looks: unselected shows gradient-colored text on a
 * white stroked background, and selected shows white text on a gradient-filled ripple background.
 * Each state has its own text and icon. Configuration comes from XML attributes, from setContent
 * or from field defaults, and initView must run afterwards to inflate the layout and draw the
 * current state. A click runs an optional network check, lets a ToggleClickInterceptor veto, calls
 * toggle and then notifies the listener. Every state change ends in setButtonState, which recolors
 * the text, rebuilds it through refreshText and buildButtonText, and swaps the background.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.sushilib.utils.theme.FontResolver;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.utils.CustomFontSpan;

/**
 * Button that toggles between a selected and an unselected state.
 */

public class ZUKToggleButton extends FrameLayout {

    /**
     * Icon-font glyph used for the selected state by default; readAttributes also falls back to it
     * when no selected icon attribute is given.
     */
    public static final String TICK_ICON = ResourceUtils.getString(R.string.iconfont_tick);
    protected String text;
    protected String selectedText;
    protected int gradientColor;
    /**
     * These field defaults apply to constructors that skip readAttributes; readAttributes
     * overwrites them, using the same resources as its fallbacks.
     */
    private float cornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius_huge);
    private float textSize = ResourceUtils.getDimension(R.dimen.textview_descriptors);
    protected boolean allCaps = true;
    protected boolean selectedState = false;
    protected boolean canAnimate = false;
    protected boolean actionNetworkDependent = false;
    protected String iconText = "";
    protected String selectedIconText = TICK_ICON;
    protected ZTextView textView;
    protected View layoutView;
    private ToggleClickListener toggleClickListener;
    /**
     * Read with -1 as the "not set" marker, which getUnfilledStrokeColor replaces with the
     * gradient color; constructors that skip readAttributes leave it at 0.
     */
    private int unfilledStrokeColor;

    /**
     * If the registered listener implements this, shouldToggle is asked on each click before
     * toggling, and returning false skips both the toggle and afterButtonToggle.
     */
    public interface ToggleClickInterceptor extends ToggleClickListener {
        boolean shouldToggle(ZUKToggleButton toggleButton);
    }

    /**
     * Called after a click toggles the button; not called when the click is stopped by the offline
     * check or by an interceptor.
     */
    public interface ToggleClickListener {
        void afterButtonToggle(ZUKToggleButton toggleButton);
    }

    public ZUKToggleButton(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Attributes must be read before initView, because initView draws from the fields they fill.
     */
    public ZUKToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public ZUKToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initView(context);
    }

    public ZUKToggleButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * setContent only stores fields, since textView does not exist yet; initView then inflates the
     * layout and renders them.
     */
    public ZUKToggleButton(Context context, String text, String iconText, String selectedIconText) {
        super(context);
        setContent(text, iconText, selectedIconText);
        initView(context);
    }

    /**
     * Fills every field from XML, with fallbacks so later text building never sees null. Example:
     * toggle_text "Follow" with no selected text shows "Follow" in both states.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ZUKToggleButton);
        text = attributes.getString(R.styleable.ZUKToggleButton_toggle_text);
        selectedText = attributes.getString(R.styleable.ZUKToggleButton_selected_toggle_text);
        if (TextUtils.isEmpty(selectedText)) {
            selectedText = text;
        }
        iconText = attributes.getString(R.styleable.ZUKToggleButton_toggle_icon);
        selectedIconText = attributes.getString(R.styleable.ZUKToggleButton_selected_toggle_icon);
        gradientColor = attributes.getColor(R.styleable.ZUKToggleButton_zuk_toggle_color, ResourceUtils.getColor(R.color.z_pastel_green));
        canAnimate = attributes.getBoolean(R.styleable.ZUKToggleButton_can_animate, false);
        cornerRadius = attributes.getDimension(R.styleable.ZUKToggleButton_corner_radius_size, ResourceUtils.getDimension(R.dimen.corner_radius_huge));
        textSize = attributes.getDimension(R.styleable.ZUKToggleButton_text_size, ResourceUtils.getDimension(R.dimen.textview_descriptors));
        selectedState = attributes.getBoolean(R.styleable.ZUKToggleButton_selected_state, false);
        allCaps = attributes.getBoolean(R.styleable.ZUKToggleButton_zuk_toggle_all_caps, true);
        actionNetworkDependent = attributes.getBoolean(R.styleable.ZUKToggleButton_action_network_dependent, false);
        unfilledStrokeColor = attributes.getColor(R.styleable.ZUKToggleButton_zuk_unfilled_stroke_color, -1);
        attributes.recycle();

        // selectedText can only be null here when text was also null, because an empty
        // selectedText has already taken the value of text above.
        if (getSelectedText() == null) {
            selectedText = "";
        }


        // A missing normal icon becomes empty, while a missing selected icon falls back to the
        // tick glyph.
        if (getIconText() == null) {
            iconText = "";
        }


        if (getSelectedIconText() == null) {
            selectedIconText = TICK_ICON;
        }
    }

    protected void initView(Context context) {
        // Clears earlier children so that calling initView again does not stack a second inflated
        // layout.
        removeAllViews();
        layoutView = LayoutInflater.from(context).inflate(R.layout.zuk_toggle_layout, this, true);
        textView = layoutView.findViewById(R.id.button_textview);
        // The TextView's own caps transform is turned off because buildButtonText uppercases the
        // text itself when allCaps is set.
        disableAllCaps();
        super.setOnClickListener(getButtonClickListener());
        // textSize came from getDimension, so it is already in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        refreshColors();
    }

    private void refreshColors() {
        // Redraws text color, text and background for the current state without animation; used at
        // init and after the gradient color changes.
        textView.setTextColor(selectedState ? ResourceUtils.getColor(R.color.color_white) : getGradientColor());
        updateSelectedState(selectedState, false);
    }

    protected void applyUnselectedBackground() {
        ViewUtils.setRoundedStrokeBackground(this, ResourceUtils.getColor(R.color.color_white), cornerRadius, getUnfilledStrokeColor());
    }

    protected void applySelectedBackground() {
        ViewUtils.setRoundedRippleBackground(this, getGradientColor(), cornerRadius, ResourceUtils.getColor(R.color.white_feedback_color));
    }

    private OnClickListener getButtonClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline and the action is network dependent, only a toast is shown; the
                // state and the listener are left untouched.
                if (isActionNetworkDependent() && !NetworkUtils.isNetworkConnected(getContext())) {
                    Toast.makeText(getContext(), ResourceUtils.getString(R.string.emptycases_no_internet), Toast.LENGTH_SHORT).show();
                } else {
                    // Toggles unless the listener is an interceptor that vetoes, since a plain
                    // ToggleClickListener never blocks. afterButtonToggle runs whatever toggle
                    // returns.
                    if (!(toggleClickListener instanceof ToggleClickInterceptor && !((ToggleClickInterceptor) toggleClickListener).shouldToggle(ZUKToggleButton.this))) {
                        toggle();
                        if (toggleClickListener != null) {
                            toggleClickListener.afterButtonToggle(ZUKToggleButton.this);
                        }
                    }
                }
            }
        };
    }

    /**
     * Returns whether the state of the button was changed or not.
     */
    public boolean toggle() {
        // The offline refusal here applies only when canAnimate is also true; otherwise the state
        // flips regardless of connectivity and true is returned.
        if (isActionNetworkDependent() && canAnimate && !NetworkUtils.isNetworkConnected(getContext())) {
            return false;
        } else {
            selectedState = !selectedState;
            setButtonState(canAnimate);
            return true;
        }
    }

    protected void setButtonState(boolean animate) {
        textView.setTextColor(selectedState ? ResourceUtils.getColor(R.color.color_white) : getGradientColor());
        if (selectedState) {
            // beginDelayedTransition must come before the text and background changes so those
            // changes are captured and animated.
            if (animate) TransitionManager.beginDelayedTransition(this);
            refreshText();
            applySelectedBackground();
        } else {
            if (animate) TransitionManager.beginDelayedTransition(this);
            refreshText();
            applyUnselectedBackground();
        }
    }

    public boolean isToggled() {
        return selectedState;
    }

    /**
     * Icon setters re-render only the text; colors and background stay as they are.
     */
    public void setToggleIcon(String iconText) {
        this.iconText = iconText;
        refreshText();
    }

    public void setSelectedToggleIcon(String selectedIconText) {
        this.selectedIconText = selectedIconText;
        refreshText();
    }

    /**
     * Stores content and resets color, animation, selection and network flags to their defaults
     * without redrawing. selectedText is overwritten only while it is still empty, so a selected
     * text set earlier survives. Example: on a fresh button, setContent("Follow", ...) also makes
     * selectedText "Follow".
     */
    public void setContent(String text, String iconText, String selectedIconText) {
        this.text = text;
        if (TextUtils.isEmpty(selectedText)) {
            selectedText = this.text;
        }
        this.iconText = iconText;
        this.selectedIconText = selectedIconText;
        gradientColor = ResourceUtils.getColor(R.color.z_pastel_green);
        canAnimate = false;
        selectedState = false;
        actionNetworkDependent = false;
    }

    /**
     * Sets the state directly, bypassing the network check in toggle, and animates only when both
     * canAnimate and shouldAnimate are true.
     */
    public void updateSelectedState(boolean selectedState, boolean shouldAnimate) {
        this.selectedState = selectedState;
        setButtonState(canAnimate && shouldAnimate);
    }

    /**
     * The icon is styled with the icon font, in white, at the small button text size. Empty text
     * yields the icon alone. Otherwise the text is uppercased when allCaps is set, and its first
     * "$" is swapped for the icon, so text without "$" shows no icon. Example: "Follow $" with
     * allCaps gives "FOLLOW " followed by the icon.
     */
    protected CharSequence buildButtonText(String text, String iconText, boolean allCaps) {
        SpannableString iconTextSpannable = new SpannableString(iconText);
        iconTextSpannable.setSpan(new CustomFontSpan(FontResolver.getFont(getContext(), R.attr.fontFamilyIcon), ResourceUtils.getColor(R.color.color_white), ResourceUtils.getDimension(R.dimen.textview_smalltextbutton)), 0, iconTextSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TextUtils.isEmpty(text)) {
            return iconTextSpannable;
        }

        if (allCaps) {
            text = text.toUpperCase();
        }
        SpannableStringBuilder ssrb = new SpannableStringBuilder(text);
        // the "$" placeholder in the text is replaced by the icon
        int index = text.indexOf("$");
        if (index < 0) {
            return ssrb;
        }
        ssrb.replace(index, index + 1, iconTextSpannable);
        return ssrb;
    }

    public boolean getSelectedState() {
        return selectedState;
    }

    /**
     * Passes canAnimate as shouldAnimate, so the change animates exactly when canAnimate is set.
     */
    public void setSelectedState(boolean selectedState) {
        updateSelectedState(selectedState, canAnimate);
    }

    /**
     * Passing a ToggleClickInterceptor also gives a veto over clicks; null stops notifications.
     */
    public void setToggleButtonClickListener(ToggleClickListener toggleClickListener) {
        this.toggleClickListener = toggleClickListener;
    }

    protected void refreshText() {
        // The selected state pairs the selected icon with the selected text; otherwise the normal
        // pair is used.
        String icon = isToggled() ? getSelectedIconText() : getIconText();
        String text = isToggled() ? getSelectedText() : getText();
        textView.setText(buildButtonText(text, icon, allCaps));
    }

    private void disableAllCaps() {
        textView.setAllCaps(false);
    }

    public boolean isActionNetworkDependent() {
        return actionNetworkDependent;
    }

    public void setActionNetworkDependent(boolean actionNetworkDependent) {
        this.actionNetworkDependent = actionNetworkDependent;
    }

    public int getGradientColor() {
        return gradientColor;
    }

    /**
     * Recolors the text and background right away through refreshColors.
     */
    public void setGradientColor(int gradientColor) {
        this.gradientColor = gradientColor;
        refreshColors();
    }

    public String getText() {
        return text;
    }

    /**
     * Re-renders only the text and leaves selectedText unchanged, even if it was earlier copied
     * from the old text.
     */
    public void setText(String text) {
        this.text = text;
        refreshText();
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        refreshText();
    }

    public String getIconText() {
        return iconText;
    }

    public String getSelectedIconText() {
        return selectedIconText;
    }

    /**
     * Returns the explicit stroke color, or the gradient color when the attribute was left at its
     * -1 default.
     */
    public int getUnfilledStrokeColor() {
        return unfilledStrokeColor == -1 ? getGradientColor() : unfilledStrokeColor;
    }
}
