package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告事件统计通知类
 */
public interface AdEventListener {

    /**
     * 广告加载事件
     *
     * @param loader 广告数据信息
     */
    void onAdLoaded(AdLoader loader);

    /**
     * 更新数据通知
     */
    void onAdRefresh();
}
