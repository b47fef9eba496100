/*
 * Draws a quantity stepper: an add button, a title that switches between texts, and a remove
 * button, all inside a rounded outline with a ripple. Each public setter stores its value and
 * calls refreshUi. refreshUi builds a two-bit state from count and activeState, then reapplies
 * child visibility, size, click routing, title text and colours from that state. Clicks never
 * change count themselves; they only report onAdd, onRemove or onMaxReached to the
 * StepperListener, so the shown number changes only when a setter is called. setMaxCount reads
 * countType when it is called, so call setCountType before it.
 */
package com.zomato.ui.lib.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import com.zomato.sushilib.utils.theme.ResourceThemeResolver;
import com.zomato.ui.lib.R;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewUtilsKt;

public class ZStepper extends FrameLayout {

  private ViewGroup rootView;
  private TextView addButton;
  private TextSwitcher titleSwitcher;
  private TextView removeButton;

  private StepperListener listener;

  /**
   * Field initializers run after the super constructor, so getContext() is already set here. These
   * four animations are reused for every animated count change; setTextSwitcherAnimation picks a
   * pair by direction.
   */
  Animation inBottomAnimation = AnimationUtils.loadAnimation(getContext(),
      R.anim.slide_in_bottom);
  Animation outTopAnimation = AnimationUtils.loadAnimation(getContext(),
      R.anim.slide_out_top);
  Animation inTopAnimation = AnimationUtils.loadAnimation(getContext(),
      R.anim.slide_in_top);
  Animation outBottomAnimation = AnimationUtils.loadAnimation(getContext(),
      R.anim.slide_out_bottom);

  /**
   * sizeType uses 1 normal, 2 small, 3 mini and 4 large, as in applySizeType. countType 0 turns
   * the stepper into a single add/added toggle instead of a numeric counter.
   */
  private int sizeType = 1;
  private int countType = 1;
  private int colorType = 1;

  /**
   * Non-zero means greyed: getCurrentState leaves bit 2 clear, and setClickListeners routes every
   * tap on the root to onAdd.
   */
  private int activeState = 0;
  private int count = 0;
  /**
   * Compared with == in addClickListener, so a count already above this value still reports onAdd.
   */
  private int maxCount = Integer.MAX_VALUE;
  /**
   * Kept between calls, so updateState and setCount reuse whatever flag was last passed.
   */
  private boolean animateChanges = false;

