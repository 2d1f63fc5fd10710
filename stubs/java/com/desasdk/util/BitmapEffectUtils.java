// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.util;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapEffectUtils {
    private static final int PASSES = 3;

    /**
     * A soft blur: three box-blur passes (close to a Gaussian), radius 1/25 of the long side.
     * Returns a new bitmap; the given one is left as it is.
     */
    public static Bitmap toBlur(Context context, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int radius = Math.max(2, Math.max(width, height) / 25);
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < PASSES; pass++) {
            for (int y = 0; y < height; y++) {
                blurLine(pixels, temp, y * width, 1, width, radius);
            }
            for (int x = 0; x < width; x++) {
                blurLine(temp, pixels, x, width, height, radius);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel of one row or column (count pixels from start, step apart) with its
     * radius neighbours on each side, edges repeated, keeping running sums per channel.
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int count, int radius) {
        int window = radius * 2 + 1;
        int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
        for (int i = -radius; i <= radius; i++) {
            int p = src[start + clamp(i, count) * step];
            sumA += p >>> 24;
            sumR += (p >> 16) & 0xFF;
            sumG += (p >> 8) & 0xFF;
            sumB += p & 0xFF;
        }
        for (int i = 0; i < count; i++) {
            dst[start + i * step] = (sumA / window) << 24 | (sumR / window) << 16 | (sumG / window) << 8 | (sumB / window);
            int out = src[start + clamp(i - radius, count) * step];
            int in = src[start + clamp(i + radius + 1, count) * step];
            sumA += (in >>> 24) - (out >>> 24);
            sumR += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
            sumG += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
            sumB += (in & 0xFF) - (out & 0xFF);
        }
    }

    private static int clamp(int i, int count) {
        return i < 0 ? 0 : (i >= count ? count - 1 : i);
    }
}
