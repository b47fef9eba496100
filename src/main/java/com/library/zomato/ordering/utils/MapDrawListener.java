/*
 * Gets a finished stroke's points, a circle flag and a center, plus draw-state codes.
 */
package com.library.zomato.ordering.utils;

import android.graphics.Point;

import java.util.ArrayList;

public interface MapDrawListener {
    void onPathDrawn(ArrayList<Point> points, boolean isCircleTraced, Point center);
    void onDrawStateChanged(int DrawState);
}
