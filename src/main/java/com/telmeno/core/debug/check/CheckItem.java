/*
 * Immutable row for the check panel. The two-argument constructor marks the row as having no code
 * with Integer.MIN_VALUE, a value that no checkSelfPermission state (0 granted, -1 denied) uses.
 */
package com.telmeno.core.debug.check;

/**
 * One line of the SDK check panel: a label, its value and, for a check result, a code
 * ({@link Integer#MIN_VALUE} when the line carries none).
 */
public class CheckItem {

    public final String label;
    public final String value;
    public final int code;

    public CheckItem(String label, String value) {
        this(label, value, Integer.MIN_VALUE);
    }

    public CheckItem(String label, String value, int code) {
        this.label = label;
        this.value = value;
        this.code = code;
    }
}
