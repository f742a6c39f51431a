/*
 * UNKNOWN covers an unset kind; INFO_BAIDU is the only named source.
 */
package com.telmeno.core.contentsdk.base;

/**
 * The kind of a content source or item.
 */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
