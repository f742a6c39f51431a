/*
 * Plain snapshot filled by SessionHolder.current(). history stays null until an eCPM has been
 * recorded.
 */
package com.syvetor.basis.componentprovider.syh;

/** The rewarded videos of this install: {@link #watchedVideoCount} = how many were watched, {@link #history} = their eCPMs. */
public class SessionInfo {
    /** Number of rewarded videos watched. */
    public long watchedVideoCount;
    /** eCPMs of the watched videos, joined by a separator. */
    public String history;

    @Override
    public String toString() {
        // history is printed as is, so an empty history prints as null.
        return "SessionInfo{watchedVideoCount=" + watchedVideoCount + ", history=" + history + '}';
    }
}
