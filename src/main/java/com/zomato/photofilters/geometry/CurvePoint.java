package com.zomato.photofilters.geometry;

/**
 * A control point of a tone curve: input level x maps to output level y, both 0 to 255.
 */
public class CurvePoint {
    /**
     * Floats, so a point may sit between integer levels.
     */
    public float x;
    public float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