  private float cornerRadius =
      getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_between_large);

  /**
   * The single-argument constructor reads no attributes, so sizeType stays at its default of 1.
   */
  public ZStepper(Context context) {
    super(context);
    initViews();
  }

  public ZStepper(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    initViews();
  }

  public ZStepper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initViews();
  }

  public ZStepper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(context, attrs);
    initViews();
  }

  /**
   * Only the stepper_type attribute is read; it falls back to 1 (normal) when absent.
   */
  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZStepper);
    sizeType = a.getInt(R.styleable.ZStepper_stepper_type, 1);
    a.recycle();
  }

  private void initViews() {
    // Clears any children first, so a second call does not stack a second inflated layout.
    removeAllViews();
    // With attachToRoot true, inflate returns this ZStepper, so the lookups below search the new
    // children.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.stepper_layout, this, true);
    rootView = view.findViewById(R.id.ll_rootview);
    addButton = view.findViewById(R.id.button_add);
    titleSwitcher = view.findViewById(R.id.text_view_title);
    removeButton = view.findViewById(R.id.button_remove);

    // These listeners are temporary: refreshUi immediately replaces them through
    // setClickListeners, based on the current state.
    addButton.setOnClickListener(addClickListener);
    removeButton.setOnClickListener(removeClickListener);

    updateLayout();
    refreshUi();
  }

  private int getDisabledColor() {
    return ContextCompat.getColor(getContext(), R.color.sushi_grey_300);
  }

  private int getDisabledBgColor() {
    return ContextCompat.getColor(getContext(), R.color.sushi_grey_100);
  }

  /**
   * colorType 2 uses a fixed text colour; every other value uses the theme's primary text colour.
   */
  private int getPrimaryColor() {
    return colorType == 2 ? ContextCompat.getColor(getContext(), R.color.color_treats_text)
        : ResourceThemeResolver.getThemeColor(getContext(), android.R.attr.textColorPrimary);
  }

  private int getSelectedTextColor() {
    return ViewUtilsKt.getAccentColor(getContext());
  }

  private int getNeutralBackground() {
    return ResourceThemeResolver.getThemeColor(getContext(), android.R.attr.colorBackground);
  }

  private int getSelectedBackground() {
    return getNeutralBackground();
  }

  /**
   * Goes through refreshUi, which re-runs applySizeType through updateLayout, so the new
   * dimensions take effect at once.
   */
  public void setZStepperSizeType(int sizeType) {
    this.sizeType = sizeType;
    refreshUi();
  }

  private void updateLayout() {
    applySizeType();
    rootView.requestLayout();
  }

  private void applySizeType() {
    int width = 0;
    int height = 0;
    // 1: normal, 2: small, 3: mini, 4: large
    switch (sizeType) {
      case 4:
        // Only sizes 4 and 2 set text sizes. Switching to 1 or 3 keeps whatever text size was last
        // applied.
        width = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_width_large);
        height = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_height_large);
        getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.large_stepper_text_size));
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_stepper_buttons_text_size));
        removeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_stepper_buttons_text_size));
        break;
      case 2:
        width = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_width_small);
        height = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_height_small);
        getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.small_stepper_text_size));
        break;
      case 3:
        width = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_width_mini);
        height = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_height_mini);
        break;
      case 1:
        width = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_width);
        height = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_height);
        break;
    }
    // A sizeType outside 1–4 leaves width and height at 0, so the root gets 0×0 layout params.
    FrameLayout.LayoutParams layoutParams = new LayoutParams(width, height);
    rootView.setLayoutParams(layoutParams);
  }

  private void applyBackground(int strokeColor, int bgColor) {
    int strokeWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_stroke_width);
    // The eight radii are x/y pairs for the four corners, all equal, so every corner is rounded
    // the same way.
    ViewUtilsKt.setRippleBackground(
        rootView,
        bgColor,
        new float[] {
            cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        },
        strokeColor,
        ContextCompat.getColor(getContext(), R.color.stepper_feedback),
        strokeWidth);
  }

  /**
   * Resets count to 0 and sets activeState to 1. getCurrentState then yields 0, the greyed state
   * with disabled colours.
   */
  public void activate() {
    this.activeState = 1;
    count = 0;
    refreshUi();
  }

  public void deactivate() {
    this.activeState = 0;
    refreshUi();
  }

  public void setColorType(int colorType) {
    this.colorType = colorType;
    refreshUi();
  }

  public void setCountType(int countType) {
    this.countType = countType;
    refreshUi();
  }

  /**
   * Uses the stored animateChanges flag rather than a fresh one.
   */
  public void updateState(int count, int colorType, int countType) {
    updateStateAnimated(count, colorType, countType, animateChanges);
  }

  public void updateStateAnimated(int count, int colorType, int countType, boolean animateChanges) {
    this.count = count;
    this.colorType = colorType;
    this.countType = countType;
    this.animateChanges = animateChanges;
    refreshUi();
  }

  public void setCountAnimated(int count, boolean animateChanges) {
    this.count = count;
    this.animateChanges = animateChanges;
    refreshUi();
  }

  /**
   * Every step reads the same currentState, computed once, so visibility, listeners, title and
   * colours stay consistent with each other.
   */
  private void refreshUi() {
    int currentState = getCurrentState();
    setChildViewVisibility(currentState);
    updateLayout();
    setClickListeners(currentState);
    setTitleText(currentState);
    // beginDelayedTransition records the root's current state and animates changes applied before
    // the next frame, including the colours set just after it.
    beginTransition();
    setColorAndBackground(currentState);
  }

  private void beginTransition() {
    TransitionManager.beginDelayedTransition(ZStepper.this);
  }

  private void setChildViewVisibility(int currentState) {
    // For example, count 2 gives state 3 or 1, so the remove button shows. The two remove
    // conditions below together reduce to this flag alone.
    boolean isCounterOrAdded = currentState == 3 || currentState == 1;
    boolean isCountTypeCart = countType == 0;
    boolean isMiniSize = sizeType == 3;

    // Add shows when the stepper is not mini and not a toggle, or when it is a toggle with count
    // 0. With countType 1 and size 3, add is always hidden.
    setVisible(addButton, !isMiniSize && !isCountTypeCart || isCountTypeCart && !isCounterOrAdded);
    setVisible(removeButton,
        isCounterOrAdded && !isCountTypeCart || isCountTypeCart && isCounterOrAdded);
  }

  private void setVisible(View view, boolean visible) {
    view.setVisibility(visible ? VISIBLE : GONE);
  }

  private void setClickListeners(int currentState) {
    // True whenever activeState is non-zero, which is the greyed state 0 or 1.
    boolean isInactive = activeState != 0;

    if (isInactive) {
      rootView.setOnClickListener(rootClickListener);
      addButton.setOnClickListener(null);
      removeButton.setOnClickListener(null);
      rootView.setContentDescription(null);
      setStepperButtonClickState(false);

    } else if (countType == 0 || sizeType == 2) {
      // In toggle mode or small size, the whole stepper is one tap target: state 2 (count 0) adds,
      // while state 3 removes.
      rootView.setOnClickListener(currentState == 2 ? addClickListener : removeClickListener);
      addButton.setOnClickListener(null);
      removeButton.setOnClickListener(null);
      rootView.setContentDescription(getAccessibilityText(currentState == 2));
      setStepperButtonClickState(false);
    } else {
      // In the full counter, the root only adds while count is 0; otherwise only the two buttons
      // respond.
      rootView.setOnClickListener(currentState == 2 ? addClickListener : null);
      addButton.setOnClickListener(addClickListener);
      removeButton.setOnClickListener(removeClickListener);
      addButton.setContentDescription(getAccessibilityText(true));
      removeButton.setContentDescription(getAccessibilityText(false));
      rootView.setContentDescription(currentState == 2 ? getAccessibilityText(true) : null);
      setStepperButtonClickState(true);
    }
  }

  private String getAccessibilityText(boolean isAddButton){
    // At count 0, both buttons get the same zero-quantity text; otherwise the string is formatted
    // with count.
    if (count == 0)
      return getResources().getString(R.string.accessibility_stepper_positive_action_zero_quantity);
    int resId = isAddButton ? R.string.accessibility_stepper_positive_action : R.string.accessibility_stepper_negative_action;
    return getResources().getString(resId, count);
  }

  private void setStepperButtonClickState(boolean clickable) {
    addButton.setEnabled(clickable);
    removeButton.setEnabled(clickable);
    addButton.setClickable(clickable);
    removeButton.setClickable(clickable);
  }

  private void setTitleText(int currentState) {
    LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleSwitcher
        .getLayoutParams();
    int divider = getContext().getResources().getDimensionPixelOffset(R.dimen.stepper_stroke_width);
    int marginEnd = 0;

    // States 0 and 2 both mean count is 0, so the add label shows regardless of countType.
    if (currentState == 0 || currentState == 2) {
      titleSwitcher.setCurrentText(getContext().getResources().getString(R.string.stepper_add));
      setWeight(addButton, 0.9f);
      setWeight(titleSwitcher, 1.1f);
      getTitleTextView().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
      addButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    } else if (countType == 0) {
      setWeight(removeButton, 0.78f);
      setWeight(titleSwitcher, 1.22f);
      getTitleTextView().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
      removeButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
      titleSwitcher.setCurrentText(getContext().getResources().getString(R.string.stepper_added));
      marginEnd = 4 * divider;
    } else {
      // In each branch the two weights sum to 2.0, so only the split between button and title
      // changes.
      setWeight(addButton, 1.0f);
      setWeight(titleSwitcher, 1.0f);
      getTitleTextView().setGravity(Gravity.CENTER);
      addButton.setGravity(Gravity.CENTER);

      // Reads the text currently shown so the new count can be compared with it to pick an
      // animation direction.
      String textToShow =
          getTitleTextView() != null && getTitleTextView().getText() != null
              ? getTitleTextView().getText().toString()
              : "";
      boolean isNumber = TextUtils.isDigitsOnly(textToShow);

      boolean animate = true;
      // Going from the add label to 1 (current text not digits) is set without animation.
      if (count == 1 && !isNumber) {
        animate = false;
      }

      if (animate && animateChanges) {
        // Shown 3 and new count 4 gives 3 < 4, so the text slides in from the bottom and out the
        // top. A non-digit label with count above 1 slides the other way.
        setTextSwitcherAnimation(isNumber && Integer.parseInt(textToShow) < count);
        titleSwitcher.setText(String.valueOf(count));
      } else {
        titleSwitcher.setCurrentText(String.valueOf(count));
      }
    }

    // Insets the title by one stroke width top and bottom; marginEnd is 0 except in the added
    // case.
    titleLayoutParams.setMargins(0, divider, marginEnd, divider);
    titleSwitcher.setLayoutParams(titleLayoutParams);
  }

  /**
   * The view must be a child of a LinearLayout, because its layout params are cast to that type.
   */
  private void setWeight(View view, float weight) {
    LinearLayout.LayoutParams addButtonLayoutParams = (LinearLayout.LayoutParams) view
        .getLayoutParams();
    addButtonLayoutParams.weight = weight;
    view.setLayoutParams(addButtonLayoutParams);
  }

  private void setTextSwitcherAnimation(boolean fromBottomToTop) {
    setAnimationDurations();
    titleSwitcher.setInAnimation(fromBottomToTop ? inBottomAnimation : inTopAnimation);
    titleSwitcher.setOutAnimation(fromBottomToTop ? outTopAnimation : outBottomAnimation);
  }

  private void setAnimationDurations() {
    inBottomAnimation.setDuration(120L);
    inTopAnimation.setDuration(120L);
    outTopAnimation.setDuration(120L);
    outBottomAnimation.setDuration(120L);
  }

  // Bit 1: count is positive, bit 2: activeState is 0
  private int getCurrentState() {
    // For example, count 3 with activeState 0 gives 1 | 2 = 3, and count 0 with activeState 1
    // gives 0.
    int currentState = 0;

    if (count > 0) {
      currentState |= 1;
    }

    if (activeState == 0) {
      currentState |= 2;
    }

    return currentState;
  }

  private void setColorAndBackground(int currentState) {
    int titleColor;
    int addColor;
    int removeColor;
    int bgColor;
    int cornerColor;
    int counterColor;

    // States 0 and 1 are the greyed ones and differ only in background. States 2 and 3 use the
    // theme colours.
    switch (currentState) {
      case 0:
        titleColor = getDisabledColor();
        addColor = getDisabledColor();
        removeColor = getDisabledColor();
        bgColor = getDisabledBgColor();
        cornerColor = getDisabledColor();
        counterColor = getNeutralTitleColor();
        break;

      case 1:
        titleColor = getDisabledColor();
        addColor = getDisabledColor();
        removeColor = getDisabledColor();
        bgColor = getNeutralBackground();
        cornerColor = getDisabledColor();
        counterColor = getNeutralTitleColor();
        break;

      case 3:
        titleColor = getPrimaryColor();
        addColor = countType == 0 ? getDisabledColor() : getSelectedTextColor();
        removeColor = getSelectedTextColor();
        bgColor = countType == 0 ? getNeutralBackground() : getSelectedBackground();
        cornerColor = getPrimaryColor();
        // counterColor becomes the title switcher's background. In toggle mode it matches the
        // neutral background; in the counter it uses getSelectedTitleColor.
        counterColor = countType == 0 ? getNeutralBackground() : getSelectedTitleColor();
        break;

      case 2:
        titleColor = getPrimaryColor();
        addColor = getSelectedTextColor();
        removeColor = getSelectedTextColor();
        bgColor = getNeutralBackground();
        cornerColor = getDisabledColor();
        counterColor = getNeutralTitleColor();
        break;

      default:
        // getCurrentState only produces values 0 to 3, so any other value throws here.
        throw new IllegalStateException("ZStepper: state not handled: " + currentState);
    }

    applyBackground(cornerColor, bgColor);
    removeButton.setTextColor(removeColor);
    // Guarded because getTitleTextView returns whatever view the switcher currently shows.
    if (getTitleTextView() != null) {
      getTitleTextView().setTextColor(titleColor);
      titleSwitcher.setBackgroundColor(counterColor);
    }
    addButton.setTextColor(addColor);
  }

  private int getNeutralTitleColor() {
    return ContextCompat.getColor(getContext(), R.color.color_transparent);
  }

  private ZTextView getTitleTextView() {
    // The cast requires the switcher's children to be ZTextView instances.
    return (ZTextView) titleSwitcher.getCurrentView();
  }

  private OnClickListener removeClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      // In toggle mode, a remove tap at count 0 is dropped without telling the listener.
      if ((countType == 0) && (count == 0)) {
        return;
      }

      if (listener != null) {
        listener.onRemove();
      }
    }
  };

  private OnClickListener addClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {

      // When count equals maxCount, onMaxReached is reported instead of onAdd. For example, in
      // toggle mode maxCount is 1, so a tap at count 1 reports max reached.
      if (count == maxCount) {
        if (listener != null) {
          listener.onMaxReached();
        }
        return;
      }

      if (listener != null) {
        listener.onAdd();
      }
    }
  };

  private OnClickListener rootClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      // Used only when activeState is non-zero; it reports onAdd with no max-count check.
      if (listener != null) {
        listener.onAdd();
      }
    }
  };

  public int getCount() {
    return count;
  }

  /**
   * The click listeners call back into the owner, and the owner changes the displayed number
   * through this method.
   */
  public void setCount(int count) {
    this.count = count;
    refreshUi();
  }

  /**
   * Setting the listener does not refresh the UI; it only affects later clicks.
   */
  public void setStepperInterface(StepperListener listener) {
    this.listener = listener;
  }

  public void setMaxCount(int maxCount) {
    // Toggle mode forces the limit to 1 and ignores the argument. A later setCountType call does
    // not recompute this value.
    if (countType == 0) {
      this.maxCount = 1;
    } else {
      this.maxCount = maxCount;
    }
  }

  public int getActiveState() {
    return activeState;
  }

  public void setActiveState(int activeState) {
    this.activeState = activeState;
    refreshUi();
  }

  /**
   * Used as the counter background in state 3 when countType is non-zero.
   */
  public int getSelectedTitleColor() {
    return ContextCompat.getColor(getContext(), R.color.sushi_red_100);
  }

  /**
   * Receives tap intents only; each method is called after the listener checks above pass.
   */
  public interface StepperListener {

    void onAdd();

    void onRemove();

    void onMaxReached();
  }
}
