package com.telmeno.core.contentsdk.base;

/**
 * A part of the host that a content request reports to; load errors reach it through {@link LoadErrorListener}.
 */
public interface ContentComponent extends LoadErrorListener {
}
