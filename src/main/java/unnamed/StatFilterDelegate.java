/*
 * Passes shouldFilter to the wrapped StatFilter, and returns false when none was given, so a null
 * delegate never filters.
 */
package unnamed;

import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

class StatFilterDelegate implements StatFilter {

    private final StatFilter delegate;

    StatFilterDelegate(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String event, JSONObject props) {
        long currentTimeMillis = System.currentTimeMillis();
        StatFilter filter = delegate;
        // Short-circuit evaluation means a null delegate is never called.
        boolean result = filter != null && filter.shouldFilter(event, props);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134020L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
