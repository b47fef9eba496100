/*
 * LinearLayoutManager that, unless both axes are measured EXACTLY, sizes the RecyclerView like
 * wrap content. It measures children one at a time along the orientation axis and sums their
 * sizes, stopping once a bounded size is filled. measureChild writes each child's size into the
 * shared cachedSize array, and a child that is not measured adds the previous values again. A
 * private LayoutParams flag is set through reflection around each measure so decoration insets are
 * recalculated. When built from a RecyclerView, it captures that view's layout direction and
 * reapplies it after measuring in RTL.
 */
package com.zomato.ui.android.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    /**
     * Looked up once and shared by all instances. It stays null until the first measure that runs
     * with reflection enabled.
     */
    private static Field insetsDirtyField;
    /**
     * Switched off process-wide after the first failed lookup or write, so later measures skip
     * reflection entirely.
     */
    private static boolean reflectionEnabled = true;

    /**
     * Out-parameter of measureChild: [0] is the width and [1] is the height of the last measured
     * child, including margins and decorations. applyDefaultSize seeds it.
     */
    private final int[] cachedSize = new int[2];
    private final RecyclerView recyclerView;
    private boolean cacheValid;
    private final Rect decorRect = new Rect();
    private int defaultSize = 100;
    private int layoutDirection = View.LAYOUT_DIRECTION_LTR;

    public LinearLayoutManager(Context context) {
        super(context);
        recyclerView = null;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        recyclerView = null;
    }

    /**
     * Only the RecyclerView constructors keep the view, which is what enables the direction step
     * at the end of onMeasure.
     */
    public LinearLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.layoutDirection = ViewCompat.getLayoutDirection(recyclerView);
    }

    public LinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        this.layoutDirection = ViewCompat.getLayoutDirection(recyclerView);
    }

    /**
     * UNSPECIFIED with size 0 lets a child take its full desired size on that axis.
     */
    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED);
    }

    private static void markInsetsDirty(RecyclerView.LayoutParams lp) {
        if (!reflectionEnabled) {
            return;
        }

        try {
            if (insetsDirtyField == null) {
                // mInsetsDirty is a private RecyclerView.LayoutParams field. Setting it to true
                // makes the child's decoration insets be recalculated the next time they are asked
                // for.
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }

            insetsDirtyField.set(lp, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A missing field or denied access disables reflection instead of propagating the
            // error.
            disableReflection();
        }
    }

    private static void disableReflection() {
        reflectionEnabled = false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                  int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        boolean hasWidthSize = widthMode != View.MeasureSpec.UNSPECIFIED;
        boolean hasHeightSize = heightMode != View.MeasureSpec.UNSPECIFIED;

        // When both axes are exact the size is already fixed, so the standard measuring path is
        // used.
        boolean skipMeasure = widthMode == View.MeasureSpec.EXACTLY
                && heightMode == View.MeasureSpec.EXACTLY;

        int unspecifiedMeasureSpec = makeUnspecifiedSpec();

        if (skipMeasure) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // 1 is RecyclerView.VERTICAL. Any other value is measured as horizontal.
        final boolean horizontal = getOrientation() != 1;

        applyDefaultSize(widthSize, heightSize, horizontal);

        // Drops the recycler's scrap and cached views before children are fetched for measuring.
        recycler.clear();

        // Positions at or beyond the state's count are not measured. They add the last cachedSize
        // instead.
        final int measurementCount = state.getItemCount();

        final int recyclerViewChildCount = getItemCount();
        int width = 0, height = 0;

        for (int i = 0; i < recyclerViewChildCount; ++i) {
            if (horizontal) {
                if (!cacheValid) {
                    if (i < measurementCount) {
                        measureChild(recycler, i, unspecifiedMeasureSpec,
                                heightSize, cachedSize);
                    } else {
                        skipChild(i);
                    }
                }
                // Widths add up and the first child sets the height. With child widths 120, 90 and
                // 150 and an AT_MOST width of 300, the loop stops after the third at 360.
                width += cachedSize[0];
                if (i == 0) {
                    height = cachedSize[1];
                }

                if (hasWidthSize && width >= widthSize) {
                    break;
                }
            } else {
                if (!cacheValid) {
                    if (i < measurementCount) {
                        measureChild(recycler, i,
                                widthSize, unspecifiedMeasureSpec, cachedSize);
                    } else {
                        skipChild(i);
                    }
                }
                height += cachedSize[1];
                if (i == 0) {
                    width = cachedSize[0];
                }

                if (hasHeightSize && height >= heightSize) {
                    break;
                }
            }
        }

        // Padding is added only when the axis is not exact, and AT_MOST then clamps. For example,
        // 360 plus 16 padding is cut to 300.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width += getPaddingLeft() + getPaddingRight();
            if (widthMode == View.MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height += getPaddingTop() + getPaddingBottom();
            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

        // Only the RecyclerView constructors make this branch reachable.
        if (recyclerView != null) {

            // For RTL, the captured direction is kept after measuring whether or not content is
            // smaller than the bound.
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {

                boolean requestLayout = horizontal ? !hasWidthSize
                        || width < widthSize : !hasHeightSize
                        || height < heightSize;

                ViewCompat.setLayoutDirection(recyclerView, layoutDirection);
            }
        }
    }

    /**
     * Seeds cachedSize only while both entries are zero: the orientation axis gets defaultSize and
     * the cross axis gets the parent size. A vertical layout with width 720 is seeded as [720,
     * 100].
     */
    private void applyDefaultSize(int width, int height, boolean horizontal) {
        if (cachedSize[0] == 0 && cachedSize[1] == 0) {
            if (horizontal) {
                cachedSize[0] = defaultSize;
                cachedSize[1] = height;
            } else {
                cachedSize[0] = width;
                cachedSize[1] = defaultSize;
            }
        }
    }

    /**
     * When the orientation changes, cachedSize is zeroed so the next measure re-seeds it for the
     * new axis.
     */
    @Override
    public void setOrientation(int orientation) {
        // The super constructor may call this before the fields are initialised.
        if (cachedSize != null) {
            if (getOrientation() != orientation) {
                cachedSize[0] = 0;
                cachedSize[1] = 0;
            }
        }
        super.setOrientation(orientation);
    }

    /**
     * Fetches the view for the position, measures it against the given sizes minus padding,
     * margins and decoration insets, writes its decorated size plus margins into result, and hands
     * the view back to the recycler. If the position is out of range, result is left as it was.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position,
                              int widthSpec, int heightSpec, /*out*/ int[] result) {
        final View child;

        try {
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        int hMargin = p.leftMargin + p.rightMargin;
        int vMargin = p.topMargin + p.bottomMargin;

        markInsetsDirty(p);

        calculateItemDecorationsForChild(child, decorRect);
        final int hDecoration = getLeftDecorationWidth(child) + getRightDecorationWidth(child);
        final int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // The space subtracted from the parent size is padding, margins and decoration insets
        // combined.
        final int childWidthSpec = getChildMeasureSpec(widthSpec,
                hPadding + hMargin + hDecoration, p.width, canScrollHorizontally());
        final int childHeightSpec = getChildMeasureSpec(heightSpec,
                vPadding + vMargin + vDecoration, p.height, canScrollVertically());

        child.measure(childWidthSpec, childHeightSpec);

        // The decorated size already includes the decoration insets, so only the margins are added
        // here.
        result[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        result[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;

        // Marked dirty again so the real layout pass recalculates insets instead of keeping the
        // ones from this measurement.
        markInsetsDirty(p);
        // Hands the measured view back to the recycler so the layout pass can reuse it.
        recycler.recycleView(child);
    }

    /**
     * Does nothing, so a skipped position adds the last cachedSize.
     */
    private void skipChild(int position) {
    }

}
