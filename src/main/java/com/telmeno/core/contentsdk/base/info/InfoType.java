/*
 * Ad keeps its mixed case, so name() gives "Ad"; UNKNOWN covers every other kind.
 */
package com.telmeno.core.contentsdk.base.info;

/**
 * The kind of one info item.
 */
public enum InfoType {
    Ad,
    INFO,
    IMAGE,
    VIDEO,
    UNKNOWN
}
