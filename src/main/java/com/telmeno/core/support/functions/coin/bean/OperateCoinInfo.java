/*
 * Carries the outcome of a coin operation as two doubles with plain getters and setters, and
 * derives nothing between them.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * Result of a coin operation (bean for fastjson); the actual amount is set from the answer.
 */
public class OperateCoinInfo {
    private double actualCoin;
    /**
     * Stays 0.0 until set, just as actualCoin does.
     */
    private double userCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }

    public double getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(double userCoin) {
        this.userCoin = userCoin;
    }
}
