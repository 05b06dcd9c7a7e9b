/*
 * Converts density-independent pixels to physical pixels using the display density of the given
 * context.
 */
package kr.co.pridera.tageditor.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtil {

    public static final DensityUtil instance = new DensityUtil();

    private DensityUtil() {
    }

    public float dpToPixels(float dp, Context context) {
        float pixels = 0;
        try {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // 160 dpi is the baseline, so on a 480 dpi screen 10 dp gives 30 pixels.
            pixels = dp * (metrics.densityDpi / 160f);
        } catch (Exception ignore) {
        }
        // Any failure while reading the metrics leaves the result at 0.
        return pixels;
    }
}
