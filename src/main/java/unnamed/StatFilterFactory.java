/*
 * Builds an UploadEventFilter with a null delegate, so its answer rests only on its own rules.
 */
package unnamed;

import com.telmeno.core.statistics.support.StatFilter;

public class StatFilterFactory {
    public StatFilter createFilter() {
        long currentTimeMillis = System.currentTimeMillis();
        UploadEventFilter filter = new UploadEventFilter(null);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134020L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
