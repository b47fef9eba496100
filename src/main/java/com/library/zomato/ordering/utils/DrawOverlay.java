/*
 * Captures a one-finger freehand stroke, draws it, and on lift reports its points to a
 * MapDrawListener with a circle verdict and the stroke's bounding-box center. onTouchEvent gathers
 * points and bounds, and its ACTION_UP branch judges circularity with slope and squaredDistance.
 * startAnimation plays a full-turn arc around a given point, moving the sibling view map_fr_draw
 * along it, and reports state 0 when it ends.
 */
package com.library.zomato.ordering.utils;

import com.library.zomato.ordering.R;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DrawOverlay extends View implements ValueAnimator.AnimatorUpdateListener {
    private final String TAG = "DrawOverlay";
    /**
     * Compared with half the start-to-end gap, so a stroke passes this check when its ends are at
     * most 400 px apart.
     */
    private final double maxDistance = 200; // maximum distance between starting and ending points of a stroke for it to be a circle
    private final double inverseSqrt3 = 0.57735;
    /**
     * A stroke needs more than 15 points to be reported, which also keeps the look-back index size
     * - 11 at 5 or above.
     */
    private final int minPointCount = 15;
    private final int maxDeviation = 140;
    /**
     * Radius of the animated circle, read from resources when the instance is built; onTouchEvent
     * declares its own local radius that hides it.
     */
    private final int radius = (int) this.getResources().getDimension(R.dimen.size_150);
    boolean enabled = true;
    private Path strokePath;
    private Path animatedPath;
    /**
     * Stroke points with y stored as touch y minus getY(), the view's top offset, while the bounds
     * below use raw y.
     */
    private ArrayList<Point> points;
    private boolean drawing;
    private boolean animating;
    private Paint paint;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private float centerX;
    private float centerY;
    /**
     * Twice the x given to startAnimation; a thirtieth of it offsets the moving view, e.g. x 300
     * gives 600 and an offset of 20.
     */
    private int diameter;

    private ValueAnimator animator;

    private MapDrawListener mapDrawListener;

    public DrawOverlay(Context context) {
        super(context);
        drawing = false;
        animating = false;
        strokePath = new Path();
        points = new ArrayList<>();
        initPaint(context);
    }

    public DrawOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawing = false;
        animating = false;
        strokePath = new Path();
        points = new ArrayList<>();
        initPaint(context);
    }

    public DrawOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawing = false;
        animating = false;
        strokePath = new Path();
        points = new ArrayList<>();
        initPaint(context);
    }

    public void setMapDrawComplete(MapDrawListener mapDrawComplete) {
        this.mapDrawListener = mapDrawComplete;
    }

    private void initPaint(Context context) {
        // Setup paint with color and stroke styles
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.color_red));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.sushi_spacing_micro));
        paint.setAlpha(255);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While animating, only the arc is drawn, and only once its first update has built it;
        // otherwise the live stroke is drawn.
        if (animatedPath != null && animating) {
            canvas.drawPath(animatedPath, paint);
        } else if (!animating) {
            canvas.drawPath(strokePath, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ValueAnimator.end() runs onAnimationEnd, which clears animating, so the rest of this
        // touch is handled as ordinary input.
        if (animating) {
            animator.end();
        }
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        // A second finger abandons the stroke, reports state 1 and consumes the event; the
        // listener must be set before this happens.
        if (event.getPointerCount() > 1 && !animating) {
            mapDrawListener.onDrawStateChanged(1);
            strokePath = new Path();
            points.clear();
            invalidate();
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!animating) {
                    strokePath = new Path();
                    strokePath.moveTo(x, y);
                    points.clear();
                    points.add(new Point((int) x, (int) (y - getY())));
                    minX = (int) x;
                    maxX = (int) x;
                    minY = (int) y;
                    maxY = (int) y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!animating) {
                    int xCoord = (int) x;
                    int yCoord = (int) y;
                    if (xCoord < minX) {
                        minX = xCoord;
                    } else if (xCoord > maxX) {
                        maxX = xCoord;
                    }

                    if (yCoord < minY) {
                        minY = yCoord;
                    } else if (yCoord > maxY) {
                        maxY = yCoord;
                    }

                    strokePath.lineTo(x, y);
                    points.add(new Point(xCoord, (int) (y - getY())));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!animating) {
                    int size = points.size();
                    // Strokes of 15 points or fewer get no callback but are still cleared below.
                    if (size > minPointCount) {
                        // Decide whether the stroke closes into a circle
                        Point start = points.get(0);
                        Point end = points.get(size - 1);
                        Point old_end = points.get(size - 1 - 10);
                        Point center = new Point((end.x + start.x) / 2, (end.y + start.y) / 2);
                        double gradient1 = slope(old_end, end);
                        double gradient2 = slope(center, start);
                        // Angle between the stroke's closing direction and the line from the chord
                        // midpoint to the start, from tan = (m1 - m2) / (1 + m1·m2); e.g. m1 1 and
                        // m2 0 give π/4.
                        double angle = Math.atan2(gradient1 - gradient2, (gradient1 * gradient2) + 1);
                        // Half the start-to-end gap: start (0,0) and end (200,0) give center
                        // (100,0) and radius 100.
                        double radius = Math.sqrt(squaredDistance(start, center));
                        double deviation = Math.abs(Math.sin(angle) * radius);
                        // With angle π/4 and radius 100, deviation is about 70.7, under 140, and
                        // 100 is within 200, so the stroke counts as a circle.
                        if (deviation < maxDeviation && radius <= maxDistance) {
                            mapDrawListener.onPathDrawn(points, true, new Point((minX + maxX) / 2, (minY + maxY) / 2));
                        } else {
                            mapDrawListener.onPathDrawn(points, false, new Point((minX + maxX) / 2, (minY + maxY) / 2));
                        }
                    }
                    // points is the same list just passed to the listener, so a listener that
                    // keeps it must copy it before this clear.
                    strokePath = new Path();
                    points.clear();
                }
        }
        invalidate();
        // Every event is consumed, so views beneath never receive touches on this overlay.
        return true;
    }

    private double squaredDistance(Point boota, Point bootb) {
        return ((boota.x - bootb.x) * (boota.x - bootb.x) + (boota.y - bootb.y) * (boota.y - bootb.y));
    }

    /**
     * Equal x values return Double.MAX_VALUE rather than dividing by zero; y grows downward, so
     * signs follow screen axes.
     */
    private double slope(Point x0, Point x1) {
        if (x1.x == x0.x) {
            return Double.MAX_VALUE;
        } else {
            return ((double) (x1.y - x0.y) / (x1.x - x0.x));
        }
    }

    /**
     * Shows map_fr_draw, found through the parent, which must be a ViewGroup, then sweeps an angle
     * from 0 to 2π over 1500 ms, moving that view along a circle around (x, y).
     */
    public void startAnimation(float x, float y) {
        ((ViewGroup) getParent()).findViewById(R.id.map_fr_draw).setVisibility(VISIBLE);
        animating = true;
        centerX = x;
        centerY = y;
        diameter = (int) (x * 2);
        animator = ValueAnimator.ofFloat(0f, 3.1415927f * 2);
        animator.setDuration(1500);
        animator.addUpdateListener(this);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Nulling animatedPath lets the next animation start a fresh path; state 0 is
                // reported only if a listener is set.
                animating = false;
                animatedPath = null;
                if (mapDrawListener != null) {
                    mapDrawListener.onDrawStateChanged(0);
                }
                ((ViewGroup) getParent()).findViewById(R.id.map_fr_draw).setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        float dx = (float) (centerX + radius * Math.cos(value));
        float dy = (float) (centerY + radius * Math.sin(value));
        if (animatedPath == null) {
            animatedPath = new Path();
            animatedPath.moveTo(dx, dy);
            ((ViewGroup) getParent()).findViewById(R.id.map_fr_draw).setX(dx - (diameter / 30));
            ((ViewGroup) getParent()).findViewById(R.id.map_fr_draw).setY(dy - (diameter / 30));
        } else {
            ((ViewGroup) getParent()).findViewById(R.id.map_fr_draw).setX(dx - (diameter / 30));
            ((ViewGroup) getParent()).findViewById(R.id.map_fr_draw).setY(dy - (diameter / 30));
            animatedPath.lineTo(dx, dy);
        }
        ((ViewGroup) getParent()).findViewById(R.id.map_fr_draw).invalidate();
        this.invalidate();
    }
}
