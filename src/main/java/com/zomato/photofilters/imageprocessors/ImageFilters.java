package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The pixel operations behind the filters. Each one works on the passed bitmap's pixels, writes
 * them back into it (so it must be mutable) and returns it; alpha is kept.
 */
public class ImageFilters {

    /**
     * Maps each channel through the master table, then through its own channel's table.
     */
    public static Bitmap applyToneCurve(int[] master, int[] red, int[] green, int[] blue, Bitmap image) {
        int[] pixels = pixels(image);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Red goes through master first, then red, for example red[master[r]]. Each table
            // needs 256 entries in 0 to 255, as buildLut makes.
            pixels[i] = Color.argb(Color.alpha(c), red[master[Color.red(c)]],
                    green[master[Color.green(c)]], blue[master[Color.blue(c)]]);
        }
        return write(image, pixels);
    }

    /**
     * Saturation: 0 gives grey, 1 keeps the image, above 1 strengthens colours.
     */
    public static Bitmap applyAmount(Bitmap image, float amount) {
        int[] pixels = pixels(image);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Luma weights of ITU-R BT.601. For example, (255, 0, 0) at amount 0 becomes grey 76
            // in each channel.
            float grey = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
            pixels[i] = Color.argb(Color.alpha(c), clamp(grey + (Color.red(c) - grey) * amount),
                    clamp(grey + (Color.green(c) - grey) * amount), clamp(grey + (Color.blue(c) - grey) * amount));
        }
        return write(image, pixels);
    }

    /**
     * Contrast: scales each channel's distance from mid grey (128) by the amount.
     */
    public static Bitmap applyFloat(float amount, Bitmap image) {
        int[] pixels = pixels(image);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // For example, 200 at amount 1.5 gives 128 + 72 × 1.5 = 236. Amount 0 gives flat grey
            // 128.
            pixels[i] = Color.argb(Color.alpha(c), clamp(128 + (Color.red(c) - 128) * amount),
                    clamp(128 + (Color.green(c) - 128) * amount), clamp(128 + (Color.blue(c) - 128) * amount));
        }
        return write(image, pixels);
    }

    /**
     * Brightness: adds the amount to each channel.
     */
    public static Bitmap applyInt(int amount, Bitmap image) {
        int[] pixels = pixels(image);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // A negative amount darkens. For example, 250 + 10 clamps to 255.
            pixels[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) + amount),
                    clamp(Color.green(c) + amount), clamp(Color.blue(c) + amount));
        }
        return write(image, pixels);
    }

    /**
     * Level adjustment of the channels that mode selects (0 all, 1 red, 2 green, 3 blue): each
     * becomes value * gain + bias, blended with the original by strength (0 none, 1 full).
     */
    public static Bitmap applyMulti(int mode, float gain, float bias, float strength, Bitmap image) {
        int[] pixels = pixels(image);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            // For example, r = 100 with gain 1.2, bias -10 and strength 0.5 aims at 110 and gives
            // 105. A mode outside 0 to 3 leaves pixels as they were.
            if (mode == 0 || mode == 1) r = clamp(r + (r * gain + bias - r) * strength);
            if (mode == 0 || mode == 2) g = clamp(g + (g * gain + bias - g) * strength);
            if (mode == 0 || mode == 3) b = clamp(b + (b * gain + bias - b) * strength);
            pixels[i] = Color.argb(Color.alpha(c), r, g, b);
        }
        return write(image, pixels);
    }

    private static int clamp(float value) {
        // Rounds to nearest, then keeps the result within a channel's 0 to 255.
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    private static int[] pixels(Bitmap image) {
        // Holds every pixel at once, 4 bytes each. A 1000 × 1000 image takes 4 MB.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    private static Bitmap write(Bitmap image, int[] pixels) {
        // Bitmap.setPixels throws IllegalStateException on an immutable bitmap.
        image.setPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return image;
    }
}
