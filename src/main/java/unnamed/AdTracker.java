package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告统计事件基础接口
 */
public interface AdTracker {

    /**
     * 当广告加载成功时，会被回调到这里；同时我们可以从这里获得广告相关的统计信息
     *
     * @param loader      广告加载器，提供广告相关的信息，如 ecpm 等
     * @param trackCallback 获得广告统计数据的回调
     */
    void track(AdLoader loader, TrackCallback trackCallback);

    /**
     * 在数据刷新时调用；<br/>
     * 因为某些统计数据与广告数据本身无关系（比如 “广告累计展示场次” 等），所以，我们把这个事件也单独列出来
     *
     * @param trackCallback 获得广告统计数据的回调
     */
    void track(TrackCallback trackCallback);

    /**
     * 获得统计数据的回调接口
     */
    interface TrackCallback {

        /**
         * @param valueWithUnit 统计结果数字串
         */
        void onResult(String valueWithUnit);
    }

    /**
     * 用于统计类的区分
     */
    int getTrackerId();
}
