/*
 * Reports an ad loader's eCPM to a callback, for loaders of position type 4 or 6. The eCPM goes
 * through EcpmArpuTracker.notifyDecimal, which hands a BigDecimal to reportEcpm. reportEcpm logs
 * the position id and the value, then passes the decimal's string form to the callback. The
 * callback-only track overload does nothing, and getTrackerId identifies this tracker as 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmMidPositionStrategy implements AdTracker {

    /**
     * Debug log tag used by both log calls in reportEcpm.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void track(AdLoader adLoader, TrackCallback callback) {
        long startTime = System.currentTimeMillis();
        // A null loader is ignored, and the callback is never invoked.
        if (adLoader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133565L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int adPositionType = adLoader.getPositionType();
        // Other position types fall through without notifying, so the callback stays silent for
        // them. Type 5 is covered by EcpmPositionStrategy instead.
        if (adPositionType == 6 || adPositionType == 4) {
            // The callback fires only if notifyDecimal invokes this lambda. The loader itself is
            // captured, so reportEcpm reads the position id at delivery time.
            EcpmArpuTracker.getInstance().notifyDecimal(adLoader.getEcpm(), decimal -> reportEcpm(adLoader, callback, decimal));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133565L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void reportEcpm(AdLoader adLoader,TrackCallback callback,BigDecimal decimal) {
        long startTime = System.currentTimeMillis();
        String positionId = adLoader.getPositionId();
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
        // The callback receives BigDecimal.toString output, which can use exponent notation; for
        // example, new BigDecimal("1E+3") prints as "1E+3".
        callback.onResult(decimal.toString());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133565L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(TrackCallback callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133565L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getTrackerId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133565L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The fixed id 7 keeps this tracker apart from ids 5 and 6, which the other trackers
        // return.
        return 7;
    }
}
