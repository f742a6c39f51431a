/*
 * Three fixed sizes, declared from smallest to largest.
 */
package com.telmeno.core.contentsdk.base.info;

/**
 * Font size of an info landing page.
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
