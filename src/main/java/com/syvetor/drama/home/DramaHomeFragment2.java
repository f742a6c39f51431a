/*
 * A single-method contract: each implementer reports its list top as an int.
 */
package com.syvetor.drama.home;

/**
 * A home tab page that can tell where its drama list starts (used to place the new-user unlock frame).
 */
public interface DramaHomeFragment2 {

    int getDramaDataTop();
}
