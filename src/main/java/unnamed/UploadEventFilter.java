/*
 * Decides whether an event should be dropped, using the event list from IModuleSceneAdService and
 * three fixed event names, each with its own rule. Other events are dropped only when they appear
 * in the list. Anything not dropped goes to the optional delegate.
 */
package unnamed;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;
import com.telmeno.core.statistics.support.StatFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatFilter {

    private final StatFilter delegate;

    UploadEventFilter(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String event, JSONObject props) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> list = ModuleServices.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 for a missing or non-numeric key, so an absent value counts as zero.
        boolean flagZero = props.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        // A null or empty list matches nothing.
        boolean inList = list != null && list.size() > 0 && list.contains(event);
        // Example: an event that is in the list with a value of 200 gives filtered == false, and
        // any other value gives true.
        boolean filtered = inList && props.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean isListEvent = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean isFlagEvent = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean isStatusEvent = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        // For these three names, only each name's own test applies. If that test fails, the event
        // is not dropped here and goes on to the delegate.
        if (isListEvent || isStatusEvent || isFlagEvent) {
            if ((isFlagEvent && flagZero) || (isStatusEvent && filtered) || (isListEvent && inList)) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685134020L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (inList) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1687685134020L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        StatFilter filter = delegate;
        // A null delegate gives false, so the event is kept.
        boolean result = filter != null && filter.shouldFilter(event, props);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134020L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
