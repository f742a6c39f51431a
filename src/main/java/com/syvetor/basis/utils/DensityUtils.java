/*
 * Converts between dp and pixels with the system display density, read once when the class loads;
 * each conversion rounds by adding 0.5 before the int cast.
 */
package com.syvetor.basis.utils;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {
    private static float density = 1.0f;

    static {
        Resources res = Resources.getSystem();
        if (res != null) {
            density = res.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float dp) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                // Example: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28; if no system
                // Resources are available, density stays 1.0.
                return (int) (dp * density + 0.5f);
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    public static int pxToDp(float px) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                return (int) (px / density + 0.5f);
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }
}
