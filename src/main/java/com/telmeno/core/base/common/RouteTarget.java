package com.telmeno.core.base.common;

/**
 * Marks a page class that a pending route may open.
 */
public interface RouteTarget {
}
