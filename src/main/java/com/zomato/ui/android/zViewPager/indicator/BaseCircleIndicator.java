package com.zomato.ui.android.zViewPager.indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;

/**
 * Row of indicator dots whose selection changes are animated with {@link Animator}s.
 */
class BaseCircleIndicator extends LinearLayout {

    /**
     * Selection changes use one animator instance for the newly selected dot and another for the
     * dot losing selection, because an Animator drives only one target at a time.
     */
    protected Animator selectedAnimator;
    /**
     * Copies made with zero duration so dots created by updateItemStates appear straight away in
     * their end state.
     */
    protected Animator selectedItemAnimator;

    protected Animator unselectedAnimator;
    protected Animator unselectedItemAnimator;

    /**
     * Sizes in pixels; -1 is replaced by the 5 dp default in applyConfig.
     */
    protected int itemMargin = -1;
    protected int itemWidth = -1;
    protected int itemHeight = -1;
    protected boolean resize = false;

    /**
     * Width used for new dots when resize is on, set by updateItemWidth.
     */
    protected int currentItemWidth = -1;
    protected int selectedDrawable;
    protected int unselectedDrawable;
    /**
     * Child index of the dot currently drawn as selected; -1 means none, and selectItem only reads
     * it.
     */
    protected int selectedPosition = -1;

    public BaseCircleIndicator(final Context context) {
        super(context);
        readAttributes(context, null);
    }

