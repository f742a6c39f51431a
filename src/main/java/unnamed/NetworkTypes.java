/*
 * Maps the device's current network type, as reported by the utility library's NetworkUtils, to a
 * decoded label string. A single switch picks a label for the Wi-Fi, 4G, 3G, 2G, Ethernet, unknown
 * and no-network cases, and a default branch covers any other enum value, so each constant reaches
 * a return. Each branch times the whole call and prints the elapsed time only when it exceeds a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 网络状态
 *
 */
public class NetworkTypes {
    /**
     * 当前网络类型的字符串
     */
    public static String networkTypeName(Context context) {
        long startTime = System.currentTimeMillis();
        // The type is read fresh on each call, so results can differ between calls as connectivity
        // changes.
        switch (NetworkUtils.getNetworkType()) {
            // A Wi-Fi connection gets its own label, separate from the cellular generations below.
            case NETWORK_WIFI: {
                String typeName = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Elapsed time is measured from method entry to just before the return, and
                // printed with a decoded suffix only above the fixed threshold.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133662L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            }
            // Each cellular generation returns a separate decoded label, so callers can tell 4G,
            // 3G and 2G connections apart.
            case NETWORK_4G: {
                String typeName = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133662L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            }
            case NETWORK_3G: {
                String typeName = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133662L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            }
            case NETWORK_2G: {
                String typeName = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133662L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            }
            // Wired Ethernet gets its own label, separate from Wi-Fi.
            case NETWORK_ETHERNET: {
                String typeName = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133662L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            }
            // The unknown and no-network cases have separate labels, so a connection whose type is
            // not classified is not mistaken for having no connection at all.
            case NETWORK_UNKNOWN: {
                String typeName = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133662L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            }
            // The no-connection case returns its own label rather than falling through to the
            // default branch.
            case NETWORK_NO: {
                String typeName = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133662L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            }
            // Any enum constant not listed above ends here, so the switch covers every value the
            // library can report.
            default: {
                String typeName = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133662L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            }
        }
    }
}
