/*
 * Two callbacks: one receives a position config bean, the other an error code and message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface AdPositionCallback {
    void onPositionConfig(PositionConfigBean bean);

    void onAdError(int code, String msg);
}
