/*
 * Blurs a copy of a bitmap with a stack blur of fixed radius 25 and returns the copy; a null input
 * gives null. A horizontal pass averages each row into separate r, g and b arrays, then a vertical
 * pass averages those arrays down each column and writes the result back over the pixel array with
 * the original alpha kept. Each pass slides a 51-pixel window whose weights rise linearly to the
 * centre, updating running sums instead of re-adding the window. Pixels beyond an edge are clamped
 * to the edge pixel.
 */
package app.util;

import android.graphics.Bitmap;

public class FastBlur {
    public static Bitmap blur(Bitmap original) {
        if (original == null) {
            return null;
        }

        // The copy is mutable, so setPixels can write into it while the caller's bitmap stays
        // unchanged.
        Bitmap bitmap = original.copy(original.getConfig(), true);

        int radius = 25;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int div = radius * 2 + 1;
        int[] r = new int[w * h];
        int[] g = new int[w * h];
        int[] b = new int[w * h];
        int rsum, gsum, bsum, p, yi, yp, r1, g1, b1, r2, g2, b2;
        // During the first row, vmin caches the clamped column of the pixel entering the window
        // and is reused by every later row; the vertical pass refills it during column 0 with row
        // offsets already multiplied by w.
        int[] vmin = new int[Math.max(w, h)];

        // Sum of the stack weights; dv maps a weighted sum back to a channel value.
        int divsum = (radius + 1) * (radius + 1);
        // With radius 25, divsum is 676 and dv has 173056 entries, enough for the largest sum 255
        // * 676; a flat channel of 200 sums to 135200 and dv gives back 200.
        int[] dv = new int[256 * divsum];
        for (int i = 0; i < dv.length; i++) {
            dv[i] = i / divsum;
        }

        // Ring buffer holding the 51 pixels currently in the window; the slot of the oldest pixel
        // is refilled with the entering one.
        int[][] stack = new int[div][3];

        yi = 0;
        yp = 0;

        for (int y = 0; y < h; y++) {
            rsum = 0;
            gsum = 0;
            bsum = 0;
            r1 = 0;
            g1 = 0;
            b1 = 0;
            r2 = 0;
            g2 = 0;
            b2 = 0;

            // Primes the window for x = 0 with offsets -25..25, clamped to the row's first and
            // last column; the r1 sums hold pixels right of centre and the r2 sums hold the centre
            // and those to its left.
            for (int i = -radius; i <= radius; i++) {
                p = pixels[yi + Math.min(wm, Math.max(i, 0))];
                int[] st = stack[i + radius];
                st[0] = (p & 0xff0000) >> 16;
                st[1] = (p & 0xff00) >> 8;
                st[2] = p & 0xff;
                int rbs = radius + 1 - Math.abs(i);
                rsum += st[0] * rbs;
                gsum += st[1] * rbs;
                bsum += st[2] * rbs;
                if (i > 0) {
                    r1 += st[0];
                    g1 += st[1];
                    b1 += st[2];
                } else {
                    r2 += st[0];
                    g2 += st[1];
                    b2 += st[2];
                }
            }

            int stackpointer = radius;

            // Per step: write the average, subtract the outgoing half, reuse the oldest slot for
            // the pixel 26 columns ahead, add it to the incoming sums, then move the centre so the
            // new centre pixel passes from the incoming to the outgoing sums.
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                rsum -= r2;
                gsum -= g2;
                bsum -= b2;

                int[] st = stack[(stackpointer - radius + div) % div];

                r2 -= st[0];
                g2 -= st[1];
                b2 -= st[2];

                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }

                p = pixels[yp + vmin[x]];

                st[0] = (p & 0xff0000) >> 16;
                st[1] = (p & 0xff00) >> 8;
                st[2] = p & 0xff;

                r1 += st[0];
                g1 += st[1];
                b1 += st[2];

                rsum += r1;
                gsum += g1;
                bsum += b1;

                stackpointer = (stackpointer + 1) % div;
                st = stack[stackpointer % div];

                r2 += st[0];
                g2 += st[1];
                b2 += st[2];

                r1 -= st[0];
                g1 -= st[1];
                b1 -= st[2];

                yi++;
            }

            yp += w;
        }

        for (int x = 0; x < w; x++) {
            rsum = 0;
            gsum = 0;
            bsum = 0;
            r1 = 0;
            g1 = 0;
            b1 = 0;
            r2 = 0;
            g2 = 0;
            b2 = 0;

            // Starting at -radius * w makes Math.max(0, yp) clamp the first 25 window rows to row
            // 0.
            yp = -radius * w;

            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                int[] st = stack[i + radius];
                st[0] = r[yi];
                st[1] = g[yi];
                st[2] = b[yi];
                int rbs = radius + 1 - Math.abs(i);
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;
                if (i > 0) {
                    r1 += st[0];
                    g1 += st[1];
                    b1 += st[2];
                } else {
                    r2 += st[0];
                    g2 += st[1];
                    b2 += st[2];
                }

                // yp stops advancing at the last row, so a short image repeats it; with h = 10 yp
                // ends at 9 * w.
                if (i < hm) {
                    yp += w;
                }
            }

            yi = x;
            int stackpointer = radius;
            for (int y = 0; y < h; y++) {
                // Keeps the original alpha byte and packs the blurred red, green and blue around
                // it.
                pixels[yi] = (0xff000000 & pixels[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                rsum -= r2;
                gsum -= g2;
                bsum -= b2;

                int[] st = stack[(stackpointer - radius + div) % div];

                r2 -= st[0];
                g2 -= st[1];
                b2 -= st[2];

                if (x == 0) {
                    vmin[y] = Math.min(y + radius + 1, hm) * w;
                }
                p = x + vmin[y];

                st[0] = r[p];
                st[1] = g[p];
                st[2] = b[p];

                r1 += st[0];
                g1 += st[1];
                b1 += st[2];

                rsum += r1;
                gsum += g1;
                bsum += b1;

                stackpointer = (stackpointer + 1) % div;
                st = stack[stackpointer];

                r2 += st[0];
                g2 += st[1];
                b2 += st[2];

                r1 -= st[0];
                g1 -= st[1];
                b1 -= st[2];

                yi += w;
            }
        }

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }
}
