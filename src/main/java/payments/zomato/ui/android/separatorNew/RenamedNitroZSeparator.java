/*
 * Draws one of several separator styles, chosen by an integer type that comes from XML attributes,
 * a constructor or setZSeparatorType. onMeasure sizes the view for that type from dimension
 * resources. For the horizontal types it also moves the side indents into the parent's margin
 * params, once. onDraw then paints a solid line, a row or column of dots, dashes, a pink bar, a
 * vertical line or a line with a raised triangular notch. Color comes from separatorColor except
 * for types 2 and 7, which read fixed color resources.
 */
package payments.zomato.ui.android.separatorNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import payments.zomato.ui.android.R;
import payments.zomato.ui.android.utils.ViewUtils2;

public class RenamedNitroZSeparator extends View {

    /**
     * Type codes: 0 straight line, 1 horizontal dots, 2 pink bar, 3 vertical dots, 4 dashes, 5
     * straight line sized from a different height resource, 6 vertical line, 7 notched menu line;
     * any other value measures to zero and draws nothing.
     */
    int zSeparatorType = 0;
    private int separatorColor;
    /**
     * Guards applyHorizontalMargins so the indents are added to the layout margins only once, even
     * though onMeasure runs on every measure pass.
     */
    private boolean marginApplied = false;
    /**
     * Only bothSideIntended has a setter; in onMeasure each flag replaces the view's own left or
     * right padding with the side padding resource.
     */
    private boolean leftIntended, rightIntended, bothSideIntended;

    /**
     * Separators created in code skip attribute reading, so the type stays 0 (unless passed in)
     * and no side is indented.
     */
    public RenamedNitroZSeparator(Context context) {
        super(context);
        separatorColor = getContext().getResources().getColor(R.color.renamedz_color_separator);
    }

    public RenamedNitroZSeparator(Context context, int zSeparatorType){
        super(context);
        separatorColor = getContext().getResources().getColor(R.color.renamedz_color_separator);
        this.zSeparatorType = zSeparatorType;
    }

