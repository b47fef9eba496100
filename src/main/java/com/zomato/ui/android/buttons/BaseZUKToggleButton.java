/*
 * A two-state button on a FrameLayout that holds one inflated text view. Each constructor sets the
 * texts, colours and text size, from XML attributes or from fixed defaults, and then initView
 * inflates the layout and installs a click listener that calls toggle. Every state change goes
 * through refreshState, which sets the text colour, sets the text for the state through
 * updateText, and draws either a filled or a stroked background. A client listener, if one is set,
 * hears about every click after the toggle has run. Subclasses can override the two background
 * methods and updateText to change the look.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZTextView;

public class BaseZUKToggleButton extends FrameLayout {

    protected String uncheckedText;
    protected String checkedText;
    protected boolean selected = false;
    protected int selectedColor;
    protected int unselectedColor;
    protected ZTextView textView;
    protected boolean disableToggle;
    protected int textSize;

    private int toggleHeight = 0;
    private int toggleWidth = 0;

    private OnToggleClickListener clickListener;

    public BaseZUKToggleButton(Context context) {
        // The single-argument constructor reads no attributes, so texts stay null while the
        // colours and textSize take the same defaults readAttributes uses.
        super(context);
        selectedColor = ResourceUtils.getColor(R.color.sushi_red_500);
        unselectedColor = ResourceUtils.getColor(R.color.color_white);
        textSize = ResourceUtils.getDimensionPixelOffset(R.dimen.toggle_text_size);
        initView(context);
    }

    public BaseZUKToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public BaseZUKToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    public BaseZUKToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // An explicit height and width are only stored here; they are applied in
        // onAttachedToWindow, once the view has layout params.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseZUKToggleButton);
        toggleHeight = typedArray.getDimensionPixelSize(R.styleable.BaseZUKToggleButton_toggle_height, 0);
        toggleWidth = typedArray.getDimensionPixelSize(R.styleable.BaseZUKToggleButton_toggle_width, 0);
        uncheckedText = typedArray.getString(R.styleable.BaseZUKToggleButton_unchecked_toggle_text);
        checkedText = typedArray.getString(R.styleable.BaseZUKToggleButton_checked_toggle_text);

        // An empty checked text falls back to the unchecked one, so a toggle that sets only
        // unchecked_toggle_text shows the same label in both states. For example, unchecked "Add"
        // with checked unset shows "Add" either way.
        if(TextUtils.isEmpty(checkedText)) checkedText = uncheckedText;

        selectedColor = typedArray.getColor(R.styleable.BaseZUKToggleButton_selected_toggle_color, ResourceUtils.getColor(R.color.sushi_red_500));
        unselectedColor = typedArray.getColor(R.styleable.BaseZUKToggleButton_unselected_toggle_color, ResourceUtils.getColor(R.color.color_white));
        selected = typedArray.getBoolean(R.styleable.BaseZUKToggleButton_checked_state, false);
        // The default text size is a pixel offset, and initView later passes it to setTextSize
        // as pixels.
        textSize = typedArray.getDimensionPixelSize(R.styleable.BaseZUKToggleButton_toggle_text_size, ResourceUtils.getDimensionPixelOffset(R.dimen.toggle_text_size));

        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The fixed size is applied only when both dimensions are non-zero; setting just one
        // leaves the layout params as the parent gave them. It runs at attach time because layout
        // params are assigned when the view is added to a parent.
        if (toggleHeight != 0 && toggleWidth != 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = toggleHeight;
            layoutParams.width = toggleWidth;
            setLayoutParams(layoutParams);
        }
    }

    private void initView(Context context) {
        // Clears any children so the layout is inflated exactly once into this view. With
        // attachToRoot true, inflate returns this view, so the lookup searches the new children.
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.zuk_toggle_layout, this, true);
        textView = (ZTextView) view.findViewById(R.id.button_textview);
        ViewUtils.applyTextStyle(textView, getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setOnClickListener(getButtonClickListener());
        // refreshState runs last because it reads textView, which must already be found.
        refreshState();
    }

    protected void applyUnselectedBackground() {
        // The unselected look is a fill of unselectedColor with a stroke of selectedColor, using
        // the same corner radius as the selected look.
        ViewUtils.setStrokedBackground(this, unselectedColor, ResourceUtils.getDimension(R.dimen.corner_radius_tiny), selectedColor);
    }

    protected void applySelectedBackground() {
        // The selected look is a solid fill of selectedColor with ripple feedback.
        ViewUtils.setRippleBackground(this, selectedColor, ResourceUtils.getDimension(R.dimen.corner_radius_tiny), ResourceUtils.getColor(R.color.white_feedback_color));
    }

    private OnClickListener getButtonClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The client listener is still called when disableToggle is set; in that case
                // toggle just leaves the state unchanged.
                toggle();
                if (clickListener != null) clickListener.onToggleClicked(BaseZUKToggleButton.this);
            }
        };
    }

    public void toggle() {
        if (!disableToggle) {
            selected = !selected;
            // The transition is started before refreshState changes the text and background, so
            // those changes animate.
            TransitionManager.beginDelayedTransition(this);
            refreshState();
        }
    }

    private void refreshState() {
        // Colours are swapped against the background. When selected, the text is in
        // unselectedColor on a selectedColor fill; when unselected, the text is in selectedColor
        // on an unselectedColor fill.
        textView.setTextColor(selected ? unselectedColor : selectedColor);
        updateText();
        if (selected) applySelectedBackground();
        else applyUnselectedBackground();
    }

    /**
     * Setting both texts to the same value means the label no longer changes with the state.
     */
    public void setText(String text) {
        checkedText = text;
        uncheckedText = text;
        updateText();
    }

    public void setSelectedText(String text) {
        checkedText = text;
        updateText();
    }

    public void setUnSelectedText(String text) {
        uncheckedText = text;
        updateText();
    }

    /**
     * Unlike toggle, this ignores disableToggle and starts no transition, so the change shows at
     * once.
     */
    public void setSelectedState(boolean selected) {
        this.selected = selected;
        refreshState();
    }

    public void setToggleButtonClickListener(OnToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void updateText() {
        textView.setText(selected ? checkedText : uncheckedText);
    }

    /**
     * Reports the toggle's own flag. This class never calls View.setSelected, so the two flags can
     * differ.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public boolean getDisableToggle() {
        return disableToggle;
    }

    /**
     * Only toggle checks this flag; setSelectedState still changes the state.
     */
    public void setDisableToggle(boolean disableToggle) {
        this.disableToggle = disableToggle;
    }

    public interface OnToggleClickListener {
        void onToggleClicked(BaseZUKToggleButton button);
    }

}
