/*
 * Extends MapView with its own pinch-zoom and double-tap zoom, which replace the map's built-in
 * gestures while they run. Until setup receives the GoogleMap, touches pass straight to MapView.
 * dispatchTouchEvent counts pointers. While two or more are down, it turns off all map gestures
 * and routes events to a ScaleGestureDetector, whose throttled span changes become animated zooms.
 * When all pointers are up, gestures return after 500 ms unless another multi-touch or double tap
 * cancels that first.
 */
package com.library.zomato.ordering.order.address.map;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private GoogleMap googleMap;
    private int pointerCount = 0;
    private long lastScaleTime = 0;
    /**
     * -1 marks that no baseline span has been recorded yet for the current pinch.
     */
    private float lastSpan = -1;
    private Handler handler = new Handler();

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    public void setup(GoogleMap googleMap) {
        scaleDetector =
                new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {

                        // The first onScale of a pinch only records the span. Later calls zoom at
                        // most once per 50 ms of event time, then move the baseline to the current
                        // span.
                        if (lastSpan == -1)
                            lastSpan = detector.getCurrentSpan();
                        else if (detector.getEventTime() - lastScaleTime >= 50) {
                            lastScaleTime = detector.getEventTime();
                            // Each step is a 50 ms camera animation whose zoom delta comes from
                            // the span ratio since the previous step.
                            CustomMapView.this.googleMap.animateCamera(CameraUpdateFactory.zoomBy(
                                    computeZoomFactor(detector.getCurrentSpan(), lastSpan)), 50, null);
                            lastSpan = detector.getCurrentSpan();
                        }

                        return false;
                    }

                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        lastSpan = -1;
                        return true;
                    }

                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                        lastSpan = -1;
                    }
                });
        gestureDetector =
                new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent e) {
                        // Runs for every event of the second tap, so map gestures are off for the
                        // whole tap, and only its ACTION_UP zooms in one level over 400 ms.
                        disableScrollGestures();
                        if (e.getActionMasked() == MotionEvent.ACTION_UP)
                            CustomMapView.this.googleMap.animateCamera(CameraUpdateFactory.zoomIn(), 400, null);
                        return true;
                    }
                });

        this.googleMap = googleMap;
    }

    /**
     * @param spanNew Current span.
     * @return Zoom factor.
     */
    private float computeZoomFactor(float spanNew, float spanOld) {
        // Logarithm of the span ratio to base 1.55
        double factor = Math.log(spanNew / spanOld) / Math.log(1.55);
        // Example: spans 310 and 200 give a ratio of 1.55 and a zoom of +1, spans 200 and 310 give
        // -1, and equal spans give 0.
        return (float) factor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Before setup there are no detectors, so the map handles touches unchanged.
        if (gestureDetector == null)
            return super.dispatchTouchEvent(event);

        gestureDetector.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Start tracking input
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                break;

            // Another pointer came down
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount++;
                break;

            // Example: two fingers down give 2, and the scale detector takes over. Lifting one
            // gives 1, and events go back to the map. Lifting the last gives 0 and schedules the
            // re-enable.
            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                break;

            // Last pointer left, reset count
            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                break;

        }

        // Disable gestures while several pointers are down, re-enable them once all are up.
        if (pointerCount > 1)
            disableScrollGestures();
        else if (pointerCount < 1)
            scheduleGestureEnable();

        // With more than one pointer the scale detector handles the event.
        if (pointerCount > 1)
            return scaleDetector.onTouchEvent(event);
        else
            return super.dispatchTouchEvent(event);
    }

    private void scheduleGestureEnable() {
        if (googleMap != null && !googleMap.getUiSettings().isScrollGesturesEnabled()) {
            // Posted only while scroll gestures are off, so single-finger touches with gestures on
            // schedule nothing.
            handler.postDelayed(this::enableAllGestures, 500);
        }
    }

    private void enableAllGestures() {
        googleMap.getUiSettings().setAllGesturesEnabled(true);
    }

    private void disableScrollGestures() {
        // Clearing all pending callbacks cancels a scheduled re-enable, so gestures stay off if
        // another pinch starts within 500 ms.
        handler.removeCallbacksAndMessages(null);

        // The scroll-gesture flag is checked, but all gestures are switched off together.
        if (googleMap != null && googleMap.getUiSettings().isScrollGesturesEnabled()) {
            googleMap.getUiSettings().setAllGesturesEnabled(false);
        }
    }
}
