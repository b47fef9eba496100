/*
 * buildLut gets the spline's second derivative at each control point from secondDerivatives once,
 * then walks levels 0 to 255 with a segment cursor that only moves forward. It needs at least one
 * point, and x must strictly increase, since the spline divides by each gap between neighbouring
 * x.
 */
package com.zomato.photofilters.geometry;

/**
 * Builds a 256-entry lookup table from tone curve control points sorted by x, through a natural
 * cubic spline. Levels before the first point or after the last take that point's value; every
 * entry is rounded and kept within 0 to 255.
 */
public class CurveLutBuilder {

    public static int[] buildLut(CurvePoint[] points) {
        int n = points.length;
        int[] lut = new int[256];
        double[] second = secondDerivatives(points);
        // The cursor carries over from one level to the next, as levels only rise.
        int segment = 0;
        for (int level = 0; level < 256; level++) {
            double value;
            if (n == 1 || level <= points[0].x) {
                value = points[0].y;
            } else if (level >= points[n - 1].x) {
                value = points[n - 1].y;
            } else {
                while (level > points[segment + 1].x) {
                    segment++;
                }
                CurvePoint p0 = points[segment];
                CurvePoint p1 = points[segment + 1];
                double h = p1.x - p0.x;
                // a and b weight the two ends: at level p0.x, a is 1 and b is 0, so the value is
                // exactly p0.y.
                double a = (p1.x - level) / h;
                double b = (level - p0.x) / h;
                value = a * p0.y + b * p1.y
                        + ((a * a * a - a) * second[segment] + (b * b * b - b) * second[segment + 1]) * h * h / 6.0;
            }
            lut[level] = (int) Math.max(0, Math.min(255, Math.round(value)));
        }
        return lut;
    }

    /**
     * Solves a natural spline's tridiagonal system, so both end values stay 0. With under three
     * points all values stay 0 and segments are straight, e.g. (0,0) and (255,255) give lut[level]
     * = level.
     */
    private static double[] secondDerivatives(CurvePoint[] p) {
        int n = p.length;
        double[] y2 = new double[n];
        if (n < 3) {
            return y2;
        }
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (p[i].x - p[i - 1].x) / (p[i + 1].x - p[i - 1].x);
            double q = sig * y2[i - 1] + 2.0;
            y2[i] = (sig - 1.0) / q;
            double d = (p[i + 1].y - p[i].y) / (p[i + 1].x - p[i].x) - (p[i].y - p[i - 1].y) / (p[i].x - p[i - 1].x);
            u[i] = (6.0 * d / (p[i + 1].x - p[i - 1].x) - sig * u[i - 1]) / q;
        }
        for (int k = n - 2; k >= 0; k--) {
            y2[k] = y2[k] * y2[k + 1] + u[k];
        }
        return y2;
    }
}
