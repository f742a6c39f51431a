/*
 * Plain public fields with no logic; award and id stay null, and amount stays 0, until a reply
 * fills them.
 */
package com.syvetor.drama.fanli;

/**
 * Rebate ("fanli") award handed to the radar red packets of the play screen.
 */
public class FanliInfo {

    public Award award;

    public static class Award {

        public String id;

        /** amount in thousandths of the balance unit */
        public double amount;
    }
}
