/*
 * A process-wide singleton that keeps, for each position type, a two-slot array of the last win
 * price and the last loss price. record writes one slot and getBaiduParams reads both slots; both
 * methods hold the instance lock.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the latest bid result per position type, so that Baidu requests can carry the last win/loss prices.
 */
public final class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    /**
     * Slot 0 holds the last win price and slot 1 the last loss price; a slot never written stays
     * 0.0.
     */
    private final Map<Integer, double[]> records = new HashMap<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the price of the last win or loss of the position type. */
    public synchronized void record(int positionType, boolean win, double price) {
        double[] record = records.get(positionType);
        if (record == null) {
            record = new double[2];
            records.put(positionType, record);
        }
        // Example: record(3, true, 2.5) followed by getBaiduParams(3, true) gives last_win_price
        // 2.5 and last_loss_price 0.0.
        record[win ? 0 : 1] = price;
    }

    /** The request parameters of the position type: its last win and loss prices (bidding requests only). */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        ArrayMap<String, String> params = new ArrayMap<>();
        double[] record = records.get(positionType);
        // A non-bidding request, or a type that was never recorded, gets an empty map.
        if (bidding && record != null) {
            params.put("last_win_price", String.valueOf(record[0]));
            params.put("last_loss_price", String.valueOf(record[1]));
        }
        return params;
    }
}
