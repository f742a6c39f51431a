/*
 * Holds three coin figures of a user (current, today's and total) as doubles with plain getters
 * and setters, and has no checks or derived values.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * The user's coin balance (bean for fastjson).
 */
public class UserCoinInfo {
    /**
     * Doubles, so fractional amounts are kept exactly as they are set.
     */
    private double coin;
    private double todayCoin;
    private double totalCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(double todayCoin) {
        this.todayCoin = todayCoin;
    }

    public double getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(double totalCoin) {
        this.totalCoin = totalCoin;
    }
}
