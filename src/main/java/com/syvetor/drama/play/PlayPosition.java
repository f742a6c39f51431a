/*
 * Mutable data holder for one int position, set when constructed.
 */
package com.syvetor.drama.play;

public class PlayPosition {
    public int position;

    public PlayPosition(int position) {
        this.position = position;
    }

}
