/*
 * Nested public holders with no logic. Lists and nested beans stay null when absent, and nothing
 * checks the step count, the current position and the amounts list against each other.
 */
package com.syvetor.drama.model;

import java.util.List;

/**
 * Config of the progress red envelope of the play screen: a ring that counts steps, one amount per step,
 * and the reward offered when the ring is full.
 */
public class ProgressRedpackBean {

    public int id;

    /** 0 = active */
    public int status;

    public RedEnvelopeProgress progress;

    public RewardInfo rewardInfo;

    public double balance;

    public static class RedEnvelopeProgress {

        public int total;

        public int current;

        /** seconds of one lap of the ring */
        public int duration;

        public List<Double> amounts;
    }

    public static class RewardInfo {

        public List<Double> amounts;
    }
}
