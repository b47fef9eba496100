/*
 * Draws a one-view separator in one of eight styles chosen by an integer type, read from XML
 * attributes or passed in code: solid horizontal or vertical lines, dotted rows or columns of
 * circles, dashes, a pink dropdown divider, or a line with a triangular notch. onMeasure picks a
 * size for each type and, for horizontal types, widens the view's layout margins once, using
 * either the side padding dimension or the view's own padding. onDraw then paints the chosen style
 * into whatever size the layout gave it. The type, color and side flags are state read by both
 * passes, and the setters only trigger a redraw.
 */
package com.zomato.ui.android.separatorNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;

public class NitroZSeparator extends View {

    /**
     * Type codes; loadAttributes reads the same integers from the new_zseparator_type attribute,
     * and onMeasure and onDraw switch on them. Any value outside 0 to 7 measures to zero size and
     * draws nothing.
     */
    private static final int ZSEPARATOR_STRAIGHT = 0;
    private static final int ZSEPARATOR_DOTTED_HORIZONTAL_DYNAMIC = 1;
    private static final int ZSEPARATOR_DROPDOWN_DIVIDER = 2;
    private static final int ZSEPARATOR_DOTTED_VERTICAL = 3;
    private static final int ZSEPARATOR_DASHED = 4;
    private static final int ZSEPARATOR_STRAIGHT_LIGHT_GREY = 5;
    private static final int ZSEPARATOR_STRAIGHT_VERTICAL = 6;
    private static final int ZSEPARATOR_MENU_ORDER_CATEGORY = 7;

    /**
     * Set once the extra margins have been added to the layout params, so the repeated measure
     * passes that follow requestLayout do not add them again.
     */
    private boolean marginsApplied = false;
    private boolean rightIntended;
    private int separatorColor;
    private boolean leftIntended;
    private boolean bothSideIntended;
    int zSeparatorType = ZSEPARATOR_STRAIGHT;
    /**
     * Reused across draws; most cases in onDraw set their own color and stroke width before
     * drawing, so values left by an earlier type do not carry over.
     */
    private Paint paint = new Paint();

