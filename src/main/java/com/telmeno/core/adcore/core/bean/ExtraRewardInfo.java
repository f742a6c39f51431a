/*
 * Two int fields, each with a getter and setter, describe the reward passed to
 * IAdListener2.onAdExtraReward.
 */
package com.telmeno.core.adcore.core.bean;

/**
 * The extra reward a reward video grants beyond the normal one (e.g. after watching further).
 */
public class ExtraRewardInfo {
    /**
     * Both fields start at 0 until set, and no range is checked.
     */
    private int rewardType;
    private int rewardAmount;

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
