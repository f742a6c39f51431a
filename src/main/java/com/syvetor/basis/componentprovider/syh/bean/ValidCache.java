/*
 * Orders cached ads by eCPM, highest first, then by id. Example: eCPM 5 versus 3 gives
 * Double.compare(3, 5) = -1, so the 5 sorts ahead.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** One cached, ready-to-show ad. Sorted by eCPM, highest first, then by id. */
public class ValidCache implements Comparable<ValidCache> {
    public String id;
    public double ecpm;
    /** Reward amount of the ad. */
    public int amount;
    /** Value the ad earns, as reported to the server. */
    public double value;
    /** The cache (ad position) it came from. */
    public String label;

    @Override
    public int compareTo(ValidCache other) {
        // The arguments are swapped to sort in descending order.
        int byEcpm = Double.compare(other.ecpm, ecpm);
        if (byEcpm != 0) {
            return byEcpm;
        }
        // A null id compares as an empty string, ahead of any non-empty id.
        String a = id == null ? "" : id;
        String b = other.id == null ? "" : other.id;
        return a.compareTo(b);
    }
}
