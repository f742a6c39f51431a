/*
 * Holds one coin rule as three plain mutable fields: a source key, the coin amount it grants and a
 * daily limit. Each field is read and written only through its own getter and setter.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * A coin rule of the server (bean for fastjson).
 */
public class CoinConfig {
    private String coinSource;
    private int coin;
    /**
     * An int field, so it reads as 0 when no value was ever set.
     */
    private int dailyLimit;

    public String getCoinSource() {
        return coinSource;
    }

    public void setCoinSource(String coinSource) {
        this.coinSource = coinSource;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }
}