    public RenamedNitroZSeparator(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs, context);
    }

    private void readAttributes(AttributeSet attrs,
                                Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RenamedNitroZSeparator);

        try {
            // Each missing attribute falls back to a default: type 0, no indents, and the
            // separator color resource.
            zSeparatorType = typedArray.getInt(R.styleable.RenamedNitroZSeparator_renamednew_zseparator_type, 0);
            leftIntended = typedArray.getBoolean(R.styleable.RenamedNitroZSeparator_renamedis_left_intended, false);
            rightIntended = typedArray.getBoolean(R.styleable.RenamedNitroZSeparator_renamedis_right_intended, false);
            bothSideIntended = typedArray.getBoolean(R.styleable.RenamedNitroZSeparator_renamedleft_right_intended, false);
            separatorColor = typedArray.getColor(R.styleable.RenamedNitroZSeparator_renamedseparator_color, getContext().getResources().getColor(R.color.renamedz_color_separator));
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }

    /**
     * Shared across onDraw calls; each branch that draws with it sets color and stroke width
     * first, because values from an earlier draw stay on the object.
     */
    private Paint paint = new Paint();

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {

        int width = widthMeasureSpec;
        int height = 0;

        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();


        // The indent flags replace the padding value rather than add to it; bothSideIntended sets
        // both sides.
        if (leftIntended || bothSideIntended){
            leftPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.renamednitro_side_padding);
        }

        if (rightIntended || bothSideIntended){
            rightPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.renamednitro_side_padding);
        }

        switch (zSeparatorType){

            case 0:
            case 4:
            case 5:

                int heightRes = R.dimen.renamedstraight_separator_height;

                if (zSeparatorType == 5)
                    heightRes = R.dimen.renamednitro_vertical_padding_8;

                // resolveSize keeps an exact or at-most spec from the parent and otherwise uses
                // the resource height.
                height =  resolveSize(getContext().getResources().getDimensionPixelSize(heightRes), heightMeasureSpec);
                // Turns the chosen left and right values into layout margins, so the line is inset
                // by margins rather than drawn inside padding.
                applyHorizontalMargins(leftPadding, rightPadding);
                break;

            case 6:
                width = resolveSize(getContext().getResources().getDimensionPixelOffset(R.dimen.renamedstraight_separator_height), widthMeasureSpec);
                height = getPaddingTop() + getPaddingBottom() + heightMeasureSpec;
                break;


            case 7:
                height = resolveSize(getContext().getResources().getDimensionPixelOffset(R.dimen.renamedmenu_separator_height), heightMeasureSpec);
                applyHorizontalMargins(leftPadding, rightPadding);
                break;

            case 1:
                height = resolveSize(getContext().getResources().getDimensionPixelOffset(R.dimen.renameddotted_separator_height), heightMeasureSpec);
                applyHorizontalMargins(leftPadding, rightPadding);
                break;

            case 2:
                // The pink bar width is the side values plus the bar width resource, taken as is;
                // only the height, with vertical padding added, goes through resolveSize.
                width = leftPadding + rightPadding + getContext().getResources().getDimensionPixelOffset(R.dimen.renamedpink_separator_width);
                height = resolveSize(getContext().getResources().getDimensionPixelOffset(R.dimen.renamedpink_separator_height) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
                break;

            case 3:
                width = resolveSize(getContext().getResources().getDimensionPixelOffset(R.dimen.renamedvertical_dotted_separator_width), widthMeasureSpec);
                height = getPaddingTop() + getPaddingBottom() + heightMeasureSpec;
                break;

            default:
                // Unknown types get zero width, and height keeps its initial 0.
                width = 0;
                break;

        }

        setMeasuredDimension(width, height);
    }

    private void applyHorizontalMargins(int leftMargin, int rightMargin) {
        // Does nothing unless the parent supplies MarginLayoutParams; the values are added to the
        // existing margins, and requestLayout makes the parent lay out again with them.
        if (!marginApplied && getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            leftMargin = leftMargin + layoutParams.leftMargin;
            rightMargin = rightMargin + layoutParams.rightMargin;
            layoutParams.setMargins(leftMargin, layoutParams.topMargin, rightMargin,
                    layoutParams.bottomMargin);
            requestLayout();
            marginApplied = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();


        Paint p = paint;

        // Dot radius and dash unit are 1.5dp rounded to pixels, for example 3px at density 2,
        // which makes side 6px.
        int circleRadius = ViewUtils2.dpToPx(getContext(), 1.5f);
        int side = circleRadius * 2;

        switch (zSeparatorType){

            case 0: // DEFAULT

            case 5:
                p.setColor(separatorColor);
                // A stroke as thick as the view, drawn through the vertical center, fills the
                // whole height.
                p.setStrokeWidth(getHeight());
                canvas.drawLine(0,
                        getHeight()/2,
                        getWidth(),
                        getHeight()/2,
                        p);
                break;

            case 1:
                p.setColor(separatorColor);

                // Each dot takes a diameter plus a one-radius gap, 3r per step, and adding r to
                // the width counts a last dot with no trailing gap. Example width 100, r 3: 103/9
                // gives 11 dots, leftover (100 - 66 - 30)/2 = 2px per side, centers at 5, 14, up
                // to 95.
                int numberofcircles = (width + circleRadius) / (circleRadius * 2 + circleRadius);
                int circleSpace = (width - (circleRadius * 2) * numberofcircles - circleRadius * (numberofcircles - 1)) / 2;

                for (int leftmargin = circleSpace + circleRadius ;leftmargin <= width - circleSpace - circleRadius ; leftmargin += 3*circleRadius)

                    canvas.drawCircle(leftmargin, getMeasuredHeight()/2, circleRadius, p);

                break;

            case 2:
                p.setColor(getContext().getResources().getColor(R.color.renamedcolor_pink_separator));
                p.setStrokeWidth(getHeight());
                canvas.drawLine(0,
                        getHeight()/2,
                        getWidth(),
                        getHeight()/2,
                        p);
                break;

            case 3:
                p.setColor(separatorColor);

                // Same spacing as the horizontal dots, applied to the height so the column is
                // centered vertically.
                int numberOfCircles = (height + circleRadius) / (circleRadius * 2 + circleRadius);
                int circleSpaceFour = (height - (circleRadius * 2) * numberOfCircles - circleRadius * (numberOfCircles - 1)) / 2;


                for (int topMargin = circleSpaceFour + circleRadius ;topMargin <= height - circleSpaceFour - circleRadius ; topMargin += 3*circleRadius)

                    canvas.drawCircle(getMeasuredWidth()/2, topMargin, circleRadius, p);

                break;

            case 4:
                p.setColor(separatorColor);
                p.setStrokeWidth(getHeight());

                // Dashes reuse the dot spacing, each dash 2r long. With width 100 and r 3,
                // lineSpace is 2, dashes start at 2, 11, up to 92, and the last one ends at 98,
                // leaving 2px on both sides.
                int numOfLines = (width + circleRadius) / (circleRadius * 2 + circleRadius);
                int lineSpace = (width - (circleRadius * 2) * numOfLines - circleRadius * (numOfLines - 1)) / 2;

                for (int leftmargin = lineSpace ;leftmargin <= width- lineSpace - circleRadius ; leftmargin += 3*circleRadius)

                    canvas.drawLine(leftmargin, getHeight()/2, leftmargin + side, getHeight()/2, p);

                break;

            case 6:
                p.setColor(separatorColor);
                // The stroke width equals the view width, so the line drawn down the horizontal
                // center fills it.
                p.setStrokeWidth(getWidth());
                canvas.drawLine(getWidth()/2,
                               0,
                               getWidth()/2,
                               getHeight(),
                                p);
                break;

            case 7:
                // Uses its own Paint and a fixed color resource, so separatorColor has no effect
                // on this type.
                canvas.drawPath(getMenuSeparatorPath(), getMenuSeparatorPaint());
                break;
        }
    }

    /**
     * Builds four joined segments: along y = bottom from 0 to the side padding, up to an apex on y
     * = 0 at side padding plus half the triangle width, back down at side padding plus the full
     * width, then on to the right edge. Example side 16, half 8, height 6: (0,6), (16,6), (24,0),
     * (32,6), (width,6).
     */
    public Path getMenuSeparatorPath() {

        Path path = new Path();
        int side_padding = getContext().getResources().getDimensionPixelOffset(R.dimen.renamednitro_side_padding);
        int left_top_corner = side_padding + getContext().getResources().getDimensionPixelOffset(R.dimen.renamedmenu_triangle_half_width);
        int bottom = getContext().getResources().getDimensionPixelOffset(R.dimen.renamedmenu_triangle_height);
        int right_top_corner = side_padding + 2 * getContext().getResources().getDimensionPixelOffset(R.dimen.renamedmenu_triangle_half_width);

        path.moveTo(0,bottom);
        path.lineTo(side_padding,bottom);

        path.moveTo(side_padding,bottom);
        path.lineTo(left_top_corner,0);

        path.moveTo(left_top_corner,0);
        path.lineTo(right_top_corner,bottom);

        path.moveTo(right_top_corner,bottom);
        path.lineTo(getWidth(),bottom);

        return path;
    }

    /**
     * STROKE style draws the open path as lines instead of filling it; thickness comes from the
     * separator height resource.
     */
    public Paint getMenuSeparatorPaint() {
        Paint paint = new Paint();
        paint.setStrokeWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.renamedseparator_height));
        paint.setPathEffect(null);
        paint.setColor(getContext().getResources().getColor(R.color.renamedz_color_separator));
        paint.setStyle(Paint.Style.STROKE);

        return paint;
    }


    /**
     * These setters call invalidate, which redraws; they do not request a new measure, so size
     * effects of a new type or indent show after the next layout pass.
     */
    public void setZSeparatorType(int zSeparatorType){

        this.zSeparatorType = zSeparatorType;
        invalidate();
    }

    public void setBothSideIntented(boolean bothSideIntended){
        this.bothSideIntended = bothSideIntended;
        invalidate();
    }

    public void setSeparatorColor(int separatorColor){
        this.separatorColor = separatorColor;
        invalidate();
    }
}
