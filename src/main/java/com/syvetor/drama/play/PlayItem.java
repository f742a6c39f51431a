/*
 * Mutable data holder pairing an integer index with a URL string.
 */
package com.syvetor.drama.play;

public class PlayItem {


    public int index;
    public String url;

}
