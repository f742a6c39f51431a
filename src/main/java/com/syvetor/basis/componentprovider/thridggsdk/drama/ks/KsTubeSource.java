/*
 * Holds a list of channels; the list reference is final, while its entries can be added or removed
 * freely.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import java.util.ArrayList;
import java.util.List;

/** The Kuaishou drama channels (tubes) a list is filled from. */
public class KsTubeSource {
    public final List<KsDramaChannel> channels = new ArrayList<>();
}
