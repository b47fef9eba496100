/*
 * Applies tone curves to an image: one master curve and one each for red, green and blue, each
 * given as CurvePoint control points. On process, each curve is sorted by x and turned into a
 * lookup table by CurveLutBuilder. The four tables then go with the image to
 * ImageFilters.applyToneCurve. Tables are kept in fields after the first build.
 */
package com.zomato.photofilters.imageprocessors.effects;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.CurveLutBuilder;
import com.zomato.photofilters.geometry.CurvePoint;
import com.zomato.photofilters.imageprocessors.ImageFilters;
import com.zomato.photofilters.imageprocessors.ImageProcessor;

public class ToneCurveFilter implements ImageProcessor {
    private CurvePoint[] blueCurve;
    private int[] blueLut;
    private CurvePoint[] greenCurve;
    private int[] greenLut;
    private CurvePoint[] masterCurve;
    private int[] masterLut;
    private CurvePoint[] redCurve;
    private int[] redLut;
    private static String name = "";


    @Override
    public Object getProcessorName() {
        return this.getName();
    }

    public ToneCurveFilter(CurvePoint[] masterCurve, CurvePoint[] redCurve, CurvePoint[] greenCurve, CurvePoint[] blueCurve) {
        // A null curve becomes the straight line from (0,0) to (255,255). Every null argument
        // shares this one array.
        CurvePoint[] defaultCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(255.0f, 255.0f)};
        if (masterCurve == null) {
            masterCurve = defaultCurve;
        }
        this.masterCurve = masterCurve;
        if (redCurve == null) {
            redCurve = defaultCurve;
        }
        this.redCurve = redCurve;
        if (greenCurve == null) {
            greenCurve = defaultCurve;
        }
        this.greenCurve = greenCurve;
        if (blueCurve == null) {
            blueCurve = defaultCurve;
        }
        this.blueCurve = blueCurve;
    }

    @Override
    public Bitmap process(Bitmap image) {
        // Points are put in ascending x before any table is built. The sort works in place, so
        // arrays given to the constructor are reordered as well.
        this.masterCurve = this.sortPoints(this.masterCurve);
        this.redCurve = this.sortPoints(this.redCurve);
        this.greenCurve = this.sortPoints(this.greenCurve);
        this.blueCurve = this.sortPoints(this.blueCurve);
        // Each table is built only while its field is null, so later process calls reuse it.
        if (this.masterLut == null) {
            this.masterLut = CurveLutBuilder.buildLut(this.masterCurve);
        }
        if (this.redLut == null) {
            this.redLut = CurveLutBuilder.buildLut(this.redCurve);
        }
        if (this.greenLut == null) {
            this.greenLut = CurveLutBuilder.buildLut(this.greenCurve);
        }
        if (this.blueLut == null) {
            this.blueLut = CurveLutBuilder.buildLut(this.blueCurve);
        }
        return ImageFilters.applyToneCurve(this.masterLut, this.redLut, this.greenLut, this.blueLut, image);
    }

    /**
     * Bubble sort by x with length−1 passes, e.g. x values 200, 0, 255 become 0, 200, 255 in the
     * first pass. Equal x keep their order, and null returns null.
     */
    public CurvePoint[] sortPoints(CurvePoint[] points) {
        if (points == null) {
            return null;
        }

        for (int i = 1; i < points.length; i += 1) {
            for (int j = 0; j <= points.length - 2; j += 1) {
                if (points[j].x > points[j + 1].x) {
                    CurvePoint tmp = points[j];
                    points[j] = points[j + 1];
                    points[j + 1] = tmp;
                }
            }
        }
        return points;
    }

    public String getName() {
        return name;
    }
}
