package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {
    public static AdLoader createLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener iAdListener, AdWorkerParams adWorkerParams, String innerAdKey) {
        long time = System.currentTimeMillis();
        BiddingAdLoader baseAdapter = null;
        String sourceId = source != null ? source.getSourceType() : "";
        int adType = positionConfigBean != null ? positionConfigBean.getAdType() : -1;
        if (sourceId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 3:
                    baseAdapter = new AdType3Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 22:
                    baseAdapter = new AdType22Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 23:
                    baseAdapter = new AdType23Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 6:
                    baseAdapter = new AdType6Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 7:
                    baseAdapter = new GdtNativeAdWorker(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 8:
                    baseAdapter = new AdType8Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 9:
                    baseAdapter = new AdType9Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 10:
                    baseAdapter = new AdType10Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 11:
                    baseAdapter = new AdType11Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 12:
                    baseAdapter = new AdType12Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 13:
                    baseAdapter = new AdType13Loader(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133756L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdapter;
    }
}