    /**
     * Inflation constructor: the type, side flags and color all come from XML attributes.
     */
    public NitroZSeparator(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, context);
    }

    /**
     * Programmatic constructor with a type; the side flags stay false, so horizontal types take
     * their margins from the view's own padding.
     */
    public NitroZSeparator(Context context, int separatorType) {
        super(context);
        zSeparatorType = separatorType;
        separatorColor = ResourceUtils.getColor2(R.color.z_color_separator);
    }

    public NitroZSeparator(Context context) {
        super(context);
        separatorColor = ResourceUtils.getColor2(R.color.z_color_separator);
    }

    /**
     * Reads the styled attributes, defaulting to a straight line with no side indents and the
     * standard separator color; the TypedArray is recycled in the finally block even if a read
     * throws.
     */
    private void loadAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NitroZSeparator);

        try {
            zSeparatorType = a.getInt(R.styleable.NitroZSeparator_new_zseparator_type,
                    ZSEPARATOR_STRAIGHT);
            leftIntended = a.getBoolean(R.styleable.NitroZSeparator_is_left_intended, false);
            rightIntended = a.getBoolean(R.styleable.NitroZSeparator_is_right_intended, false);
            bothSideIntended = a.getBoolean(R.styleable.NitroZSeparator_left_right_intended, false);
            separatorColor = a.getColor(R.styleable.NitroZSeparator_separator_color,
                    ResourceUtils.getColor2(R.color.z_color_separator));

        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // horizontal separators keep the incoming width spec as their measured width
        int width = widthMeasureSpec, height = 0, rightMargin = 0, leftMargin = 0;

        // A side flag adds the standard side padding as an extra margin; otherwise the view's own
        // padding on that side is used as the margin. Only some types pass these values on.
        if (leftIntended || bothSideIntended) {
            leftMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
        } else {
            leftMargin = getPaddingLeft();
        }

        if (rightIntended || bothSideIntended) {
            rightMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
        } else {
            rightMargin = getPaddingRight();
        }

        switch (zSeparatorType) {
            case ZSEPARATOR_STRAIGHT:
            case ZSEPARATOR_DASHED:
            case ZSEPARATOR_STRAIGHT_LIGHT_GREY:
                // Light grey straight lines are as tall as the vertical 8 padding dimension, while
                // plain straight and dashed lines use the straight separator height. resolveSize
                // keeps that height unless the parent's spec overrides it: a wanted 2px stays 2px
                // under an AT_MOST 10 spec, but becomes 10 under EXACTLY 10.
                height = (zSeparatorType == ZSEPARATOR_STRAIGHT_LIGHT_GREY)
                        ? ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_vertical_padding_8)
                        : ResourceUtils.getDimensionPixelSize2(R.dimen.straight_separator_height);
                height = resolveSize(height, heightMeasureSpec);
                // Horizontal lines take their width from the parent and are narrowed by extra
                // layout margins rather than by padding.
                applyHorizontalMargins(leftMargin, rightMargin);
                break;
            case ZSEPARATOR_DOTTED_VERTICAL:
                // Vertical dotted separators have a fixed column width, still subject to the
                // parent's width spec.
                width = ResourceUtils.getDimensionPixelOffset2(R.dimen.vertical_dotted_separator_width);
                width = resolveSize(width, widthMeasureSpec);
                height = getPaddingTop() + getPaddingBottom() + heightMeasureSpec;
                break;
            case ZSEPARATOR_DROPDOWN_DIVIDER:
                // The dropdown divider is its fixed length plus both side margins; these margins
                // are not written into the layout params.
                width = leftMargin + rightMargin + ResourceUtils
                        .getDimensionPixelOffset2(R.dimen.pink_separator_width);
                height = getPaddingTop() + getPaddingBottom() + ResourceUtils
                        .getDimensionPixelOffset2(R.dimen.pink_separator_height);
                height = resolveSize(height, heightMeasureSpec);
                break;
            case ZSEPARATOR_STRAIGHT_VERTICAL:
                // Vertical straight lines reuse the straight separator height as their thickness.
                width = ResourceUtils.getDimensionPixelOffset2(R.dimen.straight_separator_height);
                width = resolveSize(width, widthMeasureSpec);
                height = getPaddingTop() + getPaddingBottom() + heightMeasureSpec;
                break;
            case ZSEPARATOR_DOTTED_HORIZONTAL_DYNAMIC:
                height = ResourceUtils.getDimensionPixelOffset2(R.dimen.dotted_separator_height);
                height = resolveSize(height, heightMeasureSpec);
                applyHorizontalMargins(leftMargin, rightMargin);
                break;
            case ZSEPARATOR_MENU_ORDER_CATEGORY:
                height = ResourceUtils.getDimensionPixelOffset2(R.dimen.menu_triangle_height);
                height = resolveSize(height, heightMeasureSpec);
                applyHorizontalMargins(leftMargin, rightMargin);
                break;
            default:
                width = 0;
                break;
        }
        this.setMeasuredDimension(width, height);
    }

    /**
     * Adds the side values onto the margins already in the layout params, then requests a new
     * layout so the parent re-places the view. For example, an existing left margin of 4 and a
     * leftMargin of 16 give 20. If the params are not margin params, nothing changes and
     * marginsApplied stays false, so the next measure pass tries again.
     */
    private void applyHorizontalMargins(int leftMargin, int rightMargin) {
        if (!marginsApplied) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
                int startMargin = marginLp.leftMargin;
                int endMargin = marginLp.rightMargin;
                marginLp.setMargins(startMargin + leftMargin, marginLp.topMargin,
                        endMargin + rightMargin, marginLp.bottomMargin);
                requestLayout();
                marginsApplied = true;
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Paint paint = this.paint;
        // Dot radius of 1.5dp in pixels; each dot is 2r wide and dots sit 3r apart, leaving a gap
        // of r.
        int circleRadius = ViewUtils.dpToPx(getContext(), 1.5f);
        int segmentDimension = circleRadius * 2;
        int numberOfDots, segmentStartPosition, segmentEndPosition, iterator, leftRightMargin;
        switch (zSeparatorType) {
            case ZSEPARATOR_STRAIGHT:
            case ZSEPARATOR_STRAIGHT_LIGHT_GREY:
                paint.setColor(separatorColor);
                // A stroke as thick as the view, drawn through its vertical center, fills the
                // whole view with the color.
                paint.setStrokeWidth(getHeight());
                canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
                break;
            case ZSEPARATOR_DOTTED_HORIZONTAL_DYNAMIC:
                paint.setColor(separatorColor);
                // Fits as many dots as possible with gaps of r and centers the row. With r = 3 and
                // width 100, numberOfDots = 103 / 9 = 11 and leftRightMargin = (100 - 66 - 30) / 2
                // = 2, so the centers fall at 5, 14, and so on up to 95.
                numberOfDots = (width + circleRadius) / (segmentDimension + circleRadius);
                leftRightMargin = (width - (numberOfDots * segmentDimension)
                        - ((numberOfDots - 1) * circleRadius)) / 2;
                for (iterator = leftRightMargin + circleRadius;
                     iterator <= width - leftRightMargin - circleRadius;
                     iterator = iterator + circleRadius + circleRadius + circleRadius) {
                    canvas.drawCircle(iterator, this.getMeasuredHeight() / 2, circleRadius, paint);
                }
                break;

            case ZSEPARATOR_DROPDOWN_DIVIDER:
                // This type ignores separatorColor and always uses the pink separator color.
                paint.setColor(ResourceUtils.getColor2(R.color.color_pink_separator));
                paint.setStrokeWidth(getHeight());
                canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
                break;
            case ZSEPARATOR_DOTTED_VERTICAL:
                paint.setColor(separatorColor);
                // Same spacing as the horizontal dots, laid out along the height and centered in
                // the measured width.
                numberOfDots = (height + circleRadius) / (segmentDimension + circleRadius);
                leftRightMargin = (height - (numberOfDots * segmentDimension)
                        - ((numberOfDots - 1) * circleRadius)) / 2;
                for (iterator = leftRightMargin + circleRadius;
                     iterator <= height - leftRightMargin - circleRadius;
                     iterator = iterator + circleRadius + circleRadius + circleRadius) {
                    canvas.drawCircle(this.getMeasuredWidth() / 2, iterator, circleRadius, paint);
                }
                break;
            case ZSEPARATOR_DASHED:
                paint.setColor(separatorColor);
                paint.setStrokeWidth(getHeight());
                // Dashes use the dot layout: each segment is 2r long and starts 3r after the
                // previous one. With r = 3 and width 100, the first dash runs from 2 to 8 and the
                // last from 92 to 98, 11 dashes in total.
                numberOfDots = (width + circleRadius) / (segmentDimension + circleRadius);
                segmentStartPosition = (width - (numberOfDots * segmentDimension)
                        - ((numberOfDots - 1) * circleRadius)) / 2;
                segmentEndPosition = segmentDimension + segmentStartPosition;
                for (iterator = segmentStartPosition;
                     iterator <= width - segmentStartPosition - circleRadius;
                     iterator = iterator + circleRadius + circleRadius + circleRadius) {
                    canvas.drawLine(iterator, getHeight() / 2, segmentEndPosition, getHeight() / 2,
                            paint);
                    segmentEndPosition =
                            segmentEndPosition + circleRadius + circleRadius + circleRadius;
                }
                break;
            case ZSEPARATOR_STRAIGHT_VERTICAL:
                paint.setColor(separatorColor);
                // The stroke width equals the view width, so the vertical line fills the view from
                // side to side.
                paint.setStrokeWidth(getWidth());
                canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
                break;

            case ZSEPARATOR_MENU_ORDER_CATEGORY:
                // A new path and paint are built on every draw.
                canvas.drawPath(getMenuSeparatorPath(), getMenuSeparatorPaint());
                break;
        }

    }

    /**
     * Only redraws; the size chosen in onMeasure for the old type stays until the next measure
     * pass.
     */
    public void setZSeparatorType(int zSeparatorType) {
        this.zSeparatorType = zSeparatorType;
        this.invalidate();
    }

    /**
     * Only redraws; the flag is read in onMeasure, and once marginsApplied is set no further
     * margins are added.
     */
    public void setBothSideIntented(boolean bothSideIntented) {
        this.bothSideIntended = bothSideIntented;
        this.invalidate();
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
        invalidate();
    }

    /**
     * Builds the notch outline in view coordinates. It runs along a baseline at
     * menu_triangle_height from x = 0 to the side padding, rises to an apex at the top one
     * half-width further right, drops one more half-width, then follows the baseline to the view's
     * right edge. Each segment starts with moveTo, so the four are separate open subpaths.
     */
    public Path getMenuSeparatorPath() {
        Path mPath = new Path();
        int sideMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
        int leftEdge = 0;
        int leftEdgeY2 = ResourceUtils.getDimensionPixelOffset2(R.dimen.menu_triangle_height);
        int topPointX = ResourceUtils.getDimensionPixelOffset2(R.dimen.menu_triangle_half_width)
                + sideMargin;
        int topPointY = 0;
        int rightEdgeX = (ResourceUtils.getDimensionPixelOffset2(R.dimen.menu_triangle_half_width) * 2)
                + sideMargin;
        int rightEdgeY = ResourceUtils.getDimensionPixelOffset2(R.dimen.menu_triangle_height);

        //line segment 1: leftEdge -> leftEdgeY2
        mPath.moveTo(leftEdge, leftEdgeY2);
        mPath.lineTo(sideMargin, leftEdgeY2);

        //line segment 2: sideMargin -> topPointX x topPointY
        mPath.moveTo(sideMargin, leftEdgeY2);
        mPath.lineTo(topPointX, topPointY);

        //line segment 3: topPointX x topPointY -> rightEdgeX x rightEdgeY
        mPath.moveTo(topPointX, topPointY);
        mPath.lineTo(rightEdgeX, rightEdgeY);

        //line segment 4: rightEdgeX x rightEdgeY -> view width x rightEdgeY
        mPath.moveTo(rightEdgeX, rightEdgeY);
        mPath.lineTo(this.getWidth(), rightEdgeY);
        return mPath;
    }

    /**
     * Stroke-only paint in the standard separator color, as thick as the separator height
     * dimension; it ignores separatorColor.
     */
    public Paint getMenuSeparatorPaint() {
        Paint borderPainter = new Paint();
        borderPainter
                .setStrokeWidth(ResourceUtils.getDimensionPixelOffset2(R.dimen.separator_height));
        borderPainter.setPathEffect(null);
        borderPainter.setColor(ResourceUtils.getColor2(R.color.z_color_separator));
        borderPainter.setStyle(Paint.Style.STROKE);
        return borderPainter;
    }
}
