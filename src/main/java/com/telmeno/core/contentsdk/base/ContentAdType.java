package com.telmeno.core.contentsdk.base;

/**
 * Kind of ad a content page asks its host to load, show or close (see unnamed.AdController).
 */
public enum ContentAdType {
}
