/*
 * Draws a route on a Google Map as a repeating animation of two polylines. animateRoute places a
 * light background line and a blue foreground line, grows the foreground along the route, and then
 * sweeps it away from the start. After that, a second set fades the color back to blue and repeats
 * the sweep, restarting itself each time it ends. The two animator sets, the polylines and the
 * single shared instance are state that animateRoute resets and removeAll tears down. A new route
 * or a teardown therefore stops the loop left by the previous call.
 */
package com.library.zomato.ordering.crystal.data;

import com.library.zomato.ordering.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.List;

public class MapAnimator {

    /**
     * Single shared instance. getInstance creates it on first use, and removeAll clears it so the
     * next call builds a fresh one.
     */
    private static MapAnimator mapAnimator = null;
    private static final int FOREGROUND_ANIMATION_DURATION = 1600;
    private static final int PERCENTAGE_ANIMATION_DURATION = 2000;
    private static final int COLOR_ANIMATION_DURATION = 1200;
    private static final int ANIMATION_DELAY = 400;

    private Polyline backgroundPolyline;
    private Polyline foregroundPolyline;

    /**
     * Evaluated once when the class loads, so the resource helper must be usable by then.
     */
    private static final int LIGHT_BLUE = ResourceUtils.getColorWithAlpha(R.color.sushi_blue_200, 0.5f);
    private static final int BLUE = ResourceUtils.getColor2(R.color.sushi_blue_600);

    private AnimatorSet firstRunAnimSet;
    private AnimatorSet secondLoopRunAnimSet;
    private PolylineOptions optionsForeground;

    private MapAnimator() {
    }

    public static MapAnimator getInstance() {
        if (mapAnimator == null) {
            mapAnimator = new MapAnimator();
        }

        return mapAnimator;
    }

    public void animateRoute(final GoogleMap googleMap, List<LatLng> latLngList) {
        if (latLngList == null || latLngList.size() == 0) {
            return;
        }

        if (firstRunAnimSet == null) {
            firstRunAnimSet = new AnimatorSet();
        } else {
            // Listeners are removed before end() and cancel() because ending fires onAnimationEnd,
            // and in the loop set that callback would start the set again.
            firstRunAnimSet.removeAllListeners();
            firstRunAnimSet.end();
            firstRunAnimSet.cancel();
            firstRunAnimSet = new AnimatorSet();
        }

        if (secondLoopRunAnimSet == null) {
            secondLoopRunAnimSet = new AnimatorSet();
        } else {
            secondLoopRunAnimSet.removeAllListeners();
            secondLoopRunAnimSet.end();
            secondLoopRunAnimSet.cancel();
            secondLoopRunAnimSet = new AnimatorSet();
        }

        if (foregroundPolyline != null) {
            foregroundPolyline.remove();
        }
        if (backgroundPolyline != null) {
            backgroundPolyline.remove();
        }

        // both polylines start at the first point of the route
        backgroundPolyline = googleMap
                .addPolyline(new PolylineOptions().add(latLngList.get(0)).color(LIGHT_BLUE).width(8));

        foregroundPolyline = googleMap
                .addPolyline(optionsForeground = new PolylineOptions().add(latLngList.get(0)).color(BLUE).width(8));

        // Drives a sweep that removes the route from its start. At each update the first
        // percentageValue percent of the background points are dropped, and the rest become the
        // foreground. With 50 points at 40, newPoints is 20 and 30 points remain.
        ValueAnimator percentageCompletion = ValueAnimator.ofInt(0, 100);
        percentageCompletion.setDuration(PERCENTAGE_ANIMATION_DURATION);
        percentageCompletion.setInterpolator(new DecelerateInterpolator());
        percentageCompletion.addUpdateListener(valueAnimator -> {
            List<LatLng> list = backgroundPolyline.getPoints();
            int percentageValue = (int) valueAnimator.getAnimatedValue();
            int size = list.size();
            int newPoints = (int) (size * (percentageValue / 100.0f));
            list.subList(0, newPoints).clear();

            foregroundPolyline.setPoints(list);
        });

        percentageCompletion.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                foregroundPolyline.setColor(LIGHT_BLUE);
                foregroundPolyline.setPoints(backgroundPolyline.getPoints());
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), LIGHT_BLUE, BLUE);
        colorAnimation.setInterpolator(new AccelerateInterpolator());
        colorAnimation.setDuration(COLOR_ANIMATION_DURATION);
        colorAnimation.addUpdateListener(valueAnimator -> foregroundPolyline.setColor(((Integer) valueAnimator.getAnimatedValue())));

        // Animates the property routeIncreaseForward through every route point in turn, with
        // RouteEvaluator giving the in-between positions. Each frame appends one point to the
        // foreground line.
        ObjectAnimator start = ObjectAnimator.ofObject(this, "routeIncreaseForward",
                new RouteEvaluator(), latLngList.toArray());
        start.setInterpolator(new AccelerateDecelerateInterpolator());
        start.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Copies the traced path into the background line, which the sweep then reads
                // from.
                backgroundPolyline.setPoints(foregroundPolyline.getPoints());
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        start.setDuration(FOREGROUND_ANIMATION_DURATION);

        // The first run traces the route once and then sweeps it; when it ends, it hands over to
        // the looping set.
        firstRunAnimSet.playSequentially(start, percentageCompletion);
        firstRunAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                secondLoopRunAnimSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // percentageCompletion is the same instance used in firstRunAnimSet, so both sets share
        // its listeners. As a result, each sweep ends by restoring the full route in light blue.
        secondLoopRunAnimSet.playSequentially(colorAnimation, percentageCompletion);
        secondLoopRunAnimSet.setStartDelay(ANIMATION_DELAY);
        secondLoopRunAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restarting on end keeps the fade-and-sweep cycle going, with the 400 ms start
                // delay before each cycle, until the listeners are removed.
                secondLoopRunAnimSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        firstRunAnimSet.start();
    }

    /*Used using reflection in animation*/
    @SuppressWarnings("unused")
    public void setRouteIncreaseForward(LatLng linePoint) {
        // ObjectAnimator finds this setter from the property name routeIncreaseForward. It adds
        // the interpolated point to the end of the current foreground path.
        List<LatLng> foregroundPolylinePoints = foregroundPolyline.getPoints();
        foregroundPolylinePoints.add(linePoint);
        foregroundPolyline.setPoints(foregroundPolylinePoints);
    }

    /**
     * Stops both sets the same way animateRoute does, removes both lines from the map and drops
     * the shared instance.
     */
    public void removeAll() {
        if (firstRunAnimSet != null) {
            firstRunAnimSet.removeAllListeners();
            firstRunAnimSet.end();
            firstRunAnimSet.cancel();
        }

        if (secondLoopRunAnimSet != null) {
            secondLoopRunAnimSet.removeAllListeners();
            secondLoopRunAnimSet.end();
            secondLoopRunAnimSet.cancel();
        }

        if (backgroundPolyline != null) {
            backgroundPolyline.remove();
        }

        if (foregroundPolyline != null) {
            foregroundPolyline.remove();
        }

        if (optionsForeground != null) {
            optionsForeground = null;
        }

        mapAnimator = null;
    }

}
