/*
 * Contract for loading, showing and closing ads per ContentAdType, with a settable ad ID or one
 * passed per load.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;

public interface AdController {
    void loadAd(ContentAdType type);

    void loadAdWithId(ContentAdType type, String adId);

    void setAdId(String adId);

    String getCurrentAdId();

    void showAd(ContentAdType type);

    void show();

    void closeAd(ContentAdType type);

    void close();
}
