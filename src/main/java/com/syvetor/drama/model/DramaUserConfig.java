/*
 * Public fields only; whichever kind the reply lacks stays null, so readers check both before use.
 */
package com.syvetor.drama.model;

/**
 * Server reply of the user-config request, parsed by DramaDataCenter.fetchUserConfig: the red-packet
 * configuration of the play screen (PlayPresenter.loadRedpack), one of the two kinds.
 */
public class DramaUserConfig {
    public ProgressRedpackBean progressRedpack;
    public RadarRedpackBean radarRedpack;
}
