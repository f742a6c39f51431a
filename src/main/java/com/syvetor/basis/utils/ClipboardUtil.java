/*
 * Puts text on the primary clip through the application context; copy and copyText are the same
 * call, with the text first and the label second.
 */
package com.syvetor.basis.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts text on the clipboard. */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    public static void copy(String text, String label) {
        ClipboardManager manager = (ClipboardManager) ContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // When the clipboard service is missing, the copy is skipped without notice.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static void copyText(String text, String label) {
        copy(text, label);
    }
}
