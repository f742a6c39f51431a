/*
 * Integer constants; the two ID values are what trackers return from getTrackerId to label
 * results.
 */
package unnamed;

/**
 * 广告统计策略类型常量定义
 */
public interface AdTypes {

    int TYPE_SIX = 6;
    int TYPE_SEVEN = 7;
    int TYPE_FIVE = 5;
    int TYPE_TEN = 10;

    /**
     * 广告累计收入 ECPM/ARPU 策略
     */
    int ID_REVENUE_TRACKER = 10029;
    /**
     * 全局统计当前期间广告展示次数
     */
    int ID_SHOW_COUNT_TRACKER = 10030;
}
