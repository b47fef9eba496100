/*
 * Filled triangle view pointing north, east, south or west, with its direction and colour read
 * from XML attributes and the colour also settable in code. loadAttributes must run before
 * initPaint so the paint picks up the attribute colour. onDraw rebuilds the path from the current
 * width and height on every draw, so the triangle follows the view's bounds.
 */
package com.zomato.ui.android.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
public class ZTriangle extends View {

    private Direction direction = Direction.SOUTH;
    private Paint paint;
    /**
     * Default fill colour, replaced by the attribute or by setColor.
     */
    private int color = ResourceUtils.getColor(R.color.z_text_color);
    private Path path;

    public ZTriangle(Context context) {
        super(context);
        initPaint();
    }

    public ZTriangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initPaint();
    }

    public void setColor(int color) {
        this.color = color;
        // Either constructor creates paint before this can be called, and invalidate schedules a
        // redraw with the new colour.
        paint.setColor(color);
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZTriangle);
        // An attribute value outside 0 to 3 matches no case, so direction keeps its SOUTH default.
        int mapping = a.getInt(R.styleable.ZTriangle_triangle_type, Direction.SOUTH.maping);
        color = a.getColor(R.styleable.ZTriangle_triangle_color, color);
        switch (mapping) {
            case 0:
                direction = Direction.NORTH;
                break;
            case 1:
                direction = Direction.EAST;
                break;
            case 2:
                direction = Direction.SOUTH;
                break;
            case 3:
                direction = Direction.WEST;
                break;
        }
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path = buildPath(direction);
        // The path has only two lines, but filling it closes the contour back to the origin.
        canvas.drawPath(path, paint);
    }

    private Path buildPath(Direction direction) {
        Point origin = new Point();
        origin.x = 0;
        origin.y = 0;
        int width = getWidth();
        int height = getHeight();
        Point far = null, s = null;
        if (direction.equals(Direction.NORTH)) {
            // NORTH puts the base along the bottom edge and the tip at top centre; width / 2 is
            // integer division, so a 21px wide view puts the tip at x 10.
            origin.y = origin.y + height;
            far = new Point(origin.x + width, origin.y);
            s = new Point(origin.x + width / 2, 0);
        } else if (direction.equals(Direction.SOUTH)) {
            far = new Point(origin.x + width, origin.y);
            // The SOUTH tip sits at the bottom centre. For example, a 20x40 view
            // gives a tip at (10,40) that fills the full height.
            s = new Point(origin.x + width / 2, origin.y + height);
        } else if (direction.equals(Direction.EAST)) {
            // EAST runs the base down the left edge with the tip at the right middle: a 30x20 view
            // gives (0,0), (0,20) and (30,10).
            far = new Point(origin.x, origin.y + height);
            s = new Point(origin.x + width, origin.y + (height / 2));
        } else if (direction.equals(Direction.WEST)) {
            origin = new Point();
            origin.x = 0;
            // WEST mirrors EAST, with the tip at the left middle and the base along the right
            // edge.
            origin.y = (height / 2);
            far = new Point(width, 0);
            s = new Point(width, height);
        }
        Path path = new Path();
        path.moveTo(origin.x, origin.y);
        path.lineTo(far.x, far.y);
        path.lineTo(s.x, s.y);
        return path;
    }

    public enum Direction {
        NORTH(0),
        EAST(1),
        SOUTH(2),
        WEST(3);

        /**
         * Integer code for this direction in the triangle_type attribute; loadAttributes reads
         * only SOUTH's value, as the default.
         */
        private int maping;

        Direction(int map) {
            this.maping = map;
        }
    }
}
