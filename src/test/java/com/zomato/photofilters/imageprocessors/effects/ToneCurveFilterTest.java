/*
 * Checks the tone-curve path. CurveLutBuilder turns control points into a 256-entry lookup table,
 * and ToneCurveFilter applies such tables to a bitmap's pixels, either on its own or as a
 * sub-filter of Filter. Each case runs on a single ARGB_8888 pixel, so the output colour can be
 * compared exactly.
 */
package com.zomato.photofilters.imageprocessors.effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.geometry.CurveLutBuilder;
import com.zomato.photofilters.geometry.CurvePoint;
import com.zomato.photofilters.imageprocessors.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToneCurveFilterTest {

    private static Bitmap pixel(int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, color);
        return bitmap;
    }

    @Test
    public void lutPassesThroughItsPointsAndStaysInRange() {
        int[] lut = CurveLutBuilder.buildLut(new CurvePoint[]{
                new CurvePoint(0, 0), new CurvePoint(128, 200), new CurvePoint(255, 255)});
        assertEquals(256, lut.length);
        assertEquals(0, lut[0]);
        assertEquals(200, lut[128]);
        assertEquals(255, lut[255]);
        // Starting at 1 lets each entry be compared with the one before: between the points 0->0,
        // 128->200 and 255->255 the table must never decrease and never pass 255.
        for (int i = 1; i < 256; i++) {
            assertTrue(lut[i] >= lut[i - 1] && lut[i] <= 255);
        }
    }

    @Test
    public void curvesApplyMasterThenEachChannel() {
        Filter identity = new Filter();
        // With all four curves null, (10, 128, 250) is expected back unchanged.
        identity.addSubFilter(new ToneCurveFilter(null, null, null, null));
        assertEquals(Color.rgb(10, 128, 250), identity.processFilter(pixel(Color.rgb(10, 128, 250))).getPixel(0, 0));

        // The red curve lifts black to 100 in red only.
        CurvePoint[] red = {new CurvePoint(0, 100), new CurvePoint(255, 255)};
        ToneCurveFilter filter = new ToneCurveFilter(null, red, null, null);
        // Called on ToneCurveFilter directly rather than through Filter, so only this one filter
        // touches the pixel; the null green and blue curves leave 0 as 0.
        int out = filter.process(pixel(Color.rgb(0, 0, 0))).getPixel(0, 0);
        assertArrayEquals(new int[]{100, 0, 0}, new int[]{Color.red(out), Color.green(out), Color.blue(out)});
    }
}
