/*
 * Each new request draws a random UUID as its own id. One UUID, made when the class loads, is
 * shared by every request in the process.
 */
package com.telmeno.core.base.common.ad;

import java.util.UUID;

/**
 * One ad request for an ad position. Each request has its own id; the session id is one per process.
 */
public class SceneAdRequest {
    /**
     * Because it is static, it changes only when the process restarts and the class loads again.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private final String positionId;
    private final String requestId = UUID.randomUUID().toString();

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    /** the page of the request: its ad position */
    public String getPageId() {
        return positionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSessionId() {
        return SESSION_ID;
    }
}