    public BaseCircleIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public BaseCircleIndicator(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public BaseCircleIndicator(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        final IndicatorConfig config = parseConfig(context, attrs);
        applyConfig(config);
    }

    /**
     * With no attributes the defaults of a new IndicatorConfig are returned unchanged; otherwise
     * each missing attribute falls back to -1 for sizes, orientation and gravity, and the
     * unselected drawable falls back to the selected one.
     */
    private IndicatorConfig parseConfig(final Context context, final AttributeSet attrs) {
        final IndicatorConfig config = new IndicatorConfig();
        if (attrs == null) {
            return config;
        }
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
        config.width = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, -1);
        config.height = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, -1);
        config.margin = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, -1);

        config.animator = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator, R.animator.scale_with_alpha);
        config.animatorReverse = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, 0);
        config.drawableSelected = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, R.drawable.red_radius);
        config.drawableUnselected = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected, config.drawableSelected);
        config.orientation = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
        config.gravity = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);

        config.resize = typedArray.getBoolean(R.styleable.BaseCircleIndicator_ci_resize, false);
        typedArray.recycle();
        return config;
    }

    public void applyConfig(final IndicatorConfig config) {
        // 5 dp converted to pixels and rounded by adding 0.5 before truncating; at density 3 that
        // is 15.5, stored as 15.
        final int defaultIndicatorWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) + 0.5f);

        itemWidth = config.width < 0 ? defaultIndicatorWidth : config.width;
        itemHeight = config.height < 0 ? defaultIndicatorWidth : config.height;
        itemMargin = config.margin < 0 ? defaultIndicatorWidth : config.margin;

        resize = config.resize;

        // All four animators are inflated from config.animator (or its reverse), so each call to
        // applyConfig replaces the previous instances.
        selectedAnimator = createSelectedAnimator(config);
        selectedItemAnimator = createSelectedAnimator(config);
        selectedItemAnimator.setDuration(0);

        unselectedAnimator = createUnselectedAnimator(config);
        unselectedItemAnimator = createUnselectedAnimator(config);
        unselectedItemAnimator.setDuration(0);

        selectedDrawable = config.drawableSelected == 0 ? R.drawable.red_radius : config.drawableSelected;
        // A zero unselected drawable means reuse the selected drawable, which matches what
        // IndicatorConfig's unset field gives.
        unselectedDrawable = config.drawableUnselected == 0 ? config.drawableSelected : config.drawableUnselected;

        // Only the value 1 selects a vertical row; -1, 0 and any other value give a horizontal
        // one.
        final int orientation = config.orientation == 1 ? VERTICAL : HORIZONTAL;
        setOrientation(orientation);

        // Negative gravity, the parse default, means centred.
        final int gravity = config.gravity >= 0 ? config.gravity : Gravity.CENTER;
        setGravity(gravity);
    }

    protected Animator createSelectedAnimator(final IndicatorConfig config) {
        return AnimatorInflater.loadAnimator(getContext(), config.animator);
    }

    protected Animator createUnselectedAnimator(final IndicatorConfig config) {
        final Animator animator;
        if (config.animatorReverse == 0) {
            animator = AnimatorInflater.loadAnimator(getContext(), config.animator);
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(getContext(), config.animatorReverse);
        }
        return animator;
    }

    /**
     * Appends one dot per item to whatever children are already present; the dot at
     * currentPosition gets the selected drawable and every other dot the unselected one, both
     * through the zero-duration animators.
     */
    protected void updateItemStates(final int itemCount, final int currentPosition) {
        final int orientation = getOrientation();
        if (resize)
            updateItemWidth(itemCount);
        for (int i = 0; i < itemCount; i++) {
            if (currentPosition == i) {
                addItem(orientation, selectedDrawable, selectedItemAnimator);
            } else {
                addItem(orientation, unselectedDrawable, unselectedItemAnimator);
            }
        }
    }

    /**
     * Shrinks dots when they would not fit across the available width. With width 1000, margin 10
     * and dot width 20, up to (1000+10)/(20+20) = 25 dots fit; for 30 items the width becomes
     * 1010/30 - 20 = 13, then is kept at least the dot height (or 5 when the height exceeds the
     * width).
     */
    private void updateItemWidth(int itemCount) {
        int screenWidth = getScreenWidth();
        int maxItemCount = calcMaxItemCount(screenWidth);
        screenWidth += itemMargin;
        // Zero or fewer dots fitting, or fewer items than fit, keeps the configured width.
        if (maxItemCount <= 0 || itemCount < maxItemCount) {
            currentItemWidth = itemWidth;
        } else {
            currentItemWidth = screenWidth / itemCount - 2 * itemMargin;
            currentItemWidth = Math.max(itemHeight > itemWidth ? 5 : itemHeight, currentItemWidth);
        }
    }

    /**
     * Assumes this view's layout params are MarginLayoutParams; the cast throws otherwise.
     */
    private int getScreenWidth() {
        int screenMarginStart = ((ViewGroup.MarginLayoutParams) getLayoutParams()).getMarginStart();
        int screenMarginEnd = ((ViewGroup.MarginLayoutParams) getLayoutParams()).getMarginEnd();
        return ViewUtils.getScreenWidth() - screenMarginStart - screenMarginEnd;
    }

    /**
     * Adding one margin to the width makes the count n*(dot width + 2*margin) fit in width plus
     * margin.
     */
    private int calcMaxItemCount(int screenWidth) {
        screenWidth += itemMargin;
        return screenWidth / (itemWidth + 2 * itemMargin);
    }

    /**
     * A running animator is finished and then cancelled before being retargeted at the new dot.
     */
    protected void addItem(final int orientation, final int drawable, final Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        final View item = new View(getContext());
        item.setBackgroundResource(drawable);
        addView(item, resize ? currentItemWidth : itemWidth, itemHeight);

        final LayoutParams lp = (LayoutParams) item.getLayoutParams();

        // Margins go only on the axis the dots run along, so each dot is spaced by twice
        // itemMargin from its neighbour.
        if (orientation == HORIZONTAL) {
            lp.leftMargin = itemMargin;
            lp.rightMargin = itemMargin;
        } else {
            lp.topMargin = itemMargin;
            lp.bottomMargin = itemMargin;
        }
        item.setLayoutParams(lp);

        animator.setTarget(item);
        animator.start();
    }

    /**
     * Both selection animators are stopped first so a fast change does not leave an animation
     * running on the wrong dot.
     */
    protected void selectItem(int position) {
        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
            unselectedAnimator.cancel();
        }
        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
            selectedAnimator.cancel();
        }

        // Positions without a child, including any beyond the current dot count, are skipped
        // without error.
        if (selectedPosition >= 0) {
            final View currentItem = getChildAt(selectedPosition);
            if (currentItem != null) {
                currentItem.setBackgroundResource(unselectedDrawable);
                unselectedAnimator.setTarget(currentItem);
                unselectedAnimator.start();
            }
        }

        View selectedItem;
        selectedItem = getChildAt(position);
        if (selectedItem != null) {
            selectedItem.setBackgroundResource(selectedDrawable);
            selectedAnimator.setTarget(selectedItem);
            selectedAnimator.start();
        }
    }

    /**
     * Plays an animator backwards by mirroring its progress: input 0 gives 1, 0.25 gives 0.75 and
     * 1 gives 0.
     */
    protected class ReverseInterpolator implements Interpolator {

        @Override
        public float getInterpolation(final float input) {
            return Math.abs(1.0f - input);
        }
    }
}
