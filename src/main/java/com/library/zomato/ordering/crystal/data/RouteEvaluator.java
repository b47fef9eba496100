/*
 * Interpolates a map position linearly in latitude and longitude for animators. With fraction 0.25
 * from (10, 20) to (14, 28) it returns (11, 22).
 */
package com.library.zomato.ordering.crystal.data;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public class RouteEvaluator implements TypeEvaluator<LatLng> {
    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        double currentLat = startValue.latitude +
                (endValue.latitude - startValue.latitude) * fraction;
        double currentLng = startValue.longitude +
                (endValue.longitude - startValue.longitude) * fraction;

        return new LatLng(currentLat, currentLng);
    }
}
