/*
 * Delegates to ThirdPartyStatistics.getInstance, so both names return the same singleton.
 */
package com.telmeno.core.statistics.third_party;

/**
 * The name some callers use for {@link ThirdPartyStatistics}.
 */
public final class ThirdPartyHelper {
    private ThirdPartyHelper() {
    }

    public static ThirdPartyStatistics getInstance() {
        return ThirdPartyStatistics.getInstance();
    }
}
