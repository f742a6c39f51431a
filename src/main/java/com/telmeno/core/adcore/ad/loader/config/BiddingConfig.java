/*
 * One shared holder of two switches read by the bidding code, set and read without locking.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * Switches of the server-to-server bidding: whether the bid price is written into the ad markup, whether the
 * CSJ prime rit / load sequence is sent.
 */
public final class BiddingConfig {
    private static final BiddingConfig INSTANCE = new BiddingConfig();

    /**
     * Both start false, so price replacement stays on and prime rit off until a setter runs.
     */
    private boolean admPriceReplaceDisabled;
    private boolean primeRitEnabled;

    private BiddingConfig() {
    }

    public static BiddingConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAdmPriceReplaceDisabled() {
        return admPriceReplaceDisabled;
    }

    public void setAdmPriceReplaceDisabled(boolean admPriceReplaceDisabled) {
        this.admPriceReplaceDisabled = admPriceReplaceDisabled;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public void setPrimeRitEnabled(boolean primeRitEnabled) {
        this.primeRitEnabled = primeRitEnabled;
    }
}
