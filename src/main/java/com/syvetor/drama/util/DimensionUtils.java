/*
 * Reads dimension resources through the ContextHolder context, returning either the raw float or
 * an integer pixel size.
 */
package com.syvetor.drama.util;

import com.syvetor.basis.utils.ContextHolder;

public class DimensionUtils {

    public static float getDimension(int id) {
        return ContextHolder.getContext().getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(int id) {
        return ContextHolder.getContext().getResources().getDimensionPixelSize(id);
    }
}
