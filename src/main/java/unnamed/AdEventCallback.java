/*
 * Contract for a show check and show reporting; note that checkShow takes the type before the id,
 * while recordShown takes the id before the type.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * @Description: 频控设置监听
 */
public interface AdEventCallback {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    int checkShow(String mDatas, String type, String appID, boolean isVip, boolean isTestMode);

    void onAdEvent(String appID, String type, String mSawIds);

    void recordShown(String mDatas, String appID, String type, int code, String ids);

}
