package com.syvetor.basis.componentprovider.syh;

/** The rewarded videos of this install: {@link #timestamp} = how many were watched, {@link #history} = their eCPMs. */
public class SessionInfo {
    /** Number of rewarded videos watched. */
    public long timestamp;
    /** eCPMs of the watched videos, joined by a separator. */
    public String history;

    @Override
    public String toString() {
        return "SessionInfo{timestamp=" + timestamp + ", history=" + history + '}';
    }
}
