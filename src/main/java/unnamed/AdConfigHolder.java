/*
 * Wraps a GlobalConfigBean given at construction and answers, from it, whether ad frequency
 * control is on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133565L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    public boolean isFrequencyEnabled() {
        long startTime = System.currentTimeMillis();
        // This is true only when the config and its adFrequencyConfig are both present and the l
        // field equals 1. Any other value, or a missing config, yields false without throwing.
        boolean enabled = getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.l == 1;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133565L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }
}
